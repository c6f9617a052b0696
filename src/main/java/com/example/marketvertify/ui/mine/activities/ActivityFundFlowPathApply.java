/*
 * Shows the review progress of one application, identified by the "applyId" intent extra, as a
 * four-row list, and lets a reviewer pass or reject the current step. initViews calls getHeadInfo,
 * and on a 200 reply that stores the head name and phone and then calls getData, so the rows built
 * there carry those values. getData pads the returned steps to four rows, decides whether the
 * contact bar is shown, and keeps the last step's progressStep and applyNo. Tapping the contact
 * bar opens the audit dialog for the next step, and its confirm button calls auditApply with the
 * values the dialog collected; a 200 reply reloads the list through getData.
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
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.FlowPathDetailBean;
import com.example.marketvertify.model.NewFlowPathBean;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.ui.mine.adapter.FundFlowPathApplyListAdapter;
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

public class ActivityFundFlowPathApply extends BaseAppCompatActivity {
    TextView titleContent;
    TextView tv_look_code;
    LinearLayout ll_contact_us;
    RecyclerView rv_new_flow_path_list;
    Dialog dialog;
    private FundFlowPathApplyListAdapter fundFlowPathApplyListAdapter;
    /**
     * Read from the intent in initViews, 0 when the extra is missing, and sent by all three
     * requests.
     */
    private int applyId = 0;
    /**
     * Application number of the last row returned by getData; auditApply sends it.
     */
    private String applyNo = "";
    /**
     * Step of the last row returned by getData; onViewClicked maps 21, 22 and 23 to a dialog for
     * the following step, and any other value makes the tap do nothing.
     */
    private int progressStep = 0;
    /**
     * Set from the head-info reply with + "", which turns a null into the text "null"; copied into
     * every real row in getData.
     */
    private String headName = "";
    private String headPhone = "";
    /**
     * 1 means pass and 2 means reject, as set by the two radio handlers; dialogShow resets it to 1
     * on each opening.
     */
    private int auditStatus = 1;
    /**
     * These three texts are filled when the dialog is confirmed and cleared when either radio
     * button is tapped; auditApply sends them as they stand.
     */
    private String opinions = "";
    private String pointsScore = "";
    private String refuseReason = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fund_flow_path_apply;
    }

    @Override
    public void initViews() {
        titleContent.setText("申报进度");
        applyId = getIntent().getIntExtra("applyId", 0);
        // Attaches an empty adapter first; getData builds and attaches a fresh one before it fills
        // the list.
        initRecyclerView();
        // Only the head-info request is started here, because getData runs from its success branch
        // once headName and headPhone are set.
        getHeadInfo();
    }

    public void getHeadInfo() {
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mContext);
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so no callback runs
        // after that.
        instance.getHeadInfo(applyId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<FlowPathDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike getData, whose onError only prints the stack trace, a failure
                        // here shows a toast.
                        ToastUitl.showInfo("加载失败!");
                    }

                    @Override
                    public void onNext(FlowPathDetailBean flowPathDetailBean) {
                        LogU.e("---NewFlowPathBean----" + flowPathDetailBean.toString());
                        // Posted on every reply before the code is checked, with an empty payload.
                        RxBus.getInstance().post("message_request", "");
                        // The code is compared as text. Nothing is loaded for any other code, and a
                        // failed request shows a message.
                        if ("200".equals(String.valueOf(flowPathDetailBean.getCode()))) {
                            headName = flowPathDetailBean.getData().getHeadName() + "";
                            headPhone = flowPathDetailBean.getData().getHeadPhone() + "";
                            // The step list is requested only after the head info has arrived with
                            // code 200.
                            getData();
                        }

                    }
                });

    }

    public void getData() {
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mContext);
        instance.getNewFlowPathList(applyId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<NewFlowPathBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(NewFlowPathBean newFlowPathBean) {
                        LogU.e("---NewFlowPathBean----" + newFlowPathBean.toString());
                        RxBus.getInstance().post("message_request", "");

                        if ("200".equals(String.valueOf(newFlowPathBean.getCode()))) {
                            // The last element is taken as the current step, so progressStep and
                            // applyNo follow the latest entry.
                            progressStep = newFlowPathBean.getData().get(newFlowPathBean.getData().size() - 1).getProgressStep();
                            applyNo = newFlowPathBean.getData().get(newFlowPathBean.getData().size() - 1).getApplyNo();
                            // Each returned row is copied field by field into a new bean, with the
                            // stored head name and phone added.
                            List<NewFlowPathBean.DataBean> dataBeans = new ArrayList<>();
                            for (int i = 0; i < newFlowPathBean.getData().size(); i++) {

                                NewFlowPathBean.DataBean dataBean = new NewFlowPathBean.DataBean();
                                dataBean.setApplyNo(newFlowPathBean.getData().get(i).getApplyNo());
                                dataBean.setCreateTime(newFlowPathBean.getData().get(i).getCreateTime());
                                dataBean.setUserName(newFlowPathBean.getData().get(i).getUserName());
                                dataBean.setPhoneNumber(newFlowPathBean.getData().get(i).getPhoneNumber());
                                dataBean.setProjectName(newFlowPathBean.getData().get(i).getProjectName());
                                dataBean.setOpinions(newFlowPathBean.getData().get(i).getOpinions());
                                dataBean.setRefuseReason(newFlowPathBean.getData().get(i).getRefuseReason());
                                dataBean.setAuditStatus(newFlowPathBean.getData().get(i).getAuditStatus());
                                dataBean.setHeadName(headName);
                                dataBean.setHeadPhone(headPhone);
                                dataBeans.add(dataBean);
                            }
                            // Pads with placeholder rows of auditStatus 0 up to four; for example
                            // 2 returned rows make the loop run twice, giving 4, while 4 or more
                            // rows make it run zero times.
                            for (int i = 0; i < 4 - newFlowPathBean.getData().size(); i++) {

                                NewFlowPathBean.DataBean dataBean = new NewFlowPathBean.DataBean();
                                dataBean.setAuditStatus(0);
                                dataBeans.add(dataBean);
                            }


                            // Contact bar: hidden with 4 rows; with 1 row, or when the last row
                            // has auditStatus 1, shown unless the stored "is_top_permission" is 1;
                            // hidden otherwise. For example 3 rows whose last auditStatus is 2
                            // hide it.
                            if (newFlowPathBean.getData().size() == 4) {
                                ll_contact_us.setVisibility(View.GONE);

                            } else if (newFlowPathBean.getData().size() == 1) {
                                ll_contact_us.setVisibility(View.VISIBLE);
                                if (SharePreUtils.getIntUserInfo(mContext, "is_top_permission") == 1) {
                                    ll_contact_us.setVisibility(View.GONE);
                                }

                            } else if (newFlowPathBean.getData().get(newFlowPathBean.getData().size() - 1).getAuditStatus() == 1) {
                                ll_contact_us.setVisibility(View.VISIBLE);
                                if (SharePreUtils.getIntUserInfo(mContext, "is_top_permission") == 1) {
                                    ll_contact_us.setVisibility(View.GONE);
                                }

                            } else {
                                ll_contact_us.setVisibility(View.GONE);
                            }


                            LogU.e("---NdataBeans----" + dataBeans.toString());
                            // A new adapter replaces the previous one on each successful load,
                            // then setNewData fills it.
                            initRecyclerView();
                            fundFlowPathApplyListAdapter.setNewData(dataBeans);
                            // The header uses the first row's application number, while the
                            // applyNo field holds the last row's.
                            tv_look_code.setText("申报单号：" + newFlowPathBean.getData().get(0).getApplyNo());
                        }

                    }
                });
    }

    public void initRecyclerView() {
        fundFlowPathApplyListAdapter = new FundFlowPathApplyListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_new_flow_path_list.setLayoutManager(linearLayoutManager);
        rv_new_flow_path_list.setAdapter(fundFlowPathApplyListAdapter);

    }

    public void onViewClicked(View view) {
        // Returns early on a rapid repeat tap, on top of the debouncing listener the binding
        // installs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.ll_contact_us:
                // The value passed to dialogShow is one above the current step, so step 21 opens
                // the dialog that audits step 22.
                switch (progressStep) {
                    case 21:
                        // false hides the reject-reason block at first, and true shows the opinion
                        // field and hides the score field.
                        dialogShow(false, true, "辖区市场管理部门初审", 22);
                        break;
                    case 22:
                        dialogShow(false, true, "市场发展局会同有关部门综合验收", 23);
                        break;
                    case 23:
                        dialogShow(false, true, "市农贸市场规划建设和提升小组批复", 24);
                        break;
                }
                break;
        }
    }


    //申报通过、拒绝dialog
    private void dialogShow(boolean isRejectReason, boolean isResult, String status, int progressStep) {
        // Starts in pass mode, so confirming without touching either radio button sends a pass.
        auditStatus = 1;
        // The Dialog is created once and reused; each call inflates a new content view, so the
        // listeners below belong to that view only.
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        View v = View.inflate(mContext, R.layout.up_resullt_police_dialog, null);

        TextView btCancel = (TextView) v.findViewById(R.id.bt_cancel);//取消
        TextView btEnsure = (TextView) v.findViewById(R.id.bt_ensure);//确定
        RadioButton rb_but1 = (RadioButton) v.findViewById(R.id.rb_but1);//申报通过
        RadioButton rb_but2 = (RadioButton) v.findViewById(R.id.rb_but2);//申报拒绝
        TextView tv_but1 = (TextView) v.findViewById(R.id.tv_but1);
        TextView tv_but2 = (TextView) v.findViewById(R.id.tv_but2);

        TextView tv_next_step = (TextView) v.findViewById(R.id.tv_next_step);//下一步
        tv_next_step.setText(status);

        EditText et_refuse_result = (EditText) v.findViewById(R.id.et_refuse_result);//拒绝原因
        EditText et_access_result = (EditText) v.findViewById(R.id.et_access_result);//同意意见
        EditText et_access_score = (EditText) v.findViewById(R.id.et_access_score);//得分


        LinearLayout ll_redict_access = (LinearLayout) v.findViewById(R.id.ll_redict_access);//申报拒绝
        LinearLayout ll_access_points = (LinearLayout) v.findViewById(R.id.ll_access_points);//申报通过
        LinearLayout ll_access_yi_jian = (LinearLayout) v.findViewById(R.id.ll_access_yi_jian);//申报通过
        LinearLayout ll_access = (LinearLayout) v.findViewById(R.id.ll_access);//申报通过
        LinearLayout ll_refuse = (LinearLayout) v.findViewById(R.id.ll_refuse);//申报拒绝

        // isRejectReason sets only the initial visibility of the reject block; the radio handlers
        // change it afterwards.
        if (isRejectReason) {
            ll_redict_access.setVisibility(View.VISIBLE);
        } else {
            ll_redict_access.setVisibility(View.GONE);
        }

        // isResult chooses between the opinion block and the score block.
        if (isResult) {
            ll_access_yi_jian.setVisibility(View.VISIBLE);
            ll_access_points.setVisibility(View.GONE);
        } else {
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.VISIBLE);
        }

        // The pass choice checks its own button, unchecks the other, highlights its label in
        // orange, and shows the pass area in place of the reject area.
        rb_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auditStatus = 1;
                rb_but1.setChecked(true);
                rb_but2.setChecked(false);
                tv_but1.setTextColor(0xfff28e24);
                tv_but2.setTextColor(0xff8c8c8c);
                ll_redict_access.setVisibility(View.GONE);
                ll_access.setVisibility(View.VISIBLE);
                ll_refuse.setVisibility(View.GONE);
                // Clearing all three texts here and in the reject handler keeps values from the
                // other choice out of the request.
                opinions = "";
                pointsScore = "";
                refuseReason = "";

            }
        });

        // The reject choice mirrors the pass handler: status 2, reject area shown and pass area
        // hidden.
        rb_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auditStatus = 2;
                rb_but1.setChecked(false);
                rb_but2.setChecked(true);
                tv_but1.setTextColor(0xff8c8c8c);
                tv_but2.setTextColor(0xfff28e24);
                ll_redict_access.setVisibility(View.VISIBLE);
                ll_access.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.VISIBLE);
                opinions = "";
                pointsScore = "";
                refuseReason = "";
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        btEnsure.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View view) {
                // Pass takes the trimmed opinion and score without checking them, so either may be
                // empty.
                if (auditStatus == 1) {
                    String s_et_access_result = et_access_result.getText().toString().trim();
                    String s_et_access_score = et_access_score.getText().toString().trim();

                    pointsScore = s_et_access_score;
                    opinions = s_et_access_result;
                }


                if (auditStatus == 2) {
                    String s_et_refuse_result = et_refuse_result.getText().toString().trim();
                    // A reject with an empty reason shows a toast and returns, so no request is
                    // made and the dialog stays open.
                    if (TextUtils.isEmpty(s_et_refuse_result)) {
                        ToastUitl.showInfo("请填写拒绝原因");
                        return;
                    } else {
                        refuseReason = s_et_refuse_result;
                    }
                }

                // The loading indicator stays until auditApply's onCompleted or onError hides it.
                LoadingDialog.showCustomerLoading(mActivity);
                // Passes the parameter progressStep, the target step, which shadows the field of
                // the same name.
                auditApply(progressStep);
            }
        });
        dialog.setContentView(v);
        dialog.show();
        // Width is the screen width less 40 dp on each side; if dip2px(40) returns 120 px, a 1080
        // px screen gives an 840 px wide dialog.
        int widths = DisplayUtil.getScreenWidth(mContext);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = widths - 2 * DisplayUtil.dip2px(40); // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        dialog.getWindow().setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);  //添加动画
    }

    //审核进度
    public void auditApply(int progressStep) {
        // Sends the current values of applyNo, auditStatus, opinions, pointsScore and refuseReason
        // together with the target step.
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mActivity);
        instance.auditApply(applyId, applyNo, auditStatus, opinions, pointsScore, refuseReason, progressStep)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    // The loading indicator is hidden whether the request completes or fails.
                    @Override
                    public void onCompleted() {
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

                        // On 200 the list is reloaded, which updates progressStep and the contact
                        // bar; the dialog closes and "apply_num" is posted. With any other code
                        // the dialog stays open and no message is shown.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            getData();
                            dialog.dismiss();
                            RxBus.getInstance().post("apply_num", "");
                        }
                    }
                });
    }


}
