/*
 * Draws an approval timeline for a fund application, and the row's adapter position picks the
 * step. Position 0 is the application itself, and positions 1 to 3 are the three review stages
 * named in the step texts. For steps 1 to 3 the item's auditStatus picks one of three looks:
 * passed (1) with the time, the progress_ing icon and a result text; rejected (2) with
 * progress_err and the refuse reason; or waiting (0) with an empty time and a hidden detail
 * section.
 */
package com.example.marketvertify.ui.mine.adapter;

import com.example.marketvertify.R;
import com.example.marketvertify.model.NewFlowPathBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

public class FundFlowPathApplyListAdapter extends BaseQuickAdapter<NewFlowPathBean.DataBean, BaseViewHolder> {

    /**
     * Passes null as the initial data list and binds rows from item_fund_flow_path_apply_list.
     */
    public FundFlowPathApplyListAdapter() {
        super(R.layout.item_fund_flow_path_apply_list, null);
    }

    /**
     * Any position above 3, or an auditStatus other than 0, 1 or 2 at steps 1 to 3, matches no
     * branch and only gets the visibility reset below.
     */
    @Override
    protected void convert(BaseViewHolder holder, NewFlowPathBean.DataBean item, int position) {
        // Row views are reused, so the sections that some steps hide are shown again first.
        holder.setVisible(R.id.ll_waite_look, true);
        holder.setVisible(R.id.ll_vertical_line, true);
        //position = 0：项目方提出申请 1：辖区市场管理部门初审 2：市场发展局会同有关部门综合验收 3：市农贸市场规划建设和提升小组批复
        if (position == 0) {
            // createTime must be non-null and at least 10 characters long. Its first 10 characters
            // become the date part, so a 19-character value yields characters 0 to 9.
            holder.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
            // The last 8 characters become the time part; for a 19-character value that is
            // substring(11, 19).
            holder.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime()
                    .length() - 8, item.getCreateTime().length()));
            holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
            holder.setText(R.id.tv_step1, "项目方提出申请");
            // 0xFFF28E24 is the color shared by every done or passed step, used for both the step
            // title and its connector line.
            holder.setTextColor(R.id.tv_step1, 0xFFF28E24);
            holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
            // Applicant name and phone, two spaces apart, followed by a fixed label.
            holder.setText(R.id.tv_apply_person_info, item.getUserName() + "  " + item.getPhoneNumber()
                    + "  " + "奖补资金申请");
            holder.setText(R.id.tv_business_info, "项目名称：" + item.getProjectName());
            // Every passed or rejected later step empties this line again.
            holder.setText(R.id.tv_scale_apply_num, "市场负责人：" + item.getHeadName() + " " + item.getHeadPhone());
        }

        if (position == 1) {
            // Passed: the time, the progress_ing icon and a fixed result text; tv_scale_apply_num
            // is emptied because only step 0 fills it.
            if (item.getAuditStatus() == 1) {//审核通过
                holder.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime()
                        .length() - 8, item.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "辖区市场管理部门初审" + "  " + "通过");
                holder.setTextColor(R.id.tv_step1, 0xFFF28E24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
                holder.setText(R.id.tv_apply_person_info, item.getUserName() + "  " + "上传初审结果");
                holder.setText(R.id.tv_business_info, "辖区市场管理部门初审结果：" + "通过");
                holder.setText(R.id.tv_scale_apply_num, "");
            }

            // Rejected: the progress_err icon, 0xFFFF0000 for the title and line, and the item's
            // refuseReason as the detail text.
            if (item.getAuditStatus() == 2) {//审核未通过
                holder.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime()
                        .length() - 8, item.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "辖区市场管理部门初审" + "  " + "拒绝");
                holder.setTextColor(R.id.tv_step1, 0xFFFF0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFFF0000);
                holder.setText(R.id.tv_apply_person_info, item.getUserName() + "  " + "上传初审结果");
                holder.setText(R.id.tv_business_info, "拒绝原因：" + item.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }

            // Waiting: no time yet, the progress_dot icon and 0xFFB4B4B4 for the title and line.
            // The person and result texts are left unset, and ll_waite_look is hidden.
            if (item.getAuditStatus() == 0) {//等待审核
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                holder.setText(R.id.tv_step1, "辖区市场管理部门初审");
                holder.setTextColor(R.id.tv_step1, 0xFFB4B4B4);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFB4B4B4);
                holder.setVisible(R.id.ll_waite_look, false);
            }
        }

        // Step 2 handles the same three audit cases as step 1 and differs only in its texts, e.g.
        // 未通过 instead of 拒绝 for a rejection.
        if (position == 2) {
            if (item.getAuditStatus() == 1) {//审核通过
                holder.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime()
                        .length() - 8, item.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "市场发展局会同有关部门综合验收" + "  " + "通过");
                holder.setTextColor(R.id.tv_step1, 0xFFF28E24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
                holder.setText(R.id.tv_apply_person_info, item.getUserName() + "  " + "上传综合验收结果");
                holder.setText(R.id.tv_business_info, "市市场发展局会同有关部门综合验收结果：" + "通过");
                holder.setText(R.id.tv_scale_apply_num, "");
            }

            if (item.getAuditStatus() == 2) {//审核未通过
                holder.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime()
                        .length() - 8, item.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "市场发展局会同有关部门综合验收" + "  " + "未通过");
                holder.setTextColor(R.id.tv_step1, 0xFFFF0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFFF0000);
                holder.setText(R.id.tv_apply_person_info, item.getUserName() + "  " + "上传综合验收结果");
                holder.setText(R.id.tv_business_info, "未通过原因：" + item.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }

            if (item.getAuditStatus() == 0) {//等待审核
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                holder.setText(R.id.tv_step1, "市场发展局会同有关部门综合验收");
                holder.setTextColor(R.id.tv_step1, 0xFFB4B4B4);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFB4B4B4);
                holder.setVisible(R.id.ll_waite_look, false);
            }
        }

        // Step 3 is the last step, so each of its cases hides the connector line below its icon
        // and the timeline ends here.
        if (position == 3) {
            if (item.getAuditStatus() == 1) {//审核通过
                holder.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime()
                        .length() - 8, item.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "市农贸市场规划建设和提升小组批复" + "  " + "通过");
                holder.setTextColor(R.id.tv_step1, 0xFFF28E24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
                holder.setVisible(R.id.ll_vertical_line, false);
                holder.setText(R.id.tv_apply_person_info, item.getUserName() + "  " + "上传批复结果");
                holder.setText(R.id.tv_business_info, "市农贸市场规划建设和提升小组批复结果：" + "通过");
                holder.setText(R.id.tv_scale_apply_num, "");
            }

            if (item.getAuditStatus() == 2) {//审核未通过
                holder.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime()
                        .length() - 8, item.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "市农贸市场规划建设和提升小组批复" + "  " + "未通过");
                holder.setTextColor(R.id.tv_step1, 0xFFFF0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xFFFF0000);
                holder.setVisible(R.id.ll_vertical_line, false);
                holder.setText(R.id.tv_apply_person_info, item.getUserName() + "  " + "上传批复结果");
                holder.setText(R.id.tv_business_info, "未通过原因：" + item.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }

            if (item.getAuditStatus() == 0) {//等待审核
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                // Waiting at the last step uses the progress_gre icon instead of progress_dot, and
                // sets no line color because the line is hidden.
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_gre);
                holder.setText(R.id.tv_step1, "市农贸市场规划建设和提升小组批复");
                holder.setTextColor(R.id.tv_step1, 0xFFB4B4B4);
                holder.setVisible(R.id.ll_waite_look, false);
                holder.setVisible(R.id.ll_vertical_line, false);
            }
        }
    }
}
