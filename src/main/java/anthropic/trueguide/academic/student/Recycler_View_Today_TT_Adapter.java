/*
 * Binds each entry of today's timetable to a row that shows subject, start and end time and name,
 * and wires two buttons on each row. The rows are matched by position against parallel lists kept
 * on the shared sreg.glbObj state, so the adapter's list and those lists must stay in the same
 * order. The study-material button copies the row's ids into shared fields and runs
 * get_all_material_stats. That task runs two count queries off the main thread, then shows a
 * two-item chooser that opens the notice screen or the syllabus screen. The go-live button looks
 * up the row's conference link and runs Async_get_server_epoch, which checks the server time
 * against the class window, records attendance, and then opens the link in an in-app web view or
 * an external browser.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * Per-click values are kept in instance fields (button_view, link, embed_in_app, conf_stime,
 * conf_etime), and the inner tasks read them when they run, not when they are started. A later
 * click therefore changes what a running task sees.
 */
public class Recycler_View_Today_TT_Adapter extends RecyclerView.Adapter<View_Holder_Today_TT> {
    /**
     * Static and copied once, when this class is initialised, so it holds whatever Login.sreg was
     * at that moment. It is also passed to Toast.makeText as the Context, so its type must be a
     * Context.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    /**
     * The empty default is always replaced in the constructor. Collections.emptyList() is
     * immutable, so insert and remove only work on the list the caller supplies.
     */
    List<Data_Today_TT> list = Collections.emptyList();
    Context context;

    /**
     * The view that was clicked last. Both tasks use its context for the progress dialog, the
     * chooser dialog, toasts and starting activities, so it must be set before execute() is
     * called.
     */
    View button_view;

    /**
     * Start and end times of the row whose go-live button was pressed. Async_get_server_epoch
     * joins each one to sysDate and parses the result as "yyyy-MM-dd HH:mm", so they are expected
     * in "HH:mm" form.
     */
    public String   conf_stime="",conf_etime="";
    /**
     * Taken from conf_link_lst and embedinapp_lst at the index where the row's timetable id was
     * found. An embed_in_app value of "1" selects the in-app web view, and any other value selects
     * the browser chooser.
     */
    public String link = "",embed_in_app="";

    /**
     * Keeps the caller's list object itself, not a copy, so insert and remove also change the
     * caller's list.
     */
    public Recycler_View_Today_TT_Adapter(List<Data_Today_TT> list, Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Today_TT onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so the layout params of row_layout_today_tt are honoured.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_today_tt, parent, false);
        View_Holder_Today_TT holder = new View_Holder_Today_TT(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder_Today_TT holder, final int position) {
        // Text comes from the Data_Today_TT item, but the click handlers below read the
        // sreg.glbObj lists at the same position. Both sources must describe the same row.
        holder.subject.setText(list.get(position).subject);
        holder.stime.setText(list.get(position).stime);
        holder.etime.setText(list.get(position).etime);
        holder.name.setText(list.get(position).name);
        //---------------------------------------------------------------------------------
        holder.view_study_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent over the network when check_server_date_and_system_date returns
                // false. The message goes through sreg.log and is shown by sreg.error.handleError.
                if (!sreg.check_server_date_and_system_date()) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg ="Incorrect System Date, Please set the Correct Date";
                    sreg.error.handleError(view.getContext());
                    return;
                }
                //---------------------------------------------------------------------------------------
                sreg.glbObj.ttid_cur = sreg.glbObj.View_todayTT_timetblid.get(position).toString();
                sreg.glbObj.View_todayTT_teacherID_cur =  sreg.glbObj.View_todayTT_teacherID.get(position).toString();
                sreg.glbObj.sub_id_cur =  sreg.glbObj.View_todayTT_subid.get(position).toString();
                sreg.glbObj.syl_coverage_subid_cur = sreg.glbObj.sub_id_cur;

                sreg.glbObj.Faculty_tt_cur = sreg.glbObj.View_todayTT_Username.get(position).toString();

