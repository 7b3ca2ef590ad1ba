/*
 * Shows a portrait screen under the student's institute name and section id, listing images from
 * the TrueGuide/12th folder on external storage. onCreate runs four steps in order: ask the
 * library for the picture, write sample.jpg into the folder, collect every file path in the folder
 * into imagePaths, and bind those paths to a ListView beside fixed country and currency labels. An
 * image picked from the gallery is appended to imagePaths in onActivityResult. The nested
 * MainActivity tracks a pinch-zoom factor with a ScaleGestureDetector.
 */
package anthropic.trueguide.academic.student;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

public class AddToTeach extends AppCompatActivity {
    /**
     * Static: set from Login.sreg when the class loads and refreshed in onCreate.
     */
    public static trueguideacademiclib sreg = Login.sreg;

     Button btn;
    /**
     * Request code that onActivityResult compares against.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    String [] imagescontent = new String[10];
    List<String> imagePaths = new ArrayList<>();
    /**
     * Ten entries that run parallel to currency. ImageDisplay pairs countries[i] with currency[i]
     * and caps the row count at this length.
     */
    String [] countries = {
            "India", "Pakistan",
            "Sri Lanka", "China",
            "Bangladesh", "Nepal",
            "Afghanistan", "North Korea",
            "South Korea", "Japan"
    };

    int [] flags = {
    };

    String [] currency = {
            "Indian Rupee",
            "Pakistani Rupee",
            "Sri Lankan Rupee",
            "Renminbi",
            "Bangladeshi Taka",
            "Nepalese Rupee",
            "Afghani",
            "North Korean Won",
            "South Korean Won",
            "Japanese Yen"

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // restart1 ends the process, so nothing below runs unless both references are set.
        if (((sreg = Login.sreg) == null) || (SplashScreenNew.sreg == null)) {
            int timeout = 0;
            restart1(timeout);
        }


        trueguideacademiclib.log.dont_disconnect = false;

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_to_teach);
        TextView instname = (TextView) findViewById(R.id.inst);
        TextView classname = (TextView) findViewById(R.id.clsname);
        instname.setText(sreg.glbObj.student_instname_cur);
        classname.setText(sreg.glbObj.sec_id);



        // readToTeachImage must run before ImageDisplay, because the adapter is built only once,
        // from whatever imagePaths holds at that moment.
        getImageFromServer();
        SaveImageToPhone("sample.jpg");
         readToTeachImage();
        ImageDisplay();

    }

    public void restart1(int timeout){
        trueguideacademiclib.log.dont_disconnect =true;
        Intent mStartActivity = new Intent(this, SplashScreenNew.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int mPendingIntentId = 0;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + timeout, mPendingIntent);
        System.exit(2);
    }


        public void ImageDisplay() {
                List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

                // The row count is the smaller of the path count and 10. For example, 3 files give
                // 3 rows, and 12 files give 10 rows, leaving the last two unlisted.
                for (int i = 0; i < Math.min(imagePaths.size(), countries.length); i++) {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("txt", "Country : " + countries[i]);
                    hm.put("cur", "Currency : " + currency[i]);
                    hm.put("flag", imagePaths.get(i).toString());
                    aList.add(hm);
                }

                // from and to are matched by position: the path goes to R.id.flag, the country
                // text to R.id.txt and the currency text to R.id.cur, with each row inflated from
                // listview_layout.
                String[] from = {"flag", "txt", "cur"};
                int[] to = {R.id.flag, R.id.txt, R.id.cur};

                SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.listview_layout, from, to);
                ListView listView = (ListView) findViewById(R.id.listview);
                listView.setAdapter(adapter);
    }

    public void readToTeachImage() {

        // Paths are appended, not replaced, so a second call lists each file twice. A missing
        // folder or a null listing adds nothing, and the order is whatever listFiles returns,
        // which is unsorted.
        File f = new File(Environment.getExternalStorageDirectory() + "/TrueGuide/12th");
        System.out.println("Path to reading--->" + f.getAbsolutePath());

        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null) return;

            System.out.println("Path to reading--->" + files.length);
            for (int i = 0; i < files.length; i++) {
                imagePaths.add(files[i].getAbsolutePath());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data is handled. The path is taken from
        // the MediaStore DATA column of the first cursor row, and it appears on screen only after
        // ImageDisplay runs again.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            Uri returnUri = data.getData();
            Toast.makeText(this, returnUri.getPath(), Toast.LENGTH_SHORT).show();

            String imagePath = null;
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(returnUri, filePath, null, null, null);
            cursor.moveToFirst();
            imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
            System.out.println("paths----->" + imagePath);
            imagePaths.add(imagePath);
            cursor.close();
        }
    }


    public void SaveImageToPhone(String ImgName) {
        String storagePath = Environment.getExternalStorageDirectory().toString();
        // The folder is not created here. If it is absent, opening the stream throws, and the
        // exception is only printed.
        File dest = new File(storagePath + "/TrueGuide/12th/");

        File file = new File(dest, ImgName);
        // Any earlier file with the same name is removed first, so the write starts from nothing.
        if (file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap img=null;
            img.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void getImageFromServer(){
        // An IOException is printed and swallowed, so onCreate carries on with whatever is already
        // in the folder.
        try {
            sreg.get_to_teach_pic_student();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("get from server");

    }

    @Override
    protected void onPause() {
        System.out.println("Activity paused");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A non-static inner class, so each instance needs an enclosing AddToTeach.
     */
    public class MainActivity extends Activity {
        ScaleGestureDetector scaleGDetector;
        float scale = 1.0f;
        ImageView imgView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_add_to_teach);

            scaleGDetector=new ScaleGestureDetector(this,new ScaleListener());
        }

        /**
         * Every touch event goes to the scale detector and is reported as handled.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            scaleGDetector.onTouchEvent(ev);
            return true;
        }

        private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener{
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to call onScale for this gesture.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleGDetector) {
                // Each gesture step multiplies into the running total. For example, 1.0 then 1.2
                // then 0.5 gives 0.6.
                scale *= scaleGDetector.getScaleFactor();
                btn.setScaleX(1f);
                btn.setScaleY(1f);
                Log.i("Main", String.valueOf(scale));

                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        }

    }
}
