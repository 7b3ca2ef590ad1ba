/*
 * Shows a student's score for the selected online exam. onCreate loads ads and starts
 * AsyncTaskPreload, whose background step runs preloaddata to query totals through the shared
 * library. Its post step fills the text views and computes the percentage. preloaddata stores four
 * results in instance fields that onPostExecute reads, so those fields only hold exam values after
 * a "Success" result. The shared flags async_on and dont_disconnect are set true while the query
 * runs and cleared when it ends or the activity is destroyed.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.io.IOException;
import java.text.DecimalFormat;

import belnenix.trueguideacademiclib;

public class OnlineExamResult extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;

    TextView total_qs,total_right,total_wrong,total_attend,marks,perc;

    /**
     * Filled by preloaddata as strings; obtained_marks is later parsed as a float for the
     * percentage.
     */
    public String obtained_marks = "";
    public String correct_count = "";
    public String wrong_count = "";
    public String attmp_count = "";

    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;

    ConstraintLayout adlyt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        trueguideacademiclib.log.async_on=false;
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_result);
        getSupportActionBar().setTitle("Online Exam Result");

        total_qs =(TextView) findViewById(R.id.textViewName);
        total_right =(TextView) findViewById(R.id.corr);
        total_wrong=(TextView) findViewById(R.id.wrng);

        total_attend =(TextView) findViewById(R.id.stime);

        marks = (TextView)findViewById(R.id.mrks);
        perc=(TextView) findViewById(R.id.perc);
        adlyt=(ConstraintLayout) this.findViewById(R.id.constraintLayout);

        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout=(ImageView)findViewById(R.id.custm_ad_imgview);

        // Ad type and custom ad URL come from the current institution values in glbObj.
        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout, this,OnlineExamResult.sreg.glbObj.inst_adtp_cur,
                customAdLayout,OnlineExamResult.sreg.glbObj.custadvurl_cur);


        // error_code is reset so that preloaddata's check reflects only this query.
        sreg.log.error_code = 0;
        sreg.log.dont_disconnect = true;
        sreg.log.async_on=true;
        AsyncTaskPreload taskpre = new AsyncTaskPreload();
        taskpre.execute();

    }

    class AsyncTaskPreload extends AsyncTask<String, String, String>{
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(OnlineExamResult.this, "ProgressDialog", "Please wait .. ");



        }

        @Override
        protected String doInBackground(String... strings) {
            String s = "";


            android.os.Process.setThreadPriority(9);

            try {
                s = preloaddata();

            } catch (IOException e) {
                e.printStackTrace();
                s = "Error";
            }
            System.out.println("check=============="+s);
            return s;
        }


        @Override
        protected void onPostExecute(String s) {

            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on=false;
            sreg.log.dont_disconnect = false;

            if(s.equalsIgnoreCase("NODATA"))
            {
                Toast.makeText(sreg,"No Students Found",Toast.LENGTH_SHORT).show();
            }
            if(s.equalsIgnoreCase("Success"))
            {
                // The total question count comes from glbObj, not from preloaddata's query.
                total_qs.setText(sreg.glbObj.tot_questions_str);
                total_right.setText(correct_count);
                total_wrong.setText(wrong_count);
                total_attend.setText(attmp_count);
                marks.setText(obtained_marks);


                DecimalFormat numberFormat = new DecimalFormat();
                numberFormat.setMaximumFractionDigits(2);


                // Example: 18 obtained out of 25 gives 72%; 2 out of 3 gives 66.666…, formatted to
                // at most two decimals as 66.67%.
                float f1 = Float.parseFloat(obtained_marks);
                float f2 = Float.parseFloat(sreg.glbObj.tot_exm_marks_str);


                // Obtained marks above the total show a message in a smaller font instead of a
                // percentage.
                if(f2>=f1) {
                    float f4=(f1/f2)*100;

                    String formattedValue = numberFormat.format(f4);
                    String perc_str = formattedValue+"%";

                    perc.setText(perc_str);
                }
                else
                {
                    perc.setText("Percentage error: Obtained mark is more than total mark..");
                    perc.setTextSize(14);
                }

            }
            else if(s.equalsIgnoreCase("Error"))
            {
                sreg.error.handleError(OnlineExamResult.this);
            }
        }
    }

    /**
     * Runs on the background thread. The query sums marks over correct answers (ansstat '1') and
     * counts correct answers, wrong answers (ansstat '0') and all answered rows for the selected
     * exam and student. The query text is placed in glbObj.tlvStr2 before get_generic_ex is
     * called, and the four values are then read from genMap keys "1" to "4" in select order.
     */
    public String preloaddata() throws IOException {
        String json="";

        sreg.glbObj.tlvStr2="select sum(marks)as obtmarks," +
                "(select count(marks)as correct from trueguide.onlineexamanstbl " +
                "where ansstat='1' and examid='"+sreg.glbObj.selected_online_exmid+"'  and studid='"+sreg.glbObj.student_id+"')," +
                "(select count(marks)as wrong from trueguide.onlineexamanstbl " +
                "where ansstat='0' and examid='"+sreg.glbObj.selected_online_exmid+"'  and studid='"+sreg.glbObj.student_id+"')," +
                "(select count(marks)as attmp from trueguide.onlineexamanstbl " +
                "where examid='"+sreg.glbObj.selected_online_exmid+"'  and studid='"+sreg.glbObj.student_id+"') from trueguide.onlineexamanstbl " +
                "where ansstat='1' and examid='"+sreg.glbObj.selected_online_exmid+"'  and studid='"+sreg.glbObj.student_id+"'";


        sreg.get_generic_ex("");


        // Any non-zero error_code after the call returns "Error" and leaves the four fields
        // unchanged.
        if(sreg.log.error_code!=0)
        {
            json="Error";
            return json;
        }

        obtained_marks=sreg.glbObj.genMap.get("1").get(0).toString();
        correct_count=sreg.glbObj.genMap.get("2").get(0).toString();
        wrong_count=sreg.glbObj.genMap.get("3").get(0).toString();
        attmp_count=sreg.glbObj.genMap.get("4").get(0).toString();

        // A "None" sum, as when there are no correct answers, is replaced with "0" so parseFloat
        // in onPostExecute succeeds.
        if(obtained_marks.equalsIgnoreCase("None")){obtained_marks="0";}

        json="Success";
        return json;

    }

    @Override
    protected void onPause() {
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flags are reset and the connection closed only when sreg and its static log both
        // exist.
        if(sreg!=null) {
            if(trueguideacademiclib.log!=null) {
                sreg.log.error_code = 0;
                sreg.log.dont_disconnect = false;
                sreg.log.async_on=false;
                sreg.log.disconnect_connection();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; NewOnlineExam then opens in a cleared task.
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent intent = new Intent(OnlineExamResult.this,NewOnlineExam.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }
}
