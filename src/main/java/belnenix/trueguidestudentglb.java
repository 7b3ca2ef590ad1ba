/*
 * Holds the mutable state of one session in a single object made only of public fields, with no
 * methods or declared constructor: strings, counters, flags, raw lists and maps that other code
 * reads and writes directly. Nothing here checks, links or resets values, so the code that writes
 * a field is responsible for keeping it consistent with the fields it relates to. Two members are
 * static and shared by every instance: the three-level option map and a one-permit semaphore. All
 * other fields belong to one instance. Defaults differ from field to field: many strings start as
 * "" and many lists as empty ArrayLists, but others start null, so a reader must check a field's
 * initializer before dereferencing it.
 */
package belnenix;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * Uses only the implicit no-argument constructor, so each new instance starts from the field
 * initializers below. With no reset method, clearing state means creating a new instance or
 * reassigning each field one by one.
 */
public class trueguidestudentglb {

    /**
     * These two flags start true, while every other boolean in this group starts false, either
     * explicitly or as the Java default.
     */
    public boolean enable_devid = true;
    /**
     * No initializer, so this starts false until some caller assigns it.
     */
    public boolean is_subscribed;
    public boolean new_reg = true;
    public boolean adv_enabled, get_sent_syllabus_files, start_exam_cur;
    //store the instname,subname,instid and subid
    public List<String> sub_id, sub_name, inst_name, instid, secnamesList, classid_prof, class_names_prof, sec_id_prof, inst_type;
    /**
     * This is static, so it is one map shared by every instance rather than per-session state. A
     * lookup walks three String keys down to a raw List, and HashMap.get returns null at any level
     * whose key is absent. For example, opt_map.get("a").get("b") throws NullPointerException when
     * "a" was never put. Callers must check each level or fill it with computeIfAbsent. HashMap is
     * not synchronized, so concurrent writers need outside locking.
     */
    public static Map<String, Map<String, Map<String, List>>> opt_map = new HashMap<String, Map<String, Map<String, List>>>();

    /**
     * Set explicitly to false, which is also the Java default for a boolean field.
     */
    public boolean called = false;
    public boolean subwise_att = false;

    /*
     * Generic Map with string key and list as value,
     * do the required conversion done at the calling place
     */
    public Map<String, List> genMap = new HashMap<String, List>();

    /**
     * Start as "" rather than null, so equals, isEmpty and length can be called on them without a
     * null check until someone assigns null.
     */
    public String screen = "", uid = "", Link_Lids = "";
    /**
     * pic_count starts at -1, below any real count. Code reading it should treat a negative value
     * as not yet assigned. cur_q_ind starts at the default 0, which is also a valid list index.
     */
    public int pic_count = -1, cur_q_ind;
    public String ndate_cur = "", nepoch_cur = "", nfromuid_cur = "", nfrom_cur = "", ntouid_cur = "", ntorole_cur = "", ntype_cur = "",
            ninfo_cur = "";
    public boolean ondisc, noti_remind_later;
    public boolean results, compress_image, ginicorn, assessment_exam;
    /**
     * All five start at 0 as plain int fields. Nothing here keeps from_row at or below to_row, or
     * ties tot_rec to them, so any such rule belongs to the code that sets them.
     */
    public int from_row, req_count, to_row, tot_rec, Recs;
    /**
     * This is a static, one-permit, non-fair Semaphore, so it is shared by every instance and at
     * most one holder passes acquire at a time. A caller that acquires must call release in a
     * finally block. If it misses a release, for example because of an exception thrown between
     * the two calls, every later acquire blocks forever.
     */
    public static Semaphore nw_lock = new Semaphore(1);

