/*
 * Fills each row of the apply-and-approve list from one RowsBean. The apply type picks the icon,
 * title and contact line, and the apply status picks the state icon. The progress step of the last
 * audit entry picks the next-step text and whether ll_up_but is shown. A stored is_top_permission
 * flag and status 4 are checked afterwards and can hide ll_up_but again. Clicks on three views
 * report the row position to three listeners, which the owner supplies through setters.
 */
package com.example.marketvertify.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.ApplyApproveItemBean;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.List;

public class ApplyApproveListAdapter extends BaseQuickAdapter<ApplyApproveItemBean.RowsBean, BaseViewHolder> {

    /**
     * This is the application context of the fragment's activity, and it is used here only to read
     * stored user info.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * The fragment must already be attached to an activity, because getActivity() returns null
     * before that and the constructor would then throw. The base adapter starts with null as its
     * data.
     */
    public ApplyApproveListAdapter(RxFragment activity) {
        super(R.layout.layout_item_apply_approve, null);
        this.mContext = activity.getActivity().getApplicationContext();
        this.mActivity = activity.getActivity();
    }

    @Override
    protected void convert(final BaseViewHolder holder, ApplyApproveItemBean.RowsBean applyApproveItemBean, int position) {

        // Types 1 and 2 show the head contact, and type 3 shows the legal contact. Type 4 shows
        // the layout's own label with no contact, so a recycled row keeps no earlier contact.
        if (applyApproveItemBean.getApplyType() == 1) {
            holder.setImageResource(R.id.iv_apply_ico, R.mipmap.home_ico1);
            holder.setText(R.id.tv_apply_title, "市场提升、新建(改造)申请");
            holder.setText(R.id.tv_charge_title, "负责人信息：");
            holder.setText(R.id.tv_legal_info, applyApproveItemBean.getHeadName() + " " + applyApproveItemBean.getHeadPhone());
        }
        if (applyApproveItemBean.getApplyType() == 2) {
            holder.setImageResource(R.id.iv_apply_ico, R.mipmap.home_ico2);
            holder.setText(R.id.tv_apply_title, "奖补资金申请");
            holder.setText(R.id.tv_charge_title, "负责人信息：");
            holder.setText(R.id.tv_legal_info, applyApproveItemBean.getHeadName() + " " + applyApproveItemBean.getHeadPhone());
        }
        if (applyApproveItemBean.getApplyType() == 3) {
            holder.setImageResource(R.id.iv_apply_ico, R.mipmap.home_ico3);
            holder.setText(R.id.tv_apply_title, "星级农贸市场申请");
            holder.setText(R.id.tv_charge_title, "法人信息：");
            holder.setText(R.id.tv_legal_info, applyApproveItemBean.getLegalName() + " " + applyApproveItemBean.getLegalPhone());
        }
        if (applyApproveItemBean.getApplyType() == 4) {
            holder.setImageResource(R.id.iv_apply_ico, R.mipmap.home_ico4);
            holder.setText(R.id.tv_apply_title, "智慧市场申请");
            holder.setText(R.id.tv_charge_title, "负责人信息：");
            holder.setText(R.id.tv_legal_info, "");
        }


        // A null or empty value empties the view, so a recycled row keeps no earlier value.
        if (!TextUtils.isEmpty(applyApproveItemBean.getCompanyName())) {
            holder.setText(R.id.tv_companyName, applyApproveItemBean.getCompanyName());
        } else {
            holder.setText(R.id.tv_companyName, "");
        }
        if (!TextUtils.isEmpty(applyApproveItemBean.getProjectName())) {
            holder.setText(R.id.tv_projectName, applyApproveItemBean.getProjectName());
        } else {
            holder.setText(R.id.tv_projectName, "");
        }
        if (!TextUtils.isEmpty(applyApproveItemBean.getProjectAddr())) {
            holder.setText(R.id.tv_projectAddr, applyApproveItemBean.getProjectAddr());
        } else {
            holder.setText(R.id.tv_projectAddr, "");
        }
        if (!TextUtils.isEmpty(applyApproveItemBean.getCreateTime())) {
            holder.setText(R.id.tv_openingTime, applyApproveItemBean.getCreateTime());
        } else {
            holder.setText(R.id.tv_openingTime, "");
        }

        // Statuses 1 to 3 only pick a state icon here. Status 4 is handled after the step switches
        // because it must also hide ll_up_but.
        if (applyApproveItemBean.getApplyStatus() == 1) {
            holder.setImageResource(R.id.iv_apply_state, R.mipmap.apply_state1);

        }
        if (applyApproveItemBean.getApplyStatus() == 2) {
            holder.setImageResource(R.id.iv_apply_state, R.mipmap.apply_state2);

        }
        if (applyApproveItemBean.getApplyStatus() == 3) {
            holder.setImageResource(R.id.iv_apply_state, R.mipmap.apply_state3);

        }

        // The last entry of this list is treated as the current audit step, so the list must be
        // non-null and hold at least one entry.
        List<ApplyApproveItemBean.RowsBean.HyAuditsBean> list = applyApproveItemBean.getHyAudits();

        //hyAuditsBean list
//        11	乡镇办出具意见
//        12	区市场管理部门意见
//        13	县市区初审意见
//        14	市领导小组办公室审核
//        15	审核结束
        int audit = list.get(list.size() - 1).getProgressStep();
        // The three switches below all read the same step value, and their cases fall in the
        // separate ranges 11–15, 21–24 and 31–38, so at most one of them changes the row. For
        // example, step 22 falls to default in this switch, sets the text and shows ll_up_but in
        // the second, and falls to default again in the third.
        switch (audit) {
            case 11:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "乡镇办出具意见");
                break;
            case 12:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "区市场管理部门意见");
                break;
            case 13:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "县市区初审意见");
                break;
            case 14:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "市领导小组办公室审核");
                break;
            // The closing step of each chain shows its end text and hides ll_up_but. A step
            // outside all three ranges leaves both views as they were last bound.
            case 15:
                holder.setText(R.id.tv_next_step, "审核结束");
                holder.setVisible(R.id.ll_up_but, false);
                break;
            default:
                break;
        }

        //hyAuditsBean list
