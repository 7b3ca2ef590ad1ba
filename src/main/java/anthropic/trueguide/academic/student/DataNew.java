/*
 * Holds a title with an int image id.
 */
package anthropic.trueguide.academic.student;

public class DataNew {

    public String title;
    public int imageId;

    DataNew(String title, int imageId)
    {
        this.title=title;
        this.imageId=imageId;
    }
}
