// Stand-in for Firebase Auth: signed out; no sign-in exists here, only a test sets the user.
package com.google.firebase.auth;

import d.d.d.n.p;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public p currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public p l() {
        return currentUser;
    }
}
