package com.example.marketvertify.View;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lays out up to nine images three to a row, square cells sharing the width. A single image gets
 * the size given to setSingleImageSize instead. The ImageViews are kept and reused when a new
 * adapter is set, as list rows do on every bind.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * What the grid shows: how many images, and an ImageView made and filled for each.
     */
    public abstract static class Adapter {
        public abstract int getCount();

        public abstract ImageView createImageView(Context context);

        public abstract void bindImageView(ImageView imageView, int position);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    private final SparseArray<ImageView> mImageViews = new SparseArray<>();
    private final int mSpacing;
    private int mSingleWidth;
    private int mSingleHeight;
    private int mCount;
    private Adapter mAdapter;
    private OnImageClickListener mOnImageClickListener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(4);
    }

    /**
     * Width and height in dp of the one image shown when there is only one.
     */
    public void setSingleImageSize(int width, int height) {
        mSingleWidth = dp(width);
        mSingleHeight = dp(height);
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mCount = adapter == null ? 0 : Math.min(MAX_COUNT, adapter.getCount());
        for (int i = 0; i < mCount; i++) {
            ImageView imageView = mImageViews.get(i);
            if (imageView == null) {
                imageView = adapter.createImageView(getContext());
                final int position = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(position, v);
                        }
                    }
                });
                mImageViews.put(i, imageView);
            }
            if (imageView.getParent() == null) {
                addView(imageView);
            }
            adapter.bindImageView(imageView, i);
        }
        // Views past the new count leave the grid and the array, so getImageViews matches it.
        for (int i = mImageViews.size() - 1; i >= mCount; i--) {
            removeView(mImageViews.get(i));
            mImageViews.remove(i);
        }
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    /**
     * The shown ImageViews by position, as the image viewer takes them.
     */
    public SparseArray<ImageView> getImageViews() {
        return mImageViews;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int width;
        int height;
        if (mCount == 0) {
            width = 0;
            height = 0;
        } else if (mCount == 1 && mSingleWidth > 0) {
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? mSingleWidth : Math.min(mSingleWidth, available);
            height = mSingleHeight;
            measureCell(0, width, height);
        } else {
            int cell = (available - (COLUMNS - 1) * mSpacing) / COLUMNS;
            int rows = (mCount + COLUMNS - 1) / COLUMNS;
            width = available;
            height = rows * cell + (rows - 1) * mSpacing;
            for (int i = 0; i < mCount; i++) {
                measureCell(i, cell, cell);
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                height + getPaddingTop() + getPaddingBottom());
    }

    private void measureCell(int position, int width, int height) {
        mImageViews.get(position).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mCount; i++) {
            ImageView child = mImageViews.get(i);
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
