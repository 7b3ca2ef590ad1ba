/*
 * Runs a student registration screen built as a chain of dependent dropdowns: country, state,
 * district, taluk, city, institution type, institution, class, section and roll number. Every
 * spinner reports to the one onItemSelected callback. That callback finds the spinner by view id,
 * resets the next list to a lone "-select-" placeholder and starts an AsyncTask, which fills the
 * list from sreg.glbObj in onPostExecute and refreshes the adapter. Chosen values go back into
 * sreg.glbObj as list position minus one, because the placeholder holds position 0. Failures
 * travel through sreg.log.error_code to sreg.error.handleError. The submit button calls
 * update_student, and pausing the screen closes the library connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class RegistInfo extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * The spinners form one cascade, in this order: sp3 country, sp4 state, sp5 district, spnew
     * taluk, sp6 city, spinsttype institution type, sp institution, sp1 class, sp2 section, sproll
     * roll number. Each one's selection clears and reloads the spinner after it.
     */
    Spinner sp, sp1,sp2,sp3,sp4,sp5,sp6,spnew,sproll,spinsttype;
    ArrayAdapter<String> adapter, adapter1,adapter2;
    ArrayAdapter adapter3, adapter4,adapter5,adapter6,adapternew,adapterroll,adapterinsttype;
    private Bitmap bitmap;
    /**
     * Backing list of the institution spinner. Index 0 is always the "-select-" placeholder once
     * it is loaded, so entry p lines up with sreg.glbObj.instid at p - 1.
     */
    List ls = new ArrayList();
    List ls1 = new ArrayList();
    List ls2= new ArrayList();
    /**
     * Backing lists for the location, roll and institution-type spinners. Each adapter is built
     * directly on its list, so code that adds to a list must call notifyDataSetChanged before the
     * spinner shows the change.
     */
    List<String> ls3= new ArrayList<>();
    List<String> ls4= new ArrayList<>();
    List<String> ls5= new ArrayList<>();
    List<String> ls6= new ArrayList<>();
    List<String> lsnew= new ArrayList<>();
    List<String> lsroll= new ArrayList<>();
    List<String> lsinsttype= new ArrayList<>();
    Button btn, btn1;
    EditText edt, edt1;
    TextView txt;
    ArrayList inst = new ArrayList();
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Read once, when the activity object is constructed. Login.sreg must already be set by then,
     * because this screen reads and writes sreg.glbObj and sreg.log throughout.
     */
    public trueguideacademiclib sreg = Login.sreg;

    /**
     * Binds the ten spinners to their lists and points every one at this activity's
     * onItemSelected. It then starts the country task and wires the submit button. The
     * connectivity check runs first, but it only warns and never stops setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        WifiCheck();
        sreg.glbObj.imagePath="";
        sp = (Spinner) findViewById(R.id.spinner3);
        sp1 = (Spinner) findViewById(R.id.spinner4);
        sp2= (Spinner) findViewById(R.id.spinner5);
        sp3= (Spinner) findViewById(R.id.cutspin);
        sp4= (Spinner) findViewById(R.id.statspin);
        sp5= (Spinner) findViewById(R.id.distspin);
        sp6= (Spinner) findViewById(R.id.ctyspin);
        spnew= (Spinner) findViewById(R.id.talukspin);
        sproll= (Spinner) findViewById(R.id.rollspin);
        spinsttype= (Spinner) findViewById(R.id.insttypespin);

        // Only the country list gets its placeholder before its adapter is attached. The lists
        // below it start empty and are filled one step at a time as the selection handler moves
        // down the cascade.
        ls3.add("-select-");
        sp3.setOnItemSelectedListener(RegistInfo.this);
        adapter3 = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, ls3);
        adapter3.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp3.setAdapter(adapter3);

        sp4.setOnItemSelectedListener(RegistInfo.this);
        adapter4 = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, ls4);
        adapter4.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp4.setAdapter(adapter4);

        sp5.setOnItemSelectedListener(RegistInfo.this);
        adapter5 = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, ls5);
        adapter5.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp5.setAdapter(adapter5);

        sp6.setOnItemSelectedListener(RegistInfo.this);
        adapter6 = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, ls6);
        adapter6.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp6.setAdapter(adapter6);

        spnew.setOnItemSelectedListener(RegistInfo.this);
        adapternew = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, lsnew);
        adapternew.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spnew.setAdapter(adapternew);

        sproll.setOnItemSelectedListener(RegistInfo.this);
        adapterroll = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, lsroll);
        adapterroll.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sproll.setAdapter(adapterroll);

        spinsttype.setOnItemSelectedListener(RegistInfo.this);
        adapterinsttype = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, lsinsttype);
        adapterinsttype.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spinsttype.setAdapter(adapterinsttype);

        // for loading countrys
         new AsyncTaskRunnercountry().execute();

        // The institution, class and section spinners share the same callback as the location
        // spinners. onItemSelected tells them apart only by comparing view ids.
        sp.setOnItemSelectedListener(this);
        sp1.setOnItemSelectedListener(this);
        sp2.setOnItemSelectedListener(this);

        // The adapters are created with ls, ls1 and ls2 as their lists, so adding to those lists
        // in the load tasks changes what these spinners show.
        adapter = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);

        Log.d("error----->", "" + (adapter.toString()));
        adapter1 = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adapter1);

        adapter2 = new ArrayAdapter(RegistInfo.this, android.R.layout.simple_dropdown_item_1line, ls2);
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp2.setAdapter(adapter2);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // WifiCheck only shows a toast and a dialog when offline. The submit task is started in
        // every case, and its result depends on update_student and the error code it leaves.
        btn1 = (Button) findViewById(R.id.regsubmit);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiCheck();

                new AsyncTaskLSubmit().execute();
            }
        });

    }  // end of oncreate method
    /**
     * Resolves a content URI to a file path by querying the MediaStore DATA column.
     * loadInBackground runs the query on the calling thread. The result of moveToFirst is not
     * checked, so the URI must resolve to at least one row.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }


    /**
     * Dispatches on which spinner changed. For every spinner except roll, choosing a real item
     * empties the next spinner's list, puts the placeholder back and starts that level's load
     * task. Choosing the placeholder returns early; for institution type, institution, class,
     * section and roll it also blanks the matching id in sreg.glbObj.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int spid = ((Spinner) parent).getId();
        System.out.println("id==" + spid +"==> cutspin===2131362177   statspin===2131363224");
        if (spid == sp3.getId()) {
            System.out.println("clicked country spinner");
            int itempos = sp3.getSelectedItemPosition();
            System.out.println("Item position country:" + itempos);
            System.out.println("country combo selected item" +sp3.getSelectedItem());

            // Choosing the placeholder leaves the state list and everything below it as they are.
            if(sp3.getSelectedItem().toString().equals("-select-"))
            {
                return;
            }
            // ArrayAdapter.clear() empties ls4 itself, because the adapter was built on that list.
            // The placeholder is then put back as item 0 before the state task runs.
            adapter4.clear();
            ls4.add("-select-");
            // The state task clears ls4 again on success, so the state list ends with only its
            // placeholder.
            new AsyncTaskRunnerstate().execute();
        }
        else if (spid == sp4.getId()) {
            System.out.println("state combo selected item" + sp4.getSelectedItem().toString());
            if(sp4.getSelectedItem().toString().equals("-select-"))
            {
                return;
            }
            System.out.println("clicked state spinner");
            // Same pattern one level down: the district list is cut back to its placeholder before
            // its task runs.
            adapter5.clear();
            ls5.add("-select-");
            int itempos = sp4.getSelectedItemPosition();
            new AsyncTaskRunnerdist().execute();
        }
        else if(spid == sp5.getId()) {
            System.out.println("district combo selected items" + sp5.getSelectedItem().toString());
            if (sp5.getSelectedItem().toString().equals("-select-")) {
                return;
            }
            // Resets the taluk list the same way before AsyncTaskRunnertaluk runs.
            adapternew.clear();
            lsnew.add("-select-");
            int itempos = sp5.getSelectedItemPosition();
            new AsyncTaskRunnertaluk().execute();
        }
        else if(spid == spnew.getId()) {
            System.out.println("taluk combo selected items" + spnew.getSelectedItem().toString());
            if (spnew.getSelectedItem().toString().equals("-select-")) {
                return;
            }
            // Resets the city list the same way before AsyncTaskRunnercity runs.
            adapter6.clear();
            ls6.add("-select-");
            int itempos = spnew.getSelectedItemPosition();
            new AsyncTaskRunnercity().execute();
        }

        else if(spid == sp6.getId()) {
            System.out.println("city combo selected items" + sp6.getSelectedItem().toString());
            if (sp6.getSelectedItem().toString().equals("-select-")) {
                return;
            }
            // A city choice resets the institution-type list and starts its task.
            adapterinsttype.clear();
            lsinsttype.add("-select-");
            int itempos = sp6.getSelectedItemPosition();
            new AsyncTaskLoadInstTypes().execute();
        }

        else if(spid == spinsttype.getId()) {
            if (spinsttype.getSelectedItem().toString().equals("-select-")) {
                // Clears the stored institution type so no earlier choice survives a reset to the
                // placeholder.
                sreg.glbObj.reg_cur_inst_type="";
                return;
            }
            // Picking an institution type rebuilds the institution list from scratch.
            // AsyncTaskLoadData then refetches the approved institutions and appends their names
            // after this placeholder.
            adapter.clear();
            ls.add("-select-");
            int itempos = spinsttype.getSelectedItemPosition();
            select_coutry_hotel();
            new AsyncTaskLoadData().execute();
        }


        else if (spid == sp.getId()) {
            if (sp.getSelectedItem().toString().equals("-select-")) {
                // An empty inst_id_reg marks that no institution is chosen. This is the value
                // appended to inst_id_lst after a successful submit.
                sreg.glbObj.inst_id_reg = "";
                return;
            }
            // For a new registration, the chosen institution's display name and type are also
            // recorded as the student's current ones.
            if (sreg.glbObj.new_reg) {
                sreg.glbObj.student_instname_cur = sp.getSelectedItem().toString();
            }

            adapter1.clear();
            ls1.add("-select-");
            int i = sp.getSelectedItemPosition() ;
            // Subtracting one skips the placeholder. Example: with ls ["-select-", "A", "C"] after
            // B was filtered out, picking position 2 gives instid.get(1), the id of C. This holds
            // only while instid, inst_name and inst_type stay aligned with ls.
            sreg.glbObj.inst_id_reg = sreg.glbObj.instid.get(i - 1).toString();
            if (sreg.glbObj.new_reg) {
                sreg.glbObj.student_insttype_cur = sreg.glbObj.inst_type.get(i - 1).toString();
            }
            new AsyncTaskLDoneInstitute().execute();
        } else if (spid == sp1.getId()) {
            if (sp1.getSelectedItem().toString().equals("-select-")) {
                sreg.glbObj.classid_cur = "";
                return;
            }
            adapter2.clear();
            ls2.add("-select-");
            int i = sp1.getSelectedItemPosition();
            // ls1 is filled from class_names_prof in the same order, so position i maps to
            // classid_prof at i - 1. Example: position 1 gives the first class id.
            sreg.glbObj.classid_cur = sreg.glbObj.classid_prof.get(i - 1).toString();
            new AsyncTaskLDoneClass().execute();
        }
        else if(spid == sp2.getId()){
            if (sp2.getSelectedItem().toString().equals("-select-")) {
                sreg.glbObj.sec_id_cur = "";
                return;
            }
            adapterroll.clear();
            lsroll.add("-select-");

            int i = sp2.getSelectedItemPosition();
            // ls2 is filled from sec_id_prof itself, so the section spinner shows the ids, and the
            // stored sec_id_cur is the same text the user picked.
            sreg.glbObj.sec_id_cur = sreg.glbObj.sec_id_prof.get(i - 1).toString();

            new AsyncTaskLDoneSection().execute();
        }
        else if(spid == sproll.getId()){
            if (sproll.getSelectedItem().toString().equals("-select-")) {
                // Only the student id is blanked here; roll_cur keeps its last value.
                sreg.glbObj.studid_cur = "";
                return;
            }

            System.out.println("here i m ==========");
            int i = sproll.getSelectedItemPosition();
            // roll_list and studid_list are read at the same index, so they must be parallel.
            // Example: lsroll ["-select-", r1, r2] at position 2 gives roll_list[1] and
            // studid_list[1]. No further task starts, because roll is the end of the cascade.
            sreg.glbObj.roll_cur = sreg.glbObj.roll_list.get(i - 1).toString();
            sreg.glbObj.studid_cur = sreg.glbObj.studid_list.get(i - 1).toString();
            System.out.println("Selected roll numbers========"+sreg.glbObj.roll_cur);
            System.out.println("Selected studid============"+sreg.glbObj.studid_cur);
        }

    }

    /**
     * Only logs. It is called just before the institution task starts.
     */
    public void select_coutry_hotel() {
        System.out.println("in value load");
    }


    /**
     * Same two-step lookup as AsyncTaskLDoneInstitute, but it runs on the calling thread and uses
     * get_classname_from_classid. It returns "Error" after either step sets a non-zero code, with
     * a toast message for code 2. An IOException is only printed and the method returns "".
     */
    public String doneInsitute() {
        try {
            boolean out = sreg.get_class_names_classids_student();
            if (sreg.log.error_code != 0) {
                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No data Found!!";
                }
                return "Error";
            }
            System.out.println("check-->" + out);

            System.out.println("class ids---------------->" + sreg.glbObj.classid);
            System.out.println("class ids after hash set---------------->" + sreg.glbObj.classid);

            sreg.get_classname_from_classid();
            if (sreg.log.error_code != 0) {
                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No data Found!!";
                }
                return "Error";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Synchronous form of the section lookup. It returns "Error" on a non-zero error code, with
     * the "No data Found!!" toast for code 2, and "" otherwise, including after a printed
     * IOException.
     */
    public String doneforclass() {

        try {

            sreg.select_secids_reg_student();
            if (sreg.log.error_code != 0) {
                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No data Found!!";
                }
                return "Error";
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends the registration through update_student. An IOException is printed and then the error
     * code decides the outcome. The value "popup" is the success marker AsyncTaskLSubmit looks
     * for.
     */
    public String submit() {

        try {
            sreg.update_student();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code != 0) {
            return "Error";
        }
        return "popup";
    }

    /**
     * Builds a cancelable confirmation dialog. Its Okay button opens NewWelcome on top of the
     * current task, without clearing it.
     */
    public void popup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RegistInfo.this);
        alertDialogBuilder.setMessage("Registered Successfully,Click Ok!! ");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent instintent = new Intent(getApplicationContext(), NewWelcome.class);
                startActivity(instintent);
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * delay is in milliseconds and is added to the current wall-clock time for the RTC alarm. With
     * 0, as used after a new registration, the alarm is due at once and Login comes back after the
     * process ends. Exit status 2 is passed to System.exit.
     */
    public void restart(int delay) {
        //create an intent that starts the Login activity
        final Intent intent = new Intent(getApplicationContext(), Login.class);
        PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // the alarm fires the pending intent after the given delay, so the application restarts after System.exit
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, restartIntent);
        // kill the application
        System.exit(2);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Its background step makes no library call. It only turns an error code already left in
     * sreg.log into "Error" or "Success". On success it changes nothing, so the country list keeps
     * just its placeholder.
     */
    class AsyncTaskRunnercountry extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            // THREAD_PRIORITY_BACKGROUND is 10 and THREAD_PRIORITY_MORE_FAVORABLE is -1, so the
            // worker runs at 9, one step above normal background priority. Every task in this
            // class uses the same setting.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // Code 2 is the no-data case and gets its own toast text. Any other non-zero code
            // still returns "Error", but with whatever message sreg.log already holds.
            if (sreg.log.error_code != 0) {
                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No data Found!!";
                }
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Cleared before the result is handled, so it is false on both the error and the
            // success path.
            sreg.log.async_on = false;
            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

            }
        }

        @Override
        protected void onPreExecute() {
            // Uses the library's busy message when one is set and falls back to a fixed text
            // otherwise. busyMsg must not be null, or isEmpty throws before the dialog appears.
            String str = sreg.log.busyMsg;
            if (str.isEmpty() == false)
                str = sreg.log.busyMsg;
            else
                str = "Please wait while we load from network";

            progressDialog = ProgressDialog.show(RegistInfo.this, str, "loading.. ");
        }
    }

    /**
     * Like the country task, it only inspects the existing error code. Its success branch rebuilds
     * ls4 as the lone placeholder and selects it.
     */
    class AsyncTaskRunnerstate extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            if (sreg.log.error_code != 0) {
                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No data Found!!";
                }
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;
            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

                // Repeats the clear-and-placeholder step from onItemSelected, so ls4 ends with
                // exactly one "-select-" entry and not two.
                adapter4.clear();
                ls4.add("-select-");
                sp4.setSelection(0);
                adapter4.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            String str = sreg.log.busyMsg;
            if (str.isEmpty() == false)
                str = sreg.log.busyMsg;
            else
                str = "Please wait while we load from network";

            progressDialog = ProgressDialog.show(RegistInfo.this, str, "loading.. ");
        }
    }

    /**
     * Checks only the current error code. On success it re-selects item 0 of the district list
     * that onItemSelected already reset to its placeholder.
     */
    class AsyncTaskRunnerdist extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            if (sreg.log.error_code != 0) {
                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No data Found!!";
                }
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;
            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);
            } else if (Result.equalsIgnoreCase("Success")) {

                // Selecting position 0 before notifying keeps the spinner on the placeholder while
                // the adapter redraws.
                sp5.setSelection(0);
                adapter5.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            String str = sreg.log.busyMsg;
            if (str.isEmpty() == false)
                str = sreg.log.busyMsg;
            else
                str = "Please wait while we load from network";

            progressDialog = ProgressDialog.show(RegistInfo.this, str, "loading.. ");
        }
    }

    /**
     * Unlike the other location tasks, any non-zero code here sets a toast, always with this taluk
     * message.
     */
    class AsyncTaskRunnertaluk extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Taluk not prepopulated Raise a bug!";
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;
            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

                spnew.setSelection(0);

                adapternew.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            String str = sreg.log.busyMsg;
            if (str.isEmpty() == false)
                str = sreg.log.busyMsg;
            else
                str = "Please wait while we load from network";

            progressDialog = ProgressDialog.show(RegistInfo.this, str, "loading.. ");
        }
    }

    /**
     * Always returns "Success", so its error branch is never taken. On success it selects the
     * placeholder of the city list and refreshes its adapter.
     */
    class AsyncTaskRunnercity extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;
            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

                sp6.setSelection(0);

                adapter6.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            String str = sreg.log.busyMsg;
            if (str.isEmpty() == false)
                str = sreg.log.busyMsg;
            else
                str = "Please wait while we load from network";

            progressDialog = ProgressDialog.show(RegistInfo.this, str, "loading.. ");
        }
    }

    /**
     * Code 2 is tested first so it gets the "No data Found!!" toast. Any other non-zero code falls
     * to the plain error return with the message left in sreg.log.
     */
    class AsyncTaskLoadInstTypes extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            System.out.println("Error Code ***"+sreg.log.error_code);
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No data Found!!";
                return "Error";
            }

            if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;
            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

                spinsttype.setSelection(0);

                adapterinsttype.notifyDataSetChanged();

            }
        }

        @Override
        protected void onPreExecute() {
            String str = sreg.log.busyMsg;
            if (str.isEmpty() == false)
                str = sreg.log.busyMsg;
            else
                str = "Please wait while we load from network";

            progressDialog = ProgressDialog.show(RegistInfo.this, str, "loading.. ");
        }
    }

    /**
     * Fetches every approved institution into sreg.glbObj. On success it filters out the ones in
     * inst_id_lst and appends the remaining names to ls after the placeholder. It does not reset
     * sreg.log.async_on.
     */
    class AsyncTaskLoadData extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                sreg.reg_get_all_appr_institutions_names();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The IOException is swallowed above, so this check is the only failure signal. A
            // failed fetch that leaves error_code at 0 is treated as success.
            if (sreg.log.error_code != 0) {

                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Institution Found!!";
                }
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

                // drop institutions the student is already registered in
                if (sreg.glbObj.inst_id_lst != null && sreg.glbObj.inst_id_lst.size() > 0) {
                    for (int j = 0; j < sreg.glbObj.inst_id_lst.size(); j++) {
                        // Ids are matched by their string form. Each match is removed from instid,
                        // inst_name and inst_type at the same index so the lists stay aligned. Example:
                        // instid [A, B, C] with inst_id_lst [B] becomes [A, C], and the names and
                        // types shrink the same way before the names are copied into ls.
                        int in = sreg.glbObj.instid.indexOf(sreg.glbObj.inst_id_lst.get(j).toString());
                        if (in != -1) {
                            System.out.println("index found");
                            sreg.glbObj.instid.remove(in);
                            sreg.glbObj.inst_name.remove(in);
                            sreg.glbObj.inst_type.remove(in);
                        }
                    }
                }

                // Names are copied only after the filtering, so ls and instid stay index-aligned
                // with the one-place offset onItemSelected relies on.
                for (int i = 0; i < sreg.glbObj.inst_name.size(); i++) {
                    ls.add(sreg.glbObj.inst_name.get(i));
                }
                sp.setSelection(0);

                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            // Uses a fixed title and ignores sreg.log.busyMsg, unlike the location tasks.
            progressDialog = ProgressDialog.show(RegistInfo.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Runs two lookups in sequence: class ids for the chosen institution, then their names. The
     * second runs only if the first left error_code at 0. On success the names from
     * class_names_prof are appended to ls1.
     */
    class AsyncTaskLDoneInstitute extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                sreg.get_class_names_classids_student();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Any non-zero code after the first lookup returns here, without setting a toast.
            if (sreg.log.error_code != 0) {

                return "Error";
            }

            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No data Found!!";
                return "Error";
            }


            System.out.println("class ids---------------->" + sreg.glbObj.classid);
            System.out.println("class ids after hash set---------------->" + sreg.glbObj.classid);

            try {
                // For code 2 from this name lookup, the "No data Found!!" toast is set before the
                // error return.
                sreg.get_classname_from_classid_studereg();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No data Found!!";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

                // Appended after the placeholder that onItemSelected already put in ls1, keeping
                // the i - 1 mapping to classid_prof.
                for (int i = 0; i < sreg.glbObj.class_names_prof.size(); i++) {
                    ls1.add(sreg.glbObj.class_names_prof.get(i));

                }

                sp1.setSelection(0);

                adapter1.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(RegistInfo.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Loads section ids for the class in sreg.glbObj.classid_cur via select_secids_reg_student. On
     * success it appends them to ls2.
     */
    class AsyncTaskLDoneClass extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            try {
                sreg.select_secids_reg_student();
                // Checked inside the try, so an IOException skips this test and the task reports
                // "Success" with whatever sec_id_prof holds.
                if (sreg.log.error_code != 0) {

                    if (sreg.log.error_code == 2) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "No data Found!!";
                    }
                    return "Error";
                }

            } catch (IOException e) {
                e.printStackTrace();
            }


            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

                // The section ids themselves become the spinner labels. There is no separate name
                // list for sections.
                for (int i = 0; i < sreg.glbObj.sec_id_prof.size(); i++) {
                    ls2.add(sreg.glbObj.sec_id_prof.get(i));

                }

                sp2.setSelection(0);
                adapter2.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(RegistInfo.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Loads roll numbers for the chosen section via select_rolls_reg_student. On success it
     * appends roll_list to lsroll, which is the last level of the cascade.
     */
    class AsyncTaskLDoneSection extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

            try {
                sreg.select_rolls_reg_student();
                // As in the section task, an IOException bypasses this check and the task still
                // reports "Success".
                if (sreg.log.error_code != 0) {
                    if (sreg.log.error_code == 2) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "No data Found!!";
                    }
                    return "Error";
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "Success";
        }

        @Override
        protected void onPostExecute(String Result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("Success")) {

                // Only roll_list is shown. studid_list is read later by position in
                // onItemSelected, so both lists must have the same length and order.
                for (int i = 0; i < sreg.glbObj.roll_list.size(); i++) {
                    lsroll.add(sreg.glbObj.roll_list.get(i));

                }

                sproll.setSelection(0);
                adapterroll.notifyDataSetChanged();//loading of roll completed
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(RegistInfo.this, "ProgressDialog", "loading.. ");
        }
    }  // for section -> roll numbers added

    /**
     * Runs submit() off the main thread and handles its "Error" or "popup" marker on the main
     * thread.
     */
    class AsyncTaskLSubmit extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return submit();

        }

        @Override
        protected void onPostExecute(String Result) {

            // Dismissed without a null check. onPreExecute always runs before this and creates the
            // dialog.
            progressDialog.dismiss();
            if (Result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(RegistInfo.this);

            } else if (Result.equalsIgnoreCase("popup")) {
                // Success is reported through the same toastBox/toastMsg fields and handleError
                // call that errors use.
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Registeration Successfull ..";
                sreg.error.handleError(RegistInfo.this);

                // System.exit inside restart does not return, so for a new registration the lines
                // below never run. The alarm reopens Login instead.
                if (sreg.glbObj.new_reg)
                    restart(0);

                // Appending the new id to inst_id_lst means AsyncTaskLoadData will filter this
                // institution out the next time the list loads.
                if (sreg.glbObj.inst_id_lst == null)
                    sreg.glbObj.inst_id_lst = new ArrayList<>();

                sreg.glbObj.inst_id_lst.add(sreg.glbObj.inst_id_reg);
                Intent i = new Intent(RegistInfo.this, NewWelcome.class);
                // NEW_TASK together with CLEAR_TASK removes this screen and everything under it,
                // so Back cannot return to the registration form.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(RegistInfo.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Closes the library connection on every pause, including when a dialog from another activity
     * or a screen change pauses it. Later calls through sreg rely on the library to reconnect.
     */
    @Override
    protected void onPause() {

        System.out.println("Activity paused");

        // close the connection here
        sreg.log.disconnect_connection();
        // The superclass call comes after the disconnect, so the connection is closed before the
        // activity finishes pausing.
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();  // Always call the superclass method first
    }

    //To check the Data is ON or OFF
    public void WifiCheck() {
        // isOnline already shows a toast when there is no connection, so the user sees both the
        // toast and this dialog.
        boolean w = isOnline();
        System.out.println("is online--->" + w);
        if (!w)

        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RegistInfo.this);

            alertDialogBuilder.setTitle("Information");

            alertDialogBuilder.setMessage("Internet Not Availaible,Please turn on your Data ");

            // The OK handler is empty. The dialog only informs and closes, and the caller goes on
            // at once whatever the network state.
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();


        }
    }

    /**
     * Reports true only when an active network exists and is both connected and available.
     * Otherwise it shows a long toast and returns false. The initial true is always overwritten by
     * one of the two branches.
     */
    public boolean isOnline() {
        boolean x = true;

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo can return null when no network is up, so null is checked first and
        // counts as offline.
        if (netInfo != null && netInfo.isConnected()
                && netInfo.isAvailable()) {
            x = true;
        } else {
            Toast.makeText(getApplicationContext(), "No Internet connection!",
                    Toast.LENGTH_LONG).show();
            x = false;
        }

        return x;
    }
}
