/*
 * Binds each message row's title and time, then picks its icon from two facts. One is whether the
 * message is read; the other is whether its type is 1, 2 or 3, which gets the apply icons, or
 * anything else, which gets the other icons. Taps anywhere on the row report the holder's position
 * to the listener set through setItemLockInClickedListener.
 */
package com.example.marketvertify.ui.mine.adapter;

import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.MessageListEntity;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

public class MessageListAdapter extends BaseQuickAdapter<MessageListEntity.RowsBean, BaseViewHolder> {

    public MessageListAdapter() {
        super(R.layout.item_message_list, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageListEntity.RowsBean item, int position) {

        holder.setText(R.id.tv_message_content, item.getTitle())
                .setText(R.id.tv_message_time, item.getCreateTime());

        // Only isRead 0 counts as unread, and any other value shows a read icon. For example, type
        // 2 unread gives apply_msg_no, and type 5 read gives other_msg_yes.
        if (item.getIsRead() == 0) {
            //未读消息
            if (item.getType() == 1 || item.getType() == 2 || item.getType() == 3) {
                holder.setImageResource(R.id.iv_message, R.mipmap.apply_msg_no);
            } else {
                holder.setImageResource(R.id.iv_message, R.mipmap.other_msg_no);
            }
        } else {
            //已读消息
            if (item.getType() == 1 || item.getType() == 2 || item.getType() == 3) {
                holder.setImageResource(R.id.iv_message, R.mipmap.apply_msg_yes);
            } else {
                holder.setImageResource(R.id.iv_message, R.mipmap.other_msg_yes);
            }
        }

        holder.setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, and the listener must be set
                // before the first tap.
                itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition());
            }
        });
    }

    ItemLockInClickedListener itemLockInClickedListener;

    public void setItemLockInClickedListener(ItemLockInClickedListener itemLockInClickedListener) {
        this.itemLockInClickedListener = itemLockInClickedListener;
    }

    public interface ItemLockInClickedListener {
        void onItemLockInClickedListener(int pos);
    }
}
