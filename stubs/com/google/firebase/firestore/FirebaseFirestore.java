package com.google.firebase.firestore;

/**
 * Stand-in for the Cloud Firestore client, whose server can't be had here. Collections are read
 * from a JSON file, {"collection": [documents]}, named by the system property "firestore.data".
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /**
     * Gives a plain Query, where the real client returns a CollectionReference.
     */
    public Query collection(String collectionPath) {
        return new Query(collectionPath, null);
    }
}
