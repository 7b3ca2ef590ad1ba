package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_Attnd_Perf extends RecyclerView.ViewHolder
{
    TextView title;
    ImageView imageView;
    View_Holder_Attnd_Perf(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

}
