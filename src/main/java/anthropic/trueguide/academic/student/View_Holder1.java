package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder1 extends RecyclerView.ViewHolder
{
    TextView title,description;
    View_Holder1(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.description = (TextView) itemView.findViewById(R.id.description);
    }

}
