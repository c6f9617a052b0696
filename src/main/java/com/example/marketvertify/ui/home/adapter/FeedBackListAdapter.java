/*
 * Binds each feedback question row into its list item view. The view shows reply status, title, a
 * type-tagged description, an optional image grid, the source market, the creation time and the
 * reply time. The status field decides whether the admin's reply or a status button is shown. The
 * problem type code picks a label that prefixes the description. The comma-separated small-image
 * string feeds a nine-grid whose taps are posted to RxBus. Taps on the status button go to a
 * listener that the host registers with setItemLockOutClickedListener.
 */
package com.example.marketvertify.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.marketvertify.R;
import com.example.marketvertify.View.NineGridView;
import com.example.marketvertify.model.QuestionBeans;
import com.example.marketvertify.ui.mine.adapter.NineImageAdapter;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.example.marketvertify.utils.baserx.RxBus;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * tags : 意见反馈，问题反馈列表适配器
 *
 */
public class FeedBackListAdapter extends BaseQuickAdapter<QuestionBeans.RowsBean, BaseViewHolder> {
    private Context mContexts;

    private Activity mActivity;
    /**
     * Shared by every row's NineImageAdapter, so all thumbnails get the same center-crop and
     * cross-fade settings.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * The fragment must already be attached, because its activity is read here for both the
     * application context and the activity reference.
     */
    public FeedBackListAdapter(RxFragment fragment) {
        super(R.layout.layout_item_feedback_question, null);
        this.mContexts = fragment.getActivity().getApplicationContext();
        mActivity = fragment.getActivity();
        this.mRequestOptions = new RequestOptions()
                .centerCrop();
        this.mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    protected void convert(final BaseViewHolder holder,  QuestionBeans.RowsBean virtualComments, int postion) {
        // Status 0 means no reply yet: the pending icon and the status button show, and the reply
        // text is hidden. Any other value, for example 1, shows the replied icon and the reply
        // text and hides the button.
        if(virtualComments.getFeedbackStatus()==0){
            holder.setImageResource(R.id.user_head_img, R.mipmap.no_get); // 是否管理员已回复
            holder.setVisible(R.id.tv_who_contents, false);
            holder.setVisible(R.id.tv_change_statue, true);
        }else {
            holder.setImageResource(R.id.user_head_img, R.mipmap.have_get); // 是否管理员已回复
            // tv_who_contents  回复内容
            holder.setText(R.id.tv_who_contents, Html.fromHtml("<font color='#ff0000'>" + "回复：" + "</font>"+"<font color='#323232'>" + virtualComments.getReplyResult() + "</font>"));
            holder.setVisible(R.id.tv_who_contents, true);
            holder.setVisible(R.id.tv_change_statue, false);
        }
        // tv_my_name
        holder.setText(R.id.tv_my_name,""+virtualComments.getProblemTitle());
         //tv_my_trends_content 正文内容
        String typeName = "";   // 问题类型
        if(virtualComments.getProblemType()==2){
            typeName="消防安全";
        }
        if(virtualComments.getProblemType()==3){
            typeName="卫生检查";
        }
        if(virtualComments.getProblemType()==4){
            typeName="提升,新建(改造)";
        }
        if(virtualComments.getProblemType()==5){
            typeName="疫情防控";
        }
        if(virtualComments.getProblemType()==6){
            typeName="奖补资金申请";
        }
        if(virtualComments.getProblemType()==7){
            typeName="星级市场申请";
        }
        if (virtualComments.getProblemType()==8){
            typeName = "智慧市场申请";
        }
        if(virtualComments.getProblemType()==9){
            typeName="其他";
        }
        // The type label is wrapped in '#' and drawn in red ahead of the description, which is
        // drawn in dark grey.
        holder.setText(R.id.tv_my_trends_content, Html.fromHtml("<font color='#ff0000'>" + "#"+typeName+"#" + "</font>"+"<font color='#323232'>" + virtualComments.getProblemDesc() + "</font>"));

        // The grid is shown only when the small-image string is non-empty. For example,
        // "a.jpg,b.jpg" splits into two entries and gives two cells.
        if(!TextUtils.isEmpty(virtualComments.getProblemImageSmall())){ //  评论图片
           // 正文图片
            holder.setVisible(R.id.layout_nine,true);
            // The split uses only commas with no trimming, so "a.jpg, b.jpg" yields " b.jpg" with
            // a leading space.
            List<String> imgIds1 = Arrays.asList(virtualComments.getProblemImageSmall().split(","));
            // A final reference lets the click handler look up the tapped image's string by its
            // grid position.
            final List<String> finalImgIds = imgIds1;
            List<Uri> imgUrls = new ArrayList<>();
            for (String imageUrl : imgIds1) {
                imgUrls.add(Uri.parse(imageUrl));
            }
            NineGridView  nineGridView = holder.getView(R.id.layout_nine);
            nineGridView.setSingleImageSize(80, 120);
            nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, imgIds1));
            nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                @Override
                public void onImageClick(int position, View view) {
                    // The tapped image's string is posted under the tag
                    // "images_through_feed_back". Whichever RxBus subscriber listens for that tag
                    // handles it.
                    RxBus.getInstance().post("images_through_feed_back", finalImgIds.get(position));
                }
            });
        }else{
            holder.setVisible(R.id.layout_nine,false);
        }
        // 来源
        if(virtualComments.getSysUser().getMarketName()!=null) {
            holder.setVisible(R.id.iv_trends_ico, true);
            holder.setVisible(R.id.tv_trends_location, true);
            holder.setText(R.id.tv_trends_location, "" + virtualComments.getSysUser().getMarketName());
        }else {
            holder.setVisible(R.id.iv_trends_ico, false);
            holder.setVisible(R.id.tv_trends_location, false);
        }
        // 创建时间
        holder.setText(R.id.tv_time_send, virtualComments.getCreateTime());
        // 发布人
        if(!(""+virtualComments.getReplyTime()).equals("null")) {
            // The label text is followed by two spaces and the reply time in parentheses.
            holder.setText(R.id.tv_who_send, "示例服务站"+"  ("+virtualComments.getReplyTime()+")");
            holder.setVisible(R.id.tv_who_send, true);
        }else{
            holder.setVisible(R.id.tv_who_send, false);
        }
        // The position is read at tap time, not captured at bind, so it follows the row's current
        // place in the adapter. The listener has to be registered before any tap reaches it.
        holder.setOnClickListener(R.id.tv_change_statue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLockOutClickedListener.onItemLockOutClickedListener(holder.getPosition(), v);
            }
        });
    }
    ItemLockOutClickedListener itemLockOutClickedListener;

    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }


    /**
     * The host implements this to react to a tap on a row's status button, receiving the row
     * position and the tapped view.
     */
    public interface ItemLockOutClickedListener {
        void onItemLockOutClickedListener(int postion, View v);
    }

}
