/*
 * Lists grievance categories and lets the user pick one to file a complaint under. onCreate sets
 * the click handler and starts a background task that asks the library to load two parallel lists
 * into sreg.glbObj, one of ids and one of names. On success the names fill the ListView in the
 * same order. A tap uses the row position to copy the matching id and name into sel_cat_id and
 * sel_cat_name, then opens New_Grievance_Screen in a cleared task.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.IOException;
import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class New_Grievance_Catgory_List extends AppCompatActivity {
        /**
         * Holds the names shown in the list. They are appended in index order, so a row's position
         * matches its index in both global lists.
         */
        ArrayList<String> listitem = new ArrayList<>();
        ArrayAdapter<String> adapter;
        public static trueguideacademiclib sreg = Login.sreg;
        ListView listView;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Refreshed from Login on each creation, because the static initializer ran only once,
            // when the class loaded.
            sreg = Login.sreg;
            if (Login.sreg == null || sreg == null) {
                restart1(0);
            }
            sreg.log.dont_disconnect = false;
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_new__grievance__catgory__list);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            listView = (ListView) findViewById(R.id.list);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position indexes both global lists. This holds only while the id and
                    // name lists have the same length and order.
                    sreg.glbObj.sel_cat_id = sreg.glbObj.g_catgoryid_lst.get(position).toString();
                    sreg.glbObj.sel_cat_name = sreg.glbObj.g_catgory_name_lst.get(position).toString();
                    sreg.log.dont_disconnect=true;
                    Intent intent = new Intent(New_Grievance_Catgory_List.this, New_Grievance_Screen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }

            });
            new AsyncTaskExam().execute();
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
        class AsyncTaskExam extends AsyncTask<String, String, String> {
            ProgressDialog progressDialog;

            @Override
            protected String doInBackground(String... arg0) {
                // BACKGROUND plus MORE_FAVORABLE gives a priority one step above plain background.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
                try {
                    sreg.get_grieavance_catgory_list();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // error_code is checked even when the load threw IOException. 101 and 2 each get
                // their own message, any other non-zero value gets a generic one, and zero means
                // success.
                if(sreg.log.error_code == 101){
                    sreg.log.toastBox=true;
                    sreg.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
                    return "Error";
                }else if(sreg.log.error_code == 2){
                    sreg.log.toastBox=true;
                    sreg.log.toastMsg="No Category Found";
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
                // Runs on the UI thread. On Error the shared error handler receives this activity
                // and the list stays empty.
                if(result.equalsIgnoreCase("Error")) {
                    sreg.error.handleError(New_Grievance_Catgory_List.this);
                }

                if(result.equalsIgnoreCase("Success")) {
                    // The loop bound is the id list's size while names are read, so it relies on
                    // both lists having the same length.
                    for(int i=0;i<sreg.glbObj.g_catgoryid_lst.size();i++){
                        listitem.add(sreg.glbObj.g_catgory_name_lst.get(i).toString());
                    }
                    adapter = new ArrayAdapter<String>(New_Grievance_Catgory_List.this, android.R.layout.simple_list_item_1, listitem);
                    listView.setAdapter(adapter);


                }
            }


            /**
             * Modal dialog shown before loading starts and dismissed in onPostExecute whatever the
             * result.
             */
            protected void onPreExecute() {
                progressDialog = ProgressDialog.show(New_Grievance_Catgory_List.this, "ProgressDialog",
                        "loading.. ");
            }


        }
        /**
         * Back leads to NewWelcomeActivity in a cleared task rather than to the previous screen.
         */
        @Override
        public void onBackPressed() {
            sreg.log.dont_disconnect=true;
            Intent intent = new Intent(New_Grievance_Catgory_List.this, NewWelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Disconnects on every pause. dont_disconnect is raised before the navigation in
        // onItemClick and onBackPressed.
        sreg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {

        super.onResume();
    }
}
