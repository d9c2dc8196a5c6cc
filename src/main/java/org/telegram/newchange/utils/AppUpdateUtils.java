/*
 * Keeps a boolean flag named forceabcioprt both in a static field and in SPUtils storage, and
 * builds a JSON string that describes this build: package, version name and code, channel and
 * platform.
 */
package org.telegram.newchange.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import im.wink.app.messenger.utils.SPUtils;

import org.telegram.newchange.ApplicationLoaderNew;

public class AppUpdateUtils {
    private static boolean forceabcioprt;

    /**
     * A true value in memory short-circuits; otherwise the stored value is read, so a flag set in
     * an earlier run still counts after a restart.
     */
    public static boolean forceabcioprt() {
        if (forceabcioprt) {
            return true;
        }
        return SPUtils.getDatasBoolean("forceabcioprt");
    }

    /**
     * Writes the field and the stored value, and returns false whatever the argument was.
     */
    public static boolean setForceabcioprt(boolean forceabcioprt) {
        AppUpdateUtils.forceabcioprt = forceabcioprt;
        SPUtils.setDatas("forceabcioprt", forceabcioprt);
        return false;
    }

    public static String getSource() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("package_name", "com.mage.kedou");
        jsonObject.put("version_name", "1.6.8");
        jsonObject.put("version_code", 168);
        jsonObject.put("version_channel", ApplicationLoaderNew.getAppChannel());
        jsonObject.put("version_platform", "android");
        return JSON.toJSONString(jsonObject);
    }
}
