/*
 * Activity that only sets the borrowed-books layout when it is created; it loads no data and has
 * no other behaviour.
 */
package anthropic.trueguide.academic.student;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class New_View_Borrowed_Books extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__view__borrowed__books);
    }
}
