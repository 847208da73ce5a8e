package com.google.firebase.database;

/**
 * Stand-in for the Realtime Database's listener to the value of a node.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
