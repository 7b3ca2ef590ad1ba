/*
 * Holds one filter row's card, checkbox and text view, looked up once when the row is created so
 * that binding does not search the view tree again.
 */
package anthropic.trueguide.academic.student;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class Recycler_filter_holder extends RecyclerView.ViewHolder{

    CardView cv;
    TextView txt,rolltxt;
    CheckBox chk;

    Recycler_filter_holder(View itemView){
        super(itemView);
        cv= itemView.findViewById(R.id.card1);
        chk=itemView.findViewById(R.id.checkbox1);
        txt =itemView.findViewById(R.id.text1);
    }
}
