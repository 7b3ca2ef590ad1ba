/*
 * Links this device to the signed-in user for push messages after the phone number is proved by
 * SMS code. The send click prefixes the typed number with +91 and starts Firebase phone
 * verification, and its onCodeSent stores the verification id. The register click combines that id
 * with the typed code and signs in. After a successful sign-in the Firebase Messaging token is
 * fetched, and AsyncAddNotiTokenDB writes the token, the bare contact number and the device id
 * into the slot named by sreg.glbObj.devinf, then opens NewWelcomeActivity. The steps pass state
 * through the activity's fields, so a code must be sent before registering, and a 30-second
 * countdown decides when sending is allowed again.
 */
package anthropic.trueguide.academic.student.NewUI.FirebaseMessaging;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;
import anthropic.trueguide.academic.student.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.TimeUnit;

import belnenix.trueguideacademiclib;

public class Firebase_Registration_Activity extends AppCompatActivity {
    /**
     * sreg is the library instance held by Login. This screen reads device slot info from
     * sreg.glbObj and runs its database update through it, so Login must have set it before this
     * activity starts.
     */
    public trueguideacademiclib sreg = Login.sreg;
    TextView mTimer;
    /**
     * Limits resends: it runs for 30 s in 1 s ticks once an OTP is requested, then re-enables the
     * send button. It is created with the activity but started only from the send click, after
     * onCreate has assigned mTimer.
     */
    CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {
        @Override
        public void onTick(long l) {
            mTimer.setText(millisecondsToTime(l));
        }

        @Override
        public void onFinish() {
            if (mTimer != null) {
                // Resetting the label and re-enabling the send button lets the user request a new
                // code.
                mTimer.setText("Resend OTP");
                mRegistrationBTN.setVisibility(View.VISIBLE);
                mSendOTP.setEnabled(true);
            }
        }
    };
    EditText mMobNo, mEnterOTP;
    Button mRegistrationBTN, mSendOTP;
    TextView mCountryCode;
    /**
     * Set by onCodeSent and empty until Firebase reports that a code was sent; the register click
     * pairs it with the typed OTP.
     */
    String mVerificationId = "";
    PhoneAuthProvider.ForceResendingToken mResendToken;
    String mMobileNumber = "";
    String mOTP = "";
    public static FirebaseAuth mAuth;
    String mCCode = "";
    /**
     * Holds the number as typed, without the +91 prefix; this is the value stored in the
     * devNcontact column.
     */
    String contactno = "";
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Firebase Cloud Messaging token fetched after sign-in, which AsyncAddNotiTokenDB writes into
     * the user row.
     */
    String fbmsgtkn = "";

