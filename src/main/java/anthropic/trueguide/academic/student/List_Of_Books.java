/*
 * Fetches the links of the picked topic in a background task and lists each one with its name and
 * a type of PDF or Web Link. The request is a TLV string that selects lid, link and name, then
 * adds either one lid condition per id in Link_Lids or the topic's own lid as parent with link
 * other than 'NA'. The results fill a DigilibLnkObj, whose File_name_lst the click handler indexes
 * by list position, so the rows must stay in the fetched order. Back sets hid to the topic's
 * parent and reopens List_Of_Book_Category.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * The links (books) of the digital-library topic picked in List_Of_Book_Category: its own links,
 * or, when it has none (intent_flag "Lid_lst"), the links below it listed by Digilib_Links.
 * A PDF opens in WebViewPdfViewer, anything else in MyWebView.
 */
public class List_Of_Books extends AppCompatActivity {
    public static trueguideacademiclib sreg = Login.sreg;
    ListView listView;
    /**
     * Holds three lists (ids, links, names) filled by the task, so the same index refers to the
     * same book in each.
     */
    DigilibLnkObj books = new DigilibLnkObj();
    /**
     * One map per row for SimpleAdapter, under the keys "book" and "type".
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        trueguideacademiclib.log.dont_disconnect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_books);
        ((TextView) findViewById(R.id.title)).setText(sreg.glbObj.leafename);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sreg.glbObj.main_feature = "digilib";
                sreg.glbObj.ondisc = false;
                // The list position indexes File_name_lst directly, because aList was built from
                // the books lists in the same order.
                sreg.glbObj.ToteachFilename = books.File_name_lst.get(position).toString();
                trueguideacademiclib.log.dont_disconnect = true;
                Intent intent;
                // The test looks for ".pdf" anywhere in the link, not only at its end, so for
                // example "notes.pdf?x=1" also opens in the PDF viewer.
                if (sreg.glbObj.ToteachFilename.contains(".pdf")) {
                    intent = new Intent(List_Of_Books.this, WebViewPdfViewer.class);
                } else {
                    intent = new Intent(List_Of_Books.this, MyWebView.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        new Async_get_books().execute();
    }

    @Override
    public void onBackPressed() {
        trueguideacademiclib.log.dont_disconnect = true;
        // back to the level the topic was listed on
        sreg.glbObj.hid = sreg.glbObj.hlid;
        Intent intent = new Intent(this, List_Of_Book_Category.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        trueguideacademiclib.log.disconnect_connection();
        super.onPause();
    }

    class Async_get_books extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(List_Of_Books.this, "ProgressDialog", "loading.. ");
        }

        @Override
        protected String doInBackground(String... params) {
            android.os.Process.setThreadPriority(9);
            // The three "#?" items name the columns to return; GetValuesFromTbl reads them back
            // later under these same keys.
            String tlv = "tdigilibtbl.1_lid#?&tdigilibtbl.2_link#?&tdigilibtbl.3_leafename#?";
            if (NewWelcomeActivity.intent_flag.equals("Lid_lst")) {
                // Digilib_Links answers the comma-separated lids of the links below the topic
                String[] lids = sreg.glbObj.Link_Lids.trim().split(",");
                for (int i = 0; i < lids.length; i++) {
                    tlv += "&tdigilibtbl." + (i + 1) + "_lid_?" + (i == 0 ? "" : "+") + "#='" + lids[i] + "'";
                }
            } else {
                // The topic's own links: rows whose parent is glbObj.lid and whose link is not
                // 'NA' (link 'NA' marks a subtopic).
                tlv += "&tdigilibtbl.1_hlid_?#='" + sreg.glbObj.lid + "'&tdigilibtbl.2_link_?$#!='NA'";
            }
            sreg.glbObj.tlvStr = tlv + "&__o__lid";
            try {
                // An IOException is recorded as code 101, so a failed network call is reported
                // with the same "No Internet Connection" message as the library's own code 101.
                trueguideacademiclib.log.performFulloperation(600, sreg.glbObj.tlvStr.length(), sreg.glbObj.tlvStr);
            } catch (java.io.IOException e) {
                trueguideacademiclib.log.error_code = 101;
            }
            if (trueguideacademiclib.log.error_code == 101) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "No Internet Connection";
                return "Error";
            } else if (trueguideacademiclib.log.error_code == 2) {
                return "NODATA";
            } else if (trueguideacademiclib.log.error_code != 0) {
                trueguideacademiclib.log.toastBox = true;
                trueguideacademiclib.log.toastMsg = "Something went wrong:" + trueguideacademiclib.log.error_code;
                return "Error";
            }
            // These keys match the selected items in the request string; changing one without the
            // other leaves the list empty or null.
            books.Bookid_lst = trueguideacademiclib.log.GetValuesFromTbl("tdigilibtbl.1_lid");
            books.File_name_lst = trueguideacademiclib.log.GetValuesFromTbl("tdigilibtbl.2_link");
            books.Book_name_lst = trueguideacademiclib.log.GetValuesFromTbl("tdigilibtbl.3_leafename");
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            trueguideacademiclib.log.async_on = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(List_Of_Books.this);
            } else if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(List_Of_Books.this, "No Books Found", Toast.LENGTH_SHORT).show();
            } else {
                // The "type" column only distinguishes PDF from other links; the click handler
                // applies the same ".pdf" test to choose the viewer.
                for (int i = 0; i < books.Bookid_lst.size(); i++) {
                    String link = books.File_name_lst.get(i).toString();
                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("book", books.Book_name_lst.get(i).toString());
                    hm.put("type", link.contains(".pdf") ? "PDF" : "Web Link");
                    aList.add(hm);
                }
                String[] from = {"book", "type"};
                int[] to = {android.R.id.text1, android.R.id.text2};
                // In simple_list_item_2, text1 shows the book name and text2 shows its type.
                listView.setAdapter(new SimpleAdapter(getBaseContext(), aList, android.R.layout.simple_list_item_2, from, to));
            }
        }
    }
}
