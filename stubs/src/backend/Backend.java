/*
 * Stand-in for the app's server (which cannot be had here): an in-process backend that the
 * ConnectionsManager stand-in hands every request to. It loads its starting data from the JSON file
 * named by the system property "kedou.data" (default stubs/data/default.json), keeps users, chats,
 * messages, red packets, banners, points, pay passwords and files as state, and computes each
 * answer from the request and that state. The SMS gateway is stood in for by printing the code.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.telegram.newchange.messanger.RedApi;
import org.telegram.newchange.tgnet.TLRPCNew;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Backend {
    /** A packet for one user in a private chat; any other type is a group packet. */
    private static final int TYPE_PRIVATE = 1;

    private static Backend instance;

    private final int selfId;
    private final JSONArray users;
    private final JSONArray chats;
    private final JSONArray messages;
    private final Map<Long, JSONObject> packets = new HashMap<>();
    private final JSONArray banners;
    private final JSONObject points;
    private final JSONObject payPwd;
    private final JSONObject files;
    private final Map<Integer, String> smsCodes = new HashMap<>();
    private final Map<Long, Integer> muteUntil = new HashMap<>();
    private final Random random = new Random();
    private int nextMessageId;

    public static synchronized Backend getInstance() {
        if (instance == null) {
            instance = new Backend(System.getProperty("kedou.data", "stubs/data/default.json"));
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    private Backend(String path) {
        JSONObject data;
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + path, e);
        }
        selfId = data.getIntValue("self");
        users = data.getJSONArray("users");
        chats = data.getJSONArray("chats");
        messages = data.getJSONArray("messages");
        banners = data.getJSONArray("banners");
        points = data.getJSONObject("points");
        payPwd = data.getJSONObject("pay_pwd");
        files = data.getJSONObject("files");
        for (int i = 0; i < data.getJSONArray("red_packets").size(); i++) {
            JSONObject p = data.getJSONArray("red_packets").getJSONObject(i);
            if (p.getJSONObject("grabbed") == null) {
                p.put("grabbed", new JSONObject());
            }
            // "points" is the packet's amount, "total" its number of shares; "left" is what remains.
            int left = p.getIntValue("points");
            for (Object share : p.getJSONObject("grabbed").values()) {
                left -= (Integer) share;
            }
            p.put("left", left);
            packets.put(p.getLongValue("eid"), p);
        }
        for (int i = 0; i < messages.size(); i++) {
            nextMessageId = Math.max(nextMessageId, messages.getJSONObject(i).getIntValue("id") + 1);
        }
    }

    public TLRPC.User getSelf() {
        return toUser(findUser(selfId));
    }

    public List<TLRPC.User> getUsers() {
        List<TLRPC.User> list = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            list.add(toUser(users.getJSONObject(i)));
        }
        return list;
    }

    public List<TLRPC.Chat> getChats() {
        List<TLRPC.Chat> list = new ArrayList<>();
        for (int i = 0; i < chats.size(); i++) {
            list.add(toChat(chats.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Every request comes from the signed-in user.
     */
    public synchronized TLObject handle(int account, TLObject request) {
        if (request instanceof TLRPC.TL_users_getFullUser) {
            JSONObject u = findUser(((TLRPC.TL_users_getFullUser) request).user_id);
            if (u == null) {
                return error(400, "USER_ID_INVALID");
            }
            TLRPC.TL_userFull full = new TLRPC.TL_userFull();
            full.user = toUser(u);
            return full;
        } else if (request instanceof TLRPC.TL_messages_getHistory) {
            return history(((TLRPC.TL_messages_getHistory) request).dialog_id);
        } else if (request instanceof TLRPC.TL_upload_getFile) {
            TLRPC.FileLocation location = ((TLRPC.TL_upload_getFile) request).location;
            String file = files.getString(location.volume_id + "_" + location.local_id);
            if (file == null) {
                return error(404, "FILE_NOT_FOUND");
            }
            TLRPC.TL_upload_file answer = new TLRPC.TL_upload_file();
            answer.bytes = Base64.getDecoder().decode(file);
            return answer;
        } else if (request instanceof TLRPC.TL_account_updateNotifySettings) {
            TLRPC.TL_account_updateNotifySettings req = (TLRPC.TL_account_updateNotifySettings) request;
            muteUntil.put(req.dialog_id, req.mute_until);
            return new TLRPC.TL_boolTrue();
        } else if (request instanceof TLRPCNew.TL_NewApiObject) {
            TLRPCNew.TL_NewApiObject req = (TLRPCNew.TL_NewApiObject) request;
            return api(req.api, req.params == null ? new JSONObject() : req.params);
        }
        return error(400, "METHOD_INVALID");
    }

    private TLObject api(int api, JSONObject params) {
        String uid = "" + selfId;
        String pwd = params.getString("pwd");
        switch (api) {
            case RedApi.API_BANNERS: {
                JSONObject answer = new JSONObject();
                answer.put("advertisements", banners);
                return result(0, answer);
            }
            case RedApi.API_USER_INFO: {
                JSONObject answer = new JSONObject();
                answer.put("pts", points.getIntValue(uid));
                return result(0, answer);
            }
            case RedApi.API_RED_STATE:
            case RedApi.API_RED_OPEN:
                return redPacket(api, params);
            case RedApi.API_PWD_CHECK:
                return result(payPwd.getString(uid) == null ? 1 : payPwd.getString(uid).equals(pwd) ? 0 : 2, new JSONObject());
            case RedApi.API_PWD_SET:
                if (payPwd.getString(uid) != null) {
                    return result(1, new JSONObject());
                }
                payPwd.put(uid, pwd);
                return result(0, new JSONObject());
            case RedApi.API_PWD_UPDATE:
                if (payPwd.getString(uid) == null) {
                    return result(1, new JSONObject());
                }
                if (!payPwd.getString(uid).equals(params.getString("old_pwd"))) {
                    return result(2, new JSONObject());
                }
                payPwd.put(uid, pwd);
                return result(0, new JSONObject());
            case RedApi.API_SMS_CODE: {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(selfId, code);
                System.out.println("SMS to " + findUser(selfId).getString("phone") + ": " + code);
                return result(60, new JSONObject());
            }
            case RedApi.API_SMS_CHECK:
                return result(smsMatches(params) ? 0 : 1, new JSONObject());
            case RedApi.API_SMS_SET_PWD:
                if (!smsMatches(params)) {
                    return result(1, new JSONObject());
                }
                smsCodes.remove(selfId);
                payPwd.put(uid, pwd);
                return result(0, new JSONObject());
        }
        return error(400, "API_INVALID");
    }

    private boolean smsMatches(JSONObject params) {
        return smsCodes.get(selfId) != null && smsCodes.get(selfId).equals(params.getString("sms_code"));
    }

    /**
     * State check (0 can be opened, 1 opened by this user, 2 expired, 3 all taken) or open: a
     * share of the points left (the last share takes the rest), added to the user's points, and an
     * "opened" notice in the chat.
     */
    private TLObject redPacket(int api, JSONObject params) {
        JSONObject p = packets.get(params.getLongValue("eid"));
        if (p == null) {
            return error(400, "ERR_ENVELOPE_NOT_EXIST");
        }
        if (p.getLongValue("access_hash") != params.getLongValue("access_hash")) {
            return error(400, "ERR_ENVELOPE_ACCESS_HASH");
        }
        JSONObject grabbed = p.getJSONObject("grabbed");
        String uid = "" + selfId;
        int left = p.getIntValue("total") - grabbed.size();
        boolean expired = p.getLongValue("expiry") <= System.currentTimeMillis() / 1000;
        if (api == RedApi.API_RED_STATE) {
            int code = grabbed.containsKey(uid) ? 1 : expired ? 2 : left <= 0 ? 3 : 0;
            return result(code, packetJson(p, 0, grabbed.getIntValue(uid), 0));
        }
        long dialogId = params.getLongValue("dialog_id");
        boolean isPrivate = p.getIntValue("type") == TYPE_PRIVATE;
        if (isPrivate != (dialogId > 0) || (isPrivate && p.getIntValue("from_uid") == selfId)) {
            return error(400, "ERR_ENVELOPE_TYPE");
        }
        if (grabbed.containsKey(uid)) {
            return error(400, "ERR_ENVELOPE_ALREADY_GRABED");
        }
        if (expired) {
            return error(400, "ERR_ENVELOPE_EXPIRED");
        }
        if (left <= 0) {
            return error(400, "ERR_ENVELOPE_GRAB_DONE");
        }
        int share = left == 1 ? p.getIntValue("left") : p.getIntValue("left") / left;
        p.put("left", p.getIntValue("left") - share);
        grabbed.put(uid, share);
        points.put(uid, points.getIntValue(uid) + share);
        JSONObject red = packetJson(p, selfId, share, left == 1 ? 1 : 0);
        JSONObject notice = new JSONObject();
        notice.put("id", nextMessageId++);
        notice.put("dialog_id", dialogId);
        notice.put("from_id", selfId);
        notice.put("date", (int) (System.currentTimeMillis() / 1000));
        notice.put("red", p.getLongValue("eid"));
        notice.put("grab_uid", selfId);
        notice.put("is_last", left == 1 ? 1 : 0);
        messages.add(notice);
        return result(0, red);
    }

    private static JSONObject packetJson(JSONObject p, int grabUid, int points, int isLast) {
        JSONObject red = new JSONObject();
        for (String key : new String[]{"eid", "access_hash", "from_uid", "type", "total", "msg", "random_id"}) {
            red.put(key, p.get(key));
        }
        red.put("count", p.getJSONObject("grabbed").size());
        red.put("grab_uid", grabUid);
        red.put("is_last", isLast);
        red.put("points", points);
        return red;
    }

    private TLRPC.TL_messages_messages history(long dialogId) {
        TLRPC.TL_messages_messages answer = new TLRPC.TL_messages_messages();
        answer.messages = new ArrayList<>();
        answer.users = new ArrayList<>();
        answer.chats = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            JSONObject m = messages.getJSONObject(i);
            if (m.getLongValue("dialog_id") == dialogId) {
                answer.messages.add(toMessage(m));
            }
        }
        if (dialogId > 0) {
            answer.users.add(getSelf());
            answer.users.add(toUser(findUser((int) dialogId)));
        } else {
            JSONObject chat = findChat((int) -dialogId);
            answer.chats.add(toChat(chat));
            for (int i = 0; i < chat.getJSONArray("members").size(); i++) {
                answer.users.add(toUser(findUser(chat.getJSONArray("members").getIntValue(i))));
            }
        }
        return answer;
    }

    private JSONObject findUser(int id) {
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getIntValue("id") == id) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject findChat(int id) {
        for (int i = 0; i < chats.size(); i++) {
            if (chats.getJSONObject(i).getIntValue("id") == id) {
                return chats.getJSONObject(i);
            }
        }
        return null;
    }

    private static TLRPC.User toUser(JSONObject u) {
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = u.getIntValue("id");
        user.first_name = u.getString("first_name");
        user.last_name = u.getString("last_name");
        user.username = u.getString("username");
        user.phone = u.getString("phone");
        if (u.getString("photo") != null) {
            user.photo = new TLRPC.TL_userProfilePhoto();
            user.photo.photo_small = location(u.getString("photo"));
            user.photo.photo_big = location(u.getString("photo"));
        }
        return user;
    }

    /**
     * key is the file's "volume_id_local_id".
     */
    private static TLRPC.FileLocation location(String key) {
        String[] parts = key.split("_");
        TLRPC.FileLocation location = new TLRPC.TL_fileLocationToBeDeprecated();
        location.dc_id = 2;
        location.volume_id = Long.parseLong(parts[0]);
        location.local_id = Integer.parseInt(parts[1]);
        return location;
    }

    private static TLRPC.Chat toChat(JSONObject c) {
        TLRPC.TL_chat chat = new TLRPC.TL_chat();
        chat.id = c.getIntValue("id");
        chat.title = c.getString("title");
        return chat;
    }

    /**
     * A packet message carries the packet's JSON as it stands now; a notice (grab_uid set) carries
     * that user's share.
     */
    private TLRPC.Message toMessage(JSONObject m) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = m.getIntValue("id");
        message.from_id = m.getIntValue("from_id");
        message.dialog_id = m.getLongValue("dialog_id");
        message.date = m.getIntValue("date");
        message.message = m.getString("message") == null ? "" : m.getString("message");
        if (m.containsKey("red")) {
            TLRPCNew.TL_messageMediaRedPacket media = new TLRPCNew.TL_messageMediaRedPacket();
            JSONObject p = packets.get(m.getLongValue("red"));
            int grabUid = m.getIntValue("grab_uid");
            int share = grabUid == 0 ? p.getIntValue("points") : p.getJSONObject("grabbed").getIntValue("" + grabUid);
            media.data = packetJson(p, grabUid, share, m.getIntValue("is_last")).toJSONString();
            message.media = media;
        }
        return message;
    }

    private static TLRPCNew.TL_NewApiResult result(int code, JSONObject data) {
        TLRPCNew.TL_NewApiResult result = new TLRPCNew.TL_NewApiResult();
        result.code = code;
        result.data = data.toJSONString();
        return result;
    }

    private static TLRPC.TL_error error(int code, String text) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = code;
        error.text = text;
        return error;
    }
}
