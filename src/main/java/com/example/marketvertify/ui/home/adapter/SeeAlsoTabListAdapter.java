/*
 * Binds selectable tab chips from the question tab beans, styles each one by its check flag and
 * reports taps through a listener; the adapter never changes the flag itself.
 */
package com.example.marketvertify.ui.home.adapter;

import android.graphics.Color;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.QuestionTabBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

public class SeeAlsoTabListAdapter extends BaseQuickAdapter<QuestionTabBean, BaseViewHolder> {
    ItemLockInClickedListener itemLockInClickedListener;
    public SeeAlsoTabListAdapter() {
        super(R.layout.activity_see_also_tab, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTabBean item, int position) {
        helper.setText(R.id.tv_tab,item.getResult());
        // Checked tabs get red text and the main-colour frame; unchecked ones get light grey text,
        // RGB 180,180,180, and the unchecked frame.
        if(item.getIsCheck()){
            helper.setTextColor(R.id.tv_tab, Color.RED);
            helper.setBackgroundRes(R.id.tv_tab, R.drawable.question_tab_main_color_circle_frame);
        }else {
            helper.setTextColor(R.id.tv_tab, Color.rgb(180,180,180));
            helper.setBackgroundRes(R.id.tv_tab, R.drawable.question_tab_no_check_circle_frame);
        }

        // The reported index comes from the holder at click time, so a listener can look up and
        // toggle the matching bean, then refresh the list to restyle it.
        helper.setOnClickListener(R.id.tv_tab, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLockInClickedListener.onItemLockInClickedListener(helper.getPosition() );

            }
        });
    }

    public void setItemLockInClickedListener(ItemLockInClickedListener itemLockInClickedListener){
        this.itemLockInClickedListener =itemLockInClickedListener;
    }
    public  interface ItemLockInClickedListener{
        void onItemLockInClickedListener(int postion
        );
    }
}
