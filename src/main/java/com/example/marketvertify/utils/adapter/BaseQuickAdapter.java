package com.example.marketvertify.utils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one row layout. The subclass fills each row in convert.
 * <p>
 * Load more: after openLoadMore(pageSize) and setOnLoadMoreListener, binding the last row asks the
 * listener for the next page when the list holds whole pages (a non-zero multiple of pageSize).
 * It asks once, then waits until setNewData, addData or clear brings new data; showLoadDoneView
 * stops it asking until the next setNewData.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreOpen;
    private int mPageSize;
    private boolean mLoading;
    private boolean mLoadDone;

    /**
     * data is copied; null means an empty list.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    protected abstract void convert(K helper, T item, int position);

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position), position);
        if (position == mData.size() - 1 && mLoadMoreOpen && !mLoadDone && !mLoading
                && mLoadMoreListener != null && mData.size() % mPageSize == 0) {
            mLoading = true;
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * The adapter's own list: changes to it show after a notify call.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Replaces the rows with a copy of data (null means none) and allows loading more again.
     */
    public void setNewData(List<T> data) {
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        mData.clear();
        mData.addAll(copy);
        mLoading = false;
        mLoadDone = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows.
     */
    public void addData(List<T> data) {
        mLoading = false;
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public void clear() {
        mData.clear();
        mLoading = false;
        notifyDataSetChanged();
    }

    public void openLoadMore(int pageSize) {
        mPageSize = pageSize;
        mLoadMoreOpen = true;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * No more pages: stop asking for them.
     */
    public void showLoadDoneView() {
        mLoadDone = true;
    }
}
