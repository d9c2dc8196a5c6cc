package im.wink.app.messenger.utils;

import java.math.BigDecimal;

public class DoubleCompare {

    /**
     * Points are kept in hundredths: 12345 gives "123.45", 5 gives "0.05".
     */
    public static String getPoint2q100(long points) {
        return BigDecimal.valueOf(points, 2).toPlainString();
    }
}
