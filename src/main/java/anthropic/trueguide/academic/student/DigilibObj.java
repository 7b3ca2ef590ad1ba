/*
 * Holds a parent title, an icon link, a Lind_Lids string and thirteen raw List fields, each
 * starting as an empty ArrayList<String>. Because the lists are raw, they accept any element type,
 * and nothing here keeps their lengths in step.
 */
package anthropic.trueguide.academic.student;

import java.util.ArrayList;
import java.util.List;

public class DigilibObj {


    public  String parent_Title="";
    public  String Icon_lnk="";

    public   List Lid_lst=new ArrayList<String>();
    public   List Hlid_lst=new ArrayList<String>();
    public   List Leafename_lst=new ArrayList<String>();
    public  List Level_lst=new ArrayList<String>();
    public  List Status_lst=new ArrayList<String>();

    public  List Link_lst=new ArrayList<String>();
    public  List Count_lid_lst=new ArrayList<String>();
    public  List Count_lnk_cnt_lst=new ArrayList<String>();
    public  List Count_topic_cnt_lst=new ArrayList<String>();
    public  List Lnklid_lst=new ArrayList<String>();

    public  List Lnkcnt_lst=new ArrayList<String>();
    public  List Topiclid_lst=new ArrayList<String>();
    public  List Topiccnt_lst=new ArrayList<String>();
    public String Lind_Lids="";
    /**
     * Field initializers do all the setup, so a new instance has empty strings and empty lists.
     */
    public DigilibObj() {
        //empty constructor
    }
}
