// Stand-in for the cloud document store client: a named collection of documents. Part of stubs/,
// see README.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore store;
    private final String name;

    CollectionReference(FirebaseFirestore store, String name) {
        this.store = store;
        this.name = name;
    }

    /** The document with this id (it need not exist yet). */
    public DocumentReference a(String docId) {
        // Any slash is rejected here, while the real client accepts a longer slash path that names
        // a nested document.
        if (docId == null || docId.isEmpty() || docId.contains("/")) throw new IllegalArgumentException("bad document id: " + docId);
        return new DocumentReference(store, name, docId);
    }

    /** All documents ordered ascending by field; documents lacking it are left out. */
    public Query b(String field) {
        return new Query(store, name, field);
    }
}
