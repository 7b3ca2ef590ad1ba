/*
 * Holds a single title string, set once through a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Faculty_Name_Sub {

    public String title;

    Data_Faculty_Name_Sub(String title)
    {
        this.title=title;
    }
}
