/*
 * Runs the start-up splash: it shows a cached splash image, makes sure storage-write permission is
 * granted, opens the shared trueguideacademiclib connection and then either goes to Login or
 * restarts the app. onCreate checks permissions and, once they are granted, calls
 * connect_and_redirection, which loads server host names from the local iptable and starts
 * AsyncTaskSettingmodule. The background task logs in and sets module and role IDs, and
 * onPostExecute picks the next step from the string it returns. A failed connection writes 'None'
 * into iptable, so after restart1 relaunches the process, get_ip1_ip2 clears that table. The
 * static sreg is shared with the rest of the app, including AWSUploader.
 */
package anthropic.trueguide.academic.student;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import trueguidelibrary.TrueGuideLibrary;

import belnenix.trueguideacademiclib;

public class SplashScreenNew extends AppCompatActivity
{

	android.widget.ImageView splshimg;

	/**
	 * Holds the library instance that the whole app uses; it is created afresh in
	 * connect_and_redirection and disconnected in onCreate before a new start.
	 */
	public static trueguideacademiclib sreg;
	/**
	 * sregBack and logBack keep the same references as sreg and sreg.log, taken when
	 * connect_and_redirection creates them.
	 */
	public static trueguideacademiclib sregBack;
	public static Object logBack;
;
	/**
	 * ip1 receives the comma-separated host list read from iptable by get_ip1_ip2.
	 */
	public String ip1="",instid="",instname="";

	public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		splshimg=findViewById(R.id.splshimg);

		// Closes the connection left over from an earlier pass (for example after recreate()) so
		// that two sessions are never open at once.
		if(sreg!=null)
		{
			if(sreg.log!=null) sreg.log.disconnect_connection();
			sreg=null;
		}

