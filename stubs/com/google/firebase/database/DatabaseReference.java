package com.google.firebase.database;

/**
 * Stand-in for a Realtime Database reference: a path in the in-memory tree of FirebaseDatabase.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /** Throws DatabaseException for a key holding '.', '#', '$', '[' or ']', as the real client. */
    public DatabaseReference child(String pathString) {
        String childPath = path;
        for (String key : pathString.split("/")) {
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString);
            }
            if (!key.isEmpty()) {
                childPath = FirebaseDatabase.child(childPath, key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(database.pushKey());
    }

    public void setValue(Object value) {
        database.set(path, value);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
