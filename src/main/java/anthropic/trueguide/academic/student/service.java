/*
 * Runs a foreground service that fetches the current day's notices for one stored student profile
 * at a time and posts each one as a system notification. onCreate puts the service in the
 * foreground. onStartCommand runs one fetch at once, then starts a Handler chain that repeats the
 * fetch every two hours, and onTaskRemoved restarts the service. perform_notification reads the
 * host list and profile string from shared preferences, connects through the shared
 * SplashScreenNew.sreg object and moves to the next profile. getGenralNot then runs the query,
 * records the row count per institution and hands each row to showNotification.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import trueguidelibrary.TrueGuideLibrary;

import belnenix.trueguideacademiclib;

public class service extends Service {
	public static final String CHANNEL_ID = "ForegroundServiceChannelStudent";
	public static final String channelName="TgBusinessServiceStudent";
	int oldcnt = 0;
	/**
	 * Static, so it keeps the latest row count per institution id across service instances in the
	 * same process.
	 */
	public static Map<String, Integer> instid_to_gncnt = new HashMap<String, Integer>();
	public static NotificationCompat.Builder mBuilder;
	public static String sec_id = "";
	public static String classid = "";
	public static String inst_id = "";
	public static String usrid = "";
	public static String hmusrid = "-1";
	public static String oldhm = "-1";
	public static int scanned = 0;
	public static String app_free = "0";
	public static int gen_noti_count = 0;
	public long lastepoch = 0;
	public long epoch = 0;
	/**
	 * Starts at -1 so that the first rotation in perform_notification picks profile 0.
	 */
	public int prof_cnt = -1;
	public trueguideacademiclib hmtmp = null;
	public String CITYID = "";

	private NotificationChannel serviceChannel = null;
	private final IBinder binder = new LocalBinder();
	public static int done_tillnow = 0;
	public static int total_downloaded = 0;
	public static int stop_download = 0;
	public static long fsize = 0;
	private static final int NOTIFICATION_ID = 42069;
	private static final int NEW_NOTIFICATION = 10;
	/**
	 * 7,200,000 ms is two hours (7,200 s divided by 3,600), the gap between Handler-driven
	 * fetches.
	 */
	private static final long NOTIFICATION_INTERVAL =  7200000;

	public static boolean externalMemoryAvailable() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * Free bytes are available blocks times block size, so 1,000 blocks of 4,096 bytes give
	 * 4,096,000. The method returns -1 when storage is not mounted, so callers must tell that
	 * apart from zero free space.
	 */
	public static long getAvailableExternalMemorySize() {
		if (externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSizeLong();
			long availableBlocks = stat.getAvailableBlocksLong();
			return availableBlocks * blockSize;
		} else {
			return -1;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// From API 26 a foreground notification needs a channel, so one is created first; older
		// versions accept a bare Notification under id 1.
		if(Build.VERSION.SDK_INT>=26)
			startMyOwnForeground();
		else
			startForeground(1, new android.app.Notification());
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startMyOwnForeground(){

		// The foreground notification is posted under this local id 2, which shadows the class
		// constant NOTIFICATION_ID.
		int NOTIFICATION_ID = 2;
		String NOTIFICATION_CHANNEL_ID = "ForegroundServiceChannelStudent";
		String channelName = "TgBusinessServiceStudent";
		NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
		chan.setLightColor(Color.BLUE);
		chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(chan);
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
		Notification notification = notificationBuilder
				.setOngoing(true)
				.setContentTitle("App is running in background")
				.setPriority(NotificationManager.IMPORTANCE_HIGH)
				.setCategory(Notification.CATEGORY_SERVICE)
				.build();
		startForeground(NOTIFICATION_ID, notification);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent){
		// Requesting a start of this same class brings the service back through onStartCommand,
		// which fetches again and restarts the two-hour chain.
		Intent restartService = new Intent(getApplicationContext(), this.getClass());
		restartService.setPackage(getPackageName());
		startService(restartService);
		super.onTaskRemoved(rootIntent);
	}

	Map<String, imgObj> itemImages = new TreeMap<String, imgObj>();
	long oldTime = 0;
	long counter = 0;
	long mode = 0;
	long mode_cnt = 0;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		perform_notification();
		// Removing pending callbacks before rescheduling means repeated start commands replace the
		// two-hour chain instead of stacking extra copies of it.
		handler.removeCallbacksAndMessages(null);
		manage_notification();
		return START_STICKY;
	}


	@Override
	public void onDestroy() {
		lastepoch = 0;
		// Dropping the queued runnables ends the two-hour chain, so no fetch runs after the
		// service is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();

	}

	private final Handler handler = new Handler();

	/**
	 * Each run fetches and then posts itself again, so after a start at time 0 the fetches follow
	 * at 2 h, 4 h and so on until the callbacks are removed.
	 */
	void manage_notification(){
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				perform_notification();
				manage_notification();
			}
		}, NOTIFICATION_INTERVAL);
	}

	// Connects to the server and shows today's notifications for the next stored profile
	private void perform_notification() {
		if(SplashScreenNew.sreg==null)
			SplashScreenNew.sreg = new trueguideacademiclib (getApplicationContext());
		// The "SIP" value is split on commas into the host list, so "h1,h2" gives two hosts; a
		// missing or empty value keeps whatever Hostnames already holds.
		String hcombination = (String) SharedPreferenceUtils.get_val("SIP",getApplicationContext());
		if(hcombination!=null && hcombination.isEmpty()==false) {
			String[] temp = hcombination.split(",");
			TrueGuideLibrary.Hostnames=temp;
		}
		if(TrueGuideLibrary.Hostnames==null || TrueGuideLibrary.Hostnames[0]==null || TrueGuideLibrary.Hostnames[0].length()==0)
			return;
		SplashScreenNew.sreg.log.connect();
		// The error code is reset before returning so that the next cycle does not inherit this
		// failure.
		if(SplashScreenNew.sreg.log.error_code != 0){
			SplashScreenNew.sreg.log.error_code=0;
			return;
		}
		String snv = (String) SharedPreferenceUtils.get_val("SNV",getApplicationContext());
		if(snv==null || snv.length()==0)
			return;
		// "SNV" is read as "<student id>,<instid>-<profile>#<profile>...". The first
		// dash-separated part holds the ids, the second holds '#'-separated profiles, and each
		// profile is itself comma-separated.
		String [] vals = snv.split("-");
		if(vals==null || (vals[0]==null || vals[0].length()==0))
			return;
		String[] roll_and_name=vals[0].split(",");
		String stugrid=roll_and_name[0].toString();
		String instid=roll_and_name[1].toString();
		if(vals==null || (vals[1]==null || vals[1].length()==0))
			return;
		String []profile_array= vals[1].split("#");
		if(profile_array==null || profile_array.length==0)
			return;
		// Rotates round-robin through the profiles, one per cycle. With three profiles, prof_cnt
		// goes -1, 0, 1, 2, 0. If the list has shrunk below the stored index, the rotation
		// restarts at 0.
		if(prof_cnt>=profile_array.length-1)
			prof_cnt = 0;
		else
			prof_cnt = prof_cnt+1;
		String [] prof_nam=profile_array[prof_cnt].split(",");
		if(prof_nam==null || prof_nam.length==0)
			return;

		// getGenralNot replaces the instid passed here with the profile's own second field.
		getGenralNot(prof_nam, stugrid, instid);

	}

	private void createNotificationChannel() {
		// NotificationChannel exists only on API 26+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_HIGH;
			serviceChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);
			serviceChannel.setLightColor(Color.BLUE);
			serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(serviceChannel);
		}
	}

	/**
	 * Reads nine comma fields per profile, at indexes 0 to 8: field 1 is the institution, 2 the
	 * class, 3 the section and 8 the name used as the notification title.
	 */
	private void getGenralNot(String[] prof_nam, String stugrid, String instid){

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		String currentdate = df.format(date);
		String profid = prof_nam[0];
		instid=prof_nam[1];
		String classid = prof_nam[2];
		String sections = prof_nam[3];
		String field4 = prof_nam[4];
		String field5 = prof_nam[5];
		String field6 = prof_nam[6];
		String field7 = prof_nam[7];
		String pfname = prof_nam[8];

		if(SplashScreenNew.sreg==null)
			return;
		// These flags are set before the query and cleared on both the error path and the success
		// path, each followed by disconnect_connection, so the connection opened in
		// perform_notification is closed after this one query.
		SplashScreenNew.sreg.log.dont_disconnect = true;
		SplashScreenNew.sreg.log.async_on = true;
		SplashScreenNew.sreg.log.error_code = 0;
		// Selects today's rows for the institution that are addressed to all of its students, to
		// this student by id, or to all students of this class and section, ordered by epoch.
		SplashScreenNew.sreg.glbObj.tlvStr2 ="select info,nfrom,nfromname from trueguide.tacademicnotificationtbl where instid='"+instid+"' and ndate='"+currentdate+"' and ((ntorole='allinststud' and ntouid='-1') or (ntorole='student' and ntouid='"+stugrid+"') or(ntorole='allstudent' and ntouid='-1' and classid='"+classid+"' and secdesc='"+sections+"')) order by epoch";
		SplashScreenNew.sreg.get_generic_ex("");
		if(SplashScreenNew.sreg.log.error_code != 0){
			SplashScreenNew.sreg.log.error_code=0;
			gen_noti_count=0;
			SplashScreenNew.sreg.log.dont_disconnect = false;
			SplashScreenNew.sreg.log.async_on = false;
			SplashScreenNew.sreg.log.disconnect_connection();
			return;
		}

		SplashScreenNew.sreg.log.dont_disconnect = false;
		SplashScreenNew.sreg.log.async_on = false;
		SplashScreenNew.sreg.log.disconnect_connection();
		// The lists are taken as result columns 1 to 3, matching the select order: info, nfrom,
		// nfromname.
		List multiCallref = SplashScreenNew.sreg.glbObj.genMap.get("1");
		List multiCallref1 = SplashScreenNew.sreg.glbObj.genMap.get("2");
		List multiCallref2 = SplashScreenNew.sreg.glbObj.genMap.get("3");
		if (multiCallref != null) {
			if (instid_to_gncnt.get(instid) == null) {
				instid_to_gncnt.put(instid, multiCallref.size());
			} else {
				instid_to_gncnt.remove(instid);
				instid_to_gncnt.put(instid, multiCallref.size());
			}
		}

		int index=0;
		// Each row becomes one notification titled with the profile name. The body is info with
		// "--apos--" turned back into an apostrophe and "recrd" into "record", then a blank line,
		// nfromname, and nfrom on the last line.
		while(multiCallref!=null && index<multiCallref.size()){
			showNotification(pfname,(multiCallref.get(index)).toString().replace("--apos--","'").replace("recrd", "record")+"\n\n"+multiCallref2.get(index).toString()+"\n"+multiCallref1.get(index).toString());
			index++;
		}
	}

	public class LocalBinder extends Binder {
		/**
		 * onBind returns null, so this instance is only reachable by code that already holds a
		 * LocalBinder.
		 */
		service getService() {
			return service.this;
		}
	}

	private RemoteViews getCustomDesign(String title, String message){
		RemoteViews remoteViews = new RemoteViews(getPackageName(),
				R.layout.notification_design);
		remoteViews.setTextViewText(R.id.title, title);
		remoteViews.setTextViewText(R.id.message, message);
		remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_bell);
		return remoteViews;
	}

	public void showNotification(String title, String message) {
		Intent intent = new Intent(this, SplashScreenNew.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Tapping the notification opens SplashScreenNew with any activities above it cleared;
		// FLAG_ONE_SHOT lets the intent fire only once.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

		// The vibration pattern alternates wait and vibrate times in milliseconds, starting with a
		// 1,000 ms wait.
		NotificationCompat.Builder builder = new NotificationCompat
				.Builder(this, "notification_channel")
				.setSmallIcon(R.drawable.notification_bell)
				.setAutoCancel(true)
				.setVibrate(new long[] {1000,1000,1000,1000,1000})
				.setOnlyAlertOnce(true)
				.setContentIntent(pIntent);

		// Custom layout only on API 29 and above
		if (Build.VERSION.SDK_INT >= 29) {
			builder = builder.setContent(
					getCustomDesign(title, message));
		}

		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel must exist before notify on API 26 and above; creating it again on later
		// calls leaves the existing channel's importance unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = "notification_channel";
			NotificationChannel channel = new NotificationChannel(
					channelId,
					"ForegroundServiceChannelStudent",
					NotificationManager.IMPORTANCE_HIGH);
			manager.createNotificationChannel(channel);
		}
		// The id is the hash of title plus message, so a later cycle that returns the same row
		// replaces that notification instead of adding another, and setOnlyAlertOnce keeps the
		// replacement from vibrating again.
		manager.notify((title + message).hashCode(), builder.build());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}

	private Timer timer;
	private TimerTask timerTask;

	/**
	 * Initialize the timer class
	 */
	public void initializeTimerTask() {

		// Timer tasks run on the Timer's own background thread, not on the Handler's thread.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				perform_notification();
			}
		};
	}

	/**
	 * Starting the timer
	 */
	public void startTimer() {
		//set a new Timer
		timer = new Timer();

		//initialize the TimerTask's job
		initializeTimerTask();

		//first run after 10 seconds, then every 4 hours
		timer.schedule(timerTask, 10000, 4*60*60*1000);
	}

	/**
	 * Stop the timer, if it's not already null
	 */
	public void stoptimertask() {
		//stop the timer, if it's not already null
		if (timer != null) {
			// A cancelled Timer cannot accept new tasks, so the field is cleared and startTimer
			// builds a fresh one.
			timer.cancel();
			timer = null;
		}
	}
}
