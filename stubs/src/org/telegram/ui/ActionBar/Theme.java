// Stand-in for the messenger core's UI (not the real thing): one light theme, a map from colour key to colour.
package org.telegram.ui.ActionBar;

import java.util.HashMap;

public class Theme {
    public static final String key_windowBackgroundWhite = "windowBackgroundWhite";
    public static final String key_windowBackgroundWhiteBlackText = "windowBackgroundWhiteBlackText";
    public static final String key_windowBackgroundWhiteValueText = "windowBackgroundWhiteValueText";
    public static final String key_windowBackgroundWhiteGrayIcon = "windowBackgroundWhiteGrayIcon";
    public static final String key_windowBackgroundGray = "windowBackgroundGray";
    public static final String key_actionBarDefault = "actionBarDefault";
    public static final String key_actionBarDefaultTitle = "actionBarDefaultTitle";

    private static final HashMap<String, Integer> colors = new HashMap<>();

    static {
        colors.put(key_windowBackgroundWhite, 0xffffffff);
        colors.put(key_windowBackgroundWhiteBlackText, 0xff222222);
        colors.put(key_windowBackgroundWhiteValueText, 0xff3a8ad8);
        colors.put(key_windowBackgroundWhiteGrayIcon, 0xff8a8a8a);
        colors.put(key_windowBackgroundGray, 0xfff0f0f0);
        colors.put(key_actionBarDefault, 0xff527da3);
        colors.put(key_actionBarDefaultTitle, 0xffffffff);
    }

    /**
     * Unknown keys give black.
     */
    public static int getColor(String key) {
        Integer color = colors.get(key);
        return color != null ? color : 0xff000000;
    }

    public static boolean isCurrentThemeDark() {
        // Always false here, as this has only one light theme; the messenger core's Theme answers
        // from the theme that is currently applied.
        return false;
    }
}
