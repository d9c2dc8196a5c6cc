/*
 * Shows a pop-up for a red packet received in a chat and lets the user open it through the server.
 * show builds the view from the bean and a state code; the code chooses between an open button,
 * the claimed sum, an expired notice and an all-claimed notice. Tapping open starts a looping
 * frame animation and sends the open request. Every result closes the dialog; success and some
 * errors then save the packet's status locally, open the details screen or show a toast, and
 * refresh the chat list. The dialog and bean are held in fields so the click callbacks and dismiss
 * can reach them.
 */
package org.telegram.newchange.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mage.kedou.R;

import im.wink.app.messenger.bean.RedPacketBean;
import im.wink.app.messenger.bean.RedPacketStatus;
import im.wink.app.messenger.utils.DoubleCompare;
import im.wink.app.messenger.utils.ToastUtils;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserObject;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.messanger.SendMessageListener;
import org.telegram.newchange.ui.RedPacketDetailsActivity;
import org.telegram.newchange.utils.ImageByteLoader;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BackupImageView;

public class OpenRpDialog {
    /**
     * Supplies the activity, the dialog id sent with the open request, and the chat adapter that
     * is refreshed after a result.
     */
    public ChatActivity baseFragment;

    /**
     * Taken from the parent activity at construction; used for resources and toasts.
     */
    private Context context;
    Dialog dialog;
    private int state;
    RedPacketBean redPacketBean;


    public OpenRpDialog(ChatActivity baseFragment) {
        this.baseFragment = baseFragment;
        context = baseFragment.getParentActivity();
    }

