/*
 * Returns a local path for a picked Uri. A file Uri gives its own path, and a content Uri gives
 * the provider's _data path when that file exists on disk. Otherwise the content is copied into
 * the cache folder, named from its display name, or "upload" when the query gives no name.
 */
package anthropic.trueguide.academic.student;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked content or file Uri into a file path that can be uploaded. Content without a
 * path of its own is copied into the app's cache folder under its display name.
 */
public class RealPathUtil {

    public static String getRealPath(Context context, Uri uri) throws IOException {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "upload";
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int dataIdx = cursor.getColumnIndex("_data");
                if (dataIdx != -1 && cursor.getString(dataIdx) != null && new File(cursor.getString(dataIdx)).exists()) {
                    String path = cursor.getString(dataIdx);
                    cursor.close();
                    return path;
                }
                int nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIdx != -1 && cursor.getString(nameIdx) != null) {
                    // getName keeps only the last part of the path, so a display name like
                    // "a/b.pdf" becomes "b.pdf" inside the cache folder.
                    name = new File(cursor.getString(nameIdx)).getName();
                }
            }
            cursor.close();
        }
        // FileOutputStream truncates an existing file, so a later pick with the same name replaces
        // the earlier cached copy.
        File copy = new File(context.getCacheDir(), name);
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(copy);
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
        return copy.getAbsolutePath();
    }
}
