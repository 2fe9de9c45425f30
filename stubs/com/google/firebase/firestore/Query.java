// Stand-in for the cloud document store client: a collection read ordered by one field. Part of
// stubs/, see README.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class Query {
    private final FirebaseFirestore store;
    private final String collection, field;

    Query(FirebaseFirestore store, String collection, String field) {
        this.store = store;
        this.collection = collection;
        this.field = field;
    }

    /** Runs the query. */
    public Task<QuerySnapshot> a() {
        return Task.forResult(store.orderBy(collection, field));
    }
}
