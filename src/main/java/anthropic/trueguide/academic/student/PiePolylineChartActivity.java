/*
 * Shows a pie chart of one student's attendance for the current subject and date range. onCreate
 * styles the chart and legend, then starts AsyncTaskPreload, which runs count queries on a
 * background thread through the shared sreg session. It stores the present, absent and total
 * counts as strings in this activity's fields. On success, onPostExecute restyles the legend and
 * calls setData to build the two slices. Query inputs live in sreg.glbObj and results in its
 * genMap, and sreg.log flags are raised around the background work and cleared when it ends;
 * onPause and onDestroy ask the session to disconnect.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

import belnenix.trueguideacademiclib;

public class PiePolylineChartActivity extends notimportant.DemoBase implements
        SeekBar.OnSeekBarChangeListener,
        OnChartValueSelectedListener {

    private PieChart chart;
    private SeekBar seekBarX, seekBarY;
    private TextView tvX, tvY;
    private Typeface tf;
    /**
     * Read from Login.sreg once, when this class is initialized, so a later reassignment of
     * Login.sreg is not seen here; the same object holds query inputs, results and connection
     * flags.
     */
    public static trueguideacademiclib sreg=Login.sreg;
    /**
     * Counts are kept as the text read from query results; tot_cls starts at "0" and, like the
     * other two, is only set by the background load.
     */
    String tot_cls="0",present_cls,absent_cls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both session flags are cleared and the library is given this activity as its context
        // before the screen is built.
        sreg.log.dont_disconnect=false;
        sreg.log.async_on=false;
        trueguideacademiclib.setContext( PiePolylineChartActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piechart);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        System.out.println("in pie chart");
        this.setTitle("Performance");

        chart = findViewById(R.id.chart1);

        // Slices show their share of the total, so 7 present and 3 absent appear as 70% and 30%
        // once PercentFormatter is applied in setData.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");



        chart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        chart.setCenterText(generateCenterSpannableText());

        // These offsets replace the ones set above; the wider side margins leave room for the
        // value lines drawn outside the slices.
        chart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        // The transparent ring runs from the 58% hole edge to 61% of the radius, a 3% band around
        // the centre text.
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);




        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);



        chart.setOnChartValueSelectedListener(this);



        // This animation runs on the still empty chart; the loaded data is animated again with
        // animateX in onPostExecute.
        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);

        // The flags are raised before the task starts so they are already set while its queries
        // run; onPostExecute and onDestroy clear them again.
        sreg.log.error_code = 0;
        sreg.log.dont_disconnect = true;
        sreg.log.async_on = true;
        AsyncTaskPreload task = new AsyncTaskPreload();
        //Call execute
        task.execute();


    }
    /**
     * Builds the two slices by parsing present_cls and absent_cls with Integer.parseInt, so it
     * must run after the background task has filled them with whole-number text such as "7" and
     * "3"; it is called on the main thread from onPostExecute.
     */
    private void setData(int count) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(Integer.parseInt(present_cls)," PRESENT"));
        entries.add(new PieEntry(Integer.parseInt(absent_cls)," ABSCENT"));


        PieDataSet dataSet = new PieDataSet(entries, "Attendance Report");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The chart assigns colors by slice index, wrapping around the list, so with only two
        // entries the first two pastel colors are the ones shown.
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        // Each value line starts at 80% of the slice radius, then runs 0.2 and 0.4 segment
        // lengths, and with OUTSIDE_SLICE the percentage is drawn at its end.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tf);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        // Forces a redraw so the new data and cleared highlights appear at once.
        chart.invalidate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pie, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, marking the selection as handled without acting on it.
        item.getItemId();

        return true;
    }

    @Override
    protected void saveToGallery() {
        // Hands this chart and a title string to the inherited saveToGallery overload.
        saveToGallery(chart, "PiePolylineChartActivity");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    private SpannableString generateCenterSpannableText() {

        SpannableString s;
        // At its only call, in onCreate, the task has not run yet and tot_cls still holds "0", so
        // the first text is the one chosen there.
        if(tot_cls.equalsIgnoreCase("0")){
             s = new SpannableString("Attendance Performance\n"+sreg.glbObj.sub_name_cur);

        }else{
            s = new SpannableString("No Attendance Record\n"+sreg.glbObj.sub_name_cur);
        }

        // The 1.5x size covers characters 0 to 23, which is exactly "Attendance Performance\n" (22
        // letters and spaces plus the newline), leaving the subject name at normal size.
        s.setSpan(new RelativeSizeSpan(1.5f), 0, 23, 0);
        return s;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // A tap without an entry is ignored; otherwise the selection is only logged.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", xIndex: " + e.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    @Override
    protected void onPause() {
        // Asks the session to disconnect each time the activity leaves the foreground.
        sreg.log.disconnect_connection();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sreg is a static copy that can be null, so the flags are reset and the connection closed
        // only when both sreg and its log exist.
        if(sreg!=null && sreg.log!=null) {
            sreg.log.error_code = 0;
            sreg.log.dont_disconnect = false;
            sreg.log.async_on = false;
            sreg.log.disconnect_connection();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this activity; the flags then clear the task so the
        // attendance screen starts as its only activity.
        Intent i=new Intent(PiePolylineChartActivity.this, New_Attendance_Performance.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /**
     * Returns the first value of the row stored under key "1" in genMap, as text. Returns null
     * when error_code is nonzero or that map or row is missing or empty, which is why each caller
     * checks for null.
     */
    private String countResult() {
        if (sreg.log.error_code != 0 || sreg.glbObj.genMap == null || sreg.glbObj.genMap.get("1") == null || sreg.glbObj.genMap.get("1").isEmpty()) {
            return null;
        }
        return sreg.glbObj.genMap.get("1").get(0).toString();
    }

    /**
     * onPreExecute shows a progress dialog on the main thread, and doInBackground runs the counts,
     * returning "ERROR" at the first failed read and "Success" otherwise. onPostExecute dismisses
     * the dialog, clears the flags and draws the chart only on "Success".
     */
    class AsyncTaskPreload extends AsyncTask<String, String, String> {

        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... args) {

            // Do Background task
            android.os.Process.setThreadPriority(9);
            System.out.println("In async call");

        // For attend_type "0" every query filters on the current subject; in both types the online
        // path is the same pair of conference-table counts.
        if (sreg.glbObj.attend_type.equals("0")) {


            if(sreg.glbObj.online_att){
                // Online total is the number of conference links for this institute, class,
                // section and subject whose date lies within the inclusive from/to range.
                sreg.glbObj.tlvStr2="select count(*) from trueguide.tliveconflinktbl where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id +"' and subid='" + sreg.glbObj.sub_id_cur + "' and sbdate>='" + sreg.glbObj.att_from_date + "' and sbdate<='" + sreg.glbObj.att_to_date + "'";
                // Each count follows the same order: put the SQL in tlvStr2, call get_generic_ex,
                // then read the result through countResult before the next query overwrites it.
                sreg.get_generic_ex("");
                if ((tot_cls = countResult()) == null) return "ERROR";
                sreg.glbObj.tlvStr2="select count(*) from trueguide.tliveconfstudattendtbl where studid='" + sreg.glbObj.student_id + "' and subid='" + sreg.glbObj.sub_id_cur + "' and sbdate>='" + sreg.glbObj.att_from_date + "' and sbdate<='" + sreg.glbObj.att_to_date + "'";
                sreg.get_generic_ex("");
                if ((present_cls = countResult()) == null) return "ERROR";
                // Absent is derived rather than queried, for example a total of "10" and present
                // of "7" give "3".
                absent_cls=""+(Integer.parseInt(tot_cls)-Integer.parseInt(present_cls));

            }else {
                // Offline rows with status '1' count as present and status '0' as absent; tot_cls
                // keeps its "0" in this branch.
                sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tattendencetbl where studid='" + sreg.glbObj.student_id + "' and status='1' and attdate>='" + sreg.glbObj.att_from_date + "' and attdate<='" + sreg.glbObj.att_to_date + "' and subid='" + sreg.glbObj.sub_id_cur + "'";
                sreg.get_generic_ex("");
                if ((present_cls = countResult()) == null) return "ERROR";

                sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tattendencetbl where studid='" + sreg.glbObj.student_id + "' and status='0' and attdate>='" + sreg.glbObj.att_from_date + "' and attdate<='" + sreg.glbObj.att_to_date + "' and subid='" + sreg.glbObj.sub_id_cur + "'";
                sreg.get_generic_ex("");
                if ((absent_cls = countResult()) == null) return "ERROR";
            }
        }
        if (sreg.glbObj.attend_type.equals("1")) {
            System.out.println("sreg.glbObj.online_att####"+sreg.glbObj.online_att);
            if(sreg.glbObj.online_att){
                sreg.glbObj.tlvStr2="select count(*) from trueguide.tliveconflinktbl where instid='" + sreg.glbObj.inst_id + "' and classid='" + sreg.glbObj.classid + "' and secdesc='" + sreg.glbObj.sec_id +"' and subid='" + sreg.glbObj.sub_id_cur + "' and sbdate>='" + sreg.glbObj.att_from_date + "' and sbdate<='" + sreg.glbObj.att_to_date + "'";
                sreg.get_generic_ex("");
                if ((tot_cls = countResult()) == null) return "ERROR";
                sreg.glbObj.tlvStr2="select count(*) from trueguide.tliveconfstudattendtbl where studid='" + sreg.glbObj.student_id + "' and subid='" + sreg.glbObj.sub_id_cur + "' and sbdate>='" + sreg.glbObj.att_from_date + "' and sbdate<='" + sreg.glbObj.att_to_date + "'";
                sreg.get_generic_ex("");
                if ((present_cls = countResult()) == null) return "ERROR";
                absent_cls=""+(Integer.parseInt(tot_cls)-Integer.parseInt(present_cls));

            }else {

                // The console table queries carry no subject filter, so these counts cover all of
                // the student's records in the date range.
                sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tconsoleattendencetbl where studid='" + sreg.glbObj.student_id + "' and status='1' and attdate>='" + sreg.glbObj.att_from_date + "' and attdate<='" + sreg.glbObj.att_to_date + "'";
                sreg.get_generic_ex("");
                if ((present_cls = countResult()) == null) return "ERROR";


                sreg.glbObj.tlvStr2 = "select count(*) from trueguide.tconsoleattendencetbl where studid='" + sreg.glbObj.student_id + "' and status='0' and attdate>='" + sreg.glbObj.att_from_date + "' and attdate<='" + sreg.glbObj.att_to_date + "'";
                sreg.get_generic_ex("");
                if ((absent_cls = countResult()) == null) return "ERROR";
                // Total is summed as floats, so "3" and "2" give "5.0", and it is only read by the
                // center-text check.
                tot_cls=""+(Float.parseFloat(present_cls)+Float.parseFloat(absent_cls));
            }
        }


            // Reached whenever no count read failed, including when attend_type is neither "0" nor
            // "1".
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            // Do something with result returned by doInBackground()
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The flags are cleared whatever the result, so a failed load also ends the guarded
            // period.
            sreg.log.async_on = false;
            sreg.log.dont_disconnect=false;
            if(result.equalsIgnoreCase("NODATA")){
                Toast.makeText(sreg,"No Students Found",Toast.LENGTH_SHORT).show();
            }
            // Only "Success" fills the chart; an "ERROR" result leaves it empty with no message.
            if(result.equalsIgnoreCase("Success")){
                chart.animateX(1500);
                Legend l = chart.getLegend();
                 l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setDrawInside(false);
                l.setFormSize(8f);
                l.setXEntrySpace(4f);
                setData(2);
            }else  if(result.equalsIgnoreCase("NODATA")){
                Toast.makeText(PiePolylineChartActivity.this, "No data found", Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        protected void onPreExecute() {
            // Any dialog still showing is closed first so that two dialogs never stack.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            //Create ProgressDialog and show
            progressDialog = ProgressDialog.show(PiePolylineChartActivity.this, "ProgressDialog", "Please wait .. ");
        }
    }

}
