/*
 * Lists Document_Data entries as cards, showing a thumbnail loaded with Glide and opening the
 * entry's link when the card's link view is tapped. Binding picks the thumbnail from the link's
 * text, and each tap writes the chosen link and a feature tag into the shared sreg.glbObj before
 * starting a PDF viewer or a web view screen. The adapter edits the caller's list in place through
 * insert and remove.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_Document_Adapter extends RecyclerView.Adapter<View_Holder_DocumentData> {
    List<Document_Data> list = Collections.emptyList();
    Context context;
    View view;
    View button_view;
    public int pos;
    View newv;
    Button viewbtn;
    /**
     * Taken from the static Login.sreg when the adapter is built, so every screen holding that
     * object sees the values written here.
     */
    public trueguideacademiclib sreg = Login.sreg;
    private static int RESULT_LOAD_IMAGE = 1;
    public boolean web_view=false;
    public boolean local_view=false;
    public String stime="";
    public String etime="";
    public String embed_in_app="";
    public String inp_txt="";
    String link="";
    public boolean add_conf_link=false;
    public boolean go_live=false;
    String query="";
    File f_path=null;
    String f_type="";

    public Recycler_Document_Adapter(List<Document_Data> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_DocumentData onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_doc_view_card, parent, false);
        View_Holder_DocumentData holder = new View_Holder_DocumentData(v);
        return holder;

    }

    @Override
    public void onBindViewHolder(View_Holder_DocumentData holder, final int position) {

        String url = list.get(position).doc_lnk;
        // The orange background is set before the load, so it shows behind the image until Glide
        // fills the view.
        holder.materialimg.setBackgroundColor(Color.parseColor("#ffa600"));
        // Image type is judged by a substring anywhere in the link: "a/photo.png?x=1" loads as a
        // picture, while "notes.pdf" or a link with no extension gets the bundled document
        // drawable.
        if(url.contains(".jpg")||url.contains(".jpeg")||url.contains(".png")){
            Glide.with(context).load(url).apply(RequestOptions.centerCropTransform()).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.materialimg);
        }else{
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).
            load(R.drawable.document).apply(RequestOptions.centerCropTransform()).
            diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            requestBuilder.into(holder.materialimg);
        }

        // A new listener is attached on every bind, replacing the one from the row's previous
        // item.
        holder.viewlink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Records the last clicked view and row. The click uses the row's current adapter
                // position.
                int current=holder.getAdapterPosition();
                if(current==RecyclerView.NO_POSITION){
                    return;
                }
                newv=v;
                pos=current;
                // The link and the feature tag are both stored before startActivity, so they are
                // already set when the new screen starts.
                sreg.glbObj.ToteachFilename=list.get(current).doc_lnk;
                sreg.glbObj.main_feature="docmgmnt";
                // Only links containing ".pdf" go to WebViewPdfViewer; every other link, including
                // the image ones, opens in MyWebView.
                if(sreg.glbObj.ToteachFilename.contains(".pdf")){
                    Intent intent=new Intent(newv.getContext().getApplicationContext(), WebViewPdfViewer.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the context it
                    // is called on is not an Activity.
                    intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                    newv.getContext().startActivity(intent);
                }else{
                    Intent intent=new Intent(newv.getContext().getApplicationContext(),MyWebView.class);
                    intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
                    newv.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * position must be in 0..size() and the list modifiable, or add throws.
     */
    public void insert(int position, Document_Data data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * The item is matched by equals; if it is not present, indexOf gives -1 and remove throws.
     */
    public void remove(Document_Data data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
