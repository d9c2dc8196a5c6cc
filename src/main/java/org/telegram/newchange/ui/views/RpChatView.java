/*
 * Renders a red packet message as a tappable chat bubble whose look follows the packet's locally
 * cached status. initCustomView binds the child views of the layout that getCustomViewId names,
 * and initOtherData then fills them from the RedPacketBean parsed out of the message. A tap either
 * opens the details page at once or first asks the server for the packet's state. That reply code
 * picks the next screen and is saved as the cached status, so the next bind of the row shows the
 * new look.
 */
package org.telegram.newchange.ui.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mage.kedou.R;

import im.wink.app.messenger.bean.RedPacketBean;
import im.wink.app.messenger.bean.RedPacketStatus;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.LocaleController;
import org.telegram.newchange.dialog.OpenRpDialog;
import org.telegram.newchange.messanger.HttpUtils;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.ui.RedPacketDetailsActivity;

/**
 * Built by CustomMsgUtils.getCustomView for view type -9000, which getViewType returns only when
 * RedApi.isRed yields a bean with no grabber.
 */
public class RpChatView extends CustomChatView {
    /**
     * Child views bound in initCustomView; initOtherData dereferences all of them, so binding has
     * to happen before it runs.
     */
    LinearLayout red_bg_Container;
    TextView tv_action;
    TextView tv_red_tips;
    LinearLayout ll_red_bg;
    ImageView iv_red;

    public RpChatView(Context context) {
        super(context);
    }

    @Override
    public void initCustomView(View view) {
        red_bg_Container = view.findViewById(R.id.red_bg_Container);
        tv_action = view.findViewById(R.id.tv_action);
        tv_red_tips = view.findViewById(R.id.tv_red_tips);
        ll_red_bg = view.findViewById(R.id.ll_red_bg);
        iv_red = view.findViewById(R.id.iv_red);
    }

    @Override
    public int getCustomViewId() {
        return R.layout.red_bg;
    }

    @Override
    public void initOtherData() {
        // Assumed non-null because this view is only created for messages that RedApi.isRed
        // already recognised as red packets.
        final RedPacketBean redPacketBean = RedApi.isRed(message.messageOwner);
        tv_action.setVisibility(View.GONE);
        tv_red_tips.setText(redPacketBean.getMsg());
        // The numeric eid is turned into a String key with "" + so it matches the key that
        // saveStatus writes in the tap handler below.
        int redStatus = RedPacketStatus.getRedStatus("" + redPacketBean.getEid());
        // Status 0 keeps the normal look with no label, statuses 1 to 3 switch to the "got" look
        // with a localized label, and any other value gets the "got" look with an empty label.
        switch (redStatus) {
            case 0:
                tv_action.setText("");
                tv_action.setVisibility(View.GONE);
                ll_red_bg.setBackgroundResource(R.drawable.hongbao_red_normal);
                iv_red.setImageResource(R.mipmap.red_is_normal);
                break;
            case 1:
                tv_action.setText(LocaleController.getString("already_receive", R.string.already_receive));
                ll_red_bg.setBackgroundResource(R.drawable.hongbao_red_got);
                iv_red.setImageResource(R.mipmap.red_is_got);
                tv_action.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_action.setText(LocaleController.getString("have_out_time", R.string.have_out_time));
                ll_red_bg.setBackgroundResource(R.drawable.hongbao_red_got);
                iv_red.setImageResource(R.mipmap.red_is_got);
                tv_action.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_action.setText(LocaleController.getString("already_no", R.string.already_no));
                ll_red_bg.setBackgroundResource(R.drawable.hongbao_red_got);
                iv_red.setImageResource(R.mipmap.red_is_got);
                tv_action.setVisibility(View.VISIBLE);
                break;
            default:
                tv_action.setText("");
                ll_red_bg.setBackgroundResource(R.drawable.hongbao_red_got);
                iv_red.setImageResource(R.mipmap.red_is_got);
                tv_action.setVisibility(View.VISIBLE);
                break;
        }
        // Final visibility comes from the label text alone and overrides the per-case calls; for
        // example the default case sets VISIBLE but leaves the text empty, so the label ends up
        // GONE.
        tv_action.setVisibility(tv_action.getText().toString().trim().length() > 0 ? View.VISIBLE : View.GONE);

        red_bg_Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the activity has no current chat and the packet was sent by the signed-in
                // user, the details page opens directly, with no server round trip.
                if (chatActivity.getCurrentChat() == null && redPacketBean.getFrom_uid() == AccountInstance.getInstance().getUserConfig().getClientUserId()) {
                    RedPacketDetailsActivity.go(chatActivity, redPacketBean);
                } else {
                    // Every other tap asks the server for the packet state, and the reply arrives
                    // as errCode in onSuccess.
                    RedApi.checkRedState(chatActivity.getClassGuid(), redPacketBean.getEid(), redPacketBean.getAccess_hash(), new HttpUtils.OnHttpResultListener() {
                        @Override
                        public void onSuccess(int requestCode, Object result, int errCode) {
                            //errCode  0：可领取 1 ：已领取  2：已过期 3：已领完
                            boolean fromChat = false;
                            // For code 0, fromChat is true only when the activity has a current
                            // chat, and it tells OpenRpDialog where it was opened from.
                            if (errCode == 0) {
                                if (chatActivity.getCurrentChat() != null) {
                                    fromChat = true;
                                }
                                new OpenRpDialog(chatActivity).show(redPacketBean, errCode, fromChat);
                            } else {
                                // Non-zero codes are stored under the same eid key that
                                // initOtherData reads; notifyDataSetChanged rebinds the rows so
                                // the bubble switches to the matching look.
                                RedPacketStatus.saveStatus("" + redPacketBean.getEid(), errCode);
                                chatActivity.chatAdapter.notifyDataSetChanged();
                                // Code 1 opens the details page, while 2 and 3 show the dialog
                                // with that code; any other non-zero code is saved but opens
                                // nothing.
                                if (errCode == 1) {
                                    RedPacketDetailsActivity.go(chatActivity, redPacketBean);
                                } else if (errCode == 2) {
                                    if (chatActivity.getCurrentChat() != null) {
                                        fromChat = true;
                                    }
                                    new OpenRpDialog(chatActivity).show(redPacketBean, errCode, fromChat);
                                } else if (errCode == 3) {
                                    if (chatActivity.getCurrentChat() != null) {
                                        fromChat = true;
                                    }
                                    new OpenRpDialog(chatActivity).show(redPacketBean, errCode, fromChat);
                                }
                            }
                        }

                        // A failed request leaves the bubble unchanged and opens nothing.
                        @Override
                        public void onFailure(int requestCode, String errMsg, int errCode) {

                        }
                    });
                }
            }
        });
    }
}
