/*
 * Plain field holder for one question's text, options, answer and marks, plus concept and subject
 * ids; only options is package-private.
 */
package belnenix;

import java.util.ArrayList;
import java.util.List;

public class OnlineObj {
	public int index;
	public String questions = "";
	List<String> options = new ArrayList<String>();
	public int tot_options;
	public int correctAnswer;
	public int allotedmakrs;
	public int negmarks;
	public int marksObtained = 0;
	public int provided_answer =0;
	public int concept_id;
	public int sub_id;
	public int sub_index;
}
