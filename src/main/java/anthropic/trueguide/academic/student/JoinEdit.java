/*
 * Lists entries passed in the intent under "key" and deletes one from the server after the user
 * confirms. A tap stores the row index in position and opens a yes/no dialog. Yes starts
 * AsyncTaskJoinDel, whose background step Delete matches the row text against
 * sreg.glbObj.sub_name, sets sub_id_cur from the matching sub_id entry, and calls
 * delete_from_stud_sub_tbl. On any result other than Error, the row is removed from items and the
 * adapter refreshes.
 */
package anthropic.trueguide.academic.student;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenix.trueguideacademiclib;

public class JoinEdit extends AppCompatActivity {
    /**
     * The last tapped row; Delete and onPostExecute both read it, so it must stay the same until
     * the task finishes.
     */
    private int position;
    private List Countries = new ArrayList();
    ArrayList items;
    ListView list;
    ArrayAdapter<String> adapter;
    public static trueguideacademiclib sreg = Login.sreg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_edit);


        TextView insttv = (TextView) findViewById(R.id.inst);
        insttv.setText(sreg.glbObj.student_instname_cur);
        TextView clstv = (TextView) findViewById(R.id.clsname);
        clstv.setText(sreg.glbObj.sec_id);
        // The extra must be an ArrayList; the adapter is built on this same list, so removing from
        // items changes what the ListView shows.
        items = (ArrayList) getIntent().getSerializableExtra("key");


        list = (ListView) findViewById(R.id.list);
        adapter = new ArrayAdapter<String>(this, R.layout.listitem, items);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The listener's position parameter hides the field,
                                            // so the field is set explicitly through
                                            // JoinEdit.this.
                                            JoinEdit.this.position = position;
                                            AlertDialog.Builder builder = new AlertDialog.Builder(JoinEdit.this);
                                            builder.setTitle("Confirm");
                                            builder.setMessage("Are you sure you want to delete this?");

                                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialog, int which) {
                                                    new AsyncTaskJoinDel().execute();
                                                    dialog.dismiss();

                                                }

                                            });


                                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            AlertDialog alert = builder.create();

                                            alert.show();
                                        }
            });
            registerForContextMenu(list);

        }


    class AsyncTaskJoinDel extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        protected String doInBackground(String... args) {

            String ps = Delete();
            return ps;

        }

        @Override
        protected void onPostExecute(String ps) {
            progressDialog.dismiss();

            // Any result other than Error counts as success. That includes the empty string Delete
            // returns when no subject name matched, in which case the row is removed locally
            // anyway.
            if (ps.equalsIgnoreCase("Error")) {
                sreg.error.handleError(JoinEdit.this);
            } else {
                Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_LONG).show();
                // position still indexes the tapped row, because nothing is removed from items
                // before this.
                items.remove(position);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetInvalidated();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(JoinEdit.this, "ProgressDialog",
                    "loading.. ");

        }
    }

    /**
     * Scans sub_name in order and uses only the first entry equal to the tapped text. For example,
     * with sub_name [Physics, Maths] and Maths tapped, k is 1 and sub_id_cur becomes
     * sub_id.get(1). sub_id must line up index by index with sub_name.
     */
    public String Delete() {
            for (int k = 0; k < sreg.glbObj.sub_name.size(); k++) {


                if (items.get(position).equals(sreg.glbObj.sub_name.get(k))) {

                    sreg.glbObj.sub_id_cur = sreg.glbObj.sub_id.get(k).toString();

                    // An IOException is only printed; the error code check below then decides the
                    // result.
                    try {
                        sreg.delete_from_stud_sub_tbl();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A nonzero error code queues a toast message in the log object and returns
                    // Error, which onPostExecute passes to handleError.
                    if (sreg.log.error_code != 0) {
                        sreg.log.toastBox = true;
                        sreg.log.toastMsg = "Something went Wrong!!!";

                        return "Error";
                    }

                    return "";
                }
            }

        return "";
    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();


    }


}
