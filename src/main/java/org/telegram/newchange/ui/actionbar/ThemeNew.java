/*
 * Reports whether the current theme is a dark one.
 */
package org.telegram.newchange.ui.actionbar;

import org.telegram.ui.ActionBar.Theme;

public class ThemeNew {

    public static boolean isNightTheme() {
        return Theme.isCurrentThemeDark();
    }
}
