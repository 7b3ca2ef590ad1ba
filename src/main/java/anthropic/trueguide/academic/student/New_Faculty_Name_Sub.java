/*
 * Shows the list of teachers for a subject chosen earlier, using a shared library object taken
 * from Login. onCreate checks that this object is present and restarts the app through
 * SplashScreenNew if it is not. It then warns when offline, sets up the list view and starts
 * GetFacultyInfo. GetFacultyInfo runs three dependent lookups in the background: teachers for the
 * subject, user ids from the teacher ids, and personal details from the user ids. Each step's
 * result list becomes the next step's input. On success the names are turned into rows; on error
 * the shared error handler is shown, and any navigation away sets dont_disconnect before leaving.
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
import android.os.Process;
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

public class New_Faculty_Name_Sub extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Captured from Login.sreg when the class is first loaded; onCreate reads it again so each new
     * screen uses the current value.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    ImageView img;TextView txt1,txt2,txt3,noti,tx;
    View view;
    int backpress=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg=Login.sreg;
        // Both Login and SplashScreenNew must hold the shared object; if either is null,
        // restart1(0) schedules an immediate relaunch.
        if(sreg==null||SplashScreenNew.sreg==null)
        {
            restart1(0);
        }
        // Cleared on entry; restart1 and onBackPressed set it back to true just before leaving
        // this screen.
        sreg.log.dont_disconnect=false;
        sreg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__faculty__name__sub);
        WifiCheck();
        recyclerView=(RecyclerView)findViewById(R.id.newfaculty1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        // New and removed rows animate over 1000 ms each.
        animator.setAddDuration(1000);
        animator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(animator);
        // Started after recyclerView is assigned, because onPostExecute sets the adapter on it.
        new New_Faculty_Name_Sub.GetFacultyInfo().execute();
    }
    /**
     * Schedules SplashScreenNew to open i milliseconds from now and then ends the process with
     * status 2; the alarm has to be set first because nothing runs after System.exit. The
     * CLEAR_TASK and NEW_TASK flags make the splash screen start a fresh task, and FLAG_IMMUTABLE
     * marks the PendingIntent as unmodifiable, which current Android versions require.
     */
    public void restart1(int i)
    {
        sreg.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);

        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        int mPendingIntentId = 0000000000;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, mPendingIntent);
        System.exit(2);
    }
    /**
     * Runs on the background thread. An IOException is only printed, so the outcome of each lookup
     * is decided by error_code alone: 101 means the server was unreachable, and any other non-zero
     * code is a failure that returns "Error".
     */
    public String get_faculty_info()
    {
        /*** To Get Teacher Id  given particular Subject******/
        try {
            sreg.get_all_teachers_for_selected_subject();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code == 101) {
            sreg.log.toastBox =true;
            sreg.log.toastMsg ="Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        }
        // Code 2 from the first lookup means the subject has no teachers.
        if(sreg.log.error_code== 2) {
            sreg.log.toastBox =true;
            sreg.log.toastMsg ="No teachers handle this subject..";
            return "Error";
        }
        else if (sreg.log.error_code != 0) {
            sreg.log.toastBox =true;
            sreg.log.toastMsg ="Something wrong with the db";
            return "Error";
        }
        /*** To Get user id from  Teacher id**********************/
        sreg.glbObj.View_todayTT_teacherID=sreg.glbObj.task_teacherid_lst;

        try {
            sreg.get_userid_info_from_teacherid_student();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code == 101) {
            sreg.log.toastBox =true;
            sreg.log.toastMsg ="Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        }
        else if (sreg.log.error_code != 0) {
            return "Error";
        }
        /****To Get Names From teacher id to display.This is dependent on the above query *************/
        sreg.glbObj.task_usrid_lst=sreg.glbObj.View_todayTT_userid;
        try {
            sreg.get_personal_details_from_userids();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code == 101) {
            sreg.log.toastBox =true;
            sreg.log.toastMsg ="Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        }
        else if (sreg.log.error_code != 0) {
            sreg.log.toastBox =true;
            sreg.log.toastMsg ="Something wrong with the db";
            return "Error";
        }
        else {
            System.out.println("recived teacher names======" +sreg.glbObj.noti_user_name_lst);
            // fill_with_data reads noti_user_name_lst, so the fetched names are copied there.
            sreg.glbObj.noti_user_name_lst=sreg.glbObj.user_name_lst;
            return "Success";
        }
    }
    /**
     * Builds one row per name in list order. For example, the names [A, B] give "Faculty name:A"
     * and "Faculty name:B". An empty list gives an empty list of rows.
     */
    public List<Data_Faculty_Name_Sub> fill_with_data() {
        List<Data_Faculty_Name_Sub> data = new ArrayList<>();
        for (int i = 0; i < sreg.glbObj.noti_user_name_lst.size(); i++) {
            data.add(new Data_Faculty_Name_Sub( "Faculty name:"+ sreg.glbObj.noti_user_name_lst.get(i).toString()));
        }
        return data;
    }

    /**
     * super.onBackPressed is not called; the CLEAR_TASK flag replaces this task with
     * New_Faculty_Join_Sub instead.
     */
    @Override
    public void onBackPressed() {

        sreg.log.dont_disconnect=true;
        Intent intent=new Intent(this,New_Faculty_Join_Sub.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


    }
    /**
     * Only warns the user; loading still starts in onCreate whether or not the device is online.
     */
    public void WifiCheck() {

        boolean online = isOnline();
        System.out.println("is online--->" + online);
        // The dialog's OK button only closes it.
        if (!online) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            // Setting Dialog Title
            alertDialog.setTitle("Information");

            // Setting Dialog Message
            alertDialog.setMessage("Internet Not Availaible,Please turn on your Data ");

            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            alertDialog.create().show();
        }

    }

    /**
     * Returns true only when an active network exists, is connected and is available. Both failing
     * branches also show a toast, so when offline WifiCheck shows the toast and the dialog
     * together.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isAvailable = false;

        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.isAvailable()) {
                isAvailable = true;
            } else {
                Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }
        return isAvailable;
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Disconnects every time the screen is paused, including when it is paused by navigation
        // away.
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    class GetFacultyInfo extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        protected void onPreExecute() 	{

            progressDialog = ProgressDialog.show(New_Faculty_Name_Sub.this,	"ProgressDialog",	"loading.. ");
        }

        protected String doInBackground(String... args) {
            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, just above plain
            // background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String str=get_faculty_info();
            return str;
        }
        protected void onPostExecute(String str) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared after every run, whether it ended in error or success.
            sreg.log.async_on =false;
            if(str.equalsIgnoreCase("Error"))
            {
                // Shows the toastBox and toastMsg values that get_faculty_info prepared in the
                // background.
                sreg.error.handleError(New_Faculty_Name_Sub.this);
            }
            else if(str.equalsIgnoreCase("Success"))
            {
                List<Data_Faculty_Name_Sub> data=fill_with_data();
                Recycler_View_Faculty_Name_Sub adapter=new Recycler_View_Faculty_Name_Sub(data,getApplication());
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
