package belnenix;

import mellarex.MellaRex;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import tgprofilelib.TGProfileLib;

import trueguidelibrary.TrueGuideLibrary;
import trueguidelibrary.TGDBLib;
import java.util.ArrayList;
import android.os.Environment;
import java.util.Collections;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Iterator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import java.io.FileOutputStream;
import java.util.HashMap;
import jallerix.JalleRix;

/**
 * Extends ContextWrapper so it can be built from an Android Context. Per-session data lives in the
 * instance field glbObj, while log, path, path1 and curCtx are static and therefore shared by
 * every instance of this class.
 */
public class trueguideacademiclib extends ContextWrapper {
    /**
     * Result map for the current screen and uid, chosen by isOptimised. get_generic_data_ex adds
     * one list per column and a "records" entry to it, and a non-empty map later makes isOptimised
     * report the data as already loaded.
     */
    Map<String,List> ListMap= null;
    /**
     * Holds the inputs and outputs of every request: ids to query, the request string tlvStr, the
     * request type req_type and all result lists and caches.
     */
    public trueguidestudentglb glbObj = new trueguidestudentglb();
    /**
     * Built around glbObj, so the request it prepares with setTlv lands in the same glbObj fields
     * that do_all_network then sends.
     */
    public trueguidestudenttlv tlvObj = new trueguidestudenttlv(glbObj);
    public trueguidestudentutil util= new trueguidestudentutil();
    /**
     * Static, so the context set last through setContext serves all instances; reload_host reads
     * the SIP preference through it.
     */
    public static Context curCtx;
    public static String path="";
    public static String path1="";
    /**
     * Static and created when the class loads, while path and path1 are still empty. Every request
     * in this class goes through it, and its error_code, rcv_buff, delim and skip_comp fields
     * carry each request's outcome and settings to the next step.
     */
    public static TrueGuideLibrary log = new TrueGuideLibrary(path, path1);
    public MellaRex error;
    public int principlelib_errcode = 0;
    public String version="0";
    public String[] feature = {"",""};
    public TGProfileLib profObj=null;
    public OnlineObj onlineobj = null;
    /**
     * When true, the next do_all_network goes through log.do_all_network_thread; do_all_network
     * sets it back to false after that one call.
     */
    public boolean thread_call = false;
	public static String version_id = "TGA-W-7thJan2020";
	public static String libname = "StudentLib";
    /**
     * Sets the static TrueGuideLibrary.DBfile name before building profObj and error from the
     * shared log, then registers libname and version_id. DBfile and tgVer are static, so building
     * a second instance sets them again for every user of TrueGuideLibrary.
     */
    public trueguideacademiclib(Context base) {
        super(base); 
        TrueGuideLibrary.DBfile = "studentDB.db";
        profObj = new TGProfileLib(log);
        error = new MellaRex(log);
        onlineobj = new OnlineObj();
		TrueGuideLibrary.addVersionInfo(libname,version_id);
		TrueGuideLibrary.tgVer = 1;
    }
    
    /**
     * Schedules the next allowed fetch next milliseconds after the last recorded fetch time, not
     * after the current clock; set_current_notification_epoch_time must run first so the gap
     * counts from now.
     */
    public void set_epoch_to_take_next_notification(int next)
    {
        this.glbObj.next_notification_fectch_epoch = this.glbObj.notification_fetch_epoch +next;
    }
    
    public void set_current_notification_epoch_time()
    {
        // Stores wall-clock milliseconds; ready_to_fectch_notication compares against this
        // recorded value rather than reading the clock itself.
        this.glbObj.notification_fetch_epoch = System.currentTimeMillis();
    }
    
    /**
     * Decides whether a notification fetch may run. A next time of 0 means none was scheduled yet,
     * so the first fetch always passes. Example: a fetch recorded at 1,000,000 with a 30000 gap
     * schedules 1,030,000; a later check recorded at 1,010,000 returns false, one recorded at
     * 1,030,000 returns true.
     */
    public boolean ready_to_fectch_notication()
    {
        System.out.println("current epoch=="+this.glbObj.notification_fetch_epoch);
        System.out.println("next epoch=="+this.glbObj.next_notification_fectch_epoch);
        if(this.glbObj.next_notification_fectch_epoch== 0 )
        {
            return true;
        }
        // Strictly greater, so a recorded time equal to the scheduled time counts as ready.
        if(this.glbObj.next_notification_fectch_epoch > this.glbObj.notification_fetch_epoch )
        {
            System.out.println("Comarision successful");
            return false;
        }
        return true;
    }

   /**
    * Loads the logged-in user's student records with request 11. The nine lists come from one
    * reply, so entry i of each list describes the same student row. Returns false without a
    * network call when check_startup_credentials rejects the request type.
    */
   public boolean handleLogin_select_student_id_info() throws IOException{

        tlvObj.setTlv(11);
        
        // Printed before and after the request to show the error code the library held before and
        // after it.
        System.out.println("log.error_code==="+log.error_code);
        boolean res=false;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
         do_all_network();
         System.out.println("log.error_code==="+log.error_code);

         // Only a zero error code replaces the lists; on failure they keep whatever an earlier
         // call left in them.
         if(log.error_code == 0)
         {
            // Keys name a table and a numbered column, in the form table.position_column; the same
            // key form is used by every GetValuesFromTbl call in this class while delim is '.'.
            glbObj.student_id_lst = log.GetValuesFromTbl("tstudenttbl.1_studid");
            glbObj.inst_id_lst =log.GetValuesFromTbl("tstudenttbl.2_instid");
            glbObj.classid_lst = log.GetValuesFromTbl("tstudenttbl.3_classid");
            glbObj.sec_id_lst =log.GetValuesFromTbl("tstudenttbl.4_secdesc");
            glbObj.roll_no_lst = log.GetValuesFromTbl("tstudenttbl.5_rollno");
            glbObj.Status_lst = log.GetValuesFromTbl("tstudenttbl.6_status");
            glbObj.batchid_lst =log.GetValuesFromTbl("tstudenttbl.8_batchid");
            glbObj.ctype_lst =log.GetValuesFromTbl("tstudenttbl.9_ctype");
            glbObj.year_lst = log.GetValuesFromTbl("tstudenttbl.9a_year");
            System.out.println(" this.glbObj.inst_id_lst---"+this.glbObj.inst_id_lst);
            // True only when the request succeeded; handleLogin_get_institute_names and
            // get_active_batchid later walk inst_id_lst and batchid_lst filled here.
            res=true;      
         }
        return res;
   }
    
    /**
     * Sets the module and role identifiers on log, and writes the version string into both
     * log.version and this.version.
     */
    public void Set_ModuleIDAndRoleID() throws IOException
    {
        log.Module_ID = "academic";
        log.Role_id =   "student";
        log.version = version = "58"; 
    }
    /**
     * Fetches approved institutions with request 16 into three parallel lists (names, ids, types),
     * entry i of each describing the same institution.
     */
    public boolean reg_get_all_appr_institutions_names() throws IOException{
        tlvObj.setTlv(16);
          if(log.check_startup_credentials(glbObj.req_type) == false)
           {
               return false;
           }
         do_all_network();
         System.out.println("In Library"+log.error_code);
         boolean res = false;
         if(log.error_code == 0)
         {
            glbObj.inst_name = log.GetValuesFromTbl("pinsttbl.2_instname");
            glbObj.instid = log.GetValuesFromTbl("pinsttbl.1_instid");
            glbObj.inst_type = log.GetValuesFromTbl("pinsttbl.3_type");
            res = true;
         }
        return res;
        
    }
    /**
     * Sends the req_type and tlvStr held in tlvObj.glbObj. With thread_call set it uses
     * do_all_network_thread and stores its return in log.rcv_buff; otherwise performFulloperation
     * also receives the string length. Both branches return true, so every caller judges success
     * by log.error_code instead of this return value.
     */
    public boolean do_all_network() throws IOException
    {
         if(thread_call == true)
         {
              this.log.rcv_buff = this.log.do_all_network_thread(tlvObj.glbObj.req_type ,tlvObj.glbObj.tlvStr);
              // Cleared here so one thread_call request does not switch later requests to the
              // thread path.
              thread_call = false;
         }else{
              log.performFulloperation(tlvObj.glbObj.req_type ,tlvObj.glbObj.tlvStr.length(),tlvObj.glbObj.tlvStr); 
         }
         System.out.println("The received buffer is =:" + log.rcv_buff);
         return true;
    }
        
    /**
     * Stores a static context; download and upload methods call it with curCtx itself, which keeps
     * the value already set.
     */
    public static void setContext(Context context)
    {
       curCtx = context;
       
    }
    /**
     * Sends data as a raw request 285 with '^' as the reply separator. delim goes back to '.' on
     * both exits because every other reader in this class parses with '.'. An IOException is
     * logged and not rethrown, so the caller sees only log.error_code.
     */
    public String head_count(String data)
    {
        String resp = "-1";
        glbObj.req_type = 285;
        tlvObj.glbObj.tlvStr = data;
        tlvObj.glbObj.req_type = glbObj.req_type ;
        // While delim is '^', reply keys use '^' between table and column, as in
        // get_total_marks_obtained_view_my_perf_student.
        this.log.delim = "\\^";
         try {
             do_all_network();
             System.out.println(" this.glbObj.inc_value="+this.log.rcv_buff);
         } catch (IOException ex) {
             Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
         }
         // Error code 2 leaves early, but delim is restored first so the next request parses
         // normally.
         if(log.error_code == 2)
         {
            this.log.delim = "\\.";
            return resp;
         }
        System.out.println("l1=>"+this.log.rcv_buff);
        this.log.delim = "\\.";
        return resp;
            
    }

    /**
     * Works only with file-based config (TrueGuideLibrary.fileOp). When both the U and P entries
     * exist and are non-empty, copies them into log.MobileNumber and log.Password and returns
     * true; otherwise log's credentials stay as they were. init_login loads these entries from
     * config.txt.
     */
    public boolean isAutoLogin() {
        boolean res=false;

        if(TrueGuideLibrary.fileOp)
        {
            String usr = TrueGuideLibrary.configMap.get("U");
            String pass = TrueGuideLibrary.configMap.get("P");
            if(usr!=null && pass!=null)
            {
                // Both null checks come first, since isEmpty on a missing entry would throw.
                if(!pass.isEmpty() && !usr.isEmpty())
                {
                    log.MobileNumber = usr;
                    log.Password = pass;
                    return true;
                }

            }
        }
        return res;
    }

    /**
     * Same flow as head_count with request 286: raw data string, '^' separator during the request,
     * '.' restored on both exits, IOException logged.
     */
    public String Digilib_Links(String data)
    {
        String resp = "-1";
        glbObj.req_type = 286;
        tlvObj.glbObj.tlvStr = data;
        tlvObj.glbObj.req_type = glbObj.req_type ;
        this.log.delim = "\\^";
         try {
             do_all_network();
             System.out.println(" this.glbObj.inc_value="+this.log.rcv_buff);
         } catch (IOException ex) {
             Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
         }
         if(log.error_code == 2)
         {
            this.log.delim = "\\.";
            return resp;
         }
        System.out.println("l1=>"+this.log.rcv_buff);
        this.log.delim = "\\.";
        return resp;
            
    }

