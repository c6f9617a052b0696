/*
 * Lets the user write a text post, pick up to six images, upload each image and then submit the
 * text together with a comma-joined list of the upload results. Picked media build up in
 * selectList, which the grid adapter displays. The add-picture button opens the picker only for
 * the slots still free, after a permission check. Tapping send starts one upload per selected
 * image, and every upload callback adds its result to one shared list. Whichever callback brings
 * that list to the selection size builds trendsImages and calls releaseTrends; with no images,
 * releaseTrends is called at once.
 */
package com.example.marketvertify.ui.square.activities;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.spdatum.TYYClient;
import com.example.marketvertify.ui.home.activities.FullyGridLayoutManager;
import com.example.marketvertify.ui.square.adapter.GridImageAdapter;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 发布动态的界面
 */
public class ActivityReleaseTrends extends BaseAppCompatActivity {

    /**
     * Filled in by ActivityReleaseTrends_ViewBinding, so these are null until binding has run and
     * again after unbind.
     */
    TextView titleContent;
    RecyclerView recyclerView;
    EditText et_trends_content;

    /**
     * Created in initAdapter and handed selectList again after every picker result so the grid
     * redraws with the new items.
     */
    private GridImageAdapter adapter;

    /**
     * Images chosen so far, in pick order; the send handler uploads them by index 0 to 5, and the
     * free slot count is 6 minus its size.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Trimmed text from the input box, set just before uploads start and read by releaseTrends.
     */
    private String trendsContent = "";

    /**
     * Comma-joined upload results sent with the post; reset to empty on each send, so a post
     * without images sends an empty string.
     */
    private String trendsImages = "";

