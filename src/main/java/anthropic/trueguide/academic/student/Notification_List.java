/*
 * Shows a student's notifications in a RecyclerView, taking them from one of two places chosen by
 * sreg.glbObj.from. "main_screen" copies the db_* lists already held in the shared library object.
 * "datewise_screen" runs an AsyncTask that calls get_datewise_notifications and then copies the
 * nid_lst family of lists. Both paths append rows to the same data list the adapter was built on,
 * so the adapter has to be attached after filling. The shared log flags dont_disconnect and
 * async_on are set before leaving the screen or starting background work, and onPause calls
 * disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Notification_List extends AppCompatActivity {
	/**
	 * Static copy of Login.sreg taken when the class loads; onCreate rereads Login.sreg so each
	 * launch uses its current value.
	 */
	public static trueguideacademiclib sreg = Login.sreg;
	android.widget.ImageView img;
	TextView tx;
	View v;
	TextView txt3;
	int backpress = 0;
	
	TextView txt1,txt2,noti;
	Recycler_View_Notification_List_Adapter adapter;
	RecyclerView rv;
	/**
	 * Backing list shared with the adapter; both fill methods append to it, and nothing in this
	 * class clears it.
	 */
	List<Data_Notification_List> data = new ArrayList<Data_Notification_List>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		sreg =  Login.sreg;
		if((sreg==null)||(Login.sreg==null))
		{
			// restart1 ends in System.exit, so onCreate does not continue past this point with a
			// null sreg.
			restart1(0);
		}
		// Cleared at the start of each launch; the navigation handlers set it back to true just
		// before starting another activity.
		trueguideacademiclib.log.dont_disconnect = false;
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_notification__list);
		Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolBar);
		Button btn = (Button) findViewById(R.id.viewbtn);
		// Only warns; the loading below runs whether or not the device is online.
		WifiCheck();
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				sreg.log.dont_disconnect = true;
				Intent intent = new Intent(Notification_List.this, Dates_For_Notification.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
						Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});


		rv = (RecyclerView) findViewById(R.id.newnotilist);
		// Built on the still-empty data list, so rows appended by fill_with_db_data show up once
		// the adapter is set further down.
		adapter = new Recycler_View_Notification_List_Adapter(data, getApplication());
		if (sreg.glbObj.from.equals("main_screen")) {
			// Error code 101 records a toast message in the log object and returns before the
			// adapter and layout manager are attached, so the list stays empty.
			if (sreg.log.error_code == 101) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
				return;
			}
			// db_nid_lst sets the row count; the other db_* lists are read at the same indexes.
			if (sreg.glbObj.db_nid_lst.size() > 0) {
				fill_with_db_data();
			}
			if (sreg.glbObj.db_nid_lst.size() == 0) {
				trueguideacademiclib.log.error_code = 0;
			}

		}
		if (sreg.glbObj.from.equals("datewise_screen")) {
            // async_on marks background work as running until onPostExecute clears it; error_code
            // is reset so a value left over from an earlier call is not read as the result of this
            // fetch.
            trueguideacademiclib.log.async_on = true;
            sreg.log.error_code = 0;
            Async_get_datewise_notifications async_get_datewise_notifications = new Async_get_datewise_notifications(Notification_List.this);
            async_get_datewise_notifications.execute();
		}



		rv.setAdapter(adapter);
		rv.setLayoutManager(new LinearLayoutManager(this));
		DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
		// Add and remove animations each last 1000 ms.
		itemAnimator.setAddDuration(1000);
		itemAnimator.setRemoveDuration(1000);
		rv.setItemAnimator(itemAnimator);

	}

	/**
	 * Fetches date-wise notifications off the UI thread under a progress dialog that cannot be
	 * cancelled, and turns the library's error_code into "Success" or "Error". On success it
	 * appends the nid_lst rows and attaches the adapter again.
	 */
	class Async_get_datewise_notifications extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;

		public Async_get_datewise_notifications(Notification_List activity) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}

		@Override
		protected void onPreExecute() {

			String busyMsg="Please wait , Fetching Data...";

			// A non-empty log.busyMsg replaces the default dialog text.
			if(!trueguideacademiclib.log.busyMsg.isEmpty())
			{
				busyMsg = trueguideacademiclib.log.busyMsg;
			}

			if (progressDialog != null) {
				progressDialog.setMessage(busyMsg);
				progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Priority 9 is lower than the default of 0, so this thread yields to UI work.
			android.os.Process.setThreadPriority(9);
			try {
                sreg.get_datewise_notifications();
				System.out.println("here===========");
			} catch (IOException e) {
				e.printStackTrace();
				sreg.log.toastBox=true;
				sreg.log.toastMsg="Something went wrong";
				return "Error";
			}

			// error_code mapping: 101 means no internet, 2 means no data, and any other non-zero
			// value is a generic failure with the code appended (5 gives "Something went
			// wrong:5"). Only 0 counts as success.
			if (sreg.log.error_code==101)
			{
                sreg.log.toastBox=true;
                sreg.log.toastMsg="No Internet Connection";
				return "Error";
			}
			else if (sreg.log.error_code==2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found:" + sreg.log.error_code;
				return "Error";
			}
			else if (sreg.log.error_code!=0){
                sreg.log.toastBox=true;
                sreg.log.toastMsg="Something went wrong:"+sreg.log.error_code;
				return "Error";
			}
			else
			{
				return "Success";
			}
		}

		@Override
		protected void onPostExecute(String r) {

			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

            // Cleared on both outcomes, pairing with the true set in onCreate.
            sreg.log.async_on = false;
			if(r.equalsIgnoreCase("Error"))
			{
                sreg.error.handleError(Notification_List.this);
			}
			if(r.equalsIgnoreCase("Success"))
			{
                if (sreg.glbObj.nid_lst.size() > 0) {
                    fill_with_db_data_notification();
                }
                if (sreg.glbObj.nid_lst.size() == 0) {
                    trueguideacademiclib.log.error_code = 0;
                }
				// Setting the adapter again makes the RecyclerView rebind to the rows just
				// appended to data.
				rv.setAdapter(adapter);
			}
		}
	}


	// Schedules a relaunch of the splash screen and exits the process
	public void restart1(int sec) {

		// sec is added to the current time in milliseconds, so restart1(0) schedules the splash
		// screen for right after the process exits with status 2.
		trueguideacademiclib.log.dont_disconnect = true;
		Intent mStartActivity = new Intent(Notification_List.this, SplashScreenNew.class);
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
				Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// Request code 0 with FLAG_IMMUTABLE; the pending intent opens SplashScreenNew as a new,
		// cleared task.
		int mPendingIntentId = 0;
		PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + sec, mPendingIntent);
		System.exit(2);
	}

	/**
	 * Turns the parallel db_* lists into adapter rows. db_nfrom_lst, db_ntype_lst and db_ninfo_lst
	 * must each hold at least as many entries as db_nid_lst, or get(i) throws. It returns the same
	 * data list it appends to.
	 */
	public List<Data_Notification_List> fill_with_db_data() {
		System.out.println("nid list==================="+sreg.glbObj.db_nid_lst);
		for (int i = 0; i < sreg.glbObj.db_nid_lst.size(); i++) {
			Data_Notification_List dt = new Data_Notification_List(sreg.glbObj.db_nfrom_lst.get(i).toString(), sreg.glbObj.db_ntype_lst.get(i).toString(), sreg.glbObj.db_ninfo_lst.get(i).toString());
			data.add(dt);
		}
		return data;
	}




	/**
	 * Same as fill_with_db_data, but for the lists filled by get_datewise_notifications: nid_lst
	 * sets the count, and nfromlst, ntype_lst and ninfo_lst supply the fields.
	 */
	public List<Data_Notification_List> fill_with_db_data_notification() {
		System.out.println("nid list==================="+sreg.glbObj.nid_lst);

		for (int i = 0; i < sreg.glbObj.nid_lst.size(); i++) {
			Data_Notification_List dt = new Data_Notification_List(sreg.glbObj.nfromlst.get(i).toString(), sreg.glbObj.ntype_lst.get(i).toString(), sreg.glbObj.ninfo_lst.get(i).toString());
			data.add(dt);
			System.out.println("nfrom========="+sreg.glbObj.nfromlst);
			System.out.println("ntype========="+sreg.glbObj.ntype_lst);
			System.out.println("info========="+sreg.glbObj.ninfo_lst);


		}
		return data;
	}

	public void WifiCheck() {

		Boolean wifi_status;

		// isOnline also shows its own toast, so an offline device gets both a toast and this
		// dialog.
		wifi_status = isOnline();
		System.out.println("is online--->" + wifi_status);
		if (!wifi_status) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle("Information");
			adb.setMessage("Internet Not Availaible,Please turn on your Data ");
			// OK only dismisses the dialog; it does not retry.
			adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});

			AlertDialog ad = adb.create();
			ad.show();
		}
	}

	public boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		// No active network, not connected, or not available all count as offline.
		if (netInfo == null||!netInfo.isConnected() || !netInfo.isAvailable()) {
			Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onPause() {
		System.out.println("Activity paused");
		sreg.log.disconnect_connection();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// super is not called; the screen is left by starting NewWelcomeActivity with
		// NEW_TASK|CLEAR_TASK, which replaces the current task.
		sreg.log.dont_disconnect = true;
		Intent intent = new Intent(Notification_List.this, NewWelcomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
				Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
}
