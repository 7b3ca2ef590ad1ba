/*
 * Shows the sub-topics under the selected syllabus index as a list. onCreate refreshes the shared
 * library handle from Login, restarts the app through restart1 if it is null, warns when offline
 * and starts get_subindex_for_index. That task calls get_all_subindexes_from_server and then
 * get_sub_index_details_from_index, checks log.error_code after each and stops at the first
 * nonzero code. On success fill_with_data pairs sub_index_lst with sub_topic_lst to fill the
 * RecyclerView; on error sreg.error.handleError takes over. Back always returns to
 * New_My_Syllabus_Index in a cleared task, where that screen fetches its data again.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_My_Syllabus_Subindex extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Set from Login.sreg at class load and refreshed in onCreate, because the background task and
     * fill_with_data read it through this field.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    TextView noti;
    TextView tx;
    View view;
    android.widget.ImageView img;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    int backpress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Re-read on each creation. A null handle makes restart1 exit the process before any
        // layout work.
        sreg = Login.sreg;
        if ((sreg == null) || (Login.sreg == null)) {
            restart1(0);
        }
        // Reset on arrival; restart1 and onBackPressed set it to true before leaving.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__my__syllabus__subindex);
        // Only warns; the fetch below still starts while offline.
        WifiCheck();
        recyclerView = (RecyclerView) findViewById(R.id.newlistexm);
        recyclerView.setLayoutManager(new LinearLayoutManager(New_My_Syllabus_Subindex.this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // Stays true while the task runs; onPostExecute sets it back to false whether the result
        // is Error or Success.
        trueguideacademiclib.log.async_on=true;
        new get_subindex_for_index().execute();
    }

    /**
     * Schedules the splash screen in a fresh task at now plus delay milliseconds through an RTC
     * alarm, then exits the process with status 2 so every static field starts over.
     */
    public void restart1(int delay) {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, SplashScreenNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
        System.exit(2);
    }


    /**
     * Has the View-taking signature that a layout android:onClick attribute requires; the shown
     * code never calls it.
     */
    public void callNotify(View view) {
        Intent inotify = new Intent(getApplicationContext(), Notification.class);
        startActivity(inotify);
    }

    /**
     * One row for each entry of sub_index_lst, labelled with sub_topic_lst at the same position,
     * so sub_topic_lst needs at least as many entries. For example, two sub-indexes with
     * sub-topics X and Y give rows X and Y.
     */
    public List<Data_My_Syllabus_Subindex> fill_with_data() {
        List<Data_My_Syllabus_Subindex> data1 = new ArrayList<>();
        System.out.println("subindex list======="+sreg.glbObj.sub_index_lst);
        System.out.println("subtopic list============" + sreg.glbObj.sub_topic_lst);
        for (int i = 0; i < sreg.glbObj.sub_index_lst.size(); i++) {
            data1.add(new Data_My_Syllabus_Subindex(sreg.glbObj.sub_topic_lst.get(i).toString()));
        }
        return data1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Always leaves for the index screen in a cleared task, with no condition, and never calls
     * super.
     */
    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect=true;
        Intent it=new Intent(getApplicationContext(),New_My_Syllabus_Index.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    /**
     * Adds a dismiss-only alert on top of the toast that isOnline shows when the device is
     * offline.
     */
    public void WifiCheck()

    {
        boolean is_online;
        is_online = isOnline();
        System.out.println("is online--->" + is_online);

        if (!is_online) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });


            AlertDialog alert11 = builder.create();
            alert11.show();
        }

    }

    /**
     * True only if an active network exists and is both connected and available; otherwise it
     * shows a long toast and returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();


        return false;
    }

    @Override
    protected void onPause() {

        System.out.println("Activity paused");

        // Runs on each pause, before the framework's own pause handling.
        trueguideacademiclib.log.disconnect_connection();

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    /**
     * Fetches the sub-indexes and their details in the background. The progress dialog shown in
     * onPreExecute is dismissed in onPostExecute if it is still showing.
     */
    class get_subindex_for_index extends AsyncTask<String, String, String> {
        private ProgressDialog progressdialog;


        @Override
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(New_My_Syllabus_Subindex.this, "processing", "loading.. ");


        }

        @Override
        protected void onPostExecute(String result) {
            if (progressdialog != null && progressdialog.isShowing())
                progressdialog.dismiss();
            trueguideacademiclib.log.async_on=false;
            // Only Error or Success is ever returned, so one of the two branches always runs.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_My_Syllabus_Subindex.this);
            }
            else if(result.equalsIgnoreCase("Success")) {
                List<Data_My_Syllabus_Subindex> data1 = fill_with_data();
                Recycler_View_My_Syllabus_Subindex adapter = new Recycler_View_My_Syllabus_Subindex(data1,getApplication());
                recyclerView.setAdapter(adapter);

            }
        }

        @Override
        protected String doInBackground(String... params) {
            // A positive niceness places the worker below the UI thread's default priority of 0.
            android.os.Process.setThreadPriority(9);
            // A caught IOException is printed only, so the checks below depend solely on
            // log.error_code.
            try {
                sreg.get_all_subindexes_from_server();
            } catch (IOException e) {
                e.printStackTrace();

            }
            // Code 101 and code 2 each get their own message and any other nonzero code a generic
            // one; all return Error with toastBox raised.
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code==2){
                // Code 2 is reset to 0 here before returning, so the next library call starts from
                // a clean code.
                trueguideacademiclib.log.error_code=0;
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="No Syllabus sub Index Found";
                return "Error";

            }
            else if(trueguideacademiclib.log.error_code!=0){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="Something Went Wrong";
                return "Error";
            }

            // Runs only when the sub-index fetch left error_code at 0; it supplies the
            // sub_topic_lst that fill_with_data labels rows with.
            try {
                sreg.get_sub_index_details_from_index();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // After this second call only code 101 sets a message. Any other nonzero code returns
            // Error and leaves toastBox and toastMsg as they were.
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code!=0){
                return "Error";
            }

            // Reads the list through the class name, the same static field that the outer activity
            // uses.
            System.out.println("subtopic list============" + New_My_Syllabus_Subindex.sreg.glbObj.sub_topic_lst);
            return "Success";

        }

    }



}
