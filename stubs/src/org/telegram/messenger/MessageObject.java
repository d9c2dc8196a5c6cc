// Stand-in for the messenger core's message wrapper, not the real thing.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class MessageObject {

    public TLRPC.Message messageOwner;
    public CharSequence messageText;

    public MessageObject(int account, TLRPC.Message message) {
        messageOwner = message;
        messageText = message.message;
    }

    public int getFromId() {
        return messageOwner.from_id;
    }

    public long getDialogId() {
        return messageOwner.dialog_id;
    }
}
