/*
 * Supplies a NineGridView with one ImageView per URL: the grid asks getCount for the number of
 * cells, createImageView for each new view and bindImageView to fill a cell by position. Every
 * image shares the request and transition options given to the constructor, and Glide is started
 * with the stored context, not the view's.
 */
package com.example.marketvertify.ui.mine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.marketvertify.View.NineGridView;

import java.util.List;

/**
 * Feeds a NineGridView with image URLs, loaded by Glide with the caller's request and transition
 * options.
 */
public class NineImageAdapter extends NineGridView.Adapter {

    private Context mContext;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<String> mImageBeans;

    public NineImageAdapter(Context context, RequestOptions requestOptions,
                            DrawableTransitionOptions drawableTransitionOptions, List<String> imageBeans) {
        this.mContext = context;
        this.mRequestOptions = requestOptions;
        this.mDrawableTransitionOptions = drawableTransitionOptions;
        this.mImageBeans = imageBeans;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole cell and crops whatever overflows it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void bindImageView(ImageView imageView, int position) {
        Glide.with(mContext)
                .load(mImageBeans.get(position))
                .apply(mRequestOptions)
                .transition(mDrawableTransitionOptions)
                .into(imageView);
    }
}
