// Stand-in for the cloud document store client: one document as read (a private copy). Part of
// stubs/, see README.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> fields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        this.id = id;
        this.fields = fields;
    }

    /** Whether the document exists. */
    public boolean b() {
        return fields != null;
    }

    /** The field map, or null when the document does not exist. */
    public Map<String, Object> c() {
        return fields;
    }

    String id() {
        return id;
    }
}
