/*
 * Loads user and chat avatars, opens a large avatar in PhotoViewer, and fetches message media
 * thumbnails as bitmaps. The avatar helpers hand a location, a size filter and an AvatarDrawable
 * placeholder to BackupImageView. openBig builds a place provider so PhotoViewer can open from the
 * avatar's on-screen position. The two loaders that take no view run their own ImageReceiver, and
 * the ImageView variant writes to the static cache. It also uses the view's tag to decide which
 * cached bitmap to show once a load completes.
 */
package org.telegram.newchange.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;
import android.widget.ImageView;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.PhotoViewer;

/**
 * Bitmap cache keyed by "volume_id_local_id", shared statically across all views. It keeps the
 * most recently used entries only, and a bitmap recycled by the loader is never shown from it.
 */
public class ImageByteLoader {
    /**
     * LruCache counts entries by default, so this holds at most 32 bitmaps regardless of their
     * byte size.
     */
    private static LruCache<String, Bitmap> bitmapCache = new LruCache<>(32);

    /**
     * round feeds both the corner radius in dp and the filter string; for example, round 20 gives
     * radius dp(20) and filter "20_20".
     */
    public static void loadImage(BackupImageView view, TLRPC.User user, int round) {
        view.setRoundRadius(AndroidUtilities.dp(round));
        AvatarDrawable avatarDrawable = new AvatarDrawable(user);
        view.setImage(ImageLocation.getForUser(user, false), round + "_" + round, avatarDrawable, user);
    }

    public static void loadImage(BackupImageView view, TLRPC.Chat chat, int round) {
        view.setRoundRadius(AndroidUtilities.dp(round));
        AvatarDrawable avatarDrawable = new AvatarDrawable(chat);
        view.setImage(ImageLocation.getForChat(chat, false), round + "_" + round, avatarDrawable, chat);
    }

    /**
     * Opens nothing unless the user, its photo and photo_big are all present; it passes chatId 0,
     * so the viewer treats the image as a user's.
     */
    public static void openBigUser(BaseFragment baseFragment, TLRPC.User user, BackupImageView imageView) {
        if (user == null)
            return;
        if (user.photo == null)
            return;
        if (user.photo.photo_big == null)
            return;
        openBig(baseFragment, user.photo.photo_big, imageView, user.id, 0);

    }

