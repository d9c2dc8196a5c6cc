// Stand-in for the messenger core's UI (not the real thing): the screen only shows its title.
package org.telegram.ui;

import com.mage.kedou.R;

import org.telegram.messenger.LocaleController;

public class ThemeActivity extends TitleActivity {
    public static final int THEME_TYPE_BASIC = 0;

    public ThemeActivity(int type) {
    }

    @Override
    protected String getTitle() {
        return LocaleController.getString("Appearance", R.string.Appearance);
    }
}
