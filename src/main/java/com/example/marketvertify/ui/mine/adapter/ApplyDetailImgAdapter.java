/*
 * Shows a list of image URL strings, one per item_apply_detail_img row, loading each into
 * iv_detail_img through the holder's Glide helper without cropping. A tap on an image reports that
 * row's position to the listener registered through setItemLockOutClickedListener, which must be
 * set before the first tap.
 */
package com.example.marketvertify.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class ApplyDetailImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;
    Activity activity;

    public ApplyDetailImgAdapter(RxAppCompatActivity activity) {
        super(R.layout.item_apply_detail_img, null);
        this.activity = activity;
        // The image loader gets the application context, not the activity itself.
        context = activity.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        holder.setGlideImageLoaderNoCrop(context, R.id.iv_detail_img,
                item);
        holder.setOnClickListener(R.id.iv_detail_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the holder when the tap happens, rather than using the
                // position argument captured at bind time.
                itemLockOutClickedListener.onItemLockOutClickedListener(holder.getPosition());
            }
        });
    }

    ItemLockOutClickedListener itemLockOutClickedListener;

    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }

    public interface ItemLockOutClickedListener {
        void onItemLockOutClickedListener(int pos);
    }
}
