// Stand-in for the Firebase sign-in service (firebase-auth): no code is ever sent, every verification fails.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class PhoneAuthProvider {

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        // Fails at once, on the caller's thread, before returning. Firebase reports results
        // asynchronously.
        options.callbacks.onVerificationFailed(
                new FirebaseException("Phone verification is not available for " + options.phoneNumber));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential();
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
