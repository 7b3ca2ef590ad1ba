package belnenix;
import android.content.ContextWrapper;
import java.io.IOException;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

/**
 * Each request follows one order: setTlv picks the request, check_startup_credentials runs where
 * shown, do_all_network sends it, and only when log.error_code is 0 are results read with
 * GetValuesFromTbl. Inputs go in through the *_cur fields of glbObj and results come back in its
 * lists.
 */
public class trueguideacademiclib extends ContextWrapper{
	public trueguidestudentglb glbObj;    // Global variables class
	/**
	 * Static, so error_code, delim and skip_comp are shared by every instance and every method
	 * here; a value left set by one call is seen by the next.
	 */
	public static TrueGuideLibrary log = new TrueGuideLibrary(trueguideacademiclib.path,trueguideacademiclib.path1);
	public trueguidestudenttlv tlvObj;

	public boolean get_active_batchid() throws IOException
	{
		boolean ret_val=false;
		// The return value and active_batch_name come from the last batch id only, because each
		// pass overwrites them. An empty batchid_lst returns false.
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

			// Appends to student_concptid_lst_full without clearing it, so repeated calls add
			// duplicate ids.
			for(int k=0;k<glbObj.student_concptid_lst.size();k++)
			{
				String number = glbObj.student_concptid_lst.get(k).toString();
				glbObj.student_concptid_lst_full.add(number);
			}
			System.out.println("student_obtmarks_lst=="+glbObj.student_obtmarks_lst);
			System.out.println("student_tot_lst=="+glbObj.student_tot_lst);
			System.out.println("student_concptid_lst=="+glbObj.student_concptid_lst);

			// The three lists are read by the same index, so the obtained, total and concept id
			// lists must be the same length. The sums add onto the existing map contents, which
			// are not cleared here. For example, rows for concept 7 with 4 of 5 and 3 of 5 give
			// concpt_obt_map 7 -> 7 and concpt_max_map 7 -> 10. Non-numeric marks throw
			// NumberFormatException.
			for(int i=0;i<glbObj.student_concptid_lst.size();i++)
			{
				String concept_id = glbObj.student_concptid_lst.get(i).toString();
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

	public boolean select_description_from_tconcepttbl() throws IOException
	{
		boolean ret_val = false;
		// The index and sindex lists are rebuilt with one entry per concept id, in the same order.
		// The next two methods loop over these lists.
		glbObj.student_index_lst.clear();
		glbObj.student_sindex_lst.clear();
		for(int i=0;i<glbObj.student_concptid_lst.size();i++)
		{
			glbObj.student_concptid_cur = glbObj.student_concptid_lst.get(i).toString();
			tlvObj.setTlv(131);
			ret_val = log.check_startup_credentials(glbObj.req_type);
			if(!ret_val)    return false;
			boolean flg = do_all_network();
			// A failed lookup adds no entry and sets false, but a later success sets true again.
			// The result reflects only the last concept id.
			if(log.error_code!=0)       ret_val = false;
			else
			{
				List lst1 = log.GetValuesFromTbl("tconcepttbl.3_description");
				// Only the first row is used, and an empty result list throws
				// IndexOutOfBoundsException.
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

	public boolean get_student_other_fees_profile_transaction_count_details() throws IOException
	{
		boolean ret_val = false;
		glbObj.profid_lst_details_abscent.clear();
		glbObj.profid_lst_details_present.clear();
		glbObj.profid_name_lst_details_abscent.clear();
		glbObj.profid_name_lst_details_present.clear();
		// other_fees_profid_lst and other_fees_profile_lst are read by the same index and must be
		// the same length.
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
				// The count table depends on profile_type: the admission table for the admission
				// profile, the other-fees table otherwise.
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
						// A count above 1 for these features is reported only through
						// log.error_code = 3. The profile is still listed as present and the
						// method still returns true, so callers must read error_code.
						if(glbObj.from_feature.equals("Admission_Fees")||
								glbObj.from_feature.equals("Scholarship"))
						{
							log.error_code = 3;//Special error code - which represents multiple count data, which is not expected here
						}
					}
					glbObj.profid_lst_details_present.add(glbObj.profid_cur);
					glbObj.profid_name_lst_details_present.add(glbObj.profname_cur);

					// For these features a profile can be in both the present and the absent
					// lists.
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
		// One entry per present profile is appended to each fees list, so the lists stay parallel
		// to profid_lst_details_present.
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
				String sfid = lst.get(0).toString();
				glbObj.fees_transid_lst.add(sfid);
				lst = log.GetValuesFromTbl("tstudfeestbl.2_lasttransdate");
				if(lst==null) isExist= false;
				String last_tran_date = lst.get(0).toString();
				glbObj.transition_date_lst.add(last_tran_date);
				lst = log.GetValuesFromTbl("tstudfeestbl.3_totclgfees");
				if(lst==null) isExist = false;
				String totclgfees = lst.get(0).toString();
				glbObj.collegefees_lst.add(totclgfees);
				lst = log.GetValuesFromTbl("tstudfeestbl.4_feespaid");
				if(lst==null) isExist = false;
				String feespaid = lst.get(0).toString();
				glbObj.feespaid_lst.add(feespaid);
				lst = log.GetValuesFromTbl("tstudfeestbl.5_balance");
				if(lst==null) isExist = false;
				String balance = lst.get(0).toString();
				glbObj.balance_lst1.add(balance);
				lst = log.GetValuesFromTbl("tstudfeestbl.6_status");
				System.out.println(">>>> lst="+lst);
				System.out.println("####  0="+lst.get(0));
				if(lst==null) isExist= false;
				String status = lst.get(0).toString();
				glbObj.fees_status_lst.add(status);
				lst = log.GetValuesFromTbl("tstudfeestbl.9d_concession");
				if(lst==null) isExist= false;
				String concession = lst.get(0).toString();
				glbObj.concession_amount_cur_lst.add(concession);

				if(isExist) ret_val = true;
			}
		}
		return ret_val;
	}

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
			// Stores the list for this student id and replaces any earlier list under the same
			// key.
			glbObj.uncocrn_subid_map.put(glbObj.studid_ctrlpnl,glbObj.sub_id_lst);
			ret_val = true;
		}
		return ret_val;
	}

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

