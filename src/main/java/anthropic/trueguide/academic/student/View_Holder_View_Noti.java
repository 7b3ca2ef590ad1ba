/*
 * Keeps a row's title label and image, found by the ids title and imageView once, so a recycled
 * row is filled through them.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_View_Noti extends RecyclerView.ViewHolder
{
    TextView title;
    ImageView imageView;
    View_Holder_View_Noti(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

}