    /**
     * This is a boxed Long, not a primitive long. Compare two of these with equals or longValue,
     * because == compares references, and that only happens to work for values that Long.valueOf
     * caches (-128 to 127). It starts as 0L, so unboxing it is safe unless someone assigns null.
     */
    public Long epoch = 0L;
    /**
     * Both are also boxed Longs starting at 0L. The same rules apply: use equals or longValue for
     * comparison, and avoid assigning null if the value will be unboxed into arithmetic.
     */
    public Long next_notification_fectch_epoch = 0L;
    public Long notification_fetch_epoch = 0L;
    /**
     * Starts true, unlike most flags in this class.
     */
    public boolean todays_notifications = true;
    public String pgtwtype_cur = "", rzkey_cur = "", rzpass_cur = "";
    public String sbpsclientcode_cur = "", sbpsusrname_cur = "", sbpspasswd_cur = "", sbpsauthkey_cur = "", svpsauthiv_cur = "";
    public String trans_email = "", trans_contact_no = "", amount_trans = "", total_trans_of_year = "";
    /**
     * This is a raw ArrayList, so it accepts any Object and hands elements back as Object. Callers
     * must cast on read, and a wrong cast fails only at runtime with ClassCastException.
     */
    public List hid_back_lst = new ArrayList();
    public boolean post_analysis, go_live_web, prepop_done;
    /**
     * Neither list has an initializer, so both are null until assigned. Calling size or add on
     * them before that throws NullPointerException.
     */
    public List embedinapp_lst, concept_files_to_download;
    /**
     * All four counters start at 0, and nothing here keeps them in step with each other or with
     * list sizes.
     */
    public int tot_concepts = 0, tot_materials = 0, concept_counter = 0,
            concept_material_counter = 0;
    /**
     * This declaration mixes null lists with empty ArrayLists. Only file_exist_lst, conceptid_lst,
     * concept_lst, sdtid_lst and file_type can be added to straight away. Every other list
     * declared here is null until code assigns it.
     */
    public List syldatadesc_lst = null, auto_id_lst = null, qconcept_id_lst = null, file_exist_lst = new ArrayList<String>(),
            islink = null, qconcept_name_lst = null, conceptid_lst = new ArrayList<String>(), concept_lst = new ArrayList<String>(),
            sdtid_lst = new ArrayList<String>(), autoId_lst = null, filenames_lst = null, conf_ttid_lst, subtype_lst,
            subdiv_lst, conf_link_lst, file_type = new ArrayList<String>();
    public List filter_id_lst = null, filter_subindexid_lst = null, filter_indexid_lst = null, filter_conceptid_lst = null;
    public boolean filter_cur = false;
    /**
     * The list starts empty, so get(i) throws IndexOutOfBoundsException until it is filled.
     * Elements are boxed Booleans, so unboxing a stored null into a boolean throws
     * NullPointerException.
     */
    public List<Boolean> checked_ids = new ArrayList<>();
    public String fname_cur = "", mobno = "", cnfrmpass = "", hw_subid = "", fw_dt = "", shwid_cur = "", edit_image = "", qconid = "", hwid_cur = "", hw_fname = "", filter_query = "", reg_instid = "",
            instname_ref = "", false_ttid_cur = "", atttype_cur = "", View_todayTT_subtype_cur = "", division_cur = "", question_str_cur = "", false_dt = "";
    public List false_ttid_lst = null, false_subindexid_lst_new = null, false_indexid_lst_new = null;
    public List exm_qid_lst = null;
    public List exametime_eme, examid_eme_lst_opt, examname_eme, examdate_eme, examstime_eme, total_exam_ques, tot_exam_marks;
    public String sub_index_id_cur = "", index_id_cur = "", active_batchid = "", auto_id_cur = "", ToteachFilename_q = "";
    public List att_subid_lst = null, batchid_lst = null, sub_index_id_lst = null, sub_index_name_lst = null,
            active_batch_name = null, index_id_lst = null, index_name_lst = null;
    public String index_name_curr = "";
    public List View_todayTT_status = new ArrayList<>(), View_tomTimeTblStatus = new ArrayList<>(), teacherdcssid_lst = null, ctype_lst, year_lst, atttype_lst;
    /**
     * Starts null, and java.util.Date is mutable. Any Date stored here is shared with whoever else
     * holds the same reference, and setTime through either reference changes both.
     */
    public Date server_date_to_compare = null;
    /**
     * Starts false and has no automatic link to epoch or server_epoch. Whatever code fills those
     * values has to set this flag itself.
     */
    public boolean epoch_taken = false;
    public List consent_teacher_name = new ArrayList<String>(), consent_subject = new ArrayList<String>(), consent_ttid_count = new ArrayList<String>();
    public List concession_lst = new ArrayList<String>();
    public List balance_lst = new ArrayList<String>();
    public List paid_fees_lst = new ArrayList<String>();
    public List total_fees_lst = new ArrayList<String>();
    public List last_trans_lst = new ArrayList<String>();
    public List trans_date_lst = new ArrayList<String>();
    public List fees_paid_lst = new ArrayList<String>();
    public List mode_lst = new ArrayList<String>();
    public List scholarship_lst = new ArrayList<String>();
    public List checkno_lst = new ArrayList<String>();
    public List checkdate_lst = new ArrayList<String>();
    public List bankname_lst = new ArrayList<String>();
    public List ddno_lst = new ArrayList<String>();
    public List dddate_lst = new ArrayList<String>();
    public List scholtype_lst = new ArrayList<String>();
    public List scholid_lst = new ArrayList<String>();
    public List remark_lst = new ArrayList<String>();
    public List sftransid_lst = null;
    public String sftransid_cur = "";
    public String rep_role = "";
    public String examname = "", ToteachFilename_op1 = "", ToteachFilename_op2 = "", ToteachFilename_op3 = "", hw_desc = "", ToteachFilename_op4 = "", examsylid_cur = "", lm_catid_cur = "", question_cur = "", optid_cur = "";
    public String sysDate = "", leave_day = "";
    public List lm_due_date_lst = null, lm_issue_date_lst = null, lm_bstatus_lst = null, lm_publishr_lst = null, lm_edition_lst = null;
    public String long_lst = "", lat_lst = "", driverid_lst_cur = "", routid_lst_cur = "", routeid = "";
    public String tripfrom_cur = "", tripto_cur = "", sfid_lst = "";
    public List date_lst = null, driverid_lst = new ArrayList<String>(), routid_lst = null, fther_occid_lst = null,
            caste_nameid_lst = null;

    /**
     * This map starts empty, and its values are raw Lists. get on an unknown key returns null
     * instead of an empty list, so callers should check for null or use getOrDefault.
     */
    public Map<String, List> sub_indexes = new HashMap<String, List>();

    public Map<String, List> fullweek_ids_map = new HashMap<String, List>();
    public List pinstids = null, psubids = null, pclassids = null, exid_perf_lst_opt = null;
    public List inst_expiry_lst = new ArrayList<String>(), inst_status_lst = new ArrayList<String>();
    public String pinstids_cur = "", psubids_cur = "", pclassids_cur = "", examid_cur = "", sub_indexid_cur = "", pic_type = "", qid_str = "", inst_expiry_cur = "";
    public String inst_status_cur = "";
    public String server_epoch = "", server_date = "";
    /**
     * This array is null until assigned. Its length is fixed once it is created, so adding items
     * means building a new array.
     */
    public CharSequence[] buider_Strings;
    public String Toteachid = "";

