/*
 * Screen for sending a patrol item back for rectification: the user enters a reason, picks a
 * deadline date and may attach up to 15 photos, and the data is then sent through
 * RetrofitManager.boHuiZhenGai. initViews reads the id from the intent, fills in today's date and
 * sets up the date picker and photo grid. Picked photos are appended to selectList, which the grid
 * adapter displays. On submit they are compressed with Luban, confirmed in a dialog, and uploaded
 * with one TYYClient call per file, and the joined upload values are stored in trendsImages.
 * releaseTrends must run last, because it reads patrolId, rejectContent, rectifyEndTime and
 * trendsImages, which the earlier steps fill in.
 */
package com.example.marketvertify.ui.mine.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.example.marketvertify.model.FileListBean;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.spdatum.TYYClient;
import com.example.marketvertify.ui.home.activities.FullyGridLayoutManager;
import com.example.marketvertify.ui.square.adapter.GridImageAdapter;
import com.example.marketvertify.utils.KeyBoardUtil;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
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
 * Views are bound by ButterKnife. The fields below hold the form state that the picker callbacks,
 * the compression step and the upload listeners share.
 */
public class ActivityBoHui extends BaseAppCompatActivity {


    @BindView(R.id.title_content)
    TextView titleContent;
    /**
     * Photo grid with three columns, laid out and given its adapter in initAdapter.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Shows the chosen deadline as yyyy-MM-dd. Submit reads this text back as rectifyEndTime, so
     * the label itself is the stored value.
     */
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    /**
     * Reason input. Submit trims it and stops with a toast when nothing is left.
     */
    @BindView(R.id.et_trends_title)
    EditText et_trends_title;

    /**
     * Picked media, shared by reference with the grid adapter through setList, so appending here
     * and calling notifyDataSetChanged updates the grid. Its size also sets how many more photos
     * may be picked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<FileListBean.ResultBean> fileLists = new ArrayList<FileListBean.ResultBean>();
    private GridImageAdapter adapter;
    /**
     * Built once in initTimePicker and shown when the deadline row is clicked.
     */
    private TimePickerView startTimePicker;
    //返修ID
    private int patrolId = 0;
    //驳回原因
    private String rejectContent = "";
    //返修截止日期
    private String rectifyEndTime = "";

    /**
     * Comma-joined values from the uploads, passed as the last argument of boHuiZhenGai. It stays
     * empty when no photos are attached.
     */
    private String trendsImages = "";
    /**
     * Created on the first confirm and reused afterwards; each show gives it a fresh content view.
     */
    Dialog dialog3;
    /**
     * Permissions checked with request code 1 before the gallery opens.
     */
    String[] OPEN_CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    //图片URL
    private String trendsImagesItem1 = "";
    /**
     * Each of these fields holds what TianYi returned for the file at the matching position (Item1
     * for index 0, Item2 for index 1, and so on). The upload listeners read the field back when
     * that upload completes.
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
     * Request code passed to forResult in toGallery and matched as 111 in onActivityResult, so the
     * two values must stay equal.
     */
    private int witchCamera = 111;
    /**
     * Number of photos the next gallery visit may return, recomputed as 15 minus what is already
     * picked; for example, 4 picked leaves 11.
     */
    private int maxNum = 15;

    //添加图片
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the gallery straight away when getPermission returns true. askPermissionSuc
            // repeats the same two steps for request code 1, so both routes use a freshly computed
            // limit.
            if (getPermission(mActivity, OPEN_CAMERA, 1)) {
                // Recomputed on every click because selectList grows between gallery visits.
                maxNum = 15 - selectList.size();
                toGallery();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bo_hui;
    }

