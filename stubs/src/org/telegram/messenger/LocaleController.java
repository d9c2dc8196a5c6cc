// Stand-in for the messenger core's locale controller, not the real thing: texts come from the app's resources.
package org.telegram.messenger;

import android.content.res.Resources;

public class LocaleController {

    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }

    public static String formatString(String key, int res, Object... args) {
        return ApplicationLoader.applicationContext.getString(res, args);
    }

    public static String formatPluralString(String key, int count) {
        Resources resources = ApplicationLoader.applicationContext.getResources();
        int id = resources.getIdentifier(key, "plurals", ApplicationLoader.applicationContext.getPackageName());
        return resources.getQuantityString(id, count, count);
    }
}
