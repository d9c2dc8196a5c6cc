// Stand-in for the messenger core's application class, not the real thing: sets up the shared context and
// handler and fills the core stand-ins from the local backend stand-in.
package org.telegram.messenger;

import android.content.Context;
import android.os.Handler;

import backend.Backend;

import org.telegram.newchange.ApplicationLoaderNew;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ForegroundDetector;

public class ApplicationLoader extends ApplicationLoaderNew {

    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;

    @Override
    protected void initAPP() {
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(applicationContext.getMainLooper());
        new ForegroundDetector(this);
        Backend backend = Backend.getInstance();
        MessagesController messagesController = MessagesController.getInstance(0);
        for (TLRPC.User user : backend.getUsers()) {
            messagesController.putUser(user, false);
        }
        for (TLRPC.Chat chat : backend.getChats()) {
            messagesController.putChat(chat, false);
        }
        UserConfig.getInstance(0).setCurrentUser(backend.getSelf());
    }
}
