/*
 * Plain holder for one image item's ids, paths and download flag, with -1, empty and 0 defaults.
 */
package anthropic.trueguide.academic.student;

public class imgObj {
    public int vtype = -1;
    public int categoryid = -1;
    public String itemid = "";
    public String path = "";
    public String spath = "";
    public String localP = "";
    public int isDownloaded = 0;
}
