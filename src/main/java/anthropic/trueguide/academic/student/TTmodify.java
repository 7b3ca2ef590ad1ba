/*
 * Shows one timetable entry's faculty and date, plus the current institution name and section, all
 * read from the shared sreg.glbObj. It also turns four tiles into shortcuts, each opening
 * image_view.MainActivity with a different "select" string ("toteach", "classtask", "classnotes",
 * "classasign"). onCreate binds the two text views first, then laoddata fills them, then the tiles
 * get their listeners. The activity keeps no state of its own beyond those two views.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import belnenix.trueguideacademiclib;

public class TTmodify extends AppCompatActivity {
    /**
     * Copied from Login.sreg once, when this class is initialized, so it refers to whatever object
     * Login.sreg held at that moment; every screen that reads sreg.glbObj shares the same fields.
     */
    public static trueguideacademiclib sreg = Login.sreg;



    TextView txtFaculty;
    TextView txtDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttmodify);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // These two must be looked up before laoddata runs, because it writes into them.
        txtFaculty = (TextView)findViewById(R.id.textView18);
        txtDate = (TextView)findViewById(R.id.textView20);

        TextView inst_name = (TextView)findViewById(R.id.inst);
        inst_name.setText(sreg.glbObj.student_instname_cur);


        TextView clsname = (TextView)findViewById(R.id.clsname);
        // The section id is what is displayed as the class name.
        clsname.setText(sreg.glbObj.sec_id);

        laoddata();

        // bringToFront moves the tile to the end of its parent's child order, so it is drawn above
        // overlapping siblings.
        final LinearLayout score = (LinearLayout) findViewById(R.id.linear27);
        score.bringToFront();

        LinearLayout teacher = (LinearLayout) findViewById(R.id.linear28);
        teacher.bringToFront();

        LinearLayout classwork = (LinearLayout) findViewById(R.id.linear29);
        teacher.bringToFront();
        LinearLayout notices = (LinearLayout) findViewById(R.id.linear30);
        teacher.bringToFront();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only shows a short snackbar; the null listener attaches no handler to the
                // action.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null).show();
            }
        });

        score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four tiles open the same activity and differ only in the "select" string
                // they pass along.
                Intent intent = new Intent(getApplicationContext(),image_view.MainActivity.class);
                intent.putExtra("select","toteach");
                startActivity(intent);
            }
        });

        teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),image_view.MainActivity.class);
                intent.putExtra("select","classtask");
                startActivity(intent);
            }
        });

        classwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),image_view.MainActivity.class);
                intent.putExtra("select","classnotes");
                startActivity(intent);
            }
        });

        notices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),image_view.MainActivity.class);
                intent.putExtra("select","classasign");
                startActivity(intent);
            }
        });



    }

    public void laoddata(){
        // Both values come from shared state set by other screens; a null field leaves the view
        // empty, since setText treats null as empty text.
        txtFaculty.setText(sreg.glbObj.Faculty_tt_cur);
        txtDate.setText(sreg.glbObj.date);
    }

    @Override
    protected void onPause() {
        // Only writes a line to standard output before the normal pause handling.
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
