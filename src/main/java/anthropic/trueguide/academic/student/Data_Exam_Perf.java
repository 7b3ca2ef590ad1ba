/*
 * Holds a title with its obtained marks and percentage, all as strings.
 */
package anthropic.trueguide.academic.student;

public class Data_Exam_Perf {

    public String title;
    public String marksobtain;
    public String percent;

    Data_Exam_Perf(String title, String marksobtain, String percent)
    {
        this.title=title;
        this.marksobtain=marksobtain;
        this.percent=percent;
    }

}
