/*
 * Binds each trends post into layout_item_all_trends. A row shows the author's avatar and name, a
 * praise icon, and the body text, which long posts can expand or collapse. It also shows a role
 * badge chosen by user type, an optional image grid, a comma-joined list of praisers and a nested
 * comment list. User actions go out through three callbacks. The thumbs-up icon reports the row
 * position, the comment icon reports the position and the view, and selecting a comment reports
 * the post position with the comment position. Image taps are posted on RxBus under
 * "images_through".
 */
package com.example.marketvertify.ui.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.marketvertify.R;
import com.example.marketvertify.View.NineGridView;
import com.example.marketvertify.model.TrendsBeans;
import com.example.marketvertify.ui.mine.adapter.CommentsAdapter;
import com.example.marketvertify.ui.mine.adapter.NineImageAdapter;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.example.marketvertify.utils.baserx.RxBus;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AllTrendsListAdapter extends BaseQuickAdapter<TrendsBeans.RowsBean, BaseViewHolder> {
    private Context mContexts;
    private Activity mActivity;
    private EditText  etComment ;
    private LinearLayout llComment;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    /**
     * Called from the thumbs-up icon's click handler, and read when the click happens.
     */
    ItemLockInClickedListener   itemLockInClickedListener;
    /**
     * Called from the comment icon's click handler, and read when the click happens.
     */
    ItemLockOutClickedListener itemLockOutClickedListener;

    public void setItemLockInClickedListener(ItemLockInClickedListener itemLockInClickedListener) {
        this.itemLockInClickedListener = itemLockInClickedListener;
    }

    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }

    /**
     * Calls getActivity(), so the adapter must be built while the fragment is attached.
     */
    public AllTrendsListAdapter(RxFragment fragment, LinearLayout llComment, EditText etComment) {
        super(R.layout.layout_item_all_trends, null);
        mContexts = fragment.getActivity().getApplicationContext();
        mActivity = fragment.getActivity();
        this.llComment = llComment;
        this.etComment = etComment;
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    protected void convert(BaseViewHolder holder, TrendsBeans.RowsBean item, int shopPosition) {
        // The avatar is loaded through the holder's head-image helper with the application
        // context, not the activity.
        holder.setGlideHeadImageLoader(mContexts, R.id.user_head_img, item.getAvatar());

        // Falls back to the user name when the nickname is null or empty.
        if (!TextUtils.isEmpty(item.getNickName())){
            holder.setText(R.id.tv_my_name,item.getNickName());
        }else{
            holder.setText(R.id.tv_my_name,item.getUserName());
        }

        // The icon depends only on the praise count: a count of 0 shows the empty thumb, and any
        // other count shows the filled thumb.
        if(item.getPraiseNumber()==0){
            holder.setImageResource(R.id.iv_thumbs_up,R.mipmap.thumbs_no);
        }else{
            holder.setImageResource(R.id.iv_thumbs_up,R.mipmap.thumbs_yes);
        }

        holder.setText(R.id.tv_my_trends_content,item.getContent());

        //超过200字时截断显示，添加点击展开
        TextView tv_expand = holder.getView(R.id.tv_expand);
        // A new holder is made on each bind, so a rebound or recycled row always starts collapsed.
        // AtomicBoolean gives the lambda a final reference whose value it can still change.
        final AtomicBoolean isOpen = new AtomicBoolean(false);//默认收缩状态显示
        // getContent() must be non-null here. A post of 250 characters shows its first 201
        // characters followed by "...", and the full text stays captured for expanding.
        if(item.getContent().length()>200) {
            tv_expand.setVisibility(View.VISIBLE);
            final String commentStr = item.getContent();
            final String mCommentStr=item.getContent().substring(0,201)+"...";
            holder.setText(R.id.tv_my_trends_content, mCommentStr);

            tv_expand.setText("展开");
            tv_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_text_expand, 0);
            // Each tap flips the state first, then sets the label, the icon and the text to match
            // the new state.
            tv_expand.setOnClickListener((v) -> {

                isOpen.set(!isOpen.get());

                if (isOpen.get()) {
                    tv_expand.setText("收起");
                    tv_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_text_fold, 0);
                    holder.setText(R.id.tv_my_trends_content, commentStr);

                } else {
                    tv_expand.setText("展开");
                    tv_expand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_text_expand, 0);
                    holder.setText(R.id.tv_my_trends_content, mCommentStr);


                }
            });
        }else{
            // Short posts hide the toggle and show the full text, so a recycled row does not keep
            // a toggle from a long post.
            tv_expand.setVisibility(View.GONE);
            holder.setText(R.id.tv_my_trends_content, item.getContent());
        }









        // Type "02" shows the market admin badge only when a market name exists, and type "03"
        // always shows the service station badge. Any other type hides the badge.
        if ("02".equals(item.getUserType())){
            // Only null hides the admin badge. An empty market name still shows the badge with
            // just the suffix.
            if (item.getMarketName() != null){
                holder.setVisible(R.id.ll_trends_post,true);

                holder.setText(R.id.tv_trends_location,item.getMarketName()+"管理员");
                holder.setImageResource(R.id.iv_trends_ico,R.mipmap.trends_ico2);
            }else{
                holder.setVisible(R.id.ll_trends_post,false);

            }
        }else if ("03".equals(item.getUserType())){
            holder.setVisible(R.id.ll_trends_post,true);

            holder.setText(R.id.tv_trends_location,"示例服务站");
            holder.setImageResource(R.id.iv_trends_ico,R.mipmap.trends_ico1);
        }else{
            holder.setVisible(R.id.ll_trends_post,false);
        }



          if(!TextUtils.isEmpty(item.getImagesSmall())){
            holder.setVisible(R.id.layout_nine, true);
            // The same comma split as the grid's adapter, so a tapped grid index maps straight to
            // its URL.
            final List<String> imagesList = Arrays.asList(item.getImagesSmall().split(","));
            List<Uri> mUris = new ArrayList<>();
            for (String imageUrl : imagesList) {
                Uri uri = Uri.parse(imageUrl);
                mUris.add(uri);
            }
            final NineGridView nineGridView = holder.getView(R.id.layout_nine);
            nineGridView.setSingleImageSize(80, 120);
            final NineImageAdapter adapter = new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions,imagesList);
            nineGridView.setAdapter(adapter);
            nineGridView.setOnImageClickListener((index, imageView) ->
                    RxBus.getInstance().post("images_through",imagesList.get(index)));

        }else{
            holder.setVisible(R.id.layout_nine, false);

        }




        // When the creation time is empty, the time view is left as it was.
        if (!TextUtils.isEmpty(item.getCreateTime())){
            holder.setText(R.id.tv_time_pre,item.getCreateTime());
        }

        // getHyDynamicPraises() must be non-null. Each name is added with a leading comma, and
        // substring(1) then removes the first one. For example, praisers "A" and one with a null
        // nickname and user name "b" build ",A,b", which shows as "A,b".
        if (item.getHyDynamicPraises().size()>0){
            holder.setVisible(R.id.ll_thumps,true);

            String str="";
            for (int i=0;i<item.getHyDynamicPraises().size();i++){
                if (item.getHyDynamicPraises().get(i).getNickName()!=null){
                    str = str+","+item.getHyDynamicPraises().get(i).getNickName();
                }else {
                    str = str+","+item.getHyDynamicPraises().get(i).getUserName();
                }

            }
            holder.setText(R.id.tv_thumps_list,str.substring(1,str.length()));

        }else {
            holder.setVisible(R.id.ll_thumps,false);
        }

       if (item.getHyDynamicComments().size()>0){
           holder.setVisible(R.id.lv_comment_list,true);

           // A new comment adapter is made on each bind, and it gets the post author's userId
           // along with the comments.
           CommentsAdapter commentsAdapter = new CommentsAdapter(mContext,item.getHyDynamicComments(),item.getUserId());
           holder.setAdapter(R.id.lv_comment_list,commentsAdapter);
           commentsAdapter.setOnGoodsItemSelectedListenr(new CommentsAdapter.OnGoodsItemSelectedListenr() {
               @Override
               public void onItemSelcted(int position, View view) {
                   // shopPosition is the position captured when the row was bound, not looked up
                   // at click time like the icon clicks below. onShopGoodsItemSelectedListenr must
                   // be set before any comment is selected.
                   onShopGoodsItemSelectedListenr.onItemSelcted(shopPosition,position,view);

               }
           });

            holder.setOnItemClickListener(R.id.lv_comment_list, new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               }
           });
       }else{
           holder.setVisible(R.id.lv_comment_list,false);

       }

        holder.setOnClickListener(R.id.iv_thumbs_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPosition() is read when the click happens, so the reported index reflects the
                // row's current binding.
                itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition());
            }
        });

        holder.setOnClickListener(R.id.iv_commment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked comment icon along with the position, for example so the
                // receiver can place a comment input near it.
                itemLockOutClickedListener.onItemLockOutClickedListener(holder.getPosition(),v);
            }
        });



    }

    public interface ItemLockOutClickedListener{
        void onItemLockOutClickedListener(int position, View view);
    }

    public interface  ItemLockInClickedListener{
        void onItemLockInClickedListener(int position);
    }


    /**
     * Read when a comment is selected, so it can be set after rows are bound.
     */
    OnShopGoodsItemSelectedListenr onShopGoodsItemSelectedListenr;

    public void setOnShopGoodsItemSelectedListenr(OnShopGoodsItemSelectedListenr onShopGoodsItemSelectedListenr) {
        this.onShopGoodsItemSelectedListenr = onShopGoodsItemSelectedListenr;
    }

    //评论项的点击，附带所在动态的位置
    public  interface OnShopGoodsItemSelectedListenr{
        /**
         * parentPosition is the post's position when it was bound, and childPosition is the
         * comment's index within that post's comment list.
         */
        void onItemSelcted(int parentPosition,int childPosition, View view);
    }
}
