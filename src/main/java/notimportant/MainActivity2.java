/*
 * Shows a list of chart types and starts the chart activity the user taps. onCreate builds eleven
 * ContentItem entries, with section headers at positions 0, 3 and 7, and hands them to MyAdapter.
 * It then registers this activity as the list's click listener. onItemClick maps each list
 * position to one chart activity; header positions start nothing. The options menu opens a mail
 * chooser or web pages.
 */
package notimportant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.AnotherBarActivity;
import anthropic.trueguide.academic.student.BarChartActivity;
import anthropic.trueguide.academic.student.HalfPieChartActivity;
import anthropic.trueguide.academic.student.HorizontalBarChartActivity;
import anthropic.trueguide.academic.student.LineChartActivity1;
import anthropic.trueguide.academic.student.LineChartActivity2;
import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.PieChartActivity;
import anthropic.trueguide.academic.student.PiePolylineChartActivity;
import anthropic.trueguide.academic.student.R;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class MainActivity2 extends AppCompatActivity implements AdapterView.OnItemClickListener {
	/**
	 * Read once when the class is initialised; a later reassignment of Login.sreg is not seen
	 * here.
	 */
	public static trueguideacademiclib sreg = Login.sreg;
	public List obtained_marks_lst = null;
	public List examname_lst = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main2);
		// Reset to false on every creation; only a tap on position 1 sets it to true before
		// leaving.
		trueguideacademiclib.log.dont_disconnect = false;
		
		setTitle("SELECT GRAPH TYPE ");

		// Initialises the chart library's utility helpers with this context before any chart is
		// drawn.
		Utils.init(this);
		

		ArrayList<ContentItem> objects = new ArrayList<ContentItem>();

		// These indices must match the case labels in onItemClick. Inserting an entry at 2 would
		// move the Bar Charts header to position 4, so tapping it would open BarChartActivity.
		objects.add(0, new ContentItem("Line Charts"));
		objects.add(1, new ContentItem("Basic", "Simple line chart."));
		objects.add(2, new ContentItem("Dual Axis", "Line chart with dual y-axes."));

		objects.add(3, new ContentItem("Bar Charts"));
		objects.add(4, new ContentItem("Basic", "Simple bar chart."));
		objects.add(5, new ContentItem("Basic 2", "Variation of the simple bar chart."));
		objects.add(6, new ContentItem("Stacked", "Stacked bar chart."));

		objects.add(7, new ContentItem("Pie Charts"));
		objects.add(8, new ContentItem("Basic", "Simple pie chart."));
		objects.add(9, new ContentItem("Value Lines", "Stylish lines drawn outward from slices."));
		objects.add(10, new ContentItem("Half Pie", "180° (half) pie chart."));

		// instantiate custom adapter
		MyAdapter adapter = new MyAdapter(this, objects);

		// get the listview
		ListView listView = (ListView) findViewById(R.id.listView1);

		// set the adapter to the listview
		listView.setAdapter(adapter);

		// set on item selected listener for the listview
		listView.setOnItemClickListener(this);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent i = null;

		// Header positions 0, 3 and 7 match no case, so i stays null and nothing starts.
		switch (position) {
		case 1:
			System.out.println("Calling line chart" );
			trueguideacademiclib.log.dont_disconnect = true;
			i= new Intent(MainActivity2.this, LineChartActivity1.class);
			// Unlike the other charts, this one starts in a fresh task that clears the existing
			// one, so back does not return to this list.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			MainActivity2.this.startActivity(i);
			// already started; skip the common start below
			i = null;
			break;
			
		case 2:
			i = new Intent(MainActivity2.this, LineChartActivity2.class);
			break;
		case 4:
			i = new Intent(MainActivity2.this, BarChartActivity.class);
			break;
		case 5:
			i = new Intent(MainActivity2.this, AnotherBarActivity.class);
			break;
		case 6:
			i = new Intent(MainActivity2.this, HorizontalBarChartActivity.class);
			break;

		case 8:
			i = new Intent(MainActivity2.this, PieChartActivity.class);
			break;
		case 9:
			i = new Intent(MainActivity2.this, PiePolylineChartActivity.class);
			break;
		case 10:
			i = new Intent(MainActivity2.this, HalfPieChartActivity.class);
			break;
	
		}

		if (i != null) {
			MainActivity2.this.startActivity(i);
		}
		
		// Applied after every tap, including header taps where no activity started.
		this.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
		
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The report item opens a chooser for a mail intent with a prefilled subject and body. The
		// other two items open web pages with ACTION_VIEW.
		switch (item.getItemId()) {
			case R.id.report: {
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
						"mailto", "chart.support@mail.example", null));
				i.putExtra(Intent.EXTRA_SUBJECT, "MPAndroidChart Issue");
				i.putExtra(Intent.EXTRA_TEXT, "Your error report here...");

				startActivity(Intent.createChooser(i, "Report Problem"));
				break;
			}
			case R.id.viewGithub: {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://github.com/PhilJay/MPAndroidChart"));
				startActivity(i);
				break;
			}
			case R.id.website: {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.profile.example/in/chartdeveloper"));
				startActivity(i);
				break;
			}
		}
		// Returns true even for unhandled item ids, so every menu event is consumed here.
		return true;
	}
	
}