    /**
     * Two-step download for a syllabus sub-index file. Request 558 with the file's server path
     * returns a listing that GetImageFileNames turns into names; each listed name is then
     * requested again under the same folder and saved with save_image(559, ...) into
     * localimagePath, skipping names already stored locally. A listing error returns false before
     * any file is fetched.
     */
    public boolean download_image_syllabus_data_docs() throws IOException {
        setContext(curCtx);
              tlvObj.setTlv(558);
              // '#' becomes "--hash--" and '^' becomes "--cap--", e.g. "a#b^c.jpg" becomes
              // "a--hash--b--cap--c.jpg"; both characters serve as separators in request and reply
              // strings, and get_exam_syllabus_docs maps them back the other way.
              String to_teach_file_name=this.glbObj.ToteachFilename.replace("#","--hash--").replace("^","--cap--");
              this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/SYLSUBIND/"+this.glbObj.sub_index_id_cur+"/"+to_teach_file_name;
              // skip_comp is set only around this transfer and cleared straight after, so later
              // requests go back to the library's normal handling.
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              // The reply of the listing request, not a file, is parsed here; rcv_buff is
              // overwritten by the first file fetch below.
              List<String> filename_lst =this.log.GetImageFileNames(this.log.rcv_buff);
              
            for(int i=0;i<filename_lst.size();i++)
            {
                // tlvObj.setTlv is called again per file before tlvStr is overwritten with that
                // file's full path.
                tlvObj.setTlv(558);
                String bulk_files_to_download=filename_lst.get(i).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/SYLSUBIND/"+this.glbObj.sub_index_id_cur+"/"+bulk_files_to_download;
                File f1=new File(this.glbObj.tlvStr);
                // Only the last path component becomes the local name, so a listed name with
                // sub-folders is saved flat in localimagePath.
                String to_be_created_file_name = f1.getName().trim();
                // A local file with the same name counts as already downloaded, even if it came
                // from another folder.
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath+"/"+to_be_created_file_name);
                if(exist==false)
                {
                    this.log.skip_comp =true;
                    this.do_all_network();
                    this.log.skip_comp =false;
                    File file = new File(this.glbObj.localimagePath+"/"+to_be_created_file_name);
                    System.out.println("this.log.error_code"+to_be_created_file_name);
                    // save_image runs right after the fetch of the same file, while rcv_buff still
                    // holds that file's reply.
                    this.log.save_image(559,this.glbObj.localimagePath+"/"+to_be_created_file_name);
                    continue;
                }else{
                  continue;
                }
            }
        return true;
        
    }

    /**
     * Repeats the list-then-fetch download for every name in concept_files_to_download, all under
     * the SYLSUBIND folder of sub_index_id_cur. A listing error for any name returns false; files
     * saved for earlier names stay on disk.
     */
    public boolean download_image_concept_docs() throws IOException {
        setContext(curCtx);
            for(int i=0;i<this.glbObj.concept_files_to_download.size();i++)
            {
                tlvObj.setTlv(558);
                String filename_lst = this.glbObj.concept_files_to_download.get(i).toString();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/SYLSUBIND/"+this.glbObj.sub_index_id_cur+"/"+filename_lst;
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              // Checked per listing; the per-file fetches below are not checked before saving.
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              List<String> filename_lst1 = this.log.GetImageFileNames(this.log.rcv_buff);
              System.out.println("filename_lst***"+filename_lst1);
              System.out.println("this.glbObj.localimagePath***"+this.glbObj.localimagePath);
              
              for(int j=0;j<filename_lst1.size();j++)
              {
                tlvObj.setTlv(558);
                String bulk_files_to_download1=filename_lst1.get(j).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/SYLSUBIND/"+this.glbObj.sub_index_id_cur+"/"+bulk_files_to_download1;
                File f1=new File(this.glbObj.tlvStr);
                String to_be_created_file_name = f1.getName().trim();
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath+"/"+to_be_created_file_name);
                System.out.println("check file exist before creating***"+exist+"==file path=="+this.glbObj.localimagePath+"/"+to_be_created_file_name);
                if(exist==false)
                {
                    System.out.println("In here for network");
                    this.log.skip_comp =true;
                    this.do_all_network();
                    this.log.skip_comp =false;
                    System.out.println("after network***");
                    File file = new File(this.glbObj.localimagePath+"/"+to_be_created_file_name);
                    // Creates the local folder tree before the first save so save_image has a
                    // directory to write into; the mkdirs result is ignored.
                    if (file.getParentFile().exists() == false) {
                            boolean dirs = file.getParentFile().mkdirs();
                    }
                    System.out.println("saving image in**"+this.glbObj.localimagePath+"/"+to_be_created_file_name);
                    this.log.save_image(559,this.glbObj.localimagePath+"/"+to_be_created_file_name);
                    continue;
                }else{
                  continue;
                }
              }
                    
            }
        return true;
        
    }

    /**
     * Downloads the images of one online-exam question: the question file (ToteachFilename_q) and
     * up to four option files, each listed and fetched under QIMGS/qid_str and saved into its own
     * local folder (localimagePath_q, _op1 to _op4). An empty file name skips that part; a listing
     * error returns false and leaves the later parts unfetched.
     */
    public boolean download_image_online_exm_docs() throws IOException {
        setContext(curCtx);
        // Set at the start and left set when the method returns.
        this.glbObj.bulk_download = true;
            // Question image part; each following block repeats the same steps for one option
            // file.
            if(this.glbObj.ToteachFilename_q.length()>0)
            {
                tlvObj.setTlv(558);
                String to_teach_file_name=this.glbObj.ToteachFilename_q.replace("#","--hash--").replace("^","--cap--");
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+to_teach_file_name;
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              List<String> filename_lst1 = this.log.GetImageFileNames(this.log.rcv_buff);


              for(int j=0;j<filename_lst1.size();j++)
              {
                tlvObj.setTlv(558);
                String bulk_files_to_download1=filename_lst1.get(j).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+bulk_files_to_download1;
                File f1=new File(this.glbObj.tlvStr);
                String to_be_created_file_name = f1.getName().trim();
                // The question image goes to localimagePath_q, separate from the option folders,
                // so equal file names in different parts do not shadow each other.
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath_q+"/"+to_be_created_file_name);
                if(exist==false)
                {
                    this.log.skip_comp =true;
                    this.do_all_network();
                    this.log.skip_comp =false;
                    File file = new File(this.glbObj.localimagePath_q+"/"+to_be_created_file_name);
                    System.out.println("this.log.error_code"+to_be_created_file_name);
                    this.log.save_image(559,this.glbObj.localimagePath_q+"/"+to_be_created_file_name);
                    continue;
                }else{
                  continue;
                }
              }
                    
            }
            // Option 1 image, saved under localimagePath_op1.
            if(this.glbObj.ToteachFilename_op1.length()>0)
            {
               tlvObj.setTlv(558);
               String to_teach_file_name=this.glbObj.ToteachFilename_op1.replace("#","--hash--").replace("^","--cap--");
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+to_teach_file_name;
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              List<String> filename_lst1 = this.log.GetImageFileNames(this.log.rcv_buff);


              for(int j=0;j<filename_lst1.size();j++)
              {
                tlvObj.setTlv(558);
                String bulk_files_to_download1=filename_lst1.get(j).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+bulk_files_to_download1;
                File f1=new File(this.glbObj.tlvStr);
                String to_be_created_file_name = f1.getName().trim();
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath_op1+"/"+to_be_created_file_name);
                if(exist==false)
                {
                    this.log.skip_comp =true;
                    this.do_all_network();
                    this.log.skip_comp =false;
                    File file = new File(this.glbObj.localimagePath_op1+"/"+to_be_created_file_name);
                    System.out.println("this.log.error_code"+to_be_created_file_name);
                    this.log.save_image(559,this.glbObj.localimagePath_op1+"/"+to_be_created_file_name);
                    continue;
                }else{
                  continue;
                }
              }
            }
            // Option 2 image, saved under localimagePath_op2.
            if(this.glbObj.ToteachFilename_op2.length()>0)
            {
              tlvObj.setTlv(558);
              String to_teach_file_name=this.glbObj.ToteachFilename_op2.replace("#","--hash--").replace("^","--cap--");
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+to_teach_file_name;
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              List<String> filename_lst1 = this.log.GetImageFileNames(this.log.rcv_buff);


              for(int j=0;j<filename_lst1.size();j++)
              {
                tlvObj.setTlv(558);
                String bulk_files_to_download1=filename_lst1.get(j).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+bulk_files_to_download1;
                File f1=new File(this.glbObj.tlvStr);
                String to_be_created_file_name = f1.getName().trim();
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath_op2+"/"+to_be_created_file_name);
                if(exist==false)
                {
                    this.log.skip_comp =true;
                    this.do_all_network();
                    this.log.skip_comp =false;
                    File file = new File(this.glbObj.localimagePath_op2+"/"+to_be_created_file_name);
                    System.out.println("this.log.error_code"+to_be_created_file_name);
                    this.log.save_image(559,this.glbObj.localimagePath_op2+"/"+to_be_created_file_name);
                    continue;
                }else{
                  continue;
                }
              }
            }
            // Option 3 image, saved under localimagePath_op3.
            if(this.glbObj.ToteachFilename_op3.length()>0)
            {
              tlvObj.setTlv(558);
              String to_teach_file_name=this.glbObj.ToteachFilename_op3.replace("#","--hash--").replace("^","--cap--");
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+to_teach_file_name;
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              List<String> filename_lst1 = this.log.GetImageFileNames(this.log.rcv_buff);


              for(int j=0;j<filename_lst1.size();j++)
              {
                tlvObj.setTlv(558);
                String bulk_files_to_download1=filename_lst1.get(j).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+bulk_files_to_download1;
                File f1=new File(this.glbObj.tlvStr);
                String to_be_created_file_name = f1.getName().trim();
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath_op3+"/"+to_be_created_file_name);
                if(exist==false)
                {
                    this.log.skip_comp =true;
                    this.do_all_network();
                    this.log.skip_comp =false;
                    File file = new File(this.glbObj.localimagePath_op3+"/"+to_be_created_file_name);
                    System.out.println("this.log.error_code"+to_be_created_file_name);
                    this.log.save_image(559,this.glbObj.localimagePath_op3+"/"+to_be_created_file_name);
                    continue;
                }else{
                  continue;
                }
              }
            }
            // Option 4 image, saved under localimagePath_op4.
            if(this.glbObj.ToteachFilename_op4.length()>0)
            {
              tlvObj.setTlv(558);
              String to_teach_file_name=this.glbObj.ToteachFilename_op4.replace("#","--hash--").replace("^","--cap--");
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+to_teach_file_name;
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              List<String> filename_lst1 = this.log.GetImageFileNames(this.log.rcv_buff);


              for(int j=0;j<filename_lst1.size();j++)
              {
                tlvObj.setTlv(558);
                String bulk_files_to_download1=filename_lst1.get(j).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QIMGS/"+this.glbObj.qid_str+"/"+bulk_files_to_download1;
                File f1=new File(this.glbObj.tlvStr);
                String to_be_created_file_name = f1.getName().trim();
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath_op4+"/"+to_be_created_file_name);
                if(exist==false)
                {
                    this.log.skip_comp =true;
                    this.do_all_network();
                    this.log.skip_comp =false;
                    File file = new File(this.glbObj.localimagePath_op4+"/"+to_be_created_file_name);
                    System.out.println("this.log.error_code"+to_be_created_file_name);
                    this.log.save_image(559,this.glbObj.localimagePath_op4+"/"+to_be_created_file_name);
                    continue;
                }else{
                  continue;
                }
              }
            }
       
        return true;
        
    }

    /**
     * Downloads the solution images of question qid_str from the QSOL folder: one listing request
     * for the encoded ToteachFilename, then a fetch for each listed file missing from
     * localimagePath.
     */
    public boolean download_image_answer_docs() throws IOException {
        setContext(curCtx);
              tlvObj.setTlv(558);
              String to_teach_file_name=this.glbObj.ToteachFilename.replace("#","--hash--").replace("^","--cap--");
              this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QSOL/"+this.glbObj.qid_str+"/"+to_teach_file_name;
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              List<String> filename_lst1 = this.log.GetImageFileNames(this.log.rcv_buff);


              for(int j=0;j<filename_lst1.size();j++)
              {
                tlvObj.setTlv(558);
                String bulk_files_to_download1=filename_lst1.get(j).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/QSOL/"+this.glbObj.qid_str+"/"+bulk_files_to_download1;
                File f1=new File(this.glbObj.tlvStr);
                String to_be_created_file_name = f1.getName().trim();
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath+"/"+to_be_created_file_name);
                if(exist==false)
                {
                    this.log.skip_comp =true;
                    this.do_all_network();
                    this.log.skip_comp =false;
                    File file = new File(this.glbObj.localimagePath+"/"+to_be_created_file_name);
                    System.out.println("this.log.error_code"+to_be_created_file_name);
                    this.log.save_image(559,this.glbObj.localimagePath+"/"+to_be_created_file_name);
                    continue;
                }else{
                  continue;
                }
              }
                    
        return true;
        
    }
 
	
	
	
	/**
	 * Throttled fetch of notification ids. It records the current time and, if the 30-second gap
	 * set by the previous fetch has not passed, returns false with error_code 2 and sends nothing.
	 * Otherwise it sends a query (request 603) through the thread path and stores the nid and
	 * epoch lists.
	 */
	public boolean get_my_all_latest_notifications() throws IOException{
		set_current_notification_epoch_time();
		System.out.println("current notification epoch========="+glbObj.notification_fetch_epoch);
		boolean result;
		result=ready_to_fectch_notication();
		System.out.println("Ready for notification fetch===="+result);
		if(result==false)
		{
			// Error code 2 marks a skipped fetch, the same code the server path can yield below.
			log.error_code=2;
			return false;
		}
		tlvObj.setTlv(603);
		// The request string prepared by setTlv(603) is replaced with a full query for
		// notifications meant for the whole institution, for this user, or for the student's class
		// and section.
		glbObj.tlvStr="";
		glbObj.tlvStr="select nid,epoch from trueguide.tacademicnotificationtbl where instid='"+glbObj.inst_id+"' and ((ntorole='allinststud' and ntouid='-1') or (ntorole='student' and ntouid='"+glbObj.userid+"') or"
				+ "(ntorole='allstudent' and ntouid='-1' and classid='"+glbObj.classid+"' and secdesc='"+glbObj.sec_id+"'))";
		// An epoch of 0 asks for every notification of notification_date; otherwise only rows
		// newer than epoch are asked for. Both sort newest first.
		if(glbObj.epoch.longValue()==0L)
			glbObj.tlvStr=glbObj.tlvStr+"  and ndate='"+glbObj.notification_date+"' order by epoch desc";
		else
			glbObj.tlvStr=glbObj.tlvStr+" and epoch>'"+glbObj.epoch+"' order by epoch desc";
		
		// Credentials are checked after the query is built and before anything is sent.
		if (log.check_startup_credentials(glbObj.req_type)==false)
			return false;
		System.out.println("formed tlv===="+glbObj.tlvStr);
		log.skip_comp=true;
		// thread_call sends this request through do_all_network_thread; it is cleared again here
		// although do_all_network already cleared it.
		thread_call = true;
		do_all_network(); // calling the server
		thread_call = false;
		log.skip_comp=false;
		if(log.error_code==2)
		{
			// After a code 2 reply the next fetch is held back too. Example: recorded time
			// 5,000,000 gives a next time of 5,030,000, so checks before that return false.
			set_epoch_to_take_next_notification(30000);
			System.out.println("next notification fetch epoch========="+glbObj.next_notification_fectch_epoch);
		}
		if(log.error_code==0)
		{
			glbObj.nid_lst = log.GetValuesFromTbl("tacademicnotificationtbl.1_nid");
			glbObj.epoch_lst= log.GetValuesFromTbl("tacademicnotificationtbl.2_epoch");
			// A successful fetch pushes the next allowed fetch 30,000 ms past the time recorded at
			// the start of this call.
			set_epoch_to_take_next_notification(30000);
			System.out.println("this.glbObj.nid_lst==========="+glbObj.nid_lst);
			System.out.println("next notification fetch epoch========="+glbObj.next_notification_fectch_epoch);
		}
		// Success means error_code 0; the lists are replaced only in that case.
		return log.error_code==0;
	}
	
	/**
	 * List-then-fetch download of a notification's attachment images from the NOTIDOC folder of
	 * notiid_cur into localimagePath; a listing error returns false.
	 */
	public boolean download_image_noti_data_docs() throws IOException  {
		setContext(curCtx);
		tlvObj.setTlv(558);
		String imagefilename=glbObj.ToteachFilename.replace("#", "--hash--").replace("^", "--cap--");
		glbObj.tlvStr= "/var/trueguide/"+glbObj.inst_id+"/NOTIDOC/"+glbObj.notiid_cur+"/"+imagefilename;
		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
		
		if (log.error_code!=0)
		{     
			return false;
		}
		else
		{
			List files_in_server = log.GetImageFileNames(log.rcv_buff);
			
			for (int i = 0; i < files_in_server.size(); i++)
			{
				tlvObj.setTlv(558);
				String image_name_inserver=files_in_server.get(i).toString().trim();
				glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/NOTIDOC/"+glbObj.notiid_cur+"/"+image_name_inserver;
				String imagename_to_save = new File(glbObj.tlvStr).getName().trim();
	             
	           // Files already present locally are skipped, so repeated calls fetch only new
	           // images.
	           if(log.checkIfFileExists(glbObj.localimagePath+"/"+imagename_to_save)==false)
	           {
	        	   log.skip_comp=true;  // not to perform compression for this request
	        		do_all_network();
	        		log.skip_comp=false; // need to perform compression for further requests
					File file = new File(glbObj.localimagePath, imagename_to_save);
					System.out.println("this.log.error_code"+imagename_to_save);
					log.save_image(559, glbObj.localimagePath+"/"+imagename_to_save); 
	           }
			}
		}
		return true;
	}
	

	/**
	 * Same two-step download for a report document under REPDOC/rep_nrid_cur.
	 */
	public boolean download_image_rep_data_docs() throws IOException  {
		setContext(curCtx);
		tlvObj.setTlv(558);
		String imagefilename=glbObj.ToteachFilename.replace("#", "--hash--").replace("^", "--cap--");
		glbObj.tlvStr= "/var/trueguide/"+glbObj.inst_id+"/REPDOC/"+glbObj.rep_nrid_cur+"/"+imagefilename;
		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
		
		if (log.error_code!=0)
		{     
			return false;
		}
		else
		{
			List files_in_server = log.GetImageFileNames(log.rcv_buff);
			
			for (int i = 0; i < files_in_server.size(); i++)
			{
				tlvObj.setTlv(558);
				String image_name_inserver=files_in_server.get(i).toString().trim();
				glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/REPDOC/"+glbObj.rep_nrid_cur+"/"+image_name_inserver;
				String imagename_to_save = new File(glbObj.tlvStr).getName().trim();
	             
	           if(log.checkIfFileExists(glbObj.localimagePath+"/"+imagename_to_save)==false)
	           {
	        	   log.skip_comp=true;  // not to perform compression for this request
	        		do_all_network();
	        		log.skip_comp=false; // need to perform compression for further requests
					File file = new File(glbObj.localimagePath, imagename_to_save);
					System.out.println("this.log.error_code"+imagename_to_save);
					log.save_image(559, glbObj.localimagePath+"/"+imagename_to_save); 
	           }
			}
		}
		return true;
	}
	
	/**
	 * Same two-step download for answer images. The server folder name joins exam name, exam id
	 * and student id with '-', e.g. "Mid-12-345" for exam "Mid", id 12, student 345.
	 */
	public boolean download_image_ans_docs() throws IOException  {
		setContext(curCtx);
		tlvObj.setTlv(558);
		String imagefilename=glbObj.ToteachFilename.replace("#", "--hash--").replace("^", "--cap--");
		glbObj.tlvStr= "/var/trueguide/"+glbObj.inst_id+"/EXANSP/"+glbObj.upcmng_perf_Exmname_cur+"-"+glbObj.upcmng_perf_ExmId_cur+"-"+glbObj.student_id+"/"+imagefilename;
		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
		if (log.error_code!=0)
		{     
			return false;
		}
		else
		{
			List files_in_server = log.GetImageFileNames(log.rcv_buff);
			
			for (int i = 0; i < files_in_server.size(); i++)
			{
				tlvObj.setTlv(558);
				String image_name_inserver=files_in_server.get(i).toString().trim();
				glbObj.tlvStr= "/var/trueguide/"+glbObj.inst_id+"/EXANSP/"+glbObj.upcmng_perf_Exmname_cur+"-"+glbObj.upcmng_perf_ExmId_cur+"-"+glbObj.student_id+"/"+image_name_inserver;
				String imagename_to_save = new File(glbObj.tlvStr).getName().trim();
				
	           if(log.checkIfFileExists(glbObj.localimagePath+"/"+imagename_to_save)==false)
	           {
	        	   log.skip_comp=true;  // not to perform compression for this request
	        		do_all_network();
	        		log.skip_comp=false; // need to perform compression for further requests
					File file = new File(glbObj.localimagePath, imagename_to_save);
					System.out.println("this.log.error_code"+imagename_to_save);
					log.save_image(559, glbObj.localimagePath+"/"+imagename_to_save); 
	           }
			}
		}
		return true;
	}
	
	/**
	 * Uploads a report image: sets up request 557 with the REPDOC destination, stores the picked
	 * file (imagePath) in localimagePath under the encoded name, compressed by compressImage when
	 * compress_image is set or copied as is, then sends the path request and the local file with
	 * sendImage(100, ...).
	 */
	public boolean set_path_addrepidocs_data() throws IOException {
		setContext(curCtx);
		tlvObj.setTlv(557);
		String imageFile=glbObj.ToteachFilename.replace("#", "--hash--").replace("^", "--cap--"); //need to send the filename to the server
		glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/REPDOC/"+glbObj.rep_nrid_cur+"/"+imageFile;
		System.out.println("file name======"+imageFile);
		File file = new File(glbObj.localimagePath, imageFile);									
		System.out.println("Copying image to++++++++"+glbObj.localimagePath.toString()+"/"+imageFile);
		// compressImage writes a scaled JPEG to the same local path that copyFile would use, so
		// the upload below reads one path either way.
		if(glbObj.compress_image)
		{
			compressImage(glbObj.imagePath, glbObj.localimagePath.toString()+"/"+imageFile);
		}
		else
			log.copyFile(glbObj.imagePath, glbObj.localimagePath.toString()+"/"+imageFile);
		/*AppLock */
		log.AppLock();
		// The path request and the file send both run inside the AppLock/AppUnLock pair.
		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
		log.sendImage(100,glbObj.localimagePath.toString()+"/"+imageFile);
		log.AppUnLock();
		return true;
	}
	
	/**
	 * Same upload as set_path_addrepidocs_data but to the EXANSP folder named "<exam name>-<exam
	 * id>-<student id>".
	 */
	public boolean set_path_addansdocs_data() throws IOException {
		setContext(curCtx);
		tlvObj.setTlv(557);
		String imageFile=glbObj.ToteachFilename.replace("#", "--hash--").replace("^", "--cap--"); //need to send the filename to the server
		glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/EXANSP/"+glbObj.upcmng_perf_Exmname_cur+"-"+glbObj.upcmng_perf_ExmId_cur+"-"+glbObj.student_id+"/"+imageFile;
		System.out.println("file name======"+imageFile);
		File file = new File(glbObj.localimagePath, imageFile);									
		System.out.println("Copying image to++++++++"+glbObj.localimagePath.toString()+"/"+imageFile);
		if(glbObj.compress_image)
		{
			compressImage(glbObj.imagePath, glbObj.localimagePath.toString()+"/"+imageFile);
		}
		else
			log.copyFile(glbObj.imagePath, glbObj.localimagePath.toString()+"/"+imageFile);
		/*AppLock */
		log.AppLock();
		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
		log.sendImage(100,glbObj.localimagePath.toString()+"/"+imageFile);
		log.AppUnLock();
		return true;
	}
	
	/**
	 * Counts the student's subject rows with request 14 and keeps the first value of the count
	 * column as a string.
	 */
	public boolean select_subids_count_student() throws IOException{
		tlvObj.setTlv(14);
		log.check_startup_credentials(glbObj.req_type);
		do_all_network(); // calling the server.
		if(log.error_code==0)
		{
			// Returns false on any non-zero error_code, leaving sub_id_count as it was.
			glbObj.sub_id_count = log.GetValuesFromTbl("tstudsubtbl.1_count(*)").get(0).toString();
			return true;
		}
		else return false;
	}
	/**
	 * Builds one batched request: for each id in sub_id, setTlv(15) formats a query for sub_id_cur
	 * and the strings are joined with '~', so three ids give "q1~q2~q3". The joined string
	 * replaces tlvStr and is sent once; sub_name gets the names in reply order.
	 */
	public boolean get_subnames_from_subid() throws IOException{
		String tlv="";
		for(int i=0;i<glbObj.sub_id.size();i++){
			glbObj.sub_id_cur=glbObj.sub_id.get(i).toString();
			System.out.println("Class ids cur-->"+glbObj.sub_id_cur);
			// sub_id_cur must be set before setTlv so the formatted query names this subject.
			tlvObj.setTlv(15);
			if(i>0)
				tlv=tlv+"~"+glbObj.tlvStr;
			else
				tlv=tlv+glbObj.tlvStr;
		}
		// tlvStr still holds the last single query; it is replaced by the whole batch.
		glbObj.tlvStr="";
		glbObj.tlvStr=tlv;
		log.check_startup_credentials(glbObj.req_type); 
		do_all_network(); // calling the server.
		if(log.error_code==0)
		{
			glbObj.sub_name = log.GetValuesFromTbl("psubtbl.1_subname");
			return true;
		}
		else return false;
	}

	/**
	 * Fetches the class ids for the profile screen with request 17;
	 * get_classname_from_classid_studereg later walks this list.
	 */
	public boolean get_class_names_classids_student() throws IOException{
		tlvObj.setTlv(17);
		if(log.check_startup_credentials(glbObj.req_type)==false)
			return false;
		do_all_network(); // calling the server.
		if(log.error_code==0)
		{
			glbObj.classid_prof=log.GetValuesFromTbl("tinstclasstbl.1_classid");
			return true;
		}
		else return false;
	}
	
	
	/**
	 * Fetches one class name with request 18 and keeps only the first value.
	 */
	public boolean get_classname_from_classid() throws IOException{
		tlvObj.setTlv(18);
		if(log.check_startup_credentials(glbObj.req_type)==false)
			return false;
		do_all_network(); // calling the server.
		if(log.error_code==0)
		{
			glbObj.class_name_cur = log.GetValuesFromTbl("pclasstbl.1_classname").get(0).toString();
			return true;
		}
		else return false;
	}
	
	
	/**
	 * Fetches section descriptions with request 19 into sec_id_prof; any non-zero code returns
	 * false.
	 */
	public boolean select_secids_reg_student() throws IOException{
		tlvObj.setTlv(19);
		log.check_startup_credentials(glbObj.req_type);
		do_all_network(); // calling the server.
		if(log.error_code!=0)
		    return false;
		else
			glbObj.sec_id_prof=log.GetValuesFromTbl("tclasectbl.1_secdesc");
		return true;
	}
	/**
	 * Uploads the profile picture: request 557 names the server file as the pic folder plus
	 * userid, and only when that succeeds is imagePath sent with sendImage(100, ...).
	 */
	public boolean set_save_pic() throws IOException {
		tlvObj.setTlv(557);
		glbObj.tlvStr="/var/trueguide/pic/"+glbObj.userid; 
		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
		if(log.error_code!=0)
		    return false;
		else
		{
		log.sendImage(100,glbObj.imagePath);
		return true;
		}
	}
	
	
    /**
     * Downloads class-task images. The listing path joins institution, class, section, subject,
     * "classtask", teacher, timetable id and date and ends with '/', so each listed name can be
     * appended directly.
     */
    public boolean get_class_task_pic_student() throws IOException 
    {      
		tlvObj.setTlv(558);                   
		glbObj.tlvStr = "/var/tmp" + "/" +
				        	glbObj.inst_id + "/" + 
				        	glbObj.classid + "/" + 
				        	glbObj.sec_id + "/" + 
				        	glbObj.sub_id_cur + "/" + 
				        	"classtask" + "/" + 
				        	glbObj.View_todayTT_teacherID_cur + "/" + 
				        	glbObj.ttid_cur + "/"+
				        	glbObj.date + "/"; 
		
		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
 		// Only error codes 2 and 200 stop here; any other non-zero code still goes on to parse
 		// rcv_buff.
 		if (log.error_code!=0)
 			if((log.error_code==2) || (log.error_code==200))
 				return false; 
	 	List files_in_server = log.GetImageFileNames(log.rcv_buff); 
	 	// Kept because tlvStr is overwritten with a per-file path inside the loop.
	 	String dir = glbObj.tlvStr; // the listing gives names in this folder
	 	System.out.println("File Name---->"+files_in_server); 
	 	for (int i = 0; i < files_in_server.size(); i++) 
	 	{  
	 		tlvObj.setTlv(558);                   
	 		String image_name_inserver=files_in_server.get(i).toString().trim();
	 		glbObj.tlvStr=dir+image_name_inserver;// Send this to server to get images
	 		String imagename_to_save = new File(glbObj.tlvStr).getName().trim(); //Save mobile
	 		
	 		System.out.println("this.log.error_code"+imagename_to_save);	
	 		
	 		if(log.checkIfFileExists(glbObj.localimagePath+"/"+imagename_to_save)==false)
	        {
	 			log.skip_comp=true;  // not to perform compression for this request
	 			do_all_network();
	 			log.skip_comp=false; // need to perform compression for further requests
	 			File file = new File(glbObj.localimagePath, imagename_to_save);	
	 			log.save_image(559, glbObj.localimagePath+"/"+imagename_to_save); 
	        }
	 	}
		return true;	
   }
	
    /**
     * Same as get_to_teach... flow for class-task images, but under the "toteach" folder; error
     * codes 2 and 200 stop it, other codes continue to parsing.
     */
    public boolean get_to_teach_pic_student() throws IOException 
    {    
		tlvObj.setTlv(558);                   
		glbObj.tlvStr = "/var/tmp"+"/"+
				        	glbObj.inst_id + "/" + 
				        	glbObj.classid + "/" + 
				        	glbObj.sec_id + "/" + 
				        	glbObj.sub_id_cur + "/"+ 
				        	"toteach"+"/"+
				        	glbObj.View_todayTT_teacherID_cur + "/" + 
				        	glbObj.ttid_cur + "/"+
				        	glbObj.date + "/"; 
		
		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
	    
 		// The same two codes stop the listing as in get_class_task_pic_student.
 		if (log.error_code!=0)
 			if((log.error_code==2) || (log.error_code==200))
 				return false; 
	 	List files_in_server = log.GetImageFileNames(log.rcv_buff); 
	 	String dir = glbObj.tlvStr; // the listing gives names in this folder
	 	System.out.println("File Name---->"+files_in_server); 
	 	for (int i = 0; i < files_in_server.size(); i++) 
	 	{  
	 		tlvObj.setTlv(558);                   
	 		String image_name_inserver=files_in_server.get(i).toString().trim();
	 		glbObj.tlvStr=dir+image_name_inserver; // Send this to server to get image
	 		System.out.println("sending image path to get from server"+glbObj.tlvStr);	
	 		String imagename_to_save = new File(glbObj.tlvStr).getName().trim(); // Save mobile
	 		 System.out.println("name of file to save"+imagename_to_save);	
	 		System.out.println("Creating Directories");
	 		
 			if(log.checkIfFileExists(glbObj.localimagePath+"/"+imagename_to_save)==false)
 			{
 				log.skip_comp=true;  // not to perform compression for this request
 				do_all_network();
 				log.skip_comp=false; // need to perform compression for further requests
 				File file = new File(glbObj.localimagePath, imagename_to_save);	
 				System.out.println("Created path successfully");
 				System.out.println("Image Saving in mobile"+glbObj.localimagePath+"/"+imagename_to_save);
 				log.save_image(559, glbObj.localimagePath+"/"+imagename_to_save); 
 			}
 	}
	 	return true;
}	
    
    /*
     * Gets the class notes pictures: asks the server for the file names under the
     * class notes path, then downloads each file that is not yet stored locally.
     */
    public boolean get_class_notes_pic_student() throws IOException 
    {       
		tlvObj.setTlv(558);                   
		glbObj.tlvStr = "/var/tmp" + "/" +
				        	glbObj.inst_id + "/" + 
				        	glbObj.classid + "/" + 
						 	glbObj.sec_id + "/" + 
						 	glbObj.sub_id_cur + "/" + 
						 	"classnotes" + "/" + 
						 	glbObj.View_todayTT_teacherID_cur + "/" + 
						 	glbObj.ttid_cur + "/"+
						 	glbObj.date + "/";
		

		log.skip_comp=true;  // not to perform compression for this request
		do_all_network();
		log.skip_comp=false; // need to perform compression for further requests
 		// Unlike the class-task and to-teach downloads, any non-zero code stops here.
 		if (log.error_code!=0)
			{
				return false;
			}
	 	List files_in_server = log.GetImageFileNames(log.rcv_buff); 
	 	String dir = glbObj.tlvStr; // the listing gives names in this folder
	 	System.out.println("File Name---->"+files_in_server); 
	 	
	 	for (int i = 0; i < files_in_server.size(); i++) 
	 	{  
	 		tlvObj.setTlv(558);                   
	 		String image_name_inserver=files_in_server.get(i).toString().trim();
	 		glbObj.tlvStr=dir+image_name_inserver;// Send this to server to get images
	 		String imagename_to_save = new File(glbObj.tlvStr).getName().trim(); //Save mobile
	 		System.out.println("this.log.error_code"+imagename_to_save);	
	 		System.out.println("local image path"+glbObj.localimagePath);
	 		
 			if(log.checkIfFileExists(glbObj.localimagePath+"/"+imagename_to_save)==false)
 			{
 				log.skip_comp=true;  // not to perform compression for this request
 				do_all_network();
 				log.skip_comp=false; // need to perform compression for further requests
 				File file = new File(glbObj.localimagePath, imagename_to_save);	
 				System.out.println("this.log.error_code"+imagename_to_save+"========="+"ing"+file);
 				log.save_image(559, glbObj.localimagePath+"/"+imagename_to_save); 
 			}
	 	}
		return true;
    }
    
    
    /**
     * Downloads class-assignment images from the "classassign" folder of the same teacher,
     * timetable id and date; any listing error returns false.
     */
    public boolean get_class_assign_pic_student() throws IOException {
       
		tlvObj.setTlv(558);               
		glbObj.tlvStr = "/var/tmp" + "/" +
				        		glbObj.inst_id + "/" + 
				        		glbObj.classid + "/" + 
				        		glbObj.sec_id + "/" + 
				        		glbObj.sub_id_cur + "/" + 
				        		"classassign" + "/" + 
				        		glbObj.View_todayTT_teacherID_cur + "/" + 
				        		glbObj.ttid_cur + "/"+
				        		glbObj.date + "/"; 

		log.skip_comp=true;  
		do_all_network();
		log.skip_comp=false; 
 		if (log.error_code!=0)
			{
				return false;
			}
	 	List files_in_server = log.GetImageFileNames(log.rcv_buff); 
	 	String dir = glbObj.tlvStr; // the listing gives names in this folder
	 	System.out.println("File Name---->"+files_in_server); 
	 	
	 	for (int i = 0; i < files_in_server.size(); i++) 
	 	{  
	 		tlvObj.setTlv(558);                   
	 		String image_name_inserver=files_in_server.get(i).toString().trim();
	 		glbObj.tlvStr=dir+image_name_inserver;// Send this to server to get images
	 		String imagename_to_save = new File(glbObj.tlvStr).getName().trim(); //Save mobile
	 		System.out.println("this.log.error_code"+imagename_to_save);	
	 		
 			if(log.checkIfFileExists(glbObj.localimagePath+"/"+imagename_to_save)==false)
 			{
 				log.skip_comp=true;  // not to perform compression for this request
 				do_all_network();
 				log.skip_comp=false; // need to perform compression for further requests
 				File file = new File(glbObj.localimagePath, imagename_to_save);	
 				log.save_image(559, glbObj.localimagePath+"/"+imagename_to_save); 
 			}
	 	}
		return true;
    }
    
    /**
     * Downloads exam-syllabus images. The folder is built from institution, class, section, the
     * upcoming exam's subject, "examsyl", ExamId_for_img, exam date and invigilating teacher,
     * ending with '/'.
     */
    public boolean get_examsyl() throws IOException {
	   
		   tlvObj.setTlv(558);                   
		   glbObj.tlvStr = "/var/tmp" + "/" +
				   		   glbObj.inst_id + "/" +
				   		   glbObj.classid + "/" + 
				   		   glbObj.sec_id + "/" +
				   		   glbObj.upcmng_perf_SubId_cur + "/"+
				   		   "examsyl" + "/"+
				   		   glbObj.ExamId_for_img + "/"+
				   		   glbObj.upcmng_perf_ExmDate_cur + "/" +
				   		   glbObj.View_exm_TT_TeacherID_cur + "/"; 

		   log.skip_comp=true;  //not to perform compression for this request
		   do_all_network();
		   log.skip_comp=false; // need to perform compression from further requests

		   if (log.error_code!=0){
			   return false;
		   }

		   List files_in_server = log.GetImageFileNames(log.rcv_buff); 
		   String dir = glbObj.tlvStr; // the listing gives names in this folder
		   System.out.println("File Name---->" + files_in_server); 

		   for (int i = 0; i < files_in_server.size(); i++) 
		   {
			   tlvObj.setTlv(558);                   
			   String image_name_inserver=files_in_server.get(i).toString().trim();
			   glbObj.tlvStr=dir+image_name_inserver;// Send this to server to get images
			   String imagename_to_save = new File(glbObj.tlvStr).getName().trim(); //Save mobile

			   if(log.checkIfFileExists(glbObj.localimagePath+"/"+imagename_to_save)==false)
			   {
				   log.skip_comp=true;  // not to perform compression for this request
				   do_all_network();
				   log.skip_comp=false; // need to perform compression for further requests
				   File file = new File(glbObj.localimagePath, imagename_to_save);	
				   System.out.println("this.log.error_code"+imagename_to_save);
				   log.save_image(559, glbObj.localimagePath+"/"+imagename_to_save); 
			   }
		   }
		   return true;
	   }    









    /**
     * Downloads exam-notes images from the "examnotes" folder keyed like get_examsyl.
     */
    public boolean get_examnotes() throws IOException
    {
        tlvObj.setTlv(558);
        glbObj.tlvStr  = "/var/tmp/"+glbObj.inst_id+"/"+glbObj.classid+"/"+glbObj.sec_id+"/"+glbObj.upcmng_perf_SubId_cur+"/examnotes/"+glbObj.ExamId_for_img+"/"+glbObj.upcmng_perf_ExmDate_cur+"/"+glbObj.View_exm_TT_TeacherID_cur+"/";

        this.log.skip_comp = true;
        do_all_network();
        this.log.skip_comp = false;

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
            // Here the listed entry itself becomes tlvStr, with no folder prefix; only its last
            // component names the local file.
            glbObj.tlvStr = path;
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

    /**
     * Lists the syllabus folder of the current teacher, subject and sylauto_cur without
     * downloading anything, and records in file_exist whether each listed file is already local.
     */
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

        glbObj.filename = this.log.GetImageFileNames(this.log.rcv_buff);
        System.out.println("File Name---->" + glbObj.filename);


      // file_exist is rebuilt each call and stays index-aligned with glbObj.filename: listing
      // ["a.jpg","b.jpg"] with only a.jpg stored gives ["1","0"].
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
    /**
     * Two-step download of exam documents from the EXAMDOC folder of examsylid_cur into
     * localimagePath; a listing error returns false.
     */
    public boolean download_image() throws IOException
    {

        setContext(curCtx);

        tlvObj.setTlv(558);
        String path1 = glbObj.ToteachFilename;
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

    /**
     * Two-step download of syllabus-binding documents from the SYLDOC folder of sylauto_cur;
     * unlike the other downloads it does not call setContext first.
     */
    public boolean download_binding_syllabus_docs() throws IOException
    {

        tlvObj.setTlv(558);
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
    /**
     * Sends request 95 with the class-task folder path built from classid_cur, sec_id_cur and the
     * timetable id being viewed; the reply and error code are left in log for the caller, and the
     * method returns true.
     */
    public boolean get_Iterated_class_task_pic_student() throws IOException
    {
        tlvObj.setTlv(95);
        glbObj.tlvStr = "/var/tmp/" + glbObj.inst_id + "/"+ glbObj.classid_cur + "/"+ glbObj.sec_id_cur + "/"+ glbObj.sub_id_cur +"/classtask/"+ glbObj.View_todayTT_teacherID_cur +"/"+ glbObj.View_todayTT_timetblid_cur + "/"+ glbObj.date + "/";

        do_all_network();

        return true;
    }

    /**
     * Same as get_Iterated_class_task_pic_student for the class-notes folder.
     */
    public boolean get_Iteratedclass_notes_pic_student() throws IOException
    {
        tlvObj.setTlv(95);
        glbObj.tlvStr = "/var/tmp/" + glbObj.inst_id + "/"+ glbObj.classid_cur + "/"+ glbObj.sec_id_cur + "/"+ glbObj.sub_id_cur +"/classnotes/"+ glbObj.View_todayTT_teacherID_cur +"/"+ glbObj.View_todayTT_timetblid_cur + "/"+ glbObj.date + "/";
        do_all_network();

        return true;
    }

    /**
     * Looks up a student row with request 21 and keeps the first value of six columns plus the
     * full institution id list; any failure returns false before any field changes.
     */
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

        glbObj.Check_mockStudid_cur = this.log.GetValuesFromTbl("tstudenttbl.1_studid").get(0).toString();
        glbObj.Check_mockStatus_cur = this.log.GetValuesFromTbl("tstudenttbl.2_status").get(0).toString();
        glbObj.Check_mockClassid_cur = this.log.GetValuesFromTbl("tstudenttbl.3_classid").get(0).toString();
        glbObj.Check_mockSec_cur = this.log.GetValuesFromTbl("tstudenttbl.4_secdesc").get(0).toString();
        glbObj.Check_mockRoll_cur = this.log.GetValuesFromTbl("tstudenttbl.5_rollno").get(0).toString();
        glbObj.Check_mockUsrid_cur = this.log.GetValuesFromTbl("tstudenttbl.6_usrid").get(0).toString();
        glbObj.Check_mockInstid_lst = this.log.GetValuesFromTbl("tstudenttbl.7_instid");
        return true;
    }
    /**
     * Updates the student row with request 22; true only when error_code is 0.
     */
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
    /**
     * Inserts registration details with request 23; true only when error_code is 0.
     */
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

    /**
     * Returns exam ids for sub_id_cur from upcoming_examid_map when present. A cache hit returns
     * true without a request and without touching log.error_code, unlike the timetable caches
     * which reset it to 0.
     */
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

            // Stored per subject only after a successful fetch, so failures are retried on the
            // next call.
            glbObj.upcoming_exid_lst_opt = this.log.GetValuesFromTbl("texamtbl.1_examid");
            glbObj.upcoming_examid_map.put(glbObj.sub_id_cur,glbObj.upcoming_exid_lst_opt);

            return true;
        }
    }
    /**
     * Builds seven fresh parallel lists by sending request 53 once per id in upcoming_exid_lst_opt
     * (filled by get_all_upcoming_examids_from_server). A failing id adds nothing, so the lists
     * can be shorter than the id list but stay aligned with one another.
     */
    public boolean view_my_upcoming_exams_student() throws IOException
    {
        // New list objects rather than clear(), so lists handed out by an earlier call keep their
        // old contents.
        glbObj.upcmng_perf_ExmId = new ArrayList<String>();
        glbObj.upcmng_perf_Exmname = new ArrayList<String>();
        glbObj.upcmng_perf_ExmDate = new ArrayList<String>();
        glbObj.upcmng_perf_startime = new ArrayList<String>();
        glbObj.upcmng_perf_endtime = new ArrayList<String>();
        glbObj.upcmng_perf_SubId = new ArrayList<String>();
        glbObj.upcmng_Invigi_name = new ArrayList<String>();

        // result of the last request decides the return value
        boolean netGood = false;
        for(int i=0; i < glbObj.upcoming_exid_lst_opt.size() ; i ++ )
        {
            // up_ex_id must be set before setTlv(53) so the request names this exam.
            glbObj.up_ex_id = glbObj.upcoming_exid_lst_opt.get(i).toString();
            tlvObj.setTlv(53);
            if (!this.log.check_startup_credentials(glbObj.req_type))
            {
                return false;
            }

            do_all_network();

            if (this.log.error_code != 0)
            {
                netGood = false;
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
                netGood = true;
            }
        }
        return netGood;
    }
    /**
     * Sums attendance status with request 48. attend_type "0" reads the regular attendance table,
     * "1" the console table; any other value leaves status_sum_atend_perf unchanged.
     * get_atttype_tinstclstbl fills attend_type.
     */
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
    /**
     * Returns teacher-subject ids for sub_id_cur from upcoming_exam_teacherid_map when present; a
     * hit returns true without a request or touching error_code.
     */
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

    /**
     * Sends request 54 for each id in teacherdcssid_lst and collects the first teacher id of each
     * reply into View_exm_TT_TeacherID, which is cleared first.
     */
    public boolean get_all_teachers_for_concerned_subject_student() throws IOException
    {
        glbObj.View_exm_TT_TeacherID.clear();
        // result of the last request decides the return value
        boolean netGood = false;
        // The result reflects the last id only; an earlier failure is forgotten if a later id
        // succeeds.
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
                netGood = false;
            }
            else
            {
            glbObj.View_exm_TT_TeacherID.add(this.log.GetValuesFromTbl("tteacherdcsstbl.1_teacherid").get(0).toString());
                netGood = true;
            }
        }
        return netGood;
    }


    /**
     * Fetches subject names with request 15 for whatever sub_id_cur is set, replacing sub_name.
     */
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

    /**
     * Fetches user ids for the current exam teacher with request 55 into View_exm_TT_UserID.
     */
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

    /**
     * Fetches user names with request 56 into View_exm_TT_username.
     */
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

    /**
     * Fetches attendance ids with request 49 into My_atende_perf_timetblid.
     */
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


    /**
     * Counts classes with request 47; which table's count is read depends on attend_type "0" or
     * "1", as in view_my_attendence_prf_student.
     */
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
    /**
     * Fetches the status list for the month view with request 50 into My_atende_perf_status.
     */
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
    /**
     * Fetches total classes, attended classes and percentage with request 51, from the regular or
     * console percentage table by attend_type; other attend_type values leave all three unchanged.
     */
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

    /**
     * Fetches the status list from the start of attendance with request 52 into
     * My_atende_perf_status, replacing the month view's list.
     */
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
    /**
     * Fetches timetable ids for the attendance view with request 46.
     */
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

    /**
     * For each exam id in ExamId_MyPerf, fetches obtained and total marks with request 45 and
     * appends them to two lists that are cleared first. Entry i of both lists matches exam i, with
     * "NA" for code 2.
     */
    public boolean get_total_marks_obtained_view_my_perf_student() throws IOException
    {

        glbObj.Marksobt_MyPerf.clear();
        glbObj.totalMrks_MyPerf.clear();
        // result of the last request decides the return value
        boolean netGood = false;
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
            // It does not change netGood.
            if (this.log.error_code == 2)
            {
                glbObj.Marksobt_MyPerf.add("NA");
                glbObj.totalMrks_MyPerf.add("NA");
                log.delim = "\\.";
            }
            else if (this.log.error_code != 0)
            {
                log.delim = "\\.";
                netGood = false;
            }
            else {
               // Keys use '^' because delim is '^' for this request; delim is restored to '.' in
               // each branch.
               glbObj.Marksobt_MyPerf.add(this.log.GetValuesFromTbl("tstudmarkstbl^1_marksobt").get(0).toString());
               glbObj.totalMrks_MyPerf.add(this.log.GetValuesFromTbl("tstudmarkstbl^2_totmarks").get(0).toString());
                log.delim = "\\.";
                netGood = true;
            }
        }
        return netGood;
    }






