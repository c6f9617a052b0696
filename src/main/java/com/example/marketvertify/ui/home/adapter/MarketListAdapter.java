/*
 * Binds each supported market to a row that shows only its name in the hot-city text view.
 */
package com.example.marketvertify.ui.home.adapter;

import com.example.marketvertify.R;
import com.example.marketvertify.model.ScalesListBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

/**
 *
 * tags : 支持的市场适配器
 *
 */
public class MarketListAdapter extends BaseQuickAdapter<ScalesListBean.DataBean, BaseViewHolder> {
    public MarketListAdapter() {
        // The list starts without data; rows come from data that the host supplies later.
        super(R.layout.item_market_list, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ScalesListBean.DataBean marketInfoVo, int position) {
        holder.setText(R.id.tv_hot_city_name,marketInfoVo.getMarketName());
    }
}
