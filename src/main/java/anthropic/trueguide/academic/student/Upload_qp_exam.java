/*
 * Lists the question-paper files recorded on the server for the current exam, class, subject and
 * batch, and lets the user download or open each one. onCreate starts
 * Async_get_already_sent_files, which runs a query through sreg and decodes the returned names;
 * get_already_sent_images then checks each name against a folder under Pictures and looks up its
 * MIME type, and ImageDisplay builds the rows. A tap opens a link in MyWebView, starts
 * Async_Download_doc (which re-runs the listing on success), or opens the local file in another
 * app. The lists auto_id_lst, filenames_lst, file_exist_lst, file_type and aList are parallel,
 * indexed by row position, and each task sets the shared trueguideacademiclib.log flags before
 * execute and clears them in onPostExecute.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Upload_qp_exam extends AppCompatActivity {
	  /**
	   * Taken from Login.sreg when the class loads; every query, download and error report here
	   * goes through it and its glbObj fields.
	   */
	  public static trueguideacademiclib sreg=Login.sreg;
	  SimpleAdapter adapter;
	  /**
	   * MIME type per row, or null when the extension has no known type; rebuilt on every listing.
	   */
	  List file_type= new ArrayList();
	  ListView  listView ;
	   
	  ConstraintLayout adlyt;
		private ImageView customAdLayout;
		private NativeAdLayout nativeAdLayout;

	  /**
	   * One map per row with a "flag" icon source and a "txt" label; the adapter is bound to this
	   * list, so ImageDisplay clears and refills it in place.
	   */
	  List<HashMap<String, String>> aList= new ArrayList<HashMap<String, String>>();
      /**
       * Per row, "1" when the file is already in the local folder and "0" when it is not.
       */
      List file_exist_lst= new ArrayList();

      public String auto_id_cur="";
      /**
       * eqpid column of the query result; stays null until the listing task succeeds.
       */
      public List auto_id_lst=null;
 	  /**
 	   * fname column of the query result, replaced by decoded copies in the listing task's
 	   * onPostExecute.
 	   */
 	  public List filenames_lst=null;
 	  public CharSequence[] builder_Strings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_qp_exam);
		  trueguideacademiclib.log.async_on=false;
	      trueguideacademiclib.log.dont_disconnect=false;

	      trueguideacademiclib.setContext(this);
	      
	      String[] from = {"flag","txt"};
	      int[] to = { R.id.flag,R.id.filename};
	     
	      // For an ImageView given a String, SimpleAdapter first tries it as a resource id and
	      // otherwise calls setImageURI, so both local file paths and android.resource URIs work
	      // as "flag" values.
	      adapter = new SimpleAdapter(
	                                 getBaseContext(), aList, R.layout.new_listview_layout, from, to);


			this.adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
			this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container1);
			this.customAdLayout = (ImageView) findViewById(R.id.custm_ad_imgview);

			  listView = (ListView) findViewById(R.id.listview);
			  
			  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			      @Override
			      public void onItemClick(AdapterView<?> parent, View view,
			                              int position, long id) {
			    	    // The position indexes every parallel list, which are only filled after
			    	    // the listing task has succeeded.
			    	    auto_id_cur=auto_id_lst.get(position).toString();
			    	    String curexistflag=file_exist_lst.get(position).toString();
			    	    
			    	    if (curexistflag.equals("0")) {
			    	    	// Turns the stored markers back into characters, e.g. "a--and--b.pdf"
			    	    	// becomes "a&b.pdf".
			    	    	sreg.glbObj.ToteachFilename=filenames_lst.get(position).toString().replace("--hash--", "#").replace("--cap--","^").replace("--and--","&");
							// With exam "Mid", class 5, subject 12 and batch 3 the folder is
							// Pictures/TRUGUIDE/EXQP/Mid-5-12-3, the same path
							// get_already_sent_images checks.
							String alb2=sreg.glbObj.upcmng_perf_Exmname_cur+"-"+sreg.glbObj.classid+"-"+sreg.glbObj.sub_id_cur+"-"+sreg.glbObj.active_batchid;
			    	    	File myprofile       = null;
			    	    	
			    	    	String dirpath="TRUGUIDE/EXQP/" + alb2;
			    	    	myprofile =new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirpath);
			    	    	
			    	    	// Creates the folder so the download has a target; does nothing if it
			    	    	// already exists.
			    	    	myprofile.mkdirs();
							sreg.glbObj.localimagePath =   myprofile;
							
							boolean isURL = URLUtil.isValidUrl(sreg.glbObj.ToteachFilename);
							if (isURL) {
								String urlstr=sreg.glbObj.ToteachFilename.replace("--hash--", "#").replace("--cap--","^").replace("--and--","&"); 
								Intent intent=new Intent(Upload_qp_exam.this, MyWebView.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
								return;
							}else {
								if(!isURL){
									// Async_Download_doc takes no arguments; ToteachFilename and
									// localimagePath on sreg.glbObj are filled just above, before
									// the task starts.
									trueguideacademiclib.log.dont_disconnect=true;
									trueguideacademiclib.log.async_on=true;
									trueguideacademiclib.log.error_code=0;
									new Async_Download_doc().execute();
									return;
								}//if(!isURL)...
							}
			    	    	
			    	    } //if (curexistflag.equals("0"))...
			    	    
			    	    // Only reached for rows already on the device, since both branches of the
			    	    // "0" case return.
			    	    if (curexistflag.equals("1")) {
			    	    	if( file_type.get(position)==null){
								trueguideacademiclib.log.toastBox=true;
			    	    		trueguideacademiclib.log.toastMsg="SORRY UNRECOGNISED FILE TYPE";
								sreg.error.handleError(Upload_qp_exam.this);
			    	    		return;
			    	    	}
			    	    	String curpathstr=String.valueOf(sreg.glbObj.localimagePath);
			    	    	String curfile_Str= filenames_lst.get(position).toString();

			    	    	File file = new File(curpathstr, curfile_Str);
			    	    	Intent intent = new Intent(Intent.ACTION_VIEW);
			    	        // Shares the file as a content URI under the authority
			    	        // "<package>.fileprovider", which must match a provider declared for
			    	        // this app.
			    	        intent.setDataAndType(FileProvider.getUriForFile(Upload_qp_exam.this, getPackageName() + ".fileprovider", file), file_type.get(position).toString());
			    	        // NO_HISTORY keeps the viewer out of the back stack; the read grant
			    	        // lets the chosen app open the content URI.
			    	        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
							trueguideacademiclib.log.dont_disconnect=true;
			    	        Intent intent2 = Intent.createChooser(intent, "Open File");
			    	        try {
			    	            startActivity(intent2);
			    	        } catch (ActivityNotFoundException e) {
					        	trueguideacademiclib.log.toastBox=true;
			    	        	trueguideacademiclib.log.toastMsg="no Activity to handle this kind of files";
								sreg.error.handleError(Upload_qp_exam.this);
			    	        }
			    	    }
			      }
			    });
			  
			// Installs a VM policy built with no detections enabled, replacing any VM policy set
			// earlier in the process.
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
	    	StrictMode.setVmPolicy(builder.build());
	    	
	    	NewWelcomeActivity.load_ads(adlyt, nativeAdLayout, this,sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);
	    	
	  	// Flags and error code are reset before the listing task so its error checks start from
	  	// zero.
	  	trueguideacademiclib.log.async_on=true;
        trueguideacademiclib.log.dont_disconnect=true;
		trueguideacademiclib.log.error_code=0;
	    new Async_get_already_sent_files().execute();
		
	}
	

	    /**
	     * Schedules SplashScreenNew through AlarmManager mstime milliseconds from now, e.g. 500
	     * gives half a second, then ends the process so the pending intent relaunches the app from
	     * the splash screen.
	     */
	    public void restart1(int mstime){
	    
	    	trueguideacademiclib.log.dont_disconnect=true;
	        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
	        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	        int mPendingIntentId = 0;
	        PendingIntent mPendingIntent =
	           PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
	                                     PendingIntent.FLAG_IMMUTABLE);
	        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
	        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + mstime, mPendingIntent);
	        System.exit(2);
	    }

	public void get_already_sent_images(){
			String albu="";
			File myprofile=null;	

			// Same folder the click handler uses, so rows marked "1" here are the files it opens.
			albu="TRUGUIDE/EXQP/" + sreg.glbObj.upcmng_perf_Exmname_cur+"-"+sreg.glbObj.classid+"-"+sreg.glbObj.sub_id_cur+"-"+sreg.glbObj.active_batchid;
	        myprofile       = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albu  );
	        sreg.glbObj.localimagePath =  myprofile;
		    
		    file_exist_lst= new ArrayList();
		    file_type= new ArrayList();
		    String imgpath; 
		    
		    // Requires filenames_lst to be set; each name yields one "1"/"0" flag and one MIME
		    // type at the same index.
		    for (int i = 0; i < filenames_lst.size(); i++) {
		    	imgpath=filenames_lst.get(i).toString();
		    	File imgFile = new File(sreg.glbObj.localimagePath +"/" +imgpath);
		    	// "1" = already downloaded, "0" = not yet on the device
		    	if (imgFile.exists())
		    		      { file_exist_lst.add("1") ;} else {file_exist_lst.add("0") ;}
		    	
		    	String curfiletypestr=get_file_extension(imgpath,imgFile);
		    	file_type.add(curfiletypestr);
		    }
		    
		    ImageDisplay();
		}
		
		public String get_file_extension(String curfile_Str,File curfile){
			String type="";
			String extension="";
			Uri.fromFile(curfile);
	    	// For "Paper.PDF" i is 5 and the extension is "pdf"; with no dot i is -1 and the whole
	    	// lowercased name is used.
	    	int i = curfile_Str.lastIndexOf('.');
	    	extension = curfile_Str.substring(i+1).toLowerCase();
	    	
	    	MimeTypeMap mime = MimeTypeMap.getSingleton();
	    	// Returns null for an extension the platform map does not know, which later shows the
	    	// unknown icon and blocks opening.
	    	type=mime.getMimeTypeFromExtension(extension);
		    return type;
		}
		
		//For Displaying List of Files
		public void ImageDisplay(){
			String flag;
			String txt3;

			aList.clear();
		    	for (int i = 0; i < filenames_lst.size(); i++) {
		    	String curexistflag=file_exist_lst.get(i).toString();
		    	String valdnflagstr =filenames_lst.get(i).toString();
		    	boolean isURL = URLUtil.isValidUrl(valdnflagstr);
		    	
		    	// Links always read "[View]"; other names read "[Download]" or "[View]" by their
		    	// exist flag.
		    	txt3="[View]";
		    	if (!isURL) {
		    		txt3="";
		    		if (curexistflag.equals("0")) {txt3="[Download]";}
		    		if (curexistflag.equals("1")) {txt3="[View]";}	    		
		    	}
		    	 		    	
		    	HashMap<String, String> map = new HashMap<String, String>();
		    	// A null type becomes "unrecog" so the checks below pick the unknown icon.
		    	String curfilestr=file_type.get(i)==null? "unrecog" : file_type.get(i).toString();
		    	
		    	// Images use their own local path as the thumbnail; other types get a drawable by
		    	// MIME prefix, and a type matching none of these prefixes leaves the row without a
		    	// "flag" entry.
		    	if(curfilestr.contains("image/")){  
		    	flag=	sreg.glbObj.localimagePath +"/" +filenames_lst.get(i).toString();
		        map.put("flag",flag);}
		    	if(curfilestr.contains("application/")){ 
		    	flag = getURLForResource(R.drawable.doc);
		        map.put("flag",flag);}
		    	if(curfilestr.contains("video/")){
		    	flag = getURLForResource(R.drawable.video);
		        map.put("flag",flag);}
		    	if(curfilestr.contains("audio/")){
		    	flag = getURLForResource(R.drawable.audio);
		        map.put("flag",flag);}
		    	if(curfilestr.contains("text/")){
			    	flag = getURLForResource(R.drawable.html);
			        map.put("flag",flag);}
		    	if(curfilestr.contains("unrecog")){
			    	flag = getURLForResource(R.drawable.unknown);
			        map.put("flag",flag);}

		    	// The label is the name followed by its action, e.g. "notes.pdf[Download]".
		    	map.put("txt",  valdnflagstr + txt3);
		        aList.add(map);
		        }		    	
		    	
		    	// Setting the adapter again makes the list redraw with the refilled aList.
		    	listView.setAdapter(adapter);
		    	
		}  	

	    public String getURLForResource(int resourceId) {
	        //use BuildConfig.APPLICATION_ID instead of R.class.getPackage().getName() if both are not same 
	        return Uri.parse("android.resource://"+R.class.getPackage().getName()+"/" +resourceId).toString();
	    }

	    //doubles single quotes so a value stays inside its SQL string literal
	    private static String sql_escape(Object value) {
	        // Turns O'Neil into O''Neil; a null value becomes the text "null".
	        return String.valueOf(value).replace("'", "''");
	    }

	  @Override
	  protected void onPause() {
	
		  // Closes the library connection whenever the activity leaves the foreground, including
		  // when it launches another activity.
		  trueguideacademiclib.log.disconnect_connection();
		  
		  super.onPause();
	
	  }
	
	  @Override
	  protected void onResume() {
	      super.onResume();
	  }


	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
			// Resets the shared flags so the next screen starts clean, then closes the connection.
			if ( (sreg!=null) && ((trueguideacademiclib.log!=null) )) {
				trueguideacademiclib.log.error_code = 0;
				trueguideacademiclib.log.dont_disconnect = false;
				trueguideacademiclib.log.async_on = false;
				trueguideacademiclib.log.disconnect_connection();
			} //if (sreg!=null)...
   
	    }

	  
		@Override
		public void onBackPressed() {

    		// Returns to the exam timetable in a fresh task instead of finishing back through the
    		// stack.
    		Intent exqp_Intent=new Intent(this,New_Exam_Time_Table.class);
    		exqp_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(exqp_Intent);
    		}

			class Async_get_already_sent_files extends AsyncTask<String, String, String> {

				ProgressDialog progressDialog;

				@Override
				protected void onPreExecute() {

					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					progressDialog = ProgressDialog.show(Upload_qp_exam.this, "ProgressDialog", "Please wait .. ");
				}

				@Override
				protected String doInBackground(String... params) {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
					// Every value is escaped with sql_escape before being placed between single
					// quotes.
					sreg.glbObj.tlvStr2= "select eqpid,fname from trueguide.texamqptbl  " ;
					sreg.glbObj.tlvStr2=sreg.glbObj.tlvStr2+" where  examname='"+sql_escape(sreg.glbObj.upcmng_perf_Exmname_cur)+"'" ;
					sreg.glbObj.tlvStr2=sreg.glbObj.tlvStr2+ " and classid='" +sql_escape(sreg.glbObj.classid)+"' and subid='" +sql_escape(sreg.glbObj.sub_id_cur)+"' and batchid='"+sql_escape(sreg.glbObj.active_batchid)+"'";

					sreg.get_generic_ex("");
					// error_code 2 means the query returned no rows; any other nonzero value is a
					// failure.
					if (trueguideacademiclib.log.error_code==2){return "NODATA";}
					if (trueguideacademiclib.log.error_code!=0){  return "ERROR"; }

					// genMap keys follow the selected columns, so "1" holds eqpid and "2" holds
					// fname.
					auto_id_lst =sreg.glbObj.genMap.get("1");
					filenames_lst =sreg.glbObj.genMap.get("2");
						
				return "Success";
				}

				@Override
				protected void onPostExecute(String result) {

					if (progressDialog != null && progressDialog.isShowing())	progressDialog.dismiss();
					trueguideacademiclib.log.async_on=false;
			        trueguideacademiclib.log.dont_disconnect=false;

			          if(result.equalsIgnoreCase("ERROR")){
							Toast.makeText(Upload_qp_exam.this, "Error code: "+trueguideacademiclib.log.error_code, Toast.LENGTH_SHORT).show();

			          }

			          if(result.equalsIgnoreCase("NODATA")){
							Toast.makeText(Upload_qp_exam.this, "Sorry No Docs Found", Toast.LENGTH_SHORT).show();

			          }
					
					if (result.equalsIgnoreCase("Success")) {
				if (filenames_lst!=null){
					int lsz=filenames_lst.size();
					String str="";
					List flst=new ArrayList();
					for (int i=0;(filenames_lst!=null) &&  i<lsz;i++){
						// Decodes the markers once here, so later checks and file lookups use the
						// real names.
						str=filenames_lst.get(i).toString().replace("--hash--", "#").replace("--cap--","^").replace("--and--","&");
							flst.add(str);
					}	//for (int i=0;i<lsz;i++)...		
							filenames_lst=flst;
				}//if (filenames_lst!=null)...
								
							 // Builds the exist and type lists and then the rows; only runs on
							 // success, so the lists stay as they were after an error.
							 get_already_sent_images();
					}

					}
				}//class...

	class Async_Download_doc extends AsyncTask<String, String, String> {

		ProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {

			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = ProgressDialog.show(Upload_qp_exam.this, "ProgressDialog", "Please wait .. ");
		}

		@Override
		protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
			try {
				// An IOException is only printed; the error_code checks below still decide the
				// result.
				sreg.download_qp_docs();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// 101 reports an unreachable server and 2 reports no data; toastBox and toastMsg are
			// set before handleError is called in onPostExecute.
			if (trueguideacademiclib.log.error_code==101){trueguideacademiclib.log.toastBox=true;trueguideacademiclib.log.toastMsg="Unable to reach server...";return "Error";}
			if (trueguideacademiclib.log.error_code==2){trueguideacademiclib.log.toastBox=true;trueguideacademiclib.log.toastMsg="No Data Found...";return "NODATA";}
			if (trueguideacademiclib.log.error_code!=0){trueguideacademiclib.log.toastBox=true;trueguideacademiclib.log.toastMsg="ErrorCode=="+trueguideacademiclib.log.error_code;return "Error"; }
			
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {

			if (progressDialog != null && progressDialog.isShowing())	progressDialog.dismiss();
			trueguideacademiclib.log.async_on=false;
	        trueguideacademiclib.log.dont_disconnect=false;	
	
	          if(result.equalsIgnoreCase("Error")){
	        	  sreg.error.handleError(Upload_qp_exam.this);
	          }
	          if(result.equalsIgnoreCase("NODATA")){
	        		sreg.error.handleError(Upload_qp_exam.this);
	          }
		
			// Re-running the listing re-checks the folder, so the downloaded row now shows
			// "[View]" and opens locally on the next tap.
			if (result.equalsIgnoreCase("Success")) {
				trueguideacademiclib.log.async_on=true;
		        trueguideacademiclib.log.dont_disconnect=true;
				trueguideacademiclib.log.error_code=0;
				new Async_get_already_sent_files().execute();
                 }

	  }
	}

}
