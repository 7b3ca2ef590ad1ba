/*
 * Lists the institutions the student belongs to. Tapping a card makes that institution current by
 * copying the entry at the row's position from each per-institution list in sreg.glbObj into its
 * single "current" field. Because one position indexes every list, those lists must stay
 * index-aligned with this adapter's list. After the copies, a blocked institution (inst_status
 * "0") only triggers sreg.error.handleError. Any other status sets dont_disconnect and replaces
 * the whole task with NewWelcomeActivity.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

//view populating adapter....................................................
public class Recycler_View_Inst_Name extends RecyclerView.Adapter<View_Holder_Inst_Name> {
	/**
	 * Captures Login.sreg when the class is first initialised; all click handling reads and writes
	 * through it.
	 */
	public static trueguideacademiclib sreg = Login.sreg;
	List<Data_Inst_Name> list = Collections.emptyList();
Context context;

public Recycler_View_Inst_Name(List<Data_Inst_Name> list, Context context)
{

this.list = list;
this.context = context;
}

@Override
public View_Holder_Inst_Name onCreateViewHolder(ViewGroup parent, int viewType)
{
// Inflate the layout, initialize the View Holder
View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_inst_name, parent, false);
View_Holder_Inst_Name holder = new View_Holder_Inst_Name(v);
return holder;

}

@Override
public void onBindViewHolder(final View_Holder_Inst_Name holder, final int position)
{
System.out.println("holder=========="+list);
// Row text and image come from the adapter's list, while the click handler reads the parallel
// lists in sreg.glbObj.
holder.title.setText(list.get(position).title);
holder.imageView.setImageResource(list.get(position).imageId);
// The listener is set on the card view cv, so a tap anywhere on the card selects the institution.
holder.cv.setOnClickListener(new View.OnClickListener()
                              {
								@Override
								public void onClick(View v)
                                {
                                    // Each get(position) throws IndexOutOfBoundsException if that
                                    // list is shorter than the adapter list; a throw partway
                                    // through leaves the earlier fields updated and the later ones
                                    // holding the previous selection. Example: tapping position 1
                                    // fills student_id, inst_id, classid, roll_no and the rest
                                    // from the second entry of each list.
                                    sreg.glbObj.student_id=sreg.glbObj.student_id_lst.get(position).toString();
                                    sreg.glbObj.inst_id=sreg.glbObj.inst_id_lst.get(position).toString();
                                    sreg.glbObj.Status=sreg.glbObj.Status_lst.get(position).toString();
                                    sreg.glbObj.inst_status_cur=sreg.glbObj.inst_status_lst.get(position).toString();
                                    sreg.glbObj.student_instname_cur=sreg.glbObj.instname_lst.get(position).toString();
                                    sreg.glbObj.student_insttype_cur=sreg.glbObj.stud_insttype_cur_lst.get(position).toString();
                                    sreg.glbObj.classid=sreg.glbObj.classid_lst.get(position).toString();
                                    sreg.glbObj.sec_id=sreg.glbObj.sec_id_lst.get(position).toString();
                                    sreg.glbObj.roll_no=sreg.glbObj.roll_no_lst.get(position).toString();
                                    sreg.glbObj.inst_expiry_cur=sreg.glbObj.inst_expiry_lst.get(position).toString();
                                    sreg.glbObj.adv_cur=sreg.glbObj.adv_lst.get(position).toString();
                                    sreg.glbObj.smsquota_lst_cur=sreg.glbObj.smsquota_lst.get(position).toString();
                                    sreg.glbObj.active_batchid=sreg.glbObj.batchid_lst.get(position).toString();
                                    System.out.println("preg.glbObj.smsquota_cur====="+sreg.glbObj.smsquota_lst_cur);
                                    System.out.println("sreg.glbObj.student_id--------------"+sreg.glbObj.student_id);
                                // adv_enabled is only ever set to true here; a row whose adv value
                                // is not "1" leaves the flag as an earlier tap or other code set
                                // it.
                                if(sreg.glbObj.adv_cur.equals("1"))
                                {

                                    sreg.glbObj.adv_enabled=true;
                                }

                                    // The check runs after the copies above, so a blocked
                                    // institution still leaves those fields holding this row's
                                    // values.
                                    if(sreg.glbObj.inst_status_cur.equals("0"))
                                    {
                                        // The message travels through shared sreg.log fields,
                                        // because handleError is handed only a context.
                                        sreg.log.toastBox = true;
                                        sreg.log.toastMsg = "This institution has been blocked!!!!";

                                        sreg.error.handleError(v.getContext().getApplicationContext());
                                        return;
                                    }

                                    // Set to true just before leaving this screen; nothing in this
                                    // class resets it.
                                    sreg.log.dont_disconnect=true;
                                    Intent intent =new Intent(v.getContext().getApplicationContext(), NewWelcomeActivity.class);
                                    // NEW_TASK together with CLEAR_TASK finishes every activity in
                                    // the current task, including the one showing this list, so
                                    // Back from the welcome screen cannot return here.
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

public void insert(int position, Data_Inst_Name data) {
    list.add(position, data);
    notifyItemInserted(position);
}

public void remove(Data_Inst_Name data) {
    int position = list.indexOf(data);
    // If data is not in the list, indexOf gives -1 and remove throws before notifyItemRemoved
    // runs.
    list.remove(position);
    notifyItemRemoved(position);
}
}
