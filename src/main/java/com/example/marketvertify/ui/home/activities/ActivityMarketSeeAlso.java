/*
 * Lets a user file a market inspection report: pick a market from a server-loaded list, pick one
 * result option, type a description, set a deadline date and optionally an inspection date, and
 * attach images (the grid and gallery limits cap them at 15). initViews wires the image grid, the
 * two date pickers and the option tabs, then loads the options and the markets through
 * RetrofitManager. Fields such as marketId, patrolResult, overTime and trendsImages hold the
 * user's choices until submit. On submit, onViewClicked validates the form, compresses the
 * selected images with Luban and asks for confirmation in dialogShow3. It then either uploads each
 * file through TYYClient in upImg and joins the returned strings with commas, or goes straight to
 * releaseTrends, which posts the report and closes the screen on a "200" code.
 */
package com.example.marketvertify.ui.home.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.QuestionTabBean;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.model.ScalesListBean;
import com.example.marketvertify.model.TypeListDataBeans;
import com.example.marketvertify.spdatum.TYYClient;
import com.example.marketvertify.ui.home.adapter.MarketListAdapter;
import com.example.marketvertify.ui.home.adapter.SeeAlsoTabListAdapter;
import com.example.marketvertify.ui.square.adapter.GridImageAdapter;
import com.example.marketvertify.utils.KeyBoardUtil;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.listener.OnItemClickListener;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.DisplayUtil;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.FileUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 描述：市场巡检
 */


public class ActivityMarketSeeAlso extends BaseAppCompatActivity {
    @BindView(R.id.title_content)
    TextView titleContent;
    /**
     * Display only: showSearchMenu writes the chosen market name here, while submit reads the id
     * from marketId instead.
     */
    @BindView(R.id.tv_market_name)
    TextView tv_market_name;
    /**
     * Holds the deadline as a yyyy-MM-dd string written by startTimePicker; submit copies it into
     * overTime and stops with a toast while it is empty.
     */
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    /**
     * Optional on submit: when empty, createTime falls back to today's date built by hand;
     * otherwise the picked text is used as is.
     */
    @BindView(R.id.tv_xunjian_time)
    TextView tv_xunjian_time;//巡检时间
    @BindView(R.id.et_trends_content)
    EditText et_trends_content;//发布内容
    @BindView(R.id.rv_my_question)
    RecyclerView rv_my_question;//选项tab
    /**
     * Adapter for the option tabs; its QuestionTabBean items carry a check flag, and the code here
     * keeps exactly one item checked.
     */
    private SeeAlsoTabListAdapter seeAlsoTabListAdapter;
    /**
     * Recreated every time the market menu opens, so it never keeps state between openings.
     */
    private MarketListAdapter marketListAdapter;
    /**
     * Markets loaded by getMarketList. Items are only appended here and never removed, and the
     * menu opens only when this list is non-empty.
     */
    private List<ScalesListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * dialog is the bottom market menu and dialog3 the submit confirmation; each is created lazily
     * on first use and reused afterwards, with a freshly inflated content view on every show.
     */
    Dialog dialog, dialog3;
    /**
     * Image grid; the local RecyclerView of the same name in showSearchMenu is a different view.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Both pickers are built once during initViews and only shown later on tap; each writes its
     * own text view on confirm.
     */
    private TimePickerView startTimePicker;//截止时间
    private TimePickerView startTimePicker2;//巡检时间