                // Both the ttid_cur/sub_id_cur names and the View_todayTT_*_cur names are filled.
                // The query builders in this class read ttid_cur, sub_id_cur and
                // View_todayTT_subtype_cur.
                sreg.glbObj.View_todayTT_timetblid_cur = sreg.glbObj.View_todayTT_timetblid.get(position).toString();
                sreg.glbObj.View_todayTT_teacherID_cur = sreg.glbObj.View_todayTT_teacherID.get(position).toString();
                sreg.glbObj.View_todayTT_subid_cur = sreg.glbObj.View_todayTT_subid.get(position).toString();
                sreg.glbObj.View_todayTT_subname_cur = sreg.glbObj.sub_name.get(position).toString();
                sreg.glbObj.View_todayTT_starttime_cur = sreg.glbObj.View_todayTT_starttime.get(position).toString();
                sreg.glbObj.View_todayTT_endtime_cur = sreg.glbObj.View_todayTT_endtime.get(position).toString();
                // This subtype decides whether the count queries filter on secdesc (value "0") or
                // on div (value "1").
                sreg.glbObj.View_todayTT_subtype_cur = sreg.glbObj.subtype_lst.get(position).toString();


                // Must be set before execute(), because onPreExecute runs on this thread inside
                // execute() and creates its ProgressDialog from button_view's context.
                button_view=view;

                // error_code is cleared because each status method treats any nonzero value as a
                // failure. async_on and dont_disconnect stay raised until onPostExecute clears
                // them.
                sreg.log.error_code = 0;
                sreg.log.async_on = true;
                sreg.log.dont_disconnect = true;

