// Stand-in for the messenger core's UI (not the real thing): a user's profile, showing only the user's name.
package org.telegram.ui;

import android.os.Bundle;

import org.telegram.messenger.UserObject;

public class ProfileActivity extends TitleActivity {

    public ProfileActivity(Bundle args) {
        super(args);
    }

    @Override
    protected String getTitle() {
        return UserObject.getUserName(getMessagesController().getUser(arguments.getInt("user_id")));
    }
}
