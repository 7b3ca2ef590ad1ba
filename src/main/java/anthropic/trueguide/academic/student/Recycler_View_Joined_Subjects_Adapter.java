/*
 * Lists the student's joined subjects, each with a title and a totalsub text. Tapping a card
 * stores that subject's id and name as current in sreg.glbObj, then opens New_Exam_Time_Table in a
 * fresh task. The id comes from CheckJoinedSub and the name from sub_name at the row's position,
 * so both lists must line up with this adapter's list.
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

public class Recycler_View_Joined_Subjects_Adapter extends RecyclerView.Adapter<View_Holder_Joined_Subjects> {
	public static trueguideacademiclib sreg = Login.sreg;
	List<Data_Joined_Subjects> list = Collections.emptyList();
Context context;

public Recycler_View_Joined_Subjects_Adapter(List<Data_Joined_Subjects> list, Context context)
{

this.list = list;
this.context = context;
}

@Override
public View_Holder_Joined_Subjects onCreateViewHolder(ViewGroup parent, int viewType)
{
// Inflate the layout, initialize the View Holder
View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_joined_subjects, parent, false);
View_Holder_Joined_Subjects holder = new View_Holder_Joined_Subjects(v);
return holder;

}

@Override
public void onBindViewHolder(final View_Holder_Joined_Subjects holder, final int position)
{
System.out.println("holder=========="+list);

holder.title.setText(list.get(position).title);
holder.tx1.setText(list.get(position).totalsub);
// The listener captures this bind's position and reads the sreg lists only at click time, not
// while binding.
holder.cv.setOnClickListener(new View.OnClickListener()
                              {
								@Override
								public void onClick(View v)
{
   // The id is also copied to upcmng_perf_SubId_cur and the name to ex_sub_name_cur, so screens
   // reading either field see this subject.
   sreg.glbObj.sub_id_cur=sreg.glbObj.CheckJoinedSub.get(position).toString();
   sreg.glbObj.sub_name_cur=sreg.glbObj.sub_name.get(position).toString();
   sreg.glbObj.ex_sub_name_cur=sreg.glbObj.sub_name_cur;
   sreg.glbObj.upcmng_perf_SubId_cur=sreg.glbObj.sub_id_cur;

	// Set to true before the task is cleared; this adapter never sets it back.
	sreg.log.dont_disconnect=true;
								 Intent intent =new Intent(v.getContext().getApplicationContext(), New_Exam_Time_Table.class);
									// Clearing the task finishes this screen, so Back from the
									// exam timetable cannot return to this list.
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
									v.getContext().startActivity(intent);
									
                                }
								});
}

@Override
public int getItemCount() {
    return list.size();
}

@Override
public void onAttachedToRecyclerView(RecyclerView recyclerView)
{
super.onAttachedToRecyclerView(recyclerView);
}

public void insert(int position, Data_Joined_Subjects data) {
    list.add(position, data);
    notifyItemInserted(position);
}

public void remove(Data_Joined_Subjects data) {
    int position = list.indexOf(data);
    // An absent data object gives index -1 here, and list.remove(-1) throws
    // IndexOutOfBoundsException.
    list.remove(position);
    notifyItemRemoved(position);
}
}
