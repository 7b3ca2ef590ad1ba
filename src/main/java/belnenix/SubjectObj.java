/*
 * Plain holder of three untyped subject lists, each starting null.
 */
package belnenix;

import java.util.List;

public class SubjectObj {
	public List psubid_lst = null;
	public List psubname_lst = null;
	public List psubtype_lst = null;
}
