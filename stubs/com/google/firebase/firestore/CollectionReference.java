package com.google.firebase.firestore;

/**
 * Stand-in for Firestore's collection reference: a query over a whole collection of the data file.
 */
public class CollectionReference extends Query {
    CollectionReference(String collectionPath) {
        super(collectionPath, null);
    }
}
