/*
 * Shows a list of image strings, each handed to the holder's Glide helper with the application
 * context, and reports the tapped image's position through a listener.
 */
package com.example.marketvertify.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class NoticeDetailImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    ItemLockOutClickedListener itemLockOutClickedListener;
    Activity activity;
    Context context;

    /**
     * The constructor keeps both the activity and its application context; only the application
     * context is passed to the image loader.
     */
    public NoticeDetailImgAdapter(RxAppCompatActivity mActivity) {
        super(R.layout.item_notice_detail_img, null);
        this.activity = mActivity;
        context = mActivity.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {

        helper.setGlideImageLoaderNoCrop(context, R.id.iv_detail_img, item );

        // A tap reports the holder's position at click time, which the owner can use to index the
        // same string list.
        helper.setOnClickListener(R.id.iv_detail_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    itemLockOutClickedListener.onItemLockOutClickedListener(helper.getPosition() );
            }
        });
    }

    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }

    public interface ItemLockOutClickedListener {
        void onItemLockOutClickedListener(int postion
        );
    }
}
