/*
 * Stand-in for Firebase's DatabaseReference (see FirebaseDatabase.java): a path in the JSON tree.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;

public class DatabaseReference {
    private final String file;
    private final String path;

    DatabaseReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(file, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference getRef() {
        return this;
    }

    /**
     * Reads the file now and hands the listener the node at this path later, on the main looper.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try (Reader reader = new FileReader(file)) {
            JsonElement node = JsonParser.parseReader(reader);
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                    if (node == null) {
                        break;
                    }
                }
            }
            final DataSnapshot snapshot = new DataSnapshot(node);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            });
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError("Cannot read " + file + ": " + e.getMessage());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            });
        }
        return listener;
    }
}
