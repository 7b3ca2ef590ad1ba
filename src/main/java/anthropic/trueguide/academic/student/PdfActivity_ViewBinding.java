/*
 * ButterKnife binding that fills PdfActivity's webView and pageNumTv fields from the views with
 * matching ids. By default it looks in the window's decor view. findRequiredViewAsType throws if a
 * view is missing or of the wrong type.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  public PdfActivity_ViewBinding(PdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfActivity_ViewBinding(PdfActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.pageNumTv = Utils.findRequiredViewAsType(source, R.id.id_current_page_num, "field 'pageNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PdfActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.pageNumTv = null;
  }
}
