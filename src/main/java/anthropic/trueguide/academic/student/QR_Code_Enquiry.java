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

        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect = true;
        new Async_get_inst_details().execute();
    }

    private static String sqlEscape(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public void onBackPressed() {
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
            sreg.glbObj.tlvStr2 = "select instname from trueguide.pinsttbl where instid='" + sqlEscape(sreg.glbObj.reg_instid) + "'";
            sreg.get_generic_ex("");
            if (sreg.log.error_code == 101) {
                return "NONET";
            }
            if (sreg.log.error_code != 0) {
                return "NODATA";
            }
            sreg.glbObj.reg_instname = sreg.glbObj.genMap.get("1").get(0).toString();
            sreg.glbObj.tlvStr2 = "select classname,tbatchtbl.year from trueguide.tinstclasstbl,trueguide.pclasstbl,trueguide.tbatchtbl where tinstclasstbl.instid='" + sqlEscape(sreg.glbObj.reg_instid) + "'" +
                    " and tinstclasstbl.classid=pclasstbl.classid and tbatchtbl.status='2' and tinstclasstbl.batchid=tbatchtbl.batchid and tinstclasstbl.ctype='0'";
            sreg.get_generic_ex("");
            if (sreg.log.error_code == 101) {
                return "NONET";
            }
            if (sreg.log.error_code == 0) {
                classname_lst = sreg.glbObj.genMap.get("1");
                batchname_lst = sreg.glbObj.genMap.get("2");
            }
            return "SUCCESS";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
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
                for (int i = 0; classname_lst != null && i < classname_lst.size(); i++) {
                    classes.add(classname_lst.get(i).toString() + " (" + batchname_lst.get(i).toString() + ")");
                }
                clslst.setAdapter(new ArrayAdapter<String>(QR_Code_Enquiry.this, android.R.layout.simple_list_item_1, classes));
            }
        }
    }
}
