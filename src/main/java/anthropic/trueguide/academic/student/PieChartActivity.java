/*
 * Sums the marks obtained per subject over every exam returned by examNames and draws them as a
 * pie whose slices show each subject's share as a percentage. The per-exam subject and mark lists
 * come from sreg.glbObj, and showChart builds the whole data set in one pass.
 */
package anthropic.trueguide.academic.student;

import android.os.Bundle;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import notimportant.DemoBase;

/** Each subject's share of all the marks obtained in all exams, as a pie. */
public class PieChartActivity extends DemoBase {
    protected PieChart chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piechartactivity);
        setTitle("Marks obtained by subject");
        chart = findViewById(R.id.chart1);
        chart.setUsePercentValues(true);
        chart.setCenterText("All exams");
        loadData();
    }

    @Override
    protected void showChart() {
        // LinkedHashMap keeps subjects in the order first seen, which fixes the slice order; a
        // subject found in several exams is added up, so 40 and 35 give 75.
        Map<String, Float> marks = new LinkedHashMap<String, Float>();
        for (String exam : examNames()) {
            // sub and obt are parallel lists for one exam: the mark at index i belongs to the
            // subject at index i, and each mark must parse as a float.
            List sub = sreg.glbObj.all_ex_sub_map.get(exam);
            List obt = sreg.glbObj.all_ex_obt_map.get(exam);
            for (int i = 0; i < sub.size(); i++) {
                Float sum = marks.get(sub.get(i).toString());
                marks.put(sub.get(i).toString(), (sum == null ? 0 : sum) + Float.parseFloat(obt.get(i).toString()));
            }
        }
        List<PieEntry> entries = new ArrayList<PieEntry>();
        for (Map.Entry<String, Float> m : marks.entrySet()) {
            entries.add(new PieEntry(m.getValue(), m.getKey()));
        }
        // The two templates are joined into one palette that is assigned to the slices in order.
        List<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.JOYFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }
        PieDataSet set = new PieDataSet(entries, "Subjects");
        set.setColors(colors);
        PieData data = new PieData(set);
        data.setValueFormatter(new PercentFormatter());
        chart.setData(data);
    }
}
