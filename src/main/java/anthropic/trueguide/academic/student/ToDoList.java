/*
 * Builds a two-group expandable list for the student's current section: today's scheduled classes
 * and upcoming online exams, each fetched with a SQL query through sreg. onCreate sets up the list
 * listeners and then calls loaddates, which stores today's weekday, date string and midnight
 * epoch. Only after that does it start the background task, because both queries read those
 * values. The task fills expandableListTitle and expandableListDetail off the main thread, and
 * onPostExecute wraps them in a CustomExpandableListAdapter. Back navigation restarts Notification
 * as a fresh task.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import belnenix.trueguideacademiclib;

public class ToDoList extends AppCompatActivity {

    /**
     * Taken from Login.sreg when the class is initialized; all query text and results pass through
     * its glbObj.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    // Variables required for Expandablelist.------------------------//
    ExpandableListAdapter expandableListAdapter;
    ExpandableListView expandableListView;
    /**
     * Group titles by position; each title is also the key of its child list in
     * expandableListDetail, so the two collections must be filled together.
     */
    List<String> expandableListTitle = new ArrayList<String>();
    HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();
    //----------------------------------------------------------------//

    TextView data;

    /**
     * Subject ids and names of the online exams, taken from columns 7 and 8 of the exam query.
     */
    public List subid_lst;
    public List subname_lst;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_do_list);



        data = (TextView)findViewById(R.id.dt);
        // Shows the notification date and the section id joined by a slash, both as already set in
        // shared state.
        data.setText(sreg.glbObj.notification_date+"/"+sreg.glbObj.sec_id);


        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);


        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Group positions index expandableListTitle; groups exist only once the adapter is
                // set after the task has added the titles, so these lookups have entries to read.
                Toast.makeText(getApplicationContext(),
                        (expandableListTitle.get(groupPosition)) + " List Expanded.",
                        Toast.LENGTH_SHORT).show();
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Toast.makeText(getApplicationContext(),
                        (expandableListTitle.get(groupPosition)) + " List Collapsed.",
                        Toast.LENGTH_SHORT).show();
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                Toast.makeText(
                        getApplicationContext(),
                        expandableListTitle.get(groupPosition)
                                + " -> "
                                + expandableListDetail.get(
                                expandableListTitle.get(groupPosition)).get(
                                childPosition), Toast.LENGTH_SHORT
                ).show();


                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs after the toast.
                return false;
            }
        });



        // Must run before the task starts: the queries read the day, sysDate and epoch values that
        // this sets.
        loaddates();

        new todoAsync().execute();

    }


    public void loaddates(){

        System.out.println();
        // get todays date

        Date cDate = Calendar.getInstance().getTime();

        // Three-letter English weekday such as "Mon", compared with the timetable's day column in
        // the query.
        sreg.glbObj.day = new SimpleDateFormat("EE", Locale.ENGLISH).format(cDate.getTime());

        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        String today = formatter.format(cDate);
        // The same yyyy-MM-dd string goes into both date and sysDate; sysDate is compared with
        // extrdate in the timetable query.
        sreg.glbObj.date = today;

        sreg.glbObj.sysDate = today;

        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Kept as the value if parsing fails: the current instant rather than midnight.
        epoch = cDate.getTime();
        try {
            // Reparsing the date-only string drops the time of day, giving 00:00 today in the
            // default time zone; for example, a run at 14:35 yields the epoch of 00:00 the same
            // day, so the exam filter onlexdate>=epoch still keeps exams from earlier today.
            epoch = sourceFormat.parse(sreg.glbObj.sysDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs both queries on a worker thread and builds the list data; only onPostExecute touches
     * the views.
     */
    class todoAsync extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Stays up until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(ToDoList.this,"Loading Data",
                    "loading.. ");

        }

        @Override
        protected String doInBackground(String... params) {
            // THREAD_PRIORITY_BACKGROUND is 10 and THREAD_PRIORITY_MORE_FAVORABLE is -1, so the
            // thread runs at 9, slightly above normal background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);


            // Cleared before the query; each is reassigned from genMap below, and a column with no
            // mapped list leaves it null.
            sreg.glbObj.View_todayTT_timetblid = null;
            sreg.glbObj.View_todayTT_teacherID=null;
            sreg.glbObj.View_todayTT_starttime=null;
            sreg.glbObj.View_todayTT_endtime=null;
            sreg.glbObj.View_todayTT_subid=null;
            sreg.glbObj.View_todayTT_status=null;
            sreg.glbObj.View_todayTT_userid=null;
            sreg.glbObj.View_todayTT_Username=null;

            sreg.glbObj.sub_name=null;

            // A division of NA, None or null (any case) means only the section is matched;
            // otherwise a row matches on either the section or the division.
            if(!(sreg.glbObj.division_cur.equalsIgnoreCase("NA")) && !(sreg.glbObj.division_cur.equalsIgnoreCase("None")) && !(sreg.glbObj.division_cur.equalsIgnoreCase("null"))){
                // A row qualifies if it is for today's weekday with status 1, or for today's
                // weekday with status 0 and an extrdate equal to today. Results are ordered by
                // start time, then end time.
                sreg.glbObj.tlvStr2 = "select timetblid,ttimetbl.teacherid,stime,etime,ttimetbl.subid,ttimetbl.status,tteachertbl.usrid,usrname,psubtbl.subname,psubtbl.subtype from trueguide.ttimetbl,trueguide.tteachertbl,trueguide.psubtbl,trueguide.tusertbl where ttimetbl.instid='"+sreg.glbObj.inst_id+"' and ttimetbl.classid='"+sreg.glbObj.classid+"' and (ttimetbl.secdesc='"+sreg.glbObj.sec_id+"' or ttimetbl.div='"+sreg.glbObj.division_cur+"') and ((day='"+sreg.glbObj.day+"' and ttimetbl.status='1') or (extrdate='"+sreg.glbObj.sysDate+"' and day='"+sreg.glbObj.day+"' and ttimetbl.status='0')) and ttimetbl.subid=psubtbl.subid and ttimetbl.teacherid=tteachertbl.teacherid and tteachertbl.usrid=tusertbl.usrid group by timetblid,ttimetbl.teacherid,stime,etime,ttimetbl.subid,ttimetbl.status,tteachertbl.usrid,usrname,psubtbl.subname,psubtbl.subtype order by stime,etime";
            }else{
                sreg.glbObj.tlvStr2 = "select timetblid,ttimetbl.teacherid,stime,etime,ttimetbl.subid,ttimetbl.status,tteachertbl.usrid,usrname,psubtbl.subname,psubtbl.subtype from trueguide.ttimetbl,trueguide.tteachertbl,trueguide.psubtbl,trueguide.tusertbl where ttimetbl.instid='"+sreg.glbObj.inst_id+"' and ttimetbl.classid='"+sreg.glbObj.classid+"' and ttimetbl.secdesc='"+sreg.glbObj.sec_id+"' and ((day='"+sreg.glbObj.day+"' and ttimetbl.status='1') or (extrdate='"+sreg.glbObj.sysDate+"' and day='"+sreg.glbObj.day+"' and ttimetbl.status='0')) and ttimetbl.subid=psubtbl.subid and ttimetbl.teacherid=tteachertbl.teacherid and tteachertbl.usrid=tusertbl.usrid group by timetblid,ttimetbl.teacherid,stime,etime,ttimetbl.subid,ttimetbl.status,tteachertbl.usrid,usrname,psubtbl.subname,psubtbl.subtype order by stime,etime";
            }


            sreg.get_generic_ex("");


            // Error code 2 is reset to 0 here; any other code is left in sreg.log.
            if (sreg.log.error_code == 2) {
                sreg.log.error_code = 0;
            }



            // genMap keys are the 1-based positions in the select list, so "1" is timetblid and
            // "10" is subtype; these assignments follow that order.
            sreg.glbObj.View_todayTT_timetblid = sreg.glbObj.genMap.get("1");
            sreg.glbObj.View_todayTT_teacherID = sreg.glbObj.genMap.get("2");
            sreg.glbObj.View_todayTT_starttime = sreg.glbObj.genMap.get("3");
            sreg.glbObj.View_todayTT_endtime = sreg.glbObj.genMap.get("4");
            sreg.glbObj.View_todayTT_subid = sreg.glbObj.genMap.get("5");
            sreg.glbObj.View_todayTT_status = sreg.glbObj.genMap.get("6");
            sreg.glbObj.View_todayTT_userid = sreg.glbObj.genMap.get("7");
            sreg.glbObj.View_todayTT_Username = sreg.glbObj.genMap.get("8");

            sreg.glbObj.sub_name = sreg.glbObj.genMap.get("9");

            sreg.glbObj.subtype_lst = sreg.glbObj.genMap.get("10");

            expandableListTitle.add("Todays Classes");
            List<String> cricket = new ArrayList<String>();


            // A null start list leaves the group with an empty child list.
            if(sreg.glbObj.View_todayTT_starttime!=null) {

                for (int i = 0; i < sreg.glbObj.View_todayTT_starttime.size(); i++) {

                    String start = sreg.glbObj.View_todayTT_starttime.get(i).toString();
                    String end = sreg.glbObj.View_todayTT_endtime.get(i).toString();

                    // Each class entry has three lines: subject name, the start and end times
                    // joined by tabs, and the teacher's user name. The loop reads every list at
                    // the same index, so each must be at least as long as the start-time list.
                    String cens = sreg.glbObj.sub_name.get(i).toString() +"\n" + start + "\t-\t" + end+ "\n"+sreg.glbObj.View_todayTT_Username.get(i).toString();
                    cricket.add(cens);

                }
            }

            // Stored under the same string as the title, which is how the click listener gets from
            // a group position to its children.
            expandableListDetail.put("Todays Classes",cricket);

            //====================================================//

            expandableListTitle.add("Online Exams");
            List<String> exam = new ArrayList<String>();



                // Selects only exams for the active batch with status 1 or higher, flagged online,
                // and dated from midnight today onward, earliest first.
                sreg.glbObj.tlvStr2 = "select texamtbl.examid,examname,onlexdate,onlstime,onletime,totmarks,texamtbl.subid,subname from trueguide.texamtbl,trueguide.psubtbl where texamtbl.subid=psubtbl.subid and texamtbl.instid='" + sreg.glbObj.inst_id + "' and " +
                        "texamtbl.classid='" + sreg.glbObj.classid + "' and " +
                        "texamtbl.secdesc='" + sreg.glbObj.sec_id + "'  and " +
                        "texamtbl.batchid='" + sreg.glbObj.active_batchid + "' and status>='1' and online='1' and onlexdate>='"+epoch+"' " +
                        "group by texamtbl.examid,examname,onlexdate,onlstime,onletime,totmarks,texamtbl.subid,subname order by onlexdate";
                sreg.get_generic_ex("");

                sreg.glbObj.examid_eme_lst_opt = sreg.glbObj.genMap.get("1");
                sreg.glbObj.examname_eme = sreg.glbObj.genMap.get("2");
                sreg.glbObj.examdate_eme = sreg.glbObj.genMap.get("3");
                sreg.glbObj.examstime_eme = sreg.glbObj.genMap.get("4");
                sreg.glbObj.exametime_eme = sreg.glbObj.genMap.get("5");
                sreg.glbObj.tot_exam_marks = sreg.glbObj.genMap.get("6");
                subid_lst = sreg.glbObj.genMap.get("7");
                subname_lst = sreg.glbObj.genMap.get("8");


            // A null exam-id list leaves the exam group empty.
            if(sreg.glbObj.examid_eme_lst_opt!=null) {


                for (int i = 0; i < sreg.glbObj.examid_eme_lst_opt.size(); i++) {

                    String examname = sreg.glbObj.examname_eme.get(i).toString();
                    String examdate = sreg.glbObj.examdate_eme.get(i).toString();
                    String examstime = sreg.glbObj.examstime_eme.get(i).toString();
                    String exametime = sreg.glbObj.exametime_eme.get(i).toString();
                    String totmarks = sreg.glbObj.tot_exam_marks.get(i).toString();
                    String subname = subname_lst.get(i).toString();

                    // exam date and times are stored as epoch milliseconds
                    Date date = new Date(Long.parseLong(examdate));
                    // The epoch milliseconds are shown as day-month-year in the device's default
                    // time zone, so the same stored value can show a different day in another
                    // zone.
                    DateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    format.setTimeZone(TimeZone.getDefault());
                    String formatted_date = format.format(date);

                    // Start and end times use the 24-hour clock.
                    Date start = new Date(Long.parseLong(examstime));
                    DateFormat sformat = new SimpleDateFormat("HH:mm");
                    sformat.setTimeZone(TimeZone.getDefault());
                    String stime = sformat.format(start);

                    Date end = new Date(Long.parseLong(exametime));
                    DateFormat eformat = new SimpleDateFormat("HH:mm");
                    eformat.setTimeZone(TimeZone.getDefault());
                    String endtime = eformat.format(end);

                    // Each exam entry has five lines: name, total marks, subject, time range and
                    // date.
                    String cens = examname + "\n" + totmarks + "\n" + subname + "\n" + stime + "\t-\t" + endtime + "\n" + formatted_date;
                    exam.add(cens);

                }
            }

            expandableListDetail.put("Online Exams",exam);





            // This is the only return value, so onPostExecute always builds the adapter, even when
            // both groups are empty.
            return "Success";
        }

        @Override
        protected void onPostExecute(final String status) {

            // The isShowing check skips a dialog that has already closed.
            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


            if (status.equalsIgnoreCase("Success")) { // If everything went fine
                // Built on the main thread from the collections filled in doInBackground.
                expandableListAdapter = new CustomExpandableListAdapter(ToDoList.this, expandableListTitle, expandableListDetail);
                expandableListView.setAdapter(expandableListAdapter);
            }
        }
    }


    /**
     * Epoch milliseconds of midnight today, set by loaddates and read by the exam query.
     */
    public long epoch;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The flag is set on the shared log object before switching to Notification.
        sreg.log.dont_disconnect=true;

        Intent intent = new Intent(this, Notification.class);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so Notification
        // becomes the only one on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }
}
