/*
 * Holds five strings for one syllabus upload item, a description image link, a description, a mime
 * type, a concepts string and a material URL, all set in order by a public constructor.
 */
package anthropic.trueguide.academic.student;

public class Data_Upload_Syllabus {

    public String syldatadescimglink_cur;
    public String syldatadesc_cur;
    public String mime_type;
    public String concepts_str;
    public String material_url;

    public Data_Upload_Syllabus(String syldatadescimglink_cur,String syldatadesc_cur,String mime_type,String concepts_str,String material_url)
    {
        this.syldatadescimglink_cur=syldatadescimglink_cur;
        this.syldatadesc_cur=syldatadesc_cur;
        this.mime_type=mime_type;
        this.concepts_str=concepts_str;
        this.material_url=material_url;
    }

}
