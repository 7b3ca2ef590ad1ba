package belnenix;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import trueguidelibrary.TrueGuideLibrary;

/*
 * Network calls that load student subjects, exams, timetables, teacher and institute details.
 */
public class trueguideacademiclib extends ContextWrapper{
    public static Context curCtx;
    /**
     * Shared by all instances: every method sets up a request on it and reads error_code from it
     * afterwards, so requests must not overlap.
     */
    public static TrueGuideLibrary log = new TrueGuideLibrary(trueguideacademiclib.path, trueguideacademiclib.path1);
    /**
     * glbObj and tlvObj must be assigned before any method is called; all request inputs and
     * results pass through glbObj.
     */
    public trueguidestudentglb glbObj;
    public trueguidestudenttlv tlvObj;
    /**
     * Two modes. With ids_only true it loads the exam ids for sub_id_cur, caching them per subject
     * in Exam_performance_map; a cache hit returns true without a request, and only a successful
     * fetch is cached. With ids_only false it needs ExamId_MyPerf already loaded and fetches each
     * exam's name in turn.
     */
    public boolean get_all_examids_view_my_perf_student() throws IOException {
        boolean netGood = false;
        if(glbObj.ids_only == true)
        {
            glbObj.ExamId_MyPerf = glbObj.Exam_performance_map.get(glbObj.sub_id_cur);
            if(glbObj.ExamId_MyPerf!=null)
                return true;
            tlvObj.setTlv(44);
            do_all_network();

            // error_code 0 is the only success value checked throughout this class.
            if (log.error_code == 0) {
                glbObj.ExamId_MyPerf = log.GetValuesFromTbl("texamtbl.1_examid");
                glbObj.Exam_performance_map.put(glbObj.sub_id_cur,glbObj.ExamId_MyPerf);
                netGood = true;
            }
        }
        if(glbObj.ids_only==false)
        {
            glbObj.Examname_MyPerf.clear();
            // One request per exam. netGood reflects only the last exam's request, and a failed
            // request adds no name. A credentials failure returns at once, leaving only the names
            // gathered so far.
            for (int i = 0; i < glbObj.ExamId_MyPerf.size(); i++) {
                glbObj.exam_id_curr = glbObj.ExamId_MyPerf.get(i).toString();
                tlvObj.setTlv(44);

                if (log.check_startup_credentials(glbObj.req_type) != true) {
                    return false;
                }
                do_all_network();
                if (log.error_code == 0) {
                    glbObj.Examname_MyPerf.add(log.GetValuesFromTbl("texamtbl.2_examname").get(0).toString());
                    netGood = true;
                } else {
                    netGood = false;
                }
            }
        }
        return netGood;

    }

    /**
     * Builds one request for all subjects. setTlv(28) leaves each subject's record in
     * glbObj.tlvStr, and the records are joined with "~". Three subjects give "A~B~C". That joined
     * string replaces tlvStr before the send. An empty sub_id sends an empty tlvStr.
     */
    public boolean insert_into_student_sub_table() throws IOException {
        boolean netGood = false; int i; String tlvReq = "";
        for ( i = 0; i < glbObj.sub_id.size(); i++) {
            glbObj.sub_id_cur = glbObj.sub_id.get(i).toString();
            tlvObj.setTlv(28);
            if(i>0)
                tlvReq+= "~"+glbObj.tlvStr;
            else
                tlvReq+= glbObj.tlvStr;
        }
        glbObj.tlvStr = "";
        glbObj.tlvStr = tlvReq;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();
        if( log.error_code == 0){
            netGood = true;
        }
        System.out.println("log.rcv_buff-->"+log.rcv_buff);

        return netGood;
    }

    public boolean delete_from_stud_sub_tbl() throws IOException{
        boolean netGood = false;
        tlvObj.setTlv(29);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            netGood = true;
        }

