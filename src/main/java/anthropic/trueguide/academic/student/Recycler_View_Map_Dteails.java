/*
 * Shows bus-trip rows and gives each a button that opens a maps directions link in whichever app
 * handles ACTION_VIEW. The link's destination is read from sreg.glbObj.lat_lst and long_lst when
 * the row is bound, so those must already hold the driver's coordinates by then. getAddress can
 * fill them by chaining three server calls: route, then driver id, then driver location. It stops
 * at the first failure with a toast message and returns "Error". get_map_details runs getAddress
 * off the UI thread and passes any error to sreg.error.handleError.
 */
package anthropic.trueguide.academic.student;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import belnenix.trueguideacademiclib;

public class Recycler_View_Map_Dteails extends RecyclerView.Adapter<View_Holder_Map_Details> {
	public static trueguideacademiclib sreg =Login.sreg;
	List<Data_Map_Details> list = Collections.emptyList();
Context context;
/**
 * Set only on getAddress's success path, by parsing lat_lst and long_lst; the directions link
 * built in onBindViewHolder reads those strings directly, not these fields.
 */
Double latitude,longitude;
/**
 * Start point of the directions link, set by New_Bus_Tracking_Details from the device's fix. While
 * both are 0 (no fix yet) the link has no start point, so the maps app starts where the device is.
 */
Double parent_lat=0.0,parent_lng=0.0;

public Recycler_View_Map_Dteails(List<Data_Map_Details> list, Context context)
{

this.list = list;
this.context = context;
}

@Override
public View_Holder_Map_Details onCreateViewHolder(ViewGroup parent, int viewType)
{
// Inflate the layout, initialize the View Holder
View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_map_details, parent, false);
View_Holder_Map_Details holder = new View_Holder_Map_Details(v);
return holder;

}
@Override
public void onBindViewHolder(final View_Holder_Map_Details holder, final int position)
{
System.out.println("holder=========="+list);
holder.title.setText(list.get(position).name);
holder.tx1.setText(list.get(position).present);
holder.tx2.setText(list.get(position).duration);
holder.tx3.setText(list.get(position).distance);
holder.tx4.setText(list.get(position).trip_name);
// tx5 shows the row data's own parent_lat string, not the adapter's parent_lat field below.
holder.tx5.setText(list.get(position).parent_lat);


// Example: with parent_lat 12.5, parent_lng 77.25, lat_lst "13.0" and long_lst "77.6", the query
// becomes saddr=12.5,77.25&daddr=13.0,77.6; when both parent values are 0, the saddr part and its
// "&" are dropped.
String my_lat= String.valueOf(parent_lat);
String my_long= String.valueOf(parent_lng);

// directions link from the parent's position to the driver's last known position
String url ="http://maps.google.com/?"+(parent_lat!=0||parent_lng!=0 ? "saddr="+ my_lat +","+ my_long +"&" : "")+"daddr="+sreg.glbObj.lat_lst+","+sreg.glbObj.long_lst;


// The link is fixed when the row is bound, so later changes to parent_lat, parent_lng or the
// driver coordinates reach the button only after the row is bound again.
holder.btn.setOnClickListener(new View.OnClickListener()
{

    @Override
    public void onClick(View v)
    {
        System.out.println("driver.glbObj.my_lat==++++++++++++++++++++"+parent_lat );
        System.out.println("driver.glbObj.my_long===="+parent_lng);
        // The intent names no target app; if none can handle the link, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        System.out.println("sreg.log.link======"+sreg.log.link);
        intent.setData(Uri.parse(url));
        System.out.println("parsedb uri====="+intent);
        v.getContext().startActivity(intent);

    }
});
}

