/*
 * Empty class with only a public no-argument constructor and no state.
 */
package anthropic.trueguide.academic.student;

public class Assignment {

    public Assignment(){

    }
}
