package im.wink.app.messenger.bean;

/**
 * The user's points, in hundredths.
 */
public class UserInfo2Bean {

    private int pts;

    public int getPts() {
        return pts;
    }

    public void setPts(int pts) {
        this.pts = pts;
    }
}
