/*
 * Lists, downloads, opens, deletes and uploads the documents attached to one reply, identified by
 * sreg.glbObj.rep_nrid_cur. onCreate starts Async_get_already_sent_files, which fills three
 * parallel lists from the notirepdoctbl query. get_already_sent_images then builds a
 * local-presence flag and a MIME type for each row in the same order, and ImageDisplay turns them
 * into list rows, so the click handler can index every list by row position. Upload, download and
 * delete each run in their own AsyncTask and hand parameters to the library through shared
 * sreg.glbObj fields. After an upload or download succeeds, the list is reloaded; after a delete,
 * the activity restarts.
 */
package anthropic.trueguide.academic.student;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import belnenix.trueguideacademiclib;

/**
 * Every per-row list below shares the index order of filenames_lst, so a list position addresses
 * the same document in each of them.
 */
public class UploadRepDocs extends AppCompatActivity {
	/**
	 * Request code passed to the picker in opengallery and checked again in onActivityResult.
	 */
	private static int RESULT_LOAD_IMAGE = 1;
	/**
	 * Static so the listeners and inner tasks can reach the library instance; onCreate copies it
	 * from Login again each time the activity is created.
	 */
	public static trueguideacademiclib sreg = Login.sreg;
	android.widget.ImageView img;
	Button addbtn;
	SimpleAdapter adapter;
	public CharSequence[] builder_Strings;
	String[] imagescontent = new String[10];
	List savedFiles = new ArrayList();
	/**
	 * MIME type per row as returned by MimeTypeMap; an entry is null when the extension is
	 * unknown.
	 */
	List file_type = new ArrayList();
	String selectedPath = "";
	String sub = "";
	String stime = "";
	String etime = "";
	File[] listOfFiles = new File[0];
	/**
	 * Rows backing the SimpleAdapter, each a map with the keys "flag" (icon source) and "txt"
	 * (label).
	 */
	List<HashMap<String, String>> aList = new ArrayList();
	/**
	 * Per row, "1" when the file is present in the local folder and "0" when it must be fetched or
	 * opened as a URL.
	 */
	List file_exist_lst = new ArrayList();
	ListView listView;
	/**
	 * Id and corrected value of the row last tapped, read later by the download and delete tasks.
	 */
	public String auto_id_cur = "";
	public String corrected_cur = "";
	/**
	 * Columns 1 to 3 of the listing query (nrdid, fname, corrected); these stay null until a fetch
	 * returns data.
	 */
	public List auto_id_lst = null;
	public List filenames_lst = null;
	public List corrected_lst = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_rep_docs);
		sreg = Login.sreg;
		// restart1 ends the process with System.exit, so the rest of onCreate runs only while a
		// library session exists.
		if (sreg == null || Login.sreg == null) {
			this.restart1(0);
		}
		// dont_disconnect is cleared here and set true before launching the picker, a file viewer,
		// the back target or a restart.
		trueguideacademiclib.log.dont_disconnect = false;
		Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
		this.getSupportActionBar().setTitle("Upload Docs");
		((TextView) this.findViewById(R.id.inst)).setText(sreg.glbObj.student_instname_cur);
		((TextView) this.findViewById(R.id.cls)).setText(sreg.glbObj.sec_id);
		// SimpleAdapter binds "flag" to the image view and "txt" to the text view; a string in
		// "flag" is loaded as an image URI, so it can hold either a file path or an
		// android.resource URI.
		String[] from = new String[]{"flag", "txt"};
		this.adapter = new SimpleAdapter(this.getBaseContext(), this.aList, R.layout.new_listview_layout, from,
				new int[]{R.id.flag, R.id.filename});
		this.listView = (ListView) this.findViewById(R.id.listview);
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
				// position is valid against these lists because ImageDisplay built one row per
				// filenames_lst entry.
				UploadRepDocs.this.auto_id_cur = UploadRepDocs.this.auto_id_lst.get(position).toString();
				UploadRepDocs.this.corrected_cur = UploadRepDocs.this.corrected_lst.get(position).toString();
				UploadRepDocs.this.get_buider_strings_with_study_material_stats();
				AlertDialog.Builder builder = new AlertDialog.Builder(UploadRepDocs.this);
				builder.setTitle("Click here for");
				builder.setItems(UploadRepDocs.this.builder_Strings,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// which 0 is "View/Download Doc" and which 1 is "Delete"; the
								// second item exists only for the Student role.
								if (which != 0) {
									if (which == 1) {
										UploadRepDocs.sreg.log.async_on = true;
										UploadRepDocs.sreg.log.error_code = 0;
										new UploadRepDocs.Async_delete_syllabus_doc(UploadRepDocs.this).execute(new String[0]);
									}
								} else {
									System.out.println("already saved file-========" + UploadRepDocs.this.savedFiles);
									String file_exist_status = UploadRepDocs.this.file_exist_lst.get(position).toString();
									// A row not cached locally is either a link, opened in a
									// browser, or a server file, fetched by Async_Download_doc
									// into the folder set up here.
									if (file_exist_status.equals("0")) {
										UploadRepDocs.sreg.glbObj.ToteachFilename = UploadRepDocs.this
												.filenames_lst.get(position).toString();
										// The same Pictures subfolder per reply is used by
										// sendImages and get_already_sent_images, so downloads
										// land where the listing looks for them.
										String root = "TRUGUIDE/REPDOC/" + UploadRepDocs.sreg.glbObj.rep_nrid_cur;
										File myDir = new File(Environment
												.getExternalStoragePublicDirectory("Pictures"), root);

										myDir.mkdirs();
										UploadRepDocs.sreg.glbObj.localimagePath = myDir;
										boolean validURL = URLUtil.isValidUrl(UploadRepDocs.sreg.glbObj.ToteachFilename);
										if (validURL) {
											// '#' and '^' are stored encoded in the saved names
											String tg_scheme = UploadRepDocs.sreg.glbObj.ToteachFilename.replace("--hash--", "#");
											tg_scheme = tg_scheme.replace("--cap--", "^");
											Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tg_scheme));
											UploadRepDocs.this.startActivity(browserIntent);
											return;
										}

										if (!validURL) {
											UploadRepDocs.sreg.log.async_on = true;
											UploadRepDocs.sreg.log.error_code = 0;
											// When the download succeeds, the task reloads the
											// list, so this row is then labelled [View].
											new UploadRepDocs.Async_Download_doc().execute(new String[0]);
											return;
										}
									}

									if (file_exist_status.equals("1")) {
										// A null MIME type would leave the viewer intent with no
										// type, so the row is refused with an error toast.
										if (UploadRepDocs.this.file_type.get(position) == null) {
											UploadRepDocs.sreg.log.toastBox = true;
											UploadRepDocs.sreg.log.toastMsg = "SORRY UNRECOGNISED FILE TYPE";
											UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
											return;
										}

										// localimagePath was set by get_already_sent_images during
										// the last listing.
										File myFile = new File(UploadRepDocs.sreg.glbObj.localimagePath + "", UploadRepDocs
												.this.filenames_lst.get(position).toString());
										System.out.println("selected file path=====" + myFile);
										Intent intent = new Intent(Intent.ACTION_VIEW);
										// FileProvider.getUriForFile needs a provider declared
										// with this authority; it throws IllegalArgumentException
										// when the file lies outside that provider's configured
										// paths.
										intent.setDataAndType(FileProvider.getUriForFile(UploadRepDocs.this, getPackageName() + ".fileprovider", myFile),
												UploadRepDocs.this.file_type.get(position).toString());
										// The read grant lets the chosen viewer open the content
										// URI; NO_HISTORY keeps the viewer off the back stack.
										intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
										UploadRepDocs.sreg.log.dont_disconnect = true;
										Intent chooser = Intent.createChooser(intent, "Open File");

										try {
											UploadRepDocs.this.startActivity(chooser);
										} catch (ActivityNotFoundException e) {
											UploadRepDocs.sreg.log.toastBox = true;
											UploadRepDocs.sreg.log.toastMsg = "no Activity to handle this kind of files";
											UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
										}
									}
								}

							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		// A builder with no detections enabled installs an empty VM policy, replacing any policy
		// set earlier.
		StrictMode.VmPolicy.Builder builder1 = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder1.build());
		trueguideacademiclib.log.async_on = true;
		// Initial load; its onPostExecute continues into get_already_sent_images and ImageDisplay.
		new UploadRepDocs.Async_get_already_sent_files().execute(new String[0]);
	}

	/**
	 * Builds the dialog items according to rep_role; their index order must match the which checks
	 * in the click handler.
	 */
	public void get_buider_strings_with_study_material_stats() {
		if (sreg.glbObj.rep_role.equalsIgnoreCase("Student")) {
			this.builder_Strings = new CharSequence[]{"View/Download Doc", "Delete"};
		} else {
			this.builder_Strings = new CharSequence[]{"View/Download Doc"};
		}

	}

	public void sendImages(String filepath) {
		File file = new File(filepath);
		
		System.out.println("Path UPLoad-->"+file.getName());
		
		// The upload task uses this bare name both for the duplicate check and for the inserted
		// row.
		sreg.glbObj.ToteachFilename = file.getName();

		if (filepath != null) {
			// The library reads imagePath and localimagePath when it uploads the file.
			sreg.glbObj.imagePath = filepath;
			System.out.println("f11------>"+sreg.glbObj.ToteachFilename);
			String root = "TRUGUIDE/REPDOC/" + sreg.glbObj.rep_nrid_cur;

			File myDir = new File(Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), root);
			myDir.mkdirs();
			sreg.glbObj.localimagePath = myDir;
			System.out.println("TG Image path to save========" + sreg.glbObj.localimagePath);
			System.out.println("Image path=======" + sreg.glbObj.imagePath);
			(new UploadRepDocs.Async_set_to_exam_syllabus_path_and_download_image()).execute(new String[0]);
		}

	}

	/**
	 * Schedules SplashScreenNew for now plus mills with an immutable PendingIntent, then kills the
	 * process with exit status 2; with mills 0, the launch is due at once.
	 */
	public void restart1(int mills) {
		trueguideacademiclib.log.dont_disconnect = true;
		Intent intent = new Intent(this, SplashScreenNew.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pendingIntent = PendingIntent
				.getActivity(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(1, System.currentTimeMillis() + (long) mills, pendingIntent);
		System.exit(2);
	}

	/**
	 * Rebuilds file_exist_lst and file_type from filenames_lst in index order, then redraws the
	 * list; corrected_lst must be at least as long as filenames_lst.
	 */
	public void get_already_sent_images() {

		String root = "TRUGUIDE/REPDOC/" + sreg.glbObj.rep_nrid_cur;
		File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), root);
		sreg.glbObj.localimagePath = myDir;
		this.file_exist_lst = new ArrayList();
		this.file_type = new ArrayList();

		for (int i = 0; i < this.filenames_lst.size(); ++i) {
			String getFiles = this.filenames_lst.get(i).toString();
			System.out.println("File==========" + sreg.glbObj.localimagePath + "/" + getFiles);

			File file = new File(sreg.glbObj.localimagePath + "/" + getFiles);
			// For a row, a present file with corrected "0" gives "1"; a present file with
			// corrected "1" is deleted and gives "0"; a missing file gives "0".
			if (file.exists()) {

				// a corrected doc is removed locally so it gets downloaded again
				if (this.corrected_lst.get(i).toString().equalsIgnoreCase("1")) {
					file.delete();
					this.file_exist_lst.add("0");
				} else {
					this.file_exist_lst.add("1");
				}


			} else {

				this.file_exist_lst.add("0");
			}

			// The type comes from the name alone, so it is known even for files that are not yet
			// downloaded.
			String extension = this.get_file_extension(getFiles, file);
			this.file_type.add(extension);
		}

		System.out.println("filetype=========" + this.file_type);
		this.ImageDisplay();
	}

	/**
	 * Returns a MIME type, not an extension; the File argument does not affect the result.
	 */
	public String get_file_extension(String getFiles, File file) {
		Uri.fromFile(file);
		// 46 is the char code of '.'. For example, "Notes.PDF" gives "pdf" and then
		// "application/pdf"; a name with no dot is looked up whole, lower-cased.
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFiles.substring(getFiles.lastIndexOf(46) + 1).toLowerCase());

		System.out.println("type================" + type);
		return type;
	}

	/**
	 * Accepts any MIME type; the chosen document comes back through onActivityResult with
	 * RESULT_LOAD_IMAGE.
	 */
	public void opengallery() {
		trueguideacademiclib.log.dont_disconnect = true;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		this.startActivityForResult(intent, RESULT_LOAD_IMAGE);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		this.getMenuInflater().inflate(R.menu.gallery, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.gallerypic) {
			// Teachers only reply to documents, so for them the gallery item shows a toast instead
			// of opening the picker.
			if (sreg.glbObj.rep_role.equals("Teacher")) {
				Toast.makeText(sreg, "Sorry U cannot upload the doc for teachers reply", Toast.LENGTH_SHORT).show();
			} else {
				this.opengallery();
			}

			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds one row per filename: URLs are labelled "[View]", and local names get "[Download]"
	 * when file_exist_lst is "0" or "[View]" when it is "1". For example, an uncached "notes.pdf"
	 * becomes "notes.pdf[Download]" with the doc icon.
	 */
	public void ImageDisplay() {
		this.aList.clear();
		System.out.println("filetype=========++++" + this.file_type);

		for (int i = 0; i < this.filenames_lst.size(); ++i) {
			String exists = this.file_exist_lst.get(i).toString();
			String text = "[View]";
			boolean validURL = URLUtil.isValidUrl(this.filenames_lst.get(i).toString());
			if (!validURL) {
				if (exists.equals("0")) {
					text = "[Download]";
				} else {
					text = "";
				}

				if (exists.equals("1")) {
					text = "[View]";
				}
			}

			HashMap hashmap = new HashMap();
			String mime;
			if (this.file_type.get(i) == null) {
				mime = "unrecog";
			} else {
				mime = this.file_type.get(i).toString();
			}

			System.out.println("MIME=====" + mime);
			System.out.println("======" + sreg.glbObj.localimagePath + "/" + this.filenames_lst.get(i).toString());
			// The icon checks are independent ifs on the major type. An image shows its own cached
			// file as the icon. A type matching none, such as one starting with "model/", leaves
			// "flag" unset and the row has no icon.
			if (mime.contains("image/")) {
				hashmap.put("flag", sreg.glbObj.localimagePath + "/" + this.filenames_lst.get(i).toString());
			}

			if (mime.contains("application/")) {
				hashmap.put("flag", this.getURLForResource(R.drawable.doc));
			}

			if (mime.contains("video/")) {
				hashmap.put("flag", this.getURLForResource(R.drawable.video));
			}

			if (mime.contains("audio/")) {
				hashmap.put("flag", this.getURLForResource(R.drawable.audio));
			}

			if (mime.contains("text/")) {
				hashmap.put("flag", this.getURLForResource(R.drawable.html));
			}

			if (mime.contains("unrecog")) {
				hashmap.put("flag", this.getURLForResource(R.drawable.unknown));
			}

			hashmap.put("txt", this.filenames_lst.get(i).toString() + text);
			this.aList.add(hashmap);
		}

		// Setting the adapter again makes the list redraw from the rebuilt aList.
		this.listView.setAdapter(this.adapter);
	}

	/**
	 * Builds an android.resource URI string from the package of the R class and the numeric
	 * resource id, so a drawable can fill the "flag" slot.
	 */
	public String getURLForResource(int resourceId) {
		return Uri.parse("android.resource://" + R.class.getPackage().getName() + "/" + resourceId)
				.toString();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		trueguideacademiclib.log.dont_disconnect = false;
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// -1 is Activity.RESULT_OK; a cancelled pick or missing data does nothing.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == -1 && null != imageReturnedIntent) {
			Uri selectedImage = imageReturnedIntent.getData();
			String picturePath;

			try {
				// getPath_new can throw, for example when a download document id is not numeric;
				// any exception is reported as a toast and the upload stops.
				picturePath = getPath_new(this, selectedImage);
				Toast.makeText(this, "File Selected: " + picturePath, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				this.sreg.log.toastBox = true;
				this.sreg.log.toastMsg = "Catched";
				this.sreg.error.handleError(this);
				return;
			}

			if (picturePath == null) {
				this.sreg.log.toastBox = true;
				this.sreg.log.toastMsg = "Path no found !! Sorry Cant send this file";
				this.sreg.error.handleError(this);
				return;
			}

			this.selectedPath = picturePath;
			System.out.println("a====" + this.selectedPath);
			Path file_path = null;
			File f = new File(this.selectedPath);
			long bytes1 = 0L;
			// MIME is taken from the file name; an unknown type becomes "" so the contains checks
			// below do not hit null.
			String mime = this.get_file_extension(f.getName(), f);
			if (mime == null) {
				mime = "";
			}
			if (mime.contains("video/")) {
				// Files.size needs API 26. Below that, bytes1 stays 0, so the size limit never
				// rejects a video there.
				if (Build.VERSION.SDK_INT >= 26) {
					file_path = Paths.get(this.selectedPath);
				}

				try {
					if (Build.VERSION.SDK_INT >= 26) {
						bytes1 = Files.size(file_path);
					} else {
						bytes1 = 0L;
					}
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(this.sreg, "Exception", Toast.LENGTH_SHORT).show();
					return;
				}

				// videos over 5 MB are rejected
				if (bytes1 > 5242880L) {
					Toast.makeText(this.sreg, "Too Long Video", Toast.LENGTH_SHORT).show();
					return;
				}

				// compress_image is set true only for image types and is read by the library
				// during upload.
				sreg.glbObj.compress_image = false;
			} else if (mime.contains("image/")) {
				sreg.glbObj.compress_image = true;
			} else {
				sreg.glbObj.compress_image = false;
			}

			this.sendImages(this.selectedPath);
		}

	}

	/**
	 * Resolves a picker URI to a filesystem path. Document URIs are handled per provider, other
	 * content URIs through the _data column, and file URIs by their path; anything else returns
	 * null.
	 */
	public static String getPath_new(final Context context, final Uri uri) {
		String[] selectionArgs = null;
		Uri contentUri;
		if (DocumentsContract.isDocumentUri(context, uri)) {
			System.out.println("uri======" + uri);
			if (isLocalStorageDocument(uri)) {
				return DocumentsContract.getDocumentId(uri);
			}

			if (isExternalStorageDocument(uri)) {
				// For example, the id "primary:Download/a.pdf" maps to the external storage
				// directory plus "/Download/a.pdf"; a non-primary volume falls through and returns
				// null.
				String[] split = DocumentsContract.getDocumentId(uri).split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				String id = DocumentsContract.getDocumentId(uri);
				// The document id is parsed as a long and appended to the public downloads URI
				// before the _data lookup.
				contentUri = ContentUris
						.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long
								.valueOf(id).longValue());
				return getDataColumn(context, contentUri, null, null);
			} else if (isMediaDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(":");
				String type = split[0];
				// The prefix chooses the media collection and split[1] is the row _id matched by
				// "_id=?"; any other prefix leaves contentUri null.
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				} else {
					contentUri = null;
				}

				selectionArgs = new String[]{split[1]};
				return getDataColumn(context, contentUri, "_id=?", selectionArgs);
			}
		} else {
			if ("content".equalsIgnoreCase(uri.getScheme())) {
				// For the photos provider authority, the last path segment is returned instead of
				// querying _data.
				return isGooglePhotosUri(uri) ? uri.getLastPathSegment()
						: getDataColumn(context, uri, null, null);
			}

			if ("file".equalsIgnoreCase(uri.getScheme())) {
				return uri.getPath();
			}
		}

		return null;
	}

	/**
	 * Reads the _data column from the first row matching the query. It returns null when the
	 * resolver gives no cursor or no rows, and the finally block closes the cursor on every path,
	 * including exceptions.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		Cursor cursor = null;
		String column = "_data";
		String[] projection = new String[]{column};

		String result;
		try {
			cursor = context.getContentResolver()
					.query(uri, projection, selection, selectionArgs, (String) null);
			if (cursor == null || !cursor.moveToFirst()) {
				return null;
			}

			int column_index = cursor.getColumnIndexOrThrow(column);
			result = cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}

		return result;
	}

	/**
	 * Each predicate below compares the URI authority with one fixed provider authority, so a null
	 * authority yields false.
	 */
	public static boolean isLocalStorageDocument(Uri uri) {
		return "com.android.voicemail".equals(uri.getAuthority());
	}

	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri.getAuthority());
	}

	protected void onPause() {
		System.out.println("Activity paused");
		// The library disconnect runs on every pause, which includes leaving for the picker, a
		// viewer or the browser.
		trueguideacademiclib.log.disconnect_connection();
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Goes to NotiReply in a cleared task; super is not called, so the default back handling never
	 * runs.
	 */
	public void onBackPressed() {
		trueguideacademiclib.log.dont_disconnect = true;
		Intent intent = new Intent(this, NotiReply.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.startActivity(intent);
	}

	class Async_get_already_sent_files extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		Async_get_already_sent_files() {
		}

		/**
		 * Shows the library's busyMsg when it is non-empty, otherwise a default text; every task
		 * here follows the same pattern.
		 */
		protected void onPreExecute() {
			String busyMsg = "Please wait... Processing....";
			if (!sreg.log.busyMsg.isEmpty()) {
				busyMsg = sreg.log.busyMsg;
			}

			this.progressDialog = ProgressDialog.show(UploadRepDocs.this, busyMsg, "loading.. ");
		}

		protected String doInBackground(String... f_url) {
			android.os.Process.setThreadPriority(9);
			// The query is passed through tlvStr2; get_generic_ex returns columns in genMap under
			// "1", "2" and "3" in select order.
			UploadRepDocs.sreg.glbObj.tlvStr2 = "select nrdid,fname,corrected from trueguide.notirepdoctbl   where nrid='" + UploadRepDocs.sreg.glbObj.rep_nrid_cur + "'";
			UploadRepDocs.sreg.get_generic_ex("");
			// error_code 2 is mapped to "NODATA" and any other non-zero code to "ERROR".
			if (UploadRepDocs.sreg.log.error_code == 2) {
				return "NODATA";
			} else if (UploadRepDocs.sreg.log.error_code != 0) {
				return "ERROR";
			} else {
				// The lists are assigned on the worker thread and are read only after
				// onPostExecute runs on the UI thread.
				UploadRepDocs.this.auto_id_lst = UploadRepDocs.sreg.glbObj.genMap.get("1");
				UploadRepDocs.this.filenames_lst = UploadRepDocs.sreg.glbObj.genMap.get("2");
				UploadRepDocs.this.corrected_lst = UploadRepDocs.sreg.glbObj.genMap.get("3");
				return "Success";
			}
		}

		protected void onPostExecute(String fm) {
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}

			UploadRepDocs.sreg.log.async_on = false;
			if (fm.equalsIgnoreCase("ERROR")) {
				UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
			}

			// With no rows the lists keep their previous values and the screen is not redrawn.
			if (fm.equalsIgnoreCase("NODATA")) {
				Toast.makeText(UploadRepDocs.this, "Sorry No Docs Found", Toast.LENGTH_SHORT).show();
			} else if (fm.equalsIgnoreCase("Success")) {
				UploadRepDocs.this.get_already_sent_images();
			}

		}
	}

	class Async_set_to_exam_syllabus_path_and_download_image extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		Async_set_to_exam_syllabus_path_and_download_image() {
		}

		protected void onPreExecute() {
			String busyMsg = "Please wait... Processing....";
			if (!sreg.log.busyMsg.isEmpty()) {
				busyMsg = sreg.log.busyMsg;
			}

			this.progressDialog = ProgressDialog.show(UploadRepDocs.this, busyMsg, "loading.. ");
		}

		/**
		 * Checks whether this reply already has a row with the same encoded file name. With a
		 * count of 0 it uploads through set_path_addrepidocs_data and then inserts the row; with a
		 * count above 0 it reports a duplicate.
		 */
		protected String doInBackground(String... f_url) {
			android.os.Process.setThreadPriority(9);
			// The name is encoded the way it is stored: "a#b's.png" becomes "a--hash--b''s.png",
			// with the quote doubled for SQL.
			sreg.glbObj.tlvStr2 = "select count(*) from trueguide.notirepdoctbl where fname='" + sreg.glbObj.ToteachFilename.replace("#", "--hash--").replace("^", "--cap--").replace("'", "''") + "' and nrid='" + sreg.glbObj.rep_nrid_cur + "'";
			sreg.get_generic_ex("");
			if (sreg.log.error_code == 101) {
				sreg.log.toastBox = true;
				sreg.log.toastMsg = "No Internet Connection";
				return "Error";
			} else if (sreg.log.error_code == 2) {
				sreg.log.toastBox = true;
				sreg.log.toastMsg = "No Data Found:" + sreg.log.error_code;
				return "Error";
			} else if (sreg.log.error_code != 0) {
				sreg.log.toastBox = true;
				sreg.log.toastMsg = "Something went wrong:" + sreg.log.error_code;
				return "Error";
			} else {
				String status = "";
				// count is read from the first row of the only column returned.
				int count = Integer.parseInt(sreg.glbObj.genMap.get("1").get(0).toString());
				if (count == 0) {
					try {
						sreg.set_path_addrepidocs_data();
					} catch (IOException e) {
						e.printStackTrace();
						sreg.log.toastBox = true;
						sreg.log.toastMsg = "Something Went Wrong...";
						return "Error";
					}

					// Code 100 counts as success and is reset to 0, so the != 0 check below passes
					// and the insert follows. Code 2 triggers both blocks below, so the local copy
					// is deleted and the final message is "Something Went Wrong...".
					if (sreg.log.error_code == 100) {
						sreg.log.toastBox = true;
						sreg.log.toastMsg = "Uploaded Successfully...";
						sreg.log.error_code = 0;
						status = "Success";
					}

					if (sreg.log.error_code == 2) {
						new File(sreg.glbObj.localimagePath, sreg.glbObj.ToteachFilename).delete();
						sreg.log.toastBox = true;
						sreg.log.toastMsg = "Sorry No Data Found...";
						status = "Error";
					}

					if (sreg.log.error_code != 0) {
						new File(UploadRepDocs.sreg.glbObj.localimagePath, UploadRepDocs.sreg.glbObj.ToteachFilename).delete();
						sreg.log.toastBox = true;
						sreg.log.toastMsg = "Something Went Wrong...";
						status = "Error";
					}

					if (status.equals("Error")) {
						return status;
					}

					// nepoch is the current epoch in milliseconds; splitting the
					// "yyyy-MM-dd#HH:mm" output at '#' yields the date part and the hour-minute
					// part.
					long dt = (new Date()).getTime();
					sreg.glbObj.nepoch = dt + "";
					SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd#HH:mm");
					Date now = new Date();
					String time_base = f.format(now);
					String[] parts = time_base.split("#");
					sreg.glbObj.sysDate = parts[0];
					sreg.glbObj.sysTime = parts[1];
					String toteach_Filename_cur = sreg.glbObj.ToteachFilename.replace("#", "--hash--");
					toteach_Filename_cur = toteach_Filename_cur.replace("^", "--cap--");
					// The dt column receives notification_date, not the sysDate computed above.
					String query = "insert into trueguide.notirepdoctbl(fname,nid,nrid,instid,batchid,dt,epoch) values('" + toteach_Filename_cur.replace("'", "''") + "','" + sreg.glbObj.notiid_cur + "','" + sreg.glbObj.rep_nrid_cur + "','" + sreg.glbObj.inst_id + "','" + sreg.glbObj.active_batchid + "','" + sreg.glbObj.notification_date + "','" + sreg.glbObj.nepoch + "')";
					sreg.non_select(query);
					// A non_select result of 100 is read as success, as after the upload.
					if (sreg.log.error_code == 100) {
						sreg.log.toastBox = true;
						sreg.log.toastMsg = "Uploaded Successfully...";
						sreg.log.error_code = 0;
						status = "Success";
					}

					if (sreg.log.error_code != 0) {
						sreg.log.toastBox = true;
						sreg.log.toastMsg = "Something Went Wrong...";
						status = "Error";
					}
				}

				if (count > 0) {
					sreg.log.toastBox = true;
					sreg.log.toastMsg = "This image has already uploaded...";
					status = "Error";
				}

				return status;
			}
		}

		/**
		 * On success, handleError shows the queued "Uploaded Successfully..." toast and then the
		 * list reloads.
		 */
		protected void onPostExecute(String fm) {
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}

			UploadRepDocs.sreg.log.async_on = false;
			if (fm.equalsIgnoreCase("Error")) {
				UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
			} else if (fm.equalsIgnoreCase("Success")) {
				UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
				UploadRepDocs.sreg.log.async_on = true;
				new UploadRepDocs.Async_get_already_sent_files().execute(new String[0]);
			}

		}
	}

	/**
	 * Fetches the tapped file into localimagePath using the ToteachFilename set in the click
	 * handler, then reloads the list on success.
	 */
	class Async_Download_doc extends AsyncTask<String, String, String> {
		ProgressDialog progressDialog;

		Async_Download_doc() {
		}

		protected void onPreExecute() {
			String busyMsg = "Please wait... Processing....";
			if (!sreg.log.busyMsg.isEmpty()) {
				busyMsg = sreg.log.busyMsg;
			}

			this.progressDialog = ProgressDialog.show(UploadRepDocs.this, busyMsg, "loading.. ");
		}

		protected String doInBackground(String... f_url) {
			android.os.Process.setThreadPriority(9);

			try {
				UploadRepDocs.sreg.download_image_rep_data_docs();
			} catch (IOException e) {
				e.printStackTrace();
				UploadRepDocs.sreg.log.toastBox = true;
				UploadRepDocs.sreg.log.toastMsg = "Unable to reach server...";
				return "Error";
			}

			if (UploadRepDocs.sreg.log.error_code == 101) {
				UploadRepDocs.sreg.log.toastBox = true;
				UploadRepDocs.sreg.log.toastMsg = "Unable to reach server...";
				return "Error";
			} else if (UploadRepDocs.sreg.log.error_code == 2) {
				UploadRepDocs.sreg.log.toastBox = true;
				UploadRepDocs.sreg.log.toastMsg = "No Data Found...";
				return "NODATA";
			} else if (UploadRepDocs.sreg.log.error_code != 0) {
				UploadRepDocs.sreg.log.toastBox = true;
				UploadRepDocs.sreg.log.toastMsg = "ErrorCode==" + UploadRepDocs.sreg.log.error_code;
				return "Error";
			} else {
				// Marking the row corrected='2' keeps get_already_sent_images from deleting the
				// fresh copy on the next listing.
				if (UploadRepDocs.this.corrected_cur.equalsIgnoreCase("1")) {
					String query =
							"update trueguide.notirepdoctbl set corrected='2' where nrdid='" + UploadRepDocs.this.auto_id_cur + "'";
					UploadRepDocs.sreg.non_select(query);
					if (UploadRepDocs.sreg.log.error_code != 0) {
						UploadRepDocs.sreg.log.toastBox = true;
						UploadRepDocs.sreg.log.toastMsg = "ErrorCode==" + UploadRepDocs.sreg.log.error_code;
						return "Error";
					}
				}

				return "Success";
			}
		}

		protected void onPostExecute(String fm) {
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}

			UploadRepDocs.sreg.log.async_on = false;
			if (fm.equalsIgnoreCase("Error")) {
				UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
			}

			// NODATA shows the "No Data Found..." toast queued in doInBackground.
			if (fm.equalsIgnoreCase("NODATA")) {
				UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
			} else if (fm.equalsIgnoreCase("Success")) {
				UploadRepDocs.sreg.log.async_on = true;
				new UploadRepDocs.Async_get_already_sent_files().execute(new String[0]);
			}

		}
	}

	/**
	 * Deletes the row whose nrdid is auto_id_cur; the local cached file is left in place.
	 */
	class Async_delete_syllabus_doc extends AsyncTask<String, String, String> {
		private ProgressDialog progressDialog;

		/**
		 * The dialog is built here with the activity and made non-cancelable, so the user cannot
		 * dismiss it while the delete runs.
		 */
		public Async_delete_syllabus_doc(UploadRepDocs activity) {
			this.progressDialog = new ProgressDialog(activity);
			this.progressDialog.setCanceledOnTouchOutside(false);
			this.progressDialog.setCancelable(false);
		}

		protected void onPreExecute() {
			String busyMsg = "Please wait , Processing...";
			if (!UploadRepDocs.sreg.log.busyMsg.isEmpty()) {
				busyMsg = UploadRepDocs.sreg.log.busyMsg;
			}

			if (this.progressDialog != null) {
				this.progressDialog.setMessage(busyMsg);
				this.progressDialog.show();
			}

		}

		protected String doInBackground(String... strings) {
			android.os.Process.setThreadPriority(9);
			System.out.println("in async===");

			String query = "delete from trueguide.notirepdoctbl where nrdid='" + UploadRepDocs.this.auto_id_cur + "'";
			UploadRepDocs.sreg.non_select(query);
			if (UploadRepDocs.sreg.log.error_code == 101) {
				UploadRepDocs.sreg.log.toastBox = true;
				UploadRepDocs.sreg.log.toastMsg = "No Internet Connection";
				return "Error";
			} else if (UploadRepDocs.sreg.log.error_code == 2) {
				UploadRepDocs.sreg.log.toastBox = true;
				UploadRepDocs.sreg.log.toastMsg = "No Data Found:" + UploadRepDocs.sreg.log.error_code;
				return "Error";
			} else if (UploadRepDocs.sreg.log.error_code != 0) {
				UploadRepDocs.sreg.log.toastBox = true;
				UploadRepDocs.sreg.log.toastMsg = "Something went wrong:" + UploadRepDocs.sreg.log.error_code;
				return "Error";
			} else {
				UploadRepDocs.sreg.log.toastBox = true;
				UploadRepDocs.sreg.log.toastMsg = "Syllabus Deleted Successfully";
				return "Success";
			}
		}

		protected void onPostExecute(String file_url) {
			if (this.progressDialog != null && this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}

			UploadRepDocs.sreg.log.async_on = false;
			if (file_url.equalsIgnoreCase("Error")) {
				UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
			}

			// Restarting this activity in a cleared task reruns onCreate, which reloads the list
			// without the deleted row.
			if (file_url.equalsIgnoreCase("Success")) {
				UploadRepDocs.sreg.error.handleError(UploadRepDocs.this);
				UploadRepDocs.sreg.log.dont_disconnect = true;
				Intent intent = new Intent(UploadRepDocs.this, UploadRepDocs.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				UploadRepDocs.this.startActivity(intent);
			}

		}
	}
}
