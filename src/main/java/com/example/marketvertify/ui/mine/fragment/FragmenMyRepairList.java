/*
 * Shows a paged, pull-to-refresh list of patrol records, filtered by a repair type read from the
 * fragment arguments. Paging state lives in page and mIsRefresh. A swipe refresh or the
 * "refresh_reform_list" bus event resets to page 1 and replaces the list, load-more appends, and
 * processSuccessData moves page forward only when a response has rows. One item control opens a
 * detail activity. The other stores the record id in ids and shows a confirm dialog, and
 * confirming sends a status change and reloads from page 1.
 */
package com.example.marketvertify.ui.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.PatrolListBean;
import com.example.marketvertify.model.QuestionBeans;
import com.example.marketvertify.ui.mine.activities.ActivityPolicedNode;
import com.example.marketvertify.ui.mine.adapter.MyApplyListAdapter;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.baserx.RxBus;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.DisplayUtil;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action1;

public class FragmenMyRepairList extends BaseFragment implements  BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These fields are package-private so the generated view binding can assign them. They are
     * null until binding runs and again after unbind.
     */
    RecyclerView rvApplyRepair;
    SwipeRefreshLayout swApplyRepair;
    ImageView emptyImg;
    TextView emptyText;
    LinearLayout glEmptyContent;
    /**
     * Next page to request, starting at 1.
     */
    public int page = 1;
    public List<PatrolListBean.RowsBean> mDatas;
    /**
     * When true, the next result replaces the list; when false, it is appended.
     */
    public boolean mIsRefresh = true;
    private MyApplyListAdapter myApplyListAdapter;
    private int repairTypeId = 0;
    private int images = R.mipmap.null_submit;

    /**
     * Id of the record whose status change is being confirmed. It is set just before dialogShow
     * and read by reversePatrolStatue.
     */
    private int ids=0;

    /**
     * Stores the type in the arguments bundle, which the framework keeps across fragment
     * recreation, and onCreate reads it back.
     */
    public static FragmenMyRepairList newInstance(int repairTypeId) {
        FragmenMyRepairList fragment = new FragmenMyRepairList();
        Bundle bundle = new Bundle();
        bundle.putInt("repairTypeId", repairTypeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments or a missing key both give type 0.
        repairTypeId = bundle != null ? bundle.getInt("repairTypeId", 0) : 0;
        images = R.mipmap.null_submit;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_apply_list;
    }

    @Override
    public void initViews(View view) {
        initRecyclerView();
        // The first load runs right after the list is set up, with page 1 in refresh mode.
        getData();
        // Posting this event from elsewhere forces a reload from page 1.
        mRxManager.on("refresh_reform_list", new Action1<String>() {
            @Override
            public void call(String s) {
                page=1;
                mIsRefresh = true;
                getData();
            }
        });
    }

    public void getData() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // Requests 10 rows per page, matching the 10 passed to openLoadMore. bindUntilEvent
        // unsubscribes when the fragment is destroyed, so no callback runs after that.
        retrofitManager.getPatrolList(page,10,repairTypeId)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<PatrolListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure in refresh mode, a toast is shown and the current rows stay.
                        // In load-more mode, loading ends with the done view.
                        processErrorData("加载失败!");

                    }

                    @Override
                    public void onNext(PatrolListBean resultBeans) {
                        LogU.e("_repair1111111_" + resultBeans.toString());
                        // An empty "message_request" event is posted on every successful response,
                        // whatever it contains.
                        RxBus.getInstance().post("message_request","");
                        // This is the last page when current equals pages and there is more than
                        // one page. Its rows are shown and then the footer switches to done. For
                        // example, pages 3 with current 3 takes this branch, but pages 1 with
                        // current 1 does not.
                        if (resultBeans.getCurrent() == resultBeans.getPages() && resultBeans.getPages() > 1) {
                            processSuccessData(resultBeans.getRows(), images, "暂无巡检记录~");
                            showLoadDoneView();
                        } else {
                            // A later page with no rows is treated as a failure, which in
                            // load-more mode shows the done view. An empty first page goes to
                            // processSuccessData, which shows the empty state.
                            if (page > 1 && CollectionUtils.isNullOrEmpty(resultBeans.getRows())) {
                                processErrorData("加载失败!");
                            } else {
                                processSuccessData(resultBeans.getRows(), images, "暂无巡检记录~");
                            }
                        }


                    }
                });
    }

    public void initRecyclerView() {
        myApplyListAdapter = new MyApplyListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvApplyRepair.setLayoutManager(layoutManager);
        myApplyListAdapter.openLoadMore(10);
        myApplyListAdapter.setOnLoadMoreListener(this);
        swApplyRepair.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        myApplyListAdapter.setItemLockOutClickedListener(new MyApplyListAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if(NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // The id is stored before the dialog opens because the confirm button reads ids,
                // not a position.
                ids=myApplyListAdapter.getItem(position).getId();
                dialogShow();

            }
        });
        myApplyListAdapter.setItemLockInClickedListener(new MyApplyListAdapter.ItemLockInClickedListener() {
            @Override
            public void onItemLockInClickedListener(int position) {
                int id = myApplyListAdapter.getItem(position).getId();
                Intent intent=new Intent(mActivity,ActivityPolicedNode.class);
                intent.putExtra("ids",id);
                // isOverTime is sent as an int: 0 when the record is over time and 1 when it is
                // not.
                if(myApplyListAdapter.getItem(position).getIsOverTime()){
                    intent.putExtra("isOverTime",0);
                }else{
                    intent.putExtra("isOverTime",1);
                }
                mActivity.startActivity(intent);

            }
        });
        rvApplyRepair.setAdapter(myApplyListAdapter);
    }
    /*
     * 修改所选巡检记录的状态
     */
    public void reversePatrolStatue() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // Sends the stored id with status value 3.
        retrofitManager.reversePatrolNote(ids, 3)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<QuestionBeans>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUitl.showInfo("确认失败！");
                    }

                    @Override
                    public void onNext(QuestionBeans questionBeans) {
                        LogU.e("----getMyTrendsList---" + questionBeans.toString());
                        // Comparing the string form works whatever numeric type getCode returns.
                        // Any other code leaves the dialog open and shows nothing.
                        if ("200".equals(String.valueOf(questionBeans.getCode()))) {
                            ToastUitl.showSuccess("确认成功！");
                            // On success, reloads from page 1 and then closes the dialog.
                            page=1;
                            mIsRefresh = true;
                            getData();
                            dialog.dismiss();

                        }


                    }
                });
    }

    Dialog dialog;
    private void dialogShow() {
        // One Dialog is created and reused, but its content view is inflated again and its
        // listeners rebuilt on every call.
        if (null == dialog) {
            dialog = new Dialog(mActivity, R.style.StyleTransparenDialog);
        }
        dialog.setCancelable(true);
        // Back cancels the dialog, but a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        View vPhoto = View.inflate(mContext, R.layout.change_state_dialog, null);
        TextView btCancel = (TextView) vPhoto.findViewById(R.id.bt_cancel);
        TextView btEnsure = (TextView) vPhoto.findViewById(R.id.bt_ensure);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        btEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reversePatrolStatue();
            }
        });
        dialog.setContentView(vPhoto);
        dialog.show();


        // Width is the screen width minus 40 dp on each side. For example, if dip2px(40) gives 120
        // px on a 1080 px screen, the dialog is 840 px wide; the height wraps the content.
        int dialogWidth = DisplayUtil.getScreenWidth(mContext);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = dialogWidth - DisplayUtil.dip2px(40) * 2;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        window.setWindowAnimations(R.style.CustomDialog);
    }
    public void processSuccessData(List<PatrolListBean.RowsBean> datas, int emptyImageRes, String emptyMessage) {
        hideProgress();
        // page moves forward only when rows arrived, so an empty result leaves the next request on
        // the same page.
        if (datas != null && datas.size() > 0) {
            page++;
        }
        // mDatas keeps only the latest refreshed page, not rows appended later.
        if (mIsRefresh) {
            this.mDatas = datas;
            loadNewData(datas, emptyImageRes, emptyMessage);
        } else {
            loadMore(datas);
        }
    }

    public void processErrorData(String errorMsg) {
        hideProgress();
        if (mIsRefresh) {
            ToastUitl.showInfo(errorMsg);

        } else {
            showLoadDoneView();
        }
    }

    public void hideProgress() {
        swApplyRepair.setRefreshing(false);
    }

    /**
     * 加载新数据
     *
     * @param list
     */
    public void loadNewData(List<PatrolListBean.RowsBean> list, int emptyImageRes, String emptyMessage) {
        // A null or empty refresh result clears the adapter and shows the empty view with the
        // given text and image.
        if (CollectionUtils.isNullOrEmpty(list)) {
            myApplyListAdapter.clear();
            emptyText.setText(emptyMessage);
            emptyImg.setImageResource(emptyImageRes);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {

            glEmptyContent.setVisibility(View.GONE);
            myApplyListAdapter.setNewData(list);
        }

    }

    /**
     * 加载更多数据
     *
     * @param list
     */
    public void loadMore(List<PatrolListBean.RowsBean> list) {
        // Appends the page. mIsRefresh stays false until a refresh or the bus event resets it.
        mIsRefresh = false;
        myApplyListAdapter.addData(list);

    }

    /**
     * 刷新数据
     */
    public void refresh() {
        page = 1;
        mIsRefresh = true;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter's load-more. page already points at the next page, set by
        // processSuccessData.
        mIsRefresh = false;
        getData();
    }

    public void showLoadDoneView() {
        myApplyListAdapter.showLoadDoneView();
    }
}
