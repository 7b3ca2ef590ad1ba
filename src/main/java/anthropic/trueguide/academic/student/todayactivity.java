/*
 * Lists daily activities for the period chosen by sreg.glbObj.tilt: 1 for today, 2 for tomorrow, 3
 * for the coming week, 4 for the coming month. onCreate sets the matching heading and starts
 * Asynctask_Atask. Its background step computes the date bounds, resolves the institution or group
 * filter, runs the activity query and keeps the three result columns. onPostExecute turns those
 * columns into list rows. Every query goes through the static sreg object, whose tlvStr2 and
 * genMap each call overwrites.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class todayactivity extends AppCompatActivity {

    String [] from;
    int [] to;
    /**
     * Set once, when the class is initialised, from the value Login.sreg holds at that moment.
     */
    public static trueguideacademiclib sreg =Login.sreg;
    public CharSequence[] builder_Strings;
    public List dact = new ArrayList();
    public List dactlts_lst = new ArrayList();
    public List sdtw_lst = new ArrayList();
    SimpleAdapter adapter1;
    ListView listviewact;
    List<HashMap<String, String>> aList = new ArrayList<>();
    String change;
    TextView head;
    Calendar c1 = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todayactivity);
        listviewact=(ListView)findViewById(R.id.listviewact);
        head= (TextView) findViewById(R.id.head);
        // Only tilt values 1 to 4 choose a heading; any other value leaves change null.
        if(sreg.glbObj.tilt==1){
            change="TODAYS ACTIVITIES";
        }
        else if(sreg.glbObj.tilt==2){
            change="TOMORROW ACTIVITIES";
        }
        else if(sreg.glbObj.tilt==3){
            change="FULL WEEK ACTIVITIES";
        }
        else if(sreg.glbObj.tilt==4){
            change="WHOLE MONTH ACTIVITIES";
        }
        head.setText(change);
        new Asynctask_Atask(this).execute();


    }

    /**
     * Builds the SQL condition. It matches the activity's own institution unless pinsttbl gives a
     * group id other than "-1", in which case it matches every institution in that group; groupid
     * 7, for example, yields " and  pinsttbl.groupid=7". If the lookup fails, the method falls
     * back to the institution condition.
     */
    String get_filter(){
        String verify = " and pinsttbl.instid="+sreg.glbObj.inst_id;
        sreg.glbObj.tlvStr2="select groupid from trueguide.pinsttbl where instid="+sreg.glbObj.inst_id;
        sreg.get_generic_ex("");
        if(trueguideacademiclib.log.error_code != 0){
            return verify;
        }
        else{
            String grp_id = sreg.glbObj.genMap.get("1").get(0).toString();
            if(grp_id.equalsIgnoreCase("-1")) {
                return verify;
            }
            else{
                verify = " and  pinsttbl.groupid="+grp_id;
                return verify;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent a = new Intent(todayactivity.this,manage_activities.class);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(a);

    }

    class Asynctask_Atask extends AsyncTask<String,String,String> {
        private ProgressDialog progressDialog;

        public Asynctask_Atask(todayactivity activity) {
            // The dialog appears as soon as the task is built and the user cannot dismiss it, so
            // the screen stays blocked until onPostExecute runs.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // THREAD_PRIORITY_BACKGROUND is 10 and MORE_FAVORABLE is -1, so the worker runs at 9,
            // just above plain background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND+ android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);


            // Dates have no zero padding. Calendar.MONTH counts from zero, hence the +1, so month
            // index 2 and day 5 give a "-3-5" suffix.
            String today=String.valueOf(c1.get(Calendar.YEAR)) + '-' + (c1.get(Calendar.MONTH)+1) + '-' + c1.get(Calendar.DAY_OF_MONTH);
            System.out.println("sdjgjhsgdjhsgj"+today);
            // c1 moves cumulatively: +1 gives tomorrow, 6 more give today+7, and 23 more give
            // today+30. The week range therefore spans today through today+7, and the month range
            // today through today+30, both inclusive.
            c1.add(Calendar.DATE, 1);
            String tomorrow=String.valueOf(c1.get(Calendar.YEAR)) + '-' + (c1.get(Calendar.MONTH)+1) + '-' + c1.get(Calendar.DAY_OF_MONTH);
            System.out.println("fjsgdjhahslk"+tomorrow);
            c1.add(Calendar.DATE, 7 - 1);
            String last_week_day=String.valueOf(c1.get(Calendar.YEAR)) + '-' + (c1.get(Calendar.MONTH)+1) + '-' + c1.get(Calendar.DAY_OF_MONTH);
            System.out.println("fjsgdjhahslk"+last_week_day);
            c1.add(Calendar.DATE, 30 - 7);
            String last_month_day=String.valueOf(c1.get(Calendar.YEAR)) + '-' + (c1.get(Calendar.MONTH)+1) + '-' + c1.get(Calendar.DAY_OF_MONTH);
            System.out.println("fjsgdjhahslk"+last_month_day);

            // The filter runs its own query, which overwrites tlvStr2 and genMap, so it must be
            // resolved before the activity query is set.
            String get_filterr=get_filter();
            if(sreg.glbObj.tilt==1) {
                sreg.glbObj.tlvStr2 = "select dact,dtls,dt from trueguide.tdailyactivities,trueguide.pinsttbl  where pinsttbl.instid=tdailyactivities.instid  "+get_filterr+"   and dt='" + today + "'  ";               //todays activities
                sreg.get_generic_ex("");
            }
            else if(sreg.glbObj.tilt==2){
                sreg.glbObj.tlvStr2 = "select dact,dtls,dt from trueguide.tdailyactivities,trueguide.pinsttbl  where pinsttbl.instid=tdailyactivities.instid  "+get_filterr+"   and dt='" + tomorrow + "'  ";             //tomorrows activities
                sreg.get_generic_ex("");
            }
            else if(sreg.glbObj.tilt==3){
                sreg.glbObj.tlvStr2 = "select dact,dtls,dt from trueguide.tdailyactivities,trueguide.pinsttbl  where pinsttbl.instid=tdailyactivities.instid  "+get_filterr+"   and dt>='" + today + "' and dt<='"+ last_week_day +"' ";               //this weeks activities
                sreg.get_generic_ex("");
            }
            else if(sreg.glbObj.tilt==4){
                sreg.glbObj.tlvStr2 = "select dact,dtls,dt from trueguide.tdailyactivities,trueguide.pinsttbl  where pinsttbl.instid=tdailyactivities.instid  "+get_filterr+"   and dt>='" + today + "' and dt<='"+ last_month_day +"' ";               //this month activities
                sreg.get_generic_ex("");
            }

            // Each failure stores a message on sreg.log and returns "Error"; onPostExecute then
            // passes the activity to handleError.
            if(sreg.log.error_code==101){
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable To Reach Server Please Check Internet Connection!!!!!!";
                return "Error";
            }
            if(sreg.log.error_code==2){

                sreg.log.toastBox = true;
                sreg.log.toastMsg = "No Data Found";
                return "Error";
            }
            if(sreg.log.error_code!=0){

                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Something Went Wrong error_code="+sreg.log.error_code;
                return "Error";
            }
            dact= sreg.glbObj.genMap.get("1");  //activity
            dactlts_lst= sreg.glbObj.genMap.get("2");  //activity details
            sdtw_lst= sreg.glbObj.genMap.get("3");  //activity date


            return "Success";



        }
        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // async_on is cleared whatever the result, after the dialog has been dismissed.
            trueguideacademiclib.log.async_on=false;
            if (result.equalsIgnoreCase("Error")) {
                sreg.error.handleError(todayactivity.this);
            }


            if (result.equalsIgnoreCase("Success")) {

                aList.clear();
                // The lists are read at the same index, so the date and details lists must be at
                // least as long as dact. Each row's keys "Date" and "" map to loadjbdate and
                // loaddetails.
                for(int i=0;i<dact.size();i++){
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("Date", "Date: "+sdtw_lst.get(i).toString());
                    hm.put("",": "+dactlts_lst.get(i).toString());
                    aList.add(hm);
                }
                System.out.println("aList==="+aList);

                from=new String[] {"Date",""};
                to=new int[] {R.id.loadjbdate,R.id.loaddetails};
                adapter1 = new SimpleAdapter(todayactivity.this, aList,R.layout.activitcard,from,to);
                listviewact.setAdapter(adapter1);

            }
        }

    }
}
