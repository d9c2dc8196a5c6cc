/*
 * Shows one red packet's sender, message, amount and opened count. The packet comes through go,
 * which sets it before the fragment is presented, so initView can read it. The count is first
 * drawn from that packet, then replaced with the server's current figures when the state call
 * succeeds; on failure the first figure stays.
 */
package org.telegram.newchange.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.mage.kedou.R;

import im.wink.app.messenger.bean.RedPacketBean;
import im.wink.app.messenger.utils.DoubleCompare;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserObject;
import org.telegram.newchange.messanger.HttpUtils;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Details of one red packet: sender, message, amount and how many of it were opened, that count
 * as the server tells it now.
 */
public class RedPacketDetailsActivity extends BaseFragment {
    private RedPacketBean bean;

    public static void go(BaseFragment fragment, RedPacketBean bean) {
        RedPacketDetailsActivity activity = new RedPacketDetailsActivity();
        activity.bean = bean;
        fragment.presentFragment(activity);
    }

    @Override
    public boolean whiteBG() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setBarTitle(LocaleController.getString("red_details_title", R.string.red_details_title));
        // The sender's name comes from the user that the messages controller holds for from_uid.
        TLRPC.User user = getMessagesController().getUser(bean.getFrom_uid());
        // The opened count is the fourth line, index 3, which the state answer rewrites.
        final LinearLayout lines = InfoLines.add(view,
                LocaleController.formatString("packet_from", R.string.packet_from, UserObject.getUserName(user)),
                bean.getMsg(),
                DoubleCompare.getPoint2q100(bean.getPoints()) + " " + LocaleController.getString("jifen", R.string.jifen),
                opened(bean));
        RedApi.checkRedState(getClassGuid(), bean.getEid(), bean.getAccess_hash(), new HttpUtils.OnHttpResultListener<String>() {
            @Override
            public void onSuccess(int type, String result, int code) {
                ((TextView) lines.getChildAt(3)).setText(opened(JSON.parseObject(result, RedPacketBean.class)));
            }

            @Override
            public void onFailure(int type, String msg, int code) {
            }
        });
    }

    private static String opened(RedPacketBean packet) {
        // Formats count over total: 3 opened out of 10 gives "3/10" inside the red_opened_count
        // string.
        return LocaleController.formatString("red_opened_count", R.string.red_opened_count, packet.getCount() + "/" + packet.getTotal());
    }
}
