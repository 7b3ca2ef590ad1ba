/*
 * Seeds one IT sector, a corporate of institution 5 in it and one job posting that has not
 * expired, then walks through home, Placement and Jobs to the sector list and opens that sector's
 * jobs. A second test expects a toast when nothing is seeded, and a third checks which dated
 * activities the week view keeps.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import java.time.LocalDate;

import org.junit.Test;

/** Placements: home, Placement, Jobs lists the sectors of the institution's job postings; a sector lists its jobs. */
public class PlacementsTest extends AppTestBase {
    @Test
    public void jobsOfASector() throws Exception {
        Activity home = home();
        seed("insert into trueguide.tsecttbl(sectorid,sectorname) values('1','IT')");
        seed("insert into trueguide.tcorporatetbl(cid,instid,sectorid,sectorname,tstatus) values('8','5','1','IT','MOU signed')");
        seed("insert into trueguide.tjobpostingtbl(jobid,title,jd,package,dt,opp,instid,corpid,jobexpired) values('9','Developer','Java apps','5 LPA','2026-12-01','2','5','8',0)");
        Activity sectors = click(click(home, R.id.placement), R.id.jobs);
        assertEquals(View_jobs.class, sectors.getClass());
        // The sector row shows the sector name padded with spaces, followed by the count of its
        // postings, here 1.
        waitFor(() -> texts(sectors).contains("IT        (1)"), 10000);
        ListView list = sectors.findViewById(R.id.listviewtask);
        // The click is given a row view freshly built by the adapter for position 0, not a
        // laid-out child of the list.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity jobs = next(sectors);
        waitFor(() -> texts(jobs).contains("Title: Developer"), 10000);
        assertTrue(texts(jobs).contains("Package: 5 LPA"));
    }

    @Test
    public void noJobPostings() throws Exception {
        Activity sectors = click(click(home(), R.id.placement), R.id.jobs);
        waitFor(() -> "No Data Found".equals(toast()), 10000);
        assertEquals("No Data Found", toast());
    }

    @Test
    public void theWeeksActivitiesEndSevenDaysOut() throws Exception {
        Activity home = home();
        LocalDate today = LocalDate.now();
        // One activity falls exactly seven days after today and the other eight days after; only
        // the first must appear.
        seed("insert into trueguide.tdailyactivities(dact,dtls,dt,instid) values('Quiz','Quiz day',?,'5'),('Fest','Annual fest',?,'5')",
                java.sql.Date.valueOf(today.plusDays(7)), java.sql.Date.valueOf(today.plusDays(8)));
        Activity week = click(click(click(home, R.id.placement), R.id.activities), R.id.week);
        assertTrue(waitFor(() -> texts(week).contains("Quiz day"), 10000));
        assertFalse(texts(week).contains("Annual fest"));
    }
}
