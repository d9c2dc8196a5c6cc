/*
 * Plain data holder for a red packet message, plus display text built from a localized string.
 * Only grab_uid and msg affect the text.
 */
package im.wink.app.messenger.bean;

import android.text.SpannableStringBuilder;

import com.mage.kedou.R;

import org.telegram.messenger.LocaleController;

public class RedPacketBean {

    //红包id
    private long eid;
    //查看红包所需要的hash
    private long access_hash;
    //红包发放者
    private int from_uid;
    //红包类型
    private int type;
    private int total;
    //抢红包的人数
    private int count;
    //附言msg
    private String msg;
    private long random_id;
    //抢到红包的人的ID
    private int grab_uid;
    private int is_last;

    private int points;


    //红包提示文字，无人领取时附加留言
    public SpannableStringBuilder getReplaceName() {
        // With msg "hi" and grab_uid 0 the result is the localized red_msg text followed by "hi".
        // With a null or empty msg, or any non-zero grab_uid, the result is the red_msg text
        // alone.
        return new SpannableStringBuilder(LocaleController.getString("red_msg", R.string.red_msg) + (grab_uid == 0 ? (null != this.msg && this.msg.length() > 0 ? this.msg : "") : ""));
    }

    /**
     * Flattens the spannable from getReplaceName, so the same grab_uid and msg rule applies.
     */
    public String getReplaceNameString() {
        return getReplaceName().toString();
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public long getEid() {
        return eid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public long getAccess_hash() {
        return access_hash;
    }

    public void setAccess_hash(long access_hash) {
        this.access_hash = access_hash;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getRandom_id() {
        return random_id;
    }

    public void setRandom_id(long random_id) {
        this.random_id = random_id;
    }

    public int getGrab_uid() {
        return grab_uid;
    }

    public void setGrab_uid(int grab_uid) {
        this.grab_uid = grab_uid;
    }

    public int getIs_last() {
        return is_last;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }


}