    /**
     * Clearing the field makes repeat calls harmless, since the close button, the details link and
     * both result branches all call this.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * @param state 0 进来获取红包，1已经领过了，2已经过期，3已经领完
     */
    public void show(RedPacketBean redPacketBean, int state, boolean isInPrivate) {
        // Stored in fields because the open-click callback reads the bean through this object
        // after show returns.
        this.state = state;
        this.redPacketBean = redPacketBean;
        dialog = new Dialog(baseFragment.getParentActivity());
        View inflate = View.inflate(baseFragment.getParentActivity(), R.layout.dialog_receive_red_packet, null);
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

        ImageView iv_zhuan = inflate.findViewById(R.id.iv_zhuan);
        FrameLayout fl_open = inflate.findViewById(R.id.fl_open);
        fl_open.setOnClickListener(v -> {
            // Disabled at once so repeated taps can't send a second open request. It is never
            // re-enabled, because every result dismisses the dialog.
            fl_open.setEnabled(false);
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Loops six frames at 80 ms each, one 480 ms turn, until the dialog is dismissed.
            animationDrawable.setOneShot(false);
            animationDrawable.addFrame(context.getResources().
                    getDrawable(R.mipmap.zhuan1), 80);
            animationDrawable.addFrame(context.getResources().
                    getDrawable(R.mipmap.zhuan2), 80);
            animationDrawable.addFrame(context.getResources().
                    getDrawable(R.mipmap.zhuan3), 80);
            animationDrawable.addFrame(context.getResources().
                    getDrawable(R.mipmap.zhuan4), 80);
            animationDrawable.addFrame(context.getResources().
                    getDrawable(R.mipmap.zhuan5), 80);
            animationDrawable.addFrame(context.getResources().
                    getDrawable(R.mipmap.zhuan6), 80);
            iv_zhuan.setBackground(animationDrawable);
            animationDrawable.start();

            //进入拆开红包
            RedApi.openRp(baseFragment.getDialogId(), this.redPacketBean.getEid(), this.redPacketBean.getAccess_hash(), new SendMessageListener() {
                @Override
                public void onResult(TLObject response, TLRPC.TL_error error) {
                    // The request carries the chat's dialog id with the packet's eid and access
                    // hash. The dialog is dismissed before either branch acts.
                    if (error == null) {
                        dismiss();
                        // Status 1 is the same code show uses for an already-received packet. The
                        // adapter refresh rebinds the chat list so message items can reflect the
                        // new status.
                        RedPacketStatus.saveStatus(OpenRpDialog.this.redPacketBean.getEid() + "", 1);
                        RedPacketDetailsActivity.go(baseFragment, OpenRpDialog.this.redPacketBean);
                        baseFragment.chatAdapter.notifyDataSetChanged();
                    } else {
                        dismiss();
                        // Error texts not listed here only close the dialog, with no toast and no
                        // saved status.
                        switch (error.text) {
                            case "ERR_ENVELOPE_ACCESS_HASH":
                                ToastUtils.show(context, context.getString(R.string.min_each));
                                break;
                            case "ERR_ENVELOPE_ALREADY_GRABED":
                                // Handled like success: the packet is marked received and its
                                // details are opened.
                                RedPacketStatus.saveStatus(OpenRpDialog.this.redPacketBean.getEid() + "", 1);
                                RedPacketDetailsActivity.go(baseFragment, OpenRpDialog.this.redPacketBean);
                                baseFragment.chatAdapter.notifyDataSetChanged();
                                break;
                            case "ERR_ENVELOPE_GRAB_DONE":
                                // Status 3 is the code show uses for a fully claimed packet.
                                RedPacketStatus.saveStatus(OpenRpDialog.this.redPacketBean.getEid() + "", 3);
                                ToastUtils.show(context, context.getString(R.string.packet_no_get));
                                break;
                            case "ERR_ENVELOPE_NOT_EXIST":
                                ToastUtils.show(context, context.getString(R.string.packet_not_exist));
                                break;
                            case "ERR_ENVELOPE_INVALID_DATA":
                                ToastUtils.show(context, context.getString(R.string.packet_parameter_error));
                                break;
                            case "ERR_ENVELOPE_TYPE":
                                ToastUtils.show(context, context.getString(R.string.packet_type_err));
                                break;
                        }
                    }
                }
            });
        });


        BackupImageView iv_head = inflate.findViewById(R.id.iv_head);
        TextView tvName = inflate.findViewById(R.id.tv_name);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        LinearLayout ll_sum = inflate.findViewById(R.id.ll_sum);
        TextView tv_sum = inflate.findViewById(R.id.tv_sum);
        LinearLayout ll_detail = inflate.findViewById(R.id.ll_detail);

        ll_detail.setOnClickListener(v -> {
            dismiss();
            RedPacketDetailsActivity.go(baseFragment, this.redPacketBean);
        });


        // The sender is looked up in the current account's cached users, and its avatar and name
        // fill the header.
        TLRPC.User user = AccountInstance.getInstance().getMessagesController().getUser(redPacketBean.getFrom_uid());
        ImageByteLoader.loadImage(iv_head, user, 60);
        tvName.setText(LocaleController.formatString("", R.string.packet_from, UserObject.getUserName(user)));

        // Filled for every state, but ll_sum is shown only for state 1.
        tv_sum.setText(DoubleCompare.getPoint2q100(redPacketBean.getPoints()));

        // Hidden by default. Each branch below then decides which of the message, sum, open button
        // and details link appear.
        ll_sum.setVisibility(View.GONE);
        tvContent.setText(redPacketBean.getMsg());
        if (state == 0) {
            tvContent.setVisibility(View.VISIBLE);
            fl_open.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.GONE);
        } else if (state == 1) {
            ll_sum.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            ll_detail.setVisibility(View.VISIBLE);
            fl_open.setVisibility(View.GONE);
        } else if (this.state == 2) {
            tvContent.setText(LocaleController.getString("packet_out_time", R.string.packet_out_time));
            ll_detail.setVisibility(View.VISIBLE);
            fl_open.setVisibility(View.GONE);
        } else if (state == 3) {
            tvContent.setText(LocaleController.getString("packet_no_get", R.string.packet_no_get));
            ll_detail.setVisibility(View.VISIBLE);
            fl_open.setVisibility(View.GONE);
        } else {
            ll_detail.setVisibility(View.VISIBLE);
            fl_open.setVisibility(View.GONE);
        }

        dialog.setContentView(inflate);
        // The transparent window background lets the layout's own shape show. Tapping outside
        // won't close the dialog, so it closes through the close button or a request result
        // instead.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
