/*
 * Runs an exam screen over lists shared in glbObj. onCreate wires the navigation, review, save and
 * solution buttons, then starts Async_questions with no argument to load the questions and this
 * student's stored answers. Save starts the same task with the chosen option number; the task
 * writes it for the current question, then reloads the answers. onPostExecute rebuilds the
 * answered flags, pads the review flags and redraws the current question through goToQuestion,
 * which also refreshes the grid. glbObj.cur_q_ind is the question index that all of these read and
 * set.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.QuestionsAdapterGV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * The questions of the online exam or assessment in selected_online_exmid, one at a time, with a
 * grid of question numbers (QuestionsAdapterGV) coloured by answered and marked-for-review. While
 * start_exam_cur is set the chosen option (1 to 4) is stored in onlineexamanstbl, with the
 * question's marks when it matches ans, which OnlineExamResult adds up; with post_analysis the
 * right answer is shown and the solution docs of the question open in UploadSolutionDocs.
 */
public class NewAddQuestion extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    TextView qtext, anstext;
    RadioGroup options;
    GridView qgrid;
    /**
     * The student's answered question ids and their answers, as two lists with matching indexes;
     * both are null when the student has no stored answers.
     */
    List my_qid_lst, my_ans_lst;
    /**
     * One 0 or 1 per question index. Answered flags are rebuilt after every load; review flags are
     * only padded, so marks for review survive a save.
     */
    List<Integer> answeredStatus = new ArrayList<>(), reviewStatus = new ArrayList<>();
    /**
     * The option at index k is option number k + 1, the value stored as the answer and compared
     * with ans.
     */
    static final int[] option_ids = {R.id.op1, R.id.op2, R.id.op3, R.id.op4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newaddquestion);
        trueguideacademiclib.log.dont_disconnect = false;
        getSupportActionBar().setTitle(sreg.glbObj.selected_online_exmname);
        qtext = (TextView) findViewById(R.id.qtext);
        anstext = (TextView) findViewById(R.id.anstext);
        options = (RadioGroup) findViewById(R.id.options);
        qgrid = (GridView) findViewById(R.id.qgrid);
        Button save = (Button) findViewById(R.id.save);
        Button review = (Button) findViewById(R.id.review);
        Button solution = (Button) findViewById(R.id.solution);
        // Save and review are shown only while the exam is running; solutions are shown only in
        // post-analysis mode.
        save.setVisibility(sreg.glbObj.start_exam_cur ? View.VISIBLE : View.GONE);
        review.setVisibility(sreg.glbObj.start_exam_cur ? View.VISIBLE : View.GONE);
        solution.setVisibility(sreg.glbObj.post_analysis ? View.VISIBLE : View.GONE);
        findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goToQuestion ignores an index outside the list, so prev on the first question
                // and next on the last do nothing.
                goToQuestion(sreg.glbObj.cur_q_ind - 1);
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToQuestion(sreg.glbObj.cur_q_ind + 1);
            }
        });
        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = sreg.glbObj.cur_q_ind;
                // 1 - x flips between 0 and 1, so pressing review again clears the mark.
                reviewStatus.set(i, 1 - reviewStatus.get(i));
                show_grid();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = options.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when no option is checked.
                if (checked == -1) {
                    Toast.makeText(NewAddQuestion.this, "Please select an answer", Toast.LENGTH_SHORT).show();
                    return;
                }
                String ans = "";
                // Maps the checked id to its option number; for example, op3 gives "3".
                for (int k = 0; k < option_ids.length; k++) {
                    if (option_ids[k] == checked) ans = "" + (k + 1);
                }
                // Reset before the task starts, because the task decides its result from
                // error_code after each request.
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.async_on = true;
                trueguideacademiclib.log.dont_disconnect = true;
                new Async_questions().execute(ans);
            }
        });
        solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueguideacademiclib.log.dont_disconnect = true;
                Intent i = new Intent(NewAddQuestion.this, UploadSolutionDocs.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.async_on = true;
        trueguideacademiclib.log.dont_disconnect = true;
        new Async_questions().execute();
    }

    public String my_answer(int i) {
        // Looks up the answer by question id rather than by index, because stored answers come
        // back in their own order. For example, with qids [7,9], my_qid_lst [9] and my_ans_lst
        // ["2"], i = 1 gives "2" and i = 0 gives "".
        int idx = my_qid_lst == null ? -1 : my_qid_lst.indexOf(sreg.glbObj.q_qid_lst.get(i));
        return idx < 0 ? "" : my_ans_lst.get(idx).toString();
    }

    public void goToQuestion(int i) {
        // Also covers the time before the first load, when q_qid_lst may still be null.
        if (sreg.glbObj.q_qid_lst == null || i < 0 || i >= sreg.glbObj.q_qid_lst.size()) {
            return;
        }
        sreg.glbObj.cur_q_ind = i;
        sreg.glbObj.qid_str = sreg.glbObj.q_qid_lst.get(i).toString();
        qtext.setText("Q" + (i + 1) + ". " + sreg.glbObj.qs_lst.get(i) + "  (Marks: " + sreg.glbObj.q_marks_lst.get(i) + ")");
        List[] ops = {sreg.glbObj.op1_lst, sreg.glbObj.op2_lst, sreg.glbObj.op3_lst, sreg.glbObj.op4_lst};
        // Cleared first so the previous question's choice does not stay checked when this question
        // has no answer.
        options.clearCheck();
        String mine = my_answer(i);
        for (int k = 0; k < option_ids.length; k++) {
            RadioButton rb = (RadioButton) findViewById(option_ids[k]);
            rb.setText(ops[k].get(i).toString());
            // Options can only be changed while the exam is running; otherwise they just show the
            // stored choice.
            rb.setEnabled(sreg.glbObj.start_exam_cur);
            rb.setChecked(mine.equals("" + (k + 1)));
        }
        // Post-analysis shows the correct option next to the student's own; the student's part is
        // empty when they did not answer.
        anstext.setText(sreg.glbObj.post_analysis ? "Correct answer: " + sreg.glbObj.q_ans_lst.get(i) + "   Your answer: " + mine : "");
        show_grid();
    }

    public void show_grid() {
        // The grid has one cell per entry of answeredStatus, which is the number of loaded
        // questions.
        qgrid.setAdapter(new QuestionsAdapterGV(this, answeredStatus.size(), answeredStatus, reviewStatus));
    }

    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent i = new Intent(this, NewOnlineExam.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    // A TLV request (selects, inserts or deletes by its items), which the server runs with its values as parameters.
    void request(String tlv) throws IOException {
        sreg.tlvObj.setTlv(600);
        sreg.glbObj.tlvStr = tlv;
        sreg.do_all_network();
    }

    // With no argument loads the questions and this student's answers; with an option number
    // stores it as the answer to the current question first.
    class Async_questions extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(NewAddQuestion.this, "ProgressDialog", "Please wait .. ");
        }

        @Override
        protected String doInBackground(String... ans) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            // The conditions that pick this student's rows for this exam, shared by the save
            // requests and the reload of answers.
            String mine = "onlineexamanstbl.1_examid_?#='" + sreg.glbObj.selected_online_exmid + "'&onlineexamanstbl.2_studid_?$#='" + sreg.glbObj.student_id + "'";
            try {
                if (ans.length > 0) {
                    int i = sreg.glbObj.cur_q_ind;
                    // A plain string comparison of option numbers; for example, choosing "3" when
                    // ans is "3" counts as right.
                    boolean right = ans[0].equals(sreg.glbObj.q_ans_lst.get(i).toString());
                    // The first request carries only conditions (exam, student, question) and no
                    // selected columns; the insert below is sent only if it succeeds.
                    request(mine + "&onlineexamanstbl.3_oeqid_?$#='" + sreg.glbObj.qid_str + "'");
                    if (trueguideacademiclib.log.error_code != 0) {
                        return "Error";
                    }
                    // With a right answer the row stores the question's full marks and ansstat 1,
                    // otherwise "0" and 0. For example, choosing "3" on a 4-mark question whose
                    // ans is "3" stores marks 4.
                    request("onlineexamanstbl.examid#'" + sreg.glbObj.selected_online_exmid + "'&onlineexamanstbl.studid#'" + sreg.glbObj.student_id
                            + "'&onlineexamanstbl.oeqid#'" + sreg.glbObj.qid_str + "'&onlineexamanstbl.ans#'" + ans[0] + "'&onlineexamanstbl.marks#'"
                            + (right ? sreg.glbObj.q_marks_lst.get(i) : "0") + "'&onlineexamanstbl.ansstat#'" + (right ? "1" : "0") + "'");
                    if (trueguideacademiclib.log.error_code != 0) {
                        return "Error";
                    }
                } else {
                    // The question ids of the exam come first from tonexmquestbl; each id then
                    // becomes one condition on tonlnexmqtbl, with '+' on every condition after the
                    // first.
                    request("tonexmquestbl.1_oeqid#?&tonexmquestbl.1_examid_?#='" + sreg.glbObj.selected_online_exmid + "'");
                    String questions = "tonlnexmqtbl.1_oeqid#?&tonlnexmqtbl.2_qs#?&tonlnexmqtbl.3_op1#?&tonlnexmqtbl.4_op2#?&tonlnexmqtbl.5_op3#?&tonlnexmqtbl.6_op4#?&tonlnexmqtbl.7_ans#?&tonlnexmqtbl.8_marks#?";
                    List ids = trueguideacademiclib.log.GetValuesFromTbl("tonexmquestbl.1_oeqid");
                    for (int k = 0; ids != null && k < ids.size(); k++) {
                        questions += "&tonlnexmqtbl." + (k + 1) + "_oeqid_?" + (k == 0 ? "" : "+") + "#='" + ids.get(k) + "'";
                    }
                    // When no id list comes back, the second request is not sent, and error_code
                    // still holds the result of the first request.
                    if (ids != null) {
                        request(questions + "&__o__oeqid");
                    }
                    // Code 2 here means the exam has no questions, which is shown as an error
                    // toast.
                    if (trueguideacademiclib.log.error_code == 2) {
                        trueguideacademiclib.log.toastBox = true;
                        trueguideacademiclib.log.toastMsg = "No Questions Found";
                        return "Error";
                    }
                    if (trueguideacademiclib.log.error_code != 0) {
                        return "Error";
                    }
                    // All eight lists share one index per question and are read by goToQuestion
                    // and the save step.
                    sreg.glbObj.q_qid_lst = trueguideacademiclib.log.GetValuesFromTbl("tonlnexmqtbl.1_oeqid");
                    sreg.glbObj.qs_lst = trueguideacademiclib.log.GetValuesFromTbl("tonlnexmqtbl.2_qs");
                    sreg.glbObj.op1_lst = trueguideacademiclib.log.GetValuesFromTbl("tonlnexmqtbl.3_op1");
                    sreg.glbObj.op2_lst = trueguideacademiclib.log.GetValuesFromTbl("tonlnexmqtbl.4_op2");
                    sreg.glbObj.op3_lst = trueguideacademiclib.log.GetValuesFromTbl("tonlnexmqtbl.5_op3");
                    sreg.glbObj.op4_lst = trueguideacademiclib.log.GetValuesFromTbl("tonlnexmqtbl.6_op4");
                    sreg.glbObj.q_ans_lst = trueguideacademiclib.log.GetValuesFromTbl("tonlnexmqtbl.7_ans");
                    sreg.glbObj.q_marks_lst = trueguideacademiclib.log.GetValuesFromTbl("tonlnexmqtbl.8_marks");
                }
                // Runs after both branches, so after a save the answered flags include the answer
                // just written.
                request("onlineexamanstbl.1_oeqid#?&onlineexamanstbl.2_ans#?&" + mine);
            } catch (IOException e) {
                return "Error";
            }
            // Here code 2 means the student has no answers yet. It is reset and treated as success
            // with null lists, which my_answer reads as unanswered.
            if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.error_code = 0;
                my_qid_lst = my_ans_lst = null;
                return "Success";
            }
            if (trueguideacademiclib.log.error_code != 0) {
                return "Error";
            }
            my_qid_lst = trueguideacademiclib.log.GetValuesFromTbl("onlineexamanstbl.1_oeqid");
            my_ans_lst = trueguideacademiclib.log.GetValuesFromTbl("onlineexamanstbl.2_ans");
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(NewAddQuestion.this);
                return;
            }
            // reviewStatus only grows, up to the question count, so existing marks keep their
            // places.
            int n = sreg.glbObj.q_qid_lst.size();
            while (reviewStatus.size() < n) {
                reviewStatus.add(0);
            }
            answeredStatus.clear();
            for (int i = 0; i < n; i++) {
                answeredStatus.add(my_answer(i).isEmpty() ? 0 : 1);
            }
            // Redraws at the stored index, so a save leaves the student on the same question.
            goToQuestion(sreg.glbObj.cur_q_ind);
        }
    }
}
