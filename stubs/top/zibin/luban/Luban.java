// Stand-in for the Luban image compressor, with the members this app calls. Off the main thread,
// each source at or under ignoreBy KB, or rejected by the filter, is handed on as it is; a larger
// one is decoded at half size and written as a JPEG into the target dir. The listener hears on
// the main thread: onStart once, then onSuccess (or onError) per source.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir = null;
        private CompressionPredicate predicate = null;
        private OnCompressListener listener = null;

        Builder(Context context) {
            this.context = context;
        }

        /** A file Uri: its path is the source. */
        public Builder load(Uri uri) {
            paths.add(uri.getPath());
            return this;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Size in KB at or under which a source is not compressed. */
        public Builder ignoreBy(int kb) {
            this.ignoreBy = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            this.targetDir = dir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) {
                listener.onStart();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final String path : paths) {
                        Runnable report;
                        try {
                            final File file = compress(path);
                            report = new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(file);
                                }
                            };
                        } catch (final IOException | RuntimeException e) {
                            report = new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            };
                        }
                        if (listener != null) {
                            main.post(report);
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(String path) throws IOException {
            final File source = new File(path);
            if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreBy * 1024L) {
                return source;
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            final File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            dir.mkdirs();
            final File target = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            return target;
        }
    }
}
