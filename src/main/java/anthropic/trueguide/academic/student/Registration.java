/*
 * Collects a new student's details, checks them, and writes a user row and a student row for the
 * institution chosen earlier at login. On creation the gender spinner is filled locally, and
 * Get_Reg_Classes reads the institution name, the rzkey/rzpass pair, an optional logo link and the
 * open classes into static fields and parallel lists. The register button checks the form into
 * public static fields. When rzkey is "NA" it runs Register_me here; otherwise it opens
 * Reg_Fee_Online, which can reach those fields. Every query goes through the shared sreg object:
 * the text goes in glbObj.tlvStr2, rows come back in glbObj.genMap keyed by column number, and
 * log.error_code reports status, with 101 treated as no network and 2 as no rows.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Registration extends AppCompatActivity {
    EditText stud_name,stud_addr,stud_city,stud_email,stud_contct,consi;
    /**
     * Set only by the register handler from gender spinner positions 1 to 3, as MALE, FEMALE or
     * OTHER, and written into the gender column.
     */
    static String gender = "";
    android.widget.ImageView inst_img;
    /**
     * Held as yyyy-MM-dd. Empty means no date was picked, and the register handler refuses to go
     * on. Being static, a value picked earlier in the same process is kept by later instances.
     */
    static String DOB = "";
    Spinner classs_spn,gend_spn;
    Button registr;
    public static String name ="";
    public static String contact = "";
    /**
     * Read from pinsttbl by Get_Reg_Classes. The value "NA", in any letter case, selects direct
     * registration through Register_me instead of the online fee screen.
     */
    public static String rzkey = "" ;
    /**
     * Parsed from the concession field, or 0 when the field is empty. It is written into the
     * concession column as the float's text, so 0 becomes "0.0".
     */
    static float consission ;
    public static String rzpass = "";
    public static String classid = "";
    public static String secdesc = "";
    ArrayAdapter adapter1,adapter2;
    public static String addr = "";
    public static String city = "";
    public static String email = "";
    public static String batchid = "";
    public static String year = "";
    TextView dobsettxt,inst_name;
    /**
     * Parallel lists from genMap columns 1 to 4 of the class query. The same index in each list
     * describes one class row.
     */
    public List classid_lst = null ,classname_lst = null,batchid_lst=null,batchname_lst=null;
    public String tdy_date = "";
    List <String> ls1 = new ArrayList<String>();
    List <String> ls2 = new ArrayList<String>();
    private DatePickerDialog.OnDateSetListener DOBListener;
    public static String Inst_Logo = "";
    /**
     * Shares the library object already set up by Login, so the connection, selected institution
     * and config stay the same across both screens.
     */
    public static trueguideacademiclib sreg =  Login.sreg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        inst_img = findViewById(R.id.instimg);
        stud_name = findViewById(R.id.name);
        stud_addr = findViewById(R.id.address);
        stud_city = findViewById(R.id.city);
        stud_email = findViewById(R.id.email);
        classs_spn = findViewById(R.id.dropdown);
        gend_spn = findViewById(R.id.dropdown1);
        registr = findViewById(R.id.btn);
        inst_name = findViewById(R.id.instname);
        stud_contct = findViewById(R.id.contact);
        consi = findViewById(R.id.consi);
        dobsettxt = (TextView)findViewById(R.id.dobsettxt);
        // Concession starts at 0, so leaving it untouched registers with no concession.
        consi.setText("0");
        adapter1 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        adapter2 = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,ls2);
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        // The order of this list matters: the register handler maps positions 1, 2 and 3 to MALE,
        // FEMALE and OTHER, and treats position 0 as no choice.
        ls2.clear();
        ls2.add("Select");
        ls2.add("M");
        ls2.add("F");
        ls2.add("O");
        gend_spn.setAdapter(adapter2);
        dobsettxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                final Calendar cal = Calendar.getInstance();
                int year,month,Day;
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                Day = cal.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date and reports through DOBListener. That field is
                // read when the user clicks, so assigning it further down still works.
                DatePickerDialog dialog = new DatePickerDialog(
                        Registration.this,
                        android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                        DOBListener,year,month,Day);
                // The transparent window background leaves only the Holo dialog content visible.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        DOBListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
                Calendar cal = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar's, so month index 2 is written as
                // 03 in both formats below.
                cal.set(year, month, day);

                // The database form is kept in DOB, while the label shows the dd-MM-yyyy form.
                DOB = sdf.format(cal.getTime());
                System.out.println("FromDate=="+DOB);

                // set textview
                dobsettxt.setText(sdf2.format(cal.getTime()));

            }
        };
        registr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = stud_name.getText().toString().trim();

                // The raw name is copied into glbObj before the length check, so it is stored even
                // when the entry is rejected.
                sreg.glbObj.student_name = name;
                // Any trimmed name shorter than 4 characters is rejected; a 3-letter entry, for
                // example, stops here.
                if(name.length() == 0 || name.length() < 4){
                    Toast.makeText(Registration.this, "Please Enter Full Name", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(DOB.isEmpty()){
                    Toast.makeText(Registration.this, "Please Select Date Of Birth", Toast.LENGTH_SHORT).show();
                    return;
                }
                int pos = gend_spn.getSelectedItemPosition() ;
                // Position -1 means nothing is selected, and position 0 is the "Select" prompt.
                if(pos == 0 || pos == -1) // "select"
                {
                    Toast.makeText(Registration.this, "Please Select gender", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(pos == 1) // "M"
                {
                    gender = "MALE";
                }
                if(pos == 2) // "F"
                {
                    gender = "FEMALE";
                }
                if(pos == 3) // "O"
                {
                    gender = "OTHER";
                }

                // An empty field means no concession. Text that is not a number stops registration
                // with a message.
                String con = consi.getText().toString();
                if(!con.isEmpty()){
                    try {
                        consission = Float.parseFloat(con);
                    }catch (NumberFormatException e){
                        Toast.makeText(Registration.this, "Concession Should Be in Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                else {
                    consission = 0;
                }
                // Address, city and email are optional, and each blank one is stored as "NA".
                addr = stud_addr.getText().toString().trim();
                if(addr.length() == 0)
                {
                    addr = "NA";
                }
                city = stud_city.getText().toString().trim();
                if(city.length() == 0)
                {
                    city = "NA";
                }
                email = stud_email.getText().toString().trim();
                if(email.length() == 0)
                {
                    email = "NA";
                }
                int pos1 = classs_spn.getSelectedItemPosition() ;
                // Position 0 is the "Select" entry that Get_Reg_Classes puts first in the class
                // spinner.
                if(pos1 == 0 || pos1 == -1) // "select"
                {
                    Toast.makeText(Registration.this, "Please Select the Class For Registeration", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Index pos1-1 undoes the "Select" offset: spinner position 2 reads element 1 of
                // each parallel list. The section name gets "(A)" appended.
                classid = classid_lst.get(pos1-1).toString();
                secdesc = classname_lst.get(pos1-1).toString() + "(A)";
                batchid = batchid_lst.get(pos1-1).toString();
                year = batchname_lst.get(pos1-1).toString();
                contact = stud_contct.getText().toString().trim();
                // "+91 " is removed before "+91", so both "+91 9876543210" and "+919876543210"
                // become "9876543210". Only a minimum length of 10 is then checked.
                contact = contact.replace("+91 ","");
                contact = contact.replace("+91","");
                if(contact.length() < 10)
                {
                    Toast.makeText(Registration.this, "Please Enter Valid LoginId - 10 digit Mobile Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stored login becomes mobile + reg_instid + classid. For example, 10 digits,
                // institution "12" and class "7" give a 13-character string ending in "127", which
                // Register_me uses as mobile number, password and lookup key.
                contact = contact + sreg.glbObj.reg_instid + classid;
                // Sets tdy_date, which Register_me writes as the admission date.
                today_date_day();

              if(!rzkey.equalsIgnoreCase("NA")) // online Payment for registration
                {
                    Intent ik = new Intent(Registration.this,Reg_Fee_Online.class);
                    // Clearing the task takes Registration off the back stack before the fee
                    // screen opens.
                    ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(ik);
                }else {
                  new Register_me().execute();
                }

            }
        });
        // The class list and institution details are fetched anew on each onCreate.
        new Get_Reg_Classes().execute();

    }
    /**
     * Stores the current date as yyyy-MM-dd in tdy_date.
     */
    public void today_date_day(){
        final Calendar cal = Calendar.getInstance();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tdy_date = sdf.format(date);
    }
    // Doubles single quotes so user text can be placed inside an SQL string literal
    static String escape_sql(String s){
        return s.replace("'", "''");
    }
    /**
     * Runs three queries in order: institution name and keys, logo link, then registrable classes.
     * It reports one of NONET, NODATA, ERROR or SUCCESS, and onPostExecute turns that into a
     * message or a filled screen.
     */
    class Get_Reg_Classes extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;
            // Called once the background activity has completed
            @Override
            protected void onPostExecute(String result) {
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if(result.equalsIgnoreCase("NONET")) {
                    Toast.makeText(Registration.this, "No Internet", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(result.equalsIgnoreCase("NODATA")) {
                    Toast.makeText(Registration.this, "Invalid Institution , No classes Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(result.equalsIgnoreCase("ERROR")){
                    Toast.makeText(Registration.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                else if(result.equalsIgnoreCase("SUCCESS")) {

                    // The class spinner is rebuilt with "Select" first, which is why the register
                    // handler subtracts one from the selected position.
                    ls1.clear();
                    ls1.add("Select");
                    for(int i =0;i<classid_lst.size();i++){
                        ls1.add(classname_lst.get(i).toString());
                    }
                    classs_spn.setAdapter(adapter1);
                    inst_name.setText(sreg.glbObj.reg_instname);
                    // Glide loads the logo only when the splash query found a link.
                    if(!Inst_Logo.isEmpty()) {
                        Glide.with(Registration.this)
                                .load(Inst_Logo)
                                .into(inst_img);
                    }
                 }
                }
            // Called before the background task starts
            @Override
            protected void onPreExecute() {
                progressDialog = progressDialog.show(Registration.this, "ProgressDialog",
                        "loading.. ");
            }
            // Main method that will run in a background thread
            @Override
            protected String doInBackground(String... params) {
                // BACKGROUND (10) plus MORE_FAVORABLE (-1) gives priority 9, slightly above normal
                // background work.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
                // institution name and online payment keys
                sreg.glbObj.tlvStr2 = "select instname,rzkey,rzpass from trueguide.pinsttbl where instid='"+escape_sql(sreg.glbObj.reg_instid)+"'";
                sreg.get_generic_ex("");
                if(sreg.log.error_code == 101)
                {
                    return "NONET";
                }
                // Takes the first row's instname, rzkey and rzpass from columns 1, 2 and 3.
                sreg.glbObj.reg_instname = sreg.glbObj.genMap.get("1").get(0).toString();
                rzkey = sreg.glbObj.genMap.get("2").get(0).toString();
                rzpass = sreg.glbObj.genMap.get("3").get(0).toString();

                sreg.glbObj.tlvStr2 = "select logolink from trueguide.splashtbl where instid='"+escape_sql(sreg.glbObj.reg_instid)+"'";
                sreg.get_generic_ex("");
                if(sreg.log.error_code == 101)
                {
                    return "NONET";
                }
                // The logo is optional. A missing row (code 2) or any other non-network failure is
                // reset to 0, so the class query's outcome decides the result.
                if(sreg.log.error_code == 0) {
                    Inst_Logo = sreg.glbObj.genMap.get("1").get(0).toString();
                }
                if(sreg.log.error_code == 2) {
                    sreg.log.error_code = 0;
                }
                if(sreg.log.error_code != 0) {
                    sreg.log.error_code = 0;
                }
                // Only classes of type '0' whose batch has status '2' are offered for
                // registration.
                sreg.glbObj.tlvStr2 = "select tinstclasstbl.classid,classname,tbatchtbl.batchid,tbatchtbl.year from trueguide.tinstclasstbl," +
                        "trueguide.pclasstbl,trueguide.tbatchtbl where tinstclasstbl.instid='"+escape_sql(sreg.glbObj.reg_instid)+"' and tinstclasstbl.classid=pclasstbl.classid and tbatchtbl.status='2' and tinstclasstbl.batchid=tbatchtbl.batchid and tinstclasstbl.ctype='0'";
                sreg.get_generic_ex("");
                // The lists are taken from genMap before the status check, so after a failed query
                // they hold whatever genMap returned.
                classid_lst = sreg.glbObj.genMap.get("1");
                classname_lst = sreg.glbObj.genMap.get("2");
                batchid_lst  = sreg.glbObj.genMap.get("3");
                batchname_lst = sreg.glbObj.genMap.get("4");
                if(sreg.log.error_code == 101)
                {
                    return "NONET";
                }
                else if(sreg.log.error_code == 2)
                {
                    return "NODATA";
                }
                else if(sreg.log.error_code != 0)
                {
                    return "ERROR";
                }
                return "SUCCESS";
            }
        }

    /**
     * Registers the student in two steps. It reuses a user row for the combined contact that has
     * no student row, or inserts a new user row and gets its usrid, then inserts the student row.
     * It reports NETERROR, USEREXIST, ERROR, NODATA or SUCCESS.
     */
    class Register_me extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        // Called once the background activity has completed
        @Override
        protected void onPostExecute(String result) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // After this message the user is sent back to Login. The SUCCESS check below does not
            // match, so nothing else runs.
            if(result.equalsIgnoreCase("USEREXIST")) {
                Toast.makeText(Registration.this, "User Already Exist please try some other contact no", Toast.LENGTH_SHORT).show();
                Intent ik = new Intent(Registration.this,Login.class);
                ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ik);
                }
            else if(result.equalsIgnoreCase("ERROR")){
                Toast.makeText(Registration.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            else if(result.equalsIgnoreCase("NETERROR")) {
                Toast.makeText(Registration.this, "Please check ur internet", Toast.LENGTH_SHORT).show();
            }
            if(result.equalsIgnoreCase("SUCCESS")) {

                // Login name and password are both the combined contact, matching what the user
                // insert stores. They are kept in the library config and in shared preferences
                // under SU and SP.
                sreg.log.configMap.put("U", contact);
                sreg.log.configMap.put("P", contact);
                SharedPreferenceUtils.save_val("SU", contact, Registration.this);
                SharedPreferenceUtils.save_val("SP", contact, Registration.this);
                sreg.log.save_config();
                Toast.makeText(Registration.this, "Switching to institution IP, Please wait while app restarts!!!!", Toast.LENGTH_LONG).show();

                // dont_disconnect is set before SplashScreenNew restarts the app in a new task.
                sreg.log.dont_disconnect = true;
                Intent ik = new Intent(Registration.this,SplashScreenNew.class);
                ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(ik);
                }
        }
        // Called before the background task starts
        @Override
        protected void onPreExecute() {
            progressDialog = progressDialog.show(Registration.this, "ProgressDialog",
                    "loading.. ");
        }
        // Main method that will run in a background thread
        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // checking the usertable for usr existance
            String existingUsrid = null;
            // Looks up any user row whose mobno already equals the combined contact string.
            sreg.glbObj.tlvStr2 = "select usrid from trueguide.tusertbl where mobno='"+escape_sql(contact)+"'";
            sreg.get_generic_ex("");
            if(sreg.log.error_code == 101)
            {
                return "NETERROR";
            }
            else if(sreg.log.error_code == 0)
            {
                // a user row left without a student row by an earlier attempt is reused
                existingUsrid = sreg.glbObj.genMap.get("1").get(0).toString();
                // Checks whether that user already has a student row.
                sreg.glbObj.tlvStr2 = "select usrid from trueguide.tstudenttbl where usrid='"+escape_sql(existingUsrid)+"'";
                sreg.get_generic_ex("");
                if(sreg.log.error_code == 101)
                {
                    return "NETERROR";
                }
                else if(sreg.log.error_code == 0 || sreg.log.error_code == 9)
                {
                    return "USEREXIST";
                }
                else if(sreg.log.error_code != 2)
                {
                    return "ERROR";
                }
            }
            else if(sreg.log.error_code == 9)
            {
                // Code 9 from the user lookup is also treated as an existing user.
                return "USEREXIST";
            }
            else if(sreg.log.error_code != 2)
            {
                return "ERROR";
            }

            // Adding usr into tusertbl
            String insertResult = existingUsrid;
            // A new user row is inserted only when no user row can be reused. The "returning
            // usrid" clause makes non_select return the new id, which becomes the student row's
            // usrid.
            if(insertResult == null) {
                // The combined contact fills mobno, password, phint and contactno, and status '1'
                // is written for the new user.
                String insertUser = "insert into trueguide.tusertbl(usrname,mobno,password,phint,status,contactno,street,mail,city,gender,dob) values('"+escape_sql(name)+"','"+escape_sql(contact)+"','"+escape_sql(contact)+"','"+escape_sql(contact)+"','1','"+escape_sql(contact)+"','"+escape_sql(addr)+"','"+escape_sql(email)+"','"+escape_sql(city)+"','"+gender+"','"+DOB+"') returning usrid";
                insertResult = sreg.non_select(insertUser);
                if(sreg.log.error_code == 101)
                {
                    return "NETERROR";
                }
                if(sreg.log.error_code != 0) {
                    return "ERROR";
                }
            }
            // getting the usrid to add usr details in studentdb

            String addStudent = "insert into trueguide.tstudenttbl(usrid,classid,secdesc,rollno,status,batchid,year,ctype,admdate,instid,refid,phase,concession) values('"+insertResult+"','"+classid+"','"+escape_sql(secdesc)+"','NA','1','"+batchid+"','"+year+"','0','"+tdy_date+"','"+escape_sql(sreg.glbObj.reg_instid)+"','NA','online_registration','"+consission+"')";
            // The student row records rollno and refid as "NA", phase "online_registration", and
            // tdy_date as admdate.
            sreg.non_select(addStudent);
            if(sreg.log.error_code == 101)
            {
                return "NETERROR";
            }
            if(sreg.log.error_code == 2) {
                return "NODATA";
            }
            else if(sreg.log.error_code != 0)
            {
                return "ERROR";
            }
            return "SUCCESS";
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen. The lines after it set dont_disconnect and
        // open Login again in a fresh task.
        super.onBackPressed();
        sreg.log.dont_disconnect = true;
        Intent ik = new Intent(Registration.this,Login.class);
        ik.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(ik);
    }


}
