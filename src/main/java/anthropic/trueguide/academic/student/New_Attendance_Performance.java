/*
 * Lets a student choose a date range, online or offline attendance and one subject or all
 * subjects, then opens an attendance chart. All choices are written into the shared static
 * `sreg.glbObj`, and the chart activity is started with the task cleared. In `onCreate`, the
 * subject fields are resolved from `sub_ind` first, and only then does `make_setup` set the labels
 * and checkbox locks. The subject popup rewrites the same fields and calls `make_setup` again.
 * Back navigation always goes to `NewTimeTable`.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.facebook.ads.NativeAdLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_Attendance_Performance extends AppCompatActivity {
    /**
     * Copied from `Login.sreg` once, when the class is first initialised. A later reassignment of
     * `Login.sreg` is not seen here.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    TextView tx, subject_name;
    CheckBox onlinechk1, offlinechk2;
    TextView attfrom, atttill;
    Button ViewAttendance;
    RelativeLayout subwitch;


    /**
     * `date_str` holds the last date picked. `from_date` and `till_date` tell the shared date
     * listener which field to fill, and each click handler sets exactly one of them to true.
     */
    String date_str = "";
    Boolean from_date = false, till_date = false;

    private Dialog CreateSwitchSubDailog;
    ConstraintLayout popupLayout;
    ListView mSubLst;
    /**
     * Backs the subject popup list. It is cleared and rebuilt each time the popup opens.
     */
    List<HashMap<String, String>> aList = new ArrayList<>();
    SimpleAdapter adapter1;
    private NativeAdLayout nativeAdLayout;
    ConstraintLayout adlyt;
    private android.widget.ImageView customAdLayout;
    android.widget.ImageView Bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resets the library's connection flags and registers this activity as its context before
        // any layout or data work.
        trueguideacademiclib.log.dont_disconnect = false;
        trueguideacademiclib.log.async_on = false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__attendance__performance);
        onlinechk1 = (CheckBox) findViewById(R.id.checkBox2);
        offlinechk2 = (CheckBox) findViewById(R.id.checkBox1);
        attfrom = (TextView) findViewById(R.id.leave_from);
        atttill = (TextView) findViewById(R.id.leave_till);
        ViewAttendance = (Button) findViewById(R.id.confirm);
        subwitch = (RelativeLayout) findViewById(R.id.r2);
        Bar = findViewById(R.id.Bar);
        subject_name = (TextView) findViewById(R.id.subjectname);
        tx = findViewById(R.id.subject);
        adlyt = (ConstraintLayout) findViewById(R.id.constraintLayout);
        nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container1);
        customAdLayout = findViewById(R.id.custm_ad_imgview);

        subwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSubjectPopUp();
            }
        });

        // Checking online locks the offline box. With `attend_type` "1", the header also names the
        // current subject. Unchecking re-enables the offline box when `attend_type` is "0" or "1".
        onlinechk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onlinechk1.isChecked()){
                    offlinechk2.setEnabled(true);
                    offlinechk2.setSelected(false);
                    offlinechk2.setEnabled(false);
                    if (sreg.glbObj.attend_type.equalsIgnoreCase("1")) {
                        tx.setText("Consolidated Attendance-" + sreg.glbObj.sub_name_cur);

                    }
                }
                else{
                    if((sreg.glbObj.attend_type.equals("0"))){
                        offlinechk2.setEnabled(true);
                    }
                    if (sreg.glbObj.attend_type.equalsIgnoreCase("1")) {
                        tx.setText("Consolidated Attendance");
                        offlinechk2.setEnabled(true);
                        offlinechk2.setSelected(false);
                        offlinechk2.setEnabled(true);
                    }
                }

            }
        });

        offlinechk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the online handler: checking offline locks the online box, and
                // unchecking it unlocks the box again.
                if(offlinechk2.isChecked()){
                    onlinechk1.setEnabled(true);
                    onlinechk1.setSelected(false);
                    onlinechk1.setEnabled(false);
                }
                else{
                    onlinechk1.setEnabled(true);
                }
            }
        });

        final Calendar myCalendar = Calendar.getInstance();
        // Shared by both date pickers. `monthOfYear` is zero-based, as `Calendar.set` expects, so
        // picking month index 2, day 9 formats as "...-03-09". The result goes into the from or
        // till field, depending on which flag the opening click set.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                SimpleDateFormat d2 = new SimpleDateFormat("yyyy-MM-dd");
                Calendar mycal = Calendar.getInstance();
                mycal.set(year, monthOfYear, dayOfMonth);
                System.out.println("calender date==" + mycal);
                date_str = d2.format(mycal.getTime());
                System.out.println("date_str====" + date_str);
                if (from_date == true) {
                    sreg.glbObj.att_from_date = date_str;
                    attfrom.setText(sreg.glbObj.att_from_date);
                }
                if (till_date == true) {
                    sreg.glbObj.att_to_date = date_str;
                    atttill.setText(sreg.glbObj.att_to_date);
                }
            }

        };
        DialogInterface.OnCancelListener dialogOnCancel = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                atttill.setText("");

            }
        };

        ViewAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("in view attendance");
                if (onlinechk1.isSelected() || offlinechk2.isSelected()) {
                }
                // Offline is checked last, so it wins if both boxes are checked. If neither is
                // checked, `online_att` keeps whatever value it already had.
                if (onlinechk1.isChecked()) {
                    System.out.println("IN CHECKED ONLINE==");
                    sreg.glbObj.online_att = true;
                }
                if (offlinechk2.isChecked()) {
                    System.out.println("IN CHECKED OFFLINE==");
                    sreg.glbObj.online_att = false;
                }
                // The dates are re-read from the visible text, so the shown text is what the chart
                // receives.
                sreg.glbObj.att_from_date = attfrom.getText().toString();
                sreg.glbObj.att_to_date = atttill.getText().toString();
                // Both empty prompts for a range, and both filled opens a chart. Exactly one
                // filled falls through to the "valid date range" message.
                if (sreg.glbObj.att_from_date.length() == 0 && sreg.glbObj.att_to_date.length() == 0) {
                    Toast.makeText(New_Attendance_Performance.this, "Please Select date range", Toast.LENGTH_SHORT).show();
                } else if (sreg.glbObj.att_from_date.length() != 0 && sreg.glbObj.att_to_date.length() != 0) {
                    // All-subjects mode opens the horizontal bar chart and tags `main_feature`; a
                    // single subject opens the pie chart. The flags clear the task, so this screen
                    // is not kept behind the chart.
                    if (sreg.glbObj.subwise_att) {
                        sreg.glbObj.main_feature = "attd_perf";
                        Intent int1 = new Intent(New_Attendance_Performance.this, HorizontalBarChartActivity.class);
                        int1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(int1);
                    } else {
                        Intent int1 = new Intent(New_Attendance_Performance.this, PiePolylineChartActivity.class);
                        int1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(int1);
                    }
                } else {
                    Toast.makeText(New_Attendance_Performance.this, "Please selected valid date range", Toast.LENGTH_SHORT).show();
                }
            }
        });
        attfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                from_date = true;
                till_date = false;
                // `myCalendar` was captured once in `onCreate`, so the picker always opens on the
                // day this screen was created.
                new DatePickerDialog(New_Attendance_Performance.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        atttill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                till_date = true;
                from_date = false;
                new DatePickerDialog(New_Attendance_Performance.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        // A sub_ind of -1, or subwise_att set by the caller, means "all subjects"; any other value
        // indexes psubid_lst, psubname_lst and psubtype_lst of the current student's SubMap entry.
        // These three lists must stay the same length and order.
        if (sreg.glbObj.sub_ind != -1 && !sreg.glbObj.subwise_att) {
            // The chained assignment gives the same subject id string to all three "current
            // subject" fields.
            sreg.glbObj.sub_id_cur =
                    sreg.glbObj.syl_coverage_subid_cur =
                            sreg.glbObj.upcmng_perf_SubId_cur =
                                    sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sreg.glbObj.sub_ind).toString();
            sreg.glbObj.sub_name_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sreg.glbObj.sub_ind).toString();
            sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sreg.glbObj.sub_ind).toString();
            sreg.glbObj.ex_sub_name_cur = sreg.glbObj.sub_name_cur;
            sreg.glbObj.subwise_att = false;
        } else {
            // `sub_ind` -1 forces all-subjects mode even if `subwise_att` was false.
            sreg.glbObj.subwise_att = true;
        }

        // Must run after the block above, because it reads `sub_name_cur` and `subwise_att`.
        make_setup();
        NewWelcomeActivity.load_ads(adlyt, nativeAdLayout, New_Attendance_Performance.this, sreg.glbObj.inst_adtp_cur, customAdLayout, sreg.glbObj.custadvurl_cur);

    }


    /**
     * Sets the subject label from `attend_type` and `subwise_att`. For consolidated attendance
     * over all subjects, it forces online on and locks both boxes.
     */
    public void make_setup() {
        if (sreg.glbObj.sub_ind != -1)
            subject_name.setText(sreg.glbObj.sub_name_cur);
        if (sreg.glbObj.attend_type.equals("0")) {
            if (sreg.glbObj.subwise_att) {
                subject_name.setText("All Subjects");
            } else {
                subject_name.setText(sreg.glbObj.sub_name_cur);
            }
        } else {
            if (sreg.glbObj.subwise_att) {
                subject_name.setText("Consolidated Attendance - All Subjects");
                // Enabling before `setChecked` and disabling afterwards leaves online ticked but
                // not changeable by the user.
                onlinechk1.setEnabled(true);
                onlinechk1.setChecked(true);
                onlinechk1.setEnabled(false);
                offlinechk2.setEnabled(false);
            } else {
                subject_name.setText("Consolidated Attendance");
            }
        }
    }

    /**
     * Builds a new dialog on every call, listing each subject name followed by a trailing "ALL
     * SUBJECTS" row.
     */
    private void SelectSubjectPopUp() {
        CreateSwitchSubDailog = new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchsub_popup_layout);
        popupLayout = CreateSwitchSubDailog.findViewById(R.id.create_sub_screen);
        mSubLst = CreateSwitchSubDailog.findViewById(R.id.sublst);
        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 subject ids, rows 0–2 select that subject's id, name and type. Row 3
                // ("ALL SUBJECTS") sets `sub_ind` to -1 and all-subjects mode.
                if (position < sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.size()) {
                    sreg.glbObj.sub_ind = position;
                    sreg.glbObj.subwise_att = false;
                    sreg.glbObj.sub_id_cur =
                            sreg.glbObj.syl_coverage_subid_cur =
                                    sreg.glbObj.upcmng_perf_SubId_cur =
                                            sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(position).toString();
                    sreg.glbObj.sub_name_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(position).toString();
                    sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(position).toString();
                    sreg.glbObj.ex_sub_name_cur = sreg.glbObj.sub_name_cur;
                } else {
                    sreg.glbObj.sub_ind = -1;
                    sreg.glbObj.subwise_att = true;
                }
                make_setup();
                CreateSwitchSubDailog.cancel();
            }
        });
        aList.clear();
        // The rows come from `psubname_lst`, while the click test uses `psubid_lst`, so both lists
        // must align for the last row to mean all subjects. A null name list yields only the "ALL
        // SUBJECTS" row.
        for (int j = 0; sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst != null && j < sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.size(); j++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("Subject", sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(j).toString());
            aList.add(hm);
        }
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("Subject", "ALL SUBJECTS");
        aList.add(hm);


        // Keys used in Hashmap
        String[] from = {"Subject"};
        // The "Subject" value of each map is shown in the `instname` view of the row card.
        int[] to = {R.id.instname};
        // Instantiating an adapter to store each items
        // R.layout.switch_subject_list_card defines the layout of each item
        adapter1 = new SimpleAdapter(this, aList, R.layout.switch_subject_list_card, from, to);
        mSubLst.setAdapter(adapter1);
        // A transparent window background lets the popup layout's own shape show instead of the
        // default dialog frame.
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }
    /**
     * Schedules `SplashScreenNew` to start `time` ms from now through `AlarmManager`, then ends
     * the process. `dont_disconnect` is set first.
     */
    public void restart1(int time)
    {
        trueguideacademiclib.log.dont_disconnect = true;
        Context mContext = New_Attendance_Performance.this;
        Intent mStartActivity = new Intent(mContext, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId,    mStartActivity, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + time, mPendingIntent);
        System.exit(2);
    }
    @Override
    protected void onPause() {
        // Closes the library connection each time this screen loses focus.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

@Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks guard against a library that was never set up. Flags are reset to their
        // defaults before the final disconnect.
        if (sreg != null && trueguideacademiclib.log != null) {
            trueguideacademiclib.log.error_code = 0;
            trueguideacademiclib.log.dont_disconnect = false;
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.disconnect_connection();
        }
    }
    @Override
    public void onBackPressed() {
        // Turns all-subjects mode (-1) into index 0, so the next screen gets a usable subject
        // index. `super` is not called, so back always leads to `NewTimeTable` with the task
        // cleared.
        if (sreg.glbObj.sub_ind == -1) {
            sreg.glbObj.sub_ind= 0;
        }
        Intent int1 = new Intent(New_Attendance_Performance.this, NewTimeTable.class);
        int1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(int1);
    }
}
