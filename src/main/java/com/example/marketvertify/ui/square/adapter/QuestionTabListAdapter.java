/*
 * Renders each QuestionTabBean as a framed tab showing its result text. Checked tabs get colored
 * text and the main-color frame, and unchecked tabs get gray text and the plain frame. Taps report
 * the tab's position to the registered listener. The adapter never changes isCheck itself, so a
 * tab's look changes only when its bean changes and the row is bound again.
 */
package com.example.marketvertify.ui.square.adapter;

import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.QuestionTabBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

public class QuestionTabListAdapter extends BaseQuickAdapter<QuestionTabBean, BaseViewHolder> {

    ItemLockInClickedListener itemLockInClickedListener;

    public void setItemLockInClickedListener(ItemLockInClickedListener itemLockInClickedListener) {
        this.itemLockInClickedListener = itemLockInClickedListener;
    }

    public QuestionTabListAdapter() {
        super(R.layout.activity_question_tab, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionTabBean item, int position) {
        holder.setText(R.id.tv_tab,item.getResult());

        // The colors are ARGB ints with full alpha. Both branches set both the color and the
        // background, so a recycled tab never mixes the two styles.
        if(item.getIsCheck()){
            holder.setTextColor(R.id.tv_tab,0xff2c72c8);
            holder.setBackgroundRes(R.id.tv_tab,R.drawable.question_tab_main_color_circle_frame);

        }else{
            holder.setTextColor(R.id.tv_tab,0xffb4b4b4);
            holder.setBackgroundRes(R.id.tv_tab,R.drawable.question_tab_no_check_circle_frame);

        }

        holder.setOnClickListener(R.id.tv_tab, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPosition() is read when the click happens, so the reported index matches the
                // tab's current binding.
                itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition());
            }
        });


    }

    public interface ItemLockInClickedListener{
        void onItemLockInClickedListener(int position);
    }


}
