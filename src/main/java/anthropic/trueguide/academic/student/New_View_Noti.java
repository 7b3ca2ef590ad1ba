/*
 * Loads this student's notifications in Async_get_notifications and shows each one as its subject
 * and text in a RecyclerView. onCreate raises the shared log flags and starts the task.
 * doInBackground sends one request built from inst_id, userid, classid and sec_id, and stores the
 * ntype and info columns in two parallel lists. onPostExecute lowers the flags and either shows a
 * toast for the outcome or builds Data_View_Noti rows for Recycler_View_view_Noti.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * Opened from a notification category of New_Notification: lists the notifications sent to this
 * student, newest first, as subject and text.
 */
public class New_View_Noti extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    RecyclerView rv;
    /**
     * Parallel result lists filled on the background thread and read only after onPostExecute
     * receives Success.
     */
    List ntype_lst = null, info_lst = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read again from Login on every create, because the static field's initializer runs only
        // once, when the class loads.
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_view_noti);
        getSupportActionBar().setTitle("Notifications");
        rv = (RecyclerView) findViewById(R.id.newnoti);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Resets the shared status and raises both flags; onPostExecute lowers the flags when the
        // task finishes.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect = true;
        new Async_get_notifications().execute();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and New_Notification is then started in a
        // fresh task.
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(this, New_Notification.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    class Async_get_notifications extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Noti.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... args) {
            // Priority 9 is the same value the timetable screens get from BACKGROUND plus
            // MORE_FAVORABLE.
            android.os.Process.setThreadPriority(9);
            // The request uses inst_id, userid, classid and sec_id to pick the notifications that
            // reach this student.
            String tlv = "tacademicnotificationtbl.1_ntype#?&tacademicnotificationtbl.2_info#?&tacademicnotificationtbl.1_instid_?#='" + sreg.glbObj.inst_id + "'&tacademicnotificationtbl.2_((ntorole_?$#='allinststud'&tacademicnotificationtbl.3_ntouid_?$#='-1')&tacademicnotificationtbl.4_(ntorole_?+#='student'&tacademicnotificationtbl.5_ntouid_?$#='" + sreg.glbObj.userid + "')&tacademicnotificationtbl.6_(ntorole_?+#='allstudent'&tacademicnotificationtbl.7_ntouid_?$#='-1'&tacademicnotificationtbl.8_classid_?$#='" + sreg.glbObj.classid + "'&tacademicnotificationtbl.9_secdesc_?$#='" + sreg.glbObj.sec_id + "'))&__o__epoch desc";
            try {
                sreg.log.performFulloperation(600, tlv.length(), tlv);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 2: no data
            if (sreg.log.error_code == 2) {
                return "NODATA";
            }
            // Any other nonzero code becomes "Error", and its number is shown in the toast.
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            ntype_lst = sreg.log.GetValuesFromTbl("tacademicnotificationtbl.1_ntype");
            info_lst = sreg.log.GetValuesFromTbl("tacademicnotificationtbl.2_info");
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            // On NODATA or Error no adapter is set, so the list stays empty.
            if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(sreg, "No Notifications Found", Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(New_View_Noti.this, "ErrorCode:" + sreg.log.error_code, Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("Success")) {
                List<Data_View_Noti> data = new ArrayList<>();
                for (int i = 0; i < ntype_lst.size(); i++) {
                    // Each row is the subject, a newline, then the text, with every "--apos--"
                    // turned back into an apostrophe, e.g. "it--apos--s" shows as "it's". info_lst
                    // is read at the same index, so it must be at least as long as ntype_lst.
                    data.add(new Data_View_Noti(ntype_lst.get(i).toString().replace("--apos--", "'") + "\n" + info_lst.get(i).toString().replace("--apos--", "'"), R.drawable.noti));
                }
                rv.setAdapter(new Recycler_View_view_Noti(data, getApplication()));
            }
        }
    }
}
