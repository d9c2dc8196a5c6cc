/*
 * Asks the server for the signed-in user's points and parses the answer into a UserInfo2Bean,
 * which reaches the listener on the UI thread.
 */
package org.telegram.newchange.messanger;

import com.alibaba.fastjson.JSONObject;

import im.wink.app.messenger.bean.UserInfo2Bean;

import org.telegram.newchange.tgnet.TLRPCNew;

public class FriendUtils {

    /**
     * The signed-in user's points.
     */
    public static void getUserInfo2(int classGuid, HttpUtils.OnHttpResultListener<UserInfo2Bean> listener) {
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(RedApi.API_USER_INFO, new JSONObject()), UserInfo2Bean.class, classGuid, listener);
    }
}
