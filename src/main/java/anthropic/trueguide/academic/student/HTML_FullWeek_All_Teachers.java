/*
 * Builds a weekly timetable report for all teachers as an HTML table and shows it in an in-app
 * WebView. On creation the activity checks that both shared session objects exist, or else
 * restarts the app. It then runs load_fullweek off the UI thread, which fills per-day maps in
 * sreg.glbObj. Once that finishes, create_faculty_fullweek_report_html reads those maps back day
 * by day, writes the table to a file under external storage, and the WebView opens that file. The
 * fill step must run before the report step, because both work through the same shared "current
 * list" fields of sreg.glbObj.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import trueguidelibrary.TrueGuideLibrary;

import belnenix.trueguideacademiclib;

public class HTML_FullWeek_All_Teachers extends AppCompatActivity {

    /**
     * Set from Login.sreg when the class loads and refreshed from it again in onCreate; every
     * method here reads and writes timetable state through this shared object.
     */
    public static trueguideacademiclib sreg = Login.sreg;
    WebView view = null;
    public String htmlPath="";
    public String filepath ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The assignment in the condition re-reads Login.sreg on every creation. If either session
        // object is null, restart1(0) schedules the splash screen and ends the process, so the
        // rest of onCreate does not run.
        if ((sreg = Login.sreg) == null || SplashScreenNew.sreg == null)
        {
            restart1(0);
        }

        // Cleared while this screen is active; restart1 and onBackPressed set it back to true
        // before leaving.
        trueguideacademiclib.log.dont_disconnect = false;

        setContentView(R.layout.activity_html__full_week__all__teachers);


        view = (WebView) this.findViewById(R.id.webview);
        // The page is a local file written by this activity; JavaScript is enabled on that
        // WebView.
        view.getSettings().setJavaScriptEnabled(true);


        // Pinch zoom stays available, but the on-screen zoom buttons are hidden, so the wide table
        // can be scaled by gesture.
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);

        // doInBackground runs the server requests off the UI thread. onPostExecute runs on the UI
        // thread after they finish, so the file is written and loaded only once every day has been
        // processed.
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... params) {
                load_fullweek();
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                create_faculty_fullweek_report_html();
                view.loadUrl("file://" + htmlPath);
            }
        }.execute();
    }

    // Fills the per-day lists that the report reads, with the same requests as New_View_Full_TT.
    void load_fullweek()
    {
        // An IOException from any request ends the whole loop; days already stored in the maps
        // keep their entries, and later days stay absent.
        try {
            sreg.get_all_fullweek_timetblids_from_server_all_teachers();
            for (String day : new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"}) {
                // Each day's id list becomes the current list that the following calls work from;
                // a day with no list is skipped and gets no map entries.
                sreg.glbObj.View_todaysTime_timetblId_lst_opt = sreg.glbObj.fullweek_ids_map.get(day);
                if (sreg.glbObj.View_todaysTime_timetblId_lst_opt == null || !sreg.get_fullweek_time_table_student())
                    continue;
                // The subject-name lookup reads sub_id, so the subject ids from the day's
                // timetable are moved there first.
                sreg.glbObj.sub_id = sreg.glbObj.View_todayTT_subid;
                // The calls short-circuit: if any one of them returns false, that day is left out
                // of the maps entirely.
                if (!sreg.get_subnames_from_subid() || !sreg.get_userid_info_from_teacherid_student_week() || !sreg.get_teacher_info_from_usrid_student_week())
                    continue;
                // Each shared field is overwritten on the next day's pass, so its current value is
                // stored under the day key for the report to read after the loop.
                sreg.glbObj.View_todayTT_starttime_map.put(day, sreg.glbObj.View_todayTT_starttime);
                sreg.glbObj.View_todayTT_endtime_map.put(day, sreg.glbObj.View_todayTT_endtime);
                sreg.glbObj.View_todayTT_status_map.put(day, sreg.glbObj.View_todayTT_status);
                sreg.glbObj.sub_name_map.put(day, sreg.glbObj.sub_name);
                sreg.glbObj.View_FullweekTT_username_map.put(day, sreg.glbObj.View_FullweekTT_username);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * filepath and htmlPath must be set here before get_writer_stream runs, because that method
     * reads both. The path is returned whether or not the file was written.
     */
    public String create_faculty_fullweek_report_html()
    {
        // The random prefix from getRandomNum(2) gives each report its own file name in the same
        // folder.
        String randomNum = TrueGuideLibrary.getRandomNum(2);
        filepath = Environment.getExternalStorageDirectory() + "//TrueGuide//Reports//Teachers_Fullweek_TT//";
        String fileName = randomNum + "Teacher_Fullweek_TT.html";
        File file = new File(filepath, fileName);

        htmlPath = file.getPath();
        System.out.println("this.htmlPath==>" + htmlPath);

        PrintWriter pw = get_writer_stream();
        // If no writer could be opened, nothing is written and the caller still gets the path.
        if (pw == null)
            return htmlPath;
        System.out.println("filepath=" + filepath);
        create_faculty_fullweek_report_html(pw);
        // Closing flushes the buffered HTML to the file before the WebView loads it.
        pw.close();
        System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
        return htmlPath;
    }



    /**
     * Builds the whole report in one String, with a title table and then one row per day. Each row
     * has up to as many cells as the day has timetable ids, padded to 8 cells. Before each row it
     * copies that day's stored lists back into the shared fields, so after the call those fields
     * hold Sunday's values, or null.
     */
    void create_faculty_fullweek_report_html(PrintWriter pw)
    {


        trueguideacademiclib reg ;

        String line = "";
        reg = sreg;
        line+="<table border=\"2 \" bordercolor=#096734\" cellpadding=\"3\" cellspacing=\"3\" style=\"width: 100%;\" ><TR><TD  bgcolor=\"#f96e9631\" style=\"text-align: center; vertical-align: middle;\"><span style=\"font-size:25px;\" align=\"center\" font face=\"Arial\" strong style=\"font-size: 35px;\">FACULTY FULLWEEK TIME TABLE REPORT&nbsp;&nbsp;&nbsp;&nbsp;</TD></TR></table><br>";
        line+="<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">";
        line += "<tbody>";
        line += "<TR>";

        line+="<TD bgcolor=\"#f968853b\"> Day</TD>";

        // Eight class column headers; the padding loop below fills rows to the same count.
        line+="<TD bgcolor=\" #538bd4\"> Class 1</TD>";
        line+="<TD bgcolor=\" #538bd4\"> Class 2</TD>";
        line+="<TD bgcolor=\" #538bd4\"> Class 3</TD>";
        line+="<TD bgcolor=\" #538bd4\"> Class 4</TD>";
        line+="<TD bgcolor=\" #538bd4\"> Class 5</TD>";
        line+="<TD bgcolor=\" #538bd4\"> Class 6</TD>";
        line+="<TD bgcolor=\" #538bd4\"> Class 7</TD>";
        line+="<TD bgcolor=\" #538bd4\"> Class 8</TD>";

        line+="</TR>";

        List<String> dayList = new ArrayList<String>();
        dayList.add("Mon");
        dayList.add("Tue");
        dayList.add("Wed");
        dayList.add("Thu");
        dayList.add("Fri");
        dayList.add("Sat");
        dayList.add("Sun");

        for (int day = 0; day < dayList.size(); day++)
        {
            String str_availability_name = dayList.get(day);

            line += "<TR>";
            line += "<TD bgcolor=\"#f968853b\">" + str_availability_name + "</TD>";

            List tmp_list_availability_ids = null;
            // The id list is used only for its size. A missing day becomes an empty list, which
            // gives zero cells and eight padding cells.
            tmp_list_availability_ids = reg.glbObj.fullweek_ids_map.get(str_availability_name);
            if (tmp_list_availability_ids == null)
            {
                tmp_list_availability_ids = new ArrayList();
            }
            {
                reg.glbObj.View_todayTT_starttime = reg.glbObj.View_todayTT_starttime_map.get(str_availability_name);
                reg.glbObj.View_todayTT_endtime = reg.glbObj.View_todayTT_endtime_map.get(str_availability_name);
                reg.glbObj.View_todayTT_status = reg.glbObj.View_todayTT_status_map.get(str_availability_name);
                reg.glbObj.sub_name = reg.glbObj.sub_name_map.get(str_availability_name);
                reg.glbObj.View_FullweekTT_username = reg.glbObj.View_FullweekTT_username_map.get(str_availability_name);
            }
            // The cell count is the id count, but only if start times were stored for the day. For
            // example, Mon with 3 ids gives 3 filled cells and 5 "--" cells. A day with more than
            // 8 ids gets no padding and extends past the header. Each of the four lists must hold
            // at least this many entries.
            int available_list_len = reg.glbObj.View_todayTT_starttime == null ? 0 : tmp_list_availability_ids.size();
            int i;
            for (i = 0; i < available_list_len; i++)
            {

                // htmlEncode escapes characters such as < and & in server values, so they show as
                // text and not as markup.
                line += "<TD>"  +
                        TextUtils.htmlEncode(reg.glbObj.View_todayTT_starttime.get(i).toString()) + "<br>"
                                + TextUtils.htmlEncode(reg.glbObj.View_todayTT_endtime.get(i).toString()) + "<br>"
                                + TextUtils.htmlEncode(reg.glbObj.sub_name.get(i).toString()) + "<br>"
                                + TextUtils.htmlEncode(reg.glbObj.View_FullweekTT_username.get(i).toString())
                                + "</TD>";
            }
            // Pad the row with empty cells up to the 8 class columns
            while (i < 8)
            {
                line += "<TD bgcolor=\" #FF4081\"> --</TD>";
                i++;
            }
            line+="</TR>";
        }

        line+="</tbody>";
        line+="</table>";

        pw.println();

        line+="<p>&nbsp;</p>";
        line+="<p>&nbsp;</p>";
        line+="<p>&nbsp;</p>";
        line+="<p>&nbsp;</p>";
        // The accumulated table is written in a single println, after a blank line and a "</tr>"
        // prefix.
        pw.println("</tr>" + line);

        pw.println("</body></html>");

    }


    /**
     * Expects filepath and htmlPath to be set already. It creates the report folder, then deletes
     * and recreates it. File.delete removes only an empty directory, so a folder that already
     * holds reports stays as it is. Returns null if the file cannot be opened.
     */
    public PrintWriter get_writer_stream()
    {
        File dir = new File(filepath);
        if (dir.exists() == false)
        { dir.mkdirs(); }
        if (dir.exists())
        { dir.delete(); dir.mkdirs(); }
        dir = new File(filepath);
        System.out.println("filepath=" + filepath + "  htmlPath=" + htmlPath);
        try
        {
            // This constructor creates or truncates the file and writes UTF-8. It throws
            // FileNotFoundException if the path cannot be opened, for example when the folder is
            // missing.
            return new PrintWriter (htmlPath, "utf-8");
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Schedules SplashScreenNew through AlarmManager for totalmillisecs from now, then ends the
     * process with status 2; with 0 the launch is due at once. dont_disconnect is set first.
     */
    public void restart1(int totalmillisecs)
    {
        trueguideacademiclib.log.dont_disconnect = true;
        Intent i = new Intent(this, SplashScreenNew.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


        // Recent Android versions require PendingIntent to declare whether it is mutable, which is
        // why FLAG_IMMUTABLE is given.
        PendingIntent pi = PendingIntent.getActivity(getApplicationContext(),
                0, i, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + totalmillisecs, pi);
        // Kill the current process
        System.exit(2);

    }

    @Override
    public void onBackPressed() {
        // Set before leaving, matching restart1; the new task replaces this screen instead of
        // returning to the caller.
        trueguideacademiclib.log.dont_disconnect = true;
        Intent intent = new Intent(this, NewTimeTable.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
