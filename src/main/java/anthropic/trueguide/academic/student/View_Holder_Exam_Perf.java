/*
 * Keeps a row's three labels, found once by id when the holder is built; title is read from
 * textViewName, and if the layout lacks an id that field stays null.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Exam_Perf extends RecyclerView.ViewHolder
{
    TextView title,tx,tx1;
    View_Holder_Exam_Perf(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.tx = (TextView) itemView.findViewById(R.id.tx);
        this.tx1 = (TextView) itemView.findViewById(R.id.tx1);
    }

}
