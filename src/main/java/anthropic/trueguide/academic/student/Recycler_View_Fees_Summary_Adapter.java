/*
 * Shows fee payment records read-only: each row fills eight text fields from one Data_Fees_Summary
 * entry, and no clicks are handled. Rows can be added or removed through insert and remove, which
 * keep the RecyclerView in step with the backing list.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Fees_Summary_Adapter extends RecyclerView.Adapter<View_Holder_Fees_Summary> {

    public static trueguideacademiclib sreg = Login.sreg;

    /**
     * Replaced in the constructor; insert and remove change the caller's list directly.
     */
    List<Data_Fees_Summary> list = Collections.emptyList();
    Context context;

    public Recycler_View_Fees_Summary_Adapter(List<Data_Fees_Summary> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public View_Holder_Fees_Summary onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_fess_summary, parent, false);
        View_Holder_Fees_Summary holder = new View_Holder_Fees_Summary(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(final View_Holder_Fees_Summary holder, final int position) {
        System.out.println("holder==========" + list);

        // tx through tx7 show, in order, transaction date, amount paid, payment mode, scholarship,
        // scholarship type, cheque number, DD number and bank name.
        holder.tx.setText(list.get(position).trasn_date);
        holder.tx1.setText(list.get(position).fees_paid);
        holder.tx2.setText(list.get(position).payment_mode);
        holder.tx3.setText(list.get(position).scholarship);
        holder.tx4.setText(list.get(position).scholar_type);
        holder.tx5.setText(list.get(position).check_no);
        holder.tx6.setText(list.get(position).dd_no);
        holder.tx7.setText(list.get(position).bank_name);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_Fees_Summary data) {
        // position may range from 0 to size; notifyItemInserted animates just that row.
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(Data_Fees_Summary notification) {
        // An entry not in the list gives -1, and remove(-1) then throws IndexOutOfBoundsException.
        int position = list.indexOf(notification);
        list.remove(position);
        notifyItemRemoved(position);
    }

}
