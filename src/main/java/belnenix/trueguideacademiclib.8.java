package belnenix;

import android.content.ContextWrapper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import trueguidelibrary.TrueGuideLibrary;

public class trueguideacademiclib  extends ContextWrapper {

    public static TrueGuideLibrary log = new TrueGuideLibrary(path, path1);
    public trueguidestudentglb glbObj;
    public trueguidestudenttlv tlvObj;

    public boolean get_caste_nameid() throws IOException {
        tlvObj.setTlv(106);

        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
         }
        do_all_network();
        System.out.println("In Library" +log.error_code);
        if (log.error_code == 0) {
            glbObj.caste_nameid_lst = log.GetValuesFromTbl("pcastetbl.1_casteid");
            return true;
        } else {
            return false;
        }
    }

    /*
     * Function to Get Sub-Caste name and id from Middleware
     */
    public boolean get_sub_caste_nameid() throws IOException {
        tlvObj.setTlv(107);

        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
         }
        do_all_network();
        System.out.println("In Library" +log.error_code);
        if (log.error_code == 0) {
            glbObj.sub_caste_nameid_lst = log.GetValuesFromTbl("psubcastetbl.1_subcasteid");
            return true;
        } else {
            return false;
        }
    }

    /*
     * Function to Get Mothers's occupation name and id from Middleware
     */
    public boolean get_mother_occptnid() throws IOException {
        tlvObj.setTlv(108);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
         }
        do_all_network();
        System.out.println("In Library" + log.error_code);
        if (log.error_code == 0) {
            glbObj.mthr_occptnid_lst = log.GetValuesFromTbl("pmotheroccptntbl.1_occupationid");
            return true;
        } else {
            return false;
        }
    }

 /*
  * Function to Get Guardian's occupation name and id from Middleware
  */
    public boolean get_guardian_occptnid() throws IOException {
        tlvObj.setTlv(109);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
         }
        do_all_network();
        System.out.println("In Library" + log.error_code);
        if (log.error_code == 0) {
            glbObj.grdian_occptnid_lst = log.GetValuesFromTbl("pguardiantbl.1_occupationid");
            return true;
        } else {
            return false;
        }
    }

    /*
     * Function to Get distinct exam names from Middleware
     */
    public  boolean select_student_exam() throws IOException {
        tlvObj.setTlv(113);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
         }
        do_all_network();
        if (log.error_code != 0) {
            return false;
        }
        glbObj.distinct_examname_lst = log.GetValuesFromTbl("texamtbl.1_distinct examname");
        return true;
    }

    /*
     * Function to Get subject marks of every exam from Middleware
     */
     public  boolean select_student_marks_card_all_exam() throws IOException {
        this.glbObj.all_ex_sub_map.clear();
        this.glbObj.all_ex_tot_map.clear();
        this.glbObj.all_ex_obt_map.clear();
        boolean lock_acquired = false;
        for (int i = 0; i < glbObj.distinct_examname_lst.size(); i++) {
            this.glbObj.examname = glbObj.distinct_examname_lst.get(i).toString();
                tlvObj.setTlv(114);
                if (!log.check_startup_credentials(glbObj.req_type)) {
                    return false;
                }
                do_all_network();
                if (log.error_code != 0) {
                    lock_acquired = false;
                }
                if (log.error_code == 2) {
                    log.error_code = 0; //Making it to be zero for overall operation
                } else {
                    glbObj.subname_lst = log.GetValuesFromTbl("tstudmarkstbl.1_subname");
                    glbObj.marks_total_lst = log.GetValuesFromTbl("tstudmarkstbl.2_totmarks");
                    glbObj.marks_obtained_lst = log.GetValuesFromTbl("tstudmarkstbl.3_marksobt");
                    if (glbObj.subname_lst != null) {
                        this.glbObj.all_ex_sub_map.put(this.glbObj.examname, glbObj.subname_lst);
                        this.glbObj.all_ex_tot_map.put(this.glbObj.examname, glbObj.marks_total_lst);
                        this.glbObj.all_ex_obt_map.put(this.glbObj.examname, glbObj.marks_obtained_lst);
                        lock_acquired = true;
                    }

                }
        }

        return lock_acquired;
    }
     
    public  boolean get_student_attendence() throws IOException {
            tlvObj.setTlv(115);
            if (!log.check_startup_credentials(glbObj.req_type)) {
                return false;
            }
            do_all_network();
            if (log.error_code == 0) {
                
                 if(glbObj.attend_type.equals("0")){
                 glbObj.att_date_lst = log.GetValuesFromTbl("tattendencetbl.2_attdate");
                 glbObj.att_status_lst = log.GetValuesFromTbl("tattendencetbl.5_status");
                 glbObj.sub_id=log.GetValuesFromTbl("tattendencetbl.3_subid");
                 
                 }
                 if(glbObj.attend_type.equals("1")){
                 glbObj.att_date_lst = log.GetValuesFromTbl("tconsoleattendencetbl.2_attdate");
                 glbObj.att_status_lst = log.GetValuesFromTbl("tconsoleattendencetbl.4_status");
                 
                }
                
            }
           
            return false;
    }

    public  boolean get_student_name() throws IOException {
            tlvObj.setTlv(116);
            if (!log.check_startup_credentials(glbObj.req_type)) {
                return false;
            }
            do_all_network();
            if (log.error_code == 0) {
            
                 glbObj.student_name = log.GetValuesFromTbl("tusertbl.1_usrname").get(0).toString();
                
            
            return true;
    }
        
        return false;
    }

    public  boolean get_today_time_table_tconsettbl() throws IOException {
        this.set_system_date_and_time();
        this.glbObj.consent_teacher_name.clear();
        this.glbObj.consent_subject.clear();
        boolean status = false;
        
        for (int i = 0; i < this.glbObj.View_todaysTime_timetblId_lst_opt.size(); i++) {
            this.glbObj.ttid_cur = this.glbObj.View_todaysTime_timetblId_lst_opt.get(i).toString();
            tlvObj.setTlv(117);
            if (!log.check_startup_credentials(glbObj.req_type)) {
                return false;
            }
            do_all_network();
            if (log.error_code == 2) {
                
                glbObj.consent_ttid_count.add("0");
                glbObj.consent_teacher_name.add("--");
                glbObj.consent_subject.add("--");
            } else if (log.error_code != 0) {
                status = false;
            } else {
               
                glbObj.consent_ttid_count.add("1");
                glbObj.consent_teacher_name.add(log.GetValuesFromTbl("tconsenttbl.1_consteachername").get(0).toString());
                glbObj.consent_subject.add(log.GetValuesFromTbl("tconsenttbl.2_subject").get(0).toString());
                
               System.out.println("this.glbObj.consent_teacher_name========"+glbObj.consent_teacher_name);
               System.out.println("this.glbObj.consent_subject======="+glbObj.consent_subject);
               System.out.println("this.glbObj.consent_ttid_count========="+glbObj.consent_ttid_count);
               status = true;
            }
        }
        

        return status;

    }

    public  boolean get_detaisl_from_tonlinexamtbl() throws IOException {
        tlvObj.setTlv(118);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        do_all_network();
        if (log.error_code != 0) {
            return false;
        }
        glbObj.qpaper_exam_id = log.GetValuesFromTbl("tonlinexamtbl.1_qpeid");
        glbObj.qpaper_id = log.GetValuesFromTbl("tonlinexamtbl.2_qpid");
        glbObj.exam_id = log.GetValuesFromTbl("tonlinexamtbl.3_examid");
        glbObj.total_marks = log.GetValuesFromTbl("tonlinexamtbl.4_totmarks");
        glbObj.exam_name = log.GetValuesFromTbl("tonlinexamtbl.5_examname");
        glbObj.online = log.GetValuesFromTbl("tonlinexamtbl.6_online");
        glbObj.onexmid_ai = log.GetValuesFromTbl("tonlinexamtbl.7_onexmid");
        System.out.println("glbObj.total_marks==="+glbObj.total_marks);
        return true;
    }

    public boolean get_qid_tqpapertbl() throws IOException {
        
        this.glbObj.question_id.clear();
        boolean status = false;

        for (int i = 0; i < this.glbObj.qpaper_id.size(); i++) {
            this.glbObj.qstn_paper_id = this.glbObj.qpaper_id.get(i).toString();
            this.glbObj.exam_id_cur = this.glbObj.exam_id.get(i).toString();
            this.glbObj.exam_name_cur = this.glbObj.exam_name.get(i).toString();
            this.glbObj.total_marks_online = this.glbObj.total_marks.get(i).toString();
            System.out.println("this.glbObj.total_marks_online="+this.glbObj.total_marks_online);
            tlvObj.setTlv(119);
            if (!log.check_startup_credentials(glbObj.req_type)) {
                return false;
            }
            do_all_network();
            int error_code = log.error_code;
            if (log.error_code != 0) {
                status = false;
            } else {
                glbObj.qstnid_cur = log.GetValuesFromTbl("tqpapertbl.1_qid").get(0).toString();
                glbObj.q_sub_id_cur = log.GetValuesFromTbl("tqpapertbl.3_subid").get(0).toString();

                System.out.println("q_sub_id_cur========" + glbObj.q_sub_id_cur);
                status = true;
            }

        }

        return status;
    }

    public  boolean get_questions_from_tquestiontbl() throws IOException {
        
       //Following method to store questions and answers in temporary storage 
       tlvObj.setTlv(120);
       OnlineObj queDetails = glbObj.temp_submit.get(Integer.parseInt(glbObj.qid_cur));
        System.out.println("queDetails==>"+queDetails+" this.glbObj.qid_cur="+Integer.parseInt(glbObj.qid_cur));
        if (queDetails != null )  {
            //Reading Question from Stale storage
            glbObj.decription_lst = new ArrayList<>();
            glbObj.decription_lst.add(queDetails.questions); 
            
            
            glbObj.options_lst = new ArrayList<>();
            glbObj.options_lst.add(queDetails.tot_options+"");
            return true;
        }
        else {
            if (!log.check_startup_credentials(glbObj.req_type)) {
                return false;
            }
            do_all_network();
            if (log.error_code != 0) {
                return false;
            }
            else {
                glbObj.decription_lst = log.GetValuesFromTbl("tquetiontbl.1_description");
                glbObj.marks_lst=log.GetValuesFromTbl("tquetiontbl.2_marks");
                glbObj.neg_marks_lst=log.GetValuesFromTbl("tquetiontbl.3_negmarks");
                glbObj.options_lst=log.GetValuesFromTbl("tquetiontbl.9a_options");
                glbObj.crct_ans_lst=log.GetValuesFromTbl("tquetiontbl.9b_crctans");
                glbObj.concept_id_lst=log.GetValuesFromTbl("tquetiontbl.5_conceptid");
                glbObj.indx_lst=log.GetValuesFromTbl("tquetiontbl.7_indx");
                glbObj.sub_indx_lst=log.GetValuesFromTbl("tquetiontbl.8_sindex");
                glbObj.sub_id_lst=log.GetValuesFromTbl("tquetiontbl.6_subid");
                System.out.println("glbObj.marks_lst===="+glbObj.marks_lst);
                System.out.println("glbObj.neg_marks_lst===="+glbObj.neg_marks_lst);
                
                System.out.println("glbObj.options_lst===="+glbObj.options_lst);
                System.out.println("this.glbObj.crct_ans_lst===="+glbObj.crct_ans_lst);
                System.out.println("queDetails.concept_id lst===="+glbObj.concept_id_lst);
                System.out.println("queDetails.indx_lst lst===="+glbObj.indx_lst);
                System.out.println("queDetails.sub_indx_lst lst===="+glbObj.sub_indx_lst);
                System.out.println("queDetails.sub_id_lst lst===="+glbObj.sub_id_lst);
                
               //Generating an Online Object for Storing this Information
                OnlineObj queDetails1 = new OnlineObj(); 

                queDetails1.questions = glbObj.decription_lst.get(0).toString(); 
                queDetails1.negmarks=Integer.parseInt(glbObj.neg_marks_lst.get(0).toString());
                log.replaceSpecial(glbObj.neg_marks_lst.toString());
                System.out.println("this.glbObj.neg_marks_lst replaced list"+ glbObj.neg_marks_lst);
                log.replaceSpecial(queDetails1.negmarks+"");
                
                System.out.println("queDetails.negmarks replaced " + queDetails1.negmarks);
                
                System.out.println("this.glbObj.neg_marks_lst===="+glbObj.neg_marks_lst);
                System.out.println("queDetails.negmarks===="+queDetails1.negmarks);
                queDetails1.tot_options = Integer.parseInt(glbObj.options_lst.get(0).toString());
                queDetails1.allotedmakrs = Integer.parseInt(glbObj.marks_lst.get(0).toString());
                queDetails1.correctAnswer = Integer.parseInt(glbObj.crct_ans_lst.get(0).toString());
                System.out.println("queDetails.correctAnswer===="+queDetails1.correctAnswer);
                queDetails1.concept_id = Integer.parseInt(glbObj.concept_id_lst.get(0).toString());
                System.out.println("queDetails.concept_id===="+queDetails1.concept_id);
                queDetails1.index=Integer.parseInt(glbObj.indx_lst.get(0).toString());
                System.out.println("queDetails.index===="+queDetails1.index);
                queDetails1.sub_index=Integer.parseInt(glbObj.sub_indx_lst.get(0).toString());
                System.out.println("queDetails.sub_index===="+queDetails1.sub_index);
                queDetails1.sub_id=Integer.parseInt(glbObj.sub_id_lst.get(0).toString());
                glbObj.subject_id=Integer.parseInt(glbObj.sub_id_lst.get(0).toString());
                System.out.println("queDetails.sub_id===="+queDetails1.sub_id);
                System.out.println("subject_id===="+glbObj.subject_id);
                queDetails1.provided_answer=-1; //Default
                queDetails1.options.clear();
                System.out.println("queDetails.options size="+queDetails1.options.size());
                glbObj.temp_submit.put(Integer.parseInt(glbObj.qid_cur), queDetails1);
                System.out.println("descriopn list====" + glbObj.decription_lst);
            }
            return true;
        }
    }

    public boolean get_options_from_toptiontbl() throws IOException {
        
        //Following Function is for getting options from the Middle ware
        glbObj.opt_lst.clear();
        int opt_count=Integer.parseInt(glbObj.options_lst.get(0).toString());
        System.out.println("opt_count==="+opt_count);
        OnlineObj queDetails = glbObj.temp_submit.get(Integer.parseInt(glbObj.qid_cur)); 
        boolean status = false;
        for( int i=1;(queDetails!=null) && i<=opt_count;i++ ) {
            glbObj.opt_num_cur = i +"" ;
            //Reading from Stale
            System.out.println("option is Stale -->"+queDetails.options.size());
            if(queDetails.options.size() > i-1)
            {
                System.out.println("queDetails.options.get(i-1)="+queDetails.options.get(i-1));
                System.out.println("queDetails.options.get(i-1).length()="+queDetails.options.get(i-1).length());
            }
            
            System.out.println("this.glbObj.opt_num_cur==="+glbObj.opt_num_cur);
            tlvObj.setTlv(121);
            do_all_network();
            if (log.error_code != 0) {
                
                status = false;
            } else {
                //Reading Options from Middleware
                String option= log.GetValuesFromTbl("toptiontbl.1_description").get(0).toString();
                queDetails.options.add(option);
                System.out.println("option==> len==>"+option.length() + " this.glbObj.qid_cur="+glbObj.qid_cur);
                glbObj.opt_lst.add(option);
                System.out.println("this.glbObj.opt_lst size="+glbObj.opt_lst.size());
                System.out.println("option is Fresh -->"+queDetails.options.get(i-1).length());
                System.out.println("option is Fresh -->"+queDetails.options.get(i-1)+ " option="+option);
                status = true;
            }
            
        }
        
        System.out.println("this.glbObj.opt_lst size="+glbObj.opt_lst.size());
        System.out.println("opt_lst list====" + glbObj.opt_lst);
        glbObj.temp_submit.remove(Integer.parseInt(glbObj.qid_cur));      //Removing from the Stale Que Stuff
        glbObj.temp_submit.put(Integer.parseInt(glbObj.qid_cur),queDetails); //Storing it again with same Key
        return status;
    }

    public String finish_exam()
    {
        //Get all the questions one by  One and Write the results into the table.
        
        glbObj.marksobt=0;//Calculate Marks Obtained in function
        glbObj.totalmarks_cur=0;//Calculate Total Marks
        String html="<html><body><table border=\"1\" style=\"width:900px;\">"+
"<TR>" +
"<TH>" +
" Question number"+
"</TH>" +
"<TH>" +
" Marks Obtained"+
"</TH>" +
"</TR>";
        
        
        Iterator it = glbObj.temp_submit.entrySet().iterator();
        while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                Integer qid = (Integer)pair.getKey();
                OnlineObj que_details = (OnlineObj)pair.getValue();
                html+="<TR>";
    html+="<TD>"+qid+"</TD>";
    html+="<TD>"+que_details.marksObtained+"</TD>";
    
    
    glbObj.qid_cur=qid+"";
    
    
    glbObj.marksobt=glbObj.marksobt+que_details.marksObtained;
     System.out.println("this.glbObj.marksobt=>"+glbObj.marksobt);        
     System.out.println("this.value.marksObtained=>"+que_details.marksObtained);   
                                    
    glbObj.totalmarks_cur=glbObj.totalmarks_cur+que_details.allotedmakrs;
     System.out.println("this.glbObj.totalmarks_cur=>"+glbObj.totalmarks_cur);        
     System.out.println("this.value.allotedmakrs=>"+que_details.allotedmakrs);  
    
html+="</TR>";

glbObj.marksobt=que_details.marksObtained;
glbObj.marks_cur=que_details.allotedmakrs;
glbObj.cncpt_id=que_details.concept_id;
glbObj.indx=que_details.index;
glbObj.subindex=que_details.sub_index;
glbObj.sub_id_int=que_details.sub_id;

try {
    insert_into_taddmarksdetailstbl();
} catch (IOException ex) {
    Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
}
            }
        String RankTable="";
        RankTable=get_rank_html();
        glbObj.perc=100*glbObj.marksobt/glbObj.totalmarks_cur;
         System.out.println("this.glbObj.perc=>"+glbObj.perc);
    html+="<TR>";
    html+="<TD>"+"ALL"+"</TD>";
    html+="<TD>"+glbObj.perc+"</TD>";
    html+="</TD></table>"+RankTable+"</body></html>";//Finish Here
        
    try {
        insert_q_makrs_details();
    } catch (IOException ex) {
        Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
    }
   
        return html;
        
}

    public boolean insert_into_taddmarksdetailstbl() throws IOException {
         tlvObj.setTlv(122);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        do_all_network();
        
        if (log.error_code != 0) {
            return false;
        }
        return true;
         
    }

    public boolean insert_q_makrs_details() throws IOException {
        tlvObj.setTlv(123);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        log.AppLock();
        do_all_network();
       
        if (log.error_code != 0) {
            log.AppUnLock();
            return false;
        }
        log.AppUnLock();
        return true;
         
    }
    
    private String get_rank_html() 
    {
        String LONG="<h1> Your Cuurent Rank Across institution is ";
        
       try {
           get_count_from_tstudmarkstbl();
       } catch (IOException ex) {
           Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
       }
       int count=Integer.parseInt(glbObj.stud_count);

       LONG=LONG+(count+1)+" </h1>";
       LONG=LONG+"<p>Please Note: This Rank is current rank , will change when all students finish online exams </p>";

       return LONG;
       
    }

    public boolean get_count_from_tstudmarkstbl() throws IOException {
        
        tlvObj.setTlv(124);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        do_all_network();
        if (log.error_code == 0) {
            glbObj.stud_count  = log.GetValuesFromTbl("tstudmarkstbl.1_count(*)").get(0).toString();
            System.out.println("this.glbObj.stud_count=>"+glbObj.stud_count);
            System.out.println("this.glbObj.marksobt=>"+glbObj.marksobt);   
            return true;
        }
        return false;
    }

    public boolean get_subject_names() throws IOException {
        tlvObj.setTlv(125);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        do_all_network();
        if (log.error_code == 0) {
            glbObj.subject_name = log.GetValuesFromTbl("psubtbl.1_subname").get(0).toString();
            System.out.println("glbObj.sub_id_int=>"+glbObj.sub_id); 
             System.out.println("this.glbObj.subject_name=>"+glbObj.subject_name);   
            return true;
        }
        return false;
    }

    public boolean update_stat_of_online_exam() throws IOException {
        tlvObj.setTlv(126);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        do_all_network();
        if (log.error_code == 0) {
            return true;
        }
        return false;
    }
    
    public boolean get_exam_timings() throws IOException {
       
        tlvObj.setTlv(127);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        do_all_network();
        if (log.error_code == 0) {
            glbObj.exm_start_tm  = log.GetValuesFromTbl("texamtbl.4_stime").get(0).toString();
            glbObj.exm_end_tm  = log.GetValuesFromTbl("texamtbl.5_etime").get(0).toString();
            System.out.println("this.glbObj.exm_start_tm=<"+ glbObj.exm_start_tm);
            System.out.println("this.glbObj.exm_end_tm=<"+ glbObj.exm_end_tm);
            return true;
        }
        return false;
    }
    
}
