/*
 * Holds three strings, ntype, nsec and ninfo, set in that order by a package-private constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Notification_List {

    public String ntype;
    public String nsec;
    public String ninfo;

    Data_Notification_List(String ntype, String nsec, String ninfo)
    {
        this.ntype=ntype;
        this.nsec=nsec;
        this.ninfo=ninfo;
    }
}
