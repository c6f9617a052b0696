// Stand-in for PictureSelector 2.x PictureMimeType: only what this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    /** 2 for a video type ("video/mp4"), otherwise 1 (image). */
    public static int pictureToVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video") ? 2 : 1;
    }
}
