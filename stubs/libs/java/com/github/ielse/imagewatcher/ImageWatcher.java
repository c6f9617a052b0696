// Stand-in for ImageWatcher: only what this app calls. Hidden until show(), which loads the picture at
// the position through the Loader into its ImageView; a tap hides it, a long press reports the picture.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcher extends FrameLayout {
    private final ImageView image;
    private int errorImageRes;
    private Loader loader;
    private OnPictureLongPressListener longPressListener;
    private List<Uri> urls;
    private int position;
    private final LoadCallback callback = new LoadCallback() {
        @Override
        public void onResourceReady(Bitmap resource) {
            image.setImageBitmap(resource);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            image.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorImageRes != 0) image.setImageResource(errorImageRes);
            else image.setImageDrawable(errorDrawable);
        }
    };

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> setVisibility(GONE));
        image.setOnLongClickListener(v -> {
            if (longPressListener != null) longPressListener.onPictureLongPress(image, urls.get(position), position);
            return true;
        });
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Keeps the picture below a translucent status bar of this height. */
    public void setTranslucentStatus(int statusBarHeight) {
        setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
    }

    public void setLoader(Loader l) {
        loader = l;
    }

    /**
     * Only the picture at initPos is shown. Unlike the library's viewer, this stub offers no
     * swiping to the other urls and no pinch zoom.
     */
    public void show(List<Uri> urlList, int initPos) {
        urls = urlList;
        position = initPos;
        image.setImageDrawable(null);
        setVisibility(VISIBLE);
        bringToFront();
        if (loader != null) loader.load(getContext(), urls.get(position), callback);
    }

    /** Shows the picture of the tapped view i, whose key in imageGroupList is its position in urlList. */
    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // The tapped view is used only to look up the position. The library also animates the
        // picture opening out of that thumbnail and closing back into it.
        int index = imageGroupList.indexOfValue(i);
        show(urlList, index < 0 ? 0 : imageGroupList.keyAt(index));
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri url, int pos);
    }

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }
}
