// Stand-in for the messenger core's UI (not the real thing): the shared base of the plain screens that only
// show their title.
package org.telegram.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

abstract class TitleActivity extends BaseFragment {

    TitleActivity() {
    }

    TitleActivity(Bundle args) {
        super(args);
    }

    protected abstract String getTitle();

    @Override
    public boolean whiteBG() {
        return true;
    }

    @Override
    protected void initView(View view) {
        String title = getTitle();
        setBarTitle(title);
        TextView textView = new TextView(view.getContext());
        textView.setText(title);
        textView.setTextSize(18);
        textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        textView.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16), AndroidUtilities.dp(16));
        ((FrameLayout) view).addView(textView);
    }
}
