/*
 * Shows details of one upcoming exam. It takes a date string from the launching Intent, prints it
 * and its English weekday name, and offers a button back to the examination screen. A spinner is
 * filled with three fixed staff-name entries.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class upcmgexammore extends AppCompatActivity {
    Spinner sp1;
    List<String> ls;
    public static trueguideacademiclib sreg = Login.sreg;
    TextView txt,txt1,txt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcmgexammore);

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
        txt = (TextView) findViewById(R.id.examdate);
        txt1 = (TextView) findViewById(R.id.examday);
        txt2 = (TextView) findViewById(R.id.examtime);

        // If no extras were passed, toDate stays empty, parsing fails with a ParseException, and
        // the day label keeps its layout text.
        String toDate="";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            toDate = extras.getString("date");
            System.out.println("date---->"+toDate);
            txt.setText("Date:-          "+toDate);
        }
        String dt = toDate;
        // Input must be yyyy-MM-dd. Output uses pattern EEEE with Locale.ENGLISH, which gives the
        // full weekday name in English whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(dt);
            SimpleDateFormat output = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            long milliSecond = date.getTime();
            String convrtDayStr = output.format(milliSecond);
            txt1.setText("Day:-           "+convrtDayStr);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        Button but=(Button)findViewById(R.id.clicktostaff11);
        but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts examination on top of this screen without clearing the back stack.
                Intent i = new Intent(getApplicationContext(), examination.class);
                startActivity(i);

            }
        });

        //Creating the list of staff names for the spinner
        ls = new ArrayList<String>();
        // No selection listener is attached, so the chosen entry is not read anywhere in this
        // activity.
        ls.add("Staff Name1");
        ls.add("Staff Name2");
        ls.add("Staff Name3");

        //Getting the instance of Spinner
        Spinner spin = (Spinner) findViewById(R.id.spinner2);
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item, ls);
        // The drop-down rows use the same simple_spinner_item layout as the closed spinner.
        aa.setDropDownViewResource(android.R.layout.simple_spinner_item);
        //Setting the ArrayAdapter data on the Spinner
        spin.setAdapter(aa);

    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

}
