/*
 * Shows the logged-in student's basic profile from the shared Login.sreg session object. It lets
 * the father's name be edited through a dialog that writes the new value to the server user table.
 * onCreate binds every view and fills it from sreg.glbObj, converting the stored birth date and
 * matching gender and blood group to their controls. dailog builds the edit prompt, cleans the
 * typed text with replaceSpecial, runs an UPDATE through sreg.non_select, and shows the new value
 * only when the session reports error_code 0.
 */
package anthropic.trueguide.academic.student.NewUI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import belnenix.trueguideacademiclib;

public class UpdateBasicDetails extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
        TextView set_name,set_father_name,set_mother_name,set_student_contact,set_father_contact,set_mother_conbtact,
                set_dob,set_aadhar_no,set_address,set_permanent_address,set_blood_group;
        ImageView edit_father_name,edit_mother_name,edit_student_contact,edit_father_contact,edit_mother_contact,
                edit_dob,edit_aadhar_no,edit_address,edit_permanent_address,edit_blood_group;
        /**
         * This is the session library instance taken from Login when the activity is created. All
         * displayed values come from its glbObj, and update results are read from its
         * log.error_code.
         */
        public trueguideacademiclib sreg= Login.sreg;
        /**
         * The server sends dates as year-month-day; dob_format turns them into day-month-year text
         * for display.
         */
        SimpleDateFormat parse_format=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dob_format=new SimpleDateFormat("dd-MM-yyyy");
        Spinner set_blood_grp;
        private RadioButton set_radio_male,set_radio_female;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_profile_update_basic_details);
                System.out.println("in activity");
                set_name=(TextView)findViewById(R.id.txt_name);
                set_father_name=(TextView)findViewById(R.id.txt_fname);
                edit_father_name=(ImageView) findViewById(R.id.img_fname);
                set_mother_name=(TextView)findViewById(R.id.txt_mname);
                edit_mother_name=(ImageView) findViewById(R.id.img_mname);
                set_student_contact=(TextView)findViewById(R.id.txt_scontact);
                edit_student_contact=(ImageView) findViewById(R.id.img_scontact);
                set_father_contact=(TextView)findViewById(R.id.txt_fcontact);
                edit_father_contact=(ImageView) findViewById(R.id.img_fcontact);
                set_mother_conbtact=(TextView)findViewById(R.id.txt_mcontact);
                edit_mother_contact=(ImageView) findViewById(R.id.img_mcontact);
                set_dob=(TextView)findViewById(R.id.txt_dob);
                edit_dob=(ImageView) findViewById(R.id.img_dob);
                set_aadhar_no=(TextView)findViewById(R.id.txt_aadharno);
                edit_aadhar_no=(ImageView) findViewById(R.id.img_aadhar);
                set_radio_male=(RadioButton) findViewById(R.id.radio_male);
                set_radio_female=(RadioButton) findViewById(R.id.radio_female);

                set_address=(TextView)findViewById(R.id.txt_address);
                edit_address=(ImageView) findViewById(R.id.img_address);
                set_permanent_address=(TextView)findViewById(R.id.txt_per_address);
                edit_permanent_address=(ImageView) findViewById(R.id.img_per_address);

                set_blood_grp=(Spinner) findViewById(R.id.spinner_blood_grp);
                // The spinner lists the entries of pbgroup_lst. The same list is used in indexOf
                // below and in onItemSelected, so spinner positions and list indexes refer to the
                // same entries.
                ArrayAdapter<CharSequence> adapter2=new ArrayAdapter(this,android.R.layout.simple_spinner_item,sreg.glbObj.pbgroup_lst);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                set_blood_grp.setAdapter(adapter2);

                set_name.setText(sreg.glbObj.student_name);
                set_father_name.setText(sreg.glbObj.father_name);
                set_mother_name.setText(sreg.glbObj.mother_name);
                set_student_contact.setText(sreg.glbObj.contact_no);
                set_father_contact.setText(sreg.glbObj.fcontact);
                set_mother_conbtact.setText(sreg.glbObj.mcontact);

                // A null, "NA" or "None" birth date, in any case, is shown as NA without trying to
                // parse it.
                if(sreg.glbObj.date_of_birth==null||sreg.glbObj.date_of_birth.equalsIgnoreCase("NA")||
                sreg.glbObj.date_of_birth.equalsIgnoreCase("None")){
                        set_dob.setText("NA");
                }else{
                        Date date=null;
                        try {
                                // The stored text must match yyyy-MM-dd for parse_format to
                                // produce the Date that dob_format then renders.
                                date=parse_format.parse(sreg.glbObj.date_of_birth);
                        } catch (ParseException e) {
                                e.printStackTrace();
                        }
                        String dob=dob_format.format(date);
                        set_dob.setText(dob);}

                set_aadhar_no.setText(sreg.glbObj.aadhar_no);
                // Gender is matched case-sensitively against "MALE" and "FEMALE". Any other value
                // leaves both radio buttons as the layout declares them.
                if(sreg.glbObj.gender.equals("MALE"))
                {set_radio_male.setChecked(true);
                        set_radio_female.setChecked(false);}
                else if(sreg.glbObj.gender.equals("FEMALE"))
                {set_radio_female.setChecked(true);
                        set_radio_male.setChecked(false);}


                set_address.setText(sreg.glbObj.address);
                set_permanent_address.setText(sreg.glbObj.permanant_addr);
                // An "NA" or "None" blood group leaves the spinner on its default first entry. Any
                // other value selects the matching position in pbgroup_lst.
                if(sreg.glbObj.blood_group.equalsIgnoreCase("NA")||
                        sreg.glbObj.blood_group.equalsIgnoreCase("None")){

                }else{
                        int pos=sreg.glbObj.pbgroup_lst.indexOf(sreg.glbObj.blood_group);
                        set_blood_grp.setSelection(pos);
                }
                        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen blood group, read from pbgroup_lst at the same position the
                // spinner reports.
                Toast.makeText(sreg, sreg.glbObj.pbgroup_lst.get(position).toString(),Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
                // The activity registers itself as the spinner's listener only here.
                // onItemSelected therefore fires only after the spinner has once reported no
                // selection.
                set_blood_grp.setOnItemSelectedListener(this);
        }



