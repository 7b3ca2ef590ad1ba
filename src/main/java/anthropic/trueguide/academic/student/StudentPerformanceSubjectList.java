/*
 * Shows the subjects of the currently chosen institution and opens StudentExamPerformance for the
 * one tapped. If no shared session exists, onCreate schedules a fresh start at SplashScreenNew and
 * ends the process. Otherwise it fills the header with the institution name and section id and
 * runs AsyncTaskperf. That task fetches the joined subject ids and then their names. On success,
 * onPostExecute copies the names into subjectNames and attaches the adapter. A tap uses its
 * position to pick matching entries from CheckJoinedSub and sub_name.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.ArrayList;

import belnenix.trueguideacademiclib;

/**
 * Lists the subjects the student joined in the current institution. Picking one opens
 * StudentExamPerformance for that subject.
 */
public class StudentPerformanceSubjectList extends AppCompatActivity{

	public static  trueguideacademiclib sreg = Login.sreg;
	ListView list;
	ArrayAdapter<String> adapter;	
	ArrayList<String> subjectNames = new ArrayList<String>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		sreg = Login.sreg;
		if(sreg == null){
				// restart1 ends the process with System.exit, so the rest of onCreate does not run
				// without a session.
				restart1(0);
		}

		trueguideacademiclib.log.dont_disconnect = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_performance_subject_list);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);		
		
		list = (ListView)findViewById(R.id.sublist);
		// The adapter wraps subjectNames itself, so names added in onPostExecute show once the
		// adapter is set on the list.
		adapter = new ArrayAdapter<String>(StudentPerformanceSubjectList.this, android.R.layout.simple_list_item_1, subjectNames);
		
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
						.setAction("Action", null).show();
			}
		});
		
		((TextView) this.findViewById(R.id.inst)).setText(sreg.glbObj.student_instname_cur);
		((TextView) this.findViewById(R.id.clsname)).setText(sreg.glbObj.sec_id);
		
		new AsyncTaskperf().execute();

	    
	    
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
			

			@Override
	         public void onItemClick(AdapterView<?> parent, View view,
	            int position, long id) {

				// Position lines up with both lists because the subject ids in sub_id are the
				// CheckJoinedSub list from which the names were looked up.
				sreg.glbObj.sub_id_cur = sreg.glbObj.CheckJoinedSub.get(position).toString();
				sreg.glbObj.sub_name_cur = sreg.glbObj.sub_name.get(position).toString();


				System.out.println("Selected subid=======" + sreg.glbObj.sub_id_cur);

				Intent i = new Intent(getApplicationContext(), StudentExamPerformance.class);

				startActivity(i);
			}

	        }
		);   

	}//end of on_create()
	
	
	class AsyncTaskperf extends AsyncTask<String, String, String>
	{
		ProgressDialog progressDialog;

			@Override
			protected String doInBackground(String... arg0) {

				android.os.Process.setThreadPriority(9);

				try {
				sreg.check_joined_subjects_student();
				}catch(IOException e) {
					e.printStackTrace();
				}

					// Only the network failure code 101 sets a toast message. Other nonzero codes
					// return "Error" and leave the message as the library set it.
					if (sreg.log.error_code == 101) {
						sreg.log.toastBox = true;
						sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
						return "Error";
					} else if (sreg.log.error_code != 0) {
						return "Error";
					} else {
						System.out.println("Student subids======" + sreg.glbObj.CheckJoinedSub);
						// This assigns the same list object, not a copy, as the input for the name
						// lookup.
						sreg.glbObj.sub_id = sreg.glbObj.CheckJoinedSub;

						try{
							sreg.get_subnames_from_subid();
						}catch (IOException e){
							e.printStackTrace();
						}

						if (sreg.log.error_code == 101) {
							sreg.log.toastBox = true;
							sreg.log.toastMsg = "Unable To Reach Server,Please Check The Internet Connection!!!!";
							return "Error";
						} else if (sreg.log.error_code != 0) {
							return "Error";
						} else {
							return "Success";
						}
					}
				}

		protected void onPostExecute(String result) {
			if(progressDialog != null && progressDialog.isShowing()){				
				progressDialog.dismiss();
			}
			
			// Clears the library's async flag whatever the result was.
			sreg.log.async_on = false;
				
			if(result.equalsIgnoreCase("Error"))
				{
					sreg.error.handleError(StudentPerformanceSubjectList.this);
				}
	           else if(result.equalsIgnoreCase("Success"))
	            {
				for(int i=0;i<sreg.glbObj.sub_name.size();i++)
				{
					subjectNames.add(sreg.glbObj.sub_name.get(i));
					
				}
				
				list.setAdapter(adapter);	
	            }
						
		}
			@Override
			protected void onPreExecute() {

				progressDialog = ProgressDialog.show(StudentPerformanceSubjectList.this,
						"ProgressDialog", "loading.. ");
			}

	}//end of AsyncTASK



	
	/**
	 * Builds an immutable PendingIntent that starts SplashScreenNew in a new, cleared task. It
	 * sets an RTC alarm for now plus delay milliseconds and then exits with status 2. With delay 0
	 * the alarm is already due when it is set.
	 */
	public void restart1(int delay)
	{
		trueguideacademiclib.log.dont_disconnect = true;
		Intent i = new Intent(this, SplashScreenNew.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC, System.currentTimeMillis() + delay, pi);
		System.exit(2);
	}
	
@Override
public void onBackPressed() {
	// Does not call super, so this screen is not finished by the default handling. Instead,
	// NewWelcome starts in a cleared task, with dont_disconnect set before the switch.
	sreg.log.dont_disconnect = true;
	Intent i = new Intent(this, NewWelcome.class);
	i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
	startActivity(i);
}
	
@Override
protected void onPause() {
	System.out.println("Activity paused");
	// Runs on every pause, including when StudentExamPerformance is opened from this list.
	sreg.log.disconnect_connection();
	super.onPause();
}


@Override
protected void onResume() {
			super.onResume();
}



	
}//end of Activity class
