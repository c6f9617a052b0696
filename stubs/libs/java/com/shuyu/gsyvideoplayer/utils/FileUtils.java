// Stand-in for GSYVideoPlayer's FileUtils: only what this app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** A folder on external storage for the player's files (the app writes compressed images there). */
    public static String getPath() {
        return new File(Environment.getExternalStorageDirectory(), "GSYDownload").getAbsolutePath();
    }
}
