/*
 * Shows the progress of one declaration, picked by the applyId intent extra, as an eight-row list,
 * and lets the user record the audit decision for the next step. initViews starts getHeadInfo;
 * only a 200 response from it calls getData, so every real row carries the head name and phone.
 * getData stores the last record's progressStep and applyNo, pads the rows to eight and decides
 * whether ll_contact_us is shown. Tapping ll_contact_us maps progressStep to the next step number
 * and opens dialogShow, whose ensure button checks the input and fills auditStatus, opinions,
 * pointsScore and refuseReason. auditApply sends those fields with applyId, applyNo and the step,
 * and on a 200 response reloads the list through getData and closes the dialog.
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
import com.example.marketvertify.ui.mine.adapter.StarFlowPathApplyListAdapter;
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

/**
 * 新流程申报
 */
public class ActivityStarFlowPathApply extends BaseAppCompatActivity {

    /**
     * Replaced on every initRecyclerView call, so it always refers to the adapter currently
     * attached to rv_new_flow_path_list.
     */
    private StarFlowPathApplyListAdapter starFlowPathApplyListAdapter;

    /**
     * Package-private so ActivityStarFlowPathApply_ViewBinding can assign these views and clear
     * them on unbind.
     */
    TextView titleContent;
    TextView tv_look_code;
    LinearLayout ll_contact_us;
    RecyclerView rv_new_flow_path_list;

    /**
     * Created on the first dialogShow call and reused after that, with a freshly inflated content
     * view each time; auditApply dismisses it after a 200 response.
     */
    Dialog dialog;

    /**
     * Read from the intent in initViews, or 0 when the extra is absent, and sent with every
     * request this class makes.
     */
    private int applyId = 0;//申报id
    /**
     * Taken from the last record in getData and sent by auditApply, while tv_look_code shows the
     * first record's number.
     */
    private String applyNo = "";
    /**
     * Taken from the last record in getData; onViewClicked switches on it, and values other than
     * 31 to 37 open no dialog.
     */
    private int progressStep = 0;//进度id
    /**
     * Filled by getHeadInfo before getData runs, then copied into each real row.
     */
    private String headName = "";
    private String headPhone = "";

    /**
     * Shared by the dialog and auditApply. It starts at 1 each time the dialog opens, as the
     * dialog's view does, and the two radio buttons change it.
     */
    private int auditStatus = 1;//1 通过  2不通过
    /**
     * These three values are sent as they are by auditApply. Tapping either radio button resets
     * them to empty, and pointsScore also starts empty with each dialog.
     */
    private String opinions = "";//环保专项资金申请意见
    private String pointsScore = "";//日常性考核评分
    private String refuseReason = "";//拒绝原因


    @Override
    public int getLayoutId() {
        return R.layout.activity_star_flow_path_apply;
    }

    @Override
    public void initViews() {
        // The list is set up with an empty adapter before any request, and getHeadInfo starts the
        // request chain.
        titleContent.setText("申报进度");
        applyId = getIntent().getIntExtra("applyId", 0);
        initRecyclerView();
        getHeadInfo();
    }


    /**
     * 获得考核组信息
     */
    public void getHeadInfo() {
        RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mContext);
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so these callbacks
        // stop touching views once it is gone.
        manager.getHeadInfo(applyId)
                .compose(RxSchedulers.<FlowPathDetailBean>defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<FlowPathDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure getData is never called, so the list stays empty and
                        // ll_contact_us keeps its layout visibility.
                        e.printStackTrace();
                        ToastUitl.showInfo("加载失败!");
                    }

