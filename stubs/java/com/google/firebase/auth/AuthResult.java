// Stand-in for the Firebase sign-in service (firebase-auth): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
