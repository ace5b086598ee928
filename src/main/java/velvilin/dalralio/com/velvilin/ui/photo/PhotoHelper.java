/*
 * Static entry points for photo handling: getPhotoUri builds a Uri for a newly named file inside
 * the directory FileUtils.getDirectory gives for "velvilin", and showImagePicker opens a
 * PhotoPickerDialog for the given PermissionDelegate.
 */
package velvilin.dalralio.com.velvilin.ui.photo;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.PermissionDelegate;
import velvilin.dalralio.com.velvilin.util.file.FileUtils;

import java.io.File;

public class PhotoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Uri getPhotoUri() {
        // When changeQuickRedirect holds a patch for this method, PatchProxy runs it and returns
        // its result instead of the body below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4225, new Class[0], Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4225, new Class[0], Uri.class);
        }
        final File photoFile = FileUtils.getDirectory("velvilin", FileUtils.generateFileName("", ""));
        return Uri.parse(photoFile.getPath());
    }

    public static void showImagePicker(PermissionDelegate delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, null, changeQuickRedirect, true, 4226, new Class[]{PermissionDelegate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, null, changeQuickRedirect, true, 4226, new Class[]{PermissionDelegate.class}, Void.TYPE);
            return;
        }
        // The dialog calls delegate.getActivity() in its constructor, so a null delegate throws a
        // NullPointerException here.
        final PhotoPickerDialog dialog = new PhotoPickerDialog(delegate);
        dialog.show();
    }

}
