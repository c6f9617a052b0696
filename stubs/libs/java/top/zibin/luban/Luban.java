// Stand-in for Luban (image compression): only what this app calls. Each file is decoded, scaled
// down and written as a JPEG into the target folder, in order, on AsyncTask's serial executor; files
// under ignoreBy KB or refused by the filter come back as they are, and an undecodable one is copied.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreBy = 100;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<File> list) {
        files.addAll(list);
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        filter = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener l) {
        listener = l;
        return this;
    }

    /** Call on the main thread. */
    public void launch() {
        for (final File file : files) {
            new AsyncTask<Void, Void, Object>() {
                @Override
                protected void onPreExecute() {
                    if (listener != null) listener.onStart();
                }

                @Override
                protected Object doInBackground(Void... v) {
                    try {
                        return compress(file);
                    } catch (Throwable e) {
                        return e;
                    }
                }

                @Override
                protected void onPostExecute(Object r) {
                    if (listener == null) return;
                    if (r instanceof File) listener.onSuccess((File) r);
                    else listener.onError((Throwable) r);
                }
            }.execute();
        }
    }

    private File compress(File file) throws IOException {
        String path = file.getAbsolutePath();
        if (filter != null && !filter.apply(path) || file.length() <= ignoreBy * 1024L) return file;
        // Without a target folder, this stub writes straight into the cache folder, whereas the
        // library writes into a luban_disk_cache subfolder of it.
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1920) o.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        try (OutputStream os = new FileOutputStream(out)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                bitmap.recycle();
            } else {
                try (InputStream is = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            }
        }
        return out;
    }
}
