/*
 * Pairs a title string with an int imageId, both set by a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Inst_Name {

    public String title;
    public int imageId;

    Data_Inst_Name(String title, int imageId)
    {
        this.title=title;
        this.imageId=imageId;
    }


}
