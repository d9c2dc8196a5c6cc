// Stand-in for the messenger core's UI (not the real thing): shows one photo full screen; a tap closes it.
package org.telegram.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public class PhotoViewer {
    private static PhotoViewer instance;
    private Activity parentActivity;
    private Dialog dialog;

    public interface PhotoViewerProvider {
        PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index, boolean needPreview);

        void openPhotoForEdit(String file, String thumb, boolean isVideo);

        void willHidePhotoViewer();
    }

    public static class EmptyPhotoViewerProvider implements PhotoViewerProvider {
        @Override
        public PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index, boolean needPreview) {
            return null;
        }

        @Override
        public void openPhotoForEdit(String file, String thumb, boolean isVideo) {
        }

        @Override
        public void willHidePhotoViewer() {
        }
    }

    /**
     * Where the photo opens from: the view, its receiver and its current bitmap.
     */
    public static class PlaceProviderObject {
        public int viewX;
        public int viewY;
        public View parentView;
        public ImageReceiver imageReceiver;
        public long dialogId;
        public Bitmap thumb;
        public long size;
        public int radius;
        public float scale;
        public boolean canEdit;
    }

    public static PhotoViewer getInstance() {
        if (instance == null) {
            instance = new PhotoViewer();
        }
        return instance;
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
    }

    /**
     * Shows the place's bitmap until the photo is loaded. The place's own image is hidden while
     * the viewer is open; the provider hears of the close in willHidePhotoViewer.
     */
    public boolean openPhoto(TLRPC.FileLocation fileLocation, PhotoViewerProvider provider) {
        if (parentActivity == null || fileLocation == null) {
            return false;
        }
        closePhoto();
        PlaceProviderObject place = provider != null ? provider.getPlaceForPhoto(null, fileLocation, 0, true) : null;
        ImageView imageView = new ImageView(parentActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(0xff000000);
        if (place != null) {
            imageView.setImageBitmap(place.thumb);
            if (place.imageReceiver != null) {
                place.imageReceiver.setVisible(false, true);
            }
        }
        ImageReceiver receiver = new ImageReceiver();
        receiver.setDelegate((imageReceiver, set, thumb, memCache) -> {
            if (imageReceiver.getBitmap() != null) {
                imageView.setImageBitmap(imageReceiver.getBitmap());
            }
        });
        receiver.setImage(ImageLocation.getForLocal2(fileLocation), null, null, null, null, 0);
        // A tap closes the viewer; in the messenger core's PhotoViewer a tap shows or hides its
        // controls, and the photo can be zoomed and swiped away.
        imageView.setOnClickListener(v -> closePhoto());
        Dialog viewer = new Dialog(parentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        viewer.setContentView(imageView);
        // This handler does not make the place's image visible again after it was hidden above;
        // the messenger core's viewer shows it again when the viewer closes.
        viewer.setOnDismissListener(d -> {
            if (dialog == viewer) {
                dialog = null;
            }
            if (provider != null) {
                provider.willHidePhotoViewer();
            }
        });
        dialog = viewer;
        viewer.show();
        return true;
    }

    public void closePhoto() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isVisible() {
        return dialog != null && dialog.isShowing();
    }
}
