// Stand-in for io.realm.Realm (Realm): a small object store per realm file, rows kept in memory and saved as JSON on commit.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    /** Open stores by realm file path, so each app data directory has its own rows. */
    private static final Map<String, Store> STORES = new HashMap<>();

    final Store store;
    private boolean inTransaction;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        // Without setDefaultConfiguration this throws NullPointerException. In Realm, init already
        // sets a default configuration.
        Store store = STORES.get(defaultConfiguration.getPath());
        if (store == null) {
            store = new Store(defaultConfiguration);
            STORES.put(defaultConfiguration.getPath(), store);
        }
        return new Realm(store);
    }

    public void beginTransaction() {
        // Nothing here refuses a second beginTransaction, because the lock is reentrant. Realm
        // throws IllegalStateException for a nested write transaction.
        store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        try {
            store.save();
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Drops the changes of the open transaction: the rows are read back from the last commit. */
    public void cancelTransaction() {
        try {
            // Reloading makes new row objects. Objects returned earlier then no longer belong to
            // the store, and later changes to them are never saved, unlike Realm's managed
            // objects.
            store.load();
        } finally {
            inTransaction = false;
            store.writeLock.unlock();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object and returns that stored (managed) copy. */
    public <E extends RealmObject> E copyToRealm(E object, ImportFlag... importFlags) {
        // No write transaction is needed here, unlike Realm, which throws IllegalStateException
        // outside one. The returned row is the store's own object, so changes made to it at any
        // time go out with the next save.
        return store.put(object, false);
    }

    /** Like copyToRealm, but a stored row with the same primary key is updated from the object. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object, ImportFlag... importFlags) {
        return store.put(object, true);
    }

    /** A detached copy of a stored object: changing it does not change the realm. */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        // Any object is copied here, managed or not, and the copy is shallow, sharing its lists
        // and linked objects. Realm accepts only valid managed objects and copies the linked
        // objects too.
        return Store.copyOf(realmObject);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject));
        }
        return copies;
    }

    /** Closing inside a write transaction cancels it: the rows are read back from the last commit. */
    @Override
    public void close() {
        // Nothing marks this instance closed, so it keeps working afterwards, unlike Realm, which
        // throws IllegalStateException when a closed instance is used.
        if (inTransaction) {
            cancelTransaction();
        }
    }

    /** The rows of one realm file: a list of stored objects per model class. */
    static final class Store {
        private static final Gson GSON = new Gson();

        final ReentrantLock writeLock = new ReentrantLock();
        private final File file;
        private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        private long schemaVersion;

        Store(RealmConfiguration configuration) {
            file = new File(configuration.getPath());
            schemaVersion = configuration.getSchemaVersion();
            if (!file.exists()) {
                return;
            }
            long storedVersion = load();
            // A file saved with a higher version opens without error, and the next save writes the
            // lower configured version. Realm refuses a lower schema version.
            if (storedVersion < configuration.getSchemaVersion()) {
                if (configuration.getMigration() != null) {
                    RealmSchema schema = new RealmSchema();
                    for (Class<?> clazz : tables.keySet()) {
                        schema.create(clazz.getSimpleName());
                    }
                    // Schema changes the migration makes never reach the stored rows, which stay
                    // as they were read.
                    configuration.getMigration().migrate(new DynamicRealm(schema), storedVersion,
                            configuration.getSchemaVersion());
                } else if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    tables.clear();
                } else {
                    throw new IllegalStateException("Migration is required from schema version "
                            + storedVersion + " to " + configuration.getSchemaVersion() + ": " + file);
                }
                save();
            }
        }

        @SuppressWarnings("unchecked")
        synchronized <E> List<E> rows(Class<E> clazz) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
        }

        @SuppressWarnings("unchecked")
        synchronized <E extends RealmObject> E put(E object, boolean update) {
            List<RealmObject> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
            Field key = primaryKey(object.getClass());
            if (key != null) {
                Object value = read(key, object);
                for (RealmObject row : table) {
                    if (value != null && value.equals(read(key, row))) {
                        if (!update) {
                            throw new IllegalArgumentException("Primary key value already exists: " + value);
                        }
                        copyFields(object, row);
                        return (E) row;
                    }
                }
            }
            E stored = copyOf(object);
            table.add(stored);
            return stored;
        }

        synchronized void delete(List<?> rows) {
            for (List<RealmObject> table : tables.values()) {
                for (Iterator<RealmObject> it = table.iterator(); it.hasNext(); ) {
                    RealmObject row = it.next();
                    for (Object deleted : rows) {
                        if (row == deleted) {
                            it.remove();
                            break;
                        }
                    }
                }
            }
        }

        /** Reads the rows of the last commit; returns the schema version they were saved with. */
        synchronized long load() {
            tables.clear();
            if (!file.exists()) {
                return schemaVersion;
            }
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("tables").entrySet()) {
                    Class<? extends RealmObject> clazz = Class.forName(entry.getKey()).asSubclass(RealmObject.class);
                    List<RealmObject> table = new ArrayList<>();
                    for (JsonElement row : entry.getValue().getAsJsonArray()) {
                        table.add(GSON.fromJson(row, clazz));
                    }
                    tables.put(clazz, table);
                }
                return root.get("schemaVersion").getAsLong();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read realm file " + file, e);
            }
        }

        synchronized void save() {
            JsonObject root = new JsonObject();
            root.addProperty("schemaVersion", schemaVersion);
            JsonObject tablesJson = new JsonObject();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : tables.entrySet()) {
                JsonArray rows = new JsonArray();
                for (RealmObject row : entry.getValue()) {
                    rows.add(GSON.toJsonTree(row));
                }
                tablesJson.add(entry.getKey().getName(), rows);
            }
            root.add("tables", tablesJson);
            file.getParentFile().mkdirs();
            try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write realm file " + file, e);
            }
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    return field;
                }
            }
            return null;
        }

        static Field field(Class<?> clazz, String name) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }

        static Object read(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        static <E> E copyOf(E object) {
            try {
                Constructor<?> constructor = object.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                E copy = (E) constructor.newInstance();
                copyFields(object, copy);
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot copy " + object.getClass(), e);
            }
        }

        private static void copyFields(Object from, Object to) {
            try {
                for (Field field : fields(from.getClass())) {
                    field.set(to, field.get(from));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The stored fields of a model class: its and its superclasses' instance fields below RealmObject. */
        private static List<Field> fields(Class<?> clazz) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        }
    }
}