    @Override
    public void initViews() {
        titleContent.setText("驳回整改");
        //返修ID
        patrolId = getIntent().getIntExtra("ids", 0);

        // Builds today's date as yyyy-MM-dd by hand. Calendar months start at 0, hence the +1, and
        // values below 10 get a leading zero, so month 3 becomes "03" while day 12 stays "12".
        Calendar calendar = Calendar.getInstance();
        int year_ = calendar.get(Calendar.YEAR);
        int month_ = (calendar.get(Calendar.MONTH) + 1);
        String months = "";
        if (month_ > 9) months = month_ + "";
        else months = "0" + month_;
        int day_ = calendar.get(Calendar.DAY_OF_MONTH);
        String days = "";
        if (day_ > 9) days = day_ + "";
        else days = "0" + day_;
        // Same shape as the picker's SimpleDateFormat output, so the deadline text has one format
        // whether or not the user opens the picker.
        String toDay = year_ + "-" + months + "-" + days;
        tv_over_time.setText(toDay);

        initTimePicker();
        initAdapter();
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        //创建一个时间起始范围,这里开始是今天，结束是2099年
        Calendar endDate = Calendar.getInstance();
        // Upper bound of the selectable range. Calendar months are zero-based, so month 00 here is
        // the first month of the year.
        endDate.set(2099, 00, 01, 00, 00);
        // The lower bound is the current moment, so earlier days cannot be picked.
        Calendar startDate = Calendar.getInstance();

        //设置默认日历，当点击这个事件选择器的时候，显示的是默认的日期
        Calendar defaultDate = Calendar.getInstance();
        // Only a date is chosen: setType shows year, month and day and hides hour, minute and
        // second. The empty labels leave the wheel items without suffixes, and the default
        // selection is today.
        startTimePicker
                = new TimePickerBuilder(this,
                (date, v) -> {//选中事件回调
                    // Formats the picked date in the same pattern as initViews and writes it into
                    // tv_over_time, which submit reads later.
                    String timeSelected = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
                    tv_over_time.setText(timeSelected);
                }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(16)//标题文字大小
                .setTitleText("时间选择")//标题文字
                .setOutSideCancelable(true)
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setDate(defaultDate)
                .setRangDate(startDate, endDate)
                .setLabel("", "", "", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .build();
    }

    /**
     * 选择完图片 提交动态弹框
     */
    private void dialogShow3(final List<File> datas) {

        // A single dialog object is kept for the activity; setContentView below replaces its view
        // on every call.
        if (dialog3 == null) {
            dialog3 = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }
        dialog3.setCancelable(true);
        dialog3.setCanceledOnTouchOutside(false);
        // Inflated anew on each call so the button listeners capture the current datas list rather
        // than one from an earlier submit.
        View view = View.inflate(mContext, R.layout.change_state_dialog2, null);
        TextView bt_cancel = (TextView) view.findViewById(R.id.bt_cancel);
        TextView bt_ensure = (TextView) view.findViewById(R.id.bt_ensure);

        //取消
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog3.dismiss();
            }
        });

