/*
 * Lists syllabus entries with a title and totalsub text, and each row has two buttons that open
 * web links for that entry. Both buttons take the row's index id from sreg.glbObj.syll_subindx_lst
 * at the bound position, store it in sreg.glbObj.sub_indexid_cur, ask sreg.log.get_link for it and
 * read the reply from sreg.log.link. The tg_link button opens the second part of the reply and the
 * inst_link button opens the first. Each button reports a missing handling app through
 * sreg.error.handleError. A "None" part goes through the same path, except on the inst_link
 * button, which shows a plain Toast.
 */
package anthropic.trueguide.academic.student;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Syllabus_Binding extends RecyclerView.Adapter<View_Holder_View_Syllabus_Binding> {
    public static trueguideacademiclib sreg = Login.sreg;
    List<Data_View_Syllabus_Binding> list = Collections.emptyList();
    /**
     * These fields belong to the adapter, not a row, and both buttons write them. A reply that is
     * not two parts sets both to "None".
     */
    Context context;String teacher_link=null;
    String tg_link=null;
    /**
     * Keeps the given list itself rather than a copy, so insert and remove change the caller's
     * list.
     */
    public Recycler_View_Syllabus_Binding(List<Data_View_Syllabus_Binding> list, Context context) {
        this.list = list;
        this.context = context;
    }
    @Override
    public View_Holder_View_Syllabus_Binding onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_syllabus_binding, parent, false);
        View_Holder_View_Syllabus_Binding holder = new View_Holder_View_Syllabus_Binding(layout);
        return holder;
    }
    @Override
    public void onBindViewHolder(final View_Holder_View_Syllabus_Binding holder, final int position) {
        System.out.println("holder==========" + list);
        holder.title.setText(list.get(position).title);
        holder.tx1.setText(list.get(position).totalsub);
        holder.tg_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	sreg.glbObj.sub_indexid_cur = sreg.glbObj.syll_subindx_lst.get(position).toString();
            	// get_link must have filled sreg.log.link by the time it returns, because the next
            	// line reads it straight away.
            	sreg.log.get_link(sreg.glbObj.sub_indexid_cur);
                // the link string holds the teacher link and the link separated by a space
                String input = sreg.log.link;
                // The reply holds two parts separated by a space, teacher link first. "abc None"
                // gives teacher_link "abc" and tg_link "None". Any other part count sets both
                // fields to "None".
                String[] splits = input.split(" ");
                System.out.println("len="+splits.length);
                System.out.println("links recieved==="+splits);
                // split drops trailing empty strings, so "abc None " still gives two parts, while
                // a double space as in "abc  None" gives three and falls to "None".
                if(splits.length==2) {
                	teacher_link=splits[0];
                	tg_link=splits[1];
                	System.out.println("LL="+splits[0]);
                	System.out.println("LL="+splits[1]);
                	System.out.println("link found======"+tg_link);
                } else {
                	teacher_link=tg_link="None";
                }
                // Only the second part is checked here, so a reply such as "None xyz" still opens
                // xyz.
                if(tg_link.equals("None")) 
                {
                	sreg.log.toastBox=true;
					sreg.log.toastMsg="Link Not added";
					sreg.error.handleError(v.getContext());
                	System.out.println("not found========");
                }
                else
                {
                    try {
                        Intent videoPlay = new Intent(Intent.ACTION_VIEW);
                        System.out.println("sreg.log.link======"+sreg.log.link);
                        // Uri.parse does not validate the string, so a value no app can open fails
                        // only at startActivity, and the catch below turns that into "No Link
                        // Found".
                        videoPlay.setData(Uri.parse(tg_link));
                        System.out.println("parsedb uri====="+videoPlay);
                        v.getContext().startActivity(videoPlay);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
    					sreg.log.toastBox=true;
    					sreg.log.toastMsg="No Link Found";
    					sreg.error.handleError(v.getContext());
                    } 
                }
            }
        });
        // Works like the tg_link handler but opens the first part of the reply. It also overwrites
        // both adapter fields, so every tap fetches the link again instead of reusing one an
        // earlier tap stored.
        holder.inst_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	sreg.glbObj.sub_indexid_cur = sreg.glbObj.syll_subindx_lst.get(position).toString();
            	sreg.log.get_link(sreg.glbObj.sub_indexid_cur);
            	String input2 = sreg.log.link;
                String[] splits2 = input2.split(" ");
                System.out.println("len="+splits2.length);
                if(splits2.length==2) {
                	teacher_link=splits2[0];
                	tg_link=splits2[1];
                	System.out.println("LL="+splits2[0]);
                	System.out.println("LL="+splits2[1]);
                	System.out.println("link found=================");                	
                } else {
                	teacher_link=tg_link="None";
                }
                // Only the first part is checked here, and this missing-link case shows a short
                // Toast instead of going through the shared error path.
                if(teacher_link.equals("None")) {
            		Toast.makeText(v.getContext(), "No link Found",Toast.LENGTH_SHORT).show();
                	System.out.println("link not found=======");
                }
                else
                {
                    try {
                        Intent videoPlay = new Intent(Intent.ACTION_VIEW);
                        System.out.println("sreg.log.link======"+sreg.log.link);
                        videoPlay.setData(Uri.parse(teacher_link));
                        System.out.println("parsedb uri====="+videoPlay);
                        v.getContext().startActivity(videoPlay);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
    					sreg.log.toastBox=true;
    					sreg.log.toastMsg="No page not Found";
    					sreg.error.handleError(v.getContext());
                    } 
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
    public void insert(int position, Data_View_Syllabus_Binding data) {
        list.add(position, data);
        notifyItemInserted(position);
    }
    public void remove(Data_View_Syllabus_Binding data) {
        // indexOf finds the first equal element, and the removal is reported at that same index.
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }
}