    /**
     * Grid adapter that receives selectList itself through setList, so changes to selectList
     * appear after a notify call.
     */
    private GridImageAdapter adapter;
    /**
     * Media picked in the gallery, in pick order. Submit compresses each item's getCompressPath,
     * and the grid and preview read the same list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 0 means no market chosen yet; submit refuses to continue while it is 0, and showSearchMenu
     * sets it to the tapped market's id.
     */
    private int marketId = 0;
    /**
     * Id of the checked option tab. Starts at 1, is replaced by the first option's id when the
     * options load, and changes on every tab tap.
     */
    private int patrolResult = 1;
    /**
     * Request values read by releaseTrends; trendsImages is the comma-joined list of upload
     * results and stays "" when no images are attached.
     */
    private String trendsContent = "";
    private String overTime = "";
    private String trendsImages = "";
    private String createTime = "";
    /**
     * Permissions checked with request code 1 before the gallery opens; askPermissionSuc handles
     * code 1 once they are granted.
     */
    String[] OPEN_CAMERA = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    //--------------------相册返回图片-begin---------------------------
    private String trendsImagesItem1 = "";
    /**
     * These fields, together with trendsImagesItem1, receive what TYYClient.TianYi returns for the
     * file at the matching index; that upload's progress callback reads the field back and adds it
     * to the result list only when it is non-empty.
     */
    private String trendsImagesItem2 = "";
    private String trendsImagesItem3 = "";
    private String trendsImagesItem4 = "";
    private String trendsImagesItem5 = "";
    private String trendsImagesItem6 = "";
    private String trendsImagesItem7 = "";
    private String trendsImagesItem8 = "";
    private String trendsImagesItem9 = "";
    private String trendsImagesItem10 = "";
    private String trendsImagesItem11 = "";
    private String trendsImagesItem12 = "";
    private String trendsImagesItem13 = "";
    private String trendsImagesItem14 = "";
    private String trendsImagesItem15 = "";

    /**
     * Request code passed to forResult in toGallery and matched in onActivityResult to recognise
     * the gallery result.
     */
    private int witchCamera = 111;
    /**
     * Number of images still allowed in the next gallery session, recomputed before every opening:
     * with 4 images already picked it becomes 15 - 4 = 11.
     */
    private int maxNum = 15;