    public List location_lst = new ArrayList<String>();
    public List duration_lst = new ArrayList<String>();
    public List distance_lst = new ArrayList<String>();
    public List origin_lst = new ArrayList<String>();
    public List tripfrom_lst = new ArrayList<String>();
    public List tripto_lst = new ArrayList<String>();
    public List time_lst = new ArrayList<String>();
    /**
     * Both start at 0.0, the Java default for a double, which cannot be told apart from a genuine
     * zero reading.
     */
    public double get_lat, get_long;
    public String address = "", duration = "", distance = "", origin_addresses = "", feedback_role = "";
    public Map<String, List> subindex_map = new HashMap<String, List>();

    //For Notification Tracker
    public List nfromlst = new ArrayList<String>();
    public List nfromuid_lst = new ArrayList<String>();
    public List ntype_lst = new ArrayList<String>();
    public List ninfo_lst = new ArrayList<String>();
    public List db_ntype_lst = new ArrayList<String>();
    public List db_nclassid_lst = new ArrayList<String>();
    public List db_nsecdesc_lst = null;
    public List db_ninfo_lst = new ArrayList<String>();
    public List db_nfromuid_lst = new ArrayList<String>();
    public List db_nfrom_lst = new ArrayList<String>();
    public List db_nid_lst = new ArrayList<String>();
    public String perf_since = "", notification_date = "", nid_cur = "";

    public String smsquota_lst_cur = "";
    public List nid_lst = null, epoch_lst = null,
            adv_lst = new ArrayList<String>(), smsquota_lst = new ArrayList<String>();

    public List index_lst = null, sub_index_lst = null;
    public Map<String, List> subwise_indexes_map = new HashMap<String, List>();
    public Map<String, List> subwise_issubindexes_map = new HashMap<String, List>();
    public String SubIds_cur = "";
    public String main_index = "", sub_index_cur = "", cur_subject_index = "";
    public List issubindx_lst = new ArrayList<String>(),
            topic_lst = new ArrayList<String>(),
            sub_topic_lst = new ArrayList<String>();

    public String View_todayTT_subname_cur = "", ex_sub_name_cur = "";

    public String adv_cur = "";

    public String full_path = "";

    public boolean bulk_download;
    /**
     * These three strings have no initializer and start null, unlike the many "" strings nearby.
     * Check for null before calling methods on them.
     */
    public String tlvStr, mobileno, rollno;
    /**
     * date and status start null, while the other strings in this declaration start as "".
     * Comparing these two safely means calling "x".equals(date) or checking for null first.
     */
    public String date, userid = "", hw_teacherid_cur = "", status, classid = "", sec_id = "", otp = "", student_id = "", sub_id_cur = "",
            inst_id = "";
    public String classid_cur = "", sub_id_count = "", class_name = "", roll_cur = "",
            studid_cur = "", sec_id_cur = "", reg_instname = "";

    public String sec_name = "";
    public String roll_no = "";
    public String classid_prof_cur = "";

    /**
     * Both typed lists start null, so they must be assigned before any add or size call.
     */
    public List<String> roll_list, studid_list;

    /**
     * Both start null. Status differs from status only by case, and Java treats them as two
     * separate fields.
     */
    public String selected_day;
    public String Status;
    public String check_opt_gen, main_feature = "";
    /**
     * Every field in this declaration starts null because none has an initializer.
     */
    public String birth_district, mother_tongue, pdistrict, pnationality, religion, pstate, ptaluk, per_district, per_nationality, per_state,
            per_taluk;
    public String student_instname_cur = "", student_insttype_cur = "";
    public String inst_id_reg = "", instid_for_det = "";
    public List student_id_lst, inst_id_lst, classid_lst, sec_id_lst, roll_no_lst, Status_lst,
            stud_insttype_cur_lst = new ArrayList<String>(), instname_lst = new ArrayList<String>();
    /**
     * Both counts start at -1, below any real count. A negative value therefore means the count
     * has not been set yet, and it should not be used in arithmetic as if it were zero.
     */
    public int approved_inst_count = -1;
    public int unapp_inst_count = -1;
    public String profilepicname = "";
    public List sect_lst = new ArrayList<String>();
    public String sec_lst_cur = "";
    public List jobdid = new ArrayList<String>(),
            title_lst = new ArrayList<String>(),
            jd_lst = new ArrayList<String>(),
            pakage_lst = new ArrayList<String>(),
            dt_lst = new ArrayList<String>(),
            opp_lst = new ArrayList<String>(),
            inst_lst = new ArrayList<String>();

    /**
     * Both start at -1 rather than 0.
     */
    public int shift = -1, tilt = -1;

    public List View_todayTT_timetblid = new ArrayList<String>();
    public List View_todayTT_teacherID = new ArrayList<String>();
    public List Check_mockStatus = null;
    public List View_tomTime_timetblId_lst_opt = null, View_fullTime_timetblId_lst_opt = null,
            Check_mockStudid = null, Check_mockInstid_lst = null;
    public String Check_mockClassid_cur, Check_mockInstid_cur, Check_mockRoll_cur, Check_mockSec_cur,
            Check_mockStatus_cur, Check_mockStudid_cur, Check_mockUsrid_cur, CheckJoinedSub_cur;
    public String class_sub_id_count = "";
    /**
     * This int starts at 1 rather than the usual 0, so code that checks it sees a nonzero value
     * before anything assigns it.
     */
    public int inst_created = 1;
    public List View_todayTT_subid = new ArrayList<String>();
    public List View_todayTT_starttime = new ArrayList<String>();
    public List CheckJoinedSub = null;