		// When permission is still missing, nothing more happens here; onRequestPermissionsResult
		// calls recreate(), which runs onCreate again.
		if(checkAndRequestPermissions())
		{
			File sd = new File(SplashScreenNew.this.getFilesDir(),Environment.DIRECTORY_PICTURES+"/TRUGUIDE/Splash/");
			sd.mkdirs();

			File file = new File(sd+"/");    //fetch the image stored inside file
			File[] listFile1 = file.listFiles();
			// Only a folder holding exactly one file is trusted as the splash image; with none,
			// the layout's own image stays.
			if(listFile1.length==1)
			{
				File fil=new File(listFile1[0]+"");
				System.out.println("path==========" + fil.getAbsolutePath());
				if(fil.exists())
				{
					System.out.println("path==========" + fil.getAbsolutePath());
					splshimg.setImageBitmap(BitmapFactory.decodeFile(fil.getAbsolutePath()));
				}
			}
			// Two or more files are all deleted, so the default image shows this time and the
			// folder is empty next time.
			if(listFile1.length>1){
				for(int i=0;i<listFile1.length;i++) {
					listFile1[i].delete();
				}
			}
			connect_and_redirection();
		}

	}

	public void connect_and_redirection()
	{
		// Every start builds a new library object, and the statics below point at it.
		sreg=new trueguideacademiclib(this);
		sregBack=sreg;
		logBack=sreg.log;
		if(!TrueGuideLibrary.fileOp)
		{
			get_ip1_ip2();
			Toast.makeText(SplashScreenNew.this,"Local IP:"+sreg.log.ips_fetched,Toast.LENGTH_SHORT).show();
			// ips_fetched is true only when iptable held a value other than 'None'; for example
			// ip1 "a,b" gives Hostnames {"a","b"}.
			if(sreg.log.ips_fetched==true)
			{
				String[] hostArr=ip1.split(",");
				TrueGuideLibrary.Hostnames=hostArr;
				Toast.makeText(SplashScreenNew.this,"Host Names:"+java.util.Arrays.toString(TrueGuideLibrary.Hostnames),Toast.LENGTH_SHORT).show();
			}
		}

		// Clears any earlier error before the background login starts.
		sreg.log.error_code=0;
		new AsyncTaskSettingmodule().execute();
	}


	/**
	 * Setting dont_disconnect first tells the library not to drop the link as the process is
	 * killed.
	 */
	public void restart1(int resreshDelay) {
		sreg.log.dont_disconnect=true;
		Intent mStartActivity = new Intent(SplashScreenNew.this, SplashScreenNew.class);
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		int mPendingIntentId = 0;
		// The alarm relaunches SplashScreenNew in a fresh task resreshDelay ms from now. System.exit
		// then kills the process so all static state starts over on the next launch.
		PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) SplashScreenNew.this.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + resreshDelay , mPendingIntent);
		System.exit(2);
	}

    /**
     * Returns "" when no referrer was ever stored, otherwise the stored string.
     */
    public static String getReferer(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        if (!prefs.contains("REFERRER_DATA")) {
            return "";
        }
        return prefs.getString("REFERRER_DATA", null);
    }

	public void get_ip1_ip2()
	{
		String query1="";
		ip1="";
			query1 = "select ip1,instid,instname from iptable";
			String selParms[] = new String[3];
			selParms[0] = "ip1";
			selParms[1] = "instid";
			selParms[2] = "instname";
			// Of the columns read, only the first value of the result list is used, as the
			// comma-separated ip1.
			List<Object>	iplist=sreg.dblib.dbhand.fireSelect(query1, selParms);
			if(iplist!=null)
			{
				if(iplist.size()>0)
				{
					ip1=iplist.get(0).toString();
					sreg.log.ips_fetched=false;
					System.out.println("ip1=======" + ip1);
					System.out.println("instid======" + instid);
					System.out.println("instname=====" + instname);

					// 'None' is the marker that the background task writes after a failed
					// connection; on the next start the row is deleted instead of being used.
					if (!ip1.equalsIgnoreCase("None")) {
						sreg.log.ips_fetched=true;
					}
					else
					{
						query1 = "delete from iptable";
						System.out.println("query==" + query1);
						sreg.dblib.dbhand.SendQuery(query1);
					}
				}
				else
				{
					// An empty table is still cleared, and no host names are set, so the library's
					// default Hostnames stay in place.
					sreg.log.ips_fetched=false;
					query1 = "delete from iptable";
					System.out.println("query==" + query1);
					sreg.dblib.dbhand.SendQuery(query1);
				}
			}
			else
			{
				sreg.log.ips_fetched=false;
			}
	}

	/**
	 * requestPermissions only opens the dialog and does not wait, so the recheck below is true
	 * only if the permission was already granted before this call.
	 */
	private boolean checkAndRequestPermissions()
	{
		int sms = ContextCompat.checkSelfPermission(SplashScreenNew.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int externalStorage = ContextCompat.checkSelfPermission(SplashScreenNew.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		List<String> listPermissionsNeeded = new ArrayList<>();
		if (externalStorage != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (sms != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (!listPermissionsNeeded.isEmpty())
		{
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
		}

		int wrpermision1= ContextCompat.checkSelfPermission(SplashScreenNew.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if(wrpermision1==PackageManager.PERMISSION_GRANTED)
		{
			return true;
		}
		else
		{
			// The start goes on in onRequestPermissionsResult once the user has answered.
			return false;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case REQUEST_ID_MULTIPLE_PERMISSIONS:
			{
				// Both keys start as granted, so any permission that is missing from the result
				// arrays counts as granted.
				Map<String, Integer> perms = new HashMap<>();
				// Initialize the map with both permissions
				perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				// Fill with actual results from user
				if (grantResults.length > 0)
				{
					for (int i = 0; i < permissions.length; i++)
						perms.put(permissions[i], grantResults[i]);
					// Check for both permissions
					if (perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
							|| perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
					{
						// When the user can still be asked, the dialog's OK asks again; Cancel
						// uses the same listener but only BUTTON_POSITIVE does anything.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							showDialogOK("SMS and Location Services Permission required for this app",
									new DialogInterface.OnClickListener()
									{
										@Override
										public void onClick(DialogInterface dialog, int which)
										{
											switch (which)
											{
												case DialogInterface.BUTTON_POSITIVE:
													checkAndRequestPermissions();
													break;
											}
										}
									});
						}
						else
						{
							System.out.println("We are bailing out as permission not granted ");
							// A permanent denial ends the process, since the start cannot go on
							// without storage access.
							System.exit(1);
						}
					}
					else
						recreate();
				}
			}
		}
	}

	/**
	 * Stores the chosen institute ID where handleLogin_get_institute_name_and_ip reads it; an
	 * IOException is only printed, and the result is left in sreg.log.error_code.
	 */
	public void insert_ip_by_instid(String instid_for_det)
	{
		sreg.glbObj.instid_for_det=instid_for_det;
		try
		{
			sreg.handleLogin_get_institute_name_and_ip();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		int error_code=sreg.log.error_code;
	}

	private void showDialogOK(String message, DialogInterface.OnClickListener okListener)
	{
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
	}

	@SuppressLint("StaticFieldLeak")
	class AsyncTaskSettingmodule extends AsyncTask<String,String,String>
	{
		ProgressDialog progressDialog;
		@Override
		protected String doInBackground(String... params)
		{
				// Runs the network login off the UI thread at lowered priority.
				android.os.Process.setThreadPriority(9);
				sreg.init_login(sreg.log,SplashScreenNew.this);
				// Any connect_status other than 1 counts as failure: the 'None' marker plus the
				// "restart" result lead to a relaunch that rereads an emptied iptable.
				if(TrueGuideLibrary.connect_status!=1)
				{
					sreg.dblib.dbhand.SendQuery("update iptable set ip1='None'");
					sreg.log.toastBox=true;
					sreg.log.toastMsg="Unable to connect to the server, Please waite while app restarts and reconnects";
					return "restart";
				}
				else
				{
					try
					{
						System.out.println("connect_status======" + TrueGuideLibrary.connect_status);
						// Module and role IDs must be set before Login opens; an IOException here
						// becomes "netErr".
						sreg.Set_ModuleIDAndRoleID();
					} catch (IOException e) {
						e.printStackTrace();
						return "netErr";
					}
					return "Success";
				}
		}

		@Override
		protected void onPostExecute(String completed)
		{
			if(progressDialog!=null)
			{
				if (progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
			}

			// On "netErr" only a toast is shown and the app stays on the splash screen.
			if(completed.equalsIgnoreCase("netErr"))
			{
				Toast.makeText(SplashScreenNew.this, "Unabale To Reach Server,Please Check The Interent Connection!!!!"+InstallReferrerReceiver.ref, Toast.LENGTH_LONG).show();
			}
			else if(completed.equalsIgnoreCase("Success"))
			{
				// This sleep runs on the UI thread, so the splash stays frozen for one second
				// before Login starts.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Intent log=new Intent(getApplicationContext(),Login.class);
				startActivity(log);
			}
			else if(completed.equalsIgnoreCase("restart_1"))
			{
				Toast.makeText(SplashScreenNew.this, "Switching to institution IP, Please wait while app restarts!!!!"+InstallReferrerReceiver.ref, Toast.LENGTH_LONG).show();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				restart1(0);
			}
			else if(completed.equalsIgnoreCase("restart"))
			{
				// On "restart", restart1(0) schedules the relaunch at once and then kills the
				// process.
				Toast.makeText(SplashScreenNew.this, "Unable to connect to the server, Please waite while app restarts and reconnects!!!!"+InstallReferrerReceiver.ref, Toast.LENGTH_LONG).show();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				restart1(0);
			}
		}
	}

	// Stand-in for the cloud upload (profile pictures, documents): keeps a copy in the app's files and returns a file:// link to it.
	public static class AWSUploader
	{
		public static String visitPath="";

		/**
		 * Needs sreg to be set by connect_and_redirection first, since the target folder comes
		 * from sreg.getFilesDir().
		 */
		public static int uploadFile(String path)
		{
			File dir=new File(sreg.getFilesDir(),"TRUGUIDE/Profile");
			dir.mkdirs();
			// The time prefix keeps names unique; "/x/a.jpg" copied at millis 123 becomes
			// "123_a.jpg".
			File dst=new File(dir,System.currentTimeMillis()+"_"+new File(path).getName());
			try(InputStream in=new FileInputStream(path);OutputStream out=new FileOutputStream(dst))
			{
				byte[] buf=new byte[8192];
				// Copies in 8 KB blocks until read() returns -1 at end of stream.
				for(int n;(n=in.read(buf))>0;)
					out.write(buf,0,n);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// On -1 the caller must not use visitPath, which still holds the earlier link.
				return -1;
			}
			visitPath=Uri.fromFile(dst).toString();
			return 0;
		}
	}
}