        //确认
        bt_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first so the dialog is gone before the upload or the request starts.
                dialog3.dismiss();
                // With compressed files, the upload runs first and calls releaseTrends itself once
                // every file is done. With an empty list, the request goes out directly with
                // whatever trendsImages holds.
                if (datas.size() > 0) {
                    upLoadImg(datas);
                } else {
                    releaseTrends();
                }
            }
        });

        dialog3.setContentView(view);
        //获得dialog的window窗口
        dialog3.show();
        // Width is the screen width minus twice dip2px(40), and the height follows the content.
        // For example, if dip2px(40) returns 120 on a 1080 px wide screen, the width is 1080 − 240
        // = 840.
        int w = DisplayUtil.getScreenWidth(mContext);
        Window window = dialog3.getWindow();
        WindowManager.LayoutParams lp = dialog3.getWindow().getAttributes();
        lp.width = w - DisplayUtil.dip2px(40) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog3.getWindow().setAttributes(lp);
        window.setWindowAnimations(R.style.CustomDialog);


    }

    /**
     * 提交驳回整改
     */
    public void releaseTrends() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // Sends patrolId, rejectContent, rectifyEndTime, the fixed value 4 and trendsImages, so
        // all of these must be set before this call; onViewClicked and upLoadImg set them. Results
        // arrive on the schedulers chosen by RxSchedulers.defaultSchedulers, and bindUntilEvent
        // stops delivery once the activity reaches DESTROY.
        retrofitManager.boHuiZhenGai(patrolId, rejectContent, rectifyEndTime,
                4, trendsImages)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    // Nothing to do here; the outcome is handled in onNext and onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The request itself failed: the loading indicator is closed, a failure
                        // toast is shown, and the screen stays open so the user can submit again.
                        e.printStackTrace();
                        LoadingDialog.cancelDialogForLoading();
                        ToastUitl.showInfo("驳回失败");
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean bean) {
                        LogU.e("--releaseTrends--:" + bean.toString());
                        LoadingDialog.cancelDialogForLoading();
                        // The response code is turned into text and compared with "200". Only that
                        // value shows the success toast and closes the screen; any other value
                        // shows the server message from getMsg and leaves the form as it is.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            ToastUitl.showInfo("驳回成功！");
                            finish();
                        } else {
                            ToastUitl.showInfo(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("====path====1:", resultCode + "");
        // Switches on resultCode first. RESULT_OK and 200 are both treated as a successful pick,
        // while RESULT_CANCELED and any other value leave the list untouched.
        switch (resultCode) {
            case RESULT_OK://选择成功
            case 200://选择成功
                switch (requestCode) {
                    // Matches witchCamera, the code that toGallery passes to forResult.
                    case 111:
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The local list shadows the field of the same name. New picks are
                        // appended to the field rather than replacing it, so earlier picks stay in
                        // the grid.
                        for (int i = 0; i < selectList.size(); i++) {
                            this.selectList.add(selectList.get(i));
                        }

                        // Passes the same list object again; notifyDataSetChanged is needed
                        // because the list was changed in place.
                        adapter.setList(this.selectList);
                        adapter.notifyDataSetChanged();

                        break;
                }
                break;
            case RESULT_CANCELED://取消
                break;
        }
    }

    /**
     * 选择图片
     */
    private void toGallery() {
        // Opens the image gallery with a camera button for multi-select of 1 to maxNum images.
        // Nothing is preselected, because earlier picks are merged in onActivityResult instead.
        // The picker's compress path for each image is what submit later hands to Luban.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)  //最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)//（PictureConfig.MULTIPLE 多选 or SINGLE 单选） 单选、多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(200)// 图片小于多少kb不压缩   int
                .isGif(false)// 是否显示gif图片 true or false
                .selectionMedia(null)// 是否传入已选图片 +List<com.luck.picture.lib.entity.LocalMedia> list
                .forResult(witchCamera);//结果回调onActivityResult code
    }

    //权限回调
    @Override
    protected void askPermissionSuc(int requestCode) {
        super.askPermissionSuc(requestCode);
        // Request code 1 is the one used in onAddPicClick, so a granted permission continues to
        // the gallery with a freshly computed limit.
        if (requestCode == 1) {
            maxNum = 15 - selectList.size();
            toGallery();
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Three-column vertical grid for the picked photos.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter gets the add-picture listener, so its add tile leads to the permission check
        // and the gallery.
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        // The cap of 15 matches the 15 used for maxNum and the fifteen upload blocks in upLoadImg.
        adapter.setSelectMax(15);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against clicks on an empty list before indexing into it.
                if (selectList.size() > 0) {
                    // Only entries for which pictureToVideo returns 1 open externalPicturePreview,
                    // which receives the whole list and the tapped position; other media types do
                    // nothing on click.
                    int mediaType = PictureMimeType.pictureToVideo(selectList.get(position).getPictureType());
                    if (mediaType == 1) {
                        // 预览图片
                        PictureSelector.create(mActivity).externalPicturePreview(position, selectList);

                    }
                }
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back_but, R.id.ll_check_over_time, R.id.tv_send_trends})
    public void onViewClicked(View view) {
        // Clicks that NoDoubleClickUtils treats as repeats are dropped, which keeps a fast double
        // tap on submit from starting two compress-and-upload runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.ll_check_over_time: //截止日期
                // Hides the soft keyboard so it does not sit over the date picker.
                KeyBoardUtil.hideSoftInput(tv_over_time.getContext(), tv_over_time);
                startTimePicker.show();
                break;
            case R.id.tv_send_trends:  //提交驳回
                // The reason is trimmed, so whitespace alone counts as empty and stops the submit
                // with a toast.
                String persons = et_trends_title.getText().toString().trim();
                if (persons.equals("")) {
                    ToastUitl.showInfo("请填写驳回原因");
                    return;
                }
                rejectContent = persons;
                // The deadline is read from the label, which holds either today's date from
                // initViews or the picker's last choice.
                rectifyEndTime = tv_over_time.getText().toString().trim();
                if (selectList.size() > 0) {
                    // datas is final so the compress listener can fill it. fileList takes the
                    // picker's compressed path for each pick, in selection order.
                    final List<File> datas = new ArrayList<>();
                    List<File> fileList = new ArrayList<>();

                    for (int i = 0; i < selectList.size(); i++) {
                        fileList.add(new File(selectList.get(i).getCompressPath()));
                    }
                    // Luban writes its output into FileUtils.getPath(). ignoreBy(100) sets the
                    // size in KB below which Luban leaves a file as it is.
                    Luban.with(this)
                            .load(fileList)
                            .ignoreBy(100)
                            .setTargetDir(FileUtils.getPath())
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // The predicate returns false for empty paths and for paths
                                    // ending in .gif, case-insensitively, so those files are kept
                                    // out of compression.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    datas.add(file);

                                    // The dialog opens only when the number of returned files
                                    // equals the number of picks; for example, with 3 picks the
                                    // third onSuccess call shows it. datas holds files in the
                                    // order the results arrive.
                                    if (datas.size() == selectList.size()) {
                                        dialogShow3(datas);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                }
                            }).launch();
                } else {
                    // Without photos, an empty list goes to the dialog, whose confirm then calls
                    // releaseTrends directly.
                    final List<File> datas = new ArrayList<>();
                    dialogShow3(datas);
                }
                break;
        }
    }

    /***
     * 图片上传逻辑
     */
    private void upLoadImg(final List<File> selectList) {
        // Shared by every listener below. Each completed upload adds one value, and the listener
        // whose addition makes the size equal selectList.size() sends the request.
        final List<String> imgList = new ArrayList<>();
        // The loading dialog stays up across all uploads. releaseTrends closes it when a response
        // arrives or the request fails, and an upload failure closes it too.
        LoadingDialog.showCustomerLoadingContent(mActivity, "正在提交...");
        imgList.clear();
        // Reset so that a value from an earlier attempt is not sent again when this run has no
        // photos or has not finished.
        trendsImages = "";

        // Here the parameter selectList is the list of compressed files, and it shadows the field
        // of the same name. Each block below handles one index and starts its upload without
        // waiting for the one before.
        if (selectList.size() > 0) {
            //第一张
            trendsImagesItem1 = new TYYClient().TianYi(selectList.get(0), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        // Empty values are not added, so the size check below passes only when
                        // every upload has produced a non-empty value.
                        if (!trendsImagesItem1.equals("")) {
                            imgList.add(trendsImagesItem1);
                        }
                        // imgList follows the order in which uploads finish, not the selection
                        // order.
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            // Each value is prefixed with a comma and the first character is then
                            // dropped; for example, ["u1","u2"] gives ",u1,u2" and then "u1,u2".
                            // imgList cannot be empty here, because its size equals that of a
                            // non-empty list.
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            // Called from the listener of whichever upload completes the set, so
                            // the request goes out once the full set of values is in.
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        // A failed upload closes the loading indicator and shows a toast. This
                        // file then adds nothing to imgList, and the other uploads keep running.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第二张
        if (selectList.size() > 1) {
            // Index 1, started only when there are at least 2 files. Its value is kept in
            // trendsImagesItem2 and counted into the same imgList.
            trendsImagesItem2 = new TYYClient().TianYi(selectList.get(1), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem2.equals("")) {
                            imgList.add(trendsImagesItem2);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第三张
        if (selectList.size() > 2) {
            // Index 2 goes into trendsImagesItem3. Every block's listener runs the same
            // join-and-send check, so any of them may be the one that calls releaseTrends.
            trendsImagesItem3 = new TYYClient().TianYi(selectList.get(2), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem3.equals("")) {
                            imgList.add(trendsImagesItem3);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第四张
        if (selectList.size() > 3) {
            // Index 3 goes into trendsImagesItem4; this block runs only when there are 4 or more
            // files.
            trendsImagesItem4 = new TYYClient().TianYi(selectList.get(3), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem4.equals("")) {
                            imgList.add(trendsImagesItem4);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();

                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第五张
        if (selectList.size() > 4) {
            // Index 4, the fifth file, goes into trendsImagesItem5.
            trendsImagesItem5 = new TYYClient().TianYi(selectList.get(4), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem5.equals("")) {
                            imgList.add(trendsImagesItem5);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第六张
        if (selectList.size() > 5) {
            // Index 5 goes into trendsImagesItem6. Its failure branch closes the shared loading
            // indicator like the others do.
            trendsImagesItem6 = new TYYClient().TianYi(selectList.get(5), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem6.equals("")) {
                            imgList.add(trendsImagesItem6);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第七张
        if (selectList.size() > 6) {
            // Index 6 goes into trendsImagesItem7.
            trendsImagesItem7 = new TYYClient().TianYi(selectList.get(6), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem7.equals("")) {
                            imgList.add(trendsImagesItem7);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第八张
        if (selectList.size() > 7) {
            // Index 7 goes into trendsImagesItem8; this block needs more than 7 files.
            trendsImagesItem8 = new TYYClient().TianYi(selectList.get(7), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem8.equals("")) {
                            imgList.add(trendsImagesItem8);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第九张
        if (selectList.size() > 8) {
            // Index 8 goes into trendsImagesItem9.
            trendsImagesItem9 = new TYYClient().TianYi(selectList.get(8), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem9.equals("")) {
                            imgList.add(trendsImagesItem9);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第十张
        if (selectList.size() > 9) {
            // Index 9 goes into trendsImagesItem10.
            trendsImagesItem10 = new TYYClient().TianYi(selectList.get(9), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem10.equals("")) {
                            imgList.add(trendsImagesItem10);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第11张
        if (selectList.size() > 10) {
            // Index 10 goes into trendsImagesItem11.
            trendsImagesItem11 = new TYYClient().TianYi(selectList.get(10), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem11.equals("")) {
                            imgList.add(trendsImagesItem11);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第12张
        if (selectList.size() > 11) {
            // Index 11 goes into trendsImagesItem12.
            trendsImagesItem12 = new TYYClient().TianYi(selectList.get(11), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem12.equals("")) {
                            imgList.add(trendsImagesItem12);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第十三张
        if (selectList.size() > 12) {
            // Index 12 goes into trendsImagesItem13.
            trendsImagesItem13 = new TYYClient().TianYi(selectList.get(12), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem13.equals("")) {
                            imgList.add(trendsImagesItem13);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第14张
        if (selectList.size() > 13) {
            // Index 13 goes into trendsImagesItem14.
            trendsImagesItem14 = new TYYClient().TianYi(selectList.get(13), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem14.equals("")) {
                            imgList.add(trendsImagesItem14);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        //第15张
        if (selectList.size() > 14) {
            // Index 14, the last slot, goes into trendsImagesItem15. The blocks cover indexes 0 to
            // 14, matching the limit of 15 set on the adapter and the picker.
            trendsImagesItem15 = new TYYClient().TianYi(selectList.get(14), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent progressEvent) {
                    //1. 上传成功
                    if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                        if (!trendsImagesItem15.equals("")) {
                            imgList.add(trendsImagesItem15);
                        }
                        if (imgList.size() == selectList.size()) {
                            String imag = "";
                            for (int i = 0; i < imgList.size(); i++) {
                                imag += "," + imgList.get(i);
                            }
                            imag = imag.substring(1, imag.length());
                            trendsImages = imag;
                            releaseTrends();
                        }
                        //2. 上传失败
                    } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }

        // With an empty list there is no listener to send the request, so it is sent here, with
        // trendsImages just reset to empty.
        if (selectList.size() == 0) {
            releaseTrends();
        }

    }


}
