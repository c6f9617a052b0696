/*
 * Binds market rows for a list-style adapter, showing the market name and a checked or unchecked
 * icon taken from each row's selection flag. Taps on the row's comment view are passed with the
 * bound position to an optional listener.
 */
package com.example.marketvertify.ui.home.adapter;

import android.content.Context;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.MarketTypeListBean;
import com.example.marketvertify.utils.commonadpter.CommonAdapter;
import com.example.marketvertify.utils.commonadpter.ViewHolder;

import java.util.List;

public class ListItemAdapter extends CommonAdapter<MarketTypeListBean.DataBean.MarketListBean> {
    public ListItemAdapter(Context context, List<MarketTypeListBean.DataBean.MarketListBean> datas) {
        super(context, datas, R.layout.activity_list_item);
    }

    @Override
    public void convert(ViewHolder holder, final MarketTypeListBean.DataBean.MarketListBean marketListBean, final int position) {
        holder.setText(R.id.tv_item_market_name, marketListBean.getMarketName());

        // Nothing in this adapter changes the flag. The listener's owner must update the model and
        // refresh the list for the icon to change.
        if (marketListBean.getIsItemSelect()) {  // 选中状态
            holder.setImageResouce(R.id.iv_item_checked, R.mipmap.market_ischecked);
        } else {       // 失去选择状态
            holder.setImageResouce(R.id.iv_item_checked, R.mipmap.market_nochecked);
        }
        // The position used here is the one captured at bind time and marked final. It stays
        // correct only while the list is not reordered between bind and tap.
        holder.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is registered, taps are ignored.
                if (onGoodsItemSelectedListenr != null) {
                    onGoodsItemSelectedListenr.onItemSelcted(position, v);
                }
            }
        });

    }

    OnGoodsItemSelectedListenr onGoodsItemSelectedListenr;

    public void setOnGoodsItemSelectedListenr(OnGoodsItemSelectedListenr onGoodsItemSelectedListenr) {
        this.onGoodsItemSelectedListenr = onGoodsItemSelectedListenr;
    }

    public interface OnGoodsItemSelectedListenr {
        void onItemSelcted(int position, View v);
    }
}
