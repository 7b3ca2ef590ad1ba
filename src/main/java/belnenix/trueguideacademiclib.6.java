package belnenix;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import trueguidelibrary.TrueGuideLibrary;

public class trueguideacademiclib extends ContextWrapper {
    public static Context curCtx;
    public static TrueGuideLibrary log = new TrueGuideLibrary(path, path1);
    public trueguidestudentglb glbObj;
    public trueguidestudenttlv tlvObj;

    public boolean get_subindex_text_from_index() throws IOException {
        glbObj.subindex_text_lst.clear();
        for (int xx = 0; xx<glbObj.syll_subindx_lst.size(); xx++){
            glbObj.syl_subindx_cur = glbObj.syll_subindx_lst.get(xx).toString();
            glbObj.syl_indx_cur = glbObj.syll_indx_lst.get(xx).toString();
            if(glbObj.syl_subindx_cur.equals("-1")){
                glbObj.subindex_text_lst.add("N");
            }
            else{
                tlvObj.setTlv(72);
                glbObj.tlvStr = "psubindextable.1_subtopic#?&psubindextable.1_indx_?#='" + glbObj.syl_indx_cur + "'&psubindextable.2_sindex_?$#='" + glbObj.syl_subindx_cur + "'";
                do_all_network();
                if(log.error_code==0){
                    glbObj.subindex_text_lst.add(log.GetValuesFromTbl(
                    "psubindextable.1_subtopic").get(0).toString());
                    System.out.println("Subindex list============="+glbObj.subindex_text_lst);
                }
            }
        }
        
        return false;
    }
      public boolean get_all_teachers_for_selected_subject() throws IOException{
        tlvObj.setTlv(73);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        glbObj.task_teacherid_lst = glbObj.teacherid_by_instid_map.get(glbObj.syl_coverage_subid_cur);
        if (glbObj.task_teacherid_lst != null) {
            log.error_code = 0;
            return true;
        }
        boolean statres = false;
        do_all_network();
        if (log.error_code == 0) {
            glbObj.task_teacherid_lst = log.GetValuesFromTbl("tteacherdcsstbl.1_teacherid");
            glbObj.teacherid_by_instid_map.put(glbObj.syl_coverage_subid_cur, glbObj.task_teacherid_lst);
            statres = true;
        }
        return statres;
    }
    public boolean get_personal_details_from_userids() throws IOException{
        boolean statres = false;
        glbObj.user_name_lst.clear();
        for (int xx = 0; xx<glbObj.task_usrid_lst.size(); xx++) {
            glbObj.task_usrid_lst_cur = glbObj.task_usrid_lst.get(xx).toString();
            if(glbObj.task_usrid_lst_cur.equals("-1")){
                glbObj.user_name_lst.add("All");
            }
            else{
               tlvObj.setTlv(74);
                if (!log.check_startup_credentials(glbObj.req_type)) {
                    return false;
                }
                do_all_network();
                if (log.error_code == 0) {
                    glbObj.user_name_lst.add(log.GetValuesFromTbl("tusertbl.1_usrname").get(0).toString());
                    statres = true;
                } else {
                    statres = false;
                }
            }
        }
        
        return statres;
    }
    public boolean get_covered_indexes_by_teacherid_and_subid() throws IOException{
        tlvObj.setTlv(75);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        glbObj.covered_syllabus_indx_lst = glbObj.covered_syllabus_index_map.get(glbObj.syl_coverage_subid_cur + "-" + glbObj.teacherid_join_sub);
        if (glbObj.covered_syllabus_indx_lst != null) {
            log.error_code = 0;
            return true;
        }
        boolean statres = false;
        do_all_network();
        if (log.error_code == 0) {
            glbObj.covered_syllabus_indx_lst = log.GetValuesFromTbl("tsyllabusbindingtable.1_distinct indx");
            glbObj.covered_syllabus_index_map.put(glbObj.syl_coverage_subid_cur + "-" + glbObj.teacherid_join_sub, glbObj.covered_syllabus_indx_lst);
            statres = true;
    }
   return statres;
    }
    public boolean get_index_text_by_index_id() throws IOException{
        boolean statres = false;
        glbObj.covered_syllabus_index_text_lst.clear();
        glbObj.covered_syllanus_index_duration.clear();
        glbObj.issubindex_lst.clear();
        for (int xx = 0; xx<glbObj.covered_syllabus_indx_lst.size(); xx++) {
            glbObj.syllabus_index_cur = glbObj.covered_syllabus_indx_lst.get(xx).toString();
            tlvObj.setTlv(76);
            if (!log.check_startup_credentials(glbObj.req_type)) {
                return false;
            }
            do_all_network();
            if (log.error_code == 0) {
                glbObj.covered_syllabus_index_text_lst.add(log.GetValuesFromTbl("pindextable.1_topic").get(0).toString());
                glbObj.covered_syllanus_index_duration.add(log.GetValuesFromTbl("pindextable.7_duration").get(0).toString());
                glbObj.issubindex_lst.add(log.GetValuesFromTbl("pindextable.5_issubindx").get(0).toString());
                statres = true;
            } else {
                statres = false;
            }
        }
        
        return statres;
    }
    public boolean get_number_of_classes_taken_to_cover_index() throws IOException{
        tlvObj.setTlv(77);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        boolean statres = false;
        do_all_network();
        if (log.error_code == 0) {
            glbObj.clases_taken_count = log.GetValuesFromTbl("tattendstat.1_count(*)").get(0).toString();
            statres = true;
        }
        return statres;
    }
    public boolean get_subindx_for_the_selected_index() throws IOException{
        tlvObj.setTlv(78);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        glbObj.covered_syllabus_subindx_lst = glbObj.covered_syllabus_subindex_map.get(glbObj.syl_coverage_indx);
        if (glbObj.covered_syllabus_subindx_lst != null) {
            log.error_code = 0;
            return true;
        }
        boolean statres = false;
        do_all_network();
        if (log.error_code == 0) {
            glbObj.covered_syllabus_subindx_lst = log.GetValuesFromTbl("tsyllabusbindingtable.1_distinct subindex");
            glbObj.covered_syllabus_subindex_map.put(glbObj.syl_coverage_indx, glbObj.covered_syllabus_subindx_lst);
            statres = true;
        }
       return statres;
    }
    public boolean get_subindx_text_from_subindx() throws IOException{
        boolean statres = false;
        glbObj.covered_syllabus_subindex_text_lst.clear();
        for (int xx = 0; xx<glbObj.covered_syllabus_subindx_lst.size(); xx++) {
            glbObj.syllabus_subindex_cur = glbObj.covered_syllabus_subindx_lst.get(xx).toString();
            if (glbObj.syllabus_subindex_cur.equals("-1")) {
                log.error_code = 2;
                return false;
            }
            tlvObj.setTlv(79);
            if (!log.check_startup_credentials(glbObj.req_type)) {
                return false;
            }
            do_all_network();
            if (log.error_code == 0) {
                glbObj.covered_syllabus_subindex_text_lst.add(log.GetValuesFromTbl("psubindextable.1_subtopic").get(0).toString());
                statres = true;
            } else {
                statres = false;
            }
        }

        return statres;
    }

