/*
 * Lets the user override the config IP and the DC and NS URLs for the current account. initView
 * wires the action bar, finds the three fields and reads whether the account is on the test
 * backend. initEvent fills the fields with the current values, so it must run after initView.
 * Tapping done saves each non-empty field and closes the screen.
 */
package org.telegram.newchange.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mage.kedou.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.newchange.HostContants;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;

public class SetLocalIPdomainActivity extends BaseFragment {
    EditText et_ip;
    EditText et_dc;
    EditText et_ns;
    /**
     * Read from the native test-backend flag in initView and passed to both getConfigIp and
     * setConfigIp, so the IP is read and written for the same environment.
     */
    private boolean isTestEvn ;

    @Override
    protected void initView(View view) {
        setBarTitle("设置");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {

                // -1 is the action bar's back item; id 1 is the done item added further down.
                if (id == -1) {
                    finishFragment();

                } else if (id == 1) {
                    String ip = et_ip.getText().toString().trim();
                    String dc = et_dc.getText().toString().trim();
                    String ns = et_ns.getText().toString().trim();

                    // Empty fields are skipped, so clearing a field keeps the stored value instead
                    // of erasing it.
                    if (!TextUtils.isEmpty(dc)) {
                        HostContants.setDcUrl(dc);
                    }
                    if (!TextUtils.isEmpty(ns)) {
                        HostContants.setNsUrl(ns);
                    }
                    if (!TextUtils.isEmpty(ip)) {
                        ConnectionsManager.setConfigIp(currentAccount,ip,isTestEvn);
                    }

                    finishFragment();

                }
            }
        });


        ActionBarMenu menu = actionBar.createMenu();
        menu.addItemWithWidth(1, R.drawable.ic_done, AndroidUtilities.dp(56));

        // Must be set before initEvent turns it into the 1 or 0 argument of getConfigIp.
        isTestEvn = ConnectionsManager.native_isTestBackend(currentAccount) == 1;
        et_ip = view.findViewById(R.id.et_ip);
        et_dc = view.findViewById(R.id.et_dc);
        et_ns = view.findViewById(R.id.et_ns);
    }

    @Override
    protected void initEvent() {
        et_ip.setText(ConnectionsManager.getConfigIp("",isTestEvn?1:0,currentAccount));
        et_dc.setText(HostContants.getDCUrl2());
        et_ns.setText(HostContants.getNSUrl2());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setlocalip;
    }
}