//get route..........................................
public String getAddress()
{

    // Each call leaves its result in shared sreg state, and an IOException is only printed, so the
    // outcome is judged afterwards from sreg.log.error_code. The checks run in a fixed order: code
    // 101 means "Unable to reach server", then an empty result means "no route found", then any
    // other nonzero code means "Getting error". An empty route list with code 5 therefore reports
    // "no route found".
    try
    {
        sreg.get_student_route();

    }
    catch (IOException e)
    {
        e.printStackTrace();
    }

    if(sreg.log.error_code==101)
    {

        sreg.log.toastBox = true;
        sreg.log.toastMsg = "Unable to reach server";

        return "Error";
    }
    if(sreg.glbObj.routid_lst==null||sreg.glbObj.routid_lst.size()==0)
    {
        sreg.log.toastBox = true;
        sreg.log.toastMsg = "no route found";
        return "Error";

    }
    if(sreg.log.error_code!=0)
    {

        sreg.log.toastBox = true;
        sreg.log.toastMsg = "Getting error";

        return "Error";
    }
    else
    {

        //get driverid............................................
        try
        {
            // Requested only after the route list is non-empty and the error code is 0.
            sreg.get_driverid();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        if(sreg.log.error_code==101)
        {

            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Unable to reach server";

            return "Error";
        }
        if(sreg.glbObj.driverid_lst==null||sreg.glbObj.driverid_lst.size()==0)
        {
            sreg.log.toastBox = true;
            sreg.log.toastMsg = "no route found";
            return "Error";

        }
        if(sreg.log.error_code!=0)
        {

            sreg.log.toastBox = true;
            sreg.log.toastMsg = "Getting error";

            return "Error";
        }
        else
        {

            //get driver loc............................................
            try
            {
                // Runs only after a non-empty driver id list and a zero error code.
                sreg.get_driver_lat_long();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if(sreg.log.error_code==101)
            {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Unable to reach server";
                return "Error";
            }
            // The driver coordinates are Strings, checked with length(), unlike the List results
            // checked above.
            if(sreg.glbObj.lat_lst==null|| sreg.glbObj.lat_lst.length()==0)
            {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no route found";
                return "Error";
            }
            if(sreg.glbObj.long_lst==null|| sreg.glbObj.long_lst.length()==0)
            {
                sreg.log.toastBox = true;
                sreg.log.toastMsg = "no route found";
                return "Error";
            }

            if(sreg.log.error_code!=0)
            {

                sreg.log.toastBox = true;
                sreg.log.toastMsg = "Getting error";

                return "Error";
            }
            else
            {
                //errorcode=0

                latitude= Double.parseDouble(sreg.glbObj.lat_lst);
                longitude=Double.parseDouble(sreg.glbObj.long_lst);
                // An empty string means success; doInBackground maps any return except "Error" to
                // "Success".
                return "";

            }
        }

    }



}

@Override
public int getItemCount() {
    return list.size();
}

@Override
public void onAttachedToRecyclerView(RecyclerView recyclerView)
{
super.onAttachedToRecyclerView(recyclerView);
}

public void insert(int position, Data_Map_Details data) {
    list.add(position, data);
    notifyItemInserted(position);
}

public void remove(Data_Map_Details data) {
    int position = list.indexOf(data);
    list.remove(position);
    notifyItemRemoved(position);
}


//background thread to fetch details

class get_map_details extends AsyncTask<String,String,String> {

    ProgressDialog progressdialog;
    View view;
    @Override
    protected String doInBackground(String... params)
    {
        android.os.Process.setThreadPriority(9);
        // The worker thread's priority is changed before the three blocking server calls run.
        return getAddress().equals("Error") ? "Error" : "Success";
    }


    @Override
    protected void onPostExecute(String result) {

        if(progressdialog!=null)
        {
            if(progressdialog.isShowing())
            {
                progressdialog.dismiss();
            }

        }
        // Cleared on every outcome, and before any error handling runs.
        sreg.log.async_on=false;
        if (result.equalsIgnoreCase("Error")) {

            // On the "Error" path, view must have been set before the task ran, because its
            // context is passed to handleError.
            sreg.error.handleError(view.getContext());
        }
        else if(result.equalsIgnoreCase("Success"))
        {
        }
    }
}

}
