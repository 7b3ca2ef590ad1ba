/*
 * Lets a student reply to the current notification. The button handler stamps the time and date
 * into the shared glbObj state, checks that the subject and message are not empty, and starts
 * AsyncTaskPreload. The task writes the reply with two SQL inserts through sreg.non_select, one
 * into notireptbl and one into tacademicnotificationtbl addressed to the teacher in niti_from_uid,
 * and stops at the first nonzero error_code. On success it reopens NotiReply on a cleared task.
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

import java.text.SimpleDateFormat;
import java.util.Date;

import belnenix.trueguideacademiclib;

public class AddReply extends AppCompatActivity {

    /**
     * Static, so it is read from Login.sreg once when the class is initialised, not again for each
     * activity.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    EditText edit_noti;
    EditText edit_sub;
    Button send_rep;
    /**
     * Copied from the text fields on each click and read later by the background task.
     */
    public String subj = "", msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reply);

        edit_noti                = (EditText) findViewById(R.id.edit_noti);
        edit_sub                 = (EditText) findViewById(R.id.edit_sub);
        send_rep = (Button) findViewById(R.id.send_rep);

        send_rep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // nepoch is the current time in milliseconds since the epoch, as a decimal string.
                // Both inserts use it together with notification_date, which is formatted as
                // yyyy-MM-dd in the device's default time zone.
                long epoch = new Date().getTime();
                sreg.glbObj.nepoch = "" + epoch;

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String formattedDate = df.format(new Date());
                sreg.glbObj.notification_date = formattedDate;

                subj = edit_sub.getText().toString();
                // The subject is checked before the message, so when both are empty only the
                // subject toast appears.
                if(subj.length() == 0)
                {
                    Toast.makeText(AddReply.this, "Please enter the subject", Toast.LENGTH_SHORT).show();
                    return;
                }
                msg = edit_noti.getText().toString();
                if(msg.length() == 0) {
                    Toast.makeText(AddReply.this, "Please enter the Notification", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each click that passes validation starts its own task; execute() runs such tasks
                // one after another on AsyncTask's shared serial executor.
                new AddReply.AsyncTaskPreload().execute();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first; NotiReply then opens as the only activity in a new
        // task.
        super.onBackPressed();
        Intent i = new Intent(this, NotiReply.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }


    class AsyncTaskPreload extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {

            // On Android's scale a larger number means lower priority, so 9 runs below the default
            // of 0.
            android.os.Process.setThreadPriority(9);
            // quotes in user text are doubled so they stay inside the SQL literals
            String msgText = msg.replace("'", "''");
            String subjText = subj.replace("'", "''");
            // String.valueOf turns a null name into the text "null" instead of throwing.
            String nameText = String.valueOf(sreg.glbObj.student_name).replace("'", "''");

            String query = "insert into trueguide.notireptbl(studid,usrid,studname,parentname,nid,classid,secdesc,batchid,reprole,reprolename,reproleid,epoch,ndate,reply,repsub,instid) " +
                    "values('" + sreg.glbObj.student_id + "','" + sreg.glbObj.userid + "','" + nameText + "','NA','" + sreg.glbObj.notiid_cur + "','" + sreg.glbObj.classid + "','" + sreg.glbObj.sec_id + "','" + sreg.glbObj.active_batchid + "'," +
                    "'Student','" + nameText + "','" + sreg.glbObj.userid + "','" + sreg.glbObj.nepoch + "','" + sreg.glbObj.notification_date + "','" + msgText + "','" + subjText + "','" + sreg.glbObj.inst_id + "')";

            // The second insert depends on the first: if the reply row fails, the notification row
            // is never written. If the first succeeds and the second fails, the result is still
            // Error, with the reply row already stored.
            sreg.non_select(query);

            if(sreg.log.error_code!=0)
            {
                return "Error";
            }

            query = "insert into trueguide.tacademicnotificationtbl(ntype,nfromuid,nfrom,info,ndate,instid,classid,secdesc,epoch,ntorole,ntouid,batchid,ctype,status,type,nfromname,repnotiid) values('" + subjText + "','" + sreg.glbObj.userid + "','student','" + msgText + "','" + sreg.glbObj.notification_date + "','" + sreg.glbObj.inst_id + "','" + sreg.glbObj.classid + "','" + sreg.glbObj.sec_id + "','" + sreg.glbObj.nepoch + "','teacher','" + sreg.glbObj.niti_from_uid + "','" + sreg.glbObj.active_batchid + "','" + sreg.glbObj.ctype_cur + "','1','" + sreg.glbObj.notitype_cur + "','" + nameText + "','" + sreg.glbObj.notiid_cur + "')";

            sreg.non_select(query);

            if(sreg.log.error_code!=0)
            {
                return "Error";
            }
            return "Success";
        }


        @Override
        protected void onPostExecute(String s) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            // async_on is cleared whether or not the inserts succeeded.
            sreg.log.async_on = false;

            // Error and Success are matched ignoring case, and doInBackground returns nothing
            // else.
            if(s.equalsIgnoreCase("Error"))
            {
                Toast.makeText(sreg, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            if(s.equalsIgnoreCase("Success"))
            {
                Intent i = new Intent(AddReply.this, NotiReply.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

        }

        @Override
        protected void onPreExecute() {
            // Opens on the UI thread before doInBackground runs and is dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(AddReply.this,
                    "Take Attendance", "loading.. ");
        }
    }
}
