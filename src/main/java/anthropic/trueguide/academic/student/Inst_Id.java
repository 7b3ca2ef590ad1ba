/*
 * Asks the user for an institute ID and resolves it on the server to a list of host addresses,
 * then routes the app based on the result. A button click validates the input, sets connection
 * flags and starts AsyncGetIPbyInstid. Its background step, insert_ip_by_instid, returns a status
 * string, and onPostExecute maps that string to a toast or a screen change. On the first
 * successful lookup with file operations enabled, it replaces TrueGuideLibrary.Hostnames,
 * reconnects, re-checks the stored mobile number and password against the new server, and saves
 * them. Then it restarts from the splash screen.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import trueguidelibrary.TrueGuideLibrary;

import belnenix.trueguideacademiclib;

public class Inst_Id extends AppCompatActivity {
    EditText ed;
    Button btn;
    public String instid;
    /**
     * Taken from SplashScreenNew.sreg when the class loads; it holds the connection, the query
     * text and the results used below.
     */
    public static trueguideacademiclib sreg = SplashScreenNew.sreg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inst__id);

        trueguideacademiclib.log.dont_disconnect=false;
        trueguideacademiclib.log.async_on=false;

        // Passes this activity to the library as its context before any request is made.
        trueguideacademiclib.setContext(this);

        btn = (Button)findViewById(R.id.submit);
        ed = (EditText) findViewById(R.id.instedt);


        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Whitespace is trimmed, so input made only of spaces counts as empty and shows
                // the toast instead of starting a request.
                String s1 = ed.getText().toString().trim();
                if (s1.length() == 0){
                    Toast.makeText(Inst_Id.this, "Please enter Institute-ID as given by class teacher/ in message", Toast.LENGTH_LONG).show();
                    return;
                }
                instid= s1;
                // The error code is reset before the request, so the branches in
                // insert_ip_by_instid see only this request's result.
                sreg.log.error_code = 0;
                sreg.log.dont_disconnect=true;
                sreg.log.async_on=true;

                new AsyncGetIPbyInstid().execute();

            }
        });


    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void restart1(int totalmillisecs)
    {
        Intent i = new Intent(this, SplashScreenNew.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(),
                0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + totalmillisecs, pi);
        System.exit(2);
    }

    // Doubles single quotes so a value can be embedded in an SQL string literal
    private static String sql_escape(String value)
    {
        // A null value stays null, and string concatenation then writes it as the text null. For
        // example, O'Neil becomes O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Runs on the background thread and returns a status code. NODATA means error code 2;
     * ServerErr means any other nonzero code. LEAVE means the address field is None or NA. LOGIN
     * and Error come from the credential re-check, and RESTART means addresses were applied. An
     * empty string means addresses were already fetched or file operations are off.
     */
    public String insert_ip_by_instid(String instId)
    {
        trueguideacademiclib.log.error_code = 0;
        // The query text is placed in tlvStr2 before get_generic_ex runs. Its rows are then read
        // from genMap, which is keyed by column position as a string, so column "1" is ip1.
        sreg.glbObj.tlvStr2="select ip1 from trueguide.pinsttbl where instid='"+ sql_escape(instId)+"' and status='1'";

        sreg.get_generic_ex("");

        if (  sreg.log.error_code == 2)
        {
            return "NODATA";

        }
        if (sreg.log.error_code != 0)
        {
            return "ServerErr";
        }
        String ipList="";
        // Only the first row of the result is used.
        ipList=sreg.glbObj.genMap.get("1").get(0).toString();
        String[] HostnamesTmp;
        // The current host list is kept so it can be put back if the re-login finds no matching
        // user.
        HostnamesTmp = TrueGuideLibrary.Hostnames;
        if (ipList.equalsIgnoreCase("None") || ipList.equalsIgnoreCase("NA"))
        {
            delete_conf();
            return "LEAVE";
        }

        if (sreg.log.ips_fetched == false && TrueGuideLibrary.fileOp)
        {
            String[] tmp;
            // The order of the returned addresses is reversed for two or three entries: "a,b"
            // becomes "b,a" and "a,b,c" becomes "c,b,a". Any other count keeps the server's order.
            tmp=ipList.split(",");
            // Reverse the order of the returned addresses
            if (tmp.length == 2){
                ipList=tmp[1]+","+tmp[0];

            }
            else if(tmp.length == 3){
                ipList=tmp[2]+","+tmp[1]+","+tmp[0];

            }

            tmp=ipList.split(",");
            TrueGuideLibrary.Hostnames=tmp;


            // Both flags are cleared before disconnecting and set again after connect. redirection
            // is true only during the disconnect.
            sreg.log.async_on=false;
            sreg.log.dont_disconnect=false;
            sreg.log.redirection=true;
            sreg.log.disconnect_connection();

            sreg.log.redirection=false;
            sreg.log.error_code = 0;
            sreg.log.connect();


            sreg.log.async_on=true;
            sreg.log.dont_disconnect=true;
            sreg.log.error_code = 0;

            // The stored mobile number and password are checked again, now against the newly
            // selected hosts.
            String tmpTlvStrG="select usrid,status,usrname from trueguide.tusertbl where mobno='"+sql_escape(sreg.glbObj.mobno)+"' and password='"+sql_escape(sreg.glbObj.cnfrmpass)+"'";
            sreg.glbObj.tlvStr2=tmpTlvStrG;
            sreg.get_generic_ex("");


            // Error code 2 here means no matching user. The config is cleared, the earlier host
            // list is restored, and the user is sent to login.
            if (sreg.log.error_code == 2)
            {     delete_conf();
                TrueGuideLibrary.Hostnames = HostnamesTmp;
                return "LOGIN";
            }

            // For code 101 a toast message is queued and Error is returned; onPostExecute has no
            // branch for Error.
            if (sreg.log.error_code == 101)
            {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable to reach server, please check internet connection.";
                return "Error";
            }
            else if (sreg.log.error_code == 0)
            {
                String usrid=sreg.glbObj.genMap.get("1").get(0).toString();
                String status=sreg.glbObj.genMap.get("2").get(0).toString();
                String usrname=sreg.glbObj.genMap.get("3").get(0).toString();

                if (TrueGuideLibrary.fileOp)
                {
                    // The credentials and the first host are saved only when file operations are
                    // enabled.
                    SharedPreferenceUtils.save_val("SU", sreg.glbObj.mobno, this);
                    SharedPreferenceUtils.save_val("SP", sreg.glbObj.cnfrmpass, this);
                    SharedPreferenceUtils.save_val("SIP", TrueGuideLibrary.Hostnames[0], this);
                }
            }

            // onPostExecute acts on RESTART only while this is true; doInBackground clears it
            // before each lookup.
            sreg.glbObj.restart = true;

            return "RESTART";

        }

        return "";
    }


    /**
     * Does nothing unless file operations are enabled. Otherwise it points the library at the
     * app's config file under external storage, deletes that file, empties the in-memory config
     * map, and blanks the three saved values.
     */
    public void delete_conf()
    {
        if(TrueGuideLibrary.fileOp)
        {
            File externalbase = SharedPreferenceUtils.getexternalbase(this);

            TrueGuideLibrary.configFileName = externalbase.getAbsolutePath() + "/TrueGuide/Databases/StudentApp/config.txt";
            TrueGuideLibrary.deleteConfig();
            TrueGuideLibrary.configMap.clear();


            SharedPreferenceUtils.save_val("SU", "", getApplicationContext());
            SharedPreferenceUtils.save_val("SP", "", getApplicationContext());
            SharedPreferenceUtils.save_val("SIP", "",getApplicationContext());
        }
    }

    class AsyncGetIPbyInstid extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args) {

            // Slightly above background priority
            android.os.Process.setThreadPriority(9);


            // Cleared here, so a restart flag left over from an earlier lookup cannot trigger the
            // RESTART branch.
            sreg.glbObj.restart=false;
            String ps=insert_ip_by_instid(instid);
            return ps;

        }

        @Override
        protected void onPostExecute(String ps) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


            // Each status maps to one action; the empty string and Error match no branch, so only
            // the progress dialog closes.
            if(ps.equalsIgnoreCase("NODATA"))
            {
                delete_conf();
                Toast.makeText(Inst_Id.this, "Please enter institute-ID given by class teacher/ mentioned in SMS", Toast.LENGTH_LONG).show();
            }else if(ps.equalsIgnoreCase("LEAVE"))
            {
                Toast.makeText(Inst_Id.this, "Sorry, you are not the user.", Toast.LENGTH_LONG).show();
                delete_conf();
            }else if(ps.equalsIgnoreCase("RESTART") && sreg.glbObj.restart)
            {
                // The connection is released before the splash screen starts in a cleared task.
                sreg.log.async_on=false;
                sreg.log.dont_disconnect=false;
                sreg.log.disconnect_connection();
                Intent intent = new Intent(Inst_Id.this, SplashScreenNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            else if(ps.equalsIgnoreCase("LOGIN"))
            {
                Intent intent = new Intent(Inst_Id.this, Login.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }else if(ps.equalsIgnoreCase("ServerErr"))
            {
                // The message names the first host in the list, which is the one reported
                // unreachable.
                Toast.makeText(Inst_Id.this, "Unable to reach server,"+ TrueGuideLibrary.Hostnames[0] ,
                        Toast.LENGTH_SHORT).show();
            }


        }


        @Override
        protected void onPreExecute() {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The dialog is created on the UI thread before doInBackground starts and is closed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(Inst_Id.this,
                    "ProgressDialog", "Please wait .. ");
        }
    }
}
