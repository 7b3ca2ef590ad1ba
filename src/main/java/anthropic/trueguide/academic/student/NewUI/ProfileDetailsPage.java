/*
 * Shows a student's profile screen where the student can view and edit personal, academic, health
 * and scholarship details and replace the profile picture. On creation AsyncTaskPrePop runs
 * load_student_info_data off the main thread; it fills the shared sreg.glbObj cache from several
 * select queries and loads the religion, caste, category and blood-group lookup lists when they
 * are not yet cached. Each edit icon opens a popup Dialog that binds the set_* and edit_* fields
 * to that popup's views. An edit builds an update statement in the query field, records a key in
 * det_cur and starts UpdateInfo, whose onPostExecute copies the accepted value into glbObj and the
 * visible view. A picked image comes back through onActivityResult, which resolves a file path and
 * starts Async_upload_image to upload it and store the returned link, with the
 * trueguideacademiclib.log flags raised before tasks and cleared afterwards.
 */
package anthropic.trueguide.academic.student.NewUI;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.R;
import anthropic.trueguide.academic.student.RealPathUtil;
import anthropic.trueguide.academic.student.SplashScreenNew;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import belnenix.trueguideacademiclib;

public class ProfileDetailsPage extends AppCompatActivity {


    /**
     * Reuses the instance held statically by Login, so every read and write of glbObj here is
     * shared with any code that reads Login.sreg.
     */
    public trueguideacademiclib sreg = Login.sreg;
    public boolean intial = true;

    /**
     * One reference per popup kind; each open creates a fresh Dialog and replaces the reference,
     * so it always points to the most recently opened popup of that kind.
     */
    private Dialog CreateBasicDetailsDialog;
    private Dialog CreateEduDetailsDialog;
    private Dialog CreateHealthDetailsDialog;
    private Dialog CreateScholarDetailsDialog;

    /**
     * These view fields are rebound every time the matching popup opens, so
     * UpdateInfo.onPostExecute writes into the views of the latest popup; they stay null until
     * that popup has been opened once.
     */
    TextView set_user_name, set_name, set_aadhar_no, set_dob, set_email, set_father_name, set_mother_name, set_student_contact, set_father_contact, set_mother_contact, set_address, set_permanent_address;
    TextView set_height, set_weight, set_bmi, set_section, set_rollno, set_prev_school, set_school_name, set_admission_date;
    RadioButton set_radio_male, set_radio_female;
    ImageView update_basic, update_edu, update_scholar, update_health_details;
    ImageView edit_father_name, edit_mother_name, edit_student_contact, edit_father_contact, edit_mother_contact, edit_dob, edit_email, edit_aadhar_no, edit_address, edit_permanent_address, edit_height, edit_weight;
    Spinner set_blood_grp, set_religion, set_caste, set_category;
    /**
     * Values chosen in spinners or the date picker wait here until UpdateInfo succeeds, when
     * onPostExecute copies them into glbObj; new_dob holds the dd-MM-yyyy text shown in the
     * birth-date view.
     */
    String new_blood_grp, new_dob = "", new_religion, new_caste, new_category;
    ConstraintLayout popupLayout;

    /**
     * Hand-off between the edit handlers and UpdateInfo: query is the statement to run (empty
     * means nothing is sent), inp_txt the cleaned text, det_cur the key onPostExecute switches on.
     * A second edit started before the first task finishes overwrites them, so only one edit
     * should be in flight at a time.
     */
    String query = "";
    String inp_txt = "";
    /**
     * dob_cur holds the yyyy-MM-dd form of a picked birth date, written to glbObj.date_of_birth
     * after a successful update.
     */
    String dob_cur, det_cur = "";
    /**
     * Request code used when launching the image picker; onActivityResult does not compare
     * requestCode, so any RESULT_OK result is handled as a picked image.
     */
    static final int READ_REQ=24;
    static final int WRITE_REQ=25;
    static final int EDIT_REQ=26;
    static final int DELETE_REQ=27;
    /**
     * realPath, uri and size carry the picked image from onActivityResult to Async_upload_image,
     * which uploads only when realPath is non-empty.
     */
    String realPath = "";
    Uri uri;
    ImageView profileimg;
    long size = 0;