    /**
     * Does nothing when fileLocation is null. The provider answers only for the one file whose
     * local_id, volume_id and dc_id all match, and returns null for any other location.
     */
    public static void openBig(BaseFragment baseFragment, TLRPC.FileLocation fileLocation, BackupImageView avatarImage, int userId, int chatId) {
        PhotoViewer.EmptyPhotoViewerProvider provider = new PhotoViewer.EmptyPhotoViewerProvider() {
            @Override
            public PhotoViewer.PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation location, int index, boolean needPreview) {
                if (location == null) {
                    return null;
                }
                if (fileLocation != null && fileLocation.local_id == location.local_id && fileLocation.volume_id == location.volume_id && fileLocation.dc_id == location.dc_id) {
                    int[] coords = new int[2];
                    avatarImage.getLocationInWindow(coords);
                    PhotoViewer.PlaceProviderObject object = new PhotoViewer.PlaceProviderObject();
                    object.viewX = coords[0];
                    // Before Lollipop, the status bar height is subtracted from the window y
                    // coordinate.
                    object.viewY = coords[1] - (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 0 : AndroidUtilities.statusBarHeight);
                    object.parentView = avatarImage;
                    object.imageReceiver = avatarImage.getImageReceiver();
                    // dialogId is the user id as a positive number, or the chat id negated; when
                    // both are 0, it keeps its default.
                    if (userId != 0) {
                        object.dialogId = userId;
                    } else if (chatId != 0) {
                        object.dialogId = -chatId;
                    }
                    object.thumb = object.imageReceiver.getBitmapSafe();
                    object.size = -1;
                    object.radius = avatarImage.getImageReceiver().getRoundRadius();
                    object.scale = avatarImage.getScaleX();
                    // Editing is offered only when the avatar belongs to the signed-in user.
                    object.canEdit = userId == AccountInstance.getInstance().getUserConfig().clientUserId;
                    return object;
                }
                return null;
            }

            @Override
            public void openPhotoForEdit(String file, String thumb, boolean video) {

            }

            @Override
            public void willHidePhotoViewer() {
                // Makes the avatar's image receiver visible again when the viewer closes.
                avatarImage.getImageReceiver().setVisible(true, true);
            }
        };
        if (fileLocation != null) {
            PhotoViewer.getInstance().setParentActivity(baseFragment.getParentActivity());
            PhotoViewer.getInstance().openPhoto(fileLocation, provider);
        }
    }


    /**
     * Uses a standalone ImageReceiver that is not attached to any view; a null photo returns at
     * once, and the listener is called from the delegate only when the receiver has a location.
     */
    public static void loadImage(TLRPC.FileLocation photo, OnGetImageDrawableListener onGetImageDrawableListener) {
        if (photo == null) {
            return;
        }

        ImageReceiver imageReceiver = new ImageReceiver();
        imageReceiver.setDelegate(new ImageReceiver.ImageReceiverDelegate() {
            @Override
            public void didSetImage(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache) {
                if (imageReceiver.getImageLocation() == null) {
                    return;
                }
                if (onGetImageDrawableListener != null) {
                    onGetImageDrawableListener.onFinish(imageReceiver.getBitmap());
                }
            }
        });
        imageReceiver.setImage(ImageLocation.getForLocal2(photo), null, null, null, null, 0);
    }

    public interface OnGetImageDrawableListener {
        void onFinish(Bitmap bitmap);
    }

    /**
     * Only MessageMedia input is handled, and its photo is preferred over its document; anything
     * else, or media with neither, returns without touching the view.
     */
    public static void loadImage(TLObject photos, final ImageView imageView, boolean isBest) {
        if (photos == null) {
            return;
        }
        TLObject object = null;
        if (photos instanceof TLRPC.MessageMedia) {
            TLRPC.MessageMedia media = (TLRPC.MessageMedia) photos;
            object = media.photo != null ? media.photo : media.document;
        }
        if (object == null) {
            return;
        }
        ImageLocation location;
        if (object instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) object;
            // isBest picks the last entry of thumbs or sizes, otherwise the first; with 3 sizes,
            // that means index 2 versus 0. An empty list yields no location, so the method
            // returns.
            location = document.thumbs.size() > 0 ? ImageLocation.getForDocument(document.thumbs.get(isBest ? document.thumbs.size() - 1 : 0), document) : null;
        } else if (object instanceof TLRPC.Photo) {
            TLRPC.Photo photo = (TLRPC.Photo) object;
            location = photo.sizes.size() > 0 ? ImageLocation.getForPhoto(photo.sizes.get(isBest ? photo.sizes.size() - 1 : 0), photo) : null;
        } else {
            location = null;
        }
        if (location == null || location.location == null)
            return;
        // The tag is set before any lookup, so the later callback can find what this view wants
        // now. If the view is rebound to another image, an earlier load still caches its own
        // bitmap but shows the bitmap for the new tag.
        imageView.setTag(location.location.volume_id + "_" + location.location.local_id);
        Bitmap cached = bitmapCache.get((String) imageView.getTag());
        if (cached != null && !cached.isRecycled()) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Clears the previous bitmap so a reused view does not show an old image while the new one
        // loads.
        imageView.setImageBitmap(null);
        ImageReceiver imageReceiver = new ImageReceiver();
        imageReceiver.setDelegate(new ImageReceiver.ImageReceiverDelegate() {
            @Override
            public void didSetImage(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache) {
                if (imageReceiver.getImageLocation() == null || imageReceiver.getImageLocation().location == null) {
                    return;
                }
                String key = imageReceiver.getImageLocation().location.volume_id + "_" + imageReceiver.getImageLocation().location.local_id;
                // Each loaded bitmap is cached under its own key. The view then shows the entry
                // for its current tag, or nothing if that load has not finished or its bitmap was
                // evicted or recycled.
                if (imageReceiver.getBitmap() != null) {
                    bitmapCache.put(key, imageReceiver.getBitmap());
                }
                Bitmap current = imageView.getTag() != null ? bitmapCache.get((String) imageView.getTag()) : null;
                if (current != null && !current.isRecycled()) {
                    imageView.setImageBitmap(current);
                }else {
                    imageView.setImageBitmap(null);
                }
            }
        });
        imageReceiver.setImage(location, null, null, null, null, 0);
    }
}
