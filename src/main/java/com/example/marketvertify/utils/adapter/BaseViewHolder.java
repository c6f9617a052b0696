/*
 * Row holder whose setters each find a view by id in the row, act on it and return the holder so
 * calls can be chained. Every setter goes through getView, which finds a view once and then serves
 * it from a per-holder cache, because RecyclerView reuses the same holder for many rows. The three
 * image setters pass the found ImageView and the URL to ImageLoaderUtils, which decides how the
 * picture is loaded.
 */
package com.example.marketvertify.utils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.marketvertify.utils.glide.ImageLoaderUtils;

/**
 * Row holder for BaseQuickAdapter. Views found by id are cached; every setter returns the holder.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; filled lazily and kept for the holder's whole life.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A view is looked up only once; later calls for the same id skip findViewById.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // An id absent from the row stores null, so the search repeats next time and the
            // caller receives null.
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong type, for example setText on an ImageView id,
        // throws ClassCastException where the result is assigned.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        // An id missing from the row makes the next line throw NullPointerException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * true → VISIBLE, false → GONE
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // GONE removes the view from layout as well; no setter here gives INVISIBLE, which keeps
        // its space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public BaseViewHolder setAdapter(int viewId, Adapter adapter) {
        // Raw AdapterView, hence the unchecked warning; any Adapter is accepted regardless of item
        // type.
        AdapterView view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    public BaseViewHolder setOnItemClickListener(int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView<?> view = getView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    /**
     * 原比例显示，无占位图
     */
    public BaseViewHolder setGlideImageLoaderNoCrop(Context context, int viewId, String url) {
        // The cast throws ClassCastException when viewId is not an ImageView.
        ImageLoaderUtils.displayNoCrop(context, (ImageView) getView(viewId), url);
        return this;
    }

    /**
     * 圆形头像
     */
    public BaseViewHolder setGlideHeadImageLoader(Context context, int viewId, String url) {
        ImageLoaderUtils.displayHeadImg(context, (ImageView) getView(viewId), url);
        return this;
    }

    /**
     * 市场图片
     */
    public BaseViewHolder setGlideImageLoaderMarketImg(Context context, int viewId, String url) {
        ImageLoaderUtils.displayMarketImg(context, (ImageView) getView(viewId), url);
        return this;
    }
}
