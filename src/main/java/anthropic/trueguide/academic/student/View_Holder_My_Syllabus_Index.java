/*
 * Keeps a syllabus-index row's name label and its view_subtopic button, found once by id so
 * binding reuses them without searching the view tree.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_My_Syllabus_Index extends RecyclerView.ViewHolder
{
    TextView title;
    Button view_subtopic;
    View_Holder_My_Syllabus_Index(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.view_subtopic = (Button) itemView.findViewById(R.id.view_subtopic);
    }

}