    /**
     * parse_format matches the stored yyyy-MM-dd date_of_birth text and dob_format is the
     * dd-MM-yyyy form shown to the user, so a stored date is parsed with the first and formatted
     * with the second.
     */
    SimpleDateFormat parse_format = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dob_format = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_details_basic_details);
        set_user_name = findViewById(R.id.usrname);
        update_basic = findViewById(R.id.image_basic);
        update_edu = findViewById(R.id.image_edu);
        update_scholar = findViewById(R.id.image_scholar);
        profileimg = findViewById(R.id.profileimg);
        update_health_details = findViewById(R.id.image_update_health);

        // The header name comes from glbObj as it was cached before this screen opened; the
        // background load started below does not refresh it.
        set_user_name.setText(sreg.glbObj.student_name);

        // The value "NA", in any case, selects the bundled R.drawable.image; any other value is
        // handed to Glide as the picture to load.
        if (!Login.dplink.equalsIgnoreCase("NA")) {

            System.out.println("Profile URL==" + Login.dplink);
            Glide.with(ProfileDetailsPage.this)
                    .load(Login.dplink)
                    .into(profileimg);
        } else if (Login.dplink.equalsIgnoreCase("NA")) {
            Glide.with(ProfileDetailsPage.this)
                    .load(R.drawable.image)
                    .into(profileimg);
        }

        update_basic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_update_student_details();
            }
        });

        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_OPEN_DOCUMENT lets the user pick a JPEG or PNG through the system
                // document picker; the persistable grant taken in onActivityResult works with URIs
                // returned by this action.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] { "image/jpeg", "image/png" });
                startActivityForResult(intent, READ_REQ);

            }
        });

        update_edu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_update_student_academic_details();
            }
        });

        update_scholar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_update_student_scholarship_details();
            }
        });

        update_health_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_update_student_health_details();
            }
        });

        // error_code is zeroed so a code left from earlier work cannot be read as a failure of
        // this load; AsyncTaskPrePop.onPostExecute later clears async_on but leaves
        // dont_disconnect set.
        trueguideacademiclib.log.error_code = 0;
        trueguideacademiclib.log.dont_disconnect = true;
        trueguideacademiclib.log.async_on = true;
        new AsyncTaskPrePop(ProfileDetailsPage.this).execute();
    }


    private void set_update_student_health_details() {

        // The health popup shows the cached height and weight and the BMI derived from them; BMI
        // is computed once, when the popup opens.
        CreateHealthDetailsDialog = new Dialog(ProfileDetailsPage.this);

        CreateHealthDetailsDialog.setContentView(R.layout.physical_health_details_update_popup);

        popupLayout = CreateHealthDetailsDialog.findViewById(R.id.update_health_details);
        set_height = CreateHealthDetailsDialog.findViewById(R.id.txt_height);
        set_weight = CreateHealthDetailsDialog.findViewById(R.id.txt_weight);
        set_bmi = CreateHealthDetailsDialog.findViewById(R.id.txt_bmi);
        edit_height = CreateHealthDetailsDialog.findViewById(R.id.image_height);
        edit_weight = CreateHealthDetailsDialog.findViewById(R.id.image_weight);

        // When up_info_flag is "0" the edit icons are hidden with INVISIBLE, which keeps their
        // layout space; hiding them is the only gate on these two fields, because dailog and
        // UpdateInfo do not check the flag.
        if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
            edit_height.setVisibility(View.INVISIBLE);
            edit_weight.setVisibility(View.INVISIBLE);
        }

        set_height.setText(sreg.glbObj.height);
        set_weight.setText(sreg.glbObj.weight);
        // calculate_bmi always returns two entries, so both indexes exist even when a value is
        // missing; e.g. height "NA" shows "0.0 ( Result : None )".
        String[] result = calculate_bmi(sreg.glbObj.height, sreg.glbObj.weight);
        set_bmi.setText(result[0]+" ( Result : "+result[1]+" )");

        edit_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("height");
            }
        });

        edit_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("weight");
            }
        });

        CreateHealthDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateHealthDetailsDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick is handled; a cancelled picker leaves realPath and the shown
        // image unchanged.
        if (resultCode == RESULT_OK){
            if (data != null) {
                uri = data.getData();
            }
            // The local copy shadows the field; a null uri ends the handling before any permission
            // or file access.
            Uri uri = this.uri;
            System.out.println("uri===" + this.uri);
            if (uri == null) {
                return;
            }

            // Only the read and write grant bits from the returned Intent are passed on, since
            // takePersistableUriPermission accepts just those; a SecurityException is printed and
            // the upload still proceeds.
            int takeFlags = data.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            try {
                getContentResolver().takePersistableUriPermission(uri, takeFlags);
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            try {

                System.out.println("docimg=="+ uri);

                // The value returned by RealPathUtil.getRealPath is treated as a file-system path;
                // File.length() returns 0 for a path that does not exist, so size is 0 then, and
                // the upload task starts regardless.
                realPath = RealPathUtil.getRealPath(this, this.uri);

                System.out.println("realPath==="+realPath);

                File file = new File(realPath);

                size = file.length();

                // An exception thrown while resolving the path skips the upload and, unless it is
                // a SecurityException, shows a toast.
                new Async_upload_image().execute();
            } catch (SecurityException e) {
                System.out.println("1 st catch");
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
                System.out.println("2 nd catch");
                Toast.makeText(ProfileDetailsPage.this, "Unable to read the selected image", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Records the current weekday abbreviation (pattern "EE" in English, such as "Mon"), the
     * current Date and its yyyy-MM-dd text into glbObj; Async_upload_image calls it just before
     * saving a new picture link.
     */
    public void today_date_day() {
        Calendar dateAndTime = Calendar.getInstance();
        Date cDate = new Date();
        sreg.glbObj.day = new SimpleDateFormat("EE", Locale.ENGLISH).format(cDate.getTime());

        sreg.glbObj.CopiedDate = cDate;
        Format formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        sreg.glbObj.tdy_date = formatter2.format(cDate);

    }

    /**
     * Parses height in metres and weight in kilograms, as the dailog prompts ask, and returns {bmi
     * text, label}. "None", "NA" and unparsable text count as 0, and a zero in either yields
     * {"0.0","None"}, which also avoids dividing by zero. Example: height "1.6" and weight "64"
     * give 64 / 2.56 = 25.0, which falls in the 25 to 30 band and returns {"25.0","Over weight"}.
     */
    private String[] calculate_bmi(String height_txt, String weight_txt) {
        String[] result = new String[2];
       /* bmi formular
                weight/(height*height)*/

        float height = 0, weight = 0;

        if (!height_txt.equalsIgnoreCase("None") && !height_txt.equalsIgnoreCase("NA")) {
            try {
                height = Float.parseFloat(height_txt);
            } catch (NumberFormatException e) {
                height = 0;
            }
        }
        if (!weight_txt.equalsIgnoreCase("None") && !weight_txt.equalsIgnoreCase("NA")) {
            try {
                weight = Float.parseFloat(weight_txt);
            } catch (NumberFormatException e) {
                weight = 0;
            }
        }

        if (weight != 0 && height != 0) {
            float bmi = (float) weight / (height * height);
            String bmi_result;
            // Bands: below 18.5 is under weight, 18.5 up to 25 normal, 25 up to 30 over weight, 30
            // and above obese; e.g. 60 kg at 1.75 m gives 60 / 3.0625, about 19.6, Normal.
            if (bmi < 18.5) {
                bmi_result = "Under Weight";
            } else if (bmi >= 18.5 && bmi < 25) {
                bmi_result = "Normal";
            } else if (bmi >= 25 && bmi < 30) {
                bmi_result = "Over weight";
            } else {
                bmi_result = "Obese";
            }
            // The float text is not rounded, so the popup shows every digit Float.toString
            // produces.
            result[0] = bmi + "";
            result[1] = bmi_result;
            return result;
        }
        result[0]="0.0";
        result[1]="None";
        return result;
    }


    /**
     * The scholarship popup fills three spinners from the cached religion, category and caste
     * lists, each with "Select" at index 0 from load_student_info_data, so a spinner position
     * equals the list index used in the listeners.
     */
    private void set_update_student_scholarship_details() {

        CreateScholarDetailsDialog = new Dialog(this);

        CreateScholarDetailsDialog.setContentView(R.layout.scholarship_details_update_popup);

        popupLayout = CreateScholarDetailsDialog.findViewById(R.id.update_scholar_details);
        set_religion = (Spinner) CreateScholarDetailsDialog.findViewById(R.id.spinner_religion);
        set_category = (Spinner) CreateScholarDetailsDialog.findViewById(R.id.spinner_category);
        set_caste = (Spinner) CreateScholarDetailsDialog.findViewById(R.id.spinner_caste);

        // The adapter wraps the shared list itself, so it must be non-null here; this popup relies
        // on load_student_info_data having filled it.
        ArrayAdapter<String> adapter = new ArrayAdapter(ProfileDetailsPage.this, android.R.layout.simple_spinner_item, sreg.glbObj.preligion_lst);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        set_religion.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter(ProfileDetailsPage.this, android.R.layout.simple_spinner_item, sreg.glbObj.pcategory_lst);

        // Specify the layout to use when the list of choices appears
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        set_category.setAdapter(adapter1);

        ArrayAdapter<String> adapter2 = new ArrayAdapter(ProfileDetailsPage.this, android.R.layout.simple_spinner_item, sreg.glbObj.pcaste_lst);

        // Specify the layout to use when the list of choices appears
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        set_caste.setAdapter(adapter2);


        // onItemSelected also fires for the setSelection calls below and on first layout, so an
        // update is sent only when the chosen text differs, ignoring case, from the cached value
        // and is not the "Select" placeholder.
        set_religion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (!((set_religion.getSelectedItem().toString()).equalsIgnoreCase(sreg.glbObj.religion)) && !((set_religion.getSelectedItem().toString()).equalsIgnoreCase("Select"))) {
                    // The permission check comes after the change test, so the toast appears only
                    // for a real change and nothing is sent.
                    if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
                        Toast.makeText(sreg,"Sorry, update details not allowed by Admin",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // pos indexes the same list the adapter shows, so the stored text is exactly a
                    // list entry; new_religion reaches glbObj only after UpdateInfo reports
                    // success.
                    new_religion = sreg.glbObj.preligion_lst.get(pos).toString();
                    query = "update trueguide.tusertbl set religion='" + new_religion + "' where usrid='" + sreg.glbObj.userid + "'";
                    det_cur = "Religion";
                    trueguideacademiclib.log.error_code = 0;
                    trueguideacademiclib.log.dont_disconnect = true;
                    trueguideacademiclib.log.async_on = true;
                    new ProfileDetailsPage.UpdateInfo().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Same rule as the religion spinner; det_cur "Category" makes onPostExecute copy
        // new_category into glbObj.
        set_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (!((set_category.getSelectedItem().toString()).equalsIgnoreCase(sreg.glbObj.category)) && !((set_category.getSelectedItem().toString()).equalsIgnoreCase("Select"))) {
                    if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
                        Toast.makeText(sreg,"Sorry, update details not allowed by Admin",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new_category = sreg.glbObj.pcategory_lst.get(pos).toString();
                    query = "update trueguide.tusertbl set category='" + new_category + "' where usrid='" + sreg.glbObj.userid + "'";
                    det_cur = "Category";
                    trueguideacademiclib.log.error_code = 0;
                    trueguideacademiclib.log.dont_disconnect = true;
                    trueguideacademiclib.log.async_on = true;
                    new ProfileDetailsPage.UpdateInfo().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same rule again for caste; det_cur "Caste" makes onPostExecute copy new_caste into
        // glbObj.
        set_caste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (!((set_caste.getSelectedItem().toString()).equalsIgnoreCase(sreg.glbObj.caste)) && !((set_caste.getSelectedItem().toString()).equalsIgnoreCase("Select"))) {
                    if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
                        Toast.makeText(sreg,"Sorry, update details not allowed by Admin",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new_caste = sreg.glbObj.pcaste_lst.get(pos).toString();
                    query = "update trueguide.tusertbl set caste='" + new_caste + "' where usrid='" + sreg.glbObj.userid + "'";
                    det_cur = "Caste";
                    trueguideacademiclib.log.error_code = 0;
                    trueguideacademiclib.log.dont_disconnect = true;
                    trueguideacademiclib.log.async_on = true;
                    new ProfileDetailsPage.UpdateInfo().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // A stored value is selected by its exact text, which fires the listener above but sends
        // nothing because the text matches the cache; for "NA" or "None" the religion and caste
        // spinners stay on their first item, while category is set to 0 explicitly.
        if (!sreg.glbObj.religion.equalsIgnoreCase("NA") && !sreg.glbObj.religion.equalsIgnoreCase("None")) {
            int indexOfMale = sreg.glbObj.preligion_lst.indexOf(sreg.glbObj.religion);
            set_religion.setSelection(indexOfMale);
        }
        if (!sreg.glbObj.category.equalsIgnoreCase("NA") && !sreg.glbObj.category.equalsIgnoreCase("None")) {
            int indexOfMale = sreg.glbObj.pcategory_lst.indexOf(sreg.glbObj.category);
            set_category.setSelection(indexOfMale);
        }
        else {
            set_category.setSelection(0);
        }
        if (!sreg.glbObj.caste.equalsIgnoreCase("NA") && !sreg.glbObj.caste.equalsIgnoreCase("None")) {
            int indexOfMale = sreg.glbObj.pcaste_lst.indexOf(sreg.glbObj.caste);
            set_caste.setSelection(indexOfMale);
        }

        CreateScholarDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateScholarDetailsDialog.show();

    }

    /**
     * The academic popup is display-only: it copies institute name, admission date, section, roll
     * number and previous school from glbObj and attaches no edit handlers.
     */
    private void set_update_student_academic_details() {

        CreateEduDetailsDialog = new Dialog(ProfileDetailsPage.this);

        CreateEduDetailsDialog.setContentView(R.layout.educational_details_update_page);

        popupLayout = CreateEduDetailsDialog.findViewById(R.id.update_edu_details);
        set_school_name = CreateEduDetailsDialog.findViewById(R.id.txt_school_name);
        set_admission_date = CreateEduDetailsDialog.findViewById(R.id.txt_adm_date);
        set_section = CreateEduDetailsDialog.findViewById(R.id.txt_section);
        set_rollno = CreateEduDetailsDialog.findViewById(R.id.txt_rollno);
        set_prev_school = CreateEduDetailsDialog.findViewById(R.id.txt_prev_school);

        set_school_name.setText(sreg.glbObj.student_instname_cur);
        set_admission_date.setText(sreg.glbObj.doa);
        set_section.setText(sreg.glbObj.sec_id);
        set_rollno.setText(sreg.glbObj.roll_no);
        set_prev_school.setText(sreg.glbObj.last_school);

        CreateEduDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateEduDetailsDialog.show();

    }

    /**
     * The basic-details popup binds every field, hides the edit icons when up_info_flag is "0",
     * fills the views from glbObj, and wires each icon to dailog with a key that
     * UpdateInfo.onPostExecute matches on success; the birth date uses a DatePickerDialog instead.
     */
    private void set_update_student_details() {

        intial = true;
        CreateBasicDetailsDialog = new Dialog(ProfileDetailsPage.this);

        CreateBasicDetailsDialog.setContentView(R.layout.basic_details_update_popup);

        popupLayout = CreateBasicDetailsDialog.findViewById(R.id.update_basic_details);

        // The calendar starts at the current moment, so the picker opens on today rather than the
        // stored birth date, and later openings from this popup reuse the last picked day.
        final Calendar myCalender = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalender.set(Calendar.YEAR, year);
                myCalender.set(Calendar.MONTH, monthOfYear);
                myCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                update_student_dob();
            }

            // Formats the picked day as yyyy-MM-dd for the statement and dd-MM-yyyy for the view
            // and starts UpdateInfo with det_cur "DOB"; the picker is reachable only through
            // edit_dob, which is hidden when up_info_flag is "0".
            public void update_student_dob() {
                dob_cur = parse_format.format(myCalender.getTime());//For load date from data base
                new_dob = dob_format.format(myCalender.getTime());//For Set text in Text view
                query = "update trueguide.tusertbl set dob='" + dob_cur + "' where usrid='" + sreg.glbObj.userid + "'";
                det_cur = "DOB";
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.async_on = true;
                new ProfileDetailsPage.UpdateInfo().execute();
            }

        };

        set_name = CreateBasicDetailsDialog.findViewById(R.id.txt_name);

        set_father_name = CreateBasicDetailsDialog.findViewById(R.id.txt_fname);
        edit_father_name = CreateBasicDetailsDialog.findViewById(R.id.img_fname);
        set_mother_name = CreateBasicDetailsDialog.findViewById(R.id.txt_mname);
        edit_mother_name = CreateBasicDetailsDialog.findViewById(R.id.img_mname);
        set_student_contact = CreateBasicDetailsDialog.findViewById(R.id.txt_scontact);
        edit_student_contact = CreateBasicDetailsDialog.findViewById(R.id.img_scontact);
        set_father_contact = CreateBasicDetailsDialog.findViewById(R.id.txt_fcontact);
        edit_father_contact = CreateBasicDetailsDialog.findViewById(R.id.img_fcontact);
        set_mother_contact = CreateBasicDetailsDialog.findViewById(R.id.txt_mcontact);
        edit_mother_contact = CreateBasicDetailsDialog.findViewById(R.id.img_mcontact);
        set_dob = CreateBasicDetailsDialog.findViewById(R.id.txt_dob);
        edit_dob = CreateBasicDetailsDialog.findViewById(R.id.img_dob);
        set_aadhar_no = CreateBasicDetailsDialog.findViewById(R.id.txt_aadharno);
        edit_aadhar_no = CreateBasicDetailsDialog.findViewById(R.id.img_aadhar);
        set_radio_male = CreateBasicDetailsDialog.findViewById(R.id.radio_male);
        set_radio_female = CreateBasicDetailsDialog.findViewById(R.id.radio_female);
        set_address = CreateBasicDetailsDialog.findViewById(R.id.txt_address);
        edit_address = CreateBasicDetailsDialog.findViewById(R.id.img_address);
        set_permanent_address = CreateBasicDetailsDialog.findViewById(R.id.txt_per_address);
        edit_permanent_address = CreateBasicDetailsDialog.findViewById(R.id.img_per_address);
        set_blood_grp = CreateBasicDetailsDialog.findViewById(R.id.spinner_blood_grp);
        set_email = CreateBasicDetailsDialog.findViewById(R.id.txt_email);
        edit_email = CreateBasicDetailsDialog.findViewById(R.id.img_email);

        // Hidden with INVISIBLE, not GONE, so layout positions stay fixed; the gender buttons and
        // blood-group spinner stay visible and are blocked inside their handlers instead.
        if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
            edit_father_name.setVisibility(View.INVISIBLE);
            edit_mother_name.setVisibility(View.INVISIBLE);
            edit_student_contact.setVisibility(View.INVISIBLE);
            edit_father_contact.setVisibility(View.INVISIBLE);
            edit_mother_contact.setVisibility(View.INVISIBLE);
            edit_dob.setVisibility(View.INVISIBLE);
            edit_aadhar_no.setVisibility(View.INVISIBLE);
            edit_address.setVisibility(View.INVISIBLE);
            edit_permanent_address.setVisibility(View.INVISIBLE);
            edit_email.setVisibility(View.INVISIBLE);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(ProfileDetailsPage.this, android.R.layout.simple_spinner_item, sreg.glbObj.pbgroup_lst);

// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// Apply the adapter to the spinner
        set_blood_grp.setAdapter(adapter);
        // Same guard as the scholarship spinners: an update starts only when the chosen text
        // differs, ignoring case, from glbObj.blood_group and is not "Select".
        set_blood_grp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                if (!((set_blood_grp.getSelectedItem().toString()).equalsIgnoreCase(sreg.glbObj.blood_group)) && !((set_blood_grp.getSelectedItem().toString()).equalsIgnoreCase("Select"))) {
                    if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
                        Toast.makeText(sreg,"Sorry, update details not allowed by Admin",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new_blood_grp = sreg.glbObj.pbgroup_lst.get(pos).toString();
                    query = "update trueguide.tusertbl set bgroup='" + new_blood_grp + "' where usrid='" + sreg.glbObj.userid + "'";
                    det_cur = "BloodGroup";
                    trueguideacademiclib.log.error_code = 0;
                    trueguideacademiclib.log.dont_disconnect = true;
                    trueguideacademiclib.log.async_on = true;
                    new ProfileDetailsPage.UpdateInfo().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        set_name.setText(sreg.glbObj.student_name);
        set_father_name.setText(sreg.glbObj.father_name);
        set_mother_name.setText(sreg.glbObj.mother_name);
        set_student_contact.setText(sreg.glbObj.contact_no);
        set_father_contact.setText(sreg.glbObj.fcontact);
        set_mother_contact.setText(sreg.glbObj.mcontact);

        // The stored birth date is yyyy-MM-dd text; it is reparsed and shown as dd-MM-yyyy, and
        // null, "NA", "None" or unparsable text all show "NA".
        if (sreg.glbObj.date_of_birth != null && !sreg.glbObj.date_of_birth.equalsIgnoreCase("NA") && !sreg.glbObj.date_of_birth.equalsIgnoreCase("None")) {

            Date date1 = null;
            try {
                date1 = parse_format.parse(sreg.glbObj.date_of_birth);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date1 != null) {
                String date_cur = dob_format.format(date1);
                set_dob.setText(date_cur);
            }else {
                set_dob.setText("NA");
            }

        } else {
            set_dob.setText("NA");
        }
        set_aadhar_no.setText(sreg.glbObj.aadhar_no);
        // Gender is compared case-sensitively with "MALE" and "FEMALE", the values
        // onRadioButtonClicked writes; any other value leaves both buttons as the layout set them.
        if (sreg.glbObj.gender.equals("MALE")) {
            set_radio_male.setChecked(true);
            set_radio_female.setChecked(false);
        } else if (sreg.glbObj.gender.equals("FEMALE")) {
            set_radio_female.setChecked(true);
            set_radio_male.setChecked(false);
        }
        set_address.setText(sreg.glbObj.address);
        set_permanent_address.setText(sreg.glbObj.permanant_addr);
        set_email.setText(sreg.glbObj.email_id);

        // Selects the stored blood group or the "Select" placeholder at 0; either way the listener
        // fires but sends no update.
        if (!sreg.glbObj.blood_group.equalsIgnoreCase("NA") && !sreg.glbObj.blood_group.equalsIgnoreCase("None")) {
            int indexOfMale = sreg.glbObj.pbgroup_lst.indexOf(sreg.glbObj.blood_group);
            set_blood_grp.setSelection(indexOfMale);
        }
        else {
            set_blood_grp.setSelection(0);
        }

        edit_father_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("fname");
            }
        });

        edit_mother_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("mname");
            }
        });

        edit_student_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("scontact");
            }
        });

        edit_father_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("fcontact");
            }
        });

        edit_mother_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("mcontact");
            }
        });

        edit_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the date held in myCalender, which is today until a date has been
                // picked.
                new DatePickerDialog(ProfileDetailsPage.this, date, myCalender.get(Calendar.YEAR), myCalender.get(Calendar.MONTH),
                        myCalender.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        edit_aadhar_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("aadharno");
            }
        });

        edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("address");
            }
        });

        edit_permanent_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("paddress");
            }
        });

        edit_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog("email");
            }
        });

        CreateBasicDetailsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateBasicDetailsDialog.show();

    }

    /**
     * Opens a text prompt for the field named by det, prefilled with the cached value unless it is
     * "None" or "NA". On YES the text is trimmed, upper-cased, validated and cleaned per field,
     * turned into an update statement and handed to UpdateInfo with det_cur set to det. Each key
     * tested here must match one tested in UpdateInfo.onPostExecute, or the saved value never
     * reaches glbObj or the view.
     */
    public void dailog(String det) {

        final EditText input;
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileDetailsPage.this);
        String msg = "";
        String def_name = "";

        if (det.equals("fname")) {
            msg = "Enter Your Father Name";
            if (!sreg.glbObj.father_name.equalsIgnoreCase("None") && !sreg.glbObj.father_name.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.father_name;
            }
        }
        if (det.equals("mname")) {
            msg = "Enter Your Mother Name";
            if (!sreg.glbObj.mother_name.equalsIgnoreCase("None") && !sreg.glbObj.mother_name.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.mother_name;
            }
        }
        if (det.equals("scontact")) {
            msg = "Enter Your Contact no.";
            if (!sreg.glbObj.contact_no.equalsIgnoreCase("None") && !sreg.glbObj.contact_no.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.contact_no;
            }
        }
        if (det.equals("fcontact")) {
            msg = "Enter Your Father Contact no.";
            if (!sreg.glbObj.fcontact.equalsIgnoreCase("None") && !sreg.glbObj.fcontact.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.fcontact;
            }
        }
        if (det.equals("mcontact")) {
            msg = "Enter Your Mother Contact no.";
            if (!sreg.glbObj.mcontact.equalsIgnoreCase("None") && !sreg.glbObj.mcontact.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.mcontact;
            }
        }
        if (det.equals("aadharno")) {
            msg = "Enter Your Aadhar no.";
            if (!sreg.glbObj.aadhar_no.equalsIgnoreCase("None") && !sreg.glbObj.aadhar_no.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.aadhar_no;
            }
        }
        if (det.equals("address")) {
            msg = "Enter Your Address";
            if (!sreg.glbObj.address.equalsIgnoreCase("None") && !sreg.glbObj.address.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.address;
            }
        }
        if (det.equals("paddress")) {
            msg = "Enter Your Permanent Address";
            if (!sreg.glbObj.permanant_addr.equalsIgnoreCase("None") && !sreg.glbObj.permanant_addr.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.permanant_addr;
            }
        }
        if (det.equals("email")) {
            msg = "Enter Your Email Address Ex. student@mail.example";
            if (!sreg.glbObj.email_id.equalsIgnoreCase("None") && !sreg.glbObj.email_id.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.email_id;
            }
        }
        if (det.equals("height")) {
            msg = "Enter Your Height (in meter)";
            if (!sreg.glbObj.height.equalsIgnoreCase("None") && !sreg.glbObj.height.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.height;
            }
        }
        if (det.equals("weight")) {
            msg = "Enter Your Weight (in kg)";
            if (!sreg.glbObj.weight.equalsIgnoreCase("None") && !sreg.glbObj.weight.equalsIgnoreCase("NA")) {
                def_name = sreg.glbObj.weight;
            }
        }
        // For a det with no branch above, msg stays empty and the prompt shows no message.
        builder.setTitle("Edit");
        builder.setMessage(msg);

        // Set up the input
        input = new EditText(ProfileDetailsPage.this);
        input.setText(def_name);

        input.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Upper-casing applies to every field, email included, so all text saved through
                // this prompt is upper case.
                inp_txt = input.getText().toString().trim().toUpperCase();
                // Cleared so that a det with no branch below sends nothing rather than the
                // previous edit's statement; UpdateInfo then runs no statement and still reports
                // success.
                query="";

                if (det.equals("fname")) {

                    // Empty input, "NONE" or "NA" stores the literal "NA"; other text loses the
                    // characters replaceSpecial strips, e.g. "ST. JOHN" becomes "ST JOHN".
                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        inp_txt = replaceSpecial(inp_txt);
                    } else {
                        inp_txt = "NA";
                    }
                    query = "update trueguide.tusertbl set fathername='" + inp_txt + "' where usrid='" + sreg.glbObj.userid + "'";
                }
                if (det.equals("mname")) {

                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        inp_txt = replaceSpecial(inp_txt);
                    } else {
                        inp_txt = "NA";
                    }
                    query = "update trueguide.tusertbl set mothername='" + inp_txt + "' where usrid='" + sreg.glbObj.userid + "'";
                }
                if (det.equals("scontact")) {

                    // Unlike the other fields, blank text is rejected with a toast instead of
                    // stored as "NA"; only typing NA or None clears it. Text under 10 characters
                    // is rejected while longer text passes, and spaces count, e.g. "12345 6789"
                    // has 10 characters and is accepted.
                    if (!inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        if (inp_txt.length() == 0) {
                            Toast.makeText(sreg, "Your contact no. should not be empty.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if (inp_txt.length() < 10) {
                            Toast.makeText(sreg, "Your contact no. should be 10 digit.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        inp_txt = replaceSpecial(inp_txt);
                    } else {
                        inp_txt = "NA";
                    }
                    query = "update trueguide.tusertbl set contactno='" + inp_txt + "' where usrid='" + sreg.glbObj.userid + "'";
                }
                if (det.equals("fcontact")) {

                    // Parent numbers can be cleared by leaving the text blank; otherwise the same
                    // 10-character minimum applies before replaceSpecial.
                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        if (inp_txt.length() < 10) {
                            Toast.makeText(sreg, "Contact no. should be 10 digit.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        inp_txt = replaceSpecial(inp_txt);
                    } else {
                        inp_txt = "NA";
                    }
                    query = "update trueguide.tusertbl set fcontact='" + inp_txt + "' where usrid='" + sreg.glbObj.userid + "'";
                }
                if (det.equals("mcontact")) {

                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        if (inp_txt.length() < 10) {
                            Toast.makeText(sreg, "Your contact no. should be 10 digit.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        inp_txt = replaceSpecial(inp_txt);
                    } else {
                        inp_txt = "NA";
                    }
                    query = "update trueguide.tusertbl set mcontact='" + inp_txt + "' where usrid='" + sreg.glbObj.userid + "'";
                }
                if (det.equals("aadharno")) {

                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {

                        // Spaces are removed and special characters stripped before the length
                        // test, so "1234 5678 9012" becomes twelve characters and passes;
                        // parseLong then rejects any remaining non-digit text with a toast, and
                        // the parsed number's decimal text is stored.
                        String aadhar_txt = inp_txt.replaceAll(" ", "");
                        aadhar_txt = replaceSpecial(aadhar_txt);

                        if (aadhar_txt.length() != 12) {
                            Toast.makeText(sreg, "Aadhar no. should be 12 digit.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        long aadharno = 0;
                        try {
                            aadharno = Long.parseLong(aadhar_txt);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(sreg, "Aadhar no. should contain only digits.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        inp_txt = aadharno + "";
                    } else {
                        inp_txt = "NA";
                    }
                    query = "update trueguide.tusertbl set adhar='" + inp_txt + "' where usrid='" + sreg.glbObj.userid + "'";
                }
                if (det.equals("address")) {

                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        // Apostrophes are dropped before replaceSpecial; commas, hyphens and
                        // slashes survive, e.g. "12/A, MAIN RD." becomes "12/A, MAIN RD".
                        inp_txt = inp_txt.trim().replaceAll("'", "");
                        inp_txt = replaceSpecial(inp_txt);
                    } else {
                        inp_txt = "NA";
                    }
                    query = "update trueguide.tusertbl set street='" + inp_txt + "' where usrid='" + sreg.glbObj.userid + "'";
                }
                if (det.equals("paddress")) {
                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        inp_txt = inp_txt.trim().replaceAll("'", "");
                        inp_txt = replaceSpecial(inp_txt);
                    } else {
                        inp_txt = "NA";
                    }
                    query = "update trueguide.tusertbl set pnative='" + inp_txt + "' where usrid='" + sreg.glbObj.userid + "'";
                }

                if (det.equals("email")) {
                    // Email is not passed through replaceSpecial, which would strip its "@" and
                    // "."; inp_txt keeps the text without doubled quotes for onPostExecute.
                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        inp_txt = inp_txt.trim();
                    } else {
                        inp_txt = "NA";
                    }
                    // Quotes are doubled so the text stays a single SQL literal
                    query = "update trueguide.tusertbl set mail='" + inp_txt.replace("'", "''") + "' where usrid='" + sreg.glbObj.userid + "'";
                }
                if (det.equals("height")) {
                    // Height and weight also skip replaceSpecial so a decimal point survives, e.g.
                    // "1.65"; blank or "NA" stores "0", which calculate_bmi treats as missing.
                    // Both update the student table keyed by student_id rather than the user
                    // table.
                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        inp_txt = inp_txt.trim();
                    } else {
                        inp_txt = "0";
                    }
                    query = "update trueguide.tstudenttbl set height='" + inp_txt.replace("'", "''") + "' where studid='" + sreg.glbObj.student_id + "'";
                }
                if (det.equals("weight")) {
                    if (inp_txt.length() != 0 && !inp_txt.equalsIgnoreCase("None") && !inp_txt.equalsIgnoreCase("NA")) {
                        inp_txt = inp_txt.trim();
                    } else {
                        inp_txt = "0";
                    }
                    query = "update trueguide.tstudenttbl set weight='" + inp_txt.replace("'", "''") + "' where studid='" + sreg.glbObj.student_id + "'";
                }
                // Reached only when no validation returned early; each rejected input exits above
                // without starting a task.
                det_cur = det;
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.async_on = true;
                new ProfileDetailsPage.UpdateInfo().execute();

            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses the prompt without touching query, inp_txt or det_cur.
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Removes underscore, ampersand, period, at-sign, hash, question mark, apostrophe, dollar,
     * equals and plus; each argument is a regular expression, so the metacharacters are escaped.
     * Example: "A+B=C?" becomes "ABC".
     */
    public String replaceSpecial(String input) {
        String str = input;
        str = str.replaceAll("_", "");
        str = str.replaceAll("&", "");
        str = str.replaceAll("\\.", "");
        str = str.replaceAll("@", "");
        str = str.replaceAll("#", "");
        str = str.replaceAll("\\?", "");
        str = str.replaceAll("'", "");
        str = str.replaceAll("\\$", "");
        str = str.replaceAll("=", "");
        str = str.replaceAll("\\+", "");
        return str;
    }

    /**
     * Runs the statement in query on a background thread and reports "Success" or "Error";
     * onPostExecute then uses det_cur to copy the accepted value into glbObj and the bound view.
     * The shared fields are read when the task runs, not when it is created, so they must stay
     * unchanged until it finishes.
     */
    class UpdateInfo extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // Each execute uses a new task instance, so progressDialog starts null and a dialog is
            // shown on every run.
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(ProfileDetailsPage.this, "ProgressDialog", "loading.. ");
            }

        }

        @Override
        protected String doInBackground(String... sUrl) {
            // In Process.setThreadPriority a positive value is lower priority than the default of
            // 0, keeping this work behind the UI thread.
            Process.setThreadPriority(9);
            String msg;
            // An empty query skips the call; with error_code still 0 the task then reports
            // success.
            if (query.length() > 0) {
                sreg.non_select(query);
            }

            if (trueguideacademiclib.log.error_code == 9) {
                msg = "UpdateFail";
            } else {
                msg = "Success";
            }

            // Any nonzero code returns "Error", so the result is "Success" only when the statement
            // left error_code at 0.
            if (trueguideacademiclib.log.error_code != 0) {
                return "Error";
            }

            return msg;

        }

        @Override
        protected void onPostExecute(final String result) {

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Both flags raised before the task are cleared whatever the result.
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect = false;
            // Keys set by dailog update both glbObj and the popup view; "DOB" writes the display
            // and stored forms; the gender keys move the radio buttons; the spinner keys update
            // only glbObj, since the spinner already shows the choice.
            if (result.equalsIgnoreCase("Success")) {

                if (det_cur.equals("fname")) {
                    sreg.glbObj.father_name = inp_txt;
                    set_father_name.setText(inp_txt);
                }
                if (det_cur.equals("mname")) {
                    sreg.glbObj.mother_name = inp_txt;
                    set_mother_name.setText(inp_txt);
                }
                if (det_cur.equals("scontact")) {
                    sreg.glbObj.contact_no = inp_txt;
                    set_student_contact.setText(inp_txt);
                }
                if (det_cur.equals("fcontact")) {
                    sreg.glbObj.fcontact = inp_txt;
                    set_father_contact.setText(inp_txt);
                }
                if (det_cur.equals("mcontact")) {
                    sreg.glbObj.mcontact = inp_txt;
                    set_mother_contact.setText(inp_txt);
                }
                if (det_cur.equals("aadharno")) {
                    sreg.glbObj.aadhar_no = inp_txt;
                    set_aadhar_no.setText(inp_txt);
                }
                if (det_cur.equals("address")) {
                    sreg.glbObj.address = inp_txt;
                    set_address.setText(inp_txt);
                }
                if (det_cur.equals("paddress")) {
                    sreg.glbObj.permanant_addr = inp_txt;
                    set_permanent_address.setText(inp_txt);
                }
                if (det_cur.equals("email")) {
                    sreg.glbObj.email_id = inp_txt;
                    set_email.setText(inp_txt);
                }
                if (det_cur.equals("height")) {
                    sreg.glbObj.height = inp_txt;
                    set_height.setText(inp_txt);
                }
                if (det_cur.equals("weight")) {
                    sreg.glbObj.weight = inp_txt;
                    set_weight.setText(inp_txt);
                }
                if (det_cur.equals("DOB")) {
                    set_dob.setText(new_dob);
                    sreg.glbObj.date_of_birth = dob_cur;
                }
                if (det_cur.equals("set_male_gender")) {
                    set_radio_male.setChecked(true);
                    set_radio_female.setChecked(false);
                }
                if (det_cur.equals("set_female_gender")) {
                    set_radio_male.setChecked(false);
                    set_radio_female.setChecked(true);
                }
                if (det_cur.equals("Religion")) {
                    sreg.glbObj.religion = new_religion;
                }
                if (det_cur.equals("Caste")) {
                    sreg.glbObj.caste = new_caste;
                }
                if (det_cur.equals("Category")) {
                    sreg.glbObj.category = new_category;
                }
                if (det_cur.equals("BloodGroup")) {
                    sreg.glbObj.blood_group = new_blood_grp;
                }
            }
            // The toast shows the numeric code; the views and the cache keep their old values.
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(sreg, "ErrorCode:" + trueguideacademiclib.log.error_code, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns to NewWelcomeActivity as the only task, clearing this screen's back stack;
     * dont_disconnect is raised before the new screen starts.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trueguideacademiclib.log.dont_disconnect = true;
        Intent logIntent = new Intent(ProfileDetailsPage.this, NewWelcomeActivity.class);
        logIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(logIntent);
    }

    @Override
    protected void onPause() {
        // Runs on every pause, including when the image picker covers this screen.
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets all three flags and disconnects when the activity is destroyed; the null checks
        // keep this from throwing when sreg or log was never set.
        if (sreg != null && trueguideacademiclib.log != null) {
            trueguideacademiclib.log.error_code = 0;
            trueguideacademiclib.log.dont_disconnect = false;
            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.disconnect_connection();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves gender when a radio button becomes checked; with up_info_flag "0" the early return
     * leaves the on-screen check changed but sends nothing, and an event with checked false sends
     * nothing either.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
            return;
        }

        // Check which radio button was clicked
        int id = view.getId();
        if (id == R.id.radio_male) {
            if (checked) {
                if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
                    return;
                }
                query = "update trueguide.tusertbl set gender='MALE' where usrid='" + sreg.glbObj.userid + "'";
                det_cur = "set_male_gender";
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.async_on = true;
                new ProfileDetailsPage.UpdateInfo().execute();
            }
        } else if (id == R.id.radio_female) {
            if (checked) {
                if(sreg.glbObj.up_info_flag.equalsIgnoreCase("0")){
                    return;
                }
                query = "update trueguide.tusertbl set gender='FEMALE' where usrid='" + sreg.glbObj.userid + "'";
                det_cur = "set_female_gender";
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.async_on = true;
                new ProfileDetailsPage.UpdateInfo().execute();
            }
        }
    }

    /**
     * Runs on AsyncTaskPrePop's background thread. Each query is placed in glbObj.tlvStr2, run by
     * get_generic_ex(""), and read back from genMap, where key "1", "2" and so on is the column
     * position in the select list and get(0) the first row. Returns "Logout" when the first query
     * leaves code 2, "Error" with toastMsg set on other failures, and "Success" otherwise.
     */
    private String load_student_info_data() {
        trueguideacademiclib.log.error_code = 0;
        //Below query loads the student's personal details from trueguide.tusertbl and admno, stsno, usnno, height, weight from trueguide.tstudenttbl
        sreg.glbObj.tlvStr2 = "select fathername,mothername,contactno,fcontact,mcontact, dob, tusertbl.adhar,gender, bgroup, street, pnative, admno, stsno, usnno, caste,category,religion,  height, weight, mail from trueguide.tstudenttbl, trueguide.tusertbl where tstudenttbl.usrid=tusertbl.usrid and tusertbl.usrid='" + sreg.glbObj.userid + "' and studid='" + sreg.glbObj.student_id + "'";
        sreg.get_generic_ex("");
        sreg.glbObj.tlvStr2 = "";
        // Only the profile query treats code 2 as its own outcome; AsyncTaskPrePop shows a toast
        // only for "Error", so "Logout" just dismisses the progress dialog.
        if (trueguideacademiclib.log.error_code == 2) {
            return "Logout";
        }
        if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
            return "Error";
        }
        // Keys "1" to "20" follow the column order of the select above, so adding or reordering
        // columns there shifts every assignment below.
        sreg.glbObj.father_name = sreg.glbObj.genMap.get("1").get(0).toString();//Father Name
        sreg.glbObj.mother_name = sreg.glbObj.genMap.get("2").get(0).toString();//Mother Name
        sreg.glbObj.contact_no = sreg.glbObj.genMap.get("3").get(0).toString();//Student contact no
        sreg.glbObj.fcontact = sreg.glbObj.genMap.get("4").get(0).toString();//Father Contact
        sreg.glbObj.mcontact = sreg.glbObj.genMap.get("5").get(0).toString();//Mother Contact
        sreg.glbObj.date_of_birth = sreg.glbObj.genMap.get("6").get(0).toString();//Date OF Birth
        sreg.glbObj.aadhar_no = sreg.glbObj.genMap.get("7").get(0).toString();//Adhar no
        sreg.glbObj.gender = sreg.glbObj.genMap.get("8").get(0).toString();//Gender
        sreg.glbObj.blood_group = sreg.glbObj.genMap.get("9").get(0).toString();//Blood group
        sreg.glbObj.address = sreg.glbObj.genMap.get("10").get(0).toString();//Address
        sreg.glbObj.permanant_addr = sreg.glbObj.genMap.get("11").get(0).toString();//Permanent Address
        sreg.glbObj.admission_no = sreg.glbObj.genMap.get("12").get(0).toString();//Admission No
        sreg.glbObj.stsno = sreg.glbObj.genMap.get("13").get(0).toString();//STs No
        sreg.glbObj.usnno = sreg.glbObj.genMap.get("14").get(0).toString();//USn No
        sreg.glbObj.caste = sreg.glbObj.genMap.get("15").get(0).toString();//Caste
        sreg.glbObj.category = sreg.glbObj.genMap.get("16").get(0).toString();//Category
        sreg.glbObj.religion = sreg.glbObj.genMap.get("17").get(0).toString();//Religion
        sreg.glbObj.height = sreg.glbObj.genMap.get("18").get(0).toString();//Height
        sreg.glbObj.weight = sreg.glbObj.genMap.get("19").get(0).toString();//Weight
        sreg.glbObj.email_id = sreg.glbObj.genMap.get("20").get(0).toString();//Email id
        //Bellow query is used for load student Academic details from trueguide.tstudinfotbl
        sreg.glbObj.tlvStr2 = "select doa, prevschool from trueguide.tstudenttbl, trueguide.tstudinfotbl where tstudenttbl.usrid=tstudinfotbl.usrid and tstudenttbl.usrid='" + sreg.glbObj.userid + "'";
        sreg.get_generic_ex("");
        sreg.glbObj.tlvStr2 = "";
        // In this second query code 2 is not a failure: doa and last_school are blanked and the
        // code reset, so loading continues.
        if (trueguideacademiclib.log.error_code == 0) {
            sreg.glbObj.doa = sreg.glbObj.genMap.get("1").get(0).toString();
            sreg.glbObj.last_school = sreg.glbObj.genMap.get("2").get(0).toString();
        }
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.error_code = 0;
            sreg.glbObj.doa = "";
            sreg.glbObj.last_school = "";
        }
        if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
            return "Error";
        }


        //Bellow query is used for for load data from trueguide.preligiontbl (Religion)
        if (sreg.glbObj.preligion_lst == null) {
            // Lookup lists live in glbObj and are fetched only while null, so later visits reuse
            // them; "Select" is inserted at index 0 of the returned list itself, giving spinners a
            // placeholder the listeners ignore, and a missing result is replaced by a list holding
            // only "Select".
            sreg.glbObj.tlvStr2 = "select religion from trueguide.preligiontbl order by religion ASC";
            sreg.get_generic_ex("");
            sreg.glbObj.tlvStr2 = "";

            sreg.glbObj.preligion_lst = sreg.glbObj.genMap.get("1");
            if (sreg.glbObj.preligion_lst != null) {
                sreg.glbObj.preligion_lst.add(0, "Select");
            } else {
                sreg.glbObj.preligion_lst = new ArrayList<>();
                sreg.glbObj.preligion_lst.add(0, "Select");
            }

            // Code 2 here is cleared, leaving the placeholder-only list in place and loading going
            // on.
            if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.error_code = 0;
            }
            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
                return "Error";
            }
        }

        // Resets the code so each following lookup's check reflects only its own query; the same
        // reset precedes the later lookups.
        trueguideacademiclib.log.error_code = 0;

        //Bellow query is used for for load data from trueguide.pcastetbl (Caste)
        if (sreg.glbObj.pcaste_lst == null) {
            sreg.glbObj.tlvStr2 = " select caste from trueguide.pcastetbl order by caste ASC";
            sreg.get_generic_ex("");
            sreg.glbObj.tlvStr2 = "";

            sreg.glbObj.pcaste_lst = sreg.glbObj.genMap.get("1");
            if (sreg.glbObj.pcaste_lst != null) {
                sreg.glbObj.pcaste_lst.add(0, "Select");
            } else {
                sreg.glbObj.pcaste_lst = new ArrayList<>();
                sreg.glbObj.pcaste_lst.add(0, "Select");
            }
            if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.error_code = 0;
            }
            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
                return "Error";
            }
        }

        trueguideacademiclib.log.error_code = 0;

        //Bellow query is used for for load data from trueguide.scategorytbl (Category)
        if (sreg.glbObj.pcategory_lst == null) {
            // Category and blood-group queries have no ORDER BY, so those spinners list entries in
            // whatever order the database returns.
            sreg.glbObj.tlvStr2 = "select category from trueguide.scategorytbl";
            sreg.get_generic_ex("");
            sreg.glbObj.tlvStr2 = "";

            sreg.glbObj.pcategory_lst = sreg.glbObj.genMap.get("1");
            if (sreg.glbObj.pcategory_lst != null) {
                sreg.glbObj.pcategory_lst.add(0, "Select");
            } else {
                sreg.glbObj.pcategory_lst = new ArrayList<>();
                sreg.glbObj.pcategory_lst.add(0, "Select");
            }
            if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.error_code = 0;
            }
            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
                return "Error";
            }
        }

        trueguideacademiclib.log.error_code = 0;

        //Bellow query is used for for load data from trueguide.pbloodgrptbl (blood group)
        if (sreg.glbObj.pbgroup_lst == null) {
            sreg.glbObj.tlvStr2 = "select bloodgroup from trueguide.pbloodgrptbl";
            sreg.get_generic_ex("");
            sreg.glbObj.tlvStr2 = "";

            sreg.glbObj.pbgroup_lst = sreg.glbObj.genMap.get("1");
            if (sreg.glbObj.pbgroup_lst != null) {
                sreg.glbObj.pbgroup_lst.add(0, "Select");
            } else {
                sreg.glbObj.pbgroup_lst = new ArrayList<>();
                sreg.glbObj.pbgroup_lst.add(0, "Select");
            }
            if (trueguideacademiclib.log.error_code == 2) {
                trueguideacademiclib.log.error_code = 0;
            }
            if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Unable To Reach Server, Please Check The Internet Connection!!!!";
                return "Error";
            }
        }

        return "Success";
    }

    /**
     * Shows a progress dialog, runs load_student_info_data in the background, and on "Error"
     * toasts the library's toastMsg; the popups read the lists and values this task fills.
     */
    class AsyncTaskPrePop extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;

        public AsyncTaskPrePop(ProfileDetailsPage asyncTaskActivity) {
            progressDialog = new ProgressDialog(asyncTaskActivity);
            // Cancelable with the back key but not by touching outside; cancelling only dismisses
            // the dialog, the load keeps running.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
        }

        @Override
        protected String doInBackground(String... arg0) {
            Process.setThreadPriority(9);

            return load_student_info_data();
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            // Clears async_on only; dont_disconnect stays as onCreate set it until onDestroy or an
            // UpdateInfo run resets it.
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(sreg, trueguideacademiclib.log.toastMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {

            String pdmsg;
            // A non-empty busyMsg from the library replaces the default text.
            if (!trueguideacademiclib.log.busyMsg.isEmpty()) {
                pdmsg = trueguideacademiclib.log.busyMsg;
            } else {
                pdmsg = "Please Wait, Fetching Data...";
            }
            if (progressDialog != null) {
                progressDialog.setMessage(pdmsg);
                progressDialog.show();
            }
        }
    }

    /**
     * Uploads the picked file through SplashScreenNew.AWSUploader, then upserts the returned
     * visitPath as the user's picture link for this institute and copies it to Login.dplink; on
     * success the screen restarts so onCreate loads the new picture.
     */
    class Async_upload_image extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            String pdmsg;
            if (!trueguideacademiclib.log.busyMsg.isEmpty()) {
                pdmsg = trueguideacademiclib.log.busyMsg;
            } else {
                pdmsg = "Please wait... Processing....";
            }
            progressDialog = ProgressDialog.show(ProfileDetailsPage.this, pdmsg, "loading.. ");
        }

        @Override
        protected String doInBackground(String... sUrl) {
            Process.setThreadPriority(9);
            int ret = 0;
            if (realPath != null && !realPath.isEmpty()) {
                System.out.println("sreg.glbObj.inst_id=NOVA======" + sreg.glbObj.inst_id);
                // A return of -1 forces visitPath to "NA"; otherwise the visitPath left by
                // uploadFile decides whether the link is saved, and an empty or "NA" value falls
                // through to toastMsg "unable to upload " and "Error".
                ret = SplashScreenNew.AWSUploader.uploadFile(realPath);
                if (ret == -1) {
                    SplashScreenNew.AWSUploader.visitPath = "NA";
                }
                System.out.println("ret==" + ret);
                System.out.println("AWSUploader.visitPath==" + SplashScreenNew.AWSUploader.visitPath);
                if (!SplashScreenNew.AWSUploader.visitPath.isEmpty() && !SplashScreenNew.AWSUploader.visitPath.equalsIgnoreCase("NA")) {
                    today_date_day();
                    // The conflict clause keys on (instid, usrid): the first upload inserts a row
                    // and later ones replace dplink in that row.
                    String query = "insert into trueguide.tuserprofiletbl(instid,usrid,dplink) values('" + sreg.glbObj.inst_id + "','" + sreg.glbObj.userid + "','" + SplashScreenNew.AWSUploader.visitPath + "') on conflict(instid,usrid) do update  set dplink='" + SplashScreenNew.AWSUploader.visitPath + "'";
                    sreg.non_select(query);
                    // Code 101 returns "NONET" and other nonzero codes "ERROR"; Login.dplink
                    // changes only after the statement succeeded.
                    if (trueguideacademiclib.log.error_code == 101) {
                        trueguideacademiclib.log.toastMsg = "Connection Failed : " + trueguideacademiclib.log.error_code;
                        return "NONET";
                    }
                    if (trueguideacademiclib.log.error_code != 0) {
                        trueguideacademiclib.log.toastMsg = "Upload Failed : " + trueguideacademiclib.log.error_code;
                        return "ERROR";
                    }
                    Login.dplink = SplashScreenNew.AWSUploader.visitPath;
                    return "Sucess";
                }
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "unable to upload ";
            }
            // Also returned when realPath is empty, with no upload attempted and toastMsg left as
            // it was.
            return "Error";
        }

        @Override
        protected void onPostExecute(final String result) {

            trueguideacademiclib.log.async_on = false;
            trueguideacademiclib.log.dont_disconnect = false;

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // equalsIgnoreCase also matches "ERROR", so both failure results toast toastMsg;
            // "NONET" is toasted in the branch below.
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(sreg, trueguideacademiclib.log.toastMsg, Toast.LENGTH_SHORT).show();
            }

            if (result.equalsIgnoreCase("NONET")) {
                Toast.makeText(sreg, trueguideacademiclib.log.toastMsg, Toast.LENGTH_SHORT).show();

            } else if (result.equalsIgnoreCase("Sucess")) {
                Toast.makeText(sreg, "Upload Sucessfully", Toast.LENGTH_SHORT).show();
                // Restarting ProfileDetailsPage in a cleared task reruns onCreate, which loads the
                // updated Login.dplink with Glide.
                Intent profileIntent = new Intent(ProfileDetailsPage.this, ProfileDetailsPage.class);
                profileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(profileIntent);
            }
        }
    }

}
