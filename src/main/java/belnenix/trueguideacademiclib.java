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

/**
 * Student-side request wrapper. Each request method sets up a TLV request, runs it through the
 * shared static log, and reads results only when log.error_code is 0.
 */
public class trueguideacademiclib extends ContextWrapper {
    Map<String,List> ListMap= null;
    public trueguidestudentglb glbObj = new trueguidestudentglb();
    public trueguidestudenttlv tlvObj = new trueguidestudenttlv(glbObj);
    public trueguidestudentutil util= new trueguidestudentutil();
    public static Context curCtx;
    public static String path="";
    public static String path1="";
    /**
     * log is static, so every instance shares one object and its error_code, rcv_buff and delim.
     * It is built at class load with the empty path and path1.
     */
    public static TrueGuideLibrary log = new TrueGuideLibrary(path, path1);
    public MellaRex error;
    public int principlelib_errcode = 0;
    public String version="0";
    public String[] feature = {"",""};
    public TGProfileLib profObj=null;
    public OnlineObj onlineobj = null;
    public boolean thread_call = false;
	public static String version_id = "TGA-W-7thJan2020";
	public static String libname = "StudentLib";
    public trueguideacademiclib(Context base) {
        super(base); 
        // DBfile is set before profObj and error are built from the shared log.
        TrueGuideLibrary.DBfile = "studentDB.db";
        profObj = new TGProfileLib(log);
        error = new MellaRex(log);
        onlineobj = new OnlineObj();
		TrueGuideLibrary.addVersionInfo(libname,version_id);
		TrueGuideLibrary.tgVer = 1;
    }
    
    /**
     * Schedules the next fetch relative to the last recorded fetch time, which is in milliseconds,
     * so next is a gap in milliseconds. Call it after set_current_notification_epoch_time, or the
     * gap is added to an older base.
     */
    public void set_epoch_to_take_next_notification(int next)
    {
        this.glbObj.next_notification_fectch_epoch = this.glbObj.notification_fetch_epoch +next;
    }
    
    public void set_current_notification_epoch_time()
    {
        this.glbObj.notification_fetch_epoch = System.currentTimeMillis();
    }
    
    public boolean ready_to_fectch_notication()
    {
        System.out.println("current epoch=="+this.glbObj.notification_fetch_epoch);
        System.out.println("next epoch=="+this.glbObj.next_notification_fectch_epoch);
        // A zero next-fetch epoch means no schedule has been set yet, so a fetch is allowed
        // straight away.
        if(this.glbObj.next_notification_fectch_epoch== 0 )
        {
            return true;
        }
        // The comparison is against the stored fetch epoch, not the clock, so
        // set_current_notification_epoch_time must run before this check for time to move on. With
        // a stored epoch of 1000 and a gap of 500, next is 1500, and this returns false until the
        // stored epoch reaches 1500 or more.
        if(this.glbObj.next_notification_fectch_epoch > this.glbObj.notification_fetch_epoch )
        {
            System.out.println("Comarision successful");
            return false;
        }
        return true;
    }

   public boolean handleLogin_select_student_id_info() throws IOException{

        // The request must be set up before the credential check and the network call, both of
        // which read the request type and TLV string.
        tlvObj.setTlv(11);
        
        System.out.println("log.error_code==="+log.error_code);
        boolean res=false;
        if(log.check_startup_credentials(glbObj.req_type) == false)
        {
            return false;
        }
         do_all_network();
         System.out.println("log.error_code==="+log.error_code);

         // The lists are filled only when the error code is 0. On failure they keep their previous
         // values and false is returned.
         if(log.error_code == 0)
         {
            // Each call reads one column of tstudenttbl from the response.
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
            res=true;      
         }
        return res;
   }
    
