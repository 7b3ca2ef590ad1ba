/*
 * Public string fields for student, fee, date, subject, marks, institution and login values. Every
 * field starts as an empty string, so reading one before assignment yields "" rather than null.
 * Nothing here checks or formats the values.
 */
package jallerix;

public class SMSNameSpace{
	public String stud_name= "";
	public String amount = "";
	public String stud_fees= "" ;
	public String dt_before= "" ;
	public String dt_after= "" ;
	public String stud_class= "" ;
	public String stud_instname= "" ;
	public String stud_subject="";
	public String stud_marks="";
	public String sub1 = "";
	public String sub2 = "";
	public String sub3 = "";
	public String sub4 = "";
	public String sub5 = "";
	public String sub6 = "";
	public String day = "";
	public String dt = "";
	public String stud_paidamount_cur = "" ;
	public String stud_balance_cur="";
	public String assisstcall1="";
	public String assisstcall2="";
	public String authsign="";
	public String loginid = "";
	public String password = "";
	public String instid = "";
}
