package belnenix;

import android.content.ContextWrapper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

/*
 * Methods that fetch and store academic records: fee transactions, caste and
 * occupation details, reservation categories and student admission details.
 *
 * Members used here and declared elsewhere in the class:
 *   public static String path
 *   public static String path1
 *   public boolean do_all_network() throws IOException
 */
public class trueguideacademiclib extends ContextWrapper {
	
  	/**
  	 * log is static, so its error_code is shared by every instance. Each method reads it right
  	 * after do_all_network.
  	 */
  	public static TrueGuideLibrary log=new TrueGuideLibrary(path,path1);
	public trueguidestudenttlv tlvObj;
	public trueguidestudentglb glbObj;

	/**
	 * For each fee id in sfidlst, fetches its transactions one request at a time and stores the
	 * kept ones per fee id in the *_lst_map maps. Fee ids already present in trans_date_lst_map
	 * are skipped.
	 */
	public boolean get_transaction_summary() throws IOException
	{
		boolean bOk = false;
		
		for(int iCtr = 0 ; iCtr<glbObj.sfidlst.size();iCtr++)
		{
			// Each fee id gets fresh lists because the maps below keep these list objects.
			// Clearing and reusing one list would also change the entries already stored for
			// earlier ids.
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
			
			// Despite its name, sfid_lst holds a single fee id string. It is the key for every map
			// written in this method.
			glbObj.sfid_lst = glbObj.sfidlst.get(iCtr).toString();
			
			// Only fetch transactions for fee ids not cached yet
			if(glbObj.trans_date_lst_map.get(glbObj.sfid_lst) == null)
			{
				// Every fee id not yet cached must have an entry in sftransid_lst_map. A missing
				// entry gives null, and size() then throws NullPointerException.
				glbObj.sftransid_lst = glbObj.sftransid_lst_map.get(glbObj.sfid_lst);
				
				for(int iCtr1 = 0 ; iCtr1 < glbObj.sftransid_lst.size() ; iCtr1++)
				{
					glbObj.sftransid_cur = glbObj.sftransid_lst.get(iCtr1).toString();
					tlvObj.setTlv(112);
	
					// Returning here leaves the current fee id out of the maps while earlier ids
					// stay cached. A rerun therefore fetches only this id and the ones after it.
					if(!log.check_startup_credentials(glbObj.req_type))
					{
						return false;
					}
					do_all_network();
					System.out.println("In Library" + log.error_code);
					// A failed transaction only sets bOk to false, and a later kept transaction
					// sets it back to true. Filtered entries leave it unchanged, so the result
					// reflects the last failed or kept transaction. If every fee id was already
					// cached, the method returns false.
					if(log.error_code != 0)
					{
						bOk = false;
					}
					else
					{
						// The filter below uses case-sensitive String.contains on the mode text,
						// so each variant spelling (with "(", "-" or " -") has to be listed on its
						// own.
						String leger_name=log.GetValuesFromTbl("tstudfeestranstbl.3_mode").get(0).toString(); 
						// Skip adjustment, refund and excess-amount entries
						if(!(leger_name.contains("Fine Add") || leger_name.contains("Interest Add") || leger_name.contains("Access Amount Add") || leger_name.contains("Excess Amount Refund(") || leger_name.contains("Excess Amount Disperse(") || leger_name.contains("Paid Fee Refund") || leger_name.contains("Access Amount Refund(") || leger_name.contains("Access Amount Disperse(") || leger_name.contains("Excess Amount Disperse-") || leger_name.contains("Access Amount Disperse-") || leger_name.contains("Excess Amount Disperse -") || leger_name.contains("Access Amount Disperse -") || leger_name.contains("BY EXCESS AMOUNT") || leger_name.contains("BALANCE PAY BY EXCESS AMOUNT")))
						{
							// The twelve lists are appended together so that index i means the
							// same transaction in all of them. Adding to one without the others
							// breaks that pairing. Each column is read at index 0, one row per
							// transaction id.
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
				// The maps are written even when every transaction failed or was filtered out.
				// This fee id then counts as cached, so a later call will not fetch it again.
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
	 * Sends one insert request. Returns true only when the credential check passes and error_code
	 * is 0 afterwards.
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
	
	public boolean get_sub_caste_name()throws IOException
	{
		boolean bOk = false;
		glbObj.sub_caste_name_lst.clear();
		// Only successful lookups are added. After a failure, sub_caste_name_lst is shorter than
		// sub_caste_nameid_lst and positions no longer match ids. The return value reflects only
		// the last id, and an empty id list returns false.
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
	 * Same pattern as insert_caste_name, with request 95.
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
	
	public boolean get_father_occptn()throws IOException
	{
		boolean bOk = false;
		glbObj.fther_occ_lst.clear();
		// Same rule as the sub caste lookup. A failed id adds nothing, so fther_occ_lst can fall
		// out of step with fther_occid_lst. Only the last id decides the result, and an empty list
		// returns false.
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
	 * Same pattern as insert_caste_name, with request 97.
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
	
	public boolean get_mother_occptn()throws IOException
	{
		boolean bOk = false;
		glbObj.mthr_occptn_lst.clear();
		// A failed id adds nothing, so mthr_occptn_lst can be shorter than the id list. Only the
		// last id decides the result, and an empty list returns false.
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
	 * Same pattern as insert_caste_name, with request 99.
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
	
	public boolean get_guardian_occptn()throws IOException
	{
		boolean bOk = false;
		tlvObj.setTlv(100);
		glbObj.grdian_occptn_lst.clear();
		
		// A failed id adds nothing to grdian_occptn_lst. Only the last id decides the result, and
		// an empty id list returns false.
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
	 * Same pattern as insert_caste_name, with request 101.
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
	 * One request returns the whole reservation category column. The result is true only when the
	 * credentials pass and error_code is 0.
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
			// The list is replaced only on success. On failure, rsvcat_name_lst keeps its previous
			// value.
			glbObj.rsvcat_name_lst = log.GetValuesFromTbl("preservcattbl.1_rsvcat"); 
			
		}
		
		return bOk;
	}
	
	/**
	 * Fills the student's admission fields in glbObj from a single request. On failure nothing is
	 * assigned, so the fields keep whatever values they held before.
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
			
			// Email is the only field allowed to be missing, and a null column becomes "NA". Every
			// other field is read with get(0) directly and must have a value.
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
			// get_father_occptn loops over the list set here, sending one request per id.
			glbObj.fther_occid_lst = log.GetValuesFromTbl("pfatheroccptntbl.1_foccptnid");
		}
		return bOk;
	}
	
}