                    @Override
                    public void onNext(FlowPathDetailBean flowPathDetailBean) {
                        LogU.e("---NewFlowPathBean----" + flowPathDetailBean.toString());
                        // Posted for every response that arrives, whether or not its code is 200.
                        RxBus.getInstance().post("message_request", "");
                        // String.valueOf lets the comparison work whether getCode returns a number
                        // or a string.
                        if ("200".equals(String.valueOf(flowPathDetailBean.getCode()))) {
                            headName = flowPathDetailBean.getData().getHeadName() + "";
                            headPhone = flowPathDetailBean.getData().getHeadPhone() + "";
                            // Starting the list load only here is what puts the head name and
                            // phone into the rows.
                            getData();
                        }
                    }
                });
    }

    /**
     * 获取列表数据
     */
    public void getData() {
        RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mContext);
        manager.getNewFlowPathList(applyId)
                .compose(RxSchedulers.<NewFlowPathBean>defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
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
                            // The last record is the latest step reached, and its progressStep
                            // decides which dialog a tap opens.
                            progressStep = newFlowPathBean.getData().get(newFlowPathBean.getData().size() - 1).getProgressStep();
                            applyNo = newFlowPathBean.getData().get(newFlowPathBean.getData().size() - 1).getApplyNo();
                            // Rows are rebuilt field by field so that the head name and phone can
                            // be added to each one.
                            List<NewFlowPathBean.DataBean> data = new ArrayList<>();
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
                                dataBean.setPointsScore(newFlowPathBean.getData().get(i).getPointsScore());
                                dataBean.setHeadName(headName);
                                dataBean.setHeadPhone(headPhone);
                                data.add(dataBean);
                            }
                            // Pads with placeholder rows whose status is 0; with 3 records the
                            // loop adds 5, giving 8 rows, and with 8 or more it adds none.
                            for (int i = 0; i < 8 - newFlowPathBean.getData().size(); i++) {
                                NewFlowPathBean.DataBean dataBean = new NewFlowPathBean.DataBean();
                                dataBean.setAuditStatus(0);
                                data.add(dataBean);
                            }


                            // With 8 records the button is hidden. With 1 record it is shown
                            // unless is_top_permission is 1. With any other count it is shown only
                            // when the last status is 1 and is_top_permission is not 1.
                            if (newFlowPathBean.getData().size() == 8) {
                                //8个流程全部走完 新流程结束不能再点击
                                ll_contact_us.setVisibility(View.GONE);
                            } else if (newFlowPathBean.getData().size() == 1) {
                                ll_contact_us.setVisibility(View.VISIBLE);
                                //区级主管流程走第一个时 权限控制不可点
                                if (SharePreUtils.getIntUserInfo(mContext, "is_top_permission") == 1) {
                                    ll_contact_us.setVisibility(View.GONE);
                                }
                            } else if (newFlowPathBean.getData().get(newFlowPathBean.getData().size() - 1).getAuditStatus() == 1) {
                                //流程走完最后一个状态为 1 的 即当前流程高亮 可以通过
                                ll_contact_us.setVisibility(View.VISIBLE);
                                if (SharePreUtils.getIntUserInfo(mContext, "is_top_permission") == 1) {
                                    ll_contact_us.setVisibility(View.GONE);
                                }
                            } else {
                                //不能走新流程进行点击
                                ll_contact_us.setVisibility(View.GONE);
                            }
                            // A new adapter is attached before the rows are set, so each
                            // successful load starts from a new adapter.
                            initRecyclerView();
                            starFlowPathApplyListAdapter.setNewData(data);
                            tv_look_code.setText("申报单号：" + newFlowPathBean.getData().get(0).getApplyNo());

                        }
                    }
                });
    }


    /**
     * Called from initViews and from every successful getData; each call builds a new adapter and
     * layout manager.
     */
    public void initRecyclerView() {
        starFlowPathApplyListAdapter = new StarFlowPathApplyListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_new_flow_path_list.setLayoutManager(layoutManager);
        rv_new_flow_path_list.setAdapter(starFlowPathApplyListAdapter);
    }


    /**
     * 项目通过情况 dialog
     */
    private void dialogShow(boolean showRedictAccessView, boolean showIsYiJian, boolean showRefuseBut, String str, int step) {
        // showIsYiJian picks the opinion box or the score box, showRefuseBut shows the pass and
        // refuse buttons, str is the next step's title, and step is both sent by auditApply and
        // used for special layouts at 32, 37 and 38.
        auditStatus = 1;
        pointsScore = "";
        // Later calls reuse the same Dialog, while the view inflated below replaces its content,
        // so input from an earlier opening is dropped.
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }
        dialog.setCancelable(true);
        //点击对话框外部不关闭对话框
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.up_resullt_police_dialog, null);
        TextView bt_cancel = (TextView) view.findViewById(R.id.bt_cancel);
        TextView bt_ensure = (TextView) view.findViewById(R.id.bt_ensure);
        RadioButton rb_but1 = (RadioButton) view.findViewById(R.id.rb_but1);
        RadioButton rb_but2 = (RadioButton) view.findViewById(R.id.rb_but2);
        TextView tv_but1 = (TextView) view.findViewById(R.id.tv_but1);
        TextView tv_but2 = (TextView) view.findViewById(R.id.tv_but2);
        TextView tv_next_step = (TextView) view.findViewById(R.id.tv_next_step);
        tv_next_step.setText(str);

        EditText et_refuse_result = (EditText) view.findViewById(R.id.et_refuse_result);//拒绝原因
        EditText et_access_result = (EditText) view.findViewById(R.id.et_access_result);//环保专项资金申请意见
        EditText et_access_score = (EditText) view.findViewById(R.id.et_access_score);//日常性考核评分
        RatingBar rb_star = (RatingBar) view.findViewById(R.id.rb_star);

        LinearLayout ll_redict_access = (LinearLayout) view.findViewById(R.id.ll_redict_access);
        LinearLayout ll_access_points = (LinearLayout) view.findViewById(R.id.ll_access_points);
        LinearLayout ll_access_yi_jian = (LinearLayout) view.findViewById(R.id.ll_access_yi_jian);
        LinearLayout ll_access_star_comment = (LinearLayout) view.findViewById(R.id.ll_access_star_comment);
        LinearLayout ll_access_refuse_but = (LinearLayout) view.findViewById(R.id.ll_access_refuse_but);
        LinearLayout ll_access = (LinearLayout) view.findViewById(R.id.ll_access);
        LinearLayout ll_refuse = (LinearLayout) view.findViewById(R.id.ll_refuse);
        TextView tv_yi_jian_title = (TextView) view.findViewById(R.id.tv_yi_jian_title);

        // The visibility blocks run in order and later ones override earlier ones, so the step
        // checks at the end win.
        if (showRedictAccessView) {
            ll_redict_access.setVisibility(View.VISIBLE);
        } else {
            ll_redict_access.setVisibility(View.GONE);
        }
        // With progressStep 31 the call passes true, true, true and step 32, so the opinion box is
        // shown, the score box is hidden and the refuse buttons are shown; the step 32 check then
        // hides ll_redict_access.
        if (showIsYiJian) {
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access_yi_jian.setVisibility(View.VISIBLE);
            ll_access_points.setVisibility(View.GONE);
        } else {
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.VISIBLE);
        }
        // Without the refuse buttons the layout is set to the pass form with the score box.
        if (showRefuseBut) {
            ll_access_refuse_but.setVisibility(View.VISIBLE);
        } else {
            ll_access_refuse_but.setVisibility(View.GONE);

            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.VISIBLE);
        }

        if (step == 32) {
            //区级主管直接点击通过 隐藏直接去申请按钮
            ll_redict_access.setVisibility(View.GONE);
        }
        // Step 37 reuses the opinion box for the public-notice result, with its own title and
        // hint.
        if (step == 37) {
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.VISIBLE);
            ll_access_points.setVisibility(View.GONE);
            tv_yi_jian_title.setText("社会公示结果：");
            et_access_result.setHint("请输入社会公示结果");
        }
        // Step 38 shows only the star rating among these sections, and on ensure the rating
        // becomes opinions.
        if (step == 38) {
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.GONE);
            ll_access_star_comment.setVisibility(View.VISIBLE);
        }
        // Selecting pass shows ll_access and hides ll_refuse; at step 32 it also hides
        // ll_redict_access again, matching the layout the dialog opens with.
        rb_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auditStatus = 1;
                rb_but1.setChecked(true);
                rb_but2.setChecked(false);
                tv_but1.setTextColor(0xfff28e24);
                tv_but2.setTextColor(0xff8c8c8c);
                if (step == 32) {
                    ll_redict_access.setVisibility(View.GONE);
                }
                ll_access.setVisibility(View.VISIBLE);
                ll_refuse.setVisibility(View.GONE);
                opinions = "";//环保专项资金申请意见
                pointsScore = "";//日常性考核评分
                refuseReason = "";//拒绝原因
            }
        });
        // Selecting refuse swaps to ll_refuse, and at step 32 it shows ll_redict_access, which
        // that step starts with hidden.
        rb_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                auditStatus = 2;
                rb_but1.setChecked(false);
                rb_but2.setChecked(true);
                tv_but1.setTextColor(0xff8c8c8c);
                tv_but2.setTextColor(0xfff28e24);
                if (step == 32) {
                    ll_redict_access.setVisibility(View.VISIBLE);
                }
                ll_access.setVisibility(View.GONE);
                ll_refuse.setVisibility(View.VISIBLE);
                opinions = "";//环保专项资金申请意见
                pointsScore = "";//日常性考核评分
                refuseReason = "";//拒绝原因
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling sends nothing, and the fields keep whatever values they hold.
                dialog.cancel();
            }
        });
        bt_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A score is required only while the score field is visible. Values outside 1-100
                // are refused.
                if (auditStatus == 1) {
                    //环保专项资金申请意见
                    String strPort = et_access_result.getText().toString().trim();
                    String strPoints = et_access_score.getText().toString().trim();


                    if (ll_access_points.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(strPoints)) {
                            ToastUitl.showInfo("请填写评分");
                            return;
                        } else {
                            // A score of 85 is stored in pointsScore, while 0 or 101 shows the
                            // range message and leaves the dialog open.
                            if (Integer.parseInt(strPoints) > 100 || Integer.parseInt(strPoints) < 1) {
                                ToastUitl.showInfo("评分范围为1-100");
                                return;
                            } else {
                                pointsScore = strPoints;
                            }
                        }
                    }

                    // The trimmed opinion text is taken even when its box is hidden, and at step
                    // 38 the rating below overwrites it.
                    opinions = strPort;

                    // The rating is compared by its text, so whole ratings 1.0 to 5.0 become "1"
                    // to "5", and any other rating leaves opinions as the text box value.
                    if (ll_access_star_comment.getVisibility() == View.VISIBLE) {
                        //评分
                        if (("" + rb_star.getRating()).equals("1.0")) {
                            opinions = "1";
                        }
                        if (("" + rb_star.getRating()).equals("2.0")) {
                            opinions = "2";
                        }
                        if (("" + rb_star.getRating()).equals("3.0")) {
                            opinions = "3";
                        }
                        if (("" + rb_star.getRating()).equals("4.0")) {
                            opinions = "4";
                        }
                        if (("" + rb_star.getRating()).equals("5.0")) {
                            opinions = "5";
                        }

                    }
                }
                // A refusal needs a reason at every step except 32, where an empty reason is sent
                // as it is.
                if (auditStatus == 2) {
                    String strRefuse = et_refuse_result.getText().toString().trim();
                    if (step != 32) {
                        if (TextUtils.isEmpty(strRefuse)) {
                            ToastUitl.showInfo("请填写拒绝原因");
                            return;
                        } else {
                            refuseReason = strRefuse;
                        }
                    } else {
                        //状态为32 且 拒绝 则直接不填
                        refuseReason = strRefuse;
                    }
                }

                // The loading indicator shown here is hidden by auditApply's onCompleted or
                // onError.
                LoadingDialog.showCustomerLoading(mActivity);
                auditApply(step);
            }
        });

        dialog.setContentView(view);
        dialog.show();
        // If dip2px(40) gives 120 px, a 1080 px wide screen gets a dialog 1080 - 2 × 120 = 840 px
        // wide.
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = screenWidth - DisplayUtil.dip2px(40) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * 审核申报接口
     */
    public void auditApply(int step) {
        // Sends the values the dialog's ensure button has just stored, so it must run after that
        // handler fills them.
        RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mActivity);
        manager.auditApply(applyId, applyNo, auditStatus, opinions, pointsScore, refuseReason, step)
                .compose(RxSchedulers.<ReleaseTrendsBean>defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean releaseTrendsBean) {
                        LogU.e("_logout_" + releaseTrendsBean.toString());
                        // On success the reload updates progressStep and the button's visibility;
                        // with any other code the dialog stays open and no message is shown.
                        if ("200".equals(String.valueOf(releaseTrendsBean.getCode()))) {
                            getData();
                            dialog.dismiss();
                            RxBus.getInstance().post("apply_num", "");
                        }
                    }
                });

    }


    /**
     * Receives clicks from the binding class for the back button and ll_contact_us;
     * NoDoubleClickUtils drops a repeat tap that comes too soon.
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
                // Each progressStep opens the dialog for the following step; for example 33 opens
                // "第三方评价" with step 34, showing the score box and no refuse buttons.
                switch (progressStep) {
                    case 31:
                        dialogShow(true, true, true, "区级市场管理部门审核", 32);
                        break;
                    case 32:
                        dialogShow(true, false, false, "区级市场管理部门日常性考核", 33);
                        break;
                    case 33:
                        dialogShow(true, false, false, "第三方评价", 34);
                        break;
                    case 34:
                        dialogShow(true, false, false, "社会满意度调查", 35);
                        break;
                    case 35:
                        dialogShow(true, false, false, "文明办、爱卫办等相关部门综合评定", 36);
                        break;
                    case 36:
                        dialogShow(true, true, false, "社会公示", 37);
                        break;
                    case 37:
                        dialogShow(true, true, false, "上报申报拨付资金", 38);
                        break;
                }
                break;
        }
    }
}
