/*
 * Lets a student choose a document category and subcategory, lists that user's documents for the
 * pair, and opens SAFActivity for an upload after a confirmation. onCreate starts
 * Get_Student_categories; on success it auto-selects the first category and starts
 * Get_Student_Subcategories, which auto-selects the first subcategory and starts Get_Documents to
 * fill the RecyclerView. The two selection popups rerun the later stages of that chain for the
 * chosen row. All three tasks share the library object sreg: each puts a query in glbObj.tlvStr2,
 * calls get_generic_ex, then reads log.error_code and the result columns from glbObj.genMap. The
 * selection is held in static fields, and an empty catid or subcatid means nothing is selected.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class New_Document_Management extends AppCompatActivity {
    /**
     * Static, so the selection outlives this instance; the upload button treats an empty string as
     * no selection, and the category task resets both IDs to empty before it checks its result.
     */
    public static String catid = "";
    public static String subcatid = "";
    public static String selected_cat = "";
    public static String selected_Sub_cat = "";
    /**
     * Taken from Login.sreg when the class is initialised; every task overwrites its
     * glbObj.tlvStr2 query and reads its genMap results.
     */
    public static   trueguideacademiclib sreg =Login.sreg;
    TextView category, subcat,subject_name;
    RecyclerView recyclerView;
    RelativeLayout catwitch, subcatswitch;
    android.widget.ImageView upload_document;
    SimpleAdapter adapter1;
    SimpleAdapter adapter2;
    public CharSequence[] builder_Strings;

    /**
     * Parallel lists, where index i of an ID list matches index i of its name list; null means not
     * yet loaded or the last load failed, and the switch click handlers check exactly that.
     */
    List Catid_lst = null;
    List Cat_lst = null;
    List subCatid_lst = null;
    List subCat_lst = null;
    /**
     * Parallel per-row columns of the document query, filled only by Get_Documents and read by
     * fill_with_data.
     */
    List docmgmtid_lst = null;
    List docname_lst = null;
    List path_lst = null;
    List description_lst = null;
    List remark_lst = null;
    List date_lst = null;
    List sz_lst = null;

    ConstraintLayout popupLayout,popupLayout1;
    private Dialog CreateSwitchSubDailog,CreateSwitchSubcatDailog;
    ListView mSubLst,mSubcatLst;


    /**
     * Row maps for the two popups: aList backs the category list and aList1 the subcategory list,
     * each cleared before it is rebuilt.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List<HashMap<String, String>> aList1 = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_document_management);


        recyclerView = (RecyclerView)findViewById(R.id.DocRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows fade in and out over 1000 ms each when the adapter contents change.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        recyclerView.setItemAnimator(itemAnimator);

        category=(TextView)findViewById(R.id.catname);
        catwitch=(RelativeLayout)findViewById(R.id.r2);

        subcat=(TextView)findViewById(R.id.subcat);
        subcatswitch=(RelativeLayout)findViewById(R.id.r3);


        upload_document=(android.widget.ImageView)findViewById(R.id.upload_document);
        upload_document.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both IDs must be set; subcatid becomes empty when a category has no
                // subcategories, so upload stays blocked in that case.
                if(catid.isEmpty() || subcatid.isEmpty()) {
                    showToast("Please Select SubCategory To Upload Document");
                }else{
                    AlertBoxOpen();
                }
            }
        });

        catwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Catid_lst stays null until a category load returns SUCCESS, so a failed or
                // pending load shows a toast instead of an empty popup.
                if (Catid_lst == null) {
                    showToast("No Category Found");
                }
                else {
                    SelectInstitutePopUp();
                }
            }
        });

        subcatswitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(subCatid_lst == null) {
                    showToast("No Sub Category Found");
                }
                else {
                    SelectsubcatPopUp();
                }

            }
        });


        // Starts the category, subcategory, document chain; each later stage runs only if the
        // earlier one succeeds.
        new Get_Student_categories().execute();

    }

    private void SelectInstitutePopUp()
    {

        // A new Dialog is built on every open, so the list and its listener always reflect the
        // current Catid_lst.
        CreateSwitchSubDailog = new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switch_category);
        popupLayout = CreateSwitchSubDailog.findViewById(R.id.create_cat_screen);
        mSubLst=CreateSwitchSubDailog.findViewById(R.id.catlst);
        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // The popup rows were built from Cat_lst in the same order, so the clicked
                // position indexes both parallel lists directly.
                catid=Catid_lst.get(position).toString();
                selected_cat=Cat_lst.get(position).toString();

                category.setText(selected_cat);

                System.out.println("catid=="+ catid);
                CreateSwitchSubDailog.cancel();
                sreg.glbObj.sub_ind = position;
                // Clears error_code and sets the dont_disconnect and async_on flags on the shared
                // log before the next query runs.
                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.async_on=true;
                // Reloading subcategories for the new catid also reloads the documents, because
                // that task chains Get_Documents on success.
                new Get_Student_Subcategories().execute();
            }
        });
        aList.clear();
        // The null check in the loop guard leaves the list empty when no categories are loaded.
        for(int i=0;Catid_lst!=null&&i<Catid_lst.size();i++) {

            HashMap<String, String> hm = new HashMap<String, String>();

            // Reads Cat_lst at the index bounded by Catid_lst.size(), so the two lists are
            // expected to have equal length.
            hm.put("Category",Cat_lst.get(i).toString());

            aList.add(hm);
        }
        System.out.println("hm=="+aList);
        String[] from = {"Category"};
        int[] to = { R.id.instname};

        // SimpleAdapter binds each map's "Category" value to the R.id.instname view of every row
        // card.
        adapter2 = new SimpleAdapter(this, aList, R.layout.switch_subject_list_card, from, to);
        mSubLst.setAdapter(adapter2);
        // A transparent window background means only the layout's own content is drawn.
        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchSubDailog.show();


    }

    private void SelectsubcatPopUp()
    {

        CreateSwitchSubcatDailog = new Dialog(this);
        CreateSwitchSubcatDailog.setContentView(R.layout.switch_sub_cat);
        popupLayout1 = CreateSwitchSubcatDailog.findViewById(R.id.create_sub_cat_screen);
        mSubcatLst=CreateSwitchSubcatDailog.findViewById(R.id.subcatlst);
        mSubcatLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // Same positional lookup as the category popup, using the parallel subcategory
                // lists.
                subcatid=subCatid_lst.get(position).toString();
                selected_Sub_cat=subCat_lst.get(position).toString();

                subcat.setText(selected_Sub_cat);

                System.out.println("subcatid=="+ subcatid);

                CreateSwitchSubcatDailog.cancel();
                sreg.glbObj.sub_ind = position;

                trueguideacademiclib.log.error_code = 0;
                trueguideacademiclib.log.dont_disconnect = true;
                trueguideacademiclib.log.async_on=true;

                // Picking a subcategory refreshes only the document list; the category selection
                // is left unchanged.
                new Get_Documents().execute();
            }
        });
        aList1.clear();
        for(int i=0;subCatid_lst!=null&&i<subCatid_lst.size();i++) {

            HashMap<String, String> hm = new HashMap<String, String>();

            hm.put("subCategory",subCat_lst.get(i).toString());

            aList1.add(hm);
        }
        System.out.println("hm=="+aList1);
        String[] from = {"subCategory"};
        int[] to = { R.id.instname};

        adapter1 = new SimpleAdapter(this, aList1, R.layout.switch_subject_list_card, from, to);
        mSubcatLst.setAdapter(adapter1);
        CreateSwitchSubcatDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchSubcatDailog.show();


    }

    void showToast(CharSequence msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void AlertBoxOpen() {
        AlertDialog.Builder builder = new AlertDialog.Builder(New_Document_Management.this);
        builder.setTitle("Confirmation");
        // setCancelable(false) makes the user answer Yes or No, and only Yes opens SAFActivity.
        builder.setMessage("You Have Selected \n Category : "+selected_cat+" and \n Sub-Category : "+selected_Sub_cat)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        System.out.println("CatId===" + catid);
                        System.out.println("Sub-CatId===" + subcatid);
                        Intent intent = new Intent(New_Document_Management.this, SAFActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK starts SAFActivity with new-task semantics rather
                        // than as an ordinary child.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed finishes this screen, then the welcome screen is launched with
        // CLEAR_TASK so it becomes the root of a fresh task.
        super.onBackPressed();
        Intent i = new Intent(New_Document_Management.this, NewWelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
    /**
     * Loads the STUDENT document categories for the current institute and, on success, starts the
     * subcategory load.
     */
    class Get_Student_categories extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... params) {
            // THREAD_PRIORITY_BACKGROUND is 10 and THREAD_PRIORITY_MORE_FAVORABLE is -1, so the
            // worker runs at priority 9, just above plain background.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // Selects categories whose cid belongs to an institute that nonacademicunitinstlinktbl
            // links to the current inst_id; columns come back as catid then category.
            sreg.glbObj.tlvStr2 = "select catid,category from trueguide.doccattbl where cid in (select cid from trueguide.pinsttbl where instid in(select nauinstid from trueguide.nonacademicunitinstlinktbl where linkedinstid='"+sreg.glbObj.inst_id+"')) and maincatid='STUDENT'";

            sreg.get_generic_ex("");

            // Lists and IDs are cleared before the result checks, so any failure leaves them null
            // or empty and the popups and upload button stay disabled.
            subCat_lst = subCatid_lst = Cat_lst = Catid_lst = null;
            catid = subcatid = "";

            // Codes are tested in this order: 101 gives NONET, 2 gives NODATA, and any other
            // nonzero code gives ERROR, so the catch-all check must come last.
            if (trueguideacademiclib.log.error_code == 101) return "NONET";

            if (trueguideacademiclib.log.error_code == 2)
                return "NODATA";

            if (trueguideacademiclib.log.error_code != 0)
                return "ERROR";



            // genMap keys are the one-based column positions of the select, so "1" is catid and
            // "2" is category.
            Catid_lst = sreg.glbObj.genMap.get("1");
            Cat_lst = sreg.glbObj.genMap.get("2");

            return "SUCCESS";

        }

        @Override
        protected void onPostExecute(String message1) {

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            if (message1.equalsIgnoreCase("SUCCESS")) {
                // The first category is auto-selected; SUCCESS means genMap held the column, and
                // the code expects at least one row.
                catid=Catid_lst.get(0).toString();
                selected_cat=Cat_lst.get(0).toString();
                category.setText(selected_cat);
                new Get_Student_Subcategories().execute();
            }
            else if (message1.equalsIgnoreCase("NONET")) {
                Toast.makeText(New_Document_Management.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
            else if (message1.equalsIgnoreCase("NODATA")) {
                Toast.makeText(New_Document_Management.this, "Invalid Institution , No classes Found", Toast.LENGTH_SHORT).show();
            }
            else if (message1.equalsIgnoreCase("ERROR")) {
                Toast.makeText(New_Document_Management.this,"Something went wrong", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the query and dismissed in onPostExecute whatever the
            // result.
            progressDialog = ProgressDialog.show(New_Document_Management.this, "ProgressDialog", "loading.. ");

        }

    }
    /**
     * Loads the subcategories of the current catid and, on success, starts the document load.
     */
    class Get_Student_Subcategories extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // catid is read from the static field when the task runs, so it reflects the last
            // selection made.
            sreg.glbObj.tlvStr2 = "select scatid,subcat from trueguide.docsubcattbl where  catid='"+catid+"'";

            sreg.get_generic_ex("");

            // Only the subcategory lists are reset here; the category lists from the previous task
            // are kept.
            subCat_lst = subCatid_lst = null;

            if (trueguideacademiclib.log.error_code == 101) return "NONET";

            if (trueguideacademiclib.log.error_code == 2)
                return "NODATA";

            if (trueguideacademiclib.log.error_code != 0)
                return "ERROR";



            subCatid_lst = sreg.glbObj.genMap.get("1");
            subCat_lst = sreg.glbObj.genMap.get("2");

            return "SUCCESS";

        }

        @Override
        protected void onPostExecute(String message1) {

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            if (message1.equalsIgnoreCase("SUCCESS")) {
                // Auto-selects the first subcategory, mirroring the category task, and then
                // fetches its documents.
                subcatid=subCatid_lst.get(0).toString();
                selected_Sub_cat=subCat_lst.get(0).toString();

                subcat.setText(subCat_lst.get(0).toString());
                new Get_Documents().execute();
            }
            else if (message1.equalsIgnoreCase("NONET")) {
                Toast.makeText(New_Document_Management.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
            else if (message1.equalsIgnoreCase("NODATA")) {
                // Clearing subcatid blocks upload, and the empty adapter removes documents left
                // over from the previous subcategory.
                subcatid = "";
                recyclerView.setAdapter(new Recycler_Document_Adapter(new ArrayList<Document_Data>(), New_Document_Management.this.getApplication()));
                Toast.makeText(New_Document_Management.this, "Invalid Institution , No classes Found", Toast.LENGTH_SHORT).show();
            }
            else if (message1.equalsIgnoreCase("ERROR")) {
                Toast.makeText(New_Document_Management.this,"Something went wrong", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(New_Document_Management.this, "ProgressDialog", "loading.. ");

        }

    }
    /**
     * Loads this user's STUDENT documents for the selected institute, category and subcategory
     * into the RecyclerView.
     */
    class Get_Documents extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;


        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            // All five filters must match: main category STUDENT, inst_id, catid, subcatid and the
            // logged-in userid, giving seven columns per row.
            sreg.glbObj.tlvStr2 = "select docmgmtid,docname,path,description,remark,date,sz from trueguide.tdocmgmttbl where maincatid='STUDENT' and instid='"+sreg.glbObj.inst_id+"' and catid='"+catid+"' and scatid='"+subcatid+"' and usrid='"+sreg.glbObj.userid+"'  ";
            sreg.get_generic_ex("");

            // Cleared before the checks, so a failed load leaves no stale document columns behind.
            docmgmtid_lst = docname_lst = path_lst = description_lst = remark_lst = date_lst = sz_lst=null;

            if (trueguideacademiclib.log.error_code == 101) return "NONET";

            if (trueguideacademiclib.log.error_code == 2)
                return "NODATA";

            if (trueguideacademiclib.log.error_code != 0)
                return "ERROR";



            // Keys "1" to "7" follow the select order: docmgmtid, docname, path, description,
            // remark, date, sz.
            docmgmtid_lst  = sreg.glbObj.genMap.get("1");
            docname_lst = sreg.glbObj.genMap.get("2");
            path_lst = sreg.glbObj.genMap.get("3");
            description_lst = sreg.glbObj.genMap.get("4");
            remark_lst = sreg.glbObj.genMap.get("5");
            date_lst = sreg.glbObj.genMap.get("6");
            sz_lst = sreg.glbObj.genMap.get("7");

            return "SUCCESS";

        }

        @Override
        protected void onPostExecute(String message1) {

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();


            if (message1.equalsIgnoreCase("NONET")) {
                Toast.makeText(New_Document_Management.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
            else if (message1.equalsIgnoreCase("NODATA")) {
                // An empty adapter replaces the previous list, so documents from an earlier
                // subcategory are not left on screen.
                List<Document_Data> doc=new ArrayList<>();
                Recycler_Document_Adapter adapter = new Recycler_Document_Adapter(doc,New_Document_Management.this.getApplication());
                recyclerView.setAdapter(adapter);
                Toast.makeText(New_Document_Management.this,"Documents Not Yet Attached To Selected Sub Categories",Toast.LENGTH_SHORT).show();

            }
            else if (message1.equalsIgnoreCase("ERROR")) {
                Toast.makeText(New_Document_Management.this,"Something went wrong", Toast.LENGTH_SHORT).show();
            }
            else if (message1.equalsIgnoreCase("SUCCESS")) {
                List<Document_Data> doc=fill_with_data();
                Recycler_Document_Adapter adapter = new Recycler_Document_Adapter(doc,New_Document_Management.this.getApplication());
                recyclerView.setAdapter(adapter);

            }
        }

        /**
         * Builds one Document_Data per row, taking the row count from docmgmtid_lst; with three
         * rows it returns three objects in query order, each path passed through restoreValues
         * first, while docmgmtid itself is not stored.
         */
        public List<Document_Data> fill_with_data() {
            List<Document_Data> data=new ArrayList<>();

            for(int i=0;i<docmgmtid_lst.size();i++) {
                data.add(new Document_Data(trueguideacademiclib.log.restoreValues(path_lst.get(i).toString()), docname_lst.get(i).toString(), description_lst.get(i).toString(), remark_lst.get(i).toString(), date_lst.get(i).toString(),sz_lst.get(i).toString()));

            }
            return data;
        }


        @Override
        protected void onPreExecute() {
            // Same progress pattern as the other tasks: shown here, dismissed at the start of
            // onPostExecute.
            progressDialog = ProgressDialog.show(New_Document_Management.this, "ProgressDialog", "loading.. ");

        }

    }

}
