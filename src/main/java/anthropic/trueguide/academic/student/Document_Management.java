/*
 * Lets a student pick a document category and then a subcategory from two spinners, filled from
 * queries run through the shared library session. onCreate starts Get_Student_categories, which
 * puts a query in glbObj.tlvStr2, runs get_generic_ex, and reads column "1" (ids) and column "2"
 * (names) of glbObj.genMap. Its onPostExecute fills ls1 behind a leading "Select" row. Choosing a
 * real category stores its id in catid and starts Get_Student_Subcategories, which fills ls2 the
 * same way. Id and name lists stay index-aligned, with spinner rows shifted by one for "Select".
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Document_Management extends AppCompatActivity {

    public trueguideacademiclib sreg = Login.sreg;

    /**
     * Parallel lists read from genMap, ids from column "1" and names from column "2". Each load
     * sets them to null first, and they stay null unless that load succeeds.
     */
    List Catid_lst = null;
    List Cat_lst = null;
    List subCatid_lst = null;
    List subCat_lst = null;
    List<String> ls1 = new ArrayList<>();
    List<String> ls2 = new ArrayList<>();
    ArrayAdapter adapter1,adapter2;
    Spinner cat_spn,subcat_spn;
    /**
     * catid is set on the UI thread in onItemSelected before the subcategory task reads it in the
     * background.
     */
    String catid="",subcatid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_management);

        cat_spn = findViewById(R.id.dropdown);
        subcat_spn = findViewById(R.id.dropdown1);

        adapter1 = new ArrayAdapter<String>(Document_Management.this,android.R.layout.simple_dropdown_item_1line,ls1);
        adapter1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        adapter2 = new ArrayAdapter<String>(Document_Management.this,android.R.layout.simple_dropdown_item_1line,ls2);
        adapter2.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        cat_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the "Select" entry, so real rows are shifted by one. Picking row 2 in
                // ["Select","A","B"] reads Catid_lst.get(1), which is B's id. A selection of row 0
                // starts nothing.
                if(position>0) {
                    catid = Catid_lst.get(position-1).toString();

                    new Get_Student_Subcategories().execute();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        new Get_Student_categories().execute();

    }

    void showToast(CharSequence ss)
    {
        Toast.makeText(this,ss,Toast.LENGTH_SHORT).show();
    }
    class Get_Student_categories extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);


            // Selects categories whose cid belongs to an institution linked to glbObj.inst_id
            // through nonacademicunitinstlinktbl, limited to maincatid 'STUDENT'.
            sreg.glbObj.tlvStr2 = "select catid,category from trueguide.doccattbl where cid in (select cid from trueguide.pinsttbl where instid in(select nauinstid from trueguide.nonacademicunitinstlinktbl where linkedinstid='"+sreg.glbObj.inst_id +"')) and maincatid='STUDENT'";
            sreg.get_generic_ex("");
            // The lists are reset before error_code is checked, so a failed load leaves no ids
            // from an earlier load. The subcategory lists are reset too, because they belonged to
            // the previous category.
            Catid_lst=null;Cat_lst=null;subCat_lst=null;subCatid_lst=null;
            // Maps the error_code left by get_generic_ex: 101 gives NONET, 2 gives NODATA, any
            // other nonzero value gives ERROR, and 0 reads the columns and gives SUCCESS.
            if(sreg.log.error_code == 101){
                return "NONET";
            }
            else if(sreg.log.error_code == 2) {
                return "NODATA";
            }
            else if(sreg.log.error_code != 0) {
                return "ERROR";
            }else{

                Catid_lst=sreg.glbObj.genMap.get("1");  //category id
                Cat_lst=sreg.glbObj.genMap.get("2");
            }

            return "SUCCESS";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // ls1 is rebuilt on every result, so after any failure the spinner shows only
            // "Select".
            ls1.clear();
            ls1.add("Select");
            if(result.equalsIgnoreCase("SUCCESS")){
                // The loop runs over the id list and reads the name at the same index, so it
                // depends on both columns having the same length.
                for(int i=0;i<Catid_lst.size();i++){
                    ls1.add(Cat_lst.get(i).toString());
                }
            }

            // Setting the adapter again makes the spinner show the rebuilt ls1.
            cat_spn.setAdapter(adapter1);

            if(result.equalsIgnoreCase("NONET")){
                Toast.makeText(Document_Management.this,"No Internet",Toast.LENGTH_SHORT).show();
            }
            else if(result.equalsIgnoreCase("NODATA")){
                Toast.makeText(Document_Management.this,"Invalid Institution , No classes Found",Toast.LENGTH_SHORT).show();
            }
            else if(result.equalsIgnoreCase("ERROR")){
                Toast.makeText(Document_Management.this,"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown before the query and dismissed first thing in onPostExecute,
            // whatever the result.
            progressDialog= ProgressDialog.show(Document_Management.this, "ProgressDialog", "loading.. ");
        }


    }

    class Get_Student_Subcategories extends AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... strings) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // Filters subcategories by the catid chosen in the first spinner.
            sreg.glbObj.tlvStr2 = "select scatid,subcat from trueguide.docsubcattbl where  catid='"+catid+"'";
            sreg.get_generic_ex("");
            // Only the subcategory lists are reset, so the category lists from the first load stay
            // usable for later picks.
            subCat_lst = null; subCatid_lst = null;
            if(sreg.log.error_code == 101){
                return "NONET";
            }
            else if(sreg.log.error_code == 2) {
                return "NODATA";
            }
            else if(sreg.log.error_code != 0) {
                return "ERROR";
            }else{

                subCatid_lst=sreg.glbObj.genMap.get("1");
                subCat_lst=sreg.glbObj.genMap.get("2");
            }

            return "SUCCESS";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Same rebuild as ls1: "Select" followed by one name per row, or only "Select" when
            // the load fails.
            ls2.clear();
            ls2.add("Select");
            if(result.equalsIgnoreCase("SUCCESS")){
                for(int i=0;i<subCatid_lst.size();i++){
                    ls2.add(subCat_lst.get(i).toString());
                }
            }
             subcat_spn.setAdapter(adapter2);

            if(result.equalsIgnoreCase("NONET")){
                Toast.makeText(Document_Management.this,"No Internet",Toast.LENGTH_SHORT).show();
            }
            else if(result.equalsIgnoreCase("NODATA")){
                Toast.makeText(Document_Management.this,"Invalid Institution , No classes Found",Toast.LENGTH_SHORT).show();
            }
            else if(result.equalsIgnoreCase("ERROR")){
                Toast.makeText(Document_Management.this,"Something went wrong",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog= ProgressDialog.show(Document_Management.this, "ProgressDialog", "loading.. ");
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Resets glbObj.dt_ind to 0, then opens NewWelcomeActivity as the root of a fresh task,
        // which clears the back stack.
        sreg.glbObj.dt_ind=0;
        Intent intent = new Intent(Document_Management.this, NewWelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }
}
