package org.telegram.newchange.tgnet;

import com.alibaba.fastjson.JSONObject;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * The app's own objects on the connection: a call of one of the server's numbered apis, its
 * answer, and the media of a red packet message.
 */
public class TLRPCNew {

    public static class TL_NewApiObject extends TLObject {
        public int api;
        public JSONObject params;

        public TL_NewApiObject(int api, JSONObject params) {
            this.api = api;
            this.params = params;
        }
    }

    /**
     * code is the api's result code (0 is success), data the JSON text of the answer.
     */
    public static class TL_NewApiResult extends TLObject {
        public int code;
        public String data;
    }

    /**
     * data is the JSON of the packet, as RedPacketBean reads it.
     */
    public static class TL_messageMediaRedPacket extends TLRPC.MessageMedia {
        public String data;
    }
}
