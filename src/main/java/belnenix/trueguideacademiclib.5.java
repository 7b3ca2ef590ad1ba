package belnenix;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import tgprofilelib.TGProfileLib;

import trueguidelibrary.TrueGuideLibrary;

public class trueguideacademiclib extends ContextWrapper {

public static Context curCtx;
public static TrueGuideLibrary log = new TrueGuideLibrary(path,path1);

public trueguidestudentglb glbObj;
public trueguidestudenttlv tlvObj;
public TGProfileLib profObj;

public boolean get_subject_details_from_ids()
{
boolean returncode=false;
TrueGuideLibrary log = this.log;
System.out.println("In sub details..............");
    	for(int i=0 ; i< glbObj.psubids.size() ; i++)
    	{
    		glbObj.psubids_cur = glbObj.psubids.get(i).toString();
    		glbObj.tlvStr = "psubtbl.1_count(*)#?&psubtbl.1_subid_?#='" +glbObj.psubids_cur	+"'";
    		try
    		{
    			System.out.println("------- db op for count failed====");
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

public boolean get_prepopulate_subject_ids()
{ 
	
boolean returncode=false;
	try
	{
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
public String get_prepopulated_subjects() {
	get_prepopulate_subject_ids();
	return "Success";
}
public String get_prepop() {
	String ret = get_prepopulated_subjects();
	System.out.println("return from prepop subjects" +ret);
	return "Success";
}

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
			return true;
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
public boolean get_classname_from_classid_studereg() throws IOException {
	boolean returncode;
	String accum_classes="";
	for(int i=0 ; i < glbObj.classid_prof.size(); i++)
	{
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

}
