/*
 * Holds one exam timetable entry as five strings: name, date, start and end time, and invigilator.
 */
package anthropic.trueguide.academic.student;

public class Data_Exam_TT {

    public String exname;
    public String date;
    public String stime;
    public String etime;
    public String invigilator;

    Data_Exam_TT(String exname, String date, String stime, String etime, String invigilator)
    {
        this.exname=exname;
        this.date=date;
        this.stime=stime;
        this.etime=etime;
        this.invigilator=invigilator;
    }
}
