/*
 * Shows a read-only engineering academic form: onCreate binds 63 EditText fields with ids edt1 to
 * edt63 and disables every one of them. The first 15 fields, obtmar12 to selecourse, form one
 * block. The other 48 form eight groups of six, numbered 1 to 8. The layout's toolbar is installed
 * as the action bar, and the floating button only shows a snackbar. The shared session is kept in
 * a static field copied from Login.sreg.
 */
package anthropic.trueguide.academic.student;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import belnenix.trueguideacademiclib;

public class Engineering_Academic_Form extends AppCompatActivity {
    /**
     * Because the field is static, Login.sreg is copied once when the class is initialized and
     * does not follow later changes to Login.sreg.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    /**
     * One field per input in the layout; the ids run from edt1 to edt63 in the order the fields
     * are declared here.
     */
    EditText obtmar12,maxmar12,percent12,yearpas12,board12,register12,physics,chem,maths,obtpcm,pcmmaxmar,percent,originalmar,medicalcerti,selecourse,
    obtmar1,maxmar1,percent1,yearpas1,board1,usn1,
    obtmar2,maxmar2,percent2,yearpas2,board2,usn2,
    obtmar3,maxmar3,percent3,yearpas3,board3,usn3,
    obtmar4,maxmar4,percent4,yearpas4,board4,usn4,
    obtmar5,maxmar5,percent5,yearpas5,board5,usn5,
    obtmar6,maxmar6,percent6,yearpas6,board6,usn6,
    obtmar7,maxmar7,percent7,yearpas7,board7,usn7,
    obtmar8,maxmar8,percent8,yearpas8,board8,usn8;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineering__academic__form);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // edt1 to edt15 map, in declaration order, to the first block from obtmar12 to selecourse.
        // Each id must exist in activity_engineering__academic__form, or setEnabled below throws a
        // NullPointerException on the null result.
        obtmar12 = (EditText)findViewById(R.id.edt1);
        maxmar12 = (EditText)findViewById(R.id.edt2);
        percent12 = (EditText)findViewById(R.id.edt3);
        yearpas12 = (EditText)findViewById(R.id.edt4);
        board12 = (EditText)findViewById(R.id.edt5);
        register12 = (EditText)findViewById(R.id.edt6);
        physics = (EditText)findViewById(R.id.edt7);
        chem = (EditText)findViewById(R.id.edt8);
        maths= (EditText)findViewById(R.id.edt9);
        obtpcm = (EditText)findViewById(R.id.edt10);
        pcmmaxmar = (EditText)findViewById(R.id.edt11);
        percent = (EditText)findViewById(R.id.edt12);
        originalmar = (EditText)findViewById(R.id.edt13);
        medicalcerti = (EditText)findViewById(R.id.edt14);
        selecourse = (EditText)findViewById(R.id.edt15);


        // Each of the eight groups takes six consecutive ids in the order obtmarN, maxmarN,
        // percentN, yearpasN, boardN, usnN. Group N starts at edt(16 + 6(N-1)); for example, group
        // 3 starts at 16 + 12 = edt28.
        obtmar1= (EditText)findViewById(R.id.edt16);
        maxmar1 = (EditText)findViewById(R.id.edt17);
        percent1 = (EditText)findViewById(R.id.edt18);
        yearpas1 = (EditText)findViewById(R.id.edt19);
        board1 = (EditText)findViewById(R.id.edt20);
        usn1 = (EditText)findViewById(R.id.edt21);


        // Group 2 takes edt22 to edt27, right after group 1's six ids.
        obtmar2 = (EditText)findViewById(R.id.edt22);
        maxmar2 = (EditText)findViewById(R.id.edt23);
        percent2 = (EditText)findViewById(R.id.edt24);
        yearpas2 = (EditText)findViewById(R.id.edt25);
        board2 = (EditText)findViewById(R.id.edt26);
        usn2 = (EditText)findViewById(R.id.edt27);


        // Group 3 takes edt28 to edt33.
        obtmar3 = (EditText)findViewById(R.id.edt28);
        maxmar3= (EditText)findViewById(R.id.edt29);
        percent3 = (EditText)findViewById(R.id.edt30);
        yearpas3 = (EditText)findViewById(R.id.edt31);
        board3= (EditText)findViewById(R.id.edt32);
        usn3 = (EditText)findViewById(R.id.edt33);


        // Group 4 takes edt34 to edt39.
        obtmar4 = (EditText)findViewById(R.id.edt34);
        maxmar4 = (EditText)findViewById(R.id.edt35);
        percent4 = (EditText)findViewById(R.id.edt36);
        yearpas4 = (EditText)findViewById(R.id.edt37);
        board4 = (EditText)findViewById(R.id.edt38);
        usn4= (EditText)findViewById(R.id.edt39);

        // Group 5 takes edt40 to edt45.
        obtmar5 = (EditText)findViewById(R.id.edt40);
        maxmar5 = (EditText)findViewById(R.id.edt41);
        percent5 = (EditText)findViewById(R.id.edt42);
        yearpas5= (EditText)findViewById(R.id.edt43);
        board5= (EditText)findViewById(R.id.edt44);
        usn5 = (EditText)findViewById(R.id.edt45);


        // Group 6 takes edt46 to edt51.
        obtmar6 = (EditText)findViewById(R.id.edt46);
        maxmar6= (EditText)findViewById(R.id.edt47);
        percent6 = (EditText)findViewById(R.id.edt48);
        yearpas6= (EditText)findViewById(R.id.edt49);
        board6= (EditText)findViewById(R.id.edt50);
        usn6 = (EditText)findViewById(R.id.edt51);

        // Group 7 takes edt52 to edt57.
        obtmar7= (EditText)findViewById(R.id.edt52);
        maxmar7 = (EditText)findViewById(R.id.edt53);
        percent7 = (EditText)findViewById(R.id.edt54);
        yearpas7= (EditText)findViewById(R.id.edt55);
        board7= (EditText)findViewById(R.id.edt56);
        usn7= (EditText)findViewById(R.id.edt57);

        // Group 8 takes edt58 to edt63, and edt63 is the last id bound.
        obtmar8= (EditText)findViewById(R.id.edt58);
        maxmar8= (EditText)findViewById(R.id.edt59);
        percent8 = (EditText)findViewById(R.id.edt60);
        yearpas8= (EditText)findViewById(R.id.edt61);
        board8= (EditText)findViewById(R.id.edt62);
        usn8 = (EditText)findViewById(R.id.edt63);

        // All 63 bound fields are disabled, 15 in the first block and 48 in the groups, so the
        // user can't type into any of them.
        obtmar12.setEnabled(false);
        maxmar12.setEnabled(false);
        percent12.setEnabled(false);
        yearpas12.setEnabled(false);
        board12.setEnabled(false);
        register12.setEnabled(false);
        physics.setEnabled(false);
        chem.setEnabled(false);
        maths.setEnabled(false);
        obtpcm.setEnabled(false);
        pcmmaxmar.setEnabled(false);
        percent.setEnabled(false);
        originalmar.setEnabled(false);
        medicalcerti.setEnabled(false);
        selecourse.setEnabled(false);
        // Group fields are disabled in the order they were bound, group 1 through group 8, six per
        // group.
        obtmar1.setEnabled(false);
        maxmar1.setEnabled(false);
        percent1.setEnabled(false);
        yearpas1.setEnabled(false);
        board1.setEnabled(false);
        usn1.setEnabled(false);
        obtmar2.setEnabled(false);
        maxmar2.setEnabled(false);
        percent2.setEnabled(false);
        yearpas2.setEnabled(false);
        board2.setEnabled(false);
        usn2.setEnabled(false);
        obtmar3.setEnabled(false);
        maxmar3.setEnabled(false);
        percent3.setEnabled(false);
        yearpas3.setEnabled(false);
        board3.setEnabled(false);
        usn3.setEnabled(false);
        obtmar4.setEnabled(false);
        maxmar4.setEnabled(false);
        percent4.setEnabled(false);
        yearpas4.setEnabled(false);
        board4.setEnabled(false);
        usn4.setEnabled(false);
        obtmar5.setEnabled(false);
        maxmar5.setEnabled(false);
        percent5.setEnabled(false);
        yearpas5.setEnabled(false);
        board5.setEnabled(false);
        usn5.setEnabled(false);
        obtmar6.setEnabled(false);
        maxmar6.setEnabled(false);
        percent6.setEnabled(false);
        yearpas6.setEnabled(false);
        board6.setEnabled(false);
        usn6.setEnabled(false);
        obtmar7.setEnabled(false);
        maxmar7.setEnabled(false);
        percent7.setEnabled(false);
        yearpas7.setEnabled(false);
        board7.setEnabled(false);
        usn7.setEnabled(false);
        obtmar8.setEnabled(false);
        maxmar8.setEnabled(false);
        percent8.setEnabled(false);
        yearpas8.setEnabled(false);
        board8.setEnabled(false);
        usn8.setEnabled(false);

    }

}
