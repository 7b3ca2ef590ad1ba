/*
 * Holds six strings for one syllabus coverage row, title, totalsub, syl_date, subject, stime and
 * etime, assigned in constructor order with no parsing or checks.
 */
package anthropic.trueguide.academic.student;

public class Data_Syllabus_Coverage_Screen {

    public String title;
    public String totalsub;
    public String syl_date;
    public String subject;
    public String stime;
    public String etime;

    Data_Syllabus_Coverage_Screen(String title, String totalsub, String syl_date, String subject, String stime, String etime)
    {
        this.title=title;
        this.totalsub=totalsub;
        this.syl_date=syl_date;
        this.subject=subject;
        this.stime=stime;
        this.etime=etime;
    }

}
