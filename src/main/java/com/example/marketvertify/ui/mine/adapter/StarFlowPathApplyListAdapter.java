/*
 * Renders the review progress of a star-market application as a vertical timeline, one list row
 * per step, using the shared quick-adapter base and a single row layout. The base adapter calls
 * convert for each row with the row's item and position. The position alone picks which step's
 * wording is shown, so the data list must arrive ordered from the submission step through the
 * final funding step. The item's auditStatus then picks icon, colours and which detail lines are
 * filled. The adapter keeps no fields of its own, so every row's look comes only from its bean and
 * index.
 */
package com.example.marketvertify.ui.mine.adapter;

import com.example.marketvertify.R;
import com.example.marketvertify.model.NewFlowPathBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

/**
 * Items are read by index only: an item placed at the wrong index is labelled as the wrong step,
 * and a list longer than eight rows gets rows that convert never fills.
 */
public class StarFlowPathApplyListAdapter extends BaseQuickAdapter<NewFlowPathBean.DataBean, BaseViewHolder> {

    /**
     * Binds every row to item_fund_flow_path_apply_list; the null argument means no items are
     * handed over at construction, so the list must be supplied to the base adapter afterwards.
     */
    public StarFlowPathApplyListAdapter() {
        super(R.layout.item_fund_flow_path_apply_list, null);
    }

