/*
 * Composes and sends a notice with a title, body text, up to six images, document attachments, a
 * publishing range and, when range "1" is on, a set of target markets. initViews sets up three
 * lists: the image grid, the attachment list and a collapsible market list that getMarketList
 * fills from the server. The send tap in onViewClicked checks the input and stores the title,
 * content, market ids and attachment records in fields. Chosen images are then compressed by Luban
 * and uploaded by upLoadImg, whose callbacks gather the returned strings and call releaseTrends; a
 * notice without images calls releaseTrends at once. Picker results come back through
 * onActivityResult under request codes 111 for images and 222 for files.
 */
package com.example.marketvertify.ui.home.activities;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.blankj.utilcode.util.ToastUtils;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.FileListBean;
import com.example.marketvertify.model.MarketTypeBean;
import com.example.marketvertify.model.MarketTypeListBean;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.model.SysNoticeAttachment;
import com.example.marketvertify.spdatum.TYYClient;
import com.example.marketvertify.ui.home.adapter.FileListAdapter;
import com.example.marketvertify.ui.home.adapter.MarketTypeListAdapter;
import com.example.marketvertify.ui.square.adapter.GridImageAdapter;
import com.example.marketvertify.utils.DataChangeUtils;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.utils.FileUtils;
import com.study.fileselectlibrary.AllFileActivity;
import com.study.fileselectlibrary.bean.FileItem;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Uses mContext, mActivity, getPermission, askPermissionSuc and bindUntilEvent without defining
 * them, so it depends on BaseAppCompatActivity for these, and for the getLayoutId and initViews
 * hooks it overrides.
 */
