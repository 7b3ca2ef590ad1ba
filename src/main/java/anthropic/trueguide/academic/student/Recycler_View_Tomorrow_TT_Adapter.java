/*
 * Shows tomorrow's timetable rows (subject, start and end time, name) and lets the user tap a
 * row's study-material button. The tap copies that row's entries from parallel lists in the shared
 * library object into its "current" fields. It then runs a background task that counts notice
 * texts and syllabus bindings for the selected timetable id. Those counts label a two-item dialog,
 * and each item rechecks the date before opening a text viewer or the syllabus coverage screen.
 * Every helper writes inputs into sreg.glbObj, calls the library, then judges the outcome only by
 * sreg.log.error_code, so the click handler must fill the current fields before the task starts.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Tomorrow_TT_Adapter extends RecyclerView.Adapter<View_Holder_Tomorrow_TT> {
	
    //Central library object shared from Login
  	public static trueguideacademiclib sreg = Login.sreg;
	
    List<Data_Tomorrow_TT> list = Collections.emptyList();
    Context context;
    /**
     * Set to the tapped button in the click handler before the task is executed. The task later
     * uses its context for the progress dialog, the options dialog and both intents.
     */
    View button_view;
    public int pos;
    
    /**
     * The caller's list is kept by reference, so insert and remove change that same list. A list
     * passed in must support add and remove for those methods to work.
     */
    public Recycler_View_Tomorrow_TT_Adapter(List<Data_Tomorrow_TT> list, Context context) {
        this.list = list;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public View_Holder_Tomorrow_TT onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_tomorrow_tt, viewGroup, false);
        View_Holder_Tomorrow_TT vh = new View_Holder_Tomorrow_TT(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(View_Holder_Tomorrow_TT viewHolder, final int position) {
        //get element from your dataset at this position
        viewHolder.subject.setText(list.get(position).subject);
        viewHolder.stime.setText(list.get(position).stime);
        viewHolder.etime.setText(list.get(position).etime);
        viewHolder.name.setText(list.get(position).name);
        
        // The listener captures the bind-time position and uses it as an index into the glbObj
        // parallel lists. Those lists must be in the same order as this adapter's list, and at
        // least as long, or a row maps to the wrong data or the lookup throws.
        viewHolder.view_study_material.setOnClickListener(new View.OnClickListener(){
        	 @Override
	          public void onClick(View v1) {

    	            // The date check runs before any shared state is touched. On a mismatch the
    	            // toast flags are set for the library's error handler, and the click ends
    	            // without starting the task.
    	            if (!sreg.check_server_date_and_system_date())
    	            {
    	                trueguideacademiclib.log.toastBox = true;
    	                trueguideacademiclib.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
    	                sreg.error.handleError(v1.getContext()); 
    	                return;
    	            }
        		 
        		 //assign glbobjs

                sreg.glbObj.ttid_cur= sreg.glbObj.View_tomTimeTblId.get(position).toString();
                // The today-named current fields are filled from the tomorrow lists, so downstream
                // screens that read them see the tapped row.
                sreg.glbObj.View_todayTT_teacherID_cur = sreg.glbObj.View_tomTimeTblTeacherId.get(position).toString();
                sreg.glbObj.sub_id_cur = sreg.glbObj.View_tomTimeTblSubids.get(position).toString();
		        // The syllabus coverage subject id mirrors the current subject id, so it must be
		        // assigned after sub_id_cur.
		        sreg.glbObj.syl_coverage_subid_cur = sreg.glbObj.sub_id_cur;
        		sreg.glbObj.View_todayTT_subname_cur = sreg.glbObj.sub_name.get(position).toString();
                sreg.glbObj.Faculty_tt_cur = sreg.glbObj.View_tomTT_Username.get(position).toString();
        		sreg.glbObj.View_todayTT_timetblid_cur = sreg.glbObj.View_tomTimeTblId.get(position).toString();
        		sreg.glbObj.View_todayTT_teacherID_cur = sreg.glbObj.View_tomTimeTblTeacherId.get(position).toString();
        		sreg.glbObj.View_todayTT_starttime_cur = sreg.glbObj.View_tomTimeTblStartTime.get(position).toString();
        		sreg.glbObj.View_todayTT_endtime_cur = sreg.glbObj.View_tomTimeTblEndTime.get(position).toString();
        		sreg.glbObj.View_todayTT_subid_cur = sreg.glbObj.View_tomTimeTblSubids.get(position).toString();
        		// This subtype value decides which query form the stat methods build: "0" filters
        		// by section and "1" filters by division.
        		sreg.glbObj.View_todayTT_subtype_cur = sreg.glbObj.subtype_lst.get(position).toString();
        		button_view = v1;
        		
        		//Initializing error codes with assumption that it is a success

               sreg.log.error_code = 0;
               // error_code is reset first because every helper reports Error on any nonzero code,
               // and a stale code from an earlier call would fail this run. onPostExecute clears
               // both flags set here.
               sreg.log.dont_disconnect = true;
               sreg.log.async_on = true;

               // A fresh task is created per click because an AsyncTask instance can be executed
               // only once.
               get_all_material_stats fetch_now = new get_all_material_stats();
               fetch_now.execute();

	          }
        });	        
        
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    
    /**
     * position must lie between 0 and the list size inclusive, or add throws. The notify call lets
     * RecyclerView animate only the new row.
     */
    public void insert(int position, Data_Tomorrow_TT data) {
        list.add(position, data);
        notifyItemInserted(position);
    }



    public void remove(Data_Tomorrow_TT data) {
        // indexOf matches with equals. If data is absent it returns -1, and remove(-1) throws
        // IndexOutOfBoundsException before any notification is sent.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
    
    /**
     * An IOException is only printed, so error_code alone decides the result. Code 101 also queues
     * the connectivity toast, and any other nonzero code returns Error quietly. On success the
     * first list element is parsed and stored back as text, e.g. "3" becomes 3 and then "3". A
     * non-numeric value throws NumberFormatException.
     */
    public String get_to_teach_pic_count() {
   
        //Getting count of number of pics in to teach view
           try {
				sreg.get_toteach_pics_count();
			} catch (IOException e) {
				e.printStackTrace();
			}
           if (sreg.log.error_code == 101)
           {
        	   sreg.log.toastBox = true;
        	   sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
        	   return ("Error");
           }
           
           if(sreg.log.error_code != 0)
           {
        	   return("Error");
           }
                                
        int toteachpiccount = Integer.parseInt(sreg.glbObj.toteach_count_lst[0]);
        sreg.glbObj.toteach_pic_count = toteachpiccount+"";
        return ("Success");
    }   
    
    /**
     * Follows the same call, error-code and parse pattern as the to-teach count. The result is
     * read from classnotes_count_lst[0] into classnotes_pic_count.
     */
    public String get_class_notes_pic_count() {
   
        //Getting count of number of pics in class notes
           try {
				sreg.get_classnotes_pics_count();
			} catch (IOException e) {
				e.printStackTrace();
			}
           if (sreg.log.error_code == 101)
           {
        	   sreg.log.toastBox = true;
        	   sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
        	   return ("Error");
           }
           
           if(sreg.log.error_code != 0)
           {
        	   return("Error");
           }
                                
        int classnotespiccount = Integer.parseInt(sreg.glbObj.classnotes_count_lst[0]);
        sreg.glbObj.classnotes_pic_count = classnotespiccount+"";
        return ("Success");
    }
    
    /**
     * Follows the same pattern, reading classtask_count_lst[0] into classtask_pic_count.
     */
    public String get_class_task_pic_count() {
   
        //Getting count of number of pics in class task
           try {
				sreg.get_classtask_pics_count();
			} catch (IOException e) {
				e.printStackTrace();
			}
           if (sreg.log.error_code == 101)
           {
        	   sreg.log.toastBox = true;
        	   sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
        	   return ("Error");
           }
           
           if(sreg.log.error_code != 0)
           {
        	   return("Error");
           }
                                
        int classtaskpiccount = Integer.parseInt(sreg.glbObj.classtask_count_lst[0]);
        sreg.glbObj.classtask_pic_count = classtaskpiccount+"";
        return ("Success");
    }

    /**
     * Follows the same pattern, reading classAssign_count_lst[0] into classassign_pic_count.
     */
    public String get_classassignment_pic_count() {

        //Getting count of number of pics in class assignment
        try {
            sreg.get_classAssignment_pics_count();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (sreg.log.error_code == 101)
        {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return ("Error");
        }

        if(sreg.log.error_code != 0)
        {
            return ("Error");
        }

        int classAssignPiccount = Integer.parseInt(sreg.glbObj.classAssign_count_lst[0]);
        sreg.glbObj.classassign_pic_count = classAssignPiccount+"";
        return ("Success");
    }

        
    /**
     * Builds a count(*) query into tlvStr2 for today's-date to-teach text rows matching the
     * current timetable, institute, class and subject. get_generic_ex then runs that query. Any
     * subtype other than "0" or "1" leaves tlvStr2 as it was before.
     */
    public String get_toteach_text_stat_for_timetblid() {
    
    	sreg.glbObj.sub_feature = "toteachtext";
    	if(sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0"))
    	{
        sreg.glbObj.tlvStr2 ="select count(*) from trueguide.tstudymaterialtexttbl where timetblid='"+sreg.glbObj.ttid_cur+"' and feature='"+sreg.glbObj.sub_feature+"' and instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' and secdesc='"+sreg.glbObj.sec_id+"' and subid='"+sreg.glbObj.sub_id_cur+"' and smdate='"+sreg.glbObj.date+"'";
    	}
    	
    	if(sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1"))
    	{
    		sreg.glbObj.tlvStr2 ="select count(*) from trueguide.tstudymaterialtexttbl where timetblid='"+sreg.glbObj.ttid_cur+"' and feature='"+sreg.glbObj.sub_feature+"' and instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' and div='"+sreg.glbObj.division_cur+"' and subid='"+sreg.glbObj.sub_id_cur+"' and smdate='"+sreg.glbObj.date+"'";
    		
    	}
        sreg.get_generic_ex("");
        
        if (sreg.log.error_code == 101)
        {
     	   sreg.log.toastBox = true;
     	   sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
     	   return ("Error");
        }
        
        if(sreg.log.error_code != 0)
        {
     	   return("Error");
        }           
        // The single count(*) value is read from the first element under key "1" in genMap and
        // kept as a string, e.g. "2". It is parsed later when the dialog labels are built.
        sreg.glbObj.toteach_text_count = sreg.glbObj.genMap.get("1").get(0).toString();
        return ("Success");
    }
    
    
    /**
     * Sets the feature and then delegates the count to the library. Only the success or error
     * status is returned, and no count is stored here.
     */
    public String get_classtask_text_stat_for_timetblid() {
      
      sreg.glbObj.sub_feature = "classtasktext";
      
      try {
      sreg.get_to_classtask_text_count_from_time_tblid();
      } catch (IOException e) {
		e.printStackTrace();
      }
 
     if (sreg.log.error_code == 101)
     {
  	   sreg.log.toastBox = true;
  	   sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
  	   return ("Error");
     }
     
     if(sreg.log.error_code != 0)
     {
  	   return("Error");
     }           
     return ("Success");
 }
    
    /**
     * Follows the same shape as the class-task variant, using the classnotestext feature.
     */
    public String get_class_notes_text_stat_for_timetblid() {
        
        sreg.glbObj.sub_feature = "classnotestext";
        
        try {
        sreg.get_to_classnotes_text_count_from_time_tblid();
        } catch (IOException e) {
  		e.printStackTrace();
        }
   
       if (sreg.log.error_code == 101)
       {
    	   sreg.log.toastBox = true;
    	   sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
    	   return ("Error");
       }
       
       if(sreg.log.error_code != 0)
       {
    	   return("Error");
       }           
       return ("Success");
   }

    /**
     * Follows the same shape, using the classassigntext feature.
     */
    public String get_assignment_text_stat_for_timetblid() {

        sreg.glbObj.sub_feature = "classassigntext";

        try {
            sreg.get_to_assignment_text_count_from_time_tblid();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (sreg.log.error_code == 101)
        {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
            return ("Error");
        }

        if(sreg.log.error_code != 0)
        {
            return("Error");
        }
        return ("Success");
    }
    
    /**
     * Uses the same subtype-based query choice as the to-teach count, but against the syllabus
     * binding table and its sbdate column. The result is stored in Syllabus_count.
     */
    public String get_syllabus_bindings_for_timetblid() {
		      
    	if(sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("0"))
    	{
            sreg.glbObj.tlvStr2 ="select count(*) from trueguide.tsyllabusbindingtable where timetblid='"+sreg.glbObj.ttid_cur+"' and instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' and secdesc='"+sreg.glbObj.sec_id+"' and subid='"+sreg.glbObj.sub_id_cur+"' and sbdate='"+sreg.glbObj.date+"'";
       }
      
      if(sreg.glbObj.View_todayTT_subtype_cur.equalsIgnoreCase("1"))
      {
          sreg.glbObj.tlvStr2 ="select count(*) from trueguide.tsyllabusbindingtable where timetblid='"+sreg.glbObj.ttid_cur+"' and instid='"+sreg.glbObj.inst_id+"' and classid='"+sreg.glbObj.classid+"' and div='"+sreg.glbObj.division_cur+"' and subid='"+sreg.glbObj.sub_id_cur+"' and sbdate='"+sreg.glbObj.date+"'";
          
      }    	
        sreg.get_generic_ex("");
  
        
        if (sreg.log.error_code == 101)
        {
     	   sreg.log.toastBox = true;
     	   sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
     	   return ("Error");
        }
        
        if(sreg.log.error_code != 0)
        {
     	   return("Error");
        }           
        sreg.glbObj.Syllabus_count = sreg.glbObj.genMap.get("1").get(0).toString();
        return ("Success");
    }
    
    /**
     * Runs on the background thread and gathers only the two counts the dialog needs. It stops at
     * the first Error, so Syllabus_count may stay stale if the notice count fails.
     */
    public String fn_get_all_material_stats() {
        
    	if(get_toteach_text_stat_for_timetblid().equalsIgnoreCase("Error"))
    	{
    		return("Error");
    	}

        if(get_syllabus_bindings_for_timetblid().equalsIgnoreCase("Error"))
           {
              return("Error");
           }
                    
           return ("Success");
    }
    
   
    /**
     * Expects both counts to be numeric strings set by the stat methods. A count above zero gives
     * ADDED and exactly zero gives NOT ADDED. Counts "2" and "0" produce {"Class Notice(ADDED)",
     * "Syllabus(NOT ADDED)"}. Entry order must match switch cases 0 and 1 below.
     */
    public void get_buider_strings_with_study_material_stats() {
 
    	int ToTTCount  = Integer.parseInt(sreg.glbObj.toteach_text_count);    
    	int Syllabus_count = Integer.parseInt(sreg.glbObj.Syllabus_count);

        String ToTTChk =  "";
        String SyllabusChk = "";

        if (ToTTCount > 0)
        {
            ToTTChk = "ADDED";
        }
        else if (ToTTCount == 0)
        {
            ToTTChk = "NOT ADDED";
        }


        if(Syllabus_count > 0)
        {
            SyllabusChk = "ADDED";
        }
        else if(Syllabus_count == 0)
        {
        	SyllabusChk = "NOT ADDED";
        }


        sreg.glbObj.buider_Strings = new CharSequence[]{"Class Notice"+"("+ToTTChk+")","Syllabus"+"("+SyllabusChk+")"};
    	
    }
        
    // Fetch study material stats and show the options dialog
	class get_all_material_stats extends AsyncTask<String, String, String>
	{
		/**
		 * Created and shown in onPreExecute on the UI thread, then dismissed in onPostExecute.
		 */
		ProgressDialog progressDialog;

	  protected String doInBackground(final String...params)
	  {
	     // A positive value lowers this thread below default priority, so the network work
	     // competes less with the UI thread.
	     android.os.Process.setThreadPriority(9);
	    	 return (fn_get_all_material_stats());
	  }
	  
      protected void onPostExecute(String result) {
    	  // Dismiss the progress dialog
          if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
          }
          
          // Both flags are cleared before the result is examined, so the Error and Success paths
          // both reset them.
          trueguideacademiclib.log.async_on = false;
          trueguideacademiclib.log.dont_disconnect = false;
          
          if (result.equalsIgnoreCase("Error"))
          {
       	   // The error toast shows the raw code, and then the library's error handler receives the
       	   // application context.
       	   sreg.log.toastMsg = "Error Code: "+sreg.log.error_code;
       	  Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
       	  sreg.error.handleError(button_view.getContext().getApplicationContext());
          }
          
          else if (result.equalsIgnoreCase("Success"))
          {                

    		 // These feature tags are set before any screen opens, so whichever screen is chosen
    		 // can see where it was launched from.
    		 sreg.glbObj.main_feature = "tomorrow_tt";
    		 sreg.glbObj.from_feature = "Tomo";
       	     // The counts are parsed again into locals so the dialog listener can capture them.
       	     // The listener decides with these values, not with later changes to the glbObj
       	     // strings.
       	     int ToTTCount  = Integer.parseInt(sreg.glbObj.toteach_text_count);
       	     int Syllabus_count = Integer.parseInt(sreg.glbObj.Syllabus_count);

       	     get_buider_strings_with_study_material_stats();       	     
       	     
       	    AlertDialog.Builder builder = new AlertDialog.Builder(button_view.getContext());
            builder.setTitle("Click here for");
            builder.setItems(sreg.glbObj.buider_Strings, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The 'which' argument contains the index position
                    // of the selected item
                	boolean gotoaddstudymat = false;
                   switch (which) {

                       case 0:
                        	
                        	
                            // The date is rechecked when an item is picked. Code 101 is tested
                            // before the boolean so a network failure gets its own message instead
                            // of the date message.
                            gotoaddstudymat = sreg.check_server_date_and_system_date();
                            
                            if (trueguideacademiclib.log.error_code == 101)
                            {
                            	sreg.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
                           	   Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
                               return;
                            }
                            
                            if (gotoaddstudymat == false)
                            {
                            	sreg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                           	   Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
                               return;
                            }
                            sreg.glbObj.sub_feature = "toteachtext";
                           // A zero count only shows a toast. A positive count opens the text
                           // viewer with NEW_TASK and CLEAR_TASK, which start it in a cleared
                           // task.
                           if(ToTTCount == 0) 
                           {
                        	   sreg.log.toastMsg = "Notice not yet added";
                     	      Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
                               return;
                           }
                           
                           
                          if (ToTTCount > 0) 
                          {
                              Intent intent = new Intent(button_view.getContext().getApplicationContext(),New_View_Study_Material_Text.class);
                              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                              button_view.getContext().startActivity(intent);
                          }
                          break;

                       case 1:
                    	   
                           	// Runs the same connectivity and date checks as case 0 before the
                           	// syllabus count is consulted.
                           	gotoaddstudymat = sreg.check_server_date_and_system_date();
       	            
       	            if (trueguideacademiclib.log.error_code == 101)
       	            {
       	            	sreg.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
       	           	   Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
       	               return;
       	            }
                    
       	            if (gotoaddstudymat == false)
                      {
                      	sreg.log.toastMsg = "Incorrect System Date , Please set the Correct Date";
                     	   Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
                         return;
                      }
                          
                          // A zero syllabus count shows a toast. A positive count opens the
                          // coverage screen with the same task-clearing flags.
                          if(Syllabus_count == 0) 
                          {
                    	      sreg.log.toastMsg = "Syllabus not yet added";
                     	      Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
                              return;
                          }
                          
                          if (Syllabus_count > 0) 
                          {
                              Intent intent = new Intent(button_view.getContext().getApplicationContext(),Syllabus_Coverage_Screen.class);
                              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                              button_view.getContext().startActivity(intent);
                          }
                          break;
                   }
                }

            });
            builder.create().show();
          }
      }
      
      /**
       * Runs on the UI thread before doInBackground. Any dialog still showing is dismissed first,
       * and the new one uses the button's context, so button_view must already be set.
       */
      protected void onPreExecute()
      {
          // Show the progress dialog
          if (progressDialog != null && progressDialog.isShowing()) {
              progressDialog.dismiss();
          }
          progressDialog = ProgressDialog.show(button_view.getContext(), "ProgressDialog", "Please wait .. ");
      }

	}
}
