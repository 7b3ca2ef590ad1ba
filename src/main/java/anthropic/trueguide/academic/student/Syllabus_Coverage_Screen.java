/*
 * Shows a student the syllabus entries covered on today's date, on tomorrow's date, or on a date
 * picked on another screen. onCreate fills a three-item spinner, locks it when the shared
 * from_feature field names a timetable screen, and writes today's and tomorrow's date strings into
 * the shared glbObj. Picking an item sets selected_date and starts AsyncTaskViewBindsyllabus,
 * which builds a query from glbObj fields, runs it through sreg.get_generic_ex, and stores the
 * result columns in glbObj and in this activity's lists. onPostExecute turns those lists into rows
 * through fill_with_data and gives them to the RecyclerView. The log flags async_on and
 * dont_disconnect are set around each load and reset in onDestroy before the connection is closed.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class Syllabus_Coverage_Screen extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Holds whatever Login.sreg referenced when this class was first initialized. Every glbObj and
     * log field written here is shared state that other screens read and write.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    Spinner spn;
    RecyclerView recyclerView;
    /**
     * Spinner labels. Their order fixes positions 0, 1 and 2, which the selection listener tests
     * to pick today, tomorrow or by-date.
     */
    List<String> ls = new ArrayList<String>();
    ArrayAdapter adapter;
    Button loadbtn;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears both log flags before this screen starts any load. The listener sets them again
        // just before each background task.
        sreg.log.dont_disconnect = false;
        sreg.log.async_on = false;

        trueguideacademiclib.setContext(this);

        setContentView(R.layout.activity_syllabus__coverage__screen);
        getSupportActionBar().setTitle("Syllabus Coverage");

        spn = (Spinner) findViewById(R.id.spn);
        recyclerView = (RecyclerView) findViewById(R.id.syllabuscvrg);
        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout = (ImageView) findViewById(R.id.custm_ad_imgview);


        // Rows fade in and out over 1000 ms when the adapter is replaced after each load.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);


        ls.add("Today's Syllabus");
        ls.add("Tomorrow's Syllabus");
        ls.add("Syllabus by Date");

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, ls);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spn.setAdapter(adapter);

        // When the screen is opened from a timetable feature, the matching item is fixed and the
        // spinner is disabled so the user cannot switch. "FullWeek" maps to the by-date item.
        if (sreg.glbObj.from_feature.equals("Today")) {

            spn.setSelection(0);
            spn.setEnabled(false);
        }
        if (sreg.glbObj.from_feature.equals("Tomo")) {

            spn.setSelection(1);
            spn.setEnabled(false);
        }
        if (sreg.glbObj.from_feature.equals("FullWeek")) {

            spn.setSelection(2);
            spn.setEnabled(false);
        }

        // date_selected is true on return from the date picker screen. Forcing item 2 lets the
        // listener load that date instead of reopening the picker.
        if (sreg.glbObj.date_selected == true) {

            spn.setSelection(2);
        }

        // The selections above are made before this listener is attached. The spinner reports its
        // current item once laid out, and that report starts the first load.
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Acts only when the event comes from spn itself, compared by view id.
                int id2 = ((Spinner) parent).getId();

                if (spn.getId() == id2) {

                    int pos =  spn.getSelectedItemPosition();



                    // Today_Date is filled by today_date_day later in onCreate, before the
                    // spinner's first callback arrives after layout.
                    if(pos==0){
                        sreg.glbObj.syllabus = "today";

                        sreg.glbObj.selected_date =  sreg.glbObj.Today_Date;

                    }
                    // syll_by_date is cleared only on this branch. The other two positions leave
                    // it as it was.
                    if(pos==1){
                        sreg.glbObj.syll_by_date = false;
                        sreg.glbObj.syllabus = "tomorrow";

                        sreg.glbObj.selected_date =  sreg.glbObj.Tomorrow_date;

                    }

                    // Without a chosen date, the by-date item opens Syllabus_By_Dates in a fresh
                    // task and returns, so no query runs. With date_selected true, selected_date
                    // is kept as already set and the load below runs.
                    if(pos==2){
                        if (sreg.glbObj.date_selected == false) {
                            sreg.glbObj.syllabus = "bydate";

                            Intent i = new Intent(Syllabus_Coverage_Screen.this, Syllabus_By_Dates.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            return;
                        }
                    }
                    // Resets the error code so the checks in doInBackground see only this run's
                    // result. The flags mark a background load as in progress.
                    sreg.log.error_code = 0;
                    sreg.log.async_on = true;
                    sreg.log.dont_disconnect = true;
                    new AsyncTaskViewBindsyllabus().execute();
                    // Cleared right after starting the task, so a later pick of item 2 opens the
                    // date picker again.
                    sreg.glbObj.date_selected = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        today_date_day();
        tomorrow_date_day();
        // Loads ads into the ad container, using the ad type and custom ad URL stored in glbObj.
        NewWelcomeActivity.load_ads( adlyt,  nativeAdLayout,Syllabus_Coverage_Screen.this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);

    }

    /**
     * Writes Today_Day as an English short weekday name (pattern "EE", e.g. "Mon") and Today_Date
     * as "yyyy-MM-dd". The query compares selected_date against sbdate in this form.
     */
    public void today_date_day() {
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        sreg.glbObj.Today_Day= new SimpleDateFormat("EE", Locale.ENGLISH).format(d.getTime());
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        sreg.glbObj.Today_Date = df.format(d);
    }

    /**
     * Adds one day through Calendar, so month and year roll over: the last day of a month gives
     * the first day of the next. Both strings use the same patterns as today_date_day.
     */
    public void tomorrow_date_day() {
        Calendar cal = Calendar.getInstance();

        cal.setTime(cal.getTime());
        cal.add(Calendar.DATE, 1);

        Date tomorrow = cal.getTime();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        sreg.glbObj.Tomorrow_date = dateFormat.format(tomorrow);
        sreg.glbObj.Tomorrow_day= new SimpleDateFormat("EE", Locale.ENGLISH).format(tomorrow.getTime());
    }


    /**
     * Builds one row per entry of sylauto_lst and reads index i from every other list, so all the
     * lists must be at least that long. Index and subindex text pass through restoreValues. The
     * title joins subject and user name, e.g. "Physics" and "rk" give "Physics(rk)". Start and end
     * times go in as plain strings.
     */
    public List<Data_Syllabus_Coverage_Screen> fill_with_data() {

        List<Data_Syllabus_Coverage_Screen> data = new ArrayList<>();



        for (int i = 0; i < sreg.glbObj.sylauto_lst.size(); i++) {
            data.add(new Data_Syllabus_Coverage_Screen(sreg.log.restoreValues(sreg.glbObj.false_indx_lst_new.get(i).toString()), sreg.log.restoreValues(sreg.glbObj.false_subindx_lst_new.get(i).toString()), sreg.glbObj.false_date_lst_new.get(i).toString(), subname_lst.get(i).toString()+"("+usrname_lst.get(i).toString()+")", stime_lst.get(i).toString(), etime_lst.get(i).toString()));

        }
        return data;
    }


    /**
     * Schedules SplashScreenNew through AlarmManager RTC to fire i milliseconds from now, then
     * ends the process with System.exit(2), so the app comes back at the splash screen. The
     * PendingIntent uses request code 0 and is immutable.
     */
    public void restart1(int i) {
        sreg.log.dont_disconnect = true;
        Intent mStartActivity = new Intent(Syllabus_Coverage_Screen.this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,

                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + i, mPendingIntent);
        System.exit(2);
    }



    @Override

    protected void onPause() {

        // Closes the library connection every time the screen leaves the foreground, before the
        // superclass pause.
        sreg.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {

        super.onResume();

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Guards against a missing sreg or log. Flags and error code are reset so the next screen
        // starts from a clean state before the connection is closed.
        if(sreg!=null){
            if(sreg.log!=null){

                sreg.log.error_code=0;
                sreg.log.dont_disconnect =false;
                sreg.log.async_on = false;
                sreg.log.disconnect_connection();
            }
        }

    }


    /**
     * The spinner's listener is the anonymous one set in onCreate, not this activity. This method
     * only reads the two view ids.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner;
        spinner = (Spinner) adapterView;
        spinner.getId();
        spn.getId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * super.onBackPressed finishes this activity first. A replacement screen is then started in a
     * new, cleared task. If main_feature is not Syllabus_Coverage and from_feature matches none of
     * the three timetable values, no screen is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Entered from the syllabus feature itself: by-date mode goes back to the date picker, and
        // every other mode goes to the welcome screen.
        if (sreg.glbObj.main_feature.equals("Syllabus_Coverage")) {
            if(sreg.glbObj.syllabus.equals("bydate")){
                Intent i = new Intent(Syllabus_Coverage_Screen.this, Syllabus_By_Dates.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
            else {
                Intent i = new Intent(Syllabus_Coverage_Screen.this, NewWelcomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }

        }

        else {
            if (sreg.glbObj.from_feature.equals("Today")) {
                Intent i2 = new Intent(Syllabus_Coverage_Screen.this, New_Today_Time_Table.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i2);
            } else if (sreg.glbObj.from_feature.equals("Tomo")) {
                Intent i2 = new Intent(Syllabus_Coverage_Screen.this, New_Tomoorw_TT.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i2);
            } else if (sreg.glbObj.from_feature.equals("FullWeek")) {
                Intent i2 = new Intent(Syllabus_Coverage_Screen.this, New_FullWeek_TT.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i2);
            }
        }
    }




    /**
     * Subject, start time, end time and user name columns from the last query. They are null until
     * the first load assigns them, and fill_with_data reads them by index.
     */
    public List subname_lst = null;
    public List stime_lst = null;
    public List etime_lst = null;
    public List usrname_lst = null;


    /**
     * Runs one syllabus query off the main thread. It shows a progress dialog while running and
     * replaces the RecyclerView adapter with the result.
     */
    class AsyncTaskViewBindsyllabus extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Dismisses any dialog left showing before a new one is shown, so dialogs do not
            // stack.
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
             progressDialog = ProgressDialog.show(Syllabus_Coverage_Screen.this, "ProgressDialog", "loading.. ");

        }

        @Override
        protected String doInBackground(String... params) {

            // Positive values give a lower priority than the default of 0, leaving the UI thread
            // more CPU time.
            android.os.Process.setThreadPriority(9);

            String tlvStr = "";
            String tlvStr2 = "";

            // Timetable features query one subject (syl_coverage_subid_cur). Subtype "0" filters
            // by section and "1" by division. Any other subtype leaves tlvStr2 empty.
            if (sreg.glbObj.main_feature.equalsIgnoreCase("today_tt") || sreg.glbObj.main_feature.equalsIgnoreCase("tomorrow_tt") ) {

                if ( (sreg.glbObj.syllabus.equals("today") || sreg.glbObj.syllabus.equals("tomorrow") || sreg.glbObj.syllabus.equals("bydate") )) {



                    if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0")) {

                        tlvStr2 = "select sylauto,indxtxt,subindxtxt,sbdate,subindexid,indexid,subname,stime,etime,usrname,tsyllabusbindingtable.subid,ttimetbl.timetblid from trueguide.tsyllabusbindingtable,trueguide.ttimetbl,trueguide.psubtbl,trueguide.tusertbl,trueguide.tteachertbl where tsyllabusbindingtable.instid='" +
                                sreg.glbObj.inst_id + "' and tsyllabusbindingtable.classid='" + sreg.glbObj.classid + "' and tsyllabusbindingtable.secdesc='" + sreg.glbObj.sec_id + "' and tsyllabusbindingtable.subid='" + sreg.glbObj.syl_coverage_subid_cur + "' and sbdate='" + sreg.glbObj.selected_date + "' and tsyllabusbindingtable.timetblid=ttimetbl.timetblid and tsyllabusbindingtable.subid=psubtbl.subid and tsyllabusbindingtable.ctype='" + sreg.glbObj.ctype_cur + "' and tsyllabusbindingtable.batchid='" + sreg.glbObj.active_batchid + "' and tsyllabusbindingtable.teacherid=tteachertbl.teacherid and tteachertbl.usrid=tusertbl.usrid order by sbdate";
                    }



                    if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1")) {

                        tlvStr2 = "select sylauto,indxtxt,subindxtxt,sbdate,subindexid,indexid,subname,stime,etime,usrname,tsyllabusbindingtable.subid,ttimetbl.timetblid from trueguide.tsyllabusbindingtable,trueguide.ttimetbl,trueguide.psubtbl,trueguide.tusertbl,trueguide.tteachertbl where tsyllabusbindingtable.instid='" +
                                sreg.glbObj.inst_id + "' and tsyllabusbindingtable.classid='" + sreg.glbObj.classid + "' and tsyllabusbindingtable.div='" + sreg.glbObj.division_cur + "' and tsyllabusbindingtable.subid='" + sreg.glbObj.syl_coverage_subid_cur + "' and sbdate='" + sreg.glbObj.selected_date + "' and tsyllabusbindingtable.timetblid=ttimetbl.timetblid and tsyllabusbindingtable.subid=psubtbl.subid and tsyllabusbindingtable.ctype='" + sreg.glbObj.ctype_cur + "' and tsyllabusbindingtable.batchid='" + sreg.glbObj.active_batchid + "' and tsyllabusbindingtable.teacherid=tteachertbl.teacherid and tteachertbl.usrid=tusertbl.usrid order by sbdate";
                    }

                }
            }


            // The syllabus feature queries all subjects for the date. When division_cur is a real
            // value (not "NA", "None" or the text "null"), rows match either the section or the
            // division. Otherwise rows match the section only.
            if ((sreg.glbObj.main_feature.equalsIgnoreCase("Syllabus_Coverage")) && (sreg.glbObj.syllabus.equals("today") || sreg.glbObj.syllabus.equals("tomorrow") ||  sreg.glbObj.syllabus.equals("bydate"))  ) {

                if (!sreg.glbObj.division_cur.equalsIgnoreCase("NA") && !sreg.glbObj.division_cur.equalsIgnoreCase("None") && !sreg.glbObj.division_cur.equalsIgnoreCase("null")) {

                    tlvStr = "select sylauto,indxtxt,subindxtxt,sbdate,subindexid,indexid,subname,stime,etime,usrname,tsyllabusbindingtable.subid,ttimetbl.timetblid from trueguide.tsyllabusbindingtable,trueguide.ttimetbl,trueguide.psubtbl,trueguide.tusertbl,trueguide.tteachertbl where tsyllabusbindingtable.instid='" +
                            sreg.glbObj.inst_id + "' and tsyllabusbindingtable.classid='" + sreg.glbObj.classid + "' and (tsyllabusbindingtable.secdesc='" + sreg.glbObj.sec_id + "' or tsyllabusbindingtable.div='" + sreg.glbObj.division_cur + "') and sbdate='" + sreg.glbObj.selected_date + "' and tsyllabusbindingtable.timetblid=ttimetbl.timetblid and tsyllabusbindingtable.subid=psubtbl.subid and tsyllabusbindingtable.ctype='" + sreg.glbObj.ctype_cur + "' and tsyllabusbindingtable.batchid='" + sreg.glbObj.active_batchid + "' and tsyllabusbindingtable.teacherid=tteachertbl.teacherid and tteachertbl.usrid=tusertbl.usrid order by sbdate";

                } else {

                    tlvStr = "select sylauto,indxtxt,subindxtxt,sbdate,subindexid,indexid,subname,stime,etime,usrname,tsyllabusbindingtable.subid,ttimetbl.timetblid from trueguide.tsyllabusbindingtable,trueguide.ttimetbl,trueguide.psubtbl,trueguide.tusertbl,trueguide.tteachertbl where tsyllabusbindingtable.instid='" +
                            sreg.glbObj.inst_id + "' and tsyllabusbindingtable.classid='" + sreg.glbObj.classid + "' and tsyllabusbindingtable.secdesc='" + sreg.glbObj.sec_id + "' and sbdate='" + sreg.glbObj.selected_date + "' and tsyllabusbindingtable.timetblid=ttimetbl.timetblid and tsyllabusbindingtable.subid=psubtbl.subid and tsyllabusbindingtable.ctype='" + sreg.glbObj.ctype_cur + "' and tsyllabusbindingtable.batchid='" + sreg.glbObj.active_batchid + "' and tsyllabusbindingtable.teacherid=tteachertbl.teacherid and tteachertbl.usrid=tusertbl.usrid order by sbdate";
                }

            }


            // At most one of the two queries is non-empty, since main_feature selects one branch
            sreg.glbObj.tlvStr2 = tlvStr + tlvStr2;
            // Runs the query just stored in glbObj.tlvStr2. Results come back in genMap keyed by
            // column position as a string, following the select list: "1" sylauto through "10"
            // usrname, "11" subid, "12" timetblid.
            sreg.get_generic_ex("");

            sreg.glbObj.sylauto_lst = (List) sreg.glbObj.genMap.get("1");
            sreg.glbObj.false_indx_lst_new = (List) sreg.glbObj.genMap.get("2");
            sreg.glbObj.false_subindx_lst_new = (List) sreg.glbObj.genMap.get("3");
            sreg.glbObj.false_date_lst_new = (List) sreg.glbObj.genMap.get("4");
            sreg.glbObj.false_subindexid_lst_new = (List) sreg.glbObj.genMap.get("5");
            sreg.glbObj.false_indexid_lst_new = (List) sreg.glbObj.genMap.get("6");
            subname_lst = (List) sreg.glbObj.genMap.get("7");
            stime_lst = (List) sreg.glbObj.genMap.get("8");
            etime_lst = (List) sreg.glbObj.genMap.get("9");
            usrname_lst = (List) sreg.glbObj.genMap.get("10");

            // Key "11" is the subject id column, kept as CheckJoinedSub for use outside this
            // class.
            sreg.glbObj.CheckJoinedSub = (List) sreg.glbObj.genMap.get("11");

            sreg.glbObj.false_ttid_lst = (List) sreg.glbObj.genMap.get("12");

            // Error code 101 means the server could not be reached and 2 means no rows. Any other
            // nonzero code is shown as its number. Each sets the toast text and returns "Error".
            if (sreg.log.error_code == 101) {

                sreg.log.toastMsg = "Unable to reach a server, Please check internet connection";
                return "Error";
            }
            if (sreg.log.error_code == 2) {

                sreg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {

                sreg.log.toastMsg = "Error Code: " + sreg.log.error_code;
                return "Error";
            }

            return "Success";
        }

        @Override
        protected void onPostExecute(final String result) {

            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Marks the load as finished. dont_disconnect stays true after every outcome.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = true;
            // On error, shows the toast and installs an empty adapter, so rows from an earlier
            // load do not stay on screen. sreg is passed as the Context for the toast.
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(sreg,sreg.log.toastMsg,Toast.LENGTH_SHORT).show();
                List<Data_Syllabus_Coverage_Screen> data = Collections.emptyList();
                Recycler_View_Syllabus_Coverage_Screen recycler_view_syllabus_coverage_screen = new Recycler_View_Syllabus_Coverage_Screen(data, getApplication());
                recyclerView.setAdapter(recycler_view_syllabus_coverage_screen);
            }
            if (result.equalsIgnoreCase("NODATA")) {
                sreg.log.toastMsg = "No Data Found!";
               Toast.makeText(sreg,sreg.log.toastMsg,Toast.LENGTH_SHORT).show();

            }
            // On success, clears date_selected again, builds rows from the freshly assigned lists
            // and replaces the adapter.
            if (result.equalsIgnoreCase("Success")) {

                sreg.glbObj.date_selected = false;
                List<Data_Syllabus_Coverage_Screen> data = fill_with_data();
                Recycler_View_Syllabus_Coverage_Screen recycler_view_syllabus_coverage_screen = new Recycler_View_Syllabus_Coverage_Screen(data, getApplication());
                recyclerView.setAdapter(recycler_view_syllabus_coverage_screen);
            }
        }
    }

}
