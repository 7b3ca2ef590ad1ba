/*
 * Shows the notifications sent to this student on one date, with a date picker limited to dates in
 * the current month. onCreate sets today as notification_date, puts the month bounds into the
 * static stDate and endDate, and loads ads. It then runs Async_get_distinct_dates when
 * distinct_date_noti is still null, or else goes straight to AsyncTasksendnotification with the
 * first cached date. On success the dates task always starts the notifications task, which runs
 * two SQL queries through get_generic_ex and genMap: the notification columns, then a document
 * count per notification. Tapping a row copies its values into glbObj and opens
 * NewNotificationView or a docs dialog.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewNotificationView;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Month;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

import static belnenix.trueguideacademiclib.log;

public class Notification extends AppCompatActivity {
    TextView dt;
    ConstraintLayout adlyt;
    public static  trueguideacademiclib sreg = Login.sreg;

    private  NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;


    /**
     * Parallel lists read from genMap keys "1" to "7" of the notification query and indexed by
     * list row. noti_nid_lst and noti_count_lst come from the document-count query and are looked
     * up by nid, not by row.
     */
    public List nid_lst = null, ntype_lst = null, info_lst = null, noti_nid_lst = null, nfrom_uid_lst = null;
    public List noti_count_lst = null, nfrom_lst = null, noti_type_lst = null, nfrome_name_lst = null;
    ListView noti_lst_view;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    public List rep_nid_lst, rep_count_lst;


    private Dialog CreateSwitchSubDailog;
    ConstraintLayout popupLayout;

    ListView mSubLst;
    TextView ninf;
    SimpleAdapter adapter1;
    ImageButton todo;
    RelativeLayout viewdt;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // log is statically imported from the library class, so these are the same shared flags
        // the other screens set.
        log.dont_disconnect = false;
        log.async_on = false;


        trueguideacademiclib.setContext(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest__notification_lst);

        viewdt = (RelativeLayout) findViewById(R.id.relative);
        noti_lst_view = (ListView) findViewById(R.id.listview);
        dt = (TextView) findViewById(R.id.dt);

        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);

        nativeAdLayout = (NativeAdLayout)findViewById(R.id.native_ad_container1);
        customAdLayout = (ImageView)findViewById(R.id.custm_ad_imgview);

        ninf = (TextView) findViewById(R.id.ninfo);


        // notification_date starts as today in yyyy-MM-dd. When the dates task succeeds it adds
        // today to the date list if it is missing, so that picker always includes today.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dater = dateFormat.format(new Date());
        sreg.glbObj.notification_date = dater;

        viewdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch_hw_date();
            }
        });

        todo = (ImageButton) findViewById(R.id.todo);
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                log.dont_disconnect = true;
                Intent intent = new Intent(Notification.this, ToDoList.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


        // position indexes the lists built in nid_lst order, so each copy below reads the tapped
        // row.
        noti_lst_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AlertDialog.Builder builder;

                sreg.glbObj.notitype_cur = noti_type_lst.get(position).toString();
                // The subject and content turn "--apos--" back into an apostrophe and "recrd" into
                // "record". notiinfo_cur keeps the raw info text.
                sreg.glbObj.noti_subject = ntype_lst.get(position).toString().replace("--apos--","'").replace("recrd","record");
                sreg.glbObj.noti_contnt = info_lst.get(position).toString().replace("--apos--","'").replace("recrd","record");
                sreg.glbObj.notiid_cur = nid_lst.get(position).toString();
                sreg.glbObj.notiinfo_cur = info_lst.get(position).toString();
                sreg.glbObj.noti_from = nfrom_lst.get(position).toString();
                sreg.glbObj.noti_from_name = nfrome_name_lst.get(position).toString();
                sreg.glbObj.niti_from_uid = nfrom_uid_lst.get(position).toString();

                // With no document counts at all, or none for this nid, the tap opens
                // NewNotificationView. With a count row, "0" only shows a toast, and any other
                // count opens a one-item dialog that leads to UploadNotiDocs.
                if (noti_nid_lst == null) {
                    startActivity(new Intent(getApplicationContext(), NewNotificationView.class));
                }


                else
                {
                    int myindex = noti_nid_lst.indexOf(sreg.glbObj.notiid_cur);
                    if(myindex == -1)
                    {
                        startActivity(new Intent(getApplicationContext(), NewNotificationView.class));
                    }
                    else
                    {
                        if (noti_count_lst.get(myindex).toString().equalsIgnoreCase("0")) {
                            Toast.makeText(Notification.this, "No notification docs. Found", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        final CharSequence[] info = {"View Notification Docs"};
                        builder = new AlertDialog.Builder(Notification.this);
                        builder.setTitle("Click here for");
                        builder.setItems(info, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) { //view notification docs
                                    Intent myintent = new Intent(Notification.this, UploadNotiDocs.class);
                                    myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(myintent);
                                }
                            }
                        });


                        AlertDialog alert = builder.create();
                        alert.show();
                    }


                }
            }
        });


        // An empty ad type falls back to "1" before load_ads receives it.
        String defaultstr = "1";
        if(sreg.glbObj.inst_adtp_cur.length() == 0)
            sreg.glbObj.inst_adtp_cur =  defaultstr;


        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout,this, sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);


        // Must run before the text below and before the dates task, which read Month_str, stDate
        // and endDate.
        set_notification_date_bound();
        ninf.setText("Click here to check notifications of "+Month_str);

        log.error_code = 0;
        log.async_on = true;
        log.dont_disconnect = true;

        // distinct_date_noti lives on the shared glbObj, so it outlasts this activity. Once it is
        // loaded, later visits skip the dates query and open on its first entry.
        if(sreg.glbObj.distinct_date_noti == null)
        {
            Async_get_distinct_dates obj = new Async_get_distinct_dates();
            obj.execute();
        }
        else
        {
            // With a cached list, the shown date becomes its first entry instead of today.
            sreg.glbObj.notification_date = sreg.glbObj.distinct_date_noti.get(0).toString();
            dt.setText(sreg.glbObj.notification_date);

            log.error_code = 0;
            log.dont_disconnect = true;
            log.async_on = true;
            AsyncTasksendnotification obj = new AsyncTasksendnotification();
            obj.execute();
        }




    }


    /**
     * Static, so set_notification_date_bound overwrites them for every instance. The dates query
     * uses stDate and endDate as inclusive ndate bounds.
     */
    public static String Month_str = "";
    public static String stDate = "";
    public static String endDate = "";
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void set_notification_date_bound()
    {

        // currentMonth is 0-based, as Calendar returns it, e.g. 0 for January.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int currentMonth = calendar.get(Calendar.MONTH);

        getStartTimestamp(currentMonth);
        getEndTimestamp(currentMonth);
    }

    /**
     * Moves today to the first day of currentMonth at midnight and stores it as yyyy-MM-dd in
     * stDate. Month_str gets the month's upper-case name, e.g. currentMonth 2 gives Month.of(3),
     * which is MARCH. This happens only on API 26 and later; older devices show "Current".
     */
    public static void getStartTimestamp(int currentMonth)
    {
        Calendar  calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        calendar.set(Calendar.MONTH, currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date firstDayOfMonth = new Date(calendar.getTimeInMillis());
        SimpleDateFormat simp=new SimpleDateFormat("yyyy-MM-dd");

        Month_str = "Current";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Month_str = Month.of(currentMonth+1).name();
        }



        stDate = simp.format(firstDayOfMonth);
    }


    /**
     * Same steps, but with getActualMaximum, so the date stored in endDate is the month's last
     * day, e.g. 28 or 29 for February depending on the calendar's year.
     */
    public static void getEndTimestamp(int currentMonth)
    {
        Calendar  calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.MONTH, currentMonth);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date firstDayOfMonth = new Date(calendar.getTimeInMillis());
        SimpleDateFormat simp=new SimpleDateFormat("yyyy-MM-dd");
        endDate = simp.format(firstDayOfMonth);

    }


    /**
     * Builds a new Dialog on each call from switchhw_popup_layout and fills its list from
     * distinct_date_noti; a null list gives an empty picker. Picking a date sets
     * notification_date, updates dt, closes the dialog and reloads the notifications for that
     * date.
     */
    private void switch_hw_date() {
        CreateSwitchSubDailog = new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchhw_popup_layout);
        popupLayout = (ConstraintLayout) CreateSwitchSubDailog.findViewById(R.id.create_hw_screen);

        mSubLst = (ListView) CreateSwitchSubDailog.findViewById(R.id.hwlst);
        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes distinct_date_noti directly, because aList_2 is built from it
                // in the same order.
                sreg.glbObj.notification_date = sreg.glbObj.distinct_date_noti.get(position).toString();
                dt.setText(sreg.glbObj.notification_date);
                CreateSwitchSubDailog.cancel();
                // Resets the status and raises the flags before the reload, as every task start in
                // this class does.
                log.error_code = 0;
                log.dont_disconnect = true;
                log.async_on = true;
                AsyncTasksendnotification obj = new AsyncTasksendnotification();
                obj.execute();

            }
        });



        // Cleared first, so reopening the picker does not repeat dates.
        aList_2.clear();
        for (int j = 0; sreg.glbObj.distinct_date_noti != null  && j < sreg.glbObj.distinct_date_noti.size(); j++) {

            HashMap<String, String> hm = new HashMap<String, String>();

            hm.put("Date", sreg.glbObj.distinct_date_noti.get(j).toString());
            aList_2.add(hm);
        }

        String[] from = {"Date"};

        int[] to = {R.id.hwdt};

        // Instantiating an adapter to store each items
        adapter1 = new SimpleAdapter(Notification.this, aList_2, R.layout.switch_hw_list_card, from, to);

        mSubLst.setAdapter(adapter1);




        // A transparent window background leaves only the layout's own drawing visible.
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchSubDailog.show();

    }

    List<HashMap<String, String>> aList_2 = new ArrayList<HashMap<String, String>>();



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sets todays_notifications before going to NewWelcomeActivity; onBackPressed reads the
        // same flag to pick its target.
        if (item.getItemId() == R.id.mannew) {
            sreg.glbObj.todays_notifications = true;
            Intent myintent = new Intent(Notification.this, NewWelcomeActivity.class);
            myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myintent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the shared status and lowers both flags before the final disconnect.
        if(sreg != null && log != null)
        {
            log.error_code = 0;
            log.dont_disconnect = false;
            log.async_on = false;
            log.disconnect_connection();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. todays_notifications then decides whether
        // Dates_For_Notification or NewWelcomeActivity starts in a fresh task.
        super.onBackPressed();

        log.dont_disconnect = true;

        if (!sreg.glbObj.todays_notifications) {
            Intent myintent = new Intent(this, Dates_For_Notification.class);
            myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myintent);
        } else {

            Intent myintent = new Intent(this, NewWelcomeActivity.class);
            myintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myintent);
        }
    }

    public void AlertBoxOpen() {

        // Yes finishes every activity with this one's affinity and then ends the process with
        // System.exit(0). No only cancels the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Message");
        alertDialog.setMessage("Do You Really Want To Exit???").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Notification.this.finishAffinity();
                        System.exit(0);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }


    /**
     * Fetches the dates that have notifications for this student in the current month, then starts
     * the notifications task for the first of them.
     */
    class Async_get_distinct_dates extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        protected String doInBackground(String... args) {
           android.os.Process.setThreadPriority(9);




           // Selects each distinct ndate for this institute that reaches the student by one of
           // three rules: all institute students, this userid directly, or all students of classid
           // and sec_id. Dates are limited to stDate through endDate and sorted newest first, and
           // the result is read back from genMap under "1".
           sreg.glbObj.tlvStr2 = "select distinct(ndate) from trueguide.tacademicnotificationtbl where instid=" + "'" + sreg.glbObj.inst_id + "'" + " " +
                   "and ((ntorole='allinststud' and ntouid='-1') or (ntorole='student' and ntouid=" + "'" + sreg.glbObj.userid + "') or (ntorole='allstudent' and ntouid='-1' and classid='"+sreg.glbObj.classid+"' and secdesc='"+sreg.glbObj.sec_id+"'))" +
                   " and (ndate>='"+stDate+"' and ndate<='"+endDate+"')" +
                   " order by ndate DESC";



            sreg.get_generic_ex("");


            sreg.glbObj.distinct_date_noti = sreg.glbObj.genMap.get("1");


            // 101: no network, 2: no data
            if (log.error_code == 101) {
                log.error_code = 0;

                log.toastBox = true;
                log.toastMsg = "No Internet Connection";
                return "Error";
            }
            else if (log.error_code == 2) {
                log.error_code = 0;
            }

            // Any other code stores its number in the toast text, and onPostExecute passes Error
            // to sreg.error.handleError.
            if (log.error_code != 0) {
                log.toastBox = true;
                log.toastMsg = "Something went wrong:" + log.error_code;
                return "Error";
            } else {
                return "Success";
            }
        }

        /**
         * On Success this ensures notification_date, which is today at this point, is in the list.
         * A null list becomes a one-item list, and a list without today gets it inserted at index
         * 0, e.g. [d1, d2] becomes [today, d1, d2]. The first entry then becomes the shown date.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        protected void onPostExecute(String result) {
            // dismiss the dialog once done
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            log.async_on = false;
            log.dont_disconnect = false;

            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(Notification.this);
            }
            if (result.equalsIgnoreCase("Success")) {

                if(sreg.glbObj.distinct_date_noti == null)
                {
                    sreg.glbObj.distinct_date_noti = new ArrayList();
                    sreg.glbObj.distinct_date_noti.add(sreg.glbObj.notification_date);
                }
                else
                {

                    int ndx = sreg.glbObj.distinct_date_noti.indexOf(sreg.glbObj.notification_date);
                    if(ndx == -1)
                        sreg.glbObj.distinct_date_noti.add(0, sreg.glbObj.notification_date);
                }

                sreg.glbObj.notification_date = sreg.glbObj.distinct_date_noti.get(0).toString();
                dt.setText(sreg.glbObj.notification_date);

                // Raised again because they were lowered above, and the notifications task expects
                // them raised while it runs.
                log.error_code = 0;
                log.dont_disconnect = true;
                log.async_on = true;

                AsyncTasksendnotification obj2 = new AsyncTasksendnotification();
                obj2.execute();
            }
        }


        @Override
        protected void onPreExecute() {
            // Things to be done before execution of long running operation. For
            // example showing ProgessDialog
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Each run builds a new task instance, so the dialog shown here belongs to this run
            // only.
            progressDialog = ProgressDialog.show(Notification.this, "ProgressDialog",
                    "Please wait .. ");
        }

    }


    /**
     * Runs two queries for notification_date: the notification rows in epoch order, then
     * per-notification document counts. Both result sets are kept for the row text and the tap
     * handling.
     */
    class AsyncTasksendnotification extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... args) {
            android.os.Process.setThreadPriority(9);


            // Columns nid, ntype, info, nfrom, type, nfromname and nfromuid come back under genMap
            // keys "1" to "7" and are read below in that order.
            sreg.glbObj.tlvStr2 = "select nid,ntype,info,nfrom,type,nfromname,nfromuid from trueguide.tacademicnotificationtbl where instid=" + "'" + sreg.glbObj.inst_id + "'" + " " +
                    "and ndate="+"'"+sreg.glbObj.notification_date+"' and ((ntorole='allinststud' and ntouid='-1') or (ntorole='student' and ntouid=" + "'" + sreg.glbObj.userid + "') or(ntorole='allstudent' and ntouid='-1' and classid="+"'"+sreg.glbObj.classid+"' and secdesc='"+sreg.glbObj.sec_id+"')) order by epoch";



            sreg.get_generic_ex("");
            // 2: no data
            if (log.error_code == 2) {
                return "NODATA";
            }

            if (log.error_code != 0) {
                return "Error";
            } else {


                nid_lst = sreg.glbObj.genMap.get("1");
                ntype_lst = sreg.glbObj.genMap.get("2");
                info_lst = sreg.glbObj.genMap.get("3");
                nfrom_lst = sreg.glbObj.genMap.get("4");
                noti_type_lst = sreg.glbObj.genMap.get("5");
                nfrome_name_lst = sreg.glbObj.genMap.get("6");
                nfrom_uid_lst = sreg.glbObj.genMap.get("7");


                // Uses the same recipient rules and joins on nid with notidoctbl, so only
                // notifications that have at least one document row appear. The others count as 0
                // when the rows are built.
                sreg.glbObj.tlvStr2 = "select tacademicnotificationtbl.nid,count(notidoctbl.nid) from trueguide.tacademicnotificationtbl,trueguide.notidoctbl where  tacademicnotificationtbl.instid=" + "'" + sreg.glbObj.inst_id + "'" + " " +
                        "and tacademicnotificationtbl.ndate="+"'"+sreg.glbObj.notification_date+"' and ((tacademicnotificationtbl.ntorole='allinststud' and tacademicnotificationtbl.ntouid='-1') or " +
                        "(tacademicnotificationtbl.ntorole='student' and tacademicnotificationtbl.ntouid=" + "'" + sreg.glbObj.userid + "') or(tacademicnotificationtbl.ntorole='allstudent' and tacademicnotificationtbl.ntouid='-1' and " +
                        "tacademicnotificationtbl.classid="+"'"+sreg.glbObj.classid+"' and tacademicnotificationtbl.secdesc='"+sreg.glbObj.sec_id+"')) and  tacademicnotificationtbl.nid=notidoctbl.nid group by tacademicnotificationtbl.nid";


                sreg.get_generic_ex("");
                // Code 2 here only means no notification has documents, so it is let through to
                // Success.
                if (log.error_code != 0 && log.error_code != 2) {
                    return "Error";
                }

                noti_nid_lst = sreg.glbObj.genMap.get("1");
                noti_count_lst = sreg.glbObj.genMap.get("2");



                return "Success";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // dismiss the dialog once done
            if(progressDialog!=null)
            {
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }

            // Lowered before the result is checked, so the flags drop on every outcome.
            log.async_on = false;
            log.dont_disconnect = false;

            // NODATA clears the rows and sets an empty adapter, so the previous date's
            // notifications disappear. Error leaves the current list as it is.
            if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(sreg, "No Notifications Found", Toast.LENGTH_SHORT).show();
                aList.clear();
                String[] from = {"first"};

                int[] to = {R.id.first_noti};

                // Instantiating an adapter to store each items
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.latest_notification_layout, from, to);

                noti_lst_view.setAdapter(adapter);
            }
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(Notification.this, "ErrorCode:" + log.error_code, Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("Success")) {
                aList.clear();

                // A null nid_lst leaves aList empty; the other six lists are read at the same
                // index j.
                for (int j = 0; nid_lst != null && j < nid_lst.size(); j++) {
                    HashMap<String, String> hm = new HashMap<String, String>();

                    String nid = nid_lst.get(j).toString();



                    // Looks up this nid's document count and falls back to "0" when no counts came
                    // back or this nid has none. For example, noti_nid_lst [7, 9] with counts [2,
                    // 1] gives nid 9 a count of 1 and nid 8 a count of 0.
                    String rep_count = "0";
                    if (noti_nid_lst != null) {
                        int ndx = noti_nid_lst.indexOf(nid);
                        if (ndx != -1)
                            rep_count = noti_count_lst.get(ndx).toString();
                        else
                            rep_count = "0";
                    } else
                        rep_count = "0";


                    String notiType = noti_type_lst.get(j).toString();
                    //1 for circular  2 for other
                    if (notiType.equals("1"))
                        notiType = "CIRCULAR";
                    // Type values other than "1" and "2" are shown as they are.
                    if (notiType.equals("2"))
                        notiType = "OTHER (Replyable)";

                    String click_to_view = "";
                    // The hint appears only on rows with a nonzero count, the same rows whose tap
                    // opens the docs dialog.
                    if (!rep_count.equalsIgnoreCase("0")) {
                        click_to_view = "\nCLICK TO VIEW DOCS";
                    }


                    // Applies the same "--apos--" and "recrd" replacements as the click handler,
                    // then adds the doc count, the sender with name in brackets, and the type
                    // label.
                    hm.put("first", "Subject: " + ntype_lst.get(j).toString().replace("--apos--", "'").replace("recrd", "record") +
                            "\n" + "\n" + "\"" + info_lst.get(j).toString().replace("--apos--", "'").replace("recrd", "record") +
                            "\"" + "\n" + "\nNOTIFICATION DOCS: " + rep_count + "\n" + " Notifaction by: " + nfrom_lst.get(j).toString() + "(" + nfrome_name_lst.get(j).toString() + ")" + "\n" + "Notification Type:" + notiType
                            +click_to_view);

                    aList.add(hm);
                }


                String[] from = {"first"};

                int[] to = {R.id.first_noti};

                // Instantiating an adapter to store each items
                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.latest_notification_layout, from, to);

                noti_lst_view.setAdapter(adapter);
            }
        }


        @Override
        protected void onPreExecute() {
            // Things to be done before execution of long running operation. For
            // example showing ProgessDialog
            if(progressDialog!=null)
            {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            // Shown on the UI thread before doInBackground starts and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(Notification.this, "ProgressDialog",
                    "Please wait .. ");
        }
    }
}
