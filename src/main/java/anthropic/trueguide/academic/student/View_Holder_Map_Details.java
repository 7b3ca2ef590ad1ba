/*
 * Caches a row's name label, five further labels tx1 to tx5 and one button, all found once by id
 * in the item view.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Map_Details extends RecyclerView.ViewHolder
{
    TextView title,tx1,tx2,tx3,tx4,tx5;
    Button btn;
    View_Holder_Map_Details(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.tx1 = (TextView) itemView.findViewById(R.id.tx1);
        this.tx2 = (TextView) itemView.findViewById(R.id.tx2);
        this.tx3 = (TextView) itemView.findViewById(R.id.tx3);
        this.tx4 = (TextView) itemView.findViewById(R.id.tx4);
        this.tx5 = (TextView) itemView.findViewById(R.id.tx5);
        // No listener is attached here; the button only becomes active once the binding code sets
        // one, and a missing btn id leaves this field null.
        this.btn = (Button) itemView.findViewById(R.id.btn);
    }

}
