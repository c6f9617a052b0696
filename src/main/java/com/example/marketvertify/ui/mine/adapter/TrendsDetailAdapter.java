/*
 * Binds each post row: avatar and display name, a praise icon, the text, an author badge chosen by
 * user type, a nine-image grid that opens a full-screen ImageWatcher, a comma-joined list of
 * praisers and a nested comments list. The adapter only renders. Praise, comment and delete taps,
 * and taps inside the nested comments, go to listeners the host sets through the setters, and each
 * listener must be set before its control is tapped. The ImageWatcher and comment views are passed
 * in once by the host activity and shared by every row.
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

public class TrendsDetailAdapter extends BaseQuickAdapter<TrendsBeans.RowsBean,BaseViewHolder> {
    private Context mContexts;
    private EditText etComment;
    private LinearLayout llComment;
    /**
     * Receives taps inside a row's nested comment list, with the row position, the comment's index
     * in that list and the tapped view.
     */
    OnShopGoodsItemSelectedListenr onShopGoodsItemSelectedListenr;

    public interface OnShopGoodsItemSelectedListenr{
        void onItemSelcted(int position,int position1,View itemView);
    }
    public void setOnShopGoodsItemSelectedListenr(OnShopGoodsItemSelectedListenr onShopGoodsItemSelectedListenr){
        this.onShopGoodsItemSelectedListenr=onShopGoodsItemSelectedListenr;
    }

    public interface ItemLockInClickedListener{
        void onItemLockInClickedListener(int position);
    }
    /**
     * Called with the row position when the praise icon is tapped.
     */
    ItemLockInClickedListener itemLockInClickedListener;
    public void setItemLockInClickedListener(ItemLockInClickedListener itemLockInClickedListener){
        this.itemLockInClickedListener=itemLockInClickedListener;
    }

    public interface ItemLockOutClickedListener{
        void onItemLockOutClickedListener(int position,View itemView);
    }
    /**
     * Called with the row position and the tapped icon view when the comment icon is tapped.
     */
    ItemLockOutClickedListener itemLockOutClickedListener;
    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener){
        this.itemLockOutClickedListener=itemLockOutClickedListener;
    }
    public interface ItemDelClickedListener{
        void onItemDelClickedListener(int position);
    }
    /**
     * Called with the row position when the delete label is tapped.
     */
    ItemDelClickedListener itemDelClickedListener;
    public void setItemDelClickedListener(ItemDelClickedListener itemDelClickedListener){
        this.itemDelClickedListener=itemDelClickedListener;
    }

    private Activity mActivity;
    /**
     * Glide options are built once and reused by every row's image grid: center-crop scaling and a
     * cross-fade on load.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private ImageWatcher imageWatcher;

    public TrendsDetailAdapter(RxAppCompatActivity mActivity, LinearLayout llComment, EditText etComment, ImageWatcher imageWatcher) {
        super(R.layout.layout_item_trends_detail, null);
        // Avatar loading uses the application context, while the activity is kept separately in
        // mActivity.
        this.mContexts = mActivity.getApplicationContext();
        this.mActivity = mActivity;
        this.llComment = llComment;
        this.etComment = etComment;
        this.imageWatcher = imageWatcher;
        this.mRequestOptions = new RequestOptions()
                .centerCrop();
        this.mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TrendsBeans.RowsBean item, final int shopposition) {

        holder.setGlideHeadImageLoader(mContexts, R.id.user_head_img, item.getAvatar());
        // The display name falls back to the user name when the nickname is null or empty.
        if (!TextUtils.isEmpty(item.getNickName())) {
            holder.setText(R.id.tv_my_name, item.getNickName());
        } else {
            holder.setText(R.id.tv_my_name, item.getUserName());
        }
        // The icon shows only whether the post has any praise: a count of 0 gives the empty icon,
        // and any other count gives the filled one.
        if (item.getPraiseNumber() == 0) {
            holder.setImageResource(R.id.iv_thumbs_up, R.mipmap.thumbs_no);
        }else {
            holder.setImageResource(R.id.iv_thumbs_up, R.mipmap.thumbs_yes);

        }
        holder.setText(R.id.tv_my_trends_content, item.getContent());

        // Badge rules by user type: "02" shows the market name with a manager suffix when a market
        // name exists and hides the badge otherwise. "03" shows a fixed organisation label, and
        // any other type hides it. getUserType() must be non-null because equals is called on it.
        if (item.getUserType().equals("02")) {
            if (item.getMarketName() != null) {
                holder.setVisible(R.id.ll_trends_post, true);
                holder.setText(R.id.tv_trends_location, item.getMarketName() + "管理员");
                holder.setImageResource(R.id.iv_trends_ico, R.mipmap.trends_ico2);
            } else {
                holder.setVisible(R.id.ll_trends_post, false);
            }

        }
        if (item.getUserType().equals("03")) {
            holder.setVisible(R.id.ll_trends_post, true);
            holder.setText(R.id.tv_trends_location, "示例机构");
            holder.setImageResource(R.id.iv_trends_ico, R.mipmap.trends_ico1);
        } else if (!item.getUserType().equals("02")) {
            holder.setVisible(R.id.ll_trends_post, false);
        }
        // Images arrive as one comma-separated string. For "a.jpg,b.jpg" the grid gets two
        // entries, and the same two strings are parsed into Uris for the viewer.
        if (!TextUtils.isEmpty(item.getImages())) {
            holder.setVisible(R.id.layout_nine, true);
            List<String> list = Arrays.asList(item.getImages().split(","));

            List<Uri> mDatas = new ArrayList<>();

            for (String url : list) {
                mDatas.add(Uri.parse(url));
            }
            final NineGridView view = holder.getView(R.id.layout_nine);
            view.setSingleImageSize(80, 120);
            // The grid adapter takes the raw strings and the viewer takes the Uri list. Both come
            // from the same split, so a tapped index points to the same image in each.
            NineImageAdapter nineImageAdapter = new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, list);
            view.setAdapter(nineImageAdapter);
            // Tapping a grid image opens the viewer at that image, with all grid image views and
            // all Uris so the user can page between them.
            view.setOnImageClickListener((position, view1) -> imageWatcher.show((ImageView) view1, view.getImageViews(), mDatas));
        } else {
            holder.setVisible(R.id.layout_nine, false);
        }
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            holder.setText(R.id.tv_time_pre, item.getCreateTime());
        }
        // Each praiser name is added with a leading comma, using the nickname when it is non-null.
        // The first character is then dropped, so names A and B give ",A,B" and then "A,B".
        if (item.getHyDynamicPraises().size() > 0) {
            holder.setVisible(R.id.ll_thumps, true);
            String s = "";
            for (int i = 0; i < item.getHyDynamicPraises().size(); i++) {
                if (item.getHyDynamicPraises().get(i).getNickName() != null) {
                    s = s + "," + item.getHyDynamicPraises().get(i).getNickName();
                } else {
                    s = s + "," + item.getHyDynamicPraises().get(i).getUserName();
                }

            }
            holder.setText(R.id.tv_thumps_list, s.substring(1, s.length()));
        } else {
            holder.setVisible(R.id.ll_thumps, false);

        }
        if (item.getHyDynamicComments().size() > 0) {
            holder.setVisible(R.id.lv_comment_list, true);
            // A new comments adapter is created on each bind and given the comments and the post
            // author's id. Its item taps are passed up with this row's position added.
            CommentsAdapter adapter = new CommentsAdapter(mContext, item.getHyDynamicComments(),item.getUserId());
            holder.setAdapter(R.id.lv_comment_list, adapter);
            adapter.setOnGoodsItemSelectedListenr(new CommentsAdapter.OnGoodsItemSelectedListenr() {
                @Override
                public void onItemSelcted(int corationDetialPosition, View corationVeiw) {
                    // shopposition is the position captured at bind time. The three click handlers
                    // below instead read the holder's position at the moment of the tap.
                    onShopGoodsItemSelectedListenr.onItemSelcted(shopposition,corationDetialPosition,corationVeiw);
                }
            });
            holder.setOnItemClickListener(R.id.lv_comment_list, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view1, int position1, long id) {


                }
            });

        } else {
            holder.setVisible(R.id.lv_comment_list, false);
        }


        holder.setOnClickListener(R.id.iv_thumbs_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition());

            }
        });
        holder.setOnClickListener(R.id.iv_commment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the tapped icon view as well as the position.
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

}
