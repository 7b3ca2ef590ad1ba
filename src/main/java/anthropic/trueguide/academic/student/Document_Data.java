/*
 * Holds six string values for one document entry, all set by the constructor; the constructor's
 * Date argument is stored in Date1.
 */
package anthropic.trueguide.academic.student;

public class Document_Data {
    public String doc_lnk;
    public String docname;
    public String Desc;
    public String remark;
    public String Date1;
    public String sz;

    public Document_Data(String doc_lnk,String docname,String Desc,String remark,String Date,String sz)
    {
        this.doc_lnk = doc_lnk;
        this.docname = docname;
        this.Desc = Desc;
        this.remark = remark;
        this.Date1 = Date;
        this.sz = sz;
    }
}
