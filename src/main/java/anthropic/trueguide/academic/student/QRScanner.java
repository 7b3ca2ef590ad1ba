/*
 * Starts the ZXing scanner as soon as the activity is created and routes the scanned text in
 * onActivityResult. A cancelled scan returns to Login in a cleared task, and content that parses
 * as JSON with a name field is only printed. Any other content must have the form type-id, and the
 * id is stored in sreg.glbObj.reg_instid. The type, compared without case, opens Registration for
 * Registration or SCHOLARS and QR_Code_Enquiry for Enquiry. Content without a usable dash returns
 * to Login.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONException;
import org.json.JSONObject;

import belnenix.trueguideacademiclib;

public class QRScanner extends AppCompatActivity {
    private IntentIntegrator qrScan;
    String qrcode;
    String qr_rand_str;
    String non_academic_instid;
    public static trueguideacademiclib sreg=Login.sreg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_scanner);

        qrScan = new IntentIntegrator(this);
        qrScan.initiateScan();


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Returns null for a request code that is not the scanner's, in which case the result is
        // passed on to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {

            // No contents means the scan was cancelled; the task is cleared and Login becomes its
            // root.
            if (result.getContents() == null) {
                trueguideacademiclib.log.dont_disconnect = true;
                Intent myIntent = new Intent(getApplicationContext(), Login.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(myIntent);
            } else {

                try {
                    // getString throws JSONException when the name key is missing, so JSON without
                    // it falls through to the plain-text handling below, just like non-JSON text.
                    JSONObject obj = new JSONObject(result.getContents());
                    System.out.println("name-----------"+obj.getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    String str="";
                    String[] tuples=null;
                    Toast.makeText(this, qrcode=  result.getContents(), Toast.LENGTH_LONG).show();
                    System.out.println(qrcode);
                    // split drops trailing empty strings, so Enquiry- yields one part and is
                    // rejected, while -12 yields an empty type and 12, passes, and then matches no
                    // type. Extra parts are ignored: Registration-12-A gives id 12.
                    if (!qrcode.contains("-") || qrcode.split("-").length < 2){
                        Toast.makeText(sreg,"Invalid QR CODE",Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(this, Login.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                    else {
                        // QR content format: "<type>-<institute id>"
                        tuples = qrcode.split("-");
                        str = tuples[0].toString();
                        String instid = tuples[1].toString();
                        System.out.println("tuples[0]===" + tuples[0]);
                        System.out.println("tuples[1]===" + tuples[1]);

                        sreg.glbObj.reg_instid = instid;
                        trueguideacademiclib.log.dont_disconnect = true;
                        // The two checks are independent ifs; a type matching neither leaves
                        // reg_instid set and this screen open with no navigation.
                        if (str.equalsIgnoreCase("Registration") || str.equalsIgnoreCase("SCHOLARS")) {
                            Intent myIntent = new Intent(QRScanner.this, Registration.class);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(myIntent);
                        }
                        if (str.equalsIgnoreCase("Enquiry")) {
                            Intent myIntent = new Intent(QRScanner.this, QR_Code_Enquiry.class);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(myIntent);
                        }
                    }
                }


            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
