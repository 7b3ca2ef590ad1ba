/*
 * The app's home screen after login: three buttons, a navigation drawer, a notification badge and
 * an exit prompt. Each button records a target in selected and runs AsyncTaskShowApproval, whose
 * checkStatus result either shows the not-approved dialog, reports a missing institution, or hands
 * off to OpenIntents. On creation it starts the OnlineAsync worker once per shared log flag and
 * posts a system notification when pending items exist. It also runs AsyncTaskPrePop once the
 * account status is 1 and prepop_done is not yet set. Shared state lives on the Login.sreg library
 * object and the static trueguideacademiclib.log.
 */
package anthropic.trueguide.academic.student;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import belnenix.trueguideacademiclib;

public class Welcome extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * Read from Login.sreg when the activity is constructed, so login must have set it before this
	 * screen opens.
	 */
	public trueguideacademiclib sreg = Login.sreg;
	int backpress=0;
	int index=0;
	/**
	 * Filled by checkStatus from the global student id and status strings; a missing or empty
	 * status counts as 0.
	 */
	public int status, studid;
	String msg="";
	/**
	 * Set by each button after its task starts; onPostExecute runs later on the UI thread, after
	 * the click handler returns, so OpenIntents already sees the new value.
	 */
	String selected = "";
	TextView noti ;
    /**
     * Built by ShowNotApprovalPopUp and shown by AsyncTaskShowApproval, so the build must come
     * before the create().show() call.
     */
    AlertDialog.Builder builder ;
	
	/**
	 * Wires the buttons, drawer and toolbar, then starts background work that depends on the
	 * shared log flags and the logged-in status.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		noti = findViewById(R.id.badge_notification_1);
		// Sends a broadcast carrying only a custom action and no extras.
		Intent i = new Intent();
		i.setAction("com.tutorialspoint.CUSTOM_INTENT");
		sendBroadcast(i);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
					.setAction("Action", null).show();
			}
		});
		
		Button Button1 = (Button) findViewById(R.id.Button1);
        Button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AsyncTaskShowApproval().execute();
                selected="Timetbl";
            }
        });
		Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                new AsyncTaskShowApproval().execute();
                selected="Upcmgexm";
			}
		});
		
		Button button3 = (Button) findViewById(R.id.button3);
		button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                new AsyncTaskShowApproval().execute();
                selected="perf";
			}
		});
		
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
			this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		////////// thread to process asyncs ////////////////////
		if (!trueguideacademiclib.log.OnlineAsyncCheck)
		{
			// OnlineAsync gets the badge view so it can update the count; the flag is checked here
			// and set on the next line, so reopening this screen does not start a second worker.
			OnlineAsync process_asyncs_thread = new OnlineAsync(this,noti);
			process_asyncs_thread.start();
		}
		trueguideacademiclib.log.OnlineAsyncCheck = true;
        sendNotification();
		// Parses the status defensively: "1" gives 1, while null or "" gives 0 and skips the
		// prepop load.
		int lstatus = sreg.glbObj.Status != null && !sreg.glbObj.Status.isEmpty() ? Integer.parseInt(sreg.glbObj.Status) : 0;
		if(!sreg.glbObj.prepop_done && lstatus == 1)
		{
			new AsyncTaskPrePop().execute();
		}
		
	}
	
	/**
	 * Loads prepop data once per session behind a modal progress dialog; prepop_done is set only
	 * when the library returns "success" (any case), so a failed load runs again the next time
	 * this screen is created.
	 */
	class AsyncTaskPrePop extends AsyncTask<String, String , String> {
		ProgressDialog progressDialog ;
		@Override
		protected String doInBackground(String... params) {
		    // The student's institution type must be copied into insttype_cur before get_prepop
		    // runs.
		    sreg.glbObj.insttype_cur = sreg.glbObj.student_insttype_cur;
			return sreg.get_prepop();
		}
		
		@Override
		protected void onPostExecute(String result) {
			System.out.println(" result--->"+result);
			progressDialog.dismiss();
			if(result.equalsIgnoreCase("success"))
                sreg.glbObj.prepop_done = true;
		}
		
		@Override
		protected void onPreExecute()
		{
			progressDialog = ProgressDialog.show(Welcome.this, "ProgressDialog","loading.. ");
		}
	}
	
	/**
	 * Safe to call from any thread because the badge update is posted to the view's UI queue.
	 */
	public void SetText()
	{
		
		System.out.println("Testing Set text Operation...");
		noti.post(new Runnable() {
			@Override
			public void run() {
				noti.setText(String.valueOf(trueguideacademiclib.log.AsyncCount));
			}
		});
		
	}
	
	/**
	 * Touches the view directly, so callers must already be on the UI thread, as MyTask is through
	 * runOnUiThread.
	 */
	public void UpdateAsyncCount ()
	{
		noti.setText(String.valueOf(trueguideacademiclib.log.AsyncCount));
	}
	
	public  void callNotify(View view)
	{
		Intent modify_timetbl_intent = new Intent(getApplicationContext(), Notification.class);
		startActivity(modify_timetbl_intent);
	}
	
	/**
	 * Uses the same OnlineAsyncCheck flag as onCreate, so once either one has run, this method
	 * starts nothing.
	 */
	public void RunOnlineAsync ()
	{
		if (!trueguideacademiclib.log.OnlineAsyncCheck)
		{
			trueguideacademiclib.log.OnlineAsyncCheck = true;
			System.out.println(" Started thread..");
			new MyTask(this).execute();
		}
	}
	
	/**
	 * Polling loop that, once per second until the activity is finishing, runs processAsync and
	 * refreshes the badge on the UI thread; an interrupt ends it early.
	 */
	class MyTask extends AsyncTask<Void, Void, Void> {
		
		private Activity activity;
		
		MyTask (Activity activity)
		{
			this.activity = activity;
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			
			while(!activity.isFinishing())
			{
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run()
					{
						trueguideacademiclib.log.processAsync();
						UpdateAsyncCount();
						
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					Log.e("Thread ", "local Thread error", ex);
					return null;
				}
			}
			return null;
			
		}
		
	}
	
	/**
	 * The back key first closes an open drawer; only when the drawer is closed does it ask whether
	 * to exit.
	 */
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			AlertBoxOpen();
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.welcome, menu);
		return true;
	}
	
	/**
	 * Performs network work, so it must run off the UI thread, as the gallery drawer item does;
	 * failure is only reported with a toast posted back to the UI thread.
	 */
	public void NavSelectclassSubloaddata ()
	{
		boolean failed = false;
		try {
			sreg.get_class_names_classids_student();
		} catch (IOException e) {
			e.printStackTrace();
			failed = true;
		}
		// Either an IOException or a nonzero library error_code counts as no data; the caller
		// still opens PreWelcome afterwards.
		if (failed || trueguideacademiclib.log.error_code != 0)
		{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(Welcome.this, "No data found", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		System.out.println(" selected ID--->"+id);
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Drawer handler: camera opens Notification, gallery loads class data on a worker thread and
	 * then opens PreWelcome, slideshow opens RegistInfo within limits, send opens Profile, and
	 * manage and share only close the drawer.
	 */
	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		
		if (id ==R.id.nav_camera)
		{
			Intent nav_camera_profile_intent = new Intent(getApplicationContext(), Notification.class);
			startActivity(nav_camera_profile_intent);
			
		}
		else if (id == R.id.nav_gallery) {
			
			// The class-name load runs on a plain thread, and the activity is then started back on
			// the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					NavSelectclassSubloaddata();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Intent nav_gallery_activity_intent = new Intent(getApplicationContext(), PreWelcome.class);
							startActivity(nav_gallery_activity_intent);
						}
					});
				}
			}).start();
			
		} else if (id == R.id.nav_slideshow) {
			
			
			System.out.println("approved institutiion count"+sreg.glbObj.approved_inst_count);
			System.out.println("Unapproved institutiion count"+sreg.glbObj.unapp_inst_count);
			// Both counts must be at most 5: approved 5 and unapproved 6 gives false and shows the
			// limit message instead of RegistInfo.
			boolean condi = ((sreg.glbObj.approved_inst_count <= 5) & (sreg.glbObj.unapp_inst_count <= 5));
			if (condi)
			{
				Intent slideshow = new Intent(getApplicationContext(), RegistInfo.class);
				startActivity(slideshow);
				
			}
			else
			{
				// handleError reads toastBox and toastMsg, so both must be set before it is
				// called.
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Sorry..  Exceeding approval limits.....";
				sreg.error.handleError(this);
			}
			
			
		} else if (id == R.id.nav_manage) {
			
		} else if (id == R.id.nav_share) {

		} else if (id == R.id.nav_send) {

            Intent feedbacks = new Intent(getApplicationContext(), Profile.class);
            startActivity(feedbacks);
		}
		
		// Runs for every item, including the ones with no action, and returning true marks the
		// item as handled.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}
	
	/**
	 * Runs checkStatus off the UI thread behind a progress dialog, then acts on its result on the
	 * UI thread.
	 */
	class AsyncTaskShowApproval extends AsyncTask<String, String, String>
	{
		ProgressDialog progressDialog ;
		
		@Override
		protected String doInBackground(String... args) {
			return checkStatus();
		}
		
		@Override
		protected void onPostExecute(String result){
			progressDialog.dismiss();
			
			if(result.equalsIgnoreCase("Error"))
			{
				sreg.error.handleError(Welcome.this);
			}
			else if (result.equalsIgnoreCase("show"))
			{
			    // Rebuilds the dialog on the UI thread right before showing it, because
			    // checkStatus built one on the worker thread.
			    ShowNotApprovalPopUp();
                builder.create().show();

			}
			else if (result.equalsIgnoreCase("Inst_Err"))
			{
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Institution Not yet created please contact ur ptincipal";
				sreg.error.handleError(Welcome.this);
			}
			else
			{
				// Reached when checkStatus returns "", meaning the student is approved and the
				// institution exists.
				OpenIntents();
			}
		}
		
		@Override
		protected void onPreExecute() {
			
			progressDialog = ProgressDialog.show(Welcome.this, "ProgressDialog", "loading.. ");
		}
	}
	
	/**
	 * Decides the button outcome: a positive id with status 0 returns "Show", a positive id with
	 * status 1 and inst_created 0 returns "Inst_Err", and anything else returns "" (for example id
	 * 7, status 1, inst_created 1).
	 */
	public String checkStatus()
	{
        // student_id must hold an integer string here, because parseInt has no fallback like the
        // one used for status.
        this.studid = Integer.parseInt(sreg.glbObj.student_id);
        this.status = sreg.glbObj.Status != null && !sreg.glbObj.Status.isEmpty() ? Integer.parseInt(sreg.glbObj.Status) : 0;
		System.out.println("sreg.glbObj.status--->" +sreg.glbObj.Status);
		if(studid > 0 && status == 0)
        {
          ShowNotApprovalPopUp();
          return "Show";
        }
        else if(studid > 0 && status == 1 && sreg.glbObj.inst_created == 0)
        {
            return "Inst_Err";
        }


        return "";

	}


    /**
     * Only configures the builder and does not display it; the caller shows it. Because it is not
     * cancelable, the Okay button is the only way to close it.
     */
    public void ShowNotApprovalPopUp()
    {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("You are not yet Approved!! \n Please Call for Assistance(5550100100)").setCancelable(false).setPositiveButton("Okay",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }
	
	
	public void AlertBoxOpen()
	{
		backpress=1;
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("LogOut");
		alert.setMessage("Do you really want to Exit??").setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				
				// Yes closes every activity in the task and then ends the process; No just
				// dismisses the prompt.
				finishAffinity();
				System.exit(0);
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				
			}
		});
		AlertDialog alertbox = alert.create();
		alertbox.show();
		
	}

    /**
     * Posts a notification only when asyncinfos has entries, using the first entry as its text;
     * tapping it opens the Notification activity.
     */
    public void sendNotification() {

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = "trueguide_notifications";
        // Channels exist only from Android 8.0 (API 26), where a notification must have one;
        // creating a channel with an existing id again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(channelId, "TrueGuide", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, channelId);
        b.setSmallIcon(R.mipmap.anthropic);
        b.setContentIntent(PendingIntent.getActivity(this, 0,
                new Intent(getApplicationContext(), Notification.class), PendingIntent.FLAG_IMMUTABLE));
        b.setSound(soundUri);
        b.setLargeIcon(BitmapFactory.decodeResource(getResources(),
                R.mipmap.anthropic));
        b.setContentTitle("TrueGuide");
        if (trueguideacademiclib.log.asyncinfos != null && !trueguideacademiclib.log.asyncinfos.isEmpty())
        {
            b.setContentText(trueguideacademiclib.log.asyncinfos.get(0).toString());
            b.setSubText("Tap to view .");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 means each new call replaces the earlier notification instead of
            // adding another.
            notificationManager.notify(1/* ID of notification */, b.build());
        }
    }

    /**
     * Only logs when it receives a broadcast.
     */
    class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println(" receving-->");
		}
	}


  
    
    /**
     * Compares without case, so "Timetbl" set by the first button matches "TimeTbl"; any other
     * value opens nothing.
     */
    public void OpenIntents()
    {
        if(selected.equalsIgnoreCase("TimeTbl"))
        {
            Intent ViewTimeTable = new Intent(getApplicationContext(), ViewTimeTable.class);
            startActivity(ViewTimeTable);
        }
        else if (selected.equalsIgnoreCase("Upcmgexm"))
        {
            Intent ViewExam = new Intent(getApplicationContext(), ViewExam.class);
            startActivity(ViewExam);
        }
        else if (selected.equalsIgnoreCase("perf"))
        {
            Intent StudentPerformanceAct = new Intent(getApplicationContext(), StudentPerformanceSubjectList.class);
            startActivity(StudentPerformanceAct);
        }
            
        
    }
	
}
