/*
 * Shows a student's attended and total class counts and an attendance percentage for the period
 * held in sreg.glbObj.selected_att_since ("Week", "Month" or "Beginning"). onCreate fills the
 * header labels, then loaddata stamps today's date into glbObj, and then an AsyncTask runs
 * get_student_performance off the UI thread. That method sets date bounds in glbObj, calls sreg's
 * server queries, checks log.error_code after each call and copies the counts into this activity's
 * fields. onPostExecute either hands an error to sreg.error or writes "attended/taken" and the
 * percentage. loaddata has to run before the task, because the Week and Month branches subtract
 * from glbObj.CopiedDate.
 */
package anthropic.trueguide.academic.student;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class StudentAttendPerformance extends AppCompatActivity {
	/**
	 * Captured once when the class loads; onCreate reads Login.sreg again so a newer session
	 * object is picked up.
	 */
	public static trueguideacademiclib sreg = Login.sreg;
	TextView txt, Roll, Per, Total;
	TextView txt5;
	public String selected = null;
	/**
	 * These three fields are written by the background task and read in onPostExecute.
	 */
	public String tota_classes_taken;
	public String total_attended_classes;
	public float percentage;

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		sreg = Login.sreg;
		// With no session object, restart1 is called to relaunch the app from the splash screen.
		if (sreg == null || Login.sreg == null) {
			restart1(0);
		}
		sreg.log.dont_disconnect = false;
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.activity_student_attend_performance);

		txt = (TextView) findViewById(R.id.Since);

		Roll = (TextView) findViewById(R.id.register);

		Per = (TextView) findViewById(R.id.percent);

		Total = (TextView) findViewById(R.id.textView7);

		TextView qc_subject = (TextView) findViewById(R.id.subject);

		// attend_type "0" labels the screen with the current subject name and "1" labels it as
		// consolidated; any other value leaves the layout's default text.
		if (sreg.glbObj.attend_type.equals("0")) {
			qc_subject.setText(sreg.glbObj.sub_name_cur);

		}

		if (sreg.glbObj.attend_type.equals("1")) {
			qc_subject.setText("Consolidated Class");
		}

		System.out.println("Selected check--->" + selected);
		txt.setText(sreg.glbObj.selected_att_since);

		Roll.setText(sreg.glbObj.roll_no);

		loaddata();

		// async_on stays true until onPostExecute clears it.
		sreg.log.async_on = true;
		new AsyncTaskStudAttndWisePerf().execute();

	}

	// Schedules a relaunch of the splash screen and terminates the process.
	public void restart1(int timetowait)

	{

		sreg.log.dont_disconnect = true;

		Intent mStartActivity = new Intent(StudentAttendPerformance.this,
				SplashScreenNew.class);
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


		// Android 12 and later require an explicit mutability flag on a PendingIntent.
		PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);

		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// The RTC alarm fires timetowait ms from now without waking the device; with 0 it is due
		// at once, and it launches the splash screen after the exit below.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timetowait, mPendingIntent);

		System.exit(2);
	}
	/**
	 * Stores today's date as a Date in glbObj.CopiedDate and as "yyyy-MM-dd" text in glbObj.date,
	 * using the device's default time zone.
	 */
	@SuppressLint("SimpleDateFormat")
	public void loaddata() {
		Date todays_date = Calendar.getInstance().getTime();

		sreg.glbObj.CopiedDate = todays_date;

		String students_class_day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(todays_date
				.getTime());
		students_class_day = students_class_day.substring(0, Math.min(students_class_day.length(), 3));
		Format formatter1 = new SimpleDateFormat("yyyy-MM-dd");
		sreg.glbObj.date = formatter1.format(todays_date);
		System.out.println("formated todays date in exam===" + sreg.glbObj.date);

	}

	/**
	 * Runs on the background thread and returns "Error" or "Success". Error paths that need a
	 * message set log.toastBox and toastMsg before returning. A selected_att_since value other
	 * than the three handled ones returns "Success" without filling the fields.
	 */
	public String get_student_performance() {
		if (sreg.glbObj.selected_att_since.equals("Week")) {
			// Seven days is 604,800,000 ms. This value fits in an int, but the long cast keeps
			// this line consistent with the 30-day case.
			Date oneWeekAgo = new Date(sreg.glbObj.CopiedDate.getTime() - ((long) 1000 * 60 * 60 * 24 * 7));
			java.sql.Date sqlDate = new java.sql.Date(oneWeekAgo.getTime());
			Format formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			sreg.glbObj.calculatedweekday = formatter1.format(sqlDate);

			try {
				// The count of classes taken is read below from
				// glbObj.total_classes_count_atend_perf.
				sreg.get_total_number_of_classes_taken_since_a_week();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// Code 101 is treated as an unreachable server. Any other nonzero code fails without
			// setting a new message.
			if (trueguideacademiclib.log.error_code == 101) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
				return "Error";
			}

			if (trueguideacademiclib.log.error_code != 0) {
				return "Error";

			}
			// Stopping on zero classes here also keeps calculate_percentage from dividing by zero.
			if (Integer.parseInt(sreg.glbObj.total_classes_count_atend_perf) == 0) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Attendance not taken for any of the class yet since a week";
				return "Error";
			}

			try {
				sreg.view_my_attendence_prf_student();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (trueguideacademiclib.log.error_code == 101) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
				return "Error";
			}
			// Code 2 is reported as no rows found.
			if (trueguideacademiclib.log.error_code == 2) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "No data found";
				return "Error";
			}
			if (trueguideacademiclib.log.error_code != 0) {
				return "Error";

			}

			System.out.println("total classes attended" + sreg.glbObj.status_sum_atend_perf);
			System.out.println("Total classes taken---------" + sreg.glbObj.total_classes_count_atend_perf);
			tota_classes_taken = sreg.glbObj.total_classes_count_atend_perf;
			total_attended_classes = sreg.glbObj.status_sum_atend_perf;
			calculate_percentage();
		} else if (sreg.glbObj.selected_att_since.equals("Month")) {
			// Thirty days is 2,592,000,000 ms, which is above the int maximum of 2,147,483,647.
			// The (long) cast on the first factor makes the whole product long, so it does not
			// overflow.
			Date oneweek = new Date(sreg.glbObj.CopiedDate.getTime() - ((long) 1000 * 60 * 60 * 24 * 30));
			java.sql.Date sqloneweekdate = new java.sql.Date(oneweek.getTime());
			Format formatter1 = new SimpleDateFormat("yyyy-MM-dd");
			sreg.glbObj.claculatemonthday = formatter1.format(sqloneweekdate);

			try {
				sreg.get_total_number_of_classes_taken_since_a_week();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (trueguideacademiclib.log.error_code == 101) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
				return "Error";
			}

			if (trueguideacademiclib.log.error_code != 0) {
				return "Error";
			}

			if (Integer.parseInt(sreg.glbObj.total_classes_count_atend_perf) == 0) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Attendance not taken for any of the class yet since a week";
				return "Error";
			}

			try {
				sreg.view_my_attendence_prf_student();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (trueguideacademiclib.log.error_code == 101) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
				return "Error";
			}

			if (trueguideacademiclib.log.error_code == 2) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "No data found";
				return "Error";
			}
			if (trueguideacademiclib.log.error_code != 0) {
				return "Error";
			}

			System.out.println("total classes attended" + sreg.glbObj.status_sum_atend_perf);
			System.out.println("Total classes taken---------" + sreg.glbObj.total_classes_count_atend_perf);
			tota_classes_taken = sreg.glbObj.total_classes_count_atend_perf;
			total_attended_classes = sreg.glbObj.status_sum_atend_perf;
			calculate_percentage();
		} else if (sreg.glbObj.selected_att_since.equals("Beginning")) {
			try {
				sreg.get_all_attendid_view_my__attendence_perf_student();

			} catch (IOException e) {
				e.printStackTrace();
			}

			if (trueguideacademiclib.log.error_code == 101) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
				return "Error";
			}

			if (trueguideacademiclib.log.error_code == 2) {
				trueguideacademiclib.log.toastBox = true;
				trueguideacademiclib.log.toastMsg = "No data found";
				return "Error";
			}
			if (trueguideacademiclib.log.error_code != 0) {
				return "Error";
			}
			tota_classes_taken = sreg.glbObj.total_classes_taken;
			total_attended_classes = sreg.glbObj.total_attended_classes;
			percentage = Float.parseFloat(sreg.glbObj.percentage) / 100;

		}
		return "Success";
	}

	/**
	 * Divides the attended count by the taken count as floats and scales the result to 0–100. For
	 * example, 18 attended out of 24 gives 0.75 × 100 = 75.0. The callers reject a zero taken
	 * count first.
	 */
	public void calculate_percentage() {
		Float Total_Attended_class_int = Float.parseFloat(total_attended_classes);
		Float Total_classes_taken_int = Float.parseFloat(tota_classes_taken);
		percentage = (Total_Attended_class_int / Total_classes_taken_int) * 100;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflates the welcome menu. The settings item is consumed below without any action.
		getMenuInflater().inflate(R.menu.welcome, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {

		System.out.println("Activity paused");
		// The library connection is closed every time the activity leaves the foreground.
		trueguideacademiclib.log.disconnect_connection();
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {


		// Instead of calling super, back navigation opens New_Attendence_Perf with clear-task
		// flags, which replaces this task's stack.
		sreg.log.dont_disconnect = true;

		Intent mStartActivity = new Intent(StudentAttendPerformance.this,
				New_Attendence_Perf.class);
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


		startActivity(mStartActivity);
	}

	class AsyncTaskStudAttndWisePerf extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before doInBackground starts, and dismissed in onPostExecute.
			progressDialog = ProgressDialog.show(StudentAttendPerformance.this,
					"ProgressDialog", "loading.. ");
		}

		@Override
		protected String doInBackground(String... arg0) {

			// BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, slightly above normal
			// background work.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
			return get_student_performance();
		}

		@Override
		protected void onPostExecute(String result) {

			if (progressDialog != null)

				if (progressDialog.isShowing()) {
					progressDialog.dismiss();

				}
			trueguideacademiclib.log.async_on=false;
			System.out.println("On Post exe call:"  +    result);


			// The "Error" string from get_student_performance routes to the shared error handler,
			// which gets this activity as its context.
			if(result.equalsIgnoreCase("Error")){
				sreg.error.handleError(StudentAttendPerformance.this);
			}
			else if(result.equalsIgnoreCase("Success")){
				// The default DecimalFormat keeps at most three fraction digits, so 66.666664 is
				// shown as "66.667%".
				DecimalFormat df = new DecimalFormat();
				Total.setText(total_attended_classes + "/" + tota_classes_taken);
				Per.setText(df.format(percentage) + "%");
			}
		}
	}
}
