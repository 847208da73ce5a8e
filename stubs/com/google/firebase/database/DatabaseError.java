package com.google.firebase.database;

/**
 * Stand-in for a Realtime Database error, named by the listener interfaces; the in-memory tree
 * never cancels a listener, so none is made.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
