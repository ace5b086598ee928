/*
 * Runs the runtime-permission and photo flow for a fragment base class. Request methods hand off
 * to PermissionRequester, which either calls a granted hook at once or asks the system and later
 * routes the result back to the matching hook. Granted, denied and never-ask outcomes go to the
 * single PermissionCallback, except a camera grant, which opens the image picker. Camera and
 * gallery results come back through onActivityResult, where they are cropped with UCrop or
 * compressed with Luban and then delivered through CallbackHub. Request-mode flags in RequestCodes
 * are shared static state that this class reads and resets.
 */
package velvilin.dalralio.com.velvilin.delegate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import velvilin.dalralio.com.velvilin.delegate.listener.PermissionCallback;
import velvilin.dalralio.com.velvilin.ui.photo.ImageUriHolder;
import velvilin.dalralio.com.velvilin.ui.photo.PhotoHelper;
import velvilin.dalralio.com.velvilin.ui.photo.RequestCodes;
import velvilin.dalralio.com.velvilin.util.AppDialog;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.MessageCallback;
import velvilin.dalralio.com.velvilin.util.file.FileUtils;
import velvilin.dalralio.com.velvilin.util.record.StatRecorder;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public abstract class PermissionDelegate extends BaseFragment {


    /**
     * The single listener for storage and location outcomes and for camera denial. It must be set
     * before any hook that uses it runs, and setting it again replaces the earlier listener.
     */
    private PermissionCallback permissionCallback = null;

    public void setPermissionCallback(PermissionCallback callback) {
        this.permissionCallback = callback;
    }

    /**
     * Reached directly when every storage-group permission is already held, or later from the
     * result for request code 0.
     */
    void onStoragePermissionGranted() {
        permissionCallback.onPermissionGranted();
    }

    public void requestStoragePermission() {
        //动态权限申请
        PermissionRequester.requestStoragePermission(this);
    }

    /**
     * Records the denial time under the shared storage key before notifying. Never-ask-again
     * writes the same key, so both cases overwrite one timestamp.
     */
    void onStoragePermissionDenied() {
        StatRecorder.record("all_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionDenied();
    }

    void onStoragePermissionNeverAskAgain() {
        StatRecorder.record("all_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionNeverAskAgain();
    }

    void onCameraPermissionNeverAskAgain() {
        StatRecorder.record("camera_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionNeverAskAgain();
    }

    void onCameraPermissionDenied() {
        StatRecorder.record("camera_permission_denied", System.currentTimeMillis());
        permissionCallback.onPermissionDenied();
    }

    /**
     * Unlike the other granted hooks, a camera grant does not notify the callback. It goes
     * straight to the image picker, whose result returns through onActivityResult.
     */
    void onCameraPermissionGranted() {
        PhotoHelper.showImagePicker(this);
    }

    public void requestCameraPermission() {
        //动态权限申请
        PermissionRequester.requestCameraPermission(this);
    }

    void onLocationPermissionGranted() {
        permissionCallback.onPermissionGranted();
    }

    /**
     * The location timestamp stored here is the value showLocationSettingsDialog compares against.
     */
    void onLocationPermissionNeverAskAgain() {
        permissionCallback.onPermissionNeverAskAgain();
        StatRecorder.record("location_permission_denied", System.currentTimeMillis());
    }

    void onLocationPermissionDenied() {
        permissionCallback.onPermissionDenied();
        StatRecorder.record("location_permission_denied", System.currentTimeMillis());
    }

    public void requestLocationPermission() {
        //动态权限申请
        PermissionRequester.requestLocationPermission(this);
    }

    /**
     * The positive button opens the system app-details page for this package, so the user can
     * grant the permission by hand. The negative button only dismisses the dialog.
     */
    public void showCameraSettingsDialog() {
        final AppDialog dialog = new AppDialog(activity);
        dialog.setTitle("开启摄像头权限")
                .setMessage("为保证您能正常使用,请前往“设置-应用管理”，允许星河商城使用")
                .setPositiveButton("去设置")
                .setNegativeButton("")
                .setListener(new AppDialog.AppDialogListener() {
                    @Override
                    public void onPositiveClick() {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The dialog is shown only when more than two days have passed since the last recorded
     * location denial. For example, with a denial recorded one day ago, now minus that time is
     * 86,400,000 ms, which is below the 172,800,000 ms limit, so nothing is shown.
     */
    public void showLocationSettingsDialog() {
        long now = System.currentTimeMillis();
        long lastLocationDeniedTime = StatRecorder.getRecordedTime("location_permission_denied");
        if (now - lastLocationDeniedTime > DateUtils.DAY_IN_MILLIS * 2) {
            final AppDialog dialog = new AppDialog(activity);
            dialog.setTitle("开启定位权限")
                    .setMessage("为保证您能正常使用,请前往“设置-应用管理-开启定位权限”，允许星河商城使用")
                    .setPositiveButton("去设置")
                    .setNegativeButton("")
                    .setListener(new AppDialog.AppDialogListener() {
                        @Override
                        public void onPositiveClick() {

                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick() {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Forwards the system result to PermissionRequester, which maps request codes 0, 1 and 2 back
     * to the storage, camera and location hooks.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.handlePermissionResult(this,requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The options are rebuilt on every result, including non-crop ones. They only matter for
        // the UCrop launches below.
        UCrop.Options autoCompressUCropOption = new UCrop.Options();
        autoCompressUCropOption.setToolbarColor(Color.parseColor("#F42237"));
        autoCompressUCropOption.setStatusBarColor(Color.parseColor("#F42237"));
        autoCompressUCropOption.setAllowedGestures(UCropActivity.SCALE,UCropActivity.ROTATE,UCropActivity.ALL);
        autoCompressUCropOption.setHideBottomControls(true);

        // This is read before the switch resets captureRequestCode. A square-capture request
        // therefore gets a fixed crop frame, while other crops can be resized freely.
        autoCompressUCropOption.setFreeStyleCropEnabled(RequestCodes.captureRequestCode != 1);
        autoCompressUCropOption.setCompressionQuality(100);

        // The UCrop error is checked first because RESULT_ERROR is not RESULT_OK, so the next
        // check would otherwise drop it without the toast.
        if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showToast(activity,"剪裁出错");
            return;
        }
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 4:
                // photo taken with the camera
                Uri sourceUri = ImageUriHolder.getInstance().getImageUri();
                // pickRequestCode == 1 means the photo is used without cropping. The flag is reset
                // to -1 so it applies to this one result only.
                if (RequestCodes.pickRequestCode == 1) {
                    RequestCodes.pickRequestCode = -1;
                    compressAndSelectUri(sourceUri);
                } else {
                    if (RequestCodes.captureRequestCode == 1) {
                        RequestCodes.captureRequestCode = -1;
                        // Source and destination are the same URI, so the cropped image overwrites
                        // the captured file.
                        UCrop.of(sourceUri, sourceUri)
                                .withAspectRatio(1.0F, 1.0F)
                                .withOptions(autoCompressUCropOption)
                                .start(this.getContext(), this);
                    } else {
                        // In the default mode the crop is free, and the output is scaled down to
                        // at most 800 by 800 pixels.
                        UCrop.of(sourceUri, sourceUri)
                                .withMaxResultSize(800,800)
                                .withOptions(autoCompressUCropOption)
                                .start(this.getContext(), this);
                    }
                }
                break;
            case 5: {
                // image picked from the gallery
                if (data != null) {
                    Uri uri = data.getData();
                    // Crops of picked images are written to PhotoHelper's photo path rather than
                    // back to the gallery source URI.
                    String currentPhotoPath = PhotoHelper.getPhotoUri().getPath();
                    if (RequestCodes.pickRequestCode == 1) {
                        RequestCodes.pickRequestCode = -1;
                        // Direct selection first converts the content URI to a file path, since
                        // this branch hands Luban a path.
                        compressAndSelectPath(FileUtils.getPathFromUri(this.getContext(), uri));
                    } else {
                        if (RequestCodes.captureRequestCode == 1) {
                            RequestCodes.captureRequestCode = -1;
                            UCrop.of(uri, Uri.parse(currentPhotoPath))
                                    .withAspectRatio(1.0F, 1.0F)
                                    .withOptions(autoCompressUCropOption)
                                    .start(this.getContext(), this);
                        } else {
                            UCrop.of(uri, Uri.parse(currentPhotoPath))
                                    .withMaxResultSize(800, 800)
                                    .withOptions(autoCompressUCropOption)
                                    .start(this.getContext(), this);
                        }
                    }
                }
                break;
            }
            case UCrop.REQUEST_CROP:
                // The cropped file's URI goes to whatever ON_CROP callback is registered. With
                // none registered, the result is discarded.
                Uri resultUri = UCrop.getOutput(data);
                MessageCallback imageCallback = CallbackHub.getInstance().getCallback(CallbackType.ON_CROP);
                if (imageCallback != null) {
                    imageCallback.executeCallback(resultUri);
                }
                break;
        }
    }

    /**
     * Compresses the captured image asynchronously into FileUtils.compressPath and passes the
     * resulting File to the SELECT_PHOTO callback when one is registered. Images under Luban's
     * ignoreBy threshold of 2048, and paths the filter rejects, are not compressed. The start and
     * error listeners do nothing, so a failed compression delivers no callback.
     */
    private void compressAndSelectUri(Uri sourceUri) {

        Luban
                .with(activity)
                .load(sourceUri)
                .ignoreBy(2048)
                .setTargetDir(FileUtils.compressPath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // skip empty paths and GIF images
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        MessageCallback imageCallback = CallbackHub.getInstance().getCallback(CallbackType.SELECT_PHOTO);
                        if (imageCallback != null) {
                            imageCallback.executeCallback(file);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }


    /**
     * Follows the same flow as compressAndSelectUri, but for a gallery image already resolved to a
     * file path.
     */
    private void compressAndSelectPath(String sourcePath) {
        Luban
                .with(activity)
                .load(sourcePath)
                .ignoreBy(2048)
                .setTargetDir(FileUtils.compressPath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // skip empty paths and GIF images
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        MessageCallback imageCallback = CallbackHub.getInstance().getCallback(CallbackType.SELECT_PHOTO);
                        if (imageCallback != null) {
                            imageCallback.executeCallback(file);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }
}
