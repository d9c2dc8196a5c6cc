// Stand-in for the messenger core's UI (not the real thing): holds the fragment stack and a side panel that
// opens over it.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;

public class DrawerLayoutContainer extends FrameLayout {
    private View drawerLayout;
    private boolean drawerOpened;

    public DrawerLayoutContainer(Context context) {
        super(context);
    }

    public void setDrawerLayout(View layout) {
        if (drawerLayout != null) {
            removeView(drawerLayout);
        }
        drawerLayout = layout;
        drawerLayout.setVisibility(drawerOpened ? VISIBLE : GONE);
        addView(drawerLayout, new LayoutParams(AndroidUtilities.dp(280), LayoutParams.MATCH_PARENT, Gravity.LEFT));
    }

    /**
     * Without a panel of its own, the drawer shows the current user's name; a tap on it closes it.
     */
    public void openDrawer(boolean fast) {
        if (drawerLayout == null) {
            TextView panel = new TextView(getContext());
            panel.setText(UserObject.getUserName(UserConfig.getInstance(UserConfig.selectedAccount).getCurrentUser()));
            panel.setTextSize(18);
            panel.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            panel.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            panel.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(24), AndroidUtilities.dp(16), 0);
            panel.setOnClickListener(v -> closeDrawer(false));
            setDrawerLayout(panel);
        }
        drawerOpened = true;
        drawerLayout.setVisibility(VISIBLE);
        drawerLayout.bringToFront();
    }

    public void closeDrawer(boolean fast) {
        drawerOpened = false;
        if (drawerLayout != null) {
            drawerLayout.setVisibility(GONE);
        }
    }

    public boolean isDrawerOpened() {
        return drawerOpened;
    }
}
