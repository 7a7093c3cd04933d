// Small working replacement for Cloud Firestore: documents are kept in memory, by path.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public final Map<String, Object> documents = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /**
     * Any path is accepted; Firestore rejects odd segment counts.
     */
    public DocumentReference document(String path) {
        return new DocumentReference(this, path);
    }
}
