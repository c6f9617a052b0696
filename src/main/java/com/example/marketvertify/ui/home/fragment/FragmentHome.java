/*
 * Drives a home screen. View setup sizes a banner to 16:9 of the screen width, loads banner
 * images, the latest announcement and application counts, and a pull-to-refresh reloads all three.
 * Each request comes from RetrofitManager, passes through RxSchedulers.defaultSchedulers, and is
 * bound to stop at the fragment's DESTROY event. Each result is used only when its code reads
 * "200". Taps on entry rows first require a logged-in user. They then either open an approval list
 * on a given tab, or ask the server about a permission string and open the screen only if the
 * reply's data is true. The market-management path also requests location permission before
 * opening the map screen. Bus events named "question_dot" and "apply_num" toggle a dot and
 * re-fetch the counts.
 */
package com.example.marketvertify.ui.home.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.AnnouncenmentList;
import com.example.marketvertify.model.ApplyEachBean;
import com.example.marketvertify.model.BannerBean;
import com.example.marketvertify.model.HasPermiBean;
import com.example.marketvertify.ui.home.activities.ActivityApplyApproveList;
import com.example.marketvertify.ui.home.activities.ActivityMarketSeeAlso;
import com.example.marketvertify.ui.home.activities.ActivityNoticeDetail;
import com.example.marketvertify.ui.home.activities.ActivityQuesFeedBackList;
import com.example.marketvertify.ui.home.activities.ActivityReleaseNotice;
import com.example.marketvertify.ui.home.activities.AmapActivity;
import com.example.marketvertify.ui.login.LoginActivity;
import com.example.marketvertify.utils.AppUtils;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.DialogHelper;
import com.example.marketvertify.utils.commonutils.DisplayUtil;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.example.marketvertify.utils.widget.SmartRefreshUtils;
import com.example.marketvertify.widget.BannerGlideImageLoader;
import com.example.marketvertify.widget.permissionsutils.OnPermission;
import com.example.marketvertify.widget.permissionsutils.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;
import rx.functions.Action1;

public class FragmentHome extends BaseFragment {
    @BindView(R.id.banner_main)
    Banner mainBanner;
    @BindView(R.id.sm_fresh)
    SmartRefreshLayout smFresh;
    @BindView(R.id.tv_apply1)
    TextView tv_apply1;
    @BindView(R.id.tv_apply2)
    TextView tv_apply2;
    @BindView(R.id.tv_apply3)
    TextView tv_apply3;
    @BindView(R.id.tv_apply4)
    TextView tv_apply4;
    @BindView(R.id.ll_question_dot)
    LinearLayout ll_question_dot;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    /**
     * Rebuilt from scratch on every announcement result; the marquee is restarted with it each
     * time.
     */
    private List<String> messages;
    /**
     * Stays 0 until an announcement result sets it; the announcement row treats 0 as "nothing to
     * open".
     */
    private int noticeId = 0;

