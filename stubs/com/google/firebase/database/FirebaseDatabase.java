package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database client, whose server can't be had here. It keeps one
 * in-memory tree for the whole process, children in key order, and delivers events to listeners on
 * the main looper, as the real client does.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    /**
     * Children sort as plain strings, so "10" comes before "9", where the real database puts keys
     * that parse as 32-bit integers first, in numeric order.
     */
    private final Map<String, Object> root = new TreeMap<>();
    // by identity: FirebaseUI's listener is a list, whose hash code changes with its items
    private final Map<ChildEventListener, String> childListeners = new IdentityHashMap<>();
    private final Map<ValueEventListener, String> valueListeners = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastPushTime;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** A key made from the time and never lower than the last one, so later keys sort after. */
    String pushKey() {
        // Keys are '-' and 19 zero-padded digits, unlike the real client's 20-character keys made
        // of encoded time and random characters.
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        return String.format("-%019d", lastPushTime);
    }

    void listen(String path, ChildEventListener listener) {
        childListeners.put(listener, path);
        Object node = find(path);
        if (node instanceof Map) {
            String previous = null;
            for (String key : ((Map<String, Object>) node).keySet()) {
                post(listener, path, child(path, key), previous, true);
                previous = key;
            }
        }
    }

    void listen(String path, ValueEventListener listener) {
        valueListeners.put(listener, path);
        post(listener, path);
    }

    void stop(Object listener) {
        childListeners.remove(listener);
        valueListeners.remove(listener);
    }

    void set(String path, Object value) {
        Set<ChildEventListener> added = Collections.newSetFromMap(new IdentityHashMap<ChildEventListener, Boolean>());
        for (Map.Entry<ChildEventListener, String> entry : childListeners.entrySet()) {
            String key = childKeyUnder(entry.getValue(), path);
            if (key != null && find(child(entry.getValue(), key)) == null) {
                added.add(entry.getKey());
            }
        }
        Map<String, Object> node = root;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new TreeMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        node.put(keys[keys.length - 1], value);

        // Setting a child to null is reported here as onChildChanged, and onChildRemoved is never
        // called, unlike the real client.
        for (Map.Entry<ChildEventListener, String> entry : childListeners.entrySet()) {
            String parent = entry.getValue();
            String key = childKeyUnder(parent, path);
            if (key != null) {
                String previous = ((TreeMap<String, Object>) find(parent)).lowerKey(key);
                post(entry.getKey(), parent, child(parent, key), previous, added.contains(entry.getKey()));
            }
        }
        // Every write at, above or below the path is posted, even when the value did not change,
        // where the real client stays silent for an unchanged value.
        for (Map.Entry<ValueEventListener, String> entry : valueListeners.entrySet()) {
            String listened = entry.getValue();
            if (isUnder(path, listened) || isUnder(listened, path)) {
                post(entry.getKey(), listened);
            }
        }
    }

    private void post(final ChildEventListener listener, final String parent, String path, final String previous, final boolean added) {
        final DataSnapshot snapshot = snapshot(path);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isListening(listener, parent)) {
                    if (added) {
                        listener.onChildAdded(snapshot, previous);
                    } else {
                        listener.onChildChanged(snapshot, previous);
                    }
                }
            }
        });
    }

    private void post(final ValueEventListener listener, final String path) {
        final DataSnapshot snapshot = snapshot(path);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isListening(listener, path)) {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    private boolean isListening(Object listener, String path) {
        return path.equals(childListeners.get(listener)) || path.equals(valueListeners.get(listener));
    }

    private DataSnapshot snapshot(String path) {
        return new DataSnapshot(new DatabaseReference(this, path), copy(find(path)));
    }

    private Object find(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
        }
        return node;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    static String child(String path, String key) {
        return path.isEmpty() ? key : path + "/" + key;
    }

    /** The key of the child of parent that holds path, or null when path is not below parent. */
    private static String childKeyUnder(String parent, String path) {
        if (!isUnder(path, parent) || path.equals(parent)) {
            return null;
        }
        String rest = parent.isEmpty() ? path : path.substring(parent.length() + 1);
        return rest.split("/")[0];
    }

    private static boolean isUnder(String path, String parent) {
        return parent.isEmpty() || path.equals(parent) || path.startsWith(parent + "/");
    }
}
