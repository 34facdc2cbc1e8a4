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
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private static final Set<ValueEventListener> registered = new HashSet<>();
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
     * Reads the file now and hands the listener the node at this path later, on the main looper,
     * unless the listener has been removed by then.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        registered.add(listener);
        Handler handler = new Handler(Looper.getMainLooper());
        // The file is read once per call and the node is delivered once, whereas Firebase keeps
        // the listener and calls it again on every later change at the path.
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
                    if (registered.contains(listener)) {
                        listener.onDataChange(snapshot);
                    }
                }
            });
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError("Cannot read " + file + ": " + e.getMessage());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (registered.remove(listener)) {
                        listener.onCancelled(error);
                    }
                }
            });
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        registered.remove(listener);
    }
}
