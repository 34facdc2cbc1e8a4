/*
 * Stand-in for the Firebase Realtime Database client, whose server can't be reached here: the
 * database tree is read from a JSON file, named by the system property "firebase.database.file"
 * (the sample stubs/firebase-database.json by default).
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database.file", "stubs/firebase-database.json"), "");
    }
}
