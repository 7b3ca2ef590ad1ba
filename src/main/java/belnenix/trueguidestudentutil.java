/*
 * Keeps session values in a trueguidestudentglb instance and exposes setters and getters for them.
 * Several setters pass their string argument to log.GetValuesFromTbl. They store either the first
 * element of the result or the whole list, and the list methods return that same stored list.
 * Getters return whatever was stored last.
 */
package belnenix;

import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

public class trueguidestudentutil {
	
	/**
	 * Each instance owns its own glb, so values set through one instance are not seen through
	 * another.
	 */
	public trueguidestudentglb glb = new trueguidestudentglb();     // store globals here
	public TrueGuideLibrary log = new TrueGuideLibrary ();
	
	//mobile no
	public boolean set_mobilenumber(String mbno)
	{
		glb.mobileno = mbno;
		return true;
	}
	
	public String get_mobilenumber()
	{
		return glb.mobileno;
	}
	//user id
	public boolean set_login_userid(String uid)
	{
		glb.userid = uid;
		System.out.println("user id ="+glb.userid);
		return true;
	}
	public boolean set_reg_userid(String str)
	{
		 // Only the first value is kept; an empty result makes get(0) throw.
		 String useridstr = log.GetValuesFromTbl(str).get(0).toString();
		// Shares glb.userid with set_login_userid, so get_reg_userid returns whichever setter ran
		// last.
		glb.userid = useridstr;
		return true;
	}
	public String get_reg_userid()
	{
		return glb.userid;
	}
	//student id
	public boolean set_student_id(String st_id)
	{
		 String student_id = log.GetValuesFromTbl(st_id).get(0).toString();
		glb.student_id = student_id;
		return true;
	}
	public String get_student_id()
	{
		return glb.student_id;
	}
	
	public List<String> get_student_subid(String str)
	{
		List<String> sdid_lst = log.GetValuesFromTbl(str);
		// glb.sub_id is also written by select_subids_jiv_student; the later call wins.
		glb.sub_id = sdid_lst;
		return glb.sub_id;
	}
	public List<String> reg_get_all_appr_institutions_names(String str)
	{
		List<String> inst_name_lst = log.GetValuesFromTbl(str);
		glb.inst_name = inst_name_lst;
		return glb.inst_name;
	}
	public List<String> reg_get_all_appr_institutions_names1(String str)
	{
		List<String> inst_id_lst = log.GetValuesFromTbl(str);
		glb.instid = inst_id_lst;
		return glb.instid;
	}
	public List<String> get_subnames_from_subid(String str)
	{
	List<String> str_subname = log.GetValuesFromTbl(str);
	glb.sub_name = str_subname;
	return glb.sub_name;
	}
	public boolean set_sectname_from_secid  (String secid)
	{
		 String secname = log.GetValuesFromTbl(secid).get(0).toString();
		glb.sec_name = secname;
		return true;
	}
	public List<String> select_subids_jiv_student  (String str)
	{
		List<String> select_subid_lst = log.GetValuesFromTbl(str);
		glb.sub_id = select_subid_lst;
		return glb.sub_id;
	}
	public String get_sectname_from_secid()
	{
		return glb.sec_name;
	}
}
