/*
 * Builds a consolidated marks report for one student across every exam. It reads the
 * exam-to-subject, exam-to-total and exam-to-obtained lists in sreg.glbObj, writes an HTML table
 * plus Google Charts scripts to Marks.html under the external base folder, and loads that file
 * into a WebView. onCreate deletes the old file and then creates it, because get_writer_stream
 * returns null when the file exists. filepath and htmlPath are static fields that the path methods
 * set and get_writer_stream reads. The table code also fills glbObj.sub_marks_legend with per-exam
 * running sums, and the lifecycle callbacks reset and close the shared sreg.log connection.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belnenix.trueguideacademiclib;

public class Generate_Full_Martix_Perfrm extends AppCompatActivity {
    /**
     * Static, so it is read from Login.sreg once, when the class is initialised; a later
     * replacement of Login.sreg is not seen here.
     */
    public static  trueguideacademiclib sreg= Login.sreg;
    public static String filepath="",htmlPath="";
    WebView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both log flags start false for this screen, set before super.onCreate runs.
        sreg.log.dont_disconnect=false;
        sreg.log.async_on=false;
        trueguideacademiclib.setContext(this);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_generate__full__martix__perfrm);
        this.setTitle("Consolidated Marks Report");


        view=(WebView)this.findViewById(R.id.webView2);
        delete_create_student_marks_card_html();
        create_student_marks_card_html();
        android.webkit.WebSettings settings =  view.getSettings();
        settings.setJavaScriptEnabled(true);
        view.getSettings().setAllowContentAccess(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setDisplayZoomControls(false);
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setAllowFileAccess(true);
        String base = "file://";
        view.loadUrl(base + this.htmlPath);
    }
    public  void delete_create_student_marks_card_html()
    {
        // The path is built the same way in both path methods, so delete and create always target
        // the same Marks.html.
        filepath=SharedPreferenceUtils.getexternalbase(this).getAbsolutePath()+"/TrueGuide/Reports/marks_cards/";
        htmlPath=filepath+"Marks.html";
        File f=new File(htmlPath);
        htmlPath=f.getPath();
        f=new File(htmlPath);
        if(f.exists()) {
            f.delete();
        }
    }
    /**
     * The try/finally closes the writer even if building the table throws, for example on a
     * non-numeric mark. The builder also closes it itself, and a second close of a PrintWriter has
     * no further effect.
     */
    public String create_student_marks_card_html()
    {
        PrintWriter pw;

        filepath=SharedPreferenceUtils.getexternalbase(this).getAbsolutePath()+"/TrueGuide/Reports/marks_cards/";
        htmlPath=filepath+"Marks.html";
        pw=get_writer_stream();
        if(pw==null)
            return htmlPath;


        try {
            create_student_marks_card_html_pu_sci(pw);
        } finally {
            pw.close();
        }
        return htmlPath;
    }
    /**
     * Writes one row per distinct subject, with a cell per exam and an ALL average, then a TOTAL
     * row of each exam's mean percentage. The scripts that follow draw a bar chart of exam means
     * and a line chart of each exam's subject percentages.
     */
    public static void create_student_marks_card_html_pu_sci(PrintWriter pw)
    {

        // Cleared because the subject loop below adds into it per exam; leftover entries would
        // inflate this report's TOTAL row.
        sreg.glbObj.sub_marks_legend.clear();
        String table_row_cont="";
        String table_column="<TR>";
        int j=0;
        String aggr_script="";
        String line_script="";

        // Subject names from every exam, deduplicated by using each name as both key and value.
        // HashMap order decides the order of subject rows and chart columns, and every later loop
        // walks the same unchanged map, so they stay aligned.
        Map<String,String> sub_list=new HashMap<>();
        sub_list.clear();

        // Subject List
        table_column=table_column+"<TH>Exams/Subject</TH>";
        for (Map.Entry<String, List> entry : sreg.glbObj.all_ex_sub_map.entrySet()) {
            String ex_name = entry.getKey();
            List sub_lst = entry.getValue();
            for(int k=0;k<sub_lst.size();k++)
                sub_list.put(sub_lst.get(k).toString(),sub_lst.get(k).toString());
            table_column+="<TH>"+TextUtils.htmlEncode(ex_name)+"</TH>";
        }
        table_column+="<TH>ALL</TH>";
        table_column+="</TR>";

        // Header row of the line chart: an Exam Name column followed by one column per subject.
        line_script = "var linedata = google.visualization.arrayToDataTable([ ['Exam Name'";
        aggr_script =" ['Exam Name'";

        for(Map.Entry<String,String> entry : sub_list.entrySet()) {
            String sub_name = entry.getKey();
            aggr_script+=",'"+jsString(sub_name)+"'";
            line_script+=",'"+jsString(sub_name)+"'";
        }
        aggr_script+="]";
        line_script+="]";
        aggr_script="var studentAllSubAgg = google.visualization.arrayToDataTable([\n" + aggr_script;
        // Line chart data: percentage per subject for every exam
        for (Map.Entry<String, List> entry : sreg.glbObj.all_ex_sub_map.entrySet()) {
            line_script+=",['"+jsString(entry.getKey())+"'";
            String ex_name = entry.getKey();
            for(Map.Entry<String,String> entry_sub : sub_list.entrySet()) {
                String sub_name = entry_sub.getKey();
                List sub_lst = sreg.glbObj.all_ex_sub_map.get(ex_name);
                int idx=findIndex(sub_lst, sub_name);
                // A subject missing from this exam, or an exam with no total or obtained list, is
                // plotted as -1. An obtained value of "-1" is plotted as 0.0; otherwise the value
                // is obtained*100/total, so 45 of 60 gives 75.0.
                if(idx==-1) {
                    line_script+=",-1";
                    continue;
                }
                List scr_lst = sreg.glbObj.all_ex_tot_map.get(ex_name);
                List obt_lst = sreg.glbObj.all_ex_obt_map.get(ex_name);
                if(obt_lst==null || scr_lst==null) {
                    line_script+=",-1";
                    continue;
                }
                float scr_mx1=Float.parseFloat(scr_lst.get(idx).toString());
                line_script += ","+(obt_lst.get(idx).toString().equals("-1") ? 0.0
                        : Float.parseFloat(obt_lst.get(idx).toString()) * 100.0 / scr_mx1);
            }
            line_script+="]";
        }
        // Closes the data array and adds the line chart's options and draw call. This text is
        // later printed inside drawChart.
        line_script+="]);var optionsLine = {\n" +
                "          title: 'Company Performance',\n" +
                "          curveType: 'function',\n" +
                "          legend: { position: 'right' }\n" +
                "        };\n" +
                "\n" +
                "        var chart = new google.visualization.LineChart(document.getElementById('curve_chart'));\n" +
                "\n" +
                "        chart.draw(linedata, optionsLine);";

        // For each subject, ta sums its percentages and j counts the exams visited, so the ALL
        // cell is the mean over those exams, with Not Entered counted as 0. For example, 80 and 60
        // across three exams gives 140/3 = 46.666668.
        for(Map.Entry<String,String> entry : sub_list.entrySet()) {
            String sub_name = entry.getKey();
            table_column+="<TR>";
            table_column+="<TH><FONT COLOR=#C61717>"+TextUtils.htmlEncode(sub_name)+"</FONT></TH>";
            float ta=0;
            j=0;
            for (Map.Entry<String, List> entry1 : sreg.glbObj.all_ex_sub_map.entrySet()) {
                String ex_name = entry1.getKey();
                List sub_lst = entry1.getValue();
                // A new array row, labelled with the name of the first exam visited, is opened
                // only at the start of each subject; the percentage of each exam holding the
                // subject is then appended to it.
                if(j==0)
                    aggr_script+=",['"+jsString(ex_name)+"'";
                int idx=findIndex(sub_lst, sub_name);
                table_row_cont+="<TH>";
                float perc=0;
                if(idx==-1)
                {
                    table_row_cont+="Not Entered";
                }
                else {
                    List scr_lst = sreg.glbObj.all_ex_tot_map.get(ex_name);
                    List obt_lst = sreg.glbObj.all_ex_obt_map.get(ex_name);
                    // continue skips j++ and the legend update below, so such an exam neither
                    // lowers the subject's ALL average nor adds to that exam's TOTAL figure.
                    if(obt_lst==null || scr_lst==null) {
                        // Missing marks lists are shown but not counted
                        table_row_cont+="Not Entered</TH>";
                        continue;
                    }
                    // An obtained value of "-1" counts as 0% and shows as ABSCENT, e.g. 0.0%
                    // (ABSCENT/50). Otherwise the integer marks give a float percentage, e.g. 45
                    // of 60 shows 75.0% (45/60).
                    if (obt_lst.get(idx).toString().equals("-1"))
                        perc = 0;
                    else
                        perc = (float) (Integer.parseInt(obt_lst.get(idx).toString()) * 100) / Integer.parseInt(scr_lst.get(idx).toString());
                    table_row_cont+= perc + "% (" + (obt_lst.get(idx).toString().equals("-1") ? "ABSCENT" : obt_lst.get(idx).toString()) + "/" + scr_lst.get(idx).toString() + ")";
                    if(!obt_lst.get(idx).toString().equals("-1")) {
                        int mrk1=Integer.parseInt(obt_lst.get(idx).toString());
                    }
                    int mrk2=Integer.parseInt(scr_lst.get(idx).toString());
                    ta+=perc;
                    aggr_script+=","+perc;
                }
                table_row_cont+="</TH>";
                // Keeps a "sum/count" string per exam of the subject percentages, including 0 for
                // Not Entered cells. Subjects at 75.0 and then 50.0 turn "75.0/1" into "125.0/2".
                String  perc_str = sreg.glbObj.sub_marks_legend.get(ex_name);
                if (perc_str==null) {
                    perc_str = perc + "/1";
                    sreg.glbObj.sub_marks_legend.put(ex_name, perc_str);
                }
                else
                {
                    String perc_ = perc_str;
                    String perc__ = perc_.split("/")[0];
                    int perc_obt = Integer.parseInt(perc_.split("/")[1]);
                    float perc_obtained=Float.parseFloat(perc__);
                    perc_obtained+=perc;
                    perc_obt+=1;
                    perc_str = perc_obtained + "/" + perc_obt;
                    sreg.glbObj.sub_marks_legend.put(ex_name, perc_str);
                }
                j++;
            }
            ta=ta/j;
            aggr_script+="]";
            table_row_cont+="<TH>"+ta+"</TH>";
            table_column+=table_row_cont;table_row_cont="";
            table_column+="</TR>";
        }
        // The subject aggregate script is finished and logged here; the assignment below then
        // starts a new script in the same variable.
        aggr_script+="]);\t" +
                " var chartBarAggSub  = new google.visualization.BarChart(document.getElementById('chart_div_sub'));\n" +
                "      chartBarAggSub.draw(studentAllSubAgg , optionSubAggEx );";
        System.out.println("studentAllSubAgg="+aggr_script);
        System.out.println("this.glbObj.sub_marks_legend="+sreg.glbObj.sub_marks_legend);

        // TOTAL row: each exam's cell is its legend sum divided by its count ("125.0/2" gives
        // 62.5%). The last cell weights those exam means equally, however many subjects each exam
        // has.
        float ta=0;
        j=0;
        table_column+="<TR>";
        table_column+="<TH><FONT COLOR=#C61717>TOTAL</FONT></TH>";
        // The same figures feed the exam bar chart, one [name, percentage, "silver"] row per exam;
        // the third column is a Google Charts style role that sets the bar colour.
        aggr_script="var studentAllExamAgg  = google.visualization.arrayToDataTable([\n" +
                "        [\"Subjects\", \"Exam\", { role: \"style\" } ]";
        for (Map.Entry<String, List> entry1 : sreg.glbObj.all_ex_sub_map.entrySet()) {
            String ex_name = entry1.getKey();
            String  perc_str = sreg.glbObj.sub_marks_legend.get(ex_name);
            String perc__ = perc_str.split("/")[0];
            int perc_obt = Integer.parseInt(perc_str.split("/")[1]);
            float perc_obtained=Float.parseFloat(perc__);
            float perc = perc_obtained / perc_obt;
            table_row_cont+="<TH>"+perc+"%</TH>";
            ta+=perc;

            j++;

            // The exam name sits inside a double-quoted JavaScript literal, hence jsString rather
            // than htmlEncode.
            aggr_script+=",[\""+jsString(ex_name)+"\","+perc+", \"silver\"]";
        }
        aggr_script+="]);\n" +
                "\n" +
                "\t\n" +
                "\t var chartBarAggEx = new google.visualization.BarChart(document.getElementById('chart_div'));\n" +
                "      chartBarAggEx.draw(studentAllExamAgg, optionAggEx);";

        ta=ta/j;
        table_row_cont+="<TH>"+ta+"%</TH>";
        table_column+=table_row_cont;table_row_cont="";
        table_column+="</TR>";
        pw.println("<html><body BGCOLOR=#D4E6F1>");
        // htmlEncode handles names and ids placed in the markup, and String.valueOf turns a null
        // field into the text null instead of throwing.
        String dsds="<p>&nbsp;</p>" +
                "<p>&nbsp;</p><table border=\"0\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">" +
                "<tr>" +
                "<td>" +
                "<strong>&nbsp; Student Name&nbsp;&nbsp;&nbsp;:<FONT COLOR=#C61717  >&nbsp;&nbsp;"+TextUtils.htmlEncode(String.valueOf(sreg.glbObj.student_name))+"</FONT></strong>" +
                "</td>" +
                "</tr>" +
                "<tr>" +
                "<td>" +
                "<strong>&nbsp; Roll Number&nbsp;&nbsp;&nbsp;&nbsp; :<FONT COLOR=#C61717  >&nbsp;&nbsp;"+TextUtils.htmlEncode(String.valueOf(sreg.glbObj.roll_no))+"</FONT></strong>" +
                "</td>" +
                "</tr>" +
                "<tr>" +
                "<td>" +
                "<strong>&nbsp; Class&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; :<FONT COLOR=#C61717>&nbsp;&nbsp;"+TextUtils.htmlEncode(String.valueOf(sreg.glbObj.sec_id))+"</FONT></strong>" +
                "</td>" +
                "</tr>" +
                "</table>" +
                "<p>&nbsp;</p>" +
                "<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">" +
                "<tbody BGCOLOR=#F5F9CE>" +
                "<tr BGCOLOR=#096734>" +
                "</tr>"+
                table_column+
                "</tbody>" +
                "</table>" +
                "<p>" +
                "<br />" +
                "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;" +
                "</p>";
        pw.println(dsds);
        // The Google Charts loader comes from gstatic, so the charts need network access;
        // drawChart runs once the corechart package has loaded.
        pw.println("<script type=\"text/javascript\" src=\"https://www.gstatic.com/charts/loader.js\"></script>\n" +
                "    <script type=\"text/javascript\">\n" +
                "      google.charts.load('current', {'packages':['corechart']});\n" +
                "      google.charts.setOnLoadCallback(drawChart);\n" +
                "\n" +
                "      function drawChart() {\n" +
                "\n" +
                "\n");
        // optionAggEx is declared ahead of aggr_script because that script's draw call reads it.
        pw.println("var optionAggEx = {\n" +
                "        title: \"Aggregate Exam Performance\",\n" +
                "        width: 600,\n" +
                "        height: 400,\n" +
                "        bar: {groupWidth: \"95%\"},\n" +
                "        legend: { position: \"none\" },\n" +
                "      };\n" +
                "\t  \n" +
                "\t  " + aggr_script);
        pw.println(line_script);
        pw.println("  }\n" +
                "    </script>");
        // Containers whose ids the chart draw calls look up with getElementById.
        pw.println(" <div id=\"chart_div\"></div>   <div id=\"chart_div_sub\"></div> <div id=\"curve_chart\" style=\"width: 900px; height: 500px\"></div>");
        pw.println("</body></html>");
        pw.close();
    }
    private static String jsString(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(s).toCharArray()) {
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
                sb.append(String.format("\\u%04x", (int) c));
            else
                sb.append(c);
        }
        return sb.toString();
    }
    /**
     * Linear scan that returns the position of the first element whose toString equals elem_name,
     * or -1 when none matches or the list is empty.
     */
    private static int findIndex(List lst,String elem_name)
    {
        int i=0;
        boolean flag=false;
        for(i=0;i<lst.size();i++)
        {
            if(lst.get(i).toString().equals(elem_name))
            {
                flag=true;
                break;
            }
        }
        return (flag==true?i: -1);
    }
    /**
     * Static, and reads the static filepath and htmlPath, so a path method must set them first.
     * Returns null when the file exists or cannot be opened; missing folders are created
     * beforehand.
     */
    public static PrintWriter get_writer_stream() {
        PrintWriter pw = null;

		/* Check for folder if exists create it */
        File f = new File(filepath);
        if (!f.exists()) {
            f.mkdirs();
        }

		/* Create html file stream */

        File f1 = new File(htmlPath);
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        if (f1.exists()) {
            return pw;
        }
        try {
            pw = new PrintWriter(htmlPath, "utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pw;
    }

    @Override
    protected void onPause() {
        // Runs whenever the activity leaves the foreground, including after Back calls finish.
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sreg or its log may be unset by the time the activity is destroyed, so both are checked
        // before resetting the flags and disconnecting.
        if(sreg!=null && sreg.log!=null) {
            sreg.log.error_code =0;
            sreg.log.dont_disconnect=false;
            sreg.log.async_on=false;
            sreg.log.disconnect_connection();
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set before finish, which then leads through onPause and onDestroy.
        sreg.log.dont_disconnect=true;
        finish();
    }
}
