package belnenix;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

/*
 * Methods that request academic data and images from the server, store the
 * results in glbObj, and save downloaded images locally.
 */
public class trueguideacademiclib extends ContextWrapper
{
	public static Context curCtx;

	/* Global parameters of the class */
	public trueguidestudentglb glbObj;

	/* TLV parameters of the class */
	public trueguidestudenttlv tlvObj;
	
	/* Variable to hold TrueGuideLibrary Object */
	public static TrueGuideLibrary log = new TrueGuideLibrary(trueguideacademiclib.path,trueguideacademiclib.path1);

	public boolean get_binding_syllabus_docs() throws IOException
    {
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
				
				// While delim is "\\^", table keys are looked up with '^' instead of '.'. Every
				// path through this method sets it back to "\\." before returning.
				log.delim="\\^";
				
				this.tlvObj.setTlv(707);

				this.glbObj.tlvStr="SYLDOC#"+this.glbObj.sdid_cur;
				
				// Raised only around this one request, then cleared, so later requests on the
				// shared log run without it.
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
				// Runs exactly once and reads only the first row of the response.
				for(int i1=0;i1<1;i1++)
				{
					String filenameTmp=log.GetValuesFromTbl( "syldoctbl^2_fname" ).get(0).toString();
					// Reverses the server's encoding of '#' and '^', so "a--hash--b" becomes
					// "a#b".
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
		
		log.delim="\\.";
		
		return result;
		
    }
	
	public boolean get_already_sent_docs() throws IOException
	{
		
		boolean result=true;

		
		if(this.glbObj.ids_only)
		{
			// books_category_map caches book ids per category. A hit returns at once without a
			// request. Null means the category has not been fetched yet.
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
					// Only successful responses are cached, so a failed lookup is retried on the
					// next call.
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
				
				// If the credential check fails, the method returns false mid-loop. Names already
				// added to file_name_lst and book_name_lst stay there.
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
					// Switches to '^'-separated keys for the single-book response.
					log.delim="\\^";
					
					for(int i1=0;i1<1;i1++)
					{
						String linkname=log.GetValuesFromTbl( "tebooktbl^2_link" ).get(0).toString();
						// Decodes '--hash--' and '--cap--' back to '#' and '^', as for syllabus
						// file names.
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
		trueguideacademiclib.setContext(curCtx);
		
		boolean status = true;
		
		//getting the list of images of the book
		this.tlvObj.setTlv(558);
		
		// '#' and '^' act as separators in request strings, so they are sent as '--hash--' and
		// '--cap--'. For example "ch#1^a.pdf" becomes "ch--hash--1--cap--a.pdf". Received names
		// are decoded the opposite way.
		String encodedFilename = glbObj.ToteachFilename.replace("#", "--hash--").replace("^","--cap--");
		
		this.glbObj.tlvStr = "/var/trueguide/EBOOKS/"+glbObj.distinct_book_caterory_cur+"/"+encodedFilename;
		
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
				// Each image is requested from the same category folder as the list, using the
				// trimmed name the server returned.
				this.glbObj.tlvStr = "/var/trueguide/EBOOKS/"+glbObj.distinct_book_caterory_cur+"/"+append;

				//download the image only if it is not present locally
				String yourFilePath = new File(this.glbObj.tlvStr).getName().trim();

				// A file that already exists locally is never downloaded again, even if the server
				// copy has changed.
				if(!trueguideacademiclib.log.checkIfFileExists(this.glbObj.localimagePath+"/"+yourFilePath))
				{
					trueguideacademiclib.log.skip_comp=true;
					this.do_all_network();
					trueguideacademiclib.log.skip_comp=false;
					
					File sdcard = new File(this.glbObj.localimagePath);
				    File file = new File(sdcard,yourFilePath);
				    
				    System.out.println("this.log.error_code"+yourFilePath);
				    	
				    	// Writes the response of the request just made to the local path.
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
					
			// Only the first returned row is used.
			this.glbObj.splash_img_name=log.GetValuesFromTbl("splashtbl.2_spname").get(0).toString();
			result=true;
					
		}
				
		return result;
	}
	


	
	/**
	 * Needs splash_img_name, which is set by get_splash_img, and inst_id to be set first.
	 */
	public boolean downoad_Splash_scrn() throws IOException
	{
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

				this.glbObj.tlvStr = "/var/trueguide/Splash/"+this.glbObj.inst_id+"/"+this.glbObj.splash_img_name;
				
				String append =  new File(this.glbObj.tlvStr).getName().trim();

				//download the image only if it is not present locally
				String yourFilePath =  append;

				System.out.println("local image path--"+this.glbObj.localimagePath) ;

				// The splash image is fetched again only when no local file of the same name
				// exists.
				if(!trueguideacademiclib.log.checkIfFileExists(this.glbObj.localimagePath+"/"+yourFilePath))
				{
					trueguideacademiclib.log.skip_comp=true;
					this.do_all_network();
					trueguideacademiclib.log.skip_comp=false;
					
					File sdcard = new File(this.glbObj.localimagePath);
				    File file = new File(sdcard,yourFilePath);
				    
				    System.out.println("this.log.error_code"+yourFilePath);
				    	
					trueguideacademiclib.log.save_image(559,this.glbObj.localimagePath+"/"+yourFilePath);
				}

			
			
		}
		return status;
	}

	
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
					
			// Only the first returned row is used.
			this.glbObj.logo_name=log.GetValuesFromTbl("logotbl.2_logoname").get(0).toString();
			result=true;
					
		}
				
		return result;
	}
	



	
	/**
	 * Needs logo_name, which is set by get_logo, to be set first.
	 */
	public boolean downoad_logo() throws IOException
	{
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


				// The logo is fetched again only when no local file of the same name exists.
				if(!trueguideacademiclib.log.checkIfFileExists(this.glbObj.localimagePath+"/"+yourFilePath))
				{
					trueguideacademiclib.log.skip_comp=true;
					this.do_all_network();
					trueguideacademiclib.log.skip_comp=false;
					
					File sdcard = new File(this.glbObj.localimagePath);
				    File file = new File(sdcard,yourFilePath);
				    
				    System.out.println("this.log.error_code"+yourFilePath);
				    	
					trueguideacademiclib.log.save_image(559,this.glbObj.localimagePath+"/"+yourFilePath);
				}

			
			
		}
		return status;
	}

	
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
			// Only the first feedback id returned is kept.
			this.glbObj.feedback_id=log.GetValuesFromTbl("tfbraisetbl.1_fbid").get(0).toString();
			result=true;
		}
		return result;
	}
	
	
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
				// The count comes back as text in the first row.
				this.glbObj.count=log.GetValuesFromTbl("tfeedbackstatustbl.1_count(*)").get(0).toString();
						
				result=true;
			}
			return result;
	    }
	
	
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
			// These four lists come from the same response and are read as parallel, index by
			// index.
			this.glbObj.feedback_qid_list=log.GetValuesFromTbl("tfeedbackquestiontbl.1_fqueid");
			this.glbObj.question_id_list=log.GetValuesFromTbl("tfeedbackquestiontbl.5_qid");
			this.glbObj.question_list=log.GetValuesFromTbl("tfeedbackquestiontbl.2_question");
			this.glbObj.feedbackid_list=log.GetValuesFromTbl("tfeedbackquestiontbl.4_fbid");
			result=true;
		}
	
		return result;
	
	}

	
	/**
	 * answer_list, optionid_list_new and question_list must each be at least as long as
	 * question_id_list. Otherwise get(i) throws. An empty question_id_list sends nothing and
	 * returns false.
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
			this.glbObj.question_curr=this.glbObj.question_list.get(i).toString();
			
			
				
			this.tlvObj.setTlv(154);
		
			this.do_all_network();
		
			// the result reflects the last answer inserted
			result=(log.error_code==0);
		}	
		return result;
	}
	
	
	public boolean insert_feedback_status_into_tfeedbackstatustbl() throws IOException
	{
		boolean result=true;
		
		this.tlvObj.setTlv(155);
			
		this.do_all_network();
		
		if(!(log.error_code==0))
			result=false;
	
		return result;
	
	}
	
	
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
	
	
	public boolean handleLogin_get_institute_name_and_ip() throws IOException
	{
		
		  // Cleared first so a stale error from an earlier request cannot decide the result if the
		  // credential check returns early.
		  log.error_code=0;
			
			this.tlvObj.setTlv(708);
			
			// Asks for the institute row whose instid is instid_for_det and whose status is '1'.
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
			
				// "None" and "NA" mean no IP is configured, so the stored config is left alone.
				if(!this.glbObj.ip1.equals("None") && !this.glbObj.ip1.equals("NA"))
				{
					if(log.fileOp == true)
					{
						// the configured IP list is stored in reverse order
						String temp[] = this.glbObj.ip1.split(",");
						
						// Only lists of two or three entries are reversed: "a,b" becomes "b,a" and
						// "a,b,c" becomes "c,b,a". Lists of any other length are kept as received.
						if(temp.length==2)
						{
							this.glbObj.ip1 =  temp[1]+","+temp[0];
						}
						if(temp.length==3)
						{
							this.glbObj.ip1 =  temp[2]+","+temp[1]+","+temp[0];
						}
						log.configMap.put("IP",this.glbObj.ip1);
						// The config is written under external storage, so that storage must be
						// available and writable.
						log.configFileName = Environment.getExternalStorageDirectory().toString()+"/TrueGuide/Databases/config.txt";
						log.save_config();
						// restart is set in both branches whenever a usable IP was returned.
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
		
		this.tlvObj.setTlv(159);
		
		this.do_all_network();
		
		if(!(log.error_code==0))
			return false;
		else
			return true;
      
	}

	
	
	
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
		boolean result=true;
		
		this.tlvObj.setTlv(162);
			
		this.do_all_network();
			
		if(!(log.error_code==0))
		{
			result=false;
				
		}
		else
		{
			// Appends instead of replacing, so count_lst must already exist, and repeated calls
			// add one entry each.
			this.glbObj.count_lst.add(log.GetValuesFromTbl("tuniquebooktbl.1_count(*)").get(0).toString());
					
			result=true;
		}
		return result;
    }
	
	
	public boolean insert_comp_category() throws IOException
	{
		
		boolean result=true;
		
		// The date and time are set before the request is built from glbObj.
		this.set_system_date_and_time();
		
		this.tlvObj.setTlv(163);
			
		// When the credential check fails, the method returns false without sending any request.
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




	public boolean insert_complaint() throws IOException
	{
		boolean result=true;
		
		// The date and time are set before the request is built from glbObj.
		this.set_system_date_and_time();
	
		this.tlvObj.setTlv(166);
			
		// When the credential check fails, the method returns false without sending any request.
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
		// Only the first returned user name is kept.
		this.glbObj.user_name=log.GetValuesFromTbl("tusertbl.1_usrname").get(0).toString();
		result=true;
	}
	
	return result;
}
	
	
	
}
