package notimportant;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.New_Attendance_Performance;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * Base of the chart screens. loadData() runs load() in the background, which by default fetches
 * the student's marks of every exam into glbObj.all_ex_sub_map / all_ex_tot_map / all_ex_obt_map,
 * and then calls showChart().
 */
public class DemoBase extends AppCompatActivity {
    public trueguideacademiclib sreg = Login.sreg;

    /** saves the screen's chart to the gallery; PiePolylineChartActivity overrides it */
    protected void saveToGallery() {
    }

    protected void saveToGallery(View chart, String name) {
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, name + "_" + System.currentTimeMillis(), null);
        Toast.makeText(this, url != null ? "Chart saved to the gallery" : "Unable to save the chart", Toast.LENGTH_SHORT).show();
    }

    protected void loadData() {
        trueguideacademiclib.setContext(this);
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.dont_disconnect = true;
        trueguideacademiclib.log.async_on = true;
        new AsyncTaskLoad().execute();
    }

    /** runs in the background: "Success", "NODATA" or "Error" */
    protected String load() throws IOException {
        boolean ok;
        if (sreg.glbObj.main_feature.equals("onlineexam") || sreg.glbObj.main_feature.equals("assessments")) {
            ok = sreg.select_all_student_completed_exams();
        } else {
            ok = sreg.select_student_exam();
        }
        if (ok && sreg.select_student_marks_card_all_exam()) {
            return "Success";
        }
        return trueguideacademiclib.log.error_code == 0 || trueguideacademiclib.log.error_code == 2 ? "NODATA" : "Error";
    }

    /** runs on the main thread once load() has succeeded */
    protected void showChart() {
    }

    /** the exams that have marks, in the order the server listed them */
    protected List<String> examNames() {
        List<String> names = new ArrayList<String>();
        for (Object exam : sreg.glbObj.distinct_examname_lst) {
            if (sreg.glbObj.all_ex_sub_map.containsKey(exam.toString())) {
                names.add(exam.toString());
            }
        }
        return names;
    }

    /**
     * Fills obtained and max with the current subject's marks in each exam that has it, at x = 0,
     * 1, ...; returns those exams' names.
     */
    protected List<String> subjectMarks(List<Entry> obtained, List<Entry> max) {
        List<String> names = new ArrayList<String>();
        for (String exam : examNames()) {
            int i = sreg.glbObj.all_ex_sub_map.get(exam).indexOf(sreg.glbObj.sub_name_cur);
            if (i < 0) {
                continue;
            }
            obtained.add(new Entry(names.size(),
                    Float.parseFloat(sreg.glbObj.all_ex_obt_map.get(exam).get(i).toString())));
            max.add(new Entry(names.size(),
                    Float.parseFloat(sreg.glbObj.all_ex_tot_map.get(exam).get(i).toString())));
            names.add(exam);
        }
        return names;
    }

    /** names x position i after names.get(i) */
    protected static IAxisValueFormatter labels(final List<String> names) {
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                return i >= 0 && i < names.size() ? names.get(i) : "";
            }
        };
    }

    @Override
    protected void onPause() {
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    /**
     * Back from a chart that its caller started in a new task: to the attendance screen for an
     * attendance chart, else home.
     */
    protected void goBack() {
        Intent intent = new Intent(this, sreg.glbObj.main_feature.equals("attd_perf")
                ? New_Attendance_Performance.class : NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    class AsyncTaskLoad extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(DemoBase.this, "ProgressDialog", "Loading...");
        }

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            try {
                return load();
            } catch (IOException e) {
                e.printStackTrace();
                return "Error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("Success")) {
                showChart();
            } else if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(DemoBase.this, "No data found", Toast.LENGTH_SHORT).show();
            } else {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
                sreg.error.handleError(DemoBase.this);
            }
        }
    }
}
