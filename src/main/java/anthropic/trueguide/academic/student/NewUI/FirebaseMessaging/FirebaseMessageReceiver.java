/*
 * Shows a device notification for each incoming Firebase Cloud Messaging message that has a
 * notification payload. It uses the Notify library with the payload's title and body, and its
 * action opens SplashScreenNew. showNotification is a second route that builds the notification by
 * hand. It uses a custom RemoteViews layout from getCustomDesign on releases above O, or plain
 * title and text on older ones, makes sure the high-importance channel exists, then posts the
 * notification.
 */
package anthropic.trueguide.academic.student.NewUI.FirebaseMessaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import anthropic.trueguide.academic.student.R;
import anthropic.trueguide.academic.student.SplashScreenNew;

import com.application.isradeleon.notify.Notify;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("onMessageReceived ");
        String title, message;
        // Messages without a notification block, such as data-only messages, fall through and show
        // nothing.
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            message = remoteMessage.getNotification().getBody();
            // Tapping the notification starts SplashScreenNew rather than a screen tied to the
            // message.
            Intent gotoAlarmPage = new Intent(this, SplashScreenNew.class);
            Notify.build(this)
                    .setTitle(title)
                    .setContent(message)
                    .setSmallIcon(R.drawable.logo)
                    .setColor(R.color.colorPrimary)
                    .setAction(gotoAlarmPage)
                    .largeCircularIcon()
                    .setAutoCancel(true)

                    .show();
        }
    }

    /**
     * Fills the title, message and icon views of the notification_design layout; within this class
     * only showNotification calls it, and only on SDK levels above O.
     */
    private RemoteViews getCustomDesign(String title, String message) {
        RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.notification_design);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, message);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.logo);
        return remoteViews;
    }

    public void showNotification(String title, String message) {
        System.out.println("title==" + title);
        System.out.println("message==" + message);
        Intent intent = new Intent(this, SplashScreenNew.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_ONE_SHOT the tap intent can fire once, and FLAG_IMMUTABLE
        // keeps its target from being altered.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String channelID = "notification_channel";
        // The vibrate array alternates off and on periods in milliseconds: wait 1 s, vibrate 1 s,
        // pause 1 s, vibrate 1 s, pause 1 s.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelID)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            notificationBuilder = notificationBuilder.setContent(getCustomDesign(title, message));
        } else {
            notificationBuilder = notificationBuilder.setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.logo);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and creating one with an id that already exists
        // leaves that channel as it is, so calling this each time is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelID, "TGStudent", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build());

    }
}
