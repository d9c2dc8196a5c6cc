package org.telegram.newchange.messanger;

import com.alibaba.fastjson.JSON;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.newchange.tgnet.TLRPCNew;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;

/**
 * Sends the app's api calls over the account's connection and hands the answers back on the UI
 * thread.
 */
public class HttpUtils {

    public interface OnHttpResultListener<T> {
        void onSuccess(int type, T result, int code);

        void onFailure(int type, String msg, int code);
    }

    /**
     * The answer's JSON is given as it is for String.class, else parsed into resultClass; code is
     * the answer's code. type is handed back unchanged to tell the callers' requests apart.
     */
    public static <T> void request(TLObject request, Class<T> resultClass, int type, OnHttpResultListener<T> listener) {
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error != null) {
                listener.onFailure(type, error.text, error.code);
                return;
            }
            TLRPCNew.TL_NewApiResult res = (TLRPCNew.TL_NewApiResult) response;
            T result = resultClass == String.class ? resultClass.cast(res.data) : JSON.parseObject(res.data, resultClass);
            listener.onSuccess(type, result, res.code);
        }));
    }
}
