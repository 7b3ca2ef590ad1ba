/*
 * Plots the current subject's obtained marks in each exam as one line. subjectMarks fills the
 * obtained entries and returns the exam names for the x axis, while its maximum-marks list is
 * dropped. Back goes through goBack.
 */
package anthropic.trueguide.academic.student;

import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import notimportant.DemoBase;

/** The current subject's marks in every exam, as a line. */
public class LineChartActivity1 extends DemoBase {
    private LineChart chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linechartactivity1);
        setTitle(sreg.glbObj.sub_name_cur + " marks in all exams");
        chart = findViewById(R.id.chart1);
        loadData();
    }

    @Override
    protected void showChart() {
        List<Entry> obtained = new ArrayList<Entry>();
        // A new list is passed only because subjectMarks takes the maxima list too; this chart
        // ignores it.
        List<String> exams = subjectMarks(obtained, new ArrayList<Entry>());
        chart.getXAxis().setValueFormatter(labels(exams));
        chart.setData(new LineData(new LineDataSet(obtained, "Marks obtained")));
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