//        21	辖区市场管理部门初审
//        22	市场发展局会同有关部门综合验收
//        23	市农贸市场规划建设和提升小组批复
//        24	审核结束
        int progressStep = list.get(list.size() - 1).getProgressStep();
        switch (progressStep) {
            case 21:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "辖区市场管理部门初审");
                break;
            case 22:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "市场发展局会同有关部门综合验收");
                break;
            case 23:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "市农贸市场规划建设和提升小组批复");
                break;
            case 24:
                holder.setText(R.id.tv_next_step, "审核结束");
                holder.setVisible(R.id.ll_up_but, false);
                break;
            default:
                break;
        }

        //hyAuditsBean list
//        31	区级市场管理部门审核
//        32	区级市场管理部门日常性考核
//        33	第三方评价
//        34	社会满意度调查
//        35	文明办、爱卫办等相关部门综合评定
//        36	社会公示
//        37	上报申报拨付资金
//        38	审核结束
        int status = list.get(list.size() - 1).getProgressStep();
        // Steps 31 to 38 form the longest chain, and only 38 hides ll_up_but.
        switch (status) {
            case 31:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "区级市场管理部门审核");
                break;
            case 32:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "区级市场管理部门日常性考核");
                break;
            case 33:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "第三方评价");
                break;
            case 34:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "社会满意度调查");
                break;
            case 35:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "文明办、爱卫办等相关部门综合评定");
                break;
            case 36:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "社会公示");
                break;
            case 37:
                holder.setVisible(R.id.ll_up_but, true);
                holder.setText(R.id.tv_next_step, "上报申报拨付资金");
                break;
            case 38:
                holder.setText(R.id.tv_next_step, "审核结束");
                holder.setVisible(R.id.ll_up_but, false);
                break;
            default:
                break;
        }

        // This check runs after the switches, so a user whose stored is_top_permission is 1 never
        // sees ll_up_but, whatever step the row is at.
        if (SharePreUtils.getIntUserInfo(mContext, "is_top_permission") == 1) {
            holder.setVisible(R.id.ll_up_but, false);
        }

        // Status 4 comes last, so it overrides both the step switches and the permission check: it
        // sets its own icon and always hides ll_up_but.
        if (applyApproveItemBean.getApplyStatus() == 4) {
            holder.setImageResource(R.id.iv_apply_state, R.mipmap.apply_state4);
            holder.setVisible(R.id.ll_up_but, false);
        }

        // The position is read from the holder when the click happens, not when the row is bound.
        // The listener field is called directly, so its setter must have run before any row can be
        // clicked.
        holder.setOnClickListener(R.id.tv_apply_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemLockInClickedListener.onItemLockInClickedListener(holder.getPosition());
            }
        });

        // The three clickable views each report to a separate listener, so the owner can tell the
        // detail, path and progress actions apart by which callback fires.
        holder.setOnClickListener(R.id.ll_apply_path, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemLockOutClickedListener.onItemLockOutClickedListener(holder.getPosition());
            }
        });

        holder.setOnClickListener(R.id.tv_look_progress, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemUpResultClickedListener.onItemUpResultClickedListener(holder.getPosition());
            }
        });

    }

    //查看详情事件
    public interface ItemLockInClickedListener {
        /**
         * Receives the adapter position of the row whose tv_apply_detail was clicked.
         */
        void onItemLockInClickedListener(int position);
    }

    public interface ItemLockOutClickedListener {
        /**
         * Receives the adapter position of the row whose ll_apply_path was clicked.
         */
        void onItemLockOutClickedListener(int position);
    }

    public interface ItemUpResultClickedListener {
        /**
         * Receives the adapter position of the row whose tv_look_progress was clicked.
         */
        void onItemUpResultClickedListener(int position);
    }

    /**
     * Each of these fields stays null until its setter runs.
     */
    ItemLockInClickedListener itemLockInClickedListener;
    ItemLockOutClickedListener itemLockOutClickedListener;
    ItemUpResultClickedListener itemUpResultClickedListener;

    /**
     * Replaces any earlier listener, because only one listener is kept per event.
     */
    public void setItemLockInClickedListener(ItemLockInClickedListener itemLockInClickedListener) {
        this.itemLockInClickedListener = itemLockInClickedListener;
    }

    public void setItemLockOutClickedListener(ItemLockOutClickedListener itemLockOutClickedListener) {
        this.itemLockOutClickedListener = itemLockOutClickedListener;
    }

    public void setItemUpResultClickedListener(ItemUpResultClickedListener itemUpResultClickedListener) {
        this.itemUpResultClickedListener = itemUpResultClickedListener;
    }
}
