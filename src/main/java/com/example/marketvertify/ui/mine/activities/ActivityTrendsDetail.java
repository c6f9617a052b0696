/*
 * Shows one trend's detail list, fetched a page at a time with the id passed in the intent, and
 * lets the user like, comment on, reply to or delete entries. getData passes each response to
 * processSuccessData or processErrorData. These use the shared page counter and the mIsRefresh
 * flag to decide whether to replace the list or append to it. Adapter item listeners first store
 * the target ids in dynamicId and receiveId, then call the request methods that read those fields.
 * Any like, comment or delete that returns code 200 resets page to 1 and fetches again. Pictures
 * open in the ImageWatcher, which loads them through Glide.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.model.TrendsBeans;
import com.example.marketvertify.ui.mine.adapter.TrendsDetailAdapter;
import com.example.marketvertify.utils.FileUtils;
import com.example.marketvertify.utils.GlideSimpleTarget;
import com.example.marketvertify.utils.KeyBoardUtil;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.DialogHelper;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

public class ActivityTrendsDetail extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.et_comment)
    EditText et_input_comment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.rv_my_trends)
    RecyclerView rvMyTrends;
    @BindView(R.id.sw_my_trends)
    SwipeRefreshLayout swMyTrends;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.gl_empty_content)
    LinearLayout glEmptyContent;
    @BindView(R.id.imageWatcher)
    ImageWatcher imageWatcher;
    /**
     * Next page number to request. It starts at 1, and processSuccessData advances it only when a
     * response has rows.
     */
    public int page = 1;
    /**
     * True when the next response should replace the list, false when it should be appended.
     * refresh sets it true; load-more and loadMore set it false.
     */
    public boolean mIsRefresh = true;
    private TrendsDetailAdapter trendsDetailAdapter;
    /**
     * Drawable shown in the empty view when a replacing load returns no rows.
     */
    private int images = R.mipmap.null_submit;

    private String content = "";
    /**
     * Read from the "ids" intent extra and sent with every detail-list request; it is 0 when the
     * extra is absent.
     */
    private int ids = 0;
    /**
     * Receiver of the next comment: the post's author for a top-level comment, or the sender of
     * the comment being replied to.
     */
    private int receiveId = 0;
    /**
     * Post that the next like, comment or delete applies to. The adapter listeners set it just
     * before each request.
     */
    private int dynamicId = 0;
    private String to_user_id;
    /**
     * Holds the rows of the latest replacing load; appended pages are not added here.
     */
    public List<TrendsBeans.RowsBean> mDatas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends_detail;
    }

    @Override
    public void initViews() {
        titleContent.setText("动态详情");
        // Must be read before getData, which sends it with the request.
        ids = getIntent().getIntExtra("ids", 0);
        initRecyclerView();
        getData();
        // Passes the status bar height to the picture viewer.
        imageWatcher.setTranslucentStatus(FileUtils.calcStatusBarHeight(ActivityTrendsDetail.this));
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        // 设置长按图片的监听器
        imageWatcher.setOnPictureLongPressListener(this);

        // 设置Glide加载器
        imageWatcher.setLoader(this);

        //ET监听器
        et_input_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the field text into content on every change.
                content = et_input_comment.getText().toString();
                // Warns only when the length is exactly 100, so a paste that jumps past 100 shows
                // no message.
                if (et_input_comment.getText().length() == 100) {
                    ToastUitl.showInfo("评论内容不能超过100字...");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Requests page `page` of 10 rows for ids. The subscription is cut at DESTROY, so its
     * callbacks do not reach a destroyed activity.
     */
    public void getData() {
        RetrofitManager retrofitManagers = RetrofitManager.getInstance(5, 1);
        retrofitManagers.setContext(mContext);
        retrofitManagers.getTrendsDetailList(page, 10, ids).compose(RxSchedulers.defaultSchedulers())
                .compose(this.<TrendsBeans>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<TrendsBeans>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Stops the refresh spinner so that a failed pull-to-refresh does not keep
                        // spinning.
                        swMyTrends.setRefreshing(false);
                    }

                    @Override
                    public void onNext(TrendsBeans trendsBeans) {
                        LogU.e("----getMyTrendsList---" + trendsBeans.toString());
                        // Posts the "message_request" event on the RxBus for every response,
                        // whatever rows it holds.
                        RxBus.getInstance().post("message_request", "");
                        // 已到最后一页
                        if (trendsBeans.getCurrent() == trendsBeans.getPages() && trendsBeans.getPages() > 1) {
                            processSuccessData(trendsBeans.getRows(), images, "暂无相关记录~");
                            showLoadDoneView();
                        } else if (page > 1 && CollectionUtils.isNullOrEmpty(trendsBeans.getRows())) {
                            processErrorData("加载失败!");
                        } else {
                            processSuccessData(trendsBeans.getRows(), images, "暂无相关记录~");
                        }
                    }
                });
    }


    @OnClick({R.id.iv_back_but, R.id.tv_send_comment})
    public void onViewClicked(View view) {
        // Drops any click that the double-click guard rejects, for both buttons.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.tv_send_comment: {
                // Trimmed, so input made only of whitespace counts as empty.
                String comments = et_input_comment.getText().toString().trim();
                if (TextUtils.isEmpty(comments)) {
                    ToastUitl.showInfo("请输入评论内容");
                    return;
                }
                // Hides the input bar and the keyboard before the request. The text stays in the
                // field until popEdt clears it.
                updateEditTextBodyVisible(View.GONE);
                comment(comments);
                break;
            }
        }
    }


    /**
     * Wires the adapter, pull-to-refresh and the item callbacks. Each callback stores dynamicId
     * and receiveId, then starts a request or opens the input bar.
     */
    public void initRecyclerView() {
        trendsDetailAdapter = new TrendsDetailAdapter(mActivity, llComment, et_input_comment, imageWatcher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvMyTrends.setLayoutManager(layoutManager);
        // Turns on load-more with a page size of 10, the same size that getData requests.
        trendsDetailAdapter.openLoadMore(10);
        trendsDetailAdapter.setOnLoadMoreListener(this);

        rvMyTrends.setAdapter(trendsDetailAdapter);

        swMyTrends.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // While the comment bar is shown, a touch on the list only closes the bar. Returning true
        // consumes the event, so the list does not scroll or click for that touch.
        rvMyTrends.setOnTouchListener((v, event) -> {
            if (llComment.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE);
                return true;
            }
            return false;
        });


        trendsDetailAdapter.setItemLockInClickedListener(new TrendsDetailAdapter.ItemLockInClickedListener() {
            @Override
            public void onItemLockInClickedListener(int position) {
                // Sets dynamicId first, because clickPraise reads it.
                dynamicId = trendsDetailAdapter.getItem(position).getId();
                clickPraise();
            }
        });

        trendsDetailAdapter.setItemLockOutClickedListener(new TrendsDetailAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position, View view) {
                // Top-level comment: the post's author receives it, and the input shows the
                // default hint.
                receiveId = trendsDetailAdapter.getItem(position).getUserId();
                dynamicId = trendsDetailAdapter.getItem(position).getId();
                popEdt(view, "");
            }
        });

        trendsDetailAdapter.setOnShopGoodsItemSelectedListenr(new TrendsDetailAdapter.OnShopGoodsItemSelectedListenr() {
            @Override
            public void onItemSelcted(int potion, int pos, View childView) {
                // Reply to a comment: pos indexes the post's comment list, and that comment's
                // sender becomes the receiver.
                receiveId = trendsDetailAdapter.getItem(potion).getHyDynamicComments().get(pos).getSendId();
                dynamicId = trendsDetailAdapter.getItem(potion).getId();
                String sendNickName = trendsDetailAdapter.getItem(potion).getHyDynamicComments().get(pos).getSendNickName().toString();
                // The hint uses the nickname, or the user name when the nickname is empty.
                if (!TextUtils.isEmpty(sendNickName)) {
                    popEdt(childView, "回复" + sendNickName);
                } else {
                    popEdt(childView, "回复" + trendsDetailAdapter.getItem(potion).getHyDynamicComments().get(pos).getSendUserName());
                }

            }
        });

        trendsDetailAdapter.setItemDelClickedListener(new TrendsDetailAdapter.ItemDelClickedListener() {
            @Override
            public void onItemDelClickedListener(int position) {
                // Stores the post id now; delTrends reads it only if the dialog is confirmed.
                dynamicId = trendsDetailAdapter.getItem(position).getId();
                DialogHelper.showMaterialMenuDialog(mActivity, "取消", "确认", "提示", "确认删除该条动态？", false, new DialogHelper.OnDialogClick() {

                    @Override
                    public void onEnsuerClick(Dialog dialog) {
                        delTrends();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

    }


    /**
     * Deletes the post in dynamicId. On code 200 it sets page back to 1 and calls getData; errors
     * are only printed.
     */
    public void delTrends() {
        RetrofitManager retrofitManagers = RetrofitManager.getInstance(5, 1);
        retrofitManagers.setContext(mActivity);
        retrofitManagers.delTrends(dynamicId).compose(RxSchedulers.defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean resultMo) {
                        LogU.e("_logout_" + resultMo.toString());
                        // Compares the code through its string form against "200".
                        if ("200".equals(String.valueOf(resultMo.getCode()))) {
                            page = 1;
                            getData();
                        }
                    }
                });
    }


    /**
     * Sends a like request for dynamicId. On code 200 it sets page to 1 and calls getData again.
     */
    public void clickPraise() {
        RetrofitManager retrofitManagers = RetrofitManager.getInstance(5, 1);
        retrofitManagers.setContext(mActivity);
        retrofitManagers.clickPraise(dynamicId).compose(RxSchedulers.defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean resultMo) {
                        LogU.e("_logout_" + resultMo.toString());
                        if ("200".equals(String.valueOf(resultMo.getCode()))) {
                            page = 1;
                            getData();
                        }
                    }
                });
    }

    /**
     * Sends content to receiveId on post dynamicId. A network error shows a failure toast, and
     * code 200 shows success and fetches again from page 1; any other code shows nothing.
     */
    public void comment(String content) {
        RetrofitManager retrofitManagers = RetrofitManager.getInstance(5, 1);
        retrofitManagers.setContext(mActivity);
        retrofitManagers.sendComments(content, receiveId, dynamicId).compose(RxSchedulers.defaultSchedulers())
                .compose(this.<ReleaseTrendsBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ReleaseTrendsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUitl.showInfo("评论失败");
                    }

                    @Override
                    public void onNext(ReleaseTrendsBean resultMo) {
                        LogU.e("_logout_" + resultMo.toString());
                        if ("200".equals(String.valueOf(resultMo.getCode()))) {
                            ToastUitl.showSuccess("评论成功！");
                            page = 1;
                            getData();
                        }
                    }
                });
    }


    /**
     * 弹起键盘操作
     */
    private void popEdt(final View childView, String hint) {
        // Measured before the bar and keyboard appear: the screen Y of the tapped view's bottom
        // edge.
        final int y = getCoordinateY(childView) + childView.getHeight();
        llComment.setVisibility(View.VISIBLE);
        et_input_comment.requestFocus();
        // An empty hint means a top-level comment, which gets the default prompt.
        if (hint.equals("")) {
            et_input_comment.setHint("说点什么");
        } else {
            et_input_comment.setHint(hint);
        }
        // Cleared on every open of the input bar.
        to_user_id = null;
        KeyBoardUtil.showSoftInput(et_input_comment.getContext(), et_input_comment);
        // Clears any earlier draft so that each comment starts empty.
        et_input_comment.setText("");
        // The 300 ms delay lets the bar's position be read after the keyboard has had time to
        // rise.
        childView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int ySrcoll = getCoordinateY(llComment) - 20;
                // Scrolls so that the tapped view's bottom sits 20 px above the bar. Example: with
                // y at 1200 and the bar top at 900, ySrcoll is 880 and the list scrolls by 320.
                rvMyTrends.smoothScrollBy(0, y - ySrcoll);
            }
        }, 300);
    }

    /**
     * 获取坐标Y
     */
    private int getCoordinateY(View childView) {
        // getLocationOnScreen fills x and then y; only y is returned.
        int[] lin = new int[2];
        childView.getLocationOnScreen(lin);
        return lin[1];
    }

    /**
     * 更新评论布局显/隐控制
     *
     * @param visibility
     */
    public void updateEditTextBodyVisible(int visibility) {
        llComment.setVisibility(visibility);

        // Only VISIBLE and GONE change the keyboard; INVISIBLE only changes the bar's visibility.
        if (View.VISIBLE == visibility) {
            llComment.requestFocus();
            KeyBoardUtil.showSoftInput(et_input_comment.getContext(), et_input_comment);
        } else if (View.GONE == visibility) {
            KeyBoardUtil.hideSoftInput(et_input_comment.getContext(), et_input_comment);
        }
    }


    //加载成功更新列表
    public void processSuccessData(List<TrendsBeans.RowsBean> data,
                                   int emptyDrawableRes, String emptyViewText) {
        hideProgress();
        // page advances only on a non-empty result, so an empty page is requested again next time.
        // Example: page 1 returning 10 rows makes the next load-more ask for page 2.
        if (null != data && data.size() > 0) {
            page += 1;
        }
        // A replacing load swaps the whole list and keeps its rows in mDatas; otherwise the rows
        // are appended.
        if (mIsRefresh) {
            mDatas = data;
            loadNewData(data, emptyDrawableRes, emptyViewText);
        } else {
            loadMore(data);
        }
    }

    //加载失败更新列表
    public void processErrorData(String exception) {
        hideProgress();
        // During a replacing load the error appears as a toast; during load-more it ends the
        // footer with the load-done view instead.
        if (mIsRefresh) {
            ToastUitl.showInfo(exception);
        } else {
            showLoadDoneView();
        }
    }

    public void hideProgress() {
        swMyTrends.setRefreshing(false);
    }

    public void loadNewData(List<TrendsBeans.RowsBean> data,
                            int emptyDrawableRes, String emptyViewText) {
        // An empty result clears the adapter and shows the empty view with the given image and
        // text.
        if (CollectionUtils.isNullOrEmpty(data)) {
            trendsDetailAdapter.clear();
            emptyText.setText(emptyViewText);
            emptyImg.setImageResource(emptyDrawableRes);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            trendsDetailAdapter.setNewData(data);
        }
    }

    public void loadMore(List<TrendsBeans.RowsBean> data) {
        // Leaves the flag false, so later responses keep appending until refresh sets it back.
        mIsRefresh = false;
        trendsDetailAdapter.addData(data);
    }

    public void refresh() {
        // Returns to the first page in replace mode before fetching.
        page = 1;
        mIsRefresh = true;
        getData();
    }

    public void showLoadDoneView() {
        trendsDetailAdapter.showLoadDoneView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Append mode; page already points at the next page, because processSuccessData advanced
        // it.
        mIsRefresh = false;
        getData();
    }

    @Override
    public void onPictureLongPress(ImageView iv, Uri uri, int pos) {
    }

    @Override
    public void load(Context context, Uri uri, final ImageWatcher.LoadCallback lc) {
        // Loads the uri as a bitmap through Glide and passes the result to the viewer's callback
        // through GlideSimpleTarget.
        Glide.with(context)
                .asBitmap()
                .load(uri.toString())
                .into(new GlideSimpleTarget(lc));
    }
}
