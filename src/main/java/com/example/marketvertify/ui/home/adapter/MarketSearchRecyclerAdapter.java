/*
 * Binds market search results as cards showing the market image, name, star rating and address.
 * Taps on a card are forwarded with the card's current position to a listener that the host
 * registers beforehand.
 */
package com.example.marketvertify.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.ScalesListBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.example.marketvertify.widget.simpleratingbar.SimpleRatingBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 *
 * tags : 支持地址的市场列表适配器
 *
 */
public class MarketSearchRecyclerAdapter extends BaseQuickAdapter<ScalesListBean.DataBean, BaseViewHolder> {
    private Context mContexts;
    private Activity mActivity;
    public MarketSearchRecyclerAdapter(RxAppCompatActivity mActivity) {
        super(R.layout.item_market_search_list, null);
        this.mContexts = mActivity.getApplicationContext();
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ScalesListBean.DataBean brandBean, int position) {
        // Prefixing with "" turns the image value into a String before it is passed to the
        // holder's loader.
        holder.setGlideImageLoaderMarketImg(mContext, R.id.item_logo, ""+brandBean.getMarketImage());
        holder.setText(R.id.tv_title,brandBean.getMarketName());
        SimpleRatingBar mSimpleRatingBar=holder.getView(R.id.ratingBar);
        // The star level is parsed as a float, so 4 gives 4.0 and "4.5" gives 4.5. An empty value
        // shows zero stars.
        if(!TextUtils.isEmpty(""+brandBean.getStarLevel())){
            mSimpleRatingBar.setRating(Float.parseFloat(""+brandBean.getStarLevel()));
        }else{
            mSimpleRatingBar.setRating(Float.parseFloat("0"));
        }

        holder.setText(R.id.tv_address,brandBean.getMarketAddress());
        // The whole card is the tap target. The position is read at tap time, and the listener
        // must already be set.
        holder.setOnClickListener(R.id.cardView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLockOutClickedListener.onItemLockOutClickedListener(holder.getPosition());
            }
        });
    }
    ItemLockOutClickedListener itemLockOutClickedListener;
    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }

    /**
     * The host implements this to open or select the market at the given position.
     */
    public interface ItemLockOutClickedListener {
        void onItemLockOutClickedListener(int postion);
    }
}
