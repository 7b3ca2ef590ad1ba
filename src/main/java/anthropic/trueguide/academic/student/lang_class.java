/*
 * Applies the user's saved language to the app's resources. getLocale reads the "language"
 * preference and maps display names to language codes. setLocale updates the resources'
 * configuration only when that locale differs from the current one.
 */
package anthropic.trueguide.academic.student;

import belnenix.SharedPreferenceUtils;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class lang_class {
    public static void setLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocale(context);
        // Skipping an equal locale avoids updating the configuration on every call.
        if (!configuration.locale.equals(locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, null);
        }
    }

    public static Locale getLocale(Context context) {
        String language = SharedPreferenceUtils.get_val("language", context);

        // Matching is case-sensitive, so "Hindi" maps but "hindi" does not. Any unmatched value,
        // including one already stored as a code like "en", goes to Locale unchanged. A null
        // preference would throw NullPointerException here, since a switch on a null String does.
        switch (language) {
            case "English":
                language="en";
                break;
            case "Hindi":
                language="hi";
                break;
            case "Kannada":
                language="kn";
                break;
            case "Telugu":
                language="te";
                break;
            case "Marathi":
                language="mr";
                break;
            case "Indonesian":
                language="in";
                break;
            case "malay":
                language="ms";
                break;
            case "zulu":
                language="zu";
                break;
            case "arabic":
                language="ar";
                break;
            case "Urdu":
                language="ur";
                break;
            case "punjabi":
                language="pa";
                break;
        }
        System.out.println("lang:"+language);
        Locale locale = new Locale(language);
        return locale;
    }
}