    public List sectorname_lst = new ArrayList<String>(),
            instid_lst = new ArrayList<String>(), corpid_lst = new ArrayList<String>(),
            sectorid_lst = new ArrayList<String>(), coubt_lst = new ArrayList<String>();
    public List View_todayTT_endtime = new ArrayList<String>(), View_todayTT_roomno = null;
    public List View_todayTT_Lastname, View_todayTT_MobileNo, View_todayTT_Username;
    public String View_todayTT_endtime_cur, View_todayTT_roomno_cur, View_todayTT_starttime_cur, View_todayTT_subid_cur,
            View_todayTT_teacherID_cur, View_todayTT_timetblid_cur;
    public String Faculty_tt_cur = "";
    public List View_todayTT_userid = null;
    public String View_todayTT_userid_cur = "";
    public List View_FullweekTT_userid, View_FullweekTT_username;
    public String View_FullweekTT_userid_cur;
    /**
     * Starts null. As with any java.util.Date, storing a reference here shares it, so a later
     * setTime on the source object also changes this field.
     */
    public Date CopiedDate = null;
    public List FileNamesToTeach = null;
    public String total_classes_taken = "", total_attended_classes = "", percentage = "";
    public List FileNamesclassnotes = null;
    public List FileNamesclassTask = null;
    public String FileNamesToTeach_cur, FileNamesclassTask_cur, FileNamesclassnotes_cur;

    public List View_tomTimeTblId = new ArrayList<String>(), View_tomTimeTblTeacherId = new ArrayList<String>(),
            View_tomTimeTblStartTime = new ArrayList<String>();
    public List View_tomTimeTblSubids = new ArrayList<String>();
    public String View_tomTimeTblSubids_cur = "";
    public List View_tomTimeTblEndTime = new ArrayList<String>();
    public List View_tomTimeTblRoomno = null;
    public String View_tomTimeTblEndTime_cur, View_tomTimeTblId_cur, View_tomTimeTblRoomno_cur,
            View_tomTimeTblStartTime_cur, View_tomTimeTblTeacherId_cur;
    public List View_tomTT_Lastname, View_tomTT_MobileNo, View_tomTT_Username, View_tomTT_userid;
    public String View_tomTT_userid_cur;

    public List ExamId_MyPerf = new ArrayList<String>(),
            Examname_MyPerf = new ArrayList<String>(),
            Marksobt_MyPerf = new ArrayList<String>(),
            totalMrks_MyPerf = new ArrayList<String>();
    public String ExamId_MyPerf_cur, ExamId_for_img, Examname_MyPerf_cur, Marksobt_MyPerf_cur, totalMrks_MyPerf_cur;
    public List My_atend_perf_StartTime = null, My_atend_perf_EndTime = null, My_atend_perf_TimetblId = null;
    public String My_atend_perf_EndTime_cur, My_atend_perf_StartTime_cur, My_atend_perf_TimetblId_cur;

    public List upcmng_perf_ExmId = new ArrayList<String>(),
            upcmng_perf_SubId = new ArrayList<String>(),
            upcmng_perf_Exmname = new ArrayList<String>();
    public List psubid_lst = null,
            psubname_lst = null,
            psubtype_lst = null;
    public int sub_ind = 0;

    public List upcmng_perf_ExmDate = new ArrayList<String>(),
            upcmng_perf_startime = new ArrayList<String>(),
            upcmng_perf_endtime = new ArrayList<String>();
    public String upcmng_perf_ExmDate_cur, upcmng_perf_ExmId_cur, upcmng_perf_Exmname_cur, upcmng_perf_SubId_cur,
            upcmng_perf_endtime_cur, upcmng_perf_startime_cur;
    public List My_atende_perf_attendid = null;
    public List My_atende_perf_attdate, My_atende_perf_status, My_atende_perf_timetblid;
    public String My_atende_perf_attdate_cur, My_atende_perf_attendid_cur, My_atende_perf_status_cur,
            My_atende_perf_timetblid_cur;

    public List View_exm_TT_TeacherID = new ArrayList<String>();
    public List View_todaysTime_timetblId_lst_opt = null;
    public List View_exm_TT_ExamnotesFilename, View_exm_TT_Filename, View_exm_TT_UserID, View_exm_TT_username;
    public String View_exm_TT_ExamnotesFilename_cur, View_exm_TT_Filename_cur, View_exm_TT_TeacherID_cur,
            View_exm_TT_UserID_cur, View_exm_TT_username_cur;
    public String TeacherID_Cur;
    public String ttid_cur = "";
    /**
     * All four arrays start null, and each has a fixed length once created.
     */
    public String[] classAssign_count_lst, classnotes_count_lst, classtask_count_lst, toteach_count_lst;
    public List examid_lst;
    public List upcoming_exid_lst_opt = null;
    public String up_ex_id = "";
    public List teacherid_view_up_exms_lst_opt = new ArrayList<String>();
    public String teacherid_up_coming_exm = "";
    public String examid_perf_cur = "";
    public String sub_name_cur = "";

    public String total_classes_count_atend_perf = "", status_sum_atend_perf = "", selected_att_since = "", reg_cur_inst_type = "",
            toteach_pic_count = "", classnotes_pic_count = "", classtask_pic_count = "", classassign_pic_count = "";
    public String sub_feature = "", Syllabus_count = "", assignmet_text_count = "", notes_text_count = "", class_task_text_count = "",
            toteach_text_count = "";
    public String pic_feature = "";
    public List text_info_lst = new ArrayList<String>(),
            sylauto_lst = null,
            syll_indx_lst = new ArrayList<String>(),
            syll_subindx_lst = new ArrayList<String>();
    public String syl_indx_cur = "";
    public List index_text_lst = null, subindex_text_lst = new ArrayList<String>();
    public String syl_subindx_cur = "";
    public List user_name_lst = new ArrayList<String>(),
            task_usrid_lst = new ArrayList<String>();
    public String task_usrid_lst_cur = "";
    public List noti_user_name_lst = null;
    public String teacherid_join_sub = "";
    public List covered_syllabus_indx_lst = null;

