/*
 * Collects a recipient and a complaint text, checks that both are filled, and passes them to the
 * shared library object through glbObj before an AsyncTask files the complaint. The task first
 * looks up the user's name and inserts the complaint only if that left error_code at 0. It then
 * turns the final code into a result string. onPostExecute either passes the error to sreg.error
 * or opens List_Of_Complaints in a cleared task. dont_disconnect is set false on entry and true
 * just before each screen change, and onPause calls disconnect_connection every time the activity
 * pauses.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import belnenix.trueguideacademiclib;

/**
 * Raises a complaint in the category picked in List_Of_Comp_Category, signed with the user's name.
 */
public class Raise_Complaint extends AppCompatActivity {

    /**
     * Set from Login.sreg when the activity object is built and read again in onCreate, so it
     * follows whatever instance Login holds at that point.
     */
    public trueguideacademiclib sreg = Login.sreg;
    EditText compto, complaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sreg = Login.sreg;
        sreg.log.dont_disconnect = false;
        setContentView(R.layout.activity_raise_complaint);
        ((TextView) findViewById(R.id.category)).setText("Category: " + sreg.glbObj.category_cur);
        compto = (EditText) findViewById(R.id.compto);
        complaint = (EditText) findViewById(R.id.complaint);
        Button submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background task gets no parameters, so the entered values reach it only
                // through these shared glbObj fields.
                sreg.glbObj.comp_to = compto.getText().toString().trim();
                sreg.glbObj.comp = complaint.getText().toString().trim();
                // Both values are trimmed first, so input made only of spaces counts as empty and
                // no task starts.
                if (sreg.glbObj.comp_to.isEmpty() || sreg.glbObj.comp.isEmpty()) {
                    Toast.makeText(Raise_Complaint.this, "Please Enter To Whom And The Complaint", Toast.LENGTH_SHORT).show();
                    return;
                }
                sreg.log.async_on = true;
                // Cleared so that a code left by an earlier library call is not read as this
                // task's failure.
                sreg.log.error_code = 0;
                new Async_insert_complaint().execute();
            }
        });
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        sreg.log.dont_disconnect = true;
        Intent i = new Intent(this, List_Of_Comp_Category.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    class Async_insert_complaint extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Raise_Complaint.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... strings) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives 9, the same priority the other tasks
            // pass directly.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                // the complaint carries the sender's name
                sreg.get_username();
                if (sreg.log.error_code == 0) {
                    sreg.insert_complaint();
                }
            } catch (IOException e) {
                e.printStackTrace();
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong";
                return "Error";
            }
            // Code 101 gets the no-connection message. Any other nonzero code, from get_username
            // or from insert_complaint, gets the generic message with the code appended.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection:" + sreg.log.error_code;
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            // async_on is cleared on both paths before the result is checked. The error branch
            // relies on the toastBox and toastMsg values set in doInBackground.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(Raise_Complaint.this);
            } else {
                Toast.makeText(Raise_Complaint.this, "Complaint Raised", Toast.LENGTH_SHORT).show();
                sreg.log.dont_disconnect = true;
                Intent i = new Intent(Raise_Complaint.this, List_Of_Complaints.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }
    }
}
