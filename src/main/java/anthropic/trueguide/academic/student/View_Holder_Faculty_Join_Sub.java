/*
 * Keeps a row's name label, taken from textViewName, and its button, both found once by id so
 * binding a recycled row needs no further lookup.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Faculty_Join_Sub extends RecyclerView.ViewHolder
{
    TextView title;
    Button btn;
    View_Holder_Faculty_Join_Sub(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.btn = (Button) itemView.findViewById(R.id.btn);
    }

}
