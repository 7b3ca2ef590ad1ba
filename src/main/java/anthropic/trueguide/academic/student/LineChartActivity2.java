/*
 * Plots the current subject's marks as a line chart. onCreate sets the title from
 * sreg.glbObj.sub_name_cur, finds the chart view and calls loadData from DemoBase. showChart has
 * subjectMarks fill an obtained list and a maximum list and return the exam names, then draws the
 * two lists as two lines with the exam names as x-axis labels.
 */
package anthropic.trueguide.academic.student;

import android.graphics.Color;
import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import notimportant.DemoBase;

/** The current subject's marks obtained and maximum marks in every exam, as two lines. */
public class LineChartActivity2 extends DemoBase {
    private LineChart chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linechartactivity2);
        setTitle(sreg.glbObj.sub_name_cur + " marks in all exams");
        chart = findViewById(R.id.chart1);
        loadData();
    }

    @Override
    protected void showChart() {
        List<Entry> obtained = new ArrayList<Entry>();
        List<Entry> max = new ArrayList<Entry>();
        // subjectMarks fills both entry lists and returns the exam names; the labels formatter
        // below is built from this list, so its order must match the x values of the entries.
        List<String> exams = subjectMarks(obtained, max);
        LineDataSet maxSet = new LineDataSet(max, "Maximum marks");
        // Only the maximum line gets a colour (orange); the obtained line keeps the library's
        // default colour, so the two can be told apart.
        maxSet.setColor(Color.rgb(244, 81, 30));
        chart.getXAxis().setValueFormatter(labels(exams));
        // The obtained set is passed first and the maximum set second, so that is the order of the
        // two data sets in the chart.
        chart.setData(new LineData(new LineDataSet(obtained, "Marks obtained"), maxSet));
    }
}
