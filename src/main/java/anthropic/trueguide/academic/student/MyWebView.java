/*
 * Shows a page or stored document in a WebView, then on Back routes the user onward according to
 * the feature recorded in the shared session object. onCreate builds the URL from the stored file
 * name and loads it, and the chrome client lays any full-screen video view over the window. Back
 * either starts a background task that writes viewing time to the server and then navigates, opens
 * a feature-specific screen, or finishes. The log flags dont_disconnect and async_on are set
 * before each hand-off and cleared when the work ends, and onPause and onDestroy call
 * disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import static belnenix.trueguideacademiclib.log;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Date;

import belnenix.trueguideacademiclib;

public class MyWebView extends AppCompatActivity {
	private WebView wv1;
	String url = "";
	/**
	 * Reuses the session held statically by Login, so glbObj fields set on earlier screens
	 * (feature, file name, ids) are read here.
	 */
	public trueguideacademiclib sreg = Login.sreg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both flags start false on entry; the Back handlers set them to true before starting a
		// task or another screen.
		log.dont_disconnect = false;
		log.async_on = false;
		trueguideacademiclib.setContext(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		wv1 = (WebView) findViewById(R.id.webView);
		wv1.setWebViewClient(new Browser_Home());
		wv1.setWebChromeClient(new ChromeClient());
		CookieManager.getInstance().setAcceptCookie(true);//<--- ENABLE COOKIE
		CookieManager.getInstance().setAcceptThirdPartyCookies(wv1, true);//<--- ENABLE 3RD PARTY COOKIE
		WebSettings webSettings = wv1.getSettings();
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		wv1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		wv1.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		wv1.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setSaveFormData(true);
		webSettings.setEnableSmoothTransition(true);
		// Compatibility mode lets an https page load some http subresources instead of blocking
		// all of them.
		wv1.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		wv1.getSettings().setSupportZoom(true);
		wv1.getSettings().setBuiltInZoomControls(true);//Zoom
		// restore the characters that are encoded as placeholders in the stored file name
		if(sreg.glbObj.ondisc) {
			url = "file://" + sreg.glbObj.ToteachFilename.replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
		}
		else {
			// Off disc, the stored name after the same replacements is passed to loadUrl as a
			// complete URL.
			url = sreg.glbObj.ToteachFilename.replace("--hash--", "#").replace("--cap--", "^").replace("--and--", "&");
		}
		loadWebSite();
	}

	private void loadWebSite() {
		System.out.println("url======="+url);
		wv1.loadUrl(url);
	}
	@Override
	protected void onPause() {
		// Runs on every pause, including when Back starts another screen, so the flags set in
		// onBackPressed are already in place when this call runs.
		log.disconnect_connection();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (sreg ==null || log==null){
		}
		else{
			// Resets the error code and both flags, then disconnects, but only when the session
			// and log references exist.
			log.error_code=0;
			log.dont_disconnect =false;
			log.async_on=false;
			log.disconnect_connection();
		}

	}
	@Override
	public void onBackPressed() {
		// The WebView is destroyed before any branch, so wv1 must not be used again afterwards.
		wv1.destroy();
		// TimeTable and the today, tomorrow and syllabus keys are matched ignoring case, but the
		// later keys use exact case, so "Digilib" would fall through to finish().
		if (sreg.glbObj.main_feature.equalsIgnoreCase("TimeTable")) {
			// Live mode is switched off before the task adds the elapsed time to the attendance
			// row.
			sreg.glbObj.go_live_web=false;
			log.error_code=0;
			log.async_on=true;
			log.dont_disconnect =true;
			new Async_update_live_duration().execute();
		}
		else {
			if (sreg.glbObj.main_feature.equalsIgnoreCase("today_tt") ||
					sreg.glbObj.main_feature.equalsIgnoreCase("tomorrow_tt") ||
					sreg.glbObj.main_feature.equalsIgnoreCase("Syllabus_Coverage") ||
					sreg.glbObj.main_feature.equalsIgnoreCase("syl_cvr")){
				log.error_code=0;
				log.async_on = true;
				log.dont_disconnect = true;
				new Async_record_timining().execute();
			}
			else {
				if (sreg.glbObj.main_feature.equals("onlineexam") || sreg.glbObj.main_feature.equals("assessments")) {
					log.dont_disconnect = true;
					Intent intent = new Intent(MyWebView.this, UploadSolutionDocs.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
				else {
					if (sreg.glbObj.main_feature.equals("digilib")) {
						log.dont_disconnect = true;
						Intent intent = new Intent(MyWebView.this, List_Of_Books.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}
					else{
						// docmgmnt returns to the previous screen like the default case, but sets
						// dont_disconnect first.
						if (sreg.glbObj.main_feature.equals("docmgmnt")) {
							log.dont_disconnect = true;
							finish();
						}
						else {
							if (sreg.glbObj.main_feature.equals("Help")) {
								log.dont_disconnect = true;
								Intent intent = new Intent(MyWebView.this, New_Help_Support.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							}
							else {
								finish();
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Installing a WebViewClient keeps link navigation inside this WebView rather than handing it
	 * to an external browser; both overrides only call super.
	 */
	private class Browser_Home extends WebViewClient {
		Browser_Home() { }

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
	 * Handles full-screen video: the fields hold the overlay view, its callback, and the
	 * orientation and system UI state to restore.
	 */
	private class ChromeClient extends WebChromeClient {
		private View mCustomView;
		private WebChromeClient.CustomViewCallback mCustomViewCallback;
		protected FrameLayout mFullscreenContainer;
		private int mOriginalOrientation;
		private int mOriginalSystemUiVisibility;

		ChromeClient() {}

		@Override
		public Bitmap getDefaultVideoPoster() {
			// A poster bitmap, decoded from a resource id, is supplied only while a custom view is
			// showing.
			if (mCustomView == null) {
				return null;
			}
			return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
		}

		/**
		 * Relies on the view and callback saved by onShowCustomView; it removes the overlay,
		 * restores the saved UI state and then tells the WebView it is hidden.
		 */
		@Override
		public void onHideCustomView() {
			((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
			this.mCustomView = null;
			getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
			setRequestedOrientation(this.mOriginalOrientation);
			this.mCustomViewCallback.onCustomViewHidden();
			this.mCustomViewCallback = null;
		}


		@Override
		public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
			// A second show request while one is showing hides the current view instead of showing
			// the new one.
			if (this.mCustomView != null) {
				onHideCustomView();
				return;
			}
			this.mCustomView = paramView;
			// Saved before the flags below change them, so onHideCustomView can restore them.
			this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
			this.mOriginalOrientation = getRequestedOrientation();
			this.mCustomViewCallback = paramCustomViewCallback;
			((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView,
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_FULLSCREEN |
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
					View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
					View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}
	/**
	 * For TimeTable: fetches the server epoch, adds the elapsed time to the student's live
	 * attendance row, then opens today's timetable.
	 */
	class Async_update_live_duration extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			if (this.progressDialog != null && this.progressDialog.isShowing())
				this.progressDialog.dismiss();
			this.progressDialog = ProgressDialog.show(MyWebView.this,
					"ProgressDialog", "Loading...");

		}

		@Override
		protected String doInBackground(String... paramArrayOfParams) {
			// A positive thread priority is lower than the default, just above the standard
			// background priority of 10.
			android.os.Process.setThreadPriority(9);
			try {
				sreg.get_epoch_from_server();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// An IOException is only printed; the task aborts when the fetch leaves a nonzero
			// error code.
			if (log.error_code!=0){return "Error";}
			// Long.parseLong throws NumberFormatException if server_epoch is not numeric.
			Long ep=Long.parseLong(sreg.glbObj.server_epoch);
			log.error_code = 0;
			// Key is ttid-date-student, e.g. ttid_cur "7", sysDate D and student_id "55" give
			// "7-D-55".
			String str = sreg.glbObj.ttid_cur + "-" + sreg.glbObj.sysDate + "-" + sreg.glbObj.student_id;
			// Sets endepoch and grows dur by ep minus stepoch; e.g. dur 120, stepoch 1000, ep 1300
			// gives dur 420.
			String qry="update trueguide.tliveconfstudattendtbl set endepoch='" + ep +
					"', dur=(select dur from trueguide.tliveconfstudattendtbl where key='" + str +
					"') + (" + ep + "- (select stepoch from trueguide.tliveconfstudattendtbl where key='" + str + "')) where key='" + str + "'";
			sreg.non_select(qry);
			if (log.error_code != 0)return "Error";
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			if (this.progressDialog != null && this.progressDialog.isShowing())
				this.progressDialog.dismiss();
			// Flags are cleared in every outcome; on success dont_disconnect is set again before
			// the timetable screen starts.
			log.async_on = false;
			log.dont_disconnect = false;
			if (result.equalsIgnoreCase("Error")) {
				Toast.makeText(sreg, "Error Code: " + log.error_code ,Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			if (result.equalsIgnoreCase("Success")) {
					log.dont_disconnect = true;
					Intent intent = new Intent(MyWebView.this, New_Today_Time_Table.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
			}
		}
	}
	/**
	 * Records how long a syllabus document was viewed, using upserts keyed per student and item.
	 */
	class Async_record_timining extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {

			String busip="Please wait, processing..";
			// A busy message in the log replaces the default dialog title.
			if (!log.busyMsg.isEmpty()){
				busip= log.busyMsg;
			}
			this.progressDialog = ProgressDialog.show(MyWebView.this, busip,
					"Loading... ");
		}

		@Override
		protected String doInBackground(String... paramArrayOfParams) {
			android.os.Process.setThreadPriority(9);
			sreg.set_system_date_and_time();
			// Unlike the live task, the epoch here comes from the device clock, in seconds.
			Long ep=( new Date().getTime())/1000;
			// First view inserts stepch = endepch = ep with dur 0; later views set endepch and add
			// ep minus stepch, e.g. stepch 1000, ep 1060 gives 60.
			if (sreg.glbObj.doc.equalsIgnoreCase("syllabusdata")) {
				String dur="0";
				String str = sreg.glbObj.inst_id + "-" + sreg.glbObj.student_id + "-" + sreg.glbObj.auto_id_cur;
				String qry = "insert into trueguide.tstudsyldocviewtbl (sdtid,studid,instid,key,stepch,endepch,dur,dt)" +
						" values('" + sreg.glbObj.auto_id_cur + "','" +
						sreg.glbObj.student_id + "','" + sreg.glbObj.inst_id
						+ "','" + str + "','" +
						ep + "','" + ep + "','" + dur + "','" + sreg.glbObj.sysDate +
						"') on conflict(key) do update set  endepch='" + ep +
						"', dur=(select dur from trueguide.tstudsyldocviewtbl where key='" + str + "') + (" + ep +
						"-(select stepch from trueguide.tstudsyldocviewtbl where key='" + str + "'))";
				sreg.non_select(qry);
			}
			if (sreg.glbObj.doc.equalsIgnoreCase("syllabus")) {
				// Only recorded when the system date matches false_dt; the key also carries
				// false_ttid_cur and false_dt, so each slot and date gets its own row.
				if(sreg.glbObj.sysDate.trim().equalsIgnoreCase(sreg.glbObj.false_dt.trim())){
					String dur="0";
					String str = sreg.glbObj.inst_id + "-" + sreg.glbObj.student_id + "-" + sreg.glbObj.auto_id_cur +
							"-" + sreg.glbObj.false_ttid_cur + "-" + sreg.glbObj.false_dt;
					String qry = "insert into trueguide.tstudsyldocviewtbl(sdtid,studid,instid,key,stepch,endepch,dur,dt,timetblid)"
							+ " values('" +
							sreg.glbObj.auto_id_cur + "','" +
							sreg.glbObj.student_id + "','" + sreg.glbObj.inst_id
							+ "','" + str + "','" +
							ep + "','" + ep + "','" +
							dur + "','" + sreg.glbObj.false_dt +
							"','" + sreg.glbObj.false_ttid_cur + "') on conflict(key) do update set  endepch='" + ep +
							"', dur=(select dur from trueguide.tstudsyldocviewtbl where key='" + str + "') + (" + ep +
							"-(select stepch from trueguide.tstudsyldocviewtbl where key='" + str + "'))";
					sreg.non_select(qry);
				}
			}
			// Maps error codes: 101 is unreachable server, 2 is NODATA, any other nonzero is
			// Error.
			if (log.error_code == 101) {
				log.toastMsg="Unable to reach server...";
				return "Error";
			} else {
				if (log.error_code == 2) {
					log.toastMsg="No Data Found...";
					return "NODATA";
				} else {
					if (log.error_code != 0) {
						log.toastMsg="Error Code: " + log.error_code;
						return "Error";
					} else {
						return "Success";
					}
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if (this.progressDialog != null && this.progressDialog.isShowing())
				this.progressDialog.dismiss();
			log.async_on = false;
			// dont_disconnect is set true whatever the result.
			log.dont_disconnect = true;
			// Error and NODATA both go to handleError and leave the screen open; only Success
			// finishes it.
			if (result.equalsIgnoreCase("Error")) {
				sreg.error.handleError(MyWebView.this);
			}
			if (result.equalsIgnoreCase("NODATA")) {
				sreg.error.handleError(MyWebView.this);
			} else {
				if (result.equalsIgnoreCase("Success")) {
					finish();
				}
			}
		}

	}
}
