/*
 * Builds an HTML marks card for every student in the selected class section, writes it to external
 * storage and shows it in a WebView. onCreate first deletes the previous report file and then
 * writes a fresh one, because no writer is returned while the file exists. All input comes from
 * the shared sreg.glbObj: parallel per-student lists, parallel head and equation lists, subject
 * lists, and marksCardMap holding obtained marks per batch, class, section, exam and subject. For
 * each subject, every head's equation has its exam tokens replaced by the student's marks and is
 * evaluated by Calculator. The cell values sum to a graded subject total, and the subject totals
 * give overall marks and a rounded average. The back key opens New_View_Marks_Card in a cleared
 * task.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import belnenix.marksObj;
import belnenix.trueguideacademiclib;

public class Generate_Marks_Card extends AppCompatActivity {
    /**
     * Taken from Login.sreg when the class is initialised; every method reads its ids, lists and
     * marks map through this shared object, so it must be filled before this activity starts.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    /**
     * Both are set by delete_create_student_marks_all_exam_html and
     * create_student_marks_all_exam_html and read by get_writer_stream, so one of those must run
     * first.
     */
    public String filepath ="",htmlPath="";
    WebView view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_generate__marks__card);
        view = (WebView) findViewById(R.id.webView);
        // Deleting before creating matters: get_writer_stream returns no writer when the file
        // exists, so without this step a stale card from an earlier run would be shown unchanged.
        delete_create_student_marks_all_exam_html();
        create_student_marks_all_exam_html();
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);
        view.loadUrl("file://" + htmlPath);

    }

    public void delete_create_student_marks_all_exam_html(){
        // One report per institute, class and section: a later run for the same section replaces
        // this same file.
        filepath= Environment.getExternalStorageDirectory() + "//TrueGuide//Reports////marks_cards//" +sreg.glbObj.inst_id+"//"+sreg.glbObj.classid+"//"+sreg.glbObj.sec_id+"//";

        htmlPath = filepath+ "Marks" +".html";
        // java.io.File normalises the path, collapsing the doubled separators of the string above
        // into single ones.
        htmlPath = new File(htmlPath).getPath();
        System.out.println("delete path===="+htmlPath);
        File file = new File(htmlPath);
        if(file.exists())
            file.delete();
    }
    /**
     * Rebuilds the same paths as the delete step, writes the card if a writer can be opened, and
     * returns the path whether or not anything was written.
     */
    public String create_student_marks_all_exam_html()
    {
        filepath= Environment.getExternalStorageDirectory() + "//TrueGuide//Reports////marks_cards//" +sreg.glbObj.inst_id+"//"+sreg.glbObj.classid+"//"+sreg.glbObj.sec_id+"//";

        htmlPath = filepath + "Marks"+".html";
        htmlPath = new File(htmlPath).getPath();
        System.out.println("create path========"+htmlPath);
        PrintWriter writer = get_writer_stream();
        System.out.println("filepath="+filepath);

        // A null writer means the file already existed or could not be opened; either way nothing
        // is written.
        if(writer!=null){
            create_student_marks_all_exam_html(writer);
            writer.close();
        }else
            System.out.println("File Exists");
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        return htmlPath;
    }

    /**
     * Concatenates the whole page into one string, one block per student, and writes it at the
     * end. The student id, name, section description and roll number lists are indexed together by
     * i and must be the same length.
     */
    void create_student_marks_all_exam_html(PrintWriter writer)
    {
        String html = "";
        System.out.println("this.glbObj.marks_studid_lst.size()====="+this.sreg.glbObj.marks_studid_lst.size());
        
        for(int i=0;i<this.sreg.glbObj.marks_studid_lst.size();i++)
        {
            // marksObj.studid is searched with indexOf below, which uses equals, so a student is
            // found only if a stored id equals this String.
            String studid=this.sreg.glbObj.marks_studid_lst.get(i).toString();

            System.out.println("studname================"+this.sreg.glbObj.marks_usrname_lst.get(i).toString());
            html+="<br><br><table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"width: 1000px;\">";
            html+="<tbody>";
            html+="<tr>";

            html+="<td> <p COLOR= #000000><span style=\"font-size:20px;\">Student Name: &nbsp;&nbsp;<FONT COLOR=#000000> "+TextUtils.htmlEncode(this.sreg.glbObj.marks_usrname_lst.get(i).toString())+" </FONT></span></p> </td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td><p><span style=\"font-size:20px;\"> Standard :&nbsp;&nbsp; "+TextUtils.htmlEncode(this.sreg.glbObj.marks_secdesc_lst.get(i).toString())+" </FONT> </span></p> </td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td> <p COLOR= #000000><span style=\"font-size:20px;\">Roll No:&nbsp;&nbsp;<FONT COLOR=#000000> "+TextUtils.htmlEncode(this.sreg.glbObj.marks_rollno_lst.get(i).toString())+" </FONT></span></p> </td>";
            html+="</tr>";
            html+="</tbody>";
            html+="</table>";
            //header start
            html+="<table border=\"1\" style=\"width: 1000px;\">";
            html+="<tbody>";
            html+="<TR><th></th>";
            // headnames, headid and equations are filled in parallel, so column k of every subject
            // row uses equation k; the head id and equation lists must be at least as long as
            // headtbl_headname_lst.
            List headnames = new ArrayList();

            ArrayList equations = new ArrayList();
            List headid=new ArrayList();
            List equation=new ArrayList();
            System.out.println("this.glbObj.headtbl_headname_lst=="+this.sreg.glbObj.headtbl_headname_lst);
            for(int j=0;j<this.sreg.glbObj.headtbl_headname_lst.size();j++)
            {
                headnames.add(this.sreg.glbObj.headtbl_headname_lst.get(j).toString());
                headid.add(this.sreg.glbObj.headtbl_headid_lst.get(j).toString());
                equations.add(this.sreg.glbObj.eqntbl_equation_lst.get(j).toString());
                html+="<th style=\"max-width:90px\" style=\"min-width:90px\" align=\"center\"><span style=\"font-size:15px;\">"+TextUtils.htmlEncode(this.sreg.glbObj.headtbl_headname_lst.get(j).toString())+"</th>";
            }
            html+="<th><b>Total</b></th><th><b>Grade</b></th>";
            System.out.println("this.glbObj.schemeid_cur==========="+this.sreg.glbObj.schemeid_cur);
            System.out.println("haeds=========="+headnames);
            System.out.println("formulae=========="+equation);

            System.out.println("this.glbObj.marksCardMap======"+this.sreg.glbObj.marksCardMap);
            // per_sum adds every subject total, including subjects with no evaluated cell, which
            // add 0. subjcount_per counts only subjects with at least one value, so the two feed
            // the average differently.
            float per_sum =0;
            int subjcount_per = 0;
            for(int j=0;j<this.sreg.glbObj.subjects_id_lst.size();j++)
            {
                String subject=this.sreg.glbObj.subjects_id_lst.get(j).toString();
                // Subject ids and names are read at the same index j, so the two lists must line
                // up.
                html+="<TR><th style=\"max-width:90px\" style=\"min-width:90px\" align=\"center\"><span style=\"font-size:15px;\">"+TextUtils.htmlEncode(this.sreg.glbObj.subjects_name_lst.get(j).toString())+"</th>";
                float sum_header_marks = 0.0f;
                boolean subj_evaluated = false;
                for(int k=0;k<headid.size();k++)
                {
                    headid.get(k).toString();
                    String equatn=equations.get(k).toString();
                    System.out.println("equation===="+equations);
                    // The equation is a sequence of tokens separated by '^'. A token containing E_
                    // stands for an exam's marks, and every other token is copied into the
                    // expression unchanged. For example, tokens E_5, + and E_6 with marks 40 and
                    // 35 build the text 40+35.
                    String var[]=equatn.split("\\^");

                    System.out.println("eq=="+var);
                    String  eqn_str="";
                    for(int m=0;m<var.length;m++)
                    {
                        String tup=var[m];
                        System.out.println("tup==="+tup);
                        if(tup.contains("E_"))
                        {
                            String exam_id[]=tup.split("_");
                            // The text after the first underscore is the exam id used in the map
                            // key; anything after a second underscore is ignored.
                            String ex_name=exam_id[1];
                            System.out.println("ex_name====="+ex_name);
                            System.out.println("subid====="+subject);
                            System.out.println("studid====="+studid);
                            // The key joins active batch, class, section, exam id and subject with
                            // hyphens. If there is no entry for that exam and subject, NA goes
                            // into the expression, which later blanks the whole cell. An entry
                            // that lacks this student contributes 0 instead.
                            if(this.sreg.glbObj.marksCardMap.get(this.sreg.glbObj.active_batchid+"-"+this.sreg.glbObj.classid+"-"+this.sreg.glbObj.sec_id+"-"+ex_name+"-"+subject)==null)
                                eqn_str+="NA";
                            else
                            {
                                int mark_ind=this.sreg.glbObj.marksCardMap.get(this.sreg.glbObj.active_batchid+"-"+this.sreg.glbObj.classid+"-"+this.sreg.glbObj.sec_id+"-"+ex_name+"-"+subject).studid.indexOf(studid);
                                System.out.println("ind====="+mark_ind);
                                if(mark_ind!=-1)
                                    eqn_str+=this.sreg.glbObj.marksCardMap.get(this.sreg.glbObj.active_batchid+"-"+this.sreg.glbObj.classid+"-"+this.sreg.glbObj.sec_id+"-"+ex_name+"-"+subject).obtain_marks.get(mark_ind).toString();
                                else
                                    eqn_str+="0";
                            }
                            System.out.println("map====="+this.sreg.glbObj.marksCardMap);

                        }else
                        {
                            eqn_str+=tup;
                        }
                    }
                    // One missing exam is enough: the cell shows NA, is not added to the subject
                    // total and does not mark the subject as evaluated.
                    if(eqn_str.contains("NA")){
                        html +="<th style=\"max-width:90px\" style=\"min-width:90px\" align=\"center\"><span style=\"font-size:15px;\">NA</th>";
                    }
                    else {
                        System.out.println("eqn_str=================" + eqn_str);
                        String equat = "";
                        // Calculator's result comes back as text and is parsed with new Double, so
                        // an expression that does not yield a number throws here.
                        equat = evaluate_expression(eqn_str);
                        System.out.println("equation======" + equat);
                        Double d = new Double(equat);
                        // The value is cut to one decimal before it is summed, so the total adds
                        // the displayed figures: 37.46 is shown and counted as 37.5.
                        DecimalFormat df = new DecimalFormat("0.0");
                        String final_str = df.format(d);
                        // This marks the subject as having at least one evaluated cell.
                        subj_evaluated = true;
                        System.out.println("equat=====" + final_str);
                        equat = final_str;
                        sum_header_marks += Float.parseFloat(equat);
                        html += "<th style=\"max-width:90px\" style=\"min-width:90px\" align=\"center\"><span style=\"font-size:15px;\">" + equat + "</th>";
                    }
                }
                if(subj_evaluated)
                    subjcount_per++;
                // The total is printed as a raw float without the one-decimal format of the cells,
                // so 37.5 plus 40.0 prints as 77.5.
                html+="<td>"+sum_header_marks+"</td>";
                per_sum +=(sum_header_marks);
                // The subject's summed marks, not an average over heads, are graded against the
                // bands in get_grade.
                String grade = get_grade(sum_header_marks);
                html+="<td>"+grade+"</td>";
                html+="</TR>";
            }
            /*Display the Overall Percentage and Grade*/

            html+="</tbody>";
            html+="</table>";
            // This is the mean per subject with an evaluated cell, rounded to a whole number: 170
            // over 2 subjects gives 85, which is grade A2. With no evaluated cell, 0/0 is NaN and
            // Math.round gives 0.
            float per_avg=Math.round(per_sum/subjcount_per);
            String per_avg_grade = get_grade(per_avg);


            html+="<br>";
            html+="<table border=\"1\" cellpadding=\"0\" cellspacing=\"0\" style=\"width: 1000px;\">";
            html+="<tbody>";
            html+="<tr >";
            // OVERALL MARKS is per_sum across all subjects; PERCENTAGE is the rounded average
            // computed above.
            html+="<td> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; OVERALL MARKS: &nbsp;&nbsp; "+per_sum+" &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; PERCENTAGE: &nbsp;&nbsp;"+per_avg+" % &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; GRADE: &nbsp;&nbsp; "+per_avg_grade+"  </td>";
            html+="</tr>";
            html+="</tbody>";
            html+="</table>";

            html+="<br>";
            html+="<br>";
            html+="<br>";

            //Display the grading Scale.......

            html += " &nbsp;&nbsp;&nbsp;<b> GRADING SCALE: </b> ";
            // Fixed legend repeated for every student, using the same band limits that get_grade
            // applies.
            html+="<table align:\"center\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\" style=\"width:45%\" >\n";
            html+="<tr>";
            html+="<th colspan=\"2\" align=\"center\"> <b> Scholastic Areas </b> </th>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\"> <b>Marks Range</b> </td>" ;
            html+="<td align=\"center\"> <b> Grade </b> </td>" ;
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">91-100</td>";
            html+="<td align=\"center\">A1</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">81-90</td>";
            html+="<td align=\"center\">A2</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">71-80</td>";
            html+="<td align=\"center\">B1</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">61-70</td>";
            html+="<td align=\"center\">B2</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">51-60</td>";
            html+="<td align=\"center\">C1</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">41-50</td>";
            html+="<td align=\"center\">C2</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">33-40</td>";
            html+="<td align=\"center\">D</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">32 & below</td>";
            html+="<td align=\"center\">E[N.I.]</td>";
            html+="</tr>";
            html+="</table>";

            html+="<br>";
            // Fixed co-scholastic legend; its letters and meanings are not computed from any
            // marks.
            html+="<table align:\"center\" border=\"1\" cellpadding=\"0\" cellspacing=\"0\" style=\"width:45%\" >\n";
            html+="<tr>";
            html+="<th colspan=\"2\" align=\"center\"> <b> Co-Scholastic Areas </b> </th>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\"> <b>Grade Point</b> </td>" ;
            html+="<td align=\"center\"> <b>Grade Achievement </b> </td>" ;
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">A</td>";
            html+="<td align=\"center\">Out Standing</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">B</td>";
            html+="<td align=\"center\">Very Good</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">C</td>";
            html+="<td align=\"center\">Good</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">D</td>";
            html+="<td align=\"center\">Fair</td>";
            html+="</tr>";
            html+="<tr>";
            html+="<td align=\"center\">E</td>";
            html+="<td align=\"center\">N.I.</td>";
            html+="</tr>";

            html+="</table>";
            html+="<br>";
            html+="<b>Note:</b><br>";
            html+=" &nbsp;&nbsp;&nbsp;&nbsp; *SEA :Subject Enrichment Activity<br>";
            html+=" &nbsp;&nbsp;&nbsp;&nbsp; *N.I : Needs Improvement";
            // The page-break paragraphs put each student's card on its own printed page.
            html+="<p style=\"page-break-after: always;\">&nbsp;</p>";
            html+="<p style=\"page-break-before: always;\">&nbsp;</p>";
        }
        System.out.println("map====="+sreg.glbObj.marksCardMap);
        // Only prints the map for logging; nothing after it depends on the loop.
        for(Map.Entry<String,marksObj> entry:this.sreg.glbObj.marksCardMap.entrySet()) {
            String key = entry.getKey();
            marksObj value = entry.getValue();
            System.out.println("key-------"+key);
            System.out.println("value studids==="+value.studid);
            System.out.println("value studids==="+value.obtain_marks);
        }
        // The page is written in one go once every student's markup is built. The writer is closed
        // here and again by the caller, and closing a PrintWriter a second time has no effect.
        writer.println("<html><body>");
        writer.println(html);
        writer.println("</body></html>");
        writer.close();
    }

    /**
     * Delegates to Calculator.calculate and turns its result into a String by concatenating it
     * with the empty string.
     */
    private String evaluate_expression(String eq) {
        System.out.println("eqn="+eq);
        String data="";
        data=Calculator.calculate(eq)+"";
        return data;
    }

    /**
     * Linear search comparing each element's toString with key; it returns the first matching
     * index, or -1 when nothing matches or the list is empty.
     */
    private int findIndex(List arr, String key) {
        int index = -1;
        for(int i=0;i<arr.size();i++)
        {
            String var=arr.get(i).toString();
            if(var.equals(key))
            {
                index=i;
                break;
            }
        }
        return index;
    }

    /**
     * Creates the report directory if needed, then opens htmlPath for UTF-8 writing. It returns
     * null when the file already exists or the open fails, and the exceptions are only printed, so
     * callers must check for null.
     */
    public PrintWriter get_writer_stream()
    {
        File localFile = new File(filepath);
        if(!localFile.exists())
            localFile.mkdirs();
        localFile = new File(htmlPath);
        PrintWriter writer = null;
        System.out.println("filepath="+filepath+"  htmlPath="+htmlPath);
        if(localFile.exists()){
            System.out.println("File exists ");
            return null;
        }
        try {
            writer = new PrintWriter(htmlPath, "utf-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return  writer;
    }


    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        // Runs on every pause, including the one that happens when this screen is left.
        this.sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


    @Override
    public void onBackPressed() {
        // Set before startActivity, so it is already true when this activity pauses during the
        // switch.
        sreg.log.dont_disconnect=true;
        Intent next_act_intent = new Intent(Generate_Marks_Card.this,New_View_Marks_Card.class);
        // NEW_TASK together with CLEAR_TASK ends the current task, so this screen is removed and
        // the new task starts at New_View_Marks_Card; super.onBackPressed is not called.
        next_act_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(next_act_intent);
    }

    /**
     * Each band starts just above the top of the band below it, so a value such as 90.5 gets A1
     * and anything above 100 also gets A1.
     */
    private String get_grade(float sum_header_marks) {

        // NA is returned only when no branch matches, which happens for NaN because every
        // comparison with NaN is false.
        String grade = "NA";

        if(sum_header_marks >90){

            grade = "A1";
        }else if(sum_header_marks >80){

            grade = "A2";

        }else if(sum_header_marks >70){

            grade = "B1";

        }else if(sum_header_marks >60){

            grade = "B2";

        }else if(sum_header_marks >50){

            grade = "C1";

        }else if(sum_header_marks >40){

            grade = "C2";

        }else if(sum_header_marks >32){

            grade = "D1";

        }else if(sum_header_marks <=32){

            grade = "E(N.I.)";

        }

        return grade;

    }

}