    /**
     * Fills one timeline row. Positions 0 to 7 each map to a fixed step, and any other position
     * sets nothing. For positions 1 to 7 the look depends on auditStatus: 1 is passed (orange), 2
     * is rejected (red) and 0 is pending (grey, no time). Any other status leaves the views
     * untouched, apart from the opinion block and connector line, which every row first shows.
     */
    @Override
    protected void convert(BaseViewHolder holder, NewFlowPathBean.DataBean bean, int position) {
        // Row views are reused, so the sections that some steps hide are shown again first.
        holder.setVisible(R.id.ll_waite_look, true);
        // The last row hides the connector line, so a view recycled from that row would lose its
        // line without this reset.
        holder.setVisible(R.id.ll_vertical_line, true);

        // The submission step ignores auditStatus and is always drawn as reached, with the orange
        // icon, text and line, and it is the only step that fills the manager line.
        if (position == 0) {
            // The date part is the first 10 characters of createTime, so createTime must be
            // non-null and at least 10 characters long, or substring throws and the bind fails.
            holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
            // The time part is the last 8 characters. For a 19-character value shaped like
            // yyyy-MM-dd HH:mm:ss, this is substring(11, 19), which gives HH:mm:ss and skips the
            // separating space.
            holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
            holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
            holder.setText(R.id.tv_step1, "市场管理方提出申请");
            holder.setTextColor(R.id.tv_step1, 0xfff28e24);
            holder.setBackgroundColor(R.id.ll_vertical_line, 0xfff28e24);
            // Fields are joined with two spaces by string concatenation, so a null name or phone
            // shows as the text null, not as a blank.
            holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + bean.getPhoneNumber() + "  " + "星级市场申请"));
            holder.setText(R.id.tv_business_info, "项目名称：" + bean.getProjectName());
            holder.setText(R.id.tv_scale_apply_num, "市场负责人：" + bean.getHeadName() + " " + bean.getHeadPhone());
        }
        // Steps 1 to 6 share one pattern, and only the step wording and the detail line differ:
        // status 1 shows the orange progress icon with a pass suffix, status 2 shows the error
        // icon in red with the refuse reason, and status 0 shows a grey dot.
        if (position == 1) {
            // District department audit passed.
            if (bean.getAuditStatus() == 1) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "区级市场管理部门审核  通过");
                holder.setTextColor(R.id.tv_step1, 0xfff28e24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xfff28e24);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传审核结果"));
                holder.setText(R.id.tv_business_info, "区级市场管理部门审核结果：通过");
                // Cleared because a reused view may still show the manager line that position 0
                // writes.
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Rejected: the detail line carries getRefuseReason, where the passed branch carries a
            // fixed pass text.
            if (bean.getAuditStatus() == 2) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "区级市场管理部门审核  拒绝");
                holder.setTextColor(R.id.tv_step1, 0xffff0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffff0000);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传审核结果"));
                holder.setText(R.id.tv_business_info, "拒绝原因：" + bean.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Pending: the time texts are blanked and the opinion block is hidden instead of being
            // cleared, so stale text in it stays out of sight until the next bind shows the block
            // again and this step's status is set.
            if (bean.getAuditStatus() == 0) {
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                holder.setText(R.id.tv_step1, "区级市场管理部门审核");
                holder.setTextColor(R.id.tv_step1, 0xffb4b4b4);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffb4b4b4);
                holder.setVisible(R.id.ll_waite_look, false);
            }
        }
        // Daily assessment step: unlike step 1, a pass shows a numeric score and not fixed text.
        if (position == 2) {
            if (bean.getAuditStatus() == 1) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "区级市场管理部门日常性考核  通过");
                holder.setTextColor(R.id.tv_step1, 0xfff28e24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xfff28e24);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传日常性考核结果"));
                // The score is joined straight into the label, so a pointsScore of 85 shows as the
                // label followed by 85 and the unit character.
                holder.setText(R.id.tv_business_info, "日常性考核结果得分分：" + bean.getPointsScore() + "分");
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Failed daily assessment: red styling, and the detail line switches from the score to
            // the refuse reason.
            if (bean.getAuditStatus() == 2) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "区级市场管理部门日常性考核  未通过");
                holder.setTextColor(R.id.tv_step1, 0xffff0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffff0000);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传日常性考核结果"));
                holder.setText(R.id.tv_business_info, "未通过原因：" + bean.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Not yet assessed: grey dot and grey line, with no time and no opinion block.
            if (bean.getAuditStatus() == 0) {
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                holder.setText(R.id.tv_step1, "区级市场管理部门日常性考核");
                holder.setTextColor(R.id.tv_step1, 0xffb4b4b4);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffb4b4b4);
                holder.setVisible(R.id.ll_waite_look, false);
            }
        }
        // Third-party evaluation step, same three-way styling, with the evaluation score on a
        // pass.
        if (position == 3) {
            if (bean.getAuditStatus() == 1) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "第三方评价  通过");
                holder.setTextColor(R.id.tv_step1, 0xfff28e24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xfff28e24);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传第三方评价结果"));
                holder.setText(R.id.tv_business_info, "第三方评价结果得分：" + bean.getPointsScore() + "分");
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Failed third-party evaluation shows the refuse reason in place of the score.
            if (bean.getAuditStatus() == 2) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "第三方评价  未通过");
                holder.setTextColor(R.id.tv_step1, 0xffff0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffff0000);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传第三方评价结果"));
                holder.setText(R.id.tv_business_info, "未通过原因：" + bean.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            if (bean.getAuditStatus() == 0) {
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                holder.setText(R.id.tv_step1, "第三方评价");
                holder.setTextColor(R.id.tv_step1, 0xffb4b4b4);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffb4b4b4);
                holder.setVisible(R.id.ll_waite_look, false);
            }
        }
        // Social satisfaction survey step, with the survey score on a pass.
        if (position == 4) {
            if (bean.getAuditStatus() == 1) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "社会满意度调查  通过");
                holder.setTextColor(R.id.tv_step1, 0xfff28e24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xfff28e24);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传社会满意度调查结果"));
                holder.setText(R.id.tv_business_info, "社会满意度调查结果得分：" + bean.getPointsScore() + "分");
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Failed survey: red error styling and the refuse reason.
            if (bean.getAuditStatus() == 2) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "社会满意度调查  未通过");
                holder.setTextColor(R.id.tv_step1, 0xffff0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffff0000);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传社会满意度调查结果"));
                holder.setText(R.id.tv_business_info, "未通过原因：" + bean.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            if (bean.getAuditStatus() == 0) {
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                holder.setText(R.id.tv_step1, "社会满意度调查");
                holder.setTextColor(R.id.tv_step1, 0xffb4b4b4);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffb4b4b4);
                holder.setVisible(R.id.ll_waite_look, false);
            }
        }
        // Comprehensive assessment by related departments, with the combined score on a pass.
        if (position == 5) {
            if (bean.getAuditStatus() == 1) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "文明办、爱卫办等相关部门综合评定  通过");
                holder.setTextColor(R.id.tv_step1, 0xfff28e24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xfff28e24);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传综合评定结果"));
                holder.setText(R.id.tv_business_info, "综合评定结果得分：" + bean.getPointsScore() + "分");
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Failed comprehensive assessment: red styling, and the refuse reason replaces the
            // score.
            if (bean.getAuditStatus() == 2) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "文明办、爱卫办等相关部门综合评定  未通过");
                holder.setTextColor(R.id.tv_step1, 0xffff0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffff0000);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传综合评定结果"));
                holder.setText(R.id.tv_business_info, "未通过原因：" + bean.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            if (bean.getAuditStatus() == 0) {
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                holder.setText(R.id.tv_step1, "文明办、爱卫办等相关部门综合评定");
                holder.setTextColor(R.id.tv_step1, 0xffb4b4b4);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffb4b4b4);
                holder.setVisible(R.id.ll_waite_look, false);
            }
        }
        // Public notice step: a pass shows the free text from getOpinions where the earlier steps
        // show a score.
        if (position == 6) {
            if (bean.getAuditStatus() == 1) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                holder.setText(R.id.tv_step1, "社会公示  通过");
                holder.setTextColor(R.id.tv_step1, 0xfff28e24);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xfff28e24);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传社会公示结果"));
                // Opinions is concatenated as is, so a null value shows as the text null after the
                // label.
                holder.setText(R.id.tv_business_info, "社会公示结果：" + bean.getOpinions());
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Failed public notice uses the refuse reason like the other rejected steps.
            if (bean.getAuditStatus() == 2) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                holder.setText(R.id.tv_step1, "社会公示  未通过");
                holder.setTextColor(R.id.tv_step1, 0xffff0000);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffff0000);
                holder.setText(R.id.tv_apply_person_info, (bean.getUserName() + "  " + "上传社会公示结果"));
                holder.setText(R.id.tv_business_info, "未通过原因：" + bean.getRefuseReason());
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Pending public notice: grey, no time, opinion block hidden.
            if (bean.getAuditStatus() == 0) {
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                holder.setText(R.id.tv_step1, "社会公示");
                holder.setTextColor(R.id.tv_step1, 0xffb4b4b4);
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xffb4b4b4);
                holder.setVisible(R.id.ll_waite_look, false);
            }
        }
        // Final funding step. It has branches only for status 1 and 0, so a status of 2 here also
        // falls into the untouched case.
        if (position == 7) {
            if (bean.getAuditStatus() == 1) {
                holder.setText(R.id.tv_add_time_pre, bean.getCreateTime().substring(0, 10));
                holder.setText(R.id.tv_add_time_next, bean.getCreateTime().substring(bean.getCreateTime().length() - 8, bean.getCreateTime().length()));
                // progress_done marks the end of the timeline, where the earlier passed steps use
                // progress_ing.
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_done);
                holder.setText(R.id.tv_step1, "上报申报拨付资金");
                holder.setTextColor(R.id.tv_step1, 0xfff28e24);
                // The colour is set for consistency, but the next line hides the connector anyway,
                // because nothing follows the last row.
                holder.setBackgroundColor(R.id.ll_vertical_line, 0xfff28e24);
                holder.setVisible(R.id.ll_vertical_line, false);
                // Prefixing an empty string turns getOpinions into text whatever its type, and a
                // null becomes the text null. Only 1 to 5 map to a star level, so 3 gives the
                // three-star label, and any other value leaves tv_apply_person_info as the view
                // last held it.
                if (("" + bean.getOpinions()).equals("1")) {
                    holder.setText(R.id.tv_apply_person_info, "等级认定：一星级");
                }
                if (("" + bean.getOpinions()).equals("2")) {
                    holder.setText(R.id.tv_apply_person_info, "等级认定：二星级");
                }
                if (("" + bean.getOpinions()).equals("3")) {
                    holder.setText(R.id.tv_apply_person_info, "等级认定：三星级");
                }
                if (("" + bean.getOpinions()).equals("4")) {
                    holder.setText(R.id.tv_apply_person_info, "等级认定：四星级");
                }
                if (("" + bean.getOpinions()).equals("5")) {
                    holder.setText(R.id.tv_apply_person_info, "等级认定：五星级");
                }
                // The score and manager lines are cleared so that text from an earlier step does
                // not show under the star rating.
                holder.setText(R.id.tv_business_info, "");
                holder.setText(R.id.tv_scale_apply_num, "");
            }
            // Not yet reached: uses the progress_gre icon, and it sets no line colour because the
            // connector is hidden on the final row in either state.
            if (bean.getAuditStatus() == 0) {
                holder.setText(R.id.tv_add_time_pre, "");
                holder.setText(R.id.tv_add_time_next, "");
                holder.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_gre);
                holder.setText(R.id.tv_step1, "上报申报拨付资金");
                holder.setTextColor(R.id.tv_step1, 0xffb4b4b4);
                holder.setVisible(R.id.ll_waite_look, false);
                holder.setVisible(R.id.ll_vertical_line, false);
            }
        }
    }
}
