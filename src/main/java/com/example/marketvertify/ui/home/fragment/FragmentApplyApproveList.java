/*
 * Shows a paged list of applications awaiting approval, filtered by the repairTypeId argument, and
 * lets the user open, trace or audit each one. initViews sets up the RecyclerView and fires the
 * first getData request. processSuccessData and processErrorData then feed results into the
 * adapter, using the shared page counter and the mIsRefresh flag to tell a reload from an appended
 * page. A row's audit button reads the item's latest audit step and opens one reused dialog for
 * the next step. That dialog fills the shared audit fields, and on confirm auditApply sends them
 * and refreshes the list when it succeeds.
 */
package com.example.marketvertify.ui.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.ApplyApproveItemBean;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.ui.home.adapter.ApplyApproveListAdapter;
import com.example.marketvertify.ui.mine.activities.ActivityFundApplyItemDetail;
import com.example.marketvertify.ui.mine.activities.ActivityFundFlowPathApply;
import com.example.marketvertify.ui.mine.activities.ActivityNewApplyItemDetail;
import com.example.marketvertify.ui.mine.activities.ActivityNewFlowPathApply;
import com.example.marketvertify.ui.mine.activities.ActivityStarApplyItemDetail;
import com.example.marketvertify.ui.mine.activities.ActivityStarFlowPathApply;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.DisplayUtil;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Subscriber;

/**
 * Implements RequestLoadMoreListener, so the adapter calls onLoadMoreRequested when the user
 * scrolls to the end of the loaded rows.
 */