    public boolean check_server_date_and_system_date() {
        Date date = null;
        DateFormat formatterToCompareDate = new java.text.SimpleDateFormat("yyyy-MM-dd");
        Date SystemDate = new Date();
        String SystemDateS = formatterToCompareDate.format(SystemDate);
        System.out.println("System Date===" + SystemDateS);

        try {
            date = formatterToCompareDate.parse(SystemDateS);
        } catch (ParseException ex) {
            Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
        }
        boolean checkres = false;
        if (glbObj.server_date_to_compare != null) {
            if (glbObj.server_date_to_compare.equals(date)) {
                checkres = true;
            }
        }
        return checkres;
    }
    public boolean get_all_subject_index_from_server() throws IOException {
        tlvObj.setTlv(81);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        glbObj.index_lst = glbObj.subwise_indexes_map.get(glbObj.sub_id_cur);
        if (glbObj.index_lst != null) {
            log.error_code = 0;
            return true;
        }
        boolean statres = false;
        do_all_network();
        if (log.error_code == 0) {
            glbObj.index_lst = log.GetValuesFromTbl("pindextable.1_indx");
            glbObj.issubindx_lst = log.GetValuesFromTbl("pindextable.2_issubindx");
            glbObj.subwise_indexes_map.put(glbObj.sub_id_cur, glbObj.index_lst);
            glbObj.subwise_issubindexes_map.put(glbObj.sub_id_cur, glbObj.issubindx_lst);
            statres = true;
        }
        return statres;
    }
    public boolean get_all_subindexes_from_server() throws IOException{
        tlvObj.setTlv(83);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        glbObj.sub_index_lst = glbObj.subindex_map.get(glbObj.main_index);
        if (glbObj.sub_index_lst != null) {
            log.error_code = 0;
            return true;
        }
        boolean statres = false;
        do_all_network();
        if (log.error_code == 0) {
            glbObj.sub_index_lst = log.GetValuesFromTbl("psubindextable.1_sindex");
            glbObj.subindex_map.put(glbObj.main_index, glbObj.sub_index_lst);
            statres = true;
        }
        return statres;
    }
    public boolean get_sub_index_details_from_index() throws IOException{
        boolean statres = false;
        log.error_code = 0;
        glbObj.sub_topic_lst.clear();
        glbObj.sub_index_lst = glbObj.subindex_map.get(glbObj.main_index);
        System.out.println("sub index list from map============"+glbObj.sub_index_lst);
        if (glbObj.sub_index_lst == null) {
            log.error_code = 0;
            return false;
        }
       for (int xx = 0; xx < glbObj.sub_index_lst.size(); xx++) {
           glbObj.sub_index_cur = glbObj.sub_index_lst.get(xx).toString();
           tlvObj.setTlv(80);
           if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
           do_all_network();
           if (log.error_code == 0) {
            glbObj.sub_topic_lst.add(log.GetValuesFromTbl("psubindextable.2_subtopic").get(0).toString());
            statres = true;
        } else {
            statres = false;
        }
       }
        return statres;
    }
    public boolean get_all_topics() throws IOException{
        glbObj.topic_lst.clear();
        glbObj.issubindx_lst.clear();
        glbObj.index_lst = glbObj.subwise_indexes_map.get(glbObj.sub_id_cur);
        if (glbObj.index_lst == null) {
            return false;
        }
       for (int xx = 0; xx < glbObj.index_lst.size(); xx++) {
            glbObj.cur_subject_index = glbObj.index_lst.get(xx).toString();
            tlvObj.setTlv(82);
            do_all_network();
            if (log.error_code == 0) {
                glbObj.topic_lst.add(log.GetValuesFromTbl("pindextable.2_topic").get(0).toString());
                glbObj.issubindx_lst.add(log.GetValuesFromTbl("pindextable.3_issubindx").get(0).toString());
            } else {
                return false;
            }
        }
        return true;
    }
    public boolean get_atttype_tinstclstbl() throws IOException{
        tlvObj.setTlv(84);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        if (glbObj.attend_type.length() > 0) {
            return true;
        }
        boolean statres = false;
        do_all_network();
        if (log.error_code == 0) {
            glbObj.attend_type = log.GetValuesFromTbl("tinstclasstbl.1_atttype").get(0).toString();
            System.out.println("this.glbObj.atttype_lst====" + glbObj.attend_type);
            statres = true;
        } 
        return statres;
    }
    public boolean get_student_route() throws IOException{
        tlvObj.setTlv(85);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        boolean statres = false;
        do_all_network();
        if (log.error_code == 0) {
            glbObj.routid_lst = log.GetValuesFromTbl("tstudentroutetbl.1_routid");
            statres = true;
        } 
        return statres;
    }
    public boolean get_driverid() throws IOException{
        glbObj.driverid_lst.clear();
         for (int xx = 0; xx<glbObj.routid_lst.size(); xx++) {
            glbObj.routid_lst_cur = glbObj.routid_lst.get(xx).toString();
            tlvObj.setTlv(86);
            do_all_network();
            if (log.error_code == 0) {
                glbObj.driverid_lst.add(log.GetValuesFromTbl("tdriverroutetbl.1_driverid").get(0).toString());
            }else{
                return false;
            }
         }
         return true;
    }
    public boolean get_driver_lat_long() throws IOException{
       set_system_date_and_time();
       for (int xx = 0; xx<glbObj.driverid_lst.size(); xx++) {
            glbObj.driverid_lst_cur = glbObj.driverid_lst.get(xx).toString();
            tlvObj.setTlv(87);
            do_all_network();
            if (log.error_code == 0) {
                glbObj.lat_lst = log.GetValuesFromTbl("tdrivertracktbl.1_lat").get(0).toString();
                glbObj.long_lst = log.GetValuesFromTbl("tdrivertracktbl.2_long").get(0).toString();
                glbObj.date_lst = log.GetValuesFromTbl("tdrivertracktbl.3_date");
                System.out.println("this.glbObj.lat_lst===="+glbObj.lat_lst);
                System.out.println("this.glbObj.long_lst======"+glbObj.long_lst);
                System.out.println("this.glbObj.date_lst========" + glbObj.date_lst);
            }else{
                return false;
            }
        }
        return true; 
    }
    public void set_system_date_and_time() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd#HH:mm");
       
