/*
 * Stores string values by key in two places: the app's private SharedPreferences and a mirror file
 * at <external files dir>/.SP/<key>. Reads use the preference first and fall back to the file copy
 * when the preference is empty. getexternalbase supplies the directory for both file helpers. It
 * caches the last non-null directory so that later calls with a null context, or with an
 * unavailable directory, still resolve. The _safe variants wrap get_val and save_val in a
 * single-permit semaphore, so only one guarded read or write runs at a time.
 */
package belnenix;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Semaphore;

public class SharedPreferenceUtils {
	/**
	 * Set from the first argument passed to getexternalbase, get_val or save_val while this field
	 * is still null, even if that argument is null; those methods go on using their own argument.
	 */
	public static Context context = null;
	/**
	 * One permit, so take_sem_lock_sf blocks while another _safe call holds it.
	 */
	public static Semaphore semaphore_sf = new Semaphore(1);
	
	/**
	 * Last non-null directory returned by getExternalFilesDir; it stays null until one lookup
	 * succeeds.
	 */
	private static File externalStorageState_glb = null;

    public static File getexternalbase(Context context_p) {
        if (context == null)
            context = context_p;

        if (context_p == null)
            return externalStorageState_glb;

        File es = null;
        // getExternalFilesDir can return null when shared storage is not available, which is why
        // the cached directory is kept as a fallback.
        if (context_p != null)
            es =  context_p.getExternalFilesDir(null);
        
        if (es != null) {
        	externalStorageState_glb = es;
        } else if (es == null) {
        	// fall back to the last known directory
        	if (externalStorageState_glb != null)
        		es = externalStorageState_glb;
        }
        
        return es;
    }
    

	public static String get_val_safe(String key, Context context) {
		// If the wait is interrupted, locked is false and the read still runs, but without holding
		// the lock and without releasing it.
		boolean locked = take_sem_lock_sf();
		String out = get_val(key, context);
		if (locked)
			release_sem_lock_sf();
		return out;		
	}

	
	public static String get_val(String key, Context context_p) {
		if (context == null)
			context = context_p;
		
		String value = null;
		if (context_p != null) {
			SharedPreferences pref = context_p.getSharedPreferences(
					"Anthropic_QT", android.content.Context.MODE_PRIVATE); // 0 - private mode
			
			value = pref.getString(key, "");
		}
		
		// fall back to the file copy when the preference is missing
		if (value == null || value.isEmpty()) {
			String fvalue = read_to_file_sp(key, context_p);
			if (fvalue != null && !fvalue.isEmpty()) {
				value = fvalue;
			}
		}
	
		return value;
	}
	
	public static void save_val_safe(String key, String value, Context context) {
	
		boolean locked = take_sem_lock_sf();	
		save_val(key,  value, context);
		if (locked)
			release_sem_lock_sf();
	}
	
	public static void release_sem_lock_sf() {
		if (semaphore_sf != null)
			semaphore_sf.release();
	}
	
	/**
	 * Returns false only when interrupted while waiting, and callers release only on true, so the
	 * permit count never rises above one.
	 */
	public static boolean take_sem_lock_sf() {
		if (semaphore_sf != null) {
			try {
				semaphore_sf.acquire();
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * commit writes the preference synchronously before the file mirror is written. With a null
	 * context, neither the preference nor the file is written.
	 */
	public static void save_val(String key, String value, Context context_p) {
		if (context == null)
			context = context_p;
		
		if (context_p != null) {
			// save to global settings
			SharedPreferences pref = context_p.getSharedPreferences(
					"Anthropic_QT", android.content.Context.MODE_PRIVATE); // 0 - private mode
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, value);
			editor.commit(); // commit
		}		
		
		write_to_file_sp(key, value, context_p);
	}
	
	public static String read_to_file_sp(String key, Context context) {
	      File externalFilesDir1 = null;
	      if (context != null)
	    	  externalFilesDir1 = getexternalbase(context);   
	      
	      if (externalFilesDir1 == null)
	    	  return "";
	    		 
	      // The key is used directly as the file name under .SP.
	      String full_fname = externalFilesDir1.getAbsolutePath() + "/.SP/"  + key;
	      String out = "";
	      File d = new File(externalFilesDir1.getAbsolutePath() + "/.SP/");
	      // Creates the .SP directory even on a read.
	      d.mkdirs(); // create dir
	      
	      
	      File f = new File(full_fname);
	  	  boolean fexists = f.exists();
	  	  if (!fexists)
	  		  return "";
	  	  
	      // Lines are joined without separators, so a stored "a\nb" reads back as "ab". On an
	      // IOException, whatever was read so far is returned.
	      try (BufferedReader br = new BufferedReader(new FileReader(full_fname))) {
			        
			        String line;
			        while ((line = br.readLine()) != null) {
			           out = out + line;
			        }
		} catch (IOException e) {
			e.printStackTrace();
		}

		return out;

	}

	/**
	 * Always returns true. It skips writing when the context, the directory or the data is null.
	 */
	public static boolean write_to_file_sp(String key, String data, Context context) {
		  File externalFilesDir1 = null;

		  if (context == null)
			  return true;
		  
		  externalFilesDir1 = getexternalbase(context); 
		  
		  if (externalFilesDir1 == null)
	    	  return true;
		  
		  if (data == null)
			  return true;		  				
		  	      
	      String final_file_name = externalFilesDir1.getAbsolutePath() + "/.SP/";
	      File d = new File(final_file_name);
	      d.mkdirs(); // create dir
	      
	      String full_fname = final_file_name + key;
	      
	      
			// false opens the file for overwrite, so each save replaces the previous value.
			try (FileWriter fileWriter = new FileWriter(full_fname, false)) {
				fileWriter.write(data);
			} catch (IOException e) {
				e.printStackTrace();
			}
	      
	      return true;
	}
    

	/**
	 * Joins elements' toString values with commas, e.g. [3, 7, 9] gives "3,7,9". An empty first
	 * string adds no leading comma: ["", "x"] gives "x".
	 */
	public static void save_list(String key, List lst, Context context) {
		String lst_lines = "";
		for (int i = 0; lst != null && i < lst.size(); i++) {
			if (lst_lines.isEmpty()) {
				lst_lines = lst.get(i).toString();
			} else {
				lst_lines = lst_lines + "," + lst.get(i).toString();
			}
		}
		// An empty or null list saves nothing, so any earlier value under the key remains. This
		// path calls the unlocked save_val.
		if (lst_lines != null && !lst_lines.isEmpty()) {			
			SharedPreferenceUtils.save_val(key, lst_lines, context);
		}
	}

	
}
