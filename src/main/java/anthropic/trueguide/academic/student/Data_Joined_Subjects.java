/*
 * Pairs a title with a totalsub value, both kept as strings and set by a package-private
 * constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Joined_Subjects {

    public String title;
    public String totalsub;

    Data_Joined_Subjects(String title, String totalsub)
    {
        this.title=title;
        this.totalsub=totalsub;
    }

}
