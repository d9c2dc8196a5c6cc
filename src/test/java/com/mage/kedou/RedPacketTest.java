/*
 * Tests red packet messages in chats against the backend's fixed chats and packets. It covers what
 * a bubble shows for a saved status, and what a tap leads to for each state. It also covers the
 * outcomes and error toasts of the open dialog, and the view types and texts a packet message
 * gets. Packets are found by their greeting text, and the action label is read from the RpChatView
 * that holds that text. RedPacketStatus stores a status per packet id, which the tests read to see
 * what a tap saved.
 */
package com.mage.kedou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import im.wink.app.messenger.bean.RedPacketBean;
import im.wink.app.messenger.bean.RedPacketStatus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.MessageObject;
import org.telegram.newchange.dialog.OpenRpDialog;
import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.tgnet.TLRPCNew;
import org.telegram.newchange.ui.RedPacketDetailsActivity;
import org.telegram.newchange.ui.views.RpChatView;
import org.telegram.newchange.utils.CustomMsgUtils;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;

public class RedPacketTest extends AppRunner {

    /**
     * The key chooses the chat: user_id opens a private chat and chat_id opens a group chat;
     * dialog ids for groups are the negated chat id, as in -10 below.
     */
    private ChatActivity chat(String key, int id) {
        Bundle args = new Bundle();
        args.putInt(key, id);
        return open(new ChatActivity(args));
    }

    private TextView action(String packetMsg) {
        // Climbs from the greeting text to the RpChatView that holds it, then returns that
        // bubble's action label.
        View v = text(packetMsg);
        while (!(v instanceof RpChatView)) v = (View) v.getParent();
        return v.findViewById(R.id.tv_action);
    }

    private static MessageObject message(String packetJson) {
        TLRPC.TL_message m = new TLRPC.TL_message();
        m.message = "";
        // A null JSON gives a plain message with empty text and no media; otherwise the JSON
        // becomes the data of a red packet media.
        if (packetJson != null) {
            TLRPCNew.TL_messageMediaRedPacket media = new TLRPCNew.TL_messageMediaRedPacket();
            media.data = packetJson;
            m.media = media;
        }
        return new MessageObject(0, m);
    }

    @Test
    public void bubbleShowsTheSavedStatus() {
        ChatActivity chat = chat("user_id", 2);
        // With no saved status, the action label is gone.
        assertEquals(View.GONE, action("For you").getVisibility());
        // Status 2 is saved for packet 1001. The list is then rebound, and the bubble shows the
        // have_out_time label.
        RedPacketStatus.saveStatus("1001", 2);
        chat.chatAdapter.notifyDataSetChanged();
        settle();
        assertEquals(str(R.string.have_out_time), action("For you").getText().toString());
    }

    @Test
    public void ownPacketInAPrivateChatOpensDetailsWithoutAsking() {
        chat("user_id", 2);
        // In a private chat, tapping this packet opens its details directly, with no open dialog.
        tap("Lunch is on me");
        assertNull(dialog());
        assertTrue(top() instanceof RedPacketDetailsActivity);
    }

    @Test
    public void stateCodesDecideWhatATapShows() {
        chat("chat_id", 10);
        // A tap on this group packet shows a dialog with packet_out_time and saves status 2 for
        // it.
        tap("Too late");
        assertTrue(text(str(R.string.packet_out_time)) != null);
        assertEquals(2, RedPacketStatus.getRedStatus("1004"));
        dialog().cancel();
        // This one shows packet_no_get and saves status 3.
        tap("First come");
        assertTrue(text(str(R.string.packet_no_get)) != null);
        assertEquals(3, RedPacketStatus.getRedStatus("1005"));
        dialog().cancel();
        // The packet is opened through the api first, as another client would do, so a tap then
        // goes straight to details and saves status 1.
        api(RedApi.API_RED_OPEN, "dialog_id", -10, "eid", 1003, "access_hash", 70003);
        tap("Happy new year");
        assertNull(dialog());
        assertTrue(top() instanceof RedPacketDetailsActivity);
        assertEquals(1, RedPacketStatus.getRedStatus("1003"));
    }

    @Test
    public void openingGivesAShareAndANoticeThatLeadsToTheDetails() {
        chat("chat_id", 10);
        tap("Happy new year");
        // fl_open is the open button inside the dialog that the previous tap showed.
        tap(R.id.fl_open);
        assertTrue(top() instanceof RedPacketDetailsActivity);
        assertTrue(text(str(R.string.red_opened_count, "2/3")) != null);
        assertEquals(1, RedPacketStatus.getRedStatus("1003"));
        // Reads the user info straight from the backend to check its pts after the open;
        // SettingsTest expects 5000 at launch.
        assertEquals(5400, json(((TLRPCNew.TL_NewApiResult) Backend.getInstance().handle(0,
                new TLRPCNew.TL_NewApiObject(RedApi.API_USER_INFO, new com.alibaba.fastjson.JSONObject()))).data).getIntValue("pts"));
        activity.onBackPressed();
        settle();
        // After going back, the bubble's action label reads already_receive.
        assertEquals(str(R.string.already_receive), action("Happy new year").getText().toString());
        TextView notice = text("You opened the red packet from Qiang Liu");
        Spanned s = (Spanned) notice.getText();
        // The click is made at the first character of the phrase red packet, which is where the
        // span that leads to the details sits.
        int at = s.toString().indexOf("red packet");
        s.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(notice);
        settle();
        assertTrue(top() instanceof RedPacketDetailsActivity);
    }

