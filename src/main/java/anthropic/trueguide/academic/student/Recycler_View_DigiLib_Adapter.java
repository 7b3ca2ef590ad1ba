/*
 * Lists digital-library topics. Each row shows an icon, the topic name and its total and immediate
 * sub-topic and link counts, and lets the user drill into sub-topics or open the topic's links.
 * Row text comes from the Data_Upload_DigiLib list, while topic ids are read from parallel lists
 * in sreg.glbObj at the same position, so those lists must stay aligned with this adapter's list.
 * Icon links and fetched link ids are cached in static maps on NewWelcomeActivity, keyed by topic
 * id. A tap writes the chosen topic into shared sreg state, then opens List_Of_Book_Category or
 * List_Of_Books; when the link count is zero, link ids are first loaded in a background task.
 */
package anthropic.trueguide.academic.student;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import anthropic.trueguide.academic.student.NewUI.NewWelcomeActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_DigiLib_Adapter extends RecyclerView.Adapter<View_Holder_DigiLib>{

    List<Data_Upload_DigiLib> list= Collections.emptyList();
    Context context;

    /**
     * Read from Login.sreg when each adapter is constructed.
     */
    public trueguideacademiclib sreg= Login.sreg;
    String hid = "";
    ConstraintLayout class_popupLayout;
    private Dialog CreateSwitchClassDailog;

    private static int RESULT_LOAD_IMAGE = 1;
    String icon_Lnk ="";


    Button add_cat;
    EditText catename;

    public Recycler_View_DigiLib_Adapter(List<Data_Upload_DigiLib> list, Context context)
    {
        this.list=list;
        this.context=context;
    }

    @Override
    public View_Holder_DigiLib onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_diglib,parent,false);
        View_Holder_DigiLib holder=new View_Holder_DigiLib(view);



        return holder;
    }



    @Override
    public void onBindViewHolder(View_Holder_DigiLib holder, final int position) {

        System.out.println("desc====="+list.get(position).topic_name);
            // icon_Lnk and hid are fields that every bind overwrites, so they hold only the latest
            // row's values. The click handlers read list and sreg.glbObj again rather than these
            // fields.
            icon_Lnk = list.get(position).img_lnk;
            System.out.println("icon_Lnk==" + icon_Lnk);
            // Topic id for this row, from the parallel lid_lst; it is the key into the icon cache.
            hid = sreg.glbObj.lid_lst.get(position).toString();
            // The static icon cache is created on first bind if it doesn't exist yet.
            if (NewWelcomeActivity.DigilibiconMap == null) {
                NewWelcomeActivity.DigilibiconMap = new HashMap<String, DigilibObj>();
            }

            DigilibObj digilibObj = NewWelcomeActivity.DigilibiconMap.get(hid);
            if (digilibObj == null) {
                digilibObj = new DigilibObj();

            }
            // Example: a row with img_lnk "NA" under a parent whose father_icon_lnk is a URL takes
            // the second branch. It stores that URL in the cache under hid and loads it. If both
            // are "NA", a link cached earlier for hid is used if it isn't "NA"; otherwise url2
            // stays "NA".
            String url2 = "";
            // A null link becomes "NA", so the equalsIgnoreCase checks below can run on it.
            if(icon_Lnk==null){
                icon_Lnk="NA";
            }

            // Icon priority: own link, then the parent topic's link, then the cached one
            if (icon_Lnk != null && !icon_Lnk.equalsIgnoreCase("NA")) {

                System.out.println("Case1");
                digilibObj.Icon_lnk = icon_Lnk;
                NewWelcomeActivity.DigilibiconMap.put(hid,digilibObj);
                url2 = digilibObj.Icon_lnk;
            } else if (icon_Lnk.equalsIgnoreCase("NA") && !NewWelcomeActivity.father_icon_lnk.equalsIgnoreCase("NA")) {

                System.out.println("Case2");
                digilibObj.Icon_lnk = NewWelcomeActivity.father_icon_lnk;
                NewWelcomeActivity.DigilibiconMap.put(hid,digilibObj);
                url2 = digilibObj.Icon_lnk;
            } else if (!digilibObj.Icon_lnk.equalsIgnoreCase("NA")) {
                // Reached only when neither the row nor the parent has a link; it reuses whatever
                // link an earlier bind cached for this hid.
                System.out.println("Case4");
                url2 = digilibObj.Icon_lnk;

            } else {
                url2 = "NA";
            }
            System.out.println("url2:"+url2);
            // "NA" means no image, so the bundled dl_card drawable is shown.
            // DiskCacheStrategy.RESOURCE keeps the decoded image in Glide's disk cache.
            if(url2.equalsIgnoreCase("NA")){
                Glide
                        .with(context)
                        .load(R.drawable.dl_card)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.materialimg);
            }else{
                Glide
                        .with(context)
                        .load(url2)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.materialimg);
            }
            holder.materialdesc.setText(list.get(position).topic_name);

            holder.topic_cnt.setText("Total Sub Topic(s) : "+list.get(position).Sub_topic_cnt);
            holder.lnk_cnt.setText("Total Link(s) : "+list.get(position).lnk_cnt);
            holder.i_topic_cnt.setText("Sub Topic(s) : "+list.get(position).immediate_Sub_topic_cnt);
            holder.i_lnk_cnt.setText("Links(s) : "+list.get(position).immediate_lnk_cnt);

            // Both click handlers use the bind-time position to index list and the parallel
            // sreg.glbObj lists.
            holder.Load_subtopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    newv = v;
                    // The tapped topic becomes the shared current one: hid and lid both take
                    // lid_lst's entry, and hid1 and hlid take hlid_lst's, for the screen opened
                    // next.
                    sreg.glbObj.hid = sreg.glbObj.lid = sreg.glbObj.lid_lst.get(position).toString();
                    sreg.glbObj.hid1 = sreg.glbObj.hlid = sreg.glbObj.hlid_lst.get(position).toString();
                    NewWelcomeActivity.father_title = list.get(position).topic_name;

                    // The parent icon is replaced only when this topic has its own link, so a
                    // topic without one passes down the icon it inherited.
                    if (!list.get(position).img_lnk.equalsIgnoreCase("NA")) {
                        NewWelcomeActivity.father_icon_lnk = list.get(position).img_lnk;
                    }
                    System.out.println("NewWelcomeActivity.father_icon_lnk==" + NewWelcomeActivity.father_icon_lnk);

                    sreg.log.error_code = 0;
                    sreg.log.dont_disconnect = true;
                    sreg.log.async_on = true;

                    // Counts come from List_Of_Book_Category's static topic_count_lst1 and are
                    // compared as text; "0" means there is nothing to open.
                    if (List_Of_Book_Category.topic_count_lst1.get(position).toString().equalsIgnoreCase("0")) {

                        Toast.makeText(sreg, "No SubTopics Found", Toast.LENGTH_SHORT).show();

                    } else {
                        // hid1 is appended to hid_back_lst only when the next level actually
                        // opens, so each entry matches one level entered.
                        sreg.glbObj.hid_back_lst.add(sreg.glbObj.hid1);
                        Intent intent;
                        intent = new Intent(context, List_Of_Book_Category.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            });



            holder.Load_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    newv = v;
                    sreg.glbObj.hid = sreg.glbObj.lid = sreg.glbObj.lid_lst.get(position).toString();
                    sreg.glbObj.hid1 = sreg.glbObj.hlid = sreg.glbObj.hlid_lst.get(position).toString();
                    sreg.glbObj.leafename = sreg.glbObj.leafename_lst.get(position).toString();

                    // A link count of "0" sends the lookup to Async_get_Link_lids, which sets
                    // intent_flag to "Lid_lst" before opening List_Of_Books. Otherwise
                    // List_Of_Books opens directly with intent_flag empty.
                    if (List_Of_Book_Category.link_count_lst1.get(position).toString().equalsIgnoreCase("0")) {

                        new Async_get_Link_lids().execute();

                    } else {
                        NewWelcomeActivity.intent_flag = "";
                        Intent intent;
                        intent = new Intent(context, List_Of_Books.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                }
            });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void insert(int position, Data_Upload_DigiLib data)
    {
        list.add(position,data);
        notifyItemInserted(position);
    }

    public void remove(Data_Upload_DigiLib data)
    {
        int position=list.indexOf(data);
        list.remove(position);
        notifyItemRemoved(position);

    }

    TextView textt1;
    TextView txt1, txt2, txt3;
    public int pos;
    View newv;
    public int flag = 0;
    String Cat = "";
    public String stime = "";
    public String etime = "";
    public String embed_in_app = "";
    public String inp_txt = "";
    String link = "";
    public boolean add_conf_link = false;
    public boolean go_live = false;
    String query = "";

    View button_view;
    View view;
    EditText booklnkedt;


    /**
     * Loads one topic's link ids into sreg.glbObj.Link_Lids, from the Digilib_book_nMap cache or
     * from the server, then opens List_Of_Books or reports why not. doInBackground returns
     * "Success" or "Error" and leaves any error text in sreg.log.
     */
    class Async_get_Link_lids extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        /**
         * Set when the task object is created, right after the click wrote sreg.glbObj.hid, so the
         * background work keeps that topic even if a later tap changes the shared id.
         */
        private final String topicHid = sreg.glbObj.hid;

        protected void onPreExecute() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        protected String doInBackground(String... arg) {
            // Positive values lower the thread's priority below the default.
            android.os.Process.setThreadPriority(9);


            // Link ids are cached per topic; fetch from the server only on a miss
            DigilibObj digilibObj = NewWelcomeActivity.Digilib_book_nMap.get(topicHid);
            if (digilibObj == null) {
                digilibObj = new DigilibObj();
                System.out.println("sreg.glbObj.hid==" + topicHid);
                // The result comes back through sreg.log: error_code tells whether the call
                // worked, and rcv_buff holds the data.
                sreg.Digilib_Links(topicHid);
                // 101 and 2 get their own messages first; any other nonzero code is reported
                // generically.
                if (sreg.log.error_code == 101) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Internet Connection";
                    return "Error";
                } else if (sreg.log.error_code == 2) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "No Data Found:" + sreg.log.error_code;
                    return "Error";
                } else if (sreg.log.error_code != 0) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Error Code:" + sreg.log.error_code;
                    return "Error";
                }

                sreg.glbObj.Link_Lids = sreg.log.rcv_buff;
                System.out.println("sreg.glbObj.Link_Lids==" + sreg.glbObj.Link_Lids);
                if (sreg.glbObj.Link_Lids == null) {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "sreg.log.rcv_buff is null";
                    return "Error";
                }

                // Only a successful, non-null result is cached, so a failed fetch is tried again
                // on the next tap.
                digilibObj.Lind_Lids = sreg.glbObj.Link_Lids;
                NewWelcomeActivity.Digilib_book_nMap.put(topicHid, digilibObj);

            } else {
                sreg.glbObj.Link_Lids = digilibObj.Lind_Lids;
            }


            return "Success";
        }

        /**
         * Runs on the main thread and clears the busy and keep-connection flags in every outcome.
         */
        protected void onPostExecute(String result) {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            sreg.log.async_on = false;
            sreg.log.dont_disconnect = false;

            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(context);
            }

            if (result.equalsIgnoreCase("Success")) {
                // A successful fetch can still hold no ids; in that case only a toast is shown.
                if (sreg.glbObj.Link_Lids.isEmpty()) {
                    Toast.makeText(sreg, "No Books Found", Toast.LENGTH_SHORT).show();
                } else {
                    NewWelcomeActivity.intent_flag = "Lid_lst";
                    Intent intent;
                    intent = new Intent(context, List_Of_Books.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }


        }
    }

}