    @Override
    protected void onStop() {
        super.onStop();
        // Calling onFinish before cancel resets the label and buttons at once, because cancel
        // alone would leave the countdown text and the disabled send button in place.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * Formats minutes and leftover seconds without zero padding. For example, 25000 ms gives 0
     * minutes and 25 - 0 = 25 seconds, so "Time remaining 0 : 25 ".
     */
    private String millisecondsToTime(long milliSeconds) {
        String timer_val = "";
        timer_val = String.format("%d : %d ",
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliSeconds))
        );
        return "Time remaining " + timer_val;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firebase__registration);
        getSupportActionBar().hide();
        mMobNo = (EditText) findViewById(R.id.edit2);
        mEnterOTP = (EditText) findViewById(R.id.otp_enter);
        mRegistrationBTN = (Button) findViewById(R.id.register);
        mSendOTP = (Button) findViewById(R.id.sendotp);
        mCountryCode = (TextView) findViewById(R.id.countrycode);
        mTimer = (TextView) findViewById(R.id.timer);

        mAuth = FirebaseAuth.getInstance();
        FirebaseApp.initializeApp(getApplicationContext());

        mSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMobileNumber = mMobNo.getText().toString().trim();
                if (mMobileNumber != null && !mMobileNumber.isEmpty()) {
                    contactno = mMobileNumber;
                    mCCode = mCountryCode.getText().toString().trim();
                    // The +91 prefix is fixed. For example, typed 9876543210 becomes +919876543210
                    // for Firebase, while contactno keeps the bare digits.
                    mMobileNumber = "+91" + mMobileNumber;
                    System.out.println("mMobileNumber=" + mMobileNumber);
                    mEnterOTP.setVisibility(View.VISIBLE);
                    // The send button stays disabled until the countdown's onFinish enables it
                    // again, so codes can be requested at most once per 30 s.
                    mSendOTP.setEnabled(false);
                    mRegistrationBTN.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                    // The callbacks are rebuilt on each send click, and only onCodeSent changes
                    // state used later. An instant verification in onVerificationCompleted is only
                    // logged, so sign-in still needs the OTP typed by hand.
                    mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                        @Override
                        public void onVerificationCompleted(PhoneAuthCredential credential) {
                            System.out.println("onVerificationCompleted:" + credential);
                        }

                        @Override
                        public void onVerificationFailed(FirebaseException e) {

                            System.out.println("Verification Failed: " + e);
                            Toast.makeText(Firebase_Registration_Activity.this, "VerificationFailed", Toast.LENGTH_SHORT).show();
                            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                                // Invalid request
                            } else if (e instanceof FirebaseTooManyRequestsException) {

                            }
                        }

                        @Override
                        public void onCodeSent(@NonNull String verificationId,
                                               @NonNull PhoneAuthProvider.ForceResendingToken token) {
                            // Storing the id here is what lets the register click build a
                            // credential. mResendToken is kept, but the send click starts a fresh
                            // verification without passing it back.
                            mVerificationId = verificationId;
                            System.out.println("VerificationId:" + mVerificationId);
                            mResendToken = token;
                            String tokenId = token.toString();
                            System.out.println("tokenId:" + tokenId);
                            System.out.println("mResendToken==" + mResendToken);
                        }
                    };

                    // The 60 s timeout is longer than the 30 s resend countdown, so the send
                    // button can return while Firebase is still waiting.
                    PhoneAuthOptions options =
                            PhoneAuthOptions.newBuilder(mAuth)
                                    .setPhoneNumber(mMobileNumber)       // Phone number to verify
                                    .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                                    .setActivity(Firebase_Registration_Activity.this)                 // Activity (for callback binding)
                                    .setCallbacks(mCallbacks)          // OnVerificationStateChangedCallbacks
                                    .build();
                    PhoneAuthProvider.verifyPhoneNumber(options);

                } else {
                    Toast.makeText(Firebase_Registration_Activity.this, "Please Enter the MObile Number", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mRegistrationBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otp = mEnterOTP.getText().toString().trim();
                if (otp != null && !otp.isEmpty()) {
                    if (mVerificationId != null) {
                        PhoneAuthCredential phoneAuthCredential;
                        // Any exception from getCredential is treated as a wrong code: the toast
                        // uses sreg as its context, and the click returns before sign-in.
                        try {
                            phoneAuthCredential
                                    = PhoneAuthProvider.getCredential(mVerificationId, otp);
                        } catch (Exception e) {

                            Toast.makeText(sreg, "Verification Code is wrong", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        signInWithPhoneAuthCredential(phoneAuthCredential);
                    }
                } else {
                    Toast.makeText(Firebase_Registration_Activity.this, "Please Enter OTP", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Signs in with the OTP credential. On success it asks Firebase Messaging for the device token
     * and starts the database write only when a token arrives, so the write never runs without
     * one.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = task.getResult().getUser();
                            FirebaseMessaging.getInstance().getToken()
                                    .addOnCompleteListener(new OnCompleteListener<String>() {
                                        @Override
                                        public void onComplete(@NonNull Task<String> task) {
                                            if (!task.isSuccessful()) {
                                                System.out.println("getToken:failure : " + task.getException());
                                                Toast.makeText(Firebase_Registration_Activity.this, "Unable to get notification token, please try again", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            fbmsgtkn = task.getResult();
                                            // Both flags on the shared sreg.log are raised before
                                            // the task starts and lowered in onPostExecute, so any
                                            // new exit path in the task must still reset them.
                                            sreg.log.async_on = true;
                                            sreg.log.dont_disconnect=true;
                                            new AsyncAddNotiTokenDB().execute();

                                        }
                                    });
                            System.out.println("Firebase User:=" + user);
                        } else {
                            // Sign in failed, display a message and update the UI
                            mSendOTP.setVisibility(View.VISIBLE);
                            // On failure the send button shows again and the register button
                            // hides, so the user starts over by requesting a code. The invalid-OTP
                            // toast appears only for FirebaseAuthInvalidCredentialsException.
                            mRegistrationBTN.setVisibility(View.GONE);
                            System.out.println("signInWithCredential:failure : " + task.getException());
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Toast.makeText(Firebase_Registration_Activity.this, "You have Entered Invalid OTP Number", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, NewWelcomeActivity starts on a fresh task, which clears
        // this screen and everything beneath it.
        Intent intent = new Intent(this, NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Runs the token write off the UI thread behind a progress dialog. Each execute uses a new
     * instance, so its progressDialog starts as null.
     */
    class AsyncAddNotiTokenDB extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(Firebase_Registration_Activity.this, "ProgressDialog", "Please wait.. gathering count info.");
        }

        @Override
        protected String doInBackground(String... strings) {
            // Adds the constants 10 and -1 to get priority 9, one step more favorable than plain
            // background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // Reset here so that the check after non_select reflects this statement.
            sreg.log.error_code=0;
            // the entered number goes into a quoted SQL literal, so quotes are doubled
            String safeContact = contactno.replace("'", "''");
            String sql="";
            // devinf picks which of three device slots gets the token, contact and device id. For
            // example, "dev2" fills fbmsgtkn2, dev2contact and fbmsgdevid2. The checks are
            // separate, but one string can match at most one of them, so sql holds a single
            // statement; with no match it stays empty and is still passed to non_select.
            if(sreg.glbObj.devinf.equalsIgnoreCase("dev1")) {
                sql = "update trueguide.tusertbl set " +
                        "fbmsgtkn" + "='" +
                        fbmsgtkn + "'," +
                        "dev1contact" + "='" +
                        safeContact + "'," +
                        "fbmsgdevid" + "='" +
                        sreg.glbObj.devid + "'" +
                        " where usrid='" + sreg.glbObj.userid + "'";
            }
            if(sreg.glbObj.devinf.equalsIgnoreCase("dev2"))
            {
                sql = sql + "update trueguide.tusertbl set "
                        + "fbmsgtkn2" + "='" +
                        fbmsgtkn + "'," +
                        "dev2contact" + "='" +
                        safeContact + "'," +
                        "fbmsgdevid2" + "='" +
                        sreg.glbObj.devid + "'" +
                        " where usrid='" + sreg.glbObj.userid + "'";
            }
            if(sreg.glbObj.devinf.equalsIgnoreCase("dev3"))
            {
                sql = sql + "update trueguide.tusertbl set "
                        + "fbmsgtkn3" + "='" +
                        fbmsgtkn + "'," +
                        "dev3contact" + "='" +
                        safeContact + "'," +
                        "fbmsgdevid3" + "='" +
                        sreg.glbObj.devid + "'" +
                        " where usrid='" + sreg.glbObj.userid + "'";
            }

            // Here non_select's result is read from sreg.log.error_code rather than a return
            // value, and any nonzero code ends the task with "Error".
            sreg.non_select(sql);
            if (sreg.log.error_code != 0)
                return "Error";

            // Copies the written device id into the in-memory slot field only after the update
            // succeeds, which keeps sreg.glbObj in step with the row.
            if(sreg.glbObj.devinf.equalsIgnoreCase("dev1")) {
                sreg.glbObj.fbmsgdevid = sreg.glbObj.devid;
            }
            if(sreg.glbObj.devinf.equalsIgnoreCase("dev2")) {
                sreg.glbObj.fbmsgdevid2 = sreg.glbObj.devid;
            }
            if(sreg.glbObj.devinf.equalsIgnoreCase("dev3")) {
                sreg.glbObj.fbmsgdevid3 = sreg.glbObj.devid;
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The flags are cleared for both outcomes before the result is shown.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect=false;
            // On error the user stays on this screen and sees the code. On success the app moves
            // to NewWelcomeActivity on a cleared task.
            if (result.equalsIgnoreCase("Error"))
                Toast.makeText(sreg, "ErrorCode:"+ sreg.log.error_code, Toast.LENGTH_SHORT).show();
            else
            {
                Toast.makeText(getApplicationContext(), "OTP Verified Successfully!", Toast.LENGTH_SHORT).show();
                mSendOTP.setVisibility(View.GONE);
                Intent intent = new Intent(Firebase_Registration_Activity.this, NewWelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }
}
