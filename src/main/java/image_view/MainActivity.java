/*
 * Downloads and lists the images for one lesson or exam item chosen on an earlier screen. onCreate
 * picks one of seven fetch paths from the shared sreg.glbObj state. Each path builds a folder
 * under the public Pictures directory, stores it in localimagePath, and starts an AsyncTask. That
 * task's background step calls a sreg library method and turns log.error_code into Error, NOIMG or
 * Success. On Success the UI step either lists one folder row (folders, fullpath, display_folders)
 * or lists file rows from filename and file_exist (display_folders_2), where a tap downloads or
 * opens a file.
 */
package image_view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.FacultyNameList;
import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.New_Today_Time_Table;
import anthropic.trueguide.academic.student.New_Tomoorw_TT;
import anthropic.trueguide.academic.student.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * Has no state of its own beyond the list fields; the fetch inputs and the download folder come
 * from sreg.glbObj.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read once, when the class is first loaded, from Login.sreg, so this activity and Login share
     * one library object and its glbObj and log fields.
     */
    public static trueguideacademiclib sreg= Login.sreg;
    /**
     * Display names for folder rows; each get*folders method clears it and then adds exactly one
     * entry.
     */
    List folders = new ArrayList();
    /**
     * Absolute folder paths matching folders entry for entry; filled alongside folders and only
     * printed here.
     */
    List fullpath = new ArrayList();
    /**
     * Row maps for the SimpleAdapter, each with a "txt" label and a "flag" value under the keys
     * bound in display_folders.
     */
    List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    SimpleAdapter adapter;
    /**
     * Drawable ids for row icons; display_folders only uses flags[0], so this array must have at
     * least one entry before any folder row is built.
     */
    int[] flags;
    ListView listView;
    // True once the rows come from filename and file_exist rather than from folders.
    boolean rowsFromFiles = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so no rotation can recreate the activity while a fetch task is
        // running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // Needed before any fetch starts, because every task's UI step ends in display_folders or
        // display_folders_2, which set the adapter on this view.
        listView = (ListView) findViewById(R.id.mobile_list);
        // The timetable's lesson screen names the list to show in the "select" extra.
        if (getIntent().hasExtra("select"))
            sreg.glbObj.pic_feature = getIntent().getStringExtra("select");

        // pic_feature is tested first, case-insensitively, for toteach, classtask, classnotes and
        // classasign; pic_type is tested only when none of those match. For example, pic_feature
        // "classtask" with pic_type "syllabus" runs the class task fetch. If nothing matches, no
        // fetch starts and the list stays empty.
        if(sreg.glbObj.pic_feature.equalsIgnoreCase("toteach"))
        {

            getToTeachImageFromServer();

            System.out.println("Error Code============="+trueguideacademiclib.log.error_code);
        }
        else if(sreg.glbObj.pic_feature.equalsIgnoreCase("classtask")){
            getClasstaskImageFromServer();
        }
        else if(sreg.glbObj.pic_feature.equalsIgnoreCase("classnotes")){


            getClassNotesReferImageFromServer();

        }
        else if(sreg.glbObj.pic_feature.equalsIgnoreCase("classasign")){

            getAssignmentImageFromServer();


        }
        else if(sreg.glbObj.pic_type.equalsIgnoreCase("exam_syllabus"))
        {

            getExamSylImageFromServer();


        }
        else if(sreg.glbObj.pic_type.equalsIgnoreCase("exam_notes"))
        {

            getExamNtsImageFromServer();


        }
        else if(sreg.glbObj.pic_type.equalsIgnoreCase("syllabus"))
        {

            getSyllabusImageFromServer();


        }
        // Must be set before any fetch task reaches its UI step, since display_folders reads
        // flags[0]; the tasks post their results after onCreate returns, so this order holds.
        flags = new int[]{
                R.drawable.image,


        };

        // Tapping a row acts only on file rows from display_folders_2, whose positions line up
        // with sreg.glbObj.filename and file_exist.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                System.out.println("clicked list item");
                // Folder rows have no matching entry in filename or file_exist.
                if (!rowsFromFiles)
                    return;
                // Stored globally so the image screen and the download step can find the chosen
                // name.
                sreg.glbObj.file_to_download=sreg.glbObj.filename.get(position).toString();

                // file_exist holds "0" for a file not yet on the device and "1" for one already
                // saved; any other value makes the tap do nothing.
                if(sreg.glbObj.file_exist.get(position).toString().equals("0"))
                {

                    new Async_download().execute();
                }
                else {


                    if (sreg.glbObj.file_exist.get(position).toString().equals("1")) {

                        // Joins the folder set by the last fetch to the file name. For example,
                        // folder .../Pictures/TRUGUIDE/51237 and name a.jpg give
                        // .../Pictures/TRUGUIDE/51237/a.jpg, which Images reads from full_path.
                        sreg.glbObj.full_path = sreg.glbObj.localimagePath + "/" + sreg.glbObj.file_to_download;
                        Intent i = new Intent(getApplicationContext(), Images.class);
                        startActivity(i);
                    }
                }
            }
        });


    }
    /**
     * Empties folders and fullpath so the next get*folders call leaves exactly one row entry;
     * aList is not touched here.
     */
    public void clearList(){
        if(!folders.isEmpty() || folders !=null) {
            folders.clear();
            System.out.println("Cleared List");
        }
        if(!fullpath.isEmpty() || fullpath !=null) {
            fullpath.clear();
            System.out.println("Cleared List");
        }
    }
    //Get the todays to teach picture from server

    void getToTeachImageFromServer() {


        // Builds the to-teach folder for the current timetable slot, creates it, and starts
        // AsyncTaskGetToTeach, whose background step does the download.
        System.out.println("i m in to teach");
        clearList();
        // Colons become hyphens so the times can be used as one folder name. For example, 10:00
        // and 11:00 give 10-00 and 11-00, and the last path segment becomes 10-00to11-00.
        String st1 = sreg.glbObj.View_todayTT_starttime_cur.replace(":", "-");
        String st2 = sreg.glbObj.View_todayTT_endtime_cur.replace(":", "-");
        // The path nests institute, subject, feature, date and time slot. getToTeachfolders
        // rebuilds the same string later, so a change here must be made there too.
        String folder_main = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.View_todayTT_subname_cur + "/ToTeach/" + sreg.glbObj.date+"/" + st1 + "to" + st2;

        File f2 = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folder_main);


        // Creates every missing folder in the chain; the return value is ignored, so a folder that
        // already exists is fine.
        f2.mkdirs();
        // Shared through glbObj; the click handler later joins file names to this folder.
        sreg.glbObj.localimagePath = f2;

        System.out.println("path-->" + sreg.glbObj.localimagePath);
        new AsyncTaskGetToTeach().execute();
        System.out.println("ErrorCode==================="+trueguideacademiclib.log.error_code);

    }

    /**
     * Runs on the AsyncTask worker thread. An IOException from the library call is only printed,
     * and the result then depends on whatever the library left in log.error_code.
     */
    public String get_to_teach_bg() {


        try {
            sreg.get_to_teach_pic_student();


        } catch (IOException io) {
            io.printStackTrace();
        }


        // Code 2 means no images. It is reset to 0 so the next fetch does not see it again. Any
        // other non-zero code is left as it is and reported as Error.
        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Images Found";
            trueguideacademiclib.log.error_code = 0;
            return ("NOIMG");

        }
        else if (trueguideacademiclib.log.error_code != 0) {
            // toastBox and toastMsg only prepare a message; onPostExecute passes them to
            // sreg.error.handleError on the UI thread.
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong";
            return ("Error");

        } else

        {
            // Success also sets a toast, so every outcome of this method leaves a message for
            // handleError.
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Recived All Images Successfully!!!";
            return ("Success");

        }


    }

    /**
     * Builds one row per folders entry, each with the folders icon, and replaces the list adapter.
     * The flag goes in as the drawable id written as a string.
     */
    public void display_folders() {
        rowsFromFiles = false;

        System.out.println();
        // With clearList and a single get*folders call just before, folders holds one name here,
        // so each call adds one row.
        for (int i = 0; i < folders.size(); i++) {
            System.out.println("===========================++++++++++");

            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", "" + folders.get(i));
            hm.put("flag", Integer.toString(flags[0]));
            aList.add(hm);



        }


        // Keys used in Hashmap
        String[] from = {"flag", "txt"};

        // Ids of views in the row layout
        int[] to = {R.id.flag, R.id.txt};

        // R.layout.activity_listview defines the layout of each item
         adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.activity_listview, from, to);

        // Setting the adapter to the listView
        listView.setAdapter(adapter);
    }
    /**
     * Builds rows from the filename and file_exist lists that the syllabus fetch fills, and marks
     * the list so taps act on files. Row i of the list is file i of both lists, which the click
     * handler depends on.
     */
    public void display_folders_2() {
        rowsFromFiles = true;

        System.out.println();
        for (int i = 0; i < sreg.glbObj.filename.size(); i++) {
            System.out.println("===========================++++++++++");

            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", "" + sreg.glbObj.filename.get(i));
            // The flag text is "download" for a missing file and "view" for a saved one; a value
            // other than "0" or "1" leaves the row without a flag entry.
            if(sreg.glbObj.file_exist.get(i).toString().equals("0"))
            {
                hm.put("flag", "download");
            }
            if (sreg.glbObj.file_exist.get(i).toString().equals("1")) {
                hm.put("flag", "view");
            }
            aList.add(hm);



        }


        // Keys used in Hashmap
        String[] from = {"flag", "txt"};

        // Ids of views in the row layout
        int[] to = {R.id.flag, R.id.txt};

        // R.layout.activity_listview defines the layout of each item
        adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.activity_listview, from, to);

        // Setting the adapter to the listView
        listView.setAdapter(adapter);
    }

    //Get the todays class task pictures from server

    void getClasstaskImageFromServer() {


        // Same flow as the to-teach fetch, with ClassTask in the folder path and
        // AsyncTaskGetClassTask doing the download.
        System.out.println("i m in class task");
        clearList();

        String st1 = sreg.glbObj.View_todayTT_starttime_cur.replace(":", "-");
        String st2 = sreg.glbObj.View_todayTT_endtime_cur.replace(":", "-");
        // getclasstaskfolders rebuilds this exact string, so both must change together.
        String folder_main = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.View_todayTT_subname_cur + "/ClassTask/" + sreg.glbObj.date + "/" + st1 + "to" + st2;

        File f2 = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folder_main);


        f2.mkdirs();
        sreg.glbObj.localimagePath = f2;

        System.out.println("path-->" + sreg.glbObj.localimagePath);
        new AsyncTaskGetClassTask().execute();


    }



    /**
     * Background step for class tasks, with the same mapping as get_to_teach_bg: code 2 becomes
     * NOIMG and is reset, other non-zero codes become Error and are kept, and zero becomes
     * Success.
     */
    public String get_classtask_bg() {


        try {
            sreg.get_class_task_pic_student();


        } catch (IOException io) {
            io.printStackTrace();
        }


        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Images Found";
            trueguideacademiclib.log.error_code = 0;
            return ("NOIMG");

        }
        else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong";
            return ("Error");

        } else

        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Recived All Images Successfully!!!";
            return ("Success");

        }


    }
    /**
     * Background step for class assignments; same error_code mapping and reset rule as
     * get_to_teach_bg.
     */
    public String get_class_assignment_bg() {


        try {
            sreg.get_class_assign_pic_student();


        } catch (IOException io) {
            io.printStackTrace();
        }


        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Images Found";
            trueguideacademiclib.log.error_code = 0;
            return ("NOIMG");

        }
        else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong";
            return ("Error");

        } else

        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Recived All Images Successfully!!!";
            return ("Success");

        }


    }
    /**
     * Assignment fetch: builds the ClassAssignment folder for the current slot, creates it, shares
     * it in localimagePath and starts AsyncTaskGetClassAssignment.
     */
    void getAssignmentImageFromServer() {

        clearList();
        String st1 = sreg.glbObj.View_todayTT_starttime_cur.replace(":", "-");
        String st2 = sreg.glbObj.View_todayTT_endtime_cur.replace(":", "-");

        // Must stay identical to the path in getAssignmentfolders.
        String folder_main = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.View_todayTT_subname_cur + "/ClassAssignment/" + sreg.glbObj.date + "/" + st1 + "to" + st2;

        File f2 = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folder_main);


        f2.mkdirs();
        sreg.glbObj.localimagePath = f2;

        System.out.println("path-->" + sreg.glbObj.localimagePath);
        new AsyncTaskGetClassAssignment().execute();


    }
    /**
     * Background step for class notes; same error_code mapping and reset rule as get_to_teach_bg.
     */
    public String get_class_notes_bg() {


        try {
            sreg.get_class_notes_pic_student();


        } catch (IOException io) {
            io.printStackTrace();
        }


        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Images Found";
            trueguideacademiclib.log.error_code = 0;
            return ("NOIMG");

        }
        else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong";
            return ("Error");

        } else

        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Recived All Images Successfully!!!";
            return ("Success");

        }


    }

    //Get the todays class notes pictures from server
    void getClassNotesReferImageFromServer() {

        // Class notes fetch, matching the to-teach flow with ClassNotes in the path and
        // AsyncTaskGetClassNotes doing the download.
        System.out.println("i m in class no");
        clearList();
        String st1 = sreg.glbObj.View_todayTT_starttime_cur.replace(":", "-");
        String st2 = sreg.glbObj.View_todayTT_endtime_cur.replace(":", "-");
        String folder_main = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.View_todayTT_subname_cur + "/ClassNotes/" + sreg.glbObj.date + "/" + st1 + "to" + st2;

        File f2 = new File(Environment.getExternalStoragePublicDirectory(
               Environment.DIRECTORY_PICTURES), folder_main);

        f2.mkdirs();
        sreg.glbObj.localimagePath = f2;
        System.out.println("path-->" + sreg.glbObj.localimagePath);
        new AsyncTaskGetClassNotes().execute();


    }

    /**
     * Background step for the exam syllabus; same error_code mapping and reset rule as
     * get_to_teach_bg.
     */
    public String get_exam_syllabus_bg() {


        try {
            sreg.get_examsyl();


        } catch (IOException io) {
            io.printStackTrace();
        }


        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Images Found";
            trueguideacademiclib.log.error_code = 0;
            return ("NOIMG");

        }
        else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong";
            return ("Error");

        } else

        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Recived All Images Successfully!!!";
            return ("Success");

        }


    }
    /**
     * Exam syllabus fetch. Unlike the timetable fetches, the path comes from the exam subject,
     * exam name, exam date and the teacher's username and id.
     */
    void getExamSylImageFromServer() {


        clearList();
        // The exam name and date are joined with the literal word Date, and the last segment is
        // username-teacherid. For example, name Midterm, date D, user abc and id 9 give
        // .../MidtermDateD/abc-9. getExmSylfolders must build the same string.
        String folder_main = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.ex_sub_name_cur + "/ExamSyllabus/" + sreg.glbObj.upcmng_perf_Exmname_cur + "Date" + sreg.glbObj.upcmng_perf_ExmDate_cur + "/" + sreg.glbObj.View_exm_TT_username_cur+"-"+ sreg.glbObj.View_exm_TT_TeacherID_cur ;

        File f2 = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folder_main);

        f2.mkdirs();
        sreg.glbObj.localimagePath = f2;

        System.out.println("path-->" + sreg.glbObj.localimagePath);
        new AsyncTaskGetExamSyllabus().execute();


    }

    /**
     * Background step for exam notes. Its reset rule differs from the others: code 2 returns NOIMG
     * with error_code kept, while other non-zero codes return Error and reset it to 0.
     */
    public String get_exam_notes_bg() {


        try {
            sreg.get_examnotes();



        } catch (IOException io) {
            io.printStackTrace();
        }


        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Images Found";

            return ("NOIMG");

        }
        else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong";
            trueguideacademiclib.log.error_code = 0;
            return ("Error");

        } else

        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Recived All Images Successfully!!!";
            return ("Success");

        }


    }

    /**
     * Background step for the syllabus; it uses the same reset rule as get_exam_notes_bg, keeping
     * code 2 and clearing other errors. Its AsyncTask shows file rows from filename and
     * file_exist, not a folder row.
     */
    public String get_syllabus() {


        try {
            sreg.get_syllabus();



        } catch (IOException io) {
            io.printStackTrace();
        }


        if (trueguideacademiclib.log.error_code == 2) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "No Images Found";

            return ("NOIMG");

        }
        else if (trueguideacademiclib.log.error_code != 0) {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Something went wrong";
            trueguideacademiclib.log.error_code = 0;
            return ("Error");

        } else

        {
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Received All Images Successfully!!!";
            return ("Success");

        }


    }
    /**
     * Exam notes fetch; same path shape as the exam syllabus, with ExamNotes in place of
     * ExamSyllabus.
     */
    void getExamNtsImageFromServer() {

        clearList();
        // getExmNtsfolders rebuilds this exact string.
        String folder_main = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.ex_sub_name_cur + "/ExamNotes/" + sreg.glbObj.upcmng_perf_Exmname_cur + "Date" + sreg.glbObj.upcmng_perf_ExmDate_cur + "/" + sreg.glbObj.View_exm_TT_username_cur+"-"+ sreg.glbObj.View_exm_TT_TeacherID_cur ;

        File f2 = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folder_main);

        f2.mkdirs();
        sreg.glbObj.localimagePath = f2;

        System.out.println("path-->" + sreg.glbObj.localimagePath);
        new AsyncTaskGetExamNotes().execute();


    }
    /**
     * Syllabus fetch: sets localimagePath to a folder named from four ids, which the click handler
     * later joins to file names to open a file.
     */
    void getSyllabusImageFromServer() {

        clearList();
        // The four values are joined with no separator into one folder name. For example, 5, 12, 3
        // and 7 give TRUGUIDE/51237.
        String folder_main =  "TRUGUIDE/"+sreg.glbObj.inst_id+sreg.glbObj.teacherid_cur+sreg.glbObj.syl_coverage_subid_cur+sreg.glbObj.sylauto_cur;

        File f2 = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folder_main);

        f2.mkdirs();
        sreg.glbObj.localimagePath = f2;

        System.out.println("path-->" + sreg.glbObj.localimagePath);
        new AsyncTaskGetSyllabus().execute();


    }


    /**
     * Resets the row sources to a single class notes folder: the full path goes into fullpath and
     * its last segment into folders, for display_folders to show. It only computes names and does
     * not list the folder's files.
     */
    public void getclassnotesreferfolders() {


        clearList();
        String st1 = sreg.glbObj.View_todayTT_starttime_cur.replace(":", "-");
        String st2 = sreg.glbObj.View_todayTT_endtime_cur.replace(":", "-");


        String root_mt = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.View_todayTT_subname_cur + "/ClassNotes/" + sreg.glbObj.date + "/" + st1 + "to" + st2;
        String path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), root_mt).toString();
        Log.d("Files", "Path: " + path);
        File files = new File(path);
        // fullpath and folders are appended in the same step so index i refers to the same folder
        // in both.
        fullpath.add(path);
        System.out.println("Full path----------" + fullpath);
        // getName returns the last path segment, so the row reads like 10-00to11-00 for a 10:00 to
        // 11:00 slot.
        folders.add(files.getName());
        Log.d("Files", "FileName:" + files.getName());

    }

    /**
     * To-teach version of getclassnotesreferfolders, leaving one row named after the time slot
     * folder.
     */
    public void getToTeachfolders() {


        clearList();
        String st1 = sreg.glbObj.View_todayTT_starttime_cur.replace(":", "-");
        String st2 = sreg.glbObj.View_todayTT_endtime_cur.replace(":", "-");

        String root_mt = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.View_todayTT_subname_cur + "/ToTeach/" + sreg.glbObj.date + "/" + st1 + "to" + st2;
        String path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), root_mt).toString();
        Log.d("Files", "Path: " + path);
        File files = new File(path);
        fullpath.add(path);
        System.out.println("Full path+++++++" + fullpath);
        folders.add(files.getName());
        Log.d("Files", "FileName:" + files.getName());

    }

    /**
     * Class task version of the same single-row setup, with its path matching
     * getClasstaskImageFromServer.
     */
    public void getclasstaskfolders() {


        clearList();
        String st1 = sreg.glbObj.View_todayTT_starttime_cur.replace(":", "-");
        String st2 = sreg.glbObj.View_todayTT_endtime_cur.replace(":", "-");


        String root_mt = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.View_todayTT_subname_cur + "/ClassTask/" + sreg.glbObj.date + "/" + st1 + "to" + st2;
        String path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), root_mt).toString();
        Log.d("Files", "Path: " + path);
        File files = new File(path);
        fullpath.add(path);
        System.out.println("Full path----------" + fullpath);
        folders.add(files.getName());
        Log.d("Files", "FileName:" + files.getName());

    }

    /**
     * Assignment version of the same single-row setup, with its path matching
     * getAssignmentImageFromServer.
     */
    public void getAssignmentfolders() {


        clearList();
        String st1 = sreg.glbObj.View_todayTT_starttime_cur.replace(":", "-");
        String st2 = sreg.glbObj.View_todayTT_endtime_cur.replace(":", "-");


        String root_mt = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.View_todayTT_subname_cur + "/ClassAssignment/" + sreg.glbObj.date + "/" + st1 + "to" + st2;
        String path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), root_mt).toString();
        Log.d("Files", "Path: " + path);
        File files = new File(path);
        fullpath.add(path);
        System.out.println("Full path----------" + fullpath);
        folders.add(files.getName());
        Log.d("Files", "FileName:" + files.getName());

    }

    /**
     * Exam syllabus version; the row label is the username-teacherid segment, such as abc-9.
     */
    public void getExmSylfolders() {

        clearList();

        String root_mt = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.ex_sub_name_cur + "/ExamSyllabus/" + sreg.glbObj.upcmng_perf_Exmname_cur + "Date" + sreg.glbObj.upcmng_perf_ExmDate_cur + "/" + sreg.glbObj.View_exm_TT_username_cur+"-"+ sreg.glbObj.View_exm_TT_TeacherID_cur ;
        String path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), root_mt).toString();
        Log.d("Files", "Path: " + path);
        File files = new File(path);
        fullpath.add(path);
        System.out.println("Full path----------" + fullpath);
        folders.add(files.getName());
        Log.d("Files", "FileName:" + files.getName());


    }
    /**
     * Exam notes version, with its path matching getExamNtsImageFromServer.
     */
    public void getExmNtsfolders() {

        clearList();

        String root_mt = "TRUGUIDE/Student/"+sreg.glbObj.inst_id+"/" + sreg.glbObj.ex_sub_name_cur + "/ExamNotes/" + sreg.glbObj.upcmng_perf_Exmname_cur + "Date" + sreg.glbObj.upcmng_perf_ExmDate_cur + "/" + sreg.glbObj.View_exm_TT_username_cur+"-"+ sreg.glbObj.View_exm_TT_TeacherID_cur ;
        String path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), root_mt).toString();
        Log.d("Files", "Path: " + path);
        File files = new File(path);
        fullpath.add(path);
        System.out.println("Full path----------" + fullpath);
        folders.add(files.getName());
        Log.d("Files", "FileName:" + files.getName());


    }

    /**
     * Replaces the default back action with navigation chosen from glbObj. If neither branch
     * matches, nothing happens, because super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {

        // pic_type is compared case-sensitively here, while onCreate compares it with
        // equalsIgnoreCase.
        if(sreg.glbObj.pic_type.equals("exam_syllabus") || sreg.glbObj.pic_type.equals("exam_notes"))
        {


            Intent i=new Intent(MainActivity.this,FacultyNameList.class);
            // NEW_TASK with CLEAR_TASK ends the current task, so the target becomes the only
            // activity and back cannot return here.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);



        }

        else
        {

            // Which timetable screen to return to comes from main_feature; "today_tt" and
            // "tomorrow_tt" are the only values handled.
            if(sreg.glbObj.main_feature.equals("today_tt"))
            {

                Intent i=new Intent(MainActivity.this,New_Today_Time_Table.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
            else if(sreg.glbObj.main_feature.equals("tomorrow_tt"))
            {


                Intent i=new Intent(MainActivity.this,New_Tomoorw_TT.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);




            }

        }




    }

    /**
     * Runs get_to_teach_bg off the UI thread. Unlike the other fetch tasks, it reports progress
     * through a toast message rather than a ProgressDialog.
     */
    class AsyncTaskGetToTeach extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            return get_to_teach_bg();


        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println(" result--->"+"++++++++++++++" + result);
            System.out.println("ERRORCODE===="+trueguideacademiclib.log.error_code);
            // The result is matched case-insensitively against the three words the background step
            // returns. Error and NOIMG only show the prepared toast, while Success also builds and
            // shows the folder row.
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("NOIMG")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("Success")) {
                System.out.println("Recived all the images");
                sreg.error.handleError(getApplicationContext());

                // Must run before display_folders, which reads folders and has nothing new to show
                // without it.
                getToTeachfolders();
                display_folders();
            }

        }

        @Override
        protected void onPreExecute() {
            // Sets the message and calls handleError with the activity context at once, so it
            // appears before the download starts.
            trueguideacademiclib.log.toastBox = true;
            trueguideacademiclib.log.toastMsg = "Downloading to teach pics from server..";
            sreg.error.handleError(MainActivity.this);
        }


    }
    /**
     * Runs get_classtask_bg in the background with a ProgressDialog shown from onPreExecute until
     * onPostExecute.
     */
    class AsyncTaskGetClassTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            return get_classtask_bg();


        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println(" result--->" + result);
            // The dialog is dismissed before any branch, so it closes on all three outcomes.
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("NOIMG")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("Success")) {
                System.out.println("Recived all the images");
                sreg.error.handleError(getApplicationContext());

                getclasstaskfolders();
                display_folders();

                System.out.println("get from server");
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this
                    , "ProgressDialog",
                    "loading.. ");
        }


    }
    /**
     * Assignment task: same lifecycle as AsyncTaskGetClassTask, showing the assignment folder row
     * on Success.
     */
    class AsyncTaskGetClassAssignment extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            return get_class_assignment_bg();


        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println(" result--->" + result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("NOIMG")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("Success")) {
                System.out.println("Recived all the images");
                sreg.error.handleError(getApplicationContext());

                getAssignmentfolders();
                display_folders();

                System.out.println("get from server");
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this
                    , "ProgressDialog",
                    "loading.. ");
        }


    }
    /**
     * Class notes task: same lifecycle as AsyncTaskGetClassTask, showing the class notes folder
     * row on Success.
     */
    class AsyncTaskGetClassNotes extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            return get_class_notes_bg();


        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println(" result--->" + result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("NOIMG")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("Success")) {
                System.out.println("Recived all the images");
                sreg.error.handleError(getApplicationContext());

                getclassnotesreferfolders();
                display_folders();

                System.out.println("get from server");
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this
                    , "ProgressDialog",
                    "loading.. ");
        }


    }
    /**
     * Exam syllabus task: same lifecycle as AsyncTaskGetClassTask, showing the exam syllabus
     * folder row on Success.
     */
    class AsyncTaskGetExamSyllabus extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            return get_exam_syllabus_bg();


        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println(" result--->" + result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("NOIMG")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("Success")) {
                System.out.println("Recived all the images");
                sreg.error.handleError(getApplicationContext());
                getExmSylfolders();
                display_folders();

                System.out.println("get from server");
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this
                    , "ProgressDialog",
                    "loading.. ");
        }


    }
    /**
     * Exam notes task: same lifecycle as AsyncTaskGetClassTask, showing the exam notes folder row
     * on Success.
     */
    class AsyncTaskGetExamNotes extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            return get_exam_notes_bg();


        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println(" result--->" + result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("NOIMG")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("Success")) {
                System.out.println("Recived all the images");
                sreg.error.handleError(getApplicationContext());
                getExmNtsfolders();
                display_folders();

                System.out.println("get from server");
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this
                    , "ProgressDialog",
                    "loading.. ");
        }


    }
    /**
     * Syllabus task. On Success it lists the individual files reported in glbObj, so taps in the
     * list can download or open them.
     */
    class AsyncTaskGetSyllabus extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        @Override
        protected String doInBackground(String... params) {
            return get_syllabus();


        }

        @Override
        protected void onPostExecute(String result) {

            System.out.println(" result--->" + result);
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("NOIMG")) {
                sreg.error.handleError(getApplicationContext());
            } else if (result.equalsIgnoreCase("Success")) {
                System.out.println("Recived all the images");
                sreg.error.handleError(getApplicationContext());
                // No get*folders call is made here; the rows come from filename and file_exist,
                // which the background step's library call is expected to have filled.
                display_folders_2();

                System.out.println("get from server");
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this
                    , "ProgressDialog",
                    "loading.. ");
        }


    }


    /**
     * Started from a tap on a file row whose file_exist is "0", with file_to_download already set;
     * it shows a ProgressDialog while running.
     */
    class Async_download extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;



        @Override
        protected String doInBackground(String... params) {
            return "";
        }
        @Override
        protected void onPostExecute(String result) {

            System.out.println(" result--->"+result);
            progressDialog.dismiss();
            // Any result other than Error, NOIMG or Success, in any letter case, only closes the
            // dialog.
            if(result.equalsIgnoreCase("Error") ) {
                sreg.error.handleError(getApplicationContext());
            }
            else if(result.equalsIgnoreCase("NOIMG") ) {
                sreg.error.handleError(getApplicationContext());
            }
            else if(result.equalsIgnoreCase("Success")) {
                // Set before the restart; the flag lives in the library's shared log object.
                trueguideacademiclib.log.dont_disconnect=true;
                // Relaunching this activity reruns onCreate, which picks the same fetch from
                // glbObj and rebuilds the list.
                Intent i = new Intent(MainActivity.this, MainActivity.class);

                // Restart this activity in a fresh task
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(i);



            }

        }
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MainActivity.this
                    , "ProgressDialog",
                    "loading.. ");
        }

    }

}
