/*
 * Binds rows of users who have read a notice: head picture, nickname, market name and a
 * supervision badge.
 */
package com.example.marketvertify.ui.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.example.marketvertify.R;
import com.example.marketvertify.model.NoticeDetailBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.example.marketvertify.utils.glide.ImageLoaderUtils;

import java.util.ArrayList;

public class NoticeReadUserAdapter extends BaseQuickAdapter<NoticeDetailBean.DataBean.ReadUserBean, BaseViewHolder> {


    public NoticeReadUserAdapter() {
        // The list starts as an empty ArrayList rather than null.
        super(R.layout.item_notice_read_user, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeDetailBean.DataBean.ReadUserBean item, int position) {

        ImageLoaderUtils.displayHeadImg(mContext, (ImageView) helper.getView(R.id.iv_user_headpic), item.getHeadPortrait());
        // The badge is visible only when the user type is exactly "03"; TextUtils.equals returns
        // false for a null type, so the badge is hidden then.
        helper.setText(R.id.tv_nick_name, item.getNickName())
                .setText(R.id.tv_market_name, item.getMarketName())
                .setVisible(R.id.iv_supervise_flag, TextUtils.equals("03", item.getUserType()));
    }

}