    public Map<String, List> covered_syllabus_index_map = new HashMap<String, List>();
    //Fetch Related files to sub index which is concept
    public Map<String, MaterialObj> concepttomaterial_map = new HashMap<String, MaterialObj>();
    public List covered_syllabus_index_text_lst = new ArrayList<String>(),
            covered_syllanus_index_duration = new ArrayList<String>();

    public List issubindex_lst = new ArrayList<String>();
    public String syllabus_index_cur = "";
    public String syl_coverage_indx = "";
    public String clases_taken_count = "";
    public String syl_coverage_indx_text = "";
    public String selectedcombo;
    public String index_duration = "";

    public List covered_syllabus_subindx_lst = null;
    public Map<String, List> covered_syllabus_subindex_map = new HashMap<String, List>();
    public List covered_syllabus_subindex_text_lst = new ArrayList<String>();
    public String syllabus_subindex_cur = "";

    /**
     * imagePath starts null, as do the File fields below it.
     */
    public String imagePath;
    /**
     * All seven File references start null. Holding a File object does not create or check a file
     * on disk, so exists() must be called before relying on it.
     */
    public File localimagePath, localimagePath_q, localimagePath_op1,
            localimagePath_op2, localimagePath_op3, localimagePath_op4, ToteachFilename_file;

    /**
     * Declared as Object and initialized to null, so every use must cast it to the real type. A
     * wrong cast fails at runtime with ClassCastException.
     */
    public Object tts = null;
    public String syl_coverage_subid_cur = "";
    public List task_teacherid_lst = null;
    public Map<String, List> teacherid_by_instid_map = new HashMap<String, List>();
    public String title = "", first_name = "", middle_name = "", marital_status = "", last_name = "", gender = "", age = "", date_of_birth = "",
            parent_contact_no = "";
    public String fathers_annual_income = "", mothers_annual_income = "", guardian_annual_income = "", ppincode = "", per_pincode = "",
            birth_place = "", email_id = "";
    public String blood_group = "", caste = "", sub_caste = "", reserved_category = "", is_physical_handi = "", economic_backgrnd = "",
            father_name = "", father_occupation = "", father_annual_income = "";
    public String mother_name = "", mother_occupation = "", mother_annual_income = "", resident_contact_no = "", mob_no = "", aadhar_no = "",
            area = "", present_addr = "", permanant_addr = "";
    public String guardian_name = "", guardian_occ = "", stud_contact_no = "";
    public String ctrl_userid = "", studid_ctrlpnl = "", pu_selected_course = "", pu_docs_in_clg = "", pu_medical_cer = "", sslc_reg_no = "", sslc_marks = "", sslc_year_passing = "", pu_two_bio_marks = "";
    public String pu_two_math_marks = "", pu_pcb_marks = "", pu_pcm_marks = "", pu_pcb_perc = "", pu_pcm_perc = "", pu_one_max_marks = "",
            sslc_board = "", sslc_percent = "";
    public String classid_ctrlpnl = "", secdesc_ctrlpnl = "", pu_one_marks = "", pu_one_percent = "", pu_one_year_passing = "",
            pu_one_board = "", pu_one_reg_no = "", pu_two_marks = "", pu_two_percent = "", pu_two_year_passing = "", pu_two_board = "",
            pu_two_reg_no = "", pu_two_phy_marks = "";
    public String pu_two_chem_marks = "", pu_two_max_marks = "", pcb_max_marks = "", pcm_max_marks = "", sslc_max_marks = "", sslc_cgpa = "";
    public String pu_one_cgpa = "", pu_two_cgpa = "", stud_info_count = "";
    public String caste_name = "", sub_caste_name = "", fthr_occptn = "", mthr_occptn = "", grdian_occptn = "";
    public String calculatedweekday, claculatemonthday, class_name_cur, class_names_cur, day, department,
            inst_name_cur, nextdayTom, password, sysTime, todays_date, tot_max_mark, tot_obt_mark, usn;
    /**
     * Starts at 0, the int default.
     */
    public int req_type;
    public List PreparedDataToStoreInSpinnners, marks_total_lst, student_obtmarks_lst, student_tot_lst;
    /**
     * Starts null, and its size is fixed when the array is assigned.
     */
    public String[] qid_lst;

    public List rsvcat_name_lst = null,
            sub_caste_nameid_lst = null,
            mthr_occptnid_lst = null,
            grdian_occptnid_lst = null,
            caste_name_lst = new ArrayList<String>(),
            sub_caste_name_lst = new ArrayList<String>(),
            mthr_occptn_lst = new ArrayList<String>(),
            grdian_occptn_lst = new ArrayList<String>(),
            fther_occ_lst = new ArrayList<String>();

    public String stud_usrid_cur = "", cast_name_cur = "";
    public String application_no = "", fther_occid_cur = "", subcast_name_cur = "", mother_occid_cur = "",
            grdian_occid_cur = "", att_from_date = "", att_to_date = "";
    public String student_name = "";
    public List att_date_lst, att_status_lst;

    /**
     * These three maps start empty and are not tied together here. If they share keys, that is
     * kept by whichever code fills them.
     */
    public Map<String, List> all_ex_sub_map = new HashMap<String, List>();
    public Map<String, List> all_ex_tot_map = new HashMap<String, List>();
    public Map<String, List> all_ex_obt_map = new HashMap<String, List>();
    /**
     * Maps String to String. get on a missing key returns null, not "".
     */
    public Map<String, String> sub_marks_legend = new HashMap<String, String>();

    public List rem_sub_lst = new ArrayList<String>();
    public List marks_obtained_lst = null,
            perc_lst = null,
            subname_lst = null,
            tot_marks = null;
    public List distinct_examname_lst = null, marks_obtained_lst_2 = null;

