/*
 * Shows the result of a finished exam. It asks the shared library object for a result summary,
 * rewrites a Marks.html report under external storage from the submitted answers, and shows the
 * report in a WebView with the summary in a TextView. The delete step must run before the create
 * step: get_writer_stream refuses to open a file that already exists, and the create step then
 * just returns the old path. filepath and htmlPath are fields that both steps set and
 * get_writer_stream reads. The marks totals live in sreg.glbObj, which other screens share.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import belnenix.OnlineObj;
import belnenix.trueguideacademiclib;

public class Finish_Exam extends AppCompatActivity {
    /**
     * Read from Login.sreg when this object is constructed, so Login must have set it before this
     * activity starts.
     */
    public trueguideacademiclib sreg= Login.sreg;
    public String filepath="",htmlPath="";
    WebView web;
    TextView txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish__exam);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // finish_exam runs before the report is written; its text is rendered later through
        // Html.fromHtml, and the + "" there makes a null summary show as the word null.
        String result_summary=sreg.finish_exam();
        web=(WebView)findViewById(R.id.webView4);
        // Deleting first makes the create call below write fresh content instead of keeping the
        // report from an earlier exam.
        delete_create_student_marks_all_exam_html();
        create_student_marks_all_exam_html();
        android.webkit.WebSettings settings =  web.getSettings();
        settings.setJavaScriptEnabled(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        // htmlPath is absolute and starts with a slash, so the prefix gives a file URL with three
        // slashes.
        String base = "file://";
        web.loadUrl(base + htmlPath);
        txt=(TextView)findViewById(R.id.txt);
        txt.setText(Html.fromHtml(result_summary+""));
        System.out.println("result_summary=>"+result_summary);
    }
    public void delete_create_student_marks_all_exam_html()
    {
        // java.io.File collapses the repeated slashes, so getPath below yields the normalised form
        // (a//b////c becomes a/b/c). The folder is keyed by glbObj.inst_id, classid and sec_id.
        filepath=Environment.getExternalStorageDirectory()+"//TrueGuide//Reports////marks_cards//"+sreg.glbObj.inst_id+"//"+sreg.glbObj.classid+"//"+sreg.glbObj.sec_id+"//";
        htmlPath=filepath+"Marks.html";
        File f=new File(htmlPath);
        htmlPath=f.getPath();
        System.out.println("delete path===="+htmlPath);
        f=new File(htmlPath);
        // The result of delete is not checked; if deletion fails, the create step finds the file
        // and keeps the old report.
        if(f.exists())
            f.delete();

    }
    /**
     * Returns htmlPath in every case: after writing the file, when the file already existed, or
     * when the writer could not be opened.
     */
    public String create_student_marks_all_exam_html()
    {
        PrintWriter pw=null;
        filepath=Environment.getExternalStorageDirectory()+"//TrueGuide//Reports////marks_cards//"+sreg.glbObj.inst_id+"//"+sreg.glbObj.classid+"//"+sreg.glbObj.sec_id+"//";
        htmlPath=filepath+"Marks.html";
        File f=new File(htmlPath);
        htmlPath=f.getPath();
        System.out.println("create path========"+htmlPath);
        pw=get_writer_stream();
        System.out.println("filepath="+filepath);
        if(pw==null) {
            System.out.println("File Exists");
            return htmlPath;
        }
        create_student_marks_all_exam_html(pw);
        pw.close();
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        return htmlPath;
    }
    void create_student_marks_all_exam_html(PrintWriter pw)
    {
        String table_row="";
        pw.println("<html><body BGCOLOR=#D4E6F1>");

        // Each entry adds its marks to running totals in glbObj, so every row shows the totals so
        // far rather than that question's own marks. Starting from zero, answers scoring 3 of 5
        // and then 4 of 5 give rows 3,5 and 7,10. The other glbObj fields end up holding the last
        // entry's values.
        for(Map.Entry<Integer,OnlineObj> entry : sreg.glbObj.temp_submit.entrySet()) {
            Integer qid = entry.getKey();
            OnlineObj ob = entry.getValue();
            sreg.glbObj.qid_cur = qid + "";
            sreg.glbObj.marksobt +=ob.marksObtained;
            sreg.glbObj.totalmarks_cur+=ob.allotedmakrs;
            sreg.glbObj.marks_cur=ob.allotedmakrs;
            sreg.glbObj.cncpt_id=ob.concept_id;
            sreg.glbObj.indx = ob.index;
            sreg.glbObj.subindex = ob.sub_index;
            sreg.glbObj.sub_id_int=ob.sub_id;
            // The percentage uses the cumulative values, so each row's figure covers every entry
            // up to that row.
            sreg.glbObj.perc=sreg.glbObj.marksobt*100/sreg.glbObj.totalmarks_cur;
            table_row=table_row+"<TR><TD><FONT COLOR=#C61717>&nbsp;&nbsp;&nbsp;"+ sreg.glbObj.marksobt+ "<FONT></TD><TD>&nbsp;&nbsp;&nbsp;&nbsp;"+ sreg.glbObj.totalmarks_cur+ "</TD><TD>&nbsp;&nbsp;&nbsp;&nbsp;"+ sreg.glbObj.perc+ "</TD></TR>";
        }

        table_row=table_row+"</TR>";
        // Only sec_id appears in the header, HTML-encoded so any markup characters in it show as
        // plain text.
        String dsds="<p>&nbsp;</p>" +
                "<p>&nbsp;</p><table border=\"0\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">" +
                "<tr></tr>" +
                "<tr></tr>" +
                "<tr>" +
                "<td>" +
                "<strong>&nbsp; Class&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; :<FONT COLOR=#C61717  >&nbsp;&nbsp;"+TextUtils.htmlEncode(String.valueOf(sreg.glbObj.sec_id))+"</FONT></strong>" +
                "</td>" +
                "</tr>" +
                "</table>" +
                "<p>&nbsp;</p>" +
                "<table border=\"1\" cellpadding=\"1\" cellspacing=\"1\" style=\"width: 1000px;\">" +
                "<tbody BGCOLOR=#F5F9CE>" +
                "<tr BGCOLOR=#096734>" +
                "<td>" +
                "<FONT COLOR=#FEFFFE>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Marks Obtained</FONT>" +
                "</td>" +
                "<td>" +
                "<FONT COLOR=#FEFFFE>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Total Marks</FONT>" +
                "</td>" +
                "<td>" +
                "<FONT COLOR=#FEFFFE>&nbsp;Percentage</FONT>" +
                "</td>" +
                "</tr>"+
                table_row+
                "</tbody>" +
                "</table>" +
                "<p>" +
                "<br />" +
                "&nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;<strong><br /></strong>&nbsp;" +
                "</p>";
        pw.println(dsds);
        pw.println("</body></html>");
    }
    /**
     * Linear scan that returns the position of the first element whose toString equals elem_name,
     * or -1 when none matches or the list is empty.
     */
    private int findIndex(List lst,String elem_name)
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
     * Returns null both when htmlPath already exists and when opening it fails, so null does not
     * by itself mean the file exists. filepath and htmlPath must be set before the call; missing
     * folders are created first.
     */
    public PrintWriter get_writer_stream() {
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
            System.out.println("File exists ");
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
    public void onBackPressed() {
        sreg.log.dont_disconnect=true;
        Intent i=new Intent(Finish_Exam.this,NewWelcome.class);
        // Clearing the task leaves NewWelcome as the only activity, so Back from there does not
        // return to this finished exam.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }
}
