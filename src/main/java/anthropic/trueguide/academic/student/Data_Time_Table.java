/*
 * Holds a title and totalsub as strings plus an int imageId, all three set in order by a
 * package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Time_Table {

    public String title;
    public String totalsub;
    public int imageId;

    Data_Time_Table(String title, String totalsub, int imageId)
    {
        this.title=title;
        this.totalsub=totalsub;
        this.imageId=imageId;

    }
}
