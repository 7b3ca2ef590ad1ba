/*
 * Holds a title with an int image id.
 */
package anthropic.trueguide.academic.student;

public class Data_Attnd_Perf {

    public String title;
    public int imageId;

    Data_Attnd_Perf(String title, int imageId)
    {
        this.title=title;
        this.imageId=imageId;
    }

}