        Date date = new Date();
        String DateAndTime = dateFormat.format(date);
        String[] Data = DateAndTime.split("#");
        glbObj.sysDate = Data[0];
        glbObj.sysTime = Data[1];
        String day_name = new SimpleDateFormat("EE", Locale.ENGLISH).format(date.getTime());
        glbObj.leave_day = day_name;
        
    }
    public boolean get_routename_from_routeid() throws IOException{
        boolean statres = false;
        String tlvStr = "";
        // one request per route, joined with "~" into a single batch
        for (int xx = 0; xx<glbObj.routid_lst.size(); xx++) {
            glbObj.routeid = glbObj.routid_lst.get(xx).toString();
            tlvObj.setTlv(88);
            if(xx>0){
                tlvStr = tlvStr+"~"+glbObj.tlvStr;
            } else{
                tlvStr = tlvStr+glbObj.tlvStr;
            }
        }
        
        glbObj.tlvStr = "";
        glbObj.tlvStr = tlvStr;
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
         do_all_network();
         if (log.error_code == 0) {
             glbObj.tripfrom_cur = log.GetValuesFromTbl("troutetbl.1_tripfrom").get(0).toString();
             glbObj.tripto_cur = log.GetValuesFromTbl("troutetbl.2_tripto").get(0).toString();
             statres = true;
         }
        

        return statres;
    }
    public boolean get_admission_detail_inserted_count() throws IOException{
       tlvObj.setTlv(89);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
         boolean statres = false;
         do_all_network();
         if (log.error_code == 0) {
             glbObj.stud_info_count = log.GetValuesFromTbl("tstudentinformationtbl.1_count(*)").get(0).toString();
             statres = true;
         }
        
         return statres; 
    }
    public boolean insert_puc_student_details() throws IOException{
       tlvObj.setTlv(90);
       boolean statres = false;
       do_all_network();
       if (log.error_code == 0) {
            statres = true;
        }
        return statres;
    }
    public boolean update_puc_student_admission_details() throws IOException{
      tlvObj.setTlv(91);
      if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
      boolean statres = false;
      do_all_network();
      if (log.error_code == 0) {
            statres = true;
        }
      return statres; 
    }
    public boolean get_fees_details() throws IOException{
        boolean statres = false;
        if (glbObj.ids_only) {
            tlvObj.setTlv(110);
            do_all_network();
            if (log.error_code == 0) {
                glbObj.sfidlst = log.GetValuesFromTbl("tstudfeestbl.1_sfid");
                statres = true;
            }
        }
        if (!glbObj.ids_only) {
            glbObj.last_trans_lst.clear();
            glbObj.total_fees_lst.clear();
            glbObj.paid_fees_lst.clear();
            glbObj.balance_lst.clear();
            glbObj.concession_lst.clear();
            glbObj.status_lst.clear();
            for (int xx = 0; xx < glbObj.sfidlst.size(); xx++) {
                glbObj.sfid_lst = glbObj.sfidlst.get(xx).toString();
                tlvObj.setTlv(110);
                if (!log.check_startup_credentials(glbObj.req_type)) {
                    return false;
                }
                do_all_network();
                System.out.println("In Library" + log.error_code);
                if (log.error_code == 0) {
                    glbObj.last_trans_lst.add(log.GetValuesFromTbl("tstudfeestbl.2_lasttransdate").get(0).toString());
                    glbObj.total_fees_lst.add(log.GetValuesFromTbl("tstudfeestbl.3_totclgfees").get(0).toString());
                    glbObj.paid_fees_lst.add(log.GetValuesFromTbl("tstudfeestbl.4_feespaid").get(0).toString());
                    glbObj.balance_lst.add(log.GetValuesFromTbl("tstudfeestbl.5_balance").get(0).toString());
                    glbObj.concession_lst.add(log.GetValuesFromTbl("tstudfeestbl.7_concession").get(0).toString());
                    glbObj.status_lst.add(log.GetValuesFromTbl("tstudfeestbl.6_status").get(0).toString());
                    glbObj.remaining_access_lst.add(log.GetValuesFromTbl("tstudfeestbl.8_remaccess").get(0).toString());
                    glbObj.rem_fine_lst.add(log.GetValuesFromTbl("tstudfeestbl.9_remfine").get(0).toString());
                    glbObj.rem_interest_lst.add(log.GetValuesFromTbl("tstudfeestbl.9a_remintr").get(0).toString());

                    statres = true;
                } else {
                    statres = false;
                }


            }
        }

        return statres; 
    }
    public boolean get_caste_name() throws IOException{
       boolean statres = false;
       glbObj.caste_name_lst.clear();
       for (int xx = 0; xx<glbObj.caste_nameid_lst.size(); xx++){
           glbObj.cast_name_cur = glbObj.caste_nameid_lst.get(xx).toString();
           tlvObj.setTlv(92);
           if(!log.check_startup_credentials(glbObj.req_type)){
                return false;
            }
           do_all_network();
           statres = true;
       }
       return statres; 
    }
