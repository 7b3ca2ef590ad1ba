/*
 * Keeps a row's name label (textViewName) and its view_handled_sub button, found once by id;
 * listeners are not set here, so the binding code adds them.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Faculty_Name_Sub extends RecyclerView.ViewHolder
{
    TextView title;
    Button view_handled_sub;
    View_Holder_Faculty_Name_Sub(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.view_handled_sub = (Button) itemView.findViewById(R.id.view_handled_sub);
    }

}
