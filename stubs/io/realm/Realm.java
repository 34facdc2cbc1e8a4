/*
 * Stand-in for Realm (io.realm), whose native library loads on Android devices only: a small
 * object store kept in memory, one per database file, read from that file when first opened and
 * written back to it at each commitTransaction.
 */
package io.realm;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {

    /** Stored objects by class, then by primary key, in insertion order. */
    private static class Store extends HashMap<Class<?>, LinkedHashMap<Object, RealmObject>> {
    }

    private static final Map<File, Store> stores = new HashMap<>();
    static Context context;

    private final File file;
    private final Store store;

    private Realm(File file, Store store) {
        this.file = file;
        this.store = store;
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        File file = configuration.file;
        Store store = stores.get(file);
        if (store == null) {
            try {
                store = file.exists() ? (Store) deserialize(Files.readAllBytes(file.toPath())) : new Store();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
            stores.put(file, store);
        }
        return new Realm(file, store);
    }

    /**
     * Does nothing, so writes made outside a transaction still go through, whereas Realm throws
     * IllegalStateException for them; only commitTransaction writes the file.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        try {
            Files.write(file.toPath(), serialize(store));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        LinkedHashMap<Object, RealmObject> table = store.get(clazz);
        if (table != null) {
            for (RealmObject object : table.values()) {
                object.realm = this;
                objects.add(clazz.cast(object));
            }
        }
        return new RealmQuery<>(objects);
    }

    /** Stores a copy of each object, replacing the stored one with the same primary key. */
    public <E extends RealmObject> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) {
            E copy = copy(object);
            LinkedHashMap<Object, RealmObject> table = store.get(object.getClass());
            if (table == null) {
                table = new LinkedHashMap<>();
                store.put(object.getClass(), table);
            }
            table.put(primaryKey(copy), copy);
        }
    }

    /** Detached copies of the given objects. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        ArrayList<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    void delete(RealmObject object) {
        store.get(object.getClass()).values().remove(object);
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    field.setAccessible(true);
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // With no @PrimaryKey field the object itself becomes the key, so every copy is a new
        // entry; Realm's copyToRealmOrUpdate throws IllegalArgumentException for such a class
        // instead.
        return object;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) deserialize(serialize(object));
    }

    private static byte[] serialize(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Object deserialize(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                return Class.forName(desc.getName(), false, Realm.class.getClassLoader());
            }
        }) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
