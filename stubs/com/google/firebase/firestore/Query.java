package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firestore query. get() reads the collection from the file named by the system
 * property "firestore.data" each time; whole numbers come back as Long, as Firestore gives them.
 * With orderBy, documents lacking the field are left out and the rest are sorted by it.
 */
public class Query {
    private final String collectionPath;
    private final String orderField;

    Query(String collectionPath, String orderField) {
        this.collectionPath = collectionPath;
        this.orderField = orderField;
    }

    public Query orderBy(String field) {
        // A second orderBy replaces the first here, where Firestore adds it as a further sort key.
        return new Query(collectionPath, field);
    }

    public Task<QuerySnapshot> get() {
        String file = System.getProperty("firestore.data");
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            JSONArray array = data.optJSONArray(collectionPath);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject document = array.getJSONObject(i);
                Map<String, Object> fields = new HashMap<>();
                for (Iterator<String> keys = document.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = document.get(key);
                    // Nested objects, arrays and JSON null stay as org.json values, where
                    // Firestore gives Map, List and null.
                    fields.put(key, value instanceof Integer ? Long.valueOf((Integer) value) : value);
                }
                if (orderField == null || fields.containsKey(orderField)) {
                    documents.add(new QueryDocumentSnapshot(fields));
                }
            }
        } catch (Exception e) {
            return Tasks.forException(new Exception("Failed to read " + file + ": " + e.getMessage(), e));
        }
        if (orderField != null) {
            documents.sort((a, b) -> compare(a.get(orderField), b.get(orderField)));
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        // Mixed or non-numeric values compare by their string form, where Firestore orders first
        // by value type.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