    /**
     * Passed to getPermission with request code 1 before the picker opens, because the picker
     * offers a camera entry and reads stored images.
     */
    String[] OPEN_CAMERA = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}; // 加入打开相机的权限

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_trends;
    }

    @Override
    public void initViews() {
        titleContent.setText("发布动态");
        initAdapter();
    }

    /**
     * Sends trendsContent and trendsImages, so both must be set before the call; the send handler
     * does this either directly or from the upload callback that completes the set.
     */
    public void releaseTrends() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // The subscription is bound to the activity's DESTROY event, so a response that arrives
        // after the screen is gone does not reach these callbacks.
        retrofitManager
                .releaseTrends(trendsContent, trendsImages)
                .compose(RxSchedulers.<ReleaseTrendsBean>defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The loading dialog opened in onViewClicked is closed here or in onNext,
                        // whichever runs.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUitl.showInfo("发布失败!");
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean data) {
                        LogU.e("--releaseTrends--:" + data.toString());
                        LoadingDialog.cancelDialogForLoading();
                        // String.valueOf lets this match a code of 200 whether getCode returns a
                        // number or a string. On success, subscribers to the release_trends tag
                        // are notified and the screen closes; otherwise the server message is
                        // shown and the screen stays open.
                        if ("200".equals(String.valueOf(data.getCode()))) {
                            RxBus.getInstance().post("release_trends", "");
                            ToastUitl.showSuccess("发布成功!");
                            finish();
                        } else
                            ToastUitl.showInfo(data.getMsg());
                    }
                });
    }

    /**
     * Request code for the picker, shared by forResult in toGallery and the check in
     * onActivityResult.
     */
    private int witchCamera = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == witchCamera) {
                // Results are appended rather than swapped in because toGallery passes no
                // preselected media, and maxNum keeps the total at six. Example: with 2 images
                // already chosen, maxNum is 4, so at most 4 more arrive here.
                List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectMedia.size(); i++) {
                    selectList.add(selectMedia.get(i));
                }
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Limit for one picker session; recomputed as 6 minus the current selection right before every
     * toGallery call.
     */
    private int maxNum = 6;

    /**
     * Opens the image-only picker for 1 to maxNum items, with a camera entry and compression
     * turned on. Compression matters because the send handler uploads each item's getCompressPath,
     * not the original file.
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

    @Override
    protected void askPermissionSuc(int requestCode) {
        super.askPermissionSuc(requestCode);
        // 调用相机相册
        if (requestCode == 1) {
            maxNum = 6 - selectList.size();
            toGallery();
        }
    }

    /**
     * 添加按钮的调用接口
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // If getPermission returns true the picker opens right away; otherwise
            // askPermissionSuc handles the same code 1.
            int permission = 1;
            if (getPermission(mActivity, OPEN_CAMERA, permission)) {
                maxNum = 6 - selectList.size();
                toGallery();
            }
        }
    };

    /**
     * 初始化添加图片本地照片组件
     */
    private void initAdapter() {
        // Three-column vertical grid; the adapter's limit of 6 matches the picker's overall total.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Only an entry whose type maps to 1 opens the full-screen preview, which starts
                // at the tapped position within the whole selection.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    // 预览图片
                    if (pictureType == 1) {
                        PictureSelector.create(mActivity).externalPicturePreview(position, selectList);
                    }
                }
            }
        });
    }

    /**
     * One slot per upload index 0 to 5; each holds the value TianYi returned for that image and is
     * read by that image's own completion callback.
     */
    private String trendsImagesItem1 = "";
    private String trendsImagesItem2 = "";
    private String trendsImagesItem3 = "";
    private String trendsImagesItem4 = "";
    private String trendsImagesItem5 = "";
    private String trendsImagesItem6 = "";

    /**
     * Handles the back and send buttons wired up by the view binding. A repeated tap reported by
     * isDoubleClick is dropped, so one tap cannot start two submissions.
     */
    public void onViewClicked(View view) {
        //双击事件
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.tv_send_trends:
                // Trimming makes whitespace-only input count as empty, which shows the prompt
                // instead of sending.
                String trend_content = et_trends_content.getText().toString().trim();
                if (TextUtils.isEmpty(trend_content)) {
                    ToastUitl.showInfo("请填写此刻的想法");
                } else {
                    trendsContent = trend_content;
                    // 判断图片是否需要上传
                    final List<String> imgList = new ArrayList<String>();
                    // The dialog stays up until releaseTrends gets a response or an upload fails.
                    LoadingDialog.showCustomerLoadingContent(mActivity, "提交中...");
                    imgList.clear();
                    trendsImages = "";
                    // Each block below handles one index and runs only when that index exists.
                    // Example: with 3 images, blocks 0, 1 and 2 start uploads and the other three
                    // are skipped.
                    if (selectList.size() > 0) {
                        File file = new File(selectList.get(0).getCompressPath());
                        trendsImagesItem1 = new TYYClient().TianYi(file, new ProgressListener() {
                            @Override
                            public void progressChanged(ProgressEvent progressEvent) {
                                // On the completed event the result joins imgList, and the
                                // callback that brings the count up to the selection size builds
                                // the string and submits. So the post waits for whichever upload
                                // finishes last.
                                if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                                    if (!trendsImagesItem1.equals("")) {
                                        imgList.add(trendsImagesItem1);
                                    }
                                    LogU.e("--trendsImagesItem--:" + "1" + trendsImagesItem1);
                                    if (imgList.size() == selectList.size()) {
                                        String trendImagesItem = "";
                                        // Example: results a, b and c give ",a,b,c", and
                                        // substring(1) drops the leading comma to leave "a,b,c".
                                        // Entries follow the order in which the completed events
                                        // arrived, not the pick order.
                                        for (int i = 0; i < imgList.size(); i++) {
                                            trendImagesItem += "," + imgList.get(i);
                                        }
                                        trendImagesItem = trendImagesItem.substring(1, trendImagesItem.length());
                                        trendsImages = trendImagesItem;
                                        LogU.e("--trendsImagesItem--:" + "2" + trendImagesItem);
                                        LogU.e("--trendsImagesItem--:" + "3" + trendsImages);
                                        releaseTrends();
                                    }

                                } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                                    LoadingDialog.cancelDialogForLoading();

                                    ToastUtils.showShort("图片上传失败");
                                    return;
                                }
                            }
                        });
                    }

                    // Same flow as index 0, for the second image, sharing the same imgList and the
                    // same completion check.
                    if (selectList.size() > 1) {
                        File file = new File(selectList.get(1).getCompressPath());
                        trendsImagesItem2 = new TYYClient().TianYi(file, new ProgressListener() {
                            @Override
                            public void progressChanged(ProgressEvent progressEvent) {
                                if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {

                                    if (!trendsImagesItem2.equals("")) {
                                        imgList.add(trendsImagesItem2);
                                    }
                                    LogU.e("--trendsImagesItem--:" + "2" + trendsImagesItem2);
                                    if (imgList.size() == selectList.size()) {
                                        String trendImagesItem = "";
                                        for (int i = 0; i < imgList.size(); i++) {
                                            trendImagesItem += "," + imgList.get(i);
                                        }
                                        trendImagesItem = trendImagesItem.substring(1, trendImagesItem.length());
                                        trendsImages = trendImagesItem;
                                        LogU.e("--trendsImagesItem--:" + trendsImages);
                                        releaseTrends();
                                    }

                                } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                                    LoadingDialog.cancelDialogForLoading();

                                    ToastUtils.showShort("图片上传失败");
                                    return;
                                }
                            }
                        });
                    }

                    if (selectList.size() > 2) {

                        File file = new File(selectList.get(2).getCompressPath());
                        trendsImagesItem3 = new TYYClient().TianYi(file, new ProgressListener() {
                            @Override
                            public void progressChanged(ProgressEvent progressEvent) {
                                if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                                    if (!trendsImagesItem3.equals("")) {
                                        imgList.add(trendsImagesItem3);
                                    }
                                    LogU.e("--trendsImagesItem--:" + "3" + trendsImagesItem3);
                                    if (imgList.size() == selectList.size()) {
                                        String trendImagesItem = "";
                                        for (int i = 0; i < imgList.size(); i++) {
                                            trendImagesItem += "," + imgList.get(i);
                                        }
                                        trendImagesItem = trendImagesItem.substring(1, trendImagesItem.length());
                                        trendsImages = trendImagesItem;
                                        LogU.e("--trendsImagesItem--:" + trendsImages);
                                        releaseTrends();
                                    }
                                } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                                    LoadingDialog.cancelDialogForLoading();

                                    ToastUtils.showShort("图片上传失败");
                                    return;
                                }
                            }
                        });
                    }

                    if (selectList.size() > 3) {

                        File file = new File(selectList.get(3).getCompressPath());
                        trendsImagesItem4 = new TYYClient().TianYi(file, new ProgressListener() {
                            @Override
                            public void progressChanged(ProgressEvent progressEvent) {
                                if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                                    if (!trendsImagesItem4.equals("")) {
                                        imgList.add(trendsImagesItem4);
                                    }
                                    LogU.e("--trendsImagesItem--:" + "4" + trendsImagesItem4);
                                    if (imgList.size() == selectList.size()) {
                                        String trendImagesItem = "";
                                        for (int i = 0; i < imgList.size(); i++) {
                                            trendImagesItem += "," + imgList.get(i);
                                        }
                                        trendImagesItem = trendImagesItem.substring(1, trendImagesItem.length());
                                        trendsImages = trendImagesItem;
                                        LogU.e("--trendsImagesItem--:" + trendsImages);
                                        releaseTrends();
                                    }
                                } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                                    LoadingDialog.cancelDialogForLoading();

                                    ToastUtils.showShort("图片上传失败");
                                    return;
                                }
                            }
                        });
                    }

                    if (selectList.size() > 4) {

                        File file = new File(selectList.get(4).getCompressPath());
                        trendsImagesItem5 = new TYYClient().TianYi(file, new ProgressListener() {
                            @Override
                            public void progressChanged(ProgressEvent progressEvent) {
                                if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                                    if (!trendsImagesItem5.equals("")) {
                                        imgList.add(trendsImagesItem5);
                                    }
                                    LogU.e("--trendsImagesItem--:" + "5" + trendsImagesItem5);
                                    if (imgList.size() == selectList.size()) {
                                        String trendImagesItem = "";
                                        for (int i = 0; i < imgList.size(); i++) {
                                            trendImagesItem += "," + imgList.get(i);
                                        }
                                        trendImagesItem = trendImagesItem.substring(1, trendImagesItem.length());
                                        trendsImages = trendImagesItem;
                                        LogU.e("--trendsImagesItem--:" + trendsImages);
                                        releaseTrends();
                                    }
                                } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                                    LoadingDialog.cancelDialogForLoading();

                                    ToastUtils.showShort("图片上传失败");
                                    return;
                                }
                            }
                        });
                    }

                    // Sixth and last slot; six is the most the picker and adapter allow.
                    if (selectList.size() > 5) {

                        File file = new File(selectList.get(5).getCompressPath());
                        trendsImagesItem6 = new TYYClient().TianYi(file, new ProgressListener() {
                            @Override
                            public void progressChanged(ProgressEvent progressEvent) {
                                if (progressEvent.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
                                    if (!trendsImagesItem6.equals("")) {
                                        imgList.add(trendsImagesItem6);
                                    }
                                    LogU.e("--trendsImagesItem--:" + "6" + trendsImagesItem6);
                                    if (imgList.size() == selectList.size()) {
                                        String trendImagesItem = "";
                                        for (int i = 0; i < imgList.size(); i++) {
                                            trendImagesItem += "," + imgList.get(i);
                                        }
                                        trendImagesItem = trendImagesItem.substring(1, trendImagesItem.length());
                                        trendsImages = trendImagesItem;
                                        LogU.e("--trendsImagesItem--:" + trendsImages);
                                        releaseTrends();
                                    }
                                } else if (progressEvent.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
                                    LoadingDialog.cancelDialogForLoading();

                                    ToastUtils.showShort("图片上传失败");
                                    return;
                                }
                            }
                        });
                    }

                    // Without images no upload callback will fire, so the post is sent right away
                    // with trendsImages still empty.
                    if (selectList.size() == 0) {
                        releaseTrends();
                    }

                }

                break;
        }
    }
}
