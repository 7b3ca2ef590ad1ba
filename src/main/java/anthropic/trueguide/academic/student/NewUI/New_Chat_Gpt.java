/*
 * Lets a student send a free-text question to a chat-completion endpoint and show the reply. It
 * can also ask for a list of likely doubts on a topic, or save the last question and answer as a
 * note filed under a chosen subject, index and sub-index. onCreate seeds the current subject from
 * shared sreg.glbObj state and starts get_chat_gpt_key, which loads the static ENDPOINT and
 * API_KEY; every request path checks that both are non-empty first. Saving a note walks a fixed
 * chain: subject popup, Async_get_index, index popup, Async_get_sub_index, sub-index popup,
 * description popup, Async_add_note. Each step stores its choice in sreg.glbObj fields that the
 * next query reads, so the steps only work in that order.
 */
package anthropic.trueguide.academic.student.NewUI;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import belnenix.trueguideacademiclib;

public class New_Chat_Gpt extends AppCompatActivity {
    /**
     * Both are filled by get_chat_gpt_key from the institute row and read by the two answer tasks
     * to build the request URL and bearer header; being static, loaded values outlive this
     * activity instance within the process.
     */
    static String API_KEY = "";
    static String ENDPOINT = "";
    public static trueguideacademiclib sreg = Login.sreg;
    TextView doubts,note_txt,note_desc;
    EditText edit1,edt_op;
    /**
     * query holds the last text sent to the endpoint and is also the question column
     * Async_add_note stores; Ai_Output holds the last answer shown and is the stored answer
     * column; Note_Desc comes from the submit popup.
     */
    String query="",Note_Desc="",Ai_Output="";
    String []from;
    /**
     * Lines of the last doubts reply; doubt_lst gets one row per element in the same order, so an
     * item click at position n maps straight to split[n].
     */
    String []split;
    int []to;
    Button submit,submit_button;
    SimpleAdapter adapter;
    List<HashMap<String,String>> aList = new ArrayList<>();
    ListView doubt_lst;

    private Dialog SubmitDailog;
    ConstraintLayout popupLayout,popupLayout1;


    private Dialog CreateSwitchSubDailog;
    ConstraintLayout popupLayout2;
    String []from1;
    int []to2;
    SimpleAdapter adapter1;
    List<HashMap<String,String>> aList1 = new ArrayList<>();
    ListView mSubLst;



    private Dialog CreateSwitchindexDailog;
    String []from2;
    int []to3;
    SimpleAdapter adapter2;
    List<HashMap<String, String>> aList2 = new ArrayList<>();
    ListView mIndexLst;

    private Dialog CreateSwitchsubindexDailog;
    String []from3;
    List<HashMap<String, String>> aList3 = new ArrayList<>();
    SimpleAdapter adapter3;
    ListView mSubIndexLst;

    SimpleAdapter adapter4;






