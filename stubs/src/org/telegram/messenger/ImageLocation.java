// Stand-in for the messenger core's image location, not the real thing: wraps the file location to fetch.
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Keeps only the file location. getForDocument and getForPhoto check their second argument for
 * null and otherwise ignore it, where the messenger also records it.
 */
public class ImageLocation {

    public TLRPC.FileLocation location;

    public static ImageLocation getForUser(TLRPC.User user, boolean big) {
        if (user == null || user.photo == null) {
            return null;
        }
        return getForLocal2(big ? user.photo.photo_big : user.photo.photo_small);
    }

    public static ImageLocation getForChat(TLRPC.Chat chat, boolean big) {
        if (chat == null || chat.photo == null) {
            return null;
        }
        return getForLocal2(big ? chat.photo.photo_big : chat.photo.photo_small);
    }

    public static ImageLocation getForLocal2(TLRPC.FileLocation location) {
        if (location == null || location instanceof TLRPC.TL_fileLocationUnavailable) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.location = location;
        return imageLocation;
    }

    public static ImageLocation getForDocument(TLRPC.PhotoSize photoSize, TLRPC.Document document) {
        if (photoSize == null || document == null) {
            return null;
        }
        return getForLocal2(photoSize.location);
    }

    public static ImageLocation getForPhoto(TLRPC.PhotoSize photoSize, TLRPC.Photo photo) {
        if (photoSize == null || photo == null) {
            return null;
        }
        return getForLocal2(photoSize.location);
    }
}
