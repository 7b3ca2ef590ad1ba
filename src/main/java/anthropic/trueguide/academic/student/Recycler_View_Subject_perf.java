/*
 * Lists subjects as cards showing each row's title and totalsub text, and turns a card tap into
 * navigation. The tap copies the subject id and name at that row's position from
 * sreg.glbObj.CheckJoinedSub and sreg.glbObj.sub_name into sreg.glbObj.sub_id_cur and
 * sub_name_cur. It then opens the screen chosen by sreg.glbObj.main_feature. Both shared lists are
 * read by adapter position, so they must hold the same subjects in the same order as the adapter's
 * list.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Subject_perf extends RecyclerView.Adapter<View_Holder_Subject_Perf> {

    /**
     * Copied from Login.sreg when this class is initialized, so Login.sreg must already be set
     * before the adapter is first used, and a later reassignment of Login.sreg is not seen here.
     */
    public static trueguideacademiclib sreg= Login.sreg;
	

    List<Data_Subject_Perf> list = Collections.emptyList();
    Context context;

    /**
     * Keeps the given list itself rather than a copy, so insert and remove change the caller's
     * list.
     */
    public Recycler_View_Subject_perf(List<Data_Subject_Perf> list, Context context) {

        this.list = list;
        this.context = context;

    }

    @Override
    public View_Holder_Subject_Perf onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_sub_perf, parent, false);

        View_Holder_Subject_Perf holder = new View_Holder_Subject_Perf(layout);
        return holder;

    }

    @Override
    public void onBindViewHolder(final View_Holder_Subject_Perf holder, final int position) {
        System.out.println("holder=========="+list);
        holder.title.setText(list.get(position).title);
        holder.tx1.setText(list.get(position).totalsub);

        holder.cv.setOnClickListener(new View.OnClickListener() {
       	
            @Override
            public void onClick(View v) {
            		sreg.glbObj.sub_id_cur=sreg.glbObj.CheckJoinedSub.get(position).toString();
            		sreg.glbObj.sub_name_cur=sreg.glbObj.sub_name.get(position).toString();
            		System.out.println("sreg.glbObj.sub_id_cur=========="+sreg.glbObj.sub_id_cur);
            		System.out.println("sreg.glbObj.sub_name_cur=========="+sreg.glbObj.sub_name_cur);
            		
            		// These are three separate ifs on exact, case-sensitive strings. A
            		// main_feature of "attd_perf", "exam_perf" or "Mysyllabus" opens one screen;
            		// any other value still stores the ids but opens nothing.
            		if(sreg.glbObj.main_feature.equals("attd_perf"))  
            		{
            			sreg.log.dont_disconnect=true;
    	            	Intent intent = new Intent(v.getContext().getApplicationContext(), New_Attendence_Perf.class);
    	            	// NEW_TASK with CLEAR_TASK drops every activity already in the task, so
    	            	// back from the new screen does not return to this list.
    	            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	            	v.getContext().startActivity(intent);	
            		}
            		if(sreg.glbObj.main_feature.equals("exam_perf"))  
            		{
            			sreg.log.dont_disconnect=true;
    	            	Intent intent = new Intent(v.getContext().getApplicationContext(), New_Exam_Perfromance.class);
    	            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	            	v.getContext().startActivity(intent);	
            		}
            		if(sreg.glbObj.main_feature.equals("Mysyllabus"))  
            		{
            			sreg.log.dont_disconnect=true;
    	            	Intent intent = new Intent(v.getContext().getApplicationContext(), New_My_Syllabus_Index.class);
    	            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	            	v.getContext().startActivity(intent);	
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

    public void insert(int position, Data_Subject_Perf data) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * indexOf uses equals and finds the first match, and the removal is reported at that same
     * index.
     */
    public void remove(Data_Subject_Perf data) {
        int position = list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);
    }


}