/*
 * Network calls that load student subjects, exams, timetables, teacher and institute details.
 */

    public boolean get_all_examids_view_my_perf_student() throws IOException {
        // Two-phase lookup. With ids_only true it loads exam ids for sub_id_cur, using
        // Exam_performance_map when an entry exists. With ids_only false it walks ExamId_MyPerf
        // and fetches one exam name per id into Examname_MyPerf, cleared first.
        boolean netGood = false;
        if(glbObj.ids_only == true)
        {
            glbObj.ExamId_MyPerf = glbObj.Exam_performance_map.get(glbObj.sub_id_cur);
            // A cache hit returns true before any request; the ids-only request below does not
            // check credentials.
            if(glbObj.ExamId_MyPerf!=null)
                return true;
            tlvObj.setTlv(44);
            do_all_network();

            if (log.error_code == 0) {
                glbObj.ExamId_MyPerf = log.GetValuesFromTbl("texamtbl.1_examid");
                glbObj.Exam_performance_map.put(glbObj.sub_id_cur,glbObj.ExamId_MyPerf);
                netGood = true;
            }
        }
        if(glbObj.ids_only==false)
        {
            glbObj.Examname_MyPerf.clear();
            // Names stay aligned with ExamId_MyPerf only while every request succeeds; a failure
            // adds no name.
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
     * Batches one request-28 insert per id in sub_id, joined with '~' as in
     * get_subnames_from_subid, and sends them once; sub_id_cur ends as the last id.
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

    /**
     * Deletes the student's subject rows with request 29; true only on error_code 0.
     */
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

    /**
     * Loads the subjects offered to the class with request 26 into sub_id, which later batch
     * methods walk.
     */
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

    /**
     * Loads subject names with request 27 into sub_name.
     */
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

    /**
     * Loads the student's subject ids with request 30 into View_todayTT_subid.
     */
    public boolean get_stud_subjects() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(30);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            glbObj.View_todayTT_subid = log.GetValuesFromTbl("tstudsubtbl.1_subid");
            System.out.println("Subnames in -------------------------->"+glbObj.View_todayTT_subid);
            netGood = true;
        }

        return netGood;
    }

    /**
     * Loads the student's subject ids for tomorrow with request 36 into sub_id.
     */
    public boolean get_stud_subjects_tmrw() throws IOException {

        boolean netGood = false;
        tlvObj.setTlv(36);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            glbObj.sub_id = log.GetValuesFromTbl("tstudsubtbl.1_subid");
            netGood = true;
        }
        return netGood;

    }

    /**
     * Loads the student's subject ids for the week with request 40 into sub_id.
     */
    public boolean get_stud_subjects_week() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(40);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            glbObj.sub_id = log.GetValuesFromTbl("tstudsubtbl.1_subid");
            netGood = true;
        }
        return netGood;

    }

    /**
     * Fetches the class name for the login screen with request 12, keeping the first value.
     */
    public boolean get_classname_from_classid_student_login() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(12);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            glbObj.class_name = log.GetValuesFromTbl("pclasstbl.1_classname").get(0).toString();
            netGood = true;
        }
        return netGood;

    }

    /**
     * Loads joined subjects with request 25 once: when CheckJoinedSub is already set it returns
     * true with error_code 0 and no request. The cache has no key, so it keeps its value until
     * something sets CheckJoinedSub back to null.
     */
    public boolean check_joined_subjects_student() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(25);
        System.out.println("this.glbObj.CheckJoinedSub====="+glbObj.CheckJoinedSub);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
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

    /**
     * Sends request 13 and leaves the reply and error code in log for the caller.
     */
    public boolean get_secname_from_secid_student_login() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(13);
        do_all_network();
        return netGood;
    }

    /**
     * Rebuilds six parallel timetable lists by sending request 31 for each id in
     * View_todaysTime_timetblId_lst_opt (from get_all_todays_timetblids_from_server). Ids whose
     * request fails add nothing; the return value reflects the last id.
     */
    public boolean get_today_time_table_student() throws IOException {
        boolean netGood = false;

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

    /**
     * Same as get_today_time_table_student with request 41, filling the same six View_todayTT
     * lists from the week's timetable ids.
     */
    public boolean get_fullweek_time_table_student() throws IOException {
        boolean netGood = false;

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

    /**
     * Same per-id timetable fetch with request 37 for tomorrow. These lists are cleared in place
     * rather than replaced, so any holder of the old list objects sees them emptied.
     */
    public boolean get_tommorrow_time_table_student() throws IOException {
        boolean netGood = false;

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

    /**
     * Batches request 32 for each teacher id in View_todayTT_teacherID, joined with '~', and
     * stores the returned user ids in View_todayTT_userid.
     */
    public boolean get_userid_info_from_teacherid_student() throws IOException {
        int i;
        boolean netGood = false;String tlvReq ="";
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
     * Batches request 33 for each user id from get_userid_info_from_teacherid_student and stores
     * the names in View_todayTT_Username.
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
     * Tomorrow's version of the teacher-to-user batch, using request 38 and
     * View_tomTimeTblTeacherId.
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

    /**
     * Week version of the teacher-to-user batch using request 42; the ids go into
     * View_FullweekTT_userid.
     */
    public boolean get_userid_info_from_teacherid_student_week() throws IOException {
        int i;
        boolean netGood = false;String tlvReq="";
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

    /**
     * Week version of the user-to-name batch using request 43 and View_FullweekTT_userid.
     */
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

    /**
     * Tomorrow's version of the user-to-name batch using request 39 and View_tomTT_userid.
     */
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

    /**
     * For each institution in inst_id_lst (from handleLogin_select_student_id_info), fetches type,
     * name, expiry, status, adv and SMS quota with request 57 into six cleared lists. Then, if a
     * server IP list came back and log has not fetched IPs yet, saves the list and sets
     * glbObj.restart.
     */
    public boolean handleLogin_get_institute_names() throws IOException {
        boolean netGood;
        int i;
        netGood = false;
        glbObj.stud_insttype_cur_lst.clear();
        glbObj.instname_lst.clear();
        glbObj.inst_expiry_lst.clear();
        glbObj.inst_status_lst.clear();
        glbObj.adv_lst.clear();
        glbObj.smsquota_lst.clear();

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
                glbObj.inst_status_lst.add(log.GetValuesFromTbl("pinsttbl.4_status").get(0).toString());
                glbObj.adv_lst.add(log.GetValuesFromTbl("pinsttbl.5_adv").get(0).toString());
                glbObj.smsquota_lst.add(log.GetValuesFromTbl("pinsttbl.6_smsquota").get(0).toString());

                // Overwritten for each institution, so ip1 holds the value from the last
                // successful reply.
                glbObj.ip1 = log.GetValuesFromTbl("pinsttbl.7_ip1").get(0).toString();
                netGood = true;
            } else {
                netGood = false;
            }
        }
        String config_ips[];
        if(!glbObj.ip1.equals("None") && !log.ips_fetched)
        {
            if(TrueGuideLibrary.fileOp) {
                // The saved list is the reply reversed: "a,b" becomes "b,a" and "a,b,c" becomes
                // "c,b,a"; other lengths are saved unchanged. init_login later uses the first
                // entry of the saved list as the host.
                config_ips = glbObj.ip1.split(",");
                if (config_ips.length == 2)
                    glbObj.ip1 = config_ips[1] + "," + config_ips[0];
                if (config_ips.length == 3)
                    glbObj.ip1 = config_ips[2] + "," + config_ips[1] + "," + config_ips[0];
                TrueGuideLibrary.configMap.put("IP", glbObj.ip1);
                // Config is written to config.txt under the TrueGuide/Databases folder of external
                // storage, the same file init_login reads.
                TrueGuideLibrary.configFileName = Environment.getExternalStorageDirectory() + "/TrueGuide/Databases/config.txt";
                TrueGuideLibrary.save_config();
                glbObj.restart = true;
                // Returns true here whatever netGood was, after asking for a restart.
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

    /**
     * Fetches the server time with request 606 while holding the shared network semaphore. The
     * finally block clears skip_comp and releases the semaphore even when do_all_network throws;
     * release happens only if take_sem_lock_sf actually got it.
     */
    public boolean get_epoch_from_server() throws IOException {
        setContext(curCtx);
        int netGood = 0;
        tlvObj.setTlv(606);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        //sem-lock.acquire
        boolean locked = take_sem_lock_sf();
        try {
            log.skip_comp = true;
            do_all_network();
        } finally {
            log.skip_comp = false;
            //sem-lock.release
            if (locked)
                release_sem_lock_sf();
        }


        if( log.error_code == 0){
            // Stored as the text of the first "time.time" value.
            glbObj.server_epoch = log.GetValuesFromTbl("time.time").get(0).toString();
            netGood = 1;
        }

        return (netGood==1);
    }

    /**
     * Counts approved ("1") and unapproved ("0") entries in Status_lst; other values count in
     * neither. Example: ["1","0","1","2"] gives 2 and 1. Status_lst comes from
     * handleLogin_select_student_id_info.
     */
    public void set_app_and_unapproved_count(){
        glbObj.approved_inst_count =  Collections.frequency(glbObj.Status_lst, "1");
        glbObj.unapp_inst_count =  Collections.frequency(glbObj.Status_lst, "0");
    }

    /**
     * Counts subjects of the class with request 58, keeping the first count value.
     */
    public boolean get_class_subcount_from_classid() throws IOException {
        boolean netGood = false;
        tlvObj.setTlv(58);

        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
        do_all_network();

        if( log.error_code == 0){
            glbObj.class_sub_id_count= log.GetValuesFromTbl("tinstdcstbl.1_count(*)").get(0).toString();
            netGood = true;
        }

        return netGood;
    }

    /**
     * Passes through log's error code, so callers read the outcome of the last request made
     * through any method here.
     */
    public int getErrorCode(){
        return log.getErrorCode();
    }






/**
 * For each id in psubids, sends a subject-detail query straight through performFulloperation with
 * request type 600, bypassing do_all_network and thread_call. Stops and returns false at the first
 * non-zero error_code; an IOException is only logged, so error_code from before may decide.
 */
public boolean get_subject_details_from_ids()
{
boolean returncode=false;
// A local alias for the static log; both names point at the same object.
TrueGuideLibrary log = this.log;
System.out.println("In sub details..............");
    	for(int i=0 ; i< glbObj.psubids.size() ; i++)
    	{
    		glbObj.psubids_cur = glbObj.psubids.get(i).toString();
    		// Assigned but not sent; the request sent below is detailsStr.
    		glbObj.tlvStr = "psubtbl.1_count(*)#?&psubtbl.1_subid_?#='" +glbObj.psubids_cur	+"'";
    		try
    		{
    			System.out.println("------- db op for count failed====");
    			// Field list separated by "#?&", then the filter column marked with "_?" and its
    			// value as "#='id'".
    			String detailsStr = "psubtbl.1_subid#?&psubtbl.2_subname#?&psubtbl.3_deptid#?&psubtbl.4_classid#?&psubtbl.5_type#?&psubtbl.1_subid_?#='" +glbObj.psubids_cur  +"'";
    			log.performFulloperation(600,detailsStr.length(),detailsStr);
    			}
    		catch (IOException ex){Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);}
    		returncode=true;
    		if(log.error_code != 0)
    		{
    			returncode=false;
    			return returncode;
    		}
    		System.out.println("====+++++ recived subname value buff===" +log.rcv_buff);

    		returncode=true;
    	}
return returncode;
}

/**
 * Fetches subject ids for insttype_cur and classid with request type 600, then loads each
 * subject's details with get_subject_details_from_ids. IOException is logged and ends the method
 * with the result so far.
 */
public boolean get_prepopulate_subject_ids()
{ 
	
boolean returncode=false;
	try
	{
		// The second filter carries a '$' mark after "_?", the form used here for every condition
		// after the first.
		String subidStr = "psubtbl.1_subid" + "#?&"+ "psubtbl.1_type_?" + "#='" +glbObj.insttype_cur +"'"+ "&"+
										"psubtbl.2_classid_?$" + "#='" +glbObj.classid  +"'" ;
		
		if(!log.check_startup_credentials(glbObj.req_type))
			return false;
		
		log.performFulloperation(600,subidStr.length(),subidStr);
		if(log.error_code == 0)
		{
			glbObj.psubids = log.GetValuesFromTbl("psubtbl.1_subid");
		System.out.println("recieved subject ids:::" +glbObj.psubids);
			returncode=true;
		}
		if(returncode==true)
			returncode = get_subject_details_from_ids();
	}
	catch (IOException ex){Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);}
	return returncode;
}
/**
 * Runs get_prepopulate_subject_ids; its outcome is in log.error_code and glbObj.psubids.
 */
public String get_prepopulated_subjects() {
	get_prepopulate_subject_ids();
	return "Success";
}
/**
 * Wrapper over get_prepopulated_subjects that prints its return value.
 */
public String get_prepop() {
	String ret = get_prepopulated_subjects();
	System.out.println("return from prepop subjects" +ret);
	return "Success";
}

/**
 * Loads roll numbers and student ids with request 59 into two aligned lists.
 */
public boolean select_rolls_reg_student() throws IOException {
	boolean returncode;
	tlvObj.setTlv(59);
	if(!log.check_startup_credentials(glbObj.req_type))
			return false;
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.roll_list = log.GetValuesFromTbl("tstudenttbl.1_rollno");
		glbObj.studid_list = log.GetValuesFromTbl("tstudenttbl.2_studid");
	}
	else
	{
		returncode=false;
	}
    return returncode;
}
/**
 * Profile-picture upload: the destination comes from profObj.serverimagepath, a local copy
 * (compressed or copied) is stored as profObj.localimagePath/<userid>, then the path request and
 * sendImage(100, imagePath) are sent.
 */
public boolean set_path_profilepic() throws IOException {
			setContext(curCtx); //set app layer context to access system params from libs.
	        tlvObj.setTlv(557);
	        glbObj.tlvStr=profObj.serverimagepath; 
			System.out.println("Copying image to++++++++" +profObj.serverimagepath.toString() +"/" +log.userid);
			if(glbObj.compress_image == true)
				compressImage(glbObj.imagePath, profObj.localimagePath.toString() +"/" +log.userid);
			else
				log.copyFile(glbObj.imagePath, (profObj.localimagePath).toString() +"/" +log.userid);
	        
			System.out.println("Path--->" +glbObj.tlvStr);
			log.skip_comp = true;
			do_all_network() ;
			log.skip_comp = false;
			log.sendImage(100,glbObj.imagePath);
			return true;
}
/**
 * Two-step download of question-paper images. The server folder joins exam name, class, subject
 * and active batch with '-', e.g. "Final-7-12-3".
 */
public boolean download_qp_docs() throws IOException {
	tlvObj.setTlv(558);
	String Filename =glbObj.ToteachFilename;
	Filename = Filename.replace("#", "--hash--");
	Filename = Filename.replace("^", "--cap--");


	glbObj.tlvStr = "/var/trueguide/"+glbObj.inst_id+"/EXQP/"+glbObj.upcmng_perf_Exmname_cur+"-"+glbObj.classid+"-"
	+glbObj.sub_id_cur+"-"+glbObj.active_batchid+ "/" +Filename;
	log.skip_comp = true;
	do_all_network();
	log.skip_comp = false;
	if(log.error_code != 0)
	{
		int TCP_DEBUG=this.log.error_code;
		int TCP_DEBUG1=this.log.error_code;
		return false;
	}
	List<String> image_names = this.log.GetImageFileNames(this.log.rcv_buff);
	
	for(int ii = 0;ii<image_names.size();ii++)
	{
		tlvObj.setTlv(558);
		
		String curFileName = image_names.get(ii).toString().trim();
		glbObj.tlvStr = "/var/trueguide/"+glbObj.inst_id+"/EXQP/"+glbObj.upcmng_perf_Exmname_cur+"-"+glbObj.classid+"-"
		+glbObj.sub_id_cur+"-"+glbObj.active_batchid+"/"+curFileName;
	
		// Refers to the same glbObj as this.glbObj; the qualified form changes nothing.
		File tmp = new File(trueguideacademiclib.this.glbObj.tlvStr);
		String tmpName = tmp.getName().trim();
		
		// skip files that are already downloaded
		if(this.log.checkIfFileExists(glbObj.localimagePath +"/"+tmpName))
			continue;
		
		log.skip_comp = true;
		do_all_network();
		log.skip_comp = false;
		new File(glbObj.localimagePath, tmpName);
		System.out.println("this.log.error_code" + tmpName);
		
		log.save_image(559,glbObj.localimagePath +"/"+tmpName);
	}

	return true;
}
/**
 * Returns timetable ids for glbObj.day, from fullweek_ids_map when present (error_code set to 0)
 * or from request 60, caching a successful reply under that day. Credentials are checked before
 * the cache lookup.
 */
public boolean get_all_todays_timetblids_from_server() throws IOException {

	boolean returncode=false;
	tlvObj.setTlv(60);
	if(!log.check_startup_credentials(glbObj.req_type))
			return false;
	// use the cached ids for this day if present
	glbObj.View_todaysTime_timetblId_lst_opt = glbObj.fullweek_ids_map.get(glbObj.day);
	if(glbObj.View_todaysTime_timetblId_lst_opt != null)
	{
		log.error_code = 0;
		return true;
	}
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.View_todaysTime_timetblId_lst_opt = log.GetValuesFromTbl("ttimetbl.1_timetblid");
		System.out.println("this.glbObj.View_todaysTime_timetblId_lst_opt==" +glbObj.View_todaysTime_timetblId_lst_opt);
		this.glbObj.fullweek_ids_map.put(glbObj.day, glbObj.View_todaysTime_timetblId_lst_opt);
		
	}
	else
	{
		returncode=false;
	}
  return returncode;
}
/**
 * Same cached day lookup as get_all_todays_timetblids_from_server, storing into
 * View_tomTime_timetblId_lst_opt; the caller sets glbObj.day to tomorrow's day name.
 */
public boolean get_all_tomm_timetblids_from_server() throws IOException {


	boolean returncode=false;
	tlvObj.setTlv(60);
	if(!log.check_startup_credentials(glbObj.req_type))
			return false;
	glbObj.View_tomTime_timetblId_lst_opt = glbObj.fullweek_ids_map.get(glbObj.day);
	
	if(glbObj.View_tomTime_timetblId_lst_opt != null)
	{
		log.error_code = 0;
		return true;
	}
	
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.View_tomTime_timetblId_lst_opt = log.GetValuesFromTbl("ttimetbl.1_timetblid");
		System.out.println("this.glbObj.View_tomTime_timetblId_lst_opt====" +glbObj.View_tomTime_timetblId_lst_opt);
		
		this.glbObj.fullweek_ids_map.put(glbObj.day, this.glbObj.View_tomTime_timetblId_lst_opt);
	}
	else
	{
		returncode=false;
	}
  return returncode;
}
/**
 * Same cached day lookup, storing into View_fullTime_timetblId_lst_opt.
 */
public boolean get_all_fullweek_timetblids_from_server() throws IOException {

	boolean returncode=false;
	tlvObj.setTlv(60);
	if(!log.check_startup_credentials(glbObj.req_type))
			return false;
	glbObj.View_fullTime_timetblId_lst_opt = glbObj.fullweek_ids_map.get(glbObj.day);
	
	if(glbObj.View_fullTime_timetblId_lst_opt != null)
	{
		log.error_code = 0;
		return true;
	}
	
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.View_fullTime_timetblId_lst_opt = log.GetValuesFromTbl("ttimetbl.1_timetblid");
		this.glbObj.fullweek_ids_map.put(glbObj.day,glbObj.View_fullTime_timetblId_lst_opt);
	}
	else
	{
		returncode=false;
	}
  return returncode;
}

