/*
 * Opens the PDF at the path held in sreg.glbObj.ToteachFilename, renders each page to a PNG in the
 * app cache and loads an HTML page that stacks those images into a WebView. render_pages sets
 * pageCount, which the scroll listener then uses to estimate and show the current page. Back
 * clears the task and opens NewScholarQuestionView, and every pause calls the shared library's
 * disconnect_connection.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import belnenix.trueguideacademiclib;
import butterknife.ButterKnife;

/**
 * Shows a downloaded concept PDF (sreg.glbObj.ToteachFilename): its pages are rendered to images
 * and shown one under the other, with the current page number.
 */
public class PdfActivity extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    WebView webView;
    TextView pageNumTv;
    int pageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfactivity);
        ButterKnife.bind(this);
        // File access lets the WebView load the generated HTML page and the PNG files it
        // references from the cache directory.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        try {
            webView.loadUrl("file://" + render_pages(new File(sreg.glbObj.ToteachFilename)));
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable To Open The Document", Toast.LENGTH_SHORT).show();
        }
        // pageCount stays 0 when rendering fails, so the label is left blank and the scroll
        // listener does nothing.
        pageNumTv.setText(pageCount == 0 ? "" : "1 / " + pageCount);
        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getContentHeight is in CSS pixels, so multiplying by the scale gives the
                // on-screen height that scrollY is measured against.
                int height = (int) (webView.getContentHeight() * webView.getScale());
                if (pageCount > 0 && height > 0) {
                    // Assumes pages of equal height: with 4 pages, a height of 4000 and scrollY
                    // 2500, 2500*4/4000 + 1 gives page 3, and min caps the result at pageCount.
                    int page = Math.min(pageCount, scrollY * pageCount / height + 1);
                    pageNumTv.setText(page + " / " + pageCount);
                }
            }
        });
    }

    /** Renders every page to a PNG beside an HTML page that lists them, and returns that page. */
    private String render_pages(File pdf) throws IOException {
        // Page files are named only by index, so each run overwrites the files of the same names
        // left by an earlier one.
        File dir = new File(getCacheDir(), "pdfpages");
        dir.mkdirs();
        PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY));
        pageCount = renderer.getPageCount();
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0\">");
        for (int i = 0; i < pageCount; i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            // Doubling each dimension renders at twice the page's size, giving the image more
            // detail when zoomed; the white fill gives pages without a background an opaque one.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            File png = new File(dir, "page" + i + ".png");
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            // The src is only the file name, resolved against pages.html in the same directory;
            // width 100% scales each image to the WebView's width.
            html.append("<img src=\"").append(png.getName()).append("\" style=\"width:100%\"><br>");
        }
        renderer.close();
        html.append("</body></html>");
        File page = new File(dir, "pages.html");
        FileOutputStream out = new FileOutputStream(page);
        out.write(html.toString().getBytes("UTF-8"));
        out.close();
        return page.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; instead the task is cleared and
        // NewScholarQuestionView is started as its new root.
        trueguideacademiclib.log.dont_disconnect = true;
        sreg.glbObj.called = false;
        Intent intent = new Intent(this, NewScholarQuestionView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }
}