    public List schemetbl_schemeid_lst = new ArrayList<String>(),
            schemetbl_schemename_lst = new ArrayList<String>(),
            schemetbl_examname_lst = new ArrayList<String>();

    public List headtbl_headid_lst = new ArrayList<String>(),
            headtbl_headname_lst = new ArrayList<String>(),
            eqntbl_equation_lst = new ArrayList<String>();

    public List subjects_id_lst = new ArrayList<String>(),
            subjects_name_lst = new ArrayList<String>(),
            marks_sub_id_lst = new ArrayList<String>(),
            marks_stud_id_lst = new ArrayList<String>(),
            marks_marksobt_lstList = new ArrayList<String>(),
            marks_totalmarks_lst = new ArrayList<String>(),
            marks_studid_lst = new ArrayList<String>(),
            marks_usrname_lst = new ArrayList<String>(),
            marks_rollno_lst = new ArrayList<String>(),
            marks_secdesc_lst = new ArrayList<String>(),
            fathername_lst = new ArrayList<String>(),
            admno_lst = new ArrayList<String>(),
            dofb_lst = new ArrayList<String>(),
            stsno_lst = new ArrayList<String>(),
            mothername_lst = new ArrayList<String>(),
            marks_marksobt_lst = new ArrayList<String>(),
            marks_perc_lst = new ArrayList<String>();

    /**
     * Starts false, the default, and is never assigned anywhere in this class.
     */
    public boolean all_subjects;
    public String qstn_paper_id = "", qids_cur = "", qid_cur = "", decription_cur = "", options_cur = "", qstnid_cur = "",
            option_cur = "", opt_num_cur = "", exam_id_cur = "", exam_name_cur = "", exam_status_cur = "", start_exam = "",
            exm_start_tm = "", exm_end_tm = "", q_sub_id_cur = "", opts_number_cur = "", ans = "", schemeid_cur = "",
            exam_name_curr = "", total_marks_online = "";
    /**
     * Values use the marksObj type. get returns null for an absent key, so check for null before
     * reading from a looked-up value.
     */
    public Map<String, marksObj> marksCardMap = new HashMap<String, marksObj>();

    /**
     * Only question_id and opt_lst start as empty ArrayLists here. Every other list in this
     * declaration is null until assigned.
     */
    public List question_id = new ArrayList<String>(),
            decription_lst = null,
            marks_lst = null,
            neg_marks_lst = null,
            option_lst = null,
            options_lst = null,
            opts_number_lst = null,
            opt_lst = new ArrayList<String>(),
            crct_ans_lst = null,
            concept_id_lst = null,
            indx_lst = null,
            sub_indx_lst = null,
            sub_id_lst = null,
            qpaper_exam_id = null,
            qpaper_id = null,
            exam_id = null,
            total_marks = null,
            exam_name = null,
            online = null,
            onexmid_ai = null,
            exam_status_lst = null;

    //Store Online Exam Responses M-QP 
    public int qid_cur_index = 0;
    /**
     * Arrays.asList returns a fixed-size list, so set works but add and remove throw
     * UnsupportedOperationException. Index 0 holds "Select", and some entries carry leading or
     * trailing spaces. For example, " 2 ".equals("2") is false, so comparisons must either match
     * the exact string or trim both sides first.
     */
    public List<String> ans_lst = Arrays.asList("Select", " 1", " 2 ", " 3", " 4 ", " 5 ");
    //HashMap to save temporary for M-QP Display to select one and other
    public Map<String, List> options_map = new HashMap<String, List>();
    //Online Exam Final Object
    public Map<Integer, OnlineObj> temp_submit = new HashMap<Integer, OnlineObj>();
    //Total Marks Counter
    public int marksobt = 0, totalmarks_cur = 0, marks_cur = 0, perc = 0,
            cncpt_id = 0, indx = 0, subindex = 0, sub_id_int = 0;
    /**
     * Both strings start as "", so a count that is never assigned reads as an empty string rather
     * than "0".
     */
    public String stud_count = "", subject_name = "";
    //Time Counter
    public int shour = 0, sminute = 0, ssec = 0,
            ehour = 0, eminute = 0, esec = 0,
            final_hour = 0, final_min = 0, final_sec = 0;
    /**
     * Starts null, while final_timing below starts at 0.
     */
    public List tot_marks_obt = null;
    public int final_timing = 0;

    /**
     * Both flags start false, and nothing here prevents both from being true at once.
     */
    public boolean online_exam, pre_online;
    public int tot_obt = 0;

    public List student_concptid_lst_full = new ArrayList<String>();
    public List student_concptid_lst;
    public String student_concptid_cur;
    /**
     * Values are boxed Integers, and get on a missing key returns null. For example, int v =
     * concpt_obt_map.get("k") throws NullPointerException when "k" was never put, so use
     * getOrDefault("k", 0) to get a zero instead.
     */
    public Map<String, Integer> concpt_obt_map = new HashMap<String, Integer>();
    /**
     * Follows the same rule as the map above: missing keys return null, and unboxing that null
     * into an int throws NullPointerException.
     */
    public Map<String, Integer> concpt_max_map = new HashMap<String, Integer>();
    public List student_description_lst = new ArrayList<String>(),
            student_index_lst = new ArrayList<String>(),
            student_sindex_lst = new ArrayList<String>(),
            topic_name_lst = new ArrayList<String>(),
            subtopic_name_lst = new ArrayList<String>();
    public String student_index_cur, student_sindex_cur;

