/*
 * Shows the app's label and version name, read from the package manager, as two lines on a white
 * screen.
 */
package org.telegram.newchange.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.mage.kedou.R;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The app's name and version, as the package manager has them.
 */
public class AboutAppActivity extends BaseFragment {

    @Override
    public boolean whiteBG() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBarTitle(LocaleController.getString("gy_wink", R.string.gy_wink));
        Context context = view.getContext();
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package details. The lookup throws NameNotFoundException
            // only if the package is unknown; then the error is logged and no lines are added.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            InfoLines.add(view, info.applicationInfo.loadLabel(pm),
                    LocaleController.formatString("about_version", R.string.about_version, info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            FileLog.e(e);
        }
    }
}