    public void Set_ModuleIDAndRoleID() throws IOException
    {
        log.Module_ID = "academic";
        log.Role_id =   "student";
        // Sets the version to "58" on both log and this instance.
        log.version = version = "58"; 
    }
    public boolean reg_get_all_appr_institutions_names() throws IOException{
        tlvObj.setTlv(16);
          if(log.check_startup_credentials(glbObj.req_type) == false)
           {
               return false;
           }
         do_all_network();
         System.out.println("In Library"+log.error_code);
         boolean res = false;
         // The institution lists are filled only when the error code is 0, each from one column of
         // pinsttbl.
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
     * Always returns true. Success or failure of the request shows only in log.error_code, which
     * callers check after this returns.
     */
    public boolean do_all_network() throws IOException
    {
         // thread_call works once: it is cleared after a single threaded request, so callers must
         // set it again before each call that should take the thread path.
         if(thread_call == true)
         {
              // Only this path assigns rcv_buff here; the other path leaves filling it to
              // performFulloperation.
              this.log.rcv_buff = this.log.do_all_network_thread(tlvObj.glbObj.req_type ,tlvObj.glbObj.tlvStr);
              thread_call = false;
         }else{
              log.performFulloperation(tlvObj.glbObj.req_type ,tlvObj.glbObj.tlvStr.length(),tlvObj.glbObj.tlvStr); 
         }
         System.out.println("The received buffer is =:" + log.rcv_buff);
         return true;
    }
        
    public static void setContext(Context context)
    {
       curCtx = context;
       
    }
    public String head_count(String data)
    {
        String resp = "-1";
        glbObj.req_type = 285;
        tlvObj.glbObj.tlvStr = data;
        tlvObj.glbObj.req_type = glbObj.req_type ;
        // Switches the response delimiter to a regex-escaped '^' for this request. It is set back
        // to a regex-escaped '.' below.
        this.log.delim = "\\^";
         try {
             do_all_network();
             System.out.println(" this.glbObj.inc_value="+this.log.rcv_buff);
         } catch (IOException ex) {
             // IOException is logged here, not thrown, and the error code check below still runs.
             Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
         }
         if(log.error_code == 2)
         {
            return resp;
         }
        System.out.println("l1=>"+this.log.rcv_buff);
        // Restores the default delimiter for later requests.
        this.log.delim = "\\.";
        return resp;
            
    }

    public boolean isAutoLogin() {
        boolean res=false;

        // Auto-login needs fileOp set and both U and P present and non-empty in configMap. On
        // success those values are copied into log as the login credentials.
        if(TrueGuideLibrary.fileOp)
        {
            String usr = TrueGuideLibrary.configMap.get("U");
            String pass = TrueGuideLibrary.configMap.get("P");
            if(usr!=null && pass!=null)
            {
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

    public String Digilib_Links(String data)
    {
        String resp = "-1";
        glbObj.req_type = 286;
        tlvObj.glbObj.tlvStr = data;
        tlvObj.glbObj.req_type = glbObj.req_type ;
        // Same delimiter switch as in head_count, set back to a regex-escaped '.' below.
        this.log.delim = "\\^";
         try {
             do_all_network();
             System.out.println(" this.glbObj.inc_value="+this.log.rcv_buff);
         } catch (IOException ex) {
             // IOException is logged here, not thrown, and the error code check below still runs.
             Logger.getLogger(trueguideacademiclib.class.getName()).log(Level.SEVERE, null, ex);
         }
         if(log.error_code == 2)
         {
            return resp;
         }
        System.out.println("l1=>"+this.log.rcv_buff);
        this.log.delim = "\\.";
        return resp;
            
    }

    public boolean download_image_syllabus_data_docs() throws IOException {
        setContext(curCtx);
              tlvObj.setTlv(558);
              // '#' and '^' in the file name are replaced with fixed markers before the server
              // path is built. Every download method applies the same replacement, and '^' is also
              // the delimiter that head_count switches to.
              String to_teach_file_name=this.glbObj.ToteachFilename.replace("#","--hash--").replace("^","--cap--");
              this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/SYLSUBIND/"+this.glbObj.sub_index_id_cur+"/"+to_teach_file_name;
              // skip_comp is raised only around this request and lowered right after, so later
              // requests run with it false.
              this.log.skip_comp =true;
              this.do_all_network();
              this.log.skip_comp =false;
              if(this.log.error_code!= 0)
              {
                  int val=this.log.error_code;
                  return false;
              }
                 
              // The first request returns a listing, and the file names in it are fetched one by
              // one below.
              List<String> filename_lst =this.log.GetImageFileNames(this.log.rcv_buff);
              
            for(int i=0;i<filename_lst.size();i++)
            {
                tlvObj.setTlv(558);
                String bulk_files_to_download=filename_lst.get(i).toString().trim();
                this.glbObj.tlvStr = "/var/trueguide/"+this.glbObj.inst_id+"/SYLSUBIND/"+this.glbObj.sub_index_id_cur+"/"+bulk_files_to_download;
                File f1=new File(this.glbObj.tlvStr);
                // Only the last path component becomes the local name, so a listed "a/b/x.png" is
                // saved as "x.png" under localimagePath.
                String to_be_created_file_name = f1.getName().trim();
                boolean exist=this.log.checkIfFileExists(this.glbObj.localimagePath+"/"+to_be_created_file_name);
                // Files already present locally are not fetched again, so a repeated call
                // downloads only what is missing.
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
     * Lists and downloads the images for each entry in concept_files_to_download. A failed listing
     * for any entry returns false at once, leaving earlier entries downloaded and later ones
     * untried.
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
                    // The local folder is created if needed before the image is saved.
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
     * Handles the question image and then the four option images, each saved to its own local
     * path. An empty name skips that part. Every name must be non-null, since length() is called
     * on each. Any listing error returns false, and the remaining parts are not attempted.
     */
    public boolean download_image_online_exm_docs() throws IOException {
        setContext(curCtx);
        // This method sets bulk_download and does not clear it.
        this.glbObj.bulk_download = true;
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

    public boolean download_image_answer_docs() throws IOException {
        setContext(curCtx);
              // Answer images come from the QSOL folder of the current question and use the same
              // file name field as the syllabus download.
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
}
