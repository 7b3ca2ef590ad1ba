package belnenix;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

/**
 * Each method picks a request code with tlvObj.setTlv, leaves its parameters in glbObj, calls
 * do_all_network and then reads the reply from log. Because glbObj holds the request state, calls
 * on one instance must not overlap.
 */
public class trueguideacademiclib  extends ContextWrapper{

public trueguidestudentglb glbObj;
public trueguidestudenttlv tlvObj;
public static Context curCtx;
/**
 * log is static, so skip_comp, delim, error_code and rcv_buff are shared by every instance. Any
 * flag changed for one request has to be put back before the next one.
 */
public static TrueGuideLibrary log;



    static
    {
        log = new TrueGuideLibrary(path,path1);
    }


    public boolean get_examnotes() throws IOException
    {
        tlvObj.setTlv(558);
        glbObj.tlvStr  = "/var/tmp/"+glbObj.inst_id+"/"+glbObj.classid+"/"+glbObj.sec_id+"/"+glbObj.upcmng_perf_SubId_cur+"/examnotes/"+glbObj.ExamId_for_img+"/"+glbObj.upcmng_perf_ExmDate_cur+"/"+glbObj.View_exm_TT_TeacherID_cur+"/";

        // skip_comp is set only around this listing request and cleared right after, so later
        // requests run with it false.
        this.log.skip_comp = true;
        do_all_network();
        this.log.skip_comp = false;

        // Only a failed listing aborts. Failures while fetching single files are not checked, and
        // the method still returns true.
        if ( this.log.error_code != 0 )
        {
            return false;
        }

        List<String> list = this.log.GetImageFileNames(this.log.rcv_buff);
        System.out.println("File Name---->" + list);
        for (int i=0;i  < list.size();i++)
        {
            tlvObj.setTlv(558);
            String path = (list.get(i).toString().trim());
            glbObj.tlvStr = path;
            File file = new File(glbObj.tlvStr);
            String prev_filename = file.getName().trim();
            // Files are cached locally by base name only. Two remote paths ending in the same name
            // share one local file, and only the first one is fetched.
            if (!this.log.checkIfFileExists(glbObj.localimagePath + "/"+ prev_filename))
            {
                this.log.skip_comp = true;
                do_all_network();
                this.log.skip_comp = false;
                File f = new File(glbObj.localimagePath, prev_filename);
                System.out.println("this.log.error_code"+prev_filename);
                // The reply to the per-file request is written to the local path under the same
                // base name that the existence check tested.
                this.log.save_image(559, glbObj.localimagePath + "/"+ prev_filename);
            }

        }
        return true;
    }

    public boolean get_syllabus() throws IOException
    {
        tlvObj.setTlv(558);
        glbObj.tlvStr = "/var/tmp/" + glbObj.inst_id + "/"+ glbObj.classid + "/"+ glbObj.sec_id + "/"+ glbObj.teacherid_cur+ "/" + glbObj.syl_coverage_subid_cur +"/"+ glbObj.sylauto_cur ;

        this.log.skip_comp = true;
        do_all_network();
        this.log.skip_comp = false;

        if (this.log.error_code != 0) {
            return false;
        }

        // glbObj.filename and glbObj.file_exist are parallel lists. Index i in file_exist is "1"
        // when that file is already stored locally and "0" otherwise.
        glbObj.filename = this.log.GetImageFileNames(this.log.rcv_buff);
        System.out.println("File Name---->" + glbObj.filename);


      // Nothing is downloaded here; this only records which listed files are present locally.
      glbObj.file_exist = new ArrayList<String>();
       for (int i=0;i  < glbObj.filename.size();i++)
        {
            tlvObj.setTlv(558);
            String path = (glbObj.filename.get(i).toString().trim());
            glbObj.tlvStr = path;
            File file = new File(glbObj.tlvStr);
            String prev_filename = file.getName().trim();
            if (this.log.checkIfFileExists(glbObj.localimagePath + "/"+ prev_filename))
            {
              glbObj.file_exist.add("1");
            }
            else
            {
                glbObj.file_exist.add("0");
            }

        }
        return true;
        }
    public boolean download_image() throws IOException
    {

        setContext(curCtx);

        tlvObj.setTlv(558);
        String path1 = glbObj.ToteachFilename;
        // '#' and '^' in the file name are replaced with text tokens before the name goes into the
        // request path. For example, "a#b^c.pdf" becomes "a--hash--b--cap--c.pdf".
        path1 = path1.replace("#","--hash--");
        path1 = path1.replace("^","--cap--");
        glbObj.tlvStr = "/var/trueguide/" + glbObj.inst_id + "/EXAMDOC/"+ glbObj.examsylid_cur + "/"+ path1;

        this.log.skip_comp = true;
        do_all_network();
        this.log.skip_comp = false;

        if (this.log.error_code != 0) {
            return false;
        }

        List<String> list = this.log.GetImageFileNames(this.log.rcv_buff);


        for (int i=0;i  < list.size();i++)
        {
            tlvObj.setTlv(558);
            String path = (list.get(i).toString().trim());
            // Names returned by the listing are joined to the same directory prefix exactly as
            // returned, without the escaping applied above.
            glbObj.tlvStr = "/var/trueguide/" + glbObj.inst_id + "/EXAMDOC/"+ glbObj.examsylid_cur + "/"+ path ;
            File file = new File(glbObj.tlvStr);
            String prev_filename = file.getName().trim();
            if (!this.log.checkIfFileExists(glbObj.localimagePath + "/"+ prev_filename))
            {
                this.log.skip_comp = true;
                do_all_network();
                this.log.skip_comp = false;
                File f = new File(glbObj.localimagePath, prev_filename);
                System.out.println("this.log.error_code"+prev_filename);
                this.log.save_image(559, glbObj.localimagePath + "/"+ prev_filename);
            }

        }

        return true;
        }

