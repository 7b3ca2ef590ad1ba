/*
 * Caches a subject-index row's name, a second label, the taken-hours label and the assign-task
 * button, each found once by id when the holder is built.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Subject_Index extends RecyclerView.ViewHolder
{
    TextView title,tx,taken_hrs;
    Button assign_task_btn;
    View_Holder_Subject_Index(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.tx = (TextView) itemView.findViewById(R.id.tx);
        this.taken_hrs = (TextView) itemView.findViewById(R.id.taken_hrs);
        // The button is only located here; any click handling is attached where the holder is
        // bound.
        this.assign_task_btn = (Button) itemView.findViewById(R.id.assign_task_btn);
    }

}
