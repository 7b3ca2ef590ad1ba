/*
 * Lets a student choose an exam scheme and then builds either a per-exam marks card or a
 * cumulative marks summary before opening the matching result screen. The load button runs
 * AsyncProject1, which fills the spinner with the class's schemes, and choosing one stores its id
 * and comma-separated exam names in shared global state. The view button runs AsyncTaskcomExam,
 * which reads that state to gather heads, student details, scheme subjects and marks into
 * marksCardMap. The summary button runs AsyncTasfullperfromancew, which totals marks over every
 * exam. All three tasks talk through the static sreg object: each query goes into glbObj.tlvStr2,
 * results come back via genMap or get_list, and failures via log.error_code and the toast fields.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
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

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import belnenix.marksObj;
import belnenix.trueguideacademiclib;

public class New_View_Marks_Card extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Assigned once, when this class is loaded, from whatever Login.sreg refers to at that moment;
     * every task here reads and writes its global object and log.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    Button btn,btn1,load_schemes;
    ArrayAdapter<String> adapter1;
    Spinner schemecombo;
    /**
     * Backing list for the scheme spinner; index 0 is always the "-Select-" placeholder, so
     * spinner position p matches scheme list index p - 1.
     */
    List ls1=new ArrayList();
    private ImageView customAdLayout;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared on entry; each path that leaves for another screen sets it back to true just
        // before starting the next activity.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__view__marks__card);
        btn = findViewById(R.id.vew_mrk);
        btn1 = findViewById(R.id.full_sum);
        load_schemes = findViewById(R.id.loadsch);
        schemecombo = findViewById(R.id.schComs);
        adlyt=findViewById(R.id.constraintLayout);

        // Find the Ad Container
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout =findViewById(R.id.custm_ad_imgview);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AsyncTaskcomExam().execute();

            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AsyncTasfullperfromancew().execute();
            }
        });

        ls1.add("-Select-");

        schemecombo.setOnItemSelectedListener(this);
        // The adapter keeps a reference to ls1, so AsyncProject1 refreshes the spinner by editing
        // ls1 and calling notifyDataSetChanged rather than building a new adapter.
        adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        schemecombo.setAdapter(adapter1);

        load_schemes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset before the load starts; AsyncProject1 also clears it at the start of
                // doInBackground.
                sreg.log.error_code = 0;
                new New_View_Marks_Card.AsyncProject1().execute();
            }
        });

        // Ads use the ad type and custom ad URL currently held for the institute.
        NewWelcomeActivity.load_ads(adlyt,nativeAdLayout, this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);

    }

    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Spinner spinner = (Spinner) parent;

        if (spinner.getId() == schemecombo.getId()) {
            // Picking the placeholder returns early and leaves the previously stored scheme id and
            // exam names in place.
            if (schemecombo.getSelectedItem().toString().equals("-Select-")) {
                return;
            } else {
                int postn = schemecombo.getSelectedItemPosition();

                // Position -1 means nothing is selected. Example: position 2 reads element 1 of
                // both scheme lists, the second scheme returned by AsyncProject1.
                if (postn != 0 && postn != -1) {
                    sreg.glbObj.schemeid_cur = sreg.glbObj.schemetbl_schemeid_lst.get(postn - 1).toString();
                    sreg.glbObj.exam_name_cur = sreg.glbObj.schemetbl_examname_lst.get(postn - 1).toString();


                }

            }
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Builds the cumulative summary: lists the distinct exams for the student's class, section and
     * batch, loads the student's per-subject marks for each one, and sums all totals and obtained
     * marks.
     */
    class AsyncTasfullperfromancew extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(final String... params) {
            // Positive values lower a thread's priority; 9 is one step above Android's background
            // level of 10.
            android.os.Process.setThreadPriority(9);

            sreg.glbObj.tlvStr2 = "select distinct(examname) from trueguide.texamtbl where instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' and secdesc='"+sreg.glbObj.sec_id+"' and status>='2' and batchid='"+sreg.glbObj.active_batchid+"'";
            sreg.get_generic_ex("");
            // The exam list is read before the error checks, but both error paths return without
            // using it.
            sreg.glbObj.distinct_examname_lst =sreg.glbObj.genMap.get("1");
            if(sreg.log.error_code==101)
            {
                sreg.log.toastBox=true;
                sreg.log.toastMsg="No Internet Connection... Please Check the Internet Connection!!!";
                return "Error";
            }
            if(sreg.log.error_code==2)
            {
                sreg.log.toastBox=true;
                sreg.log.toastMsg="No data!!!";
                return "Error";
            }

            // Cleared so exams from an earlier run cannot appear in this summary.
            sreg.glbObj.all_ex_sub_map.clear();
            sreg.glbObj.all_ex_tot_map.clear();
            sreg.glbObj.all_ex_obt_map.clear();

            for(int w=0;w<sreg.glbObj.distinct_examname_lst.size();w++)
            {
                sreg.glbObj.examname=sreg.glbObj.distinct_examname_lst.get(w).toString();
                sreg.glbObj.tlvStr2 = "select subname,totmarks,marksobt from trueguide.tstudmarkstbl where examname='"+sreg.glbObj.examname+"' and instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' and secdesc='"+sreg.glbObj.sec_id+"' and studid='"+sreg.glbObj.student_id+"' and batchid='"+sreg.glbObj.active_batchid+"'";
                sreg.get_generic_ex("");
                // An exam with no marks rows for this student is skipped, and the error code is
                // reset so it does not carry into the later checks.
                if(sreg.log.error_code==2) {
                    sreg.log.error_code=0;
                    continue;
                }
                sreg.glbObj.subname_lst= sreg.glbObj.genMap.get("1");
                sreg.glbObj.marks_total_lst =sreg.glbObj.genMap.get("2");
                sreg.glbObj.marks_obtained_lst=sreg.glbObj.genMap.get("3");

                // Only exams that returned subject rows get entries, so all three maps share the
                // same set of exam keys.
                if(sreg.glbObj.subname_lst!=null)
                {
                    sreg.glbObj.all_ex_sub_map.put(sreg.glbObj.examname,sreg.glbObj.subname_lst);
                    sreg.glbObj.all_ex_tot_map.put(sreg.glbObj.examname,sreg.glbObj.marks_total_lst);
                    sreg.glbObj.all_ex_obt_map.put(sreg.glbObj.examname,sreg.glbObj.marks_obtained_lst);
                }
            }
            System.out.println("exam list =="+sreg.glbObj.distinct_examname_lst);
            System.out.println("sub_name===========" + sreg.glbObj.all_ex_sub_map);
            System.out.println("max_marks===========" + sreg.glbObj.all_ex_tot_map);
            System.out.println("all_ex_obt_map="+sreg.glbObj.all_ex_obt_map);

            int obt=0,max=0;

            // An empty totals map means no exam had any marks for the student, which is reported
            // as an error instead of a zero summary.
            if (!sreg.glbObj.all_ex_tot_map.isEmpty()) {

                for(int w=0;w<sreg.glbObj.distinct_examname_lst.size();w++)
                {
                    String exname=sreg.glbObj.distinct_examname_lst.get(w).toString();
                    List tot_lst=(List) sreg.glbObj.all_ex_tot_map.get(exname);
                    List obt_lst=(List) sreg.glbObj.all_ex_obt_map.get(exname);
                    // Exams skipped while loading have no entries, so get returns null here and
                    // they are passed over.
                    if(tot_lst==null || obt_lst==null)
                        continue;
                    // Totals and obtained marks are paired by index, and each value must parse as
                    // an int. Example: exam A with totals 100, 100 and obtained 80, 70 plus exam B
                    // with total 50 and obtained 40 gives max 250 and obt 190.
                    for(int i=0;i<tot_lst.size();i++)
                    {
                        int mrks=Integer.parseInt(tot_lst.get(i).toString());
                        int mrks1=Integer.parseInt(obt_lst.get(i).toString());
                        max=max+mrks;
                        obt=obt+mrks1;
                    }
                }

                // Stored as strings in shared state for the summary screen to read.
                sreg.glbObj.tot_max_mark=""+max;
                sreg.glbObj.tot_obt_mark=""+obt;

            } else {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found";
                return "Error";
            }

            return "Success";

        }

        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            sreg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_View_Marks_Card.this);
            } else if (result.equalsIgnoreCase("Success")) {
                sreg.log.dont_disconnect = true;
                Intent intent = new Intent(New_View_Marks_Card.this, Generate_Full_Martix_Perfrm.class);
                // NEW_TASK with CLEAR_TASK removes this activity from the task, so Back on the
                // next screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Marks_Card.this, "ProgressDialog", "loading.. ");
        }
    }

    /**
     * Builds the marks card for the selected scheme: loads its heads, the student's record, the
     * scheme's subject filter and the student's marks for each exam, then groups the marks per
     * subject.
     */
    class AsyncTaskcomExam extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(final String... params) {
            android.os.Process.setThreadPriority(9);


            String batchid = sreg.glbObj.active_batchid;
            String classid = sreg.glbObj.classid;
            String secdesc = sreg.glbObj.sec_id;

            // Uses the scheme id stored by onItemSelected; if nothing has been chosen yet, it is
            // whatever value that field already holds.
            sreg.glbObj.tlvStr2 = "select headid,headname,equation from trueguide.theadtbl where schemeid='" + sreg.glbObj.schemeid_cur + "'";
            sreg.get_generic_ex("");
            sreg.glbObj.headtbl_headid_lst = sreg.get_list("1");
            sreg.glbObj.headtbl_headname_lst = sreg.get_list("2");
            sreg.glbObj.eqntbl_equation_lst = sreg.get_list("3");


            // The studid filter limits the roster query to the current student's own active
            // record.
            sreg.glbObj.tlvStr2 = "select studid,tusertbl.usrname,rollno,secdesc,mothername,fathername,admno,dob,stsno from trueguide.tstudenttbl,trueguide.tusertbl where tusertbl.usrid=tstudenttbl.usrid and tstudenttbl.status='1' and  batchid='"+sreg.glbObj.active_batchid+"' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id + "' and studid='"+sreg.glbObj.student_id+"' order by tusertbl.usrname,rollno";
            sreg.get_generic_ex("");
            sreg.glbObj.marks_studid_lst = sreg.get_list("1");
            sreg.glbObj.marks_usrname_lst = sreg.get_list("2");
            sreg.glbObj.marks_rollno_lst = sreg.get_list("3");
            sreg.glbObj.marks_secdesc_lst = sreg.get_list("4");
            sreg.glbObj.mothername_lst=sreg.get_list("5");
            sreg.glbObj.fathername_lst=sreg.get_list("6");
            sreg.glbObj.admno_lst=sreg.get_list("7");
            sreg.glbObj.dofb_lst=sreg.get_list("8");
            sreg.glbObj.stsno_lst=sreg.get_list("9");

            // Built from the spinner's text, not the stored scheme id. Example: scheme "Final"
            // with class "7" gives the key "Final-7".
            String key1 = schemecombo.getSelectedItem().toString() + "-" + sreg.glbObj.classid;
            sreg.glbObj.tlvStr2 = "select cond from trueguide.tschemecondtbl where key='"+key1+"'";
            sreg.get_generic_ex("");

            // A failure on the condition query, including no rows, ends the task before the
            // subject lookup.
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Scheme Subjects not found!!!";
                return "Error";
            }

                // Only the first row's condition is used. Plain text replacement qualifies every
                // "classid" and "subid" with psubtbl, so "classid='7' and subid in (3,4)" becomes
                // "psubtbl.classid='7' and psubtbl.subid in (3,4)".
                String cond = sreg.get_list("1").get(0).toString();
                cond = cond.replace("classid", "psubtbl.classid");
                cond = cond.replace("subid", "psubtbl.subid");

            sreg.glbObj.tlvStr2 = "select tinstdcstbl.subid,subname from trueguide.tinstdcstbl,trueguide.psubtbl where tinstdcstbl.subid=psubtbl.subid and instid='"+sreg.glbObj.inst_id+"' and "+cond;
            sreg.get_generic_ex("");
            sreg.glbObj.subjects_id_lst=sreg.get_list("1");
            sreg.glbObj.subjects_name_lst=sreg.get_list("2");


            // Cleared so cards from an earlier run do not mix with this one.
            sreg.glbObj.marksCardMap.clear();

            // Each comma-separated exam name is processed on its own; "Mid,Final" gives two
            // passes.
            for (String examname_split : sreg.glbObj.exam_name_cur.split(","))
            {
                System.out.println("exam===="+examname_split);

                sreg.glbObj.exam_name_curr = examname_split;
                sreg.glbObj.all_subjects=true;

                // The marksobt condition is a text comparison against '0'.
                sreg.glbObj.tlvStr2 = "select studid,marksobt,totmarks,perc,subid from trueguide.tstudmarkstbl where examname='" + sreg.glbObj.exam_name_curr + "' and  batchid='"+sreg.glbObj.active_batchid+"' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id + "'  and marksobt>='0' and studid='"+sreg.glbObj.student_id+"'";
                sreg.get_generic_ex("");
                sreg.glbObj.marks_stud_id_lst = sreg.get_list("1");
                sreg.glbObj.marks_marksobt_lst = sreg.get_list("2");
                sreg.glbObj.marks_totalmarks_lst = sreg.get_list("3");
                sreg.glbObj.marks_perc_lst = sreg.get_list("4");
                sreg.glbObj.marks_sub_id_lst = sreg.get_list("5");

                // No marks for this exam skips it, so none of its subjects get map entries.
                if (sreg.log.error_code == 2) {
                    continue;
                }


                List obt_lst = new ArrayList();
                List maxmarks_lst = new ArrayList();
                List percn_lst = new ArrayList();

                // For each scheme subject, the matching marks rows are collected; rows whose
                // subject is outside the scheme are ignored. A scheme subject with no rows still
                // gets an entry with empty lists.
                for (int t = 0; t < sreg.glbObj.subjects_id_lst.size(); t++) {

                    List added_studid_lst = new ArrayList();
                    List added_obt_lst = new ArrayList();
                    List added_total_lst = new ArrayList();

                    String check_subid = sreg.glbObj.subjects_id_lst.get(t).toString();

                    for (int q = 0; q < sreg.glbObj.marks_sub_id_lst.size(); q++) {

                        String match_subid = sreg.glbObj.marks_sub_id_lst.get(q).toString();

                        if (check_subid.equals(match_subid)) {
                            String stud_id = sreg.glbObj.marks_stud_id_lst.get(q).toString();
                            added_studid_lst.add(stud_id);

                            String obtn_mark = sreg.glbObj.marks_marksobt_lst.get(q).toString();
                            added_obt_lst.add(obtn_mark);


                            String total_mark = sreg.glbObj.marks_totalmarks_lst.get(q).toString();
                            added_total_lst.add(total_mark);
                        }

                    }
                    System.out.println("added_studid_lst=========" + added_studid_lst);
                    System.out.println("added_obt_lst========" + added_obt_lst);

                    // Example key: batch "3", class "7", section "A", exam "Mid", subject "12"
                    // gives "3-7-A-Mid-12".
                    String exam_subid = batchid + "-" + classid + "-" + secdesc + "-" + examname_split + "-" + check_subid;

                    marksObj obj = (marksObj) sreg.glbObj.marksCardMap.get(exam_subid);
                    // Only the first object for a key is stored; a key repeats only if the same
                    // exam name appears twice in the list, and later copies are ignored.
                    if (obj == null) {
                        obj = new marksObj();

                        System.out.println("added_studid_lst+++" + added_studid_lst);
                        System.out.println("added_obt_lst+++" + added_obt_lst);
                        obj.studid = added_studid_lst;
                        obj.tot_marks = added_total_lst;
                        obj.obtain_marks = added_obt_lst;

                        System.out.println("added_studid_lst***" + obj.studid);
                        System.out.println("added_obt_lst***" + obj.obtain_marks);
                        sreg.glbObj.marksCardMap.put(exam_subid, obj);
                    }
                }
            }
            System.out.println("Mappp==="+sreg.glbObj.marksCardMap);
            return "Success";

        }


        /**
         * On success, shared state holds marksCardMap and the head, student and subject lists for
         * Generate_Marks_Card to read.
         */
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            sreg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_View_Marks_Card.this);


            } else if (result.equalsIgnoreCase("Success")) {
                sreg.log.dont_disconnect = true;
                Intent intent = new Intent(New_View_Marks_Card.this, Generate_Marks_Card.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Marks_Card.this, "ProgressDialog", "loading.. ");
        }
    }

    @Override
    protected void onPause() {
        // Runs on every pause, including when this screen starts the next activity.
        System.out.println("Activity paused============");
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the schemes defined for the current institute and class and, on success, rebuilds the
     * spinner entries from them.
     */
    class AsyncProject1 extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(final String... params) {
            android.os.Process.setThreadPriority(9);
            sreg.log.error_code=0;

            String instid=sreg.glbObj.inst_id;
            String classid=sreg.glbObj.classid;
            String query=" select schemeid,schemename,examname from trueguide.tschemetbl where instid='"+instid+"' and classid='"+classid+"'";

            sreg.glbObj.tlvStr2 = query;
            sreg.get_generic_ex("");
            // Checked in order: 101 for no connection, 2 for no rows, and any other nonzero code
            // as a general failure.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Internet Connection..."+sreg.log.error_code;
                return "Error";

            }

            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found:";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something went wrong:"+sreg.log.error_code;
                return "Error";
            }

            // The three lists line up by row index, which onItemSelected relies on when mapping a
            // spinner position back to a scheme.
            sreg.glbObj.schemetbl_schemeid_lst = sreg.get_list("1");
            sreg.glbObj.schemetbl_schemename_lst = sreg.get_list("2");
            sreg.glbObj.schemetbl_examname_lst = sreg.get_list("3");

            return "Success";
        }

        protected void onPostExecute(String result) {

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            sreg.log.async_on = false;

            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_View_Marks_Card.this);
                // The toast shows the error code after the shared error handler runs.
                Toast.makeText(New_View_Marks_Card.this, "Error Code: " + sreg.log.error_code, Toast.LENGTH_SHORT).show();
            }
            if (result.equalsIgnoreCase("Success")) {
                // Rebuilt with the placeholder first so spinner positions stay offset by one from
                // the scheme lists.
                ls1.clear();
                ls1.add("-Select-");
                for (int i = 0; i < sreg.glbObj.schemetbl_schemeid_lst.size(); i++) {
                    ls1.add(sreg.glbObj.schemetbl_schemename_lst.get(i).toString());
                }
                // The spinner returns to the placeholder, but the scheme id and exam names stored
                // by an earlier selection are not cleared.
                schemecombo.setSelection(0);
                adapter1.notifyDataSetChanged();

            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_View_Marks_Card.this, "ProgressDialog", "loading.. ");
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the task-clearing flags are what remove this screen
        // as the timetable opens.
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(this, New_Exam_Time_Table.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
