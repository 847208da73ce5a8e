package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Stand-in for a Realtime Database snapshot: a copy of one node of the in-memory tree.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return value;
    }

    /** A node with children fills a new valueType through its setters: child "Name" to setName. */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) {
            // Only cast: a Long asked for as Integer throws here, where the real mapper converts
            // numbers.
            return valueType.cast(value);
        }
        try {
            T object = valueType.getConstructor().newInstance();
            for (Map.Entry<String, Object> child : ((Map<String, Object>) value).entrySet()) {
                for (Method method : valueType.getMethods()) {
                    if (method.getName().equalsIgnoreCase("set" + child.getKey()) && method.getParameterCount() == 1) {
                        // Child values pass unconverted, unlike the real mapper.
                        method.invoke(object, child.getValue());
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new DatabaseException("Failed to convert value to " + valueType.getName() + ": " + e);
        }
    }
}
