/*
 * Friend-request record that carries the peer's id, names and photo string along with the request
 * and reply data, and rebuilds a TLRPC.User for display. getUser prefers the user the account's
 * MessagesController already knows. Otherwise it assembles a TL_user from the stored peer fields
 * and decodes peer_photo into a small profile photo location. getUser2 builds a fresh user holding
 * only the stored names and, when the controller knows the peer, its deleted flag. Both methods
 * reach the controller through AccountInstance.getInstance().
 */
package im.wink.app.messenger.bean;

import java.io.Serializable;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLRPC;

/**
 * 好友验证消息实体bean
 */
public class UsersnewBean implements Serializable{
    //好友验证申请记录的ID
    private String cc;

    //消息发送的用户ID
    private int peer_uid;
    //消息发送的用户first_name
    private String peer_first_name;
    //消息发送的用户last_name
    private String peer_last_name;
    //消息发送的用户peer_user_name
    private String peer_user_name;

    private boolean is_banned;

    private boolean is_friend;
    //申请的内容
    private String apply_text;
    //申请的时间
    private long  apply_time;
    //是否是直接从公共群发起的好友申请
    private boolean onlyOpera;

    //回复的内容
    private String reply_text;
    //回复的时间
    private int reply_time;

    //显示的状态
    private int show_state;

    private boolean is_blocked;

    /**
     * Underscore-separated string that getUser reads as dc_id, volume_id, local_id and secret. Any
     * part count other than four leaves the fallback user without a photo.
     */
    private String peer_photo;
    // 信息来源
    private String source;

    public boolean isIs_banned() {
        return is_banned;
    }

    public void setIs_banned(boolean is_banned) {
        this.is_banned = is_banned;
    }

    //peerUser
    private TLRPC.User user;

    public String getApply_text() {
        return apply_text;
    }

    public void setApply_text(String apply_text) {
        this.apply_text = apply_text;
    }

    public boolean isOnlyOpera() {
        return onlyOpera;
    }

    public void setOnlyOpera(boolean onlyOpera) {
        this.onlyOpera = onlyOpera;
    }

    public int getPeer_uid() {
        return peer_uid;
    }

    public long getApply_time() {
        return apply_time;
    }

    public void setApply_time(long apply_time) {
        this.apply_time = apply_time;
    }

    public String getReply_text() {
        return reply_text;
    }

    public void setReply_text(String reply_text) {
        this.reply_text = reply_text;
    }

    public int getReply_time() {
        return reply_time;
    }

    public void setReply_time(int reply_time) {
        this.reply_time = reply_time;
    }


    public void setPeer_uid(int peer_uid) {
        this.peer_uid = peer_uid;
    }

    public String getPeer_first_name() {
        return peer_first_name;
    }

    public void setPeer_first_name(String peer_first_name) {
        this.peer_first_name = peer_first_name;
    }

    public String getPeer_last_name() {
        return peer_last_name;
    }

    public void setPeer_last_name(String peer_last_name) {
        this.peer_last_name = peer_last_name;
    }

    public String getPeer_user_name() {
        return peer_user_name;
    }

    public void setPeer_user_name(String peer_user_name) {
        this.peer_user_name = peer_user_name;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getPeer_photo() {
        return peer_photo;
    }

    public void setPeer_photo(String peer_photo) {
        this.peer_photo = peer_photo;
    }

    public boolean isIs_friend() {
        return is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public boolean isIs_blocked() {
        return is_blocked;
    }

    public void setIs_blocked(boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public int getShow_state() {
        return show_state;
    }

    public void setShow_state(int show_state) {
        this.show_state = show_state;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Overwrites the user field on every call, so the field reflects only the latest lookup. A
     * cached user is returned as it is, ignoring the names and photo stored here. The stored peer
     * fields are used only when the controller has no user for peer_uid.
     */
    public TLRPC.User getUser() {
        user = AccountInstance.getInstance().getMessagesController().getUser(peer_uid);
        if (user == null) {
            user = new TLRPC.TL_user();
            user.id = peer_uid;
            user.username = peer_user_name;
            user.first_name = peer_first_name;
            user.last_name = peer_last_name;
            if(null!=peer_photo){
                //格式: dc_id_volume_id_local_id_secret
                String[] split = peer_photo.split("_");
                // A string with three or five parts skips the photo entirely rather than filling
                // it partly.
                if(null!=split&&split.length==4){
                    user.photo = new TLRPC.TL_userProfilePhoto();
                    user.photo.photo_small=new TLRPC.TL_fileLocationToBeDeprecated();
                    user.photo.photo_small.dc_id=Integer.parseInt(split[0]);
                    user.photo.photo_small.volume_id=Long.parseLong(split[1]);
                    user.photo.photo_small.local_id=Integer.parseInt(split[2]);
                    user.photo.photo_small.secret=Long.parseLong(split[3]);
                }
            }

        }
        return user;
    }

    /**
     * Returns a new TL_user on each call, never the cached object. Its id, username and photo stay
     * unset, and only deleted is copied from the cached user when one exists.
     */
    public TLRPC.User getUser2() {
        TLRPC.User user = new TLRPC.TL_user();
        user.first_name = peer_first_name;
        user.last_name = peer_last_name;
        TLRPC.User u = AccountInstance.getInstance().getMessagesController().getUser(peer_uid);
        if(null!=u){
            user.deleted=u.deleted;
        }
        return user;
    }
}