                // An AsyncTask instance can run only once, so every click creates a new one.
                new get_all_material_stats().execute();


            }
        });
        //-----------------------------------------------------------
        holder.golive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set first, for the same reason as above: onPreExecute of Async_get_server_epoch
                // needs it.
                button_view=view;
                sreg.glbObj.ttid_cur = sreg.glbObj.View_todayTT_timetblid.get(position).toString();
                sreg.glbObj.View_todayTT_subid_cur = sreg.glbObj.View_todayTT_subid.get(position).toString();
                sreg.glbObj.View_todayTT_teacherID_cur = sreg.glbObj.View_todayTT_teacherID.get(position).toString();
                sreg.glbObj.View_todayTT_subtype_cur = sreg.glbObj.subtype_lst.get(position).toString();

                // Stored on the adapter, not passed to the task, which reads them in
                // doInBackground.
                conf_stime = sreg.glbObj.View_todayTT_starttime.get(position).toString();
                conf_etime = sreg.glbObj.View_todayTT_endtime.get(position).toString();


                // indexOf compares with equals(), so conf_ttid_lst must hold equal String ids. The
                // index found also reads conf_link_lst and embedinapp_lst, so the three lists are
                // parallel.
                Integer idx = sreg.glbObj.conf_ttid_lst.indexOf(sreg.glbObj.ttid_cur);
                if (idx > -1) {
                    link = sreg.glbObj.conf_link_lst.get(idx).toString();
                    embed_in_app = sreg.glbObj.embedinapp_lst.get(idx).toString();

                    sreg.log.async_on = true;
                    sreg.log.dont_disconnect = true;
                    new Async_get_server_epoch().execute();

                } else {
                    Toast.makeText(view.getContext(), "FATAL", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //--------------
        String ttid=sreg.glbObj.View_todayTT_timetblid.get(position).toString();

        // Visibility is set on every path because holders are recycled. A holder that was shown
        // for a conference row must be hidden again when it is rebound to another row. INVISIBLE
        // keeps the button's space, so row layouts stay aligned.
        if (sreg.glbObj.conf_ttid_lst != null){

            if (sreg.glbObj.conf_ttid_lst.indexOf(ttid) > -1){
                holder.golive.setVisibility(View.VISIBLE);
            }else{
                holder.golive.setVisibility(View.INVISIBLE);
            }

        }else{
            holder.golive.setVisibility(View.INVISIBLE);
        }




    }

    @Override
    public int getItemCount() {
        // Only the adapter's list is counted. The sreg.glbObj lists read in onBindViewHolder are
        // not checked against this size.
        return list.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Changes only the adapter's list. The sreg.glbObj lists that onBindViewHolder reads by
     * position are left as they are. notifyItemInserted rebinds just the new row and shifts the
     * rows after it.
     */
    public void insert(int position, Data_Today_TT data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * data must be in the list. indexOf returns -1 otherwise, and list.remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void remove(Data_Today_TT data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
    //Todays TT
    public String get_to_teach_pic_count(){

        int result;

        try {
            sreg.get_toteach_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Code 101 is the case given the unreachable-server message with toastBox set. Any other
        // nonzero code fails without a message.
        if (sreg.log.error_code == 101) {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        } else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            result = Integer.parseInt(sreg.glbObj.toteach_count_lst[0]);
            sreg.glbObj.toteach_pic_count= ""+result;
            return "Success";
        }//end of else

    }
    //class notes
    public String get_class_notes_pic_count(){

        int result;

        try {
            sreg.get_classnotes_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code == 101) {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        } else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            result = Integer.parseInt(sreg.glbObj.classnotes_count_lst[0]);
            sreg.glbObj.classnotes_pic_count= ""+result;
            return "Success";
        }//end of else

    }
    //--class task
    public String get_class_task_pic_count(){

        int result;

        try {
            sreg.get_classtask_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code == 101) {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        } else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            result = Integer.parseInt(sreg.glbObj.classtask_count_lst[0]);
            sreg.glbObj.classtask_pic_count= ""+result;
            return "Success";
        }//end of else

    }

    //--class assign
    public String get_classassignment_pic_count(){

        int result;

        try {
            sreg.get_classAssignment_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (sreg.log.error_code == 101) {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        } else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            result = Integer.parseInt(sreg.glbObj.classAssign_count_lst[0]);
            sreg.glbObj.classassign_pic_count= ""+result;
            return "Success";
        }//end of else

    }

    //for text status
    public String get_toteach_text_stat_for_timetblid() {

        // Set before the query is built because its value is embedded as the feature filter.
        sreg.glbObj.sub_feature = "toteachtext";

        if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0")) {
            sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tstudymaterialtexttbl where timetblid='" + sreg.glbObj.ttid_cur + "'" +
                    " and feature='" + sreg.glbObj.sub_feature + "' and instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id + "'" +
                    " and subid='" + sreg.glbObj.sub_id_cur + "'" +
                    " and smdate='" + sreg.glbObj.date + "'";
        }

        if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1")) {
            sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tstudymaterialtexttbl where timetblid='" + sreg.glbObj.ttid_cur + "'" +
                    " and feature='" + sreg.glbObj.sub_feature + "' and instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and div='" + sreg.glbObj.division_cur + "'" +
                    " and subid='" + sreg.glbObj.sub_id_cur + "'" +
                    " and smdate='" + sreg.glbObj.date + "'";
        }
        // Function to get Text count
        sreg.get_generic_ex("");

        String result = "";

        // Called from doInBackground, so this only prepares toastBox and toastMsg. No toast is
        // shown here.
        if (sreg.log.error_code == 101) {
            sreg.log.toastBox= true;
            sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        }//end of if.
        else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            // Takes element 0 of the list that genMap holds under key "1". The string is kept as
            // is, and get_buider_strings_with_study_material_stats and onPostExecute later parse
            // it with Integer.parseInt.
            result = sreg.glbObj.genMap.get("1").get(0).toString();
            sreg.glbObj.toteach_text_count = result;
            return "Success";
        }//end of else
    }
    //----------------------------------------------------------------------------------
    //class Task text stat
    public String get_classtask_text_stat_for_timetblid() {

        sreg.glbObj.sub_feature = "classtasktext";

        sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tstudymaterialtexttbl where timetblid='" + sreg.glbObj.ttid_cur + "'" +
                " and feature='" + sreg.glbObj.sub_feature + "' and instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id + "'" +
                " and subid='" + sreg.glbObj.sub_id_cur + "'" +
                " and smdate='" + sreg.glbObj.date + "'";
        // Function to get Text count
        sreg.get_generic_ex("");

        String result = "";


        if (sreg.log.error_code == 101) {
            //for server errors
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
            return "Error";
        }//end of if.
        else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            result = sreg.glbObj.genMap.get("1").get(0).toString();
            sreg.glbObj.class_task_text_count = result;
            return "Success";
        }//end of else
    }

    //class notes stat
    //--------------------
    public String get_class_notes_text_stat_for_timetblid() {

        sreg.glbObj.sub_feature = "classnotestext";
        try {
            sreg.get_to_classnotes_text_count_from_time_tblid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code == 101) {
            //for server errors
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
            return "Error";
        }//end of if.
        else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            return "Success";
        }//end of else
    }

    //assign stat

    public String get_assignment_text_stat_for_timetblid() {

        sreg.glbObj.sub_feature = "classassigntext";
        try {
            sreg.get_to_assignment_text_count_from_time_tblid();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sreg.log.error_code == 101) {
            //for server errors
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
            return "Error";
        }//end of if.
        else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            return "Success";
        }//end of else
    }

    //---------------------------------------------------------------------------------------


    //SYLLABUS STATUS

    public String get_syllabus_bindings_for_timetblid (){
        // Counts syllabus bindings for the current timetable id and date (column sbdate) in the
        // same way, using secdesc for subtype "0" and div for "1". On code 101 only toastMsg is
        // set here; toastBox is not raised, unlike the other status methods.
        String result = "";


        if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0")) {
            sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tsyllabusbindingtable where timetblid='" + sreg.glbObj.ttid_cur + "'" +
                    " and instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id + "'" +
                    " and subid='" + sreg.glbObj.sub_id_cur + "' and sbdate='" + sreg.glbObj.date + "'";
        }
        if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1")) {
            sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tsyllabusbindingtable where timetblid='" + sreg.glbObj.ttid_cur + "'" +
                    " and instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and div='" + sreg.glbObj.division_cur + "'" +
                    " and subid='" + sreg.glbObj.sub_id_cur + "' and sbdate='" + sreg.glbObj.date + "'";
        }


        // Function to get syllabus count
        sreg.get_generic_ex("");


        if (sreg.log.error_code == 101) {
            sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return "Error";
        }
        else if (sreg.log.error_code != 0) {
            return "Error";
        } else {
            result = sreg.glbObj.genMap.get("1").get(0).toString();
            sreg.glbObj.Syllabus_count=result;
            return "Success";
        }//end of else.

    }
    //end of getting Syllabus count stats.


    public String fn_get_all_material_stats(){


        sreg.log.error_code = 0;
        sreg.log.dont_disconnect = true;
        //get text count
        if (get_toteach_text_stat_for_timetblid().equalsIgnoreCase("Error")) {
            return "Error";
        }

        sreg.log.error_code = 0;
        sreg.log.dont_disconnect = true;
        if(get_syllabus_bindings_for_timetblid().equalsIgnoreCase("Error")) {
            return "Error";
        }
        return "Success";

    }


    //builder Material
    public void get_buider_strings_with_study_material_stats(){

        String toteach_status="",syllabus_status="";

        int totea= Integer.parseInt(sreg.glbObj.toteach_text_count);
        int sylla= Integer.parseInt(sreg.glbObj.Syllabus_count);

        if (totea > 0){
            toteach_status = "ADDED";
        }else if(totea == 0){
            toteach_status = "NOT ADDED";
        }else{
            toteach_status = "";
        }//end of if.

        if (sylla > 0){
            syllabus_status = "ADDED";
        }else if(sylla == 0){
            syllabus_status = "NOT ADDED";
        }else{
            syllabus_status = "";
        }//end of if



        // The order here fixes the item indexes in the chooser: 0 is the notice and 1 is the
        // syllabus, matching the switch in onPostExecute.
        String titles[]={"Class Notice("+toteach_status+")","Syllabus("+syllabus_status+")"};
        sreg.glbObj.buider_Strings=titles;

    }


    /**
     * Fetches the two study-material counts in the background, then on the main thread shows a
     * dialog to open the matching screen.
     */
    class get_all_material_stats extends AsyncTask<String, String, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute of the same task instance.
         */
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            //--------------------------------------------------------------------------------------------
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            String   status ="Success";
            status = fn_get_all_material_stats();
            return status;
        }

        @Override
        protected void onPostExecute(String status) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Both flags are cleared before branching, so they are reset on error as well as on
            // success.
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;


            if(status.equalsIgnoreCase("Error")) {

                // The code shown is whatever the failed status method left in error_code.
                sreg.log.toastMsg="Error Code: "+sreg.log.error_code;
                Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();


            }else if(status.equalsIgnoreCase("Success")){

                sreg.glbObj.main_feature = "today_tt";
                sreg.glbObj.from_feature = "Today";

                int ttcount,syllcount;

                // Parsed once here and captured by the click listener, so the dialog acts on the
                // counts as they were when it was built.
                ttcount=Integer.parseInt(sreg.glbObj.toteach_text_count);
                syllcount=Integer.parseInt(sreg.glbObj.Syllabus_count);
                get_buider_strings_with_study_material_stats();
                // The clicked view's context is used because a dialog needs a window-owning
                // context, not the application context.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(button_view.getContext());
                builder.setTitle("Click here for");

                builder.setItems(sreg.glbObj.buider_Strings, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {

                        switch (item) {

                            case 0:

                                //To teach text check
                                boolean flag;
                                // Runs on the main thread when an item is tapped. The 101 check
                                // comes first, so an unreachable server shows its own message and
                                // not the wrong-date one.
                                flag=sreg.check_server_date_and_system_date();
                                if(sreg.log.error_code == 101) {

                                    sreg.log.toastMsg ="Unable To Reach Server. Please Check The Internet Connection!!";
                                    Toast.makeText(sreg, sreg.log.toastMsg , Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if(flag == false) {
                                    sreg.log.toastMsg = "Incorrect system date. Please set the correct date.";
                                    Toast.makeText(sreg, sreg.log.toastMsg , Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Set before the notice screen starts, as a shared field left for
                                // that screen.
                                sreg.glbObj.sub_feature = "toteachtext";

                                // Two separate tests: zero shows a toast, a positive count opens
                                // the screen, and a negative count does nothing.
                                if (ttcount==0){

                                    sreg.log.toastMsg="There is no Class Notice for this subject..";
                                    Toast.makeText(sreg, sreg.log.toastMsg,
                                            Toast.LENGTH_SHORT).show();
                                }
                                if (ttcount>0){

                                    Intent intent = new Intent(button_view.getContext().getApplicationContext(),New_View_Study_Material_Text.class);
                                    // NEW_TASK together with CLEAR_TASK clears the existing task,
                                    // so the started screen becomes the root of a fresh task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    button_view.getContext().startActivity(intent);

                                }

                                break;

                            case 1:
                                //Syllabus check
                                flag=sreg.check_server_date_and_system_date();
                                if(sreg.log.error_code == 101) {

                                    sreg.log.toastMsg ="Unable To Reach Server, Please Check The Internet Connection!!!!";
                                    Toast.makeText(sreg, sreg.log.toastMsg , Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if(flag == false) {
                                    sreg.log.toastMsg = "Incorrect System Date. Please set the correct date";
                                    Toast.makeText(sreg, sreg.log.toastMsg , Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // Same rule as the notice item: zero shows a toast, a positive
                                // count opens Syllabus_Coverage_Screen, and a negative count does
                                // nothing.
                                if (syllcount==0){

                                    sreg.log.toastMsg="Syllabus not yet added";
                                    Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();

                                }

                                if (syllcount>0){
                                    Intent intent = new Intent(button_view.getContext().getApplicationContext(),Syllabus_Coverage_Screen.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    button_view.getContext().startActivity(intent);

                                }

                                break;

                        }

                    }

                });
                builder.create().show();


            }


        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Any earlier dialog held by this instance is dismissed first, then a new one is shown
            // on button_view's context. It stays up until onPostExecute.
            progressDialog = ProgressDialog.show(button_view.getContext(), "ProgressDialog", "Loading...");
        }

    }
    //--------------------------------------------------------------------------------------------

    class Async_get_server_epoch extends AsyncTask<String, String, String> {
        /**
         * Checks that the server time lies within the class window, records the student's
         * attendance, and then opens the conference link.
         */
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            try {
                // Fills sreg.glbObj.server_epoch. An IOException is only printed, so the
                // error_code test below decides whether to go on.
                sreg.get_epoch_from_server();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (sreg.log.error_code != 0) {
                return "Error";
            }

            // Both boundaries are parsed on sysDate in the device's default time zone and turned
            // into epoch seconds with getTime()/1000. For example, "09:00" and "09:45" give epochs
            // 2700 seconds apart.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Long stepoch;

            Date result = null;
            try {
                result = sdf.parse(sreg.glbObj.sysDate + " " + conf_stime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            stepoch = result.getTime() / 1000;
            //end of getting live_stime epoch

            //getting live_etime epoch
            try {
                result = sdf.parse(sreg.glbObj.sysDate + " " + conf_etime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Long etepoch = result.getTime() / 1000;
            //end of getting live_etime epoch

            Long server_epoch = Long.parseLong(sreg.glbObj.server_epoch);

            // Both ends of the window are inclusive: a server time equal to the start or the end
            // epoch passes through to the insert.
            if (server_epoch < stepoch) {
                return "golivebeforetm";
            }

            if (server_epoch > etepoch) {
                return "goliveaftertm";
            }


            String genStr2 = "";
            // Cleared so that the result of non_select alone decides the status.
            sreg.log.error_code = 0;

            // The key joins timetable id, sysDate and student id with "-", giving one row per
            // student, timetable entry and day. The first join inserts cnt 1. Each later join hits
            // the conflict and adds 1 to cnt and moves stepoch to the latest server time, while
            // livetime keeps its first value.
            String key = sreg.glbObj.ttid_cur + "-" + sreg.glbObj.sysDate + "-" + sreg.glbObj.student_id;
            // Subtype "0" stores sec_id in secdesc and "NA" in div. Subtype "1" in the next branch
            // stores division_cur in div and "NA" in secdesc.
            if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0")) {
                genStr2 =
                        "insert into trueguide.tliveconfstudattendtbl(timetblid,instid,classid,secdesc,subid,sbdate,teacherid,batchid,ctype,studid,usrid,livetime, cnt, key, div, stepoch)" +
                                " values('" + sreg.glbObj.ttid_cur + "'," +
                                "'" + sreg.glbObj.inst_id + "'," +
                                "'" + sreg.glbObj.classid + "'," +
                                "'" + sreg.glbObj.sec_id + "'," +
                                "'" + sreg.glbObj.View_todayTT_subid_cur + "'," +
                                "'" + sreg.glbObj.sysDate + "'," +
                                "'" + sreg.glbObj.View_todayTT_teacherID_cur + "'," +
                                "'" + sreg.glbObj.active_batchid + "'," +
                                "'" +sreg.glbObj.ctype_cur +"'," +
                                "'" + sreg.glbObj.student_id + "'," +
                                "'" + sreg.glbObj.userid + "'," +
                                "'" + server_epoch + "'," +
                                "'" +"1" +"'," +
                                "'" + key + "'," +
                                "'NA'" +
                                ", '" + server_epoch +"')" +
                                " on conflict(key) do update set " +
                                " cnt=(select cnt from trueguide.tliveconfstudattendtbl where key='" + key + "')+1," +
                                " stepoch='"+server_epoch +"'";
            }
            if (sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1")) {
                genStr2 =
                        "insert into trueguide.tliveconfstudattendtbl(timetblid,instid,classid,div,subid,sbdate,teacherid,batchid,ctype,studid,usrid,livetime,cnt,key,secdesc, stepoch)" +
                                " values('" + sreg.glbObj.ttid_cur + "'," +
                                "'" + sreg.glbObj.inst_id + "'," +
                                "'" + sreg.glbObj.classid + "'," +
                                "'" + sreg.glbObj.division_cur + "'," +
                                "'" + sreg.glbObj.View_todayTT_subid_cur + "'," +
                                "'" + sreg.glbObj.sysDate + "'," +
                                "'" + sreg.glbObj.View_todayTT_teacherID_cur + "'," +
                                "'" + sreg.glbObj.active_batchid + "'," +
                                "'" +sreg.glbObj.ctype_cur +"'," +
                                "'" + sreg.glbObj.student_id + "'," +
                                "'" + sreg.glbObj.userid + "'," +
                                "'" + server_epoch + "'," +
                                "'" +"1" +"'," +
                                "'" + key + "'," +
                                "'NA'" +
                                ", '" + server_epoch + "')" +
                                " on conflict(key) do update set " +
                                " cnt=(select cnt from trueguide.tliveconfstudattendtbl where key='" + key + "')+1," +
                                " stepoch='"+server_epoch+"'";

            }


            // Runs the statement on this background thread and reports its outcome through
            // sreg.log.error_code.
            sreg.non_select(genStr2);

            if (sreg.log.error_code != 0) {
                return "Error";
            } else {
                return "Success";

            }

        }

        @Override
        protected void onPostExecute(String status) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Flags are cleared before branching, so every outcome resets them.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            // Four outcomes: error code, before the class window, after the class window, or
            // success, which opens the link.
            if (status.equalsIgnoreCase("Error")) {

                Toast.makeText(button_view.getContext(), "Error Code:" +sreg.log.error_code, Toast.LENGTH_SHORT).show();
            } else if (status.equalsIgnoreCase("golivebeforetm")) {
                Toast.makeText(button_view.getContext(), "Sorry U cannot Go Live  before class starts", Toast.LENGTH_SHORT).show();
            } else if (status.equalsIgnoreCase("goliveaftertm")) {
                Toast.makeText(button_view.getContext(), "Sorry U cannot Go Live  once the class is finished", Toast.LENGTH_SHORT).show();
            }else if (status.equalsIgnoreCase("Success")) {

                if (embed_in_app.equalsIgnoreCase("1")){

                    sreg.glbObj.ToteachFilename = link.replace("&feature=youtu.be","").replace("youtu.be","youtube.com/embed").replace("watch?v=","/embed/");
                    // The rewritten link and the go_live_web flag are left on shared state before
                    // MyWebView starts.
                    sreg.glbObj.go_live_web = true;
                    Intent intent = new Intent(button_view.getContext().getApplicationContext(),MyWebView.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    button_view.getContext().startActivity(intent);

                }else{
                    // Pick Browser...
                    try {
                        // createChooser makes the user pick an app each time.
                        // ActivityNotFoundException is caught when nothing can handle the link,
                        // and the link is then shown in the toast.
                        Intent WebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        WebIntent = Intent.createChooser(WebIntent, "Choose Your Browser");
                        WebIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        button_view.getContext().startActivity(WebIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(button_view.getContext(),
                                "Sorry No applications found to resolve url"+link,
                                Toast.LENGTH_SHORT).show();
                    }
                }


            }


        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Same setup as in get_all_material_stats: any earlier dialog is dismissed, and
            // button_view must already be set.
            progressDialog = ProgressDialog.show(button_view.getContext(), "ProgressDialog", "Loading...");
        }

    }
}