/**
 * Fills fullweek_ids_map for all seven days. For each day it sets glbObj.day and sysDate (from
 * Days_to_Date), skips days already cached, and otherwise sends request 60. A code-2 reply is
 * reset to 0 and not cached, so that day is asked again on the next call.
 */
public boolean get_all_fullweek_timetblids_from_server_all_teachers() throws IOException {

	boolean returncode=false;
	
	List <String> days  = new ArrayList<String>();
	days.add("Mon");
	days.add("Tue");
	days.add("Wed");
	days.add("Thu");
	days.add("Fri");
	days.add("Sat");
	days.add("Sun");
	// The return value reflects the last day fetched in this call; days skipped from the cache or
	// with code 2 do not change it.
	for(int day = 0 ; day < days.size() ; day++)
	{
		glbObj.day = days.get(day).toString();
		glbObj.sysDate =glbObj.Days_to_Date.get(glbObj.day);
		if(!log.check_startup_credentials(glbObj.req_type))
			return false;
		
		glbObj.View_fullTime_timetblId_lst_opt = glbObj.fullweek_ids_map.get(glbObj.day);
		if(glbObj.View_fullTime_timetblId_lst_opt != null)
		{
			log.error_code = 0;
			continue;
		}
		
		
			tlvObj.setTlv(60);
		do_all_network();
		if(log.error_code == 2)
		{
			log.error_code = 0;
			continue;
		}
	
		if(log.error_code == 0)
		{
			returncode=true;
		
			glbObj.View_fullTime_timetblId_lst_opt = log.GetValuesFromTbl("ttimetbl.1_timetblid");
		
			this.glbObj.fullweek_ids_map.put(glbObj.day,glbObj.View_fullTime_timetblId_lst_opt);
		}
		else
		{
			returncode=false;
		}

	}	
  return returncode;
}

/**
 * Counts to-teach pictures with request 601 for the folder keyed by teacher, timetable id and
 * date; rcv_buff is split on '#', so "3#2" becomes ["3","2"].
 */
public boolean get_toteach_pics_count() throws IOException {
	boolean returncode;
	tlvObj.setTlv(601);
	glbObj.tlvStr=
	"/var/tmp/"+glbObj.inst_id+"/"+glbObj.classid+"/"+glbObj.sec_id + "/"+glbObj.sub_id_cur+"/toteach/"+glbObj.View_todayTT_teacherID_cur+"/"+glbObj.ttid_cur+ "/"+glbObj.date+"";
	//here glbObj.date is used insted of sysDate.
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	log.skip_comp = true;
	do_all_network();
	log.skip_comp = false;
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.toteach_count_lst = log.rcv_buff.split("#");
		System.out.println("assignment count list" +glbObj.toteach_count_lst);
	}
	else
	{
		returncode=false;
	}
    return returncode;
}
/**
 * Same count request for the classtask folder, split into classtask_count_lst.
 */
public boolean get_classtask_pics_count() throws IOException {
	boolean returncode;
	tlvObj.setTlv(601);
	glbObj.tlvStr=
	"/var/tmp/"+glbObj.inst_id+"/"+glbObj.classid+"/"+glbObj.sec_id + "/"+glbObj.sub_id_cur+"/classtask/"+glbObj.View_todayTT_teacherID_cur+"/"+glbObj.ttid_cur+ "/"+glbObj.date;
	//here glbObj.date is used insted of sysDate.
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	log.skip_comp = true;
	do_all_network();
	log.skip_comp = false;
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.classtask_count_lst = log.rcv_buff.split("#");
		System.out.println("class task count list" +glbObj.classtask_count_lst);
	}
	else
	{
		returncode=false;
	}
    return returncode;
}
/**
 * Same count request for the classnotes folder, split into classnotes_count_lst.
 */
public boolean get_classnotes_pics_count() throws IOException {
	boolean returncode;
	tlvObj.setTlv(601);
	glbObj.tlvStr=
	"/var/tmp/"+glbObj.inst_id+"/"+glbObj.classid+"/"+glbObj.sec_id + "/"+glbObj.sub_id_cur+"/classnotes/"+glbObj.View_todayTT_teacherID_cur+"/"+glbObj.ttid_cur+ "/"+glbObj.date;
	//here glbObj.date is used insted of sysDate.
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	log.skip_comp = true;
	do_all_network();
	log.skip_comp = false;
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.classnotes_count_lst = log.rcv_buff.split("#");
		System.out.println("classnotes count list" +glbObj.classnotes_count_lst);
	}
	else
	{
		returncode=false;
	}
    return returncode;
}
/**
 * Same count request for the classassign folder, split into classAssign_count_lst.
 */
public boolean get_classAssignment_pics_count() throws IOException {
	boolean returncode;
	tlvObj.setTlv(601);
	glbObj.tlvStr=
	"/var/tmp/"+glbObj.inst_id+"/"+glbObj.classid+"/"+glbObj.sec_id + "/"+glbObj.sub_id_cur+"/classassign/"+glbObj.View_todayTT_teacherID_cur+"/"+glbObj.ttid_cur+ "/"+glbObj.date;
	//here glbObj.date is used insted of sysDate.
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	log.skip_comp = true;
	do_all_network();
	log.skip_comp = false;
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.classAssign_count_lst = log.rcv_buff.split("#");
		System.out.println("assignment count list" +glbObj.classAssign_count_lst);
	}
	else
	{
		returncode=false;
	}
     return returncode;
}
/**
 * Batches request 18 for every id in classid_prof, joined with '~', and stores the names in
 * class_names_prof.
 */
public boolean get_classname_from_classid_studereg() throws IOException {
	boolean returncode;
	String accum_classes="";
	for(int i=0 ; i < glbObj.classid_prof.size(); i++)
	{
		// Overwrites glbObj.classid, so after this method it holds the last profile class id, not
		// the student's own class.
		glbObj.classid =  glbObj.classid_prof.get(i).toString();
		tlvObj.setTlv(18);
		if(i > 0)
			accum_classes  += "~" +this.glbObj.tlvStr;
		else
			accum_classes  += this.glbObj.tlvStr;
	}
	this.glbObj.tlvStr = "";
	this.glbObj.tlvStr = accum_classes;
	if(!log.check_startup_credentials(glbObj.req_type))
	return false;
	do_all_network();
		if(log.error_code == 0)
		{
			returncode=true;
			glbObj.class_names_prof = log.GetValuesFromTbl("pclasstbl.1_classname");

		}
		else
		{
			returncode=false;
		}
        return returncode;
}

/**
 * Counts to-teach text entries with request 63.
 */
public boolean get_to_teach_text_count_from_time_tblid() throws IOException {
	boolean returncode;
	tlvObj.setTlv(63);
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.toteach_text_count = log.GetValuesFromTbl("tstudymaterialtexttbl.1_count(*)").get(0).toString();
	}
	else
	{
		returncode=false;
	}
	return returncode;
}
/**
 * Counts class-task text entries with request 64.
 */
public boolean get_to_classtask_text_count_from_time_tblid() throws IOException {
	boolean returncode;
	tlvObj.setTlv(64);
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.class_task_text_count = log.GetValuesFromTbl("tstudymaterialtexttbl.1_count(*)").get(0).toString();
	}
	else
	{

		returncode=false;
	}
	return returncode;
}

/**
 * Counts class-notes text entries with request 65.
 */
public boolean get_to_classnotes_text_count_from_time_tblid() throws IOException {
	boolean returncode;
	tlvObj.setTlv(65);
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.notes_text_count = log.GetValuesFromTbl("tstudymaterialtexttbl.1_count(*)").get(0).toString();
	}
	else
	{
		returncode=false;
	}
    return returncode;
}

/**
 * Counts assignment text entries with request 66.
 */
public boolean get_to_assignment_text_count_from_time_tblid() throws IOException {
	boolean returncode;
	tlvObj.setTlv(66);
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.assignmet_text_count = log.GetValuesFromTbl("tstudymaterialtexttbl.1_count(*)").get(0).toString();
	}
	else
	{
		returncode=false;
	}
          return returncode;
}
/**
 * Counts syllabus bindings of the timetable with request 67.
 */
public boolean get_syllabus_bindings_for_timetblid() throws IOException {
	boolean returncode;
	tlvObj.setTlv(67);
	if(!log.check_startup_credentials(glbObj.req_type))
		return false;
	do_all_network();
	if(log.error_code == 0)
	{
		returncode=true;
		glbObj.Syllabus_count = log.GetValuesFromTbl("tsyllabusbindingtable.1_count(*)").get(0).toString();
	}
	else
	{

		returncode=false;
	}
              return returncode;
}
/**
 * Two-phase study-material text lookup: with ids_only true it loads smtextid_lst with request 68;
 * with ids_only false it fetches the info text of each id into text_info_lst, cleared first.
 */
