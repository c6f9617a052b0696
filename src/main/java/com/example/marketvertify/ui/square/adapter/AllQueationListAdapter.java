/*
 * Binds each question row into layout_item_all_question and sets every visible part of it. The
 * feedback status picks one of two states. In the awaiting state a clickable status view shows. In
 * the replied state the reply text shows. Comma-separated problem images go into a NineGridView,
 * and a tap on an image posts that image's URL on RxBus under "images_through". A non-null reply
 * time adds a sender line with the elapsed duration. Clicks on the status view go to the
 * registered ItemReplyClickedListener, together with the row's current adapter position.
 */
package com.example.marketvertify.ui.square.adapter;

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
import com.example.marketvertify.utils.MyAppUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.example.marketvertify.utils.baserx.RxBus;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AllQueationListAdapter extends BaseQuickAdapter<QuestionBeans.RowsBean, BaseViewHolder> {
    private Context mContexts;
    private Activity mActivity;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;

    /**
     * Read when the click happens, not when the row is bound, so a listener set after binding
     * still gets clicks from rows that are already on screen.
     */
    ItemReplyClickedListener   itemReplyClickedListener;


    /**
     * Despite its name, this registers the reply listener that the status view's click handler
     * calls.
     */
    public void setItemLockInClickedListener(ItemReplyClickedListener itemReplyClickedListener) {
        this.itemReplyClickedListener = itemReplyClickedListener;
    }



    public AllQueationListAdapter(RxFragment fragment) {
        super(R.layout.layout_item_all_question, null);
        // Calls getActivity() twice, so the adapter must be built while the fragment is attached
        // to an activity.
        mContexts = fragment.getActivity().getApplicationContext();
        mActivity = fragment.getActivity();
        // One center-crop option and one cross-fade option are built once and shared by every
        // row's image adapter, not rebuilt on each bind.
        mRequestOptions = new RequestOptions()
                .centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionBeans.RowsBean item, int position) {
        // Only status 0 counts as awaiting, and any other value is treated as replied. Each branch
        // sets the icon and both views' visibility, so a recycled row never keeps the other state.
        if(item.getFeedbackStatus()==0){
            //awaiting
            holder.setImageResource(R.id.user_head_img, R.mipmap.no_get);
            holder.setVisible(R.id.tv_who_contents,false);
            holder.setVisible(R.id.tv_change_statue,true);


        }
        else{
            holder.setImageResource(R.id.user_head_img, R.mipmap.have_get);
            // The text is built as HTML so the "reply" label and the reply text get separate
            // colors, red and dark gray.
            holder.setText(R.id.tv_who_contents, Html.fromHtml( "<font color='#ff0000'>回复：</font><font color='#323232'>"+item.getReplyResult()+"</font>" ));
            holder.setVisible(R.id.tv_who_contents,true);
            holder.setVisible(R.id.tv_change_statue,false);

        }
        // An empty title clears the text a recycled row may still show.
        if(!TextUtils.isEmpty(item.getProblemTitle())){
            holder.setText(R.id.tv_my_name,item.getProblemTitle());

        }else{
            holder.setText(R.id.tv_my_name,"");
        }


        // Set on every bind, with no empty check, so the description always replaces what a
        // recycled row showed before.
        holder.setText(R.id.tv_my_trends_content,item.getProblemDesc());
        if(!TextUtils.isEmpty(item.getProblemImage())){
            holder.setVisible(R.id.layout_nine, true);
            // Splits the image string on commas. For example, "a.jpg,b.jpg" gives two entries, and
            // index 1 of the grid maps to "b.jpg".
            final List<String> imagesList = Arrays.asList(item.getProblemImage().split(","));
            List<Uri> mUris = new ArrayList<>();
            for (String imageUrl : imagesList) {
                Uri uri = Uri.parse(imageUrl);
                mUris.add(uri);
            }
            final NineGridView nineGridView = holder.getView(R.id.layout_nine);
            nineGridView.setSingleImageSize(80, 120);
            // Each bind makes a fresh image adapter over this row's list, so the grid never shows
            // another row's images.
            final NineImageAdapter adapter = new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions,imagesList);
            nineGridView.setAdapter(adapter);
            // Sends the URL of the tapped image, looked up by the grid index in the same list the
            // adapter displays, to RxBus subscribers under the "images_through" tag.
            nineGridView.setOnImageClickListener((index, imageView) ->
                    RxBus.getInstance().post("images_through",imagesList.get(index)));

        }else{
            // Hidden when there are no images, so a recycled row does not show an old grid.
            holder.setVisible(R.id.layout_nine, false);
        }
        holder.setText(R.id.tv_time_send,item.getCreateTime());

        // String concatenation turns a null reply time into the text "null", so this test hides
        // the sender line when there is no reply time.
        if (!(""+item.getReplyTime()).equals("null")){
            // A fixed station name, followed by the elapsed time since the reply in parentheses,
            // as formatted by MyAppUtils.getDurationToNow.
            holder.setText(R.id.tv_who_send,"示例运营站  ("+MyAppUtils.getDurationToNow(""+item.getReplyTime())+")");
            holder.setVisible(R.id.tv_who_send,true);

        }else{
            holder.setVisible(R.id.tv_who_send,false);
        }



        // The click handler looks up getAdapterPosition() at click time, so the reported position
        // follows the row even if items move after binding.
        holder.setOnClickListener(R.id.tv_change_statue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemReplyClickedListener.onItemReplyClickedListener(holder.getAdapterPosition(),v);
            }
        });


    }

    /**
     * Receives the clicked row's adapter position and the status view that was tapped.
     */
    public interface  ItemReplyClickedListener{
        void onItemReplyClickedListener(int position, View view);
    }
}
