/*
 * Bridges Glide's load events to ImageWatcher: each Glide callback is forwarded one-to-one to the
 * LoadCallback given at construction, so ImageWatcher can show the placeholder, the final bitmap
 * or the error drawable.
 */
package com.example.marketvertify.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * Glide target that hands the bitmap, the placeholder and the error drawable to ImageWatcher.
 */
public class GlideSimpleTarget extends SimpleTarget<Bitmap> {
    /**
     * The single receiver of every event this target gets.
     */
    private final ImageWatcher.LoadCallback mLoadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    /**
     * The transition is ignored; the bitmap is handed over as is.
     */
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        mLoadCallback.onResourceReady(resource);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        mLoadCallback.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        mLoadCallback.onLoadFailed(errorDrawable);
    }
}