    public boolean download_binding_syllabus_docs() throws IOException
    {

        tlvObj.setTlv(558);
        // Same escaping as download_image, but under SYLDOC keyed by sylauto_cur instead of
        // EXAMDOC keyed by examsylid_cur.
        String path1 = glbObj.ToteachFilename;
        path1 = path1.replace("#","--hash--");
        path1 = path1.replace("^","--cap--");
        glbObj.tlvStr = "/var/trueguide/" + glbObj.inst_id + "/SYLDOC/"+ glbObj.sylauto_cur + "/"+ path1;

        this.log.skip_comp = true;
        do_all_network();
        this.log.skip_comp = false;

        if (this.log.error_code != 0) {
            return false;
        }

        List<String> list = this.log.GetImageFileNames(this.log.rcv_buff);


        for (int i=0;i  < list.size();i++)
        {
            tlvObj.setTlv(558);
            String path = (list.get(i).toString().trim());
            glbObj.tlvStr = "/var/trueguide/" + glbObj.inst_id + "/SYLDOC/"+ glbObj.sylauto_cur + "/"+ path ;
            File file = new File(glbObj.tlvStr);
            String prev_filename = file.getName().trim();
            if (!this.log.checkIfFileExists(glbObj.localimagePath + "/"+ prev_filename))
            {
                this.log.skip_comp = true;
                do_all_network();
                this.log.skip_comp = false;
                File f = new File(glbObj.localimagePath, prev_filename);
                System.out.println("this.log.error_code"+prev_filename);
                this.log.save_image(559, glbObj.localimagePath + "/"+ prev_filename);
            }

        }

        return true;
    }
    public boolean get_Iterated_class_task_pic_student() throws IOException
    {
        // The reply is not checked and the method always returns true, so callers must inspect
        // log.error_code and log.rcv_buff themselves.
        tlvObj.setTlv(95);
        glbObj.tlvStr = "/var/tmp/" + glbObj.inst_id + "/"+ glbObj.classid_cur + "/"+ glbObj.sec_id_cur + "/"+ glbObj.sub_id_cur +"/classtask/"+ glbObj.View_todayTT_teacherID_cur +"/"+ glbObj.View_todayTT_timetblid_cur + "/"+ glbObj.date + "/";

        do_all_network();

        return true;
    }

    public boolean get_Iteratedclass_notes_pic_student() throws IOException
    {
        // Same request as the class-task one, but for the classnotes folder. It also always
        // returns true.
        tlvObj.setTlv(95);
        glbObj.tlvStr = "/var/tmp/" + glbObj.inst_id + "/"+ glbObj.classid_cur + "/"+ glbObj.sec_id_cur + "/"+ glbObj.sub_id_cur +"/classnotes/"+ glbObj.View_todayTT_teacherID_cur +"/"+ glbObj.View_todayTT_timetblid_cur + "/"+ glbObj.date + "/";
        do_all_network();

        return true;
    }

