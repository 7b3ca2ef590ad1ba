/*
 * Holds one timetable slot as four strings, subject, stime, etime and name, assigned in
 * constructor argument order by a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_View_Full_TT {


    public String subject;
    public String stime;
    public String etime;
    public String name;

    Data_View_Full_TT(String subject, String stime, String etime, String name)
    {
        this.subject=subject;
        this.stime=stime;
        this.etime=etime;
        this.name=name;
    }

}
