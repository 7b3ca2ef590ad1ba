/*
 * Loads the student's admission record count on a background task and labels one button either to
 * fill in the admission form or to view and update it. onCreate disables the button first. It then
 * copies the student's user, student, class and section ids into the control-panel fields of the
 * shared sreg.glbObj and starts Async_get_count. onPostExecute reads stud_info_count, sets the
 * texts and only then enables the button. Before each move to another screen the library log's
 * dont_disconnect flag is set to true, and onPause calls disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.IOException;

import belnenix.trueguideacademiclib;

/**
 * Start of the admission job: says whether the admission details were already sent and opens
 * New_Admission_Form, which inserts them the first time and updates them afterwards.
 */
public class Admission_Welcome extends AppCompatActivity {
    /**
     * Taken from Login.sreg when the class loads; onCreate reads Login.sreg again so each new
     * instance of this screen uses the current handle.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    TextView status;
    Button admform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admission_welcome);
        status = (TextView) findViewById(R.id.status);
        admform = (Button) findViewById(R.id.admform);
        // Stays disabled until the count arrives, so a tap cannot open the form while the label
        // does not yet say which case applies.
        admform.setEnabled(false);
        admform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueguideacademiclib.log.dont_disconnect = true;
                Intent intent = new Intent(Admission_Welcome.this, New_Admission_Form.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so the form becomes
                // the only activity and this screen is not kept behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // the admission requests address the logged-in student through these fields
        sreg.glbObj.ctrl_userid = sreg.glbObj.userid;
        sreg.glbObj.studid_ctrlpnl = sreg.glbObj.student_id;
        sreg.glbObj.classid_ctrlpnl = sreg.glbObj.classid;
        sreg.glbObj.secdesc_ctrlpnl = sreg.glbObj.sec_id;
        new Async_get_count().execute();
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    class Async_get_count extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Admission_Welcome.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            // On Android's scale a lower number is a higher priority; 9 is one step more
            // favourable than THREAD_PRIORITY_BACKGROUND (10), the same value
            // CreateSyllabusSubIndex builds from named constants.
            android.os.Process.setThreadPriority(9);
            try {
                sreg.get_admission_detail_inserted_count();
            } catch (IOException e) {
                // The exception is only printed; the outcome is decided by error_code alone.
                e.printStackTrace();
            }
            // Code 101 gets the connection message and any other non-zero code a generic one; both
            // set toastBox and toastMsg and return "Error", which onPostExecute passes to
            // sreg.error.handleError.
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            } else if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something Went Wrong";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // async_on is cleared before either outcome is handled.
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(Admission_Welcome.this);
                return;
            }
            // stud_info_count is a string, and Integer.parseInt throws NumberFormatException on an
            // empty or non-numeric value. A count of 0 asks the student to fill the form; any
            // other count, e.g. "1", offers view and update.
            if (Integer.parseInt(sreg.glbObj.stud_info_count) == 0) {
                status.setText("Please fill in your admission details.");
                admform.setText("Fill Admission Form");
            } else {
                status.setText("Your admission details have been submitted. You can view and update them.");
                admform.setText("View / Update Admission Form");
            }
            admform.setEnabled(true);
        }
    }
}
