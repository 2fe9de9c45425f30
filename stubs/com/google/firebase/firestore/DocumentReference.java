// Stand-in for the cloud document store client: one document address (collection + id). Writes
// and reads act on the in-process store at once; results arrive through the returned task. Part
// of stubs/, see README.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String collection, id;

    DocumentReference(FirebaseFirestore store, String collection, String id) {
        this.store = store;
        this.collection = collection;
        this.id = id;
    }

    /** Reads the document. */
    public Task<DocumentSnapshot> d() {
        return Task.forResult(store.get(collection, id));
    }

    /** Replaces the whole document, creating it when missing. */
    public Task<Void> a(Map<String, Object> fields) {
        store.set(collection, id, fields);
        return Task.forResult(null);
    }

    /** Merges fields into the document; fails when the document does not exist. */
    public Task<Void> b(Map<String, Object> fields) {
        // Keys are taken literally here; the real client reads a dotted key in an update as a path
        // into nested maps.
        return FirebaseFirestore.done(store.update(collection, id, fields), collection + "/" + id);
    }

    /** Updates one field; fails when the document does not exist. */
    public Task<Void> a(String field, Object value) {
        return b(Collections.singletonMap(field, value));
    }

    /** The document id. */
    public String c() {
        return id;
    }
}
