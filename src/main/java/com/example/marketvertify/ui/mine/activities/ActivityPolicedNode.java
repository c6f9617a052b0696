/*
 * Shows one patrol record, chosen by the integer extra "ids" from the launching Intent, and lets
 * the user confirm it, open the rejection screen or phone a listed contact. Each onResume calls
 * getData, and a reply with code 200 is handed to initData, which switches sections on
 * patrolStatus (1 to 4) and fills the text and the three image grids. The grids are built once in
 * initViews, and their click listeners open the ImageWatcher viewer on the diaImgList fields that
 * initData fills. The confirm dialog calls reversePatrolStatue, which on success posts a list
 * refresh on RxBus and reloads this screen. The phone fields set by initData are read later by the
 * call dialogs in onViewClicked.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.PatrolDetailBean;
import com.example.marketvertify.model.QuestionBeans;
import com.example.marketvertify.ui.mine.adapter.ApplyDetailImgAdapter;
import com.example.marketvertify.ui.mine.adapter.ApplyDetailImgAdapter2;
import com.example.marketvertify.ui.mine.adapter.ApplyDetailImgAdapter3;
import com.example.marketvertify.utils.AppUtils;
import com.example.marketvertify.utils.FileUtils;
import com.example.marketvertify.utils.GlideSimpleTarget;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.APPUtils;
import com.example.marketvertify.utils.commonutils.DialogHelper;
import com.example.marketvertify.utils.commonutils.DisplayUtil;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

//我的发起的整改，发起的整改的详情

public class ActivityPolicedNode extends BaseAppCompatActivity implements ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.titleContent)
    TextView titleContent;
    @BindView(R.id.tv_market_name)
    TextView tv_market_name;
    @BindView(R.id.tv_problem_type)
    TextView tv_problem_type;
    @BindView(R.id.tv_jiezhi_time)
    TextView tv_jiezhi_time;
    @BindView(R.id.tv_is_read)
    TextView tv_is_read;

    @BindView(R.id.tv_market_leader_phone)
    TextView tv_market_leader_phone;
    @BindView(R.id.tv_market_leader)
    TextView tv_market_leader;
    @BindView(R.id.tv_problem_descrip)
    TextView tv_problem_descrip;
    @BindView(R.id.tv_xunjian_leader)
    TextView tv_xunjian_leader;

    @BindView(R.id.tv_reform_over_time)
    TextView tv_reform_over_time;
    @BindView(R.id.tv_over_time_but)
    TextView tv_over_time_but;
    @BindView(R.id.tv_market_duty_name)
    TextView tv_market_duty_name;
    @BindView(R.id.tv_market_duty_phone)
    TextView tv_market_duty_phone;

    @BindView(R.id.tv_create_reform_time)
    TextView tv_create_reform_time;
    @BindView(R.id.tv_create_reform_time2)
    TextView tv_create_reform_time2;
    @BindView(R.id.tv_over_time_content)
    TextView tv_over_time_content;
    @BindView(R.id.tv_reform_description)
    TextView tv_reform_description;
    @BindView(R.id.tv_bohui_yuanyin)
    TextView tv_bohui_yuanyin;

    @BindView(R.id.tv_bohui_time)
    TextView tv_bohui_time;
    @BindView(R.id.ll_patrol_img)
    LinearLayout ll_patrol_img;
    @BindView(R.id.ll_about_img)
    LinearLayout ll_about_img;

    @BindView(R.id.ll_patrol_img2)
    LinearLayout ll_patrol_img2;
    @BindView(R.id.ll_over_time_because)
    LinearLayout ll_over_time_because;
    @BindView(R.id.tv_xun_jian_time)
    TextView tv_xun_jian_time;

    @BindView(R.id.ll_over_bottom2)
    LinearLayout ll_over_bottom2;
    @BindView(R.id.ll_right_tap1)
    LinearLayout ll_right_tap1;

    @BindView(R.id.ll_right_tap2)
    LinearLayout ll_right_tap2;
    @BindView(R.id.ll_right_tap3)
    LinearLayout ll_right_tap3;

    @BindView(R.id.ll_right_tap4)
    LinearLayout ll_right_tap4;
    @BindView(R.id.ll_zhenggai_jieguo)
    LinearLayout ll_zhenggai_jieguo;

    @BindView(R.id.ll_zhenggai_bohui)
    LinearLayout ll_zhenggai_bohui;
    @BindView(R.id.ll_submit_but)
    LinearLayout ll_submit_but;

    @BindView(R.id.tv_tip_call2)
    TextView tv_tip_call2;
    @BindView(R.id.tv_tip_call)
    TextView tv_tip_call;

    @BindView(R.id.imageWatcher)
    ImageWatcher imageWatcher;

    /**
     * One adapter per grid: adapter 1 gets the problem images (getImgUrlSmall), adapter 2 the
     * feedback images (getRectifyImageSmall), and adapter 3 the rejection images
     * (getHyPatrolReject().getRejectImage()).
     */
    private ApplyDetailImgAdapter applyDetailImgAdapter1;
    private ApplyDetailImgAdapter2 applyDetailImgAdapter2;
    private ApplyDetailImgAdapter3 applyDetailImgAdapter3;
    /**
     * URL lists the viewer opens when a grid item is clicked. Each is split from the same
     * comma-separated string as its adapter's list, so grid position i is the same image as index
     * i here. They stay null until initData assigns them, in the same block that gives the adapter
     * its data.
     */
    private List<String> diaImgList;
    private List<String> diaImgList2;
    private List<String> diaImgList3;

    /**
     * Numbers for the two call dialogs; an empty value makes the matching click do nothing.
     * initData only overwrites them when a non-empty value arrives, so a reload without one keeps
     * the earlier number.
     */
    private String phoneNum1 = "";
    private String phoneNum2 = "";
    /**
     * Record id taken from the Intent extra "ids", 0 when the extra is absent. It is sent
     * unchanged to the detail request, the confirm request and ActivityBoHui.
     */
    private int ids = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policed_node;
    }


    @Override
    public void initViews() {
        titleContent.setText("巡检详情");
        ids = getIntent().getIntExtra("ids", 0);
        // The grids and their click listeners are set up once here; later loads only swap their
        // data through setNewData.
        initRecyclerView1();
        initRecyclerView2();
        initRecyclerView3();

        // The status bar height is passed so the full-screen viewer can lay itself out under a
        // translucent status bar.
        int sbHeight = FileUtils.calcStatusBarHeight(ActivityPolicedNode.this);
        imageWatcher.setTranslucentStatus(sbHeight);
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        // This activity serves as both the long-press listener, whose body is empty, and the image
        // loader, which loads with Glide in load().
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.setLoader(this);
        // Posts "message_request" with an empty payload on the shared RxBus; whatever subscribes
        // to that tag elsewhere reacts to it.
        RxBus.getInstance().post("message_request", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a status changed on another screen, such as after a
        // rejection in ActivityBoHui, is shown when the user comes back.
        getData();
        LoadingDialog.showCustomerLoading(mActivity);
        // Dismisses the loading dialog after a fixed 2000 ms, whether or not the request has
        // answered. A slow response fills the screen after the spinner is gone, and a failed one
        // leaves the fields as they were and shows a message.
        handler.postDelayed(runnable, 2000);
    }

    //获取网络数据
    public void getData() {
        // Requests the record for ids, with defaultSchedulers handling threading.
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late reply
        // never reaches the views after that. Only code 200 fills the screen; any other code is
        // only logged and shows no message.
        RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mActivity);
        manager.getPatrolDetails(ids)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<PatrolDetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUitl.showInfo("加载失败!");
                    }

                    @Override
                    public void onNext(PatrolDetailBean bean) {
                        LogU.e("_logout_" + bean.toString());
                        // String.valueOf lets the check match whether getCode returns a number or
                        // a string, for example 200 becomes "200".
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            initData(bean.getData());
                        }
                    }
                });
    }

    /**
     * The handler belongs to the thread that constructs the activity, and its single runnable is
     * what closes the loading dialog after the delays posted in onResume and after a confirm.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            LoadingDialog.cancelDialogForLoading();
        }
    };

    /**
     * Sends ids with the value 3 to reversePatrolNote. On code 200 it posts "refresh_reform_list"
     * on RxBus so subscribed lists can reload, shows a success toast, reloads this screen with a
     * spinner and closes the confirm dialog. Other codes leave the dialog open without a message,
     * and an error shows a toast and also leaves it open, so the user can press confirm again.
     */
    public void reversePatrolStatue() {
        RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mContext);
        manager.reversePatrolNote(ids, 3)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<QuestionBeans>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUitl.showInfo("确认失败");
                    }

                    @Override
                    public void onNext(QuestionBeans beans) {
                        LogU.e("----getMyTrendsList---" + beans.toString());
                        if ("200".equals(String.valueOf(beans.getCode()))) {
                            RxBus.getInstance().post("refresh_reform_list", "");
                            ToastUitl.showSuccess("确认成功！");
                            getData();
                            LoadingDialog.showCustomerLoading(mActivity);
                            handler.postDelayed(runnable, 2000);

                            // dialog is never null here, because the only caller is the confirm
                            // button that dialogShow places in that dialog.
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Created on the first dialogShow and reused afterwards; each call inflates a fresh content
     * view that replaces the previous one through setContentView.
     */
    Dialog dialog;

    private void dialogShow() {
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }

        // The back key can dismiss the dialog, but a tap outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);


        View view = View.inflate(mContext, R.layout.change_state_dialog, null);

        TextView btn_cancel = view.findViewById(R.id.bt_cancel);
        TextView btn_ensure = view.findViewById(R.id.bt_ensure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The confirm button does not close the dialog itself; reversePatrolStatue closes it only
        // after a successful reply.
        btn_ensure.setOnClickListener(new View.OnClickListener() {   //确认
            @Override
            public void onClick(View v) {
                reversePatrolStatue();
            }
        });
        dialog.setContentView(view);
        dialog.show();

        // The window width is set after show(). It is the screen width minus
        // DisplayUtil.dip2px(40) taken twice, so if dip2px returns 120 on a 1080-pixel-wide
        // screen, the dialog is 840 wide. Height wraps the content.
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = screenWidth - DisplayUtil.dip2px(40) * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * Most fields are written only when the incoming value is non-empty, so text from an earlier
     * load or from the layout stays otherwise. Status 1 shows the confirm button and the result
     * section, 2 hides both, 3 shows the result without the button, and 4 also shows the rejection
     * section. Any other status leaves the visibility as it was.
     */
    private void initData(PatrolDetailBean.DataBean bean) {

        tv_market_name.setText("" + bean.getMarketName());

        if (!bean.getPatrolResultName().equals("")) {
            tv_problem_type.setText("" + bean.getPatrolResultName() );
        }


        if (bean.getPatrolStatus() == 1) {
            ll_right_tap1.setVisibility(View.VISIBLE);
            ll_right_tap2.setVisibility(View.GONE);
            ll_right_tap3.setVisibility(View.GONE);
            ll_right_tap4.setVisibility(View.GONE);

            ll_submit_but.setVisibility(View.VISIBLE);
            ll_over_bottom2.setVisibility(View.VISIBLE);
            ll_zhenggai_jieguo.setVisibility(View.VISIBLE);
            ll_zhenggai_bohui.setVisibility(View.GONE);
        }


        if (bean.getPatrolStatus() == 2) {
            ll_right_tap1.setVisibility(View.GONE);
            ll_right_tap2.setVisibility(View.VISIBLE);
            ll_right_tap3.setVisibility(View.GONE);
            ll_right_tap4.setVisibility(View.GONE);

            ll_submit_but.setVisibility(View.GONE);
            ll_over_bottom2.setVisibility(View.GONE);
            ll_zhenggai_jieguo.setVisibility(View.GONE);
            ll_zhenggai_bohui.setVisibility(View.GONE);
        }


        if (bean.getPatrolStatus() == 3) {
            ll_right_tap1.setVisibility(View.GONE);
            ll_right_tap2.setVisibility(View.GONE);
            ll_right_tap3.setVisibility(View.VISIBLE);
            ll_right_tap4.setVisibility(View.GONE);

            ll_submit_but.setVisibility(View.GONE);
            ll_over_bottom2.setVisibility(View.VISIBLE);
            ll_zhenggai_jieguo.setVisibility(View.VISIBLE);
            ll_zhenggai_bohui.setVisibility(View.GONE);
        }

        if (bean.getPatrolStatus() == 4) {
            ll_right_tap1.setVisibility(View.GONE);
            ll_right_tap2.setVisibility(View.GONE);
            ll_right_tap3.setVisibility(View.GONE);
            ll_right_tap4.setVisibility(View.VISIBLE);

            ll_submit_but.setVisibility(View.GONE);
            ll_over_bottom2.setVisibility(View.VISIBLE);
            ll_zhenggai_jieguo.setVisibility(View.VISIBLE);
            ll_zhenggai_bohui.setVisibility(View.VISIBLE);
            tv_bohui_yuanyin.setText(""+bean.getHyPatrolReject().getRejectContent());

            // The nick name is checked after the user name, so it wins when both are present and
            // the user name is only the fallback.
            if (!bean.getHeadUser().getUserName().equals("")) {
                tv_xunjian_leader.setText(""+bean.getHeadUser().getUserName() );
            }
            if (!bean.getHeadUser().getNickName().equals("")) {
                tv_xunjian_leader.setText("" + bean.getHeadUser().getNickName());
            }
            if (bean.getHyPatrolReject().getCreateTime()!=null) {
                // substring(0, 10) keeps the first ten characters; a shorter string throws
                // StringIndexOutOfBoundsException.
                tv_bohui_time.setText("" + "驳回时间：" +bean.getHyPatrolReject().getCreateTime().substring(0,10) );
            }
            if (bean.getRectifyEndTime()!=null) {
                tv_jiezhi_time.setText("" + bean.getRectifyEndTime() );
            }


            // The display list and diaImgList3 come from the same split, which keeps the indexes
            // aligned. For example, "a.jpg,b.jpg" gives two items, while "a.jpg,,b.jpg" gives an
            // empty middle entry, because split drops only trailing empty strings.
            if (bean.getHyPatrolReject().getRejectImage()!=null && !bean.getHyPatrolReject().getRejectImage().equals("")) {
                List<String> list = Arrays.asList((""+bean.getHyPatrolReject().getRejectImage()).split(","));
                diaImgList3 = Arrays.asList(bean.getHyPatrolReject().getRejectImage().toString().split(","));
                applyDetailImgAdapter3.setNewData(list);
                ll_about_img.setVisibility(View.VISIBLE);
            } else {
                ll_about_img.setVisibility(View.GONE);
            }
        }


        // The read marker appears only for status 2: 1 is shown as read, 0 as unread and any other
        // value as blank. All other statuses blank it and take the market leader from the rectify
        // user.
        if (bean.getPatrolStatus() == 2) {
            if (bean.getIsRead() == 1) {   //已查看
                tv_is_read.setText("已查看");
                tv_is_read.setTextColor(0xFF4B8CFF);
            } else if (bean.getIsRead() == 0) {
                tv_is_read.setText("未查看");
                tv_is_read.setTextColor(0xFFF62048);
            }else{
                tv_is_read.setText("");
            }
        } else {
            tv_is_read.setText("");
            if (!bean.getRectifyUser().getUserName().equals("")) {
                tv_market_leader.setText("市场负责人姓名：" + bean.getRectifyUser().getUserName());
            }
            if (!bean.getRectifyUser().getNickName().equals("")) {
                tv_market_leader.setText("市场负责人姓名：" + bean.getRectifyUser().getNickName());
            }

            // Both the phone label and phoneNum1 come from the rectify user's getUserName, and the
            // call hint is shown only when that value is non-empty.
            if (!bean.getRectifyUser().getUserName().equals("")) {
                tv_market_leader_phone.setText("" + bean.getRectifyUser().getUserName());
                phoneNum1 = "" + bean.getRectifyUser().getUserName();
                tv_tip_call.setVisibility(View.VISIBLE);
            } else {
                tv_tip_call.setVisibility(View.GONE);
            }

        }



        // The problem text is set without a check, unlike the surrounding fields.
        tv_problem_descrip.setText(bean.getPatrolProblem());    //问题描述

        // TextUtils.isEmpty treats null and "" alike, so the problem image block is hidden in
        // either case.
        if (!TextUtils.isEmpty(bean.getImgUrlSmall())) {   //图片问题描述
            List<String> list = Arrays.asList(bean.getImgUrlSmall().split(","));
            diaImgList = Arrays.asList(bean.getImgUrlSmall().toString().split(","));
            applyDetailImgAdapter1.setNewData(list);
            ll_patrol_img.setVisibility(View.VISIBLE);
        } else {
            ll_patrol_img.setVisibility(View.GONE);
        }

        // Feedback images follow the same pattern as the problem images, and diaImgList2 stays
        // aligned with adapter 2.
        if (bean.getRectifyImageSmall() != null && !bean.getRectifyImageSmall().equals("")) {  //反馈描述
            List<String> list = Arrays.asList(("" + bean.getRectifyImageSmall()).split(","));
            diaImgList2 = Arrays.asList(bean.getRectifyImageSmall().toString().split(","));
            applyDetailImgAdapter2.setNewData(list);
            ll_patrol_img2.setVisibility(View.VISIBLE);
        } else {
            ll_patrol_img2.setVisibility(View.GONE);
        }


        if (bean.getRectifyTime() != null && !bean.getRectifyTime().equals("")) {   //反馈整改时间
            tv_create_reform_time2.setText("" + bean.getRectifyTime());
        }

        if (bean.getOverdueContent() != null && !bean.getOverdueContent().equals("")) {  //逾期内容
            tv_over_time_content.setText("" + bean.getOverdueContent());
        }

        if (bean.getRectifyContent() != null && !bean.getRectifyContent().equals("")) {
            tv_reform_description.setText("" + bean.getRectifyContent());
        }

        if (bean.getRectifyContent() != null && !bean.getRectifyContent().equals("")) {
            tv_reform_description.setText("" + bean.getRectifyContent());
        }
        if (bean.getRectifyContent() != null && !bean.getRectifyContent().equals("")) {
            tv_reform_description.setText("" + bean.getRectifyContent());
        }
        if (bean.getCreateTime() != null && !bean.getCreateTime().equals("")) {
            tv_xun_jian_time.setText("" + bean.getCreateTime());
        }


        // For status 2, today's date in "yyyy-MM-dd" format is compared with the end time by
        // AppUtils.compareDate; a true result hides the overdue label and false shows it. The duty
        // contact comes from the record's own getNickName and getUserName fields.
        if (bean.getPatrolStatus() == 2) {   //拿市场值班人信息
            if (bean.getRectifyEndTime() != null) {
                tv_reform_over_time.setText("" + bean.getRectifyEndTime().substring(0, 10));
                 // The current date is formatted in the device's default time zone.
                 String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));    //此刻的时间
                if(AppUtils.compareDate(time,bean.getRectifyEndTime())){
                    tv_over_time_but.setVisibility(View.GONE);
                }else{
                    tv_over_time_but.setVisibility(View.VISIBLE);
                }
            }

            if (!"".equals(bean.getNickName())) {   //市场值班人
                tv_market_duty_name.setText("" + bean.getNickName());
            }
            if (!"".equals(bean.getUserName())) {   //市场值班人电话
                tv_market_duty_phone.setText("" + bean.getUserName());
                tv_tip_call2.setVisibility(View.VISIBLE);
                phoneNum2 = "" + bean.getUserName();
            } else {
                tv_tip_call2.setVisibility(View.GONE);
            }
        } else {
            // Other statuses compare the feedback time with the end time, and the same result
            // hides or shows both the overdue label and the overdue-reason block. If either time
            // is null, both keep their previous visibility.
            if (bean.getRectifyEndTime() != null) {   //整改时间结束
                tv_reform_over_time.setText("" + bean.getRectifyEndTime().substring(0, 10));

                if (bean.getRectifyTime() != null) {
                    if(AppUtils.compareDate("" + bean.getRectifyTime(), bean.getRectifyEndTime())){
                        tv_over_time_but.setVisibility(View.GONE);  //反馈小于结束不逾期，隐藏逾期按钮
                        ll_over_time_because.setVisibility(View.GONE);
                    }else{
                        tv_over_time_but.setVisibility(View.VISIBLE);
                        ll_over_time_because.setVisibility(View.VISIBLE);
                    }
                }
            }

            //反馈信息里拿市场负责人
            if (!"".equals(bean.getRectifyUser().getNickName())) {   //整个的市场负责人
                tv_market_duty_name.setText("" + bean.getRectifyUser().getNickName());
            }
            // For statuses other than 2, the duty phone label and phoneNum2 come from the rectify
            // user's getUserName, and the call hint shows only when that value is non-empty.
            if (!"".equals(bean.getRectifyUser().getUserName())) {   //市场负责人电话
                tv_market_duty_phone.setText("" + bean.getRectifyUser().getUserName());
                tv_tip_call2.setVisibility(View.VISIBLE);
                phoneNum2 = "" + bean.getRectifyUser().getUserName() ;
            } else {
                tv_tip_call2.setVisibility(View.GONE);
            }
        }

        // The reform start shows the first ten characters of the create time, with the same length
        // rule as the other substring calls.
        if (bean.getCreateTime() != null) {   //发起整改 反馈时间
            tv_create_reform_time.setText("" + bean.getCreateTime().substring(0, 10));
        }






    }

    /**
     * A three-column grid with nested scrolling turned off, so it lays out all rows inside the
     * page rather than scrolling by itself.
     */
    public void initRecyclerView1() {
        applyDetailImgAdapter1 = new ApplyDetailImgAdapter(mActivity);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView1.setLayoutManager(manager);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setAdapter(applyDetailImgAdapter1);

        applyDetailImgAdapter1.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int i) {
                // Each click rebuilds the Uri list from diaImgList and opens the viewer at the
                // clicked position i, which works because the adapter list came from the same
                // split.
                List<Uri> list = new ArrayList<>();
                for (String s : diaImgList) {
                    list.add(Uri.parse(s));
                }
                imageWatcher.show(list, i);
            }
        });
    }

    public void initRecyclerView2() {
        applyDetailImgAdapter2 = new ApplyDetailImgAdapter2(mActivity);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView2.setLayoutManager(manager);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setAdapter(applyDetailImgAdapter2);

        applyDetailImgAdapter2.setItemLockOutClickedListener(new ApplyDetailImgAdapter2.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int i) {
                // Same path as the first grid, but read from diaImgList2, the feedback image list.
                List<Uri> list = new ArrayList<>();
                for (String s : diaImgList2) {
                    list.add(Uri.parse(s));
                }
                imageWatcher.show(list, i);
            }
        });
    }

    public void initRecyclerView3() {
        applyDetailImgAdapter3 = new ApplyDetailImgAdapter3(mActivity);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView3.setLayoutManager(manager);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setAdapter(applyDetailImgAdapter3);

        applyDetailImgAdapter3.setItemLockOutClickedListener(new ApplyDetailImgAdapter3.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int i) {
                // Same path again, read from diaImgList3, which initData fills only for status 4.
                List<Uri> list = new ArrayList<>();
                for (String s : diaImgList3) {
                    list.add(Uri.parse(s));
                }
                imageWatcher.show(list, i);
            }
        });
    }

    @OnClick({R.id.iv_back_but, R.id.tv_submit_but, R.id.tv_bo_hui,R.id.tv_market_leader_phone,R.id.tv_market_duty_phone})
    public void onViewClicked(View view) {
        // A rapid repeat tap on any of these views is dropped before any action runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.tv_bo_hui:   //驳回
                // The rejection screen receives the same ids, and the onResume reload shows any
                // change when the user returns.
                intent = new Intent(mActivity, ActivityBoHui.class);
                intent.putExtra("ids",ids);
                startActivity(intent);
                break;
            case R.id.tv_market_leader_phone:   //一监督人的电话
                // With no number on record the tap does nothing; otherwise a confirmation dialog
                // shows the number, and only its confirm button places the call.
                if("".equals(phoneNum1)){
                    return;
                }
                DialogHelper.showMaterialMenuDialog(mActivity, "取消", "立即联系", "提示",
                        "您将拨打电话：" + phoneNum1, false, new DialogHelper.OnDialogClick() {
                            @Override
                            public void onEnsuerClick(Dialog dialog) {
                                // phoneNum1 is read when confirm is pressed, so the call uses the
                                // field's value at that moment.
                                APPUtils.callAnyone(mActivity, phoneNum1);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;

            case R.id.tv_market_duty_phone:     //二监督人的电话
                // Same flow as the first phone button, using phoneNum2 from the duty or rectify
                // contact.
                if("".equals(phoneNum2)){
                    return;
                }
                DialogHelper.showMaterialMenuDialog(mActivity, "取消", "立即联系", "提示",
                        "您将拨打电话：" + phoneNum2, false, new DialogHelper.OnDialogClick() {
                            @Override
                            public void onEnsuerClick(Dialog dialog) {
                                APPUtils.callAnyone(mActivity, phoneNum2);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                break;


            case R.id.tv_submit_but:   //确认
                // The confirm button is visible only for status 1, so this dialog is reachable
                // only for records in that state.
                dialogShow();
                break;
        }
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri pictureUrl, int pos) {

    }

    //Glide加载图片
    @Override
    public void load(Context context, Uri uri, ImageWatcher.LoadCallback lc) {
        // Loads the image as a bitmap from the Uri's string form and passes it to the viewer
        // through GlideSimpleTarget, which wraps the viewer's callback.
        Glide.with(context)
                .asBitmap().load(uri.toString()).into(new GlideSimpleTarget(lc));
    }
}
