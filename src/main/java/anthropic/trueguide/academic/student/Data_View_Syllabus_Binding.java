/*
 * Pairs a title with a totalsub value, both strings, set by a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_View_Syllabus_Binding {

    public String title;
    public String totalsub;

    Data_View_Syllabus_Binding(String title, String totalsub)
    {
        this.title=title;
        this.totalsub=totalsub;
    }
}