    public boolean check_mock_student() throws IOException
    {
        tlvObj.setTlv(21);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }

        // Each field takes only the first row, so the reply must hold at least one row. The
        // institute ids are the exception and keep the whole column.
        glbObj.Check_mockStudid_cur = this.log.GetValuesFromTbl("tstudenttbl.1_studid").get(0).toString();
        glbObj.Check_mockStatus_cur = this.log.GetValuesFromTbl("tstudenttbl.2_status").get(0).toString();
        glbObj.Check_mockClassid_cur = this.log.GetValuesFromTbl("tstudenttbl.3_classid").get(0).toString();
        glbObj.Check_mockSec_cur = this.log.GetValuesFromTbl("tstudenttbl.4_secdesc").get(0).toString();
        glbObj.Check_mockRoll_cur = this.log.GetValuesFromTbl("tstudenttbl.5_rollno").get(0).toString();
        glbObj.Check_mockUsrid_cur = this.log.GetValuesFromTbl("tstudenttbl.6_usrid").get(0).toString();
        glbObj.Check_mockInstid_lst = this.log.GetValuesFromTbl("tstudenttbl.7_instid");
        return true;
    }
    public boolean update_student() throws IOException
    {
        tlvObj.setTlv(22);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }


        return true;
    }
    public boolean insert_reg_student_details() throws IOException
    {


        tlvObj.setTlv(23);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }


        return true;
    }

    public boolean get_all_upcoming_examids_from_server() throws IOException
    {
        // cached per subject
        glbObj.upcoming_exid_lst_opt = glbObj.upcoming_examid_map.get(glbObj.sub_id_cur);
        if (this.glbObj.upcoming_exid_lst_opt != null)
        {
            return true;
        }
        else
        {
            tlvObj.setTlv(61);
            if (!this.log.check_startup_credentials(glbObj.req_type))
            {
                return false;
            }

            do_all_network();

            if (this.log.error_code != 0)
            {
                return false;
            }

            glbObj.upcoming_exid_lst_opt = this.log.GetValuesFromTbl("texamtbl.1_examid");
            glbObj.upcoming_examid_map.put(glbObj.sub_id_cur,glbObj.upcoming_exid_lst_opt);

            return true;
        }
    }
    public boolean view_my_upcoming_exams_student() throws IOException
    {
        // These lists are rebuilt on every call and stay index-aligned with each other. An exam
        // whose request fails is skipped, so index i need not match upcoming_exid_lst_opt.get(i).
        glbObj.upcmng_perf_ExmId = new ArrayList<String>();
        glbObj.upcmng_perf_Exmname = new ArrayList<String>();
        glbObj.upcmng_perf_ExmDate = new ArrayList<String>();
        glbObj.upcmng_perf_startime = new ArrayList<String>();
        glbObj.upcmng_perf_endtime = new ArrayList<String>();
        glbObj.upcmng_perf_SubId = new ArrayList<String>();

        // result of the last request decides the return value
        boolean z = false;
        for(int i=0; i < glbObj.upcoming_exid_lst_opt.size() ; i ++ )
        {
            // up_ex_id is the parameter for request 53 and must be set before setTlv and the send.
            glbObj.up_ex_id = glbObj.upcoming_exid_lst_opt.get(i).toString();
            tlvObj.setTlv(53);
            if (!this.log.check_startup_credentials(glbObj.req_type))
            {
                // A credential failure stops the loop at once and leaves the lists partly filled
                // with the exams handled so far.
                return false;
            }

            do_all_network();

            if (this.log.error_code != 0)
            {
                z = false;
            }
            else
            {
            glbObj.upcmng_perf_ExmId.add(this.log.GetValuesFromTbl("texamtbl.1_examid").get(0).toString());
            glbObj.upcmng_perf_Exmname.add(this.log.GetValuesFromTbl("texamtbl.2_examname").get(0).toString());
            glbObj.upcmng_perf_ExmDate.add(this.log.GetValuesFromTbl("texamtbl.3_exdate").get(0).toString());
            glbObj.upcmng_perf_startime.add(this.log.GetValuesFromTbl("texamtbl.4_stime").get(0).toString());
            glbObj.upcmng_perf_endtime.add(this.log.GetValuesFromTbl("texamtbl.5_etime").get(0).toString());
            glbObj.upcmng_perf_SubId.add(this.log.GetValuesFromTbl("texamtbl.6_subid").get(0).toString());
           glbObj.upcmng_Invigi_name.add(this.log.GetValuesFromTbl("texamtbl.9f_invgname").get(0).toString());
                z = true;
            }
        }
        // An empty exam id list returns false.
        return z;
    }
    public boolean view_my_attendence_prf_student() throws IOException
    {
        tlvObj.setTlv(48);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }if(glbObj.attend_type.equals("0"))
        {
        glbObj.status_sum_atend_perf = this.log.GetValuesFromTbl("tattendencetbl.1_sum(status)").get(0).toString();
    }
        if(glbObj.attend_type.equals("1"))
        {
            glbObj.status_sum_atend_perf = this.log.GetValuesFromTbl("tconsoleattendencetbl.1_sum(status)").get(0).toString();
        }
        return true;
    }
    public boolean get_all_teacherids_from_server() throws IOException
    {
        // cached per subject
        glbObj.teacherdcssid_lst = glbObj.upcoming_exam_teacherid_map.get(glbObj.sub_id_cur);
        if (this.glbObj.teacherdcssid_lst != null)
        {
            return true;
        }
        else
        {
            tlvObj.setTlv(62);
            if (!this.log.check_startup_credentials(glbObj.req_type))
            {
                return false;
            }

            do_all_network();

            if (this.log.error_code != 0)
            {
                return false;
            }

            glbObj.teacherdcssid_lst  = this.log.GetValuesFromTbl("tteacherdcsstbl.1_teacherdcssid");
            glbObj.upcoming_exam_teacherid_map.put(glbObj.sub_id_cur,glbObj.teacherdcssid_lst);

            return true;
        }
    }

    public boolean get_all_teachers_for_concerned_subject_student() throws IOException
    {
        // Teacher ids that fail to load are skipped, so this list may be shorter than
        // teacherdcssid_lst.
        glbObj.View_exm_TT_TeacherID.clear();
        // result of the last request decides the return value
        boolean z = false;
        for(int i=0; i < glbObj.teacherdcssid_lst.size(); i ++ )
        {
            glbObj.teacherid_up_coming_exm = glbObj.teacherdcssid_lst.get(i).toString();
            tlvObj.setTlv(54);
            if (!this.log.check_startup_credentials(glbObj.req_type))
            {
                return false;
            }

            do_all_network();

            if (this.log.error_code != 0)
            {
                z = false;
            }
            else
            {
            glbObj.View_exm_TT_TeacherID.add(this.log.GetValuesFromTbl("tteacherdcsstbl.1_teacherid").get(0).toString());
                z = true;
            }
        }
        return z;
    }


    public boolean get_subname_frm_subid_UpcmngExm() throws IOException
    {
        tlvObj.setTlv(15);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }
        glbObj.sub_name = this.log.GetValuesFromTbl("psubtbl.1_subname");
        return true;
    }

    public boolean get_userid_from_teacherid_student() throws IOException
    {
        tlvObj.setTlv(55);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }
        do_all_network();
        if (this.log.error_code != 0)
        {
            return false;
        }

        glbObj.View_exm_TT_UserID = this.log.GetValuesFromTbl("tteachertbl.1_usrid");

        return true;
    }

    public boolean get_teacher_info_from_usrid() throws IOException
    {
        tlvObj.setTlv(56);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }
        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }

        glbObj.View_exm_TT_username = this.log.GetValuesFromTbl("tusertbl.1_usrname");

        return true;
    }

    public boolean get_total_number_of_classes_taken_since_a_month() throws IOException
    {
        tlvObj.setTlv(49);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }

        glbObj.My_atende_perf_timetblid = this.log.GetValuesFromTbl("tattendstat.1_attendid");
        return true;
    }


    public boolean get_total_number_of_classes_taken_since_a_week() throws IOException
    {
        tlvObj.setTlv(47);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }

        // The table is chosen by attend_type, as in view_my_attendence_prf_student. Other values
        // leave the count unchanged.
        if(glbObj.attend_type.equals("0"))
        {
           glbObj.total_classes_count_atend_perf = this.log.GetValuesFromTbl("tattendencetbl.1_count(*)").get(0).toString();
        }
        if(glbObj.attend_type.equals("1"))
        {
            glbObj.total_classes_count_atend_perf = this.log.GetValuesFromTbl("tconsoleattendencetbl.1_count(*)").get(0).toString();
        }

        return true;
    }
    public boolean view_my_attendence_prf_month_student() throws IOException
    {
        tlvObj.setTlv(50);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }

        glbObj.My_atende_perf_status = this.log.GetValuesFromTbl("tattendencetbl.1_status");
        return true;
    }
    public boolean get_all_attendid_view_my__attendence_perf_student() throws IOException
    {
        tlvObj.setTlv(51);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }if(glbObj.attend_type.equals("0"))
        {
       glbObj.total_classes_taken = this.log.GetValuesFromTbl("tattperctbl.1_ttids").get(0).toString();
       glbObj.total_attended_classes = this.log.GetValuesFromTbl("tattperctbl.2_tstat").get(0).toString();
       glbObj.percentage = this.log.GetValuesFromTbl("tattperctbl.3_perc").get(0).toString();
    }
        if(glbObj.attend_type.equals("1"))
        {
            glbObj.total_classes_taken = this.log.GetValuesFromTbl("tconsoleattperctbl.1_ttids").get(0).toString();
            glbObj.total_attended_classes = this.log.GetValuesFromTbl("tconsoleattperctbl.2_tstat").get(0).toString();
            glbObj.percentage = this.log.GetValuesFromTbl("tconsoleattperctbl.3_perc").get(0).toString();
        }
        return true;
    }

    public boolean view_my_attendence_prf_beginning_student() throws IOException
    {
        tlvObj.setTlv(52);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }


        glbObj.My_atende_perf_status = this.log.GetValuesFromTbl("tattendencetbl.1_status");


        return true;
    }
    public boolean get_class_timings_view_my_attendence_perf_student() throws IOException
    {

        tlvObj.setTlv(46);
        if (!this.log.check_startup_credentials(glbObj.req_type))
        {
            return false;
        }

        do_all_network();

        if (this.log.error_code != 0)
        {
            return false;
        }

        glbObj.My_atend_perf_TimetblId = this.log.GetValuesFromTbl("ttimetbl.1_timetblid");

       return true;
    }

    public boolean get_total_marks_obtained_view_my_perf_student() throws IOException
    {

        // Both lists are cleared first and then filled in step with ExamId_MyPerf.
        glbObj.Marksobt_MyPerf.clear();
        glbObj.totalMrks_MyPerf.clear();
        // result of the last request decides the return value
        boolean z = false;
        for(int i=0; i < glbObj.ExamId_MyPerf.size(); i ++ )
        {
            glbObj.ExamId_MyPerf_cur = glbObj.ExamId_MyPerf.get(i).toString();
            // the marks keys use '^' as separator, so switch the delimiter for this request
            log.delim = "\\^";
            tlvObj.setTlv(45);
            if (!this.log.check_startup_credentials(glbObj.req_type))
            {
                return false;
            }

            do_all_network();

            // error_code 2 adds "NA" to both lists so they stay index-aligned with ExamId_MyPerf.
            // It does not change z.
            if (this.log.error_code == 2)
            {
                glbObj.Marksobt_MyPerf.add("NA");
                glbObj.totalMrks_MyPerf.add("NA");
            }
            else if (this.log.error_code != 0)
            {
                // Every other failure adds no entry, so later exams shift down by one index. The
                // delimiter goes back to '.' for the following requests.
                log.delim = "\\.";
                z = false;
            }
            else {
               glbObj.Marksobt_MyPerf.add(this.log.GetValuesFromTbl("tstudmarkstbl^1_marksobt").get(0).toString());
               glbObj.totalMrks_MyPerf.add(this.log.GetValuesFromTbl("tstudmarkstbl^2_totmarks").get(0).toString());
                // Put back the '.' delimiter once the '^'-keyed columns have been read.
                log.delim = "\\.";
                z = true;
            }
        }
        return z;
    }




}
