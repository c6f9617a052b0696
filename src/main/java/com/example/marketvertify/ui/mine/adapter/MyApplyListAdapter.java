/*
 * Fills each row of a patrol-record list with text fields, an overdue tag and a set of detail
 * sections that are chosen by patrolStatus 1 to 4. The overdue result is worked out during binding
 * and written back onto the row bean through setIsOverTime, so a bean carries that flag once it
 * has been bound. Status 2 rows show a read-state label and the bean's own nickname, while other
 * statuses show the rectify user's name. A tap on the detail area goes to the in-listener with the
 * holder's current position, so the host must register that listener before rows can be tapped.
 */
package com.example.marketvertify.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.PatrolListBean;
import com.example.marketvertify.utils.AppUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyApplyListAdapter extends BaseQuickAdapter<PatrolListBean.RowsBean, BaseViewHolder> {

    private Context mContext;
    private Activity mActivity;

    /**
     * Both contexts come from the fragment's activity, so the fragment must be attached when this
     * is built, because getActivity() returns null otherwise.
     */
    public MyApplyListAdapter(RxFragment mFragment) {
        super(R.layout.layout_item_my_apply, null);
        mContext = mFragment.getActivity().getApplicationContext();
        mActivity = mFragment.getActivity();
    }

    @Override
    protected void convert(BaseViewHolder holder, final PatrolListBean.RowsBean info, int position) {
        // getPatrolResultName() must not be null; an empty value leaves whatever text the view
        // already holds.
        if (!info.getPatrolResultName().equals("")) {
            holder.setText(R.id.tv_companyName, info.getPatrolResultName() + "");
        }
        if (info.getMarketName() != null) {
            holder.setText(R.id.tv_market_name, info.getMarketName() + "");
        }

        if (info.getRectifyEndTime() != null) {
            // Keeps the first ten characters, the length of a yyyy-MM-dd prefix; a shorter string
            // throws StringIndexOutOfBoundsException.
            holder.setText(R.id.tv_projectName, info.getRectifyEndTime().substring(0, 10));
        }
        // Status 2 compares today's date, formatted as yyyy-MM-dd, against the deadline; every
        // other status compares the actual rectify time against it. A true result from
        // AppUtils.compareDate hides the tag and marks the bean not overdue, and a false result
        // shows it.
        if (info.getPatrolStatus() == 2) {
            if (info.getRectifyEndTime() != null) {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String date = df.format(new Date(System.currentTimeMillis()));
                if (AppUtils.compareDate(date, info.getRectifyEndTime())) {
                    holder.setVisible(R.id.tv_is_over_time, false);
                    info.setIsOverTime(false);
                } else {
                    holder.setVisible(R.id.tv_is_over_time, true);
                    info.setIsOverTime(true);
                }
            }
        } else {
            // If either time is missing, neither the tag nor the bean flag is touched, so the row
            // keeps whatever a previous bind set.
            if (info.getRectifyEndTime() != null && info.getRectifyTime() != null) {
                if (AppUtils.compareDate(info.getRectifyTime() + "", info.getRectifyEndTime())){
                    holder.setVisible(R.id.tv_is_over_time, false);
                    info.setIsOverTime(false);
                }else {
                    holder.setVisible(R.id.tv_is_over_time, true);
                    info.setIsOverTime(true);
                }
            }
        }

        // Each of the four status blocks hides ll_patrol_status; they differ in which time rows
        // show. Status 1 shows rectify time and deadline, 2 shows the deadline only, 3 shows the
        // completion time only, and 4 shows the deadline plus a reject-reason row.
        if (info.getPatrolStatus() == 1){
            holder.setVisible(R.id.ll_patrol_status, false);
            // Concatenating with "" turns a null value into the text null.
            holder.setText(R.id.tv_rejectContent, info.getRectifyContent()+"");
            holder.setVisible(R.id.ll_partol_reasion, false);
            holder.setVisible(R.id.ll_zhenggai_time,true);
            holder.setVisible(R.id.ll_jiezhi_time,true);
            holder.setText(R.id.tv_zhenggai_time, info.getRectifyTime()+"");
            holder.setVisible(R.id.ll_zhenggai_suretime,false);
        }
        if (info.getPatrolStatus() == 2){
            holder.setVisible(R.id.ll_patrol_status, false);
            holder.setText(R.id.tv_rejectContent, info.getPatrolProblem()+"");
            holder.setVisible(R.id.ll_partol_reasion, false);
            holder.setVisible(R.id.ll_jiezhi_time,true);
            holder.setVisible(R.id.ll_zhenggai_time,false);
            holder.setVisible(R.id.ll_zhenggai_suretime,false);
        }
        if (info.getPatrolStatus() == 3){
            holder.setVisible(R.id.ll_patrol_status, false);
            holder.setText(R.id.tv_rejectContent, info.getRectifyContent()+"");
            holder.setVisible(R.id.ll_partol_reasion, false);
            holder.setVisible(R.id.ll_jiezhi_time,false);
            holder.setVisible(R.id.ll_zhenggai_time,false);
            holder.setVisible(R.id.ll_zhenggai_suretime,true);
            holder.setText(R.id.tv_zhenggai_suretime, info.getRectifyCompleteTime()+"");
        }
        if (info.getPatrolStatus() == 4){
            holder.setVisible(R.id.ll_patrol_status, false);
            holder.setVisible(R.id.ll_partol_reasion, true);
            holder.setVisible(R.id.ll_jiezhi_time,true);
            // The content and reject reason are written only when a reject object exists;
            // otherwise those views keep their earlier text.
            if (info.getHyPatrolReject()!= null){
                holder.setText(R.id.tv_rejectContent, info.getRectifyContent()+"");
                holder.setText(R.id.tv_refuse_reseaon, info.getHyPatrolReject().getRejectContent()+"");
            }
            holder.setVisible(R.id.ll_zhenggai_time,false);
            holder.setVisible(R.id.ll_zhenggai_suretime,false);
        }

        // isRead 1 and 0 pick a label and an opaque ARGB text colour; any other value blanks the
        // label and leaves its colour as it was.
        if (info.getPatrolStatus() == 2){
            if (info.getIsRead() == 1){
                holder.setText(R.id.tv_is_read, "已查看");
                holder.setTextColor(R.id.tv_is_read, 0xFF4B8CFF);
            }else if (info.getIsRead() == 0){
                holder.setText(R.id.tv_is_read, "未查看");
                holder.setTextColor(R.id.tv_is_read, 0xFFF62048);
            }else {
                holder.setText(R.id.tv_is_read, "");
            }

            if (!info.getNickName().equals("")) {
                holder.setText(R.id.tv_market_leader, info.getNickName() + "");
            }
        }else {
            holder.setText(R.id.tv_is_read, "");
            // Both checks run in turn, so a non-empty nickname overwrites the user name written
            // just before; getRectifyUser() and both of its names must be non-null.
            if (!info.getRectifyUser().getUserName().equals("")) {
                holder.setText(R.id.tv_market_leader, info.getRectifyUser().getUserName() + "");
            }
            if (!info.getRectifyUser().getNickName().equals("")) {
                holder.setText(R.id.tv_market_leader, info.getRectifyUser().getNickName() + "");
            }
        }


        // holder.getPosition() is read when the tap happens, so the listener gets the row's
        // position at that moment rather than at bind time.
        holder.setOnClickListener(R.id.ll_to_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition());
            }
        });
    }

    /**
     * Receives the adapter position of the row whose detail area was tapped.
     */
    public interface ItemLockInClickedListener {
        public void onItemLockInClickedListener(int position);
    }

    ItemLockInClickedListener itemLockInClickedListener;

    public void setItemLockInClickedListener(ItemLockInClickedListener itemLockInClickedListener) {
        this.itemLockInClickedListener = itemLockInClickedListener;
    }

    public interface ItemLockOutClickedListener {
        public void onItemLockOutClickedListener(int position);
    }

    ItemLockOutClickedListener itemLockOutClickedListener;

    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }
}
