/*
 * Shows the syllabus topics of the current subject as a list. onCreate refreshes the shared
 * library handle from Login and restarts the app through restart1 when it is missing. It then
 * warns if the device is offline and starts get_syllabus_index. That task makes two library calls
 * in order, get_all_subject_index_from_server and then get_all_topics, checks log.error_code after
 * each and stops at the first nonzero code. On success onPostExecute builds the rows through
 * fill_with_data from sreg.glbObj; on error it passes the activity to sreg.error.handleError.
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

public class New_My_Syllabus_Index extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Seeded from Login.sreg when the class loads. onCreate reads it again so the current handle
     * is used even if Login replaced it later.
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
        // Reassigned on every creation because the static initializer runs only once per process.
        // When the handle is null, restart1 ends the process, so no line below runs with a null
        // handle.
        sreg = Login.sreg;
        if ((sreg == null) || (Login.sreg == null)) {
            restart1(0);
        }
        // Cleared on arrival here; restart1 and the back navigation set it to true again before
        // leaving.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__my__syllabus__index);
        // The offline warning does not block anything: the list fetch below starts either way.
        WifiCheck();
        recyclerView = (RecyclerView) findViewById(R.id.newfaculty);
        TextView subname = (TextView) findViewById(R.id.subject);
        // Heads the screen with the current subject name held in the shared global object.
        subname.setText(sreg.glbObj.sub_name_cur);


        recyclerView.setLayoutManager(new LinearLayoutManager(New_My_Syllabus_Index.this));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);
        // Raised before the task starts and lowered in onPostExecute once the task ends, whatever
        // the result.
        trueguideacademiclib.log.async_on=true;
        new get_syllabus_index().execute();


    }

    /**
     * Relaunches from the splash screen. An RTC alarm starts the splash activity in a fresh task
     * at now plus delay milliseconds, then System.exit(2) ends this process so all static state,
     * sreg included, is rebuilt. With delay 0, as onCreate passes, the alarm is due at once.
     */
    public void restart1(int delay) {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, SplashScreenNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE stops whoever fires the alarm from changing the wrapped intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pendingIntent);
        System.exit(2);
    }

    /**
     * Its single View parameter matches the signature a layout android:onClick attribute needs;
     * nothing in this class calls it.
     */
    public void callNotify(View view) {
        Intent inotify = new Intent(getApplicationContext(), Notification.class);
        startActivity(inotify);
    }

    /**
     * Builds one row for each entry of index_lst, labelled with the topic at the same position in
     * topic_lst, so topic_lst must hold at least as many items. For example, three indexes with
     * topics A, B, C give rows A, B, C; an empty index_lst gives an empty list.
     */
    public List<Data_My_Syllabus_Index> fill_with_data() {
        List<Data_My_Syllabus_Index> data1 = new ArrayList<>();
        System.out.println("syllabus topics==========" + sreg.glbObj.topic_lst);
        for (int i = 0; i < sreg.glbObj.index_lst.size(); i++) {
            data1.add(new Data_My_Syllabus_Index(sreg.glbObj.topic_lst.get(i).toString()));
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
     * Navigates only when the syllabus was opened as the Mysyllabus feature, returning to the
     * subject list in a cleared task. Because super is not called, back does nothing in any other
     * case.
     */
    @Override
    public void onBackPressed() {
        if(sreg.glbObj.main_feature.equals("Mysyllabus")){
                trueguideacademiclib.log.dont_disconnect=true;
                Intent it=new Intent(getApplicationContext(),New_Main_Subject_List.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }
        }


    /**
     * Shows a dismiss-only alert when offline, in addition to the toast isOnline has already
     * raised.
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
     * Online means an active network exists and reports both connected and available. Any other
     * state, including no active network, returns false after a long toast.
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

        // Called on every pause, whichever screen comes next.
        trueguideacademiclib.log.disconnect_connection();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs the two library fetches off the UI thread. A progress dialog covers the screen from
     * onPreExecute until onPostExecute.
     */
    class get_syllabus_index extends AsyncTask<String, String, String> {
        private ProgressDialog progressdialog;


        @Override
        protected void onPreExecute() {
            progressdialog = ProgressDialog.show(New_My_Syllabus_Index.this, "ProgressDialog", "loading.. ");


        }

        @Override
        protected void onPostExecute(String result) {
            if (progressdialog != null && progressdialog.isShowing())
                progressdialog.dismiss();
            trueguideacademiclib.log.async_on=false;
            // doInBackground returns only Error or Success, so exactly one branch runs.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_My_Syllabus_Index.this);
            }
            else if(result.equalsIgnoreCase("Success")) {
                List<Data_My_Syllabus_Index> data1 = fill_with_data();
                Recycler_View_My_Syllabus_Index adapter = new Recycler_View_My_Syllabus_Index(data1,getApplication());
                recyclerView.setAdapter(adapter);

            }

        }

        @Override
        protected String doInBackground(String... params) {
            // A positive value lowers this worker thread's priority below the UI thread's default
            // of 0.
            android.os.Process.setThreadPriority(9);
            // An IOException is only logged. The outcome is judged from log.error_code alone,
            // which the catch does not change.
            try {
                sreg.get_all_subject_index_from_server();
            } catch (IOException e) {
                e.printStackTrace();

            }
            // Code 101 gets the unreachable-server message, code 2 the no-index message, and any
            // other nonzero code a generic one. Each leaves toastBox and toastMsg set in the
            // shared log and returns Error for onPostExecute.
            if(trueguideacademiclib.log.error_code==101){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code==2){
                // Only this check resets code 2 to 0 before returning; the matching check after
                // get_all_topics leaves it set.
                trueguideacademiclib.log.error_code=0;
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="No Syllabus Index Found";
                return "Error";

            }
            else if(trueguideacademiclib.log.error_code!=0){
                trueguideacademiclib.log.toastBox=true;
                trueguideacademiclib.log.toastMsg="Something Went Wrong";
                return "Error";
            }

                // Reached only when the index fetch left error_code at 0. Topics are fetched
                // second, and fill_with_data reads both the index list and the topic list.
                try {
                    sreg.get_all_topics();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(trueguideacademiclib.log.error_code==101){
                    trueguideacademiclib.log.toastBox=true;
                    trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                    return "Error";
                }
                else if(trueguideacademiclib.log.error_code==2){
                    trueguideacademiclib.log.toastBox=true;
                    trueguideacademiclib.log.toastMsg="No Syllabus Index Found";
                    return "Error";
                }
                else if(trueguideacademiclib.log.error_code!=0){
                    trueguideacademiclib.log.toastBox=true;
                    trueguideacademiclib.log.toastMsg="Something Went Wrong";
                    return "Error";
                }

                return "Success";

        }

    }
}
