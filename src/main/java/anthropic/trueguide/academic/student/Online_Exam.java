/*
 * Runs an online exam one question at a time, using shared state in sreg.glbObj that outlives each
 * instance of this screen. onCreate clamps qid_cur_index into the bounds of qid_lst and picks the
 * current question id. It then loads the question, its options and the exam names through sreg,
 * checking the library's global error_code after each call. Back, Next and Jump only move
 * qid_cur_index and relaunch this activity, so every move rebuilds the screen from scratch.
 * Picking an answer in the spinner scores the current question inside temp_submit, and Exit or
 * Finish records the exam status and moves on to Finish_Exam.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import belnenix.OnlineObj;
import belnenix.trueguideacademiclib;

public class Online_Exam extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner  sp;
    Button next, back, jump;
    /**
     * txt shows the question, txt3 the exam name and txt4 the total marks; txt1 and txt5 to txt8
     * show options one to five in that order.
     */
    TextView txt,txt1,txt3,txt4,txt5,txt6,txt7,txt8;
    ArrayAdapter adapter;
    EditText edtjump;
    HtmlTextView question;
    Button exit,finish;
    /**
     * Taken from Login, so the question list, current index and scores all stay in this shared
     * object when the activity is recreated.
     */
    public trueguideacademiclib sreg =  Login.sreg;
    int total_que_count =0;
    int total_options_count=0;
    int que_count=0;
    int optn_count=0;
    int count = 0;
    int index =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online__exam);
        sp = (Spinner) findViewById(R.id.ans);
        exit = (Button) findViewById(R.id.exit);
        finish = (Button) findViewById(R.id.finish);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start_exam is set to "1" before the status update is sent. An IOException is
                // only printed, so whether we leave rests only on error_code: 2 queues a "No Data
                // Found" toast, any other non-zero code queues a db error toast, and in both cases
                // the screen stays.
                sreg.glbObj.start_exam = "1";
                System.out.println("sreg.glbObj.start_exam exit-=" +sreg.glbObj.start_exam);
                try {
                    sreg.update_stat_of_online_exam();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (trueguideacademiclib.log.error_code == 2) {
                    trueguideacademiclib.log.toastBox = true;
                    trueguideacademiclib.log.toastMsg = "No Data Found!!!!";
                    return;
                } else if (trueguideacademiclib.log.error_code != 0) {
                    trueguideacademiclib.log.toastBox = true;
                    trueguideacademiclib.log.toastMsg = "Something went wrong with db!!!!";
                    return;
                }else{
                    // CLEAR_TASK drops this exam screen from the task, so Back on Finish_Exam
                    // cannot return to it.
                    trueguideacademiclib.log.dont_disconnect = true;
                    Intent inte = new Intent(Online_Exam.this, Finish_Exam.class);
                    inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(inte);
                }
            }
        });
        // Does the same as Exit: it marks start_exam, updates the status, then opens Finish_Exam
        // only when error_code is 0.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.start_exam = "1";
                System.out.println("sreg.glbObj.start_exam-=" +sreg.glbObj.start_exam);
                try {
                    sreg.update_stat_of_online_exam();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (trueguideacademiclib.log.error_code == 2) {
                    trueguideacademiclib.log.toastBox = true;
                    trueguideacademiclib.log.toastMsg = "No Data Found!!!!";
                    return;
                } else if (trueguideacademiclib.log.error_code != 0) {
                    trueguideacademiclib.log.toastBox = true;
                    trueguideacademiclib.log.toastMsg = "Something went wrong with db!!!!";
                    return;
                }else{
                    trueguideacademiclib.log.dont_disconnect = true;
                    Intent inte = new Intent(Online_Exam.this, Finish_Exam.class);
                    inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(inte);
                }
            }
        });


        sp.setOnItemSelectedListener(this);
        // The adapter wraps ans_lst directly, so a spinner position is also an index into ans_lst
        // in onItemSelected.
        adapter = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line,sreg.glbObj.ans_lst);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp.setAdapter(adapter);
        System.out.println("qid list===="+sreg.glbObj.qid_lst.length);
        // Clamps the index, because Jump stores whatever number the user typed. With 10 ids, -1
        // becomes 0 and 12 becomes 9.
        if(sreg.glbObj.qid_cur_index<0){
            System.out.println("sreg.glbObj.qid_cur_index---i"+sreg.glbObj.qid_cur_index);
            sreg.glbObj.qid_cur_index=0;
        }else if(sreg.glbObj.qid_cur_index>(sreg.glbObj.qid_lst.length-1)){
            sreg.glbObj.qid_cur_index=sreg.glbObj.qid_lst.length-1;
        }
        // qid_cur is later parsed as an int to find this question's entry in temp_submit when an
        // answer is picked.
        sreg.glbObj.qid_cur = sreg.glbObj.qid_lst[sreg.glbObj.qid_cur_index];
        System.out.println("sreg.glbObj.qid_cur''''"+sreg.glbObj.qid_cur);
        System.out.println("sreg.glbObj.qid_cur_index''''"+sreg.glbObj.qid_cur_index);
        // The three loads run in order: question, options, subject names. Any error returns early,
        // before the labels, option views or navigation listeners below are set.
        try {
            sreg.get_questions_from_tquestiontbl();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Data Found!!!!";
            return;
        }else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong with db!!!!";
            return;
        }

        try {
            sreg.get_options_from_toptiontbl();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Data Found!!!!";
            return;
        }else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong with db!!!!";
            return;
        }
        System.out.println("optionns map++"+sreg.glbObj.options_map);

        // total_que_count is the number of descriptions returned for the loaded question set.
        total_que_count = sreg.glbObj.decription_lst.size();
        System.out.println("que_count=="+total_que_count);
        System.out.println("sreg.glbObj.decription_lst=="+sreg.glbObj.decription_lst);

        try {
            sreg.get_subject_names();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Data Found!!!!";
            return;
        }else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong with db!!!!";
            return;
        }

        txt3 = (TextView) findViewById(R.id.exname);
        txt4 = (TextView) findViewById(R.id.totmarks);
        txt = (TextView) findViewById(R.id.que);
        // count is 0 here, so the first loaded description is shown, rendered as HTML.
        txt.setText(Html.fromHtml(String.valueOf("Question :" + sreg.glbObj.decription_lst.get(count).toString())));

        // Only the first entry of exam_name and total_marks is used, so both lists must be
        // non-empty at this point.
        String exam_name = sreg.glbObj.exam_name.get(0).toString();
        System.out.println("sreg.glbObj.exam_name==="+sreg.glbObj.exam_name);
        String total_marks = sreg.glbObj.total_marks.get(0).toString();
        System.out.println("sreg.glbObj.total_marks==="+sreg.glbObj.total_marks);
        txt3.setText("Exam Name :"+exam_name);
        System.out.println("exam_name===" + exam_name);
        txt4.setText("Total Marks :"+total_marks);

        txt1 = (TextView) findViewById(R.id.option_one);
        txt5 = (TextView) findViewById(R.id.option_two);
        txt6 = (TextView) findViewById(R.id.option_three);
        txt7 = (TextView) findViewById(R.id.option_four);
        txt8 = (TextView) findViewById(R.id.option_five);
        // Must run after the five option views are found above, since it both disables them and
        // sets their text.
        set_options();

        // The table string is only written to the log and is not put into any view.
        String options_html = "<body><head>"+
                "<table border=\"1\"><TR>"+
                "<TD> Options Number </TD>"+
                "<TD> Option description </TD>"+
                "</TR>";
        for (int i=0;i<sreg.glbObj.opt_lst.size();i++){

        }
        options_html = options_html+"</table></head></body>";
        System.out.println(" options_html="+ options_html);
        System.out.println("options_html=>--");

        back = (Button) findViewById(R.id.prev);
        next = (Button) findViewById(R.id.next);
        jump = (Button) findViewById(R.id.jump);
        edtjump = (EditText) findViewById(R.id.edtjump);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }
    /**
     * Refuses at index 0 or below. Otherwise it steps the shared index back by one and relaunches
     * the screen, whose onCreate loads the question at the new index.
     */
    public  void back(){
        if (sreg.glbObj.qid_cur_index <= 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Questions Over";
            return;
        }
        sreg.glbObj.qid_cur_index--;
        new Online_Exam.Async_get_question_info_teacher().execute();
        txt.setText(Html.fromHtml(String.valueOf("Question :" + sreg.glbObj.decription_lst.get(count).toString())));
    }
    /**
     * The typed number is 1-based, so "5" becomes index 4. Empty or non-numeric input leaves the
     * index unchanged. A number out of range is stored as it is and clamped on relaunch: "0" gives
     * -1, then 0, and "99" with 10 questions gives 98, then 9.
     */
    public  void jump(){
        String s = edtjump.getText().toString();
        if (s.isEmpty()) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Enter Question Number";
            return;
        }
        try {
            sreg.glbObj.qid_cur_index = Integer.parseInt(s) - 1;
        } catch (NumberFormatException e) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Enter Question Number";
            return;
        }
        new Online_Exam.Async_get_question_info_teacher().execute();
    }
    /**
     * Stops at the last id. With 10 ids, index 9 gives "Question Over", and index 8 moves to 9 and
     * relaunches.
     */
    public  void  next(){
        System.out.println("que_count==="+que_count);
        if (sreg.glbObj.qid_cur_index >= (sreg.glbObj.qid_lst.length - 1)) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Question Over";
            return;
        }
        sreg.glbObj.qid_cur_index++;
        trueguideacademiclib.log.dont_disconnect = true;
        new Online_Exam.Async_get_question_info_teacher().execute();
        txt.setText(Html.fromHtml(String.valueOf("Question :" + sreg.glbObj.decription_lst.get(count).toString())));
    }




    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int selid = ((Spinner) adapterView).getId();
        System.out.println("id==" + selid + "==> cutspin===" + R.id.cutspin + "   statspin===" + R.id.statspin);
        if (selid == sp.getId()) {
            System.out.println("clicked country spinner");
            int country_selected_item = sp.getSelectedItemPosition();
            System.out.println("Item position country:" + country_selected_item);
            System.out.println("country combo selected item" + sp.getSelectedItem());
            if (sp.getSelectedItem().toString().equals("Select")) {
                sreg.glbObj.ans = "";
            } else {
                sreg.glbObj.ans = sreg.glbObj.ans_lst.get(country_selected_item).toString().trim();
                System.out.println("sreg.glbObj.ans added list value=>" + sreg.glbObj.ans);
                OnlineObj queDetails = sreg.glbObj.temp_submit.get(Integer.parseInt(sreg.glbObj.qid_cur));
                queDetails.provided_answer = Integer.parseInt(sreg.glbObj.ans);
                System.out.println("queDetails.provided_answer in try=>"+queDetails.provided_answer);
                System.out.println("sreg.glbObj.ans in try=>"+ sreg.glbObj.ans);
                // Picking again overwrites the earlier score, so the last choice counts. With
                // allotedmakrs 4 and negmarks 1, a correct pick stores 4 and a wrong one stores
                // -1.
                if(queDetails.provided_answer==queDetails.correctAnswer){
                    System.out.println("queDetails.provided_answer=>"+queDetails.provided_answer);
                    System.out.println("queDetails.correctAnswer=>"+queDetails.correctAnswer);
                    queDetails.marksObtained = queDetails.allotedmakrs;
                    System.out.println("queDetails.marksObtained=>"+queDetails.marksObtained);
                }else{
                    queDetails.marksObtained = queDetails.negmarks*-1;
                    System.out.println("queDetails.negmarks=>"+queDetails.negmarks);
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(Online_Exam.this, NewWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Disables every option view past the list size and fills the rest in order. With 3 options,
     * txt7 and txt8 are disabled and txt1, txt5 and txt6 get "1:", "2:" and "3:". Any items past
     * the fifth are ignored.
     */
    public void set_options() {
        int size = sreg.glbObj.opt_lst.size();
        System.out.println("sreg.glbObj.opt_lst.size===" + sreg.glbObj.opt_lst.size());
        if (size < 5) {
            txt8.setEnabled(false);
        }
        if (size < 4) {
            txt7.setEnabled(false);
        }
        if (size < 3) {
            txt6.setEnabled(false);
        }
        if (size < 2) {
            txt5.setEnabled(false);
        }
        if (size < 1) {
            txt1.setEnabled(false);
        }
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                txt1.setText(Html.fromHtml(String.valueOf("1:" + sreg.glbObj.opt_lst.get(i).toString())));
                System.out.println("options---1" + sreg.glbObj.opt_lst.get(i));
            } else if (i == 1) {
                txt5.setText(Html.fromHtml(String.valueOf("2:" + sreg.glbObj.opt_lst.get(i).toString())));
                System.out.println("options---1" + sreg.glbObj.opt_lst.get(i));
            } else if (i == 2) {
                txt6.setText(Html.fromHtml(String.valueOf("3:" + sreg.glbObj.opt_lst.get(i).toString())));
                System.out.println("options---1" + sreg.glbObj.opt_lst.get(i));
            } else if (i == 3) {
                txt7.setText(Html.fromHtml(String.valueOf("4:" + sreg.glbObj.opt_lst.get(i).toString())));
                System.out.println("options---1" + sreg.glbObj.opt_lst.get(i));
            } else if (i == 4) {
                txt8.setText(Html.fromHtml(String.valueOf("5:" + sreg.glbObj.opt_lst.get(i).toString())));
                System.out.println("options---1" + sreg.glbObj.opt_lst.get(i));
            }
        }
    }
    /**
     * Navigation happens by starting a fresh Online_Exam with NEW_TASK and CLEAR_TASK, which
     * replaces this one. The new onCreate then reloads everything for the updated qid_cur_index.
     * The progress dialog covers the screen from onPreExecute until onPostExecute.
     */
    class Async_get_question_info_teacher extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(final String... args) {
            String res = "";
            android.os.Process.setThreadPriority(9);

            res = "";
            Intent intent = new Intent(Online_Exam.this, Online_Exam.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            System.out.println("sreg.glbObj.qid_cur_index next--" + sreg.glbObj.qid_cur_index);
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                System.out.println(" result--->" + result);
            }
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Online_Exam.this, "ProgressDialog",
                    "Please wait ..Fetching institution details ");
        }
    }
}
