/*
 * Reports library errors and network state to the user through Android dialogs and toasts. It
 * wraps a TrueGuideLibrary whose error fields drive every choice. handleError stores the context,
 * picks a message for appErrorStr when lang is 1, and then calls AlertBoxOpen, which shows a
 * payment, upgrade, disallowed-feature or plain error dialog based on the box flags.
 * checkConnectivity uses isOnline and, when offline, shows EnableWifi's dialog. context must be
 * set, by handleError or directly, before isOnline, EnableWifi or AlertBoxOpen uses it.
 */
package mellarex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import trueguidelibrary.TrueGuideLibrary;

public class MellaRex {
    /**
     * Library name and version, registered through TrueGuideLibrary.addVersionInfo on every
     * constructor call.
     */
    public static String libname = "AcademicErrDBLib";
    public static String version_id = "TGA-W-7thJan2020";
    TrueGuideLibrary log;

    public Context context;

    String paymentTitle="Payment Required !!";
    String paymentMsg="Payment Pending,Please Click on Pay to make payment and continue using.";

    String upgradeTitle="Upgrade Available!!";
    String upgradeMsg="You need to upgrade for continue using the app,Please click to upgrade";

    String invalidFeatureTitle="Disallowed Feature!!";
    String invalidFeatureMsg="This feature is not allowed for you,to fix please call customer care";

    String title="Error";

    /**
     * l1 is kept as log, and every error field read later comes from it.
     */
    public MellaRex(TrueGuideLibrary l1)
    {
        log = l1;
        TrueGuideLibrary.addVersionInfo(libname, version_id);
    }

    //Asks the user to open the wireless settings; choosing Settings exits the app
    public void EnableWifi(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Information");
        builder.setMessage("Internet Not Availaible,Please click on Settings to enable");
        builder.setPositiveButton("Setting", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                System.exit(0);
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Method to check network availability..
    public boolean isOnline()
    {
        // Needs a non-null context. A null active network, or one that is not both connected and
        // available, counts as offline.
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        System.out.println("No Internet connection!");
        return false;

    }
    public boolean checkConnectivity()
    {
        // When offline, the settings dialog is shown and false is returned at once, without
        // waiting for the user's choice.
        if(!isOnline())
        {
            EnableWifi();
            return false;
        }
        return true;
    }

    //Main method to recive the error info and print accordingly..
    public void handleError(Context context1)
    {
        context = context1;
        System.out.println("ErrorCode="+log.error_code);
        System.out.println("boxes="+log.paymentBox);
        System.out.println("upgrade="+log.upgradeBox);
        System.out.println("invalid ="+log.invalidOpBox);

        // The branches are tried in order, so earlier ones win. With appErrorCode 0 and paymentBox
        // true, the text becomes Sucess, yet AlertBoxOpen still shows the payment dialog because
        // it checks paymentBox first. For any lang other than 1, appErrorStr and appErrorCode are
        // left unchanged.
        if(log.lang == 1) {
            // A pending toast is shown once and its flag is cleared; the method then returns
            // without opening a dialog.
            if (log.toastBox) {
                log.toastBox = false;
                Toast.makeText(context1, log.toastMsg, Toast.LENGTH_LONG).show();
                return;
            } else if (TrueGuideLibrary.connect_status == 0) {
                log.appErrorStr = "Not able to reach Server , please check internet connection!!";
            } else if (log.appErrorCode == 0) {
                log.appErrorStr = "Sucess";
            } else if (log.paymentBox == true) {
                log.appErrorStr = "Your payment is due .. please click pay to make payment!!!";
            } else if (log.upgradeBox == true) {
                log.appErrorStr = "You need to upgrade software please click upgrde button..";
            } else if (log.invalidOpBox == true) {
                log.appErrorStr = "This feature is not allowed for your previlegde level.. please contact customer care!!";
            }  else if(log.appErrorCode==100){
                log.appErrorStr="Server side data base error , Version and payment entries are malformed";
            } else {
                log.appErrorStr = "unkown Error";
            }
            // Reset on every lang 1 pass except the toast one, so the print below then always
            // shows 0.
            log.appErrorCode = 0;
        }
        System.out.println("App error-->" + log.appErrorCode + " app st-->" + log.appErrorStr);
        AlertBoxOpen();
    }

    public void AlertBoxOpen()
    {
        System.out.println("Opening alertbox");
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);

        // Flags are checked in the order payment, upgrade, disallowed feature, and only the first
        // one set gets its dialog. If none is set, the generic dialog shows appErrorStr.
        if(log.paymentBox){
            builder1.setTitle(paymentTitle);
                // setCancelable(false) stops back presses and outside taps from closing the
                // dialog, so one of its buttons must be used.
                builder1.setMessage(paymentMsg).setCancelable(false)
                        .setPositiveButton("Pay", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent();

                                // The target class is named by a string and resolved within the
                                // package of context, so nothing here references it at compile
                                // time.
                                i.setClassName(context,"materialextest.example.admin.trueguidef.PaymentActivity");

                                context.startActivity(i);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
        }
        else if(log.upgradeBox){
            builder1.setTitle(upgradeTitle);
            builder1.setMessage(upgradeMsg).setCancelable(false)
                    .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
        else if(log.invalidOpBox){
            builder1.setTitle(invalidFeatureTitle);
            builder1.setMessage(invalidFeatureMsg).setCancelable(false)
                    .setPositiveButton("Pay", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
        else {
            builder1.setTitle(title);
            builder1.setMessage(log.appErrorStr).setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();

        }

    }
}
