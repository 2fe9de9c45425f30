// Stand-in for the cloud document store client: the ordered documents a query returned. Part of
// stubs/, see README.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> docs;

    QuerySnapshot(List<DocumentSnapshot> docs) {
        this.docs = Collections.unmodifiableList(docs);
    }

    List<DocumentSnapshot> documents() {
        return docs;
    }
}