	public boolean update_credentials() throws IOException
	{
		// No startup credential check is made before this request or the one in get_credentials.
		tlvObj.setTlv(140);
		boolean flg = do_all_network();
		if(log.error_code!=0)       return  false;
		else                        return true;
	}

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

	public boolean get_all_binded_index() throws IOException
	{
		boolean ret_val = false;
		// There are two modes: with ids_only, fetch the sylauto ids, using the cache when it has
		// them; without it, fetch details for every id in sylauto_lst. That list must already be
		// set by an earlier ids_only call, or it is null.
		if(glbObj.ids_only)
		{
			String key;
			// For these three syllabus choices the cache key is the selected date, and otherwise
			// the syllabus name. The subject id is appended to it, so syllabus "unit1" with
			// subject "12" gives the key "unit112".
			if(glbObj.syllabus.equals("today") || glbObj.syllabus.equals("tomorrow") ||
					glbObj.syllabus.equals("bydate"))
				key = glbObj.selected_date;
			else
				key = glbObj.syllabus;
			System.out.println("key=========="+key);
			glbObj.sylauto_lst = glbObj.syllabus_coverage_map.get(key+glbObj.syl_coverage_subid_cur);
			// A cache hit returns without any network request.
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
					// The request is still sent for this institution type, but nothing is appended
					// and the result is true.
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
				// The fields read below are named with '^' as the separator, so delim must be the
				// regex-escaped caret while they are read. Every path afterwards puts "\\." back.
				log.delim = "\\^";
				tlvObj.setTlv(707);
				// Replaces the request string built by setTlv with the doc id request.
				glbObj.tlvStr = "EXAMDOC#"+glbObj.examsyll_doc_id_cur;
				// skip_comp is on only for this one request and is cleared right after it.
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
					// Restores characters carried in escaped form in the file name, so
					// "a--hash--b.pdf" becomes "a#b.pdf".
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
				// Set per document even after a failed request, so any pass through the loop
				// returns true.
				ret_val = true;
			}
		}

		log.delim = "\\.";
		return ret_val;
	}

}
