/*
 * Lists the syllabus indexes covered for the current subject, each with its hours. After it gets
 * the shared library object from Login, onCreate warns when offline and starts a background task.
 * That task fetches the covered indexes and then their texts, checking the static error_code after
 * each fetch. On success the UI thread pairs each index text with its duration, in list order, to
 * build RecyclerView items. Back navigation returns to New_Faculty_Name_Sub in a cleared task.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

public class New_Subject_Index extends AppCompatActivity {
    int backpress=0;

    /**
     * Static, so it is set from Login.sreg only once, when the class loads; onCreate reads it
     * again on each creation.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    TextView tx;
    TextView txt1,noti,txt3,txt2;
    ImageView img;
    RecyclerView recyclerView;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg=Login.sreg;
        // restart1 calls System.exit, so sreg is never null when it is used below.
        if((sreg == null)||(Login.sreg==null)){
            restart1(0);
        }
        // Cleared on entry; restart1 and onBackPressed set it to true before leaving.
        trueguideacademiclib.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__subject__index);
        // Only warns; GetCoveredIndexes still runs when offline.
        WifiCheck();
        TextView subject = (TextView)findViewById(R.id.subject);
        subject.setText(sreg.glbObj.sub_name_cur);
        recyclerView = (RecyclerView) this.findViewById(R.id.newfaculty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Row add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        new GetCoveredIndexes().execute();

    }
    /**
     * Schedules SplashScreenNew through AlarmManager at the current time plus timer milliseconds,
     * then ends the process with status 2. Both flags make the splash screen start a fresh task.
     */
    public void restart1(int timer){
        trueguideacademiclib.log.dont_disconnect=true;
        Intent i = new Intent(this,SplashScreenNew.class);
// Start in a new task, clearing the existing activities
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alm = (AlarmManager)getSystemService(ALARM_SERVICE);
        alm.set(AlarmManager.RTC, System.currentTimeMillis() + timer, pi);
        System.exit(2);
    }

    class GetCoveredIndexes extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            // Priority 9 is lower than the default of 0, which keeps the UI thread ahead of this
            // work.
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException is only printed; what happens next depends only on error_code.
                sreg.get_covered_indexes_by_teacherid_and_subid();

            } catch (IOException e) {
                e.printStackTrace();

            }
            // Each failure path sets toastBox and toastMsg for handleError. Code 101 means the
            // server was unreachable, 2 means no covered indexes, and any other non-zero code gets
            // a generic database message.
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code==2){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="None of the indexes are covered!!";
                return  "Error";
            }
            else if(trueguideacademiclib.log.error_code!=0){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="Something wrong with db";
                return  "Error";
            }
            try {
                sreg.get_index_text_by_index_id();

            } catch (IOException e) {
                e.printStackTrace();

            }
            // After the second request, 101 means the server could not be reached; any other
            // non-zero code, or an index whose text did not come, stops with a database message.
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code!=0 || sreg.glbObj.covered_syllabus_index_text_lst.size()<sreg.glbObj.covered_syllabus_indx_lst.size()){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="Something wrong with db";
                return  "Error";
            }
            return "Success";
        }
        @Override
        protected void onPreExecute() {
            // Static show is called through the still-null field and its dialog is stored there
            // for onPostExecute to dismiss.
            progressDialog = progressDialog.show(New_Subject_Index.this, "ProgressDialog",
                    "loading.. ");
        }
        @Override
        protected void onPostExecute(String result) {
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Reset after each run regardless of result.
            sreg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(New_Subject_Index.this);
            }
            else if(result.equalsIgnoreCase("Success")){
                List<Data_Subject_Index> data = fill_with_data();
                Recycler_View_Subject_Index adapter = new Recycler_View_Subject_Index(data,getApplication());
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Builds one item per entry of covered_syllabus_indx_lst, taking the text and duration at the
     * same position. The size check in doInBackground ensures the text list is long enough. For
     * example, a duration of 3 becomes "Hours: 3".
     */
    public List<Data_Subject_Index> fill_with_data() {
        List<Data_Subject_Index> data = new ArrayList<>();
        for (int i = 0; i < sreg.glbObj.covered_syllabus_indx_lst.size(); i++) {
            Data_Subject_Index current = new Data_Subject_Index(sreg.glbObj.covered_syllabus_index_text_lst.get(i).toString(),"Hours: "+sreg.glbObj.covered_syllanus_index_duration.get(i).toString());

            data.add(current);
        }

        return data;
    }
    @Override
    public void onBackPressed() {
        // Set before leaving; the onPause that follows calls disconnect_connection.
        trueguideacademiclib.log.dont_disconnect=true;
        Intent i=new Intent(this,New_Faculty_Name_Sub.class);
        // Clears the task, so New_Faculty_Name_Sub becomes the only activity and this screen is
        // not kept behind it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Shows an information dialog when offline; its OK listener does nothing.
     */
    public void WifiCheck() {
        boolean checkonline = isOnline();

        System.out.println("is online--->" + checkonline);
        if (checkonline == false) {

            AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                    this);

            // Setting Dialog Title
            alertDialog2.setTitle("Information");

            // Setting Dialog Message
            alertDialog2
                    .setMessage("Internet Not Availaible,Please turn on your Data ");

            // Setting "OK" Button
            alertDialog2.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            alertDialog2.create().show();
        }

    }

    /**
     * True only when an active network is connected and available; otherwise it also shows a long
     * toast.
     */
    public boolean isOnline() {
        boolean check=false;
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            check=true;
        }
        else {
            Toast.makeText(getApplicationContext(),"No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return check;
    }

    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including the one that follows onBackPressed.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

}