public boolean get_added_study_material_text_for_timetbld() throws IOException {
	boolean returncode = false;
	if(glbObj.ids_only)
	{
		tlvObj.setTlv(68);
		do_all_network();
		if(log.error_code == 0)
		{
			returncode=true;
			glbObj.smtextid_lst = log.GetValuesFromTbl("tstudymaterialtexttbl.1_smtextid");
		}
		else
		{
			returncode=false;
		}
	}
	 if(!glbObj.ids_only)
	 {
		this.glbObj.text_info_lst.clear();
		returncode=false;
		// The return value reflects the last id; failures add no text, which can shift later texts
		// against smtextid_lst.
		for(int i=0  ; i <  glbObj.smtextid_lst.size(); i++)
		{
			glbObj.smtextid_cur = glbObj.smtextid_lst.get(i).toString();
			tlvObj.setTlv(68);
			
			if(!log.check_startup_credentials(glbObj.req_type))
				return false;
			do_all_network();
			if(log.error_code != 0)
			{
				returncode=false;
			}
			else
			{
				glbObj.text_info_lst.add(log.GetValuesFromTbl("tstudymaterialtexttbl.1_info").get(0).toString());
				returncode=true;
			}
		}//for loop ends
	 }//if(!glbObj.ids_only) ends
	return returncode;
}
	/**
	 * Loads syllabus-binding ids with request 69 into sylauto_lst for get_all_binded_subindexes.
	 */
	public boolean get_all_binded_indexes() throws IOException {
		boolean returncode;
		tlvObj.setTlv(69);
		if(!log.check_startup_credentials(glbObj.req_type))
			return false;
		do_all_network();
		if(log.error_code == 0)
		{
			returncode=true;
			glbObj.sylauto_lst = log.GetValuesFromTbl("tsyllabusbindingtable.1_sylauto");
		}
		else
		{
			returncode=false;
		}
		return returncode;
	}

	/**
	 * For each id in sylauto_lst, sends a nine-field query filtered on that id (request 70) and
	 * appends the index and sub-index to two lists cleared first, so entry i of both comes from
	 * the same binding.
	 */
	public boolean get_all_binded_subindexes() throws IOException {
		boolean returncode = false;
		this.glbObj.syll_indx_lst.clear();
		this.glbObj.syll_subindx_lst.clear();
		for(int i=0 ; i < this.glbObj.sylauto_lst.size() ; i++)
		{
			glbObj.syl_indx_cur = glbObj.sylauto_lst.get(i).toString();
			tlvObj.setTlv(70);
			
			glbObj.tlvStr="tsyllabusbindingtable.1_timetblid" + "#?&" +
			"tsyllabusbindingtable.2_indx"+ "#?&" +
			"tsyllabusbindingtable.3_subindex" + "#?&" +
			"tsyllabusbindingtable.4_instid" + "#?&" +
			"tsyllabusbindingtable.5_classid" + "#?&" +
			"tsyllabusbindingtable.6_secdesc" + "#?&" +
			"tsyllabusbindingtable.7_subid" + "#?&" +
			"tsyllabusbindingtable.8_sbdate" + "#?&" +
			"tsyllabusbindingtable.9_sylauto" + "#?&" +
			"tsyllabusbindingtable.1_sylauto_?#='" +glbObj.syl_indx_cur  +"'";
		
			do_all_network();
			if(log.error_code != 0)
			{
				returncode=false;
			}
			else
			{
				System.out.println("++++++++++++++++++++++++++++++++++++");
				this.glbObj.syll_indx_lst.add(log.GetValuesFromTbl("tsyllabusbindingtable.2_indx").get(0).toString());
				this.glbObj.syll_subindx_lst.add(log.GetValuesFromTbl("tsyllabusbindingtable.3_subindex").get(0).toString());
				returncode=true;
			}
		}//end of for
	return returncode;
	}
	
	/**
	 * Batches one topic query per index in syll_indx_lst, each filtered on index, institution
	 * type, class and subject, joined with '~', and stores the topics in index_text_lst.
	 */
	public boolean get_index_text_from_index() throws IOException 
	{
		boolean returncode = false;
		String accum_tID="";
		for(int i=0 ; i < this.glbObj.syll_indx_lst.size() ; i++)
		{
			glbObj.syl_indx_cur = glbObj.syll_indx_lst.get(i).toString();
			tlvObj.setTlv(71);
			glbObj.tlvStr="pindextable.1_topic" + "#?&"+"pindextable.1_indx_?" + "#='" 
			+glbObj.syl_indx_cur  +"'&"+ "pindextable.2_type_?" + "$#='" +glbObj.student_insttype_cur +"'&"+
			"pindextable.3_classid_?"+ "$#='"+ glbObj.classid + "'&" +
			"pindextable.4_subid_?" + "$#='" +glbObj.sub_id_cur +"'";
			
			if(i> 0)
				accum_tID = accum_tID +"~"+ this.glbObj.tlvStr;
			else
				accum_tID = accum_tID + this.glbObj.tlvStr;
		}
		//temp over ride to tlvstring to accum all thread data at one go.
		this.glbObj.tlvStr = "";
		this.glbObj.tlvStr = accum_tID;
		do_all_network();
		if(log.error_code == 0)
		{
			returncode=true;
			this.glbObj.index_text_lst = log.GetValuesFromTbl("pindextable.1_topic");
			System.out.println("index text List=======" +this.glbObj.index_text_lst);
		}
		else
		{
			returncode=false;
		}
		return returncode;
	}




    /**
     * For each pair from syll_indx_lst and syll_subindx_lst (filled together by
     * get_all_binded_subindexes), fetches the sub-topic text. A sub-index of "-1" adds "N" with no
     * request, keeping the list aligned with the pairs.
     */
    public boolean get_subindex_text_from_index() throws IOException {
        glbObj.subindex_text_lst.clear();
        for (int xx = 0; xx<glbObj.syll_subindx_lst.size(); xx++){
            glbObj.syl_subindx_cur = glbObj.syll_subindx_lst.get(xx).toString();
            // Reads the index list at the same position, so both lists must have equal length.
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
        
        return true;
    }
      /**
       * Returns teacher ids for syl_coverage_subid_cur from teacherid_by_instid_map when cached
       * (error_code set to 0); otherwise fetches them with request 73 and caches a successful
       * reply.
       */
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
    /**
     * For each id in task_usrid_lst, adds the user's name from request 74 to user_name_lst,
     * cleared first; an id of "-1" adds "All" without a request.
     */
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
    /**
     * Returns covered syllabus indexes from a cache keyed "<subject id>-<teacher id>", e.g.
     * "12-40"; otherwise fetches distinct indexes with request 75 and caches a successful reply.
     */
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
    /**
     * For each covered index, fetches topic, duration and sub-index flag with request 76 into
     * three lists cleared first; the return value reflects the last index.
     */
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
    /**
     * Counts classes taken for the index with request 77 into clases_taken_count.
     */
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
    /**
     * Returns covered sub-indexes for syl_coverage_indx from covered_syllabus_subindex_map when
     * cached; otherwise fetches distinct sub-indexes with request 78 and caches a successful
     * reply.
     */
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
    /**
     * Fetches the sub-topic text of each covered sub-index with request 79. A "-1" entry stops the
     * loop with error_code 2 and false, leaving the texts gathered so far in the list.
     */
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

    /**
     * Compares today's date with server_date_to_compare. Today is formatted as yyyy-MM-dd and
     * parsed back, which yields midnight of today in local time, so the server date must hold that
     * same midnight to match. A null server date gives false.
     */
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
    /**
     * Returns the index list for sub_id_cur from subwise_indexes_map when cached; otherwise
     * fetches indexes and sub-index flags with request 81 and caches both lists per subject after
     * success.
     */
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
    /**
     * Returns sub-indexes of main_index from subindex_map when cached; otherwise fetches them with
     * request 83 and caches a successful reply.
     */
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
    /**
     * Needs get_all_subindexes_from_server to have cached main_index first; with no entry it
     * returns false with error_code 0. Otherwise it fetches the sub-topic of each sub-index with
     * request 80 into sub_topic_lst, cleared first.
     */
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
    /**
     * Needs the index list cached per subject by get_all_subject_index_from_server; without it
     * returns false. Fetches each index's topic and sub-index flag with request 82 and stops at
     * the first error, leaving partial lists.
     */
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
    /**
     * Loads the attendance type once: a non-empty attend_type returns true without a request. The
     * value, "0" or "1", selects tables in the attendance methods.
     */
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
    /**
     * Loads the student's route ids with request 85 into routid_lst.
     */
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
    /**
     * For each route id, adds the first driver id from request 86 to driverid_lst, cleared first;
     * the first error returns false with the partial list.
     */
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
    /**
     * Refreshes sysDate and sysTime, then fetches tracking data per driver with request 87.
     * lat_lst, long_lst and date_lst are overwritten per driver, so they end with the last
     * driver's values; the first error returns false.
     */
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
    /**
     * One format call yields date and time together, split at '#', so both come from the same
     * instant. leave_day gets the English short day name, e.g. "Mon", matching the names used by
     * get_all_fullweek_timetblids_from_server_all_teachers.
     */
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
    /**
     * Batches request 88 for every route id, joined with '~', and keeps only the first from and to
     * values of the reply.
     */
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
    /**
     * Counts the student's admission-detail rows with request 89.
     */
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
    /**
     * Inserts student admission details with request 90, without a credential check.
     */
    public boolean insert_puc_student_details() throws IOException{
       tlvObj.setTlv(90);
       boolean statres = false;
       do_all_network();
       if (log.error_code == 0) {
            statres = true;
        }
        return statres;
    }
    /**
     * Updates admission details with request 91; true only on error_code 0.
     */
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
    /**
     * Two-phase fee lookup. With ids_only true it loads fee ids (sfidlst) with request 110; with
     * ids_only false it sends request 110 per id and appends nine columns to the fee lists, six of
     * which are cleared first.
     */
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
                    // All values come from one reply, so entry i across these lists describes fee
                    // id i while every request succeeds.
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
    /**
     * Clears caste_name_lst, then sends request 92 for each id in caste_nameid_lst (from
     * get_caste_nameid); the result is true when the list has at least one id.
     */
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
/**
 * Uploads an answer image for an online-exam question to QANSIMGS/<student>/<online
 * exam>/<question>/, storing the local copy under the encoded name and sending it inside the
 * AppLock/AppUnLock pair.
 */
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

    /**
     * For each fee id in sfidlst, fetches transaction ids with request 111 only when
     * sftransid_lst_map has no entry for it, caching successful replies. The return value reflects
     * only the requests made in this call.
     */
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


/*
 * Methods that fetch and store academic records: fee transactions, caste and
 * occupation details, reservation categories and student admission details.
 *
 * Members used here and declared elsewhere in the class:
 *   public static String path
 *   public static String path1
 *   public boolean do_all_network() throws IOException
 */

	

	public boolean get_transaction_summary() throws IOException
	{
		// For each fee id without a cached summary, walks its transaction ids (from
		// get_all_fees_transaction_ids_from_server, which must run first) and fetches each
		// transaction with request 112, keeping only ordinary payment rows and caching twelve
		// lists per fee id.
		boolean bOk = false;
		
		for(int iCtr = 0 ; iCtr<glbObj.sfidlst.size();iCtr++)
		{
			// Fresh lists for every fee id, so each map entry below keeps its own lists instead of
			// sharing one.
			glbObj.trans_date_lst = new ArrayList<>();
			glbObj.fees_paid_lst = new ArrayList<>();
			glbObj.mode_lst = new ArrayList<>();
			glbObj.scholarship_lst = new ArrayList<>();
			glbObj.checkno_lst = new ArrayList<>();
			glbObj.checkdate_lst = new ArrayList<>();
			glbObj.bankname_lst = new ArrayList<>();
			glbObj.ddno_lst = new ArrayList<>();
			glbObj.dddate_lst = new ArrayList<>();
			glbObj.scholtype_lst = new ArrayList<>();
			glbObj.scholid_lst = new ArrayList<>();
			glbObj.remark_lst = new ArrayList<>();
			
			glbObj.sfid_lst = glbObj.sfidlst.get(iCtr).toString();
			
			// Only fetch transactions for fee ids not cached yet
			if(glbObj.trans_date_lst_map.get(glbObj.sfid_lst) == null)
			{
				// Taken from the map filled by get_all_fees_transaction_ids_from_server; that call
				// must have cached this fee id.
				glbObj.sftransid_lst = glbObj.sftransid_lst_map.get(glbObj.sfid_lst);
				
				for(int iCtr1 = 0 ; iCtr1 < glbObj.sftransid_lst.size() ; iCtr1++)
				{
					glbObj.sftransid_cur = glbObj.sftransid_lst.get(iCtr1).toString();
					tlvObj.setTlv(112);
	
					if(!log.check_startup_credentials(glbObj.req_type))
					{
						return false;
					}
					do_all_network();
					System.out.println("In Library" + log.error_code);
					if(log.error_code != 0)
					{
						bOk = false;
					}
					else
					{
						// The mode text is read first to decide whether the row is kept.
						String leger_name=log.GetValuesFromTbl("tstudfeestranstbl.3_mode").get(0).toString(); 
						// Skip adjustment, refund and excess-amount entries
						if(!(leger_name.contains("Fine Add") || leger_name.contains("Interest Add") || leger_name.contains("Access Amount Add") || leger_name.contains("Excess Amount Refund(") || leger_name.contains("Excess Amount Disperse(") || leger_name.contains("Paid Fee Refund") || leger_name.contains("Access Amount Refund(") || leger_name.contains("Access Amount Disperse(") || leger_name.contains("Excess Amount Disperse-") || leger_name.contains("Access Amount Disperse-") || leger_name.contains("Excess Amount Disperse -") || leger_name.contains("Access Amount Disperse -") || leger_name.contains("BY EXCESS AMOUNT") || leger_name.contains("BALANCE PAY BY EXCESS AMOUNT")))
						{
							glbObj.trans_date_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.1_transdate").get(0).toString());
							glbObj.fees_paid_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.2_feespaid").get(0).toString());
							glbObj.mode_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.3_mode").get(0).toString());
							glbObj.scholarship_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.4_scholarship").get(0).toString());
							glbObj.checkno_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.5_checkno").get(0).toString());
							glbObj.checkdate_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.6_checkdate").get(0).toString());
							glbObj.bankname_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.7_bankname").get(0).toString());
							glbObj.ddno_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.8_ddno").get(0).toString()); 
							glbObj.dddate_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.9_dddate").get(0).toString()); 
							glbObj.scholtype_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.9a_scholtype").get(0).toString());
							glbObj.scholid_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.9b_schid").get(0).toString());
							glbObj.remark_lst.add(log.GetValuesFromTbl("tstudfeestranstbl.9g_remark").get(0).toString()); 
							bOk = true;
						}
					}
				}
				// Stored even when every transaction was filtered out, so the empty summary is
				// cached and not fetched again.
				glbObj.trans_date_lst_map.put(glbObj.sfid_lst,glbObj.trans_date_lst);
				glbObj.fees_paid_lst_map.put(glbObj.sfid_lst,glbObj.fees_paid_lst);
				glbObj.mode_lst_map.put(glbObj.sfid_lst,glbObj.mode_lst);
				glbObj.scholarship_lst_map.put(glbObj.sfid_lst,glbObj.scholarship_lst);
				glbObj.checkno_lst_map.put(glbObj.sfid_lst,glbObj.checkno_lst);
				glbObj.checkdate_lst_map.put(glbObj.sfid_lst,glbObj.checkdate_lst);
				glbObj.bankname_lst_map.put(glbObj.sfid_lst,glbObj.bankname_lst);
				glbObj.ddno_lst_map.put(glbObj.sfid_lst,glbObj.ddno_lst);
				glbObj.dddate_lst_map.put(glbObj.sfid_lst,glbObj.dddate_lst);
				glbObj.scholtype_lst_map.put(glbObj.sfid_lst,glbObj.scholtype_lst);
				glbObj.scholid_lst_map.put(glbObj.sfid_lst,glbObj.scholid_lst);
				glbObj.remark_lst_map.put(glbObj.sfid_lst,glbObj.remark_lst);
			}
		}
		return bOk;
	}

	/**
	 * Inserts a caste name with request 93; true only on error_code 0.
	 */
	public boolean insert_caste_name()throws IOException
	{
		boolean bOk = true;
		tlvObj.setTlv(93);
		bOk=log.check_startup_credentials(glbObj.req_type);
		if(!bOk)
		{
			return false;
		}
		do_all_network();
		bOk = log.error_code == 0 ? true : false;
		return bOk;	
	}
	
	/**
	 * Fetches the name of each sub-caste id with request 94 into sub_caste_name_lst, cleared
	 * first; the return value reflects the last id.
	 */
	public boolean get_sub_caste_name()throws IOException
	{
		boolean bOk = false;
		glbObj.sub_caste_name_lst.clear();
		for(int iCtr1 = 0 ; iCtr1 < glbObj.sub_caste_nameid_lst.size() ; iCtr1++)
		{
			glbObj.subcast_name_cur = glbObj.sub_caste_nameid_lst.get(iCtr1).toString();
			tlvObj.setTlv(94);
			
			bOk=log.check_startup_credentials(glbObj.req_type);
			if(!bOk)
			{
				return false;
			}
			do_all_network();
			System.out.println("In Library" + log.error_code);
			bOk = log.error_code == 0 ? true : false;
			if(bOk)
			{
				glbObj.sub_caste_name_lst.add(log.GetValuesFromTbl("psubcastetbl.1_subcaste").get(0).toString());
			}
		}
		return bOk;
	}
	
	/**
	 * Inserts a sub-caste name with request 95.
	 */
	public boolean insert_sub_caste_name()throws IOException
	{
		boolean bOk = true;
		tlvObj.setTlv(95);
		bOk=log.check_startup_credentials(glbObj.req_type);
		if(!bOk)
		{
			return false;
		}
		do_all_network();
		bOk = log.error_code == 0 ? true : false;
		return bOk;	
	}
	
	/**
	 * Fetches each father-occupation name by id into fther_occ_lst, cleared first; ids come from
	 * get_father_occptnid.
	 */
	public boolean get_father_occptn()throws IOException
	{
		boolean bOk = false;
		glbObj.fther_occ_lst.clear();
		for(int iCtr = 0 ; iCtr < glbObj.fther_occid_lst.size() ; iCtr++)
		{
			glbObj.fther_occid_cur = glbObj.fther_occid_lst.get(iCtr).toString();
			bOk=log.check_startup_credentials(glbObj.req_type);
			if(!bOk)
			{
				return false;
			}
			tlvObj.setTlv(96);
			do_all_network();
			System.out.println("In Library" + log.error_code);
			bOk = log.error_code == 0 ? true : false;
			if(bOk)
			{
				glbObj.fther_occ_lst.add(log.GetValuesFromTbl("pfatheroccptntbl.1_occupation").get(0).toString());
			}	
		}
		return bOk;
	}
	
	/**
	 * Inserts a father occupation with request 97.
	 */
	public boolean insert_father_occupation()throws IOException
	{
		boolean bOk = true;
		tlvObj.setTlv(97);
		bOk=log.check_startup_credentials(glbObj.req_type);
		if(!bOk)
		{
			return false;
		}
		do_all_network();
		bOk = log.error_code == 0 ? true : false;
		return bOk;	
	}
	
	/**
	 * Fetches each mother-occupation name with request 98 into mthr_occptn_lst, cleared first; ids
	 * come from get_mother_occptnid.
	 */
	public boolean get_mother_occptn()throws IOException
	{
		boolean bOk = false;
		glbObj.mthr_occptn_lst.clear();
		for(int iCtr1 = 0 ; iCtr1 < glbObj.mthr_occptnid_lst.size() ; iCtr1++)
		{
			glbObj.mother_occid_cur = glbObj.mthr_occptnid_lst.get(iCtr1).toString();
			tlvObj.setTlv(98);
			
			bOk=log.check_startup_credentials(glbObj.req_type);
			if(!bOk)
			{
				return false;
			}
			do_all_network();
			System.out.println("In Library" + log.error_code);
			bOk = log.error_code == 0 ? true : false;
			if(bOk)
			{
				glbObj.mthr_occptn_lst.add(log.GetValuesFromTbl("pmotheroccptntbl.1_occupation").get(0).toString());
			}
		}
		return bOk;
	}
	
	/**
	 * Inserts a mother occupation with request 99.
	 */
	public boolean insert_mthr_occupation()throws IOException
	{
		boolean bOk = true;
		tlvObj.setTlv(99);
		bOk=log.check_startup_credentials(glbObj.req_type);
		if(!bOk)
		{
			return false;
		}
		do_all_network();
		bOk = log.error_code == 0 ? true : false;
		return bOk;	
	}
	
	/**
	 * Fetches guardian-occupation names into grdian_occptn_lst for each id in grdian_occptnid_lst;
	 * setTlv(100) runs once before the loop.
	 */
	public boolean get_guardian_occptn()throws IOException
	{
		boolean bOk = false;
		tlvObj.setTlv(100);
		glbObj.grdian_occptn_lst.clear();
		
		for(int iCtr1 = 0 ; iCtr1 < glbObj.grdian_occptnid_lst.size() ; iCtr1++)
		{
			glbObj.grdian_occid_cur = glbObj.grdian_occptnid_lst.get(iCtr1).toString();
			bOk=log.check_startup_credentials(glbObj.req_type);
			if(!bOk)
			{
				return false;
			}
			do_all_network();
			System.out.println("In Library" + log.error_code);
			bOk = log.error_code == 0 ? true : false;
			if(bOk)
			{
				glbObj.grdian_occptn_lst.add(log.GetValuesFromTbl("pguardiantbl.1_occupation").get(0).toString());
				
			}
		}
		return bOk;
	}
	
	/**
	 * Inserts a guardian occupation with request 101.
	 */
	public boolean insert_guardian_occupation()throws IOException
	{
		boolean bOk = true;
		tlvObj.setTlv(101);
		bOk=log.check_startup_credentials(glbObj.req_type);
		if(!bOk)
		{
			return false;
		}
		do_all_network();
		bOk = log.error_code == 0 ? true : false;
		return bOk;	
	}
	
	/**
	 * Loads reservation category names with request 102 into rsvcat_name_lst.
	 */
	public boolean get_reserv_cat_names()throws IOException
	{		
		boolean bOk = true;
		tlvObj.setTlv(102);
		bOk=log.check_startup_credentials(glbObj.req_type);
		if(!bOk)
		{
			return false;
		}
			
		do_all_network();
		System.out.println("In Library"+log.error_code);
		bOk = log.error_code == 0 ? true : false;
		if(bOk)
		{
			glbObj.rsvcat_name_lst = log.GetValuesFromTbl("preservcattbl.1_rsvcat"); 
			
		}
		
		return bOk;
	}
	
	/**
	 * Loads one student's admission record with request 103 into many glbObj fields, each from the
	 * first value of its column.
	 */
	public boolean get_puc_student_admission_details() throws IOException
	{
		boolean bOk = true;
		tlvObj.setTlv(103);
			
		bOk=log.check_startup_credentials(glbObj.req_type);
		if(!bOk)
		{
			return false;
		}
		do_all_network();
		System.out.println("In Library"+log.error_code);
		bOk = log.error_code == 0 ? true : false;
		if(bOk)
		{
			glbObj.title = log.GetValuesFromTbl("tstudentinformationtbl.4_title").get(0).toString(); 
			glbObj.first_name = log.GetValuesFromTbl("tstudentinformationtbl.5_fname").get(0).toString();
			glbObj.middle_name = log.GetValuesFromTbl("tstudentinformationtbl.6_mname").get(0).toString();
			glbObj.last_name = log.GetValuesFromTbl("tstudentinformationtbl.7_lname").get(0).toString();
			glbObj.gender = log.GetValuesFromTbl("tstudentinformationtbl.8_gender").get(0).toString(); 
			
			glbObj.stud_contact_no = log.GetValuesFromTbl("tstudentinformationtbl.9_studcontactno").get(0).toString(); 
			glbObj.parent_contact_no = log.GetValuesFromTbl("tstudentinformationtbl.9a_parentcontactno").get(0).toString();
			glbObj.resident_contact_no = log.GetValuesFromTbl("tstudentinformationtbl.9b_rescontactno").get(0).toString(); 
			glbObj.date_of_birth = log.GetValuesFromTbl("tstudentinformationtbl.9c_dob").get(0).toString();
			glbObj.age = log.GetValuesFromTbl("tstudentinformationtbl.9d_age").get(0).toString(); 
			
			glbObj.birth_place = log.GetValuesFromTbl("tstudentinformationtbl.9e_birthplace").get(0).toString();
			List emailid_array = log.GetValuesFromTbl("tstudentinformationtbl.9f_emailid"); 
			
			// Only the email column may be missing; it becomes "NA" instead of failing on get(0).
			if(emailid_array == null)
			{
				glbObj.email_id = "NA";
			}
			else
			{
				glbObj.email_id = emailid_array.get(0).toString(); 
			}
		
			glbObj.blood_group = log.GetValuesFromTbl("tstudentinformationtbl.9g_bgroup").get(0).toString();
			glbObj.aadhar_no = log.GetValuesFromTbl("tstudentinformationtbl.9h_aadhar").get(0).toString();  
			glbObj.is_physical_handi = log.GetValuesFromTbl("tstudentinformationtbl.9i_isphyhandi").get(0).toString(); 

			glbObj.religion = log.GetValuesFromTbl("tstudentinformationtbl.9j_religion").get(0).toString();
			glbObj.mother_tongue = log.GetValuesFromTbl("tstudentinformationtbl.9k_mothertongue").get(0).toString();  
			glbObj.caste = log.GetValuesFromTbl("tstudentinformationtbl.9l_caste").get(0).toString();  
			glbObj.sub_caste = log.GetValuesFromTbl("tstudentinformationtbl.9m_subcaste").get(0).toString();  
			glbObj.reserved_category = log.GetValuesFromTbl("tstudentinformationtbl.9n_rescatg").get(0).toString();  
			glbObj.marital_status = log.GetValuesFromTbl("tstudentinformationtbl.9o_maritalstat").get(0).toString();
			
			glbObj.present_addr = log.GetValuesFromTbl("tstudentinformationtbl.9p_paddress").get(0).toString();
			glbObj.ptaluk = log.GetValuesFromTbl("tstudentinformationtbl.9q_ptalk").get(0).toString(); 
			glbObj.pdistrict = log.GetValuesFromTbl("tstudentinformationtbl.9r_pdist").get(0).toString(); 
			glbObj.pstate = log.GetValuesFromTbl("tstudentinformationtbl.9s_pstate").get(0).toString(); 
			glbObj.pnationality = log.GetValuesFromTbl("tstudentinformationtbl.9t_pnation").get(0).toString();
			
			glbObj.permanant_addr = log.GetValuesFromTbl("tstudentinformationtbl.9u_peraddress").get(0).toString();  
			glbObj.per_taluk = log.GetValuesFromTbl("tstudentinformationtbl.9v_pertalk").get(0).toString();  
			glbObj.per_district = log.GetValuesFromTbl("tstudentinformationtbl.9w_perdist").get(0).toString(); 
			glbObj.per_state = log.GetValuesFromTbl("tstudentinformationtbl.9x_perstat").get(0).toString(); 
			glbObj.per_nationality = log.GetValuesFromTbl("tstudentinformationtbl.9y_pernation").get(0).toString();
			
			glbObj.father_name = log.GetValuesFromTbl("tstudentinformationtbl.9z_fathername").get(0).toString();
			glbObj.father_occupation = log.GetValuesFromTbl("tstudentinformationtbl.9aa_fatherocc").get(0).toString();  
			glbObj.mother_name = log.GetValuesFromTbl("tstudentinformationtbl.9ab_mothername").get(0).toString(); 
			glbObj.mother_occupation = log.GetValuesFromTbl("tstudentinformationtbl.9ac_motherocc").get(0).toString();  
			glbObj.guardian_name = log.GetValuesFromTbl("tstudentinformationtbl.9ad_guardname").get(0).toString(); 
			glbObj.guardian_occ = log.GetValuesFromTbl("tstudentinformationtbl.9ae_guardocc").get(0).toString();
		
			glbObj.pu_docs_in_clg = log.GetValuesFromTbl("tstudentinformationtbl.9af_puorgdocs").get(0).toString(); 
			
			glbObj.pu_medical_cer = log.GetValuesFromTbl("tstudentinformationtbl.9ag_pumedcert").get(0).toString();  
			glbObj.sslc_marks = log.GetValuesFromTbl("tstudentinformationtbl.9ah_sslcmarks").get(0).toString();
			glbObj.sslc_percent = log.GetValuesFromTbl("tstudentinformationtbl.9ai_sslcperc").get(0).toString();  
			glbObj.sslc_year_passing = log.GetValuesFromTbl("tstudentinformationtbl.9aj_sslcyearpassing").get(0).toString();  
			glbObj.sslc_board = log.GetValuesFromTbl("tstudentinformationtbl.9ak_sslcboard").get(0).toString(); 
			
			glbObj.sslc_reg_no = log.GetValuesFromTbl("tstudentinformationtbl.9al_sslcreg").get(0).toString();
			glbObj.pu_one_marks = log.GetValuesFromTbl("tstudentinformationtbl.9am_puonemarks").get(0).toString(); 
			glbObj.pu_one_percent = log.GetValuesFromTbl("tstudentinformationtbl.9an_puoneperc").get(0).toString();  
			glbObj.pu_one_year_passing = log.GetValuesFromTbl("tstudentinformationtbl.9ao_puoneyearpassing").get(0).toString(); 
			glbObj.pu_one_board = log.GetValuesFromTbl("tstudentinformationtbl.9ap_puoneboard").get(0).toString(); 
			glbObj.pu_one_reg_no = log.GetValuesFromTbl("tstudentinformationtbl.9aq_puonereg").get(0).toString(); 
			
			glbObj.pu_two_marks = log.GetValuesFromTbl("tstudentinformationtbl.9ar_putwomarks").get(0).toString(); 
			glbObj.pu_two_percent = log.GetValuesFromTbl("tstudentinformationtbl.9as_putwoperc").get(0).toString(); 
			glbObj.pu_two_year_passing = log.GetValuesFromTbl("tstudentinformationtbl.9at_putwoyearpassing").get(0).toString();  
			glbObj.pu_two_board = log.GetValuesFromTbl("tstudentinformationtbl.9au_putwoboard").get(0).toString(); 
			glbObj.pu_two_reg_no = log.GetValuesFromTbl("tstudentinformationtbl.9av_putworeg").get(0).toString();  
			glbObj.pu_selected_course = log.GetValuesFromTbl("tstudentinformationtbl.9aw_pucoarse").get(0).toString();  
			
			glbObj.pu_two_phy_marks = log.GetValuesFromTbl("tstudentinformationtbl.9ba_puphymarks").get(0).toString();
			glbObj.pu_two_chem_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bb_puchemmarks").get(0).toString(); 
			glbObj.pu_two_bio_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bc_pubiomarks").get(0).toString(); 
			glbObj.pu_two_math_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bd_pumathmarks").get(0).toString(); 
			glbObj.pu_pcb_marks = log.GetValuesFromTbl("tstudentinformationtbl.9be_pupcbmarks").get(0).toString();
			
			glbObj.pu_pcb_perc = log.GetValuesFromTbl("tstudentinformationtbl.9bg_pupcbperc").get(0).toString();
			glbObj.pu_pcm_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bf_pupcmmarks").get(0).toString();  
			glbObj.pu_pcm_perc = log.GetValuesFromTbl("tstudentinformationtbl.9bh_pupcmperc").get(0).toString();  
			glbObj.fathers_annual_income = log.GetValuesFromTbl("tstudentinformationtbl.9bi_fatherannualincome").get(0).toString();  
			glbObj.mothers_annual_income = log.GetValuesFromTbl("tstudentinformationtbl.9bj_motherannualincome").get(0).toString();  
			
			glbObj.guardian_annual_income = log.GetValuesFromTbl("tstudentinformationtbl.9bk_guardianannualincome").get(0).toString();  
			glbObj.pu_one_max_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bl_puonemaxmarks").get(0).toString();
			glbObj.pu_two_max_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bm_putwomaxmarks").get(0).toString();
			glbObj.pcb_max_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bn_pcbmaxmarks").get(0).toString();
			glbObj.pcm_max_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bo_pcmmaxmarks").get(0).toString();
			
			glbObj.sslc_max_marks = log.GetValuesFromTbl("tstudentinformationtbl.9bp_sslcmaxmarks").get(0).toString();
			glbObj.sslc_cgpa = log.GetValuesFromTbl("tstudentinformationtbl.9br_sslccgpa").get(0).toString();
			glbObj.pu_one_cgpa = log.GetValuesFromTbl("tstudentinformationtbl.9bs_puonecgpa").get(0).toString();
			glbObj.pu_two_cgpa = log.GetValuesFromTbl("tstudentinformationtbl.9bt_putwocgpa").get(0).toString();
			glbObj.ppincode = log.GetValuesFromTbl("tstudentinformationtbl.9cu_ppincode").get(0).toString();
			glbObj.per_pincode = log.GetValuesFromTbl("tstudentinformationtbl.9cv_perpincode").get(0).toString();

		}
		return bOk;
	}
	
	/**
	 * Loads father-occupation ids with request 104 for get_father_occptn.
	 */
	public boolean get_father_occptnid()throws IOException
	{
		boolean bOk = true;
		tlvObj.setTlv(104);
	
		bOk=log.check_startup_credentials(glbObj.req_type);
		if(!bOk)
		{
			return false;
		}
		do_all_network();
		System.out.println("In Library" + log.error_code);
		bOk = log.error_code == 0 ? true : false;
		if(bOk)
		{
			glbObj.fther_occid_lst = log.GetValuesFromTbl("pfatheroccptntbl.1_foccptnid");
		}
		return bOk;
	}
	




    /**
     * Loads caste ids with request 106 for get_caste_name.
     */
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
        // Loads sub-caste ids with request 107 for get_sub_caste_name.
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
        // Loads mother-occupation ids with request 108 for get_mother_occptn.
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
        // Loads guardian-occupation ids with request 109 for get_guardian_occptn.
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
        // Loads distinct exam names with request 113 into distinct_examname_lst, used by
        // select_student_marks_card_all_exam.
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
        // For each exam name, fetches subject names, totals and obtained marks with request 114
        // and stores the three lists in maps keyed by exam name, cleared first. Code 2 is reset to
        // 0 and the exam is left out; lock_acquired here only tracks whether any exam was stored.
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
                // Other non-zero codes still reach the parsing branch, where a null subject list
                // keeps that exam out of the maps.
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
     
    /**
     * Loads attendance dates and statuses with request 115; attend_type "0" reads the regular
     * table and also replaces sub_id with its subject column, "1" reads the console table.
     */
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
           
            return log.error_code == 0;
    }

    /**
     * Loads the student's name with request 116, keeping the first value.
     */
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

    /**
     * For each of today's timetable ids, fetches the substitute teacher and subject with request
     * 117. Code 2 adds "0", "--", "--" so the three lists stay aligned per timetable id;
     * successful replies add "1" and the values.
     */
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

    /**
     * Loads the online exams with request 118 into seven lists from one reply, so entry i of each
     * describes the same exam.
     */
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

    /**
     * Walks qpaper_id with exam_id, exam_name and total_marks at the same index (all from
     * get_detaisl_from_tonlinexamtbl), sending request 119 per paper. qstnid_cur and q_sub_id_cur
     * are overwritten per paper, so they end with the last successful one.
     */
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

    /**
     * Returns a question from temp_submit, keyed by the integer qid_cur, when it is stored there,
     * rebuilding decription_lst and options_lst from it. Otherwise it fetches the question with
     * request 120, parses its numeric columns and stores a new OnlineObj with no answer given (-1)
     * and an empty option list.
     */
    public  boolean get_questions_from_tquestiontbl() throws IOException {
        
       //Following method to store questions and answers in temporary storage 
       tlvObj.setTlv(120);
       // Integer.parseInt throws NumberFormatException if qid_cur is not a whole number.
       OnlineObj queDetails = glbObj.temp_submit.get(Integer.parseInt(glbObj.qid_cur));
        System.out.println("queDetails==>"+queDetails+" this.glbObj.qid_cur="+Integer.parseInt(glbObj.qid_cur));
        if (queDetails != null )  {
            //Reading Question from Stale storage
            glbObj.decription_lst = new ArrayList<>();
            glbObj.decription_lst.add(queDetails.questions); 
            
            
            glbObj.options_lst = new ArrayList<>();
            // A one-item list with the option count, the same shape get_options_from_toptiontbl
            // reads with get(0).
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
                // Each parse throws NumberFormatException on a non-numeric column value.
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
                // Stored under the question id so the next call for this question skips the
                // request.
                glbObj.temp_submit.put(Integer.parseInt(glbObj.qid_cur), queDetails1);
                System.out.println("descriopn list====" + glbObj.decription_lst);
            }
            return true;
        }
    }

    /**
     * Fetches options 1 to n with request 121, n taken from options_lst (set by
     * get_questions_from_tquestiontbl), and appends each to the stored question's options and to
     * opt_lst, cleared first. With no stored question the loop does not run.
     */
    public boolean get_options_from_toptiontbl() throws IOException {
        
        //Following Function is for getting options from the Middle ware
        glbObj.opt_lst.clear();
        int opt_count=Integer.parseInt(glbObj.options_lst.get(0).toString());
        System.out.println("opt_count==="+opt_count);
        OnlineObj queDetails = glbObj.temp_submit.get(Integer.parseInt(glbObj.qid_cur)); 
        boolean status = false;
        for( int i=1;(queDetails!=null) && i<=opt_count;i++ ) {
            // opt_num_cur is set to the 1-based option number before setTlv so the request names
            // that option.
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
        // Removed and put back under the same key, which leaves the same object stored.
        glbObj.temp_submit.remove(Integer.parseInt(glbObj.qid_cur));      //Removing from the Stale Que Stuff
        glbObj.temp_submit.put(Integer.parseInt(glbObj.qid_cur),queDetails); //Storing it again with same Key
        return status;
    }

    /**
     * Builds the result page of an online exam. For each stored question it adds a table row, sets
     * the question's marks, concept, index, sub-index and subject in glbObj and inserts them with
     * insert_into_taddmarksdetailstbl; then it sums obtained and allotted marks, adds the rank
     * text and percentage row, and saves the totals with insert_q_makrs_details.
     */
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
    
    
    // Running sums over the questions; allotted marks accumulate in totalmarks_cur.
    glbObj.marksobt=glbObj.marksobt+que_details.marksObtained;
     System.out.println("this.glbObj.marksobt=>"+glbObj.marksobt);        
     System.out.println("this.value.marksObtained=>"+que_details.marksObtained);   
                                    
    glbObj.totalmarks_cur=glbObj.totalmarks_cur+que_details.allotedmakrs;
     System.out.println("this.glbObj.totalmarks_cur=>"+glbObj.totalmarks_cur);        
     System.out.println("this.value.allotedmakrs=>"+que_details.allotedmakrs);  
    
html+="</TR>";

// marksobt is overwritten with this question's marks because the insert request reads it, so the
// total is rebuilt after the loop.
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
        // Recomputed from all stored questions. Example: marks 2 and 3 out of 4 and 4 give
        // marksobt 5, totalmarks_cur 8 and perc 100*5/8, that is 62 in integer arithmetic.
        glbObj.marksobt=0;
        for (Object q : glbObj.temp_submit.values())
            glbObj.marksobt=glbObj.marksobt+((OnlineObj)q).marksObtained;
        String RankTable="";
        // Fetched before perc is computed; the rank count comes from request 124.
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

    /**
     * Inserts one question's marks detail with request 122 using the glbObj fields finish_exam
     * sets.
     */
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

    /**
     * Inserts the exam totals with request 123 inside AppLock. AppUnLock runs on every exit: after
     * an IOException, which is rethrown, after a failed reply and after success.
     */
    public boolean insert_q_makrs_details() throws IOException {
        tlvObj.setTlv(123);
        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        log.AppLock();
        try {
            do_all_network();
        } catch (IOException ex) {
            log.AppUnLock();
            throw ex;
        }
       
        if (log.error_code != 0) {
            log.AppUnLock();
            return false;
        }
        log.AppUnLock();
        return true;
         
    }
    
    /**
     * Turns the count from get_count_from_tstudmarkstbl into a rank of count+1, e.g. 4 counted
     * rows give rank 5. If that request fails, stud_count keeps its previous value.
     */
    private String get_rank_html() 
    {
        String LONG="<h1> Your Cuurent Rank Across institution is ";
        
       try {
           get_count_from_tstudmarkstbl();
       } catch (IOException ex) {
           Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
       }
       // parseInt throws if stud_count is null or not a number.
       int count=Integer.parseInt(glbObj.stud_count);

       LONG=LONG+(count+1)+" </h1>";
       LONG=LONG+"<p>Please Note: This Rank is current rank , will change when all students finish online exams </p>";

       return LONG;
       
    }

    /**
     * Loads the count used for the rank with request 124 into stud_count.
     */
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

    /**
     * Loads one subject name with request 125 into subject_name.
     */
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

    /**
     * Updates the online exam's status with request 126; true only on error_code 0.
     */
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
    
    /**
     * Loads the exam start and end times with request 127, keeping the first value of each.
     */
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
    




	/**
	 * For each batch id from handleLogin_select_student_id_info, fetches the batch year with
	 * request 128; active_batch_name is replaced per batch, so it ends with the last successful
	 * one.
	 */
	public boolean get_active_batchid() throws IOException
	{
		boolean ret_val=false;
		for(int i=0;i<glbObj.batchid_lst.size();i++)
		{
			glbObj.batchid_cur = glbObj.batchid_lst.get(i).toString();
			tlvObj.setTlv(128);
			ret_val = log.check_startup_credentials(glbObj.req_type);
			if(!ret_val)    return false;
			boolean flg = do_all_network();
			if(log.error_code!=0)       ret_val = false;
			else
			{
				glbObj.active_batch_name  = log.GetValuesFromTbl("tbatchtbl.1_year");
				System.out.println("this.glbObj.active_batch_name================="+glbObj.active_batch_name);
				ret_val = true;
			}
		}
		return ret_val;
	}

	/**
	 * Loads completed exam names and ids with request 129 into two lists from one reply.
	 */
	public boolean select_all_student_completed_exams() throws IOException
	{
		tlvObj.setTlv(129);
		boolean ret_val = log.check_startup_credentials(glbObj.req_type);
		if(!ret_val)    return false;
		do_all_network();
		if(log.error_code!=0)       ret_val = false;
		else
		{
			glbObj.distinct_examname_lst = log.GetValuesFromTbl("tqpexamtbl.1_distinct examname");
			glbObj.examid_lst = log.GetValuesFromTbl("tqpexamtbl.2_examid");
			ret_val = true;
		}
		return ret_val;
	}

	/**
	 * Loads the student's marks per question with request 130 and adds obtained and maximum marks
	 * per concept id into concpt_obt_map and concpt_max_map. Example: concept "7" with rows 3/5
	 * and 4/5 gives obtained 7 and maximum 10.
	 */
	public boolean get_student_concept_analyses() throws IOException
	{
		tlvObj.setTlv(130);
		boolean ret_val = log.check_startup_credentials(glbObj.req_type);
		if(!ret_val)    return false;
		boolean flg = do_all_network();
		System.out.println("In Library"+log.error_code);
		if(log.error_code!=0)       ret_val = false;
		else
		{
			glbObj.student_obtmarks_lst = log.GetValuesFromTbl("taddmarksdetailstbl.9_obtmarks");
			glbObj.student_tot_lst = log.GetValuesFromTbl("taddmarksdetailstbl.9a_totmarks");
			glbObj.student_concptid_lst = log.GetValuesFromTbl("taddmarksdetailstbl.9b_conceptid");

			for(int k=0;k<glbObj.student_concptid_lst.size();k++)
			{
				String number = glbObj.student_concptid_lst.get(k).toString();
				glbObj.student_concptid_lst_full.add(number);
			}
			System.out.println("student_obtmarks_lst=="+glbObj.student_obtmarks_lst);
			System.out.println("student_tot_lst=="+glbObj.student_tot_lst);
			System.out.println("student_concptid_lst=="+glbObj.student_concptid_lst);

			for(int i=0;i<glbObj.student_concptid_lst.size();i++)
			{
				String concept_id = glbObj.student_concptid_lst.get(i).toString();
				// Reads the three lists at the same index, relying on them coming from one reply.
				String obt_mark = glbObj.student_obtmarks_lst.get(i).toString();
				String tot_mark = glbObj.student_tot_lst.get(i).toString();
				Integer get_sum = glbObj.concpt_obt_map.get(concept_id);
				if(get_sum==null)
				{
					glbObj.concpt_obt_map.put(concept_id,Integer.parseInt(obt_mark));
				}
				else
				{
					int calcu_sum = get_sum + Integer.parseInt(obt_mark);
					glbObj.concpt_obt_map.put(concept_id, calcu_sum);
				}
				Integer get_sum1 = glbObj.concpt_max_map.get(concept_id);
				if(get_sum1==null)
				{
					glbObj.concpt_max_map.put(concept_id,Integer.parseInt(tot_mark));
				}
				else
				{
					int calcu_sum1 = get_sum1 + Integer.parseInt(tot_mark);
					glbObj.concpt_max_map.put(concept_id, calcu_sum1);
				}
			}
			ret_val = true;
		}
		return ret_val;
	}

	/**
	 * For each concept id, fetches description, index and sub-index with request 131; index and
	 * sub-index lists are cleared first and stay aligned with each other.
	 */
	public boolean select_description_from_tconcepttbl() throws IOException
	{
		boolean ret_val = false;
		glbObj.student_index_lst.clear();
		glbObj.student_sindex_lst.clear();
		for(int i=0;i<glbObj.student_concptid_lst.size();i++)
		{
			glbObj.student_concptid_cur = glbObj.student_concptid_lst.get(i).toString();
			tlvObj.setTlv(131);
			ret_val = log.check_startup_credentials(glbObj.req_type);
			if(!ret_val)    return false;
			boolean flg = do_all_network();
			if(log.error_code!=0)       ret_val = false;
			else
			{
				List lst1 = log.GetValuesFromTbl("tconcepttbl.3_description");
				glbObj.student_description_lst.add(lst1.get(0).toString());
				List lst2 = log.GetValuesFromTbl("tconcepttbl.4_indx");
				glbObj.student_index_lst.add(lst2.get(0).toString());
				List lst3 = log.GetValuesFromTbl("tconcepttbl.5_sindex");
				glbObj.student_sindex_lst.add(lst3.get(0).toString());
				ret_val = true;
			}
		}
		return ret_val;
	}

	/**
	 * For each index from select_description_from_tconcepttbl, fetches its topic name with request
	 * 132 into topic_name_lst, cleared first.
	 */
	public boolean select_index_from_pindextbl() throws IOException
	{
		boolean ret_val = false;
		glbObj.topic_name_lst.clear();
		for(int i=0;i<glbObj.student_index_lst.size();i++)
		{
			glbObj.student_index_cur = glbObj.student_index_lst.get(i).toString();
			tlvObj.setTlv(132);
			ret_val = log.check_startup_credentials(glbObj.req_type);
			if(!ret_val)    return false;
			boolean flg = do_all_network();
			if(log.error_code!=0)       ret_val = false;
			else
			{
				List lst1 = log.GetValuesFromTbl("pindextable.2_topic");
				glbObj.topic_name_lst.add(lst1.get(0).toString());
				ret_val = true;
			}
		}
		System.out.println("topic_name_lst===="+glbObj.topic_name_lst);
		return ret_val;
	}

	/**
	 * For each sub-index, fetches its sub-topic name with request 133 into subtopic_name_lst,
	 * cleared first.
	 */
	public boolean select_subndex_from_psubindextbl() throws IOException
	{
		boolean ret_val = false;
		glbObj.subtopic_name_lst.clear();
		for(int i=0;i<glbObj.student_sindex_lst.size();i++)
		{
			glbObj.student_sindex_cur = glbObj.student_sindex_lst.get(i).toString();
			tlvObj.setTlv(133);
			ret_val = log.check_startup_credentials(glbObj.req_type);
			if(!ret_val)    return false;
			boolean flg = do_all_network();
			if(log.error_code!=0)       ret_val = false;
			else
			{
				List lst1 = log.GetValuesFromTbl("psubindextable.5_subtopic");
				glbObj.subtopic_name_lst.add(lst1.get(0).toString());
				ret_val = true;
			}
		}
		System.out.println("subtopic_name_lst===="+glbObj.subtopic_name_lst);
		return ret_val;
	}

	/**
	 * Loads the admission-fee profiles the student is bound to with request 134 into id and name
	 * lists.
	 */
	public boolean check_whether_student_binded_to_admission_fees_profile() throws IOException
	{
		tlvObj.setTlv(134);
		boolean ret_val = log.check_startup_credentials(glbObj.req_type);
		if(!ret_val)    return false;
		do_all_network();
		System.out.println("In Library"+log.error_code);
		if(log.error_code!=0)       ret_val = false;
		else
		{
			glbObj.adm_fees_profid_lst = log.GetValuesFromTbl("tstudfeesprofiletbl.4_profid");
			glbObj.adm_fees_profile_lst = log.GetValuesFromTbl("tstudfeesprofiletbl.6_profile");
			ret_val = true;
		}
		return ret_val;
	}

	/**
	 * For each other-fee profile, counts the student's fee rows with request 135 and sorts the
	 * profile into present or absent lists. A count of 0 is absent, 1 or more is present; more
	 * than 1 for the Admission_Fees or Scholarship feature sets error_code 3 while ret_val stays
	 * true.
	 */
	public boolean get_student_other_fees_profile_transaction_count_details() throws IOException
	{
		boolean ret_val = false;
		glbObj.profid_lst_details_abscent.clear();
		glbObj.profid_lst_details_present.clear();
		glbObj.profid_name_lst_details_abscent.clear();
		glbObj.profid_name_lst_details_present.clear();
		for(int i=0;i<glbObj.other_fees_profid_lst.size();i++)
		{
			String count = "";
			glbObj.profid_cur = glbObj.other_fees_profid_lst.get(i).toString();
			glbObj.profname_cur = glbObj.other_fees_profile_lst.get(i).toString();
			tlvObj.setTlv(135);
			ret_val = log.check_startup_credentials(glbObj.req_type);
			if(!ret_val)    return false;
			boolean flg = do_all_network();
			System.out.println("In Library"+log.error_code);
			if(log.error_code!=0)       ret_val = false;
			else
			{
				// Admission profiles are counted in the fee table, others in the other-fees table.
				if(glbObj.profile_type.equals(glbObj.admission_fees_profile))
				{
					System.out.println("In admission fees profile count");
					List lst = log.GetValuesFromTbl("tstudfeestbl.1_count(*)");
					count = lst.get(0).toString();
				}
				else
				{
					List lst = log.GetValuesFromTbl("tstudotherfeestbl.1_count(*)");
					count = lst.get(0).toString();
				}
				int cnt = Integer.parseInt(count);
				if(cnt==0)
				{
					//Means Abscent for student;
					glbObj.profid_lst_details_abscent.add(glbObj.profid_cur);
					glbObj.profid_name_lst_details_abscent.add(glbObj.profname_cur);
				}
				if(cnt>=1)
				{
					if(cnt>1)
					{
						if(glbObj.from_feature.equals("Admission_Fees")||
								glbObj.from_feature.equals("Scholarship"))
						{
							log.error_code = 3;//Special error code - which represents multiple count data, which is not expected here
						}
					}
					glbObj.profid_lst_details_present.add(glbObj.profid_cur);
					glbObj.profid_name_lst_details_present.add(glbObj.profname_cur);

					// For these features a present profile is listed as absent too. Example: count
					// 1 for "Hostel" puts the profile in both lists.
					if(glbObj.from_feature.equals("Transport")||
							glbObj.from_feature.equals("Hostel")||
							glbObj.from_feature.equals("Misc"))
					{
						//Also list the current profile as Abscent so that it stays available for selection
						glbObj.profid_lst_details_abscent.add(glbObj.profid_cur);
						glbObj.profid_name_lst_details_abscent.add(glbObj.profname_cur);
					}
				}
				ret_val = true;
			}
		}
		return ret_val;
	}

	/**
	 * For each present profile, fetches seven fee columns with request 136. A missing column
	 * becomes "NA", so the seven lists stay aligned per profile, and such a profile does not count
	 * toward success; the result is true when at least one profile had every column.
	 */
	public boolean get_student_fees_details() throws IOException
	{
		boolean ret_val = false;
		glbObj.fees_transid_lst.clear();
		glbObj.transition_date_lst.clear();
		glbObj.collegefees_lst.clear();
		glbObj.feespaid_lst.clear();
		glbObj.balance_lst1.clear();
		glbObj.fees_status_lst.clear();
		glbObj.concession_amount_cur_lst .clear();
		System.out.println("profid_lst_details_present="+glbObj.profid_lst_details_present);
		for(int i=0;i<glbObj.profid_lst_details_present.size();i++)
		{
			boolean isExist = true;
			glbObj.profid_det_present_cur = glbObj.profid_lst_details_present.get(i).toString();
			tlvObj.setTlv(136);
			if(!log.check_startup_credentials(glbObj.req_type))    return false;
			System.out.println("this.glbObj.tlvStr="+this.glbObj.tlvStr);
			boolean flg = do_all_network();
			System.out.println("In Library"+log.error_code);
			if(log.error_code!=0)       ret_val = false;
			else
			{
				List lst = log.GetValuesFromTbl("tstudfeestbl.1_sfid");
				if(lst==null) isExist= false;
				String sfid = lst==null ? "NA" : lst.get(0).toString();
				glbObj.fees_transid_lst.add(sfid);
				lst = log.GetValuesFromTbl("tstudfeestbl.2_lasttransdate");
				if(lst==null) isExist= false;
				String last_tran_date = lst==null ? "NA" : lst.get(0).toString();
				glbObj.transition_date_lst.add(last_tran_date);
				lst = log.GetValuesFromTbl("tstudfeestbl.3_totclgfees");
				if(lst==null) isExist = false;
				String totclgfees = lst==null ? "NA" : lst.get(0).toString();
				glbObj.collegefees_lst.add(totclgfees);
				lst = log.GetValuesFromTbl("tstudfeestbl.4_feespaid");
				if(lst==null) isExist = false;
				String feespaid = lst==null ? "NA" : lst.get(0).toString();
				glbObj.feespaid_lst.add(feespaid);
				lst = log.GetValuesFromTbl("tstudfeestbl.5_balance");
				if(lst==null) isExist = false;
				String balance = lst==null ? "NA" : lst.get(0).toString();
				glbObj.balance_lst1.add(balance);
				lst = log.GetValuesFromTbl("tstudfeestbl.6_status");
				System.out.println(">>>> lst="+lst);
				System.out.println("####  0="+(lst==null ? null : lst.get(0)));
				if(lst==null) isExist= false;
				String status = lst==null ? "NA" : lst.get(0).toString();
				glbObj.fees_status_lst.add(status);
				lst = log.GetValuesFromTbl("tstudfeestbl.9d_concession");
				if(lst==null) isExist= false;
				String concession = lst==null ? "NA" : lst.get(0).toString();
				glbObj.concession_amount_cur_lst.add(concession);

				if(isExist) ret_val = true;
			}
		}
		return ret_val;
	}

	/**
	 * Loads the subject ids of student studid_ctrlpnl with request 137 and caches them under that
	 * id.
	 */
	public boolean get_subids_from_tstudsubtbl() throws IOException
	{
		tlvObj.setTlv(137);
		boolean ret_val = log.check_startup_credentials(glbObj.req_type);
		if(!ret_val)    return false;
		do_all_network();
		if(log.error_code!=0)       ret_val = false;
		else
		{
			glbObj.sub_id_lst = log.GetValuesFromTbl("tstudsubtbl.1_subid");
			glbObj.uncocrn_subid_map.put(glbObj.studid_ctrlpnl,glbObj.sub_id_lst);
			ret_val = true;
		}
		return ret_val;
	}

	/**
	 * Loads grievance category ids and names with request 138 into two aligned lists.
	 */
	public boolean get_grieavance_catgory_list() throws IOException
	{
		tlvObj.setTlv(138);
		boolean ret_val = log.check_startup_credentials(glbObj.req_type);
		if(!ret_val)    return false;
		do_all_network();
		System.out.println("In Library"+log.error_code);

		if(log.error_code!=0)       ret_val = false;
		else
		{
			glbObj.g_catgoryid_lst = log.GetValuesFromTbl("tgrieavancecategorytble.1_gcategoryid");
			glbObj.g_catgory_name_lst = log.GetValuesFromTbl("tgrieavancecategorytble.2_category");
			ret_val = true;
		}
		return ret_val;
	}

	/**
	 * Inserts a grievance complaint with request 139.
	 */
	public boolean insert_grieavance_complaint_details() throws IOException
	{
		tlvObj.setTlv(139);
		boolean ret_val = log.check_startup_credentials(glbObj.req_type);
		if(!ret_val)    return false;
		boolean flg = do_all_network();
		if(log.error_code!=0)       ret_val = false;
		else
		{
			ret_val = true;
		}
		return ret_val;
	}

	/**
	 * Updates credentials with request 140 without a credential check; true only on error_code 0.
	 */
	public boolean update_credentials() throws IOException
	{
		tlvObj.setTlv(140);
		boolean flg = do_all_network();
		if(log.error_code!=0)       return  false;
		else                        return true;
	}

	/**
	 * Loads the stored mobile number and password with request 141, keeping the first value of
	 * each.
	 */
	public boolean get_credentials() throws IOException
	{
		tlvObj.setTlv(141);
		boolean flg = do_all_network();
		System.out.println("In Library"+log.error_code);
		if(log.error_code!=0)       return  false;
		else
		{
			glbObj.mobile_no  = log.GetValuesFromTbl("tusertbl.1_mobno").get(0).toString();
			glbObj.pass_word  = log.GetValuesFromTbl("tusertbl.2_password").get(0).toString();
			return true;
		}
	}

	/**
	 * Two-phase syllabus-coverage lookup. With ids_only true it loads binding ids from a cache
	 * keyed by the period key plus subject id, or with request 142. With ids_only false it fetches
	 * six details per binding into six lists cleared first.
	 */
	public boolean get_all_binded_index() throws IOException
	{
		boolean ret_val = false;
		if(glbObj.ids_only)
		{
			String key;
			// For "today", "tomorrow" and "bydate" the chosen date is the key; other values use
			// the syllabus value itself, e.g. key "abc" with subject "12" is cached as "abc12".
			if(glbObj.syllabus.equals("today") || glbObj.syllabus.equals("tomorrow") ||
					glbObj.syllabus.equals("bydate"))
				key = glbObj.selected_date;
			else
				key = glbObj.syllabus;
			System.out.println("key=========="+key);
			glbObj.sylauto_lst = glbObj.syllabus_coverage_map.get(key+glbObj.syl_coverage_subid_cur);
			if(glbObj.sylauto_lst!=null)
			{
				//Ids for this key and subject are already cached in the map
				return true;
			}
			tlvObj.setTlv(142);
			do_all_network();
			if(log.error_code!=0)       ret_val = false;
			else
			{
				glbObj.sylauto_lst = log.GetValuesFromTbl("tsyllabusbindingtable.1_sylauto");
				glbObj.syllabus_coverage_map.put(key+glbObj.syl_coverage_subid_cur,glbObj.sylauto_lst);
				ret_val = true;
			}
		}
		if(!glbObj.ids_only)
		{
			glbObj.false_indx_lst_new.clear();
			glbObj.false_subindx_lst_new.clear();
			glbObj.false_date_lst_new.clear();
			glbObj.false_comdate_lst_new.clear();
			glbObj.teacherid_lst.clear();
			glbObj.false_status_lst_new.clear();
			for(int i = 0;i<glbObj.sylauto_lst.size();i++)
			{
				glbObj.sylauto_curr = glbObj.sylauto_lst.get(i).toString();
				tlvObj.setTlv(142);
				boolean flg = log.check_startup_credentials(glbObj.req_type);
				if(!flg) return false;
				do_all_network();
				if(log.error_code!=0)       ret_val = false;
				else
				{
					// Institution type "3" collects nothing but the binding still counts as a
					// success.
					if( glbObj.teacher_insttype_cur.equals("3"))
					{
						//Nothing is collected for this institution type
					}
					else
					{
						glbObj.false_indx_lst_new.add(log.GetValuesFromTbl("tsyllabusbindingtable.2_indxtxt").get(0).toString());
						glbObj.false_subindx_lst_new.add(log.GetValuesFromTbl("tsyllabusbindingtable.3_subindxtxt").get(0).toString());
						glbObj.false_status_lst_new.add(log.GetValuesFromTbl("tsyllabusbindingtable.4_status").get(0).toString());
						glbObj.false_date_lst_new.add(log.GetValuesFromTbl("tsyllabusbindingtable.5_sbdate").get(0).toString());
						glbObj.false_comdate_lst_new.add(log.GetValuesFromTbl("tsyllabusbindingtable.6_comdate").get(0).toString());
						glbObj.teacherid_lst.add(log.GetValuesFromTbl("tsyllabusbindingtable.7_teacherid").get(0).toString());
					}
					ret_val = true;
				}
			}
		}
		return ret_val;
	}

	/**
	 * Loads distinct syllabus dates with request 143 into distinct_date.
	 */
	public boolean get_distinct_dates_for_syllabus() throws IOException
	{
		tlvObj.setTlv(143);
		System.out.println("set tlv===="+glbObj.tlvStr);
		boolean flg = do_all_network();
		if(log.error_code!=0)       return  false;
		else
		{
			glbObj.distinct_date = log.GetValuesFromTbl("tsyllabusbindingtable.1_distinct(sbdate)");
			return true;
		}
	}

	/**
	 * Two-phase exam-syllabus documents. With ids_only true it loads document ids with request
	 * 144. With ids_only false, for each id it sends request 707 with "EXAMDOC#<id>" using '^' as
	 * the reply separator and adds the decoded file name to filename_list, cleared first.
	 */
	public boolean get_exam_syllabus_docs() throws IOException
	{
		boolean ret_val = false;
		if(glbObj.ids_only)
		{
			tlvObj.setTlv(144);
			do_all_network();
			if(log.error_code!=0)
			{
				ret_val = false;
			}
			else
			{
				glbObj.examsyll_doc_id_lst = log.GetValuesFromTbl("examsylabusdoctbl.1_esdid");
				ret_val = true;
			}
		}
		if(!glbObj.ids_only)
		{
			glbObj.filename_list.clear();
			for(int i = 0;i<glbObj.examsyll_doc_id_lst.size();i++)
			{
				glbObj.examsyll_doc_id_cur = glbObj.examsyll_doc_id_lst.get(i).toString();
				tlvObj.setTlv(144);
				log.delim = "\\^";
				// setTlv(707) replaces what setTlv(144) prepared, and tlvStr is then set to the
				// document key.
				tlvObj.setTlv(707);
				glbObj.tlvStr = "EXAMDOC#"+glbObj.examsyll_doc_id_cur;
				log.skip_comp = true;
				boolean flg = do_all_network();
				log.skip_comp = false;
				if(log.error_code!=0)
				{
					log.delim = "\\.";
				}
				else
				{
					List filename = log.GetValuesFromTbl("examsylabusdoctbl^2_fname");
					String fname = filename.get(0).toString();
					// Reverses the upload encoding: "a--hash--b--cap--c" becomes "a#b^c".
					fname = fname.replace("--hash--","#");
					fname = fname.replace("--cap--","^");
					glbObj.filename_list.add(fname);
					System.out.println("recieved buff========"+log.rcv_buff);
					log.delim = "\\.";

					String esdid = log.GetValuesFromTbl("examsylabusdoctbl^1_esdid").get(0).toString();
					String instid = log.GetValuesFromTbl("examsylabusdoctbl^3_instid").get(0).toString();
					String classid = log.GetValuesFromTbl("examsylabusdoctbl^4_classid").get(0).toString();
					String sec = log.GetValuesFromTbl("examsylabusdoctbl^5_secdesc").get(0).toString();
					String ctype = log.GetValuesFromTbl("examsylabusdoctbl^6_ctype").get(0).toString();
					String teacherid = log.GetValuesFromTbl("examsylabusdoctbl^7_teacherid").get(0).toString();
					String subid = log.GetValuesFromTbl("examsylabusdoctbl^8_subid").get(0).toString();
					String upload_date = log.GetValuesFromTbl("examsylabusdoctbl^9a_upldate").get(0).toString();
					String uploadtime = log.GetValuesFromTbl("examsylabusdoctbl^9b_upltime").get(0).toString();
					String batchid = log.GetValuesFromTbl("examsylabusdoctbl^9c_batchid").get(0).toString();
					String ExamCode = glbObj.ExamId_for_img;
				}
				log.delim = "\\.";
				ret_val = true;
			}
		}

		log.delim = "\\.";
		return ret_val;
	}



/*
 * Methods that request academic data and images from the server, store the
 * results in glbObj, and save downloaded images locally.
 */


	/* Global parameters of the class */

	/* TLV parameters of the class */
	
	/* Variable to hold TrueGuideLibrary Object */

	public boolean get_binding_syllabus_docs() throws IOException
    {
		// Two-phase syllabus documents. With ids_only true it loads document ids with request 145
		// into sdid_lst. With ids_only false it sends request 707 with "SYLDOC#<id>" for every id
		// and then reads the file name from the reply left by the last request.
		boolean result=true;
		
		//getting the sdid list in case ids_only is desired
		if(this.glbObj.ids_only)
		{
			this.tlvObj.setTlv(145);
			
			this.do_all_network();
			
			if(!(log.error_code==0))
			{
			  result=false;
			}
			else
			{
				this.glbObj.sdid_lst=log.GetValuesFromTbl( "syldoctbl.1_sdid" );
			}
		}
		
		//get the file names if ids_only not desired
		if(!this.glbObj.ids_only)
		{
			// this path reports false even when the documents are fetched
			result=false;
			
			this.glbObj.filename_list=new ArrayList<String>();
			
			//request the document of each sdid
			for(int i=0;i<this.glbObj.sdid_lst.size();i++)
			{
				this.glbObj.sdid_cur=this.glbObj.sdid_lst.get(i).toString();
				
				// retrieve the document of given id from syldoctbl.....
				this.tlvObj.setTlv(145);
				
				log.delim="\\^";
				
				// As in get_exam_syllabus_docs, request 707 with a document key replaces the
				// request prepared just before.
				this.tlvObj.setTlv(707);

				this.glbObj.tlvStr="SYLDOC#"+this.glbObj.sdid_cur;
				
				log.skip_comp=true;
				this.do_all_network();
				log.skip_comp=false;
			}
			
			// only the response of the last request is parsed
			if(!(log.error_code==0))
			{
				log.delim="\\.";
			}
			else
			{
				for(int i1=0;i1<1;i1++)
				{
					String filenameTmp=log.GetValuesFromTbl( "syldoctbl^2_fname" ).get(0).toString();
					// Decodes "--hash--" and "--cap--" back to '#' and '^'.
					filenameTmp=filenameTmp.replace("--hash--", "#").replace("--cap--","^");
					this.glbObj.filename_list.add(filenameTmp);
				}
				
				log.delim="\\.";
				///////////////////////////////////////////////////////////////
				for(int i2=0;i2<1;i2++)
				{
					  System.out.println("recieved buff========"+log.rcv_buff);
					
					  log.delim="\\.";
					  
					 String  sdid_tmp=log.GetValuesFromTbl( "syldoctbl^1_sdid" ).get(0).toString();
					 String instid_tmp=log.GetValuesFromTbl( "syldoctbl^3_instid" ).get(0).toString();
					 String classid_tmp=log.GetValuesFromTbl( "syldoctbl^4_classid" ).get(0).toString();
					 String secdesc_tmp=log.GetValuesFromTbl( "syldoctbl^5_secdesc" ).get(0).toString();
					 String ctype_tmp=log.GetValuesFromTbl( "syldoctbl^6_ctype" ).get(0).toString();
					 String teacherid_tmp=log.GetValuesFromTbl( "syldoctbl^7_teacherid" ).get(0).toString();
					 String subid_tmp=log.GetValuesFromTbl( "syldoctbl^8_subid" ).get(0).toString();
					 String upldate_tmp=log.GetValuesFromTbl( "syldoctbl^9a_upldate" ).get(0).toString();
					 String upltime_tmp=log.GetValuesFromTbl( "syldoctbl^9b_upltime" ).get(0).toString();
					 String batchid_tmp=log.GetValuesFromTbl( "syldoctbl^9c_batchid" ).get(0).toString();
				}
				
				 log.delim="\\.";
			}
		}
		
		// delim is restored to '.' on every path out of the method.
		log.delim="\\.";
		
		return result;
		
    }
	
	/**
	 * Two-phase e-book listing. With ids_only true it returns book ids for the current category
	 * from books_category_map, or fetches them with request 146 and caches them. With ids_only
	 * false it fetches each book with request 707 and "EBOOKS#<id>", adding the decoded link and
	 * book name to two fresh aligned lists.
	 */
	public boolean get_already_sent_docs() throws IOException
	{
		
		boolean result=true;

		
		if(this.glbObj.ids_only)
		{
			// A cached category returns at once; an uncached one is fetched and the code goes on
			// to the ids_only false check.
			this.glbObj.bookid_lst=this.glbObj.books_category_map.get(this.glbObj.distinct_book_caterory_cur);
			
			if(this.glbObj.bookid_lst!=null)
			{
				result=true;
				return result;
			}
			else
			{
				this.tlvObj.setTlv(146);
				
				System.out.println("set tlv====" + this.glbObj.tlvStr);
				
				this.do_all_network();

				if(log.error_code==0)
				{
					this.glbObj.bookid_lst=log.GetValuesFromTbl("tebooktbl.1_bookid");
					this.glbObj.books_category_map.put(this.glbObj.distinct_book_caterory_cur,this.glbObj.bookid_lst);
				}
				
			}
		}
		
		if(!this.glbObj.ids_only)
		{
			this.glbObj.file_name_lst=new ArrayList<String>();
			this.glbObj.book_name_lst=new ArrayList<String>();
			
			//get all books which have the predefined category
			for(int i=0;i<this.glbObj.bookid_lst.size();i++)
			{
				this.glbObj.bookid_cur=this.glbObj.bookid_lst.get(i).toString();
				
				// retrieve the book of given id from tebooktbl.....
				
				log.delim="\\^";
				
				this.tlvObj.setTlv(146);

				System.out.println("set tlv====" + this.glbObj.tlvStr);
				
				if(!log.check_startup_credentials(this.glbObj.req_type))
				{
					return false;
				}
				
				this.tlvObj.setTlv(707);
				
				this.glbObj.tlvStr="EBOOKS#"+this.glbObj.bookid_cur;
				
				log.skip_comp=true;
				this.do_all_network();
				log.skip_comp=false;
				
				if(!(log.error_code==0))
				{
					log.delim="\\.";
				}
				else
				{
					log.delim="\\^";
					
					for(int i1=0;i1<1;i1++)
					{
						// Read while delim is '^', matching the '^' keys of this reply.
						String linkname=log.GetValuesFromTbl( "tebooktbl^2_link" ).get(0).toString();
						linkname=linkname.replace("--hash--", "#").replace("--cap--","^");
						this.glbObj.file_name_lst.add(linkname);
						
						String book_name=log.GetValuesFromTbl( "tebooktbl^3_bookname" ).get(0).toString();
						
						this.glbObj.book_name_lst.add(book_name);
					}
					
					
					log.delim="\\.";
					///////////////////////////////////////////////////////////////
					for(int i2=0;i2<1;i2++)
					{
						  System.out.println("recieved buff========"+log.rcv_buff);
						
						  log.delim="\\.";
						  
						 String  bookid_tmp=log.GetValuesFromTbl( "tebooktbl^1_bookid" ).get(0).toString();
						 String category_tmp=log.GetValuesFromTbl( "tebooktbl^4_category" ).get(0).toString();
						 String instid_tmp=log.GetValuesFromTbl( "tebooktbl^5_instid" ).get(0).toString();
						 
					}
				}
				
				//after each loop iteration we must readjust log.delim to its previous value
				 log.delim="\\.";
			}
		}
		log.delim="\\.";
		
		return result;
	}
	
	
	
	/* Downloads all images of an ebook:
	 * first getting the list of images then downloading images one by one
	 */
	
	public boolean download_image_books() throws IOException
	{
		// Two-step download of e-book page images from the EBOOKS folder of
		// distinct_book_caterory_cur into localimagePath, fetching only files not already stored;
		// a listing error gives false.
		trueguideacademiclib.setContext(curCtx);
		
		boolean status = true;
		
		//getting the list of images of the book
		this.tlvObj.setTlv(558);
		
		String encodedFilename = glbObj.ToteachFilename.replace("#", "--hash--").replace("^","--cap--");
		
		this.glbObj.tlvStr = "/var/trueguide/EBOOKS/"+glbObj.distinct_book_caterory_cur+"/"+encodedFilename;
		
		// Reached through the class name; this is the same static log used elsewhere.
		trueguideacademiclib.log.skip_comp=true;
		this.do_all_network();
		trueguideacademiclib.log.skip_comp=false;
		
		//check error code for the image list
		if(!(trueguideacademiclib.log.error_code==0))
		{	
			int error_code = trueguideacademiclib.log.error_code;
			
			status = false; 
			
		}
		else
		{
			List<String> imageNamesLst=trueguideacademiclib.log.GetImageFileNames(trueguideacademiclib.log.rcv_buff);
			
			for(int i=0;i<imageNamesLst.size();i++)
			{
				this.tlvObj.setTlv(558);

				String append = imageNamesLst.get(i).toString().trim();
				this.glbObj.tlvStr = "/var/trueguide/EBOOKS/"+glbObj.distinct_book_caterory_cur+"/"+append;

				//download the image only if it is not present locally
				String yourFilePath = new File(this.glbObj.tlvStr).getName().trim();

				if(!trueguideacademiclib.log.checkIfFileExists(this.glbObj.localimagePath+"/"+yourFilePath))
				{
					trueguideacademiclib.log.skip_comp=true;
					this.do_all_network();
					trueguideacademiclib.log.skip_comp=false;
					
					File sdcard = this.glbObj.localimagePath;
				    File file = new File(sdcard,yourFilePath);
				    
				    System.out.println("this.log.error_code"+yourFilePath);
				    	
				    	trueguideacademiclib.log.save_image(559,this.glbObj.localimagePath+"/"+yourFilePath);
				}
				
			}
			
			
		}
		return status;
		
	}
	


	/*
	 * Getting distinct book categories, unless already loaded
	 */
	public boolean get_distinct_book_categories() throws IOException
	{
		// Loads distinct book categories once with request 147; a non-null list returns true
		// without a request.
		boolean result=true;
		
		if(this.glbObj.distinct_book_caterory!=null)
		{
			result=true;
			return result;
		}
		else
		{
			this.tlvObj.setTlv(147);
			System.out.println("set tlv====" + this.glbObj.tlvStr);
			this.do_all_network();
			
			if(!(log.error_code==0))
			{
				result=false;
			}
			else
			{
				
				this.glbObj.distinct_book_caterory=log.GetValuesFromTbl("tebooktbl.1_distinct(category)");
			}
		}
		return result;
	}

	
//	for splash screen
	
	public boolean get_splash_img() throws IOException
	{
		// Loads the institution's splash image name with request 148, keeping the first value.
		boolean result=true;
			
		this.tlvObj.setTlv(148);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();
				
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
					
			this.glbObj.splash_img_name=log.GetValuesFromTbl("splashtbl.2_spname").get(0).toString();
			result=true;
					
		}
				
		return result;
	}
	


	
	public boolean downoad_Splash_scrn() throws IOException
	{
		// Downloads the splash image named by get_splash_img: after the listing request succeeds,
		// the one named file is fetched directly and saved only if localimagePath lacks it.
		boolean status = true;
		
		//getting the splash image of the institute
		this.tlvObj.setTlv(558);
		

			this.glbObj.tlvStr = "/var/trueguide/Splash/"+this.glbObj.inst_id+"/"+this.glbObj.splash_img_name;
			
		
		trueguideacademiclib.log.skip_comp=true;
		
		this.do_all_network();
		
		trueguideacademiclib.log.skip_comp=false;
		
		//check error code for the splash image
		if(!(trueguideacademiclib.log.error_code==0))
		{	
			int error_code = trueguideacademiclib.log.error_code;
			
			status = false; 
			
		}
		else
		{
			List<String> imageNamesLst=trueguideacademiclib.log.GetImageFileNames(trueguideacademiclib.log.rcv_buff);
			
			
				this.tlvObj.setTlv(558);

				// The same splash path is used for the fetch; the listing names are not walked
				// here.
				this.glbObj.tlvStr = "/var/trueguide/Splash/"+this.glbObj.inst_id+"/"+this.glbObj.splash_img_name;
				
				String append =  new File(this.glbObj.tlvStr).getName().trim();

				//download the image only if it is not present locally
				String yourFilePath =  append;

				System.out.println("local image path--"+this.glbObj.localimagePath) ;

				if(!trueguideacademiclib.log.checkIfFileExists(this.glbObj.localimagePath+"/"+yourFilePath))
				{
					trueguideacademiclib.log.skip_comp=true;
					this.do_all_network();
					trueguideacademiclib.log.skip_comp=false;
					
					File sdcard = this.glbObj.localimagePath;
				    File file = new File(sdcard,yourFilePath);
				    
				    System.out.println("this.log.error_code"+yourFilePath);
				    	
					trueguideacademiclib.log.save_image(559,this.glbObj.localimagePath+"/"+yourFilePath);
				}

			
			
		}
		return status;
	}

	
	/**
	 * Loads distinct notification dates with request 149 into distinct_date.
	 */
	public boolean get_distinct_dates_for_notification() throws IOException
	{
		boolean result=true;
		
		this.tlvObj.setTlv(149);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();		
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
			
			this.glbObj.distinct_date=log.GetValuesFromTbl("tacademicnotificationtbl.1_distinct(ndate)");
		}
		return result;
	}
	
	/**
	 * Loads the logo file name with request 150.
	 */
	public boolean get_logo() throws IOException
	{
		boolean result=true;
			
		this.tlvObj.setTlv(150);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();
				
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
					
			this.glbObj.logo_name=log.GetValuesFromTbl("logotbl.2_logoname").get(0).toString();
			result=true;
					
		}
				
		return result;
	}
	



	
	public boolean downoad_logo() throws IOException
	{
		// Downloads the logo named by get_logo the same way as downoad_Splash_scrn: listing
		// request, then the one file if it is not already local.
		boolean status = true;
		
		//getting the logo image
		this.tlvObj.setTlv(558);
		

			this.glbObj.tlvStr = "/var/trueguide/logo/"+this.glbObj.logo_name;
			
		
		trueguideacademiclib.log.skip_comp=true;
		
		this.do_all_network();
		
		trueguideacademiclib.log.skip_comp=false;
		
		//check error code for the logo image
		if(!(trueguideacademiclib.log.error_code==0))
		{	
			int error_code = trueguideacademiclib.log.error_code;
			
			status = false; 
			
		}
		else
		{
			List<String> imageNamesLst=trueguideacademiclib.log.GetImageFileNames(trueguideacademiclib.log.rcv_buff);
			
			
				this.tlvObj.setTlv(558);

				this.glbObj.tlvStr = "/var/trueguide/logo/"+this.glbObj.logo_name;
				
				String append =  new File(this.glbObj.tlvStr).getName().trim();

				//download the image only if it is not present locally
				String yourFilePath =  append;


				if(!trueguideacademiclib.log.checkIfFileExists(this.glbObj.localimagePath+"/"+yourFilePath))
				{
					trueguideacademiclib.log.skip_comp=true;
					this.do_all_network();
					trueguideacademiclib.log.skip_comp=false;
					
					File sdcard = this.glbObj.localimagePath;
				    File file = new File(sdcard,yourFilePath);
				    
				    System.out.println("this.log.error_code"+yourFilePath);
				    	
					trueguideacademiclib.log.save_image(559,this.glbObj.localimagePath+"/"+yourFilePath);
				}

			
			
		}
		return status;
	}

	
	/**
	 * Loads the open feedback form id with request 151.
	 */
	public boolean get_feedback_form() throws IOException
	{
		boolean result=true;
		
		this.tlvObj.setTlv(151);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();		
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
			this.glbObj.feedback_id=log.GetValuesFromTbl("tfbraisetbl.1_fbid").get(0).toString();
			result=true;
		}
		return result;
	}
	
	
		/**
		 * Loads the feedback status count with request 152 into count.
		 */
		public boolean get_count_from_tfeedbackstatustbl() throws IOException
	    {
			boolean result=true;
			
			this.tlvObj.setTlv(152);
				
			this.do_all_network();
				
			if(!(log.error_code==0))
			{
				result=false;
					
			}
			else
			{
				this.glbObj.count=log.GetValuesFromTbl("tfeedbackstatustbl.1_count(*)").get(0).toString();
						
				result=true;
			}
			return result;
	    }
	
	
	/**
	 * Loads feedback questions with request 153 into four lists from one reply, aligned by
	 * question.
	 */
	public boolean get_feedback_questions() throws IOException
	{
		
		boolean result=true;
		
		this.tlvObj.setTlv(153);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
			this.glbObj.feedback_qid_list=log.GetValuesFromTbl("tfeedbackquestiontbl.1_fqueid");
			this.glbObj.question_id_list=log.GetValuesFromTbl("tfeedbackquestiontbl.5_qid");
			this.glbObj.question_list=log.GetValuesFromTbl("tfeedbackquestiontbl.2_question");
			this.glbObj.feedbackid_list=log.GetValuesFromTbl("tfeedbackquestiontbl.4_fbid");
			result=true;
		}
	
		return result;
	
	}

	
	/**
	 * Sends one answer insert (request 154) per question id; answer_list and optionid_list_new
	 * must be at least as long as question_id_list and aligned with it. The result reflects the
	 * last insert.
	 */
	public boolean insert_feedback_answers() throws IOException
	{
		boolean result=false;
		
	
		for(int i=0;i<this.glbObj.question_id_list.size();i++)
		{
			
			this.glbObj.questionid_cur=this.glbObj.question_id_list.get(i).toString();
			this.glbObj.question_curr=this.glbObj.question_id_list.get(i).toString();
			this.glbObj.answer_cur=this.glbObj.answer_list.get(i).toString();
			this.glbObj.optid_cur=this.glbObj.optionid_list_new.get(i).toString();
			// question_curr is assigned twice; this later assignment leaves it holding the
			// question text.
			this.glbObj.question_curr=this.glbObj.question_list.get(i).toString();
			
			
				
			this.tlvObj.setTlv(154);
		
			this.do_all_network();
		
			// the result reflects the last answer inserted
			result=(log.error_code==0);
		}	
		return result;
	}
	
	
	/**
	 * Records the feedback as submitted with request 155.
	 */
	public boolean insert_feedback_status_into_tfeedbackstatustbl() throws IOException
	{
		boolean result=true;
		
		this.tlvObj.setTlv(155);
			
		this.do_all_network();
		
		if(!(log.error_code==0))
			result=false;
	
		return result;
	
	}
	
	
	/**
	 * Loads exam material index, sub-index and id lists with request 156, aligned from one reply.
	 */
	public boolean get_exam_material_text() throws IOException
	{
		boolean result=true;
			
		this.tlvObj.setTlv(156);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();
				
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
					
			this.glbObj.index_list	=log.GetValuesFromTbl("texamsyltbl.1_indx");
			this.glbObj.subindex_list=log.GetValuesFromTbl("texamsyltbl.2_subindx");
			this.glbObj.examsylid_list=log.GetValuesFromTbl("texamsyltbl.3_examsylid");
			result=true;
					
		}
				
		return result;
	}
	
	
	/**
	 * Fetches the name and server IP list of institution instid_for_det with request 708, filtered
	 * to active rows (status '1'). Resets error_code first so a stale code does not linger. An IP
	 * value other than "None" or "NA" is reversed and saved to config.txt under fileOp, and
	 * restart is set.
	 */
	public boolean handleLogin_get_institute_name_and_ip() throws IOException
	{
		
		  log.error_code=0;
			
			this.tlvObj.setTlv(708);
			
			// Field list and filters use the "#?&" and "_?#='value'" form, with '$' marking the
			// second condition.
			this.glbObj.tlvStr="pinsttbl.1_type#?&pinsttbl.2_instname#?&pinsttbl.3_expiry#?&pinsttbl.4_status#?&pinsttbl.5_adv#?&pinsttbl.6_smsquota#?&pinsttbl.7_ip1#?&pinsttbl.1_instid_?#='"+this.glbObj.instid_for_det+"'&pinsttbl.2_status_?$#='1'";
			
			if(!log.check_startup_credentials(this.glbObj.req_type))
			{
				
				return false;
			}
			
			this.do_all_network();
			
			if(trueguideacademiclib.log.error_code!=0)
			{
				return false;
			}
			else
			{	
				this.glbObj.instname_ref=trueguideacademiclib.log.GetValuesFromTbl("pinsttbl.2_instname").get(0).toString();
				this.glbObj.ip1=trueguideacademiclib.log.GetValuesFromTbl("pinsttbl.7_ip1").get(0).toString();
			
				if(!this.glbObj.ip1.equals("None") && !this.glbObj.ip1.equals("NA"))
				{
					if(log.fileOp == true)
					{
						// the configured IP list is stored in reverse order
						String temp[] = this.glbObj.ip1.split(",");
						
						// Reversal as in handleLogin_get_institute_names: "a,b" becomes "b,a",
						// "a,b,c" becomes "c,b,a".
						if(temp.length==2)
						{
							this.glbObj.ip1 =  temp[1]+","+temp[0];
						}
						if(temp.length==3)
						{
							this.glbObj.ip1 =  temp[2]+","+temp[1]+","+temp[0];
						}
						log.configMap.put("IP",this.glbObj.ip1);
						log.configFileName = Environment.getExternalStorageDirectory().toString()+"/TrueGuide/Databases/config.txt";
						log.save_config();
						this.glbObj.restart = true;
					}
					else
					{
						String temp[] = this.glbObj.ip1.split(",");
						String ip = "";
						if(temp.length==2)
						{
							ip =  temp[1]+","+temp[0];
						}
						ip = temp[0];
						
						this.glbObj.restart = true;
					}
				}
			}
		return true;
	}
	

	
	// getting notification details
	
	public boolean get_distinct_dates_of_notification() throws IOException
	{
		// Loads distinct notification dates with request 157 into distinct_date.
		boolean result=true;
		
		this.tlvObj.setTlv(157);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();		
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
			this.glbObj.distinct_date=log.GetValuesFromTbl("tacademicnotificationtbl.1_distinct(ndate)");
		}
		return result;
	}



	/* getting notifications datewise sent from teacher to parents */

	public boolean get_datewise_notifications() throws IOException
    {
		// Loads the notification ids of the chosen date with request 158 into nid_lst.
		boolean result=true;
		
		this.tlvObj.setTlv(158);
			
		this.do_all_network();
		System.out.println("In Library"+log.error_code);
		if(!(log.error_code==0))
		{
			result=false;
				
		}
		else
		{
			this.glbObj.nid_lst=log.GetValuesFromTbl("tacademicnotificationtbl.1_nid");
			result=true;
   		}
		

		
		return result;
    }
	
	
	
	public boolean update_sms_contact() throws IOException
    {
		
		// Updates the SMS contact with request 159; true only on error_code 0.
		this.tlvObj.setTlv(159);
		
		this.do_all_network();
		
		if(!(log.error_code==0))
			return false;
		else
			return true;
      
	}

	
	
	
	/**
	 * Loads library book category ids and names with request 160 into two aligned lists.
	 */
	public boolean get_book_category_libmanagement() throws IOException
	{
		boolean result=true;
		
		this.tlvObj.setTlv(160);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
			
			this.glbObj.lm_catid_lst=log.GetValuesFromTbl("tbookcategorytbl.1_tbookcatid");
			this.glbObj.lm_catname_lst=log.GetValuesFromTbl("tbookcategorytbl.2_bookcategoryname");
			
		}
		return result;
	}



	/**
	 * Loads book ids, names and authors with request 161 into three aligned lists.
	 */
	public boolean get_book_details_libmanagement() throws IOException
	{
		boolean result=true;
		
		this.tlvObj.setTlv(161);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
			this.glbObj.lm_bookid_lst=log.GetValuesFromTbl("tbooktbl.1_bookid");
			this.glbObj.lm_bname_lst=log.GetValuesFromTbl("tbooktbl.3_bname");
			this.glbObj.lm_author_lst=log.GetValuesFromTbl("tbooktbl.4_author");
		}
		return result;
	}
	
	
	
	/* getting count of books from tuniquebooktbl */
	public boolean get_count_of_books_libmanagement() throws IOException
    {
		// Appends this request's book count to count_lst, so successive calls build one count per
		// book in call order.
		boolean result=true;
		
		this.tlvObj.setTlv(162);
			
		this.do_all_network();
			
		if(!(log.error_code==0))
		{
			result=false;
				
		}
		else
		{
			this.glbObj.count_lst.add(log.GetValuesFromTbl("tuniquebooktbl.1_count(*)").get(0).toString());
					
			result=true;
		}
		return result;
    }
	
	
	/**
	 * Refreshes sysDate and sysTime before preparing request 163, so the inserted category carries
	 * the current time.
	 */
	public boolean insert_comp_category() throws IOException
	{
		
		boolean result=true;
		
		this.set_system_date_and_time();
		
		this.tlvObj.setTlv(163);
			
		if(!log.check_startup_credentials(this.glbObj.req_type))
		{
			
			return false;
		}
		
		this.do_all_network();
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		return result;
	}

	
	
	/**
	 * Loads complaint category ids and names with request 164.
	 */
	public boolean get_comp_category() throws IOException
	{
		boolean result=true;
		
		this.tlvObj.setTlv(164);
		
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		
		this.do_all_network();
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{
			
			this.glbObj.catid_lst=log.GetValuesFromTbl("compcattbl.1_catid");
			this.glbObj.category_lst=log.GetValuesFromTbl("compcattbl.2_category");
		
			
		}
		return result;
	}



	/**
	 * Loads complaints with request 165 into seven lists from one reply, aligned by complaint.
	 */
	public boolean get_complaints() throws IOException
	{
		boolean result=true;
		
		this.tlvObj.setTlv(165);
		System.out.println("set tlv====" + this.glbObj.tlvStr);
		this.do_all_network();
		
		if(!(log.error_code==0))
		{
			result=false;
		}
		else
		{

			this.glbObj.complaintid_lst=log.GetValuesFromTbl("complainttbl.1_compid");
			this.glbObj.complaint_from_lst=log.GetValuesFromTbl("complainttbl.4_compfrom");
			this.glbObj.complaint_to_lst=log.GetValuesFromTbl("complainttbl.5_compto");
			this.glbObj.complaint_text_lst=log.GetValuesFromTbl("complainttbl.6_comptext");
			this.glbObj.complaint_status_lst=log.GetValuesFromTbl("complainttbl.7_status");
			this.glbObj.complaint_fromname_lst=log.GetValuesFromTbl("complainttbl.9_fromname");
			this.glbObj.complaint_comment_lst=log.GetValuesFromTbl("complainttbl.9c_comment");		
			
		}
		return result;
	}




	/**
	 * Refreshes date and time, then inserts a complaint with request 166.
	 */
	public boolean insert_complaint() throws IOException
	{
		boolean result=true;
		
		this.set_system_date_and_time();
	
		this.tlvObj.setTlv(166);
			
		if(!log.check_startup_credentials(this.glbObj.req_type))
		{
			
			return false;
		}
		
		this.do_all_network();
		
		if(!(log.error_code==0))
		{
			result=false;
			
		}
		return result;
	}

	
