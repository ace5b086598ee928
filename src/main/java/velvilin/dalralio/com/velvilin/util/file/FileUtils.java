package velvilin.dalralio.com.velvilin.util.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import velvilin.dalralio.com.velvilin.app.AppContextHolder;

/**
 * Folders under the app's external files dir and helpers for photo files.
 */
public final class FileUtils {

    private static final File ROOT = AppContextHolder.getContext().getExternalFilesDir(null);

    /** Where Luban writes compressed images. */
    public static final String compressPath = getDirectory("compress", null).getPath();
    /** Where the camera writes its photos. */
    public static final String photoDir = getDirectory("photo", null).getPath();

    private FileUtils() {
    }

    /**
     * The file {@code name} in the sub-folder {@code dir} of the external files dir, creating the
     * folder; the folder itself when name is null.
     */
    public static File getDirectory(String dir, String name) {
        final File folder = new File(ROOT, dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return name == null ? folder : new File(folder, name);
    }

    /**
     * prefix + a time stamp to the millisecond + suffix.
     */
    public static String generateFileName(String prefix, String suffix) {
        final String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return prefix + stamp + suffix;
    }

    /**
     * The file path of a file Uri (or a bare path), or of a content Uri through its MediaStore
     * DATA column; null when it cannot be found.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        final String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
