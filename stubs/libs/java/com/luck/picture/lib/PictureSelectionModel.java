// Stand-in for PictureSelector 2.x PictureSelectionModel: the chained options this app calls.
// Options with no meaning for the plain picker (span, preview, camera, crop) are accepted and ignored.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public PictureSelectionModel maxSelectNum(int n) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, n);
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, n);
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        if (mode == PictureConfig.SINGLE) intent.putExtra(PictureSelectorActivity.EXTRA_MAX, 1);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress);
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, gif);
        return this;
    }

    /** Media shown as already checked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        if (selected != null) intent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_RESULT, new ArrayList<>(selected));
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean b) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean b) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean b) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean b) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean b) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean b) {
        return this;
    }

    /**
     * Ignored here; in the library, images smaller than this many kilobytes are left uncompressed.
     */
    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
