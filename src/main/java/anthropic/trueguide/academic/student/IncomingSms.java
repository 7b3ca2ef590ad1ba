package anthropic.trueguide.academic.student;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Registered by the Otp screen for incoming SMS; hands the text of each message to that screen,
 * which puts it in the OTP field.
 */
public class IncomingSms extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!(context instanceof Otp))
            return;
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            ((Otp) context).recivedSms(sms.getMessageBody());
        }
    }
}
