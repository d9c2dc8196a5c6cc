/*
 * Abstract base for custom chat message bubbles. initView finds the shared frame, inflates the
 * subclass layout from getCustomViewId into ll_custom_layout and hands it to initCustomView.
 * setData stores the message and ChatActivity and runs initBaseData. initBaseData aligns the
 * bubble right for the user's own messages, or left with the sender's avatar, which opens the
 * profile on tap. Then initOtherData lets the subclass fill in its own content, so message and
 * chatActivity are set before any subclass hook that depends on data runs.
 */
package org.telegram.newchange.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mage.kedou.R;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MessageObject;
import org.telegram.newchange.ApplicationLoaderNew;
import org.telegram.newchange.utils.ImageByteLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.ProfileActivity;

public abstract class CustomChatView extends BaseCustomLinearlayout {

    public ChatActivity chatActivity;
    public MessageObject message;

    LinearLayout ll_custom_layout;
    LinearLayout red_bg_root;
    BackupImageView iv_left;
    public CustomChatView(Context context) {
        super(context);
    }

    /**
     * Call this before relying on message or chatActivity; both stay null until then.
     */
    public void setData(MessageObject message, ChatActivity chatActivity) {
        this.message = message;
        this.chatActivity = chatActivity;
        initBaseData();
    }

    @Override
    protected void initView(View view) {

        ll_custom_layout = view.findViewById(R.id.ll_custom_layout);
        red_bg_root = view.findViewById(R.id.red_bg_root);
        iv_left = view.findViewById(R.id.iv_left);

        // Inflated with no parent, so the layout_ attributes on the custom layout's root aren't
        // applied when it is added.
        View customView = LayoutInflater.from(getContext()).inflate(getCustomViewId(),null);
        ll_custom_layout.addView(customView);
        initCustomView(customView);
    }

    public abstract void initCustomView(View customView);
    public abstract int getCustomViewId();


    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutViewId() {

        return R.layout.custom_chat_view;
    }

    public abstract void initOtherData();

     public void initBaseData() {

         // The user may be null if it isn't loaded; it is read once so the click listener below
         // uses this value.
         TLRPC.User user = AccountInstance.getInstance().getMessagesController().getUser(message.getFromId());

         // Hidden first so that the own-message branch leaves no avatar showing.
         iv_left.setVisibility(GONE);
         if (ApplicationLoaderNew.isSelf(message.getFromId())) {
             red_bg_root.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
         } else {
             red_bg_root.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

             iv_left.setVisibility(VISIBLE);

             ImageByteLoader.loadImage(iv_left , user, 42);
             iv_left.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     // A tap on an avatar whose user wasn't found does nothing.
                     if (user == null) {
                         return;
                     }
                     Bundle args = new Bundle();
                     args.putInt("user_id", user.id);
                     ProfileActivity fragment = new ProfileActivity(args);
                     chatActivity.presentFragment(fragment);
                 }
             });
         }


        // Runs after the alignment and avatar setup, for both own and others' messages.
        initOtherData();
     }
}
