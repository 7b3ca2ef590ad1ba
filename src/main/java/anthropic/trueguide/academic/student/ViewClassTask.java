/*
 * Builds a list screen of class-note images. On creation it asks the shared `sreg` library object
 * to fetch the class task pictures, then collects the absolute path of every file in the
 * `TrueGuide/ClassNotesImages` folder under external storage and binds them to a ListView. The
 * shared state is `imagePaths`: `readclasstask` fills it, and `ImageDisplay` reads it, so the
 * order of calls in `onCreate` decides what is shown. `onActivityResult` can also append a path
 * chosen from the media store. Row labels come from the fixed `countries` and `currency` arrays by
 * position.
 */
package anthropic.trueguide.academic.student;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class ViewClassTask extends AppCompatActivity {

    /**
     * `onActivityResult` only handles results that carry this request code.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Shared with `Login` and taken when the class is loaded; the fetch call and `glbObj` values
     * are reached through it.
     */
    public static trueguideacademiclib sreg= Login.sreg;
    String[] imagescontent=new String[10];
    List imagePaths=new ArrayList();

    /**
     * Parallel to `currency`, so index i gives the country and currency labels for row i.
     */
    String[] countries = { "India",
            "Pakistan", "Sri Lanka", "China", "Bangladesh", "Nepal",
            "Afghanistan", "North Korea", "South Korea", "Japan" };

    int[] flags = {};

    String[] currency = { "Indian Rupee", "Pakistani Rupee", "Sri Lankan Rupee", "Renminbi", "Bangladeshi Taka", "Nepalese Rupee", "Afghani", "North Korean Won", "South Korean Won", "Japanese Yen" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_teach);
        // The fetch runs first and the folder is read next, because `ImageDisplay` builds rows
        // only from what `readclasstask` put in `imagePaths`.
        getImageFromServer();
        readclasstask();
        ImageDisplay();
    }

    public void ImageDisplay()
    {
        // Each row is one map, and the keys listed in `from` bind to the view ids in `to` by
        // position.
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < imagePaths.size(); i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", "Country : " + countries[i]);
            hm.put("cur", "Currency : " + currency[i]);
            // SimpleAdapter binds a String to an ImageView by first trying it as a resource id and
            // otherwise parsing it as a Uri, so the absolute file path is loaded as a Uri.
            hm.put("flag", imagePaths.get(i).toString());
            aList.add(hm);
        }
        String[] from = { "flag", "txt", "cur" };
        int[] to = { R.id.flag, R.id.txt, R.id.cur };
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview_layout, from, to);
        ListView androidListView = (ListView) findViewById(R.id.listview);
        androidListView.setAdapter(adapter);
    }


    public void readclasstask()
    {

        // The folder sits under the external storage root, which is the same place
        // `getImageFromServer` names through `/sdcard`.
        File folder=new File(Environment.getExternalStorageDirectory()+ "/TrueGuide/ClassNotesImages");
        System.out.println("Path to reading--->"+ folder.getAbsolutePath());
        // When the folder is missing or is not a directory, `imagePaths` stays empty and the list
        // shows no rows.
        if(folder.isDirectory())
        {
            File[] listOfFiles = folder.listFiles();
            System.out.println("Path to reading--->"+ listOfFiles.length);
            for(int i=0;i<listOfFiles.length;i++)
            {
                // Paths are added in the order `listFiles` returns, and that order is not
                // guaranteed, so row order can vary.
                imagePaths.add(listOfFiles[i].getAbsolutePath());
            }


        }


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for this request code with `RESULT_OK` and a non-null Intent; a cancelled pick
        // leaves `imagePaths` unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            // Get the Image from data
            Uri selectedImage = data.getData();
            Toast.makeText(this,selectedImage.getPath(), Toast.LENGTH_SHORT).show();
            // The `MediaStore` DATA column is queried to turn the content Uri into a file system
            // path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
            // Move to first row
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String imgDecodableString = cursor.getString(columnIndex);
            System.out.println("paths----->"+imgDecodableString);
            // The picked path is appended after any paths already read from the folder.
            imagePaths.add(imgDecodableString);

            cursor.close();
        }
    }


    public void SaveImageToPhone(String folder_name, String image_name)
    {
        String root = Environment.getExternalStorageDirectory().toString();
        // `folder_name` is joined directly onto the root, so it needs a leading separator; for
        // example "/TrueGuide" gives root + "/TrueGuide".
        File myDir = new File(root + folder_name);

        String fname = image_name;
        File file = new File (myDir, fname);
        // Any existing file of that name is removed before a new stream is opened on it.
        if (file.exists ())
            file.delete ();
        // No bitmap is ever assigned, so compressing always fails and is caught below
        Bitmap bitmap = null;
        try
        {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();
            out.close();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    void getImageFromServer() {
        File direct1 = new File("/sdcard/TrueGuide/ClassNotesImages/");

        System.out.println("full path---"+ sreg.glbObj.localimagePath);
        try {
            // An IOException is only printed, and `onCreate` still goes on to read the local
            // folder.
            sreg.get_class_task_pic_student();
            System.out.println("sreg.glbObj.localimagePath--->" + sreg.glbObj.localimagePath);

            System.out.println("Reply buff---->" + trueguideacademiclib.log.rcv_buff);
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("get from server");
    }

    /**
     * Keeps a running pinch-zoom factor in `scale`, which starts at 1.
     */
    public class MainActivity extends Activity {
        float scale = 1f;
        ScaleGestureDetector SGD;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_add_to_teach);
            SGD = new ScaleGestureDetector(this, new ScaleListener());
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Let the ScaleGestureDetector inspect all events.
            SGD.onTouchEvent(ev);
            return true;
        }

        private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each gesture step multiplies the running value; for example 1.0 × 1.2 × 0.9
                // gives 1.08.
                scale *= detector.getScaleFactor();
                Log.i("Main", String.valueOf(scale));

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on delivering `onScale` calls for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        }
    }

}
