/*
 * Wraps one title string, set through a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_My_Syllabus_Subindex {


    public String title;

    Data_My_Syllabus_Subindex(String title)
    {
        this.title=title;
    }

}
