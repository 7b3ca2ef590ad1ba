/*
 * Draws one bar for each exam with the current subject's marks as a percentage. subjectMarks from
 * DemoBase is handed two empty lists for obtained and maximum marks, which are then read in
 * parallel, and it returns the exam names that label the x axis.
 */
package anthropic.trueguide.academic.student;

import android.os.Bundle;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import notimportant.DemoBase;

/** The current subject's percentage in every exam, as bars. */
public class AnotherBarActivity extends DemoBase {
    private BarChart chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anotherbaractivity);
        setTitle(sreg.glbObj.sub_name_cur + " % in all exams");
        chart = findViewById(R.id.chart1);
        loadData();
    }

    @Override
    protected void showChart() {
        List<Entry> obtained = new ArrayList<Entry>();
        List<Entry> max = new ArrayList<Entry>();
        List<String> exams = subjectMarks(obtained, max);
        List<BarEntry> perc = new ArrayList<BarEntry>();
        for (int i = 0; i < obtained.size(); i++) {
            // Bar i divides entry i of the obtained list by entry i of the max list. For example,
            // 36 out of 40 gives 36 * 100 / 40 = 90, which PercentFormatter shows as a percentage.
            // A max of 0 does not throw in float division; it gives an infinite or NaN bar.
            perc.add(new BarEntry(i, obtained.get(i).getY() * 100f / max.get(i).getY()));
        }
        BarData data = new BarData(new BarDataSet(perc, sreg.glbObj.sub_name_cur));
        data.setValueFormatter(new PercentFormatter());
        chart.getXAxis().setValueFormatter(labels(exams));
        chart.setData(data);
    }
}
