/*
 * Exercises the student document screen. Categories are seeded through a linked institution. A
 * file is picked by answering the chooser's result with a local file Uri, then uploaded with a
 * description. The tests check the stored row, the escaping of separator characters in it, and the
 * refusal when no file was chosen, all sharing the category seed and the upload helper.
 */
package anthropic.trueguide.academic.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Documents: the student's document categories, and a document uploaded under one. */
public class DocumentsTest extends AppTestBase {
    @Test
    public void uploadedDocumentIsFiledUnderTheChosenSubcategory() throws Exception {
        seedDocumentCategories();
        Activity docs = openDocuments();
        assertTrue(texts(docs), texts(docs).contains("Certificates\n") && texts(docs).contains("Marks cards\n"));
        // With no documents yet under the only subcategory, the screen opens with this toast.
        assertEquals("Documents Not Yet Attached To Selected Sub Categories", toast());
        docs = upload(docs, "marks.pdf", "Term 1");
        // The row's instid is 5, the institution that 50 is linked to, not 50 itself; the selected
        // columns come back joined with |.
        assertEquals("STUDENT|5|c1|s1|11|marks.pdf|Term 1", query("select maincatid,instid,catid,scatid,usrid,docname,description from trueguide.tdocmgmttbl"));
        assertEquals(1, ((RecyclerView) docs.findViewById(R.id.DocRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aDocumentWhoseNameAndDescriptionHoldSeparatorsIsFiled() throws Exception {
        seedDocumentCategories();
        Activity docs = openDocuments();
        docs = upload(docs, "Maths&Science.pdf", "Term 1 ~ 2");
        // '&' and '~' are stored as --amp-- and --tilde--. So "Maths&Science.pdf" becomes
        // "Maths--amp--Science.pdf" and "Term 1 ~ 2" becomes "Term 1 --tilde-- 2".
        assertEquals("Maths--amp--Science.pdf|Term 1 --tilde-- 2", query("select docname,description from trueguide.tdocmgmttbl"));
        assertEquals(1, ((RecyclerView) docs.findViewById(R.id.DocRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void uploadWithoutADocumentAsksForOne() throws Exception {
        seedDocumentCategories();
        Activity docs = openDocuments();
        docs.findViewById(R.id.upload_document).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity saf = next(docs);
        // With no file chosen, Upload leaves the choosing screen in place.
        assertEquals(saf, click(saf, R.id.upload));
        assertEquals("Please Choose A Document", toast());
    }

    /* Upload → OK → choose the file → description → Upload; returns the documents screen it goes back to. */
    private Activity upload(Activity docs, String name, String description) throws Exception {
        // The upload button first asks for confirmation, and only its positive button leads on to
        // the choosing screen.
        docs.findViewById(R.id.upload_document).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity saf = next(docs);
        saf.findViewById(R.id.choose).performClick();
        File doc = files.newFile(name);
        // The file gets a PDF header so the upload has content to send.
        Files.write(doc.toPath(), "%PDF-1.4".getBytes());
        // The activity that choose started is answered with RESULT_OK and the file's Uri, the way
        // a picker would return it.
        shadowOf(saf).receiveResult(shadowOf(saf).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
        ((android.widget.TextView) saf.findViewById(R.id.description)).setText(description);
        return click(saf, R.id.upload);
    }

    /**
     * Category c1 and subcategory s1 belong to cid C1 through institution 50, which is linked to
     * institution 5; the uploaded row is filed under c1 and s1.
     */
    private void seedDocumentCategories() throws Exception {
        seed("insert into trueguide.pinsttbl(instid,cid) values('50','C1')");
        seed("insert into trueguide.nonacademicunitinstlinktbl(nauinstid,linkedinstid) values('50','5')");
        seed("insert into trueguide.doccattbl(catid,category,cid,maincatid) values('c1','Certificates','C1','STUDENT')");
        seed("insert into trueguide.docsubcattbl(scatid,subcat,catid) values('s1','Marks cards','c1')");
    }

    /* Nothing in the app opens this screen yet: it is started as the home screen would. */
    private Activity openDocuments() throws Exception {
        home();
        Activity docs = Robolectric.buildActivity(New_Document_Management.class, new Intent()).setup().get();
        // idle lets the screen's loading finish before the tests read it.
        idle();
        return docs;
    }
}
