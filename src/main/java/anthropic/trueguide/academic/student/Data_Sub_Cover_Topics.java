/*
 * Wraps one title string, set through a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Sub_Cover_Topics {

    public String title;

    Data_Sub_Cover_Topics(String title)
    {
        this.title=title;
    }

}
