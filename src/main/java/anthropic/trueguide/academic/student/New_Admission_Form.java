/*
 * Shows and edits one student's admission record, moving every value through the shared
 * sreg.glbObj object. onCreate binds the views, fills the fixed spinner lists, loads the stored
 * record synchronously, starts five background loads for the caste, sub caste and occupation
 * lists, and copies the stored values into the views with set_personal_info. On submit,
 * get_personal_info copies the views back into sreg.glbObj, turning blanks into "NA" or "-1" and
 * rejecting bad phone numbers, pincodes or "other" picks through contact_no_status and the
 * library's toast fields. Only when it finishes does submit_details insert or update the record.
 * onItemSelected keeps caste and occupation values in step with the loaded lists, and onPause
 * drops the library's connection.
 */
package anthropic.trueguide.academic.student;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import belnenix.trueguideacademiclib;

/**
 * Activity that is its own selection listener for all ten spinners. Once loaded, the caste, sub
 * caste and occupation spinners hold "-select-" at position 0 and "other" at position 1, followed
 * by the names from the library, and every method that maps a position to a name relies on that
 * layout.
 */
public class New_Admission_Form extends AppCompatActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener {
TextView clgname,appno,dob;
EditText firstname,middlename,lastname,studentno,residphno,age,brthplce,mail,adharno,relign,mothertongue,presentaddr,taluk,district,pincode,state,nationality;
EditText permanentaddress,taluk2,district2,pincode2,state2,nationality2,fname,fannualincome,mname,mannualincome,gname,gannualincome,fmgcontactnum;
Spinner spntitle,gender,bloodgrup,cast,subcast,reservecat,maritalstatus,foccupation,moccupation,goccupation;
    Button submit1,castadd,subcastadd,fatheroccuadd,motheroccuadd, gardoccuadd;
    /**
     * Date picker built by datechooser; its callback writes the chosen day into dob as dd-MM-yyyy.
     */
    DatePickerDialog date;
    EditText castedit,subcastedit,fatheroccuedit,motheroccuedit,gardoccuedit;
/**
 * Shared library instance read from Login.sreg when this activity is constructed; every form value
 * is staged in its glbObj and every server request goes through it, so this form and the
 * background tasks all read and write the same object.
 */
public trueguideacademiclib sreg = Login.sreg;
    /**
     * True only after get_personal_info has run to its end: each failed check sets it false and
     * returns, and the final pincode check sets it true on success. The submit button sends only
     * when it is true.
     */
    public boolean contact_no_status = false;
    /**
     * Backing lists for the ten spinners. The ArrayAdapters built in onCreate wrap these same list
     * objects, so clearing an adapter empties its list, and entries added to a list show once the
     * adapter is notified or the spinner is first drawn.
     */
    List ls_spntitle = new ArrayList();
    List ls_gender = new ArrayList();
    List ls_bloodgrup = new ArrayList();
    List ls_cast = new ArrayList();
    List ls_subcast = new ArrayList();
    List ls_reservecategry = new ArrayList();
    List ls_maritialstatus = new ArrayList();
    List ls_foccupation = new ArrayList();
    List ls_moccupation = new ArrayList();
    List ls_goccupation = new ArrayList();
    ArrayAdapter<String> adapter_title,adapter_gender,adapter_bloodgroup,adapter_caste,adapter_subcaste,adapter_reserve_category,adapter_maritial_status;
    ArrayAdapter<String> adapter_mother_occu,adapter_father_occu,adapter_guardian_occu;
    CheckBox chkyes,chkno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reset on every creation of the form; onBackPressed sets it true just before leaving for
        // Admission_Welcome.
        trueguideacademiclib.log.dont_disconnect =  false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__admission__form);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The floating button only shows a long Snackbar whose action has no click listener.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        // Views are looked up once here; every later method dereferences these fields without a
        // null check, so each id must exist in activity_new__admission__form.
        clgname = (TextView)findViewById(R.id.clg);
        appno=(TextView)findViewById(R.id.ed1);
        dob=(TextView)findViewById(R.id.date);
        firstname=(EditText)findViewById(R.id.edt2);
        middlename=(EditText)findViewById(R.id.edt3);
        lastname=(EditText)findViewById(R.id.edt4);
        studentno=(EditText)findViewById(R.id.edt5);
        residphno=(EditText)findViewById(R.id.edt6);
        age=(EditText)findViewById(R.id.edt7);
        brthplce=(EditText)findViewById(R.id.edt8);
        mail=(EditText)findViewById(R.id.edt9);
        adharno=(EditText)findViewById(R.id.adharnum);
        relign=(EditText)findViewById(R.id.edt10);
        mothertongue=(EditText)findViewById(R.id.edt11);
        presentaddr=(EditText)findViewById(R.id.edt14);
        taluk=(EditText)findViewById(R.id.edt15);
        district=(EditText)findViewById(R.id.edt16);
        pincode=(EditText)findViewById(R.id.edt17);
        state=(EditText)findViewById(R.id.edt18);
        nationality=(EditText)findViewById(R.id.edt19);
        permanentaddress=(EditText)findViewById(R.id.edt20);
        taluk2=(EditText)findViewById(R.id.edt21);
        district2=(EditText)findViewById(R.id.edt22);
        pincode2=(EditText)findViewById(R.id.edt23);
        state2=(EditText)findViewById(R.id.edt24);
        nationality2=(EditText)findViewById(R.id.edt25);
        fname=(EditText)findViewById(R.id.edt26);
        fannualincome=(EditText)findViewById(R.id.edt28);
        mname=(EditText)findViewById(R.id.edt29);
        mannualincome=(EditText)findViewById(R.id.edt31);
        gname=(EditText)findViewById(R.id.edt32);
        gannualincome=(EditText)findViewById(R.id.edt34);
        fmgcontactnum=(EditText)findViewById(R.id.edt35);

        spntitle=(Spinner)findViewById(R.id.spinner1);
        gender=(Spinner)findViewById(R.id.spinner2);
        bloodgrup=(Spinner)findViewById(R.id.spinner3);
        cast=(Spinner)findViewById(R.id.edt12);
        subcast=(Spinner)findViewById(R.id.edt13);
        reservecat=(Spinner)findViewById(R.id.spinner4);
        maritalstatus=(Spinner)findViewById(R.id.spinner5);
        foccupation=(Spinner)findViewById(R.id.edt27);
        moccupation=(Spinner)findViewById(R.id.edt30);
        goccupation=(Spinner)findViewById(R.id.edt33);
        chkyes=(CheckBox)findViewById(R.id.yescheckBox);
        chkno=(CheckBox)findViewById(R.id.nocheckBox);
        submit1=(Button)findViewById(R.id.submit);
        castedit=(EditText)findViewById(R.id.castedt);
        subcastedit=(EditText)findViewById(R.id.subcastedt);
        fatheroccuedit=(EditText)findViewById(R.id.fatheroccuedt);
        motheroccuedit=(EditText)findViewById(R.id.motheroccuedt);
        gardoccuedit=(EditText)findViewById(R.id.gardoccuedt);
        castadd=(Button)findViewById(R.id.castadd);
        subcastadd=(Button)findViewById(R.id.subcastadd);
        fatheroccuadd=(Button)findViewById(R.id.fatheroccuadd);
        motheroccuadd=(Button)findViewById(R.id.motheroccuadd);
        gardoccuadd=(Button)findViewById(R.id.gardoccuadd);


        // Each spinner gets this activity as its selection listener and an adapter over its
        // backing list. The lists are still empty at this point: the fixed ones are filled further
        // down in onCreate, the caste, sub caste and occupation ones by the background tasks.
        spntitle.setOnItemSelectedListener(this);
        adapter_title = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_spntitle);
        adapter_title.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spntitle.setAdapter(adapter_title);

        gender.setOnItemSelectedListener(this);
        adapter_gender = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_gender);
        adapter_gender.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        gender.setAdapter(adapter_gender);

        bloodgrup.setOnItemSelectedListener(this);
        adapter_bloodgroup = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_bloodgrup);
        adapter_bloodgroup.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        bloodgrup.setAdapter(adapter_bloodgroup);

        cast.setOnItemSelectedListener(this);
        adapter_caste = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_cast);
        adapter_title.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        cast.setAdapter(adapter_caste);

        subcast.setOnItemSelectedListener(this);
        adapter_subcaste = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_subcast);
        adapter_subcaste.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        subcast.setAdapter(adapter_subcaste);

        reservecat.setOnItemSelectedListener(this);
        adapter_reserve_category = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_reservecategry);
        adapter_reserve_category.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        reservecat.setAdapter(adapter_reserve_category);

        maritalstatus.setOnItemSelectedListener(this);
        adapter_maritial_status = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_maritialstatus);
        adapter_maritial_status.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        maritalstatus.setAdapter(adapter_maritial_status);

        moccupation.setOnItemSelectedListener(this);
        adapter_mother_occu = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_moccupation);
        adapter_mother_occu.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        moccupation.setAdapter(adapter_mother_occu);

        foccupation.setOnItemSelectedListener(this);
        adapter_father_occu = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_foccupation);
        adapter_father_occu.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        foccupation.setAdapter(adapter_father_occu);

        goccupation.setOnItemSelectedListener(this);
        adapter_guardian_occu = new ArrayAdapter<String> (this,android.R.layout.simple_dropdown_item_1line,ls_goccupation);
        adapter_guardian_occu.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        goccupation.setAdapter(adapter_guardian_occu);

        // Builds the date picker and registers this activity as the click listener of dob.
        datechooser();

        // This listener replaces the one datechooser registered, since a view holds a single click
        // listener. A tap builds a TimeDialog from the tapped view and shows it through a fragment
        // transaction tagged "Time Dialog".
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeDialog sort_desc = TimeDialog.newInstance(view);
                sort_desc.show(getSupportFragmentManager().beginTransaction(),"Time Dialog");

            }
        });

        // Fixed choices with "Select" at position 0. get_personal_info stores position 0 as "NA"
        // and any other position as its text, and set_personal_info finds a stored value again by
        // indexOf in these lists, so stored strings must match these entries exactly, case
        // included; e.g. "Female" is index 2, while "female" is not found and falls back to 0.
        ls_spntitle.add("Select");
        ls_spntitle.add("Mr.");
        ls_spntitle.add("Mrs.");
        ls_spntitle.add("Miss.");

        ls_gender.add("Select");
        ls_gender.add("Male");
        ls_gender.add("Female");

        ls_bloodgrup.add("Select");
        ls_bloodgrup.add("A positive");
        ls_bloodgrup.add("B positive");
        ls_bloodgrup.add("AB positive");
        ls_bloodgrup.add("O positive");
        ls_bloodgrup.add("A Negative");
        ls_bloodgrup.add("B Negative");
        ls_bloodgrup.add("AB Negative");
        ls_bloodgrup.add("O Negative");


        ls_maritialstatus.add("Select");
        ls_maritialstatus.add("Single");
        ls_maritialstatus.add("Married");

        // Reserved categories are stored by their text, e.g. position 3 is stored as "2A".
        ls_reservecategry.add("Select");
        ls_reservecategry.add("OBC");
        ls_reservecategry.add("Cat I");
        ls_reservecategry.add("2A");
        ls_reservecategry.add("2B");
        ls_reservecategry.add("3A");
        ls_reservecategry.add("3B");
        ls_reservecategry.add("SC");
        ls_reservecategry.add("ST");
        ls_reservecategry.add("PWD");



        // Loads the stored record into sreg.glbObj on the main thread before any of it is shown.
        // An IOException is only logged; the library's error_code decides whether onCreate goes
        // on.
        try {
            sreg.get_puc_student_admission_details();
        } catch (IOException e) {
            Logger.getLogger(New_Admission_Form.class.getName()).log(Level.SEVERE, null, e);
        }
        // On any load error onCreate stops here, so no list loads start, set_personal_info does
        // not run, the submit button gets no listener and the application number is not shown.
        if(trueguideacademiclib.log.error_code !=0) {
            return;
        }

        // AsyncTask.execute uses the default serial executor, so the five requests through the
        // shared sreg run one after another and do not overlap. Their onPreExecute calls run right
        // away, each showing its own progress dialog, while their onPostExecute calls are posted
        // to the main thread and so run only after onCreate returns; set_personal_info below
        // always runs before any of these lists is filled.
        get_cast caste = new get_cast();
        caste.execute();
        get_sub_cast subcaste = new get_sub_cast();
        subcaste.execute();
        get_foccupation foccup = new get_foccupation();
        foccup.execute();
        get_goccupation gocc = new get_goccupation();
        gocc.execute();
        get_moccupation mocc = new get_moccupation();
        mocc.execute();
        // Fills the views from the record just loaded; the caste, sub caste and occupation
        // spinners are selected later, by each task's onPostExecute, from the same stored names.
        set_personal_info();

        // A tap copies the views back into sreg.glbObj and sends only when every check passed.
        // Whether it sent, failed a check or failed on the server, a raised toastBox is handed to
        // handleError together with this activity.
        submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // what the user typed, checked, is what gets sent
                get_personal_info();
                if (contact_no_status) {
                    submit_details();
                }
                if (trueguideacademiclib.log.toastBox) {
                    sreg.error.handleError(New_Admission_Form.this);
                }
            }
        });


        // Copies the freshly filled views straight back into sreg.glbObj before any tap, which
        // already turns blanks into "NA" or "-1". If a stored phone number or pincode fails its
        // check, this leaves contact_no_status false and toastBox raised until the next submit.
        get_personal_info();
        // The application number is shown as loaded and is display only; get_personal_info never
        // reads it back.
        appno.setText(sreg.glbObj.application_no);



    }
    /**
     * Builds, without showing it, a picker that opens on today's year, month and day. The
     * callback's month is counted from 0, as Calendar expects, and the SimpleDateFormat with a
     * fixed US locale prints it from 1, so month index 4 with day 9 is written as "09-05-"
     * followed by the four-digit year.
     */
    public void datechooser()
    {   dob.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();

        final SimpleDateFormat sp= new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        date =new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(i,i1,i2);
                dob.setText(sp.format(newDate.getTime()));


            }
        },newCalendar.get(Calendar.YEAR),newCalendar.get(Calendar.MONTH),newCalendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Copies every view into sreg.glbObj in a fixed order, checking as it goes: blank text becomes
     * "NA", or "-1" for age and incomes, and spinner position 0 becomes "NA". Any failed check
     * sets contact_no_status false, raises toastBox with a message and returns at once, so every
     * field after the failing one keeps whatever sreg.glbObj held before the call; e.g. a bad
     * student number leaves all later fields unchanged.
     */
    public void get_personal_info()
    {
        sreg.glbObj.first_name = firstname.getText().toString();
        if(sreg.glbObj.first_name.length() == 0) {
            sreg.glbObj.first_name = "NA";
        }
        // Always true by now, since a blank became "NA"; so "NA" also passes through
        // replaceSpecial, as in each text field handled the same way below.
        if(sreg.glbObj.first_name.length() > 0) {
            sreg.glbObj.first_name = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.first_name);
        }


        sreg.glbObj.middle_name = middlename.getText().toString();
        if(sreg.glbObj.middle_name.length() == 0) {
            sreg.glbObj.middle_name = "NA";
        }
        if(sreg.glbObj.middle_name.length() > 0) {
            sreg.glbObj.middle_name = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.middle_name);
        }

        sreg.glbObj.last_name = lastname.getText().toString();
        if(sreg.glbObj.last_name.length() == 0) {
            sreg.glbObj.last_name = "NA";
        }
        if(sreg.glbObj.last_name.length() > 0) {
            sreg.glbObj.last_name = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.last_name);
        }

        // Position 0 is the "Select" prompt and gives "NA"; any other position stores the shown
        // text, e.g. position 1 stores "Male".
        int spnr_gen_index =gender.getSelectedItemPosition();
        if(spnr_gen_index ==0){
            sreg.glbObj.gender="NA";
        }
        if(spnr_gen_index >0){
            sreg.glbObj.gender = gender.getSelectedItem().toString();
        }

        // Only this number is trimmed before its length test. Exactly 10 characters are accepted,
        // blank or "NA" is stored as "NA", and anything else, e.g. "98765" with 5 characters,
        // stops the method with an error message. The test counts characters only, not digits.
        sreg.glbObj.stud_contact_no= studentno.getText().toString().trim();
        if(sreg.glbObj.stud_contact_no.length() == 10) {
            sreg.glbObj.stud_contact_no = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.stud_contact_no);
            contact_no_status = true;
        }else if(sreg.glbObj.stud_contact_no.length() == 0 || sreg.glbObj.stud_contact_no.equals("NA")) {
            sreg.glbObj.stud_contact_no = "NA";
            contact_no_status = true;
        }else if(sreg.glbObj.stud_contact_no.length() != 10) {
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Invalid Student Contact Number";
            return;
        }



        // Unlike the student number, the residence number has no length check and is stored
        // untrimmed.
        sreg.glbObj.resident_contact_no= residphno.getText().toString();
        if(sreg.glbObj.resident_contact_no.length() == 0) {
            sreg.glbObj.resident_contact_no = "NA";
        }
        if(sreg.glbObj.resident_contact_no.length() > 0) {
            sreg.glbObj.resident_contact_no = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.resident_contact_no);
        }

        // The date is stored exactly as displayed, with no parsing or format check.
        sreg.glbObj.date_of_birth =dob.getText().toString();

        // Blank, "NA" or "None" become "-1", and set_personal_info shows "-1" as "NA" again, so an
        // empty age stays "NA" on screen and "-1" in the record across save and reload.
        sreg.glbObj.age = age.getText().toString();
        if(sreg.glbObj.age.length() ==0 || sreg.glbObj.age.equals("NA") || sreg.glbObj.age.equals("None")){
            sreg.glbObj.age ="-1";
        }
        else {
            sreg.glbObj.age= trueguideacademiclib.log.replaceSpecial(sreg.glbObj.age);
        }

        sreg.glbObj.birth_place = brthplce.getText().toString();
        if(sreg.glbObj.birth_place.length() == 0) {
            sreg.glbObj.birth_place = "NA";
        }
        if(sreg.glbObj.birth_place.length() > 0) {
            sreg.glbObj.birth_place = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.birth_place);
        }

        sreg.glbObj.email_id = mail.getText().toString();
        if(sreg.glbObj.email_id.length() == 0) {
            sreg.glbObj.email_id = "NA";
        }
        if(sreg.glbObj.email_id.length() > 0) {
            sreg.glbObj.email_id = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.email_id);
        }

        // Stored as the shown text, e.g. position 4 stores "O positive"; set_personal_info later
        // looks up that same text in ls_bloodgrup.
        int spnr_blood_index =bloodgrup.getSelectedItemPosition();
        if(spnr_blood_index ==0){
            sreg.glbObj.blood_group="NA";
        }
        if(spnr_blood_index >0){
            sreg.glbObj.blood_group = bloodgrup.getSelectedItem().toString();
        }

        sreg.glbObj.aadhar_no = adharno.getText().toString();
        if(sreg.glbObj.aadhar_no.length() == 0) {
            sreg.glbObj.aadhar_no = "NA";
        }
        if(sreg.glbObj.aadhar_no.length() > 0) {
            sreg.glbObj.aadhar_no = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.aadhar_no);
        }

        // isChecked reads the box's ticked state, the same state set_personal_info sets with
        // setChecked. If both boxes are ticked, the later "No" wins; if neither is, the value
        // is "NA".
        if(chkyes.isChecked()){
            sreg.glbObj.is_physical_handi="Yes";
        }
        if(chkno.isChecked()){
            sreg.glbObj.is_physical_handi="No";
        }
        if(!(chkyes.isChecked())&&!(chkno.isChecked())){
            sreg.glbObj.is_physical_handi="NA";
        }

        sreg.glbObj.religion =relign.getText().toString();
        if(sreg.glbObj.religion.length() == 0) {
            sreg.glbObj.religion = "NA";
        }
        if(sreg.glbObj.religion.length() > 0) {
            sreg.glbObj.religion = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.religion);
        }

        sreg.glbObj.mother_tongue =mothertongue.getText().toString();
        if(sreg.glbObj.mother_tongue.length() == 0) {
            sreg.glbObj.mother_tongue = "NA";
        }
        if(sreg.glbObj.mother_tongue.length() > 0) {
            sreg.glbObj.mother_tongue = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.mother_tongue);
        }

        // Position 0 is "-select-" and gives "NA"; position 1 is "other", which is rejected with
        // an error message until a listed caste is picked; from position 2 on, the shown caste
        // name is stored and the status set true.
        int cast_index =cast.getSelectedItemPosition();

        if(cast_index == 0){
            sreg.glbObj.caste="NA";
        }
        if(cast_index == 1){
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Select Caste...";
            return;
        }
        if(cast_index > 1){
            sreg.glbObj.caste = cast.getSelectedItem().toString();
            contact_no_status = true;
        }



        // Same three-way rule as caste, with its own message.
        int subcast_index =subcast.getSelectedItemPosition();

        if(subcast_index == 0){
            sreg.glbObj.sub_caste="NA";
        }
        if(subcast_index == 1){
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Select Sub Caste...";
            return;
        }
        if(subcast_index > 1){
            sreg.glbObj.sub_caste = subcast.getSelectedItem().toString();
            contact_no_status = true;
        }

        // Fixed list: position 0 gives "NA", any other position stores its text, e.g. position 2
        // stores "Cat I".
        int resv_index =reservecat.getSelectedItemPosition();
        if(resv_index ==0){
            sreg.glbObj.reserved_category="NA";
        }
        if(resv_index > 0){
            sreg.glbObj.reserved_category = reservecat.getSelectedItem().toString();
        }

        // Same rule, e.g. position 2 stores "Married".
        int marital_index =maritalstatus.getSelectedItemPosition();
        if(marital_index ==0){
            sreg.glbObj.marital_status="NA";
        }
        if(marital_index > 0){
            sreg.glbObj.marital_status = maritalstatus.getSelectedItem().toString();
        }

        // Address fields follow the blank-to-"NA" then replaceSpecial rule; the present and
        // permanent sets are read separately, with no copying between them.
        sreg.glbObj.present_addr = presentaddr.getText().toString();
        if(sreg.glbObj.present_addr.length() == 0) {
            sreg.glbObj.present_addr = "NA";
        }
        if(sreg.glbObj.present_addr.length() > 0) {
            sreg.glbObj.present_addr = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.present_addr);
        }

        sreg.glbObj.ptaluk = taluk.getText().toString();
        if(sreg.glbObj.ptaluk.length() == 0) {
            sreg.glbObj.ptaluk = "NA";
        }
        if(sreg.glbObj.ptaluk.length() > 0) {
            sreg.glbObj.ptaluk = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.ptaluk);
        }

        sreg.glbObj.pdistrict = district.getText().toString();
        if(sreg.glbObj.pdistrict.length() == 0) {
            sreg.glbObj.pdistrict = "NA";
        }
        if(sreg.glbObj.pdistrict.length() > 0) {
            sreg.glbObj.pdistrict = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.pdistrict);
        }

        sreg.glbObj.pstate = state.getText().toString();
        if(sreg.glbObj.pstate.length() == 0) {
            sreg.glbObj.pstate = "NA";
        }
        if(sreg.glbObj.pstate.length() > 0) {
            sreg.glbObj.pstate = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.pstate);
        }

        sreg.glbObj.pnationality = nationality.getText().toString();
        if(sreg.glbObj.pnationality.length() == 0) {
            sreg.glbObj.pnationality = "NA";
        }
        if(sreg.glbObj.pnationality.length() > 0) {
            sreg.glbObj.pnationality = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.pnationality);
        }

        sreg.glbObj.permanant_addr =permanentaddress.getText().toString();
        if(sreg.glbObj.permanant_addr.length() == 0) {
            sreg.glbObj.permanant_addr = "NA";
        }
        if(sreg.glbObj.permanant_addr.length() > 0) {
            sreg.glbObj.permanant_addr = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.permanant_addr);
        }

        sreg.glbObj.per_taluk=taluk2.getText().toString();
        if(sreg.glbObj.per_taluk.length() == 0) {
            sreg.glbObj.per_taluk = "NA";
        }
        if(sreg.glbObj.per_taluk.length() > 0) {
            sreg.glbObj.per_taluk = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.per_taluk);
        }

        sreg.glbObj.per_district=district2.getText().toString();
        if(sreg.glbObj.per_district.length() == 0) {
            sreg.glbObj.per_district = "NA";
        }
        if(sreg.glbObj.per_district.length() > 0) {
            sreg.glbObj.per_district = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.per_district);
        }

        sreg.glbObj.per_state=state2.getText().toString();
        if(sreg.glbObj.per_state.length() == 0) {
            sreg.glbObj.per_state = "NA";
        }
        if(sreg.glbObj.per_state.length() > 0) {
            sreg.glbObj.per_state = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.per_state);
        }

        sreg.glbObj.per_nationality=nationality2.getText().toString();
        if(sreg.glbObj.per_nationality.length() == 0) {
            sreg.glbObj.per_nationality = "NA";
        }
        if(sreg.glbObj.per_nationality.length() > 0) {
            sreg.glbObj.per_nationality = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.per_nationality);
        }

        sreg.glbObj.father_name=fname.getText().toString();
        if(sreg.glbObj.father_name.length() == 0) {
            sreg.glbObj.father_name = "NA";
        }
        if(sreg.glbObj.father_name.length() > 0) {
            sreg.glbObj.father_name = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.father_name);
        }

        // Same rule as caste: "other" at position 1 stops the method with an error message. The
        // parent contact number below is checked only when this one passes.
        int father_occpt_index =foccupation.getSelectedItemPosition();

        if(father_occpt_index == 0){
            sreg.glbObj.father_occupation="NA";
        }
        if(father_occpt_index == 1){
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Select Guardian Occupation...";
            return;
        }
        if(father_occpt_index > 1){
            sreg.glbObj.father_occupation = foccupation.getSelectedItem().toString();
            contact_no_status = true;
        }


        // Checked like the student number but without trimming, so a 10 digit number followed by a
        // space has 11 characters and is rejected.
        sreg.glbObj.parent_contact_no= fmgcontactnum.getText().toString();
        if(sreg.glbObj.parent_contact_no.length() == 10) {
            sreg.glbObj.parent_contact_no = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.parent_contact_no);
            contact_no_status = true;
        }else if(sreg.glbObj.parent_contact_no.length() == 0 || sreg.glbObj.parent_contact_no.equals("NA")) {
            sreg.glbObj.parent_contact_no = "NA";
            contact_no_status = true;
        }else if(sreg.glbObj.parent_contact_no.length() != 10) {
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Invalid Father/Mother/Guardian Contact Number";
            return;
        }



        sreg.glbObj.mother_name=mname.getText().toString();
        if(sreg.glbObj.mother_name.length() == 0) {
            sreg.glbObj.mother_name = "NA";
        }
        if(sreg.glbObj.mother_name.length() > 0) {
            sreg.glbObj.mother_name = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.mother_name);
        }

        // Same rule for the mother's occupation; a rejection here leaves the guardian fields,
        // incomes and pincodes unread.
        int mother_occpt_index =moccupation.getSelectedItemPosition();

        if(mother_occpt_index == 0){
            sreg.glbObj.mother_occupation="NA";
        }
        if(mother_occpt_index == 1){
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Select Guardian Occupation...";
            return;
        }
        if(mother_occpt_index > 1){
            sreg.glbObj.mother_occupation = moccupation.getSelectedItem().toString();
            contact_no_status = true;
        }

        sreg.glbObj.guardian_name=gname.getText().toString();
        if(sreg.glbObj.guardian_name.length() == 0) {
            sreg.glbObj.guardian_name = "NA";
        }
        if(sreg.glbObj.guardian_name.length() > 0) {
            sreg.glbObj.guardian_name = trueguideacademiclib.log.replaceSpecial(sreg.glbObj.guardian_name);
        }

        // Same rule for the guardian's occupation; a rejection stops before the incomes and
        // pincodes are read.
        int guardian_occpt_index =goccupation.getSelectedItemPosition();

        if(guardian_occpt_index == 0){
            sreg.glbObj.guardian_occ="NA";
        }
        if(guardian_occpt_index == 1){
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Select Guardian Occupation...";
            return;
        }
        if(guardian_occpt_index > 1){
            sreg.glbObj.guardian_occ = goccupation.getSelectedItem().toString();
            contact_no_status = true;
        }

        // Blank, "NA" or "None" become "-1"; any other text is kept exactly as typed, without
        // replaceSpecial or a numeric check, e.g. "250000" is stored unchanged.
        sreg.glbObj.fathers_annual_income = fannualincome.getText().toString();
        if(sreg.glbObj.fathers_annual_income.length() ==0 || sreg.glbObj.fathers_annual_income.equals("NA") || sreg.glbObj.fathers_annual_income.equals("None")){
            sreg.glbObj.fathers_annual_income ="-1";
        }
        else {
            sreg.glbObj.fathers_annual_income= sreg.glbObj.fathers_annual_income;
        }

        sreg.glbObj.mothers_annual_income = mannualincome.getText().toString();
        if(sreg.glbObj.mothers_annual_income.length() ==0 || sreg.glbObj.mothers_annual_income.equals("NA") || sreg.glbObj.mothers_annual_income.equals("None")){
            sreg.glbObj.mothers_annual_income ="-1";
        }
        else {
            sreg.glbObj.mothers_annual_income= sreg.glbObj.mothers_annual_income;
        }

        sreg.glbObj.guardian_annual_income = gannualincome.getText().toString();
        if(sreg.glbObj.guardian_annual_income.length() ==0 || sreg.glbObj.guardian_annual_income.equals("NA") || sreg.glbObj.guardian_annual_income.equals("None")){
            sreg.glbObj.guardian_annual_income ="-1";
        }
        else {
            sreg.glbObj.guardian_annual_income= sreg.glbObj.guardian_annual_income;
        }

        // Pincodes are tested by length alone: blank, "NA" or "None" give "NA", exactly 6
        // characters are kept as typed, and anything else, e.g. the 5 characters "56001", stops
        // the method with an error message.
        sreg.glbObj.ppincode = pincode.getText().toString();
        if(sreg.glbObj.ppincode.length() ==0 || sreg.glbObj.ppincode.equals("NA") || sreg.glbObj.ppincode.equals("None")){
            sreg.glbObj.ppincode ="NA";
            contact_no_status = true;
        }else if(sreg.glbObj.ppincode.length() == 6) {
            sreg.glbObj.ppincode = sreg.glbObj.ppincode;
            contact_no_status = true;
        }
        else {
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Enter Proper Pincode...";
            return;
        }


        // This check runs last, so passing it is what leaves contact_no_status true for the submit
        // button.
        sreg.glbObj.per_pincode = pincode2.getText().toString();
        if(sreg.glbObj.per_pincode.length() ==0 || sreg.glbObj.per_pincode.equals("NA") || sreg.glbObj.per_pincode.equals("None")){
            sreg.glbObj.per_pincode ="NA";
            contact_no_status = true;
        }else if(sreg.glbObj.per_pincode.length() == 6) {
            sreg.glbObj.per_pincode = sreg.glbObj.per_pincode;
            contact_no_status = true;
        }
        else {
            contact_no_status = false;
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Please Enter Proper Pincode...";
            return;
        }
    }
    /**
     * Runs for every spinner, including the fixed ones, which match no branch and change nothing
     * here. For a loaded spinner, picking "-select-" does nothing, picking "other" enables that
     * field's text box and add button and locks the spinner, and picking a real entry stores the
     * matching element of the loaded library list into sreg.glbObj.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int spid=((Spinner) adapterView).getId();
        // Logs the spinner's resource id together with fixed text; the printed text plays no part
        // in the logic.
        System.out.println("id=="+spid+"==> cutspin===2131362177   statspin===2131363224");
        // Positions 0 and 1 hold "-select-" and "other", so loaded entries start at position 2
        if(spid==cast.getId()) {
            if(cast.getSelectedItem().toString().equals("-select-"))
            {

            }
            else if(cast.getSelectedItem().toString().equals("other"))
            {
                // Enabling the text box and add button and disabling the spinner are the only
                // effects of this branch; sreg.glbObj.caste keeps its previous value.
                castedit.setEnabled(true);
                castadd.setEnabled(true);
                cast.setEnabled(false);


            }else{
                // Position 2 maps to caste_name_lst index 0, e.g. position 5 reads element 3. The
                // list is read rather than the shown text, but both hold the same names because
                // get_cast copies them in order.
                int posi_c = cast.getSelectedItemPosition();
                sreg.glbObj.caste = sreg.glbObj.caste_name_lst.get(posi_c-2).toString();
            }
        }
        else if(spid==subcast.getId()) {
            System.out.println("clicked country spinner");
            // posi_c is used only for logging; the branch below reads the position again.
            int posi_c = subcast.getSelectedItemPosition();
            System.out.println("Item position country:"+posi_c);
            System.out.println("country combo selected item"+subcast.getSelectedItem());
            if(subcast.getSelectedItem().toString().equals("-select-"))
            {

            }
            else if(subcast.getSelectedItem().toString().equals("other"))
            {
                subcastedit.setEnabled(true);
                subcastadd.setEnabled(true);
                subcast.setEnabled(false);


            }else{
                int posi_sc = subcast.getSelectedItemPosition();
                sreg.glbObj.sub_caste = sreg.glbObj.sub_caste_name_lst.get(posi_sc-2).toString();
            }
        }


        else if(spid==foccupation.getId()) {
            // Same pattern as sub caste, for the father's occupation list fther_occ_lst.
            System.out.println("clicked country spinner");
            int posi_c = foccupation.getSelectedItemPosition();
            System.out.println("Item position country:"+posi_c);
            System.out.println("country combo selected item"+foccupation.getSelectedItem());
            if(foccupation.getSelectedItem().toString().equals("-select-"))
            {

            }
            else if(foccupation.getSelectedItem().toString().equals("other"))
            {
                fatheroccuedit.setEnabled(true);
                fatheroccuadd.setEnabled(true);
                foccupation.setEnabled(false);


            }else{
                int posi_fo = foccupation.getSelectedItemPosition();
                sreg.glbObj.father_occupation = sreg.glbObj.fther_occ_lst.get(posi_fo-2).toString();
            }
        }


        else if(spid==moccupation.getId()) {
            // Same pattern for the mother's occupation list mthr_occptn_lst.
            System.out.println("clicked country spinner");
            int posi_c = moccupation.getSelectedItemPosition();
            System.out.println("Item position country:"+posi_c);
            System.out.println("country combo selected item"+moccupation.getSelectedItem());
            if(moccupation.getSelectedItem().toString().equals("-select-"))
            {

            }
            else if(moccupation.getSelectedItem().toString().equals("other"))
            {
                motheroccuedit.setEnabled(true);
                motheroccuadd.setEnabled(true);
                moccupation.setEnabled(false);


            }else{
                int posi_mo = moccupation.getSelectedItemPosition();
                sreg.glbObj.mother_occupation = sreg.glbObj.mthr_occptn_lst.get(posi_mo-2).toString();
            }
        }


        else if(spid==goccupation.getId()) {
            // Same pattern for the guardian's occupation list grdian_occptn_lst.
            System.out.println("clicked country spinner");
            int posi_c = goccupation.getSelectedItemPosition();
            System.out.println("Item position country:"+posi_c);
            System.out.println("country combo selected item"+goccupation.getSelectedItem());
            if(goccupation.getSelectedItem().toString().equals("-select-"))
            {

            }
            else if(goccupation.getSelectedItem().toString().equals("other"))
            {
                gardoccuedit.setEnabled(true);
                gardoccuadd.setEnabled(true);
                goccupation.setEnabled(false);


            }else{
                int posi_go = goccupation.getSelectedItemPosition();
                sreg.glbObj.guardian_occ = sreg.glbObj.grdian_occptn_lst.get(posi_go-2).toString();
            }
        }


    }
    /**
     * Chooses insert or update from stud_info_count: 0 inserts a new record, any positive count
     * updates the existing one, and a negative count does neither. Integer.parseInt throws
     * NumberFormatException if the count is not a decimal integer. After either call, error code
     * 101 raises "Unable to Connect Server" and any other non-zero code a generic message; the
     * submit listener shows them through handleError.
     */
    public void submit_details() {
        int puc_stud_count = Integer.parseInt(sreg.glbObj.stud_info_count);
        if(puc_stud_count == 0){
            // An IOException is only printed; success or failure is judged from error_code
            // afterwards.
            try {
                sreg.insert_puc_student_details();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 101 is tested before the general non-zero case so the connection message is the one
            // kept.
            if(trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable to Connect Server";
                return;
            }
            if(trueguideacademiclib.log.error_code !=0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something Went Wrong";
                return;
            }
        }
        if(puc_stud_count > 0){

            try {
                sreg.update_puc_student_admission_details();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable to Connect Server";
                return;
            }
            if(trueguideacademiclib.log.error_code !=0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something Went Wrong";
                return;
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Replaces the default back action without calling super: it sets dont_disconnect true and
     * opens Admission_Welcome with NEW_TASK and CLEAR_TASK, which clears every activity in the
     * current task, this form included, so going back from Admission_Welcome does not return here.
     */
    @Override
    public void onBackPressed() {


        trueguideacademiclib.log.dont_disconnect =true;
        Intent in = new Intent(New_Admission_Form.this, Admission_Welcome.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }


    /**
     * Copies sreg.glbObj into the views, the reverse of get_personal_info. Text fields go through
     * restoreValues first, and the restored value is also written back into sreg.glbObj. Stored
     * markers are shown as "NA": "-1" or "None" for age and incomes, "None" or "NA" for pincodes.
     * It must run after the fixed spinner lists are filled, since it selects their entries by
     * index in those lists.
     */
    public void set_personal_info() {
        sreg.glbObj.first_name = trueguideacademiclib.log.restoreValues(sreg.glbObj.first_name);
        firstname.setText(sreg.glbObj.first_name);


        sreg.glbObj.middle_name = trueguideacademiclib.log.restoreValues(sreg.glbObj.middle_name);
        middlename.setText(sreg.glbObj.middle_name);

        sreg.glbObj.last_name = trueguideacademiclib.log.restoreValues(sreg.glbObj.last_name);
        lastname.setText(sreg.glbObj.last_name);


        // "NA" resets the spinner to its prompt; any other stored gender selects its matching
        // entry, or the prompt if none matches.
        if(sreg.glbObj.gender.equals("NA")) {
            gender.setSelection(0);
        } else {
            gender.setSelection(Math.max(0, ls_gender.indexOf(sreg.glbObj.gender)));
        }

        sreg.glbObj.stud_contact_no = trueguideacademiclib.log.restoreValues(sreg.glbObj.stud_contact_no);
        studentno.setText(sreg.glbObj.stud_contact_no);

        sreg.glbObj.resident_contact_no = trueguideacademiclib.log.restoreValues(sreg.glbObj.resident_contact_no);
        residphno.setText(sreg.glbObj.resident_contact_no);

        String oldFormat = "yyyy-MM-dd";
        DateFormat dateFormat = new SimpleDateFormat(oldFormat, Locale.ENGLISH);
            // "NA" and "None" skip parsing. Stored dates are expected as yyyy-MM-dd and are shown
            // as stored, so get_personal_info reads them back unchanged; a value in any other form
            // is only logged.
            if (!sreg.glbObj.date_of_birth.equals("NA") && !sreg.glbObj.date_of_birth.equals("None")) {
                try {
                    dateFormat.parse(sreg.glbObj.date_of_birth);
                    dob.setText(sreg.glbObj.date_of_birth);

                } catch (ParseException e) {
                    Logger.getLogger(New_Admission_Form.class.getName()).log(Level.SEVERE, null, e);

                }

            }

// Age is shown without restoreValues; "-1", the value get_personal_info stores for a blank age,
// and "None" show as "NA", which get_personal_info turns back into "-1" on the next read.
if(sreg.glbObj.age.equals("None")||sreg.glbObj.age.equals("-1"))
{
    age.setText("NA");
}else {
    age.setText(sreg.glbObj.age);
}
        sreg.glbObj.birth_place = trueguideacademiclib.log.restoreValues(sreg.glbObj.birth_place);
        brthplce.setText(sreg.glbObj.birth_place);

        sreg.glbObj.email_id = trueguideacademiclib.log.restoreValues(sreg.glbObj.email_id);
        mail.setText(sreg.glbObj.email_id);

       if(sreg.glbObj.blood_group.equals("NA")) {
            bloodgrup.setSelection(0);

        } else {
            bloodgrup.setSelection(Math.max(0, ls_bloodgrup.indexOf(sreg.glbObj.blood_group)));
        }

        sreg.glbObj.aadhar_no = trueguideacademiclib.log.restoreValues(sreg.glbObj.aadhar_no);
        adharno.setText(sreg.glbObj.aadhar_no);

        // Anything other than "Yes", including "NA", ticks the No box. A stored "NA" is
        // therefore read back as "No" by get_personal_info.
        if(sreg.glbObj.is_physical_handi.equals("Yes")){
            chkyes.setChecked(true);
            chkno.setChecked(false);
        }else
        {
            chkno.setChecked(true);
            chkyes.setChecked(false);
        }

        sreg.glbObj.religion = trueguideacademiclib.log.restoreValues(sreg.glbObj.religion);
        relign.setText(sreg.glbObj.religion);

        sreg.glbObj.mother_tongue = trueguideacademiclib.log.restoreValues(sreg.glbObj.mother_tongue);
        mothertongue.setText(sreg.glbObj.mother_tongue);

        // "NA" moves these spinners to position 0. The reserved category and marital status
        // select their stored entry as gender does; caste and sub caste are selected when loaded.
        if(sreg.glbObj.caste.equals("NA")) {
            cast.setSelection(0);
        }
        if(sreg.glbObj.sub_caste.equals("NA")) {
            subcast.setSelection(0);
        }
        if(sreg.glbObj.reserved_category.equals("NA")) {
            reservecat.setSelection(0);
        } else {
            reservecat.setSelection(Math.max(0, ls_reservecategry.indexOf(sreg.glbObj.reserved_category)));
        }
        if(sreg.glbObj.marital_status.equals("NA")) {
            maritalstatus.setSelection(0);
        } else {
            maritalstatus.setSelection(Math.max(0, ls_maritialstatus.indexOf(sreg.glbObj.marital_status)));
        }
        sreg.glbObj.present_addr = trueguideacademiclib.log.restoreValues(sreg.glbObj.present_addr);
        presentaddr.setText(sreg.glbObj.present_addr);

        sreg.glbObj.ptaluk = trueguideacademiclib.log.restoreValues(sreg.glbObj.ptaluk);
        taluk.setText(sreg.glbObj.ptaluk);


        sreg.glbObj.pdistrict = trueguideacademiclib.log.restoreValues(sreg.glbObj.pdistrict);
        district.setText(sreg.glbObj.pdistrict);


        sreg.glbObj.pstate = trueguideacademiclib.log.restoreValues(sreg.glbObj.pstate);
        state.setText(sreg.glbObj.pstate);

        sreg.glbObj.pnationality = trueguideacademiclib.log.restoreValues(sreg.glbObj.pnationality);
        nationality.setText(sreg.glbObj.pnationality);

        sreg.glbObj.permanant_addr = trueguideacademiclib.log.restoreValues(sreg.glbObj.permanant_addr);
        permanentaddress.setText(sreg.glbObj.permanant_addr);

        sreg.glbObj.per_taluk = trueguideacademiclib.log.restoreValues(sreg.glbObj.per_taluk);
        taluk2.setText(sreg.glbObj.per_taluk);


        sreg.glbObj.per_district = trueguideacademiclib.log.restoreValues(sreg.glbObj.per_district);
        district2.setText(sreg.glbObj.per_district);


        sreg.glbObj.per_state = trueguideacademiclib.log.restoreValues(sreg.glbObj.per_state);
        state2.setText(sreg.glbObj.per_state);

        sreg.glbObj.per_nationality = trueguideacademiclib.log.restoreValues(sreg.glbObj.per_nationality);
        nationality2.setText(sreg.glbObj.per_nationality);

        sreg.glbObj.father_name = trueguideacademiclib.log.restoreValues(sreg.glbObj.father_name);
        fname.setText(sreg.glbObj.father_name);

        // Only "NA" is handled here; any other stored occupation is selected by get_foccupation
        // once its list has loaded, because that task's onPostExecute runs after this method.
        if(sreg.glbObj.father_occupation.equals("NA")){
            foccupation.setSelection(0);
        }

        sreg.glbObj.mother_name = trueguideacademiclib.log.restoreValues(sreg.glbObj.mother_name);
        mname.setText(sreg.glbObj.mother_name);


        if(sreg.glbObj.mother_occupation.equals("NA")){
            moccupation.setSelection(0);
        }

        // Restored like the other text fields; get_personal_info later reads it back with its 10
        // character check, so a stored "NA" passes.
        sreg.glbObj.parent_contact_no= trueguideacademiclib.log.restoreValues(sreg.glbObj.parent_contact_no);
        fmgcontactnum.setText(sreg.glbObj.parent_contact_no);


        sreg.glbObj.guardian_name= trueguideacademiclib.log.restoreValues(sreg.glbObj.guardian_name);
        gname.setText(sreg.glbObj.guardian_name);

        if(sreg.glbObj.guardian_occ.equals("NA")) {
            goccupation.setSelection(0);
        }

        // Incomes stored as "-1" or "None" are shown as "NA"; on the next read "NA" becomes "-1"
        // again.
        if(sreg.glbObj.fathers_annual_income.equals("None")||sreg.glbObj.fathers_annual_income.equals("-1"))
        {
            fannualincome.setText("NA");
        }else {
            fannualincome.setText(sreg.glbObj.fathers_annual_income);
        }

        if(sreg.glbObj.mothers_annual_income.equals("None")||sreg.glbObj.mothers_annual_income.equals("-1"))
        {
            mannualincome.setText("NA");
        }else {
            mannualincome.setText(sreg.glbObj.mothers_annual_income);
        }

        if(sreg.glbObj.guardian_annual_income.equals("None")||sreg.glbObj.guardian_annual_income.equals("-1"))
        {
            gannualincome.setText("NA");
        }else {
            gannualincome.setText(sreg.glbObj.guardian_annual_income);
        }

        // Pincodes have no "-1" form: only "None" and "NA" show as "NA", and any other stored
        // value is shown as is.
        if(sreg.glbObj.ppincode.equals("None")||sreg.glbObj.ppincode.equals("NA")){
            pincode.setText("NA");
        }
        else {
            pincode.setText(sreg.glbObj.ppincode);
        }


        if(sreg.glbObj.per_pincode.equals("None")||sreg.glbObj.per_pincode.equals("NA")){
            pincode2.setText("NA");
        }
        else {
            pincode2.setText(sreg.glbObj.per_pincode);
        }



    }

    /**
     * Drops the library's connection every time the activity is paused, whatever dont_disconnect
     * holds, including when Admission_Welcome is started from onBackPressed.
     */
    @Override
    protected void onPause() {
        System.out.println("Activity Paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {

    }



    /**
     * Loads the caste names in the background and rebuilds the caste spinner from them.
     * doInBackground makes two library calls in order, the id list and then the names, and stops
     * at the first failure; onPostExecute runs on the main thread and either reports the error or
     * refills ls_cast as "-select-", "other", then each loaded name.
     */
    class get_cast extends AsyncTask<String, String, String> {
        /**
         * Shown from onPreExecute on the main thread before the request starts, and dismissed in
         * onPostExecute if it is still showing.
         */
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            // THREAD_PRIORITY_BACKGROUND is 10 and THREAD_PRIORITY_MORE_FAVORABLE is -1, so the
            // worker runs at 9, one step more favorable than plain background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND+android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                sreg.get_caste_nameid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Error code 2 is tested first so an empty result gets its own message; any other
            // non-zero code gets the generic one. Either way the name request below is skipped and
            // "Error" is returned.
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            // Runs only after the id request succeeded; the names it loads are read from
            // sreg.glbObj.caste_name_lst in onPostExecute.
            try {
                sreg.get_caste_name();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            return "Success";

        }
        @Override
        protected void	onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared whatever the result, before the result is checked.
            sreg.log.async_on = false;
            // On "Error" the message set in doInBackground is handed to handleError with this
            // activity, and the spinner keeps its current entries.
            if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(New_Admission_Form.this);

            }
            else if(result.equalsIgnoreCase("Success"))
            {
                // Clearing the adapter empties ls_cast itself, which it wraps, so a repeated load
                // does not stack entries. The two fixed entries go first so that list position p
                // matches caste_name_lst index p - 2 in onItemSelected.
                adapter_caste.clear();

                    ls_cast.add("-select-");
                    ls_cast.add("other");
            // Copies each name's toString in the order the library returned them.
            for (int cs = 0;cs < sreg.glbObj.caste_name_lst.size();cs++){
                ls_cast.add(sreg.glbObj.caste_name_lst.get(cs).toString());
            }
                // Selects the stored caste by name; a name not in the list, "NA" included, gives
                // -1 and Math.max turns it into 0, the prompt. E.g. with names "A" and "B" loaded
                // and "B" stored, the list is "-select-", "other", "A", "B" and position 3 is
                // selected.
                cast.setSelection(Math.max(0, ls_cast.indexOf(sreg.glbObj.caste)));

                // Tells the spinner that the wrapped list changed, so it redraws with the new
                // entries.
                adapter_caste.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            // Each of the five tasks shows its own dialog when executed from onCreate, so several
            // can be on screen at once while the loads run in turn.
            progressDialog = ProgressDialog.show(New_Admission_Form.this,"ProgressDialog","loading.. ");
        }
    }

    /**
     * Same two-step load and rebuild as get_cast, for sub caste names through get_sub_caste_nameid
     * and get_sub_caste_name into sub_caste_name_lst and ls_subcast, with the same messages and
     * result strings.
     */
    class get_sub_cast extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND+android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                sreg.get_sub_caste_nameid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            try {
                sreg.get_sub_caste_name();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            return "Success";

        }
        @Override
        protected void	onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(New_Admission_Form.this);

            }
            else if(result.equalsIgnoreCase("Success"))
            {
                // Empties ls_subcast through its adapter before the "-select-" and "other" entries
                // and the loaded names are added, keeping the offset of 2 used by onItemSelected.
                adapter_subcaste.clear();

                    ls_subcast.add("-select-");
                ls_subcast.add("other");
                for (int cs = 0;cs < sreg.glbObj.sub_caste_name_lst.size();cs++){
                    ls_subcast.add(sreg.glbObj.sub_caste_name_lst.get(cs).toString());
                }
                // Restores the stored sub caste by name, falling back to position 0 when it is
                // absent or "NA".
                subcast.setSelection(Math.max(0, ls_subcast.indexOf(sreg.glbObj.sub_caste)));

                adapter_subcaste.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Admission_Form.this,"ProgressDialog","loading.. ");
        }
    }

    /**
     * Same pattern for the father's occupations via get_father_occptnid then get_father_occptn,
     * filling ls_foccupation from fther_occ_lst; errors use the same messages as the caste load.
     */
    class get_foccupation extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND+android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                sreg.get_father_occptnid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            try {
                sreg.get_father_occptn();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            return "Success";

        }
        @Override
        protected void	onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(New_Admission_Form.this);

            }
            else if(result.equalsIgnoreCase("Success"))
            {
                adapter_father_occu.clear();

                ls_foccupation.add("-select-");
                ls_foccupation.add("other");
                for (int cs = 0;cs < sreg.glbObj.fther_occ_lst.size();cs++){
                    ls_foccupation.add(sreg.glbObj.fther_occ_lst.get(cs).toString());
                }
                // Selects the stored father occupation, or the prompt if it is not in the list;
                // this is where a stored occupation other than "NA" reaches the screen.
                foccupation.setSelection(Math.max(0, ls_foccupation.indexOf(sreg.glbObj.father_occupation)));

                adapter_father_occu.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Admission_Form.this,"ProgressDialog","loading.. ");
        }
    }
    /**
     * Same pattern for the guardian's occupations via get_guardian_occptnid then
     * get_guardian_occptn, filling ls_goccupation from grdian_occptn_lst.
     */
    class get_goccupation extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND+android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                sreg.get_guardian_occptnid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            try {
                sreg.get_guardian_occptn();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            return "Success";

        }
        @Override
        protected void	onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(New_Admission_Form.this);

            }
            else if(result.equalsIgnoreCase("Success"))
            {
                adapter_guardian_occu.clear();

                ls_goccupation.add("-select-");
                ls_goccupation.add("other");
                for (int cs = 0;cs < sreg.glbObj.grdian_occptn_lst.size();cs++){
                    ls_goccupation.add(sreg.glbObj.grdian_occptn_lst.get(cs).toString());
                }
                // Selects the stored guardian occupation by name, or position 0 when it is absent.
                goccupation.setSelection(Math.max(0, ls_goccupation.indexOf(sreg.glbObj.guardian_occ)));

                adapter_guardian_occu.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Admission_Form.this,"ProgressDialog","loading.. ");
        }
    }
    /**
     * Same pattern for the mother's occupations via get_mother_occptnid then get_mother_occptn,
     * filling ls_moccupation from mthr_occptn_lst.
     */
    class get_moccupation extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND+android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            try {
                sreg.get_mother_occptnid();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            try {
                sreg.get_mother_occptn();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Cast Found";
                return "Error";
            }
            if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }

            return "Success";

        }
        @Override
        protected void	onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            if(result.equalsIgnoreCase("Error")){
                sreg.error.handleError(New_Admission_Form.this);

            }
            else if(result.equalsIgnoreCase("Success"))
            {
                adapter_mother_occu.clear();

                ls_moccupation.add("-select-");
                ls_moccupation.add("other");
                for (int cs = 0;cs < sreg.glbObj.mthr_occptn_lst.size();cs++){
                    ls_moccupation.add(sreg.glbObj.mthr_occptn_lst.get(cs).toString());
                }
                // Selects the stored mother occupation by name, or position 0 when it is absent.
                moccupation.setSelection(Math.max(0, ls_moccupation.indexOf(sreg.glbObj.mother_occupation)));

                adapter_mother_occu.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Admission_Form.this,"ProgressDialog","loading.. ");
        }
    }

}
