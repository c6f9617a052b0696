/*
 * Fills each row of a post feed: author avatar and name, a like icon, the text, a role badge, a
 * grid of images, the post time, a comma-joined list of likers and a nested comment list. A tapped
 * grid image opens in the ImageWatcher passed in by the host, which is given the grid's other
 * images too, so the viewer can move between them. Taps on like, comment and delete, and
 * selections inside a row's comment list, leave through four listener fields that the host fills
 * through setters. Each listener must be set before its control is tapped.
 */
package com.example.marketvertify.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.marketvertify.R;
import com.example.marketvertify.View.NineGridView;
import com.example.marketvertify.model.TrendsBeans;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTrendsListAdapter extends BaseQuickAdapter<TrendsBeans.RowsBean, BaseViewHolder> {

    private Context mContexts;
    private Activity mActivity;
    private LinearLayout llComment;
    private EditText etComment;
    private ImageWatcher imageWatcher;
    private RequestOptions mRequestOptions ;
    private DrawableTransitionOptions mDrawableTransitionOptions ;
    /**
     * One centre-crop RequestOptions and one cross-fade transition are built here and shared by
     * the image adapter of every row.
     */
    public MyTrendsListAdapter(RxAppCompatActivity mActivity, LinearLayout ll_comment,
                               EditText et_comment, ImageWatcher image_watcher) {
        super(R.layout.layout_item_my_trends, null);
        mContexts = mActivity.getApplicationContext();
        this.mActivity = mActivity;
        llComment = ll_comment;
        etComment = et_comment;
        imageWatcher = image_watcher;
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    protected void convert(BaseViewHolder holder, TrendsBeans.RowsBean bean, final int shopPosition) {
        holder.setGlideHeadImageLoader(mContexts,
                R.id.user_head_img,bean.getAvatar());
        // A null or empty nickname falls back to the user name.
        if (!TextUtils.isEmpty(bean.getNickName())) {
            holder.setText(R.id.tv_my_name, bean.getNickName());
        }else {
            holder.setText(R.id.tv_my_name, bean.getUserName());
        }
        // Only a zero versus non-zero praise count matters here; any count above zero shows the
        // same icon.
        if (bean.getPraiseNumber() == 0){
            holder.setImageResource(R.id.iv_thumbs_up,R.mipmap.thumbs_no);
        }else {
            holder.setImageResource(R.id.iv_thumbs_up,R.mipmap.thumbs_yes);
        }
        holder.setText(R.id.tv_my_trends_content,bean.getContent());

        // getUserType() must not be null. For types other than "02" and "03", ll_trends_post is hidden.
        if (bean.getUserType().equals("02")) {
            if (bean.getMarketName()!= null){
                holder.setVisible(R.id.ll_trends_post,true);
                holder.setText(R.id.tv_trends_location,bean.getMarketName()+"管理员");
                holder.setImageResource(R.id.iv_trends_ico,R.mipmap.trends_ico2);
            }else {
                holder.setVisible(R.id.ll_trends_post,false);
            }
        }
        // The else-if keeps a "02" row that has a market name from being hidden again by this
        // second check.
        if (bean.getUserType().equals("03")) {
            holder.setVisible(R.id.ll_trends_post,true);
            holder.setText(R.id.tv_trends_location,"管城市场分中心");
            holder.setImageResource(R.id.iv_trends_ico,R.mipmap.trends_ico1);
        } else if (!bean.getUserType().equals("02")) {
            holder.setVisible(R.id.ll_trends_post,false);
        }

        // The comma split gives paths and parsed Uris in the same order, so index i in the grid
        // matches index i in imagesUri; for "a,b" both lists hold two entries, a then b.
        if (!TextUtils.isEmpty(bean.getImagesSmall())) {
            holder.setVisible(R.id.layout_nine,true);
            List<String> photos = Arrays.asList(bean.getImagesSmall().split(","));
            final List<Uri> imagesUri = new ArrayList<>();
            for (String path : photos) {
                imagesUri.add(Uri.parse(path));
            }
            NineGridView nineGridView = holder.getView(R.id.layout_nine);
            nineGridView.setSingleImageSize(80, 120);
            // A fresh image adapter is built on every bind, so a recycled grid always shows the
            // current row's photos.
            NineImageAdapter adapter = new NineImageAdapter(mContext,mRequestOptions,mDrawableTransitionOptions,photos);
            nineGridView.setAdapter(adapter);
            // The viewer gets the tapped view, all of the grid's image views and the full Uri
            // list, which lets it open on the tapped image.
            nineGridView.setOnImageClickListener((position, view) -> imageWatcher.show((ImageView) view,
                    nineGridView.getImageViews(), imagesUri));
        }else {
            holder.setVisible(R.id.layout_nine,false);
        }

        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            holder.setText(R.id.tv_time_pre,bean.getCreateTime() );
        }

        // getHyDynamicPraises() must not be null; an empty list hides the likers row.
        if (bean.getHyDynamicPraises().size() > 0){
            holder.setVisible(R.id.ll_thumps,true);
            String temppraise = "";
            for (int i = 0; i < bean.getHyDynamicPraises().size(); i++) {
                if (bean.getHyDynamicPraises().get(i).getNickName() != null) {
                    temppraise = temppraise+","+bean.getHyDynamicPraises().get(i).getNickName();
                }else {
                    temppraise = temppraise+","+bean.getHyDynamicPraises().get(i).getUserName();
                }
            }
            // Each name is added with a leading comma and the first character is then cut off; for
            // likers A and B the string ",A,B" becomes "A,B". A liker without a nickname is shown
            // by user name.
            holder.setText(R.id.tv_thumps_list, temppraise.substring(1, (temppraise).length()));
        }else {
            holder.setVisible(R.id.ll_thumps,false);
        }


        if (bean.getHyDynamicComments().size() > 0){
            holder.setVisible(R.id.lv_comment_list,true);
            // The nested adapter gets this post's comments and the post author's user id.
            final CommentsAdapter mAdapter = new CommentsAdapter(mContext,
                    bean.getHyDynamicComments(),bean.getUserId());
            holder.setAdapter(R.id.lv_comment_list, mAdapter);
            mAdapter.setOnGoodsItemSelectedListenr(new CommentsAdapter.OnGoodsItemSelectedListenr() {
                @Override
                public void onItemSelcted(int position, View view) {
                    // shopPosition is the row position captured at bind time; the three button
                    // handlers below read holder.getPosition() at tap time instead.
                    onShopGoodsItemSelectedListenr.onItemSelcted(shopPosition,position,view);
                }
            });
            holder.setOnItemClickListener(R.id.lv_comment_list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        }else {
            holder.setVisible(R.id.lv_comment_list,false);
        }


        // The like icon, comment icon and delete text each report the current row position to
        // their own listener; the comment listener also receives the tapped view.
        holder.setOnClickListener(R.id.iv_thumbs_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition());
            }
        });
        holder.setOnClickListener(R.id.iv_commment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLockOutClickedListener.onItemLockOutClickedListener(holder.getPosition(),v);
            }
        });
        holder.setOnClickListener(R.id.tv_del_pre, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDelClickedListener.onItemDelClickedListener(holder.getPosition());
            }
        });
    }

    public interface ItemLockInClickedListener {
        public void onItemLockInClickedListener(int position);
    }

    ItemLockInClickedListener itemLockInClickedListener;

    public void setItemLockInClickedListener(ItemLockInClickedListener itemLockInClickedListener) {
        this.itemLockInClickedListener = itemLockInClickedListener;
    }

    public interface ItemLockOutClickedListener {
        public void onItemLockOutClickedListener(int position,View view);
    }

    ItemLockOutClickedListener itemLockOutClickedListener;

    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }

    public interface ItemDelClickedListener {
        public void onItemDelClickedListener(int position);
    }

    ItemDelClickedListener itemDelClickedListener;

    public void setItemDelClickedListener(ItemDelClickedListener itemDelClickedListener) {
        this.itemDelClickedListener = itemDelClickedListener;
    }

    /**
     * 定义评论选择回调接口
     */
    public interface OnShopGoodsItemSelectedListenr {
        /**
         * position is the feed row, CommentPosition is the comment's index within that row's list,
         * and view is the one passed on by CommentsAdapter.
         */
        public void onItemSelcted(int position,int CommentPosition,View view);
    }

    /**
     * Filled by the setter below and called from the comment-list selection callback built in
     * convert.
     */
    OnShopGoodsItemSelectedListenr onShopGoodsItemSelectedListenr;

    public void setOnShopGoodsItemSelectedListenr(OnShopGoodsItemSelectedListenr onShopGoodsItemSelectedListenr) {
        this.onShopGoodsItemSelectedListenr = onShopGoodsItemSelectedListenr;
    }
}
