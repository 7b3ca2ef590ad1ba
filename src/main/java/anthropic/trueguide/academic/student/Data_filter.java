/*
 * Wraps one concept string, set through a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_filter {

    public String concept;

    Data_filter(String concept)
    {
        this.concept=concept;
    }

}
