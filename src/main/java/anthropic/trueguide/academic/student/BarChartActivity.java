/*
 * Draws one bar for each exam name returned by examNames. The height is the sum of obtained marks
 * over the sum of maximum marks across all subjects of that exam, read from the shared
 * all_ex_tot_map and all_ex_obt_map. The same names label the x axis.
 */
package anthropic.trueguide.academic.student;

import android.os.Bundle;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import notimportant.DemoBase;

/** The percentage of all subjects together in every exam, as bars. */
public class BarChartActivity extends DemoBase {
    private BarChart chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barchartactivity);
        setTitle("% of all subjects in each exam");
        chart = findViewById(R.id.chart1);
        loadData();
    }

    @Override
    protected void showChart() {
        List<String> exams = examNames();
        List<BarEntry> perc = new ArrayList<BarEntry>();
        for (int i = 0; i < exams.size(); i++) {
            float obtained = 0, max = 0;
            // Both lists are raw and their entries are parsed through toString. obt is read at the
            // positions of tot, so it needs at least as many entries in the same subject order. An
            // exam missing from either map gives null here.
            List tot = sreg.glbObj.all_ex_tot_map.get(exams.get(i));
            List obt = sreg.glbObj.all_ex_obt_map.get(exams.get(i));
            for (int j = 0; j < tot.size(); j++) {
                max += Float.parseFloat(tot.get(j).toString());
                obtained += Float.parseFloat(obt.get(j).toString());
            }
            // For example, subjects at 45/50 and 30/50 add up to 75/100, giving a bar of 75.
            perc.add(new BarEntry(i, obtained * 100f / max));
        }
        BarData data = new BarData(new BarDataSet(perc, "All subjects"));
        data.setValueFormatter(new PercentFormatter());
        chart.getXAxis().setValueFormatter(labels(exams));
        chart.setData(data);
    }
}
