/*
 * Lists the documents attached to the current notification and lets the user open or download each
 * one. onCreate starts Async_get_already_sent_files, which reads the ndid and fname rows for
 * notiid_cur into auto_id_lst and filenames_lst. get_already_sent_images then checks each name
 * against a local folder and fills file_exist_lst and file_type, and ImageDisplay turns them into
 * adapter rows. A tap opens a link, downloads a missing file through Async_Download_doc (which
 * re-runs the listing), or opens a local file. The tasks report through the static
 * trueguideacademiclib.log fields that sreg.error.handleError reads.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class UploadNotiDocs extends AppCompatActivity{

	    /**
	     * Request code passed with the content picker intent in opengallery.
	     */
	    private static int RESULT_LOAD_IMAGE = 1;
		/**
		 * Set from Login's session object when the class loads and read again in onCreate.
		 */
		public static trueguideacademiclib sreg =Login.sreg;
	    SimpleAdapter adapter;
		String[] imagescontent = new String[10];	Button addbtn;
		List entries = new ArrayList();
	    List file_type = new ArrayList();
	    String title="";
	    String sub="";
	    String startTime="";
	    String endTime="";
	    public CharSequence[] builder_Strings;
	    File[] listOfFiles = {};
	    /**
	     * Backing rows for the SimpleAdapter: "flag" holds an image file path or a resource URI,
	     * and "txt" holds the name plus its status tag.
	     */
	    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	    ListView listView;
	    /**
	     * Holds "1" when the file is already on disk and "0" when it is not, one entry per
	     * filenames_lst position.
	     */
	    List file_exist_lst = new ArrayList();
	    public String auto_id_cur = "";
	    /**
	     * This list and filenames_lst come from the listing task and stay null until it succeeds;
	     * all four per-file lists share one index per row.
	     */
	    public List auto_id_lst = null;
	    public List filenames_lst = null;

	    android.widget.ImageView img;
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_upload_noti_docs);
			sreg = Login.sreg;
			// If the session object is gone, restart1 schedules a relaunch and ends the process
			// with System.exit, so the lines below never run with a null sreg.
			if ( sreg == null) {
				restart1(0);
			}


			// The screens this activity leaves on purpose (chooser, back, restart) set this flag
			// to true first; here it is set back to false for this screen.
			trueguideacademiclib.log.dont_disconnect=false;
			TextView inst=findViewById(R.id.inst);
	        inst.setText("Notification:\n"+sreg.glbObj.notiinfo_cur);
	        String[] from={"flag","txt"};
	        int[] to={R.id.flag,R.id.filename};

	        // The adapter binds the "flag" and "txt" keys to the icon and name views, but it is
	        // only attached to the ListView in ImageDisplay, after the data has loaded.
	        adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.new_listview_layout, from, to);
	        listView =findViewById(R.id.listview);
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        	@Override
	        	public void onItemClick(AdapterView<?> a, View v, int position,
	        			long id) {

	        		// The row position indexes every parallel list, so they must stay the same
	        		// length and order.
	        		auto_id_cur = auto_id_lst.get(position).toString();
	        		final String filefound = file_exist_lst.get(position).toString();

	        		// "0" covers both web links and files that are not yet downloaded.
	        		if (filefound.equals("0")) {
						sreg.glbObj.ToteachFilename = filenames_lst.get(position).toString();
	        			String ex = SharedPreferenceUtils.getexternalbase(UploadNotiDocs.this).getAbsolutePath();
	        			String destpath = ex + "/TRUGUIDE/NOTIDOC/" + sreg.glbObj.notiid_cur;
	        			File destinationpath = new File(destpath);
	        			destinationpath.mkdirs();
						// The shared localimagePath also tells the open branch below where
						// downloaded files live.
						sreg.glbObj.localimagePath = destinationpath;


						final boolean urlFound = URLUtil.isValidUrl(sreg.glbObj.ToteachFilename);
						if (urlFound)
						{
							// Links are stored with placeholders for '#' and '^'
							String tempurl = sreg.glbObj.ToteachFilename;
							tempurl = tempurl.replace("--hash--","#");
							tempurl = tempurl.replace("--cap--","^");
							Intent notiintent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(tempurl));
							startActivity(notiintent1);
						}
						else {
							if (!urlFound) {

								// The download task checks error_code after its call, so the code
								// is cleared first and a stale value from an earlier call cannot
								// mark this download as failed.
								trueguideacademiclib.log.async_on = true;
								(trueguideacademiclib.log.error_code) = 0;
								new Async_Download_doc().execute();
							}
						}
	        			return;
	        		}
	        		if (filefound.equals("1")) {
	        			File f;
	        			String contentType = (String) file_type.get(position);
	        			// The type is null when MimeTypeMap does not know the extension; the
	        			// message is shown through handleError instead of launching a viewer.
	        			if (contentType == null) {
	        				trueguideacademiclib.log.toastBox = true;
	        				trueguideacademiclib.log.toastMsg = "SORRY UNRECOGNISED FILE TYPE";
	        				sreg.error.handleError(UploadNotiDocs.this);
	        				return;
	        			}
	        			f = new File(String.valueOf(sreg.glbObj.localimagePath), filenames_lst.get(position).toString());
	        			System.out.println("selected file path====="+f);
	        			Intent i = new Intent(Intent.ACTION_VIEW);
	        			// The authority is the package name plus ".fileprovider", so it has to
	        			// match the provider declared for the app, or getUriForFile throws.
	        			i.setDataAndType(FileProvider.getUriForFile(UploadNotiDocs.this, getPackageName() + ".fileprovider", f), file_type.get(position).toString());
	        			// The read grant lets the chosen viewer open the content URI, and
	        			// NO_HISTORY keeps the viewer out of the back stack.
	        			i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
						trueguideacademiclib.log.dont_disconnect=true;
	        			Intent j = Intent.createChooser(i, "Open File");
	        			try {
	        				startActivity(j);
	        			} catch (ActivityNotFoundException e) {
							trueguideacademiclib.log.toastBox = true;
							trueguideacademiclib.log.toastMsg = "no Activity to handle this kind of files";
							sreg.error.handleError(UploadNotiDocs.this);
						}
	        		}
	        	}
			});

			// Installs a VM policy built with no detections enabled.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
	        //Async call to get notification files
			trueguideacademiclib.log.async_on=true;
			// The list loads off the main thread; the task's onPostExecute calls
			// get_already_sent_images when it succeeds.
			new Async_get_already_sent_files().execute();
	    }


		// Schedules a restart through the splash screen and exits the process
		public void restart1(int delay) {
			trueguideacademiclib.log.dont_disconnect=true;
			Intent mStartActivity = new Intent(this, SplashScreenNew.class);
			mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			int mPendingIntentId=0;
			// Request code 0 with FLAG_IMMUTABLE; the intent clears the task so the splash screen
			// starts fresh.
			PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_IMMUTABLE);
			AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// With a delay of 0 the RTC alarm is due at once; the process then exits, and the
			// alarm relaunches SplashScreenNew.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay, mPendingIntent);
			System.exit(2);
		}


		/**
		 * Runs on the main thread from the listing task's onPostExecute; it replaces both status
		 * lists with new ones so their indexes match filenames_lst again.
		 */
		public void get_already_sent_images() {

	    	String source = SharedPreferenceUtils.getexternalbase(UploadNotiDocs.this).getAbsolutePath();
	    	String destpath = source+"/TRUGUIDE/NOTIDOC/"+sreg.glbObj.notiid_cur;

            File destinationpath=new File(destpath);
            destinationpath.mkdirs();
            sreg.glbObj.localimagePath=destinationpath;
            file_exist_lst = new ArrayList();
			file_type = new ArrayList();
			for (int ii=0;ii<filenames_lst.size();ii++) {
				String filename1 = filenames_lst.get(ii).toString();
				System.out.println("File=========="+sreg.glbObj.localimagePath+"/"+filename1);
				// Each file is looked for under <external
				// base>/TRUGUIDE/NOTIDOC/<notiid_cur>/<name>.
				final File file1 = new File(sreg.glbObj.localimagePath+"/"+filename1);
				if (file1.exists()) {
					String filefound="1";
					file_exist_lst.add(filefound);
				} else {
					String filefound="0";
					file_exist_lst.add(filefound);
				}
				String type = get_file_extension(filename1,file1);
				file_type.add(type);
			}
			System.out.println("filetype========="+file_type);
			ImageDisplay();
	    } 

	    /**
	     * Uses the text after the last dot, e.g. "Report.PDF" gives "pdf" and then
	     * "application/pdf"; a name without a dot gives lastIndexOf -1, so the whole name is
	     * looked up as the extension.
	     */
	    public String get_file_extension(String filename1, File file1) {
	    	String extension="";
	    	String type = null;
		      // The returned Uri is discarded.
		      Uri.fromFile(file1);
		      int i=filename1.lastIndexOf('.');
				extension=filename1.substring(i+1);
		      type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) ;
		      System.out.println("type================"+type);
	    	return type;
	
	    }

	    


		/**
		 * Opens the system content picker for any MIME type.
		 */
		public void opengallery() {

			trueguideacademiclib.log.dont_disconnect=true;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType("*/*"); 
	        startActivityForResult(i,RESULT_LOAD_IMAGE);
	       

			
		}
		
		//Builds the list of file icons and names with their status and shows it
		 
		  public void ImageDisplay(){
			  // Each row's icon comes from substring checks on its MIME type; a null type becomes
			  // "unrecog" and gets the unknown icon. An image row uses the local file path itself
			  // as its thumbnail. A type matching none of the checks leaves "flag" unset.
			  HashMap<String, String> tempaMap;
	    	  aList.clear();
	    	  System.out.println("filetype=========++++"+file_type);
	    	  for (int ii=0; ii<filenames_lst.size() ; ii++) {
	    		  String filefound=file_exist_lst.get(ii).toString();
					final boolean urlFound = URLUtil.isValidUrl(filenames_lst.get(ii).toString());
					String showtemp="";
					// Links are always tagged [View]; other entries get [Download] when missing on
					// disk and [View] when present.
					if (!urlFound) {
						if (filefound.equals("0")) showtemp="[Download]";
						if (filefound.equals("1")) showtemp="[View]";
					} else {
						showtemp="[View]";
					}
	    		 	tempaMap = new HashMap<String, String>();
	    		  	String type;
	    		  	if (file_type.get(ii)==null) type="unrecog";
	    		  	else type = file_type.get(ii).toString();
					System.out.println("MIME====="+type);
					System.out.println("======"+sreg.glbObj.localimagePath+"/"+filenames_lst.get(ii).toString());
	    		  	if (type.contains("image/")) { 
	    		  		tempaMap.put("flag",sreg.glbObj.localimagePath+"/"+filenames_lst.get(ii).toString());   
	    		  	}
	    		  	if (type.contains("application/")) { 
	    		  		tempaMap.put("flag",getURLForResource(R.drawable.doc));
	    		  	}
	    		  	if (type.contains("video/")) { 
	    		  		tempaMap.put("flag",getURLForResource(R.drawable.video));
	    		  	}
	    		  	if (type.contains("audio/")) { 
	    		  		tempaMap.put("flag",getURLForResource(R.drawable.audio));
	    		  	}
	    		  	if (type.contains("text/")) { 
	    		  		tempaMap.put("flag",getURLForResource(R.drawable.html));  		  			
	    		  	}
	    		  	if (type.contains("unrecog")) { 
	    		  		tempaMap.put("flag",getURLForResource(R.drawable.unknown));  		  			
	    		  	}
	    		  	// Row text is the name with its tag appended, e.g. "notes.pdf[Download]".
	    		  	tempaMap.put("txt",filenames_lst.get(ii).toString()+showtemp);  
				aList.add(tempaMap);
	          }
			
			// Setting the adapter again rebinds the list to the refreshed aList.
			listView.setAdapter(adapter);
	    }

   public String getURLForResource(int resourceId) {
	     return Uri.parse("android.resource://"+R.class.getPackage().getName()+"/" +resourceId).toString();
	 }
	   
	   @Override
		protected void onPause() {
		   System.out.println("Activity paused");
		   // Each pause asks the library to drop its connection.
		   trueguideacademiclib.log.disconnect_connection();
		   super.onPause();
		}

		
	    @Override
		protected void onResume() {

	      super.onResume();
		}
	    @Override
	  	public void onBackPressed() { 
	    	trueguideacademiclib.log.dont_disconnect=true;
 			// Back starts the Notification screen in a cleared task instead of only finishing this
 			// activity.
 			Intent j1=new Intent(UploadNotiDocs.this, Notification.class);
  			j1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  			startActivity(j1);		   
	    }	



		/**
		 * Deletes the notidoctbl row whose ndid equals auto_id_cur, maps the result to a queued
		 * toast, and on success restarts this activity so the list reloads.
		 */
		class Async_delete_syllabus_doc extends AsyncTask<String, String, String> {
			private ProgressDialog progressDialog;
			public Async_delete_syllabus_doc(UploadNotiDocs uploadFiles) {
				progressDialog = new ProgressDialog(uploadFiles);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(false);
			}
			@Override
			protected String doInBackground(String... params) {
				int threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE;
				android.os.Process.setThreadPriority(threadPriority);
				System.out.println("in async===");
				// auto_id_cur is the ndid of the last tapped row.
				String delete = "delete from trueguide.notidoctbl where ndid='"+auto_id_cur+"'";
				sreg.non_select(delete);
				
		        // The specific codes 101 and 2 are checked before the general nonzero test, so
		        // each gets its own message.
		        if ((trueguideacademiclib.log.error_code) == 101) {
		        	trueguideacademiclib.log.toastBox = true;
		        	trueguideacademiclib.log.toastMsg = "No Internet Connection";
		        	return "Error";
		        }
		        if ((trueguideacademiclib.log.error_code) == 2) {
		        	trueguideacademiclib.log.toastBox = true;
		        	trueguideacademiclib.log.toastMsg = "No Data Found:"+ trueguideacademiclib.log.error_code;
		        	return "Error";
		        }
		        if ((trueguideacademiclib.log.error_code) != 0) {
		        	trueguideacademiclib.log.toastBox = true;
		        	trueguideacademiclib.log.toastMsg = "Something went wrong:"+ trueguideacademiclib.log.error_code;
		        	return "Error";
		        }
		        trueguideacademiclib.log.toastBox = true;
	        	trueguideacademiclib.log.toastMsg = "Syllabus Deleted Successfully";
		        return "Success";
			}
			
			@Override
			protected void onPreExecute() {
				String busyMsg;
		    	// A non-empty busyMsg from the library replaces the default progress text.
		    	if (! trueguideacademiclib.log.busyMsg.isEmpty()) busyMsg = trueguideacademiclib.log.busyMsg;
		    	else busyMsg = "Please wait , Processing...";
				if(progressDialog!= null)
		        {
					progressDialog.setMessage(busyMsg);
		            progressDialog.show();
		        }
 			}
			
			@Override
			protected void onPostExecute(final String success) {
				if (progressDialog!=null && progressDialog.isShowing()) {
						progressDialog.dismiss();
				}
				trueguideacademiclib.log.async_on = false;
 				// handleError shows the message queued in toastBox and toastMsg; it is called on
 				// success too, so the deleted message appears before the restart.
 				if (success.equalsIgnoreCase("Error")) sreg.error.handleError(UploadNotiDocs.this);
 				if (success.equalsIgnoreCase("Success")) {
 					sreg.error.handleError(UploadNotiDocs.this);

					trueguideacademiclib.log.dont_disconnect=true;
 					Intent j1=new Intent(UploadNotiDocs.this, UploadNotiDocs.class);
 					j1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
 					startActivity(j1);
 				}
			}
		}
		 
		 
		 
		 class Async_Download_doc extends AsyncTask<String, String, String> {
			 
			    private ProgressDialog progressDialog;
				
			    
			    
			    @Override
			    protected String doInBackground(String... params) {
					int threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE;
					android.os.Process.setThreadPriority(threadPriority);
					try {
						// An IOException from the download becomes "Error" with its own message,
						// before error_code is checked at all.
						sreg.download_image_noti_data_docs();
					} catch (IOException e) {
						e.printStackTrace();
						trueguideacademiclib.log.toastBox = true;
						trueguideacademiclib.log.toastMsg = "Unable to download file...";
						return "Error";
					}
			        if ((trueguideacademiclib.log.error_code) == 101) {
						trueguideacademiclib.log.toastBox = true;
						trueguideacademiclib.log.toastMsg = "Unable to reach server...";
			        	return "Error";
			        }
			        // Code 2 returns "NODATA" so onPostExecute shows the message but does not
			        // reload the list.
			        if ((trueguideacademiclib.log.error_code) == 2) {
						trueguideacademiclib.log.toastBox = true;
						trueguideacademiclib.log.toastMsg = "No Data Found...";
			        	return "NODATA";
			        }
			        if ((trueguideacademiclib.log.error_code) != 0) {
						trueguideacademiclib.log.toastBox = true;
						trueguideacademiclib.log.toastMsg = "ErrorCode==" + trueguideacademiclib.log.error_code;
			        	return "Error";
			        }
			        return "Success";
				 
			    }
			 
				  @Override
				 protected void onPreExecute() {
					  String busyMsg;
					  if (! trueguideacademiclib.log.busyMsg.isEmpty()) busyMsg = trueguideacademiclib.log.busyMsg;
			    	  else busyMsg = "Please wait... Processing....";
					progressDialog = ProgressDialog.show(UploadNotiDocs.this,busyMsg,"loading.. ");
			    }
			 
			    @Override
			    protected void onPostExecute(final String success) {
			    	if (progressDialog!=null && progressDialog.isShowing()) {
						progressDialog.dismiss();
			    	}
			    	trueguideacademiclib.log.async_on = false;
			        // An "Error" result is not "NODATA", so it also reaches the else branch, but
			        // there it matches nothing more.
			        if (success.equalsIgnoreCase("Error")) sreg.error.handleError(UploadNotiDocs.this);

			        if (success.equalsIgnoreCase("NODATA")) sreg.error.handleError(UploadNotiDocs.this);
			        else {
						 if (success.equalsIgnoreCase("Success")) {
						 	//refresh the file list with the downloaded files
						 	trueguideacademiclib.log.async_on = true;
							// After a successful download the listing runs again, and the
							// downloaded row then shows [View] because the file now exists.
							new Async_get_already_sent_files().execute();
						 }
					}
			    }
			}
		 
		 class Async_get_already_sent_files extends AsyncTask<String, String, String> {
			    private ProgressDialog progressDialog;
			    
			    @Override
			    protected String doInBackground(String... params) {
					int threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE;
					android.os.Process.setThreadPriority(threadPriority);
					// The query goes into tlvStr2 for get_generic_ex; its columns are read back
					// from genMap under "1" (ndid) and "2" (fname), so they follow the select
					// order.
					sreg.glbObj.tlvStr2 =  "select ndid,fname from trueguide.notidoctbl "+"  where nid='"+sreg.glbObj.notiid_cur+"'";
					 sreg.get_generic_ex("");
					// Code 2 means no rows, so the list is not rebuilt and only the "Sorry No Docs
					// Found" toast appears.
					if (trueguideacademiclib.log.error_code == 2) {
				        return "NODATA";
					}
					if (trueguideacademiclib.log.error_code != 0) return "ERROR";
					 auto_id_lst = sreg.glbObj.genMap.get("1");
			    	 filenames_lst = sreg.glbObj.genMap.get("2");
					 return "Success";
				}
			 
				  @Override
				 protected void onPreExecute() {
					  String busyMsg;
					  if (! trueguideacademiclib.log.busyMsg.isEmpty()) busyMsg = trueguideacademiclib.log.busyMsg;
			    	  else busyMsg = "Please wait... Processing....";
					progressDialog = ProgressDialog.show(UploadNotiDocs.this,busyMsg,"loading.. ");

				}
			 
			    @Override
			    protected void onPostExecute(final String success) {
			    	 if (progressDialog!=null && progressDialog.isShowing()) {
						 progressDialog.dismiss();
			    	 }
			    	 trueguideacademiclib.log.async_on = false;
					 if (success.equalsIgnoreCase("ERROR")) {
						 sreg.error.handleError(UploadNotiDocs.this);
					 }
			        // "ERROR" also falls into the else branch but is not "Success", so
			        // get_already_sent_images runs only on a successful load.
			        if (success.equalsIgnoreCase("NODATA")) {
				          Toast toast1 =  Toast.makeText(UploadNotiDocs.this, "Sorry No Docs Found", Toast.LENGTH_SHORT);          
				          toast1.show();
			        } else {
						 if (success.equalsIgnoreCase("Success")) {
						 	get_already_sent_images();
						 }
			        }
				}
			}

    }
