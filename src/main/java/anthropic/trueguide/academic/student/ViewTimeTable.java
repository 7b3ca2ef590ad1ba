package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import belnenix.trueguideacademiclib;

/**
 * The older timetable menu that Welcome opens: today, tomorrow, or one weekday, which ViewDaysTT
 * reads from selected_day.
 */
public class ViewTimeTable extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    static final String[] items = {"Today", "Tomorrow", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewtimetable);
        ListView listView = (ListView) findViewById(R.id.ttlist);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View view, int i, long itemid) {
                Intent intent;
                if (i == 0) {
                    intent = new Intent(getApplicationContext(), ViewTodaysTimeTable.class);
                } else if (i == 1) {
                    intent = new Intent(getApplicationContext(), ViewTomorrowTT.class);
                } else {
                    sreg.glbObj.selected_day = items[i];
                    intent = new Intent(getApplicationContext(), ViewDaysTT.class);
                }
                startActivity(intent);
            }
        });
    }
}
