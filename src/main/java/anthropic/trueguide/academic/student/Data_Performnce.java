/*
 * Holds a title string; the package-private constructor takes only the title.
 */
package anthropic.trueguide.academic.student;

public class Data_Performnce {

    public String title;
    public int imageId;

    Data_Performnce( String title)
    {
        this.title=title;
    }

}
