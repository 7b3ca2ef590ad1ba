// Stand-in for the Firebase sign-in service (firebase-auth): a verification id with the code the user typed.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    PhoneAuthCredential() {
    }
}
