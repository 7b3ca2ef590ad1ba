/*
 * Offers four tiles named today, tommorow, week and month, and each one opens todayactivity. A
 * click stores a number from 1 to 4 in the shared sreg.glbObj.tilt, then starts todayactivity with
 * NEW_TASK and CLEAR_TASK. That removes this screen from the task, and the intent carries no
 * extras, so the tilt value is the only choice passed on.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import belnenix.trueguideacademiclib;

public class manage_activities extends AppCompatActivity{
    /**
     * Static, so it takes Login.sreg once, when the class is first loaded; if Login.sreg is
     * replaced later, this field keeps the earlier object.
     */
    public  static trueguideacademiclib sreg = Login.sreg;
    RelativeLayout today,tommorow,week,month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_activities);
        today=findViewById(R.id.today);
        tommorow=findViewById(R.id.tommorow);
        week=findViewById(R.id.week);
        month=findViewById(R.id.month);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tilt is written before startActivity so the value is already stored when
                // todayactivity starts. The four clicks differ only in this value: 1 today, 2
                // tommorow, 3 week, 4 month.
                sreg.glbObj.tilt = 1;
                Intent myIntent = new Intent(manage_activities.this, todayactivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                manage_activities.this.startActivity(myIntent);
            }
        });
        tommorow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.tilt = 2;
                Intent myIntent = new Intent(manage_activities.this, todayactivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                manage_activities.this.startActivity(myIntent);
            }
        });
        week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.tilt = 3;
                Intent myIntent = new Intent(manage_activities.this, todayactivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                manage_activities.this.startActivity(myIntent);
            }
        });
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.tilt = 4;
                Intent myIntent = new Intent(manage_activities.this, todayactivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                manage_activities.this.startActivity(myIntent);
            }
        });
    }
}
