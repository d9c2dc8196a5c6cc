// Stand-in for the messenger core's UI (not the real thing): the screen only shows its title.
package org.telegram.ui;

import com.mage.kedou.R;

import org.telegram.messenger.LocaleController;

public class LanguageSelectActivity extends TitleActivity {

    @Override
    protected String getTitle() {
        return LocaleController.getString("Language", R.string.Language);
    }
}
