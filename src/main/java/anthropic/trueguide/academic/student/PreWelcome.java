/*
 * Fills three dropdowns for class, subject and section from lists held in the shared sreg.glbObj,
 * and writes the id matching each pick back into glbObj's current-id fields. onCreate copies the
 * name lists into local lists that back the adapters. A spinner position therefore lines up with
 * the same index in glbObj's parallel id lists, which onItemSelected reads for whichever spinner
 * fired. sreg is the object Login holds, so every write here is visible to later screens. onPause
 * calls the library's disconnect each time the screen leaves the foreground.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class PreWelcome extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner Sec;
    Spinner clas;
    String Selclass;
    Spinner Sub;
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adapter1;
    ArrayAdapter<String> adapter2;
    String SelSub;
    String SelSec;
    /**
     * Backing lists for the class, subject and section adapters; they are filled only in onCreate
     * and only when all three glbObj lists exist.
     */
    List<String> data = new ArrayList<>();
    List<String> data1 = new ArrayList<>();
    List<String> data2 = new ArrayList<>();
    String mergedString;
    /**
     * Static field taken from Login.sreg when this class is first initialized, so it keeps that
     * reference even if Login.sreg is later reassigned.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    /**
     * Method is called when the activity is first created This method calls the interface element in the user interface
     * Welcome screen is loaded, spinner code is executed here
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared on every creation; Pre_Online_Exam and QRScanner set it to true just before they
        // start another screen.
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_welcome);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // If any one of the three lists is null, only a toast is shown: no spinner gets an adapter
        // or listener, so onItemSelected never runs and no current id is written.
        if ((sreg.glbObj.class_names_prof == null) || (sreg.glbObj.sub_name == null) || (sreg.glbObj.secnamesList == null)) {
            Toast.makeText(this, "No Section Found", Toast.LENGTH_SHORT).show();
        } else {
            if ((sreg.glbObj.class_names_prof != null) && (sreg.glbObj.sub_name != null) && (sreg.glbObj.secnamesList != null)) {
                // Entries are copied in order, so spinner position i maps to index i of the glbObj
                // id lists used in onItemSelected.
                for (int j = 0; j < sreg.glbObj.class_names_prof.size(); j++)
                    data.add(sreg.glbObj.class_names_prof.get(j).toString());
                for (int j = 0; j < sreg.glbObj.sub_name.size(); j++)
                    data1.add(sreg.glbObj.sub_name.get(j).toString());
                for (int j = 0; j < sreg.glbObj.secnamesList.size(); j++)
                    data2.add(sreg.glbObj.secnamesList.get(j).toString());
            }

            clas = findViewById(R.id.spinnerselectclasswelcm);
            // The listener is attached before the adapter. A Spinner reports its initial selection
            // once laid out, so with a non-empty list the first entry's id is recorded without a
            // tap, provided glbObj.classid is set.
            clas.setOnItemSelectedListener(this);
            adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, data);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            clas.setAdapter(adapter);

            Sub = findViewById(R.id.spinnerselectsubjectwelcm);
            Sub.setOnItemSelectedListener(this);
            adapter1 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, data1);
            adapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            Sub.setAdapter(adapter1);

            Sec = findViewById(R.id.spnselectsectionwelcm);
            Sec.setOnItemSelectedListener(this);
            adapter2 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, data2);
            adapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            Sec.setAdapter(adapter2);

            Button submit = findViewById(R.id.submitwelcm);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


        }
    }


    /**
     * Method is called when user clicks on the back button of the phone.
     * Goes back to dashboard
     **/
    @Override
    public void onBackPressed() {
        // Starts NewWelcome without calling super, so this activity is not finished and stays
        // below it on the back stack.
        Intent i = new Intent(getApplicationContext(), NewWelcome.class);
        startActivity(i);
    }

    /**
     * Method is called when user clicks on clas, sub, sec drop downs.
     * the selected classid, secid, subid are retrieved into glbobj
     * Since the executing code is in UI Thread, we suggest making the code light weighted and the database query code to be included in separate ASYNC Class
     **/
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The guard checks classid, not the per-spinner lists; while it is null no selection is
        // recorded for any of the three dropdowns.
        if (sreg.glbObj.classid == null) {
            return;
        }
        // One listener serves all three spinners, so the source is told apart by view id.
        if (parent.getId() == R.id.spinnerselectclasswelcm) {

            Object item = clas.getSelectedItem();
            if (item == null) {
                return;
            }

            int pos = clas.getSelectedItemPosition();
            // The id at the same position is set first and then overwritten by the name loop
            // below. With duplicate names the last case-insensitive match wins: names X, Y, x with
            // X selected leave classid_cur at classid_prof index 2.
            sreg.glbObj.classid_cur = sreg.glbObj.classid_prof.get(pos).toString();
            System.out.println("Classid-->" + sreg.glbObj.classid_cur);
            for (int i = 0; i < sreg.glbObj.class_names_prof.size(); i++) {
                if (sreg.glbObj.class_names_prof.get(i).equalsIgnoreCase(item.toString().trim())) {
                    sreg.glbObj.classid_cur = sreg.glbObj.classid_prof.get(i).toString();
                    System.out.println("Class Id==>" + sreg.glbObj.classid_cur);
                    Selclass = item.toString().trim();
                }

            }


        } else if (parent.getId() == R.id.spinnerselectsubjectwelcm) {
            int pos1 = Sub.getSelectedItemPosition();
            // Assumes sub_id is as long as sub_name and in the same order; a shorter sub_id throws
            // on get.
            sreg.glbObj.sub_id_cur = sreg.glbObj.sub_id.get(pos1).toString();
            System.out.println("sub id-->" + sreg.glbObj.sub_id_cur);
        } else if (parent.getId() == R.id.spnselectsectionwelcm) {
            int pos2 = Sec.getSelectedItemPosition();
            // Same position-based lookup, into sec_id_prof, which must parallel secnamesList.
            sreg.glbObj.sec_id_cur = sreg.glbObj.sec_id_prof.get(pos2).toString();
            System.out.println("sec id-->" + sreg.glbObj.sec_id_cur);
        }

    }

    /**
     * Not used.
     **/
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onPause() {
        System.out.println("Activity Paused");
        // Runs on every pause, including when another screen of the app is opened on top.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