public boolean set_path_adddescansdocs_data() throws IOException {
        boolean statres = false;
        setContext(curCtx);
        tlvObj.setTlv(557);
        String qimage = glbObj.ToteachFilename;
        // the local copy uses a name with '#' and '^' replaced; the server path keeps the original name
        String localimage = qimage.replace("#", "--hash--");
         localimage = localimage.replace("^", "--cap--");
        glbObj.tlvStr = "/var/trueguide/" + glbObj.inst_id + "/QANSIMGS/"
                + glbObj.student_id + "/" + glbObj.selected_online_exmid + "/"+glbObj.qid_str+"/" + qimage;
        File sdCard = glbObj.localimagePath;
        System.out.println("file name======"+localimage);
        File file = new File(sdCard, localimage);
        System.out.println("Copying image to++++++++" + sdCard.toString() + "/" + localimage);
        if(glbObj.compress_image){
            compressImage(glbObj.imagePath, sdCard.toString() + "/" + localimage);
        }else{
            log.copyFile(glbObj.imagePath, sdCard.toString() + "/" + localimage);
        }
         log.AppLock();
         log.skip_comp = true;
         do_all_network();
         log.skip_comp = false;
        log.sendImage(100, sdCard.toString() + "/" + localimage);
        log.AppUnLock();
        statres = true;

        return statres;
    }

    public boolean get_all_fees_transaction_ids_from_server() throws IOException {
        boolean statres = false;
        for (int xx = 0; xx < glbObj.sfidlst.size(); xx++) {
            glbObj.sfid_lst = glbObj.sfidlst.get(xx).toString();
                if (glbObj.sftransid_lst_map.get(glbObj.sfid_lst) == null) {
                    tlvObj.setTlv(111);
                    if (!log.check_startup_credentials(glbObj.req_type)) {
                        return false;
                    }
                    do_all_network();
                    if (log.error_code==0) {
                       List sftransid_lst = log.GetValuesFromTbl("tstudfeestranstbl.1_sftransid");
                       glbObj.sftransid_lst_map.put(glbObj.sfid_lst, sftransid_lst);
                       statres = true;
                   } else {
                       statres = false;
                   }
               }
        }
        return statres;
    }
}
