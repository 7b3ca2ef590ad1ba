/*
 * Shows the study material bound to a question's concepts, one concept and one material at a time,
 * either in the embedded WebView or by handing the file to PdfActivity. On a first entry
 * (glbObj.called false), AsyncWebView runs two queries through sreg and groups the material rows
 * into one MaterialObj per concept in concepttomaterial_map. get_already_sent_images then checks
 * which files already exist locally and starts Async_Download_doc, which fetches missing files,
 * sets called and displays the current material. Later entries skip the fetch and call
 * load_Content directly, and each of the four buttons moves concept_counter or
 * concept_material_counter in glbObj before calling load_Content again. The log flags async_on and
 * dont_disconnect are raised before each background task and reset on pause, destroy or
 * completion.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import belnenix.MaterialObj;
import belnenix.trueguideacademiclib;

public class NewScholarsWebView extends AppCompatActivity {
	/**
	 * Static and copied from Login.sreg when the class is initialised, so the counters, lists and
	 * map kept in its glbObj outlive any single instance of this activity.
	 */
	public static trueguideacademiclib sreg=Login.sreg;
	private WebView webView;
	ImageButton previousButton, nextButton, conPreviousButton, conNextButton;
	TextView heading;
	
	/**
	 * pdf_files_to_download and pdf_fnames_lst are parallel: entry k of the first is the URL to
	 * fetch and entry k of the second is the autoId used as the local file name. file_exist_lst
	 * gets one "1" or "0" per entry of filenames_lst.
	 */
	List pdf_fnames_lst = null,pdf_files_to_download=null,file_exist_lst=new ArrayList();
	/**
	 * url is written by load_Content or the download success handler and read by loadWebSite; ret
	 * keeps the last PDF download error message, or null when every download succeeded.
	 */
	String url = "", ret = "";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both flags start cleared and are raised again only just before a background task is
		// started.
		trueguideacademiclib.log.dont_disconnect=false;
		trueguideacademiclib.log.async_on=false;
		trueguideacademiclib.setContext(this);
		setContentView(R.layout.activity_new_scholars_web_view);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new Browser_Home());
		webView.setWebChromeClient(new ChromeClient());
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setAcceptThirdPartyCookies(webView, true);
		WebSettings settings = webView.getSettings();
		settings.setLoadsImagesAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setAllowFileAccess(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Cache mode is set three times in a row; the last call wins, so the effective mode is
		// LOAD_DEFAULT.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		settings.setDomStorageEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setSaveFormData(true);
		settings.setEnableSmoothTransition(true);
		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		heading = (TextView) findViewById(R.id.h2);
		previousButton = (ImageButton) findViewById(R.id.previous);
		nextButton = (ImageButton) findViewById(R.id.next);
		conPreviousButton = (ImageButton) findViewById(R.id.con_previous);
		conNextButton = (ImageButton) findViewById(R.id.con_next);
		
		conPreviousButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// concept_counter is zero-based, so 0 is the first concept. The material counter
				// is reset on every concept change so the new concept opens at its first material.
				if (sreg.glbObj.concept_counter == 0) {
					Toast.makeText(NewScholarsWebView.this, "This is the first concept", Toast.LENGTH_SHORT).show();
					return;
				}
				sreg.glbObj.concept_counter--;
				sreg.glbObj.concept_material_counter = 0;
				load_Content();
			}
		});
		conNextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// tot_concepts comes from the size of qconcept_id_lst in AsyncWebView; the last
				// valid index is tot_concepts - 1.
				if (sreg.glbObj.tot_concepts == 0) {
					Toast.makeText(NewScholarsWebView.this, "Sorry No Concepts Found", Toast.LENGTH_SHORT).show();
					return;
				}
				if (sreg.glbObj.concept_counter == (sreg.glbObj.tot_concepts - 1)) {
					Toast.makeText(NewScholarsWebView.this, "This is the last concept", Toast.LENGTH_SHORT).show();
					return;
				}
				sreg.glbObj.concept_counter++;
				sreg.glbObj.concept_material_counter = 0;
				load_Content();
			}
		});
		
		previousButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// tot_materials is refreshed by load_Content from the current concept's list, so
				// with 3 materials the counter runs 0..2 and next stops at 2.
				if (sreg.glbObj.concept_material_counter == 0) {
					Toast.makeText(NewScholarsWebView.this, "This is the first material", Toast.LENGTH_SHORT).show();
					
					return;
				}
				sreg.glbObj.concept_material_counter--;
				load_Content();
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (sreg.glbObj.tot_materials == 0) {
					Toast.makeText(NewScholarsWebView.this, "Sorry No Materials", Toast.LENGTH_SHORT).show();
					return;
				}
				if (sreg.glbObj.concept_material_counter == (sreg.glbObj.tot_materials - 1)) {
					Toast.makeText(NewScholarsWebView.this, "This is the last material", Toast.LENGTH_SHORT).show();
					return;
				}
				sreg.glbObj.concept_material_counter++;
				load_Content();
			}
		});
		// called becomes true only after a successful download pass and is cleared in
		// onBackPressed, so recreating this activity while it is true reuses the lists already
		// held in glbObj.
		if (!sreg.glbObj.called) {
			trueguideacademiclib.log.error_code = 0;
			trueguideacademiclib.log.dont_disconnect=true;
			trueguideacademiclib.log.async_on=true;
			new AsyncWebView().execute();
		} else {
			load_Content();
		}
	}
	public void get_already_sent_images() {
		// Files are kept per sub_index_id_cur in a folder under the public Pictures directory, and
		// localimagePath is reused by every path built later.
		String folder = "TRUGUIDE/SYLSUBIND/" + sreg.glbObj.sub_index_id_cur;
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
		
		sreg.glbObj.localimagePath = mediaStorageDir;
		file_exist_lst=new ArrayList();
		sreg.glbObj.file_type = new ArrayList();
		sreg.glbObj.concept_files_to_download=new ArrayList();
		pdf_files_to_download=new ArrayList();
		pdf_fnames_lst=new ArrayList();
		// islink and autoId_lst are read at the same index as filenames_lst, so all three lists
		// must be the same length; AsyncWebView fills them from the columns of one query.
		for (int i = 0; i < sreg.glbObj.filenames_lst.size(); i++) {
			String filename = sreg.glbObj.filenames_lst.get(i).toString();
			File file = new File(sreg.glbObj.localimagePath + "/" + filename);
			if (file.exists()){
				
				file_exist_lst.add("1");
			}
			
			else{
				
				file_exist_lst.add("0");
			}
			String type = get_file_extension(filename, file);
			sreg.glbObj.file_type.add(type);
			// When islink is "0", the entry is a stored file name, queued for
			// sreg.download_image_concept_docs. When islink is "1" and the MIME type is PDF, the
			// entry is a URL that download_pdfs fetches and saves under its autoId.
			if (!file.exists() && sreg.glbObj.islink.get(i).toString().equalsIgnoreCase("0")) {
				sreg.glbObj.concept_files_to_download.add(filename);
			}
			
			if (!file.exists() && sreg.glbObj.islink.get(i).toString().equalsIgnoreCase("1")) {
				if (type != null && type.toString().equalsIgnoreCase("application/pdf")) {
					pdf_files_to_download.add(filename);
					pdf_fnames_lst.add(sreg.glbObj.autoId_lst.get(i).toString());
				}
			}
		}
		
		trueguideacademiclib.log.error_code=0;
		trueguideacademiclib.log.dont_disconnect=true;
		trueguideacademiclib.log.async_on=true;
		// The flags are raised before the task so the connection stays open while it runs;
		// onPostExecute clears them again.
		new Async_Download_doc().execute();
	}
	class Async_Download_doc extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog ;
		
		@Override
		protected void onPreExecute() {
			if(progressDialog!=null){
				if(progressDialog.isShowing()){progressDialog.dismiss();}
			}
			// Any dialog still showing from an earlier run of this task is dismissed before a new
			// one is shown.
			progressDialog = ProgressDialog.show(NewScholarsWebView.this, "ProgressDialog","Please wait .. ");
			
		}

		
		@Override
		protected String doInBackground(String... params) {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE );
			try {
				// An IOException is only printed; the outcome is then decided by log.error_code,
				// which the library sets.
				sreg.download_image_concept_docs();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The codes map to results as follows: 101 means the server is unreachable, 110 means
			// out of memory, 2 means no data, and any other nonzero code is a generic error. PDF
			// links are fetched only when the code is 0.
			if (sreg.log.error_code == 101) {
				
				sreg.log.toastBox=true;
				sreg.log.toastMsg="Unable to reach server...";
				
				
				return "Error";
			}
			if (sreg.log.error_code==110) {
				return "OutOfMem";
			}
			if (sreg.log.error_code == 2) {
				sreg.log.toastBox=true;
				sreg.log.toastMsg="No Data Found...";
				
				return "NODATA";
				
			}
			if (sreg.log.error_code != 0) {
				sreg.log.toastBox=true;
				sreg.log.toastMsg="ErrorCode=="+sreg.log.error_code;
				return "Error";
			}
			
			System.out.println("pdf_files_to_download=="+pdf_files_to_download);
			
			// Each failing download overwrites ret, so only the last failure message is kept and
			// the result is still Success. For example, if the second of three PDFs gets a 404,
			// ret becomes "Server returned HTTP 404 ..." and is shown as a toast.
			ret=null;
			for(int k=0;k<pdf_files_to_download.size();k++){
				String url=pdf_files_to_download.get(k).toString();
				String filename=pdf_fnames_lst.get(k).toString();
				String failed=download_pdfs(url,filename);
				if (failed != null) {
					ret=failed;
				}
			}
			return "Success";
		}



		/**
		 * file_url holds the status string returned by doInBackground. Error and NODATA go to
		 * sreg.error, OutOfMem raises a toast, and Success displays the current material.
		 */
		protected void onPostExecute(String file_url) {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			sreg.log.async_on=false;
			sreg.log.dont_disconnect=false;
			if (file_url.equalsIgnoreCase("Error")) {
				sreg.error.handleError(NewScholarsWebView.this);
				
				
			}
			
			if (file_url.equalsIgnoreCase("NODATA")) {
				sreg.error.handleError(NewScholarsWebView.this);
				
			}
			
			if (file_url.equalsIgnoreCase("OutOfMem")) {
				Toast.makeText(NewScholarsWebView.this,"Out Of Memory, Free some memory", Toast.LENGTH_SHORT).show();
				
			} else if (file_url.equalsIgnoreCase("Success")) {
				// Setting called here is what lets onCreate skip the queries and downloads next
				// time.
				sreg.glbObj.called=true;
				
				if (ret != null) {
					Toast.makeText(NewScholarsWebView.this, ret, Toast.LENGTH_SHORT).show();
				}
				System.out.println("concept_id_lst"+ sreg.glbObj.concept_id_lst);
				System.out.println("filenames_lst"+ sreg.glbObj.filenames_lst);
				System.out.println("qconcept_id_lst" + sreg.glbObj.qconcept_id_lst);
				System.out.println("qconcept_name_lst" + sreg.glbObj.qconcept_name_lst);
				if (sreg.glbObj.qconcept_id_lst != null) {
					// The concept is selected by the current concept_counter, and material
					// counting restarts at 0, so the first material of that concept is shown.
					sreg.glbObj.qconid = sreg.glbObj.qconcept_id_lst.get(sreg.glbObj.concept_counter).toString();
					heading.setText(sreg.glbObj.qconcept_name_lst.get(sreg.glbObj.concept_counter).toString());
					sreg.glbObj.tot_materials = 0;
					sreg.glbObj.concept_material_counter = 0;
					MaterialObj obj = sreg.glbObj.concepttomaterial_map.get(sreg.glbObj.qconid);
					if (obj != null) {
						if (obj.concept_id_lst != null) {
							System.out.println("obj.islink==="+obj.islink);
							System.out.println("obj.filenames_lst======"+obj.filenames_lst);
							
							sreg.glbObj.tot_materials = obj.concept_id_lst.size();
							String islnk_cur = obj.islink.get(sreg.glbObj.concept_material_counter).toString();
							String urlcur = obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString();
							File imgFile = new File(sreg.glbObj.localimagePath + "/" + urlcur);
							String ftp = get_file_extension(urlcur, imgFile);
							System.out.println("islnk_cur--" + islnk_cur);
							System.out.println("ftp--" + ftp);
							
							
							// Uses the same branch rules as load_Content, applied to the first
							// material of the current concept.
							if (islnk_cur.equalsIgnoreCase("1") && ftp != null && (ftp.toString().equalsIgnoreCase("application/pdf") || ftp.toString().contains("application"))) {
								
								url = sreg.glbObj.localimagePath + "/" + obj.autoId_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--","&");
								
								
								// linked PDFs are saved as <autoId>.pdf by download_pdfs
								sreg.glbObj.ToteachFilename = url + ".pdf";
								System.out.println("url++" + url);
								
								trueguideacademiclib.log.dont_disconnect=true;
								Intent intent = new Intent(NewScholarsWebView.this, PdfActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							} else if (islnk_cur.equalsIgnoreCase("0") && ftp != null && (ftp.toString().equalsIgnoreCase("application/pdf") || ftp.toString().contains("application"))) {
								
								
								url = sreg.glbObj.localimagePath + "/" + obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
								sreg.glbObj.ToteachFilename =url;
								System.out.println("url++" + url);
								trueguideacademiclib.log.dont_disconnect=true;
								Intent intent = new Intent(NewScholarsWebView.this, PdfActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							}
							
							
							else if (islnk_cur.equalsIgnoreCase("1") && ftp == null) {
								
								
								url = obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&").replace("&feature=youtu.be", "").replace("youtu.be", "youtube.com/embed").replace("watch?v=","/embed/");
								
								
								System.out.println("url==" + url);
								loadWebSite();
							} else if (islnk_cur.equalsIgnoreCase("1") && ftp!=null && ftp.equalsIgnoreCase("text/html")) {
							
								url = obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&").replace("&feature=youtu.be", "").replace("youtu.be", "youtube.com/embed").replace("watch?v=","/embed/");
								loadWebSite();
							} else if (islnk_cur.equalsIgnoreCase("0")) {
								url = "file://" + sreg.glbObj.localimagePath + "/" + obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
								System.out.println("url**" + url);
								loadWebSite();
							}
							
						}
						
					}
				}
			}
		}
	}
	/**
	 * Returns null on success or an error message otherwise. The body is streamed in 4096-byte
	 * chunks to localimagePath/<newfname>.pdf, and the finally block closes both streams and
	 * disconnects, even on the early non-200 return.
	 */
	public String download_pdfs(String url_str, String newfname) {
		int count;
		HttpURLConnection connection = null;
		InputStream input = null;
		OutputStream output = null;
		String fname = newfname;
		try {
			URL url = new URL(url_str);
			System.out.println("url=========="+ url);
			connection = (HttpURLConnection) url.openConnection();
			
			connection.connect();
			// expect HTTP 200 OK, so we don't mistakenly save error report
			// instead of the file
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return "Server returned HTTP " + connection.getResponseCode()
						+ " " + connection.getResponseMessage();
			connection.getContentLength();
			// input stream to read file
			input = connection.getInputStream();
			// output stream to write file
			output = new FileOutputStream(sreg.glbObj.localimagePath + "/" + fname + ".pdf");
			byte data[] = new byte[4096];
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}
		} catch (Exception e) {
			
			// Any failure, such as a malformed URL, a connection error or a write error, is turned
			// into its message string rather than thrown.
			return e.toString();
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignored) {
			}
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}
	

	private void loadWebSite() {
		// Loads whatever url was last set by load_Content or the download success handler.
		webView.loadUrl(url);
	}
	
	
	
	public String get_file_extension(String fname, File file) {
		
		String type = null;
		Uri.fromFile(file);
		String nourl = fname;
		String extension = nourl.substring(nourl.lastIndexOf('.') + 1);
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		type = mime.getMimeTypeFromExtension(extension.toLowerCase());
		System.out.println("type================" + type);
		return type;
	}
	
	/**
	 * Schedules SplashScreenNew to open in a fresh task timeout milliseconds from now through
	 * AlarmManager, then ends the process with status 2.
	 */
	private void restart1(int timeout) {
		trueguideacademiclib.log.dont_disconnect=true;
		Intent intent = new Intent(this, SplashScreenNew.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timeout, mPendingIntent);
		System.exit(2);

	}
	
	
	/**
	 * Loads the concepts and materials for glbObj.qid_str and builds concepttomaterial_map, then
	 * hands off to get_already_sent_images on success.
	 */
	class AsyncWebView extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog ;
		
		@Override
		protected String doInBackground(String... params) {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE );
			sreg.glbObj.tot_materials=0;
			// Queries run only for the "scholar" feature; otherwise Success is returned and the
			// lists already held in glbObj are used as they are.
			if (sreg.glbObj.main_feature.equals("scholar")) {
				// Concept ids and names are read in oder order through get_list columns "1" and
				// "2", and that order defines concept_counter.
				sreg.glbObj.tlvStr2 = "select conceptid,concept from trueguide.tquestiontoconceptbindtbl where oeqid='" + sreg.glbObj.qid_str + "' order by oder";
				sreg.get_generic_ex("");
				if (sreg.log.error_code == 2) {
					sreg.glbObj.tot_concepts = 0;
					sreg.glbObj.concepttomaterial_map.clear();
					return "NODATA";
				}
				if (sreg.log.error_code==110) {
					return "OutOfMem";
				}
				if (sreg.log.error_code != 0) {
					
					return "Error";
				}
				sreg.glbObj.qconcept_id_lst = sreg.get_list("1");
				sreg.glbObj.qconcept_name_lst = sreg.get_list("2");
				sreg.glbObj.tot_concepts = sreg.glbObj.qconcept_id_lst.size();
				
				// Returns one row per concept, sdtid, file name and islink combination. genMap
				// columns "1" to "4" become four parallel lists, ordered by sdtid.
				sreg.glbObj.tlvStr2 = "select tquestiontoconceptbindtbl.conceptid,tconceptbindtbl.sdtid,syldatatbl.fname,islink from trueguide.tquestiontoconceptbindtbl,trueguide.tconceptbindtbl,trueguide.syldatatbl where tquestiontoconceptbindtbl.oeqid='" + sreg.glbObj.qid_str + "' and tquestiontoconceptbindtbl.conceptid=tconceptbindtbl.conceptid and " + "tconceptbindtbl.sdtid=syldatatbl.sdtid group by tquestiontoconceptbindtbl.conceptid,tconceptbindtbl.sdtid," + "syldatatbl.fname,islink order by sdtid";
				sreg.get_generic_ex("");
				if (sreg.log.error_code == 2) {
					return "NODATA";
				}
				if (sreg.log.error_code != 0) {
					return "Error";
				}
				sreg.glbObj.concept_id_lst = sreg.glbObj.genMap.get("1");
				sreg.glbObj.autoId_lst = sreg.glbObj.genMap.get("2");
				sreg.glbObj.filenames_lst = sreg.glbObj.genMap.get("3");
				sreg.glbObj.islink = sreg.glbObj.genMap.get("4");
				sreg.glbObj.concepttomaterial_map.clear();
				// For each concept, every row is scanned and the rows with a matching concept id
				// are kept. With concepts [c1,c2] and row concept ids [c1,c2,c1], c1 gets rows 0
				// and 2 and c2 gets row 1. A concept with no rows gets no map entry, and a
				// repeated concept id is skipped because its object already exists.
				for (int i = 0; i < sreg.glbObj.qconcept_id_lst.size(); i++) {
					String conceptid_cur = sreg.glbObj.qconcept_id_lst.get(i).toString();
					MaterialObj obj = (MaterialObj) sreg.glbObj.concepttomaterial_map.get(conceptid_cur);
					if (obj == null) {
						obj = new MaterialObj();
						obj.autoId_lst = new ArrayList();
						obj.concept_id_lst = new ArrayList();
						obj.filenames_lst = new ArrayList();
						obj.islink = new ArrayList();
						for (int j = 0; j < sreg.glbObj.concept_id_lst.size(); j++) {
							if (conceptid_cur.equalsIgnoreCase(sreg.glbObj.concept_id_lst.get(j).toString())) {
								obj.autoId_lst.add(sreg.glbObj.autoId_lst.get(j).toString());
								obj.concept_id_lst.add(sreg.glbObj.concept_id_lst.get(j).toString());
								obj.filenames_lst.add(sreg.glbObj.filenames_lst.get(j).toString());
								obj.islink.add(sreg.glbObj.islink.get(j).toString());
							}
						}
						if (obj.autoId_lst.size() > 0) {
							sreg.glbObj.concepttomaterial_map.put(conceptid_cur, obj);
						}
					}
				}
				
				// Logs each concept's grouped lists; the map itself is not changed.
				Set set = sreg.glbObj.concepttomaterial_map.entrySet();
				Iterator iterator = set.iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					String key_cur = (String) entry.getKey();
					MaterialObj obj_cur = (MaterialObj) entry.getValue();
					System.out.println("key==" + key_cur);
					System.out.println("con id===" + obj_cur.concept_id_lst);
					System.out.println("link====" + obj_cur.islink);
					System.out.println("filename=====" + obj_cur.filenames_lst);
					System.out.println("id=====" + obj_cur.autoId_lst);
				}
			}
			return "Success";
		}
		protected void onPostExecute(String file_url) {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			sreg.log.async_on=false;
			// dont_disconnect stays true here; on Success, get_already_sent_images raises both
			// flags again before the download task.
			sreg.log.dont_disconnect=true;
			if (file_url.equalsIgnoreCase("NODATA")) {
				Toast.makeText(sreg, "No Data Found", Toast.LENGTH_SHORT).show();
			}
			if (file_url.equalsIgnoreCase("Error")) {
				sreg.error.handleError(NewScholarsWebView.this);
			}
			if (file_url.equalsIgnoreCase("OutOfMem")) {
				Toast.makeText(NewScholarsWebView.this,"Out Of Memory, Free some memory", Toast.LENGTH_SHORT).show();
			}
			if (file_url.equalsIgnoreCase("Success")) {
				get_already_sent_images();
			}
		}
	}
	@Override
	protected void onPause() {
		// The connection is dropped before the activity is paused.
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
		// All log flags are reset and the connection is closed, so no later task starts in a
		// kept-open state.
		if (sreg != null && trueguideacademiclib.log != null) {
			trueguideacademiclib.log.error_code = 0;
			trueguideacademiclib.log.dont_disconnect = false;
			trueguideacademiclib.log.async_on = false;
			trueguideacademiclib.log.disconnect_connection();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clearing called makes the next entry run the queries and downloads again. The question
		// view is then opened in a fresh task.
		sreg.glbObj.called=false;
		Intent intent = new Intent(this, NewScholarQuestionView.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
	public void load_Content() {
		if (sreg.glbObj.qconcept_id_lst != null) {
			sreg.glbObj.qconid = sreg.glbObj.qconcept_id_lst.get(sreg.glbObj.concept_counter).toString();
			heading.setText(sreg.glbObj.qconcept_name_lst.get(sreg.glbObj.concept_counter).toString());
			MaterialObj obj = sreg.glbObj.concepttomaterial_map.get(sreg.glbObj.qconid);
			if (obj != null) {
				if (obj.concept_id_lst != null) {
					sreg.glbObj.tot_materials = obj.concept_id_lst.size();
					String islnk_cur = obj.islink.get(sreg.glbObj.concept_material_counter).toString();
					String urlcur = obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString();
					File imgFile = new File(sreg.glbObj.localimagePath + "/" + urlcur);
					String ftp = get_file_extension(urlcur, imgFile);
					if (islnk_cur.equalsIgnoreCase("1") && ftp != null  && (ftp.toString().equalsIgnoreCase("application/pdf") || ftp.toString().contains("application"))) {
						
						// The markers "--hash--", "--cap--" and "--and--" are turned back into
						// '#', '^' and '&' before the path is used.
						url = sreg.glbObj.localimagePath + "/" + obj.autoId_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--","&");
						
						sreg.glbObj.ToteachFilename = url+".pdf";
						
						trueguideacademiclib.log.dont_disconnect=true;
						Intent intent = new Intent(this, PdfActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}
					
					
					
					
					else if (islnk_cur.equalsIgnoreCase("0") && ftp!=null && (ftp.toString().equalsIgnoreCase("application/pdf") || ftp.toString().contains("application"))) {
						url = sreg.glbObj.localimagePath + "/" + obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
						sreg.glbObj.ToteachFilename =url;
						trueguideacademiclib.log.dont_disconnect=true;
						Intent intent = new Intent(this, PdfActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}
					
					
					
					
					
					else if (islnk_cur.equalsIgnoreCase("1") && ftp == null) {
						
						
						url = obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&").replace("&feature=youtu.be", "").replace("youtu.be", "youtube.com/embed").replace("watch?v=","/embed/");
						System.out.println("url====" + url);
						loadWebSite();
					} else if (islnk_cur.equalsIgnoreCase("1") && ftp!=null && ftp.toString().equalsIgnoreCase("text/html")) {
					
						url = obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&").replace("&feature=youtu.be", "").replace("youtu.be", "youtube.com/embed").replace("watch?v=","/embed/");
						loadWebSite();
					} else if (islnk_cur.equalsIgnoreCase("0")) {
						url = "file://" + sreg.glbObj.localimagePath + "/" + obj.filenames_lst.get(sreg.glbObj.concept_material_counter).toString().replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
						loadWebSite();
					}
				}
			} else {
				// A concept with no materials in the map shows a blank page.
				webView.loadUrl("about:blank");
				webView.destroyDrawingCache();
			}
		} else {
			webView.loadUrl("about:blank");
			webView.destroyDrawingCache();
		}
	}
	/**
	 * Installing a WebViewClient keeps link navigation inside this WebView; both callbacks only
	 * defer to the default behaviour.
	 */
	private class Browser_Home extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
	
	
	/**
	 * Handles fullscreen video by placing the player's view over the whole window. It saves the
	 * window's UI visibility and requested orientation so hiding the video can restore them.
	 */
	private class ChromeClient extends WebChromeClient {
		protected FrameLayout mFullscreenContainer;
		private int mOriginalOrientation;
		private int mOriginalSystemUiVisibility;
		private View mCustomView;
		private CustomViewCallback mCustomViewCallback;
		ChromeClient() {
		}
		/**
		 * Returns null whenever no fullscreen view is showing.
		 */
		public Bitmap getDefaultVideoPoster() {
			if (mCustomView == null) {
				return null;
			}
			return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
		}
		public void onHideCustomView() {
		((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
		this.mCustomView = null;
		getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
		setRequestedOrientation(this.mOriginalOrientation);
		this.mCustomViewCallback.onCustomViewHidden();
		this.mCustomViewCallback = null;
		}
		public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
		// A second show request while a view is already up hides the current one instead of
		// stacking another.
		if (this.mCustomView != null) {
		onHideCustomView();
		return;
		}
		this.mCustomView = paramView;
		this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
		this.mOriginalOrientation = getRequestedOrientation();
		this.mCustomViewCallback = paramCustomViewCallback;
		((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
	}
}