    /**
     * Three flags are set to false explicitly, and ids_only gets the same value from the Java
     * default.
     */
    public boolean assessment = false, syll_by_date = false, date_selected = false, ids_only;
    public String profid_cur = "", profname_cur = "", syllabus = "", from_feature = "",
            profile_type = "", selected_date = "";
    /**
     * admission_fees_profile starts as the string "1", not "" or null. Compare it with equals, not
     * ==, because == on strings tests reference identity.
     */
    public String admission_fees_profile = "1", profid_det_present_cur = "";
    public List adm_fees_profid_lst = null, adm_fees_profile_lst = null,
            profid_lst_details_abscent = new ArrayList<String>(),
            profid_lst_details_present = new ArrayList<String>(),
            profid_name_lst_details_abscent = new ArrayList<String>(),
            profid_name_lst_details_present = new ArrayList<String>();
    public List other_fees_profid_lst = null, other_fees_profile_lst = null;
    public List fees_transid_lst = new ArrayList<String>(),
            transition_date_lst = new ArrayList<String>(),
            collegefees_lst = new ArrayList<String>(),
            feespaid_lst = new ArrayList<String>(),
            balance_lst1 = new ArrayList<String>(),
            fees_status_lst = new ArrayList<String>();
    public List concession_amount_cur_lst = new ArrayList<String>();

    public Map<String, List> uncocrn_subid_map = new HashMap<String, List>();
    public String sel_cat_name = "", sel_cat_id = "", com_sub_cur = "", com_desc_cur = "", Today_Day = "",
            Today_Date = "", Tomorrow_date = "", Tomorrow_day = "";
    public List g_catgoryid_lst = null, g_catgory_name_lst = null;

    /**
     * Both flags start false.
     */
    public boolean update_loginid = false, update_password = false;
    public String mobile_no = "", pass_word = "", old_mobileno = "", old_password = "",
            new_mobileno = "", new_password = "";
    public String tdy_date = "";
    public String teacher_insttype_cur = "";
    /**
     * Starts empty. put on an existing key replaces its earlier value, so one key can hold only
     * one date string.
     */
    public Map<String, String> Days_to_Date = new HashMap<String, String>();

    public String ctype_cur = "", sylauto_cur = "", teacherid_cur = "", file_to_download = "", upcoming_exid_cur = "";
    public List false_indx_lst_new = new ArrayList<String>(),
            false_subindx_lst_new = new ArrayList<String>(),
            false_status_lst_new = new ArrayList<String>(),
            false_date_lst_new = new ArrayList<String>(),
            false_comdate_lst_new = new ArrayList<String>();
    public List distinct_date = null, teacherid_lst = new ArrayList<String>(),
            filename = null, file_exist = new ArrayList<String>(), filename_list = new ArrayList<String>();
    public List examsyll_doc_id_lst = null;
    public String examsyll_doc_id_cur = "";

    public String ToteachFilename = "";
    //Study
    public List sdid_lst = null;
    public String sdid_cur = "", smtextid_cur = "";
    public List smtextid_lst = null, bookid_lst = null, file_name_lst = new ArrayList<String>(),
            book_name_lst = new ArrayList<String>();
    public String bookid_cur = "";
    public List distinct_book_caterory = null;
    public String distinct_book_caterory_cur = "";
    public boolean study_concept, study_index, study_sub_index;
    public String splash_img_name = "";

    public boolean show_concepts;
    public List level_lst = null, orient_lst = null;

    public List concepts;
    public List covered_concept_lst = null;
    public List covered_conceptid_lst = null;
    public List attached_conid_lst = null;
    public List attached_concepts_lst = null;
    public Map<String, List> upcoming_examid_map = new HashMap<String, List>();
    public Map<String, List> upcoming_exam_teacherid_map = new HashMap<String, List>();

    public String exam_id_curr = "";
    public Map<String, List> Exam_performance_map = new HashMap<String, List>();
    public String sylauto_curr = "";
    public Map<String, List> syllabus_coverage_map = new HashMap<String, List>();

    public List q_qid_lst = null, qs_lst = null, op1_lst = null,
            op2_lst = null, op3_lst = null, op4_lst = null, q_ans_lst = null,
            q_teacherid_lst = null, teacher_name_lst = null, qspath_lst = null,
            op1path_lst = null, op2path_lst = null, op3path_lst = null,
            op4path_lst = null, q_indexid_lst = null, q_subindexid_lst = null,
            q_marks_lst = null, qtype_lst = null, q_noop_lst = null;
    public String question_str = "", q_teacher_id_str = "";
    public String subind_concptid_cur = "", subind_concptname_cur = "";
    public String subindex_name_cur = "";
    public Map<String, List> books_category_map = new HashMap<String, List>();

    //Fees
    public List sfidlst = null, remaining_access_lst = new ArrayList<String>(),
            rem_interest_lst = new ArrayList<String>(),
            rem_fine_lst = new ArrayList<String>(), status_lst = new ArrayList<String>();
    /**
     * Each of these fee maps starts empty and maps a String key to a raw List. Nothing here keeps
     * their key sets in step with one another.
     */
    public Map<String, List> sftransid_lst_map = new HashMap<String, List>();
    public Map<String, List> trans_date_lst_map = new HashMap<String, List>();
    public Map<String, List> fees_paid_lst_map = new HashMap<String, List>();
    public Map<String, List> mode_lst_map = new HashMap<String, List>();
    public Map<String, List> scholarship_lst_map = new HashMap<String, List>();
    public Map<String, List> checkno_lst_map = new HashMap<String, List>();
    public Map<String, List> checkdate_lst_map = new HashMap<String, List>();
    public Map<String, List> bankname_lst_map = new HashMap<String, List>();
    public Map<String, List> ddno_lst_map = new HashMap<String, List>();
    public Map<String, List> dddate_lst_map = new HashMap<String, List>();
    public Map<String, List> scholtype_lst_map = new HashMap<String, List>();
    public Map<String, List> scholid_lst_map = new HashMap<String, List>();
    public Map<String, List> remark_lst_map = new HashMap<String, List>();

