/*
 * Looks up the institution whose id is in sreg.glbObj.reg_instid and lists its classes in open
 * batches, each with its batch year. onCreate resets the library's error code and marks an async
 * call as running before starting Async_get_inst_details, whose onPostExecute clears those flags.
 * doInBackground runs a chain of queries through sreg.log and reports NONET, NODATA or SUCCESS,
 * and onPostExecute turns that result into a toast or fills in the name and class list.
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
 * Opened by an "Enquiry-<institute id>" QR code: shows that institution's name and the classes it
 * admits for the open batch.
 */
public class QR_Code_Enquiry extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    TextView instname;
    ListView clslst;
    List classname_lst = null, batchname_lst = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_enquiry);
        instname = (TextView) findViewById(R.id.instname);
        clslst = (ListView) findViewById(R.id.clslst);

        // These flags stay set for the whole background task and are cleared in onPostExecute.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect = true;
        new Async_get_inst_details().execute();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; Login is then started as the root of a fresh task.
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent i = new Intent(this, Login.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    class Async_get_inst_details extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(QR_Code_Enquiry.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);
            String instid = sreg.glbObj.reg_instid;
            // Only an all-digit id is put into the queries below; null or anything else ends at
            // once with NODATA, which is shown as institution not found.
            if (instid == null || !instid.matches("\\d+")) {
                return "NODATA";
            }
            try {
                String tlv = "pinsttbl.1_instname#?&pinsttbl.1_instid_?#='" + instid + "'";
                sreg.log.performFulloperation(600, tlv.length(), tlv);
                // Error code 101 is treated as no network; any other non-zero code means the
                // institution was not found.
                if (sreg.log.error_code == 101) {
                    return "NONET";
                }
                if (sreg.log.error_code != 0) {
                    return "NODATA";
                }
                sreg.glbObj.reg_instname = sreg.log.GetValuesFromTbl("pinsttbl.1_instname").get(0).toString();
                // Its classes of the open batches (status 2), each with its name and the batch year.
                tlv = "tbatchtbl.1_batchid#?&tbatchtbl.2_year#?&tbatchtbl.1_status_?#='2'";
                sreg.log.performFulloperation(600, tlv.length(), tlv);
                // open_batchid_lst and open_year_lst are parallel, so the index of a batch id also
                // locates its year.
                List open_batchid_lst = sreg.log.GetValuesFromTbl("tbatchtbl.1_batchid"), open_year_lst = sreg.log.GetValuesFromTbl("tbatchtbl.2_year");
                tlv = "tinstclasstbl.1_classid#?&tinstclasstbl.2_batchid#?&tinstclasstbl.1_instid_?#='" + instid + "'&tinstclasstbl.2_ctype_?$#='0'";
                sreg.log.performFulloperation(600, tlv.length(), tlv);
                if (sreg.log.error_code == 101) {
                    return "NONET";
                }
                // A failed class query or a missing batch list still counts as SUCCESS:
                // classname_lst stays null, and the institution name is shown with an empty list.
                if (sreg.log.error_code != 0 || open_batchid_lst == null) {
                    return "SUCCESS";
                }
                List classid_lst = sreg.log.GetValuesFromTbl("tinstclasstbl.1_classid"), batchid_lst = sreg.log.GetValuesFromTbl("tinstclasstbl.2_batchid");
                classname_lst = new ArrayList();
                batchname_lst = new ArrayList();
                for (int i = 0; i < classid_lst.size(); i++) {
                    // Keeps only classes whose batch is open; with open batch ids [3, 5], for
                    // example, a class in batch 5 gets b = 1 and the year at index 1.
                    int b = open_batchid_lst.indexOf(batchid_lst.get(i));
                    if (b < 0) {
                        continue;
                    }
                    tlv = "pclasstbl.1_classname#?&pclasstbl.1_classid_?#='" + classid_lst.get(i) + "'";
                    sreg.log.performFulloperation(600, tlv.length(), tlv);
                    // A class whose name lookup fails is left out of both lists, which keeps
                    // classname_lst and batchname_lst the same length for onPostExecute.
                    if (sreg.log.error_code == 0) {
                        classname_lst.add(sreg.log.GetValuesFromTbl("pclasstbl.1_classname").get(0));
                        batchname_lst.add(open_year_lst.get(b));
                    }
                }
            } catch (IOException e) {
                return "NONET";
            }
            return "SUCCESS";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The flags are cleared for every result, before any toast or list is shown.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("NONET")) {
                Toast.makeText(QR_Code_Enquiry.this, "Please check ur internet", Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(QR_Code_Enquiry.this, "Institution not found", Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("SUCCESS")) {
                instname.setText(sreg.glbObj.reg_instname);
                List<String> classes = new ArrayList<String>();
                // The null check covers the SUCCESS path on which the class query did not succeed.
                for (int i = 0; classname_lst != null && i < classname_lst.size(); i++) {
                    classes.add(classname_lst.get(i).toString() + " (" + batchname_lst.get(i).toString() + ")");
                }
                clslst.setAdapter(new ArrayAdapter<String>(QR_Code_Enquiry.this, android.R.layout.simple_list_item_1, classes));
            }
        }
    }
}
