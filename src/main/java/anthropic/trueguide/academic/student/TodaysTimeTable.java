/*
 * Shows today's timetable for the student as a table of time slots. onCreate stores today's
 * weekday in sreg.glbObj.day and starts AsyncTaskLoad, whose background step runs loaddata.
 * loaddata fetches the student's subjects and then, for each one, the timetable, collecting one
 * time string, or null on failure, into starts. On the main thread, onPostExecute either passes an
 * error to sreg.error or calls init, which lays out a header row and one row for each non-null
 * slot. index and starts are the state that loaddata and init share.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class TodaysTimeTable extends AppCompatActivity {

    public static trueguideacademiclib sreg = Login.sreg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_time_table);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Date cDate = Calendar.getInstance().getTime();

        // Short English weekday such as "Tue", stored in shared state before the load starts.
        sreg.glbObj.day = new SimpleDateFormat("EE", Locale.ENGLISH).format(cDate.getTime());



        System.out.println();

        new AsyncTaskLoad().execute();


        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }
        });

    }





    /**
     * Runs on the worker thread. Returns "Error" if the subject fetch fails and an empty string
     * otherwise, which onPostExecute treats as success.
     */
    public String loaddata(){

        String result = "";
        try {
            sreg.get_stud_subjects();
            // A nonzero error code from the subject fetch stops the load before any per-subject
            // call.
            if(sreg.log.error_code !=0){
                result = "Error";
            }else{
                // One timetable call is made per subject id; index keeps that count for the log
                // line below.
                index = sreg.glbObj.View_todayTT_subid.size();
                for (int i = 0; i < index; i++) {
                    // The current subject id is passed to the call through shared state rather
                    // than as an argument.
                    sreg.glbObj.View_todayTT_subid_cur = sreg.glbObj.View_todayTT_subid.get(i).toString();
                    try {
                        sreg.get_today_time_table_student();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed subject still adds a null, so starts keeps one slot per
                        // subject; with 3 subjects and the second failing, starts is [a, null, c]
                        // and init draws 2 rows.
                        starts.add(null);
                        continue;
                    }
                    if (sreg.log.error_code != 0) {
                        starts.add(null);
                        continue;
                    }
                    // Reads position i of the start and end lists and joins them as start, " To",
                    // end, with no space before the end time.
                    starts.add(sreg.glbObj.View_todayTT_starttime.get(i).toString()+" To"+sreg.glbObj.View_todayTT_endtime.get(i).toString());
                }
            }

            System.out.println("Size-----------------"+index);
        } catch (IOException e) {
            e.printStackTrace();
            result = "Error";
        }

        return result;
    }

    /**
     * Filled by loaddata on the worker thread and read by init on the main thread after the task
     * completes.
     */
    int index=0;
    ArrayList<String> starts = new ArrayList<>();
    /**
     * Must run on the main thread after loaddata; each call appends another header and another set
     * of rows to the table.
     */
    public void init(){

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );



        TableLayout table = (TableLayout) findViewById(R.id.table_main);
        table.setBackgroundColor(Color.WHITE);
        // The header holds three blue column labels: time, subject and action.
        TableRow header = new TableRow(TodaysTimeTable.this);
        TextView hd = new TextView(TodaysTimeTable.this);
        TextView date = new TextView(TodaysTimeTable.this);
        date.setText("    Time                  ");
        date.setTextColor(Color.BLUE);
        header.addView(date);
        TextView subj = new TextView(TodaysTimeTable.this);
        subj.setText("    Subject         ");
        subj.setTextColor(Color.BLUE);
        header.addView(subj);
        TextView stat = new TextView(TodaysTimeTable.this);
        stat.setText("   Action       ");
        stat.setTextColor(Color.BLUE);
        header.addView(stat);
        table.addView(header);
            // Null slots are skipped, so failed subjects leave no row and later rows move up.
            for (int i = 0; i < starts.size(); i++) {

                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                if (starts.get(i) == null) {
                    continue;
                }
                String start = starts.get(i);
                TextView time = new TextView(TodaysTimeTable.this);
                time.setText(start);
                row.addView(time);
                TextView status = new TextView(TodaysTimeTable.this);

                // Every row shows the same fixed label rather than a subject name.
                status.setText("   Subject      ");
                row.addView(status);

                Button btnView = new Button(TodaysTimeTable.this);
                btnView.setId(2);
                btnView.setText("Click To View");
                btnView.setBackgroundColor(Color.WHITE);
                // WRAP_CONTENT in both directions, with the same params object shared by every
                // button.
                btnView.setLayoutParams(layoutParams);
                row.addView(btnView);
                table.addView(row);
            }




    }


    class AsyncTaskLoad extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(TodaysTimeTable.this,"ProgressDialog",
                    "loading.. ");

        }

        @Override
        protected String doInBackground(String... params) {
            // Background priority 10 plus the favorable step of -1 gives 9.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            return loaddata();
        }

        @Override
        protected void onPostExecute(final String status) {

            if (progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


            // Only "Error" reaches the error handler; the empty string from a successful loaddata
            // leads to init.
            if (status.equalsIgnoreCase("Error")) {
                sreg.error.handleError(TodaysTimeTable.this);

            } else {
                init();
            }
        }
    }

    @Override
    protected void onPause() {
        // Only writes a line to standard output before the normal pause handling.
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