public class ActivityReleaseNotice extends BaseAppCompatActivity {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_trends_title)
    EditText et_trends_title;
    @BindView(R.id.et_trends_content)
    EditText et_trends_content;
    @BindView(R.id.tv_goal_a)
    TextView tvGoalA;
    @BindView(R.id.tv_goal_b)
    TextView tvGoalB;
    @BindView(R.id.ll_market_select)
    LinearLayout ll_market_select;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.ll_chose_file)
    LinearLayout ll_chose_file;
    /**
     * The image grid adapter gets this same list through setList in initAdapter, so images added
     * in onActivityResult show up in the grid and are read again when the notice is sent.
     */
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();

    private FileListAdapter fileListAdapter;
    /**
     * After the first file result and after any delete, this field points at the attachment
     * adapter's own data list. The send handler therefore reads exactly the entries that are
     * displayed.
     */
    private List<FileListBean.ResultBean> fileLists = new ArrayList<>();

    /**
     * Filled by the send handler just before sending and read by releaseTrends. trendsImages stays
     * empty unless upLoadImg has joined uploaded image strings into it.
     */
    private String trendsContent = "";
    private String trendsImages = "";

    private String noticeTitle = "";
    /**
     * The same storage and camera permission set is requested for both the image picker (request
     * code 1) and the file chooser (request code 2).
     */
    String[] OPEN_CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

    /*市场分类*/
    private MarketTypeListAdapter marketTypeListAdapter;
    /**
     * Holds the market categories handed to the market adapter. Only getMarketList adds to it, and
     * it never clears it.
     */
    private List<MarketTypeListBean.DataBean> dataLists = new ArrayList<>();

    /**
     * Rebuilt on each send from the selected market items. It stays empty when range "1" is off,
     * and releaseTrends sends it in that state.
     */
    private List<Integer> marketIds = new ArrayList<>();

    /**
     * Cleared and rebuilt on each send, then serialized to one JSON string by Gson in
     * releaseTrends.
     */
    private List<SysNoticeAttachment> sysNoticeAttachmentList = new ArrayList<>();

    /**
     * One slot per upload in upLoadImg, for at most six images. Each slot holds the string
     * returned by its TianYi call, and only that upload's completion listener reads it.
     */
    private String trendsImagesItem1 = "";
    private String trendsImagesItem2 = "";
    private String trendsImagesItem3 = "";
    private String trendsImagesItem4 = "";
    private String trendsImagesItem5 = "";
    private String trendsImagesItem6 = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_release_notice;
    }

    @Override
    public void initViews() {
        titleContent.setText("发布公告");
        // The market adapter must exist before getMarketList is called, because the network
        // callback passes its result to marketTypeListAdapter.setNewData.
        initAdapter();
        initRecyclerView();
        initRecyclerView3();
        getMarketList();
    }


    /**
     * Scratch counters written only inside the market item listener. Both are recomputed on every
     * tap, so no value carries over between taps.
     */
    private int marketCount;
    private int selectedCount;

    /**
     * Sets up the market list and its three listeners: a category-wide toggle, a toggle for one
     * market, and an accordion that expands or collapses categories. Each listener changes the
     * bean flags in place and then redraws the whole list.
     */
    public void initRecyclerView3(){
        marketTypeListAdapter = new MarketTypeListAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView3.setLayoutManager(layoutManager);
        recyclerView3.setAdapter(marketTypeListAdapter);
        recyclerView3.setNestedScrollingEnabled(false);
        // Toggles a whole category. The category flag flips, and every market in it is set to the
        // same new state. For example, tapping an unchecked category with four markets checks all
        // four.
        marketTypeListAdapter.setAllSelectListenr(new MarketTypeListAdapter.OnAllSelectListenr() {
            @Override
            public void onItemSelcted(int pos) {
                if (marketTypeListAdapter.getItem(pos).getIsAllSelect()){
                    marketTypeListAdapter.getItem(pos).setIsAllSelect(false);
                    for(int i=0;i<marketTypeListAdapter.getItem(pos).getMarketList().size();i++){
                        marketTypeListAdapter.getItem(pos).getMarketList().get(i).setIsItemSelect(false);
                    }
                }else{
                    marketTypeListAdapter.getItem(pos).setIsAllSelect(true);
                    for(int i=0;i<marketTypeListAdapter.getItem(pos).getMarketList().size();i++){
                        marketTypeListAdapter.getItem(pos).getMarketList().get(i).setIsItemSelect(true);
                    }
                }
                marketTypeListAdapter.notifyDataSetChanged();
            }
        });

        // Flips the tapped market, then counts the checked markets in its category to keep the
        // category flag in step. For example, with three markets and two checked, checking the
        // third gives selectedCount 3 == marketCount 3, so the category becomes all-selected.
        // Unchecking any one of them then clears the flag.
        marketTypeListAdapter.setOnShopGoodsItemSelectedListenr(new MarketTypeListAdapter.OnShopGoodsItemSelectedListenr() {
            @Override
            public void onItemSelcted(int pos,int Ipos,View view) {
                marketCount = marketTypeListAdapter.getItem(pos).getMarketList().size();
                selectedCount = 0;
                if (marketTypeListAdapter.getItem(pos).getMarketList().get(Ipos).getIsItemSelect()){
                    marketTypeListAdapter.getItem(pos).getMarketList().get(Ipos).setIsItemSelect(false);
                }else{
                    marketTypeListAdapter.getItem(pos).getMarketList().get(Ipos).setIsItemSelect(true);
                }
                for (int h=0;h<marketTypeListAdapter.getItem(pos).getMarketList().size();h++){
                    if (marketTypeListAdapter.getItem(pos).getMarketList().get(h).getIsItemSelect()){
                        selectedCount = selectedCount+1;
                    }
                }
                if (selectedCount == marketCount){
                    marketTypeListAdapter.getItem(pos).setIsAllSelect(true);
                }else{
                    marketTypeListAdapter.getItem(pos).setIsAllSelect(false);
                }
                marketTypeListAdapter.notifyDataSetChanged();
            }
        });

        // Accordion behaviour. Every category except pos is collapsed, and pos flips its own
        // state. Tapping the open category therefore leaves all categories closed.
        marketTypeListAdapter.setOnCardItemIsSpreadListenr(new MarketTypeListAdapter.OnCardItemIsSpreadListenr() {
            @Override
            public void onItemSelcted(int pos) {
                for(int i=0;i<marketTypeListAdapter.getData().size();i++){
                    if (i==pos){
                        //如果select在的状态下点一次就关闭，变成false。
                        if (marketTypeListAdapter.getItem(pos).getIsSpread()) {
                            marketTypeListAdapter.getItem(pos).setIsSpread(false);
                        }else{
                            marketTypeListAdapter.getItem(pos).setIsSpread(true);
                        }
                    }else{
                        marketTypeListAdapter.getItem(i).setIsSpread(false);
                    }
                }
                marketTypeListAdapter.notifyDataSetChanged();
            }
        });

    }

    /*获取市场列表*/
    public void getMarketList(){
        RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mContext);
        manager.getMarketList()
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.<MarketTypeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<MarketTypeBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the market list stays empty and there is no retry. A
                        // range-"1" send then stops with the choose-a-market toast.
                        throwable.printStackTrace();
                        LogU.e("--marketTypeListBean--:" + throwable.toString());
                    }

                    @Override
                    public void onNext(MarketTypeBean marketTypeListBean) {
                        LogU.e("--marketTypeListBean--:" + marketTypeListBean.toString());
                        // The code is compared as a string, so the check works whether getCode
                        // returns a number or text.
                        if (("200").equals(String.valueOf(marketTypeListBean.getCode()))) {
                            if (marketTypeListBean.getData().size()>0){

                                List<MarketTypeListBean.DataBean> list = new ArrayList<>();

                                List<MarketTypeListBean.DataBean.MarketListBean> aList = new ArrayList<>();
                                List<MarketTypeListBean.DataBean.MarketListBean> bList = new ArrayList<>();
                                List<MarketTypeListBean.DataBean.MarketListBean> cList = new ArrayList<>();

                                // Groups the flat market list by marketType into three lists for
                                // types 0, 1 and 2. A new bean is built per market with its check
                                // state cleared. Markets of any other type are left out.
                                for(int i=0;i<marketTypeListBean.getData().size();i++){
                                    MarketTypeListBean.DataBean.MarketListBean bean = new MarketTypeListBean.DataBean.MarketListBean();
                                    if (marketTypeListBean.getData().get(i).getMarketType() == 0){
                                        bean.setId(marketTypeListBean.getData().get(i).getId());
                                        bean.setMarketName(marketTypeListBean.getData().get(i).getMarketName());
                                        bean.setIsItemSelect(false);
                                        aList.add(bean);
                                    }if (marketTypeListBean.getData().get(i).getMarketType() == 1){
                                        bean.setId(marketTypeListBean.getData().get(i).getId());
                                        bean.setMarketName(marketTypeListBean.getData().get(i).getMarketName());
                                        bean.setIsItemSelect(false);
                                        bList.add(bean);
                                    }if (marketTypeListBean.getData().get(i).getMarketType() == 2){
                                        bean.setId(marketTypeListBean.getData().get(i).getId());
                                        bean.setMarketName(marketTypeListBean.getData().get(i).getMarketName());
                                        bean.setIsItemSelect(false);
                                        cList.add(bean);
                                    }
                                }

                                // Always builds three category beans in fixed order 0, 1, 2,
                                // whether or not their lists are empty. The type number itself is
                                // stored as the category name value.
                                for(int h=0;h<3;h++){
                                    MarketTypeListBean.DataBean dataBean = new MarketTypeListBean.DataBean();
                                    if (h==0){
                                        dataBean.setMarketTypeName(0);
                                        dataBean.setMarketList(aList);
                                        dataBean.setIsAllSelect(false);
                                        list.add(dataBean);
                                    }
                                    if (h==1){
                                        dataBean.setMarketTypeName(1);
                                        dataBean.setMarketList(bList);
                                        dataBean.setIsAllSelect(false);
                                        list.add(dataBean);
                                    }
                                    if (h==2){
                                        dataBean.setMarketTypeName(2);
                                        dataBean.setMarketList(cList);
                                        dataBean.setIsAllSelect(false);
                                        list.add(dataBean);
                                    }
                                }


                                // Drops categories with no markets. For example, if the server
                                // sends only types 0 and 2, dataLists gets two categories, with
                                // type 2 at index 1.
                                for(int i=0;i<list.size();i++){
                                    //过滤掉一些没有市场的数组
                                    if (list.get(i).getMarketList().size()!=0){
                                        // Appends without clearing dataLists, so the list stays
                                        // correct only while getMarketList runs once per screen,
                                        // as initViews does.
                                        dataLists.add(list.get(i));
                                    }
                                }
                                //第一个分类展开，其余收起
                                for(int i=0;i<dataLists.size();i++){
                                    if (i==0){
                                        dataLists.get(i).setIsSpread(true);
                                    }else{
                                        dataLists.get(i).setIsSpread(false);
                                    }
                                }
                                marketTypeListAdapter.setNewData(dataLists);
                                LogU.e("--dataLists--:" + dataLists.toString());
                            }
                        }
                    }
                });
    }


    /**
     * Sets up the attachment list. Its only listener removes an entry and shows the file chooser
     * again.
     */
    public void initRecyclerView(){
        fileListAdapter = new FileListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setAdapter(fileListAdapter);
        recyclerView2.setNestedScrollingEnabled(false);

        fileListAdapter.setItemDelFileClickedListener(new FileListAdapter.ItemDelFileClickedListener() {
            @Override
            public void onItemDelFileClickedListener(int pos) {
                // getData returns the adapter's backing list. Removing from it and storing it in
                // the field keeps the field and the adapter sharing one list.
                List fileLists = fileListAdapter.getData();
                fileLists.remove(pos);
                ActivityReleaseNotice.this.fileLists = fileLists;
                fileListAdapter.notifyDataSetChanged();
                // Shown unconditionally after a delete, since the list has just become shorter.
                ll_chose_file.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Sends the notice using the fields stored by the submit handler and the upload callbacks. The
     * range is goalStr1 joined with goalStr2, giving "1", "2" or "12". On success the screen
     * closes. Otherwise the server message, or 发布失败 when the request fails, is shown and the
     * screen stays open for another try.
     */
    public void releaseTrends(){
        RetrofitManager manager = RetrofitManager.getInstance(5, 1);
        manager.setContext(mContext);
        /*发布范围,发布内容,图片,标题,市场,附件*/
        manager.releaseNotice(goalStr1+goalStr2,trendsContent,trendsImages,noticeTitle,marketIds,new Gson().toJson(sysNoticeAttachmentList))
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Both outcomes cancel the loading dialog that upLoadImg opens. The
                        // no-image path reaches here without opening one.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUitl.showInfo("发布失败");
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean releaseTrendsBean) {
                        LogU.e("--releaseTrends--:" + releaseTrendsBean.toString());
                        LoadingDialog.cancelDialogForLoading();
                        if (("200").equals(String.valueOf(releaseTrendsBean.getCode()))) {
                            ToastUitl.showInfo("发布成功！");
                            // The screen closes only on code 200. Any other code leaves all
                            // entered data in place for another send.
                            finish();
                        }else{
                            ToastUitl.showInfo(releaseTrendsBean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("====path====1:",resultCode+"");
        // Accepts either resultCode 200 or RESULT_OK, so a picker may signal success with either
        // value.
        if (resultCode == 200 || resultCode == RESULT_OK) {
            switch (requestCode) {
                // 111 is witchCamera, the request code that toGallery passes to the image picker.
                case 111:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for(int i=0;i<selectList.size();i++){
                        this.selectList.add(selectList.get(i));
                    }
                    adapter.setList(this.selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 222:

                    // jumpActivity asks the chooser for at most one file, so only the first
                    // returned item is used.
                    ArrayList<FileItem> file = data.getParcelableArrayListExtra("file");
                    Log.d("====path====1:",file.toString());

                    String path = file.get(0).getPath();

                    Log.d("====path====1:",path+"");
                    // A path with no dot at all is rejected before the extension checks run.
                    if (path.indexOf(".") == -1){
                        ToastUitl.showInfo("文本格式不正确");
                        return;
                    }
                    // Points the field at the adapter's list, so the new entry added below lands
                    // in the displayed data.
                    fileLists = fileListAdapter.getData();

                    FileListBean.ResultBean bean = new FileListBean.ResultBean();
                    // The chooser's visibility is decided from the list size before this result is
                    // added.
                    if (fileListAdapter.getData().size() == 5){
                        ll_chose_file.setVisibility(View.GONE);
                    }else{
                        ll_chose_file.setVisibility(View.VISIBLE);
                    }

                    // Matches extensions with contains anywhere in the path, not only at the end,
                    // so "a.xlsx" is accepted through ".xls".
                    if (path.contains(".txt") || path.contains(".doc") || path.contains(".docs") ||path.contains(".pdf") ||path.contains(".xls")){
                        String fileName = DataChangeUtils.getFileName(path);
                        String fileSize = DataChangeUtils.FormetFileSize(file.get(0).getFileSize());
                        bean.setFileName(fileName);
                        bean.setFileSize(fileSize);
                        bean.setFilePath(path);
                        // Later checks overwrite earlier ones. "a.docs" first gets ".doc" and then
                        // ".docs", and "a.xlsx" ends as ".xls".
                        if (path.contains(".txt")){
                            bean.setFileType(".txt");
                        }
                        if (path.contains(".doc")){
                            bean.setFileType(".doc");
                        }
                        if (path.contains(".docs")){
                            bean.setFileType(".docs");
                        }
                        if (path.contains(".pdf")){
                            bean.setFileType(".pdf");
                        }
                        if (path.contains(".xls")){
                            bean.setFileType(".xls");
                        }
                        fileLists.add(bean);
                        // Handing the adapter the same list it already holds makes it redraw with
                        // the added entry.
                        fileListAdapter.setNewData(fileLists);
                    }else{
                        ToastUitl.showInfo("文本格式不正确");
                    }

                    break;
            }
        }
    }

    /**
     * Opens the image picker for multiple images, at most maxNum per visit, with a camera option
     * and the picker's own compression. The result returns under witchCamera (111).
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
    protected void askPermissionSuc(int code) {
        super.askPermissionSuc(code);

        switch (code){
            case 1:
                // Remaining image capacity. For example, with four images already picked, the
                // picker allows two more.
                maxNum = 6 - selectList.size();
                toGallery();
                break;
            case 2:
                jumpActivity();
                break;
        }
    }

    /**
     * Request code shared by toGallery and the 111 case in onActivityResult.
     */
    private int witchCamera = 111;
    private void initAdapter() {
        // Three-column grid for the picked images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        adapter.setList(selectList);
        // The grid's limit of six matches the 6 used when maxNum is computed.
        adapter.setSelectMax(6);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A preview opens only when pictureToVideo returns 1 for the tapped item's picture
                // type. Taps on other kinds do nothing.
                if (selectList.size() > 0) {
                    if (PictureMimeType.pictureToVideo(selectList.get(position).getPictureType())==1){
                        // 预览图片
                        PictureSelector.create(mActivity).externalPicturePreview(position, selectList);
                    }
                }
            }
        });
    }

    private int maxNum = 6;
    /**
     * If the permissions are already held, the picker opens at once. Otherwise askPermissionSuc
     * with code 1 opens it after the grant.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (getPermission(mActivity,OPEN_CAMERA,1)){
                maxNum = 6 - selectList.size();
                toGallery();
            }
        }
    };

    /**
     * Opens the file chooser for a single file (max 1) with request code 222, which
     * onActivityResult handles, and applies the enter and exit animations.
     */
    private void jumpActivity() {
        Intent intent = new Intent(ActivityReleaseNotice.this, AllFileActivity.class);
        intent.putExtra("max",1);
        startActivityForResult(intent,222);
        ActivityReleaseNotice.this.overridePendingTransition(R.anim.enter,R.anim.exit);
    }

    /**
     * Publishing range state. Range "1" starts selected and range "2" unselected. Each flag
     * mirrors whether its string is "1"/"2" or empty, and releaseTrends concatenates the two
     * strings.
     */
    private String goalStr1 = "1";
    private String goalStr2 = "";
    private boolean goalStr1IsTrue = true;
    private boolean goalStr2IsTrue = false;
    @OnClick({R.id.iv_back_but,R.id.tv_send_trends,R.id.tv_goal_a,R.id.tv_goal_b,R.id.ll_chose_file})
    public void onViewClicked(View view) {
        // Ignores a tap that isDoubleClick reports as a repeat, so one send cannot start two
        // uploads.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_chose_file:
                if (getPermission(mActivity,OPEN_CAMERA,2)){
                    jumpActivity();
                }
                break;
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.tv_goal_a:
                // Range A can be toggled only while B is on, which keeps at least one range
                // selected. Turning A off also hides the market panel, since markets are required
                // only for range "1".
                if (!goalStr2IsTrue)return;
                if (goalStr1IsTrue){
                    goalStr1IsTrue = false;
                    goalStr1 = "";
                    tvGoalA.setTextColor(0xffB4B4B4);
                    tvGoalA.setBackgroundResource(R.drawable.register_goal_but_bg_no_checked);
                    ll_market_select.setVisibility(View.GONE);
                }else{
                    goalStr1IsTrue = true;
                    goalStr1 = "1";
                    tvGoalA.setTextColor(0xffFF0000);
                    tvGoalA.setBackgroundResource(R.drawable.register_goal_but_bg);
                    ll_market_select.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_goal_b:
                // Same guard in reverse: B can change only while A is on. For example, with only A
                // on, a tap on B turns it on, but a tap on A does nothing.
                if (!goalStr1IsTrue)return;
                if (goalStr2IsTrue){
                    goalStr2IsTrue = false;
                    goalStr2 = "";
                    tvGoalB.setTextColor(0xffB4B4B4);
                    tvGoalB.setBackgroundResource(R.drawable.register_goal_but_bg_no_checked);
                }else{
                    goalStr2IsTrue = true;
                    goalStr2 = "2";
                    tvGoalB.setTextColor(0xffFF0000);
                    tvGoalB.setBackgroundResource(R.drawable.register_goal_but_bg);
                }
                break;

            case R.id.tv_send_trends:
                /*判断条件1：发布范围
                 * 选中范围1时需传市场id
                 * */
                marketIds.clear();
                if (goalStr1IsTrue){
                    List<Integer> marketIds = new ArrayList<>();
                    for(int i=0;i<marketTypeListAdapter.getData().size();i++){
                        for (int h=0;h<marketTypeListAdapter.getData().get(i).getMarketList().size();h++){
                            if (marketTypeListAdapter.getData().get(i).getMarketList().get(h).getIsItemSelect()){
                                marketIds.add(marketTypeListAdapter.getData().get(i).getMarketList().get(h).getId());
                            }
                        }
                    }
                    // Checks run in order: markets (range "1" only), then title, then content. The
                    // first failure shows a toast and returns before any upload or request.
                    if (marketIds.size()==0){
                        ToastUitl.showInfo("请选择市场");
                        return;
                    }
                    this.marketIds = marketIds;
                }

                String titleTrends = et_trends_title.getText().toString().trim();
                if (TextUtils.isEmpty(titleTrends)){
                    ToastUitl.showInfo("请填写公告标题");
                    return;
                }
                this.noticeTitle  = titleTrends;


                /*判断条件2,发布内容*/
                String content = et_trends_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastUitl.showInfo("请填写公告内容");
                    return;
                }
                this.trendsContent = content;

                // Attachment records are rebuilt from the current file list on every send, so
                // pressing send again does not duplicate them.
                sysNoticeAttachmentList.clear();

                if (fileLists.size()>0){
                    for (int j = 0; j < fileLists.size(); j++) {
                        Log.d("====attachAddr====2:",fileLists.get(j).getFileType());
                        if (fileLists.get(j).getFileType().equals(".txt") || fileLists.get(j).getFileType().equals(".doc")
                                || fileLists.get(j).getFileType().equals(".docs") || fileLists.get(j).getFileType().equals(".pdf") || fileLists.get(j).getFileType().equals(".xls") || fileLists.get(j).getFileType().equals(".html")){
                            // The string returned by TianYi for this file and its type becomes the
                            // attachment's address.
                            String TianYi = new TYYClient("Scale").TianYi(new File(fileLists.get(j).getFilePath()), fileLists.get(j).getFileType());
                            SysNoticeAttachment sysNoticeAttachment = new SysNoticeAttachment();
                            sysNoticeAttachment.setAttachAddr(TianYi);
                            sysNoticeAttachment.setAttachTitle(fileLists.get(j).getFileName());
                            sysNoticeAttachment.setAttachSize(fileLists.get(j).getFileSize());
                            // Attachment type codes: ".txt" gives "1", ".doc" "2", ".docs" "3",
                            // ".pdf" "4" and ".xls" "5".
                            if (fileLists.get(j).getFileType().equals(".txt")){
                                sysNoticeAttachment.setAttachType("1");
                            }
                            if (fileLists.get(j).getFileType().equals(".doc")){
                                sysNoticeAttachment.setAttachType("2");
                            }
                            if (fileLists.get(j).getFileType().equals(".docs")){
                                sysNoticeAttachment.setAttachType("3");
                            }
                            if (fileLists.get(j).getFileType().equals(".pdf")){
                                sysNoticeAttachment.setAttachType("4");
                            }
                            if (fileLists.get(j).getFileType().equals(".xls")){
                                sysNoticeAttachment.setAttachType("5");
                            }
                            sysNoticeAttachmentList.add(sysNoticeAttachment);
                        }
                    }
                }

                /*照片：如果用户选择了照片就先上传照片，然后调用发布接口。没有选择照片就直接调用发布接口。*/
                if (selectList.size() > 0){
                    // Reads each image's compress path, which the picker fills because toGallery
                    // enables compress(true).
                    List<File> imgList = new ArrayList<>();
                    for (int j = 0; j < selectList.size(); j++) {
                        File file = new File(selectList.get(j).getCompressPath());
                        imgList.add(file);
                    }
                    /*开始使用鲁班压缩图片*/
                    List<File> compressImgList = new ArrayList<>();
                    // Luban compresses again, leaving files under 100 KB as they are and filtering
                    // out GIFs and empty paths. Upload starts only when the number of results
                    // equals the number of selected images. If a compression reports an error,
                    // that count is never reached, nothing is submitted and a message says so.
                    Luban.with(this)
                            .load(imgList)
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
                                    compressImgList.add(file);
                                    if (compressImgList.size() == selectList.size()){
                                        upLoadImg(compressImgList);
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    ToastUitl.showInfo("图片压缩失败");
                                }
                            }).launch();

                }else{
                    releaseTrends();
                }
                break;
        }
    }

    /**
     * Starts one upload per compressed image, for up to six images, each in its own slot. Every
     * upload's completion listener adds its returned string to the shared imgList. The listener
     * that brings imgList up to the image count joins the strings and calls releaseTrends, so the
     * notice is sent once, after the last upload finishes, in whatever order they complete.
     */
    private void upLoadImg(List<File> compressImgList) {
        List<String> imgList = new ArrayList<>();
        // Opens the loading dialog. releaseTrends closes it on its result, and any upload failure
        // closes it as well.
        LoadingDialog.showCustomerLoadingContent(mActivity,"提交中...");
        imgList.clear();
        // Cleared so that strings from an earlier attempt never leak into this notice.
        trendsImages = "";
        if (compressImgList.size()>0){
            trendsImagesItem1 = new TYYClient().TianYi(compressImgList.get(0), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent eventType) {
                    if (eventType.getEventCode()==ProgressEvent.COMPLETED_EVENT_CODE){
                        // Only a non-empty returned string is added to imgList.
                        if (!trendsImagesItem1.equals("")){
                            imgList.add(trendsImagesItem1);
                        }
                        LogU.e("--trendsImagesItem--:" + 1 + trendsImagesItem1);
                        LogU.e("--trendsImagesItem--:" + 1 + imgList.toString());
                        // The join runs only when every image has a string in imgList. For
                        // example, with two images, whichever upload completes second sees size 2
                        // == 2 and sends.
                        if (imgList.size() == compressImgList.size()){
                            String trendsImgs = "";
                            for(int i=0;i<imgList.size();i++){
                                trendsImgs=trendsImgs+","+imgList.get(i);
                            }
                            // The loop builds a leading comma, ",a,b", which substring(1) removes
                            // to give "a,b". imgList always holds at least one item here, so the
                            // substring has a comma to remove.
                            trendsImgs = trendsImgs.substring(1,trendsImgs.length());
                            trendsImages = trendsImgs;
                            LogU.e("--trendsImagesItem--:" + 2 + trendsImgs);
                            LogU.e("--trendsImagesItem--:" + 3 + trendsImages);
                            releaseTrends();
                        }
                    }else if(eventType.getEventCode()==ProgressEvent.FAILED_EVENT_CODE){
                        // A failed upload closes the dialog and shows a toast without sending.
                        // Uploads that succeed afterwards still add to imgList, but the count
                        // cannot reach the image total.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        // Slot 2 repeats the slot 1 logic for the second image, and the slots for images 3 to 6
        // below follow the same pattern.
        if (compressImgList.size()>1){
            trendsImagesItem2 = new TYYClient().TianYi(compressImgList.get(1), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent eventType) {
                    if (eventType.getEventCode()==ProgressEvent.COMPLETED_EVENT_CODE){
                        if (!trendsImagesItem2.equals("")){
                            imgList.add(trendsImagesItem2);
                        }
                        LogU.e("--trendsImagesItem--:" + 2 + trendsImagesItem2);
                        LogU.e("--trendsImagesItem--:" + 1 + imgList.toString());
                        if (imgList.size() == compressImgList.size()){
                            String trendsImgs = "";
                            for(int i=0;i<imgList.size();i++){
                                trendsImgs=trendsImgs+","+imgList.get(i);
                            }
                            trendsImgs = trendsImgs.substring(1,trendsImgs.length());
                            trendsImages = trendsImgs;
                            LogU.e("--trendsImagesItem--:" + trendsImages);
                            releaseTrends();
                        }
                    }else if(eventType.getEventCode()==ProgressEvent.FAILED_EVENT_CODE){
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        if (compressImgList.size()>2){
            trendsImagesItem3 = new TYYClient().TianYi(compressImgList.get(2), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent eventType) {
                    if (eventType.getEventCode()==ProgressEvent.COMPLETED_EVENT_CODE){
                        if (!trendsImagesItem3.equals("")){
                            imgList.add(trendsImagesItem3);
                        }
                        LogU.e("--trendsImagesItem--:" + 3 + trendsImagesItem3);
                        LogU.e("--trendsImagesItem--:" + 1 + imgList.toString());
                        if (imgList.size() == compressImgList.size()){
                            String trendsImgs = "";
                            for(int i=0;i<imgList.size();i++){
                                trendsImgs=trendsImgs+","+imgList.get(i);
                            }
                            trendsImgs = trendsImgs.substring(1,trendsImgs.length());
                            trendsImages = trendsImgs;
                            LogU.e("--trendsImagesItem--:" + trendsImages);
                            releaseTrends();
                        }
                    }else if(eventType.getEventCode()==ProgressEvent.FAILED_EVENT_CODE){
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        if (compressImgList.size()>3){
            trendsImagesItem4 = new TYYClient().TianYi(compressImgList.get(3), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent eventType) {
                    if (eventType.getEventCode()==ProgressEvent.COMPLETED_EVENT_CODE){
                        if (!trendsImagesItem4.equals("")){
                            imgList.add(trendsImagesItem4);
                        }
                        LogU.e("--trendsImagesItem--:" + 4 + trendsImagesItem4);
                        LogU.e("--trendsImagesItem--:" + 1 + imgList.toString());
                        if (imgList.size() == compressImgList.size()){
                            String trendsImgs = "";
                            for(int i=0;i<imgList.size();i++){
                                trendsImgs=trendsImgs+","+imgList.get(i);
                            }
                            trendsImgs = trendsImgs.substring(1,trendsImgs.length());
                            trendsImages = trendsImgs;
                            LogU.e("--trendsImagesItem--:" + trendsImages);
                            releaseTrends();
                        }
                    }else if(eventType.getEventCode()==ProgressEvent.FAILED_EVENT_CODE){
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        if (compressImgList.size()>4){
            trendsImagesItem5 = new TYYClient().TianYi(compressImgList.get(4), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent eventType) {
                    if (eventType.getEventCode()==ProgressEvent.COMPLETED_EVENT_CODE){
                        if (!trendsImagesItem5.equals("")){
                            imgList.add(trendsImagesItem5);
                        }
                        LogU.e("--trendsImagesItem--:" + 5 + trendsImagesItem5);
                        LogU.e("--trendsImagesItem--:" + 1 + imgList.toString());
                        if (imgList.size() == compressImgList.size()){
                            String trendsImgs = "";
                            for(int i=0;i<imgList.size();i++){
                                trendsImgs=trendsImgs+","+imgList.get(i);
                            }
                            trendsImgs = trendsImgs.substring(1,trendsImgs.length());
                            trendsImages = trendsImgs;
                            LogU.e("--trendsImagesItem--:" + trendsImages);
                            releaseTrends();
                        }
                    }else if(eventType.getEventCode()==ProgressEvent.FAILED_EVENT_CODE){
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
        // Slot 6 is the last one. A seventh compressed image would get no upload, and imgList
        // could then never match the list size.
        if (compressImgList.size()>5){
            trendsImagesItem6 = new TYYClient().TianYi(compressImgList.get(5), new ProgressListener() {
                @Override
                public void progressChanged(ProgressEvent eventType) {
                    if (eventType.getEventCode()==ProgressEvent.COMPLETED_EVENT_CODE){
                        if (!trendsImagesItem6.equals("")){
                            imgList.add(trendsImagesItem6);
                        }
                        LogU.e("--trendsImagesItem--:" + 6 + trendsImagesItem6);
                        LogU.e("--trendsImagesItem--:" + 1 + imgList.toString());
                        if (imgList.size() == compressImgList.size()){
                            String trendsImgs = "";
                            for(int i=0;i<imgList.size();i++){
                                trendsImgs=trendsImgs+","+imgList.get(i);
                            }
                            trendsImgs = trendsImgs.substring(1,trendsImgs.length());
                            trendsImages = trendsImgs;
                            LogU.e("--trendsImagesItem--:" + trendsImages);
                            releaseTrends();
                        }
                    }else if(eventType.getEventCode()==ProgressEvent.FAILED_EVENT_CODE){
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtils.showShort("图片上传失败");
                    }
                }
            });
        }
    }

}
