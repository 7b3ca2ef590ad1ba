package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder extends RecyclerView.ViewHolder
{
    ImageView imageView;
    View_Holder(View itemView)
    {
        super(itemView);
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

}
