/*
 * Shows the user's profile screen with a picture, the user name and the status quote read from
 * sreg.profObj. The picture is a bundled image cropped to a circle, replaced by a stored photo
 * when one exists on external storage. Three tappable views open ProfileDetailsPage, Wallet and
 * AboutandHelp. The name and status are requested from profObj before the labels read them, and
 * the library connection is closed whenever the screen pauses.
 */
package anthropic.trueguide.academic.student;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anthropic.trueguide.academic.student.NewUI.ProfileDetailsPage;

import java.io.File;

import belnenix.trueguideacademiclib;

public class Profile extends AppCompatActivity {
	RelativeLayout txt;
	TextView txt1, txt2, wallet, invit, contact,help;
	android.widget.ImageView imag;
	public trueguideacademiclib sreg = Login.sreg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		txt = (RelativeLayout) findViewById(R.id.img1);
		txt1 = (TextView) findViewById(R.id.textView2);
		txt2 = (TextView) findViewById(R.id.textView21);
		imag = (android.widget.ImageView) findViewById(R.id.image);
		txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(getApplicationContext(), ProfileDetailsPage.class);
				startActivity(i);
			}
		});
		wallet=findViewById(R.id.TrueWallet);
		wallet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Wallet.class);
				startActivity(i);
			}
		});

		help=findViewById(R.id.help);
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AboutandHelp.class);
				startActivity(i);
			}
		});

		// The circular default is set first so it remains when no stored photo is found; a stored
		// photo replaces it uncropped.
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.image);
		android.widget.ImageView img = (android.widget.ImageView) findViewById(R.id.image);
		img.setImageBitmap(getCircleBitmap(bitmap));
		pic_upload();
		// Called before the two setText lines below, which read usrname and statusquote from
		// profObj.
		set_name_status();
		txt1.setText(sreg.profObj.usrname);
		txt2.setText(sreg.profObj.statusquote);

	}

	/**
	 * Crops a bitmap to the oval inscribed in its bounds, which is a circle only when the bitmap
	 * is square. A filled oval is drawn on a transparent ARGB_8888 canvas of the same size. SRC_IN
	 * then keeps the source pixels only where the oval's alpha is set, so the paint colour itself
	 * never appears. The input bitmap is recycled, so callers must not use it afterwards.
	 */
	private Bitmap getCircleBitmap(Bitmap bitmap) {
		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final int color = Color.RED;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawOval(rectF, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		bitmap.recycle();
		return output;
	}


	public void set_name_status() {
		sreg.profObj.select_username_status_details();
		System.out.println("user name and status" + sreg.profObj.usrname + "--------------" + sreg.profObj.statusquote);
	}

	public void pic_upload() {


		// Builds Pictures/TRUGUIDE/<userid>/<userid> under public external storage; for userid 42
		// the file is TRUGUIDE/42/42, with no extension.
		File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TRUGUIDE/" + trueguideacademiclib.log.userid + "/" + trueguideacademiclib.log.userid);
		set_image(image);
	}


	public void set_image(File imgFile) {
		System.out.println("Path================================" + imgFile);
		// A missing file only shows a toast and leaves the circular default in place. If the file
		// exists but cannot be decoded, decodeFile returns null and the image view is cleared.
		if (imgFile.exists()) {
			Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			android.widget.ImageView myImage = (android.widget.ImageView) findViewById(R.id.image);
			myImage.setImageBitmap(myBitmap);
		} else {
			Toast.makeText(this, "No Image Found", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPause() {
		System.out.println("Activity Paused");
		// Closes the library connection on every pause, including when one of the three linked
		// screens opens.
		trueguideacademiclib.log.disconnect_connection();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
