/*
 * Caches a syllabus-coverage row: labels for index, sub index, date, subject, start and end time,
 * and one button, all found once by id.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Syllabus_Coverage_Screen extends RecyclerView.ViewHolder
{
    TextView index,subindex,syl_date,subject,stime,etime;
    Button btn;
    View_Holder_Syllabus_Coverage_Screen(View itemView)
    {
        super(itemView);
        this.index = (TextView) itemView.findViewById(R.id.index);
        this.subindex = (TextView) itemView.findViewById(R.id.subindex);
        this.syl_date = (TextView) itemView.findViewById(R.id.syl_date);
        this.subject = (TextView) itemView.findViewById(R.id.subject);
        this.stime = (TextView) itemView.findViewById(R.id.stime);
        this.etime = (TextView) itemView.findViewById(R.id.etime);
        // No listener is set in this constructor, so the button does nothing until the binding
        // code gives it one.
        this.btn = (Button) itemView.findViewById(R.id.btn);
    }

}
