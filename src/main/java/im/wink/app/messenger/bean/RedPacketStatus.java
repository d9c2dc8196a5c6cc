package im.wink.app.messenger.bean;

import im.wink.app.messenger.utils.SPUtils;

/**
 * The last known status of each red packet, by eid, kept in SPUtils: 0 none saved, 1 opened,
 * 2 expired, 3 all taken.
 */
public class RedPacketStatus {

    public static void saveStatus(String eid, int status) {
        SPUtils.setDatas("red_status_" + eid, status);
    }

    public static int getRedStatus(String eid) {
        return SPUtils.getDatasInt("red_status_" + eid, 0);
    }
}
