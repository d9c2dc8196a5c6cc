/*
 * Shows the signed-in user's points. An empty line is added at once and filled in when the server
 * answers; a failure shows the server's message as a toast.
 */
package org.telegram.newchange.ui;

import android.view.View;
import android.widget.TextView;

import com.mage.kedou.R;

import im.wink.app.messenger.bean.UserInfo2Bean;
import im.wink.app.messenger.utils.DoubleCompare;
import im.wink.app.messenger.utils.ToastUtils;

import org.telegram.messenger.LocaleController;
import org.telegram.newchange.messanger.FriendUtils;
import org.telegram.newchange.messanger.HttpUtils;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The user's points, fetched when the screen opens.
 */
public class JFActivity extends BaseFragment {

    @Override
    public boolean whiteBG() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBarTitle(LocaleController.getString("jifen", R.string.jifen));
        // The block has one line, so child 0 is the TextView that the answer later fills.
        final TextView tv_points = (TextView) InfoLines.add(view, "").getChildAt(0);
        FriendUtils.getUserInfo2(classGuid, new HttpUtils.OnHttpResultListener<UserInfo2Bean>() {
            @Override
            public void onSuccess(int classguid, UserInfo2Bean result, int code) {
                // pts is in hundredths: 250 shows as "2.50", followed by the localized points
                // word.
                tv_points.setText(DoubleCompare.getPoint2q100(result.getPts()) + " " + LocaleController.getString("jifen", R.string.jifen));
            }

            @Override
            public void onFailure(int classguid, String msg, int code) {
                ToastUtils.show(getParentActivity(), msg);
            }
        });
    }
}
