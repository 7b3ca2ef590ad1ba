/*
 * Holds one image id string.
 */
package anthropic.trueguide.academic.student;

public class Data {

    public String imageId;

    Data(String imageId)
    {
        this.imageId=imageId;
    }
}
