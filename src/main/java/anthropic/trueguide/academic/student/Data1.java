/*
 * Holds a title and a description as one list item.
 */
package anthropic.trueguide.academic.student;

public class Data1 {

    public String title;
    public String description;

    Data1(String title, String description)
    {
        this.title=title;
        this.description=description;
    }
}
