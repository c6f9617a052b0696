/*
 * Renders each comment as one colored HTML line in tv_comment. It compares the comment's receiver
 * with the user id given to the constructor to choose between a short "sender：content" form and a
 * "sender 回复 receiver：content" form. Taps on the line are passed, with position and view, to an
 * optional listener.
 */
package com.example.marketvertify.ui.mine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.TrendsBeans;
import com.example.marketvertify.utils.commonadpter.CommonAdapter;
import com.example.marketvertify.utils.commonadpter.ViewHolder;

import java.util.List;

/**
 * 评论的Adapter
 */
public class CommentsAdapter extends CommonAdapter<TrendsBeans.RowsBean.HyDynamicCommentsBean> {
    /**
     * Matched against each comment's receiveId to pick the short form.
     */
    private int userId = 0;
    OnGoodsItemSelectedListenr onGoodsItemSelectedListenr;

    public CommentsAdapter(Context context, List<TrendsBeans.RowsBean.HyDynamicCommentsBean> datas, int userId) {
        super(context, datas, R.layout.activity_comment_item);
        this.userId = userId;
    }

    @Override
    public void convert(ViewHolder holder, TrendsBeans.RowsBean.HyDynamicCommentsBean bean, int position) {
        // When receiveId equals userId only the sender is named, so sender nickname A with content
        // hi gives A：hi; otherwise both sides are named. A null nickname falls back to the user
        // name. Names use the #323232 font color, while the 回复 label and the content use #8c8c8c.
        holder.setText(R.id.tv_comment, Html.fromHtml(bean.getReceiveId() == userId ?
                "<font color='#323232'>" + (bean.getSendNickName() != null ?
                        bean.getSendNickName() + "：" : bean.getSendUserName() + "：") +
                        "</font>" + "<font color='#8c8c8c'>" + bean.getContent() + "</font>"

                :
                "<font color='#323232'>" + (bean.getSendNickName() != null ?
                        "" + bean.getSendNickName() : bean.getSendUserName() ) + "</font>" +
                        "<font color='#8c8c8c'>" + "回复" + "</font>" +
                        "<font color='#323232'>" + (bean.getReceiveNickName() != null ?
                        bean.getReceiveNickName() + "：" : bean.getReceiveUserName() + "：")
                        + "</font>"
                        + "<font color='#8c8c8c'>" + bean.getContent() + "</font>"));

        holder.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps are ignored until one is set; it receives the
                // bind-time position.
                if (onGoodsItemSelectedListenr != null)
                    onGoodsItemSelectedListenr.onItemSelcted(position, v);
            }
        });
    }

    /**
     * 评论点击的监听事件
     */
    public interface OnGoodsItemSelectedListenr {
        void onItemSelcted(int pos, View view);
    }

    public void setOnGoodsItemSelectedListenr(OnGoodsItemSelectedListenr onGoodsItemSelectedListenr) {
        this.onGoodsItemSelectedListenr = onGoodsItemSelectedListenr;
    }
}
