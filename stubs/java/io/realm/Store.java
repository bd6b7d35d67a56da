// Stand-in for Realm (io.realm), which here stores objects in a JSON file: the file and the objects held from it.
package io.realm;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * The file holds one JSON object: model class name -> array of that class's objects (models in their
 * fields and lists are stored inside their parent). Tables are read from it when first queried; the
 * objects they hold are the ones queries return, and each commit writes them all back.
 */
final class Store {

    /** Gson that leaves out @Ignore fields (and, as always, transient and static ones). */
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Ignore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /** Class names of the tables that each commit changed. */
    final PublishSubject<String> changes = PublishSubject.create();
    private final File file;
    private final Map<String, List<Object>> tables = new HashMap<>();
    private JsonObject saved;

    Store(File file) {
        this.file = file;
        saved = new JsonObject();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                saved = GSON.fromJson(reader, JsonObject.class);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A detached copy, without @Ignore fields. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getAnnotation(PrimaryKey.class) != null) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** Marks the list fields of a stored object, so that models added to them are copied in. */
    private static Object manage(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && RealmList.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    RealmList<?> list = (RealmList<?>) get(f, object);
                    if (list != null) list.managed = true;
                }
            }
        }
        return object;
    }

    synchronized List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz.getName());
        if (table == null) {
            table = new ArrayList<>();
            JsonArray rows = saved.getAsJsonArray(clazz.getName());
            if (rows != null) {
                for (JsonElement row : rows) table.add(manage(GSON.fromJson(row, clazz)));
            }
            tables.put(clazz.getName(), table);
        }
        return table;
    }

    /** Stores a copy of the object, replacing the one with the same primary key if update, else refusing it. */
    synchronized <E> E put(E object, boolean update) {
        E copy = copy(object);
        manage(copy);
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = get(key, copy);
            for (int i = 0; i < table.size(); i++) {
                Object old = get(key, table.get(i));
                if (value == null ? old == null : value.equals(old)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value
                                + " ('" + object.getClass().getSimpleName() + "." + key.getName() + "')");
                    }
                    table.set(i, copy);
                    return copy;
                }
            }
        }
        table.add(copy);
        return copy;
    }

    synchronized void remove(Object object) {
        for (Iterator<Object> it = table(object.getClass()).iterator(); it.hasNext(); ) {
            if (it.next() == object) it.remove();
        }
    }

    synchronized void deleteAll() {
        for (String name : saved.keySet()) tables.put(name, new ArrayList<>());
        for (List<Object> table : tables.values()) table.clear();
    }

    /** Drops what was changed since the last commit: tables are read again from the file's content. */
    synchronized void rollback() {
        tables.clear();
    }

    /** Writes every table to the file, then tells the observers of each table that changed. */
    void commit() {
        List<String> changed = new ArrayList<>();
        synchronized (this) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : saved.entrySet()) {
                if (!tables.containsKey(entry.getKey())) out.add(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<Object>> entry : tables.entrySet()) {
                JsonArray rows = new JsonArray();
                for (Object row : entry.getValue()) rows.add(GSON.toJsonTree(row, row.getClass()));
                out.add(entry.getKey(), rows);
                JsonElement before = saved.get(entry.getKey());
                if (!rows.equals(before) && !(before == null && rows.size() == 0)) changed.add(entry.getKey());
            }
            saved = out;
            file.getParentFile().mkdirs();
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                GSON.toJson(out, writer);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        for (String name : changed) changes.onNext(name);
    }
}
