/*
 * Wraps one title string, set through a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_My_Syllabus_Index {

    public String title;

    Data_My_Syllabus_Index(String title)
    {
        this.title=title;
    }
}