        return netGood;
    }

    public boolean select_subids_jiv_student() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(26);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            glbObj.sub_id = log.GetValuesFromTbl("tinstdcstbl.1_subid");
            System.out.println("Subid----------------->"+glbObj.sub_id);
            netGood = true;
        }

        return netGood;
    }

    public boolean get_sub_names()throws IOException{
        boolean netGood = false;
        tlvObj.setTlv(27);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            glbObj.sub_name = log.GetValuesFromTbl("psubtbl.1_subname");
            System.out.println("Subnames in-------------------------->"+glbObj.sub_name);
            netGood = true;
        }

        return netGood;

    }

    public boolean get_stud_subjects() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(30);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            // Writes View_todayTT_subid, which get_today_time_table_student and
            // get_fullweek_time_table_student later replace with a new list.
            glbObj.View_todayTT_subid = log.GetValuesFromTbl("tstudsubtbl.1_subid");
            System.out.println("Subnames in -------------------------->"+glbObj.View_todayTT_subid);
            netGood = true;
        }

        return netGood;
    }

    public boolean get_stud_subjects_tmrw() throws IOException {

        boolean netGood = false;
        tlvObj.setTlv(36);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            // Overwrites sub_id, the same list that select_subids_jiv_student fills and
            // insert_into_student_sub_table sends.
            glbObj.sub_id = log.GetValuesFromTbl("tstudsubtbl.1_subid");
            netGood = true;
        }
        return netGood;

    }

    public boolean get_stud_subjects_week() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(40);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            // Also overwrites sub_id, so callers must read it before another subject lookup runs.
            glbObj.sub_id = log.GetValuesFromTbl("tstudsubtbl.1_subid");
            netGood = true;
        }
        return netGood;

    }

    public boolean get_classname_from_classid_student_login() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(12);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            // Only the first row is kept; an empty result would throw here.
            glbObj.class_name = log.GetValuesFromTbl("pclasstbl.1_classname").get(0).toString();
            netGood = true;
        }
        return netGood;

    }

    public boolean check_joined_subjects_student() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(25);
        System.out.println("this.glbObj.CheckJoinedSub====="+glbObj.CheckJoinedSub);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        // Cached result: once CheckJoinedSub is set, no request is made and error_code is forced
        // to 0, so getErrorCode() still reports success. Credentials are checked before this. Set
        // CheckJoinedSub to null to force a refetch.
        if(glbObj.CheckJoinedSub != null){
            log.error_code = 0;
            return true;
        }
        do_all_network();

        if( log.error_code== 0){
            glbObj.CheckJoinedSub = log.GetValuesFromTbl("tinstdcstbl.1_subid");
            netGood = true;
        }
        return netGood;

    }

    public boolean get_secname_from_secid_student_login() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(13);
        do_all_network();
        return netGood;
    }

    public boolean get_today_time_table_student() throws IOException {
        boolean netGood = false;

        // Fresh lists on each call, so lists handed out earlier are not changed. The six lists
        // stay index-aligned: each successful timetable id adds exactly one entry to each, taken
        // from the first row of the response.
        glbObj.View_todayTT_timetblid = new ArrayList<>();
        glbObj.View_todayTT_teacherID = new ArrayList<>();
        glbObj.View_todayTT_starttime = new ArrayList<>();
        glbObj.View_todayTT_endtime = new ArrayList<>();
        glbObj.View_todayTT_subid = new ArrayList<>();
        glbObj.View_todayTT_status = new ArrayList<>();

        for (int i = 0; i < glbObj.View_todaysTime_timetblId_lst_opt.size(); i++) {
            glbObj.ttid_cur = glbObj.View_todaysTime_timetblId_lst_opt.get(i).toString();
            tlvObj.setTlv(31);
            if(log.check_startup_credentials(glbObj.req_type) == false)
            {
                return false;
            }
            do_all_network();
            if( log.error_code == 0){
                glbObj.View_todayTT_timetblid.add(log.GetValuesFromTbl("ttimetbl.1_timetblid").get(0).toString());
                glbObj.View_todayTT_teacherID.add(log.GetValuesFromTbl("ttimetbl.2_teacherid").get(0).toString());
                glbObj.View_todayTT_starttime.add(log.GetValuesFromTbl("ttimetbl.3_stime").get(0).toString());
                glbObj.View_todayTT_endtime.add(log.GetValuesFromTbl("ttimetbl.4_etime").get(0).toString());
                glbObj.View_todayTT_subid.add(log.GetValuesFromTbl("ttimetbl.5_subid").get(0).toString());
                glbObj.View_todayTT_status.add(log.GetValuesFromTbl("ttimetbl.9g_status").get(0).toString());
                netGood = true;
            } else {
                netGood = false;
            }
        }
        System.out.println("this.glbObj.View_todayTT_starttime=>"+glbObj.View_todayTT_starttime);
        return netGood;
    }

    public boolean get_fullweek_time_table_student() throws IOException {
        boolean netGood = false;

        // Fills the same View_todayTT_* lists as get_today_time_table_student, so whichever of the
        // two runs last determines their contents.
        glbObj.View_todayTT_timetblid = new ArrayList<>();
        glbObj.View_todayTT_teacherID = new ArrayList<>();
        glbObj.View_todayTT_starttime = new ArrayList<>();
        glbObj.View_todayTT_endtime = new ArrayList<>();
        glbObj.View_todayTT_subid = new ArrayList<>();
        glbObj.View_todayTT_status = new ArrayList<>();

        for (int i = 0; i < glbObj.View_todaysTime_timetblId_lst_opt.size(); i++) {
            glbObj.ttid_cur = glbObj.View_todaysTime_timetblId_lst_opt.get(i).toString();
            tlvObj.setTlv(41);
            if(log.check_startup_credentials(glbObj.req_type) == false)
            {
                return false;
            }
            do_all_network();
            if( log.error_code == 0){
                glbObj.View_todayTT_timetblid.add(log.GetValuesFromTbl("ttimetbl.1_timetblid").get(0).toString());
                glbObj.View_todayTT_teacherID.add(log.GetValuesFromTbl("ttimetbl.2_teacherid").get(0).toString());
                glbObj.View_todayTT_starttime.add(log.GetValuesFromTbl("ttimetbl.3_stime").get(0).toString());
                glbObj.View_todayTT_endtime.add(log.GetValuesFromTbl("ttimetbl.4_etime").get(0).toString());
                glbObj.View_todayTT_subid.add(log.GetValuesFromTbl("ttimetbl.5_subid").get(0).toString());
                glbObj.View_todayTT_status.add(log.GetValuesFromTbl("ttimetbl.9g_status").get(0).toString());
                netGood = true;
            } else {
                netGood = false;
            }
        }
        return netGood;
    }

    public boolean get_tommorrow_time_table_student() throws IOException {
        boolean netGood = false;

        // Cleared in place, unlike the today and week variants, so any caller holding these lists
        // sees them emptied.
        glbObj.View_tomTimeTblId.clear();
        glbObj.View_tomTimeTblTeacherId.clear();
        glbObj.View_tomTimeTblStartTime.clear();
        glbObj.View_tomTimeTblEndTime.clear();
        glbObj.View_tomTimeTblSubids.clear();
        glbObj.View_tomTimeTblStatus.clear();

        for (int i = 0; i < glbObj.View_tomTime_timetblId_lst_opt.size(); i++) {
            glbObj.ttid_cur = glbObj.View_tomTime_timetblId_lst_opt.get(i).toString();
            tlvObj.setTlv(37);
            if(log.check_startup_credentials(glbObj.req_type) == false)
            {
                return false;
            }
            do_all_network();
            if( log.error_code == 0){
                glbObj.View_tomTimeTblId.add(log.GetValuesFromTbl("ttimetbl.1_timetblid").get(0).toString());
                glbObj.View_tomTimeTblTeacherId.add(log.GetValuesFromTbl("ttimetbl.2_teacherid").get(0).toString());
                glbObj.View_tomTimeTblStartTime.add(log.GetValuesFromTbl("ttimetbl.3_stime").get(0).toString());
                glbObj.View_tomTimeTblEndTime.add(log.GetValuesFromTbl("ttimetbl.4_etime").get(0).toString());
                glbObj.View_tomTimeTblSubids.add(log.GetValuesFromTbl("ttimetbl.5_subid").get(0).toString());
                glbObj.View_tomTimeTblStatus.add(log.GetValuesFromTbl("ttimetbl.9g_status").get(0).toString());
                netGood = true;
            } else {
                netGood = false;
            }
        }
        return netGood;

    }

    public boolean get_userid_info_from_teacherid_student() throws IOException {
        int i;
        boolean netGood = false;String tlvReq ="";
        // Same "~"-joined batching as insert_into_student_sub_table: one request carries every
        // teacher id from the today timetable lists. The reply fills View_todayTT_userid, which
        // get_teacher_info_from_usrid_student reads next.
        for ( i = 0; i < glbObj.View_todayTT_teacherID.size(); i++) {
            glbObj.View_todayTT_teacherID_cur = glbObj.View_todayTT_teacherID.get(i).toString();
            tlvObj.setTlv(32);

            if(i>0)
            tlvReq+= "~"+glbObj.tlvStr;
            else
                tlvReq+= glbObj.tlvStr;
        }
        glbObj.tlvStr = "";
        glbObj.tlvStr = tlvReq;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();
        if( log.error_code == 0){
            glbObj.View_todayTT_userid = log.GetValuesFromTbl("tteachertbl.1_usrid");
            netGood = true;
        }
        return netGood;
    }



    /**
     * Needs View_todayTT_userid from get_userid_info_from_teacherid_student, and sends all ids in
     * one "~"-joined request.
     */
    public boolean get_teacher_info_from_usrid_student() throws IOException {
        int i;
        boolean netGood = false;String tlvReq ="";
        for ( i = 0; i < glbObj.View_todayTT_userid.size(); i++) {
            glbObj.View_todayTT_userid_cur = glbObj.View_todayTT_userid.get(i).toString();
            tlvObj.setTlv(33);

            if(i>0)
                tlvReq+= "~"+glbObj.tlvStr;
            else
                tlvReq+= glbObj.tlvStr;

        }
        glbObj.tlvStr = "";
        glbObj.tlvStr = tlvReq;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();
        if( log.error_code == 0){
            glbObj.View_todayTT_Username = log.GetValuesFromTbl("tusertbl.1_usrname");
            netGood = true;
        }
        return netGood;
    }

    /**
     * Uses the tomorrow lists filled by get_tommorrow_time_table_student. Its result,
     * View_tomTT_userid, is read by get_teacher_info_from_usrid_student_tmrw.
     */
    public boolean get_userid_info_from_teacherid_student_tmrw() throws IOException {
        boolean netGood =  false; String tlvReq = "";
        for (int i = 0; i < glbObj.View_tomTimeTblTeacherId.size(); i++) {
            glbObj.View_tomTimeTblTeacherId_cur = glbObj.View_tomTimeTblTeacherId.get(i).toString();
            tlvObj.setTlv(38);
            if(i>0)
                tlvReq+= "~"+glbObj.tlvStr;
            else
                tlvReq+= glbObj.tlvStr;
        }
        glbObj.tlvStr = "";
        glbObj.tlvStr = tlvReq;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();
        if( log.error_code == 0){
            glbObj.View_tomTT_userid = log.GetValuesFromTbl("tteachertbl.1_usrid");
            netGood = true;
        }
        return netGood;
    }

    public boolean get_userid_info_from_teacherid_student_week() throws IOException {
        int i;
        boolean netGood = false;String tlvReq="";
        // Reads View_todayTT_teacherID, which holds week data only after
        // get_fullweek_time_table_student has run. The result feeds
        // get_teacher_info_from_usrid_student_week.
        for ( i = 0; i < glbObj.View_todayTT_teacherID.size(); i++) {
            glbObj.View_todayTT_teacherID_cur = glbObj.View_todayTT_teacherID.get(i).toString();
            tlvObj.setTlv(42);
            if(i>0)
                tlvReq+= "~"+glbObj.tlvStr;
            else
                tlvReq+= glbObj.tlvStr;
        }
        glbObj.tlvStr = "";
        glbObj.tlvStr = tlvReq;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();
        if( log.error_code == 0){
            glbObj.View_FullweekTT_userid = log.GetValuesFromTbl("tteachertbl.1_usrid");
            netGood = true;
        }
        return netGood;

    }

    public boolean get_teacher_info_from_usrid_student_week() throws IOException {
        int i;
        boolean netGood = false; String tlvReq="";
        for ( i = 0; i < glbObj.View_FullweekTT_userid.size(); i++) {
            glbObj.View_FullweekTT_userid_cur = glbObj.View_FullweekTT_userid.get(i).toString();
            tlvObj.setTlv(43);
            if(i>0)
                tlvReq+= "~"+glbObj.tlvStr;
            else
                tlvReq+= glbObj.tlvStr;
        }
        glbObj.tlvStr = "";
        glbObj.tlvStr = tlvReq;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();
        if( log.error_code == 0){
            glbObj.View_FullweekTT_username = log.GetValuesFromTbl("tusertbl.1_usrname");
            netGood = true;
        }
        return netGood;
    }

    public boolean get_teacher_info_from_usrid_student_tmrw() throws IOException {
        boolean netGood =  false; String tlvReq="";
        for (int i = 0; i < glbObj.View_tomTT_userid.size(); i++) {
            glbObj.View_tomTT_userid_cur = glbObj.View_tomTT_userid.get(i).toString();
            tlvObj.setTlv(39);
            if(i>0)
                tlvReq+= "~"+glbObj.tlvStr;
            else
                tlvReq+= glbObj.tlvStr;
        }
        glbObj.tlvStr = "";
        glbObj.tlvStr = tlvReq;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();
        if( log.error_code == 0){
            glbObj.View_tomTT_Username = log.GetValuesFromTbl("tusertbl.1_usrname");
            netGood = true;
        }
        return netGood;

    }

    public boolean handleLogin_get_institute_names() throws IOException {
        boolean netGood;
        int i;
        netGood = false;
        // All per-institute lists are emptied first so they line up with inst_id_lst for this run
        // only.
        glbObj.stud_insttype_cur_lst.clear();
        glbObj.instname_lst.clear();
        glbObj.inst_expiry_lst.clear();
        glbObj.inst_status_lst.clear();
        glbObj.adv_lst.clear();

        for (i = 0; i < glbObj.inst_id_lst.size(); i++) {
            glbObj.instid_for_det = glbObj.inst_id_lst.get(i).toString();
            tlvObj.setTlv(57);
            if(log.check_startup_credentials(glbObj.req_type) == false)
            {
                return false;
            }
            do_all_network();
            if( log.error_code == 0){
                glbObj.stud_insttype_cur_lst.add(log.GetValuesFromTbl("pinsttbl.1_type").get(0).toString());
                glbObj.instname_lst.add(log.GetValuesFromTbl("pinsttbl.2_instname").get(0).toString());
                glbObj.inst_expiry_lst.add(log.GetValuesFromTbl("pinsttbl.3_expiry").get(0).toString());
                glbObj.inst_status_lst = log.GetValuesFromTbl("pinsttbl.4_status");
                glbObj.adv_lst.add(log.GetValuesFromTbl("pinsttbl.5_adv").get(0).toString());

                // ip1 is overwritten on every successful institute, so the address check below
                // uses the last institute's value.
                glbObj.ip1 = log.GetValuesFromTbl("pinsttbl.7_ip1").get(0).toString();
                netGood = true;
            } else {
                netGood = false;
            }
        }
        String config_ips[];
        // Runs only while the server sent a real address list ("None" means none) and the library
        // has not yet fetched addresses. With fileOp set, a list of two or three comma-separated
        // entries is reversed, e.g. "a,b,c" becomes "c,b,a". Any other count is saved unchanged.
        // The list is then written to config.txt under external storage, restart is flagged, and
        // the method returns true whatever the per-institute results were.
        if(!glbObj.ip1.equals("None") && !log.ips_fetched)
        {
            if(TrueGuideLibrary.fileOp) {
                config_ips = glbObj.ip1.split(",");
                if (config_ips.length == 2)
                    glbObj.ip1 = config_ips[1] + "," + config_ips[0];
                if (config_ips.length == 3)
                    glbObj.ip1 = config_ips[2] + "," + config_ips[1] + "," + config_ips[0];
                TrueGuideLibrary.configMap.put("IP", glbObj.ip1);
                TrueGuideLibrary.configFileName = Environment.getExternalStorageDirectory() + "/TrueGuide/Databases/config.txt";
                TrueGuideLibrary.save_config();
                glbObj.restart = true;
                return true;
            }else{
                String ip1 = "";
                config_ips = glbObj.ip1.split(",");
                if (config_ips.length == 2)
                   ip1 = config_ips[1] + "," + config_ips[0];
                else
                   ip1 = config_ips[0];
            }
            glbObj.restart = true;
        }
        return netGood;
    }

    public boolean get_epoch_from_server() throws IOException {
        setContext(curCtx);
        int netGood = 0;
        tlvObj.setTlv(606);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        //sem-lock.acquire
        take_sem_lock_sf();
        // skip_comp is set only for this one request, inside the semaphore lock, and cleared
        // before the lock is released.
        log.skip_comp = true;
        do_all_network();
        log.skip_comp = false;
        //sem-lock.release
        release_sem_lock_sf();


        if( log.error_code == 0){
            glbObj.server_epoch = log.GetValuesFromTbl("time.time").get(0).toString();
            netGood = 1;
        }

        return (netGood==1);
    }

    public void set_app_and_unapproved_count(){
        // Counts exact string matches only. ["1","0","1","2"] gives 2 approved and 1 unapproved;
        // other values count in neither.
        glbObj.approved_inst_count =  Collections.frequency(glbObj.Status_lst, "1");
        glbObj.unapp_inst_count =  Collections.frequency(glbObj.Status_lst, "0");
    }

    public boolean get_class_subcount_from_classid() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(58);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            // The column key includes the SQL expression "count(*)", and the count is kept as a
            // string.
            glbObj.class_sub_id_count= log.GetValuesFromTbl("tinstdcstbl.1_count(*)").get(0).toString();
            netGood = true;
        }

        return netGood;
    }

    public int getErrorCode(){
        return log.getErrorCode();
    }

}
