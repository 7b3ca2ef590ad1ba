/*
 * Builds the text requests that the program keeps in a shared trueguidestudentglb object, one
 * string shape per integer request type. setTlv writes the type into glbObj.req_type and calls
 * setTlvString, which passes that type to getTlvStr and stores the result in glbObj.tlvStr.
 * getTlvStr reads only fields of glbObj, so every value it splices in must already be set on that
 * object before the call. Each string is a chain of entries joined by '&', each naming a table and
 * a column and either ending in '#?' or carrying a value in single quotes. Three request types
 * also overwrite glbObj.req_type with 608 while building, so the type read back afterwards can
 * differ from the one passed in.
 */
package belnenix;

public class trueguidestudenttlv
{
/**
 * Shared state for every request: getTlvStr dereferences this object in every branch except type
 * 102, 104, 106, 107, 108 and 109, so if the constructor is given null, the first call of any
 * other type throws a NullPointerException.
 */
trueguidestudentglb glbObj=null;
 /**
  * Keeps the reference it is given rather than a copy, so field changes made elsewhere on that
  * object are picked up by the next string built here.
  */
 public trueguidestudenttlv(trueguidestudentglb glbObjNew)
	 {
	  glbObj=glbObjNew;
	 }
/* builds the request string for the given request type; unknown types give an empty string */
public String getTlvStr(int req_typein)
	{
	 // The starting empty string is what comes back for any type the chain does not list (for
	 // example 1, 2, 3, 5, 24, 50 or 105). It is also returned when a listed type's inner
	 // conditions all fail, such as type 51 with attend_type neither "0" nor "1".
	 String tlvdata="";
	 // A single if/else-if chain keyed on the type, with branches not in numeric order (type 0
	 // sits after 46), so the only way to find a case is by its test. Each type value is tested
	 // once, so the first match is the only match. Most branches assign tlvdata and fall through
	 // to the final return, while types 140, 141, 143, 147 to 151 and 153 to 168 return directly.
	 if (req_typein==9)
			{
			// Plain pairs of column and quoted value, with no number label and no '?' marker. For
			// example, a mobileno of "5" gives tusertbl.mobno#'5'&tusertbl.status#'0'. Types 6,
			// 23, 28, 90, 93, 122, 123, 139, 154, 155, 163 and 166 use the same pair shape.
			tlvdata="tusertbl.mobno#'"+glbObj.mobileno+"'&tusertbl.status#'0'";
			}
		else if (req_typein==6)
			{
			// Same pair shape as type 9, taking userid and mobileno from glbObj in that order.
			tlvdata="otptabel.usrid#'"+glbObj.userid+"'&otptabel.mobno#'"+glbObj.mobileno+"'";
			}
		else if (req_typein==7)
				{
				// Numbered form: '1_usrid#?' names a column with no value, '1_otp_?#=' carries the
				// first condition and '2_mobno_?$#=' each later one. Condition labels restart at
				// 1, apart from the column labels. With otp "12" and mobileno "5", the tail reads
				// otptabel.1_otp_?#='12'&otptabel.2_mobno_?$#='5' followed by a trailing space
				// that is part of the string.
				tlvdata="otptabel.1_usrid#?&otptabel.1_otp_?#='"+glbObj.otp+"'&otptabel.2_mobno_?$#='"+glbObj.mobileno+"' ";
				}
		else if (req_typein==8)
			{
			// Takes no value from glbObj: every entry is a column request except the fixed
			// condition status '1'. Column labels past 9 continue as 9a, 9b and so on, which the
			// longer requests below extend to 9z, 9aa and beyond.
			tlvdata="pinsttbl.1_instid#?&pinsttbl.2_instname#?&pinsttbl.3_address#?&pinsttbl.4_chairpersonname#?&pinsttbl.5_chairpersonnum#?&pinsttbl.6_city#?&pinsttbl.7_area#?&pinsttbl.8_street#?&pinsttbl.9_landmark#?&pinsttbl.9a_type#?&pinsttbl.1_status_?#='1'";
			}
		else if (req_typein==10)
				{
				// Condition pair built from glbObj.mobileno and glbObj.password, asking back for
				// usrid and status.
				tlvdata="tusertbl.1_usrid#?&tusertbl.2_status#?&tusertbl.1_mobno_?#='"+glbObj.mobileno+"'&tusertbl.2_password_?$#='"+glbObj.password+"'";
				}
		else if (req_typein==4)
				{
				// Same table and conditions as type 7 but in the opposite roles: here otp is the
				// requested column and usrid is the first condition.
				tlvdata="otptabel.1_otp#?&otptabel.1_usrid_?#='"+glbObj.userid+"'&otptabel.2_mobno_?$#='"+glbObj.mobileno+"' ";
				}
		else if (req_typein==11)
					{
					// Ten requested columns for the student row whose usrid is glbObj.userid and
					// whose status is '1'.
					tlvdata="tstudenttbl.1_studid#?&tstudenttbl.2_instid#?&tstudenttbl.3_classid#?&tstudenttbl.4_secdesc#?&tstudenttbl.5_rollno#?&tstudenttbl.6_status#?&tstudenttbl.7_usrid#?&tstudenttbl.8_batchid#?&tstudenttbl.9_ctype#?&tstudenttbl.9a_year#?&tstudenttbl.1_usrid_?#='"+glbObj.userid+"'&tstudenttbl.2_status_?$#='1'";
					}
		else if (req_typein==12)
						{
						// Keyed on glbObj.classid; type 18 produces the identical string.
						tlvdata="pclasstbl.1_classname#?&pclasstbl.2_classid#?&pclasstbl.3_type#?&pclasstbl.1_classid_?#='"+glbObj.classid+"'";
						}
		else if (req_typein==13)
						{
						// Keyed on glbObj.sec_id_cur; type 20 produces the identical string.
						tlvdata="psectbl.1_secname#?&psectbl.1_secid_?#='"+glbObj.sec_id_cur+"'";
						}
		else if (req_typein==14)
						{
						// 'count(*)' stands in the requested-column position. The five conditions
						// mix student_id, inst_id, classid, sec_id and roll_no, so all five fields
						// must be current for the count to match the intended row set.
						tlvdata="tstudsubtbl.1_count(*)#?&tstudsubtbl.1_studid_?#='"+glbObj.student_id+"'&tstudsubtbl.2_instid_?$#='"+glbObj.inst_id+"'&tstudsubtbl.3_classid_?$#='"+glbObj.classid+"'&tstudsubtbl.4_secdesc_?$#='"+glbObj.sec_id+"'&tstudsubtbl.5_rollno_?$#='"+glbObj.roll_no+"'";
						}
		else if (req_typein==15)
						{
						tlvdata="psubtbl.1_subname#?&psubtbl.2_subid#?&psubtbl.3_deptid#?&psubtbl.4_type#?&psubtbl.5_classid#?&psubtbl.1_subid_?#='"+glbObj.sub_id_cur+"'";
						}
		else if (req_typein==17)
						{
						// Filters on glbObj.inst_id_reg rather than inst_id, as type 19 does.
						tlvdata="tinstclasstbl.1_classid#?&tinstclasstbl.2_instid#?&tinstclasstbl.3_instclassid#?&tinstclasstbl.1_instid_?#='"+glbObj.inst_id_reg+"'";
						}
		else if (req_typein==18)
						{
						tlvdata="pclasstbl.1_classname#?&pclasstbl.2_classid#?&pclasstbl.3_type#?&pclasstbl.1_classid_?#='"+glbObj.classid+"'";
						}
		else if (req_typein==19)
						{
						// Uses classid_cur and inst_id_reg, fields distinct from the classid and
						// inst_id that most other types read.
						tlvdata="tclasectbl.1_secdesc#?&tclasectbl.2_classid#?&tclasectbl.3_instid#?&tclasectbl.4_clasecid#?&tclasectbl.5_roomno#?&tclasectbl.1_classid_?#='"+glbObj.classid_cur+"'&tclasectbl.2_instid_?$#='"+glbObj.inst_id_reg+"'";
						}
		else if (req_typein==20)
						{
						tlvdata="psectbl.1_secname#?&psectbl.1_secid_?#='"+glbObj.sec_id_cur+"'";
						}
		else if (req_typein==23)
						{
						tlvdata="tstudenttbl.usrid#'"+glbObj.userid+"'&tstudenttbl.instid#'"+glbObj.inst_id+"'&tstudenttbl.classid#'"+glbObj.classid_cur+"'&tstudenttbl.secdesc#'"+glbObj.sec_id_cur+"'&tstudenttbl.rollno#'"+glbObj.roll_no+"'&tstudenttbl.batchid#'"+glbObj.active_batchid+"'";
						}
		else if (req_typein==25)
						{
						// Types 25, 26 and 58 share the inst_id and classid conditions: 25 returns
						// subid only, 26 returns four columns, and 58 counts the matching rows.
						tlvdata="tinstdcstbl.1_subid#?&tinstdcstbl.1_instid_?#='"+glbObj.inst_id+"'&tinstdcstbl.2_classid_?$#='"+glbObj.classid+"'";
						}
		else if (req_typein==28)
						{
						// Six pairs for the student-subject table. Type 29 below targets the same
						// table using student_id and sub_id_cur as conditions.
						tlvdata="tstudsubtbl.studid#'"+glbObj.student_id+"'&tstudsubtbl.subid#'"+glbObj.sub_id_cur+"'&tstudsubtbl.instid#'"+glbObj.inst_id+"'&tstudsubtbl.classid#'"+glbObj.classid+"'&tstudsubtbl.secdesc#'"+glbObj.sec_id+"'&tstudsubtbl.rollno#'"+glbObj.roll_no+"'";
						}
		else if (req_typein==29)
						{
						// Carries only condition entries and requests no column, unlike every
						// other condition-bearing request in this chain.
						tlvdata="tstudsubtbl.1_studid_?#='"+glbObj.student_id+"'&tstudsubtbl.2_subid_?$#='"+glbObj.sub_id_cur+"'";
						}
		else if (req_typein==26)
						{
						tlvdata="tinstdcstbl.1_subid#?&tinstdcstbl.2_classid#?&tinstdcstbl.3_instid#?&tinstdcstbl.4_instdcsid#?&tinstdcstbl.1_classid_?#='"+glbObj.classid+"'&tinstdcstbl.2_instid_?$#='"+glbObj.inst_id+"'";
						}
		else if (req_typein==27)
						{
						tlvdata="psubtbl.1_subname#?&psubtbl.2_subid#?&psubtbl.3_deptid#?&psubtbl.4_type#?&psubtbl.1_subid_?#='"+glbObj.sub_id_cur+"'";
						}
		else if (req_typein==30)
						{
						// Seven columns for every subject row of glbObj.student_id. Type 40 builds
						// the identical string, type 36 adds an inst_id condition, and type 137
						// asks for the same table with batchid and a different column order.
						tlvdata="tstudsubtbl.1_subid#?&tstudsubtbl.2_studid#?&tstudsubtbl.3_instid#?&tstudsubtbl.4_classid#?&tstudsubtbl.5_secdesc#?&tstudsubtbl.6_rollno#?&tstudsubtbl.7_studsubid#?&tstudsubtbl.1_studid_?#='"+glbObj.student_id+"'";
						}
		else if (req_typein==40)
						{
						tlvdata="tstudsubtbl.1_subid#?&tstudsubtbl.2_studid#?&tstudsubtbl.3_instid#?&tstudsubtbl.4_classid#?&tstudsubtbl.5_secdesc#?&tstudsubtbl.6_rollno#?&tstudsubtbl.7_studsubid#?&tstudsubtbl.1_studid_?#='"+glbObj.student_id+"'";
						}
		else if (req_typein==32)
						{
						// Teacher lookup by View_todayTT_teacherID_cur; type 42 builds the
						// identical string, while type 38 reads View_tomTimeTblTeacherId_cur
						// instead.
						tlvdata="tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.1_teacherid_?#='"+glbObj.View_todayTT_teacherID_cur+"'";
						}
		else if (req_typein==33)
						{
						// Name lookup by user id; types 39, 43, 56, 74 and 116 have the same shape
						// and differ only in which glbObj field supplies the id.
						tlvdata="tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.View_todayTT_userid_cur+"'";
						}
		else if (req_typein==43)
								{
								tlvdata="tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.View_FullweekTT_userid_cur+"'";
								}
		else if (req_typein==38)
						{
						tlvdata="tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.1_teacherid_?#='"+glbObj.View_tomTimeTblTeacherId_cur+"'";
						}
		else if (req_typein==42)
							{
							tlvdata="tteachertbl.1_usrid#?&tteachertbl.2_teacherid#?&tteachertbl.3_instid#?&tteachertbl.1_teacherid_?#='"+glbObj.View_todayTT_teacherID_cur+"'";
							}
		else if (req_typein==39)
						{
						tlvdata="tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.View_tomTT_userid_cur+"'";
						}
		else if (req_typein==36)
							{
							tlvdata="tstudsubtbl.1_subid#?&tstudsubtbl.2_studid#?&tstudsubtbl.3_instid#?&tstudsubtbl.4_classid#?&tstudsubtbl.5_secdesc#?&tstudsubtbl.6_rollno#?&tstudsubtbl.7_studsubid#?&tstudsubtbl.1_studid_?#='"+glbObj.student_id+"'&tstudsubtbl.2_instid_?$#='"+glbObj.inst_id+"'";
							}
		else if (req_typein==21)
							{
							// Five conditions over inst_id, classid_cur, sec_id_cur, roll_no and
							// active_batchid, requesting eight columns including studid and usrid.
							tlvdata="tstudenttbl.1_studid#?&tstudenttbl.2_status#?&tstudenttbl.3_classid#?&tstudenttbl.4_secdesc#?&tstudenttbl.5_rollno#?&tstudenttbl.6_usrid#?&tstudenttbl.7_instid#?&tstudenttbl.8_batchid#?&tstudenttbl.1_instid_?#='"+glbObj.inst_id+"'&tstudenttbl.2_classid_?$#='"+glbObj.classid_cur+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.sec_id_cur+"'&tstudenttbl.4_rollno_?$#='"+glbObj.roll_no+"'&tstudenttbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
							}
		else if (req_typein==22)
							{
							// Opens with two unnumbered 'column#=' entries that carry values
							// (userid and status '1') before the numbered conditions. Types 91,
							// 126, 140 and 159 use the same value-then-condition shape. The
							// conditions here read inst_id_reg, studid_cur and roll_cur.
							tlvdata="tstudenttbl.usrid#='"+glbObj.userid+"'&tstudenttbl.status#='1'&tstudenttbl.1_studid_?#='"+glbObj.studid_cur+"'&tstudenttbl.2_instid_?$#='"+glbObj.inst_id_reg+"'&tstudenttbl.3_classid_?$#='"+glbObj.classid_cur+"'&tstudenttbl.4_secdesc_?$#='"+glbObj.sec_id_cur+"'&tstudenttbl.5_rollno_?$#='"+glbObj.roll_cur+"'&tstudenttbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
							}
		else if (req_typein==37)
							{
							// Full timetable row for glbObj.ttid_cur; types 31 and 41 build
							// exactly this string.
							tlvdata="ttimetbl.1_timetblid#?&ttimetbl.2_teacherid#?&ttimetbl.3_stime#?&ttimetbl.4_etime#?&ttimetbl.5_subid#?&ttimetbl.6_instid#?&ttimetbl.7_classid#?&ttimetbl.8_secdesc#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.9b_minutes#?&ttimetbl.9c_batchid#?&ttimetbl.9d_ctype#?&ttimetbl.9e_div#?&ttimetbl.9f_extrdate#?&ttimetbl.9g_status#?&ttimetbl.1_timetblid_?#='"+glbObj.ttid_cur+"'";
							}
		else if (req_typein==41)
							{
							tlvdata="ttimetbl.1_timetblid#?&ttimetbl.2_teacherid#?&ttimetbl.3_stime#?&ttimetbl.4_etime#?&ttimetbl.5_subid#?&ttimetbl.6_instid#?&ttimetbl.7_classid#?&ttimetbl.8_secdesc#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.9b_minutes#?&ttimetbl.9c_batchid#?&ttimetbl.9d_ctype#?&ttimetbl.9e_div#?&ttimetbl.9f_extrdate#?&ttimetbl.9g_status#?&ttimetbl.1_timetblid_?#='"+glbObj.ttid_cur+"'";
							}
		else if (req_typein==44)
							{
							// Reset to empty before the ids_only split; both tests follow, and
							// since the second is the negation of the first, exactly one of them
							// assigns.
							tlvdata="";
								if (glbObj.ids_only)
									{
									// ids_only form: only examid is requested, filtered by
									// institution, class, subject, section and batch. The status
									// condition puts '>=' after the '#', giving status at least
									// '2'.
									tlvdata="texamtbl.1_examid#?&texamtbl.1_instid_?#='"+glbObj.inst_id+"'&texamtbl.2_classid_?$#='"+glbObj.classid+"'&texamtbl.3_subid_?$#='"+glbObj.sub_id_cur+"'&texamtbl.4_status_?$#>='2'&texamtbl.5_secdesc_?$#='"+glbObj.sec_id+"'&texamtbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
									}
								if (!glbObj.ids_only)
									{
									// Full exam row for glbObj.exam_id_curr alone, so that field
									// must hold one of the ids from the ids_only form before this
									// call.
									tlvdata="texamtbl.1_examid#?&texamtbl.2_examname#?&texamtbl.3_teacherid#?&texamtbl.4_instid#?&texamtbl.5_classid#?&texamtbl.6_subid#?&texamtbl.7_secdesc#?&texamtbl.8_exdate#?&texamtbl.9_stime#?&texamtbl.9a_etime#?&texamtbl.9b_roomno#?&texamtbl.9c_examname#?&texamtbl.9d_totmarks#?&texamtbl.9e_status#?&texamtbl.9f_adminid#?&texamtbl.9g_batchid#?&texamtbl.9h_examtype#?&texamtbl.9i_passingmarks#?&texamtbl.9j_subtype#?&texamtbl.9k_subdiv#?&texamtbl.9l_ctype#?&texamtbl.9m_subcode#?&texamtbl.9n_exmorder#?&texamtbl.1_examid_?#='"+glbObj.exam_id_curr+"'";
									}
							}
		else if (req_typein==16)
							{
							// Lists active institutions in glbObj.city_code of type
							// glbObj.reg_cur_inst_type. Column 3_type is requested and also used
							// as condition 3.
							tlvdata="pinsttbl.1_instid#?&pinsttbl.2_instname#?&pinsttbl.3_type#?&pinsttbl.1_status_?#='1'&pinsttbl.2_cityid_?$#='"+glbObj.city_code+"'&pinsttbl.3_type_?$#='"+glbObj.reg_cur_inst_type+"'";
							}
		else if (req_typein==45)
							{
							// Overwrites glbObj.req_type with 608 while the type-45 string is
							// built. setTlvString has already read the old type, so tlvStr still
							// holds this string, but afterwards glbObj.req_type reads 608. Types
							// 144 and 146 do the same in their full-row forms.
							glbObj.req_type=608;
							// Entries here separate table from column with '^' instead of '.', the
							// shape that appears together with the 608 assignment above.
							tlvdata="tstudmarkstbl^1_marksobt#?&tstudmarkstbl^2_totmarks#?&tstudmarkstbl^3_studmarksid#?&tstudmarkstbl^4_examid#?&tstudmarkstbl^5_examname#?&tstudmarkstbl^6_studid#?&tstudmarkstbl^7_teacherid#?&tstudmarkstbl^8_rollno#?&tstudmarkstbl^9_perc#?&tstudmarkstbl^9a_instid#?&tstudmarkstbl^9b_classid#?&tstudmarkstbl^9c_secdesc#?&tstudmarkstbl^9d_subid#?&tstudmarkstbl^9e_batchid#?&tstudmarkstbl^9f_subname#?&tstudmarkstbl^9g_adminid#?&tstudmarkstbl^9h_resultstatus#?&tstudmarkstbl^9i_type#?&tstudmarkstbl^9j_examtype#?&tstudmarkstbl^9k_subdiv#?&tstudmarkstbl^9l_subcode#?&tstudmarkstbl^9m_usrid#?&tstudmarkstbl^9n_ctype#?&tstudmarkstbl^1_studid_?#='"+glbObj.student_id+"'&tstudmarkstbl^2_examid_?$#='"+glbObj.ExamId_MyPerf_cur+"'&tstudmarkstbl^3_batchid_?$#='"+glbObj.active_batchid+"'";
							}
		else if (req_typein==46)
							{
							// Timetable ids and times for one subject in a class section, filtered
							// by inst_id, classid_cur, sec_id_cur and sub_id_cur, with a trailing
							// space kept in the string.
							tlvdata="ttimetbl.1_timetblid#?&ttimetbl.2_instid#?&ttimetbl.3_classid#?&ttimetbl.5_subid#?&ttimetbl.6_teacherid#?&ttimetbl.7_stime#?&ttimetbl.8_etime#?&ttimetbl.4_secdesc#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.1_instid_?#='"+glbObj.inst_id+"'&ttimetbl.2_classid_?$#='"+glbObj.classid_cur+"'&ttimetbl.3_secid_?$#='"+glbObj.sec_id_cur+"'&ttimetbl.4_subid_?$#='"+glbObj.sub_id_cur+"' ";
							}
		else if (req_typein==0)
								{
								// Exams whose examdate is on or after glbObj.todays_date, through
								// the '>=' comparison, for the current class, subject and active
								// batch.
								tlvdata="texamtbl.1_examid#?&texamtbl.2_examname#?&texamtbl.3_exdate#?&texamtbl.4_stime#?&texamtbl.5_etime#?&texamtbl.6_subid#?&texamtbl.7_instid#?&texamtbl.8_classid#?&texamtbl.9_teacherid#?&texamtbl.9a_totmarks#?&texamtbl.9b_status#?&texamtbl.9c_roomno#?&texamtbl.9d_batchid#?&texamtbl.1_instid_?#='"+glbObj.inst_id+"'&texamtbl.2_classid_?$#='"+glbObj.classid_cur+"'&texamtbl.3_subid_?$#='"+glbObj.sub_id_cur+"'&texamtbl.4_examdate_?$#>='"+glbObj.todays_date+"'&texamtbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
								}

		else if (req_typein==51)
								{
								// Empty until attend_type matches: equals is called on
								// attend_type, so it must be non-null, and any value other than
								// "0" or "1" leaves the result "".
								tlvdata="";
								if (glbObj.attend_type.equals("0"))
										{
										// The "0" form reads tattperctbl and filters by subject
										// through sub_id_cur.
										tlvdata="tattperctbl.1_ttids#?&tattperctbl.2_tstat#?&tattperctbl.3_perc#?&tattperctbl.1_studid_?#='"+glbObj.student_id+"'&tattperctbl.2_instid_?$#='"+glbObj.inst_id+"'&tattperctbl.3_classid_?$#='"+glbObj.classid+"'&tattperctbl.4_secdesc_?$#='"+glbObj.sec_id+"'&tattperctbl.5_subid_?$#='"+glbObj.sub_id_cur+"'";
										}
								if (glbObj.attend_type.equals("1"))
										{
										// The "1" form reads the console table and has no subject
										// condition, so it spans all subjects of the section.
										tlvdata="tconsoleattperctbl.1_ttids#?&tconsoleattperctbl.2_tstat#?&tconsoleattperctbl.3_perc#?&tconsoleattperctbl.1_studid_?#='"+glbObj.student_id+"'&tconsoleattperctbl.2_instid_?$#='"+glbObj.inst_id+"'&tconsoleattperctbl.3_classid_?$#='"+glbObj.classid+"'&tconsoleattperctbl.4_secdesc_?$#='"+glbObj.sec_id+"'";
										}
								}
		else if (req_typein==49)
								{
								tlvdata="";
								// Date window shared by both forms: attdate must be on or before
								// todays_date ('<=') and strictly after claculatemonthday ('>'),
								// with status '2'.
								if (glbObj.attend_type.equals("0"))
										{
										tlvdata="tattendstat.1_attendid#?&tattendstat.2_attdate#?&tattendstat.3_attdate#?&tattendstat.4_instid#?&tattendstat.5_classid#?&tattendstat.6_secdesc#?&tattendstat.7_subid#?&tattendstat.8_status#?&tattendstat.9_timetblid#?&tattendstat.1_attdate_?#<='"+glbObj.todays_date+"'&tattendstat.2_attdate_?$#>'"+glbObj.claculatemonthday+"'&tattendstat.3_instid_?$#='"+glbObj.inst_id+"'&tattendstat.4_classid_?$#='"+glbObj.classid+"'&tattendstat.5_secdesc_?$#='"+glbObj.sec_id+"'&tattendstat.6_subid_?$#='"+glbObj.sub_id_cur+"'&tattendstat.7_status_?$#='2'";
										}
								if (glbObj.attend_type.equals("1"))
										{
										tlvdata="tconsoleattendstattbl.1_attendid#?&tconsoleattendstattbl.2_attdate#?&tconsoleattendstattbl.3_attdate#?&tconsoleattendstattbl.4_instid#?&tconsoleattendstattbl.5_classid#?&tconsoleattendstattbl.6_secdesc#?&tconsoleattendstattbl.7_subid#?&tconsoleattendstattbl.8_status#?&tconsoleattendstattbl.9_timetblid#?&tconsoleattendstattbl.1_attdate_?#<='"+glbObj.todays_date+"'&tconsoleattendstattbl.2_attdate_?$#>'"+glbObj.claculatemonthday+"'&tconsoleattendstattbl.3_instid_?$#='"+glbObj.inst_id+"'&tconsoleattendstattbl.4_classid_?$#='"+glbObj.classid+"'&tconsoleattendstattbl.5_secdesc_?$#='"+glbObj.sec_id+"'&tconsoleattendstattbl.6_status_?$#='2'";
										}
								}

		else if (req_typein==52)
							{
							tlvdata="tattendencetbl.1_status#?&tattendencetbl.2_timetblid#?&tattendencetbl.3_attendid#?&tattendencetbl.4_studid#?&tattendencetbl.5_attdate#?&tattendencetbl.6_roomno#?&tattendencetbl.1_timetblid_?#='"+glbObj.My_atend_perf_TimetblId_cur+"'&tattendencetbl.2_studid_?$#='saved studid as per rollno'&tattendencetbl.3_attdate_?$#<='todays date'&tattendencetbl.attdate_?$#>='calculated date, count(attendids) days before current date'";
							}

		else if (req_typein==55)
							{
							// Teacher ids and user ids of every teacher in glbObj.inst_id with
							// status '1'.
							tlvdata="tteachertbl.1_usrid#?&tteachertbl.2_instid#?&tteachertbl.3_teacherid#?&tteachertbl.1_instid_?#='"+glbObj.inst_id+"'&tteachertbl.2_status_?$#='1'";
							}
		else if (req_typein==56)
							{
							tlvdata="tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.View_exm_TT_UserID_cur+"'";
							}
		else if (req_typein==57)
				{
				// Institution details keyed on glbObj.instid_for_det, a field separate from
				// inst_id.
				tlvdata="pinsttbl.1_type#?&pinsttbl.2_instname#?&pinsttbl.3_expiry#?&pinsttbl.4_status#?&pinsttbl.5_adv#?&pinsttbl.6_smsquota#?&pinsttbl.7_ip1#?&pinsttbl.1_instid_?#='"+glbObj.instid_for_det+"'&pinsttbl.2_status_?$#='1'";
				}
		else if (req_typein==58)
						{				
						// Counts the rows that type 25 lists, using the same inst_id and classid
						// conditions.
						tlvdata="tinstdcstbl.1_count(*)#?&tinstdcstbl.1_instid_?#='"+glbObj.inst_id+"'&tinstdcstbl.2_classid_?$#='"+glbObj.classid+"'";
						}
		else if (req_typein==59)
							{				
							// Fixed condition usrid '-1' combined with the registration fields
							// inst_id_reg, classid_cur and sec_id_cur.
							tlvdata="tstudenttbl.1_rollno#?&tstudenttbl.2_studid#?&tstudenttbl.1_instid_?#='"+glbObj.inst_id_reg+"'&tstudenttbl.2_classid_?$#='"+glbObj.classid_cur+"'&tstudenttbl.3_secdesc_?$#='"+glbObj.sec_id_cur+"'&tstudenttbl.4_usrid_?$#='-1'&tstudenttbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
							}
		else if (req_typein==60)
							{				
							// Parentheses are written into the entry names. '((' opens at label 4,
							// ')' closes after label 5, '(' reopens at label 6 with '?+#' in place
							// of '?$#', and '))' closes after label 8. Both groups use glbObj.day,
							// the second also sysDate, and the string ends with an '&__o__' entry
							// listing stime,etime.
							tlvdata="ttimetbl.1_timetblid#?&ttimetbl.1_instid_?#='"+glbObj.inst_id+"'&ttimetbl.2_classid_?$#='"+glbObj.classid+"'&ttimetbl.3_secdesc_?$#='"+glbObj.sec_id+"'&ttimetbl.4_((day_?$#='"+glbObj.day+"'&ttimetbl.5_status_?$#='1')&ttimetbl.6_(extrdate_?+#='"+glbObj.sysDate+"'&ttimetbl.7_day_?$#='"+glbObj.day+"'&ttimetbl.8_status_?$#='0'))&__o__stime,etime";
							}
		else if (req_typein==31)
				{				
				// Same string as types 37 and 41, keyed on ttid_cur.
				tlvdata="ttimetbl.1_timetblid#?&ttimetbl.2_teacherid#?&ttimetbl.3_stime#?&ttimetbl.4_etime#?&ttimetbl.5_subid#?&ttimetbl.6_instid#?&ttimetbl.7_classid#?&ttimetbl.8_secdesc#?&ttimetbl.9_day#?&ttimetbl.9a_roomno#?&ttimetbl.9b_minutes#?&ttimetbl.9c_batchid#?&ttimetbl.9d_ctype#?&ttimetbl.9e_div#?&ttimetbl.9f_extrdate#?&ttimetbl.9g_status#?&ttimetbl.1_timetblid_?#='"+glbObj.ttid_cur+"'";
				}
		else if (req_typein==53)
				{				
				// Keyed on glbObj.up_ex_id; type 127 requests the same columns keyed on
				// exam_id_cur.
				tlvdata="texamtbl.1_examid#?&texamtbl.2_examname#?&texamtbl.3_exdate#?&texamtbl.4_stime#?&texamtbl.5_etime#?&texamtbl.6_subid#?&texamtbl.7_instid#?&texamtbl.8_classid#?&texamtbl.9_teacherid#?&texamtbl.9a_totmarks#?&texamtbl.9b_status#?&texamtbl.9c_roomno#?&texamtbl.9d_secdesc#?&texamtbl.9e_batchid#?&texamtbl.9f_invgname#?&texamtbl.1_examid_?#='"+glbObj.up_ex_id+"'&texamtbl.2_batchid_?$#='"+glbObj.active_batchid+"'";
				}
		else if (req_typein==61)
				{				
				// Exam ids with exdate on or after glbObj.date for the current class, section,
				// subject and batch.
				tlvdata="texamtbl.1_examid#?&texamtbl.1_instid_?#='"+glbObj.inst_id+"'&texamtbl.2_classid_?$#='"+glbObj.classid+"'&texamtbl.3_exdate_?$#>='"+glbObj.date+"'&texamtbl.4_secdesc_?$#='"+glbObj.sec_id+"'&texamtbl.5_subid_?$#='"+glbObj.sub_id_cur+"'&texamtbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
				}
		else if (req_typein==54)
				{				
				// The teacherdcssid condition takes its value from glbObj.teacherid_up_coming_exm.
				tlvdata="tteacherdcsstbl.1_teacherid#?&tteacherdcsstbl.2_instid#?&tteacherdcsstbl.3_classid#?&tteacherdcsstbl.4_subid#?&tteacherdcsstbl.5_secdesc#?&tteacherdcsstbl.6_teacherdcssid#?&tteacherdcsstbl.7_batchid#?&tteacherdcsstbl.8_visible#?&tteacherdcsstbl.9_batch#?&tteacherdcsstbl.9a_atttype#?&tteacherdcsstbl.9b_ctype#?&tteacherdcsstbl.9c_division#?&tteacherdcsstbl.9d_subtype#?&tteacherdcsstbl.1_teacherdcssid_?#='"+glbObj.teacherid_up_coming_exm+"'";
				}
		else if (req_typein==62)
				{				
				// Six conditions, including ctype_cur, which most other lookups on this table
				// omit.
				tlvdata="tteacherdcsstbl.1_teacherdcssid#?&tteacherdcsstbl.1_instid_?#='"+glbObj.inst_id+"'&tteacherdcsstbl.2_classid_?$#='"+glbObj.classid+"'&tteacherdcsstbl.3_secdesc_?$#='"+glbObj.sec_id+"'&tteacherdcsstbl.4_subid_?$#='"+glbObj.sub_id_cur+"'&tteacherdcsstbl.5_batchid_?$#='"+glbObj.active_batchid+"'&tteacherdcsstbl.6_ctype_?$#='"+glbObj.ctype_cur+"'";
				}
		else if (req_typein==47)
				{				
				// Four independent tests over selected_att_since ("Week" or "Month") and
				// attend_type ("0" or "1"). At most one can hold, and any other pair leaves "".
				// Both fields must be non-null because equals is called on them.
				tlvdata="";
				if ((glbObj.selected_att_since.equals("Week"))&&(glbObj.attend_type.equals("0")))
					{
					// Week window: attdate on or before glbObj.date and strictly after
					// calculatedweekday. The "0" forms also filter on sub_id_cur.
					tlvdata="tattendencetbl.1_count(*)#?&tattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tattendencetbl.2_subid_?$#='"+glbObj.sub_id_cur+"'&tattendencetbl.3_attstat_?$#='2'&tattendencetbl.4_attdate_?$#<='"+glbObj.date+"'&tattendencetbl.5_attdate_?$#>'"+glbObj.calculatedweekday+"'";
					}
				if ((glbObj.selected_att_since.equals("Week"))&&(glbObj.attend_type.equals("1")))
					{
					// Console table for the week window; no subject condition, as in every
					// attend_type "1" form.
					tlvdata="tconsoleattendencetbl.1_count(*)#?&tconsoleattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tconsoleattendencetbl.2_attstat_?$#='2'&tconsoleattendencetbl.3_attdate_?$#<='"+glbObj.date+"'&tconsoleattendencetbl.4_attdate_?$#>'"+glbObj.calculatedweekday+"'";
					}
				if ((glbObj.selected_att_since.equals("Month"))&&(glbObj.attend_type.equals("0")))
					{
					// Month window uses claculatemonthday as the exclusive lower bound instead of
					// calculatedweekday.
					tlvdata="tattendencetbl.1_count(*)#?&tattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tattendencetbl.2_subid_?$#='"+glbObj.sub_id_cur+"'&tattendencetbl.3_attstat_?$#='2'&tattendencetbl.4_attdate_?$#<='"+glbObj.date+"'&tattendencetbl.5_attdate_?$#>'"+glbObj.claculatemonthday+"'";
					}
				if ((glbObj.selected_att_since.equals("Month"))&&(glbObj.attend_type.equals("1")))
					{
					tlvdata="tconsoleattendencetbl.1_count(*)#?&tconsoleattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tconsoleattendencetbl.2_attstat_?$#='2'&tconsoleattendencetbl.3_attdate_?$#<='"+glbObj.date+"'&tconsoleattendencetbl.4_attdate_?$#>'"+glbObj.claculatemonthday+"'";
					}
				}
		else if (req_typein==48)
					{				
					// Same four cases and conditions as type 47, with sum(status) in place of
					// count(*). Called with unchanged glbObj fields, types 47 and 48 therefore
					// cover the same rows.
					tlvdata="";
					if ((glbObj.selected_att_since.equals("Week"))&&(glbObj.attend_type.equals("0")))
						{
						tlvdata="tattendencetbl.1_sum(status)#?&tattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tattendencetbl.2_subid_?$#='"+glbObj.sub_id_cur+"'&tattendencetbl.3_attstat_?$#='2'&tattendencetbl.4_attdate_?$#<='"+glbObj.date+"'&tattendencetbl.5_attdate_?$#>'"+glbObj.calculatedweekday+"'";
						}
					if ((glbObj.selected_att_since.equals("Week"))&&(glbObj.attend_type.equals("1")))
						{
						tlvdata="tconsoleattendencetbl.1_sum(status)#?&tconsoleattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tconsoleattendencetbl.2_attstat_?$#='2'&tconsoleattendencetbl.3_attdate_?$#<='"+glbObj.date+"'&tconsoleattendencetbl.4_attdate_?$#>'"+glbObj.calculatedweekday+"'";
						}
					if ((glbObj.selected_att_since.equals("Month"))&&(glbObj.attend_type.equals("0")))
						{
						tlvdata="tattendencetbl.1_sum(status)#?&tattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tattendencetbl.2_subid_?$#='"+glbObj.sub_id_cur+"'&tattendencetbl.3_attstat_?$#='2'&tattendencetbl.4_attdate_?$#<='"+glbObj.date+"'&tattendencetbl.5_attdate_?$#>'"+glbObj.claculatemonthday+"'";
						}
					if ((glbObj.selected_att_since.equals("Month"))&&(glbObj.attend_type.equals("1")))
						{
						tlvdata="tconsoleattendencetbl.1_sum(status)#?&tconsoleattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tconsoleattendencetbl.2_attstat_?$#='2'&tconsoleattendencetbl.3_attdate_?$#<='"+glbObj.date+"'&tconsoleattendencetbl.4_attdate_?$#>'"+glbObj.claculatemonthday+"'";
						}
				}
		else if (req_typein==63)
				{				
				// Choice between section and division keys: subtype "0" filters by secdesc using
				// sec_id, and "1" by div using division_cur. equalsIgnoreCase makes no difference
				// for these digit strings, and any other value returns "".
				tlvdata="";
				if (glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0"))
					{
					tlvdata="tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.inst_id+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.classid+"'&tstudymaterialtexttbl.5_secdesc_?$#='"+glbObj.sec_id+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.sub_id_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";
					}
				if (glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1"))
					{
					tlvdata="tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.inst_id+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.classid+"'&tstudymaterialtexttbl.5_div_?$#='"+glbObj.division_cur+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.sub_id_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";
					}
				}
		else if (req_typein==64)
				{				
				// Types 64, 65 and 66 each build this string, the same as type 63's subtype "0"
				// form, without checking the subtype.
				tlvdata="tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.inst_id+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.classid+"'&tstudymaterialtexttbl.5_secdesc_?$#='"+glbObj.sec_id+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.sub_id_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";
				}
		else if (req_typein==65)
				{				
				tlvdata="tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.inst_id+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.classid+"'&tstudymaterialtexttbl.5_secdesc_?$#='"+glbObj.sec_id+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.sub_id_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";
				}
		else if (req_typein==66)
				{				
				tlvdata="tstudymaterialtexttbl.1_count(*)#?&tstudymaterialtexttbl.1_timetblid_?#='"+glbObj.ttid_cur+"'&tstudymaterialtexttbl.2_feature_?$#='"+glbObj.sub_feature+"'&tstudymaterialtexttbl.3_instid_?$#='"+glbObj.inst_id+"'&tstudymaterialtexttbl.4_classid_?$#='"+glbObj.classid+"'&tstudymaterialtexttbl.5_secdesc_?$#='"+glbObj.sec_id+"'&tstudymaterialtexttbl.6_subid_?$#='"+glbObj.sub_id_cur+"'&tstudymaterialtexttbl.7_smdate_?$#='"+glbObj.date+"'";
				}
		else if (req_typein==67)
				{				
				// Same subtype switch as type 63, applied to the syllabus binding table with
				// sbdate taken from glbObj.date.
				tlvdata="";
				if (glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0"))
					{
					tlvdata="tsyllabusbindingtable.1_count(*)#?&tsyllabusbindingtable.1_timetblid_?#='"+glbObj.ttid_cur+"'&tsyllabusbindingtable.2_instid_?$#='"+glbObj.inst_id+"'&tsyllabusbindingtable.3_classid_?$#='"+glbObj.classid+"'&tsyllabusbindingtable.4_secdesc_?$#='"+glbObj.sec_id+"'&tsyllabusbindingtable.5_subid_?$#='"+glbObj.sub_id_cur+"'&tsyllabusbindingtable.6_sbdate_?$#='"+glbObj.date+"'";
					}
				if (glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1"))
					{
					tlvdata="tsyllabusbindingtable.1_count(*)#?&tsyllabusbindingtable.1_timetblid_?#='"+glbObj.ttid_cur+"'&tsyllabusbindingtable.2_instid_?$#='"+glbObj.inst_id+"'&tsyllabusbindingtable.3_classid_?$#='"+glbObj.classid+"'&tsyllabusbindingtable.4_div_?$#='"+glbObj.division_cur+"'&tsyllabusbindingtable.5_subid_?$#='"+glbObj.sub_id_cur+"'&tsyllabusbindingtable.6_sbdate_?$#='"+glbObj.date+"'";
					}
				}
		else if (req_typein==68)
				{				
				tlvdata="";
				if (glbObj.ids_only)
					{
					// ids_only form: the timetblid value is spliced in without surrounding quotes,
					// unlike the other conditions in this string.
					tlvdata="tstudymaterialtexttbl.1_smtextid#?&tstudymaterialtexttbl.1_timetblid_?#="+glbObj.ttid_cur+"&tstudymaterialtexttbl.2_instid_?$#='"+glbObj.inst_id+"'&tstudymaterialtexttbl.3_classid_?$#='"+glbObj.classid+"'&tstudymaterialtexttbl.4_secdesc_?$#='"+glbObj.sec_id+"'&tstudymaterialtexttbl.5_subid_?$#='"+glbObj.sub_id_cur+"'&tstudymaterialtexttbl.6_smdate_?$#='"+glbObj.date+"'&tstudymaterialtexttbl.7_feature_?$#='"+glbObj.sub_feature+"'";
					}
				if (!glbObj.ids_only)
					{
					// Full-row form keyed only on smtextid_cur, also without quotes, so that field
					// must be set from a prior ids_only result.
					tlvdata="tstudymaterialtexttbl.1_info#?&tstudymaterialtexttbl.2_timetblid#?&tstudymaterialtexttbl.3_feature#?&tstudymaterialtexttbl.4_instid#?&tstudymaterialtexttbl.5_classid#?&tstudymaterialtexttbl.6_secdesc#?&tstudymaterialtexttbl.7_subid#?&tstudymaterialtexttbl.8_smdate#?&tstudymaterialtexttbl.1_smtextid_?#="+glbObj.smtextid_cur;
					}
				}
		else if (req_typein==69)
			{
			// Syllabus entry ids for one timetable slot on glbObj.date.
			tlvdata="tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.inst_id+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.classid+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.sec_id+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.sub_id_cur+"'&tsyllabusbindingtable.5_timetblid_?$#='"+glbObj.ttid_cur+"'&tsyllabusbindingtable.6_sbdate_?$#='"+glbObj.date+"'";
			}
		else if (req_typein==73)
			{
			// Teacher ids for the subject in syl_coverage_subid_cur. Types 75 and 77 add the
			// chosen teacher through teacherid_join_sub.
			tlvdata="tteacherdcsstbl.1_teacherid#?&tteacherdcsstbl.1_instid_?#='"+glbObj.inst_id+"'&tteacherdcsstbl.2_classid_?$#='"+glbObj.classid+"'&tteacherdcsstbl.3_secdesc_?$#='"+glbObj.sec_id+"'&tteacherdcsstbl.4_subid_?$#='"+glbObj.syl_coverage_subid_cur+"'";
			}
		else if (req_typein==74)
			{
			tlvdata="tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.task_usrid_lst_cur+"'";
			}
		else if (req_typein==75)
			{
			// 'distinct indx' with a space stands as the requested column. Types 78, 113 and 129
			// use the same spaced form, while 143, 147, 149, 157 and 158 write distinct with
			// parentheses.
			tlvdata="tsyllabusbindingtable.1_distinct indx#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.inst_id+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.classid+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.sec_id+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.syl_coverage_subid_cur+"'&tsyllabusbindingtable.5_teacherid_?$#='"+glbObj.teacherid_join_sub+"'";
			}
		else if (req_typein==76)
			{
			// Topic row for syllabus_index_cur; type 78 lists the distinct subindexes recorded
			// under that same index.
			tlvdata="pindextable.1_topic#?&pindextable.2_type#?&pindextable.3_classid#?&pindextable.4_subid#?&pindextable.5_issubindx#?&pindextable.6_indx#?&pindextable.7_duration#?&pindextable.1_indx_?#='"+glbObj.syllabus_index_cur+"'";
			}
		else if (req_typein==77)
			{
			// Counts attendance status rows with status '3' for the teacher in teacherid_join_sub
			// and the syl_coverage_subid_cur subject.
			tlvdata="tattendstat.1_count(*)#?&tattendstat.1_teacherid_?#='"+glbObj.teacherid_join_sub+"'&tattendstat.2_instid_?$#='"+glbObj.inst_id+"'&tattendstat.3_classid_?$#='"+glbObj.classid+"'&tattendstat.4_secdesc_?$#='"+glbObj.sec_id+"'&tattendstat.5_subid_?$#='"+glbObj.syl_coverage_subid_cur+"'&tattendstat.6_status_?$#='3'&tattendstat.7_batchid_?$#='"+glbObj.active_batchid+"'";
			}
		else if (req_typein==78)
			{
			tlvdata="tsyllabusbindingtable.1_distinct subindex#?&tsyllabusbindingtable.1_indx_?#='"+glbObj.syllabus_index_cur+"'";
			}
		else if (req_typein==79)
			{
			// Subtopic lookup needing both syl_coverage_indx and syllabus_subindex_cur; type 80
			// looks up by sub_index_cur alone.
			tlvdata="psubindextable.1_subtopic#?&psubindextable.2_sindex#?&psubindextable.3_indx#?&psubindextable.1_indx_?#='"+glbObj.syl_coverage_indx+"'&psubindextable.2_sindex_?$#='"+glbObj.syllabus_subindex_cur+"'";
			}
		else if (req_typein==80)
			{
			tlvdata="psubindextable.1_sindex#?&psubindextable.2_subtopic#?&psubindextable.3_indx#?&psubindextable.1_sindex_?#='"+glbObj.sub_index_cur+"'";
			}
		else if (req_typein==81)
			{
			// Topic indexes for the student's institution type, class and subject. Type 82 narrows
			// the same conditions to cur_subject_index, and type 83 lists subindexes under
			// main_index.
			tlvdata="pindextable.1_indx#?&pindextable.2_issubindx#?&pindextable.1_type_?#='"+glbObj.student_insttype_cur+"'&pindextable.2_classid_?$#='"+glbObj.classid+"'&pindextable.3_subid_?$#='"+glbObj.sub_id_cur+"'";
			}
		else if (req_typein==82)
			{
			tlvdata="pindextable.1_indx#?&pindextable.2_topic#?&pindextable.3_issubindx#?&pindextable.4_type#?&pindextable.5_classid#?&pindextable.6_subid#?&pindextable.1_type_?#='"+glbObj.student_insttype_cur+"'&pindextable.2_classid_?$#='"+glbObj.classid+"'&pindextable.3_subid_?$#='"+glbObj.sub_id_cur+"'&pindextable.4_indx_?$#='"+glbObj.cur_subject_index+"'";
			}
		else if (req_typein==83)
			{
			tlvdata="psubindextable.1_sindex#?&psubindextable.3_indx#?&psubindextable.1_indx_?#='"+glbObj.main_index+"'";
			}
		else if (req_typein==84)
			{
			tlvdata="tinstclasstbl.1_atttype#?&tinstclasstbl.1_instid_?#='"+glbObj.inst_id+"'&tinstclasstbl.2_classid_?$#='"+glbObj.classid+"'";
			}
		else if (req_typein==85)
			{
			// Route chain: 85 gives the student's route id, 86 the driver for routid_lst_cur, 87
			// that driver's positions for sysDate, and 88 the route endpoints for routeid.
			tlvdata="tstudentroutetbl.1_routid#?&tstudentroutetbl.1_instid_?#='"+glbObj.inst_id+"'&tstudentroutetbl.2_studid_?$#='"+glbObj.student_id+"'";
			}
		else if (req_typein==86)
			{
			tlvdata="tdriverroutetbl.1_driverid#?&tdriverroutetbl.1_instid_?#='"+glbObj.inst_id+"'&tdriverroutetbl.2_routid_?$#='"+glbObj.routid_lst_cur+"'";
			}
		else if (req_typein==87)
			{
			tlvdata="tdrivertracktbl.1_lat#?&tdrivertracktbl.2_long#?&tdrivertracktbl.3_date#?&tdrivertracktbl.1_instid_?#='"+glbObj.inst_id+"'&tdrivertracktbl.2_routid_?$#='"+glbObj.routid_lst_cur+"'&tdrivertracktbl.3_driverid_?$#='"+glbObj.driverid_lst_cur+"'&tdrivertracktbl.3_date_?$#='"+glbObj.sysDate+"'";
			}
		else if (req_typein==88)
			{
			tlvdata="troutetbl.1_tripfrom#?&troutetbl.2_tripto#?&troutetbl.1_routid_?#='"+glbObj.routeid+"'&troutetbl.2_instid_?$#='"+glbObj.inst_id+"'";
			}
		else if (req_typein==89)
			{
			// Counts information rows for ctrl_userid, the same user id type 91 uses as its
			// condition.
			tlvdata="tstudentinformationtbl.1_count(*)#?&tstudentinformationtbl.1_usrid_?#='"+glbObj.ctrl_userid+"'";
			}
		else if (req_typein==90)
			{
			// One pair per column, with the usrid pair taken from ctrl_userid. Type 103 reads
			// these columns back, but keyed on glbObj.userid.
			tlvdata="tstudentinformationtbl.studid#'"+glbObj.studid_ctrlpnl+"'&tstudentinformationtbl.instid#'"+glbObj.instid+"'&tstudentinformationtbl.title#'"+glbObj.title+"'&tstudentinformationtbl.fname#'"+glbObj.first_name+"'&tstudentinformationtbl.mname#'"+glbObj.middle_name+"'&tstudentinformationtbl.lname#'"+glbObj.last_name+"'&tstudentinformationtbl.gender#'"+glbObj.gender+"'&tstudentinformationtbl.dob#'"+glbObj.date_of_birth+"'&tstudentinformationtbl.age#'"+glbObj.age+"'&tstudentinformationtbl.birthplace#'"+glbObj.birth_place+"'&tstudentinformationtbl.emailid#'"+glbObj.email_id+"'&tstudentinformationtbl.bgroup#'"+glbObj.blood_group+"'&tstudentinformationtbl.caste#'"+glbObj.caste+"'&tstudentinformationtbl.subcaste#'"+glbObj.sub_caste+"'&tstudentinformationtbl.rescatg#'"+glbObj.reserved_category+"'&tstudentinformationtbl.isphyhandi#'"+glbObj.is_physical_handi+"'&tstudentinformationtbl.fathername#'"+glbObj.father_name+"'&tstudentinformationtbl.fatherocc#'"+glbObj.father_occupation+"'&tstudentinformationtbl.mothername#'"+glbObj.mother_name+"'&tstudentinformationtbl.motherocc#'"+glbObj.mother_occupation+"'&tstudentinformationtbl.rescontactno#'"+glbObj.resident_contact_no+"'&tstudentinformationtbl.aadhar#'"+glbObj.aadhar_no+"'&tstudentinformationtbl.paddress#'"+glbObj.present_addr+"'&tstudentinformationtbl.peraddress#'"+glbObj.permanant_addr+"'&tstudentinformationtbl.pucoarse#'"+glbObj.pu_selected_course+"'&tstudentinformationtbl.puorgdocs#'"+glbObj.pu_docs_in_clg+"'&tstudentinformationtbl.pumedcert#'"+glbObj.pu_medical_cer+"'&tstudentinformationtbl.studcontactno#'"+glbObj.stud_contact_no+"'&tstudentinformationtbl.religion#'"+glbObj.religion+"'&tstudentinformationtbl.guardname#'"+glbObj.guardian_name+"'&tstudentinformationtbl.guardocc#'"+glbObj.guardian_occ+"'&tstudentinformationtbl.mothertongue#'"+glbObj.mother_tongue+"'&tstudentinformationtbl.ptalk#'"+glbObj.ptaluk+"'&tstudentinformationtbl.pdist#'"+glbObj.pdistrict+"'&tstudentinformationtbl.pstate#'"+glbObj.pstate+"'&tstudentinformationtbl.pnation#'"+glbObj.pnationality+"'&tstudentinformationtbl.parentcontactno#'"+glbObj.parent_contact_no+"'&tstudentinformationtbl.sslcreg#'"+glbObj.sslc_reg_no+"'&tstudentinformationtbl.sslcmarks#'"+glbObj.sslc_marks+"'&tstudentinformationtbl.sslcyearpassing#'"+glbObj.sslc_year_passing+"'&tstudentinformationtbl.sslcboard#'"+glbObj.sslc_board+"'&tstudentinformationtbl.sslcperc#'"+glbObj.sslc_percent+"'&tstudentinformationtbl.classid#'"+glbObj.classid_ctrlpnl+"'&tstudentinformationtbl.usrid#'"+glbObj.ctrl_userid+"'&tstudentinformationtbl.secdesc#'"+glbObj.secdesc_ctrlpnl+"'&tstudentinformationtbl.maritalstat#'"+glbObj.marital_status+"'&tstudentinformationtbl.pertalk#'"+glbObj.per_taluk+"'&tstudentinformationtbl.perdist#'"+glbObj.per_district+"'&tstudentinformationtbl.perstat#'"+glbObj.per_state+"'&tstudentinformationtbl.pernation#'"+glbObj.per_nationality+"'&tstudentinformationtbl.puonemarks#'"+glbObj.pu_one_marks+"'&tstudentinformationtbl.puoneperc#'"+glbObj.pu_one_percent+"'&tstudentinformationtbl.puoneyearpassing#'"+glbObj.pu_one_year_passing+"'&tstudentinformationtbl.puoneboard#'"+glbObj.pu_one_board+"'&tstudentinformationtbl.puonereg#'"+glbObj.pu_one_reg_no+"'&tstudentinformationtbl.putwomarks#'"+glbObj.pu_two_marks+"'&tstudentinformationtbl.putwoperc#'"+glbObj.pu_two_percent+"'&tstudentinformationtbl.putwoyearpassing#'"+glbObj.pu_two_year_passing+"'&tstudentinformationtbl.putwoboard#'"+glbObj.pu_two_board+"'&tstudentinformationtbl.putworeg#'"+glbObj.pu_two_reg_no+"'&tstudentinformationtbl.puphymarks#'"+glbObj.pu_two_phy_marks+"'&tstudentinformationtbl.puchemmarks#'"+glbObj.pu_two_chem_marks+"'&tstudentinformationtbl.pubiomarks#'"+glbObj.pu_two_bio_marks+"'&tstudentinformationtbl.pumathmarks#'"+glbObj.pu_two_math_marks+"'&tstudentinformationtbl.pupcbmarks#'"+glbObj.pu_pcb_marks+"'&tstudentinformationtbl.pupcmmarks#'"+glbObj.pu_pcm_marks+"'&tstudentinformationtbl.pupcbperc#'"+glbObj.pu_pcb_perc+"'&tstudentinformationtbl.pupcmperc#'"+glbObj.pu_pcm_perc+"'&tstudentinformationtbl.fatherannualincome#'"+glbObj.fathers_annual_income+"'&tstudentinformationtbl.motherannualincome#'"+glbObj.mothers_annual_income+"'&tstudentinformationtbl.guardianannualincome#'"+glbObj.guardian_annual_income+"'&tstudentinformationtbl.puonemaxmarks#'"+glbObj.pu_one_max_marks+"'&tstudentinformationtbl.putwomaxmarks#'"+glbObj.pu_two_max_marks+"'&tstudentinformationtbl.pcbmaxmarks#'"+glbObj.pcb_max_marks+"'&tstudentinformationtbl.pcmmaxmarks#'"+glbObj.pcm_max_marks+"'&tstudentinformationtbl.sslcmaxmarks#'"+glbObj.sslc_max_marks+"'&tstudentinformationtbl.type#'"+glbObj.inst_type+"'&tstudentinformationtbl.sslccgpa#'"+glbObj.sslc_cgpa+"'&tstudentinformationtbl.puonecgpa#'"+glbObj.pu_one_cgpa+"'&tstudentinformationtbl.putwocgpa#'"+glbObj.pu_two_cgpa+"'&tstudentinformationtbl.ppincode#'"+glbObj.ppincode+"'&tstudentinformationtbl.perpincode#'"+glbObj.per_pincode+"'";
			}
		else if (req_typein==91)
			{
			// Same columns as type 90 written as 'column#=' value entries, ending with the
			// condition usrid equal to ctrl_userid. Unlike type 90, it has no usrid value entry.
			tlvdata="tstudentinformationtbl.studid#='"+glbObj.studid_ctrlpnl+"'&tstudentinformationtbl.instid#='"+glbObj.instid+"'&tstudentinformationtbl.title#='"+glbObj.title+"'&tstudentinformationtbl.fname#='"+glbObj.first_name+"'&tstudentinformationtbl.mname#='"+glbObj.middle_name+"'&tstudentinformationtbl.lname#='"+glbObj.last_name+"'&tstudentinformationtbl.gender#='"+glbObj.gender+"'&tstudentinformationtbl.dob#='"+glbObj.date_of_birth+"'&tstudentinformationtbl.age#='"+glbObj.age+"'&tstudentinformationtbl.birthplace#='"+glbObj.birth_place+"'&tstudentinformationtbl.emailid#='"+glbObj.email_id+"'&tstudentinformationtbl.bgroup#='"+glbObj.blood_group+"'&tstudentinformationtbl.caste#='"+glbObj.caste+"'&tstudentinformationtbl.subcaste#='"+glbObj.sub_caste+"'&tstudentinformationtbl.rescatg#='"+glbObj.reserved_category+"'&tstudentinformationtbl.isphyhandi#='"+glbObj.is_physical_handi+"'&tstudentinformationtbl.fathername#='"+glbObj.father_name+"'&tstudentinformationtbl.fatherocc#='"+glbObj.father_occupation+"'&tstudentinformationtbl.mothername#='"+glbObj.mother_name+"'&tstudentinformationtbl.motherocc#='"+glbObj.mother_occupation+"'&tstudentinformationtbl.rescontactno#='"+glbObj.resident_contact_no+"'&tstudentinformationtbl.aadhar#='"+glbObj.aadhar_no+"'&tstudentinformationtbl.paddress#='"+glbObj.present_addr+"'&tstudentinformationtbl.peraddress#='"+glbObj.permanant_addr+"'&tstudentinformationtbl.pucoarse#='"+glbObj.pu_selected_course+"'&tstudentinformationtbl.puorgdocs#='"+glbObj.pu_docs_in_clg+"'&tstudentinformationtbl.pumedcert#='"+glbObj.pu_medical_cer+"'&tstudentinformationtbl.studcontactno#='"+glbObj.stud_contact_no+"'&tstudentinformationtbl.religion#='"+glbObj.religion+"'&tstudentinformationtbl.guardname#='"+glbObj.guardian_name+"'&tstudentinformationtbl.guardocc#='"+glbObj.guardian_occ+"'&tstudentinformationtbl.mothertongue#='"+glbObj.mother_tongue+"'&tstudentinformationtbl.ptalk#='"+glbObj.ptaluk+"'&tstudentinformationtbl.pdist#='"+glbObj.pdistrict+"'&tstudentinformationtbl.pstate#='"+glbObj.pstate+"'&tstudentinformationtbl.pnation#='"+glbObj.pnationality+"'&tstudentinformationtbl.parentcontactno#='"+glbObj.parent_contact_no+"'&tstudentinformationtbl.sslcreg#='"+glbObj.sslc_reg_no+"'&tstudentinformationtbl.sslcmarks#='"+glbObj.sslc_marks+"'&tstudentinformationtbl.sslcyearpassing#='"+glbObj.sslc_year_passing+"'&tstudentinformationtbl.sslcboard#='"+glbObj.sslc_board+"'&tstudentinformationtbl.sslcperc#='"+glbObj.sslc_percent+"'&tstudentinformationtbl.classid#='"+glbObj.classid_ctrlpnl+"'&tstudentinformationtbl.secdesc#='"+glbObj.secdesc_ctrlpnl+"'&tstudentinformationtbl.maritalstat#='"+glbObj.marital_status+"'&tstudentinformationtbl.pertalk#='"+glbObj.per_taluk+"'&tstudentinformationtbl.perdist#='"+glbObj.per_district+"'&tstudentinformationtbl.perstat#='"+glbObj.per_state+"'&tstudentinformationtbl.pernation#='"+glbObj.per_nationality+"'&tstudentinformationtbl.puonemarks#='"+glbObj.pu_one_marks+"'&tstudentinformationtbl.puoneperc#='"+glbObj.pu_one_percent+"'&tstudentinformationtbl.puoneyearpassing#='"+glbObj.pu_one_year_passing+"'&tstudentinformationtbl.puoneboard#='"+glbObj.pu_one_board+"'&tstudentinformationtbl.puonereg#='"+glbObj.pu_one_reg_no+"'&tstudentinformationtbl.putwomarks#='"+glbObj.pu_two_marks+"'&tstudentinformationtbl.putwoperc#='"+glbObj.pu_two_percent+"'&tstudentinformationtbl.putwoyearpassing#='"+glbObj.pu_two_year_passing+"'&tstudentinformationtbl.putwoboard#='"+glbObj.pu_two_board+"'&tstudentinformationtbl.putworeg#='"+glbObj.pu_two_reg_no+"'&tstudentinformationtbl.puphymarks#='"+glbObj.pu_two_phy_marks+"'&tstudentinformationtbl.puchemmarks#='"+glbObj.pu_two_chem_marks+"'&tstudentinformationtbl.pubiomarks#='"+glbObj.pu_two_bio_marks+"'&tstudentinformationtbl.pumathmarks#='"+glbObj.pu_two_math_marks+"'&tstudentinformationtbl.pupcbmarks#='"+glbObj.pu_pcb_marks+"'&tstudentinformationtbl.pupcmmarks#='"+glbObj.pu_pcm_marks+"'&tstudentinformationtbl.pupcbperc#='"+glbObj.pu_pcb_perc+"'&tstudentinformationtbl.pupcmperc#='"+glbObj.pu_pcm_perc+"'&tstudentinformationtbl.fatherannualincome#='"+glbObj.fathers_annual_income+"'&tstudentinformationtbl.motherannualincome#='"+glbObj.mothers_annual_income+"'&tstudentinformationtbl.guardianannualincome#='"+glbObj.guardian_annual_income+"'&tstudentinformationtbl.puonemaxmarks#='"+glbObj.pu_one_max_marks+"'&tstudentinformationtbl.putwomaxmarks#='"+glbObj.pu_two_max_marks+"'&tstudentinformationtbl.pcbmaxmarks#='"+glbObj.pcb_max_marks+"'&tstudentinformationtbl.pcmmaxmarks#='"+glbObj.pcm_max_marks+"'&tstudentinformationtbl.sslcmaxmarks#='"+glbObj.sslc_max_marks+"'&tstudentinformationtbl.type#='"+glbObj.inst_type+"'&tstudentinformationtbl.sslccgpa#='"+glbObj.sslc_cgpa+"'&tstudentinformationtbl.puonecgpa#='"+glbObj.pu_one_cgpa+"'&tstudentinformationtbl.putwocgpa#='"+glbObj.pu_two_cgpa+"'&tstudentinformationtbl.ppincode#='"+glbObj.ppincode+"'&tstudentinformationtbl.perpincode#='"+glbObj.per_pincode+"'&tstudentinformationtbl.1_usrid_?#='"+glbObj.ctrl_userid+"'";
			}
		else if (req_typein==92)
			{
			// Types 92, 94, 96, 98 and 100 each request one column and add a second entry whose
			// value comes from a '...cur' field. Types 93, 95, 97, 99 and 101 send a single column
			// and value pair.
			tlvdata="pcastetbl.1_caste#?&pcastetbl.2_casteid_#?='"+glbObj.cast_name_cur+"'";
			}
		else if (req_typein==93)
			{
			tlvdata="pcastetbl.caste#'"+glbObj.caste_name +"'";
			}
		else if (req_typein==94)
			{
			tlvdata="psubcastetbl.1_subcaste#?&psubcastetbl.2_subcasteid_#?='"+glbObj.subcast_name_cur+"'";
			}
		else if (req_typein==95)
			{
			tlvdata="psubcastetbl.subcaste#'"+glbObj.sub_caste_name+"'";
			}
		else if (req_typein==96)
			{
			tlvdata="pfatheroccptntbl.1_occupation#?&pfatheroccptntbl.1_foccptnid_#?='"+glbObj.fther_occid_cur+"'";
			}
		else if (req_typein==97)
			{
			tlvdata="pfatheroccptntbl.occupation#'"+glbObj.fthr_occptn+"'";
			}
		else if (req_typein==98)
			{
			tlvdata="pmotheroccptntbl.1_occupation#?&pmotheroccptntbl.2_occupationid_#?='"+glbObj.mother_occid_cur+"'";
			}
		else if (req_typein==99)
			{
			tlvdata="pmotheroccptntbl.occupation#'"+glbObj.mthr_occptn+"'";
			}
		else if (req_typein==100)
			{
			tlvdata="pguardiantbl.1_occupation#?&pguardiantbl.2_occupationid_#?='"+glbObj.grdian_occid_cur+"'";
			}
		else if (req_typein==101)
			{
			tlvdata="pguardiantbl.occupation#'"+glbObj.grdian_occptn+"'";
			}
		else if (req_typein==102)
			{
			// Constant request with no glbObj input, listing every reservation category and its
			// id.
			tlvdata="preservcattbl.1_rsvcat#?&preservcattbl.2_rsvcatid#?";
			}
		else if (req_typein==103)
			{
			tlvdata="tstudentinformationtbl.1_studinfoid#?&tstudentinformationtbl.2_instid#?&tstudentinformationtbl.3_usrid#?&tstudentinformationtbl.4_title#?&tstudentinformationtbl.5_fname#?&tstudentinformationtbl.6_mname#?&tstudentinformationtbl.7_lname#?&tstudentinformationtbl.8_gender#?&tstudentinformationtbl.9_studcontactno#?&tstudentinformationtbl.9a_parentcontactno#?&tstudentinformationtbl.9b_rescontactno#?&tstudentinformationtbl.9c_dob#?&tstudentinformationtbl.9d_age#?&tstudentinformationtbl.9e_birthplace#?&tstudentinformationtbl.9f_emailid#?&tstudentinformationtbl.9g_bgroup#?&tstudentinformationtbl.9h_aadhar#?&tstudentinformationtbl.9i_isphyhandi#?&tstudentinformationtbl.9j_religion#?&tstudentinformationtbl.9k_mothertongue#?&tstudentinformationtbl.9l_caste#?&tstudentinformationtbl.9m_subcaste#?&tstudentinformationtbl.9n_rescatg#?&tstudentinformationtbl.9o_maritalstat#?&tstudentinformationtbl.9p_paddress#?&tstudentinformationtbl.9q_ptalk#?&tstudentinformationtbl.9r_pdist#?&tstudentinformationtbl.9s_pstate#?&tstudentinformationtbl.9t_pnation#?&tstudentinformationtbl.9u_peraddress#?&tstudentinformationtbl.9v_pertalk#?&tstudentinformationtbl.9w_perdist#?&tstudentinformationtbl.9x_perstat#?&tstudentinformationtbl.9y_pernation#?&tstudentinformationtbl.9z_fathername#?&tstudentinformationtbl.9aa_fatherocc#?&tstudentinformationtbl.9ab_mothername#?&tstudentinformationtbl.9ac_motherocc#?&tstudentinformationtbl.9ad_guardname#?&tstudentinformationtbl.9ae_guardocc#?&tstudentinformationtbl.9af_puorgdocs#?&tstudentinformationtbl.9ag_pumedcert#?&tstudentinformationtbl.9ah_sslcmarks#?&tstudentinformationtbl.9ai_sslcperc#?&tstudentinformationtbl.9aj_sslcyearpassing#?&tstudentinformationtbl.9ak_sslcboard#?&tstudentinformationtbl.9al_sslcreg#?&tstudentinformationtbl.9am_puonemarks#?&tstudentinformationtbl.9an_puoneperc#?&tstudentinformationtbl.9ao_puoneyearpassing#?&tstudentinformationtbl.9ap_puoneboard#?&tstudentinformationtbl.9aq_puonereg#?&tstudentinformationtbl.9ar_putwomarks#?&tstudentinformationtbl.9as_putwoperc#?&tstudentinformationtbl.9at_putwoyearpassing#?&tstudentinformationtbl.9au_putwoboard#?&tstudentinformationtbl.9av_putworeg#?&tstudentinformationtbl.9aw_pucoarse#?&tstudentinformationtbl.9ax_studid#?&tstudentinformationtbl.9ay_classid#?&tstudentinformationtbl.9az_secdesc#?&tstudentinformationtbl.9ba_puphymarks#?&tstudentinformationtbl.9bb_puchemmarks#?&tstudentinformationtbl.9bc_pubiomarks#?&tstudentinformationtbl.9bd_pumathmarks#?&tstudentinformationtbl.9be_pupcbmarks#?&tstudentinformationtbl.9bf_pupcmmarks#?&tstudentinformationtbl.9bg_pupcbperc#?&tstudentinformationtbl.9bh_pupcmperc#?&tstudentinformationtbl.9bi_fatherannualincome#?&tstudentinformationtbl.9bj_motherannualincome#?&tstudentinformationtbl.9bk_guardianannualincome#?&tstudentinformationtbl.9bl_puonemaxmarks#?&tstudentinformationtbl.9bm_putwomaxmarks#?&tstudentinformationtbl.9bn_pcbmaxmarks#?&tstudentinformationtbl.9bo_pcmmaxmarks#?&tstudentinformationtbl.9bp_sslcmaxmarks#?&tstudentinformationtbl.9bq_type#?&tstudentinformationtbl.9br_sslccgpa#?&tstudentinformationtbl.9bs_puonecgpa#?&tstudentinformationtbl.9bt_putwocgpa#?&tstudentinformationtbl.9cu_ppincode#?&tstudentinformationtbl.9cv_perpincode#?&tstudentinformationtbl.1_usrid_?#='"+glbObj.userid+"'";
			}
		else if (req_typein==104)
			{
			// Types 104, 106, 107, 108 and 109 each request one id column with no condition and
			// read nothing from glbObj.
			tlvdata="pfatheroccptntbl.1_foccptnid#?";
			}
		else if (req_typein==106)
			{
			tlvdata="pcastetbl.1_casteid#?";
			}
		else if (req_typein==107)
			{
			tlvdata="psubcastetbl.1_subcasteid#?";
			}
		else if (req_typein==108)
			{
			tlvdata="pmotheroccptntbl.1_occupationid#?";
			}
		else if (req_typein==109)
			{
			tlvdata="pguardiantbl.1_occupationid#?";
			}
		else if (req_typein==110)
			{
			tlvdata="";
			if (glbObj.ids_only)
				{
				// ids_only form lists fee record ids for the student, and the other form fetches
				// one record by sfid_lst. Type 111 lists transaction ids for the same sfid_lst,
				// and type 112 fetches one transaction by sftransid_cur.
				tlvdata="tstudfeestbl.1_sfid#?&tstudfeestbl.1_instid_?#='"+glbObj.inst_id+"'&tstudfeestbl.2_classid_?$#='"+glbObj.classid+"'&tstudfeestbl.3_secdesc_?$#='"+glbObj.sec_id+"'&tstudfeestbl.4_studid_?$#='"+glbObj.student_id+"'";
				}
			if (!glbObj.ids_only)
				{
				tlvdata="tstudfeestbl.1_sfid#?&tstudfeestbl.2_lasttransdate#?&tstudfeestbl.3_totclgfees#?&tstudfeestbl.4_feespaid#?&tstudfeestbl.5_balance#?&tstudfeestbl.6_status#?&tstudfeestbl.7_concession#?&tstudfeestbl.8_remaccess#?&tstudfeestbl.9_remfine#?&tstudfeestbl.9a_remintr#?&tstudfeestbl.1_sfid_?#='"+glbObj.sfid_lst+"'";
				}
			}
		else if (req_typein==111)
			{
			tlvdata="tstudfeestranstbl.1_sftransid#?&tstudfeestranstbl.1_sfid_?#='"+glbObj.sfid_lst+"'&tstudfeestranstbl.2_studid_?$#='"+glbObj.student_id+"'&tstudfeestranstbl.3_instid_?$#='"+glbObj.inst_id+"'";
			}
		else if (req_typein==112)
			{
			tlvdata="tstudfeestranstbl.1_transdate#?&tstudfeestranstbl.2_feespaid#?&tstudfeestranstbl.3_mode#?&tstudfeestranstbl.4_scholarship#?&tstudfeestranstbl.5_checkno#?&tstudfeestranstbl.6_checkdate#?&tstudfeestranstbl.7_bankname#?&tstudfeestranstbl.8_ddno#?&tstudfeestranstbl.9_dddate#?&tstudfeestranstbl.9a_scholtype#?&tstudfeestranstbl.9b_schid#?&tstudfeestranstbl.9c_sftransid#?&tstudfeestranstbl.9d_sfid#?&tstudfeestranstbl.9e_instid#?&tstudfeestranstbl.9f_studid#?&tstudfeestranstbl.9g_remark#?&tstudfeestranstbl.1_sftransid_?#='"+glbObj.sftransid_cur+"'";
			}
		else if (req_typein==113)
			{
			// Distinct exam names with status at least '2'. Type 114 then lists subject marks for
			// one such name, read from glbObj.examname.
			tlvdata="texamtbl.1_distinct examname#?&texamtbl.1_instid_?#='"+glbObj.inst_id+"'&texamtbl.2_classid_?$#='"+glbObj.classid+"'&texamtbl.3_secdesc_?$#='"+glbObj.sec_id+"'&texamtbl.4_status_?$#>='2'&texamtbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
			}
		else if (req_typein==114)
			{
			tlvdata="tstudmarkstbl.1_subname#?&tstudmarkstbl.2_totmarks#?&tstudmarkstbl.3_marksobt#?&tstudmarkstbl.1_examname_?#='"+glbObj.examname+"'&tstudmarkstbl.2_instid_?$#='"+glbObj.inst_id+"'&tstudmarkstbl.3_classid_?$#='"+glbObj.classid+"'&tstudmarkstbl.4_secdesc_?$#='"+glbObj.sec_id+"'&tstudmarkstbl.5_studid_?$#='"+glbObj.student_id+"'&tstudmarkstbl.6_batchid_?$#='"+glbObj.active_batchid+"'";
			}
		else if (req_typein==115)
			{
			tlvdata="";
			// attend_type must be non-null. The date range is inclusive at both ends, from
			// att_from_date to att_to_date, and values other than "0" or "1" give "".
			if (glbObj.attend_type.equals("0"))
					{
					tlvdata="tattendencetbl.1_rollno#?&tattendencetbl.2_attdate#?&tattendencetbl.3_subid#?&tattendencetbl.4_studid#?&tattendencetbl.5_status#?&tattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tattendencetbl.2_attdate_?$#>='"+glbObj.att_from_date+"'&tattendencetbl.3_attdate_?$#<='"+glbObj.att_to_date+"'";
					}
			if (glbObj.attend_type.equals("1"))
					{
					tlvdata="tconsoleattendencetbl.1_rollno#?&tconsoleattendencetbl.2_attdate#?&tconsoleattendencetbl.3_studid#?&tconsoleattendencetbl.4_status#?&tconsoleattendencetbl.1_studid_?#='"+glbObj.student_id+"'&tconsoleattendencetbl.2_attdate_?$#>='"+glbObj.att_from_date+"'&tconsoleattendencetbl.3_attdate_?$#<='"+glbObj.att_to_date+"'";
					}
			}
		else if (req_typein==116)
			{
			tlvdata="tusertbl.1_usrname#?&tusertbl.2_usrid#?&tusertbl.1_usrid_?#='"+glbObj.userid+"'";
			}
		else if (req_typein==117)
			{
			// Besides the glbObj values, three fixed conditions apply: status '1', approvestatus
			// '1' and condate equal to sysDate.
			tlvdata="tconsenttbl.1_consteachername#?&tconsenttbl.2_subject#?&tconsenttbl.3_consentid#?&tconsenttbl.4_condate#?&tconsenttbl.5_instid#?&tconsenttbl.6_teacherid#?&tconsenttbl.7_conteacherid#?&tconsenttbl.8_subid#?&tconsenttbl.9_timetblid#?&tconsenttbl.9a_status#?&tconsenttbl.9b_leaveid#?&tconsenttbl.9c_consusrid#?&tconsenttbl.9d_classid#?&tconsenttbl.9e_secdesc#?&tconsenttbl.1_status_?#='1'&tconsenttbl.2_condate_?$#='"+glbObj.sysDate+"'&tconsenttbl.3_timetblid_?$#='"+glbObj.ttid_cur+"'&tconsenttbl.4_instid_?$#='"+glbObj.inst_id+"'&tconsenttbl.5_classid_?$#='"+glbObj.classid+"'&tconsenttbl.6_secdesc_?$#='"+glbObj.sec_id+"'&tconsenttbl.7_approvestatus_?$#='1'";
			}
		else if (req_typein==118)
			{
			// Online exams with status '0' for this student. Type 126 rewrites that status, and
			// types 119, 120 and 121 walk paper, question and option through qstn_paper_id,
			// qid_cur and opt_num_cur.
			tlvdata="tonlinexamtbl.1_qpeid#?&tonlinexamtbl.2_qpid#?&tonlinexamtbl.3_examid#?&tonlinexamtbl.4_totmarks#?&tonlinexamtbl.5_examname#?&tonlinexamtbl.6_online#?&tonlinexamtbl.7_onexmid#?&tonlinexamtbl.8_instid#?&tonlinexamtbl.9_qustnpapname#?&tonlinexamtbl.9a_classid#?&tonlinexamtbl.9b_secdesc#?&tonlinexamtbl.9c_studid#?&tonlinexamtbl.9d_rollno#?&tonlinexamtbl.9e_status#?&tonlinexamtbl.1_status_?#='0'&tonlinexamtbl.2_instid_?$#='"+glbObj.inst_id+"'&tonlinexamtbl.3_classid_?$#='"+glbObj.classid+"'&tonlinexamtbl.4_secdesc_?$#='"+glbObj.sec_id+"'&tonlinexamtbl.5_rollno_?$#='"+glbObj.roll_no+"'&tonlinexamtbl.6_studid_?$#='"+glbObj.student_id+"'";
			}
		else if (req_typein==119)
			{
			tlvdata="tqpapertbl.1_qid#?&tqpapertbl.2_qpid#?&tqpapertbl.3_subid#?&tqpapertbl.4_classid#?&tqpapertbl.5_instid#?&tqpapertbl.6_qustnpapname#?&tqpapertbl.7_marks#?&tqpapertbl.8_type#?&tqpapertbl.9_totmarks#?&tqpapertbl.1_qpid_?#='"+glbObj.qstn_paper_id+"'&tqpapertbl.2_instid_?$#='"+glbObj.inst_id+"'";
			}
		else if (req_typein==120)
			{
			tlvdata="tquetiontbl.1_description#?&tquetiontbl.2_marks#?&tquetiontbl.3_negmarks#?&tquetiontbl.4_type#?&tquetiontbl.5_conceptid#?&tquetiontbl.6_subid#?&tquetiontbl.7_indx#?&tquetiontbl.8_sindex#?&tquetiontbl.9_complexity#?&tquetiontbl.9a_options#?&tquetiontbl.9b_crctans#?&tquetiontbl.9c_qid#?&tquetiontbl.9d_tag#?&tquetiontbl.9e_instid#?&tquetiontbl.1_qid_?#='"+glbObj.qid_cur+"'&tquetiontbl.2_instid_?$#='"+glbObj.inst_id+"'";
			}
		else if (req_typein==121)
			{
			tlvdata="toptiontbl.1_description#?&toptiontbl.2_optid#?&toptiontbl.3_qid#?&toptiontbl.4_optnum#?&toptiontbl.1_qid_?#='"+glbObj.qid_cur+"'&toptiontbl.2_optnum_?$#='"+glbObj.opt_num_cur+"'";
			}
		else if (req_typein==122)
			{
			// Pairs for one question's marks, with teacherid fixed at '-1'. Type 123 writes the
			// exam total the same way, again with teacherid '-1'.
			tlvdata="taddmarksdetailstbl.qid#'"+glbObj.qid_cur+"'&taddmarksdetailstbl.studid#'"+glbObj.student_id+"'&taddmarksdetailstbl.examid#'"+glbObj.exam_id_cur+"'&taddmarksdetailstbl.qpid#'"+glbObj.qstn_paper_id+"'&taddmarksdetailstbl.classid#'"+glbObj.classid+"'&taddmarksdetailstbl.instid#'"+glbObj.inst_id+"'&taddmarksdetailstbl.secdesc#'"+glbObj.sec_id+"'&taddmarksdetailstbl.obtmarks#'"+glbObj.marksobt+"'&taddmarksdetailstbl.totmarks#'"+glbObj.marks_cur+"'&taddmarksdetailstbl.conceptid#'"+glbObj.cncpt_id+"'&taddmarksdetailstbl.indx#'"+glbObj.indx+"'&taddmarksdetailstbl.sindex#'"+glbObj.subindex+"'&taddmarksdetailstbl.teacherid#'-1'";
			}
		else if (req_typein==123)
	 		{
			tlvdata="tstudmarkstbl.examid#'"+glbObj.exam_id_cur+"'&tstudmarkstbl.studid#'"+glbObj.student_id+"'&tstudmarkstbl.marksobt#'"+glbObj.tot_obt+"'&tstudmarkstbl.totmarks#'"+glbObj.totalmarks_cur+"'&tstudmarkstbl.rollno#'"+glbObj.roll_no+"'&tstudmarkstbl.teacherid#'-1'&tstudmarkstbl.perc#'"+glbObj.perc+"'&tstudmarkstbl.instid#'"+glbObj.inst_id+"'&tstudmarkstbl.classid#'"+glbObj.classid+"'&tstudmarkstbl.secdesc#'"+glbObj.sec_id+"'&tstudmarkstbl.subid#'"+glbObj.sub_id_int+"'&tstudmarkstbl.examname#'"+glbObj.exam_name_cur+"'&tstudmarkstbl.subname#'"+glbObj.subject_name+"'&tstudmarkstbl.batchid#'"+glbObj.active_batchid+"'";
			}
		else if (req_typein==124)
	 		{
			// Counts rows in the institution and batch whose marksobt is strictly greater than
			// glbObj.marksobt, the value sent as a quoted string.
			tlvdata="tstudmarkstbl.1_count(*)#?&tstudmarkstbl.1_instid_?#='"+glbObj.inst_id+"'&tstudmarkstbl.2_marksobt_?$#>'"+glbObj.marksobt+"'&tstudmarkstbl.3_batchid_?$#='"+glbObj.active_batchid+"'";
			}
		else if (req_typein==125)
			{
			tlvdata="psubtbl.1_subname#?&psubtbl.2_classid#?&psubtbl.3_deptid#?&psubtbl.4_type#?&psubtbl.5_subid#?&psubtbl.1_subid_?#='"+glbObj.q_sub_id_cur+"'";
			}
		else if (req_typein==126)
			{
			tlvdata="";
			// start_exam "0" writes status '1' and "1" writes status '2'; any other value gives
			// "", and the field must be non-null.
			if (glbObj.start_exam.equals("0"))
				{
				tlvdata="tonlinexamtbl.status#='1'&tonlinexamtbl.1_instid_?#='"+glbObj.inst_id+"'&tonlinexamtbl.2_classid_?$#='"+glbObj.classid+"'&tonlinexamtbl.3_secdesc_?$#='"+glbObj.sec_id+"'&tonlinexamtbl.4_rollno_?$#='"+glbObj.roll_no+"'&tonlinexamtbl.5_studid_?$#='"+glbObj.student_id+"'";
				}
			if (glbObj.start_exam.equals("1"))
				{
				tlvdata="tonlinexamtbl.status#='2'&tonlinexamtbl.1_instid_?#='"+glbObj.inst_id+"'&tonlinexamtbl.2_classid_?$#='"+glbObj.classid+"'&tonlinexamtbl.3_secdesc_?$#='"+glbObj.sec_id+"'&tonlinexamtbl.4_rollno_?$#='"+glbObj.roll_no+"'&tonlinexamtbl.5_studid_?$#='"+glbObj.student_id+"'";
				}
			}
		else if (req_typein==127)
			{
			tlvdata="texamtbl.1_examid#?&texamtbl.2_examname#?&texamtbl.3_exdate#?&texamtbl.4_stime#?&texamtbl.5_etime#?&texamtbl.6_subid#?&texamtbl.7_instid#?&texamtbl.8_classid#?&texamtbl.9_teacherid#?&texamtbl.9a_totmarks#?&texamtbl.9b_status#?&texamtbl.9c_roomno#?&texamtbl.9d_secdesc#?&texamtbl.9e_batchid#?&texamtbl.1_examid_?#='"+glbObj.exam_id_cur+"'&texamtbl.2_batchid_?$#='"+glbObj.active_batchid+"'";
			}
		else if (req_typein==128)
			{
			// Year for glbObj.batchid_cur.
			tlvdata="tbatchtbl.1_year#?&tbatchtbl.1_batchid_?#='"+glbObj.batchid_cur+"'";
			}
		else if (req_typein==129)
			{
			tlvdata="tqpexamtbl.1_distinct examname#?&tqpexamtbl.2_examid#?&tqpexamtbl.1_instid_?#='"+glbObj.inst_id+"'";
			}
		else if (req_typein==130)
		{
			// Keyed on glbObj.examid_cur, a field separate from the exam_id_cur that types 122,
			// 123 and 127 read.
			tlvdata="taddmarksdetailstbl.1_amdid#?&taddmarksdetailstbl.2_qid#?&taddmarksdetailstbl.3_studid#?&taddmarksdetailstbl.4_examid#?&taddmarksdetailstbl.5_qpid#?&taddmarksdetailstbl.6_classid#?&taddmarksdetailstbl.7_instid#?&taddmarksdetailstbl.8_secdesc#?&taddmarksdetailstbl.9_obtmarks#?&taddmarksdetailstbl.9a_totmarks#?&taddmarksdetailstbl.9b_conceptid#?&taddmarksdetailstbl.9c_indx#?&taddmarksdetailstbl.9d_sindex#?&taddmarksdetailstbl.9f_teacherid#?&taddmarksdetailstbl.1_studid_?#='"+glbObj.student_id+"'&taddmarksdetailstbl.2_examid_?$#='"+glbObj.examid_cur+"'";
		}
		else if (req_typein==131)
		{
			tlvdata="tconcepttbl.1_conceptid#?&tconcepttbl.2_subid#?&tconcepttbl.3_description#?&tconcepttbl.4_indx#?&tconcepttbl.5_sindex#?&tconcepttbl.6_instid#?&tconcepttbl.1_instid_?#='"+glbObj.inst_id+"'&tconcepttbl.2_conceptid_?$#='"+glbObj.student_concptid_cur+"'";
		}
		else if (req_typein==132)
		{
			tlvdata="pindextable.1_indx#?&pindextable.2_topic#?&pindextable.3_type#?&pindextable.4_classid#?&pindextable.5_subid#?&pindextable.6_issubindx#?&pindextable.7_duration#?&pindextable.1_indx_?#='"+glbObj.student_index_cur+"'";
		}
		else if (req_typein==133)
		{
			tlvdata="psubindextable.1_indx#?&psubindextable.2_sindex#?&psubindextable.3_tglink#?&psubindextable.4_instlink#?&psubindextable.5_subtopic#?&psubindextable.1_indx_?#='"+glbObj.student_index_cur+"'&psubindextable.2_sindex_?$#='"+glbObj.student_sindex_cur+"'";
		}
		else if (req_typein==134)
		{
			// Uses glbObj.instid rather than inst_id, with the fixed condition ptype '1'.
			tlvdata="tstudfeesprofiletbl.1_sfpid#?&tstudfeesprofiletbl.2_studid#?&tstudfeesprofiletbl.3_instid#?&tstudfeesprofiletbl.4_profid#?&tstudfeesprofiletbl.5_ptype#?&tstudfeesprofiletbl.6_profile#?&tstudfeesprofiletbl.7_batchid#?&tstudfeesprofiletbl.1_instid_?#='"+glbObj.instid+"'&tstudfeesprofiletbl.2_studid_?$#='"+glbObj.student_id+"'&tstudfeesprofiletbl.3_ptype_?$#='1'&tstudfeesprofiletbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
		}
		else if (req_typein==135)
		{
			tlvdata="";
			// The admission branch reads instid and batchid_lst, while the else branch counts the
			// other-fees table using inst_id, active_batchid and profile_type. Which fields must
			// be set therefore depends on whether profile_type equals admission_fees_profile.
			if (glbObj.profile_type.equals(glbObj.admission_fees_profile))
				{
				tlvdata="tstudfeestbl.1_count(*)#?&tstudfeestbl.1_studid_?#='"+glbObj.student_id+"'&tstudfeestbl.2_instid_?$#='"+glbObj.instid+"'&tstudfeestbl.3_profid_?$#='"+glbObj.profid_cur+"'&tstudfeestbl.4_batchid_?$#='"+glbObj.batchid_lst+"'";
				}
				else
				{
					tlvdata="tstudotherfeestbl.1_count(*)#?&tstudotherfeestbl.1_studid_?#='"+glbObj.student_id+"'&tstudotherfeestbl.2_instid_?$#='"+glbObj.inst_id+"'&tstudotherfeestbl.3_profid_?$#='"+glbObj.profid_cur+"'&tstudotherfeestbl.4_ptype_?$#='"+glbObj.profile_type+"'&tstudotherfeestbl.5_batchid_?$#='"+glbObj.active_batchid+"'";
				}
		}
		else if (req_typein==136)
		{
				// Fee record for studid_ctrlpnl and profid_det_present_cur in the active batch.
				tlvdata="tstudfeestbl.1_sfid#?&tstudfeestbl.2_lasttransdate#?&tstudfeestbl.3_totclgfees#?&tstudfeestbl.4_feespaid#?&tstudfeestbl.5_balance#?&tstudfeestbl.6_status#?&tstudfeestbl.7_classid#?&tstudfeestbl.8_secdesc#?&tstudfeestbl.9_usrid#?&tstudfeestbl.9a_rollno#?&tstudfeestbl.9b_studid#?&tstudfeestbl.9c_instid#?&tstudfeestbl.9d_concession#?&tstudfeestbl.9e_profid#?&tstudfeestbl.1_studid_?#='"+glbObj.studid_ctrlpnl+"'&tstudfeestbl.2_instid_?$#='"+glbObj.inst_id+"'&tstudfeestbl.3_profid_?$#='"+glbObj.profid_det_present_cur+"'&tstudfeestbl.4_batchid_?$#='"+glbObj.active_batchid+"'";
		}
		else if (req_typein==137)
		{
				tlvdata="tstudsubtbl.1_subid#?&tstudsubtbl.2_batchid#?&tstudsubtbl.3_rollno#?&tstudsubtbl.4_secdesc#?&tstudsubtbl.5_classid#?&tstudsubtbl.6_instid#?&tstudsubtbl.7_studid#?&tstudsubtbl.8_studsubid#?&tstudsubtbl.1_studid_?#='"+glbObj.student_id+"'&tstudsubtbl.2_instid_?$#='"+glbObj.inst_id+"'";
		}
		else if (req_typein==138)
		{
			tlvdata="tgrieavancecategorytble.1_gcategoryid#?&tgrieavancecategorytble.2_category#?&tgrieavancecategorytble.1_instid_?#='"+glbObj.inst_id+"'";
		}
		else if (req_typein==139)
		{
				// Complaint pairs with role fixed as 'Student' and status '0', stamped with
				// sysDate and sysTime.
				tlvdata="tcomplaintbl.roleid#'"+glbObj.student_id+"'&tcomplaintbl.instid#'"+glbObj.inst_id+"'&tcomplaintbl.role#'Student'&tcomplaintbl.gcategoryid#'"+glbObj.sel_cat_id+"'&tcomplaintbl.category#'"+glbObj.sel_cat_name+"'&tcomplaintbl.compdate#'"+glbObj.sysDate+"'&tcomplaintbl.comptime#'"+glbObj.sysTime+"'&tcomplaintbl.compsub#'"+glbObj.com_sub_cur+"'&tcomplaintbl.compdesc#'"+glbObj.com_desc_cur+"'&tcomplaintbl.status#'0'&tcomplaintbl.batchid#'"+glbObj.active_batchid+"'";
		}
		else if (req_typein==140)
		{
		 // update_loginid is tested first, so when both flags are true only the mobile number
		 // change is built. When neither is true, this branch returns nothing itself and the
		 // method returns the empty tlvdata.
		 if(glbObj.update_loginid == true)
		 	{
		 	return "tusertbl.mobno#='"+glbObj.new_mobileno+"'&tusertbl.1_usrid_?#='"+glbObj.userid+"'";
		 	}
		 else if (glbObj.update_password == true)
			{
		 	return "tusertbl.password#='"+glbObj.new_password+"'&tusertbl.1_usrid_?#='"+glbObj.userid+"'";
			}
		}
		else if (req_typein==141)
				{
				// Returns at once without touching tlvdata, fetching mobno and password for
				// glbObj.userid.
				return "tusertbl.1_mobno#?&tusertbl.2_password#?&tusertbl.1_usrid_?#='"+glbObj.userid+"'";
				}
		else if (req_typein==142)
		{

			// Institution type "3" ends the request with "" before ids_only or syllabus are looked
			// at.
			if (glbObj.teacher_insttype_cur.equals("3"))
				{
				boolean assessment=glbObj.assessment;
				boolean assessment1=glbObj.assessment;
				return "";
				}
			if (glbObj.ids_only)
				{
				// "today", "tomorrow" and "bydate" all build the same string, filtered on
				// glbObj.selected_date. "covered" and "uncovered" replace the date condition with
				// status '1' or '0'. Any other syllabus value leaves "".
				if ((glbObj.syllabus.equals("today"))||(glbObj.syllabus.equals("tomorrow"))||(glbObj.syllabus.equals("bydate")))
					{
					tlvdata="tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.inst_id+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.classid+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.sec_id+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.syl_coverage_subid_cur+"'&tsyllabusbindingtable.5_sbdate_?$#='"+glbObj.selected_date+"'&tsyllabusbindingtable.6_ctype_?$#='"+glbObj.ctype_cur+"'&tsyllabusbindingtable.7_batchid_?$#='"+glbObj.active_batchid+"'&__o__sbdate";
					}
				if (glbObj.syllabus.equals("covered"))
					{
					tlvdata="tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.inst_id+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.classid+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.sec_id+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.syl_coverage_subid_cur+"'&tsyllabusbindingtable.5_status_?$#='1'&tsyllabusbindingtable.6_ctype_?$#='"+glbObj.ctype_cur+"'&tsyllabusbindingtable.7_batchid_?$#='"+glbObj.active_batchid+"'&__o__sbdate";
					}
				if (glbObj.syllabus.equals("uncovered"))
					{
					tlvdata="tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.inst_id+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.classid+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.sec_id+"'&tsyllabusbindingtable.4_subid_?$#='"+glbObj.syl_coverage_subid_cur+"'&tsyllabusbindingtable.5_status_?$#='0'&tsyllabusbindingtable.6_ctype_?$#='"+glbObj.ctype_cur+"'&tsyllabusbindingtable.7_batchid_?$#='"+glbObj.active_batchid+"'&__o__sbdate";
					}
				}
			if (!glbObj.ids_only)
				{
				// Full-row form keyed on sylauto_curr, a field separate from the sylauto_cur that
				// type 145 reads.
				tlvdata="tsyllabusbindingtable.1_sylauto#?&tsyllabusbindingtable.2_indxtxt#?&tsyllabusbindingtable.3_subindxtxt#?&tsyllabusbindingtable.4_status#?&tsyllabusbindingtable.5_sbdate#?&tsyllabusbindingtable.6_comdate#?&tsyllabusbindingtable.7_teacherid#?&tsyllabusbindingtable.8_timetblid#?&tsyllabusbindingtable.9_instid#?&tsyllabusbindingtable.9a_classid#?&tsyllabusbindingtable.9b_secdesc#?&tsyllabusbindingtable.9c_batchid#?&tsyllabusbindingtable.9d_duration#?&tsyllabusbindingtable.9e_month#?&tsyllabusbindingtable.9f_studid#?&tsyllabusbindingtable.9g_usrid#?&tsyllabusbindingtable.9h_mno#?&tsyllabusbindingtable.9i_subname#?&tsyllabusbindingtable.9j_sbteacher#?&tsyllabusbindingtable.9k_tcteacher#?&tsyllabusbindingtable.9l_topic#?&tsyllabusbindingtable.9m_tcdate#?&tsyllabusbindingtable.1_sylauto_?#='"+glbObj.sylauto_curr+"'";
				}
		}
		else if (req_typein==143)
		{
			// Distinct binding dates for the class section, course type and batch, ending with the
			// '&__o__sbdate' entry.
			return "tsyllabusbindingtable.1_distinct(sbdate)#?&tsyllabusbindingtable.1_instid_?#='"+glbObj.inst_id+"'&tsyllabusbindingtable.2_classid_?$#='"+glbObj.classid+"'&tsyllabusbindingtable.3_secdesc_?$#='"+glbObj.sec_id+"'&tsyllabusbindingtable.4_ctype_?$#='"+glbObj.ctype_cur+"'&tsyllabusbindingtable.5_batchid_?$#='"+glbObj.active_batchid+"'&__o__sbdate";
		}
		else if (req_typein==144)
		{
			tlvdata="";
			if (glbObj.ids_only)
				{
				// ids_only form: eight conditions, including ExamId_for_img, which type 156 also
				// keys on.
				tlvdata="examsylabusdoctbl.1_esdid#?&examsylabusdoctbl.1_instid_?#='"+glbObj.inst_id+"'&examsylabusdoctbl.2_classid_?$#='"+glbObj.classid+"'&examsylabusdoctbl.3_secdesc_?$#='"+glbObj.sec_id+"'&examsylabusdoctbl.4_ctype_?$#='"+glbObj.ctype_cur+"'&examsylabusdoctbl.5_subid_?$#='"+glbObj.sub_id_cur+"'&examsylabusdoctbl.6_examid_?$#='"+glbObj.ExamId_for_img+"'&examsylabusdoctbl.7_batchid_?$#='"+glbObj.active_batchid+"'&examsylabusdoctbl.8_examsylid_?$#='"+glbObj.examsylid_cur+"'";
				}
			if (!glbObj.ids_only)
				{
				// Sets req_type to 608 just as type 45 does, and the string below uses '^'
				// separators.
				glbObj.req_type=608;
				tlvdata="examsylabusdoctbl^1_esdid#?&examsylabusdoctbl^2_fname#?&examsylabusdoctbl^3_instid#?&examsylabusdoctbl^4_classid#?&examsylabusdoctbl^5_secdesc#?&examsylabusdoctbl^6_ctype#?&examsylabusdoctbl^7_teacherid#?&examsylabusdoctbl^8_subid#?&examsylabusdoctbl^9_examid#?&examsylabusdoctbl^9a_upldate#?&examsylabusdoctbl^9b_upltime#?&examsylabusdoctbl^9c_upltime#?&examsylabusdoctbl^1_esdid_?#='"+glbObj.examsyll_doc_id_cur+"'";
				}
		}
		else if (req_typein==145)
		{
			tlvdata="";
			if (glbObj.ids_only)
				{
				// Filters on View_todayTT_teacherID_cur and sylauto_cur; the full-row form below
				// needs sdid_cur instead.
				tlvdata="syldoctbl.1_sdid#?&syldoctbl.1_instid_?#='"+glbObj.inst_id+"'&syldoctbl.2_classid_?$#='"+glbObj.classid+"'&syldoctbl.3_secdesc_?$#='"+glbObj.sec_id+"'&syldoctbl.4_ctype_?$#='"+glbObj.ctype_cur+"'&syldoctbl.5_teacherid_?$#='"+glbObj.View_todayTT_teacherID_cur+"'&syldoctbl.6_subid_?$#='"+glbObj.sub_id_cur+"'&syldoctbl.7_sylauto_?$#='"+glbObj.sylauto_cur+"'&syldoctbl.8_batchid_?$#='"+glbObj.active_batchid+"'";
				}
			if (!glbObj.ids_only)
				{
				glbObj.req_type=608;
				tlvdata="syldoctbl^1_sdid#?&syldoctbl^2_fname#?&syldoctbl^3_instid#?&syldoctbl^4_classid#?&syldoctbl^5_secdesc#?&syldoctbl^6_ctype#?&syldoctbl^7_teacherid#?&syldoctbl^8_subid#?&syldoctbl^9_sylauto#?&syldoctbl^9a_upldate#?&syldoctbl^9b_upltime#?&syldoctbl^9c_batchid#?&syldoctbl^1_sdid_?#='"+glbObj.sdid_cur+"'";
				}
		}
		else if (req_typein==146)
		{
			tlvdata="";
			if (glbObj.ids_only)
				{
				// ids_only form keyed on distinct_book_caterory_cur, a category that type 147
				// lists. The full-row form sets req_type to 608 and uses bookid_cur.
				tlvdata="tebooktbl.1_bookid#?&tebooktbl.1_category_?#='"+glbObj.distinct_book_caterory_cur+"'";
				}
			if (!glbObj.ids_only)
				{
				glbObj.req_type=608;
				tlvdata="tebooktbl^1_bookid#?&tebooktbl^2_link#?&tebooktbl^3_bookname#?&tebooktbl^4_category#?&tebooktbl^5_instid#?&tebooktbl^1_bookid_?#='"+glbObj.bookid_cur+"'";
				}
		}
		else if (req_typein==147)
		{
			return "tebooktbl.1_distinct(category)#?&tebooktbl.1_instid_?#='"+glbObj.inst_id+"'";
		}
		else if (req_typein==148)
		{
			// Types 148 and 150 share a shape: ids and names with status '1' for glbObj.inst_id.
			return "splashtbl.1_spid#?&splashtbl.2_spname#?&splashtbl.1_instid_?#='"+glbObj.inst_id+"'&splashtbl.2_status_?$#='1'";
		}
		else if (req_typein==149)
		{
			// Notification dates addressed to glbObj.userid. Types 157 and 158 use grouped
			// conditions like type 60, and 158 adds ndate equal to distinct_date_cur to list ids
			// for one date.
			return "tacademicnotificationtbl.1_distinct(ndate)#?&tacademicnotificationtbl.1_ntouid_?#='"+glbObj.userid+"'&tacademicnotificationtbl.2_instid_?$#='"+glbObj.inst_id+"'&tacademicnotificationtbl.3_classid_?$#='"+glbObj.classid+"'&tacademicnotificationtbl.4_secdesc_?$#='"+glbObj.sec_id+"'&__o__ndate";
		}
		else if (req_typein==150)
		{
			return "logotbl.1_logoid#?&logotbl.2_logoname#?&logotbl.1_instid_?#='"+glbObj.inst_id+"'&logotbl.2_status_?$#='1'";
		}
		else if (req_typein==151)
		{
			// Feedback ids open to students of the class. Type 152 counts status rows for
			// feedback_id, while 153 and 154 read feedback_id_cur, so the two fields are set
			// independently.
			return "tfbraisetbl.1_fbid#?&tfbraisetbl.1_status_?#='1'&tfbraisetbl.2_classid_?$#='"+glbObj.classid+"'&tfbraisetbl.3_instid_?$#='"+glbObj.inst_id+"'&tfbraisetbl.4_role_?$#='Student'";
		}
		else if (req_typein==152)
		{
			tlvdata="tfeedbackstatustbl.1_count(*)#?&tfeedbackstatustbl.1_studid_?#='"+glbObj.student_id+"'&tfeedbackstatustbl.2_fbid_?$#='"+glbObj.feedback_id+"'&tfeedbackstatustbl.3_instid_?$#='"+glbObj.inst_id+"'";
		}
		else if (req_typein==153)
		{
			return "tfeedbackquestiontbl.1_fqueid#?&tfeedbackquestiontbl.2_question#?&tfeedbackquestiontbl.3_instid#?&tfeedbackquestiontbl.4_fbid#?&tfeedbackquestiontbl.5_qid#?&tfeedbackquestiontbl.1_fbid_?#='"+glbObj.feedback_id_cur+"'";
		}
		else if (req_typein==154)
		{
			return "tfeedbackanswertbl.fbid#'"+glbObj.feedback_id_cur+"'&tfeedbackanswertbl.qid#'"+glbObj.questionid_cur+"'&tfeedbackanswertbl.optid#'"+glbObj.optid_cur+"'&tfeedbackanswertbl.classid#'"+glbObj.classid+"'&tfeedbackanswertbl.secdesc#'"+glbObj.sec_id+"'&tfeedbackanswertbl.roleid#'"+glbObj.student_id+"'&tfeedbackanswertbl.usrid#'"+glbObj.userid+"'&tfeedbackanswertbl.instid#'"+glbObj.inst_id+"'&tfeedbackanswertbl.role#'"+glbObj.feedback_role+"'&tfeedbackanswertbl.question#'"+glbObj.question_curr+"'&tfeedbackanswertbl.options#'"+glbObj.answer_cur+"'";
		}
		else if (req_typein==155)
		{
			// Status pairs recorded against glbObj.feedback_id, the same id type 152 counts on.
			return "tfeedbackstatustbl.classid#'"+glbObj.classid+"'&tfeedbackstatustbl.secdesc#'"+glbObj.sec_id+"'&tfeedbackstatustbl.studid#'"+glbObj.student_id+"'&tfeedbackstatustbl.usrid#'"+glbObj.userid+"'&tfeedbackstatustbl.fbid#'"+glbObj.feedback_id+"'&tfeedbackstatustbl.instid#'"+glbObj.inst_id+"'";
		}
		else if (req_typein==156)
		{
			return "texamsyltbl.1_indx#?&texamsyltbl.2_subindx#?&texamsyltbl.3_examsylid#?&texamsyltbl.4_examid#?&texamsyltbl.1_examid_?#='"+glbObj.ExamId_for_img+"'";
		}
		else if (req_typein==157)
		{
			return "tacademicnotificationtbl.1_distinct(ndate)#?&tacademicnotificationtbl.1_instid_?#='"+glbObj.inst_id+"'&tacademicnotificationtbl.2_((ntorole_?$#='allinststud'&tacademicnotificationtbl.3_ntouid_?$#='-1')&tacademicnotificationtbl.4_(ntorole_?+#='student'&tacademicnotificationtbl.5_ntouid_?$#='"+glbObj.userid+"')&tacademicnotificationtbl.6_(ntorole_?+#='allstudent'&tacademicnotificationtbl.7_ntouid_?$#='-1'&tacademicnotificationtbl.8_classid_?$#='"+glbObj.classid+"'&tacademicnotificationtbl.9_secdesc_?$#='"+glbObj.sec_id+"'))&__o__ndate";
		}
		else if (req_typein==158)
		{
			return "tacademicnotificationtbl.1_nid#?&tacademicnotificationtbl.1_instid_?#='"+glbObj.inst_id+"'&tacademicnotificationtbl.2_((ntorole_?$#='allinststud'&tacademicnotificationtbl.3_ntouid_?$#='-1')&tacademicnotificationtbl.4_(ntorole_?+#='student'&tacademicnotificationtbl.5_ntouid_?$#='"+glbObj.userid+"')&tacademicnotificationtbl.6_(ntorole_?+#='allstudent'&tacademicnotificationtbl.7_ntouid_?$#='-1'&tacademicnotificationtbl.8_classid_?$#='"+glbObj.classid+"'&tacademicnotificationtbl.9_secdesc_?$#='"+glbObj.sec_id+"'))&tacademicnotificationtbl.9a_ndate_?$#='"+glbObj.distinct_date_cur+"'&__o__ndate";
		}
		else if (req_typein==159)
		{
			// Value entry for contactno, then the usrid condition, the same shape as type 140.
			return "tusertbl.contactno#='"+glbObj.contact_no+"'&tusertbl.1_usrid_?#='"+glbObj.userid+"'";
		}
		else if (req_typein==160)
		{
			// Library chain: 160 lists categories, 161 lists books in lm_catid_cur, and 162 counts
			// copies of lm_bookid_cur with bstatus '1'.
			return "tbookcategorytbl.1_tbookcatid#?&tbookcategorytbl.2_bookcategoryname#?&tbookcategorytbl.1_instid_?#='"+glbObj.inst_id+"'";
		}
		else if (req_typein==161)
		{
			return "tbooktbl.1_bookid#?&tbooktbl.2_tbookcatid#?&tbooktbl.3_bname#?&tbooktbl.4_author#?&tbooktbl.5_instid#?&tbooktbl.1_instid_?#='"+glbObj.inst_id+"'&tbooktbl.2_tbookcatid_?$#='"+glbObj.lm_catid_cur+"'";
		}
		else if (req_typein==162)
		{
			return "tuniquebooktbl.1_count(*)#?&tuniquebooktbl.1_tbookcatid_?#='"+glbObj.lm_catid_cur+"'&tuniquebooktbl.2_bstatus_?$#='1'&tuniquebooktbl.3_bookid_?$#='"+glbObj.lm_bookid_cur+"'";
		}
		else if (req_typein==163)
		{
			// Types 163 to 166 handle complaint categories and complaints, using catid_cur for the
			// lookups and the new complaint, and userid as its sender.
			return "compcattbl.category#'"+glbObj.category+"'&compcattbl.instid#'"+glbObj.inst_id+"'";
		}
		else if (req_typein==164)
		{
			return "compcattbl.1_catid#?&compcattbl.2_category#?&compcattbl.3_instid#?&compcattbl.1_instid_?#='"+glbObj.inst_id+"'";
		}
		else if (req_typein==165)
		{
			return "complainttbl.1_compid#?&complainttbl.2_catid#?&complainttbl.3_category#?&complainttbl.4_compfrom#?&complainttbl.5_compto#?&complainttbl.6_comptext#?&complainttbl.7_status#?&complainttbl.8_compdate#?&complainttbl.9_fromname#?&complainttbl.9a_fromusrid#?&complainttbl.9b_instid#?&complainttbl.9c_comment#?&complainttbl.1_instid_?#='"+glbObj.inst_id+"'&complainttbl.2_catid_?$#='"+glbObj.catid_cur+"'&complainttbl.3_fromusrid_?$#='"+glbObj.userid+"'";
		}
		else if (req_typein==166)
		{
			return "complainttbl.catid#'"+glbObj.catid_cur+"'&complainttbl.category#'"+glbObj.category_cur+"'&complainttbl.compfrom#'student'&complainttbl.compto#'"+glbObj.comp_to+"'&complainttbl.comptext#'"+glbObj.comp+"'&complainttbl.status#'0'&complainttbl.compdate#'"+glbObj.sysDate+"'&complainttbl.fromname#'"+glbObj.user_name+"'&complainttbl.instid#'"+glbObj.inst_id+"'&complainttbl.fromusrid#'"+glbObj.userid+"'";
		}
		else if (req_typein==167)
		{
			return "tusertbl.1_usrname#?&tusertbl.1_usrid_?#='"+glbObj.userid+"'";
		}
		else if (req_typein==168)
		{
			// get_option set to true gives options for qid_cur; false gives the open student
			// feedback rows for the class section.
			if (glbObj.get_option==true) return  "toptionstbl.1_optid#?&toptionstbl.2_qid#?&toptionstbl.3_options#?&toptionstbl.1_qid_?#='"+glbObj.qid_cur+"'";
			else return  "tfbraisetbl.1_fbid#?&tfbraisetbl.2_classid#?&tfbraisetbl.3_secdesc#?&tfbraisetbl.4_date#?&tfbraisetbl.5_remark#?&tfbraisetbl.6_type#?&tfbraisetbl.7_status#?&tfbraisetbl.8_batchid#?&tfbraisetbl.9_role#?&tfbraisetbl.1_instid_?#='"+glbObj.inst_id+"'&tfbraisetbl.2_role_?$#='Student'&tfbraisetbl.3_status_?$#='1'&tfbraisetbl.4_classid_?$#='"+glbObj.classid+"'&tfbraisetbl.5_secdesc_?$#='"+glbObj.sec_id+"'";
		}
	// Reached by every branch that does not return directly, including inner cases that left
	// tlvdata as "".
	return tlvdata;
	}

/**
 * Reads glbObj.req_type at the moment of the call. A type that writes 608 inside getTlvStr has
 * already been read, so tlvStr still holds that type's string.
 */
public void setTlvString()
	{	
	glbObj.tlvStr=getTlvStr(glbObj.req_type); 
	}
/**
 * The order matters because setTlvString takes its type from glbObj.req_type. Calling setTlvString
 * again after type 45 passes 608, which no branch lists, so tlvStr would become "".
 */
public void setTlv(int req_type_in)
	{
	glbObj.req_type=req_type_in;
	setTlvString();
	}	
}
