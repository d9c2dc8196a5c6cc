// Stand-in for the messenger core's TL schema, not the real thing: only the types and fields the app and the
// other stand-ins use, as plain Java objects.
package org.telegram.tgnet;

import java.util.ArrayList;

public class TLRPC {

    public static class User extends TLObject {
        public int id;
        public String first_name;
        public String last_name;
        public String username;
        public String phone;
        public UserProfilePhoto photo;
        public boolean support;
        public boolean deleted;
    }

    public static class TL_user extends User {
    }

    public static class UserProfilePhoto extends TLObject {
        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class TL_userProfilePhoto extends UserProfilePhoto {
    }

    public static class ChatPhoto extends TLObject {
        public FileLocation photo_small;
        public FileLocation photo_big;
    }

    public static class Chat extends TLObject {
        public int id;
        public String title;
        public ChatPhoto photo;
    }

    public static class TL_chat extends Chat {
    }

    public static class TL_contact extends TLObject {
        public int user_id;
    }

    public static class Message extends TLObject {
        public int id;
        public int from_id;
        public long dialog_id;
        public int date;
        public String message;
        public MessageMedia media;
    }

    public static class TL_message extends Message {
    }

    public static class MessageMedia extends TLObject {
        public Photo photo;
        public Document document;
    }

    public static class TL_messageMediaPhoto extends MessageMedia {
    }

    public static class Photo extends TLObject {
        public long id;
        public long access_hash;
        public int dc_id;
        public ArrayList<PhotoSize> sizes = new ArrayList<>();
    }

    public static class TL_photo extends Photo {
    }

    public static class PhotoSize extends TLObject {
        public String type;
        public FileLocation location;
        public int w;
        public int h;
        public int size;
    }

    public static class TL_photoSize extends PhotoSize {
    }

    public static class FileLocation extends TLObject {
        public int dc_id;
        public long volume_id;
        public int local_id;
        public long secret;
    }

    public static class TL_fileLocationUnavailable extends FileLocation {
    }

    public static class TL_fileLocationToBeDeprecated extends FileLocation {
    }

    public static class Document extends TLObject {
        public long id;
        public ArrayList<PhotoSize> thumbs = new ArrayList<>();
    }

    public static class TL_error extends TLObject {
        public int code;
        public String text;
    }

    public static class TL_auth_authorization extends TLObject {
        public User user;
    }

    public static class PeerNotifySettings extends TLObject {
        public int mute_until;
    }

    public static class TL_peerNotifySettings extends PeerNotifySettings {
    }

    public static class Dialog extends TLObject {
        public long id;
        public PeerNotifySettings notify_settings;
    }

    public static class TL_users_getFullUser extends TLObject {
        /**
         * A bare user id here; the real request carries an InputUser.
         */
        public int user_id;
    }

    public static class TL_userFull extends TLObject {
        public User user;
    }

    public static class TL_messages_getHistory extends TLObject {
        public long dialog_id;
    }

    public static class TL_messages_messages extends TLObject {
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
    }

    public static class TL_upload_getFile extends TLObject {
        public FileLocation location;
    }

    public static class TL_upload_file extends TLObject {
        public byte[] bytes;
    }

    public static class TL_account_updateNotifySettings extends TLObject {
        public long dialog_id;
        public int mute_until;
    }

    public static class TL_boolTrue extends TLObject {
    }
}
