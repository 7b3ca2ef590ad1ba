/*
 * Turns the per-concept sums in the shared concpt_obt_map and concpt_max_map into list rows of
 * description and marks, then empties those maps and both description lists. All of these must be
 * filled before this screen starts. Each row's text comes from student_description_lst at the
 * concept's index in student_concptid_lst_full, with "Concept <id>" used when there is no match.
 * Back goes to New_View_Performance.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belnenix.trueguideacademiclib;

/**
 * Concept analysis over all completed exams: for each concept the marks obtained out of the
 * maximum, summed by get_student_concept_analyses, with the concept's description.
 */
public class Generate_Student_Concept_Analysis extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_student_concept_analysis);
        setTitle("Concept Analysis");

        DecimalFormat df = new DecimalFormat("0.##");
        // This is the shared list itself, so full.clear() below empties
        // sreg.glbObj.student_concptid_lst_full.
        List full = sreg.glbObj.student_concptid_lst_full;
        for (Map.Entry<String, Integer> entry : sreg.glbObj.concpt_obt_map.entrySet()) {
            String conceptid = entry.getKey();
            int obt = entry.getValue();
            // Unboxing needs a max entry for every concept in the obtained map; a missing one
            // gives null here.
            int max = sreg.glbObj.concpt_max_map.get(conceptid);
            // descriptions were added in the same order as the concept ids of every exam
            int ind = full.indexOf(conceptid);
            String desc = "Concept " + conceptid;
            if (ind != -1 && ind < sreg.glbObj.student_description_lst.size()) {
                desc = sreg.glbObj.student_description_lst.get(ind).toString();
            }
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("concept", desc);
            // For example, 18 of 25 shows "Marks : 18/25   72%". The "0.##" pattern keeps up to
            // two decimals, so 2 of 3 shows 66.67. A max of 0 leaves out the percentage.
            hm.put("marks", "Marks : " + obt + "/" + max + (max == 0 ? "" : "   " + df.format(obt * 100.0 / max) + "%"));
            aList.add(hm);
        }
        // the sums are built up over one load, so the next load starts from empty
        sreg.glbObj.concpt_obt_map.clear();
        sreg.glbObj.concpt_max_map.clear();
        full.clear();
        sreg.glbObj.student_description_lst.clear();

        String[] from = {"concept", "marks"};
        int[] to = {android.R.id.text1, android.R.id.text2};
        ((ListView) findViewById(R.id.listview)).setAdapter(new SimpleAdapter(getBaseContext(), aList, android.R.layout.simple_list_item_2, from, to));
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, New_View_Performance.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }
}
