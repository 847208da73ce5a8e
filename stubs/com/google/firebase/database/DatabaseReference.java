package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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

    /** The in-memory write is done at once, so the returned task has already succeeded. */
    public Task<Void> setValue(Object value) {
        // The value is stored as given, so null stays as an entry and objects are not turned into
        // maps, where the real client deletes the node on null and serializes objects.
        database.set(path, value);
        return Tasks.forResult(null);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
