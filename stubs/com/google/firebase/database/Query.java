package com.google.firebase.database;

/**
 * Stand-in for a Realtime Database query over one node of the in-memory tree of FirebaseDatabase.
 */
public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Delivers the node's children in key order, then each child added or changed below it. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        // A listener added again replaces its earlier path here, where the real client keeps both
        // registrations.
        database.listen(path, listener);
        return listener;
    }

    /** Delivers the node now and after each change at, above or below it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        database.stop(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.stop(listener);
    }
}
