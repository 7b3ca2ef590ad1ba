/*
 * Caches a sub-index row's name label and its two link labels, tg_link and inst_link, each found
 * once by id when the holder is created.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_My_Syllabus_Subindex extends RecyclerView.ViewHolder
{
    TextView title,tg_link,inst_link;
    View_Holder_My_Syllabus_Subindex(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.tg_link = (TextView) itemView.findViewById(R.id.tg_link);
        this.inst_link = (TextView) itemView.findViewById(R.id.inst_link);
    }

}
