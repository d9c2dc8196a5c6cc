/*
 * Starts the app's UI: builds a drawer container that holds a fragment stack, shows it, and opens
 * the settings screen, with back presses going to the stack first.
 */
package org.telegram.newchange;

import android.app.Activity;
import android.os.Bundle;

import org.telegram.newchange.ui.SettingNewActivity;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;

/**
 * Launcher: the drawer container holds the fragment stack, which opens on the settings screen.
 */
public class LaunchActivity extends Activity {
    private ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawerLayoutContainer drawerLayoutContainer = new DrawerLayoutContainer(this);
        actionBarLayout = new ActionBarLayout(this);
        drawerLayoutContainer.addView(actionBarLayout);
        actionBarLayout.setDrawerLayoutContainer(drawerLayoutContainer);
        setContentView(drawerLayoutContainer);
        actionBarLayout.presentFragment(new SettingNewActivity());
    }

    @Override
    public void onBackPressed() {
        // The stack handles back first; only when it returns false does the activity's own back
        // handling run, which finishes the activity.
        if (!actionBarLayout.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
