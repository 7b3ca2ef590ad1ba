/*
 * Groups four raw List fields, Bookid_lst, File_name_lst, Book_name_lst and File_type, each
 * starting as an empty ArrayList.
 */
package anthropic.trueguide.academic.student;

import java.util.ArrayList;
import java.util.List;

public class DigilibLnkObj {
    public  List Bookid_lst=new ArrayList<String>();
    public List File_name_lst=new ArrayList<String>();
    public List Book_name_lst=new ArrayList<String>();
    public  List File_type=new ArrayList<String>();

}
