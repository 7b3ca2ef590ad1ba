/*
 * Loads, after login, the signed-in student's enrolments from the server and lists one row per
 * enrolment, each showing the institution name, class and optional division. onCreate checks the
 * shared session `sreg`, shows a cached logo and starts `Async_get_post_login_role_specific_info`.
 * That task calls `get_post_login_info`, which fills index-aligned lists in `sreg.glbObj` and then
 * calls `handleLogin_get_institute_names` for the institution details and host list. When a host
 * list exists, the task reconnects off the UI thread and later saves that list. A row tap copies
 * that row's entry from every list into the "current" fields and opens either the subject list or
 * the notification screen.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

import belnenix.trueguideacademiclib;

public class New_Inst_Name extends AppCompatActivity
{
    /**
     * Taken from `Login.sreg` when the class loads; onCreate assigns it again, so the field holds
     * the login holder's value at the moment this screen opens.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    ListView listView;
    SimpleAdapter adapter;
    int backpress = 0;
    TextView noti, tx;
    TextView txt1, txt2, txt3;
    RecyclerView recyclerView;
    View view;
    ImageView img;
    ArrayList<String> listitem = new ArrayList<String>();
    /**
     * Adapter rows, one map per enrolment with the single key "Instname"; rows are appended in
     * `student_id_lst` order.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    List data = new ArrayList();
    /**
     * Column 11 (atttype) of the student query, kept on the activity rather than in `glbObj`; the
     * click handler reads it by row position.
     */
    public List atttype_lst = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The assignment and the null test happen in the same expression, so both operands test
        // the same reference, and a null session leads into `restart1`.
        if(((sreg=Login.sreg) == null) || (Login.sreg==null))
            restart1(0);
        // Within this class the flag is set to true only on a successful row tap and in
        // `restart1`, the paths that leave this screen on purpose.
        sreg.log.dont_disconnect =false;
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_new__inst__name);

        // Only warns the user; the background load below still starts when offline.
        WifiCheck();
        listView =(ListView)findViewById(R.id.lst1);
        img = (ImageView)findViewById(R.id.img);
        File file1 = null;

        // Logo folder under the app's internal files directory; `mkdirs` creates it on first run,
        // so `listFiles` has a directory to read.
        File mypath=new File(getFilesDir(), Environment.DIRECTORY_PICTURES+"/"+"TRUGUIDE/logo/");
        mypath.mkdirs();
        File[] fileNames;
        File Folder=new File(String.valueOf(mypath));
        fileNames=Folder.listFiles();
        // Exactly one file is taken as the logo and decoded into the image view. With zero files
        // the view keeps its layout image. With two or more, all of them are deleted and the view
        // is likewise left unchanged.
        if(fileNames.length==1)
        {
            file1 = new File(String.valueOf(fileNames[0]));
            System.out.println("path=========="+file1.getAbsolutePath());

            if(file1.exists())
            {

                System.out.println("path=========="+file1.getAbsolutePath());
                Bitmap myBitmap = BitmapFactory.decodeFile(file1.getAbsolutePath());
                img.setImageBitmap(myBitmap);

            }
        }
        if(fileNames.length>1)
        {
            for(int i=0;i<fileNames.length;i++)
            {
                File fdelete = fileNames[i];
                fdelete.delete();
            }
        }

        // Position indexes every parallel list, because `onPostExecute` adds one row per
        // `student_id_lst` entry in order; tapping the second row copies element 1 of each list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id)
            {
                sreg.glbObj.student_id= sreg.glbObj.student_id_lst.get(position).toString();
                sreg.glbObj.inst_id= sreg.glbObj.inst_id_lst.get(position).toString();
                sreg.glbObj.Status= sreg.glbObj.Status_lst.get(position).toString();
                sreg.glbObj.inst_status_cur= sreg.glbObj.inst_status_lst.get(position).toString();
                sreg.glbObj.student_instname_cur= sreg.glbObj.instname_lst.get(position).toString();
                sreg.glbObj.student_insttype_cur= sreg.glbObj.stud_insttype_cur_lst.get(position).toString();
                sreg.glbObj.classid= sreg.glbObj.classid_lst.get(position).toString();
                sreg.glbObj.sec_id= sreg.glbObj.sec_id_lst.get(position).toString();
                sreg.glbObj.roll_no= sreg.glbObj.roll_no_lst.get(position).toString();
                sreg.glbObj.division_cur= sreg.glbObj.subdiv_lst.get(position).toString();
                sreg.glbObj.inst_expiry_cur=sreg.glbObj.inst_expiry_lst.get(position).toString();
                // `active_batchid` comes from the batchid column (genMap "7"), while `batchid_cur`
                // below takes the year column (genMap "9").
                sreg.glbObj.active_batchid= sreg.glbObj.batchid_lst.get(position).toString();
                sreg.glbObj.ctype_cur= sreg.glbObj.ctype_lst.get(position).toString();
                sreg.glbObj.attend_type= atttype_lst.get(position).toString();
                sreg.glbObj.batchid_cur= sreg.glbObj.year_lst.get(position).toString();
                System.out.println("preg.glbObj.smsquota_cur====="+sreg.glbObj.smsquota_lst_cur);
                System.out.println("sreg.glbObj.student_id--------------"+ sreg.glbObj.student_id);
                // An institution status of "0" stops navigation; the message is handed to
                // `sreg.error.handleError` through `toastBox` and `toastMsg`, and
                // `dont_disconnect` stays false.
                if(sreg.glbObj.inst_status_cur.equals("0"))
                {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "This institution has been blocked!!!!";
                    sreg.error.handleError(New_Inst_Name.this);
                    return;
                }
                sreg.log.dont_disconnect =true;


                // The student query admits only status '1' or '100'. A status of 100 opens the
                // subject list in assessment mode with online exams off, and anything else opens
                // Notification. CLEAR_TASK|NEW_TASK removes this screen from the back stack.
                if (sreg.glbObj.Status.equalsIgnoreCase("100"))
                {
                    sreg.glbObj.main_feature="assessments";
                    sreg.glbObj.assessment_exam = true;
                    sreg.glbObj.online_exam = false;
                    Intent i = new Intent(New_Inst_Name.this,New_Main_Subject_List.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                else
                {
                    Intent i = new Intent(New_Inst_Name.this,Notification.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }


            }
        });
        // Marks the load as running; `onPostExecute` clears it, and `doInBackground` clears it
        // earlier when it reconnects to the institution host.
        sreg.log.async_on =true;
        new New_Inst_Name.Async_get_post_login_role_specific_info().execute();
    }

    //Restarts App
    public void restart1(int delay)
    {
        sreg.log.dont_disconnect =true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                mStartActivity, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis()+ delay, mPendingIntent);
        System.exit(2);
    }


    /**
     * Builds one card item per student id, labelled with the institution name plus "(Approved)";
     * it reads `instname_lst` by the same index, so that list must be at least as long as
     * `student_id_lst`.
     */
    public List<Data_Inst_Name> fill_with_data()
    {
        List<Data_Inst_Name> data = new ArrayList<>();
        for(int i=0;i<sreg.glbObj.student_id_lst.size();i++)
        {
            data.add(new Data_Inst_Name(sreg.glbObj.instname_lst.get(i).toString() + "(Approved)", R.drawable.inst));
        }
        return data;
    }
    /**
     * Sets the query in `tlvStr2`, runs it with `get_generic_ex`, and then reads each result
     * column from `genMap` under its 1-based position as a string: studid is "1" and atttype is
     * "11". An error code of 101 and any other non-zero code return "Error" with a message queued,
     * and 2 returns "Reg". Zero goes on to the institution lookup.
     */
    public String get_post_login_info()
    {
        String result = "";
        sreg.log.error_code = 0;
        // Joins student rows to class rows for this user on institution, class, ctype and batch,
        // keeping only ctype '0' and status '1' or '100'.
        sreg.glbObj.tlvStr2 = "select studid,tstudenttbl.instid,tstudenttbl.classid,secdesc,rollno,tstudenttbl.status,tstudenttbl.batchid,tstudenttbl.ctype,year,subdiv,atttype from trueguide.tstudenttbl,trueguide.tinstclasstbl where usrid='" + sreg.glbObj.userid + "'  and tinstclasstbl.classid=tstudenttbl.classid and tstudenttbl.ctype='0' and tstudenttbl.instid=tinstclasstbl.instid"+
                " and tstudenttbl.ctype=tinstclasstbl.ctype and tstudenttbl.batchid=tinstclasstbl.batchid and (status='1' or status='100')";
        sreg.get_generic_ex(result);
        sreg.glbObj.student_id_lst = sreg.glbObj.genMap.get("1");
        sreg.glbObj.inst_id_lst = sreg.glbObj.genMap.get("2");
        sreg.glbObj.classid_lst = sreg.glbObj.genMap.get("3");
        sreg.glbObj.sec_id_lst =  sreg.glbObj.genMap.get("4");
        sreg.glbObj.roll_no_lst = sreg.glbObj.genMap.get("5");
        sreg.glbObj.Status_lst = sreg.glbObj.genMap.get("6");
        sreg.glbObj.batchid_lst= sreg.glbObj.genMap.get("7");
        sreg.glbObj.ctype_lst= sreg.glbObj.genMap.get("8");
        sreg.glbObj.year_lst = sreg.glbObj.genMap.get("9");
        sreg.glbObj.subdiv_lst= sreg.glbObj.genMap.get("10");
        atttype_lst=sreg.glbObj.genMap.get("11");
        if(sreg.log.error_code==101)
        {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable To Reach Server," +
                    "Please Check The Internet Connection!!!!";
            return "Error";
        }
        // "Reg" makes `onPostExecute` wipe the stored config and show the not-approved dialog.
        if (sreg.log.error_code == 2)
        {
            return "Reg";
        }
        else if(sreg.log.error_code!=0)
        {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "FATAL : Something wrong with db or query";
            return "Error";
        }
        else
        {
            // With no enrolment rows, the name lookup is skipped and "Success" is returned;
            // `onPostExecute` then shows "No Data Found".
            if(sreg.glbObj.inst_id_lst.size() >= 1   )
            {
                result =handleLogin_get_institute_names();
                if(result.equalsIgnoreCase("Error"))
                {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "FATAL : Something wrong with db or query";
                    return "Error";
                }

                if(sreg.log.error_code==101)
                {
                    sreg.log.toastBox = true;
                    sreg.log.toastMsg = "Unable To Reach A Server,Please Check Internet Connection";
                    return "Error";
                }
            }
        }
        // Final check, so any non-zero code left after the lookup is still reported as an error.
        if(sreg.log.error_code!=0)
        {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "FATAL : Something wrong with db or query";
            return "Error";
        }
        return "Success";
    }

    /**
     * Clears four lists, then runs one query per institution id and appends the first row's
     * values. For ids [A,B] it yields names [nameA,nameB], aligned with `inst_id_lst` only while
     * every query succeeds. A failing iteration appends nothing and sets the result to "Error",
     * but the loop continues.
     */
    public String handleLogin_get_institute_names()
    {
        String result="";
        sreg.glbObj.stud_insttype_cur_lst.clear();
        sreg.glbObj.instname_lst.clear();
        sreg.glbObj.inst_expiry_lst.clear();
        sreg.glbObj.inst_status_lst.clear();
        for(int i=0;i<sreg.glbObj.inst_id_lst.size();i++)
        {
            sreg.glbObj.instid_for_det =sreg.glbObj.inst_id_lst.get(i).toString();
            // Only active institutions (status '1') are selected, and `get(0)` on each column
            // expects at least one returned row.
            sreg.glbObj.tlvStr2 = "select type,instname,expiry,status,ip1 from trueguide.pinsttbl where instid='" + sreg.glbObj.instid_for_det + "' and status='1'";
            sreg.get_generic_ex("");
            if (sreg.log.error_code!=0)
            {
                result = "Error";
            }
            else
            {
                sreg.glbObj.stud_insttype_cur_lst.add(sreg.glbObj.genMap.get("1").get(0).toString());
                sreg.glbObj.instname_lst.add(sreg.glbObj.genMap.get("2").get(0).toString());
                sreg.glbObj.inst_expiry_lst.add(sreg.glbObj.genMap.get("3").get(0).toString());
                sreg.glbObj.inst_status_lst.add(sreg.glbObj.genMap.get("4").get(0).toString());
                // `ip1` is overwritten on each pass, so the last institution's host list is the
                // one kept.
                sreg.glbObj.ip1 = sreg.glbObj.genMap.get("5").get(0).toString();

            }
        }

        // "None" or "NA" means the institution has no host of its own, and the stored SIP
        // preference is blanked.
        if(sreg.glbObj.ip1.equals("None") || sreg.glbObj.ip1.equals("NA") )
        {
            SharedPreferenceUtils.save_val( "SIP", "", getApplicationContext());
        }
        else if(!sreg.log.ips_fetched)
        {
            if(sreg.log.fileOp)
            {
                // Reverse the order of the comma-separated hosts
                String[] ips = sreg.glbObj.ip1.split(",");
                // Two hosts "x,y" become "y,x".
                if(ips.length == 2)
                    sreg.glbObj.ip1 = ips[1]+","+ips[0];
                // Three hosts "a,b,c" become "c,b,a"; lists of one or of four or more hosts keep
                // their order.
                if(ips.length == 3)
                    sreg.glbObj.ip1 = ips[2]+","+ips[1]+","+ips[0];
                // Split again from the possibly reordered `ip1`, so `Hostnames` and the `ip1`
                // value later saved as TIP share the same order.
                String[] ips_f = sreg.glbObj.ip1.split(",");
                sreg.log.Hostnames = ips_f;
            }
        }
        return result;
    }


    /**
     * Acts only when `fileOp` is set. `configFileName` is assigned before each `deleteConfig`
     * call, so the app-specific config is removed first and the shared one second, and the field
     * is left on the shared path. The cached map is then cleared and the SU, SP and SIP
     * preferences are blanked.
     */
    public void delete_conf()
    {
        if(sreg.log.fileOp)
        {
            sreg.log.configFileName =
                    Environment.getExternalStorageDirectory() + "/TrueGuide/Databases/StudentApp/" +
                            "config.txt";
            sreg.log.deleteConfig();

            sreg.log.configFileName =
                    Environment.getExternalStorageDirectory() + "/TrueGuide/Databases/" +
                            "config.txt";
            sreg.log.deleteConfig();
            sreg.log.configMap.clear();
            SharedPreferenceUtils.save_val( "SU", "", getApplicationContext());
            SharedPreferenceUtils.save_val( "SP", "", getApplicationContext());
            SharedPreferenceUtils.save_val( "SIP", "", getApplicationContext());
        }

    }


    @Override
    protected void onPause()
    {
        System.out.println("Activity paused");

        // Runs on every pause, including when a row tap or a dialog's exit starts another activity
        // or ends the app.
        sreg.log.disconnect_connection();

        super.onPause();
    }

    @Override
    protected void onResume()
    {

        super.onResume();

    }

    @Override
    public void onBackPressed()
    {
        // Back shows the exit confirmation instead of finishing the activity.
        AlertBoxOpen();
    }

    /**
     * The dialog is non-cancelable, so only the buttons close it. Yes ends every activity in the
     * task and then the process, and No just dismisses the dialog.
     */
    public void AlertBoxOpen()
    {
        backpress =2;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("LogOut");
        alertDialog.setMessage("Do you really want to Exit??")
                .setCancelable(false)
                .setPositiveButton("Yes",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int id)
                    {
                        finishAffinity();
                        System.exit(0);
                    }
                })
                .setNegativeButton("No",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int id)
                    {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }

    /**
     * Offline, the user gets both the toast from `isOnline` and this dialog, whose OK button only
     * closes it.
     */
    public void WifiCheck(){
        boolean check=isOnline();
        System.out.println("is online--->"+check);
        if (check != true) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Information");
            builder.setMessage("Internet Not Availaible,Please turn on your Data ");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }

    /**
     * `getActiveNetworkInfo` returns null when no network is active, so a null value or a network
     * that is not connected or not available counts as offline.
     */
    public boolean isOnline(){

        boolean check=true;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) )
        {
            check=false;
            Toast.makeText(getApplicationContext(), "No Internet connection!", Toast.LENGTH_LONG).show();
        }

        return check;
    }

    /**
     * `onPreExecute` shows the progress dialog on the UI thread, `doInBackground` runs the queries
     * on a worker thread, and `onPostExecute` builds the list on the UI thread. Because the class
     * is an inner class, it calls the activity's methods directly.
     */
    class Async_get_post_login_role_specific_info extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params)
        {
            // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives 9,
            // slightly ahead of plain background work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND
                    + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);
            String result = get_post_login_info();
            // The institution's own server is reached here, off the UI thread; onPostExecute reads
            // the error_code it leaves.
            if(result.equalsIgnoreCase("Success") && sreg.glbObj.student_id_lst.size()>0 && !sreg.log.ips_fetched &&
                    (!sreg.glbObj.ip1.equalsIgnoreCase("None") && !sreg.glbObj.ip1.equalsIgnoreCase("NA")) )
            {
                // Clears both flags before `disconnect_connection`, and resets `error_code` just
                // before `connect()`, so the code seen afterwards reflects only the new
                // connection.
                sreg.log.async_on =false;
                sreg.log.dont_disconnect =false;
                sreg.log.disconnect_connection();
                sreg.log.error_code=0;
                sreg.log.connect();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // `progressDialog` is only set by `onPreExecute`, hence the null check before
            // dismissing.
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            sreg.log.async_on =false;

            if(result.equalsIgnoreCase("Upgrade" ))
            {
                UpgradeAlertBoxOpen();
            }
            else if(result.equalsIgnoreCase("InsitBlock"))
            {

            }
            else if(result.equalsIgnoreCase("userBlock"))
            {

            }
            // The message for "Error" was already queued in `toastMsg`/`toastBox` by
            // `get_post_login_info`; `handleError` shows it.
            if(result.equalsIgnoreCase("Error"))
                sreg.error.handleError(New_Inst_Name.this);
            else if (result.equalsIgnoreCase("Reg"))
            {
                delete_conf(); ErrorAlertBoxOpen();
            }
            else if(result.equalsIgnoreCase("Success")) {
                System.out.println(" sreg.glbObj.subdiv_lst========"+sreg.glbObj.subdiv_lst);
                // Rows are added in list order, so a row's position equals its index in every
                // `glbObj` list used by the click handler.
                if(sreg.glbObj.student_id_lst.size()>0) {
                        for (int i = 0; i < (sreg.glbObj.student_id_lst.size()); i++)
                        {
                            HashMap<String, String> map = new HashMap<String, String>();
                            String division_cur=sreg.glbObj.subdiv_lst.get(i).toString();
                            String division_str="";
                            // A division of "None", "NA" or "null" is hidden. Otherwise section
                            // "5A" with division "B" shows as "name\nCLASS: 5A/DIVISION:B".
                            if(division_cur.equalsIgnoreCase("None") || division_cur.equalsIgnoreCase("NA") || division_cur.equalsIgnoreCase("null") )
                            {
                                division_str="";
                            }
                            else
                            {
                                division_str="/DIVISION:"+sreg.glbObj.subdiv_lst.get(i).toString();
                            }
                        System.out.println("division_str======"+division_str);
                        map.put("Instname", sreg.glbObj.instname_lst.get(i).toString() + "\n" + "CLASS: " + sreg.glbObj.sec_id_lst.get(i).toString() + division_str);
                        aList.add(map);
                    }
                    // Same condition as the reconnect in `doInBackground`. With a zero code, the
                    // host list is stored as the TIP preference and written, through `configMap`
                    // and `save_config`, to the app-specific config path; otherwise a toast shows
                    // the code.
                    if(!sreg.log.ips_fetched &&
                            (!sreg.glbObj.ip1.equalsIgnoreCase("None") && !sreg.glbObj.ip1.equalsIgnoreCase("NA")) )
                    {
                        if(sreg.log.error_code == 0) {
                            SharedPreferenceUtils.save_val( "TIP",sreg.glbObj.ip1 , getApplicationContext());
                            sreg.log.configMap.put("IP",sreg.glbObj.ip1);
                            sreg.log.configFileName =
                                    Environment.getExternalStorageDirectory() + "/TrueGuide/Databases/StudentApp/" +
                                            "config.txt";
                            sreg.log.save_config();
                        }
                        else
                        {
                            Toast.makeText(New_Inst_Name.this, "ErrorCode:(" + sreg.log.error_code + ")"+"Unable to connect to ur institution ip,please restart ur app and try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    String[] from = {"Instname"};
                    int[] to = {R.id.listtxt};


                    // Binds each map's "Instname" value to the `listtxt` view of the row layout.
                    adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.row_layout_inst_detail, from, to);
                    listView.setAdapter(adapter);
                    registerForContextMenu(listView);

                }
                else{
                    Toast.makeText(New_Inst_Name.this, "No Data Found", Toast.LENGTH_SHORT).show();
                }
            }


        }

        @Override
        protected void onPreExecute()
        {
            // Shown on the UI thread before `doInBackground` starts, and dismissed in
            // `onPostExecute`.
            progressDialog = ProgressDialog.show(New_Inst_Name.this,"ProgressDialog","Pleas Wait, Fetching your institution profiles ");

        }

    }

    /**
     * Non-cancelable with a single button, so leaving means opening `sreg.log.link` in a viewer
     * through ACTION_VIEW, after which all activities and the process end.
     */
    public void UpgradeAlertBoxOpen()
    {
        backpress =2;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Upgrade");
        alertDialog.setMessage(sreg.log.UpgradeErrorString)
                .setCancelable(false)
                .setPositiveButton("Upgrade",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int id)
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        System.out.println("sreg.log.link======"+sreg.log.link);
                        i.setData(Uri.parse(sreg.log.link));

                        startActivity(i);
                        finishAffinity();
                        System.exit(0);
                    }
                });
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }

    /**
     * `deleteConfig` runs before the dialog is shown and again on OK, each time on whatever
     * `configFileName` then holds. The only way out is OK, which ends the task and the process.
     */
    public void ErrorAlertBoxOpen()
    {
        sreg.log.deleteConfig();
        backpress =2;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Message");
        alertDialog.setMessage("Sorry ! you are not approved as a student, plz check your loginid and password!!!")
                .setCancelable(false)
                .setPositiveButton("OK",new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,int id)
                    {
                        sreg.log.deleteConfig();
                        finishAffinity();
                        System.exit(0);
                    }
                });
        AlertDialog alert11 = alertDialog.create();
        alert11.show();
    }

}
