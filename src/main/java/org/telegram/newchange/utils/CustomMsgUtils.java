/*
 * Classifies red packet messages into custom chat row types, builds the view for each type and
 * binds it, so the chat list can mix these rows with ordinary ones. getViewType picks the code,
 * getCustomView creates the matching view, and doSomeThings fills it; all three have to be called
 * with the same code. The codes are -9000 for a packet nobody has grabbed yet, -9001 for a grab
 * notice involving the signed-in user, -9002 for a grab notice between other users, and -1 for
 * other messages. getShowString also rewrites a packet message's text in place.
 */
package org.telegram.newchange.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mage.kedou.R;

import im.wink.app.messenger.bean.RedPacketBean;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserObject;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.ui.RedPacketDetailsActivity;
import org.telegram.newchange.ui.views.CustomChatView;
import org.telegram.newchange.ui.views.RpChatView;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;

public class CustomMsgUtils {
    /**
     * Example: grab_uid 0 gives -9000; if grab_uid is 42 and the client user is 42 (or sent it),
     * the result is -9001; if neither sender nor grabber is 42, the result is -9002.
     */
    public static int getViewType(MessageObject message) {
        if (message != null) {
            RedPacketBean redPacketBean = RedApi.isRed(message.messageOwner);
            if (redPacketBean != null) {
                if (redPacketBean.getGrab_uid() != 0) {
                    int clientUserId = AccountInstance.getInstance().getUserConfig().getClientUserId();
                    if (redPacketBean.getFrom_uid() == clientUserId || redPacketBean.getGrab_uid() == clientUserId)
                        return -9001;
                    return -9002;
                } else
                    return -9000;
            }
        }
        return -1;
    }


    /**
     * Type -9002 and any unknown code fall to default, which creates an empty plain View, so those
     * rows render nothing.
     */
    public static View getCustomView(Context context, int viewType) {
        View view = null;
        switch (viewType) {
            case -9000:
                view = new RpChatView(context);
                break;
            case -9001:
                view = LayoutInflater.from(context).inflate(R.layout.item_open_red_tips, null);
                break;
            default:
                view = new View(context);
                break;
        }
        return view;
    }


    /**
     * The casts assume the view came from getCustomView with this same type; -9002 and other codes
     * bind nothing.
     */
    public static void doSomeThings(ChatActivity chatActivity, int type, View view, MessageObject message) {
        switch (type) {
            case -9000:
                ((CustomChatView) view).setData(message, chatActivity);
                break;
            case -9001:
                TextView tvTips = view.findViewById(R.id.tv_tips_chat);
                RedPacketBean openRedBean = RedApi.isRed(message.messageOwner);
                // inGroup is true when the activity has a current chat; it decides whether getTips
                // appends the extra sentence.
                String tips = getTips(chatActivity.getCurrentChat() != null, openRedBean);
                // An empty tip leaves the inflated row exactly as it was.
                if (TextUtils.isEmpty(tips))
                    return;
                // The 8-character prefix is "[image]" plus a space; the ImageSpan over 0..7 draws
                // the icon in place of those 7 characters, and the space stays as a gap before the
                // text.
                String s = "[image] " + tips;
                SpannableString ss = new SpannableString(s);
                ss.setSpan(new ImageSpan(view.getContext(), R.mipmap.hongbao_xiao), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff6a3c"));
                String specialString = "";
                // Chooses the phrase to highlight: the first escaped string if the text has it,
                // otherwise the English phrase, otherwise the second escaped string.
                if (s.contains("\u7d05\u5305")) {
                    specialString = "\u7d05\u5305";
                } else if (s.contains("red packet")) {
                    specialString = "red packet";
                } else {
                    specialString = "\u7ea2\u5305";
                }
                int start = s.indexOf(specialString);
                ss.setSpan(colorSpan, start, start + specialString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The same range gets a ClickableSpan that opens the packet's details, and
                // updateDrawState turns off the default link underline.
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        RedPacketDetailsActivity.go(chatActivity,openRedBean);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, start, start + specialString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTips.setCompoundDrawablePadding(15);
                tvTips.setText(ss);
                tvTips.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                // LinkMovementMethod is what routes taps to the ClickableSpan; without it, the
                // highlighted phrase would not respond.
                tvTips.setMovementMethod(LinkMovementMethod.getInstance());
                break;
        }
    }

    /**
     * Names the signed-in user with the localized "FromYou" string and looks up everyone else
     * through MessagesController. It formats grabber and then sender into the template, and in a
     * group adds a second string when is_last is 1.
     */
    private static String getTips(boolean inGroup, RedPacketBean openRedBean) {
        String youStr = LocaleController.getString("FromYou", R.string.FromYou);
        int clientUserId = AccountInstance.getInstance().getUserConfig().getClientUserId();
        TLRPC.User grabber = openRedBean.getGrab_uid() == clientUserId ? null : AccountInstance.getInstance().getMessagesController().getUser(openRedBean.getGrab_uid());
        String grabberName = openRedBean.getGrab_uid() == clientUserId ? youStr : UserObject.getUserName(grabber);
        TLRPC.User sender = openRedBean.getFrom_uid() == clientUserId ? null : AccountInstance.getInstance().getMessagesController().getUser(openRedBean.getFrom_uid());
        String senderName = openRedBean.getFrom_uid() == clientUserId ? youStr : UserObject.getUserName(sender);
        String tips = LocaleController.formatString("You_collect_your_own", R.string.You_collect_your_own, grabberName, senderName);
        if (inGroup && openRedBean.getIs_last() == 1) {
            tips += LocaleController.getString("your_red_meile", R.string.your_red_meile);
        }
        return tips;
    }

    public static String getShowString(MessageObject messageObject) {
        return getShowString(messageObject, null);
    }

    /**
     * Side effect: for a red packet, both messageOwner.message and messageText are overwritten
     * with the bean's replacement string. Other messages return custom unchanged, which is null
     * for the one-argument overload.
     */
    public static String getShowString(MessageObject messageObject, String custom) {
        RedPacketBean bean = messageObject != null ? RedApi.isRed(messageObject.messageOwner) : null;
        if (bean != null) {
            messageObject.messageOwner.message = bean.getReplaceNameString();
            messageObject.messageText = bean.getReplaceNameString();
            return bean.getReplaceNameString();
        }
        return custom;
    }

    /**
     * True exactly when the message carries a parsable red packet; the TLRPC overload below does
     * the same check on the raw message.
     */
    public static boolean filterUrl(MessageObject v) {
        return v != null && RedApi.isRed(v.messageOwner) != null;
    }

    public static boolean filterUrl(TLRPC.Message tlMsg) {
        return tlMsg != null && RedApi.isRed(tlMsg) != null;
    }

    /**
     * Accepts only the three custom codes, so -1 and every other value mean a normal row.
     */
    public static boolean isCustomType(int type) {
        return type == -9000 || type == -9001||type==-9002;
    }
}
