/*
 * Shows the sub-topics covered under the syllabus index the user picked, for the current subject.
 * onCreate takes the shared library object from Login and restarts the app if it is missing. It
 * then warns when offline, fills the header from the global object and starts a background task.
 * That task makes three library calls in order and checks the static error_code after each one. On
 * success the UI thread turns the filled sub-index text list into RecyclerView items and shows the
 * count of classes taken.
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

public class New_Sub_Covered_Topics extends AppCompatActivity {
    int backpress=0;

    /**
     * Static, so it is set from Login.sreg only once, when the class loads; onCreate reads it
     * again on each creation.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    TextView tx,completed_duration,tot_duration;
    TextView index_text,txt1,noti,txt3,txt2;
    ImageView img;
    RecyclerView recyclerView;
    View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Re-read here because Login.sreg may have been replaced or cleared since this class was
        // loaded.
        sreg=Login.sreg;
        // restart1 ends the process with System.exit, so the lines below, which dereference sreg,
        // are never reached with a null sreg.
        if((sreg == null)||(Login.sreg==null)){
            restart1(0);
        }
        // Cleared on entry; restart1 and onBackPressed set it back to true just before they leave
        // this screen.
        trueguideacademiclib.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__sub__covered__topics);
        // Only warns; the load task below is started whether or not a network is present.
        WifiCheck();

        index_text=(TextView)findViewById(R.id.topic_head);
        completed_duration=(TextView)findViewById(R.id.hours_taken);
        tot_duration=(TextView)findViewById(R.id.total_cls);
        index_text.setText(sreg.glbObj.syl_coverage_indx_text);
        // For example, an index_duration of 12 shows "Allocated Hrs: 12 Hrs.".
        tot_duration.setText("Allocated Hrs: "+sreg.glbObj.index_duration+" Hrs.");

        recyclerView = (RecyclerView) this.findViewById(R.id.sub_cover);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView subject = (TextView)findViewById(R.id.subject);
        subject.setText(sreg.glbObj.sub_name_cur);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Add and remove animations each last 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // Started last so the header views are already filled when the list arrives.
        new AsyncTasksub_cover_topic().execute();

    }
    /**
     * Schedules SplashScreenNew through AlarmManager at the current time plus timer milliseconds,
     * then exits the process with status 2. With timer 0 the alarm is due at once. RTC does not
     * wake a sleeping device.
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

    class AsyncTasksub_cover_topic extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... strings) {
            // Priority 9 is a lower priority than the default of 0, so this work yields to the UI
            // thread.
            android.os.Process.setThreadPriority(9);
            try {
                // An IOException is only printed; whether the task goes on is decided solely by
                // the error_code checks that follow each call.
                sreg.get_subindx_for_the_selected_index();

            } catch (IOException e) {
                e.printStackTrace();

            }
            // Code 101 sets toastBox and toastMsg for handleError to use. Any other non-zero code
            // returns Error without setting a message.
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code!=0){
                return  "Error";
            }
            try {
                sreg.get_subindx_text_from_subindx();

            } catch (IOException e) {
                e.printStackTrace();

            }
            // After the second call only codes 101 and 2 stop the task; any other non-zero code
            // goes on to the third call.
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code==2){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="None of the subindexes Not found for the index!!";
                return "Error";
            }
            try {
                sreg.get_number_of_classes_taken_to_cover_index();

            } catch (IOException e) {
                e.printStackTrace();

            }
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code!=0){
                return  "Error";
            }
            return "Success";
        }
        @Override
        protected void onPreExecute() {
            // show is a static method of ProgressDialog, so calling it through the still-null
            // field does not dereference that field; the returned dialog is stored for
            // onPostExecute.
            progressDialog = progressDialog.show(New_Sub_Covered_Topics.this, "ProgressDialog",
                    "loading.. ");
        }
        @Override
        protected void onPostExecute(String result) {
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared after every run, whether it succeeded or failed.
            sreg.log.async_on=false;
            if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(New_Sub_Covered_Topics.this);
            }
            else if(result.equalsIgnoreCase("Success")){
                List<Data_Sub_Cover_Topics> data = fill_with_data();
                Recycler_View_Sub_Cover_Topics adapter = new Recycler_View_Sub_Cover_Topics(data,getApplication());
                recyclerView.setAdapter(adapter);
                // For example, a clases_taken_count of 5 shows "Total Classes Taken:5".
                completed_duration.setText("Total Classes Taken:"+sreg.glbObj.clases_taken_count);
            }
        }
    }

    /**
     * Builds one item for each entry of covered_syllabus_subindx_lst, taking the text at the same
     * position from covered_syllabus_subindex_text_lst. The text list must therefore be at least
     * as long as the sub-index list. An empty list gives an adapter with no rows.
     */
    public List<Data_Sub_Cover_Topics> fill_with_data() {
        List<Data_Sub_Cover_Topics> data = new ArrayList<>();
        for (int i = 0; i < sreg.glbObj.covered_syllabus_subindx_lst.size(); i++) {
            Data_Sub_Cover_Topics current = new Data_Sub_Cover_Topics(sreg.glbObj.covered_syllabus_subindex_text_lst.get(i).toString());

            data.add(current);
        }

        return data;
    }

    @Override
    public void onBackPressed() {
        // Set before leaving; onPause, which follows, calls disconnect_connection.
        trueguideacademiclib.log.dont_disconnect=true;
        Intent i=new Intent(this,New_Subject_Index.class);
        // NEW_TASK with CLEAR_TASK makes New_Subject_Index the only activity in a fresh task, so
        // this screen is dropped rather than kept under it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Informational only: the OK button's listener is empty and nothing else is blocked.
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
     * Returns true only when an active network exists and is both connected and available.
     * Otherwise it also shows a toast, so being offline produces both this toast and the WifiCheck
     * dialog.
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
        // Runs on every pause, including the one caused by onBackPressed.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

}
