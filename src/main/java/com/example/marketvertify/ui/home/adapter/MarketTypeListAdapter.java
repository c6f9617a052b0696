/*
 * Binds each market-type group row: a title chosen from a numeric type code, an expand arrow, a
 * select-all check icon, and a nested list built from the group's markets. The adapter only reads
 * the bean flags. Clicks on the header, the check icon or a nested item go out through three
 * listener interfaces with the group position, so the views change only after the owner updates
 * the beans and the rows are bound again.
 */
package com.example.marketvertify.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.MarketTypeListBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class MarketTypeListAdapter extends BaseQuickAdapter<MarketTypeListBean.DataBean, BaseViewHolder> {

    private Context mContexts;
    private Activity mActivity;
    OnShopGoodsItemSelectedListenr onShopGoodsItemSelectedListenr;
    OnCardItemIsSpreadListenr onCardItemIsSpreadListenr;
    OnAllSelectListenr onAllSelectListenr;
    public MarketTypeListAdapter(RxAppCompatActivity mActivity) {
        super(R.layout.item_market_type_list, null);
        mContexts = mActivity.getApplicationContext();
        this.mActivity = mActivity;

    }


    @Override
    protected void convert(BaseViewHolder holder, final MarketTypeListBean.DataBean item,final  int shopPosition) {


        // Type codes 0, 1 and 2 map to the farmers' market, specialized market and trade market
        // titles; any other code sets no title text.
        if (item.getMarketTypeName()==0){
            holder.setText(R.id.tv_parent_title,"农贸市场");
        }
        if (item.getMarketTypeName()==1){
            holder.setText(R.id.tv_parent_title,"专业市场");
        }
        if (item.getMarketTypeName()==2){
            holder.setText(R.id.tv_parent_title,"商贸市场");
        }
        // The spread flag shows or hides the nested list and swaps the arrow icon to match.
        if (item.getIsSpread()){
            holder.setVisible(R.id.lv_comment_list,true);
            holder.setImageResource(R.id.iv_is_spread,R.mipmap.pick_up_ico);
        }else {
            holder.setVisible(R.id.lv_comment_list,false);
            holder.setImageResource(R.id.iv_is_spread,R.mipmap.spread_ico);
        }

        if (item.getIsAllSelect()){
            holder.setImageResource(R.id.iv_all_checked,R.mipmap.market_ischecked);
        }else {
            holder.setImageResource(R.id.iv_all_checked,R.mipmap.market_nochecked);
        }

        // A fresh child adapter is made on every bind from the group's market list. Its item
        // callback adds the group position, so a tap on child 2 of group 1 reaches the outer
        // listener as (1, 2, view).
        final ListItemAdapter adapter = new ListItemAdapter(mContext, item.getMarketList());
        holder.setAdapter(R.id.lv_comment_list,adapter);
        adapter.setOnGoodsItemSelectedListenr(new ListItemAdapter.OnGoodsItemSelectedListenr() {
            @Override
            public void onItemSelcted(int position,View view) {
                onShopGoodsItemSelectedListenr.onItemSelcted(shopPosition,position,view);
            }
        });
        // Header and check-icon clicks only report shopPosition, the position given at bind time;
        // nothing in this class flips isSpread or isAllSelect.
        holder.setOnClickListener(R.id.ll_open_card, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCardItemIsSpreadListenr!=null){
                    onCardItemIsSpreadListenr.onItemSelcted(shopPosition);
                }
            }
        });

        holder.setOnClickListener(R.id.iv_all_checked, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAllSelectListenr!=null){
                    onAllSelectListenr.onItemSelcted(shopPosition);
                }
            }
        });
    }



    public void setOnShopGoodsItemSelectedListenr(OnShopGoodsItemSelectedListenr onShopGoodsItemSelectedListenr){
        this.onShopGoodsItemSelectedListenr = onShopGoodsItemSelectedListenr;
    }
    public  interface OnShopGoodsItemSelectedListenr {
        void onItemSelcted(int shopPostion,int goodspostion, View view);
    }
    public void setOnCardItemIsSpreadListenr(OnCardItemIsSpreadListenr onCardItemIsSpreadListenr){
        this.onCardItemIsSpreadListenr = onCardItemIsSpreadListenr;
    }
    public  interface OnCardItemIsSpreadListenr {
        void onItemSelcted(int postion);
    }
    public void setAllSelectListenr(OnAllSelectListenr onAllSelectListenr) {
        this.onAllSelectListenr = onAllSelectListenr;
    }
    public  interface OnAllSelectListenr {
        void onItemSelcted(int postion);
    }
}
