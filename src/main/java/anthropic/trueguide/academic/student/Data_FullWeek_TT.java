/*
 * Pairs a title string with an int imageId, both set by a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_FullWeek_TT {

    public String title;
    public int imageId;

    Data_FullWeek_TT(String title, int imageId)
    {
        this.title=title;
        this.imageId=imageId;

    }
}
