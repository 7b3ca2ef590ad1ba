/*
 * Opens a time picker for a given view and writes the chosen time into that view as hour:minute:0
 * text, finding the view again by its id in the host activity when the user confirms.
 */
package anthropic.trueguide.academic.student;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimeDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    public static TimeDialog newInstance(View earlytouch) {
        TimeDialog frag = new TimeDialog();
        Bundle args = new Bundle();
        // Only the id goes into the arguments bundle, which survives the fragment being recreated,
        // so the target is looked up by id rather than held as a reference.
        args.putInt("view_id", earlytouch.getId());
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        TextView target = getActivity().findViewById(getArguments().getInt("view_id"));
        // Numbers are not zero-padded: 9 hours and 5 minutes become "9:5:0".
        target.setText(hourOfDay + ":" + minute + ":0");
    }

}
