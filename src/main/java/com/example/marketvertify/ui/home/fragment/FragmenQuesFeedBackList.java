/*
 * Shows a paged list of question feedback for one type id, with pull-to-refresh, load-more and an
 * inline reply box. getData fetches pages of 10 for the current page number, and
 * processSuccessData then either replaces the list or appends to it, depending on mIsRefresh.
 * refresh and onLoadMoreRequested set that flag before each request, and page advances only after
 * a non-empty page arrives. Tapping reply stores the row's id, opens the box and scrolls the row
 * above it; on success, sending reloads from page 1.
 */
package com.example.marketvertify.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.QuestionBeans;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.ui.home.adapter.FeedBackListAdapter;
import com.example.marketvertify.utils.KeyBoardUtil;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

public class FragmenQuesFeedBackList extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_apply_repair)
    RecyclerView rvApplyRepair;
    @BindView(R.id.sw_apply_repair)
    SwipeRefreshLayout swApplyRepair;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.gl_empty_content)
    LinearLayout glEmptyContent;


    /**
     * Next page number to request; it starts at 1, is reset by refresh, and advances only when a
     * page returns rows.
     */
    public int page = 1;
    private FeedBackListAdapter feedBackListAdapter;
    public List<QuestionBeans.RowsBean> mDatas;
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    public boolean mIsRefresh = true;
    @BindView(R.id.et_input_comment)
    EditText et_input_comment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    /**
     * Id of the row the reply box is answering; it is set when reply is tapped and sent by
     * comment.
     */
    private int ids = 0;
    private int repairTypeId = 1;
    private int images = R.mipmap.null_submit;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_ques_feed_back_apply_list;
    }


    public static FragmenQuesFeedBackList newInstance(int repairTypeId) {
        FragmenQuesFeedBackList pmcFragmentJavaBean = new FragmenQuesFeedBackList();
        Bundle bundle = new Bundle();
        bundle.putInt("repairTypeId", repairTypeId);
        pmcFragmentJavaBean.setArguments(bundle);
        return pmcFragmentJavaBean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        repairTypeId = arguments != null ? arguments.getInt("repairTypeId", 1) : 1;

        images = R.mipmap.null_submit;

    }

    @Override
    public void initViews(View view) {
        initRecyclerView();
        getData();
    }

    public void getData() {

        RetrofitManager manager = RetrofitManager.getInstance(5, 1);

        manager.setContext(mContext);
        manager.getQuestionList(page, 10, repairTypeId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Subscriber<QuestionBeans>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors only stop the refresh spinner; page and mIsRefresh keep their values, so
                // the next pull or scroll repeats the same request.
                e.printStackTrace();
                swApplyRepair.setRefreshing(false);
            }

            @Override
            public void onNext(QuestionBeans data) {
                LogU.e("_repair_" + data.toString());
                // An event is posted on the bus for every page that arrives, before its rows are
                // handled.
                RxBus.getInstance().post("message_request", "");
                // On the last page of a multi-page result the rows are shown and the footer is
                // marked done: pages 3, current 3 appends page 3 and stops further loading. A
                // single-page result takes the else branch like any first page.
                if (data.getCurrent() == data.getPages() && data.getPages() > 1) {
                    processSuccessData(data.getRows(), images, "暂无相关记录~");
                    showLoadDoneView();
                } else {
                    // An empty page past the first counts as an error, which in load-more mode
                    // just marks loading done.
                    if (page > 1 && CollectionUtils.isNullOrEmpty(data.getRows())) {
                        processErrorData("加载失败!");
                    } else {
                        processSuccessData(data.getRows(), images, "暂无相关记录~");
                    }
                }
            }
        });
    }

    public void initRecyclerView() {
        feedBackListAdapter = new FeedBackListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvApplyRepair.setLayoutManager(linearLayoutManager);
        feedBackListAdapter.openLoadMore(10);
        feedBackListAdapter.setOnLoadMoreListener(this);
        swApplyRepair.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // While the reply box is open, a touch on the list closes it and returns true to consume
        // the touch, so the list does not scroll or click through.
        rvApplyRepair.setOnTouchListener((v, event) -> {

            if (llComment.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE);
                return true;
            }
            return false;
        });
        feedBackListAdapter.setItemLockOutClickedListener(new FeedBackListAdapter.ItemLockOutClickedListener() { //点击了回复按钮
            @Override
            public void onItemLockOutClickedListener(int postion, View view) {
                ids =
                        feedBackListAdapter.getItem(postion).getId();//回复哪条信息

                popEdt(view,"回复");//点击回复显示弹出框

            }
        });

        rvApplyRepair.setAdapter(feedBackListAdapter);
    }

    private void popEdt(View v, String hintmessage) {
        int shang = getCoordinateY(v) +//当前点距离屏幕上方的高度
                v.getHeight();//当前点的高度
        llComment.setVisibility(View.VISIBLE);
        et_input_comment.requestFocus();
        // An empty hint falls back to the default prompt "say something".
        if (hintmessage.equals("")) {
            et_input_comment.setHint("说点什么");
        } else {
            et_input_comment.setHint(hintmessage);
        }
        KeyBoardUtil.showSoftInput(et_input_comment.getContext(), et_input_comment);

        // The text is cleared each time the box opens this way, so a reply typed for one row is
        // not carried over to another.
        et_input_comment.setText("");
        // The scroll waits 300 ms so the keyboard can push the box into place before its position
        // is read. A view ending at 1000 px with the box top at 700 gives 700 - 20 = 680 and a
        // scroll of 320 px, which lifts the view above the box.
        v.postDelayed(() -> {
            int MapDislogShang = getCoordinateY(llComment) - 20;//获取弹出框显示在屏幕上的高度

            int i = shang - MapDislogShang;//计算当前点需要滑动的距离
            rvApplyRepair.smoothScrollBy(0, i);
        }, 300);
    }

    @OnClick({R.id.tv_send_comment})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_send_comment:

                String trim = et_input_comment.getText().toString().trim();
                // Blank input, after trimming, shows a prompt and leaves the box open.
                if (TextUtils.isEmpty(trim)) {
                    ToastUitl.showInfo("请输入回复内容");
                    return;
                }
                // The box and keyboard close before the request. If the reply is not taken, they
                // open again with the typed text, so it can be sent again.
                updateEditTextBodyVisible(View.GONE);//隐藏编辑框
                comment(trim);

                break;
        }
    }


    public void comment(String content) {

        RetrofitManager manager = RetrofitManager.getInstance(5, 1);

        manager.setContext(mActivity);
        manager.replyQuestion(content, ids)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Subscriber<ReleaseTrendsBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUitl.showInfo("回复失败");
                updateEditTextBodyVisible(View.VISIBLE);
            }

            @Override
            public void onNext(ReleaseTrendsBean data) {
                LogU.e("_logout_" + data.toString());
                // The code is compared as text through String.valueOf, so a numeric or string code
                // both match "200"; any other code shows the server's message.
                if (("200").equals(String.valueOf(data.getCode()))) {
                    ToastUitl.showSuccess("回复成功！");
                    refresh();
                } else {
                    ToastUitl.showInfo(data.getMsg());
                    updateEditTextBodyVisible(View.VISIBLE);
                }
            }
        });
    }

    //获取该点在整个屏幕中的y坐标
    private int getCoordinateY(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 更新编辑框显示状态
     *
     * @param visibility
     */
    public void updateEditTextBodyVisible(int visibility) {

        llComment.setVisibility(visibility);

        // VISIBLE also focuses the box and shows the keyboard, GONE hides the keyboard, and
        // INVISIBLE only changes visibility.
        if (View.VISIBLE == visibility) {
            llComment.requestFocus();
            //弹出键盘
            KeyBoardUtil.showSoftInput(et_input_comment.getContext(), et_input_comment);

        } else if (View.GONE == visibility) {
            //隐藏键盘
            KeyBoardUtil.hideSoftInput(et_input_comment.getContext(), et_input_comment);
        }
    }

    public void processSuccessData(List<QuestionBeans.RowsBean> data, int imgId, String text) {

        hideProgress();
        // page advances only for a non-empty result, so an empty load-more page leaves the same
        // page to be requested again.
        if (data != null && data.size() > 0) {
            page++;
        }
        // mDatas is set only on a refresh, so it holds the first page; appended pages go to the
        // adapter alone.
        if (mIsRefresh) {
            mDatas = data;
            loadNewData(data, imgId, text);
        } else {
            loadMore(data);
        }
    }

    public void processErrorData(String mesage) {
        hideProgress();
        if (mIsRefresh) {
            ToastUitl.showInfo(mesage);
        } else {
            showLoadDoneView();
        }

    }

    public void hideProgress() {
        swApplyRepair.setRefreshing(false);
    }

    public void loadNewData(List<QuestionBeans.RowsBean> data, int imgId, String text) {
        // A null or empty first page clears the adapter and shows the empty view with the given
        // image and text; otherwise the empty view is hidden and the rows replace the adapter's
        // data.
        if (CollectionUtils.isNullOrEmpty(data)) {
            feedBackListAdapter.clear();
            emptyText.setText(text);
            emptyImg.setImageResource(imgId);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            feedBackListAdapter.setNewData(data);
        }
    }

    public void loadMore(List<QuestionBeans.RowsBean> list) {
        mIsRefresh = false;
        feedBackListAdapter.addData(list);
    }

    public void refresh() {
        // page and mIsRefresh are reset before the request, so the response replaces the list
        // instead of being appended.
        page = 1;
        mIsRefresh = true;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The previous successful load already advanced the page to fetch, so only the mode needs
        // setting here.
        mIsRefresh = false;
        getData();
    }

    public void showLoadDoneView() {
        feedBackListAdapter.showLoadDoneView();
    }
}
