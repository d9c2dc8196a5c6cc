/*
 * Reads and writes app-wide settings in one private SharedPreferences file whose name init sets.
 * init must run before any getter or setter, since each of them uses the stored static context.
 */
package im.wink.app.messenger.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static Context context;

    public static  String DATA_NAME = "spkey";



    public static void init(Context ctx) {
        context = ctx;
        // Every accessor reads DATA_NAME when it is called, so entries written under the earlier
        // name are not seen after this changes it.
        DATA_NAME = "spkey"+AppUtils.getPacketName(context);

    }




    public static int getDatasInt(String key, int defaulte) {
        return context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE).getInt(key, defaulte);
    }

    public static boolean getDatasBoolean(String key) {
        return getDatasBoolean(key, false);
    }

    /**
     * 取SharedPreferences值
     */
    public static boolean getDatasBoolean(String key, boolean defaulte) {
        return context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE).getBoolean(key, defaulte);
    }

    public static String getDatasString(String key, String defaulte) {
        return context.getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE).getString(key, defaulte);
    }




    /**
     * 写入SharedPreferences
     *
     * @param key   关键字
     * @param value 存储的值
     */
    public static void setDatas(String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                DATA_NAME, Context.MODE_PRIVATE).edit();
        // Integer, Long and Boolean get typed entries; anything else is cast to String, so a null
        // value removes the key and other types such as Float throw ClassCastException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }




}
