/*
 * Lists the institutions the signed-in student belongs to and lets them pick one to continue into.
 * onCreate takes the shared trueguideacademiclib session from Login, or builds a new one, and then
 * starts a background task. That task calls get_post_login_info, which turns the library's
 * error_code into "Error", "Reg" or "Success". onPostExecute then shows the error handler, opens
 * RegistInfo, or fills the list with one row per membership. A tap copies that row's entries from
 * the parallel lists in sreg.glbObj into the current-selection fields and opens NewWelcome.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class StudentInstNames extends AppCompatActivity {
    /**
     * Set when the class loads, then read again in onCreate so the activity uses whatever session
     * Login holds at that moment.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    int backpress = 0;
    ArrayList<String> institutionNames = new ArrayList<String>();

    List<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();
    ListView list;
    SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        if (sreg == null) {
            sreg = new trueguideacademiclib(StudentInstNames.this);
        }
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_inst_names);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        list = (ListView) findViewById(R.id.list100);
        System.out.println("Adapter =======" + adapter);

        new Async_get_post_login_role_specific_info().execute();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                System.out.println("position=========" + position);

                System.out.println("Status===" + sreg.glbObj.Status_lst);

                // The position indexes every one of these parallel lists, so they must share the
                // order and length of the rows built in onPostExecute.
                sreg.glbObj.student_id = sreg.glbObj.student_id_lst.get(position).toString();
                sreg.glbObj.inst_id = sreg.glbObj.inst_id_lst.get(position).toString();
                sreg.glbObj.Status = sreg.glbObj.Status_lst.get(position).toString();
                sreg.glbObj.student_instname_cur = sreg.glbObj.instname_lst.get(position).toString();
                sreg.glbObj.student_insttype_cur = sreg.glbObj.stud_insttype_cur_lst.get(position).toString();
                sreg.glbObj.classid = sreg.glbObj.classid_lst.get(position).toString();
                sreg.glbObj.sec_id = sreg.glbObj.sec_id_lst.get(position).toString();
                sreg.glbObj.roll_no = sreg.glbObj.roll_no_lst.get(position).toString();

                Intent i = new Intent(getApplicationContext(), NewWelcome.class);
                startActivity(i);

            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

    }


    /**
     * Runs on the worker thread. The result depends only on trueguideacademiclib.log.error_code
     * after each library call, not on the caught IOException. The order of checks matters: 101 is
     * a network failure, 2 sends the student to registration, and any other nonzero code is an
     * error. For example, an error_code of 2 returns "Reg", and onPostExecute then opens
     * RegistInfo.
     */
    public String get_post_login_info() {
        try {
            sreg.handleLogin_select_student_id_info();
            System.out.println(" in select status->");
        } catch (IOException e) {
        }

        if (trueguideacademiclib.log.error_code == 101) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        } else if (trueguideacademiclib.log.error_code == 2) {
            System.out.println("Open reg form..");
            return "Reg";
        } else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "FATAL : Something wrong with db or query";

            return "Error";
        } else if (sreg.glbObj.inst_id_lst.size() >= 1) {
            try {
                sreg.handleLogin_get_institute_names();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
                return "Error";
            }
        }

        // Catches failures of the names lookup other than 101, and also any nonzero code left from
        // the branches above.
        if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "FATAL : Something wrong with db or query";
            return "Error";
        }

        return "Success";
    }

    @Override
    protected void onPause() {

        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        AlertBoxOpen();
    }

    /**
     * Blocks leaving with a confirmation. Because setCancelable(false) is set, the dialog closes
     * only through its two buttons.
     */
    public void AlertBoxOpen() {
        backpress = 2;
        AlertDialog.Builder alrt = new AlertDialog.Builder(this);

        alrt.setTitle("LogOut");
        alrt.setMessage("Do you really want to Exit??").setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Finishes every activity in this task and then ends the process, so the
                        // back stack does not come back on the next launch.
                        finishAffinity();
                        System.exit(0);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alrt.create();
        alert.show();
    }


    class Async_get_post_login_role_specific_info extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... f_url) {

            android.os.Process.setThreadPriority(9);

            String result = get_post_login_info();
            return result;
        }

        /**
         * Runs on the UI thread once doInBackground returns, so it may touch the ListView.
         */
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                System.out.println(" result--->" + result);
            }

            progressDialog.dismiss();

            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(StudentInstNames.this);
            } else if (result.equalsIgnoreCase("Reg")) {
                Intent i1 = new Intent(getApplicationContext(), RegistInfo.class);
                startActivity(i1);
            } else if (result.equalsIgnoreCase("Success")) {
                // Builds one map per membership for SimpleAdapter. For example, a name "ABC
                // School" with status "1" becomes "ABC School(Approved)".
                for (int i2 = 0; i2 < sreg.glbObj.student_id_lst.size(); i2++) {
                    HashMap<String, String> temp = new HashMap<String, String>();

                    if (sreg.glbObj.Status_lst.get(i2).toString().equals("0")) {
                        institutionNames.add(sreg.glbObj.instname_lst.get(i2).toString() + "(Unapproved)");
                        temp.put("txt1", sreg.glbObj.instname_lst.get(i2).toString() + "(Unapproved)");
                        temp.put("img", String.valueOf(R.drawable.inst) + "");
                    } else if (sreg.glbObj.Status_lst.get(i2).toString().equals("1")) {
                        institutionNames.add(sreg.glbObj.instname_lst.get(i2).toString() + "(Approved)");
                        temp.put("txt1", sreg.glbObj.instname_lst.get(i2).toString() + "(Approved)");
                        temp.put("img", String.valueOf(R.drawable.inst) + "");
                    }

                    // The map is added even when the status is neither "0" nor "1" and the map
                    // stays empty. This keeps each row position aligned with the glbObj lists used
                    // by the click handler.
                    itemList.add(temp);
                }

                // Pairs map keys with view ids in the instlistitem row: the text goes to insttype
                // and the drawable id, stored as a string, goes to instpic.
                String[] from = {"txt1", "img"};
                int[] to = {R.id.insttype, R.id.instpic};

                adapter = new SimpleAdapter(getBaseContext(), itemList, R.layout.instlistitem, from, to);
                list.setAdapter(adapter);
            }
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute.
            progressDialog = ProgressDialog
                    .show(StudentInstNames.this, "ProgressDialog",
                            "Pleas Wait, Fetching your institution profiles ");

        }
    }

}
