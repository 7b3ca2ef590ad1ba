/*
 * Shows the hub screen for one of the student's subjects, which works through the shared static
 * sreg object. On creation it reads the subject at glbObj.sub_ind from the student's SubMap entry
 * into the global "current subject" fields, shows the section and subject name, and loads ads.
 * Four tiles open NewQBank, each first setting study_index, study_sub_index and study_concept to a
 * different combination (all false, or exactly one true). A switch tile opens a dialog of subject
 * names, and picking one rewrites the same global fields and sub_ind. The lifecycle hooks reset
 * sreg.log's connection flags and call its disconnect.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;
import belnenix.trueguidestudentglb;

public class NewScholarsCorner extends AppCompatActivity {
    TextView class_text;
    TextView sub_txt;
    RelativeLayout study_index, study_subindex, study_concept, study_task, exam_task, post_analysis_task, qbank, subwitch;
    /**
     * Holds whatever Login.sreg refers to when this class is first initialised, so glbObj fields
     * written here are seen by every other screen that reads the same object.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    ListView mSubLst;
    ConstraintLayout popupLayout;
    ConstraintLayout adlyt;
    private ImageView customAdLayout;
    private Dialog CreateSwitchSubDailog;
    private NativeAdLayout nativeAdLayout;
    /**
     * Rows backing the switch-subject dialog, one map per subject with the single key "Subject";
     * rebuilt each time the dialog opens.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    SimpleAdapter adapter1;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_scholars_corner);
            // Sets the shared log flags to the same idle values that onDestroy restores, before
            // this screen starts its own work.
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;
            sreg.setContext(this);
        class_text = findViewById(R.id.listtxt);
        sub_txt = findViewById(R.id.listtxt2);
        study_index = findViewById(R.id.indexlout);
        study_subindex=findViewById(R.id.subindexlout);
        study_concept = findViewById(R.id.conceptlout);
        study_task = findViewById(R.id.studytasklout);
        exam_task=findViewById(R.id.examtasklout);
        post_analysis_task=findViewById(R.id.postanalysistasklout);
        qbank = findViewById(R.id.qbank);
        subwitch = findViewById(R.id.r3);
        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = findViewById(R.id.native_ad_container1);
        customAdLayout = findViewById(R.id.custm_ad_imgview);

        qbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The question-bank tile clears all three study flags, which separates it from the
                // three study-mode tiles below that each set exactly one.
                sreg.glbObj.study_concept=false;
                sreg.glbObj.study_index=false;
                sreg.glbObj.study_sub_index=false;
                Intent i = new Intent(NewScholarsCorner.this, NewQBank.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so NewQBank does not
                // return here on back; onBackPressed below also navigates by explicit intent for
                // the same reason.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        study_index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.study_index=true;
                sreg.glbObj.study_sub_index=false;
                sreg.glbObj.study_concept=false;
                Intent i = new Intent(NewScholarsCorner.this, NewQBank.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        study_subindex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.study_index=false;
                sreg.glbObj.study_sub_index=true;
                sreg.glbObj.study_concept=false;
                Intent i = new Intent(NewScholarsCorner.this, NewQBank.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        study_concept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sreg.glbObj.study_index=false;
                sreg.glbObj.study_sub_index=false;
                sreg.glbObj.study_concept=true;
                Intent i = new Intent(NewScholarsCorner.this, NewQBank.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        subwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectInstitutePopUp();
            }
        });
        // This chained assignment gives all three subject-id fields the same string. With sub_ind
        // 1 and psubid_lst ["12","15"], each gets "15". It needs a SubMap entry for student_id and
        // a sub_ind inside the list bounds, or it throws.
        sreg.glbObj.sub_id_cur = sreg.glbObj.upcmng_perf_SubId_cur = sreg.glbObj.syl_coverage_subid_cur =
                sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.sub_name_cur =sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.subtypelst_cur =
                sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sreg.glbObj.sub_ind).toString();
        // Copies the current subject name into ex_sub_name_cur; the dialog handler below keeps the
        // two in step the same way.
        sreg.glbObj.ex_sub_name_cur=sreg.glbObj.sub_name_cur;
        class_text.setText(sreg.glbObj.sec_id);
        sub_txt.setText(sreg.glbObj.sub_name_cur);
        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout, this, sreg.glbObj.inst_adtp_cur,customAdLayout,sreg.glbObj.custadvurl_cur);
    }

    /**
     * Builds a new Dialog on each call and fills its list with the student's subject names.
     */
    private void SelectInstitutePopUp() {
        CreateSwitchSubDailog = new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchsub_popup_layout);
        popupLayout = CreateSwitchSubDailog.findViewById(R.id.create_sub_screen);
        mSubLst = CreateSwitchSubDailog.findViewById(R.id.sublst);
        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int sub_ind, long id) {
                sreg.glbObj.sub_id_cur = sreg.glbObj.upcmng_perf_SubId_cur = sreg.glbObj.syl_coverage_subid_cur =
                        sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sub_ind).toString();
                sreg.glbObj.sub_name_cur=sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sub_ind).toString();
                sreg.glbObj.subtypelst_cur=sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sub_ind).toString();
                sreg.glbObj.ex_sub_name_cur=sreg.glbObj.sub_name_cur;
                CreateSwitchSubDailog.cancel();
                // Stores the chosen index so that the next onCreate selects this subject again.
                sreg.glbObj.sub_ind = sub_ind;
                sreg.log.error_code=0;
                class_text.setText(sreg.glbObj.sec_id);
                sub_txt.setText(sreg.glbObj.sub_name_cur);
            }
        });
        // Cleared first so that opening the dialog again does not add duplicate rows.
        aList.clear();

        int i = 0;
        // The null check runs on every pass; a null name list leaves the dialog empty. The SubMap
        // lookup itself is not guarded.
        while (sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst != null
                && i < sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.size()) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("Subject", sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(i).toString());
            aList.add(hm);
            i++;
        }
        System.out.println("hm==" + aList);
        String[] from = {"Subject"};
        int[] to = {R.id.instname};
        adapter1 = new SimpleAdapter(NewScholarsCorner.this, aList, R.layout.switch_subject_list_card, from, to);
        mSubLst.setAdapter(adapter1);
        // A transparent window background leaves only the popup layout's own drawing visible.
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }
    /**
     * Sets dont_disconnect and schedules SplashScreenNew through AlarmManager at the wall-clock
     * time now plus delay_ticks milliseconds, then ends the process with status 2. For example,
     * 500 relaunches the app about half a second after it exits.
     */
    private void restart1(int delay_ticks){
        sreg.log.dont_disconnect = true;
        Intent appstart = new Intent(this, SplashScreenNew.class);
        appstart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, appstart, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delay_ticks, intent);
        // The exit must come after mgr.set, otherwise the alarm is never registered and no
        // relaunch happens.
        System.exit(2);
    }
    @Override
    protected void onPause() {
        // Disconnects every time the screen leaves the foreground, not only when it is destroyed.
        sreg.log.disconnect_connection();
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sreg != null) {
            if(sreg.log!=null) {
                sreg.log.error_code = 0;
                sreg.log.dont_disconnect = false;
                sreg.log.async_on = false;
                sreg.log.disconnect_connection();
            }
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, then the study flags are cleared and the
        // welcome screen is started in a fresh task.
        super.onBackPressed();
        sreg.glbObj.study_index=false;
        sreg.glbObj.study_sub_index=false;
        sreg.glbObj.study_concept=false;
        Intent i = new Intent(this, NewWelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
