/*
 * Checks the timetable screens reached from home through the rlty1 tile. Today's list must show
 * each class's subject, times and teacher. The week screen's first menu item must write an HTML
 * report with a row for each seeded day. Joining a live class opens a web view and, after going
 * back, leaves an attendance row. With no classes, a toast says no data was found. Class days are
 * derived from the current weekday, so the tests hold whatever day they run.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/** Timetable: home, Timetable, then today's classes, or the week and the report of all its days. */
public class TimeTableTest extends AppTestBase {
    /**
     * The short English weekday name of the current date, such as Mon, matching the form of the
     * day values seeded into ttimetbl.
     */
    static final String TODAY = new SimpleDateFormat("EE", Locale.ENGLISH).format(new Date());
    /**
     * A day that is never today: Tue when today is Mon, otherwise Mon.
     */
    static final String OTHER = TODAY.equals("Mon") ? "Tue" : "Mon";

    private void seedClasses() throws Exception {
        seed("insert into trueguide.psubtbl(subid,subname,subtype) values('11','Physics','0'),('12','Maths','0')");
        seed("insert into trueguide.tteachertbl(teacherid,usrid,instid) values('31','12','5')");
        seed("insert into trueguide.tusertbl(usrid,usrname) values('12','Ravi Kumar')");
        // Class 100 (Physics, 09:00 to 10:00) falls on TODAY and class 101 (Maths, 10:00 to 11:00)
        // on OTHER; both belong to teacher 31, user 12, Ravi Kumar.
        seed("insert into trueguide.ttimetbl(timetblid,teacherid,stime,etime,subid,instid,classid,secdesc,day,status,batchid) values"
                + "('100','31','09:00:00','10:00:00','11','5','1','A',?,'1','3'),('101','31','10:00:00','11:00:00','12','5','1','A',?,'1','3')", TODAY, OTHER);
    }

    @Test
    public void todaysClassesShowSubjectTimeAndTeacher() throws Exception {
        seedClasses();
        // The first click opens the timetable screen from home. The second, on a view with the
        // same id rlty1 in that screen, opens today's classes.
        Activity today = click(click(home(), R.id.rlty1), R.id.rlty1);
        idle();
        String shown = texts(today);
        // Only today's Physics class is expected. The stored 09:00:00 must appear in 12-hour form
        // as 09:00 AM.
        assertTrue(shown, shown.contains("Physics\n09:00 AM\n10:00 AM\nRavi Kumar"));
    }

    @Test
    public void weekReportHasEveryDaysClasses() throws Exception {
        seedClasses();
        Activity week = click(click(home(), R.id.rlty1), R.id.rlty5);
        HTML_FullWeek_All_Teachers report = (HTML_FullWeek_All_Teachers) menu(week, Menu.FIRST);
        // The test treats a non-empty htmlPath as the report file being ready to read.
        waitFor(() -> !report.htmlPath.isEmpty(), 10000);
        String html = new String(java.nio.file.Files.readAllBytes(new java.io.File(report.htmlPath).toPath()));
        // Each day is one table cell pair: the day, then start, end, subject and teacher joined by
        // br tags, with times as stored.
        assertTrue(html, html.contains(OTHER + "</TD><TD>10:00:00<br>11:00:00<br>Maths<br>Ravi Kumar</TD>"));
        assertTrue(html, html.contains(TODAY + "</TD><TD>09:00:00<br>10:00:00<br>Physics<br>Ravi Kumar</TD>"));
    }

    @Test
    public void goLiveStoresTheTimeSpentInTheLiveClass() throws Exception {
        seedClasses();
        // Widens class 100 to the whole day so that the current time always falls inside it.
        seed("update trueguide.ttimetbl set stime='00:00:00', etime='23:59:59' where timetblid='100'");
        seed("insert into trueguide.tliveconflinktbl(instid,classid,sbdate,timetblid,link,embedinapp) values('5','1',?,'100','https://example.org/live','1')",
                java.time.LocalDate.now().toString());
        Activity today = click(click(home(), R.id.rlty1), R.id.rlty1);
        idle();
        ((RecyclerView) today.findViewById(R.id.newtodayttbl)).getChildAt(0).findViewById(R.id.confbtn).performClick();
        Activity live = next(today);
        assertEquals(MyWebView.class, live.getClass());
        live.onBackPressed();
        assertEquals(New_Today_Time_Table.class, next(live).getClass());
        // The expected 1|t is cnt equal to 1 and a true result for the check that duration is not
        // negative and the end is not before the start.
        assertEquals("1|t", query("select cnt,dur>=0 and endepoch>=stepoch from trueguide.tliveconfstudattendtbl where timetblid='100' and studid='21'"));
    }

    @Test
    public void noClassesTodaySaysSo() throws Exception {
        // Nothing is seeded here, so today's list is empty.
        Activity today = click(click(home(), R.id.rlty1), R.id.rlty1);
        idle();
        assertEquals("No data found", toast());
    }
}
