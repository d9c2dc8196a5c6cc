// Stand-in for the messenger core's UI (not the real thing): a screen on the fragment stack, with the layout
// lifecycle this app's screens use (getLayoutId, initView, initData, initEvent).
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;

public class BaseFragment {
    protected View fragmentView;
    public ActionBar actionBar;
    public ActionBarLayout parentLayout;
    protected int currentAccount = UserConfig.selectedAccount;
    protected int classGuid;
    protected Bundle arguments;

    public BaseFragment() {
        classGuid = ConnectionsManager.generateClassGuid();
    }

    public BaseFragment(Bundle args) {
        this();
        arguments = args;
    }

    public View createView(Context context) {
        // Builds the view from getLayoutId, or from an empty FrameLayout when that is 0, and then
        // runs initView, initData and initEvent in that order. The messenger core's BaseFragment
        // returns null here and leaves building the view to each subclass.
        fragmentView = getLayoutId() != 0 ? LayoutInflater.from(context).inflate(getLayoutId(), null) : new FrameLayout(context);
        if (whiteBG()) {
            fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        }
        initView(fragmentView);
        initData(arguments);
        initEvent();
        return fragmentView;
    }

    public int getLayoutId() {
        return 0;
    }

    protected void initView(View view) {
    }

    protected void initData(Bundle arguments) {
    }

    protected void initEvent() {
    }

    public boolean whiteBG() {
        return false;
    }

    public void setBarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onFragmentDestroy() {
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast);
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.removeFragment(this);
        }
    }

    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.parentActivity : null;
    }

    public int getClassGuid() {
        return classGuid;
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    /**
     * Title and back button; by default the back button (-1) closes this screen.
     */
    public ActionBar createActionBar(Context context) {
        ActionBar bar = new ActionBar(context);
        bar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        return bar;
    }
}
