/*
 * Collects a mobile number from the user and sends it as the SMS contact update in the background,
 * then returns to Setting_List. The click handler puts the typed number into
 * sreg.glbObj.contact_no, resets the shared status fields and starts the AsyncTask. doInBackground
 * calls sreg.update_sms_contact() and turns sreg.log.error_code into a staged toast message plus
 * an "Error" or "Success" result. onPostExecute closes the dialog, clears async_on, calls
 * sreg.error.handleError, and on success opens Setting_List. All state moves through the sreg
 * object taken from Login rather than through arguments.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import belnenix.trueguideacademiclib;

public class Update_SMS_Contact extends AppCompatActivity {
    /**
     * Shared with Login, so the contact number, flags and error code set here are the same fields
     * read by update_sms_contact.
     */
    public trueguideacademiclib sreg = Login.sreg;
    Button updatebtn;
    EditText mobedt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update__sms__contact);

        updatebtn = findViewById(R.id.updatebtn);
        mobedt = findViewById(R.id.mobedt);

        updatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.contact_no = mobedt.getText().toString();
                // Only a zero-length entry is rejected; a string of spaces has length above zero
                // and is sent as typed.
                if (sreg.glbObj.contact_no.length() == 0) {
                    Toast.makeText(sreg, "Please Insert Mobile No...", Toast.LENGTH_SHORT).show();
                    return;
                }
                sreg.log.async_on = true;
                // Resetting to 0 keeps a code left by an earlier call from being read as a
                // failure, since doInBackground treats only 0 as success.
                sreg.log.error_code = 0;
                new Async_update__sms_contact(Update_SMS_Contact.this).execute();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(Update_SMS_Contact.this, Setting_List.class);
        // These flags clear the current task, so pressing back from Setting_List does not return
        // to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    class Async_update__sms_contact extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        public Async_update__sms_contact(Update_SMS_Contact activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(9);
            try {
                sreg.update_sms_contact();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Specific codes are checked before the catch-all, so code 5 gives "Something went
            // wrong:5" while 101 gives the connection message.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection";
                return "Error";
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                return "Error";
            }
            // The success text is staged in the same toast fields as the errors, so both result
            // branches call handleError.
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Contact Details Updated Successfully...";
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared on the UI thread only after the dialog has been closed.
            sreg.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(Update_SMS_Contact.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                sreg.error.handleError(Update_SMS_Contact.this);
                sreg.log.dont_disconnect = true;
                Intent intent = new Intent(Update_SMS_Contact.this, Setting_List.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            String msg = "Please wait , Processing...";
            // The default text is used whenever busyMsg is empty.
            if (!sreg.log.busyMsg.isEmpty()) {
                msg = sreg.log.busyMsg;
            }
            if (progressDialog != null) {
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        }
    }
}
