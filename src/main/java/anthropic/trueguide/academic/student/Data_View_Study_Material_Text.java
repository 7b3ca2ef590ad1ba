/*
 * Wraps one title string, set through a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_View_Study_Material_Text {

    public String title;

    Data_View_Study_Material_Text(String title)
    {
        this.title=title;
    }

}
