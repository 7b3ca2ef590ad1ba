// Stand-in for the Firebase sign-in service (firebase-auth): a signed-in user, which the stand-in never has.
package com.google.firebase.auth;

public class FirebaseUser {
}
