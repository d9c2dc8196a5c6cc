// Stand-in for the messenger core's UI (not the real thing): a chat as a plain list of its messages, fetched
// from the backend; red packet messages get the app's custom views.
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserObject;
import org.telegram.newchange.utils.CustomMsgUtils;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

public class ChatActivity extends BaseFragment {
    private final ArrayList<MessageObject> messages = new ArrayList<>();
    private final int userId;
    private final int chatId;

    public RecyclerView.Adapter chatAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return CustomMsgUtils.getViewType(messages.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (CustomMsgUtils.isCustomType(viewType)) {
                view = CustomMsgUtils.getCustomView(parent.getContext(), viewType);
            } else {
                TextView textView = new TextView(parent.getContext());
                textView.setTextSize(16);
                textView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
                textView.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(8));
                view = textView;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageObject messageObject = messages.get(position);
            int type = holder.getItemViewType();
            if (CustomMsgUtils.isCustomType(type)) {
                CustomMsgUtils.doSomeThings(ChatActivity.this, type, holder.itemView, messageObject);
            } else {
                String name = UserObject.getUserName(getMessagesController().getUser(messageObject.getFromId()));
                ((TextView) holder.itemView).setText(name + ": " + CustomMsgUtils.getShowString(messageObject, messageObject.messageOwner.message));
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    /**
     * The arguments name the dialog: "user_id" for a private chat or "chat_id" for a group.
     */
    public ChatActivity(Bundle args) {
        // Reads the dialog in the constructor and never refuses to open; the messenger core's
        // ChatActivity reads its arguments in onFragmentCreate, which returns false when the user
        // or chat is unknown.
        super(args);
        userId = args.getInt("user_id");
        chatId = args.getInt("chat_id");
    }

    public long getDialogId() {
        return chatId != 0 ? -chatId : userId;
    }

    public TLRPC.Chat getCurrentChat() {
        return chatId != 0 ? getMessagesController().getChat(chatId) : null;
    }

    @Override
    public boolean whiteBG() {
        return true;
    }

    @Override
    protected void initView(View view) {
        setBarTitle(getChatTitle());
        RecyclerView listView = new RecyclerView(view.getContext());
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        listView.setAdapter(chatAdapter);
        ((FrameLayout) view).addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Runs right after the screen is created too, so every showing fetches the history afresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each onResume sends a fresh history request and replaces the whole list with the reply;
        // the messenger core's screen loads through MessagesController, using its cache first, and
        // fetches older messages page by page as the user scrolls.
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.dialog_id = getDialogId();
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.TL_messages_messages)) {
                return;
            }
            TLRPC.TL_messages_messages res = (TLRPC.TL_messages_messages) response;
            AndroidUtilities.runOnUIThread(() -> {
                for (TLRPC.User user : res.users) {
                    getMessagesController().putUser(user, false);
                }
                for (TLRPC.Chat chat : res.chats) {
                    getMessagesController().putChat(chat, false);
                }
                messages.clear();
                for (TLRPC.Message message : res.messages) {
                    messages.add(new MessageObject(currentAccount, message));
                }
                setBarTitle(getChatTitle());
                chatAdapter.notifyDataSetChanged();
            });
        });
    }

    private String getChatTitle() {
        if (chatId != 0) {
            TLRPC.Chat chat = getCurrentChat();
            return chat != null ? chat.title : "";
        }
        return UserObject.getUserName(getMessagesController().getUser(userId));
    }
}
