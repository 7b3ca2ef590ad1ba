/*
 * Lets the user write a subject and description for a complaint under the category chosen on
 * New_Grievance_Catgory_List. Pressing Submit stores both trimmed texts in sreg.glbObj.com_sub_cur
 * and com_desc_cur. A background task then sets the session date and time and asks the library to
 * insert the complaint. The outcome is judged from sreg.log.error_code: failures go to the shared
 * error handler, and success shows a short toast while the screen stays open.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import belnenix.trueguideacademiclib;

public class New_Grievance_Screen extends AppCompatActivity {
    public static trueguideacademiclib sreg =Login.sreg;
    Button btn;
    EditText edt;
    EditText edt1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Refreshed from Login on each creation, because the static initializer ran only once,
        // when the class loaded.
        sreg = Login.sreg;
        if (Login.sreg == null || sreg == null) {
            restart1(0);
        }
        sreg.log.dont_disconnect=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__grievance__screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        edt=(EditText)findViewById(R.id.sub_edt);
        edt1=(EditText)findViewById(R.id.desc_edt);
        btn=(Button)findViewById(R.id.submit);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Text is trimmed but not checked, so empty fields are submitted as empty strings.
                // Each press starts a new task.
                sreg.glbObj.com_sub_cur=edt.getText().toString().trim();
                sreg.glbObj.com_desc_cur=edt1.getText().toString().trim();
                new AsyncTaskinsertcomplaint().execute();
            }
        });
    }
    public void restart1(int delay) {
        sreg.log.dont_disconnect=true;
        Intent startAfreshIntent = new Intent(this, SplashScreenNew.class);
        startAfreshIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, startAfreshIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, intent);
        System.exit(2);
    }
    class AsyncTaskinsertcomplaint extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... arg0) {
            // BACKGROUND plus MORE_FAVORABLE gives a priority one step above plain background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // Sets the date and time before the insert, on the same background thread.
            sreg.set_system_date_and_time();
            try {
                sreg.insert_grieavance_complaint_details();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // error_code decides the outcome even if the insert threw IOException. 101 gets the
            // connection message and any other non-zero value the generic one.
            if(sreg.log.error_code == 101){
                sreg.log.toastBox=true;
                sreg.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            } else if(sreg.log.error_code!=0 ){
                sreg.log.toastBox=true;
                sreg.log.toastMsg="Something wrong";
                return "Error";
            }

            return "Success";
        }

        protected void onPostExecute(String result) {
            if(progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on=false;
            System.out.println("Result");
            if(result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_Grievance_Screen.this);
            }

            if(result.equalsIgnoreCase("Success")) {
                // The fields are not cleared after success.
                Toast.makeText(New_Grievance_Screen.this,"Complaint Applied Successfully",Toast.LENGTH_SHORT).show();

            }
        }


        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Grievance_Screen.this, "ProgressDialog",
                    "loading.. ");
        }
    }
    @Override
    public void onBackPressed() {
        // Back returns to the category list in a cleared task, with dont_disconnect raised first.
        sreg.log.dont_disconnect=true;
        Intent intent = new Intent(New_Grievance_Screen.this, New_Grievance_Catgory_List.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Closes the library connection on every pause.
        sreg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {

        super.onResume();
    }
}
