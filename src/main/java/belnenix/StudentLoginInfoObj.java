/*
 * Plain holder of seventeen untyped lists about students and institutions, all null until
 * assigned. It has no methods or checks, so any relation between the lists is up to the code that
 * fills them.
 */
package belnenix;

import java.util.List;

public class StudentLoginInfoObj {
	public List student_id_lst = null;
	public List inst_id_lst = null;
	public List classid_lst = null;
	public List sec_id_lst = null;
	public List roll_no_lst = null;
	public List Status_lst = null;
	public List batchid_lst = null;
	public List ctype_lst = null;
	public List year_lst = null;
	public List subdiv_lst = null;
	public List atttype_lst = null;
	public List instname_lst = null;
	public List inst_expiry_lst = null;
	public List inst_status_lst = null;
	public List inst_adtp_lst = null;
	public List update_info_lst = null;
	public List custadvyrl_lst =null;
}
