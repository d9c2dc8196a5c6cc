package org.telegram.newchange.messanger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import im.wink.app.messenger.bean.RedPacketBean;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.newchange.tgnet.TLRPCNew;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Red packet and pay password calls. Each result code is 0 on success; classGuid is handed back
 * to the listener as the request type.
 */
public class RedApi {
    public static final int API_BANNERS = 3004;
    public static final int API_USER_INFO = 3005;
    public static final int API_RED_STATE = 4001;
    public static final int API_RED_OPEN = 4002;
    public static final int API_PWD_CHECK = 5001;
    public static final int API_PWD_SET = 5002;
    public static final int API_PWD_UPDATE = 5003;
    public static final int API_SMS_CODE = 5004;
    public static final int API_SMS_CHECK = 5005;
    public static final int API_SMS_SET_PWD = 5006;

    /**
     * The packet of a red packet message, or null for any other message.
     */
    public static RedPacketBean isRed(TLRPC.Message message) {
        if (message == null || !(message.media instanceof TLRPCNew.TL_messageMediaRedPacket)) {
            return null;
        }
        return JSON.parseObject(((TLRPCNew.TL_messageMediaRedPacket) message.media).data, RedPacketBean.class);
    }

    /**
     * code 0 can be opened, 1 already opened by this user, 2 expired, 3 all taken.
     */
    public static void checkRedState(int classGuid, long eid, long accessHash, HttpUtils.OnHttpResultListener<String> listener) {
        JSONObject params = new JSONObject();
        params.put("eid", eid);
        params.put("access_hash", accessHash);
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(API_RED_STATE, params), String.class, classGuid, listener);
    }

    /**
     * Takes this user's share of the packet; the listener is called on the UI thread.
     */
    public static void openRp(long dialogId, long eid, long accessHash, SendMessageListener listener) {
        JSONObject params = new JSONObject();
        params.put("dialog_id", dialogId);
        params.put("eid", eid);
        params.put("access_hash", accessHash);
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(new TLRPCNew.TL_NewApiObject(API_RED_OPEN, params),
                (response, error) -> AndroidUtilities.runOnUIThread(() -> listener.onResult(response, error)));
    }

    /**
     * code 0 right, 1 no password set, 2 wrong, 3 error.
     */
    public static void checkPwd(int classGuid, String pwd, HttpUtils.OnHttpResultListener<String> listener) {
        JSONObject params = new JSONObject();
        params.put("pwd", pwd);
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(API_PWD_CHECK, params), String.class, classGuid, listener);
    }

    public static void setPwd(int classGuid, String pwd, HttpUtils.OnHttpResultListener<String> listener) {
        JSONObject params = new JSONObject();
        params.put("pwd", pwd);
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(API_PWD_SET, params), String.class, classGuid, listener);
    }

    public static void updatePwd(int classGuid, String oldPwd, String newPwd, HttpUtils.OnHttpResultListener<String> listener) {
        JSONObject params = new JSONObject();
        params.put("old_pwd", oldPwd);
        params.put("pwd", newPwd);
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(API_PWD_UPDATE, params), String.class, classGuid, listener);
    }

    /**
     * Sets a new password with the SMS code sent to the user's phone instead of the old password.
     */
    public static void smsSetPwd(int classGuid, String smsCode, String newPwd, HttpUtils.OnHttpResultListener<String> listener) {
        JSONObject params = new JSONObject();
        params.put("sms_code", smsCode);
        params.put("pwd", newPwd);
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(API_SMS_SET_PWD, params), String.class, classGuid, listener);
    }

    /**
     * Sends a code to the user's phone; code is the seconds before another may be asked for.
     */
    public static void getSmsCode(int classGuid, HttpUtils.OnHttpResultListener<String> listener) {
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(API_SMS_CODE, new JSONObject()), String.class, classGuid, listener);
    }

    public static void checkSmsCode(int classGuid, String smsCode, HttpUtils.OnHttpResultListener<String> listener) {
        JSONObject params = new JSONObject();
        params.put("sms_code", smsCode);
        HttpUtils.request(new TLRPCNew.TL_NewApiObject(API_SMS_CHECK, params), String.class, classGuid, listener);
    }
}