    //Fill survey
    public String feedback_id = "", count = "", questionid_cur = "", answer_cur = "", question_curr = "";
    public List question_id_list = null, question_list = null, answer_list = new ArrayList<String>(),
            optionid_list_new = new ArrayList<String>(),
            feedback_qid_list = null, feedbackid_list = null, index_list = null, subindex_list = null,
            examsylid_list = null;

    public Map<String, List> View_todayTT_starttime_map = new HashMap<String, List>();
    public Map<String, List> View_todayTT_endtime_map = new HashMap<String, List>();
    public Map<String, List> View_todayTT_status_map = new HashMap<String, List>();
    public Map<String, List> sub_name_map = new HashMap<String, List>();
    public Map<String, List> View_FullweekTT_username_map = new HashMap<String, List>();
    public List upcmng_Invigi_name = new ArrayList<String>(),
            noti_ntype_lst = new ArrayList<String>(),
            noti_nfrom_lst = new ArrayList<String>(),
            noti_info_lst = new ArrayList<String>();
    public String upcmng_Invigi_name_curr = "";
    public String ip1 = "";
    public String nid_curr = "", from = "";
    public String distinct_date_cur = "";

    //For Library
    public String lm_bookid_cur = "";
    /**
     * All three flags are explicitly false.
     */
    public boolean online_att = false, restart = false, get_option = false;
    public List lm_catid_lst = null, lm_catname_lst = null,
            optionid_list = new ArrayList<String>(), option_list = new ArrayList<String>(),
            lm_bookid_lst = null, lm_bname_lst = null, lm_author_lst = null;
    public List count_lst = new ArrayList<String>();
    public String comp = "", comp_to = "", category_cur = "", user_name = "", catid_cur = "", complaint = "", category = "", feedback_id_cur = "";
    public List complaintid_lst = null, complaint_from_lst = null,
            complaint_to_lst = null, complaint_text_lst = null, complaint_status_lst = null,
            complaint_fromname_lst = null,
            catid_lst = null, category_lst = null, complaint_comment_lst = null;
    public List feedback_id_lst = null, feedback_claasid_lst = null, feedback_sec_lst = null,
            feedback_date_lst = null, fb_remark_lst = null, fb_type_lst = null, fb_status_lst = null,
            fb_batchid_lst = null,
            fb_role_lst = null;

    /**
     * Only this map, adMap and SubMap start null. Every other map in the class starts as an empty
     * HashMap, so these three need a null check or an assignment before get or put.
     */
    public Map<String, StudentLoginInfoObj> StudentLoginInfoMap = null;
    public List main_stud_usrid_lst = null, main_stud_usrname_lst = null;
    /**
     * Both indexes start at 0, a valid first index only when the list they point into is not
     * empty.
     */
    public int prof_ind = 0, usr_ind = 0;
    public Map<String, List> adMap = null;
    public String inst_adtp_cur = "";
    public List inst_adtp_lst = null;
    public Map<String, SubjectObj> SubMap = null;
    public String fcontact = "", mcontact = "", admission_no = "", stsno = "", usnno = "", is_orphan = "",
            is_single_parent = "", ews_dependant = "", is_single_girl_child = "", doa = "", last_school = "",
            height = "", weight = "";
    public List preligion_lst = null, pcaste_lst = null, pcategory_lst = null, pbgroup_lst = null,
            distinct_date_noti = null;
    public String up_info_flag = "", custadvurl_cur = "";
    /**
     * Starts at 0.
     */
    public int dt_ind = 0;
    public String sbpbankname_cur = "", sbpacntno_cur = "", rzpbankname_cur = "", rzpacntno_cur = "",
            sbpifsc_cur = "", rzpifc_cur = "", inst_cid_cur = "", non_academic_instid_cur = "";
    /**
     * All six strings start as "".
     */
    public String devid = "", fbmsgdevid = "", today_noti_count = "", fbmsgdevid2 = "", fbmsgdevid3 = "", devinf = "";

    public String fpath = "";

    public String niti_from_uid = "";
    public String noti_info = "";

    public String notitype_cur = "";
    public String insttype_cur = "";
    public String notiinfo_cur = "";
    public String noti_from = "";
    public String noti_from_name = "";
    public String nepoch = "";
    public String rep_nrid_cur = "";
    public String tlvStr2 = "";
    public String doc = "";

    public String notiid_cur = "";
    public String contact_no = "";
    public String attend_type = "";
    public String batchid_cur = "";

    public String logo_name = "";

    public String subtypelst_cur = "";

    /**
     * All four codes start null because none has an initializer.
     */
    public String state_code, country_code, dist_code, city_code;

    /**
     * An int that starts at 0. It is separate from sub_id_int and from the string sub_id_cur, and
     * nothing here keeps them in sync.
     */
    public int subject_id;
    public String exam_start_time = "", selected_online_exmname = "",
            selected_online_exmdate = "", exam_end_time = "", tot_questions_str = "",
            tot_exm_marks_str = "", selected_online_exmid = "";

    /**
     * Both start as "".
     */
    public String hid = "", hid1 = "";
    public List lid_lst = null, hlid_lst = null, leafename_lst = null;
    public String lid = "", hlid = "", leafename = "", level = "";
    public String dltype = "";

    /**
     * Both strings start as "", so a notification that is never filled in reads as empty text
     * rather than null.
     */
    public String noti_subject = "";
    public String noti_contnt = "";
}
