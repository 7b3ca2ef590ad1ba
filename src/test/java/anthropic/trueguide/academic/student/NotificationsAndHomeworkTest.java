/*
 * Covers notification replies, notification documents, homework and the to-do list. The shared
 * helpers seed a type '2' notification for today, open it from the home badge, and go on to its
 * reply list or its add-reply screen. tapRow waits for a list to fill, taps its first row and
 * returns the next screen. The tests check stored rows through query, the text on screen, the
 * toasts shown on refusal, and the content URI a downloaded document is handed out with.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Notifications: a replyable notification is opened and answered, and the reply is stored and
 * listed. Homework: today's home-work with the pictures the student submitted.
 */
public class NotificationsAndHomeworkTest extends AppTestBase {
    /**
     * Fixed once when the class loads, so every seed and assertion uses the same date.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private Activity tapRow(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        // List adapters fill asynchronously; without the wait, getView(0) could run against an
        // empty or absent adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return next(screen);
    }

    private Activity replies() throws Exception {
        seed("insert into trueguide.tacademicnotificationtbl(nid,ndate,instid,classid,secdesc,ntorole,ntouid,epoch,ntype,info,nfrom,nfromname,nfromuid,type)"
                + " values('90',?,'5','1','A','allstudent','-1',100,'Trip','Bring lunch','teacher','Ravi','31','2')", TODAY);
        Activity list = click(home(), R.id.badge_notification_1);
        Activity view = tapRow(list, R.id.listview);
        // The notification view shows ntype, info, and "Notification by:" with the sender's role
        // and name.
        assertTrue(texts(view).contains("Trip\nBring lunch\nNotification by: teacher(Ravi)"));
        return click(view, R.id.replybtn);
    }

    private Activity replyScreen() throws Exception {
        return click(replies(), R.id.addrep);
    }

    @Test
    public void replyToANotificationIsStoredAndListed() throws Exception {
        Activity add = replyScreen();
        ((TextView) add.findViewById(R.id.edit_sub)).setText("Lunch");
        ((TextView) add.findViewById(R.id.edit_noti)).setText("I'll bring it");
        Activity replies = click(add, R.id.send_rep);
        assertEquals(NotiReply.class, replies.getClass());
        // The reply is stored with student 21, user 11, the subject and the text.
        assertEquals("21|11|Lunch|I'll bring it", query("select studid,usrid,repsub,reply from trueguide.notireptbl where nid='90'"));
        assertTrue(waitFor(() -> texts(replies).contains("Subject: Lunch\n\n\"I'll bring it\""), 10000));
    }

    @Test
    public void replyWithoutSubjectIsRefused() throws Exception {
        Activity add = replyScreen();
        ((TextView) add.findViewById(R.id.edit_noti)).setText("I'll bring it");
        click(add, R.id.send_rep);
        assertEquals("Please enter the subject", toast());
        // No reply row was written.
        assertNull(query("select nrid from trueguide.notireptbl"));
    }

    @Test
    public void aTeachersReplyTakesNoUpload() throws Exception {
        // A reply with reprole Teacher; it is tapped, and uploading a document to it is refused.
        seed("insert into trueguide.notireptbl(nid,usrid,studid,repsub,reply,ndate,epoch,reprole,reprolename) values('90','11','21','Lunch','By nine',?,200,'Teacher','Ravi')", TODAY);
        Activity docs = tapRow(replies(), R.id.replst);
        assertEquals(UploadRepDocs.class, docs.getClass());
        shadowOf(docs).clickMenuItem(R.id.gallerypic);
        assertEquals("Sorry U cannot upload the doc for teachers reply", toast());
    }

    @Test
    public void homeworkOfTodayWithTheSubmittedPictures() throws Exception {
        seed("insert into trueguide.psubtbl(subid,subname) values('41','Maths')");
        seed("insert into trueguide.tusertbl(usrid,usrname) values('31','Ravi')");
        // Homework 61 for today in subject 41, by user 31, with one picture submitted by student
        // 21.
        seed("insert into trueguide.thwtbl(hwdt,instid,classid,secdesc,batchid,hwdesc,fname,hwid,subid,teacherid,usrid) values(?,'5','1','A','3','Page 12','p12.jpg','61','41','51','31')", TODAY);
        seed("insert into trueguide.tstudhwtbl(hwid,studid,shwid,fname) values('61','21','1','mine.jpg')");
        Activity homework = click(home(), R.id.hw);
        // The row shows the homework text, the subject with the teacher's name, and the count of
        // submitted pictures, 1.
        assertTrue(waitFor(() -> texts(homework).contains("\"Page 12\"\nSUBJECT: Maths(Ravi)\nTOTAL PIC SUBMITTED: 1"), 10000));
        Activity pics = tapRow(homework, R.id.listview);
        // The details show the homework file and then the student's picture.
        assertTrue(waitFor(() -> texts(pics).contains("Page 12\nFILE: p12.jpg\nmine.jpg"), 10000));
    }

    @Test
    public void aDownloadedNotificationDocumentIsHandedToTheViewerThroughTheProvider() throws Exception {
        seed("insert into trueguide.tacademicnotificationtbl(nid,ndate,instid,classid,secdesc,ntorole,ntouid,epoch,ntype,info,nfrom,nfromname,nfromuid,type)"
                + " values('90',?,'5','1','A','allstudent','-1',100,'Trip','Bring lunch','teacher','Ravi','31','1')", TODAY);
        seed("insert into trueguide.notidoctbl(ndid,fname,nid) values('1','route.pdf','90')");
        // The file goes where the download reads it: under NOTIDOC, then notification id 90.
        File route = new File(files.getRoot(), "var/trueguide/5/NOTIDOC/90/route.pdf");
        route.getParentFile().mkdirs();
        Files.write(route.toPath(), "%PDF-1.4 route".getBytes());
        Activity list = click(home(), R.id.badge_notification_1);
        ListView rows = list.findViewById(R.id.listview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 10000);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // Tapping the notification opens a dialog, and its first item leads to the document list.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Activity docs = next(list);
        ListView names = docs.findViewById(R.id.listview);
        waitFor(() -> texts(docs).contains("route.pdf[Download]"), 10000);
        // The first tap downloads the file and relabels the row [View]; the second tap, below,
        // opens it.
        names.performItemClick(names.getChildAt(0), 0, 0);
        assertTrue(waitFor(() -> texts(docs).contains("route.pdf[View]"), 10000));
        names.performItemClick(names.getChildAt(0), 0, 0);
        // The viewer is started through a chooser whose wrapped intent holds a content URI, with
        // read permission granted on the chooser.
        Intent chooser = shadowOf(docs).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", view.getData().getScheme());
        assertTrue((chooser.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (android.database.Cursor shared = app.getContentResolver().query(view.getData(), null, null, null, null)) {
            shared.moveToFirst();
            // The provider returns the display name, then the size; "%PDF-1.4 route" is 14 bytes.
            assertEquals("route.pdf|14", shared.getString(0) + "|" + shared.getLong(1));
        }
    }

    @Test
    public void aStudentUploadsAFileWithoutExtensionToTheirReply() throws Exception {
        // A reply by the student (reprole Student) with nrid 95, the reply the upload is attached
        // to.
        seed("insert into trueguide.notireptbl(nrid,nid,usrid,studid,repsub,reply,ndate,epoch,reprole,reprolename) values('95','90','11','21','Lunch','Mine',?,200,'Student','Asha Rao')", TODAY);
        Activity docs = tapRow(replies(), R.id.replst);
        // The file name has no dot, so there is no extension to go by.
        File notes = files.newFile("notes");
        Files.write(notes.toPath(), "my notes".getBytes());
        shadowOf(docs).clickMenuItem(R.id.gallerypic);
        Intent pick = shadowOf(docs).getNextStartedActivityForResult().intent;
        shadowOf(docs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertTrue(waitFor(() -> "Uploaded Successfully...".equals(toast()), 10000));
        // The document is stored under reply 95 with its plain name and notification 90.
        assertEquals("notes|90", query("select fname,nid from trueguide.notirepdoctbl where nrid='95'"));
    }

    @Test
    public void theReplyOfAStudentWithAnApostropheInTheNameIsStored() throws Exception {
        seedStudent();
        seed("update trueguide.tusertbl set usrname=? where usrid='11'", "Asha D'Souza");
        seed("insert into trueguide.tacademicnotificationtbl(nid,ndate,instid,classid,secdesc,ntorole,ntouid,epoch,ntype,info,nfrom,nfromname,nfromuid,type)"
                + " values('90',?,'5','1','A','allstudent','-1',100,'Trip','Bring lunch','teacher','Ravi','31','2')", TODAY);
        // Here the notification is reached from the login's institution list rather than home(),
        // for the seeded student with the renamed user.
        Activity notifications = tapRow(login(launchApp(), MOBILE, PASSWORD), R.id.lst1);
        Activity add = click(click(tapRow(notifications, R.id.listview), R.id.replybtn), R.id.addrep);
        ((TextView) add.findViewById(R.id.edit_sub)).setText("Lunch");
        ((TextView) add.findViewById(R.id.edit_noti)).setText("Yes");
        assertEquals(NotiReply.class, click(add, R.id.send_rep).getClass());
        // Both the student name and the replier's name keep the apostrophe.
        assertEquals("Asha D'Souza|Asha D'Souza", query("select studname,reprolename from trueguide.notireptbl where nid='90'"));
    }

    @Test
    public void theToDoListHasTodaysOnlineExam() throws Exception {
        // Midnight of today in the default time zone, in epoch milliseconds; the exam starts one
        // second later and ends two seconds later.
        long midnight = new SimpleDateFormat("yyyy-MM-dd").parse(TODAY).getTime();
        seed("insert into trueguide.psubtbl(subid,subname) values('41','Maths')");
        seed("insert into trueguide.texamtbl(examid,examname,onlexdate,onlstime,onletime,totmarks,subid,instid,classid,secdesc,batchid,status,online)"
                + " values('61','Quiz 1',?,?,?,'3','41','5','1','A','3','1','1')", "" + midnight, "" + (midnight + 1000), "" + (midnight + 2000));
        Activity todo = click(click(home(), R.id.badge_notification_1), R.id.todo);
        ExpandableListView groups = todo.findViewById(R.id.expandableListView);
        waitFor(() -> groups.getExpandableListAdapter() != null, 10000);
        // Group 1 is the second group; its child row shows the exam name, the total marks and the
        // subject.
        groups.expandGroup(1);
        assertTrue(waitFor(() -> texts(todo).contains("Quiz 1\n3\nMaths"), 5000));
    }
}