/**
 * det names the field being edited. Only "fname" gets a hint and a database write, so any other
 * key opens a prompt whose YES button changes nothing.
 */
public void dailog(final String det)
        {String hint_txt="";
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                if(det.equals("fname"))
                        hint_txt="Enter Father Name";

                alert.setTitle("Edit");
                alert.setMessage(hint_txt);

                // Set an EditText view to get user input
                final EditText input = new EditText(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                input.setLayoutParams(lp);
                alert.setView(input);

                alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                                // The input is trimmed and upper-cased. Empty text, "None" and
                                // "NA" are all stored as "NA", which replaceSpecial leaves
                                // unchanged. For example, " a.b c " becomes "A.B C" and then
                                // "ABC".
                                String typed_name=input.getText().toString().trim().toUpperCase();
                                String query="";
                                if(det.equals("fname")){
                                        if(typed_name.length()==0||typed_name.equalsIgnoreCase("None")
                                                ||typed_name.equalsIgnoreCase("NA"))
                                                typed_name="NA";
                                        typed_name=replaceSpecial(typed_name);
                                        // The UPDATE is built by string concatenation and targets
                                        // the row for the session's userid.
                                        query="update trueguide.tusertable set fathername='"+typed_name+"' where " +
                                                "usrid='"+sreg.glbObj.userid+"'";
                                        sreg.non_select(query);}

// error_code 0 after non_select means the update succeeded. Only then does the screen show the new
// name, so a failed write leaves the old text visible.
if(sreg.log.error_code==0){
        if(det.equals("fname"))
        set_father_name.setText(typed_name);

}


                        }
                });

                alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                                // Cancelling writes nothing and leaves the view unchanged.
                                dialog.cancel();
                        }
                });
                alert.show();}


        /**
         * Removes every occurrence of _ & . @ # ? ' \ $ = + and the space character, one
         * replaceAll pass each. Letters, digits and all other characters pass through, so "A.B C"
         * becomes "ABC". Dot, question mark, backslash, dollar and plus are escaped because
         * replaceAll treats its pattern as a regular expression.
         */
        public String replaceSpecial(String content)
        {String modified="";

                modified=content.replaceAll("_","");
                modified=modified.replaceAll("&","");
                modified=modified.replaceAll("\\.","");
                modified=modified.replaceAll("@","");
                modified=modified.replaceAll("#","");
                modified=modified.replaceAll("\\?","");
                modified=modified.replaceAll("'","");
                // The Java literal "\\\\" is the regex \\, which matches a single backslash.
                modified=modified.replaceAll("\\\\","");
                modified=modified.replaceAll("\\$","");
                modified=modified.replaceAll("=","");
                modified=modified.replaceAll("\\+","");
                modified=modified.replaceAll(" ","");

                return modified;
        }

}
