/*
 * Holds one banner entry (image JSON, link, link type, mode) and turns its image JSON into a TLRPC
 * photo media object. getPhoto passes the stored image to converMediaData, which reads the "data2"
 * object's id, access_hash and "sizes" array. It builds one TL_photoSize per size entry, gives
 * each a file location through converFileLocation, and wraps the photo in a TL_messageMediaPhoto.
 * Data center 2 is set on the photo and on each location this class creates.
 */
package im.wink.app.messenger.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.telegram.tgnet.TLRPC;

public class BannerDataBean {

    //banner 图片
    private JSONObject image;

    //banner 图片点击后的链接
    private String link;

    //banner 的链接指向
    private String link_type;

    private int mode;

    public JSONObject getImage() {
        return image;
    }

    public void setImage(JSONObject image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public TLRPC.MessageMedia getPhoto() {
        return converMediaData(image);
    }

    /**
     * A null image gives null; a missing "sizes" array gives a photo with an empty size list.
     */
    public static TLRPC.MessageMedia converMediaData(JSONObject image) {
        if (image == null) {
            return null;
        }
        JSONObject data2 = image.getJSONObject("data2");
        TLRPC.TL_photo tl_photo = new TLRPC.TL_photo();
        tl_photo.id = data2.getLongValue("id");
        tl_photo.access_hash = data2.getLongValue("access_hash");
        tl_photo.dc_id = 2;
        JSONArray sizes = data2.getJSONArray("sizes");
        if (null != sizes) {

            for (int i = 0; i < sizes.size(); i++) {
                JSONObject o = sizes.getJSONObject(i);
                JSONObject s = o.getJSONObject("data2");
                TLRPC.TL_photoSize photoSize = new TLRPC.TL_photoSize();
                photoSize.size = s.getIntValue("size");
                photoSize.w = s.getIntValue("w");
                photoSize.h = s.getIntValue("h");
                photoSize.type = s.getString("type");
                // The location must be set here, because it is keyed on the photo id read just
                // above.
                converFileLocation(photoSize, tl_photo.id);
                tl_photo.sizes.add(photoSize);
            }
        }
        TLRPC.MessageMedia messageMedia = new TLRPC.TL_messageMediaPhoto();
        messageMedia.photo = tl_photo;
        return messageMedia;
    }


    /**
     * Fills photoSize.location only when it is unset, so an existing location is returned
     * unchanged. With no type or a photo id of 0 the location becomes unavailable. Otherwise
     * volume_id is the negated photo id and local_id is the character code of the type's first
     * letter; for example, id 5 and type "s" give volume_id -5 and local_id 115.
     */
    public static TLRPC.FileLocation converFileLocation(TLRPC.TL_photoSize photoSize, long photoId) {
        if (photoSize.location == null) {
            if (TextUtils.isEmpty(photoSize.type) || photoId == 0) {
                photoSize.location = new TLRPC.TL_fileLocationUnavailable();
            } else {
                photoSize.location = new TLRPC.TL_fileLocationToBeDeprecated();
                photoSize.location.volume_id = -photoId;
                photoSize.location.local_id = (int) photoSize.type.charAt(0);
            }
            photoSize.location.dc_id = 2;
        }
        return photoSize.location;
    }
}
