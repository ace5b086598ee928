/*
 * Checks and requests three permission groups for a PermissionDelegate and routes each outcome
 * back to that delegate's hooks. Each request method calls the granted hook at once when every
 * permission in its group is held. Otherwise it asks the system with request code 0, 1 or 2, and
 * handlePermissionResult later dispatches the answer by the same code.
 */
package velvilin.dalralio.com.velvilin.delegate;

import android.Manifest;

import permission.helper.PermissionHelper;

public final class PermissionRequester {

    /**
     * The storage group also includes phone-state and camera, so a storage grant requires all
     * three permissions.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private PermissionRequester() {
    }

    static void requestStoragePermission(PermissionDelegate instance) {
        if (PermissionHelper.hasPermissions(instance.getActivity(), STORAGE_PERMISSIONS)) {
            instance.onStoragePermissionGranted();
        } else {
            // Code 0 must match the case in handlePermissionResult. The answer arrives through the
            // fragment's onRequestPermissionsResult.
            instance.requestPermissions(STORAGE_PERMISSIONS, 0);
        }
    }

    static void requestCameraPermission(PermissionDelegate instance) {
        if (PermissionHelper.hasPermissions(instance.getActivity(), CAMERA_PERMISSIONS)) {
            instance.onCameraPermissionGranted();
        } else {
            instance.requestPermissions(CAMERA_PERMISSIONS, 1);
        }
    }

    static void requestLocationPermission(PermissionDelegate instance) {
        if (PermissionHelper.hasPermissions(instance.getActivity(), LOCATION_PERMISSIONS)) {
            instance.onLocationPermissionGranted();
        } else {
            instance.requestPermissions(LOCATION_PERMISSIONS, 2);
        }
    }

    /**
     * Any denied entry counts as a denial. If the system would no longer show a rationale for the
     * group, the denial is treated as never-ask-again; otherwise it is an ordinary denial. Unknown
     * codes are ignored.
     */
    static void handlePermissionResult(PermissionDelegate instance,int requestCode, int[] grantResults) {

        switch (requestCode) {
            case 0:
                if (PermissionHelper.allGranted(grantResults)) {
                    instance.onStoragePermissionGranted();
                } else {
                    if (!PermissionHelper.shouldShowRationale(instance,STORAGE_PERMISSIONS)){
                        instance.onStoragePermissionNeverAskAgain();
                    }else {
                        instance.onStoragePermissionDenied();
                    }
                }
                break;
            case 1:
                if (PermissionHelper.allGranted(grantResults)) {
                    instance.onCameraPermissionGranted();
                } else {
                    if (!PermissionHelper.shouldShowRationale(instance,CAMERA_PERMISSIONS)){
                        instance.onCameraPermissionNeverAskAgain();
                    }else {
                        instance.onCameraPermissionDenied();
                    }
                }
                break;
            case 2:
                if (PermissionHelper.allGranted(grantResults)) {
                    instance.onLocationPermissionGranted();
                } else {
                    if (!PermissionHelper.shouldShowRationale(instance,LOCATION_PERMISSIONS)){
                        instance.onLocationPermissionNeverAskAgain();
                    }else {
                        instance.onLocationPermissionDenied();
                    }
                }

                // The location case falls through to this empty default, which ends the switch.
                default:break;

        }
    }
}
