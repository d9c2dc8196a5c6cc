/*
 * Shows the signed-in user's display name, username and phone as three lines, read from the user
 * that the messages controller holds for the client's own id.
 */
package org.telegram.newchange.ui;

import android.view.View;

import com.mage.kedou.R;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The signed-in user's name, username and phone.
 */
public class UserInfoActivity extends BaseFragment {

    @Override
    public boolean whiteBG() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBarTitle(LocaleController.getString("user_info_title", R.string.user_info_title));
        TLRPC.User user = getMessagesController().getUser(getUserConfig().getClientUserId());
        // A user without a username gets a bare "@" as the second line.
        InfoLines.add(view, UserObject.getUserName(user), "@" + (user.username != null ? user.username : ""), user.phone);
    }
}
