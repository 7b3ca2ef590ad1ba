/*
 * Plain holder of four untyped lists, each null until a caller assigns it.
 */
package belnenix;

import java.util.List;

public class MaterialObj {
	public List concept_id_lst = null;
	public List autoId_lst = null;
	public List filenames_lst = null;
	public List islink = null;
}
