/*
 * Shows the questions of one feedback form, lets the student pick one option per question from a
 * dialog, and saves the answers to the server database. All shared state lives in sreg.glbObj: the
 * question texts and ids, the options of the question last opened, and two lists that run index by
 * index alongside the questions and hold each chosen option text and id, with "-1" meaning
 * unanswered. Startup runs a background fetch of the questions; tapping a row sets get_option and
 * runs the same task to fetch that question's options, and a dialog then writes the pick at the
 * tapped index. Submit is accepted only when no question is left unanswered; it then upserts one
 * row per answer, adds a status row and returns to the welcome screen.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class FeedBack_Form extends AppCompatActivity {

    /**
     * Taken from Login when the class loads and again in onCreate; every query, result list and
     * error code below passes through it.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    ListView listview;
    Button submitbtn;
    ArrayAdapter<String> adapter;
    /**
     * Backing list of the adapter; rows are rebuilt in place and shown again by calling
     * setAdapter.
     */
    ArrayList<String> listitem = new ArrayList<>();
    /**
     * Option texts for the dialog, rebuilt each time the options of a tapped question arrive.
     */
    public CharSequence[] builder_Strings;
    /**
     * Index of the row tapped last; the option dialog writes its choice at this index.
     */
    int pos,position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again here because the static copy is taken only once, when the class loads.
        sreg = Login.sreg;
        if (sreg == null || Login.sreg == null) {
            // restart1 ends the process, so the rest of onCreate never runs without a session.
            restart1(0);
        }
        trueguideacademiclib.log.dont_disconnect = false;
        setContentView(R.layout.activity_feed_back__form);


        listview = (ListView) findViewById(R.id.listview);
        submitbtn = (Button) findViewById(R.id.submitbtn);

        adapter = new ArrayAdapter<String>(this, R.layout.single_line_listview, R.id.list_item, listitem);
        registerForContextMenu(listview);

        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer list is shorter than the question list until the first row is opened
                // and add_into_list fills it with placeholders; a "-1" left at any index also
                // blocks the submit.
                if(sreg.glbObj.answer_list.size() < sreg.glbObj.question_id_list.size() || sreg.glbObj.answer_list.indexOf("-1") >= 0)
                {
                    Toast.makeText(FeedBack_Form.this,"Please Answer all the questions...",Toast.LENGTH_SHORT).show();
                }
                else {
                    sreg.log.async_on = true;
                    sreg.log.error_code = 0;
                    new FeedBack_Form.Async_insert_answers(FeedBack_Form.this).execute();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int pos, long id) {
                // Kept in the field because the dialog listener reads it later, after this
                // callback has returned.
                FeedBack_Form.this.pos = pos;
                sreg.glbObj.qid_cur = sreg.glbObj.question_id_list.get(pos).toString();
                sreg.glbObj.question_cur = sreg.glbObj.question_list.get(pos).toString();

                // Selects the options branch of the task; onPostExecute sets it back to false
                // after a successful fetch.
                sreg.glbObj.get_option = true;
                sreg.log.async_on = true;
                sreg.log.error_code = 0;
                new Async_get_automated_questions(FeedBack_Form.this).execute();

            }
        });
        // First fetch loads the questions; it expects get_option to be false at this point.
        sreg.log.async_on = true;
        sreg.log.error_code = 0;
        new Async_get_automated_questions(FeedBack_Form.this).execute();
    }

    public void get_buider_strings_with_study_material_stats()
    {
        System.out.println("sreg.glbObj.option_list=======" + sreg.glbObj.option_list);
        // Sized by optionid_list and filled from option_list at the same index, so the two lists
        // must be the same length.
        builder_Strings = new CharSequence[sreg.glbObj.optionid_list.size()];
        for (int i = 0; i < sreg.glbObj.optionid_list.size(); i++) {
            builder_Strings[i] = sreg.glbObj.option_list.get(i).toString();
        }
    }

    public void add_into_list()
    {
        listitem.clear();
        // On the first call the answer list is empty; for 3 questions this gives rows "Q1 - ", "Q2
        // - ", "Q3 - " and fills both answer lists with three "-1" entries. Later calls show the
        // stored answer, or nothing for "-1", after each question.
        boolean bFirstTime = (sreg.glbObj.answer_list.size()==0);
        for (int i = 0; i < sreg.glbObj.question_id_list.size(); i++) {
            if (!bFirstTime) {
                String opt = sreg.glbObj.answer_list.get(i).toString();
                if(opt.equals("-1"))
                    opt = "";
                listitem.add(sreg.glbObj.question_list.get(i).toString() +" - "+opt);
            }
            if(bFirstTime)
            {
                listitem.add(sreg.glbObj.question_list.get(i).toString() +" - ");
                sreg.glbObj.answer_list.add("-1");
                sreg.glbObj.optionid_list_new.add("-1");
            }
        }
        // Setting the adapter again makes the list show the rebuilt rows.
        listview.setAdapter(adapter);
    }


    class Async_get_automated_questions extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        public Async_get_automated_questions(FeedBack_Form activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        protected String doInBackground(String... params) {

            // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, slightly above plain
            // background.
            int threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE;

            android.os.Process.setThreadPriority(threadPriority);
            // Fetch the options of the selected question, or the questions of the feedback
            if(sreg.glbObj.get_option) {
                // Quotes inside the id are doubled by sqlText so the value stays one literal.
                sreg.glbObj.tlvStr2 = "select optid,options from " +
                        "trueguide.toptionstbl where qid='" + sqlText(sreg.glbObj.qid_cur) + "'";
                sreg.get_generic_ex("");

                // Keys "1" and "2" are read in the column order of the select, so optid goes to
                // the id list and options to the text list; the lists are assigned before the
                // error code is checked.
                sreg.glbObj.optionid_list = sreg.glbObj.genMap.get("1");
                sreg.glbObj.option_list = sreg.glbObj.genMap.get("2");

                // Code 101 is reported as no connection, code 2 as no rows, and any other nonzero
                // code as a generic failure carrying the code.
                if (sreg.log.error_code == 101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Internet Connection:";
                    return "Error";
                }
                if(sreg.log.error_code!= 0 && sreg.log.error_code != 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                    return "Error";
                }

                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Data Found:";
                    return "Error";
                }
            }
            else
            {
                sreg.glbObj.tlvStr2 = "select question,qid from "+
                        "trueguide.tfeedbackquestiontbl where  fbid='"+sqlText(sreg.glbObj.feedback_id)+"'";
                sreg.get_generic_ex("");

                // The question select puts the text first and the id second, so "1" is the text
                // and "2" the id.
                sreg.glbObj.question_list = sreg.glbObj.genMap.get("1");
                sreg.glbObj.question_id_list = sreg.glbObj.genMap.get("2");

                // This branch has no separate 101 case, so a lost connection shows as "Something
                // went wrong:101".
                if(sreg.log.error_code!= 0 && sreg.log.error_code != 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
                    return "Error";
                }

                if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Data Found:";
                    return "Error";
                }
            }
            return "Success";
        }

        protected void onPostExecute(final String success) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            // Cleared before handleError so the busy flag never stays set after a failed fetch.
            sreg.log.async_on = false;
            if (success.equalsIgnoreCase("Error"))
                sreg.error.handleError(FeedBack_Form.this);
            if (success.equalsIgnoreCase("Success")) {
                if(sreg.glbObj.get_option)
                {
                    sreg.glbObj.get_option = false;
                    // Called before the dialog so the placeholder answers exist before any index
                    // is replaced.
                    add_into_list();
                    get_buider_strings_with_study_material_stats();

                    // Creating and Building the Dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(FeedBack_Form.this);
                    builder.setTitle("Click here for");
                    builder.setItems(builder_Strings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    // Each case replaces the entry at pos in both answer lists
                                    // with the option text and id at index which, keeping them
                                    // aligned with the questions; for example, picking "Good" for
                                    // the second row turns ["-1","-1","-1"] into
                                    // ["-1","Good","-1"].
                                    sreg.glbObj.answer_list.remove(pos);
                                    sreg.glbObj.optionid_list_new.remove(pos);
                                    sreg.glbObj.answer_list.add(pos,sreg.glbObj.option_list.get(which).toString());
                                    sreg.glbObj.optionid_list_new.add(pos,sreg.glbObj.optionid_list.get(which).toString());
                                    System.out.println("sreg.glbObj.answer_list====" + sreg.glbObj.answer_list);
                                    add_into_list();
                                    break;

                                case 1:
                                    sreg.glbObj.answer_list.remove(pos);
                                    sreg.glbObj.optionid_list_new.remove(pos);
                                    sreg.glbObj.answer_list.add(pos,sreg.glbObj.option_list.get(which).toString());
                                    sreg.glbObj.optionid_list_new.add(pos,sreg.glbObj.optionid_list.get(which).toString());
                                    add_into_list();
                                    break;

                                case 2:
                                    sreg.glbObj.answer_list.remove(pos);
                                    sreg.glbObj.optionid_list_new.remove(pos);
                                    sreg.glbObj.answer_list.add(pos,sreg.glbObj.option_list.get(which).toString());
                                    sreg.glbObj.optionid_list_new.add(pos,sreg.glbObj.optionid_list.get(which).toString());
                                    add_into_list();
                                    break;

                                case 3:
                                default:
                                    sreg.glbObj.answer_list.remove(pos);
                                    sreg.glbObj.optionid_list_new.remove(pos);
                                    sreg.glbObj.answer_list.add(pos,sreg.glbObj.option_list.get(which).toString());
                                    sreg.glbObj.optionid_list_new.add(pos,sreg.glbObj.optionid_list.get(which).toString());
                                    add_into_list();
                                    break;
                            }

                        }
                    });

                    builder.create().show();
                }
                else {
                    // Rows here hold the question text only; the " - answer" form appears after
                    // add_into_list runs.
                    for (int i = 0; i < sreg.glbObj.question_id_list.size(); i++) {
                        listitem.add(sreg.glbObj.question_list.get(i).toString());
                    }
                    listview.setAdapter(adapter);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            String title = "Please wait , fetching...";
            // A non-empty busyMsg replaces the default text.
            if (!sreg.log.busyMsg.isEmpty())
                title = sreg.log.busyMsg;
            if (progressDialog != null) {
                progressDialog.setMessage(title);
                progressDialog.show();
            }
        }
    }

    class Async_insert_answers extends AsyncTask<String, String, String>
    {
        private ProgressDialog progressDialog;
        public Async_insert_answers(FeedBack_Form activity) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        protected String doInBackground(String... params) {

            int threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE;
            android.os.Process.setThreadPriority(threadPriority);
            // Save each answer, then mark the feedback as submitted
            sreg.glbObj.feedback_role = "Student";
            for (int i=0; i<sreg.glbObj.question_id_list.size();i++)
            {
                // Fields for the current question are set in sreg.glbObj and then read to build
                // the query.
                sreg.glbObj.questionid_cur = sreg.glbObj.question_id_list.get(i).toString();
                sreg.glbObj.question_curr = sreg.glbObj.question_id_list.get(i).toString();
                sreg.glbObj.answer_cur = sreg.glbObj.answer_list.get(i).toString();
                sreg.glbObj.optid_cur = sreg.glbObj.optionid_list_new.get(i).toString();
                // question_curr ends up holding the question text, which fills the question
                // column.
                sreg.glbObj.question_curr  = sreg.glbObj.question_list.get(i).toString();

                // Feedback 7, student 42 and question 3 give the key "7-42-3"; the on conflict
                // clause then updates optid and options on the same row when the same student
                // submits again.
                String key = sreg.glbObj.feedback_id+"-"+sreg.glbObj.student_id+"-"+sreg.glbObj.questionid_cur;
                String query  ="insert into trueguide.tfeedbackanswertbl "+
                        "(fbid,qid,optid,classid,secdesc,roleid,usrid,instid,role,question,options,key) "+
                        "values('"+sqlText(sreg.glbObj.feedback_id)+"','"+sqlText(sreg.glbObj.questionid_cur)+"','"+sqlText(sreg.glbObj.optid_cur)+"','"+
                        sqlText(sreg.glbObj.classid)+"','"+sqlText(sreg.glbObj.sec_id)+"','"+sqlText(sreg.glbObj.student_id)+"','"+
                        sqlText(sreg.glbObj.userid) + "','"+sqlText(sreg.glbObj.inst_id)+"','"+
                        sqlText(sreg.glbObj.feedback_role)+"','"+sqlText(sreg.glbObj.question_curr)+"','"+sqlText(sreg.glbObj.answer_cur)
                        +"','"+sqlText(key)+"')" +" on conflict (key) do update set optid='"+sqlText(sreg.glbObj.optid_cur)+"'"+","+"options='"+
                        sqlText(sreg.glbObj.answer_cur)+"'";
                sreg.non_select(query);
                // The first failing insert stops the loop; answers written before it stay stored.
                if (sreg.log.error_code != 0)
                    return "Error";
            }
            // Written only after every answer row succeeded.
            String statusQuery ="insert into trueguide.tfeedbackstatustbl"+
                    "(classid,secdesc,studid,usrid,fbid,instid) values "+
                    "('"+sqlText(sreg.glbObj.classid)+"','"+sqlText(sreg.glbObj.sec_id)+"','"+
                    sqlText(sreg.glbObj.student_id)+"','"+
                    sqlText(sreg.glbObj.userid)+"','"+sqlText(sreg.glbObj.feedback_id)+"','"+sqlText(sreg.glbObj.inst_id)+"')";
            sreg.non_select(statusQuery);
            if (sreg.log.error_code != 0)
                return "Error";

            if (sreg.log.error_code == 101)
                return "Error";

            if (sreg.log.error_code == 2)
                return "Error";
            return "Success";
        }

        protected void onPostExecute(final String success) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            sreg.log.async_on = false;
            if (success.equalsIgnoreCase("Error"))
                sreg.error.handleError(FeedBack_Form.this);

            if (success.equalsIgnoreCase("Success")) {
                // dont_disconnect is set before the activity is left, as restart1 also does, while
                // onCreate sets it false.
                sreg.log.dont_disconnect = true;
                Intent i = new Intent(FeedBack_Form.this, NewWelcomeActivity.class);
                // Clearing the task means the feedback form cannot be reached again with the back
                // key.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }

        @Override
        protected void onPreExecute() {
            String title = "Please wait , Processing...";
            if (!sreg.log.busyMsg.isEmpty())
                title = sreg.log.busyMsg;
            if (progressDialog != null) {
                progressDialog.setMessage(title);
                progressDialog.show();
            }

        }
    }


    // Text for use inside a single-quoted SQL literal
    private static String sqlText(Object value) {
        // String.valueOf turns null into the text "null"; O'Neil becomes O''Neil.
        return String.valueOf(value).replace("'", "''");
    }

    // Restart method
    public void restart1(int enterval) {
        // Run when the session is missing: the splash screen is scheduled enterval milliseconds
        // from now, with 0 meaning at once.
        sreg.log.dont_disconnect = true;
        AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, SplashScreenNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is required for pending intents on newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + enterval, pendingIntent);
        // Ends the process at once, so this method never returns; the alarm then starts the app
        // again from the splash screen.
        System.exit(2);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Called on every pause, including the one caused by the dialog-free moves to other
        // screens.
        sreg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes this screen; it only shows a reminder
        // while some answer is still "-1".
        if(sreg.glbObj.answer_list.indexOf("-1") >= 0)
        {
            Toast.makeText(FeedBack_Form.this,"Please Answer all the questions...",Toast.LENGTH_SHORT).show();
        }
    }
}
