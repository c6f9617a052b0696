/*
 * Serves a ViewPager of market cards. Each page is inflated from R.layout.adapter, filled from one
 * AAmapViewPagerEntity and given a click handler that reports its position. mData holds the
 * entries and mViews holds one CardView slot per entry, so getCardViewAt can hand callers the card
 * of a live page through the CardAdapter interface. A slot is filled when its page is created and
 * set back to null when the page is destroyed.
 */
package com.example.marketvertify.ui.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.model.AAmapViewPagerEntity;
import com.example.marketvertify.utils.glide.ImageLoaderUtils;
import com.example.marketvertify.widget.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<AAmapViewPagerEntity> mData;
    private List<CardView> mViews;
    /**
     * The factor stays 0 until a caller sets it, and the adapter only stores it for CardAdapter
     * callers.
     */
    private int MaxElevationFactor;
    private Context mContext;

    public CardPagerAdapter(Context context) {
        MaxElevationFactor = 0;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        mContext = context;
    }

    public int getMaxElevationFactor() {
        return MaxElevationFactor;
    }

    public void setMaxElevationFactor(int elevationFactor) {
        MaxElevationFactor = elevationFactor;
    }

    /**
     * Adding one null slot per new entry keeps mViews index-aligned with mData. For example, with
     * 3 entries held and 2 added, both lists reach size 5.
     */
    public void addImgUrlList(List<AAmapViewPagerEntity> imgUrlList) {
        mData.addAll(imgUrlList);
        for (int i = 0; i < imgUrlList.size(); i++) {
            mViews.add(null);
        }
    }

    /**
     * Returns null for a page that has not been created yet or has already been destroyed.
     */
    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * instantiateItem returns the page view itself as the key, so checking identity is enough
     * here.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);
        // The position is captured when the page is created, so each click reports that page's
        // index. Nothing happens when no listener has been set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cardItemClickListener!=null){
                    cardItemClickListener.onClick(position);
                }
            }
        });
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        // Filling the slot at position lets getCardViewAt reach this page's card until destroyItem
        // clears it.
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(AAmapViewPagerEntity item, View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_market_img);
        ImageLoaderUtils.displayMarketImg(mContext,imageView,item.getImageLogo());
        TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);
        titleTextView.setText(item.getTitle());
        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) view.findViewById(R.id.ratingBar);
        // getStarLevel() must hold a float string such as "4.5". A null value or non-numeric text
        // throws while the page is being created.
        simpleRatingBar.setRating(Float.parseFloat(item.getStarLevel()));
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_address.setText(item.getDesc());
    }


    /**
     * This field stays null until setOnCardItemClickListener is called, and the page click handler
     * checks for null before using it.
     */
    private OnCardItemClickListener cardItemClickListener;

    public void setOnCardItemClickListener(OnCardItemClickListener cardItemClickListener) {
        this.cardItemClickListener = cardItemClickListener;
    }

    public interface OnCardItemClickListener{
        void onClick(int position);
    }
}
