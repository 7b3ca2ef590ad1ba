/*
 * Placement menu screen whose three tiles open the jobs listing, the corporate listing and
 * activity management, each as a fresh task. Before each launch the tile writes a selector into
 * the shared sreg.glbObj.shift: 1 for jobs and 2 for the other two. A native or custom ad is
 * loaded from the institute's current ad settings, and Back returns to the welcome screen the same
 * way.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import belnenix.trueguideacademiclib;

public class Placements_activities extends AppCompatActivity {
    /**
     * Read from Login.sreg once, at class initialization, and shared with the screens opened from
     * here.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    RelativeLayout rlty3,rlty4,activities;
    ConstraintLayout adlyt;
    private NativeAdLayout nativeAdLayout;
    private ImageView customAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placements_activities);
        getSupportActionBar().setTitle("Placement");
        rlty3 = findViewById(R.id.jobs);
        rlty4 = findViewById(R.id.corporate);
        activities = findViewById(R.id.activities);
        adlyt = findViewById(R.id.constraintLayout);

        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout=findViewById(R.id.custm_ad_imgview);

        rlty3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jobs and corporate open the same View_jobs screen and differ only in the shift
                // value set just before.
                sreg.glbObj.shift=1;
                Intent i=new Intent(Placements_activities.this,View_jobs.class);
                // NEW_TASK with CLEAR_TASK drops this menu from the back stack, so the opened
                // screen becomes the task's only activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        rlty4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sreg.glbObj.shift=2;
                Intent i=new Intent(Placements_activities.this,View_jobs.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sreg.glbObj.shift=2;
                Intent i=new Intent(Placements_activities.this,manage_activities.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        // The ad type and custom ad URL come from the current institute fields in glbObj; the
        // image view is passed in for a custom ad.
        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout,
                Placements_activities.this,sreg.glbObj.inst_adtp_cur ,customAdLayout,sreg.glbObj.custadvurl_cur);
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, then the welcome screen is started in a
        // cleared task.
        super.onBackPressed();
        Intent i=new Intent(Placements_activities.this, NewWelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
