/*
 * Binds each left-tab notice (NoticeLeftBeans.RowsBean) into layout_item_my_question, showing its
 * title, content and creation time. Taps on the detail area go to the registered
 * ItemLockOutClickedListener with the row's position.
 */
package com.example.marketvertify.ui.square.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.NoticeLeftBeans;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxFragment;

public class MyQueationListAdapter extends BaseQuickAdapter<NoticeLeftBeans.RowsBean, BaseViewHolder> {
    private Context mContexts;
    private Activity mActivity;

    ItemLockOutClickedListener  itemLockOutClickedListener;

    /**
     * Calls getActivity(), so the adapter must be built while the fragment is attached.
     */
    public MyQueationListAdapter(RxFragment fragment) {
        super(R.layout.layout_item_my_question,null);
        mContexts = fragment.getActivity().getApplicationContext();
        mActivity = fragment.getActivity();
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeLeftBeans.RowsBean item, int position) {
        // Prefixing with "" turns a null field into the text "null" instead of passing null to
        // setText, and the next two lines do the same.
        holder.setText(R.id.tv_notice_title,""+item.getNoticeTitle());
        holder.setText(R.id.tv_notice_content,""+item.getNoticeContent());
        holder.setText(R.id.tv_notice_time,""+item.getCreateTime());

        holder.setOnClickListener(R.id.ll_notice_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // The listener field and getPosition() are both read when the click happens, not
                  // when the row is bound.
                  itemLockOutClickedListener.onItemLockOutClickedListener(holder.getPosition());
            }
        });
    }




    public interface ItemLockOutClickedListener{
        void onItemLockOutClickedListener(int  position);
    }


    /**
     * Registers the receiver for notice taps. Rows that are already bound pick it up at their next
     * click.
     */
    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }


}
