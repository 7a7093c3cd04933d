// Small working replacement for Firestore's DocumentReference.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Stores the object itself, where Firestore serializes its fields.
     */
    public Task<Void> set(Object data) {
        firestore.documents.put(path, data);
        return new Task<>(null, null);
    }
}
