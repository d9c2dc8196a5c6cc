/*
 * Receives the raw response or error of an api call.
 */
package org.telegram.newchange.messanger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public interface SendMessageListener {
    void onResult(TLObject response, TLRPC.TL_error error);
}
