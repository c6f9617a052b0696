/*
 * Shows the approval progress of one application and lets the user record the next review
 * decision. initViews reads the application id, then getHeadInfo loads the responsible person's
 * name and phone. Only on a "200" reply does it call getData, which loads the step list, pads it
 * to five rows for the adapter and decides whether the contact row is shown. Tapping that row maps
 * the current progressStep to the next one and opens a dialog, and confirming sends the decision
 * through auditApply, which reloads the list on success. applyNo, progressStep, auditStatus,
 * opinions and refuseReason are written by the load and dialog code and read when the audit is
 * sent.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.FlowPathDetailBean;
import com.example.marketvertify.model.NewFlowPathBean;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.ui.mine.adapter.NewFlowPathApplyListAdapter;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.DisplayUtil;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ActivityNewFlowPathApply extends BaseAppCompatActivity {

    TextView titleContent;
    RecyclerView rv_new_flow_path_list;
    private NewFlowPathApplyListAdapter newFlowPathApplyListAdapter;
    /**
     * Application id from the launching intent under "applyId", 0 when the extra is absent; every
     * request here sends it.
     */
    private int applyId = 0;
    LinearLayout ll_contact_us;
    /**
     * Set from the last entry of the loaded step list; auditApply sends it back with the decision.
     */
    private String applyNo = "";
    /**
     * Current step, taken from the last loaded entry; onViewClicked maps 11 to 14 to the next step
     * for the dialog and ignores other values.
     */
    private int progressStep = 0;
    /**
     * Filled by getHeadInfo before getData runs, then copied into every real row of the list.
     */
    private String headName = "";
    private String headPhone = "";
    TextView tv_look_code;

    /**
     * 1 means approve and 2 means refuse. It starts at 1 each time the dialog opens, as the
     * dialog's view does.
     */
    private int auditStatus = 1;
    /**
     * Values sent by auditApply. Each radio button in the dialog resets all three to empty, and
     * the confirm button fills opinions or refuseReason from the matching text field.
     */
    private String opinions = "";
    private String pointsScore = "";
    private String refuseReason = "";

    @Override
    public void initViews() {
        titleContent.setText("申报进度");
        applyId = getIntent().getIntExtra("applyId", 0);
        // An empty adapter is attached before any data arrives; getData builds a fresh one again
        // once rows exist.
        initRecyclerView();
        // Starts the load chain: the step list is fetched only after the head info succeeds.
        getHeadInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_flow_path_apply;
    }

    public void getHeadInfo() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        retrofitManager.getHeadInfo(applyId)
                .compose(RxSchedulers.<FlowPathDetailBean>defaultSchedulers())
                .compose(this.<FlowPathDetailBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<FlowPathDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUitl.showInfo("加载失败!");
                    }

                    @Override
                    public void onNext(FlowPathDetailBean bean) {
                        LogU.e("---NewFlowPathBean----" + bean.toString());
                        // Posted on the bus for every reply, even one whose code is not 200.
                        RxBus.getInstance().post("message_request", "");
                        // On any other code nothing is stored and getData is never called, so the
                        // list stays as it was.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            // Appending "" turns a null name or phone into the text "null" rather
                            // than leaving null.
                            headName = bean.getData().getHeadName() + "";
                            headPhone = bean.getData().getHeadPhone() + "";
                            getData();
                        }
                    }
                });
    }

    public void getData() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        retrofitManager.getNewFlowPathList(applyId)
                .compose(RxSchedulers.<NewFlowPathBean>defaultSchedulers())
                .compose(this.<NewFlowPathBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<NewFlowPathBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(NewFlowPathBean bean) {
                        LogU.e("---NewFlowPathBean----" + bean.toString());
                        RxBus.getInstance().post("message_request", "");
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            // The last entry supplies the current step and application number, so
                            // the list must hold at least one entry for this index to exist.
                            progressStep = bean.getData().get(bean.getData().size() - 1).getProgressStep();
                            applyNo = bean.getData().get(bean.getData().size() - 1).getApplyNo();
                            List<NewFlowPathBean.DataBean> dataBeans = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Each server entry is copied field by field into a new bean so
                                // the head name and phone from getHeadInfo can be added to it.
                                NewFlowPathBean.DataBean dataBean = new NewFlowPathBean.DataBean();
                                dataBean.setApplyNo(bean.getData().get(i).getApplyNo());
                                dataBean.setCreateTime(bean.getData().get(i).getCreateTime());
                                dataBean.setUserName(bean.getData().get(i).getUserName());
                                dataBean.setPhoneNumber(bean.getData().get(i).getPhoneNumber());
                                dataBean.setProjectName(bean.getData().get(i).getProjectName());
                                dataBean.setOpinions(bean.getData().get(i).getOpinions());
                                dataBean.setRefuseReason(bean.getData().get(i).getRefuseReason());
                                dataBean.setAuditStatus(bean.getData().get(i).getAuditStatus());
                                dataBean.setHeadName(headName);
                                dataBean.setHeadPhone(headPhone);
                                dataBeans.add(dataBean);
                            }

                            // pad the list with empty steps up to five entries
                            for (int i = 0; i < 5 - bean.getData().size(); i++) {
                                // Status 0 marks a step not reached; e.g. 3 entries give 5 - 3 = 2
                                // padding rows, and with 5 or more entries the loop body never
                                // runs.
                                NewFlowPathBean.DataBean dataBean = new NewFlowPathBean.DataBean();
                                dataBean.setAuditStatus(0);
                                dataBeans.add(dataBean);
                            }

                            // The contact row opens the decision dialog. It is hidden at five
                            // entries; with one entry it shows unless the stored is_top_permission
                            // flag is 1; otherwise it shows only if the last entry has auditStatus
                            // 1 and the flag is not 1. E.g. three entries whose last has status 2
                            // hide it.
                            if (bean.getData().size() == 5) {
                                ll_contact_us.setVisibility(View.GONE);
                            } else if (bean.getData().size() == 1) {
                                ll_contact_us.setVisibility(View.VISIBLE);
                                if (SharePreUtils.getIntUserInfo(mContext, "is_top_permission") == 1) {
                                    ll_contact_us.setVisibility(View.GONE);
                                }
                            } else {
                                if (bean.getData().get(bean.getData().size() - 1).getAuditStatus() == 1) {
                                    ll_contact_us.setVisibility(View.VISIBLE);
                                    if (SharePreUtils.getIntUserInfo(mContext, "is_top_permission") == 1) {
                                        ll_contact_us.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_contact_us.setVisibility(View.GONE);
                                }
                            }
                            LogU.e("---dataBeans----" + dataBeans.toString());
                            // A new adapter replaces the one set up earlier before the rows are
                            // given to it.
                            initRecyclerView();
                            newFlowPathApplyListAdapter.setNewData(dataBeans);
                            // The heading shows the first entry's number, while the applyNo field
                            // keeps the last one's.
                            tv_look_code.setText("申报单号：" + bean.getData().get(0).getApplyNo());
                        }
                    }
                });
    }

    public void initRecyclerView() {
        // Each call makes and attaches a new adapter, dropping whatever rows the previous one
        // held.
        newFlowPathApplyListAdapter = new NewFlowPathApplyListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_new_flow_path_list.setLayoutManager(layoutManager);
        rv_new_flow_path_list.setAdapter(newFlowPathApplyListAdapter);
    }

    Dialog dialog;

    /**
     * Opens the decision dialog for the step passed as progressStep, which is the next step and
     * shadows the field of the same name. The Dialog object is kept and reused, but a new view is
     * inflated and new listeners wired on each call, so no input survives between openings.
     */
    private void dialogShow(boolean showRedirect, boolean showAccess, boolean showRedict, String nextStepContent, int progressStep) {
        auditStatus = 1;
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }
        dialog.setCancelable(true);//false:不可以用"返回键"取消,true:可以用
        dialog.setCanceledOnTouchOutside(false);//false:不可以用"触屏"取消
        View view = View.inflate(mContext, R.layout.up_resullt_police_dialog, null);
        final TextView btCancel = view.findViewById(R.id.bt_cancel);
        final TextView btEnsure = view.findViewById(R.id.bt_ensure);
        RadioButton rb_but1 = view.findViewById(R.id.rb_but1);
        RadioButton rb_but2 = view.findViewById(R.id.rb_but2);
        TextView tv_but1 = view.findViewById(R.id.tv_but1);
        TextView tv_but2 = view.findViewById(R.id.tv_but2);
        TextView tv_next_step = view.findViewById(R.id.tv_next_step);
        tv_next_step.setText(nextStepContent);
        EditText et_refuse_result = view.findViewById(R.id.et_refuse_result);
        EditText et_access_result = view.findViewById(R.id.et_access_result);
        EditText et_access_score = view.findViewById(R.id.et_access_score);
        RatingBar ratingBar = view.findViewById(R.id.rb_star);
        LinearLayout ll_redict_access = view.findViewById(R.id.ll_redict_access);
        LinearLayout ll_access_points = view.findViewById(R.id.ll_access_points);
        LinearLayout ll_access_yi_jian = view.findViewById(R.id.ll_access_yi_jian);
        LinearLayout ll_access_star_comment = view.findViewById(R.id.ll_access_star_comment);
        LinearLayout ll_access_refuse_but = view.findViewById(R.id.ll_access_refuse_but);
        LinearLayout ll_access = view.findViewById(R.id.ll_access);
        LinearLayout ll_refuse = view.findViewById(R.id.ll_refuse);
        TextView tv_yi_jian_title = view.findViewById(R.id.tv_yi_jian_title);
        if (showAccess) {
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.VISIBLE);
            ll_access_points.setVisibility(View.GONE);
            ll_access_star_comment.setVisibility(View.GONE);
        }
        if (showRedict) {
            ll_access_refuse_but.setVisibility(View.VISIBLE);
        }
        // Checked after showAccess so the final step, 15, wins and hides every input section.
        if (progressStep == 15) {
            ll_redict_access.setVisibility(View.GONE);
            ll_access.setVisibility(View.GONE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.GONE);
            ll_access_star_comment.setVisibility(View.GONE);
        }


        rb_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通过
                auditStatus = 1;
                // Both buttons are set by hand so only the tapped one shows checked.
                rb_but1.setChecked(true);
                rb_but2.setChecked(false);
                tv_but1.setTextColor(0xfff28e24);
                tv_but2.setTextColor(0xff8c8c8c);
                // Restores the layout the dialog opened with, since every call from onViewClicked
                // passes showAccess true.
                if (progressStep == 15) {
                    ll_redict_access.setVisibility(View.GONE);
                    ll_access.setVisibility(View.GONE);
                    ll_refuse.setVisibility(View.GONE);
                    ll_access_yi_jian.setVisibility(View.GONE);
                    ll_access_points.setVisibility(View.GONE);
                    ll_access_star_comment.setVisibility(View.GONE);
                } else {
                    ll_redict_access.setVisibility(View.VISIBLE);
                    ll_access.setVisibility(View.VISIBLE);
                    ll_refuse.setVisibility(View.GONE);
                    ll_access_yi_jian.setVisibility(View.VISIBLE);
                    ll_access_points.setVisibility(View.GONE);
                    ll_access_star_comment.setVisibility(View.GONE);
                }
                // Clearing on each switch keeps text held from the other choice out of the
                // request.
                opinions = "";
                pointsScore = "";
                refuseReason = "";
            }
        });
        rb_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拒绝
                auditStatus = 2;
                rb_but1.setChecked(false);
                rb_but2.setChecked(true);
                tv_but1.setTextColor(0xff8c8c8c);
                tv_but2.setTextColor(0xfff28e24);
                // Refuse shows the reason field in place of the opinion field.
                ll_redict_access.setVisibility(View.VISIBLE);
                ll_access.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.VISIBLE);
                opinions = "";
                pointsScore = "";
                refuseReason = "";
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approval needs opinion text except at step 15, and refusal always needs a
                // reason; a blank field shows a prompt and returns without sending, leaving the
                // dialog open.
                if (auditStatus == 1) {
                    String s_opinions = et_access_result.getText().toString().trim();
                    if (progressStep != 15) {
                        if (TextUtils.isEmpty(s_opinions)) {
                            ToastUitl.showInfo("请填写意见");
                            return;
                        }
                    }
                    opinions = s_opinions;
                }
                if (auditStatus == 2) {
                    String s_opinions = et_refuse_result.getText().toString().trim();
                    if (TextUtils.isEmpty(s_opinions)) {
                        ToastUitl.showInfo("请填写拒绝原因");
                        return;
                    }
                    refuseReason = s_opinions;
                }
                // The loading overlay is closed by auditApply's onCompleted or onError.
                LoadingDialog.showCustomerLoading(mActivity);
                auditApply(progressStep);
            }
        });

        dialog.setContentView(view);

        dialog.show();
        // Width is the screen width less the value from DisplayUtil.dip2px(40) on each side; e.g.
        // if that is 120 on a 1080-wide screen, the dialog is 1080 - 240 = 840 wide. Height wraps
        // its content.
        final int screenWidth = DisplayUtil.getScreenWidth(mContext);
        int dialogOffset = DisplayUtil.dip2px(40);
        int dialogWidth = screenWidth - (dialogOffset * 2);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        window.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * Sends the decision held in the fields with the given step. Only a "200" reply reloads the
     * list, closes the dialog and posts "apply_num" on the bus; otherwise the dialog stays open
     * with its input.
     */
    public void auditApply(int progressStep) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mActivity);
        retrofitManager.auditApply(applyId, applyNo, auditStatus, opinions,
                pointsScore, refuseReason, progressStep).compose(RxSchedulers.<ReleaseTrendsBean>defaultSchedulers()).compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Subscriber<ReleaseTrendsBean>() {
            @Override
            public void onCompleted() {
                // Runs after onNext, so the overlay closes whether or not the code was 200.
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onNext(ReleaseTrendsBean bean) {
                LogU.e("_logout_" + bean.toString());
                if ("200".equals(String.valueOf(bean.getCode()))) {
                    getData();
                    dialog.dismiss();
                    RxBus.getInstance().post("apply_num", "");
                }
            }
        });
    }

    /**
     * Click handler for the back button and the contact row; taps that NoDoubleClickUtils flags as
     * repeats are ignored.
     */
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.ll_contact_us:
                // Each current step opens the dialog for the next one, e.g. 13 opens step 14 with
                // its heading text; a step outside 11 to 14 does nothing.
                switch (progressStep) {
                    case 11:
                        //村镇办
                        dialogShow(true, true, true, "乡镇办出具意见", 12);
                        break;
                    case 12:
                        //区市场
                        dialogShow(true, true, true, "区市场管理部门意见", 13);
                        break;
                    case 13:
                        //县市区
                        dialogShow(true, true, true, "县市区初审意见", 14);
                        break;
                    case 14:
                        //市领导小组
                        dialogShow(true, true, true, "市领导小组办公室审核", 15);
                        break;
                }
                break;
        }
    }
}
