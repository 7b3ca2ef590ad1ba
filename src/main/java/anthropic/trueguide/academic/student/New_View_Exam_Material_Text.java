/*
 * Shows the current student's exam syllabus index as a list, and each row can open its syllabus
 * documents. onCreate first clears the shared trueguideacademiclib.log flags while it wires the
 * row click and the ads, then sets them again and starts Async_get_exam_material_text. That task
 * calls sreg.get_exam_material_text off the main thread and turns log.error_code into a result
 * string. On success the list is filled from sreg.glbObj.index_list and subindex_list. A later row
 * tap uses the same position in examsylid_list, so all three lists must share order and length.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_View_Exam_Material_Text extends AppCompatActivity {
    /**
     * Captured from Login.sreg when the class loads; its glbObj holds the lists the list rows come
     * from and also the selection written when a row is tapped.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    /**
     * Backing rows for the SimpleAdapter, one map per index entry with keys Index and SubIndex;
     * rows are only appended to it.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    ListView listview;
    SimpleAdapter adapter ;
    ProgressDialog progressDialog;
    public CharSequence[] builder_Strings;
    String from[];
    int to[];
    ConstraintLayout adlyt;
    private ImageView customAdLayout;
    private NativeAdLayout nativeAdLayout;

    List data = new ArrayList();
    ArrayList<String> listitem = new ArrayList<String>();
    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags stay off while the screen is set up and are switched on again just before the
        // background task starts.
        trueguideacademiclib.log.dont_disconnect=false;
        trueguideacademiclib.log.async_on=false;
        trueguideacademiclib.setContext(this);
        setContentView(R.layout.activity_new__view__exam__material__text);
        getSupportActionBar().setTitle("EXAM SYLLABUS");
        listview = (ListView)findViewById(R.id.listview);
        adlyt=(ConstraintLayout)findViewById(R.id.constraintLayout);
        nativeAdLayout= (NativeAdLayout)findViewById(R.id.native_ad_container1);
        customAdLayout=(ImageView)findViewById(R.id.custm_ad_imgview);
        registerForContextMenu(listview);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is also the index into examsylid_list, because row i was built
                // from entry i of index_list; tapping row 2 selects examsylid_list.get(2).
                sreg.glbObj.examsylid_cur= sreg.glbObj.examsylid_list.get(position).toString();
                // builder_Strings must be filled before it is passed to setItems below; it holds
                // one entry, so which is 0 for View Docs.
                New_View_Exam_Material_Text.this.get_buider_strings_polling_management();
                AlertDialog.Builder builder = new AlertDialog.Builder(New_View_Exam_Material_Text.this);
                builder.setTitle("Click here for");
                builder.setItems(New_View_Exam_Material_Text.this.builder_Strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the only choice; View_Exam_Syllabus_Docs receives
                        // select=exmsyl, and CLEAR_TASK removes this screen, so going back from
                        // there does not return here.
                        if (which == 0) {
                            Intent i = new Intent(New_View_Exam_Material_Text.this, View_Exam_Syllabus_Docs.class);
                            i.putExtra("select","exmsyl");
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            New_View_Exam_Material_Text.this.startActivity(i);
                        }

                    }
                });
                builder.create().show();
            }
        });
        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,New_View_Exam_Material_Text.this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);

        // error_code is reset to 0 before the task, so a code left by an earlier call cannot make
        // doInBackground report an error; async_on and dont_disconnect stay set until
        // onPostExecute clears them.
        trueguideacademiclib.log.async_on=true;
        trueguideacademiclib.log.error_code=0;
        trueguideacademiclib.log.dont_disconnect=true;
        new Async_get_exam_material_text().execute();
    }
    /**
     * Item order here fixes the which values tested in the click handler; today there is one item,
     * so only which 0 occurs.
     */
    public void get_buider_strings_polling_management() {
        this.builder_Strings = new CharSequence[]{"View Docs"};
    }
    /**
     * Schedules SplashScreenNew through AlarmManager RTC at the current time plus miliseconds,
     * then ends the process with System.exit(2), so the alarm relaunches the app; restart1(1000)
     * brings up the splash about one second after exit.
     */
    public void restart1(int miliseconds) {
        trueguideacademiclib.log.dont_disconnect=true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,
                mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC,
                System.currentTimeMillis() + miliseconds, mPendingIntent);
        System.exit(2);
    }
    @Override
    protected void onPause() {
        // The connection is dropped on every pause, which includes leaving through onBackPressed
        // or the View Docs choice.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null checks come first; after them error_code and both flags are reset so the next
        // screen starts without a leftover code or in-progress state, and then the connection is
        // closed.
        if(New_View_Exam_Material_Text.sreg!=null && trueguideacademiclib.log!=null){
            trueguideacademiclib.log.error_code=0;
            trueguideacademiclib.log.dont_disconnect=false;
            trueguideacademiclib.log.async_on=false;
            trueguideacademiclib.log.disconnect_connection();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then New_Exam_Time_Table opens in a cleared task so
        // nothing remains behind it.
        super.onBackPressed();
        Intent in = new Intent(New_View_Exam_Material_Text.this, New_Exam_Time_Table.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);

    }
    class Async_get_exam_material_text extends AsyncTask<String,String,String>
    {
        private ProgressDialog progressDialog;
        protected String doInBackground(String... aurl)
        {
            // Runs at background priority raised by THREAD_PRIORITY_MORE_FAVORABLE, slightly ahead
            // of ordinary background work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try
            {

                // An IOException is only printed; success or failure is then decided solely by
                // log.error_code.
                sreg.get_exam_material_text();
            }
            catch(IOException e)
            {

                e.printStackTrace();
            }
            // Code 101 gives a no-internet message with the code appended, 2 gives No Data Found,
            // any other non-zero code gives Error Code: n, and only 0 reaches Success.
            if(trueguideacademiclib.log.error_code==101)
            {
                trueguideacademiclib.log.toastMsg="No Internet Connection..."+trueguideacademiclib.log.error_code;
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code==2)
            {
                trueguideacademiclib.log.toastMsg="No Data Found:";
                return "Error";
            }
            else if(trueguideacademiclib.log.error_code!=0)
            {
                trueguideacademiclib.log.toastMsg="Error Code: "+trueguideacademiclib.log.error_code;

                return "Error";
            }

            return "Success";
        }

        protected void onPostExecute(String result)
        {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Both flags are cleared whatever the result, closing the window opened at the end of
            // onCreate.
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect=false;
            if (result.equalsIgnoreCase("Error"))
            {
                // sreg is passed as the Context for the toast, which shows the message chosen in
                // doInBackground.
                Toast.makeText(sreg, trueguideacademiclib.log.toastMsg, Toast.LENGTH_SHORT).show();
            }
            if(result.equalsIgnoreCase("Success"))
            {

                // Each index entry becomes one row, and subindex_list.get(i) requires that list to
                // be at least as long as index_list; an entry 3 shows as Index:  3, with two
                // spaces because of the separate space literal.
                for (int i = 0; i < sreg.glbObj.index_list.size(); i++)

                {
                    HashMap<String, String> hm = new HashMap<String,String>();

                    hm.put("Index", "Index: "+" "+sreg.glbObj.index_list.get(i).toString());
                    hm.put("SubIndex", "SubIndex: "+" "+sreg.glbObj.subindex_list.get(i).toString());

                    aList.add(hm);
                }
                // Key Index fills R.id.txt1 and SubIndex fills R.id.txt2 in the exam_material row
                // layout, so the two arrays must stay in matching order.
                from = new String[] {"Index","SubIndex"};
                to = new int[] { R.id.txt1,R.id.txt2};

                adapter = new SimpleAdapter(New_View_Exam_Material_Text.this, aList, R.layout.exam_material, from, to);

                listview.setAdapter(adapter);
            }

        }

        protected void onPreExecute()
        {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The dialog is shown before doInBackground begins and dismissed in onPostExecute
            // whichever result comes back.
            progressDialog= ProgressDialog.show(New_View_Exam_Material_Text.this,"ProgressDialog","Please wait .. ");
        }
    }
}