    @Test
    public void eachOpenErrorIsHandled() {
        ChatActivity chat = chat("user_id", 2);
        // Each case gives an eid, an access hash and the expected toast.
        Object[][] cases = {
                {1001L, 1L, R.string.min_each, 0},
                {9999L, 1L, R.string.packet_not_exist, 0},
                {1003L, 70003L, R.string.packet_type_err, 0},
        };
        for (Object[] c : cases) {
            RedPacketBean bean = new RedPacketBean();
            bean.setEid((Long) c[0]);
            bean.setAccess_hash((Long) c[1]);
            new OpenRpDialog(chat).show(bean, 0, false);
            tap(R.id.fl_open);
            assertEquals(str((Integer) c[2]), ShadowToast.getTextOfLatestToast());
            // After each error, the toast is shown and the dialog closes.
            assertNull(dialog());
        }
        // After the packet is opened through the api, the open dialog leads to the details and
        // saves status 1.
        api(RedApi.API_RED_OPEN, "dialog_id", 2, "eid", 1001, "access_hash", 70001);
        RedPacketBean grabbed = RedApi.isRed(chatMessage(2, 1001));
        new OpenRpDialog(chat).show(grabbed, 0, false);
        tap(R.id.fl_open);
        assertTrue(top() instanceof RedPacketDetailsActivity);
        assertEquals(1, RedPacketStatus.getRedStatus("1001"));

        ChatActivity group = chat("chat_id", 10);
        // In the group, opening this packet shows packet_no_get as a toast and saves status 3.
        new OpenRpDialog(group).show(RedApi.isRed(chatMessage(-10, 1005)), 0, true);
        tap(R.id.fl_open);
        assertEquals(str(R.string.packet_no_get), ShadowToast.getTextOfLatestToast());
        assertEquals(3, RedPacketStatus.getRedStatus("1005"));
    }

    private static TLRPC.Message chatMessage(long dialogId, long eid) {
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.dialog_id = dialogId;
        // Fetches the dialog's history from the backend. It returns the first packet message whose
        // eid matches and whose grab_uid is 0, or null if there is none.
        for (TLRPC.Message m : ((TLRPC.TL_messages_messages) Backend.getInstance().handle(0, req)).messages) {
            RedPacketBean bean = RedApi.isRed(m);
            if (bean != null && bean.getEid() == eid && bean.getGrab_uid() == 0) return m;
        }
        return null;
    }

    @Test
    public void viewTypesAndTextsOfPacketMessages() {
        // A message without media gets view type -1, and its text is passed through unchanged.
        assertEquals(-1, CustomMsgUtils.getViewType(message(null)));
        assertNull(RedApi.isRed(null));
        assertEquals("hi", CustomMsgUtils.getShowString(message(null), "hi"));
        MessageObject packet = message("{\"eid\":1,\"from_uid\":2,\"msg\":\"Luck\"}");
        // A packet message gets view type -9000. Its shown text is red_msg followed by the
        // packet's msg, and the same text is written into the message itself.
        assertEquals(-9000, CustomMsgUtils.getViewType(packet));
        assertEquals(str(R.string.red_msg) + "Luck", CustomMsgUtils.getShowString(packet, "hi"));
        assertEquals(str(R.string.red_msg) + "Luck", packet.messageOwner.message);
        MessageObject mine = message("{\"eid\":1,\"from_uid\":3,\"grab_uid\":1,\"is_last\":1,\"msg\":\"Luck\"}");
        // A packet grabbed by uid 1, the signed-in user, gets -9001, and its shown text is red_msg
        // alone. A packet grabbed by another uid gets -9002.
        assertEquals(-9001, CustomMsgUtils.getViewType(mine));
        assertEquals(str(R.string.red_msg), CustomMsgUtils.getShowString(mine));
        assertEquals(-9002, CustomMsgUtils.getViewType(message("{\"eid\":1,\"from_uid\":3,\"grab_uid\":2}")));

        ChatActivity group = chat("chat_id", 10);
        // The -9001 tips view is bound in a group chat. Its text ends with the opening notice,
        // followed by your_red_meile.
        View tips = CustomMsgUtils.getCustomView(activity, -9001);
        CustomMsgUtils.doSomeThings(group, -9001, tips, mine);
        assertTrue(((TextView) tips.findViewById(R.id.tv_tips_chat)).getText().toString()
                .endsWith("You opened the red packet from Qiang Liu" + str(R.string.your_red_meile)));
    }
}
