// Stand-in for the messenger core's request callback, not the real thing.
package org.telegram.tgnet;

public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
