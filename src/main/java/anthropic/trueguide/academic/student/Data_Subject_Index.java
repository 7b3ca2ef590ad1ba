/*
 * Pairs a title with an hours value, both strings, set by a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Subject_Index {

    public String title;
    public String hours;

    Data_Subject_Index(String title, String hours)
    {
        this.title=title;
        this.hours=hours;
    }
}
