/*
 * Binds news list rows: the title, pinned badge, source and time, then a media area chosen by
 * getNewsType(). For type 1, getMainImg() holds comma-separated image URLs. After "undefined"
 * entries are dropped, fewer than three URLs show one picture in iv_img1, and three or more fill a
 * NineGridView through a fresh NineImageAdapter. Any other type shows getMainImg() as a video
 * cover. Taps on the row or on any grid image go, with the holder's position, to the listener set
 * by setItemLockInClickedListener.
 */
package com.example.marketvertify.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.marketvertify.R;
import com.example.marketvertify.View.NineGridView;
import com.example.marketvertify.model.NewsListItemBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsListItemBean.RowsBean, BaseViewHolder> {

    /**
     * Application context taken from the fragment's activity, used for the Glide loads through
     * setGlideImageLoaderNoCrop.
     */
    private Context mContexts;
    private Activity mActivity;

    /**
     * Center-crop and cross-fade options are built once here and handed to every NineImageAdapter
     * created in convert.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    ItemLockInClickedListener itemLockInClickedListener;//【回调覆写】

    /**
     * Calls getActivity() twice, so the fragment must be attached to an activity when the adapter
     * is built.
     */
    public NewsListAdapter(RxFragment fragment) {
        super(R.layout.layout_item_news, null);
        mContexts = fragment.getActivity().getApplicationContext();
        mActivity = fragment.getActivity();
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsListItemBean.RowsBean item, int position) {

        // An empty or null title is written as an empty string, so a recycled row does not keep an
        // earlier title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.setText(R.id.tv_news_title, item.getTitle());
        } else {
            holder.setText(R.id.tv_news_title, "");
        }

        //是否置顶
        if (item.getPlacedTop() == 1) {
            holder.setVisible(R.id.tv_position_top, true);
        } else {
            holder.setVisible(R.id.tv_position_top, false);
        }

        // String concatenation turns a null source or a null time into the text "null".
        holder.setText(R.id.tv_news_source, "" + item.getNewsSource());
        holder.setText(R.id.tv_new_add_time, item.getCreateTime() + "");

        if (item.getNewsType() == 1) {
            holder.setVisible(R.id.rl_video, false);
            // A null or empty getMainImg() counts as no image.
            if (TextUtils.isEmpty(item.getMainImg())) {
                holder.setVisible(R.id.ll_images, false);
                holder.setVisible(R.id.ll_img2, false);
            } else {
                holder.setVisible(R.id.ll_images, true);
                List<String> lists = new ArrayList<>();
                // Example: "a.jpg,undefined,b.jpg" yields lists [a.jpg, b.jpg]. With size 2, the
                // single-image branch runs and only a.jpg is shown.
                List al = Arrays.asList(("" + item.getMainImg()).split(","));
                // 跳过 "undefined" 占位项
                for (int j = 0; j < al.size(); j++) {
                    if (!al.get(j).equals("undefined")) {
                        lists.add(String.valueOf(al.get(j)));
                    }
                }
                // With fewer than three entries, only the first URL is loaded. A list left empty
                // after filtering shows ll_img2 with nothing loaded into iv_img1.
                if (lists.size() < 3) {
                    holder.setVisible(R.id.ll_img2, true);
                    holder.setVisible(R.id.ll_images, false);
                    if (lists.size() == 1) {
                        holder.setVisible(R.id.iv_img1, true);
                        holder.setGlideImageLoaderNoCrop(mContexts, R.id.iv_img1, lists.get(0));
                    }
                    if (lists.size() == 2) {
                        holder.setVisible(R.id.iv_img1, true);
                        holder.setGlideImageLoaderNoCrop(mContexts, R.id.iv_img1, lists.get(0));
                    }
                } else {
                    holder.setVisible(R.id.ll_img2, false);
                    holder.setVisible(R.id.ll_images, true);
                    List<Uri> uris = new ArrayList<>();
                    for (String url : lists) {
                        uris.add(Uri.parse(url));
                    }
                    NineGridView nineGridView = (NineGridView) holder.getView(R.id.layout_nine);
                    nineGridView.setSingleImageSize(80, 120);
                    // A new NineImageAdapter is made on every bind, built with the base adapter's
                    // mContext rather than mContexts.
                    NineImageAdapter nineImageAdapter = new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions,
                            lists);
                    nineGridView.setAdapter(nineImageAdapter);
                    // Image taps report the row position, not imageIndex, so they act like a tap
                    // on the whole news row.
                    nineGridView.setOnImageClickListener((imageIndex, imageView) ->
                            itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition()));
                }
            }
        } else {
            holder.setVisible(R.id.ll_images, false);
            // Rows that are not type 1 pass an empty URL for iv_img1, a view that only the type 1
            // branch shows.
            holder.setGlideImageLoaderNoCrop(mContexts, R.id.iv_img1, "");
            if (!TextUtils.isEmpty(item.getMainImg())) {
                holder.setVisible(R.id.rl_video, true);
                holder.setGlideImageLoaderNoCrop(mContexts, R.id.iv_video_cover, "" + item.getMainImg());
            } else {
                holder.setVisible(R.id.rl_video, false);
            }
        }

        holder.setOnClickListener(R.id.ll_news, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemLockInClickedListener must be set before the first tap, since it is called
                // here without a null check.
                itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition());
            }
        });
    }

    //设置新闻点击回调
    public interface ItemLockInClickedListener {
        void onItemLockInClickedListener(int position);
    }

    /**
     * 覆写回调
     *
     * @param listener
     */
    public void setItemLockInClickedListener(ItemLockInClickedListener listener) {
        this.itemLockInClickedListener = listener;
    }
}
