/*
 * Shows the description and file name of the current home-work from sreg.glbObj. When the screen
 * opens, it asks the server for the file names this student has submitted for that home-work and
 * lists them in piclst. Async_get_pics runs the query and reduces the result to NODATA, Error or
 * Success. onPostExecute then shows a toast or fills the list. The shared log's async_on and
 * dont_disconnect flags are raised before the task and cleared when it ends. Pausing disconnects,
 * and back returns to NewViewHomeWork.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * The home-work picked in NewViewHomeWork: its text and file, and the pictures this student has
 * submitted for it.
 */
public class NewViewHWPics extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    ListView piclst;
    /**
     * Set only on success, on the worker thread, and read in onPostExecute; it stays null in every
     * other case.
     */
    List fname_lst = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newviewhwpics);
        getSupportActionBar().setTitle("Home-Work");
        ((TextView) findViewById(R.id.hwdesc)).setText(sreg.glbObj.hw_desc + "\nFILE: " + sreg.glbObj.hw_fname);
        piclst = (ListView) findViewById(R.id.piclst);

        // Cleared first so a code left by an earlier request cannot turn this load into an error.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect = true;
        new Async_get_pics().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent i = new Intent(this, NewViewHomeWork.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        // Runs on every pause, including the one caused by leaving through back.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    class Async_get_pics extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(NewViewHWPics.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... args) {
            // Lowers this worker thread's priority; a niceness of 9 is below the default of 0.
            android.os.Process.setThreadPriority(9);
            // fname is the column asked for; hwid_cur and student_id are equality filters, so only
            // this student's files for this home-work come back.
            String tlv = "tstudhwtbl.1_fname#?&tstudhwtbl.1_hwid_?#='" + sreg.glbObj.hwid_cur + "'&tstudhwtbl.2_studid_?$#='" + sreg.glbObj.student_id + "'&__o__shwid";
            try {
                sreg.log.performFulloperation(600, tlv.length(), tlv);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 2: no data
            if (sreg.log.error_code == 2) {
                return "NODATA";
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            // One file name per submitted picture, read with the same column key used in the
            // query.
            fname_lst = sreg.log.GetValuesFromTbl("tstudhwtbl.1_fname");
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(sreg, "No Pic Submitted", Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(NewViewHWPics.this, "ErrorCode:" + sreg.log.error_code, Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("Success")) {
                // The list is copied into an ArrayList for the adapter; each row shows the name's
                // toString.
                piclst.setAdapter(new ArrayAdapter<Object>(NewViewHWPics.this, android.R.layout.simple_list_item_1, new ArrayList<Object>(fname_lst)));
            }
        }
    }
}
