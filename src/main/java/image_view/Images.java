/*
 * Opens a full-screen view of one image file: on creation it inflates the layout, decodes the file
 * at the shared path into a bitmap and places it in the image view.
 */
package image_view;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import anthropic.trueguide.academic.student.Login;
import anthropic.trueguide.academic.student.R;

import belnenix.trueguideacademiclib;

/**
 * Shows the downloaded picture whose path MainActivity stores in sreg.glbObj.full_path.
 */
public class Images extends AppCompatActivity {
    /**
     * A static initializer copies the reference Login.sreg holds when this class is first loaded;
     * if Login.sreg is reassigned later, this field keeps the earlier object.
     */
    public static trueguideacademiclib sreg = Login.sreg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        ImageView img = (ImageView) findViewById(R.id.fullimage);
        // decodeFile returns null when the file is missing or cannot be decoded, and
        // setImageBitmap(null) then leaves the view empty instead of failing.
        img.setImageBitmap(BitmapFactory.decodeFile(sreg.glbObj.full_path));
    }
}
