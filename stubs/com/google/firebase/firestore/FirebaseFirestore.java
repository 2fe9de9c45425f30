// Stand-in for the cloud document store client: an in-process store of collections of documents
// (collection -> doc id -> fields), started from seed.json beside this file. Values are kept the
// way the real store hands them back (whole numbers Long, floating Double, lists ArrayList, maps
// HashMap) and every read returns a copy. Part of stubs/, see README.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, Map<String, Map<String, Object>>> data = new LinkedHashMap<>();

    private FirebaseFirestore() {
        load();
    }

    /** The one store shared by the whole process. */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Test hook: drops everything written and reloads seed.json into the shared instance. */
    public static void reset() {
        INSTANCE.load();
    }

    public CollectionReference a(String collection) {
        if (collection == null || collection.isEmpty()) throw new IllegalArgumentException("empty collection");
        return new CollectionReference(this, collection);
    }

    /** A document by path "collection/docId". */
    public DocumentReference b(String path) {
        int cut = path == null ? -1 : path.lastIndexOf('/');
        // Any path is split at its last slash, so a/b/c gives collection a/b; the real client
        // rejects document paths with an odd number of segments.
        if (cut <= 0 || cut == path.length() - 1) throw new IllegalArgumentException("bad document path: " + path);
        return a(path.substring(0, cut)).a(path.substring(cut + 1));
    }

    // ---- internal store operations (synchronous; callers wrap results in tasks) ----

    synchronized DocumentSnapshot get(String coll, String id) {
        Map<String, Object> doc = docs(coll).get(id);
        return new DocumentSnapshot(id, doc == null ? null : copyMap(doc));
    }

    synchronized void set(String coll, String id, Map<String, Object> fields) {
        docs(coll).put(id, copyMap(fields));
    }

    /** Merges fields into an existing document; false when the document does not exist. */
    synchronized boolean update(String coll, String id, Map<String, Object> fields) {
        Map<String, Object> doc = docs(coll).get(id);
        if (doc == null) return false;
        doc.putAll(copyMap(fields));
        return true;
    }

    synchronized QuerySnapshot orderBy(String coll, final String field) {
        List<DocumentSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs(coll).entrySet())
            if (e.getValue().containsKey(field)) list.add(new DocumentSnapshot(e.getKey(), copyMap(e.getValue())));
        Collections.sort(list, new Comparator<DocumentSnapshot>() {
            public int compare(DocumentSnapshot x, DocumentSnapshot y) {
                int c = compareValues(x.c().get(field), y.c().get(field));
                return c != 0 ? c : x.id().compareTo(y.id());
            }
        });
        return new QuerySnapshot(list);
    }

    static Task<Void> done(boolean ok, String what) {
        // Failure carries an IllegalStateException here; the real client fails the task with a
        // FirebaseFirestoreException whose code is NOT_FOUND.
        return ok ? Task.<Void>forResult(null)
                : Task.<Void>forException(new IllegalStateException("NOT_FOUND: No document to update: " + what));
    }

    private Map<String, Map<String, Object>> docs(String coll) {
        Map<String, Map<String, Object>> m = data.get(coll);
        if (m == null) data.put(coll, m = new LinkedHashMap<>());
        return m;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return ra < rb ? -1 : 1;
        if (ra == 2) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 1 || ra == 3) return ((Comparable<Object>) a).compareTo(b);
        // Lists, maps and other values tie here and fall back to id order; the real store orders
        // them further, with timestamps before strings and arrays and maps by their contents.
        return 0;
    }

    /** Deep copy of a field map with values converted the way the store returns them. */
    static HashMap<String, Object> copyMap(Map<?, ?> m) {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) out.put(String.valueOf(e.getKey()), convert(e.getValue()));
        return out;
    }

    static Object convert(Object v) {
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof Double || v instanceof Float || v instanceof BigDecimal) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Map) return copyMap((Map<?, ?>) v);
        if (v instanceof List) {
            ArrayList<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) out.add(convert(o));
            return out;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> out = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) out.add(convert(a.opt(i)));
            return out;
        }
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            HashMap<String, Object> out = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                out.put(k, convert(o.opt(k)));
            }
            return out;
        }
        // Other objects are stored as given; the real client turns plain Java objects into maps of
        // their properties and rejects types it cannot encode.
        return v;
    }

    private synchronized void load() {
        data.clear();
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("seed.json")) {
            if (in == null) return;
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            JSONObject root = new JSONObject(new String(buf.toByteArray(), "UTF-8"));
            for (Iterator<String> c = root.keys(); c.hasNext(); ) {
                String coll = c.next();
                JSONObject docsJson = root.getJSONObject(coll);
                for (Iterator<String> d = docsJson.keys(); d.hasNext(); ) {
                    String id = d.next();
                    docs(coll).put(id, copyMap((Map<?, ?>) convert(docsJson.getJSONObject(id))));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read firestore seed.json", e);
        }
    }
}
