/*
 * Binds each right-tab notice (NoticeRightBeans.RowsBean) into the same layout_item_my_question as
 * the left-tab adapter, showing its title, content and creation time. Taps on the detail area go
 * to the registered ItemLockOutClickedListener with the row's position.
 */
package com.example.marketvertify.ui.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.NoticeRightBeans;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxFragment;

public class MyQueationListAdapterRight extends BaseQuickAdapter<NoticeRightBeans.RowsBean, BaseViewHolder> {
    private Context mContexts;
    private Activity mActivity;

    ItemLockOutClickedListener itemLockOutClickedListener;

    /**
     * Calls getActivity(), so the adapter must be built while the fragment is attached.
     */
    public MyQueationListAdapterRight(RxFragment fragment) {
        super(R.layout.layout_item_my_question,null);
        mContexts = fragment.getActivity().getApplicationContext();
        mActivity = fragment.getActivity();
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeRightBeans.RowsBean item, int position) {
        // The "" prefix turns a null title or content into the text "null" before it reaches
        // setText.
        holder.setText(R.id.tv_notice_title,""+item.getNoticeTitle());
        holder.setText(R.id.tv_notice_content,""+item.getNoticeContent());
        // The creation time is passed as-is, without the "" prefix used for the title and content.
        holder.setText(R.id.tv_notice_time,item.getCreateTime());

        holder.setOnClickListener(R.id.ll_notice_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and the position are both looked up at click time.
                itemLockOutClickedListener.onItemLockOutClickedListener(holder.getPosition());
            }
        });
    }




    public interface ItemLockOutClickedListener{
        void onItemLockOutClickedListener(int  position);
    }


    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }


}
