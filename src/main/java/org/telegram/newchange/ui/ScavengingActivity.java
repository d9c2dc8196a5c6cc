package org.telegram.newchange.ui;

import android.view.View;

import com.mage.kedou.R;

import im.wink.app.messenger.utils.ClipboardUtils;
import im.wink.app.messenger.utils.ToastUtils;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.browser.Browser;
import org.telegram.newchange.HostContants;
import org.telegram.newchange.utils.PermissionManager;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The scan screen. It opens only once the camera may be used; the camera preview belongs to the
 * device, so the screen waits for the camera's decoder to hand it a code.
 */
public class ScavengingActivity extends BaseFragment {

    public static void scan(final BaseFragment fragment) {
        PermissionManager.camera(fragment.getParentActivity(), new PermissionManager.OnResult() {
            @Override
            public void onSuccess(String[] permissions) {
                fragment.presentFragment(new ScavengingActivity());
            }

            @Override
            public void onFail(String[] permissions) {
                ToastUtils.show(fragment.getParentActivity(), LocaleController.getString("camera_refused", R.string.camera_refused));
            }
        });
    }

    @Override
    public boolean whiteBG() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBarTitle(LocaleController.getString("menu_scavenging", R.string.menu_scavenging));
        InfoLines.add(view, LocaleController.getString("scan_waiting", R.string.scan_waiting));
    }

    /**
     * The text of a scanned code: the app's own link opens, any other text is copied. Then the
     * screen closes.
     */
    public void handleDecode(String text) {
        if (HostContants.isAppUrl(text)) {
            Browser.openUrl(getParentActivity(), text, false, false);
        } else {
            ClipboardUtils.copy(getParentActivity(), text);
        }
        finishFragment();
    }
}
