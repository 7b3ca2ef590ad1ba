package belnenix;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

public class trueguideacademiclib extends ContextWrapper
{ 
	public trueguidestudentglb glbObj; 
	public trueguidestudenttlv tlvObj; 
	public static TrueGuideLibrary log = new TrueGuideLibrary(trueguideacademiclib.path,trueguideacademiclib.path1); 
	
	public static Context curCtx; 
	
	public boolean thread_call;
	
	public boolean get_my_all_latest_notifications() throws IOException{
		set_current_notification_epoch_time();
		System.out.println("current notification epoch========="+glbObj.notification_fetch_epoch);
		boolean result;
		result=ready_to_fectch_notication();
		System.out.println("Ready for notification fetch===="+result);
		if(result==false)
		{
			log.error_code=2;
			return false;
		}
		tlvObj.setTlv(603);
		glbObj.tlvStr="";
		glbObj.tlvStr="select nid,epoch from trueguide.tacademicnotificationtbl where instid='"+glbObj.inst_id+"' and ((ntorole='allinststud' and ntouid='-1') or (ntorole='student' and ntouid='"+glbObj.userid+"') or"
				+ "(ntorole='allstudent' and ntouid='-1' and classid='"+glbObj.classid+"' and secdesc='"+glbObj.sec_id+"'))";
		if(glbObj.epoch.longValue()==0L)
			glbObj.tlvStr=glbObj.tlvStr+"  and ndate='"+glbObj.notification_date+"' order by epoch desc";
		else
			glbObj.tlvStr=glbObj.tlvStr+" and epoch>'"+glbObj.epoch+"' order by epoch desc";
		
		if (log.check_startup_credentials(glbObj.req_type)==false)
			return false;
		System.out.println("formed tlv===="+glbObj.tlvStr);
		log.skip_comp=true;
		thread_call = true;
		do_all_network(); // calling the server
		thread_call = false;
		log.skip_comp=false;
		if(log.error_code==2)
		{
			set_epoch_to_take_next_notification(30000);
			System.out.println("next notification fetch epoch========="+glbObj.next_notification_fectch_epoch);
		}
		if(log.error_code==0)
		{
			glbObj.nid_lst = log.GetValuesFromTbl("tacademicnotificationtbl.1_nid");
			glbObj.epoch_lst= log.GetValuesFromTbl("tacademicnotificationtbl.2_epoch");
			set_epoch_to_take_next_notification(30000);
			System.out.println("this.glbObj.nid_lst==========="+glbObj.nid_lst);
			System.out.println("next notification fetch epoch========="+glbObj.next_notification_fectch_epoch);
		}
		return false;
	}
	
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
				glbObj.tlvStr= "/var/trueguide/"+glbObj.inst_id+"/EXANSP/"+glbObj.upcmng_perf_Exmname_cur+"-"+glbObj.upcmng_perf_ExmId_cur+"-"+glbObj.student_id+"/"+imagefilename;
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
	
	public boolean set_path_addrepidocs_data() throws IOException {
		setContext(curCtx);
		tlvObj.setTlv(557);
		String imageFile=glbObj.ToteachFilename.replace("#", "--hash--").replace("^", "--cap--"); //need to send the filename to the server
		glbObj.tlvStr="/var/trueguide/"+glbObj.inst_id+"/REPDOC/"+glbObj.rep_nrid_cur+"/"+imageFile;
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
	
	public boolean select_subids_count_student() throws IOException{
		tlvObj.setTlv(14);
		log.check_startup_credentials(glbObj.req_type);
		do_all_network(); // calling the server.
		if(log.error_code==0)
		{
			glbObj.sub_id_count = log.GetValuesFromTbl("tstudsubtbl.1_count(*)").get(0).toString();
			return true;
		}
		else return false;
	}
	public boolean get_subnames_from_subid() throws IOException{
		String tlv="";
		for(int i=0;i<glbObj.sub_id.size();i++){
			glbObj.sub_id_cur=glbObj.sub_id.get(i).toString();
			System.out.println("Class ids cur-->"+glbObj.sub_id_cur);
			tlvObj.setTlv(15);
			if(i>0)
				tlv=tlv+"~"+glbObj.tlvStr;
			else
				tlv=tlv+glbObj.tlvStr;
		}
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
 		if (log.error_code!=0)
 			if((log.error_code==2) || (log.error_code==200))
 				return false; 
	 	List files_in_server = log.GetImageFileNames(log.rcv_buff); 
	 	System.out.println("File Name---->"+files_in_server); 
	 	for (int i = 0; i < files_in_server.size(); i++) 
	 	{  
	 		tlvObj.setTlv(558);                   
	 		String image_name_inserver=files_in_server.get(i).toString().trim();
	 		glbObj.tlvStr=image_name_inserver;// Send this to server to get images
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
	    
 		if (log.error_code!=0)
 			if((log.error_code==2) || (log.error_code==200))
 				return false; 
	 	List files_in_server = log.GetImageFileNames(log.rcv_buff); 
	 	System.out.println("File Name---->"+files_in_server); 
	 	for (int i = 0; i < files_in_server.size(); i++) 
	 	{  
	 		tlvObj.setTlv(558);                   
	 		String image_name_inserver=files_in_server.get(i).toString().trim();
	 		glbObj.tlvStr=image_name_inserver; // Send this to server to get image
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
 		if (log.error_code!=0)
			{
				return false;
			}
	 	List files_in_server = log.GetImageFileNames(log.rcv_buff); 
	 	System.out.println("File Name---->"+files_in_server); 
	 	
	 	for (int i = 0; i < files_in_server.size(); i++) 
	 	{  
	 		tlvObj.setTlv(558);                   
	 		String image_name_inserver=files_in_server.get(i).toString().trim();
	 		glbObj.tlvStr=image_name_inserver;// Send this to server to get images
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
	 	System.out.println("File Name---->"+files_in_server); 
	 	
	 	for (int i = 0; i < files_in_server.size(); i++) 
	 	{  
	 		tlvObj.setTlv(558);                   
	 		String image_name_inserver=files_in_server.get(i).toString().trim();
	 		glbObj.tlvStr=image_name_inserver;// Send this to server to get images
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
		   System.out.println("File Name---->" + files_in_server); 

		   for (int i = 0; i < files_in_server.size(); i++) 
		   {
			   tlvObj.setTlv(558);                   
			   String image_name_inserver=files_in_server.get(i).toString().trim();
			   glbObj.tlvStr=image_name_inserver;// Send this to server to get images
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
}