public class FragmentApplyApproveList extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    RecyclerView rvApplyRepair;
    private ApplyApproveListAdapter applyApproveListAdapter;
    /**
     * Holds the list from the latest refresh only. loadMore appends through the adapter and never
     * updates this field.
     */
    public List<ApplyApproveItemBean.RowsBean> mDatas;
    LinearLayout glEmptyContent;
    TextView emptyText;
    ImageView emptyImg;
    SwipeRefreshLayout swApplyRepair;
    /**
     * Number of the next page to request. It starts at 1, processSuccessData raises it only when a
     * page returns rows, and refresh sets it back to 1.
     */
    public int page = 1;
    /**
     * True while the pending request should replace the list; false while it should append to it.
     * refresh sets it true, and onLoadMoreRequested and loadMore set it false.
     */
    public boolean mIsRefresh = true;
    /**
     * Category passed to getFreeShop. It falls back to 5 when no argument was supplied.
     */
    private int repairTypeId  = 5;
    /**
     * Image shown in the empty-state view when a refresh returns no rows.
     */
    private int images = R.mipmap.null_submit;


    /**
     * Stores repairTypeId in the arguments Bundle, so onCreate can read it back even after the
     * system recreates the fragment.
     */
    public static FragmentApplyApproveList newInstance(int repairTypeId) {
        FragmentApplyApproveList fragment = new FragmentApplyApproveList();
        Bundle args = new Bundle();
        args.putInt("repairTypeId",repairTypeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        // A missing Bundle and a missing key both give 5, matching the field's initial value.
        repairTypeId = extras != null ? extras.getInt("repairTypeId", 5) : 5;
        images = R.mipmap.null_submit;
    }

    @Override
    public void initViews(View view) {
        initRecyclerView();
        getData();
    }

    /**
     * Requests page `page`, with 10 rows per page, for repairTypeId, and routes the response by
     * page position. Binding to DESTROY drops the callback once the fragment is destroyed.
     */
    public void getData() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // The page size of 10 here matches openLoadMore(10) in initRecyclerView.
        retrofitManager.getFreeShop(page,10,repairTypeId)
                .compose(RxSchedulers.<ApplyApproveItemBean>defaultSchedulers())
                .compose(this.<ApplyApproveItemBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<ApplyApproveItemBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only stops the pull-to-refresh spinner; the list and page counter stay
                        // as they were.
                        swApplyRepair.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ApplyApproveItemBean freeShopBean) {
                        LogU.e("_repair_"+freeShopBean.toString());
                        // Broadcasts a "message_request" event on the RxBus after every successful
                        // page load, including load-more pages.
                        RxBus.getInstance().post("message_request","");
                        // On the last page of a multi-page result, the rows are shown and
                        // load-more is closed. For example, current=3 and pages=3 lands here,
                        // while a single-page result (pages=1) goes to the else branch.
                        if (freeShopBean.getCurrent()==freeShopBean.getPages()&&freeShopBean.getPages()>1){
                            processSuccessData(freeShopBean.getRows(), images, "暂无相关记录~");
                            showLoadDoneView();
                        }else {
                            // An empty page after the first is routed to processErrorData. During
                            // load-more this closes the footer; during a refresh it shows the
                            // failure toast.
                            if (page>1&&CollectionUtils.isNullOrEmpty(freeShopBean.getRows())){
                                processErrorData("加载失败!");
                            }else {
                                processSuccessData(freeShopBean.getRows(), images, "暂无相关记录~");
                            }
                        }

                    }
                });
    }

    /**
     * Wires the adapter, the load-more and refresh callbacks, and three row button listeners, and
     * attaches the adapter only at the end.
     */
    public void initRecyclerView() {
        applyApproveListAdapter = new ApplyApproveListAdapter(FragmentApplyApproveList.this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvApplyRepair.setLayoutManager(manager);
        // Enables load-more with page size 10, matching the size getData requests.
        applyApproveListAdapter.openLoadMore(10);
        applyApproveListAdapter.setOnLoadMoreListener(this);
        swApplyRepair.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // First row button: opens the detail screen for applyType 1, 2 or 3 and passes the row id
        // as "applyId". Any other type does nothing.
        applyApproveListAdapter.setItemLockInClickedListener(new ApplyApproveListAdapter.ItemLockInClickedListener() {
            @Override
            public void onItemLockInClickedListener(int position) {
                int applyId = applyApproveListAdapter.getItem(position).getId();
                if (applyApproveListAdapter.getItem(position).getApplyType()==1) {
                    Intent intent = new Intent(mActivity, ActivityNewApplyItemDetail.class);
                    intent.putExtra("applyId", applyId);
                    mActivity.startActivity(intent);
                }
                if (applyApproveListAdapter.getItem(position).getApplyType()==2) {
                    Intent intent = new Intent(mActivity, ActivityFundApplyItemDetail.class);
                    intent.putExtra("applyId", applyId);
                    mActivity.startActivity(intent);
                }
                if (applyApproveListAdapter.getItem(position).getApplyType()==3) {
                    Intent intent = new Intent(mActivity, ActivityStarApplyItemDetail.class);
                    intent.putExtra("applyId", applyId);
                    mActivity.startActivity(intent);
                }
            }
        });
        // Second row button: opens the flow-path screen for the same three apply types. Besides
        // "applyId" it passes the row's headName and headPhone.
        applyApproveListAdapter.setItemLockOutClickedListener(new ApplyApproveListAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                int applyId = applyApproveListAdapter.getItem(position).getId();
                if (applyApproveListAdapter.getItem(position).getApplyType()==1) {
                    Intent intent = new Intent(mActivity, ActivityNewFlowPathApply.class);
                    intent.putExtra("applyId", applyId);
                    intent.putExtra("headName", applyApproveListAdapter.getItem(position).getHeadName());
                    intent.putExtra("headPhone", applyApproveListAdapter.getItem(position).getHeadPhone());
                    mActivity.startActivity(intent);
                }
                if (applyApproveListAdapter.getItem(position).getApplyType()==2) {
                    Intent intent = new Intent(mActivity, ActivityFundFlowPathApply.class);
                    intent.putExtra("applyId", applyId);
                    intent.putExtra("headName", applyApproveListAdapter.getItem(position).getHeadName());
                    intent.putExtra("headPhone", applyApproveListAdapter.getItem(position).getHeadPhone());
                    mActivity.startActivity(intent);
                }
                if (applyApproveListAdapter.getItem(position).getApplyType()==3) {
                    Intent intent = new Intent(mActivity, ActivityStarFlowPathApply.class);
                    intent.putExtra("applyId", applyId);
                    intent.putExtra("headName", applyApproveListAdapter.getItem(position).getHeadName());
                    intent.putExtra("headPhone", applyApproveListAdapter.getItem(position).getHeadPhone());
                    mActivity.startActivity(intent);
                }
            }
        });
        // Audit button: the progress step of the item's last hyAudits entry picks the next step
        // and the dialog layout. This expects the list to hold at least one entry.
        applyApproveListAdapter.setItemUpResultClickedListener(new ApplyApproveListAdapter.ItemUpResultClickedListener() {
            @Override
            public void onItemUpResultClickedListener(int position) {
                // Read before the switch; each case then passes step+1 as the target, e.g. current
                // step 12 opens the dialog for step 13.
                int mProgressStep = applyApproveListAdapter.getItem(position).getHyAudits().get(applyApproveListAdapter.getItem(position).getHyAudits().size()-1).getProgressStep();
                // applyId and applyNo are stored in fields here, because auditApply reads them
                // later when the user confirms.
                applyId = applyApproveListAdapter.getItem(position).getId();
                applyNo = applyApproveListAdapter.getItem(position).getApplyNo();
                // Steps 11–14, 21–23 and 31–37 form three chains, and each opens the dialog for
                // the following step. The three booleans set, in order: whether the redirect block
                // shows, whether the opinion field replaces the score field, and whether a reject
                // option is offered.
                switch (mProgressStep) {
                    case 11:
                        dialogShow(true,true,true,"乡镇办出具意见",12);
                        break;
                    case 12:
                        dialogShow(true,true,true,"区市场管理部门意见",13);
                        break;
                    case 13:
                        dialogShow(true,true,true,"县市区初审意见",14);
                        break;
                    case 14:
                        dialogShow(true,true,true,"市领导小组办公室审核",15);
                        break;
                    case 15:
                        // Steps 15, 24 and any unknown step open no dialog, so the button does
                        // nothing for them.
                        break;

                    case 21:
                        dialogShow(false,true,true,"辖区市场管理部门初审",22);
                        break;
                    case 22:
                        dialogShow(false,true,true,"市场发展局会同有关部门综合验收",23);
                        break;
                    case 23:
                        dialogShow(false,true,true,"市农贸市场规划建设和提升小组批复",24);
                        break;
                    case 24:
                        break;

                    case 31:
                        dialogShow(true,true,true,"区级市场管理部门审核",32);
                        break;
                    case 32:
                        dialogShow(true,false,false,"区级市场管理部门日常性考核",33);
                        break;
                    case 33:
                        dialogShow(true,false,false,"第三方评价",34);
                        break;
                    case 34:
                        dialogShow(true,false,false,"社会满意度调查",35);
                        break;
                    case 35:
                        dialogShow(true,false,false,"文明办、爱卫办等相关部门综合评定",36);
                        break;
                    case 36:
                        dialogShow(true,true,false,"社会公示",37);
                        break;
                    case 37:
                        dialogShow(true,true,false,"上报申报拨付资金",38);
                        break;
                    default:
                        break;
                }
            }
        });
        rvApplyRepair.setAdapter(applyApproveListAdapter);
    }

    /**
     * Created once and reused for every audit. dialogShow inflates a fresh content view on each
     * call, so no view state carries over between audits.
     */
    Dialog dialog;
    /**
     * These fields are the audit request parameters. The row click sets applyId and applyNo, the
     * dialog sets the rest, and auditApply reads all of them.
     */
    private int applyId = 0;
    private int auditStatus = 1;
    private String opinions = "";
    private String pointsScore = "";
    private String refuseReason = "";
    private String applyNo = "";

    /**
     * Builds the audit dialog. mProgressStep is the target step, and it is sent unchanged to
     * auditApply. Visibility is applied in layers: the flag branches first, then the step-specific
     * overrides below, so a later block can undo an earlier one.
     */
    private void dialogShow(boolean isCanRedirect,boolean isShowAccessYiJian,boolean isShowRefuseBut,String title,int mProgressStep) {
        // Resets the choice to approve for each new dialog, because auditStatus would otherwise
        // keep a reject from the previous audit.
        auditStatus = 1;

        // Cancel only hides the dialog, so the same instance can be shown again with a new content
        // view.
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        // Inflated fresh each time; the listeners below capture these local views and
        // mProgressStep for this dialog only.
        View view = View.inflate(mContext, R.layout.up_resullt_police_dialog, null);

        TextView btCancel = view.findViewById(R.id.bt_cancel);
        TextView btEnsure = view.findViewById(R.id.bt_ensure);
        RadioButton rb_but1 = view.findViewById(R.id.rb_but1);
        RadioButton rb_but2 = view.findViewById(R.id.rb_but2);
        TextView tv_but1 = view.findViewById(R.id.tv_but1);
        TextView tv_but2 = view.findViewById(R.id.tv_but2);
        TextView tv_next_step = view.findViewById(R.id.tv_next_step);
        tv_next_step.setText(title);
        EditText et_refuse_result = view.findViewById(R.id.et_refuse_result);
        EditText et_access_result = view.findViewById(R.id.et_access_result);
        EditText et_access_score = view.findViewById(R.id.et_access_score);
        RatingBar rb_star = view.findViewById(R.id.rb_star);
        LinearLayout ll_redict_access = view.findViewById(R.id.ll_redict_access);
        LinearLayout ll_access_points = view.findViewById(R.id.ll_access_points);
        LinearLayout ll_access_yi_jian = view.findViewById(R.id.ll_access_yi_jian);
        LinearLayout ll_access_star_comment = view.findViewById(R.id.ll_access_star_comment);
        LinearLayout ll_access_refuse_but = view.findViewById(R.id.ll_access_refuse_but);
        LinearLayout ll_access = view.findViewById(R.id.ll_access);
        LinearLayout ll_refuse = view.findViewById(R.id.ll_refuse);
        TextView tv_yi_jian_title = view.findViewById(R.id.tv_yi_jian_title);
        // The opinion text block and the score block are alternatives: exactly one of them is
        // shown here, based on isShowAccessYiJian.
        if(isShowAccessYiJian){
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access_yi_jian.setVisibility(View.VISIBLE);
            ll_access_points.setVisibility(View.GONE);
        }else {
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.VISIBLE);
        }
        // Overrides the redirect visibility set just above; only isCanRedirect decides it at this
        // point.
        if(isCanRedirect){
            ll_redict_access.setVisibility(View.VISIBLE);
        }else {
            ll_redict_access.setVisibility(View.GONE);
        }
        // Without a reject option, the dialog is forced into approve-only mode with the score
        // field. This overrides the earlier choice, e.g. step 33 (true,false,false) shows the
        // score input and no opinion field.
        if(isShowRefuseBut){
            ll_access_refuse_but.setVisibility(View.VISIBLE);
        }else {
            ll_access_refuse_but.setVisibility(View.GONE);
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.VISIBLE);
        }
        // Step 32 hides the redirect block even though it was opened with isCanRedirect true.
        if (mProgressStep == 32){
            ll_redict_access.setVisibility(View.GONE);
        }
        // Step 37 (public notice) reuses the opinion field with its own title and hint instead of
        // the score that the false refuse flag selected.
        if (mProgressStep == 37){
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.VISIBLE);
            ll_access_points.setVisibility(View.GONE);
            tv_yi_jian_title.setText("社会公示结果：");
            et_access_result.setHint("请输入社会公示结果");
        }
        // Step 38 replaces both text inputs with the star rating, which the confirm handler turns
        // into the opinion value.
        if (mProgressStep == 38){
            ll_redict_access.setVisibility(View.VISIBLE);
            ll_access.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.GONE);
            ll_access_star_comment.setVisibility(View.VISIBLE);
        }
        // Step 15 hides every input block, so the dialog shows only the choice and buttons until
        // reject reveals the reason field.
        if (mProgressStep == 15){
            ll_redict_access.setVisibility(View.GONE);
            ll_access.setVisibility(View.GONE);
            ll_refuse.setVisibility(View.GONE);
            ll_access_yi_jian.setVisibility(View.GONE);
            ll_access_points.setVisibility(View.GONE);
            ll_access_star_comment.setVisibility(View.GONE);
        }

        // Approve choice: shows the approval inputs, hides the refusal input, and for steps 15,
        // 22–24 and 32 hides the redirect block again.
        rb_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // auditStatus, opinions, pointsScore and refuseReason are fields shared by every
                // dialog. They change here, in rb_but2's listener and in the confirm handler, and
                // auditStatus starts at 1 with each new dialog, as its view does.
                // Switching the choice clears the three text values.
                auditStatus = 1;
                rb_but1.setChecked(true);
                rb_but2.setChecked(false);
                tv_but1.setTextColor(0xfff28e24);
                tv_but2.setTextColor(0xff8c8c8c);
                if (mProgressStep == 32){
                    ll_redict_access.setVisibility(View.GONE);
                }
                if (mProgressStep == 22 || mProgressStep == 23 || mProgressStep == 24){
                    ll_redict_access.setVisibility(View.GONE);
                }
                if (mProgressStep == 15){
                    ll_redict_access.setVisibility(View.GONE);
                }
                ll_access.setVisibility(View.VISIBLE);
                ll_refuse.setVisibility(View.GONE);
                opinions = "";
                pointsScore = "";
                refuseReason = "";
            }
        });
        // Reject choice: sets auditStatus to 2, shows the refusal-reason input, and for steps 15,
        // 22–24 and 32 shows the redirect block that approve hides.
        rb_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditStatus = 2;
                rb_but1.setChecked(false);
                rb_but2.setChecked(true);
                tv_but1.setTextColor(0xff8c8c8c);
                tv_but2.setTextColor(0xfff28e24);
                if (mProgressStep == 32){
                    ll_redict_access.setVisibility(View.VISIBLE);
                }
                if (mProgressStep == 22 || mProgressStep == 23 || mProgressStep == 24){
                    ll_redict_access.setVisibility(View.VISIBLE);
                }
                if (mProgressStep == 15){
                    ll_redict_access.setVisibility(View.VISIBLE);
                }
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

        // Confirm checks the inputs for the current choice, stores them in the shared fields, and
        // returns early with a toast if any check fails. Only when all checks pass does it show
        // the loading dialog and submit.
        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auditStatus == 1){
                    String input_opinions = et_access_result.getText().toString().trim();
                    String input_pointsScore = et_access_score.getText().toString().trim();
                    // The score is required only while its block is visible. Scores above 100 are
                    // rejected, so 101 stops here while 85 is stored in pointsScore.
                    if(ll_access_points.getVisibility() == View.VISIBLE){
                        if (TextUtils.isEmpty(input_pointsScore)) {
                            ToastUitl.showInfo("请填写评分");
                            return;
                        }else {
                            if(Integer.parseInt(input_pointsScore)>100){
                                ToastUitl.showInfo("评分范围为1-100");
                                return;
                            }else {
                                pointsScore = input_pointsScore;
                            }
                        }
                    }
                    // An opinion is mandatory only for target steps 12, 13 and 14. Other steps
                    // accept an empty opinion.
                    if (mProgressStep == 12 || mProgressStep == 13 || mProgressStep == 14){
                        if (TextUtils.isEmpty(input_opinions)) {
                            ToastUitl.showInfo("请填写意见");
                            return;
                        }
                    }
                    // The typed opinion is stored first and may then be replaced by the star
                    // rating below.
                    opinions = input_opinions;
                    // Only whole-star ratings map to "1"–"5". Any other rating, such as 0.0 or
                    // 2.5, leaves opinions as the text from the opinion field.
                    if (ll_access_star_comment.getVisibility() == View.VISIBLE){
                        if((rb_star.getRating()+"").equals("1.0")){
                            opinions = "1";
                        }
                        if((rb_star.getRating()+"").equals("2.0")){
                            opinions = "2";
                        }
                        if((rb_star.getRating()+"").equals("3.0")){
                            opinions = "3";
                        }
                        if((rb_star.getRating()+"").equals("4.0")){
                            opinions = "4";
                        }
                        if((rb_star.getRating()+"").equals("5.0")){
                            opinions = "5";
                        }
                    }
                }
                // Rejecting requires a reason. The fields cleared by the choice listeners keep any
                // value typed before the user switched choice from being sent.
                if (auditStatus == 2){
                    String input_refuseReason = et_refuse_result.getText().toString().trim();
                    if (TextUtils.isEmpty(input_refuseReason)) {
                        ToastUitl.showInfo("请填写拒绝原因");
                        return;
                    }else {
                        refuseReason = input_refuseReason;
                    }
                }

                // The loading dialog is closed in auditApply's onCompleted or onError. The audit
                // dialog itself is dismissed only on a code-200 response.
                LoadingDialog.showCustomerLoading(mActivity);
                auditApply(mProgressStep);
            }
        });

        // The size is set after show(), using the window attributes of the shown dialog.
        dialog.setContentView(view);
        dialog.show();
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the screen width minus dip2px(40) on each side. For example, on a 1080-pixel
        // screen where dip2px(40) gives 120, the width is 1080 - 240 = 840.
        lp.width = screenWidth - DisplayUtil.dip2px(40) * 2;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * Submits the audit using the shared fields that the row click and the confirm handler filled
     * in. auditProgressStep is the target step chosen in the switch.
     */
    public void auditApply(int auditProgressStep) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mActivity);
        // The request carries all of auditStatus, opinions, pointsScore and refuseReason,
        // whichever choice was made; the unused ones hold the values cleared by the choice
        // listeners.
        retrofitManager.auditApply(applyId,applyNo,auditStatus,opinions,pointsScore,refuseReason,auditProgressStep)
                .compose(RxSchedulers.<ReleaseTrendsBean>defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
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
                    public void onNext(ReleaseTrendsBean applyDetailBean) {
                        LogU.e("_logout_"+applyDetailBean.toString());
                        // The code is compared as text, so a numeric 200 and a string "200" both
                        // count as success. Any other code keeps the dialog open and gives no
                        // message.
                        if("200".equals(String.valueOf(applyDetailBean.getCode()))){
                            refresh();
                            dialog.dismiss();
                            // After the list reloads from page 1, an "apply_num" event with "3" is
                            // posted on the RxBus.
                            RxBus.getInstance().post("apply_num", "3");
                        }
                    }
                });
    }

    /**
     * Stops the refresh spinner and moves to the next page only when rows came back, so an empty
     * page requests the same page number again.
     */
    public void processSuccessData(List<ApplyApproveItemBean.RowsBean> bookShelfItemBean, int resId, String emptyText) {
        hideProgress();
        if (bookShelfItemBean!=null&&bookShelfItemBean.size()>0){
            page++;
        }
        // A refresh replaces the adapter data and the mDatas field; load-more appends to the
        // adapter only.
        if (mIsRefresh) {
            mDatas = bookShelfItemBean;
            loadNewData(bookShelfItemBean,resId,emptyText);
        } else {
            loadMore(bookShelfItemBean);
        }
    }

    /**
     * A refresh failure shows a toast and keeps the old list; a load-more failure closes the
     * load-more footer.
     */
    public void processErrorData(String message) {
        hideProgress();
        if (mIsRefresh) {
            ToastUitl.showInfo(message);
        } else {
            showLoadDoneView();
        }
    }

    public void hideProgress() {
        swApplyRepair.setRefreshing(false);
    }

    /**
     * A null or empty result clears the adapter and shows the empty view with the given image and
     * text; otherwise the empty view is hidden and the rows replace the adapter data.
     */
    public void loadNewData(List<ApplyApproveItemBean.RowsBean> bookShelfItemBean, int resId, String emptyText) {
        if (CollectionUtils.isNullOrEmpty(bookShelfItemBean)) {
            applyApproveListAdapter.clear();
            this.emptyText.setText(emptyText);
            emptyImg.setImageResource(resId);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            applyApproveListAdapter.setNewData(bookShelfItemBean);
        }
    }

    /**
     * Appends the page to the adapter and keeps the fragment in append mode until the next
     * refresh.
     */
    public void loadMore(List<ApplyApproveItemBean.RowsBean> bookShelfItemBean) {
        mIsRefresh = false;
        applyApproveListAdapter.addData(bookShelfItemBean);
    }

    /**
     * Resets paging before the request, so the response goes to loadNewData and replaces the list.
     * It is also called after a successful audit.
     */
    public void refresh() {
        page = 1;
        mIsRefresh = true;
        getData();
    }

    /**
     * Runs when the adapter reaches its end; requests the current page in append mode.
     */
    @Override
    public void onLoadMoreRequested() {
        mIsRefresh = false;
        getData();
    }

    /**
     * Tells the adapter that no more pages will come, used both for the last page and for a failed
     * load-more.
     */
    public void showLoadDoneView() {
        applyApproveListAdapter.showLoadDoneView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_apply_list;
    }


}
