package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;

/** Performance and attendance: from the home screen's Performance tile. */
public class PerformanceTest extends AppTestBase {

    /** Home, Performance, Attendance, the chart of all subjects: online classes attended of those held. */
    @Test
    public void onlineAttendanceOfEachSubject() throws Exception {
        Activity subjects = subjects();
        Activity attendance = click(subjects, R.id.Bar);
        ((TextView) attendance.findViewById(R.id.leave_from)).setText("2026-01-01");
        ((TextView) attendance.findViewById(R.id.leave_till)).setText("2026-01-31");
        attendance.findViewById(R.id.checkBox2).performClick();
        Activity chart = click(attendance, R.id.confirm);
        idle();
        assertEquals("Maths=50 Physics=0", bars(chart));
    }

    /** Home, Exams, the chart of all subjects: each subject's marks over all exams, in percent. */
    @Test
    public void examAverageOfEachSubject() throws Exception {
        Activity home = home();
        seedMarks();
        Activity chart = click(click(home, R.id.rlty2), R.id.Bar);
        idle();
        String bars = bars(chart);
        assertTrue(bars, bars.contains("Maths=87") && bars.contains("Physics=60"));
    }

    @Test
    public void attendanceWithoutDatesAsksForThem() throws Exception {
        Activity attendance = click(subjects(), R.id.Bar);
        assertEquals(attendance, click(attendance, R.id.confirm));
        assertEquals("Please Select date range", toast());
    }

    /** Home, Performance, Marks card: a scheme's heads, each an equation of exam marks, per subject. */
    @Test
    public void marksCardOfAScheme() throws Exception {
        Activity perf = click(home(), R.id.rlty3);
        seedMarks();
        String html = marksCard(perf);
        assertTrue(html, html.contains("Student Name: Asha Rao"));
        assertTrue(html, html.contains("Maths 40.0 45.0 85.0"));
        assertTrue(html, html.contains("Physics 30.0 0.0 30.0"));
    }

    /** From Performance: the marks card of the scheme Term card (heads Unit 1 and half of Mid term), as text. */
    private String marksCard(Activity perf) throws Exception {
        seed("insert into trueguide.tschemetbl values('31','Term card','Unit 1,Mid term','5','1')");
        seed("insert into trueguide.theadtbl values('1','Unit','E_Unit 1','31'),('2','Mid','(^E_Mid term^)^/^2','31')");
        seed("insert into trueguide.tschemecondtbl values('classid=''1''','Term card-1')");
        Activity card = click(perf, R.id.rlty5);
        click(card, R.id.loadsch);
        idle();
        ((Spinner) card.findViewById(R.id.schComs)).setSelection(1);
        idle();
        Generate_Marks_Card marks = (Generate_Marks_Card) click(card, R.id.vew_mrk);
        return new String(Files.readAllBytes(new File(marks.htmlPath).toPath())).replaceAll("<[^>]*>|&nbsp;", " ").replaceAll("\\s+", " ");
    }

    /** Home, Performance, Attendance: the subject list of the student's class. */
    private Activity subjects() throws Exception {
        Activity perf = click(home(), R.id.rlty3);
        seedMarks();
        seed("insert into trueguide.tliveconflinktbl(instid,classid,secdesc,subid,sbdate) values"
                + "('5','1','A','41','2026-01-05'),('5','1','A','41','2026-01-06'),('5','1','A','42','2026-01-07'),('5','1','A','42','2026-02-07')");
        seed("insert into trueguide.tliveconfstudattendtbl(key,studid,subid,sbdate) values('a','21','41','2026-01-05'),('b','21','42','2026-02-07')");
        return click(perf, R.id.rlty1);
    }

    private void seedMarks() throws Exception {
        seed("insert into trueguide.psubtbl(subid,subname,subtype,classid) values('41','Maths','0','1'),('42','Physics','0','1')");
        seed("insert into trueguide.tinstdcstbl(subid,instid,classid) values('41','5','1'),('42','5','1')");
        seed("insert into trueguide.texamtbl(instid,classid,secdesc,status,batchid,examname) values('5','1','A','2','3','Unit 1'),('5','1','A','3','3','Mid term')");
        seed("insert into trueguide.tstudmarkstbl(examname,instid,classid,secdesc,studid,batchid,subname,subid,totmarks,marksobt) values"
                + "('Unit 1','5','1','A','21','3','Maths','41','50','40'),('Unit 1','5','1','A','21','3','Physics','42','50','30'),('Mid term','5','1','A','21','3','Maths','41','100','90')");
    }

    /** The bars of the screen's chart, "subject=percent" each. */
    private static String bars(Activity screen) throws Exception {
        HorizontalBarChart chart = screen.findViewById(R.id.chart1);
        Field data = Chart.class.getDeclaredField("mData");
        data.setAccessible(true);
        StringBuilder b = new StringBuilder();
        for (Entry e : ((ChartData<?>) data.get(chart)).getDataSets().get(0).getEntries())
            b.append(b.length() > 0 ? " " : "").append(chart.getXAxis().getFormattedLabel((int) e.getX())).append('=').append(Math.round(e.getY()));
        return b.toString();
    }

    /** A subject total between the bands gets the band above; the percentage is the mean of the subject totals. */
    @Test
    public void marksCardGradeAndPercentage() throws Exception {
        Activity perf = click(home(), R.id.rlty3);
        seedMarks();
        seed("update trueguide.tstudmarkstbl set marksobt=case examname when 'Unit 1' then '45' else '91' end where subid='41'");
        String html = marksCard(perf);
        assertTrue(html, html.contains("Maths 45.0 45.5 90.5 A1"));
        assertTrue(html, html.contains("OVERALL MARKS: 120.5 PERCENTAGE: 60.0 % GRADE: C1"));
    }

    /** Online attendance over days without an online class: no data, no chart. */
    @Test
    public void onlineAttendanceWithoutClasses() throws Exception {
        Activity attendance = click(subjects(), R.id.Bar);
        ((TextView) attendance.findViewById(R.id.leave_from)).setText("2025-01-01");
        ((TextView) attendance.findViewById(R.id.leave_till)).setText("2025-01-31");
        attendance.findViewById(R.id.checkBox2).performClick();
        click(attendance, R.id.confirm);
        waitFor(() -> "No data found".equals(toast()), 10000);
        assertEquals("No data found", toast());
    }
}
