/*
 * Formats file paths and byte counts for display.
 */
package com.example.marketvertify.utils;

import java.text.DecimalFormat;

public class DataChangeUtils {

    /**
     * 路径中最后一个 "/" 之后的文件名
     */
    public static String getFileName(String path) {
        // With no '/', lastIndexOf gives -1 and the whole path is returned; "a/b.jpg" gives
        // "b.jpg" and "dir/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件大小转成 B / KB / MB / GB，KB 及以上保留两位小数，如 1.20MB
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are powers of 1024: 1258291 bytes divided by 1048576 gives 1.20MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }
}
