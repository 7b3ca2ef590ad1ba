/*
 * Shows a student's homework for one date and lets the student switch dates or open a homework's
 * pictures. On start, Async_get_distinct_dates loads the class's homework dates into the shared
 * sreg.glbObj state and makes sure the current notification date is among them. It then picks the
 * date at dt_ind and starts Async_get_all_home_works for that date. That second task fetches the
 * homework rows and this student's submission counts into parallel lists, which its onPostExecute
 * turns into list rows. Tapping the date bar opens a dialog of the loaded dates that reruns the
 * second task, and tapping a row copies its values into sreg.glbObj before opening NewViewHWPics.
 */
package anthropic.trueguide.academic.student;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class  NewViewHomeWork extends AppCompatActivity
{
    ListView listView;
    ListView mSubLst ;
    public trueguideacademiclib sreg = Login.sreg;
    RelativeLayout addhw;

    public String Today_Day = "";
    public String Today_Date = "";
    /**
     * Parallel lists filled from one query result, where index i of each list describes the same
     * homework and row i of the list view is built from that index.
     */
    public List hwdesc_lst = null;
    public List teacherid_lst = null;
    public List hw_fname_lst = null;
    /**
     * This student's submitted homework ids and their submission counts, paired by index, so the
     * count for stud_hwid_lst.get(k) is count_lst.get(k).
     */
    public List stud_hwid_lst = null;
    public List hwid_lst = null;
    public List count_lst = null;
    public List subid_lst = null;
    public List subname_lst = null;
    public List teachername_lst = null;
    TextView  hwdt;
    ConstraintLayout      popupLayout;
    private android.app.Dialog CreateSwitchSubDailog ;
    ConstraintLayout  adlyt;
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;
    SimpleAdapter adapter1;
    /**
     * Row data for the homework list (one "first" text per homework) and for the date dialog (one
     * "Date" per date); each is cleared before it is rebuilt.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List<HashMap<String, String>> aList_2 = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The connection flags are lowered during setup and raised again just before the first
        // background task is started at the end of this method.
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.async_on = false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_view_home_work);
        getSupportActionBar().setTitle("Home-Work");

        listView = (ListView) findViewById(R.id.listview);
        addhw = (RelativeLayout) findViewById(R.id.relative);
        hwdt = (TextView) findViewById(R.id.dt);
        adlyt =(ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = (com.facebook.ads.NativeAdLayout) findViewById(R.id.native_ad_container1);
        customAdLayout = (ImageView) findViewById(R.id.custm_ad_imgview);


        registerForContextMenu(listView);


        addhw.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                switch_hw_date();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // position indexes the parallel lists directly because row i was built from index
                // i of each list; the values go into shared state for the picture screen to read.
                sreg.glbObj.hwid_cur = hwid_lst.get(position).toString();
                sreg.glbObj.hw_fname = hw_fname_lst.get(position).toString();
                sreg.glbObj.hw_desc = hwdesc_lst.get(position).toString();
                sreg.glbObj.hw_subid = subid_lst.get(position).toString();
                sreg.glbObj.hw_teacherid_cur = teacherid_lst.get(position).toString();




                Intent i = new Intent(NewViewHomeWork.this, NewViewHWPics.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });


        // The date is set to today, in yyyy-MM-dd form, only for today's notifications; otherwise
        // the date already in shared state is kept and later checked against the loaded dates.
        if(sreg.glbObj.todays_notifications)
        {
            SimpleDateFormat sdft = new SimpleDateFormat("yyyy-MM-dd");
            Date notify_date = new Date();
            Today_Day = new SimpleDateFormat("EE", Locale.ENGLISH).format(notify_date.getTime());
            sreg.glbObj.notification_date = sdft.format(notify_date);
        }

        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout,NewViewHomeWork.this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);

        // Clearing the error code and raising both flags precedes every background task in this
        // class, including the reload from the date dialog and the chained homework load.
        sreg.log.error_code = 0;
        sreg.log.async_on = true;
        sreg.log.dont_disconnect = true;

        new Async_get_distinct_dates().execute(new String[0]);
    }

    /**
     * Builds a new dialog on each call; tapping a date stores its position and date, shows it in
     * the date bar, reloads the homework for it and closes the dialog.
     */
    private void switch_hw_date()
    {
        CreateSwitchSubDailog = new android.app.Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchhw_popup_layout);
        popupLayout = (ConstraintLayout)     CreateSwitchSubDailog.findViewById(R.id.create_hw_screen);
        mSubLst = (ListView) CreateSwitchSubDailog.findViewById(R.id.hwlst);

        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int dt_ind, long id)
            {
                // dt_ind equals the index in distinct_date because aList_2 is built from that list
                // in the same order; keeping it lets a later date load pick the same position.
                sreg.glbObj.dt_ind = dt_ind;
                sreg.glbObj.notification_date = sreg.glbObj.distinct_date.get(dt_ind).toString();

                hwdt.setText(sreg.glbObj.notification_date);
                sreg.log.error_code = 0;
                sreg.log.async_on = true;
                sreg.log.dont_disconnect = true;
                new NewViewHomeWork.Async_get_all_home_works(NewViewHomeWork.this).execute(new String[0]);

                CreateSwitchSubDailog.cancel();
            }
        });


        // Cleared first so reopening the dialog does not append the dates a second time; a null
        // date list leaves the dialog empty.
        aList_2.clear();
        for (int i = 0; (sreg.glbObj.distinct_date != null && i < sreg.glbObj.distinct_date.size()); i++)
        {
            HashMap<String, String> hm_2 = new HashMap<String, String>();
            hm_2.put("Date", sreg.glbObj.distinct_date.get(i).toString());
            aList_2.add(hm_2);
        }
        String[] from_s = {"Date"};
        int[] to_s = {R.id.hwdt};
        adapter1 = new SimpleAdapter(this, aList_2, R.layout.switch_hw_list_card, from_s, to_s);
        mSubLst.setAdapter(adapter1);

        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }


    /**
     * Fills Today_Date in yyyy-MM-dd form and Today_Day with the English short weekday, for
     * example "Mon", both from the current device time.
     */
    public void today_date_day()
    {
        Calendar ecal = Calendar.getInstance();
        Date enotify_date = new Date();
        Today_Date = new SimpleDateFormat("yyyy-MM-dd").format(enotify_date);
        Today_Day = new SimpleDateFormat("EE", Locale.ENGLISH).format(enotify_date.getTime());
    }

    /**
     * Turns word tokens back into symbols, for example "Page 5-dot-2 -amp- 3" becomes "Page 5.2 &
     * 3", and "recrd" becomes "record" anywhere, so "recrded" becomes "recorded". The "-dollar-"
     * step uses replace because replaceAll would read "$" in the replacement as a group reference.
     * A null input throws.
     */
    public String clear_input_txt(String input)
    {
        return input.replaceAll("-dot-", ".").replaceAll("-underscore-", "_").replaceAll("-amp-", "&").replaceAll("-at-", "@").replaceAll("-hash-", "#").replaceAll("-question-", "?").replaceAll("-apos-", "'").replace("-dollar-", "$").replaceAll("-equals-", "=").replaceAll("-plus-", "+").replace("recrd", "record");
    }

    @Override
    protected void onPause()
    {
        // Disconnects on every pause, whether or not a background task is still running.
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();
        // Resets the error code and flags before disconnecting, and the null check avoids a crash
        // if the shared object or its log is gone.
        if(sreg != null && sreg.log != null)
        {
            sreg.log.error_code = 0;
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;
            sreg.log.disconnect_connection();
        }

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Resets the date position so the next visit starts at the first date in the list, which
        // after loading is the newest date or the added current date.
        sreg.glbObj.dt_ind = 0;
        Intent i = new Intent(this, NewWelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Loads the distinct homework dates for the current institute, class, section and batch,
     * newest first, and on success chains the homework load for the chosen date.
     */
    class Async_get_distinct_dates extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);

            sreg.glbObj.tlvStr2 = "select distinct(hwdt) from trueguide.thwtbl where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "'  and secdesc='" + sreg.glbObj.sec_id + "' and batchid='" + sreg.glbObj.active_batchid + "' order by hwdt desc";

            // The query is placed in tlvStr2 just before this call, and its single result column
            // is read from genMap key "1" right after.
            sreg.get_generic_ex("");

            sreg.glbObj.distinct_date = sreg.glbObj.genMap.get("1");

            if (sreg.log.error_code == 101) {
                sreg.log.toastMsg = "Unable to reach server, please check internet connection.";
                return "Error";
            }

            // Code 2 is treated as no dates rather than as an error, so distinct_date may be null
            // here; onPostExecute then builds a one-item list.
            if (sreg.log.error_code == 2) {
                sreg.log.error_code = 0;
            }

            if (sreg.log.error_code != 0) {
                sreg.log.toastMsg = "Error Code:" + sreg.log.error_code;
                return "Error";
            }

            return "Success";

        }

        @Override
        protected void onPostExecute(final String result_str)
        {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result_str.equalsIgnoreCase("Error")) {
                sreg.error.handleError(NewViewHomeWork.this);
            }


            if (result_str.equalsIgnoreCase("Success"))
            {
                if (sreg.glbObj.distinct_date != null)
                {
                    // Example: with dates [D3, D2] and a current date T not among them, the list
                    // becomes [T, D3, D2], and dt_ind 0 selects T; if T is already present nothing
                    // is added.
                    int hwind = sreg.glbObj.distinct_date.indexOf(sreg.glbObj.notification_date);
                    if(hwind == -1)
                    {
                        sreg.glbObj.distinct_date.add(0, sreg.glbObj.notification_date);
                    }
                }
                else
                {
                    sreg.glbObj.distinct_date = new ArrayList();
                    sreg.glbObj.distinct_date.add(sreg.glbObj.notification_date);
                }
                sreg.glbObj.notification_date = sreg.glbObj.distinct_date.get(sreg.glbObj.dt_ind).toString();
                hwdt.setText(sreg.glbObj.notification_date);

                // The flags are raised again because the chained task below needs the same state
                // that this task's completion just lowered.
                sreg.log.async_on = true;
                sreg.log.dont_disconnect = true;

                sreg.log.error_code = 0;   // reset the error code before the next async call
                new Async_get_all_home_works(NewViewHomeWork.this).execute(new String[0]);
            }
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(NewViewHomeWork.this, "ProgressDialog", "Please wait .. ");
        }
    }

    /**
     * Fetches the homework set for sreg.glbObj.notification_date plus this student's picture
     * counts, then rebuilds the list view, or shows an empty list when there is none.
     */
    class Async_get_all_home_works extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;


        /**
         * The dialog built here cannot be closed by a touch outside it or by back.
         */
        public Async_get_all_home_works(NewViewHomeWork activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }


        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);
            // Joins the homework, subject and user tables so each row carries its description,
            // file name, id, subject id and name, poster's user name and teacher id.
            sreg.glbObj.tlvStr2 = "select hwdesc,fname,hwid,thwtbl.subid,subname,usrname,teacherid from trueguide.thwtbl,trueguide.psubtbl,trueguide.tusertbl where thwtbl.usrid=tusertbl.usrid and instid='" + sreg.glbObj.inst_id + "' and thwtbl.classid='" + sreg.glbObj.classid + "'  and secdesc='" + sreg.glbObj.sec_id + "' and hwdt='" + sreg.glbObj.notification_date + "' and  thwtbl.subid=psubtbl.subid";
            sreg.get_generic_ex("");
            if (sreg.log.error_code == 101) {
                sreg.log.toastMsg = "Unable to reach server, please check internet connection.";
                return "Error";
            }

            // Code 2 from this query means no homework exists for the date; onPostExecute handles
            // it by showing an empty list and a toast.
            if (sreg.log.error_code == 2) {
                sreg.log.toastMsg = "Home-Work didn't added." + sreg.log.error_code;
                return "NODATA";
            }

            if (sreg.log.error_code != 0) {
                sreg.log.toastMsg = "ErrorCode:" + sreg.log.error_code;
                return "Error";
            }

            // The keys "1" to "7" follow the order of the columns selected above, so index i
            // across these lists is one homework row.
            hwdesc_lst = sreg.glbObj.genMap.get("1");
            hw_fname_lst = sreg.glbObj.genMap.get("2");
            hwid_lst = sreg.glbObj.genMap.get("3");
            subid_lst = sreg.glbObj.genMap.get("4");
            subname_lst = sreg.glbObj.genMap.get("5");
            teachername_lst = sreg.glbObj.genMap.get("6");
            teacherid_lst = sreg.glbObj.genMap.get("7");


            // Counts this student's submissions per homework for the same date; homework with no
            // submissions produces no row, so the counts are looked up by id later.
            sreg.glbObj.tlvStr2 = "select tstudhwtbl.hwid,count(shwid) from trueguide.thwtbl,trueguide.tstudhwtbl where thwtbl.instid='" + sreg.glbObj.inst_id + "' and tstudhwtbl.studid='" + sreg.glbObj.student_id + "'   and thwtbl.hwdt='" + sreg.glbObj.notification_date + "'   and thwtbl.hwid=tstudhwtbl.hwid group by tstudhwtbl.hwid";
            sreg.get_generic_ex("");
            stud_hwid_lst = sreg.get_list("1");
            count_lst = sreg.get_list("2");


            if (sreg.log.error_code == 101) {
                sreg.log.toastMsg = "Unable to reach server, please check internet connection.";
                return "Error";
            }

            // Code 2 here only means no submissions yet, so it is cleared and every row shows a
            // count of 0.
            if (sreg.log.error_code == 2) {
                sreg.log.error_code = 0;
            }

            if (sreg.log.error_code != 0) {

                return "Error";
            }

            return "Success";

        }

        @Override
        protected void onPostExecute(final String result_str)
        {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result_str.equalsIgnoreCase("Error")) {
                sreg.error.handleError(NewViewHomeWork.this);
            }

            // Clears the rows so homework from an earlier date is not left on screen.
            if (result_str.equalsIgnoreCase("NODATA"))
            {
                aList.clear();
                String[] from_s = {"first"};
                int[] to_s = {R.id.first};
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_homework, from_s, to_s);
                listView.setAdapter(adapter);

                Toast.makeText(sreg,"Home-Work not found.",Toast.LENGTH_SHORT).show();
            }

            if (result_str.equalsIgnoreCase("Success"))
            {
                aList.clear();

                for (int i = 0; i < hwid_lst.size(); i++)
                {
                    // Example: with hwid_lst [7, 9], stud_hwid_lst [9] and count_lst [3], homework
                    // 7 shows 0 and homework 9 shows 3.
                    String count = "0";
                    String hwid_trv = hwid_lst.get(i).toString();
                    if(stud_hwid_lst != null)
                    {
                        int hwi = stud_hwid_lst.indexOf(hwid_trv);
                        if(hwi != -1)
                        {
                            count = count_lst.get(hwi).toString();
                        }
                    }

                    HashMap<String, String> hm = new HashMap<String, String>();
                    // Row text example: "Read chapter 2" on one line, then "SUBJECT: Maths(Name)",
                    // then "TOTAL PIC SUBMITTED: 3", then "Click here to View Pic", with the
                    // description decoded by clear_input_txt.
                    hm.put("first", "\"" + clear_input_txt(hwdesc_lst.get(i).toString()) + "\"\nSUBJECT: " + subname_lst.get(i).toString() + "(" + teachername_lst.get(i).toString() + ")\nTOTAL PIC SUBMITTED: " + count + "\nClick here to View Pic");
                    aList.add(hm);
                }

                String[] from_s = {"first"};
                int[] to_s = {R.id.first};
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_homework, from_s, to_s);
                listView.setAdapter(adapter);

            }
        }


        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(NewViewHomeWork.this, "ProgressDialog", "Please wait .. ");
        }
    }


}
