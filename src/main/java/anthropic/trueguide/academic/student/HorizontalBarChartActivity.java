/*
 * Draws one bar per subject from one of two sources. For exam averages, load defers to
 * DemoBase.load, and showChart sums marks for each subject over all exams. For attendance, load
 * fetches either online class lists or per-day records, and showChart counts attended against held
 * for each subject. Both paths fill a LinkedHashMap of subject name to {obtained, out of}, whose
 * first-seen order sets the bar indexes and x labels. load turns error_code into "Success",
 * "Error" or "NODATA".
 */
package anthropic.trueguide.academic.student;

import android.os.Bundle;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import belnenix.SubjectObj;
import belnenix.trueguideacademiclib;
import notimportant.DemoBase;

/**
 * One bar a subject: its average percentage over all exams or, for attendance (main_feature
 * "attd_perf"), its attendance percentage between att_from_date and att_to_date, of the online
 * classes when online_att is set.
 */
public class HorizontalBarChartActivity extends DemoBase {
    private HorizontalBarChart chart;
    // online attendance: the subject of each online class held and of each one attended
    private List held, attended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horizontalbarchartactivity);
        setTitle(attendance() ? "Attendance % of each subject" : "Avg. % of all subjects in all exams");
        chart = findViewById(R.id.chart1);
        loadData();
    }

    private boolean attendance() {
        // Read anew on every call from the shared main_feature, so the title, load and showChart
        // follow whatever value it has at each call.
        return sreg.glbObj.main_feature.equals("attd_perf");
    }

    @Override
    protected String load() throws IOException {
        if (!attendance()) {
            return super.load();
        }
        // The attended classes are requested only after the held classes came back without error.
        if (sreg.glbObj.online_att) {
            held = liveClasses("tliveconflinktbl", "&tliveconflinktbl.1_instid_?#='" + sreg.glbObj.inst_id
                    + "'&tliveconflinktbl.2_classid_?$#='" + sreg.glbObj.classid + "'&tliveconflinktbl.3_secdesc_?$#='" + sreg.glbObj.sec_id + "'");
            attended = held == null ? null : liveClasses("tliveconfstudattendtbl", "&tliveconfstudattendtbl.1_studid_?#='" + sreg.glbObj.student_id + "'");
            // Code 2 from the attended request, after held succeeded, is treated as the student
            // attending none. It becomes an empty list and a success, so every subject shows 0%.
            if (held != null && attended == null && trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.error_code = 0;
                attended = new ArrayList();
            }
        } else {
            sreg.get_student_attendence();
        }
        // Code 2 left by the held request or by get_student_attendence means no data and gives
        // "NODATA".
        if (trueguideacademiclib.log.error_code == 2) {
            return "NODATA";
        }
        return trueguideacademiclib.log.error_code == 0 ? "Success" : "Error";
    }

    /** the subject of each online class of the table in the date range that matches where; null on error */
    private List liveClasses(String table, String where) throws IOException {
        // The request number must be set before tlvStr is built, and do_all_network then sends
        // both.
        sreg.tlvObj.setTlv(115);
        // Both date bounds are inclusive: >= att_from_date and <= att_to_date.
        sreg.glbObj.tlvStr = table + ".1_subid#?" + where + "&" + table + ".4_sbdate_?$#>='" + sreg.glbObj.att_from_date
                + "'&" + table + ".5_sbdate_?$#<='" + sreg.glbObj.att_to_date + "'";
        sreg.do_all_network();
        // One subid per matching class row, with duplicates kept; showChart counts each one as a
        // class.
        return trueguideacademiclib.log.error_code == 0 ? trueguideacademiclib.log.GetValuesFromTbl(table + ".1_subid") : null;
    }

    @Override
    protected void showChart() {
        // subject name -> {obtained, out of}: marks, or classes attended and held
        Map<String, float[]> counts = new LinkedHashMap<String, float[]>();
        // Each held class adds 1 to its subject's out-of total, and each attended class adds 1 to
        // obtained. For example, 4 Maths classes held and 3 attended give 75%.
        if (attendance() && sreg.glbObj.online_att) {
            SubjectObj subjects = sreg.glbObj.SubMap.get(sreg.glbObj.student_id);
            for (Object subid : held) {
                add(counts, subjects, subid, 0, 1);
            }
            for (Object subid : attended) {
                add(counts, subjects, subid, 1, 0);
            }
        } else if (attendance()) {
            SubjectObj subjects = sreg.glbObj.SubMap.get(sreg.glbObj.student_id);
            for (int r = 0; r < sreg.glbObj.att_status_lst.size(); r++) {
                String name = "Consolidated";
                if (sreg.glbObj.attend_type.equals("0")) {
                    // When attend_type is "0", each record's sub_id at the same row names its
                    // subject, and records for subjects not in psubid_lst are skipped. Any other
                    // attend_type puts every record into the single "Consolidated" bar.
                    int k = subjects.psubid_lst.indexOf(sreg.glbObj.sub_id.get(r));
                    if (k < 0) {
                        continue;
                    }
                    name = subjects.psubname_lst.get(k).toString();
                }
                // Status "1" counts as present; any other value counts as held but not attended.
                add(counts, name, sreg.glbObj.att_status_lst.get(r).toString().equals("1") ? 1 : 0, 1);
            }
        } else {
            // Raw marks are summed across exams, so the bar is total obtained over total maximum,
            // not the mean of per-exam percentages. For example, 40/50 and 10/20 give 50/70 =
            // 71.4%, not 65%.
            for (String exam : examNames()) {
                List sub = sreg.glbObj.all_ex_sub_map.get(exam);
                List tot = sreg.glbObj.all_ex_tot_map.get(exam);
                List obt = sreg.glbObj.all_ex_obt_map.get(exam);
                for (int i = 0; i < sub.size(); i++) {
                    add(counts, sub.get(i).toString(), Float.parseFloat(obt.get(i).toString()),
                            Float.parseFloat(tot.get(i).toString()));
                }
            }
        }
        List<String> names = new ArrayList<String>();
        List<BarEntry> perc = new ArrayList<BarEntry>();
        for (Map.Entry<String, float[]> c : counts.entrySet()) {
            // The x index is the number of bars added so far, so bars run from 0 to n-1 in map
            // order. An out-of total of 0 would give NaN.
            perc.add(new BarEntry(names.size(), c.getValue()[0] * 100f / c.getValue()[1]));
            names.add(c.getKey());
        }
        BarData data = new BarData(new BarDataSet(perc, attendance() ? "Attendance" : "Average of all exams"));
        data.setValueFormatter(new PercentFormatter());
        chart.getXAxis().setValueFormatter(labels(names));
        chart.setData(data);
    }

    /**
     * Creates the {0, 0} pair the first time a name is seen, then adds to both totals.
     */
    private static void add(Map<String, float[]> counts, String name, float obtained, float outOf) {
        float[] c = counts.get(name);
        if (c == null) {
            c = new float[2];
            counts.put(name, c);
        }
        c[0] += obtained;
        c[1] += outOf;
    }

    private static void add(Map<String, float[]> counts, SubjectObj subjects, Object subid, float attended, float held) {
        // A subid that is not in the student's subject list adds nothing.
        int k = subjects.psubid_lst.indexOf(subid);
        if (k >= 0) {
            add(counts, subjects.psubname_lst.get(k).toString(), attended, held);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
