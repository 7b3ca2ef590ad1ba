/*
 * Holds one title string.
 */
package anthropic.trueguide.academic.student;

public class Data_Faculty_Join_Sub {

    public String title;

    Data_Faculty_Join_Sub(String title)
    {
        this.title=title;
    }
}