    private int mBannerHeight;//轮播图高度

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initViews(View view) {
        getBanner();
        setBanerHeight();
        // Only onRefresh does work. Of the three reloads, only getBanner calls finishRefresh, so
        // the header closes when the banner request ends, whatever happens to the other two.
        SmartRefreshUtils.getInstance().initMaterHeaderWithSimpleListener(smFresh, mContext, new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float v, int i, int i1, int i2) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float v, int i, int i1, int i2) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAnnouncement();
                getBanner();
                getApplyNum();
            }
        });
        // First load; the banner was already requested at the top of this method.
        getApplyNum();
        getAnnouncement();
        mRxManager.on("question_dot", new Action1<String>() {
            @Override
            public void call(String s) {
                // A payload such as "3" shows the dot, while "0" or a negative number hides it. A
                // non-numeric string makes parseInt throw inside the handler.
                if (Integer.parseInt(s) > 0) {
                    ll_question_dot.setVisibility(View.VISIBLE);
                } else {
                    ll_question_dot.setVisibility(View.GONE);
                }
            }
        });

        mRxManager.on("apply_num", new Action1<String>() {
            @Override
            public void call(String s) {
                // Any payload triggers a fresh count request; the string itself is ignored.
                getApplyNum();
            }
        });
    }

    /**
     * Shows only the status-1 and status-2 counts. A count of 5 shows the badge with text "5", and
     * 0 hides it. A non-200 reply or an error leaves both badges as they were.
     */
    public void getApplyNum() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mActivity);
        retrofitManager.getApplyNum()
                .compose(RxSchedulers.<ApplyEachBean>defaultSchedulers())
                .compose(this.<ApplyEachBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<ApplyEachBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ApplyEachBean applyListBean) {
                        LogU.e("_logout_" + applyListBean.toString());
                        // String.valueOf lets the check match whether the code is held as a number
                        // or as text.
                        if ("200".equals(String.valueOf(applyListBean.getCode()))) {
                            if (applyListBean.getData().getApplyStatus1Count() != 0) {
                                tv_apply1.setVisibility(View.VISIBLE);
                                // Concatenating with an empty string produces text. A bare int
                                // passed to setText would be read as a string resource id.
                                tv_apply1.setText("" + applyListBean.getData().getApplyStatus1Count());
                            } else {
                                tv_apply1.setVisibility(View.GONE);
                            }
                            if (applyListBean.getData().getApplyStatus2Count() != 0) {
                                tv_apply2.setVisibility(View.VISIBLE);
                                tv_apply2.setText("" + applyListBean.getData().getApplyStatus2Count());
                            } else {
                                tv_apply2.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches a single announcement for the marquee. LoadingDialog is cancelled in onCompleted
     * only, so an error path leaves it as it is.
     */
    public void getAnnouncement() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mActivity);
        retrofitManager.getAnnouncement()
                .compose(RxSchedulers.<AnnouncenmentList>defaultSchedulers())
                .compose(this.<AnnouncenmentList>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<AnnouncenmentList>() {
                    @Override
                    public void onCompleted() {
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AnnouncenmentList result) {
                        if ("200".equals(String.valueOf(result.getCode()))) {
                            initAnnouncement(result.getData());
                        } else {
                            // On a non-200 reply, a bean with only a fixed title keeps the marquee
                            // showing text. Its noticeId is whatever the bean holds by default.
                            AnnouncenmentList.DataBean resultBean = new AnnouncenmentList.DataBean();
                            resultBean.setNoticeTitle("暂无公告");
                            initAnnouncement(resultBean);
                        }
                    }
                });
    }

    private void initAnnouncement(AnnouncenmentList.DataBean dataBean) {
        // Saved for the announcement row's click, which passes it on to the detail screen.
        noticeId = dataBean.getNoticeId();
        messages = new ArrayList<>();
        // The same title goes in twice, so the marquee cycles between two identical entries. The +
        // "" makes a null title appear as the text "null" rather than passing null.
        messages.add(dataBean.getNoticeTitle() + "");
        messages.add(dataBean.getNoticeTitle() + "");
        marqueeView.startWithList(messages);
        marqueeView.setOnItemClickListener(new com.sunfusheng.marqueeview.MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {

            }
        });
    }

    @OnClick({R.id.ll_question_feed_back, R.id.ll_release_notice, R.id.ll_market_manage,
            R.id.ll_waite_look, R.id.ll_looking, R.id.ll_look_access, R.id.ll_look_refuse,
            R.id.ll_my_apply, R.id.ll_market_see_also, R.id.ll_announment_list})
    public void onViewClicked(View view) {
        // When NoDoubleClickUtils reports a repeat tap, the whole handler is skipped, so neither
        // login nor permission checks run twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Every row except the announcement row sends a logged-out user to LoginActivity
            // instead of its target screen.
            case R.id.ll_market_see_also://市场走访表
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    //有权限则返回true
                    hasPermi("system:patrol:list", 1);
                }

                break;
            case R.id.ll_question_feed_back://问题反馈
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    // The permission strings must match those the server checks. An unknown string
                    // gets whatever code and data the server returns for it.
                    hasPermi("system:feedback:list", 2);
                }
                break;
            case R.id.ll_market_manage://市场管理
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    hasPermi("system:market:list", 4);
                }
                break;
            case R.id.ll_release_notice://发布公告
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    hasPermi("system:notice:list", 3);
                }
                break;
            case R.id.ll_waite_look://待审
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    // tabNum selects the tab ActivityApplyApproveList opens on. This row uses 1,
                    // and the three rows below use 2, 3 and 4.
                    Intent intent = new Intent(mActivity, ActivityApplyApproveList.class);
                    intent.putExtra("tabNum", 1);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.ll_looking://审批中
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    Intent intent = new Intent(mActivity, ActivityApplyApproveList.class);
                    intent.putExtra("tabNum", 2);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.ll_look_access://已准
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    Intent intent = new Intent(mActivity, ActivityApplyApproveList.class);
                    intent.putExtra("tabNum", 3);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.ll_look_refuse://驳回
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    Intent intent = new Intent(mActivity, ActivityApplyApproveList.class);
                    intent.putExtra("tabNum", 4);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.ll_my_apply://我的申请
                if (!AppUtils.isLoginUser(mContext)) {
                    Intent mineInto = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(mineInto);
                } else {
                    // No tabNum is put here, so the list screen falls back to its own default when
                    // reading the extra.
                    Intent intent = new Intent(mActivity, ActivityApplyApproveList.class);
                    mActivity.startActivity(intent);
                }
                break;
            case R.id.ll_announment_list://公告
                // This row needs no login. With no announcement loaded, or one whose id is 0, it
                // only shows a toast.
                if (noticeId == 0) {
                    ToastUitl.showInfo("暂无公告");
                    return;
                }
                Intent detail = new Intent(mActivity, ActivityNoticeDetail.class);
                detail.putExtra("noticeId", noticeId);
                mActivity.startActivity(detail);
                break;
        }
    }

    /**
     * Asks the server whether the logged-in user holds perM, then acts on isWho in onNext. An
     * error prints the trace and shows nothing to the user.
     */
    public void hasPermi(String perM, final int isWho) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mActivity);
        retrofitManager.isHasPermi(perM)
                .compose(RxSchedulers.<HasPermiBean>defaultSchedulers())
                .compose(this.<HasPermiBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<HasPermiBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(HasPermiBean quesType) {
                        LogU.e("_logout_" + quesType.toString());
                        // A non-200 reply shows the server's message. A 200 reply whose data is
                        // false shows the fixed "no permission" toast instead.
                        if ("200".equals(String.valueOf(quesType.getCode()))) {
                            // An isWho value other than 1 to 4 matches no case, so nothing
                            // happens.
                            switch (isWho) {
                                case 1://市场走访页面
                                    //有权限则返回true
                                    if (quesType.isData() == true) {
                                        Intent dataTable = new Intent(mActivity, ActivityMarketSeeAlso.class);
                                        mActivity.startActivity(dataTable);
                                    } else {
                                        ToastUitl.showInfo("您不具备该权限");
                                    }
                                    break;
                                case 2://问题反馈
                                    //有权限则返回true
                                    if (quesType.isData() == true) {
                                        Intent quesFeedBack = new Intent(mActivity, ActivityQuesFeedBackList.class);
                                        mActivity.startActivity(quesFeedBack);
                                    } else {
                                        ToastUitl.showInfo("您不具备该权限");
                                    }
                                    break;
                                case 3://发布公告
                                    //有权限则返回true
                                    if (quesType.isData() == true) {
                                        Intent release = new Intent(mActivity, ActivityReleaseNotice.class);
                                        mActivity.startActivity(release);
                                    } else {
                                        ToastUitl.showInfo("您不具备该权限");
                                    }
                                    break;
                                case 4://市场管理
                                    //有权限则返回true
                                    if (quesType.isData() == true) {
                                        // Unlike the other cases, success here does not open a
                                        // screen directly; it first goes through the runtime
                                        // location permission request.
                                        requestPermission();
                                    } else {
                                        ToastUitl.showInfo("您不具备该权限");
                                    }
                                    break;
                            }
                        } else {
                            ToastUitl.showInfo(quesType.getMsg());
                        }
                    }
                });
    }


    //这里写的是6.0后 需要用户手动授权的 权限申请
    public void requestPermission() {
        // INTERNET is a normal permission that needs no runtime grant. ACCESS_FINE_LOCATION is the
        // one the user can refuse.
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.INTERNET)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // all is true only when every requested permission was granted, and then
                        // the map screen opens. Otherwise a dialog offers to open this app's
                        // settings page.
                        if (all) {
                            Intent intent = new Intent(mActivity, AmapActivity.class);
                            mActivity.startActivity(intent);
                        } else {
                            DialogHelper.showMaterialMenuDialog(mActivity, "取消", "确定", "提示", "您拒绝了授权地理位置的申请，需要到设置页重新开启吗?", false, new DialogHelper.OnDialogClick() {
                                @Override
                                public void onEnsuerClick(Dialog dialog) {
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // From API 9 on, the app-details settings action with a
                                    // package: URI is used. For 8 and below, the settings
                                    // component is named explicitly and the package goes in an
                                    // extra. Between the two branches, every SDK level is covered.
                                    if (Build.VERSION.SDK_INT >= 9) {
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                                    } else if (Build.VERSION.SDK_INT <= 8) {
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                        intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                                    }
                                    // This uses the fragment's own startActivity, unlike the other
                                    // navigations, which go through mActivity.
                                    startActivity(intent);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }

    /**
     * 获取广告
     */
    public void getBanner() {
        // Here the lifecycle binding is composed before the schedulers, while the other requests
        // compose them the other way round.
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        retrofitManager.getAds()
                .compose(this.<BannerBean>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.<BannerBean>defaultSchedulers())
                .subscribe(new Subscriber<BannerBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request ends the header and shows the local image, as a
                        // non-200 reply does.
                        smFresh.finishRefresh();
                        loadBanner(new ArrayList<BannerBean.DataBean>());
                    }

                    @Override
                    public void onNext(BannerBean result) {
                        LogU.e("--banner--" + result.toString());
                        // The header is closed before either branch, so a refresh ends even when
                        // the reply code is not 200.
                        smFresh.finishRefresh();
                        if ("200".equals(String.valueOf(result.getCode()))) {
                            loadBanner(result.getData());
                        } else {
                            // An empty list makes loadBanner fall back to the bundled image.
                            List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                            loadBanner(dataBeans);
                        }
                    }
                });
    }

    /**
     * 加载banner图
     */
    public void loadBanner(List<BannerBean.DataBean> dataBeans) {
        // With one or more beans, their image URLs become the pages. With none, a single local
        // mipmap is used. Autoplay at 5000 ms is switched on only when there are at least two
        // URLs, so three URLs rotate while the fallback image stays still. The click listener does
        // nothing.
        List<String> static_images = new ArrayList<>();
        List<Integer> banner_images = new ArrayList<>();
        if (dataBeans.size() > 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                static_images.add(dataBeans.get(i).getImgUrl());
            }
            mainBanner.setImages(static_images);
        } else {
            banner_images.add(R.mipmap.banner1);
            mainBanner.setImages(banner_images);
        }
        //设置图片加载器
        mainBanner.setImageLoader(new BannerGlideImageLoader());
        //设置是否自动轮播
        if (static_images.size() > 1) {
            mainBanner.isAutoPlay(true);
            mainBanner.setDelayTime(5000);
        }
        mainBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //开始调用的方法，启动轮播图。
        mainBanner.start();
    }

    /**
     * 自定设置轮播图的高度
     */
    private void setBanerHeight() {
        // Integer division runs first. A 1080-pixel width gives 1080 / 16 = 67, then 67 * 9 = 603,
        // slightly under the exact 607.5. A 720-pixel width gives exactly 405.
        mBannerHeight = DisplayUtil.getScreenWidth(mContext) / 16 * 9;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mBannerHeight);
        // Width fills the parent and only the height is fixed, so the banner keeps roughly a 16:9
        // shape on any screen width.
        mainBanner.setLayoutParams(linearParams);
    }

}
