/*
 * Process-wide holder for one image Uri, created eagerly; getImageUri returns whatever setImageUri
 * last stored, and null before the first call.
 */
package velvilin.dalralio.com.velvilin.ui.photo;

import android.net.Uri;

public final class ImageUriHolder {
    private static final ImageUriHolder instance=new ImageUriHolder();

    public static ImageUriHolder getInstance()
    {
        return instance;
    }
    private Uri imageUri = null;

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
