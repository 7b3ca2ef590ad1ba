/*
 * Pairs a title with a totalsub value, both kept as strings and set by a package-private
 * constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Subject_Perf {

    public String title;
    public String totalsub;

    Data_Subject_Perf(String title, String totalsub)
    {
        this.title=title;
        this.totalsub=totalsub;
    }

}
