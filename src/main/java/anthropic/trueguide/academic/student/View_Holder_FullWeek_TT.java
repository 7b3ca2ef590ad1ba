/*
 * Keeps a row's name label, image and button, found once by id when the holder is created, so
 * filling a recycled row reuses these references instead of searching again.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class View_Holder_FullWeek_TT extends RecyclerView.ViewHolder
{
    TextView title;
    ImageView imageView;
    Button btn;
    View_Holder_FullWeek_TT(View itemView)
    {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.textViewName);
        this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
        this.btn = (Button) itemView.findViewById(R.id.btn);
    }

}
