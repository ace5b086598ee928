/*
 * Robolectric tests that drive the profile tab's PersonalDelegate through MainActivity against a
 * ShopServer started by TestSupport, with the nested Media provider taking the place of the media
 * store. Before each test, start() brings up the server, the provider and the activity in that
 * order, and stop() shuts the server down after the test. signInToMeTab opens the tab from the
 * bottom bar, fills the sign-in form and waits until find locates a visible PersonalDelegate in
 * the fragment tree. From there the tests check the shown profile, a camera capture cropped by a
 * real UCrop activity into a square avatar, and the toast, recorded stat and dialog that follow a
 * refused camera permission.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalralio.goubagb.MainActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import shop.server.ShopServer;
import velvilin.dalralio.com.velvilin.TestSupport;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.database.UserProfile;
import velvilin.dalralio.com.velvilin.ui.photo.ImageUriHolder;
import velvilin.dalralio.com.velvilin.util.record.StatRecorder;

@RunWith(RobolectricTestRunner.class)
public class PersonalDelegateTest {
    /**
     * Started by start() before each test and stopped by stop() after it, so no test reuses
     * another's server.
     */
    private ShopServer server;
    private MainActivity activity;

    @Before
    public void start() {
        // The server comes up before the activity is built, so any request made while the activity
        // sets up has a server to reach.
        server = TestSupport.startServer();
        // Registers Media under the media store's authority, so MediaStore inserts and queries
        // made by the app land in that provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // before a test looks them up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Tab 3 asks for sign-in; the seeded user signs in and the tab shows. */
    private PersonalDelegate signInToMeTab() {
        ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        // Runs the work the click posted to the main looper, so the sign-in fields exist before
        // they are looked up.
        idle();
        ((EditText) activity.findViewById(R.id.nav_edit_sign_in_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.nav_edit_sign_in_password)).setText("123456");
        // Sign-in completes asynchronously; the wait below polls until find reports a visible
        // PersonalDelegate, so the delegate returned is the one on screen.
        activity.findViewById(R.id.nav_btn_sign_in).performClick();
        TestSupport.idleUntil(() -> find(activity.getSupportFragmentManager()) != null);
        return find(activity.getSupportFragmentManager());
    }

    @Test
    public void meTabShowsTheSignedInProfile() {
        final PersonalDelegate me = signInToMeTab();
        assertEquals("小明", me.mNickname.getText().toString());
        assertEquals("13800000000", me.mPhone.getText().toString());
        // A count of 1 checks that sign-in left a single profile row in the database.
        assertEquals(1, DatabaseManager.getInstance().getUserProfileDao().count());
        // the seeded avatar address can't load: the placeholder shows
        TestSupport.idleUntil(() -> me.mAvatar.getDrawable() != null);
    }

    @Test
    public void cameraPhotoIsCroppedSquareAndBecomesTheAvatar() throws Exception {
        // Granting the camera before sign-in means the avatar tap can open the picker directly
        // instead of requesting the permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final PersonalDelegate me = signInToMeTab();
        me.mAvatar.performClick();
        idle();
        // The picker is the latest dialog, the one the avatar tap just opened.
        final Dialog picker = ShadowDialog.getLatestDialog();
        // Per the assertion that follows, this button of the picker starts the camera capture.
        picker.findViewById(R.id.dialog_image_clicked_btn_delete).performClick();
        final ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // No camera runs under Robolectric, so the test writes the photo itself to the URI the
        // delegate left in ImageUriHolder for the capture.
        final Uri photo = ImageUriHolder.getInstance().getImageUri();
        // 300 by 200 is wider than tall, so the square crop checked below must cut the width down
        // to 200.
        writeImage(new File(photo.getPath()), 300, 200, Bitmap.CompressFormat.JPEG);

        // Reports the capture as done with no data intent; the photo is found only through the
        // held URI.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        final ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // A request started from a fragment returns with the fragment's index in the upper 16
        // bits. For example, code 5 from the first request comes back as (1 << 16) | 5 = 65541,
        // and 65541 & 0xffff gives 5 again.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode & 0xffff);
        // The crop activity runs for real on the crop intent; by the next assertion it has already
        // set RESULT_OK, and its result intent is then handed back as the crop's output.
        final UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // Lets the delegate finish the work the crop result posted before the file and database
        // are checked.
        idle();

        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Bounds-only decoding reads the width and height without loading the pixels.
        bounds.inJustDecodeBounds = true;
        // The photo's own path is read again: the 200 by 200 result shows that the crop was
        // written back over the captured file.
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        assertEquals(200, bounds.outWidth);
        assertEquals(200, bounds.outHeight);
        // get(0) is the single profile row counted in the first test.
        final UserProfile stored = DatabaseManager.getInstance().getUserProfileDao().loadAll().get(0);
        assertEquals(photo.toString(), stored.getAvatarUrl());
        // Waits for a BitmapDrawable specifically, the kind a decoded bitmap gives, not merely for
        // any drawable.
        TestSupport.idleUntil(() -> me.mAvatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void refusedCameraIsRecordedAndHandled() {
        // With the camera denied at start-up, the avatar tap has to request it again.
        TestSupport.answerPermissions(activity, false); // the start-up storage request, camera among it
        final PersonalDelegate me = signInToMeTab();
        // asked again later: the rationale shows, so a plain denial, told by a toast
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        refuseCamera(me);
        assertEquals(activity.getString(R.string.me_camera_denied), ShadowToast.getTextOfLatestToast());
        // A recorded time above zero shows the denial was logged under that key.
        assertTrue(StatRecorder.getRecordedTime("camera_permission_denied") > 0);
        // never ask again: the settings dialog
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // Holding the previous dialog lets the check below tell a newly shown dialog from the one
        // left over from earlier.
        final Dialog before = ShadowDialog.getLatestDialog();
        refuseCamera(me);
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Fails unless the avatar tap asked for CAMERA first, then refuses whatever was asked.
     */
    private void refuseCamera(PersonalDelegate me) {
        me.mAvatar.performClick();
        final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        TestSupport.answerPermissions(activity, false);
    }

    private static void writeImage(File file, int width, int height, Bitmap.CompressFormat format) throws Exception {
        final int[] pixels = new int[width * height];
        // Seed 1 makes every run write the same pixels.
        final Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // 0xff000000 sets alpha fully opaque; nextInt(0xffffff) gives RGB values from 0 to
            // 0xfffffe.
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        // The capture URI's folder may not exist yet, and FileOutputStream does not create it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG loss to a minimum.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
    }

    /**
     * Runs every task that is due on the main looper before returning.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search through each fragment and its child fragments, returning the first
     * PersonalDelegate that is not hidden, or null; each call, nested ones included, idles first.
     */
    private static PersonalDelegate find(FragmentManager fm) {
        idle();
        for (Fragment f : fm.getFragments()) {
            // A hidden delegate is passed over, but its own children are still searched by the
            // recursion below.
            if (f instanceof PersonalDelegate && !f.isHidden()) {
                return (PersonalDelegate) f;
            }
            final PersonalDelegate inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The media store: keeps the DATA path of each inserted image. */
    public static class Media extends ContentProvider {
        /**
         * Index i holds the DATA path of the row with id i + 1.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA path is kept; every other inserted value is dropped.
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // Ids count from 1: the first insert returns uri/1 and the second returns uri/2.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor always has the single DATA column, whatever projection or selection was
            // asked for.
            final MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Maps an id back to its index; for example, uri/2 reads paths.get(1). An id never
            // inserted throws IndexOutOfBoundsException.
            cursor.addRow(new Object[]{paths.get((int) ContentUris.parseId(uri) - 1)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any URI.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is deleted; a count of 0 is reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is updated; a count of 0 is reported.
            return 0;
        }
    }
}