/*  getting the logged in username		*/
	
public boolean get_username() throws IOException
{
	// Loads the logged-in user's name with request 167.
	boolean result=true;
		
	this.tlvObj.setTlv(167);
	System.out.println("set tlv====" + this.glbObj.tlvStr);
	this.do_all_network();	
	
	if(!(log.error_code==0))
	{
	
		result=false;
	
	}
	else
	{
		this.glbObj.user_name=log.GetValuesFromTbl("tusertbl.1_usrname").get(0).toString();
		result=true;
	}
	
	return result;
}
	
	
	


  

    /**
     * Loads feedback raise data with request 168. With get_option set it reads option ids and
     * texts; otherwise it reads nine feedback columns into aligned lists.
     */
    public boolean get_feedback_raise_details() throws IOException{
        tlvObj.setTlv(168);

        if (!log.check_startup_credentials(glbObj.req_type)) {
            return false;
        }
        
        do_all_network();
        if (log.error_code == 0) {
            if (glbObj.get_option) {
                glbObj.optionid_list = log.GetValuesFromTbl("toptionstbl.1_optid");
                glbObj.option_list = log.GetValuesFromTbl("toptionstbl.3_options");
            
            } else {
                glbObj.feedback_id_lst = log.GetValuesFromTbl("tfbraisetbl.1_fbid");
                glbObj.feedback_claasid_lst = log.GetValuesFromTbl("tfbraisetbl.2_classid");
                glbObj.feedback_sec_lst = log.GetValuesFromTbl("tfbraisetbl.3_secdesc");
                glbObj.feedback_date_lst = log.GetValuesFromTbl("tfbraisetbl.4_date");
                glbObj.fb_remark_lst = log.GetValuesFromTbl("tfbraisetbl.5_remark");
                glbObj.fb_type_lst = log.GetValuesFromTbl("tfbraisetbl.6_type");
                glbObj.fb_status_lst = log.GetValuesFromTbl("tfbraisetbl.7_status");
                glbObj.fb_batchid_lst = log.GetValuesFromTbl("tfbraisetbl.8_batchid");
                glbObj.fb_role_lst = log.GetValuesFromTbl("tfbraisetbl.9_role");
            
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up a column list by key. With no screen or uid it reads genMap. Otherwise it finds or
     * creates the entry for screen and uid in the static opt_map and returns its list, falling
     * back to genMap; an entry with no lists yet gives null.
     */
    public List get_list(String key){
        String screen = glbObj.screen;
        String uid = glbObj.uid;
        System.out.println("screen==>" + screen + " uid==>" + uid);
        
        if(screen.isEmpty() || uid.isEmpty())
            return glbObj.genMap.get(key);
        
        
        Map<String,List> opt_list = null;
        // opt_map is static on trueguidestudentglb, so cached lists survive across instances of
        // this class.
        Map<String,Map<String,List>> scrMap = trueguidestudentglb.opt_map.get(screen);
        
        if(scrMap != null){
            opt_list = scrMap.get(uid);
        }else{
            scrMap = new HashMap<>();
            trueguidestudentglb.opt_map.put(screen, scrMap);
        }
        
        if(opt_list == null){
            opt_list = new HashMap<>();
            scrMap.put(uid, opt_list);
        }
        
        if(opt_list.size() > 0){
            List l = opt_list.get(key);
            return l == null ? glbObj.genMap.get(key) : l;
        }
        
        return null;
    }
   
    /**
     * Reports whether data for the current screen and uid is already cached, and points ListMap at
     * that entry so get_generic_data_ex can fill it. A missing entry is created empty and gives
     * false; an existing entry gives true only when it holds lists.
     */
    public boolean isOptimised() {
        String screen;
        String uid;
        
        if(glbObj.screen.isEmpty() || glbObj.uid.isEmpty()){
            screen = ""; uid = "";
        }else{
            screen = glbObj.screen;
            uid = glbObj.uid;
        }
        
	System.out.println("XXX optimised screen=" + screen+" uid=="+uid+" >>"+glbObj.screen);

        if(screen.isEmpty() || uid.isEmpty()){
            return false;
        }
        
        Map<String,Map<String,List>> scrMap = trueguidestudentglb.opt_map.get(screen);
        Map<String,List> opt_list = null;
        
        if(scrMap != null){
            opt_list = scrMap.get(uid);
        }else{
            scrMap = new HashMap<>();
            trueguidestudentglb.opt_map.put(screen, scrMap);
        }
	
	
	System.out.println("XXX ListMap="+opt_list);
	
        if(opt_list == null){
            opt_list = new HashMap<>();
            scrMap.put(uid, opt_list);
            trueguidestudentglb.opt_map.put(screen, scrMap);
            
            ListMap = opt_list;
            return false;
        }else{
            ListMap = opt_list;
	    if(opt_list.size() > 0){
                return true;
            }else{
               return false; 
            }
        }
    }
    /**
     * Reads the record number after the last "record" marker of a reply. Example:
     * "...&record#300&..." gives the text "record#300", whose part after '#' is 300. Null, empty,
     * error replies and replies without a marker give 0.
     */
    public static int getRecordCount(String rcv) {
        int r = 0;
        if (rcv == null || rcv.isEmpty()) {
            return 0;
        }

        if (rcv.contains("ErrorCode")) {
            return 0;
        }
        
        r = rcv.lastIndexOf("record");
        if (r < 0) {
            return 0;
        }

        String y = rcv.substring(r);
        System.out.println("r=" + r + " y=" + y);
        String[] rec_str = y.split("&");
        if (rec_str == null || rec_str.length == 0) {
            return 0;
        }

        String[] rec_str2 = rec_str[0].split("#");
        if (rec_str2 == null || rec_str2.length == 0) {
            return 0;
        }

        // parseInt throws if the text after '#' is not a number.
        int REC_NO = Integer.parseInt(rec_str2[1]);
        System.out.println("REC_NO=" + REC_NO);

        return REC_NO;
    }
    public static void reload_host(){
        if(log == null || TrueGuideLibrary.Hostnames == null || TrueGuideLibrary.Hostnames[0].isEmpty()){
            // An empty host array gets one empty slot so the assignments below have a place to
            // write.
            if(TrueGuideLibrary.Hostnames == null)
                TrueGuideLibrary.Hostnames = new String[]{""};
            
            String sip = SharedPreferenceUtils.get_val("SIP", curCtx);
            
            if(sip == null || sip.isEmpty()){
                String deft_host = TrueGuideLibrary.default_host;
                JalleRix.endPoint = "http://" + deft_host + "/";
                TrueGuideLibrary.Hostnames[0] = deft_host;
            }else{
                JalleRix.endPoint = "http://" + sip + "/";
                TrueGuideLibrary.Hostnames[0] = sip;
            }
            
            return;
        }
        
        
        JalleRix.endPoint = "http://" + TrueGuideLibrary.Hostnames[0] + "/";
    }
/**
 * Runs a generic query while holding the network semaphore: with ginicorn it goes through JalleRix
 * with tlvStr2 and copies genMap and error_code back; otherwise get_generic_ex_safe pages the
 * query. The semaphore is released only when it was taken.
 */
public boolean get_generic_ex(String ext_str){
     
     
     boolean locked = take_sem_lock_sf();
     // Host selection runs on every generic query, so a changed host setting applies to the next
     // request.
     reload_host();
    
     boolean retval = false;
     if(glbObj.ginicorn){
        JalleRix.tlvStr2 = glbObj.tlvStr2;
        JalleRix.get_generic_ex();
        glbObj.genMap = JalleRix.genMap;

        log.error_code = JalleRix.error_code;
     }else{
        retval = get_generic_ex_safe(ext_str);
     }
     
    if (locked)
        release_sem_lock_sf();
    return retval;
 }
    
  /**
   * Does nothing when no semaphore exists.
   */
  public void  release_sem_lock_sf(){
      if(trueguidestudentglb.nw_lock != null)
        trueguidestudentglb.nw_lock.release();
  }  
  /**
   * Returns true when there is no semaphore to take, and false only when waiting is interrupted;
   * callers release only after true.
   */
  public boolean take_sem_lock_sf() {
        
        if(trueguidestudentglb.nw_lock != null){
            try {
                trueguidestudentglb.nw_lock.acquire();
            } catch (InterruptedException ex) {
                return false;
            }
        }
        
        return true;
 } 

/**
 * Pages a generic query 300 rows at a time, starting from row 0, until a reply reports fewer than
 * 300 records. Example: replies reporting 300 then 150 fetch offsets 0 and 300 and stop. With an
 * empty ext_str, genMap is cleared first and every page appends to it.
 */
public boolean get_generic_ex_safe(String ext_str){
    
    glbObj.from_row = 0;
    glbObj.req_count = 300;
    glbObj.from_row = 0;
    glbObj.to_row = 0;
    if (ext_str.isEmpty())
        glbObj.genMap.clear();

        glbObj.to_row  = glbObj.from_row + glbObj.req_count;
        boolean old_style = true;
        
        while (true) {
            
            get_generic_data_ex(old_style, ext_str);
            old_style = false;
            
            int tmp_from = glbObj.to_row;
            glbObj.from_row = tmp_from;
            glbObj.to_row = glbObj.from_row + glbObj.req_count;

            int ret = getRecordCount(log.rcv_buff);
            // tot_rec grows by 300 per page and is reset to 0 when paging ends.
            glbObj.tot_rec += glbObj.req_count;
            System.out.println("ret==" + ret+" sfadmin.glbObj.req_count="+glbObj.req_count);
            
            if(ret < glbObj.req_count){
                glbObj.tot_rec = 0;
                return true;
            }
            
            System.out.println(">>sfadmin.glbObj.count===" + glbObj.req_count + "sfadmin.glbObj.from_row===" + glbObj.from_row + "sfadmin.glbObj.to_row===" + glbObj.to_row);
        }

}
  
/**
 * Fetches one page of the query in tlvStr2 with request 709 and '^' replies. When isOptimised
 * finds cached data it returns at once with error_code 0. For an empty ext_str, each column i of
 * the reply is appended to genMap under key "i" and, with a screen and uid set, to ListMap.
 */
private void get_generic_data_ex(boolean old_style, String ext_str){
       
     
        boolean optimised = isOptimised();
        System.out.println("XXX optimised==>"+optimised);
        if(optimised){
            
            
            log.error_code = 0;
            return;
        } 
        
        String tlvreq = "";
         glbObj.req_type = 709;
         
        // paged query: tlvStr2 with limit req_count and offset from_row
        if(ext_str.isEmpty()){
            tlvreq = glbObj.tlvStr2+"  limit  "+glbObj.req_count+" offset "+glbObj.from_row;
        }
        
         if(ext_str.equalsIgnoreCase("TAKE_ATT")){
              System.out.println("this.glbObj.tlvStr="+this.glbObj.tlvStr);
              tlvreq = glbObj.tlvStr2+"  limit  "+glbObj.req_count+" offset "+glbObj.from_row;
         } 
         
         if(ext_str.equalsIgnoreCase("CON_VIEW_ATT")){
        
              tlvreq = glbObj.tlvStr2+"  limit  "+glbObj.req_count+" offset "+glbObj.from_row;
         }

         if(ext_str.equalsIgnoreCase("VIEW_ATT")){
        
              tlvreq = glbObj.tlvStr2+"  limit  "+glbObj.req_count+" offset "+glbObj.from_row;
         }
         
         System.out.println(">>>>tlvStr="+tlvreq);
        tlvObj.glbObj.tlvStr = tlvreq;
        tlvObj.glbObj.req_type = glbObj.req_type;

        try {
            log.delim = "\\^";
            do_all_network();
            System.out.println("rcv="+log.rcv_buff);
        } catch (IOException ex) {
            Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        if(log.error_code != 0){
            log.delim = "\\.";
            return;
        }

        List l0 = log.GetValuesFromTbl("X^1_1");
        if(l0 != null && l0.size() > 0 && ext_str.isEmpty()){
            // The column count comes from getRecLen; ListMap also gets it under "records".
            int RecLen = getRecLen(log.rcv_buff);
            
            if(ListMap != null){
                List l2 = new ArrayList();
                l2.add("" + RecLen);
                ListMap.put("records", l2);
            }
            
            
            
            if(ext_str.isEmpty()){
                
        
        System.out.println("RecLen="+RecLen+" GEN_LOAD");

        for (int i = 1; i <= RecLen; i++) {
            String tbl = "X^"+i+"_"+i;
            List l = null;

            l = log.GetValuesFromTbl(tbl);
            if (l != null) {
                // Values are appended to any list already in genMap, so successive pages join into
                // one list per column.
                ArrayList l1 = (ArrayList) glbObj.genMap.get(""+i);
                if (l1 == null) {
                    l1 = new ArrayList();
                    glbObj.genMap.put(""+i, l1);
                    l1 = (ArrayList) glbObj.genMap.get(""+i);
                }
                for(int j=0;l != null && j < l.size();j++){
                   l1.add(l.get(j).toString()); 
                }
                glbObj.genMap.put(""+i, l1);
 
                if(ListMap != null){
                    if(!glbObj.screen.isEmpty() && ! glbObj.uid.isEmpty())
                        ListMap.put(""+i, l1);
                }
                
            } else {
                // A missing column ends the page early, restoring delim first.
                log.delim = "\\.";

                return;
            }
        }
        
        log.delim = "\\.";
        return;
            }
        }
        
        log.GetValuesFromTbl("X^2_2");
        log.GetValuesFromTbl("X^3_3");
        log.GetValuesFromTbl("X^4_4");
        log.GetValuesFromTbl("X^5_5");
        log.GetValuesFromTbl("X^6_6");
        log.GetValuesFromTbl("X^7_7");
        log.GetValuesFromTbl("X^8_8");
        log.GetValuesFromTbl("X^9_9");

        log.GetValuesFromTbl("X^10_10");
        log.GetValuesFromTbl("X^11_11");
        log.GetValuesFromTbl("X^12_12");
        log.GetValuesFromTbl("X^13_13");
        log.GetValuesFromTbl("X^14_14");
        log.GetValuesFromTbl("X^15_15");
        log.GetValuesFromTbl("X^16_16");

        log.GetValuesFromTbl("X^17_17");
        log.GetValuesFromTbl("X^18_18");
        log.GetValuesFromTbl("X^19_19");
        log.GetValuesFromTbl("X^20_20");
        log.GetValuesFromTbl("X^21_21");
        log.GetValuesFromTbl("X^22_22");
        log.GetValuesFromTbl("X^23_23");
        log.GetValuesFromTbl("X^24_24");
        log.GetValuesFromTbl("X^25_25");
        log.GetValuesFromTbl("X^26_26");
        log.GetValuesFromTbl("X^27_27");
        log.GetValuesFromTbl("X^28_28");
        log.GetValuesFromTbl("X^29_29");
        log.GetValuesFromTbl("X^30_30");
        log.GetValuesFromTbl("X^31_31");
        log.GetValuesFromTbl("X^32_32");
        log.delim = "\\.";
       
    }
    
/**
 * Takes the reply part before "&record#2", its last '&'-separated piece, the text before '#' and
 * the number after '_'. Example: a last piece "X^1_7#a" gives "X^1_7", which splits into two parts
 * and returns 7; any other shape gives 0.
 */
private int getRecLen(String rcv){
        
        if(rcv == null || rcv.isEmpty())
            return 0;
       
        
        String[] strArray1 = rcv.split("&record#2");
        String tmp = strArray1[0];
        
        String[] strArray = tmp.split("&");
        
        if(strArray.length <= 0)
          return 0;
        
        tmp = strArray[strArray.length-1];
        
        if(tmp == null || tmp.isEmpty() )
            return 0;
        
        
        String[] strArray2 = tmp.split("#");
        
        if(strArray2.length <= 0)
          return 0;
        
        strArray = strArray2[0].split("_");
        
        if(strArray.length != 2)
          return 0;
        
        int record_count = Integer.parseInt(strArray[1]);
        
        return record_count;
        
    }
/**
 * Runs a non-select statement under the network semaphore, through JalleRix with ginicorn or
 * through non_select_safe otherwise, and returns its reply value.
 */
public String non_select(String tlvstr){
     String retval ="";    
   boolean locked = take_sem_lock_sf();
     reload_host();
     
     
     if(glbObj.ginicorn){
         
        JalleRix.tlvStr2 = glbObj.tlvStr2;
        retval = JalleRix.non_select(tlvstr);
        log.error_code = JalleRix.error_code;
     }else{
        retval = non_select_safe(tlvstr);
     }     
     
    if (locked)
        release_sem_lock_sf();
    return retval;
   }
/**
 * Sends tlvstr as request 714 with '^' replies and returns the first X^1_1 value, or "-1" on code
 * 2 or when no value came back. delim is restored to '.' on both exits; an IOException is logged.
 */
public  String non_select_safe(String tlvstr) {
  
       glbObj.req_type = 714;
       tlvObj.glbObj.tlvStr = tlvstr;
       
       tlvObj.glbObj.req_type = glbObj.req_type;

       try {
           log.delim = "\\^";
           do_all_network();
           System.out.println(" this.glbObj.inc_value="+log.rcv_buff);
       } catch (IOException ex) {
           Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
       }
        
        if(log.error_code == 2)
        {
            log.delim = "\\.";
            return "-1";
        }
        
        
        List<String> l1 = log.GetValuesFromTbl("X^1_1");
        
       System.out.println("l1=>"+l1);
       log.delim = "\\.";
       
       String req_count = "-1";
        
      if(l1 != null && l1.size() > 0)
        req_count = l1.get(0).toString();
        
        return req_count;
    }

    /**
     * Two-step download of an online-exam answer image from QANSIMGS/<student>/<online
     * exam>/<question>/ into localimagePath, the folder set_path_adddescansdocs_data uploads to.
     */
    public boolean download_image_questionansdoc_data_docs() throws IOException {
        setContext(curCtx);
        tlvObj.setTlv(558);
        String str = glbObj.ToteachFilename.replace("#", "--hash--");
        str = str.replace("^", "--cap--");
        glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/QANSIMGS" + "/"+glbObj.student_id+"/" + glbObj.selected_online_exmid + "/" + glbObj.qid_str + "/" + str;
           
        log.skip_comp = true;

        do_all_network();
        log.skip_comp = false;
        if (log.error_code != 0) {
            return false;
        }

        List<String> fList = log.GetImageFileNames(log.rcv_buff);
        
        for(int i = 0; i< fList.size(); i++){
            tlvObj.setTlv(558);
            String fname1 = fList.get(i).toString().trim();
            glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/QANSIMGS" + "/"+glbObj.student_id+"/" + glbObj.selected_online_exmid + "/" + glbObj.qid_str + "/" + fname1;
            String fname = new File(glbObj.tlvStr).getName().trim();
            
            if(!log.checkIfFileExists(glbObj.localimagePath+"/" + fname)){    
                log.skip_comp = true;
                do_all_network();
                log.skip_comp = false;
                
                File nf = new File(glbObj.localimagePath, fname);
                System.out.println("this.log.error_code"+fname);
                log.save_image(559, glbObj.localimagePath+"/" + fname);
            }    
        
        }

        return true;
    }
    /**
     * Writes a JPEG copy of imageUri to f_name, scaled to fit 1280x1280 and turned to its EXIF
     * orientation, and returns f_name. Example: 4000x3000 is wider than tall, so the width becomes
     * 1280 and the height 3000*0.32 = 960.
     */
    public String compressImage(String imageUri, String f_name) {

        String filePath = imageUri;
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        //  by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
        //  you try the use the bitmap here, you will get null.

        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float maxHeight = 1280.0f;
        float maxWidth = 1280.0f;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;
        //width and height values are set max height and width to prevent the image being upscaled
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
          
            // Portrait images fix the height at 1280, landscape ones the width, and square images
            // take 1280x1280; images within both limits keep their size.
            if (imgRatio < 1) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;

            } else if (imgRatio > 1) {
                
                imgRatio = maxWidth / actualWidth;
                
                actualHeight = (int) (imgRatio * actualHeight);
                
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }

        }

        // Decoding at a power-down sample size keeps memory low; the exact scale to the target
        // size is applied by the matrix below.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

        // the pixels are loaded in the memory now
        options.inJustDecodeBounds = false;
        //by setting this field as true, the Bitmap object is obtainable again if the OS
        //needs to reclaim the memory for Bitmap

        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            //load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // After the second decode, outWidth and outHeight hold the sampled size, so these ratios
        // scale the sampled bitmap to the target size.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // Drawn centred; the scale matrix around the centre maps the decoded bitmap onto the
        // target canvas.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        //      checking the default orientation of the image and if required doing the rotation.
        
        if(bmp != null)
            bmp.recycle();
        
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            // EXIF orientation 6 turns 90 degrees, 3 turns 180 and 8 turns 270; other values leave
            // the image as is.
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
         filePath = f_name;
        // try-with-resources closes the stream even if compress fails; quality 80 is the JPEG
        // setting.
        try (FileOutputStream out = new FileOutputStream(filePath)) {

            //write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return filePath;

    }

    /**
     * Picks a decode sample size from the rounded smaller of the height and width ratios, then
     * raises it until the sampled pixel count is at most twice the requested count. Example:
     * 4000x3000 to 1280x960 gives ratios 3 and 3, so 3; 12,000,000/9 is about 1,333,333, below the
     * 2,457,600 cap, so 3 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float reqwidthReq2 = reqWidth * reqHeight * 2;
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqwidthReq2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        
        return inSampleSize;
    }

    

    /* The local database, holding the saved server addresses (iptable). */
    public TGDBLib dblib = new TGDBLib(this);

    /**
     * Loads the saved configuration (U, P and IP lines of config.txt, with fileOp), points the
     * library at the server (the saved IP list, else the SIP setting, else default_host) and
     * connects; TrueGuideLibrary.connect_status tells whether the server answered.
     */
    public void init_login(TrueGuideLibrary l, Context ctx) {
        // Sets the static context first so reload_host can read the SIP preference.
        setContext(ctx);
        if (TrueGuideLibrary.fileOp) {
            if (TrueGuideLibrary.configFileName.isEmpty())
                TrueGuideLibrary.configFileName = Environment.getExternalStorageDirectory() + "/TrueGuide/Databases/config.txt";
            try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.FileReader(TrueGuideLibrary.configFileName))) {
                for (String line; (line = r.readLine()) != null; ) {
                    // Splits each line at the first '=' only, so "P=a=b" stores "a=b" under "P";
                    // lines without '=' are skipped.
                    String[] kv = line.split("=", 2);
                    if (kv.length == 2)
                        TrueGuideLibrary.configMap.put(kv[0], kv[1]);
                }
            } catch (IOException e) {
                // A missing or unreadable config file leaves configMap as it was and continues.
                System.out.println("no saved config at " + TrueGuideLibrary.configFileName);
            }
            String ip = TrueGuideLibrary.configMap.get("IP");
            // The institution's saved server, else the SIP setting or the default one (reload_host)
            TrueGuideLibrary.Hostnames = ip != null && !ip.isEmpty() && !ip.equals("None") && !ip.equals("NA") ? ip.split(",") : new String[]{""};
        }
        // With a saved IP list, Hostnames[0] is its first entry; otherwise reload_host picks the
        // SIP preference or default_host.
        reload_host();
        l.connect();
    }
}
