/*
 * Displays the placement dashboard layout only; it keeps no state and wires no listeners or data.
 */
package anthropic.trueguide.academic.student;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Placement_dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placement_dashboard);
    }
}
