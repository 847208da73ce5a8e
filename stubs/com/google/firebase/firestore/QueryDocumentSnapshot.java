package com.google.firebase.firestore;

import java.util.Map;

/**
 * Stand-in for one Firestore document of a query result: its fields by name.
 */
public class QueryDocumentSnapshot {
    private final Map<String, Object> fields;

    QueryDocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public Object get(String field) {
        return fields.get(field);
    }
}
