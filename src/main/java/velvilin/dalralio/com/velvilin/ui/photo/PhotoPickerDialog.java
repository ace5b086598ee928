/*
 * Bottom-panel chooser that offers to take a photo with the camera or pick one from a gallery,
 * each launched through the PermissionDelegate's startActivityForResult. show() displays an
 * AlertDialog, swaps in a custom panel layout, styles the window and wires three buttons: capture
 * and pick launch their intent and then cancel the dialog, while the third only cancels.
 * captureImage stores the output file's Uri in the ImageUriHolder singleton before launching the
 * camera. Methods guarded by PatchProxy.isSupport defer to a registered patch and skip their own
 * body.
 */
package velvilin.dalralio.com.velvilin.ui.photo;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.R;
import velvilin.dalralio.com.velvilin.delegate.PermissionDelegate;
import velvilin.dalralio.com.velvilin.util.file.FileUtils;

import java.io.File;

public class PhotoPickerDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor; every button handler cancels this same instance.
     */
    private final AlertDialog dialog;
    private final PermissionDelegate delegate;

    public PhotoPickerDialog(PermissionDelegate delegate) {
        this.delegate = delegate;
        // Created but not shown; show() later replaces its content with the panel layout.
        dialog = new AlertDialog.Builder(delegate.getActivity()).create();
    }

    /**
     * Package-private, so it is reached through PhotoHelper.showImagePicker or other code in this
     * package.
     */
    final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4218, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4218, new Class[0], Void.TYPE);
            return;
        }
        // The window content is replaced only after show(), since an AlertDialog builds its own
        // content view when first shown and would overwrite an earlier setContentView.
        dialog.show();
        final Window window = dialog.getWindow();
        // Without a window the dialog is shown with neither the panel nor any button listeners.
        if (window != null) {
            window.setContentView(R.layout.dialog_image_click_default_panel);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Hides the status bar while the panel is up; the transparent background and zero
            // decor padding let the layout reach the screen edges.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setPadding(0, 0, 0, 0);

            //获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // FLAG_DIM_BEHIND must be set for the dimAmount below to take effect.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;//设置背景变暗程度

            // On Android 9 and later the window may also draw into the display cutout; these
            // attributes are applied at once, and lp is applied again afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                //把布局充满刘海
                layoutParams.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(layoutParams);

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            }
            //将属性设置给窗口
            window.setAttributes(lp);

            // The button with this id starts camera capture.
            Button btnTakePhoto = window.findViewById(R.id.dialog_image_clicked_btn_delete);
            btnTakePhoto.setText("");
            btnTakePhoto.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4222, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4222, new Class[]{View.class}, Void.TYPE);
                        return;
                    }

                    // The intent is launched before cancel, so startActivityForResult runs while
                    // the dialog is still showing.
                    captureImage();
                    dialog.cancel();
                }
            });

            // The button with this id opens the gallery chooser instead.
            Button btnPickPhoto = window.findViewById(R.id.dialog_image_clicked_btn_undetermined);
            btnPickPhoto.setText("");
            btnPickPhoto.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4223, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4223, new Class[]{View.class}, Void.TYPE);
                        return;
                    }

                    pickImage();
                    dialog.cancel();
                }
            });

            View btnCancel = window.findViewById(R.id.dialog_image_clicked_btn_cancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4224, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4224, new Class[]{View.class}, Void.TYPE);
                        return;
                    }

                    dialog.cancel();
                }
            });
        }
    }

    /**
     * Uses the same FileUtils.generateFileName call as PhotoHelper.getPhotoUri.
     */
    private String createFileName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4219, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4219, new Class[0], String.class);
        }
        return FileUtils.generateFileName("", "");
    }

    /**
     * Builds an ACTION_IMAGE_CAPTURE intent whose EXTRA_OUTPUT points at a new file in
     * FileUtils.photoDir, and stores the file form of that location in ImageUriHolder before
     * launching.
     */
    private void captureImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4220, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4220, new Class[0], Void.TYPE);
            return;
        }
        final String imageFileName = createFileName();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //临时文件路径
        final File tempFile = new File(FileUtils.photoDir, imageFileName);
        // From Android 7.0 file Uris may not be handed to other apps, so a MediaStore row is
        // inserted with DATA set to the temp path; the camera gets the returned content Uri while
        // the holder gets a file Uri derived back from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0 及以上通过 MediaStore 创建一个 content 类型的 Uri
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getPath());
            Uri uri = delegate.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            //此处将自己创建的file转为uri是为了过后能相互转化
            Uri fileUri = Uri.fromFile(com.blankj.utilcode.util.FileUtils.getFileByPath(FileUtils.getPathFromUri(delegate.getContext(), uri)));
            ImageUriHolder.getInstance().setImageUri(fileUri);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // Before 7.0 the same file Uri is both stored and handed to the camera.
            Uri imageUri = Uri.fromFile(tempFile);
            ImageUriHolder.getInstance().setImageUri(imageUri);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        // The camera result returns to the delegate with request code 4.
        delegate.startActivityForResult(captureIntent, 4);
    }

    /**
     * Opens a system chooser over an ACTION_PICK intent limited to image MIME types; the result
     * comes back with request code 5.
     */
    private void pickImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4221, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4221, new Class[0], Void.TYPE);
            return;
        }
        final Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        Intent wrapperIntent = Intent.createChooser(pickIntent, "选择获取图片的方式");
        delegate.startActivityForResult(wrapperIntent, 5);
    }


}