    /**
     * Click handler for the grid's add tile. When getPermission returns true the gallery opens at
     * once; otherwise it opens only later, from askPermissionSuc with code 1.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (getPermission(mActivity, OPEN_CAMERA, 1)) {
                maxNum = 15 - selectList.size();
                toGallery();
            }
        }
    };

    /**
     * Sets up the three-column image grid on selectList with a limit of 15, and opens a
     * full-screen preview when a picked item is tapped.
     */
    private void initAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(15);
        // Turning off nested scrolling lets the grid move with the surrounding page instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // An empty selection has nothing to preview, so taps are ignored until at least
                // one image has been picked.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The picked item's type is mapped to a number, and the preview opens only
                    // when that number is 1; any other type does nothing on tap.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    if (pictureType == 1)
                        PictureSelector.create(mActivity).externalPicturePreview(position, selectList);

                }
            }
        });

    }

    /**
     * Opens PictureSelector for images only, in multiple mode: at least 1 and at most maxNum, with
     * a camera tile, compression on, no crop and no GIFs. Passing null to selectionMedia starts
     * with nothing preselected, and the result arrives in onActivityResult under witchCamera.
     */
    private void toGallery() {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(800)
                .isGif(false)
                .selectionMedia(null)
                .forResult(witchCamera);
    }

    /**
     * Runs after the base class reports granted permissions; code 1 is the gallery request from
     * onAddPicClickListener, so it recomputes the free slots and opens the gallery, and any other
     * code is ignored.
     */
    @Override
    protected void askPermissionSuc(int code) {
        super.askPermissionSuc(code);
        switch (code) {
            case 1:
                maxNum = 15 - selectList.size();
                toGallery();
                break;
            default:
                break;
        }
    }

    //-----------------------相册返回图片-end----------------------------
    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; it must contain every view id bound above.
        return R.layout.activity_market_see_also;
    }


    /**
     * Order matters: initRecyclerView must create seeAlsoTabListAdapter before getTypeList,
     * because that request's onNext calls setNewData on it.
     */
    @Override
    public void initViews() {
        titleContent.setText("市场巡检");
        initAdapter();
        initRecyclerView();
        initTimePicker();//初始化时间为当前日期
        initTimePicker2();//初始化时间为当前日期-巡检时间
        initAdapter();
        // Both loads are asynchronous and return before any data arrives; the tabs and the market
        // list fill in whenever the responses come.
        getTypeList();
        getMarketList();

    }

    //获取选项列表
    public void getTypeList() {
        // Same manager setup as getMarketList and releaseTrends; the context is set before the
        // request is built.
        final RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mActivity);
        // Results are delivered on the schedulers set by RxSchedulers, and bindUntilEvent(DESTROY)
        // stops delivery once the activity is destroyed.
        manager.getTypeListData().compose(RxSchedulers.<TypeListDataBeans>defaultSchedulers())
                .compose(this.<TypeListDataBeans>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<TypeListDataBeans>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so a failed load leaves the option tabs empty.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TypeListDataBeans returnBean) {
                        LogU.e("_logout_" + returnBean.toString());
                        // The code is compared as text, so a numeric 200 and a string "200" are
                        // both accepted; any other code, or an empty data list, leaves the tabs
                        // unchanged.
                        if ("200".equals(String.valueOf(returnBean.getCode()))) {
                            if (returnBean.getData().size() > 0) {
                                List<TypeListDataBeans.DataBean> data = returnBean.getData();
                                List<QuestionTabBean> dataBeans = new ArrayList<QuestionTabBean>();
                                // Copies each option's id and name into a QuestionTabBean and
                                // checks only the first one. For ids 3, 5 and 7, tab 3 starts
                                // checked and patrolResult becomes 3 even if the user never taps a
                                // tab.
                                for (int i = 0; i < data.size(); i++) {//初始化条件数据,增加选中状态
                                    QuestionTabBean bean = new QuestionTabBean();
                                    bean.setId(data.get(i).getId());
                                    bean.setResult(data.get(i).getItemName());
                                    dataBeans.add(bean);
                                    if (i == 0) {
                                        bean.setIsCheck(true);
                                        patrolResult = data.get(i).getId();
                                    } else {
                                        bean.setIsCheck(false);
                                    }
                                }
                                // Replaces whatever the adapter held before, so a repeated load
                                // does not duplicate the tabs.
                                seeAlsoTabListAdapter.setNewData(dataBeans);
                            }

                        }

                    }

                });

    }

    //上传图片发布动态弹框
    private void dialogShow3(final List<File> datas) {
        // Shows the submit confirmation for the files in datas; confirming starts the upload when
        // there are files and submits directly when there are none. The back key closes the
        // dialog, but a touch outside does not.
        if (dialog3 == null) {
            dialog3 = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }
        dialog3.setCancelable(true);//点击返回可以移除dialog
        dialog3.setCanceledOnTouchOutside(false);//点击外部不消失
        // A new view is inflated on every call, so the button listeners always capture the datas
        // of the current submit attempt.
        View viewTip = View.inflate(mContext, R.layout.change_state_dialog3, null);

        TextView bt_cancel = (TextView) viewTip.findViewById(R.id.bt_cancel);
        TextView bt_ensure = (TextView) viewTip.findViewById(R.id.bt_ensure);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog3.dismiss();
            }
        });
        bt_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the work starts. With an empty list releaseTrends runs
                // straight away using the current trendsImages, which stays "" when no upload has
                // set it.
                dialog3.dismiss();
                if (datas.size() > 0) {
                    upImg(datas);
                } else {
                    releaseTrends();
                }
            }
        });
        dialog3.setContentView(viewTip);
        dialog3.show();

        // Width is the screen width minus 40 dp on each side: on a 1080 px screen at density 3,
        // dip2px(40) is 120, giving 1080 - 240 = 840 px.
        int screenWidth = DisplayUtil.getScreenWidth(mContext);

        Window dialogWindow = dialog3.getWindow();

        WindowManager.LayoutParams layoutParams = dialog3.getWindow().getAttributes();
        layoutParams.width = screenWidth - DisplayUtil.dip2px(40.0F) * 2;//40 dp左右边距
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // These attributes are applied after show(), on the window the dialog is already using.
        dialog3.getWindow().setAttributes(layoutParams);

        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * Builds the deadline picker with year, month and day columns only, allowing dates from the
     * current moment to endDate and preselecting today. Confirming writes the date as yyyy-MM-dd
     * into tv_over_time.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // startDate is the same Calendar object as selectedDate, so the lower bound is the moment
        // this method runs.
        Calendar startDate = selectedDate;

        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so a month argument of 0 means January.
        endDate.set(2099, 0, 1, 0, 0);
        Calendar selectedDateD = Calendar.getInstance();
        //时间选择器
        startTimePicker = new TimePickerBuilder(this, (date, v) -> {
            // The picker returns a Date, which is formatted here to the same yyyy-MM-dd text that
            // submit later reads back from the view.
            String dateStr = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
            tv_over_time.setText(dateStr);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(16)//标题文字大小
                .setTitleText("时间选择")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setDate(selectedDateD)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .build();
    }

    /**
     * Same configuration as initTimePicker, but the result goes to tv_xunjian_time, the inspection
     * date that submit turns into createTime.
     */
    private void initTimePicker2() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = selectedDate;

        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 0, 1, 0, 0);
        Calendar selectedDateD = Calendar.getInstance();
        startTimePicker2 = new TimePickerBuilder(this, (date, v) -> {
            String dateStr = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
            tv_xunjian_time.setText(dateStr);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(16)//标题文字大小
                .setTitleText("时间选择")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setDate(selectedDateD)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .build();
    }

    /**
     * Handles back, market choice, both date rows and submit; submit runs through validation,
     * image compression and then the confirmation dialog.
     */
    @OnClick({R.id.iv_back_but, R.id.tv_send_trends, R.id.ll_check_market, R.id.ll_check_over_time, R.id.ll_xun_jian_time})
    public void onViewClicked(View view) {
        // Taps that NoDoubleClickUtils reports as repeats are dropped before any branch runs,
        // which includes a repeated submit tap.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.ll_check_market:
                // When the market list has not loaded yet, or came back empty, the tap does
                // nothing.
                if (dataBeans.size() > 0) {
                    showSearchMenu(dataBeans);
                }
                break;
            case R.id.ll_check_over_time:
                // The keyboard, possibly open from the description field, is hidden before the
                // picker appears; both date rows use tv_over_time as the anchor for this call.
                KeyBoardUtil.hideSoftInput(tv_over_time.getContext(), tv_over_time);
                startTimePicker.show();
                break;
            case R.id.ll_xun_jian_time:
                KeyBoardUtil.hideSoftInput(tv_over_time.getContext(), tv_over_time);
                startTimePicker2.show();
                break;
            case R.id.tv_send_trends:
                // Checks run in this order and stop at the first failure with a toast: market
                // chosen, description non-empty, then deadline set; the inspection date has a
                // fallback and never blocks submit.
                if (marketId == 0) {
                    ToastUitl.showInfo("请选择市场");
                    return;
                }
                String trendsContent0 = et_trends_content.getText().toString().trim();
                if (TextUtils.isEmpty(trendsContent0)) {
                    ToastUitl.showInfo("请填写问题描述");
                    return;
                }
                trendsContent = trendsContent0;

                String xunjianTime = tv_xunjian_time.getText().toString().trim();
                if (TextUtils.isEmpty(xunjianTime)) {
                    // Builds the date by hand without zero padding. The month is stored
                    // zero-based, so month index 2 plus 1 gives 3, and with day 5 the text is
                    // year-3-5 rather than the picker's year-03-05.
                    Calendar mycal = Calendar.getInstance();
                    createTime = mycal.get(Calendar.YEAR) + "-" + (mycal.get(Calendar.MONTH) + 1) + "-" + mycal.get(Calendar.DAY_OF_MONTH);
                } else {
                    createTime = xunjianTime;
                }

                String timeStr = tv_over_time.getText().toString().trim();
                if (TextUtils.isEmpty(timeStr)) {
                    ToastUitl.showInfo("请选择截止时间");
                    return;
                }
                overTime = timeStr;
                // With images attached, every file goes through Luban before the confirmation
                // dialog; without images the dialog opens at once with an empty list.
                if (selectList.size() > 0) {
                    final List<File> files = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Uses the compressed path that PictureSelector produced because
                        // compress(true) was set in toGallery.
                        files.add(new File(selectList.get(i).getCompressPath()));
                    }
                    final List<File> datas = new ArrayList<>();
                    // Luban compresses the files again into FileUtils.getPath(); ignoreBy(100) is
                    // Luban's size threshold in KB, and the predicate decides which paths it
                    // compresses, leaving out empty paths and .gif files.
                    Luban.with(this)
                            .load(files)
                            .ignoreBy(100)
                            .setTargetDir(FileUtils.getPath())
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Each result arrives separately, and the dialog opens only
                                    // when the count matches selectList. For 3 images, the third
                                    // onSuccess opens it; the order in datas is the order in which
                                    // the results came back.
                                    datas.add(file);
                                    if (datas.size() == selectList.size()) {
                                        dialogShow3(datas);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed file only shows a toast. It adds nothing to datas,
                                    // so the count cannot reach selectList.size() and the dialog
                                    // does not open in that attempt.
                                    ToastUitl.showInfo("图片压缩失败");
                                }
                            }).launch();
                } else {
                    // The empty list makes the confirm button call releaseTrends directly, with no
                    // upload step.
                    List<File> datas = new ArrayList<>();
                    dialogShow3(datas);
                }
                break;
        }

    }

    /**
     * The parameter shadows the field of the same name and holds the compressed files. Each index
     * up to 14 that exists starts its own TYYClient upload, and all of them share imgList; the
     * callback that brings imgList up to the file count joins the results and submits the report.
     */
    private void upImg(List<File> selectList) {
        List<String> imgList = new ArrayList<>();
        // The loading dialog stays up until releaseTrends receives a response or one of the
        // uploads reports a failure.
        LoadingDialog.showCustomerLoadingContent(mActivity, "正在提交...");
        imgList.clear();
        // Reset so that a new attempt does not send the joined string of an earlier one.
        trendsImages = "";
        if (selectList.size() > 0) {//上传1
            TYYClient tyyClient = new TYYClient();
            // The value returned by TianYi is stored in the field that this listener reads on
            // completion, so the callback sees whatever the field holds at that moment.
            trendsImagesItem1 = tyyClient.TianYi(selectList.get(0), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        // An empty string is skipped, so with any empty result imgList stays short
                        // and no callback reaches the count that triggers releaseTrends.
                        if (!trendsImagesItem1.equals("")) {
                            imgList.add(trendsImagesItem1);
                        }
                        // Joins the results by adding "," before each one and then cutting the
                        // first character: "a" and "b" become ",a,b" and then "a,b". The order
                        // follows completion, not selection.
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        // On failure the loading dialog is closed and a toast is shown; this
                        // upload adds nothing to imgList and does not call releaseTrends.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }

                }


            });
        }
        // Second file (index 1), following the same completion and failure handling as the first
        // block.
        if (selectList.size() > 1) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem2 = tyyClient.TianYi(selectList.get(1), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem2.equals("")) {
                            imgList.add(trendsImagesItem2);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        // Third file (index 2); every later block repeats this pattern with its own
        // trendsImagesItem field and index.
        if (selectList.size() > 2) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem3 = tyyClient.TianYi(selectList.get(2), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem3.equals("")) {
                            imgList.add(trendsImagesItem3);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }


            });
        }
        if (selectList.size() > 3) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem4 = tyyClient.TianYi(selectList.get(3), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem4.equals("")) {
                            imgList.add(trendsImagesItem4);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }


            });
        }
        // Fifth file (index 4); all blocks compare against the size of the same parameter list, so
        // the join step never waits for indexes that do not exist.
        if (selectList.size() > 4) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem5 = tyyClient.TianYi(selectList.get(4), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {

                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {

                        if (!trendsImagesItem5.equals("")) {
                            imgList.add(trendsImagesItem5);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }

                }


            });
        }
        if (selectList.size() > 5) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem6 = tyyClient.TianYi(selectList.get(5), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem6.equals("")) {
                            imgList.add(trendsImagesItem6);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());
                            trendsImages = pingci;
                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }

                }


            });
        }
        if (selectList.size() > 6) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem7 = tyyClient.TianYi(selectList.get(6), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem7.equals("")) {
                            imgList.add(trendsImagesItem7);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }


            });
        }
        // Eighth file (index 7), handled the same way as the blocks above.
        if (selectList.size() > 7) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem8 = tyyClient.TianYi(selectList.get(7), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem8.equals("")) {
                            imgList.add(trendsImagesItem8);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }

                }


            });
        }
        if (selectList.size() > 8) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem9 = tyyClient.TianYi(selectList.get(8), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem9.equals("")) {
                            imgList.add(trendsImagesItem9);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }


                }


            });
        }
        if (selectList.size() > 9) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem10 = tyyClient.TianYi(selectList.get(9), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {

                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem10.equals("")) {
                            imgList.add(trendsImagesItem10);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }


                }


            });
        }
        // Eleventh file (index 10), same pattern.
        if (selectList.size() > 10) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem11 = tyyClient.TianYi(selectList.get(10), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem11.equals("")) {
                            imgList.add(trendsImagesItem11);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }


            });
        }
        if (selectList.size() > 11) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem12 = tyyClient.TianYi(selectList.get(11), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem12.equals("")) {
                            imgList.add(trendsImagesItem12);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());


                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }


            });
        }
        if (selectList.size() > 12) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem13 = tyyClient.TianYi(selectList.get(12), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {

                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {

                        if (!trendsImagesItem13.equals("")) {
                            imgList.add(trendsImagesItem13);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }

                }


            });
        }
        if (selectList.size() > 13) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem14 = tyyClient.TianYi(selectList.get(13), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {

                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {

                        if (!trendsImagesItem14.equals("")) {
                            imgList.add(trendsImagesItem14);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }

                }


            });
        }
        // Fifteenth and last file (index 14). No block exists past this one, matching the 15-image
        // limit set on the grid and the gallery.
        if (selectList.size() > 14) {
            TYYClient tyyClient = new TYYClient();
            trendsImagesItem15 = tyyClient.TianYi(selectList.get(14), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {

                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem15.equals("")) {
                            imgList.add(trendsImagesItem15);
                        }
                        if (imgList.size() == selectList.size()) {
                            String pingci = "";
                            for (int j = 0; j < imgList.size(); j++) {
                                pingci += "," + imgList.get(j);
                            }
                            pingci = pingci.substring(1, pingci.length());

                            trendsImages = pingci;

                            releaseTrends();
                        }
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }


            });
        }

    }

    /**
     * Loads the markets for the selection menu and appends them to dataBeans; errors are only
     * printed, and until the data arrives the market row does nothing when tapped.
     */
    public void getMarketList() {
        final RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mActivity);
        manager.getMarketListData().compose(RxSchedulers.<ScalesListBean>defaultSchedulers())
                .compose(this.<ScalesListBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ScalesListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ScalesListBean returnBean) {
                        LogU.e("_logout_" + returnBean.toString());
                        // Only a "200" code with a non-empty data list adds items; each call
                        // appends, so a second successful load would list the markets twice.
                        if ("200".equals(String.valueOf(returnBean.getCode()))) {
                            if (returnBean.getData().size() > 0) {
                                for (int i = 0; i < returnBean.getData().size(); i++) {
                                    dataBeans.add(returnBean.getData().get(i));
                                }

                            }

                        }

                    }

                });

    }

    /**
     * Shows the markets in a bottom sheet. Tapping a row stores that market's id in marketId and
     * its name in tv_market_name, then closes the sheet.
     */
    private void showSearchMenu(List<ScalesListBean.DataBean> dataBeans) {

        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }
        View viewTip = View.inflate(mActivity, R.layout.see_also_diolag_menu, null);
        // Local view from the dialog's layout; it shadows the image grid field named recyclerView.
        RecyclerView recyclerView = (RecyclerView) viewTip.findViewById(R.id.rv_my_question);

        marketListAdapter = new MarketListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(marketListAdapter);
        // The adapter receives the list passed in, which is the field dataBeans, so positions from
        // taps index the same list.
        marketListAdapter.setNewData(dataBeans);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Index into the list passed in, which matches the order shown by the adapter.
                marketId = dataBeans.get(position).getId();
                tv_market_name.setText(dataBeans.get(position).getMarketName());
                dialog.dismiss();
            }
        });

        dialog.setContentView(viewTip);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

        // 设置宽度为屏宽, 位置靠近屏幕底部
        Window window = dialog.getWindow();
        // Applied to the dialog's window so the sheet spans the full width and sits at the bottom
        // with the slide animation.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM); // 底部
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画
        dialog.show();

    }

    //---------------------------------title tab-------begin-------------------------
    public void initRecyclerView() {
        // Sets up a two-column grid of option tabs in which a tap makes the tapped tab the only
        // checked one and records its id.
        seeAlsoTabListAdapter = new SeeAlsoTabListAdapter();
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rv_my_question.setLayoutManager(manager);
        rv_my_question.setAdapter(seeAlsoTabListAdapter);

        seeAlsoTabListAdapter.setItemLockInClickedListener(new SeeAlsoTabListAdapter.ItemLockInClickedListener() {
            @Override
            public void onItemLockInClickedListener(int position) {
                // A tap on position 2 of tabs with ids 3, 5 and 7 sets patrolResult to 7 and
                // leaves only that tab checked.
                patrolResult = seeAlsoTabListAdapter.getItem(position).getId();
                List<QuestionTabBean> data = seeAlsoTabListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setIsCheck(true);
                    } else {
                        data.get(i).setIsCheck(false);
                    }
                }
                // Every item's flag may have changed, so the whole list is redrawn rather than a
                // single row.
                seeAlsoTabListAdapter.notifyDataSetChanged();
            }
        });
    }
    //---------------------------------title tab-------end-------------------------

    //提交巡检
    public void releaseTrends() {
        // Submits the report with marketId, patrolResult, trendsContent, overTime and
        // trendsImages, reading these fields as they are at call time.
        final RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mContext);

        manager.releasePatrol(marketId, patrolResult, trendsContent,overTime,trendsImages)
                .compose(RxSchedulers.<ReleaseTrendsBean>defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On error the loading dialog closes and the form stays as it was, so the
                        // user can submit again.
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean returnBean) {
                        LogU.e("--releaseTrends--:" + returnBean.toString());
                        LoadingDialog.cancelDialogForLoading();

                        // Each path that reaches this method starts from the confirm button in
                        // dialogShow3, so dialog3 has already been created by then.
                        dialog3.dismiss();
                        if ("200".equals(String.valueOf(returnBean.getCode()))) {
                            ToastUitl.showSuccess("提交成功！");
                            // Success closes the screen; any other code shows the server's message
                            // and keeps the form open.
                            finish();
                        } else {
                            ToastUitl.showInfo(returnBean.getMsg());
                        }

                    }

                });

    }

    /**
     * Appends the newly picked images to selectList and refreshes the grid. Because toGallery was
     * limited to maxNum, the total stays within the grid's limit of 15.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result under another request code, is left to the super call only
        // and does not touch selectList.
        if (resultCode == RESULT_OK && requestCode == witchCamera) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < images.size(); i++) {
                selectList.add(images.get(i));
            }
            // setList hands over the same list object again, and notifyDataSetChanged redraws the
            // grid with the appended items.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            LogU.e("--fenMian1213231--" + selectList.toString());
        }
    }
}
