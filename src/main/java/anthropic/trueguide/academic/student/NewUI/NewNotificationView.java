/*
 * Displays one notification whose subject, content and sender are read from sreg.glbObj, which
 * must be filled before this screen opens. A Reply button, shown only when the current
 * notification type is "2", opens the reply screen.
 */
package anthropic.trueguide.academic.student.NewUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.NotiReply;
import anthropic.trueguide.academic.student.R;

import belnenix.trueguideacademiclib;

/**
 * Shows the notification picked in the Notification list. Notifications of type 2 take replies,
 * so only they show the Reply button.
 */
public class NewNotificationView extends AppCompatActivity {
    /**
     * Taken from Login.sreg when the class loads and again in every onCreate, so a value set on
     * Login afterwards is picked up each time the screen opens.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sreg = Login.sreg;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newnotificationview);
        getSupportActionBar().setTitle("Notification");

        ((TextView) findViewById(R.id.notisub)).setText(sreg.glbObj.noti_subject);
        ((TextView) findViewById(R.id.noticontent)).setText(sreg.glbObj.noti_contnt);
        ((TextView) findViewById(R.id.notifrom)).setText("Notification by: " + sreg.glbObj.noti_from + "(" + sreg.glbObj.noti_from_name + ")");

        Button reply = (Button) findViewById(R.id.replybtn);
        // equals is called on notitype_cur, so it must not be null; any type other than "2" uses
        // GONE, which also removes the button from the layout.
        reply.setVisibility(sreg.glbObj.notitype_cur.equals("2") ? View.VISIBLE : View.GONE);
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised just before startActivity, the same step every navigation on the welcome
                // screen takes.
                trueguideacademiclib.log.dont_disconnect = true;
                startActivity(new Intent(NewNotificationView.this, NotiReply.class));
            }
        });
    }
}