    /**
     * Filled by Async_get_index (index ids and counts) and Async_get_sub_index (sub-index ids)
     * from their count queries.
     */
    List indxid_lst = null;
    List count_lst = null;
    List subindxid_lst = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_chat_gpt);

        submit = findViewById(R.id.button);
        edit1 = findViewById(R.id.edit1);
        doubt_lst = findViewById(R.id.doubt_lst);
        edt_op = findViewById(R.id.edt_op);
        note_txt = findViewById(R.id.note_txt);
        doubts = findViewById(R.id.doubts);

        // A note can only be saved once edt_op holds an answer; an empty output only shows a
        // toast, otherwise the subject selection chain starts.
        note_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String op = edt_op.getText().toString().trim();
                if (op.isEmpty()){
                    Toast.makeText(sreg,"Please Search Something To Get Doubts",Toast.LENGTH_SHORT).show();
                }else {
                    SelectInstitutePopUp();
                }
            }
        });

        // Seeds the current subject from entry sub_ind of the student's subject lists; SubMap must
        // have an entry for student_id or the chained call throws a NullPointerException before
        // any listener can run.
        sreg.glbObj.sub_id_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.sub_name_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.syl_coverage_subid_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(sreg.glbObj.sub_ind).toString();
        sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(sreg.glbObj.sub_ind).toString();
        // The same subject name and id are mirrored into the fields other screens read, so they
        // agree with the current subject.
        sreg.glbObj.ex_sub_name_cur = sreg.glbObj.sub_name_cur;
        sreg.glbObj.upcmng_perf_SubId_cur = sreg.glbObj.sub_id_cur;

        // Asking for doubts requires text in both edt_op and edit1; the input is prefixed, so
        // "photosynthesis" is sent as "Possible Doubts in photosynthesis", and that prefixed text
        // stays in query as the note's question.
        doubts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String op = edt_op.getText().toString().trim();
                if (op.isEmpty()){
                    Toast.makeText(sreg,"Please Search Something To Get Doubts",Toast.LENGTH_SHORT).show();
                }else {
                    query = edit1.getText().toString().trim();
                    if (query.isEmpty()){
                        Toast.makeText(sreg,"Please Enter Query",Toast.LENGTH_SHORT).show();
                    }else{
                        // The guard blocks any request until get_chat_gpt_key has stored both
                        // endpoint and key; the same check appears on every path that starts an
                        // answer task.
                        if (ENDPOINT.isEmpty() ||API_KEY.isEmpty()){
                            Toast.makeText(sreg,"Chat_Gpt Endpoint Not Found",Toast.LENGTH_SHORT).show();
                        }else {
                            query = "Possible Doubts in "+query;
                            new Async_get_Answer2().execute();
                        }
                    }
                }
            }
        });

        // Unlike the doubts button, this sends the edit1 text unchanged and does not need an
        // existing answer.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                query = edit1.getText().toString().trim();
                if (query.isEmpty()){
                    Toast.makeText(sreg,"Please Enter Query",Toast.LENGTH_SHORT).show();
                }else {
                    if (ENDPOINT.isEmpty() ||API_KEY.isEmpty()){
                        Toast.makeText(sreg,"Chat_Gpt Endpoint Not Found",Toast.LENGTH_SHORT).show();
                    }else {
                        new Async_get_Answer().execute();
                    }
                }
            }
        });


        // Picking a doubt makes that line the new question: it is copied into edit1 and sent for
        // an answer; blank lines from the reply produce empty rows, which only show a toast.
        doubt_lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                query = split[position];
                edit1.setText(query);
                if (!query.isEmpty()) {
                    if (ENDPOINT.isEmpty() || API_KEY.isEmpty()) {
                        Toast.makeText(sreg,"Chat_Gpt Endpoint Not Found",Toast.LENGTH_SHORT).show();
                    } else {
                        new Async_get_Answer().execute();
                    }
                }else{
                    Toast.makeText(sreg,"No Doubt Selected",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Started last in onCreate; until it finishes, the endpoint guards above report the
        // endpoint as not found.
        new get_chat_gpt_key().execute();

    }

    /**
     * Looks up the institute's endpoint and key on a background thread; on success it sets the two
     * static fields silently, on failure it toasts the message chosen in doInBackground.
     */
    class get_chat_gpt_key extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... strings) {
            Process.setThreadPriority(9);
            sreg.log.error_code = 0;
            // The institute row is selected by inst_id; results come back through genMap under
            // keys "1" and "2", in the order of the selected columns.
            sreg.glbObj.tlvStr2 = "select chatgptendpoint,chatgptkey from trueguide.pinsttbl where instid='"+sreg.glbObj.inst_id+"'";
            sreg.get_generic_ex("");
            // Error code 101 is reported as an unreachable server, 2 as no data, and any other
            // non-zero code as a generic failure; all three return "Error" and leave ENDPOINT and
            // API_KEY unchanged.
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach A Server, Please Check Internet Connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found";
                return "Error";
            } else if (sreg.log.error_code != 0) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong";
                return "Error";
            }else{
                // Only the first returned row is used.
                ENDPOINT =  sreg.glbObj.genMap.get("1").get(0).toString();
                API_KEY = sreg.glbObj.genMap.get("2").get(0).toString();
                return "Sucess";
            }
        }
        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Success is silent; only the "Error" result shows the toast message stored on
            // sreg.log.
            if (result.equalsIgnoreCase("Error")) {
                Toast.makeText(sreg, sreg.log.toastMsg, Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(New_Chat_Gpt.this, "ProgressDialog", "Please wait .. gathering profile specific info and prepop data, this may take some time ");
        }
    }

    /**
     * Sends query as a single user message, returns the content of the first choice, and returns
     * null on any exception: a bad URL, a network failure, an error HTTP status (getInputStream
     * throws an IOException), or a reply missing the expected JSON fields.
     */
    class Async_get_Answer extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        protected String doInBackground(String... params) {
            Process.setThreadPriority(9);
            sreg.log.error_code = 0;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(ENDPOINT);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Authorization", "Bearer " + API_KEY);
                conn.setDoOutput(true);

                // Construct the request body
                String requestBody = "{\"model\": \"gpt-3.5-turbo\", \"messages\": [{\"role\": \"user\", \"content\": "+JSONObject.quote(query)+"}], \"temperature\":1.0}";
                // JSONObject.quote above wraps query in quotes and escapes quotes, backslashes and
                // newlines, so a question such as: say "hi" still yields valid JSON; the body is
                // encoded as UTF-8 bytes.
                byte[] input = requestBody.getBytes(StandardCharsets.UTF_8);

                // Send the request body
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(input);
                    os.flush();
                }

                // Read the response
                StringBuilder response = new StringBuilder();
                // readLine drops line breaks between lines, which does not change the parsed JSON,
                // because newlines inside string values arrive as escaped \n sequences.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                }

                // Parse the response
                String responseString = response.toString();
                // Walks choices[0].message.content; a missing key or empty array throws a
                // JSONException, which the catch below turns into a null result.
                JSONObject jsonResponse = new JSONObject(responseString);
                JSONArray choicesArray = jsonResponse.getJSONArray("choices");
                JSONObject choiceObject = choicesArray.getJSONObject(0);
                JSONObject messageObject = choiceObject.getJSONObject("message");
                String content = messageObject.getString("content");

                return content;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    // Runs on both the success and the exception path, so the connection is
                    // released either way.
                    conn.disconnect();
                }
            }
        }
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Clearing Ai_Output on failure keeps a later note from saving an answer that no
            // longer matches the text in edt_op.
            if (result == null) {
                Ai_Output = "";
                edt_op.setText("");
                Toast.makeText(sreg, "Unable To Get Answer, Please Try Again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Adds an attribution in parentheses after every occurrence of the provider name; the
            // edited text is both shown and kept in Ai_Output for saving.
            result = result.replace("OpenAI","OpenAI(Integrated by Northwind Labs)");
            Ai_Output = result;
            edt_op.setText(result);
        }
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(New_Chat_Gpt.this, "ProgressDialog", "Please wait .. gathering profile specific info and prepop data, this may take some time ");
        }
    }

    /**
     * Sends the same request as Async_get_Answer, but returns "NA" on any failure and turns the
     * reply into rows of doubt_lst instead of filling edt_op.
     */
    class Async_get_Answer2 extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        protected String doInBackground(String... params) {
            Process.setThreadPriority(9);
            sreg.log.error_code = 0;
            HttpURLConnection conn = null;
            try {
                URL url = new URL(ENDPOINT);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Authorization", "Bearer " + API_KEY);
                conn.setDoOutput(true);

                // Construct the request body
                String requestBody = "{\"model\": \"gpt-3.5-turbo\", \"messages\": [{\"role\": \"user\", \"content\": "+JSONObject.quote(query)+"}], \"temperature\":1.0}";
                byte[] input = requestBody.getBytes(StandardCharsets.UTF_8);

                // Send the request body
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(input);
                    os.flush();
                }

                // Read the response
                StringBuilder response = new StringBuilder();
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String line;
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                }

                // Parse the response
                String responseString = response.toString();
                JSONObject jsonResponse = new JSONObject(responseString);
                JSONArray choicesArray = jsonResponse.getJSONArray("choices");
                JSONObject choiceObject = choicesArray.getJSONObject(0);
                JSONObject messageObject = choiceObject.getJSONObject("message");
                String content = messageObject.getString("content");

                return content;

            } catch (Exception e) {
                e.printStackTrace();
                // This sentinel keeps onPostExecute from dereferencing null and is detected there
                // as an empty result.
                return "NA";
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            result = result.replace("OpenAI","OpenAI(Integrated by Northwind Labs)");
            // Each line becomes one row: "1. A\n2. B" gives two rows, and a blank line in between
            // gives an empty row; String.split drops trailing empty strings, so trailing newlines
            // add no rows.
            split = result.split("\n");

            // The list is cleared first so rows from an earlier reply never mix with the new ones.
            aList.clear();

            // The condition rechecks split[0] on every pass; when the result is "NA" (in any
            // case), including the failure sentinel, no rows are added and the list shows empty.
            for (int k = 0; !split[0].equalsIgnoreCase("NA") && k < split.length; k++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("doubt", String.valueOf(split[k]));
                aList.add(hm);
            }
            from = new String[]{"doubt"};
            to = new int[]{R.id.doubt};

            // A fresh adapter is bound each time, mapping the "doubt" key to the R.id.doubt view
            // of each card.
            adapter = new SimpleAdapter(New_Chat_Gpt.this, aList, R.layout.doubt_card, from, to);
            doubt_lst.setAdapter(adapter);
        }
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(New_Chat_Gpt.this, "ProgressDialog", "Please wait .. gathering profile specific info and prepop data, this may take some time ");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Shows the student's subjects from psubname_lst in a dialog; a tap makes that subject current
     * and starts the index lookup for it.
     */
    private void SelectInstitutePopUp() {
        CreateSwitchSubDailog = new Dialog(this);
        CreateSwitchSubDailog.setContentView(R.layout.switchsub_popup_layout);
        popupLayout = CreateSwitchSubDailog.findViewById(R.id.create_sub_screen);
        mSubLst = CreateSwitchSubDailog.findViewById(R.id.sublst);
        mSubLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chained assignment gives sub_id_cur, upcmng_perf_SubId_cur and
                // syl_coverage_subid_cur the same id; list positions match the rows built below
                // because both come from the same student's lists in the same order.
                sreg.glbObj.sub_id_cur = sreg.glbObj.upcmng_perf_SubId_cur = sreg.glbObj.syl_coverage_subid_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubid_lst.get(position).toString();
                sreg.glbObj.sub_name_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(position).toString();
                sreg.glbObj.subtypelst_cur = sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubtype_lst.get(position).toString();
                sreg.glbObj.ex_sub_name_cur = sreg.glbObj.sub_name_cur;
                CreateSwitchSubDailog.cancel();
                // Records the chosen position in sub_ind, the index onCreate uses to seed the
                // current subject.
                sreg.glbObj.sub_ind = position;
                sreg.log.error_code = 0;
                // These flags are set before each background step and reset to false in that
                // step's onPostExecute.
                sreg.log.dont_disconnect = true;
                sreg.log.async_on = true;
                new Async_get_index().execute();
            }
        });

        aList1.clear();

        // A null name list leaves the popup empty instead of throwing; an empty one shows an empty
        // list.
        if (sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst != null) {
            for (int k = 0; k < sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.size(); k++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("Subject", sreg.glbObj.SubMap.get(sreg.glbObj.student_id).psubname_lst.get(k).toString());
                aList1.add(hm);
            }
        }
        System.out.println("hm==" + aList1);

        from1 = new String[]{"Subject"};
        to2 = new int[]{R.id.instname};

        adapter1 = new SimpleAdapter(this, aList1, R.layout.switch_subject_list_card, from1, to2);
        mSubLst.setAdapter(adapter1);


        CreateSwitchSubDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchSubDailog.show();
    }

    /**
     * Runs two queries for the current institute, class and subject: visible indexes first, then
     * row counts per index; success opens the index popup.
     */
    class Async_get_index extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        protected String doInBackground(final String... args) {
            Process.setThreadPriority(9);

            // Only indexes with visible='1' are listed, one row per id and name, ordered by
            // indexid.
            sreg.glbObj.tlvStr2 = "select indexid,indexname from trueguide.tindextbl where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and subid='" + sreg.glbObj.sub_id_cur + "' and visible='1' group by  indexid,indexname order by indexid";
            sreg.get_generic_ex("");
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach A Server, Please Check Internet Connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.delim = "\\.";
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Syllabus Found:" + sreg.log.error_code;
                return "NODATA";
            } else if (sreg.log.error_code != 0) {
                return "Error";
            }
            sreg.glbObj.index_id_lst = sreg.glbObj.genMap.get("1");
            sreg.glbObj.index_name_lst = sreg.glbObj.genMap.get("2");
            // The count query joins syllabus rows to indexes; code 2 here only means no counts and
            // is reset to 0, so the popup still opens.
            sreg.glbObj.tlvStr2 = "select indexid,indexname,count(syldatatbl.indx) from trueguide.tindextbl,trueguide.syldatatbl where tindextbl.instid='" + sreg.glbObj.inst_id + "' and tindextbl.classid='" + sreg.glbObj.classid + "' and tindextbl.subid='" + sreg.glbObj.sub_id_cur + "'  and tindextbl.indexid=syldatatbl.indx and tindextbl.visible='1' group by (indexid,indexname,syldatatbl.indx)";
            sreg.get_generic_ex("");
            indxid_lst = sreg.glbObj.genMap.get("1");
            count_lst = sreg.glbObj.genMap.get("2");
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach A Server, Please Check Internet Connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.error_code = 0;
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            return "Success";
        }
        /**
         * Both flags are cleared first; "Error" goes to sreg.error.handleError and then matches
         * neither later branch, "NODATA" toasts, and only "Success" opens the index popup.
         */
        protected void onPostExecute(final String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_Chat_Gpt.this);
            } else if (result.equalsIgnoreCase("NODATA")) {
                Toast.makeText(sreg, "Index Not Found", Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.equalsIgnoreCase("Success")) {
                SelectIndexPopUp();
            }
        }
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(New_Chat_Gpt.this, "ProgressDialog", "Please wait .. ");
        }
    }


    /**
     * Rows show index_name_lst passed through clear_input_txt, while the loop is bounded by
     * index_id_lst, so row k pairs name k with id k, the pairing the click handler relies on.
     */
    private void SelectIndexPopUp() {
        CreateSwitchindexDailog = new Dialog(this);
        CreateSwitchindexDailog.setContentView(R.layout.swich_index_popup);
        popupLayout1 = CreateSwitchindexDailog.findViewById(R.id.create_index_screen);
        mIndexLst = CreateSwitchindexDailog.findViewById(R.id.indexlst);

        mIndexLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("IndexId="+sreg.glbObj.index_id_lst.get(position));
                // The chosen id is what Async_get_sub_index filters on, so it must be set before
                // that task starts.
                sreg.glbObj.index_id_cur = sreg.glbObj.index_id_lst.get(position).toString();
                CreateSwitchindexDailog.cancel();

                sreg.log.error_code = 0;
                sreg.log.dont_disconnect = true;
                sreg.log.async_on = true;
                new Async_get_sub_index().execute();

            }
        });

        aList2.clear();
        if(sreg.glbObj.index_id_lst !=null) {
            for (int k = 0; k < sreg.glbObj.index_id_lst.size(); k++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("first", clear_input_txt(sreg.glbObj.index_name_lst.get(k).toString()));
                aList2.add(hm);
            }
        }

        from2 = new String[]{"first"};
        to3 = new int[]{R.id.instname};

        adapter2 = new SimpleAdapter(this, aList2, R.layout.index_card, from2, to3);
        mIndexLst.setAdapter(adapter2);


        CreateSwitchindexDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchindexDailog.show();
    }


    /**
     * Loads visible sub-indexes of index_id_cur, then their syllabus row counts; unlike
     * Async_get_index, an empty first query (code 2) counts as an error.
     */
    class Async_get_sub_index extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        protected String doInBackground(final String... args) {
            Process.setThreadPriority(9);
            sreg.glbObj.tlvStr2 = "select subindexid,subindexname from trueguide.tsubindextbl where indexid='" + sreg.glbObj.index_id_cur + "' and visible='1' order by subindexid";
            sreg.get_generic_ex("");
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach A Server, Please Check Internet Connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No SubIndex Found For This Index:" + sreg.log.error_code;
                return "Error";
            } else if (sreg.log.error_code != 0) {
                return "Error";
            }
            sreg.glbObj.sub_index_id_lst = sreg.glbObj.genMap.get("1");
            sreg.glbObj.sub_index_name_lst = sreg.glbObj.genMap.get("2");
            // Counts syllabus rows per sub-index; code 2 means none and is reset to 0 rather than
            // failing the step.
            sreg.glbObj.tlvStr2 = "select tsubindextbl.subindexid,count(syldatatbl.subindexid) from trueguide.tsubindextbl,trueguide.syldatatbl where tsubindextbl.indexid='" + sreg.glbObj.index_id_cur + "' and tsubindextbl.subindexid=syldatatbl.subindexid and tsubindextbl.visible='1' group by  tsubindextbl.subindexid,tsubindextbl.subindexname,syldatatbl.subindexid";
            sreg.get_generic_ex("");
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach A Server, Please Check Internet Connection";
                return "Error";
            } else if (sreg.log.error_code == 2) {
                sreg.log.error_code = 0;
            }
            if (sreg.log.error_code != 0) {
                return "Error";
            }
            subindxid_lst = sreg.glbObj.genMap.get("1");
            return "Success";
        }
        protected void onPostExecute(final String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;
            // Every error, network failures included, runs the shared handler and then also shows
            // the sub-index toast.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(New_Chat_Gpt.this);
                Toast.makeText(sreg, "Sub-Index Not Found", Toast.LENGTH_SHORT).show();
                return;
            }
            if (result.equalsIgnoreCase("Success")) {
                SelectSubIndexPopUp();
            }
        }
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(New_Chat_Gpt.this, "ProgressDialog", "Please wait .. ");
        }
    }

    /**
     * Mirrors the index popup: rows are cleaned sub-index names, paired by position with
     * sub_index_id_lst; to3 is shared with the index popup and reassigned to the same view id.
     */
    private void SelectSubIndexPopUp() {
        CreateSwitchsubindexDailog = new Dialog(this);
        CreateSwitchsubindexDailog.setContentView(R.layout.switch_subindex_popup);
        popupLayout2 = CreateSwitchsubindexDailog.findViewById(R.id.create_index_screen);
        mSubIndexLst = CreateSwitchsubindexDailog.findViewById(R.id.subindexlst);

        mSubIndexLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("IndexId="+sreg.glbObj.sub_index_id_lst.get(position));
                // sub_index_id_cur is the last id the note insert needs; the flags set here are
                // cleared by Async_add_note.onPostExecute.
                sreg.glbObj.sub_index_id_cur = sreg.glbObj.sub_index_id_lst.get(position).toString();

                CreateSwitchsubindexDailog.cancel();

                sreg.log.error_code = 0;
                sreg.log.dont_disconnect = true;
                sreg.log.async_on = true;
                submit_popup();

            }
        });

        aList3.clear();
        if(sreg.glbObj.sub_index_id_lst !=null) {
            for (int k = 0; k < sreg.glbObj.sub_index_id_lst.size(); k++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("first", clear_input_txt(sreg.glbObj.sub_index_name_lst.get(k).toString()));
                aList3.add(hm);
            }
        }

        from3 = new String[]{"first"};
        to3 = new int[]{R.id.instname};

        adapter3 = new SimpleAdapter(this, aList3, R.layout.sub_index_card, from3, to3);
        mSubIndexLst.setAdapter(adapter3);


        CreateSwitchsubindexDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CreateSwitchsubindexDailog.show();
    }

    /**
     * Collects the note description; a touch outside does not close the dialog, and an empty
     * description keeps it open with a toast.
     */
    private void submit_popup() {
        SubmitDailog = new Dialog(this);
        SubmitDailog.setContentView(R.layout.ai_note_submit_popup);
        popupLayout1 = SubmitDailog.findViewById(R.id.submit_screen);
        note_desc = SubmitDailog.findViewById(R.id.note_desc);
        submit_button = SubmitDailog.findViewById(R.id.submit_button);

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Note_Desc = note_desc.getText().toString().trim();
                if (Note_Desc.isEmpty()){
                    Toast.makeText(sreg,"Please Enter Note Description",Toast.LENGTH_SHORT).show();
                }else {
                    SubmitDailog.cancel();
                    new Async_add_note().execute();
                }
            }
        });
        SubmitDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SubmitDailog.setCanceledOnTouchOutside(false);
        SubmitDailog.show();
    }


    /**
     * Inserts one note row with the description, the last question and answer, and the institute,
     * class, subject, index, sub-index and user ids gathered by the earlier steps, with usertype
     * fixed to STUDENT.
     */
    class Async_add_note extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        protected String doInBackground(final String... args) {
            Process.setThreadPriority(9);

            // Free-text fields pass through escape_sql, so don't becomes don''t inside the quoted
            // literal; query is the text last sent, so a note made from a list click stores that
            // doubt line.
            sreg.glbObj.tlvStr2 = "insert into trueguide.tnotestbl(ndesc,question,answer,instid,classid,subid,indexid,subindexid,userid,usertype) values('"+escape_sql(Note_Desc)+"','"+escape_sql(query)+"','"+escape_sql(Ai_Output)+"','"+sreg.glbObj.inst_id+"','"+sreg.glbObj.classid+"','"+sreg.glbObj.sub_id_cur+"','"+sreg.glbObj.index_id_cur+"','"+sreg.glbObj.sub_index_id_cur+"','"+sreg.glbObj.userid+"','STUDENT')";
            System.out.println("sreg.glbObj.tlvStr2 ="+ sreg.glbObj.tlvStr2);
            // non_select runs the statement without reading result rows; only error code 101 gets
            // its own message.
            sreg.non_select(sreg.glbObj.tlvStr2);
            if (sreg.log.error_code == 101) {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach A Server, Please Check Internet Connection";
                return "Error";
            }
            else if (sreg.log.error_code != 0){
                return "Error";
            }
            return "Success";
        }
        protected void onPostExecute(final String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            if (result.equalsIgnoreCase("Error")) {
                // The failure toast shows sreg.log.error_code so the failing code is visible.
                Toast.makeText(sreg, "Note Note Saved : "+sreg.log.error_code, Toast.LENGTH_SHORT).show();
            } else if (result.equalsIgnoreCase("Success")) {
                Toast.makeText(sreg, "Note Saved Sucessfully", Toast.LENGTH_SHORT).show();
            }
        }
        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(New_Chat_Gpt.this, "ProgressDialog", "Please wait .. ");
        }
    }

    // Doubles single quotes so free text can sit inside a quoted SQL literal
    private String escape_sql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Turns placeholder tokens back into characters, one replacement after another, e.g.
     * "Unit-dot-1-amp-2" becomes "Unit.1&2"; the "$" token uses the literal replace because a "$"
     * in a replaceAll replacement would be read as a group reference, and every "recrd" becomes
     * "record", including inside words such as "recrds".
     */
    public String clear_input_txt(String input_txt) {

        String op = input_txt.replaceAll("-dot-", ".").replaceAll("-underscore-", "_").replaceAll("-amp-", "&").replaceAll("-at-", "@").replaceAll("-hash-", "#").replaceAll("-question-", "?").replaceAll("-apos-", "'").replace("-dollar-", "$").replaceAll("-equals-", "=").replaceAll("-plus-", "+").replace("recrd", "record");
        return op;
    }
}
