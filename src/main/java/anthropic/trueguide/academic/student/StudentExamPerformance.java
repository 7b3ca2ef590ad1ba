/*
 * Fetches a student's marks for each exam and shows them as a list. onCreate fills the institution
 * and section/roll labels, then starts AsyncTaskperfExam. Its background step, Exam, calls the
 * exam query twice (first with glbObj.ids_only true, then false) and then the total-marks query,
 * stopping at the first nonzero log.error_code. On success, display_performance builds one row for
 * each entry in the parallel glbObj lists ExamId_MyPerf, Examname_MyPerf, Marksobt_MyPerf and
 * totalMrks_MyPerf, and binds the rows to the ListView. Errors go to sreg.error.handleError, with
 * any message left in log.toastMsg.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class StudentExamPerformance extends AppCompatActivity {
	public static trueguideacademiclib sreg = Login.sreg;
	EditText edit;
	ArrayAdapter<String> adapter;
	int index = 0;

	/**
	 * Rows are only ever appended to this list, and display_performance runs once for each task.
	 */
	List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		sreg = Login.sreg;
		if (sreg == null || Login.sreg == null) {
			restart1(0);
		}
		sreg.log.dont_disconnect = false;
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.activity_student_exam_performance);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// The floating button only shows a Snackbar whose action does nothing.
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Snackbar.make(view, "Replace with your own action",
						Snackbar.LENGTH_LONG)
						.setAction("Action", null).show();
			}
		});

		TextView JTV = (TextView) findViewById(R.id.inst);
		JTV.setText(sreg.glbObj.student_instname_cur);

		TextView sub = (TextView) findViewById(R.id.clsname);
		// Yields text such as "A Roll No:12" from sec_id and roll_no.
		sub.setText(sreg.glbObj.sec_id + " Roll No:"
				+ sreg.glbObj.roll_no);

		// async_on stays true until onPostExecute clears it.
		sreg.log.async_on = true;
		new AsyncTaskperfExam().execute();

		FloatingActionButton fab1 = (FloatingActionButton) findViewById(R.id.fab);
		fab1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Snackbar.make(view, "Replace with your own action",
						Snackbar.LENGTH_LONG)

						.setAction("Action", null).show();
			}
		});
		
	}

	// Schedules a relaunch of the splash screen and terminates the process.
	public void restart1(int timetowait)

	{

		sreg.log.dont_disconnect = true;

		Intent mStartActivity = new Intent(StudentExamPerformance.this,
				SplashScreenNew.class);
		mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


		PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_IMMUTABLE);

		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timetowait, mPendingIntent);

		System.exit(2);
	}
	/**
	 * Runs on the background thread. The same library query runs twice, first with ids_only set to
	 * true and then to false, and each later call depends on the one before it having returned
	 * code 0.
	 */
	public String Exam() {

		sreg.glbObj.ids_only = true;
		try {
			sreg.get_all_examids_view_my_perf_student();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (trueguideacademiclib.log.error_code==101){
			trueguideacademiclib.log.toastBox=true;
			trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
			return"Error";

		}
		// Any nonzero code other than 101 in the exam queries is reported as no marks entered.
		if (trueguideacademiclib.log.error_code!=0) {
			trueguideacademiclib.log.toastBox=true;
			trueguideacademiclib.log.toastMsg="Marks Not Enterd for any of the exams yet!!!";

			return"Error";

		}

		sreg.glbObj.ids_only = false;
		try {
			sreg.get_all_examids_view_my_perf_student();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (trueguideacademiclib.log.error_code==101){
			trueguideacademiclib.log.toastBox=true;
			trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
			return"Error";

		}
		if (trueguideacademiclib.log.error_code!=0) {
			trueguideacademiclib.log.toastBox=true;
			trueguideacademiclib.log.toastMsg="Marks Not Enterd for any of the exams yet!!!";

			return"Error";

		}
		try {
			sreg.get_total_marks_obtained_view_my_perf_student();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (trueguideacademiclib.log.error_code==101){
			trueguideacademiclib.log.toastBox=true;
			trueguideacademiclib.log.toastMsg="Unable To Reach Server,Please Check The Internet Connection!!!!";
			return"Error";

		}
		// For the totals query, code 2 means no marks exist for this student.
		if (trueguideacademiclib.log.error_code==2){
			trueguideacademiclib.log.toastBox=true;
			trueguideacademiclib.log.toastMsg="Marks Not Entered for you yet";

			return"Error";

		}
		// Other nonzero codes fail without setting a new message.
		if (trueguideacademiclib.log.error_code!=0) { return"Error"; }
		return"Success";
	}

	public void  display_performance()
	{
		// A null or empty exam-id list renders nothing. The loop indexes the other three lists by
		// this list's size, so they must be at least as long.
		if ((sreg.glbObj.ExamId_MyPerf != null)
				&& (!sreg.glbObj.ExamId_MyPerf.isEmpty())) {

			for (int i = 0; i < sreg.glbObj.ExamId_MyPerf.size(); i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				// Each row pairs a label like "Exam Name : X" with a score line like "Marks Obtain
				// : 45/50".
				hm.put("txt", "Exam Name : "
						+ sreg.glbObj.Examname_MyPerf.get(i).toString());
				hm.put("mrk",
						"Marks Obtain : " + sreg.glbObj.Marksobt_MyPerf.get(i).toString() + "/" + sreg.glbObj.totalMrks_MyPerf.get(i).toString());

				aList.add(hm);
			}

			// The "txt" and "mrk" map keys feed the txt and txt1 views of the listperf row layout,
			// in that order.
			String[] from = { "txt", "mrk" };
			int[] to = { R.id.txt, R.id.txt1 };

			SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(),
					aList, R.layout.listperf, from, to);
			ListView listView = (ListView) findViewById(R.id.listview);
			listView.setAdapter(adapter);

			registerForContextMenu(listView);
		}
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
	class AsyncTaskperfExam extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(StudentExamPerformance.this,
					"ProgressDialog", "loading.. ");
		}

		@Override
		protected String doInBackground(String... arg0) {

			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
			// The four glbObj lists are printed after Exam returns, whatever its result.
			String result = Exam();
			
			System.out.println("exid===" + sreg.glbObj.ExamId_MyPerf);
			System.out.println("ex name===" + sreg.glbObj.Examname_MyPerf);
			System.out.println("marks obtained===" + sreg.glbObj.Marksobt_MyPerf);
			System.out.println("Total marks===" + sreg.glbObj.totalMrks_MyPerf);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			if (progressDialog != null)

				if (progressDialog.isShowing()) {
					progressDialog.dismiss();

				}
			trueguideacademiclib.log.async_on=false;

			// Only "Success" builds the list. "Error" passes this activity to the shared error
			// handler.
			if(result.equalsIgnoreCase("Error")){
				sreg.error.handleError(StudentExamPerformance.this);
			}
			else if(result.equalsIgnoreCase("Success")){
				display_performance();
			}
		}
	}

}
