/*
 * Renders one row of a five-stage approval timeline for a new farmers' market application. The
 * list position picks the stage, and each item's audit status picks how that stage looks. Position
 * 0 is the application itself. Positions 1 to 3 are the township office, district market
 * management department and county preliminary opinions, and position 4 is the city leading group
 * office's final review. Every row writes into the same views, so most branches set or blank the
 * text, icon, colour and visibility that other branches may have left on a recycled view.
 */
package com.example.marketvertify.ui.mine.adapter;

import com.example.marketvertify.R;
import com.example.marketvertify.model.NewFlowPathBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

/**
 * 流程路径
 */
public class NewFlowPathApplyListAdapter extends BaseQuickAdapter<NewFlowPathBean.DataBean, BaseViewHolder> {

    /**
     * Uses item_new_flow_path_apply_list for every row and passes null in place of an initial data
     * list.
     */
    public NewFlowPathApplyListAdapter() {
        super(R.layout.item_new_flow_path_apply_list, null);
    }

    /**
     * What a row shows depends on its position and on getAuditStatus(). Status 1 draws the stage
     * in orange with its opinions, 2 draws it in red with the refusal reason, and 0 draws it grey
     * with no time. Any other status, or a position above 4, sets nothing beyond showing the
     * opinion block and connector line, so the reused view keeps the rest of an earlier binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewFlowPathBean.DataBean item, int position) {
        // Row views are reused, so the sections that some steps hide are shown again first.
        helper.setVisible(R.id.ll_waite_look, true);
        helper.setVisible(R.id.ll_vertical_line, true);

        // The application row ignores getAuditStatus() and is always drawn as submitted in orange,
        // showing applicant, phone, project name and market head.
        if (position == 0) {
            // getCreateTime() is split into a date part and a time part. For a value shaped like
            // yyyy-MM-dd HH:mm:ss, substring(0, 10) gives yyyy-MM-dd and the last 8 characters
            // give HH:mm:ss. A null value throws NullPointerException and one shorter than 10
            // characters throws StringIndexOutOfBoundsException, so every row that reads it needs
            // a full timestamp.
            helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
            helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
            helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
            helper.setText(R.id.tv_step1, "项目方提出申请");
            // Colours are ARGB ints with full alpha: 0xFFF28E24 is the orange used for passed
            // steps, 0xFFFF0000 the red for refused steps and 0xFFB4B4B4 the grey for pending
            // steps.
            helper.setTextColor(R.id.tv_step1, 0xFFF28E24);
            helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
            // The applicant line joins name and phone with two spaces and appends the fixed
            // request type for a new market.
            helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  " + item.getPhoneNumber() + "  农贸市场新建申请");
            helper.setText(R.id.tv_business_info, "项目名称：" + item.getProjectName());
            // Only this row fills tv_scale_apply_num with text. The later stages set it to an
            // empty string, so a recycled row does not keep the market head shown here.
            helper.setText(R.id.tv_scale_apply_num, "市场负责人：" + item.getHeadName() + " " + item.getHeadPhone());

        }
        if (position == 1) {
            // Passed stage: the text from getOpinions() is shown, and the progress_ing icon marks
            // the step as reached.
            if (item.getAuditStatus() == 1) {
                helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                helper.setText(R.id.tv_step1, "乡镇办出具意见 "+" 通过");
                helper.setTextColor(R.id.tv_step1, 0xFFF28E24);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
                helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  上传乡镇办意见");
                helper.setText(R.id.tv_business_info, "乡镇办意见：" + item.getOpinions());
                helper.setText(R.id.tv_scale_apply_num, "");
            }
            // Refused stage: the progress_err icon and red colouring mark it, and
            // getRefuseReason() is shown in place of the opinions.
            if (item.getAuditStatus() == 2) {
                helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                helper.setText(R.id.tv_step1, "乡镇办出具意见 "+" 拒绝");
                helper.setTextColor(R.id.tv_step1, 0xFFFF0000);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFFF0000);
                helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  上传乡镇办意见");
                helper.setText(R.id.tv_business_info, "拒绝原因：" + item.getRefuseReason());
                helper.setText(R.id.tv_scale_apply_num, "");
            }
            // Pending stage: the times are blanked and the opinion block is hidden. The person and
            // opinion texts from an earlier binding stay set but out of sight.
            if (item.getAuditStatus() == 0) {
                helper.setText(R.id.tv_add_time_pre, "");
                helper.setText(R.id.tv_add_time_next, "");
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                helper.setText(R.id.tv_step1, "乡镇办出具意见");
                helper.setTextColor(R.id.tv_step1, 0xFFB4B4B4);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFB4B4B4);
                helper.setVisible(R.id.ll_waite_look, false);
            }
        }
        // Uses the same three-way status handling as the previous stage, with the district market
        // management department's labels.
        if (position == 2) {
            if (item.getAuditStatus() == 1) {
                helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                helper.setText(R.id.tv_step1, "区市场管理部门意见 "+" 通过");
                helper.setTextColor(R.id.tv_step1, 0xFFF28E24);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
                helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  上传区市场管理部门意见");
                helper.setText(R.id.tv_business_info, "区市场管理部门意见：" + item.getOpinions());
                helper.setText(R.id.tv_scale_apply_num, "");
            }
            if (item.getAuditStatus() == 2) {
                helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                helper.setText(R.id.tv_step1, "区市场管理部门意见 "+" 拒绝");
                helper.setTextColor(R.id.tv_step1, 0xFFFF0000);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFFF0000);
                helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  上传区市场管理部门意见");
                helper.setText(R.id.tv_business_info, "拒绝原因：" + item.getRefuseReason());
                helper.setText(R.id.tv_scale_apply_num, "");
            }
            // Pending rows carry no timestamp, so getCreateTime() is not read here and may be
            // absent.
            if (item.getAuditStatus() == 0) {
                helper.setText(R.id.tv_add_time_pre, "");
                helper.setText(R.id.tv_add_time_next, "");
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                helper.setText(R.id.tv_step1, "区市场管理部门意见");
                helper.setTextColor(R.id.tv_step1, 0xFFB4B4B4);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFB4B4B4);
                helper.setVisible(R.id.ll_waite_look, false);
            }
        }
        // Follows the same pattern for the county preliminary opinion.
        if (position == 3) {
            if (item.getAuditStatus() == 1) {
                helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_ing);
                helper.setText(R.id.tv_step1, "县市区初审意见 "+" 通过");
                helper.setTextColor(R.id.tv_step1, 0xFFF28E24);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
                helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  上传县市区初审意见");
                helper.setText(R.id.tv_business_info, "县市区初审意见：" + item.getOpinions());
                helper.setText(R.id.tv_scale_apply_num, "");
            }
            if (item.getAuditStatus() == 2) {
                helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                helper.setText(R.id.tv_step1, "县市区初审意见"+"  拒绝");
                helper.setTextColor(R.id.tv_step1, 0xFFFF0000);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFFF0000);
                helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  上传县市区初审意见");
                helper.setText(R.id.tv_business_info, "拒绝原因：" + item.getRefuseReason());
                helper.setText(R.id.tv_scale_apply_num, "");
            }
            if (item.getAuditStatus() == 0) {
                helper.setText(R.id.tv_add_time_pre, "");
                helper.setText(R.id.tv_add_time_next, "");
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_dot);
                helper.setText(R.id.tv_step1, "县市区初审意见");
                helper.setTextColor(R.id.tv_step1, 0xFFB4B4B4);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFB4B4B4);
                helper.setVisible(R.id.ll_waite_look, false);
            }
        }
        // The last stage hides ll_vertical_line in every status branch, since no connector runs
        // below the final step. The colour set on the line just before is therefore never seen.
        if (position == 4) {
            if (item.getAuditStatus() == 1) {
                helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
                // progress_done marks the whole flow as approved, unlike the progress_ing icon of
                // earlier passed stages.
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_done);
                helper.setText(R.id.tv_step1, "市领导小组办公室审核 "+" 通过");
                helper.setTextColor(R.id.tv_step1, 0xFFF28E24);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFF28E24);
                helper.setVisible(R.id.ll_vertical_line, false);
                helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  上传审核结果");
                // The result text is fixed as passed instead of showing getOpinions().
                helper.setText(R.id.tv_business_info, "市领导小组办公室审核结果：通过");
                helper.setText(R.id.tv_scale_apply_num, "");
            }
            if (item.getAuditStatus() == 2) {
                helper.setText(R.id.tv_add_time_pre, item.getCreateTime().substring(0, 10));
                helper.setText(R.id.tv_add_time_next, item.getCreateTime().substring(item.getCreateTime().length() - 8, item.getCreateTime().length()));
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_err);
                helper.setText(R.id.tv_step1, "市领导小组办公室审核 "+" 拒绝");
                helper.setTextColor(R.id.tv_step1, 0xFFFF0000);
                helper.setBackgroundColor(R.id.ll_vertical_line, 0xFFFF0000);
                helper.setVisible(R.id.ll_vertical_line, false);
                helper.setText(R.id.tv_apply_person_info, item.getUserName() + "  上传市领导小组办公室审核");
                helper.setText(R.id.tv_business_info, "拒绝原因：" + item.getRefuseReason());
                helper.setText(R.id.tv_scale_apply_num, "");
            }
            // The pending final review uses progress_gre and sets no line colour, because the line
            // is hidden either way.
            if (item.getAuditStatus() == 0) {
                helper.setText(R.id.tv_add_time_pre, "");
                helper.setText(R.id.tv_add_time_next, "");
                helper.setImageResource(R.id.iv_progress_ico, R.mipmap.progress_gre);
                helper.setText(R.id.tv_step1, "市领导小组办公室审核");
                helper.setTextColor(R.id.tv_step1, 0xFFB4B4B4);
                helper.setVisible(R.id.ll_waite_look, false);
                helper.setVisible(R.id.ll_vertical_line, false);
            }
        }
    }
}
