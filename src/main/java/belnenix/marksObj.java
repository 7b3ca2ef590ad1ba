/*
 * Plain holder of four untyped lists, each starting null.
 */
package belnenix;

import java.util.List;

public class marksObj {
	public List studid = null;
	public List tot_marks =null;
	public List obtain_marks =null;
	public List subid =null;
}
