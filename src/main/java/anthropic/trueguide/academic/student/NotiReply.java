/*
 * Lists the current student's replies to the notification in glbObj.notiid_cur and lets the
 * student add a reply or open one. Async_get_replies fetches five parallel columns for that
 * notification and userid in epoch order. Its onPostExecute rebuilds aList and sets a
 * SimpleAdapter on replst. Tapping a row reads nrid_lst and reprole_lst at that position into
 * glbObj.rep_nrid_cur and rep_role before UploadRepDocs opens. Each move to another screen raises
 * log.dont_disconnect and starts the target in a cleared task.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * The student's replies to the current notification. Add Reply opens AddReply; tapping a reply
 * opens UploadRepDocs for that reply's documents.
 */
public class NotiReply extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    ListView replst;
    /**
     * Parallel lists from the reply query. Index i matches row i of aList, and the lists stay null
     * until a Success result.
     */
    List nrid_lst = null, repsub_lst = null, reply_lst = null, ndate_lst = null, reprole_lst = null;
    /**
     * Backing rows for replst. It is cleared on every load result, so a failed or empty load shows
     * no rows.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notireply);
        getSupportActionBar().setTitle("Replies");
        replst = (ListView) findViewById(R.id.replst);
        Button addrep = (Button) findViewById(R.id.addrep);

        addrep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised before AddReply is started in a cleared task.
                sreg.log.dont_disconnect = true;
                Intent i = new Intent(NotiReply.this, AddReply.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        replst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for these lists because rows are added to aList one per
                // nrid_lst entry, in order.
                sreg.glbObj.rep_nrid_cur = nrid_lst.get(position).toString();
                sreg.glbObj.rep_role = reprole_lst.get(position).toString();
                sreg.log.dont_disconnect = true;
                Intent i = new Intent(NotiReply.this, UploadRepDocs.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        // Resets the shared status and raises both flags; the task's onPostExecute lowers them.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect = true;
        new Async_get_replies().execute();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, then Notification is started in a fresh
        // task.
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent i = new Intent(this, Notification.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    class Async_get_replies extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(NotiReply.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);
            // Filtered by notiid_cur and this userid, and ordered by epoch.
            String tlv = "notireptbl.1_nrid#?&notireptbl.2_repsub#?&notireptbl.3_reply#?&notireptbl.4_ndate#?&notireptbl.5_reprole#?&notireptbl.1_nid_?#='" + sreg.glbObj.notiid_cur + "'&notireptbl.2_usrid_?$#='" + sreg.glbObj.userid + "'&__o__epoch";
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
            nrid_lst = sreg.log.GetValuesFromTbl("notireptbl.1_nrid");
            repsub_lst = sreg.log.GetValuesFromTbl("notireptbl.2_repsub");
            reply_lst = sreg.log.GetValuesFromTbl("notireptbl.3_reply");
            ndate_lst = sreg.log.GetValuesFromTbl("notireptbl.4_ndate");
            reprole_lst = sreg.log.GetValuesFromTbl("notireptbl.5_reprole");
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            // Cleared before the status is checked, so NODATA and Error both end with an empty
            // list; an adapter is set on every outcome.
            aList.clear();
            if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(sreg, "No Replies Found", Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(NotiReply.this, "ErrorCode:" + sreg.log.error_code, Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("Success")) {
                for (int i = 0; i < nrid_lst.size(); i++) {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    // Row text is "Subject: " plus the subject, a blank line, the reply in double
                    // quotes, a blank line, "Date: " plus the date, then the tap hint on its own
                    // line.
                    hm.put("first", "Subject: " + repsub_lst.get(i).toString() + "\n\n\"" + reply_lst.get(i).toString() + "\"\n\nDate: " + ndate_lst.get(i).toString() + "\nCLICK TO UPLOAD DOCS");
                    aList.add(hm);
                }
            }
            String[] from = {"first"};
            int[] to = {R.id.first_noti};
            // Maps the single "first" key to the first_noti view in latest_notification_layout.
            replst.setAdapter(new SimpleAdapter(getBaseContext(), aList, R.layout.latest_notification_layout, from, to));
        }
    }
}
