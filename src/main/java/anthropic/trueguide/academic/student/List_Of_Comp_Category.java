/*
 * Shows the complaint categories, lets the user add one, and sends a tapped category to either the
 * complaint list or the complaint form. onCreate starts Async_get_comp_category, which calls
 * sreg.get_comp_category() in the background; on success its onPostExecute copies
 * sreg.glbObj.category_lst into listitem and attaches adapter. The add button stores the typed
 * text in sreg.glbObj.category and runs Async_insert_comp_category, which on success relaunches
 * this screen in a cleared task so the list is fetched again. onCreate clears
 * sreg.log.dont_disconnect, each navigation this class starts sets it to true first, and onPause
 * always calls disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.IOException;
import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class List_Of_Comp_Category extends AppCompatActivity {

    /**
     * Set from Login.sreg when the activity is constructed and read again in onCreate; all request
     * input, results and error state pass through this shared object.
     */
    public trueguideacademiclib sreg = Login.sreg;
    EditText catedt;
    Button addcatbtn;
    ListView listView;
    /**
     * Row i of the list is category_lst entry i, so the item-click handler can use the row
     * position directly as an index into catid_lst and category_lst.
     */
    ArrayList<String> listitem = new ArrayList<>();
    ArrayAdapter<String> adapter;
    /**
     * The dialog options, in order; each index must match a case of the switch in the item-click
     * handler (0 opens the complaint list, 1 opens the complaint form).
     */
    public CharSequence[] builder_Strings;
    ProgressDialog progressDialog;
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again here so the check below uses the current Login.sreg rather than the value
        // captured at construction.
        sreg=Login.sreg;
        if(sreg==null  || Login.sreg==null)
        {
            int mStartActivity = 0;

            // restart1 schedules the splash screen and ends the process, so onCreate does not go
            // on without a session object.
            restart1(mStartActivity);
        }
        // Cleared on entry; every navigation this class starts sets it back to true just before
        // leaving.
        sreg.log.dont_disconnect=false;
        setContentView(R.layout.activity_list__of__comp__category);
        catedt=(EditText)findViewById(R.id.catedt);
        addcatbtn=(Button)findViewById(R.id.addcatbtn);
        listView =  (ListView)findViewById(R.id.listview);
        registerForContextMenu(listView);
        // The adapter wraps listitem but is attached to listView only after a successful fetch, so
        // the list stays blank until then or after an error.
        adapter = new ArrayAdapter<String>(this,R.layout.single_line_listview,R.id.list_item,listitem);



        addcatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored on the shared object before the length check, so an empty entry also
                // overwrites category.
                sreg.glbObj.category = catedt.getText().toString();

                // Only an empty string is rejected; text of spaces has nonzero length and is sent,
                // because nothing is trimmed.
                if(sreg.glbObj.category.length()==0)
                {

                    Toast.makeText(sreg,"Please type category first....",Toast.LENGTH_SHORT).show();


                }
                else
                {
                    // The flags are reset before the task starts, so an earlier request's error
                    // code cannot affect this one.
                    sreg.log.async_on=true;
                    sreg.log.error_code = 0;
                    new Async_insert_comp_category(List_Of_Comp_Category.this).execute();
                }






            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The tapped row's id and name are recorded on the shared object before the user
                // picks an option, and both options read the same selection.
                sreg.glbObj.catid_cur = sreg.glbObj.catid_lst.get(position).toString();
                sreg.glbObj.category_cur= sreg.glbObj.category_lst.get(position).toString();



                AlertDialog.Builder builder = new AlertDialog.Builder(List_Of_Comp_Category.this);
                builder.setTitle("Click here for");
                // builder_Strings starts as null, so it must be filled before setItems reads it.
                get_buider_strings_with_study_material_stats();

                builder.setItems(builder_Strings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // which is the index of the tapped entry in builder_Strings.
                        switch (which)
                        {
                            case 0:

                                System.out.println("in case 0====");
                                sreg.log.dont_disconnect=true;
                                Intent starter2 = new Intent(List_Of_Comp_Category.this, List_Of_Complaints.class);
                                // NEW_TASK with CLEAR_TASK replaces the whole task, so this
                                // activity does not stay on the back stack; List_Of_Complaints
                                // brings it back through its own onBackPressed.
                                starter2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(starter2);

                                break;




                            case 1:

                            System.out.println("in case 0====");
                            sreg.log.dont_disconnect=true;
                            Intent starter1 = new Intent(List_Of_Comp_Category.this, Raise_Complaint.class);
                            starter1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(starter1);

                            break;



                        }


                    }
                });


                AlertDialog alert = builder.create();
                alert.show();




            }
        });


        //async starts here
        sreg.log.async_on = true;
        sreg.log.error_code = 0;
        // The fetch runs on every creation, including the relaunch after a category is added, and
        // that is how the new category appears.
        new Async_get_comp_category(this).execute();
        //async ends here


    }



    public void get_buider_strings_with_study_material_stats() {

        builder_Strings = new CharSequence[]{"View Complaints","Raise a Complaint"};

    }



    /**
     * Schedules SplashScreenNew through AlarmManager at now plus mStartActivity milliseconds, then
     * kills the process with System.exit(2); with 0, as onCreate passes, the alarm is due at once.
     */
    public void restart1(int mStartActivity) {
        sreg.log.dont_disconnect=true;
        Intent mIntent = new Intent(this, SplashScreenNew.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mIntent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mStartActivity, mPendingIntent);
        System.exit(2);
    }
    @Override
    protected void onPause() {

        System.out.println("Activity paused");
        // This runs on every pause, including when this class's own navigation starts another
        // screen.
        sreg.log.disconnect_connection();


        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so Back never just finishes this screen. It replaces the whole task
        // with NewWelcomeActivity.
        sreg.log.dont_disconnect=true;
        Intent i = new Intent(this, NewWelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);


    }


    //async get_comp_category
    class Async_get_comp_category extends AsyncTask<String, String, String> {
        /**
         * Each task creates its own dialog, which cannot be cancelled by touch or Back while the
         * request runs.
         */
        ProgressDialog progressDialog;

        public Async_get_comp_category(List_Of_Comp_Category activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            // THREAD_PRIORITY_BACKGROUND is 10 and MORE_FAVORABLE is -1, so the worker runs at 9,
            // slightly above plain background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // Reset so that only the outcome of this call is classified below.
            sreg.log.error_code = 0;
            try {
                sreg.get_comp_category();

            } catch (IOException e) {
                // The exception is only printed; the result depends on error_code alone, so an
                // exception that leaves it at 0 still yields "Success".
                e.printStackTrace();


            }
            // Code 9 is reset to 0 and reported as "Error" without a toast message; 101 gets the
            // connection message; any other nonzero code gets the generic text with the code
            // appended, so 5 gives "Something went wrong:5".
            if (sreg.log.error_code == 9) {
                sreg.log.error_code = 0;
                return "Error";
            } else if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection:" + sreg.log.error_code;
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (result.equalsIgnoreCase("Error")) {
                // handleError receives this activity; the toastBox and toastMsg set in the
                // background are left on sreg.log for it.
                sreg.error.handleError(List_Of_Comp_Category.this);
            }
            if (result.equalsIgnoreCase("Success")) {
                // The bound is the size of catid_lst, but the names come from category_lst, so the
                // two lists must be the same length.
                for(int i=0;i<sreg.glbObj.catid_lst.size();i++)
                {
                    listitem.add(sreg.glbObj.category_lst.get(i).toString());
                }

                // This is the only place the adapter is attached.
                listView.setAdapter(adapter);

            }
        }

        @Override
        protected void onPreExecute() {
            String Msgs = "Please wait , Fetching Details...";
            // A non-empty busyMsg replaces the default text; busyMsg must not be null here.
            if (!sreg.log.busyMsg.isEmpty()) {
                Msgs = sreg.log.busyMsg;
            }
            if (progressDialog != null) {
                progressDialog.setMessage(Msgs);
                progressDialog.show();
            }
        }
    }//Async_get_comp_category Ends


    //async insert_comp_category
    class Async_insert_comp_category extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        public Async_insert_comp_category(List_Of_Comp_Category activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            sreg.log.error_code = 0;
            try {
                sreg.insert_comp_category();

            } catch (IOException e) {
                e.printStackTrace();


            }
            // The error codes are handled the same way as in the fetch; only the success branch
            // differs, leaving a confirmation message in toastMsg.
            if (sreg.log.error_code == 9) {
                sreg.log.error_code = 0;
                return "Error";
            } else if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection:" + sreg.log.error_code;
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                return "Error";
            }
            else {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Category Added Sucessfully....";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(List_Of_Comp_Category.this);
            }
            if (result.equalsIgnoreCase("Success")) {

                // On success the screen is relaunched in a cleared task, so onCreate fetches the
                // categories again with the new one included.
                sreg.log.dont_disconnect=true;
                Intent starter3 = new Intent(List_Of_Comp_Category.this, List_Of_Comp_Category.class);
                starter3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(starter3);
            }
        }

        @Override
        protected void onPreExecute() {
            // The insert shows the same default "Fetching Details" text unless busyMsg is set.
            String Msgs = "Please wait , Fetching Details...";
            if (!sreg.log.busyMsg.isEmpty()) {
                Msgs = sreg.log.busyMsg;
            }
            if (progressDialog != null) {
                progressDialog.setMessage(Msgs);
                progressDialog.show();
            }
        }
    }//Async_insert_comp_category Ends


}
