/*
 * Searches markets by name. The search field accepts only letters, digits and Chinese characters,
 * up to 20 of them. Pressing the keyboard's search action stores the text in keywords, shows a
 * loading dialog and calls getData. getData requests matching markets through RetrofitManager and,
 * when the response code is 200, passes the list to loadNewData, which either fills the adapter or
 * shows the empty-state view. Tapping a result opens ActivityMarketInfo with that market's id and
 * name, and the clear row empties both the field and keywords.
 */
package com.example.marketvertify.ui.home.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.ScalesListBean;
import com.example.marketvertify.ui.home.adapter.MarketSearchRecyclerAdapter;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.CollectionUtils;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

/**
 * @Description 市场搜索页
 */
public class MarketSearchActivity extends BaseAppCompatActivity {

    EditText et_search;
    LinearLayout ll_clear;
    RecyclerView rvMyQuestion;

    TextView emptyText;
    ImageView emptyImg;
    LinearLayout glEmptyContent;
    /**
     * This drawable is shown in the empty state and is passed to loadNewData as its images
     * argument.
     */
    private int images = R.mipmap.null_submit;

    private MarketSearchRecyclerAdapter marketSearchRecyclerAdapter;

    public List<ScalesListBean.DataBean> mDatas;

    private String keywords = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_market_search;
    }



    @Override
    public void initViews() {

        this.initRecyclerView();

        // The clear row tracks whether the field holds any text. afterTextChanged runs last and
        // decides the final state, hiding the row once the text is empty even if an earlier
        // callback showed it.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (count != 0){
                    ll_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count != 0){
                    ll_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s))
                    ll_clear.setVisibility(View.GONE);
                else
                    ll_clear.setVisibility(View.VISIBLE);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the search action is acted on. Every branch returns false, which reports
                // the event as not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = et_search.getText().toString();
                    // An empty field returns before the dialog is shown, so no request is sent.
                    if (TextUtils.isEmpty(keywords)){
                        ToastUitl.showInfo("输入集贸市场名称");
                        return  false;
                    }
                    // getData dismisses this dialog in both onError and onNext.
                    LoadingDialog.showCustomerLoading(mActivity);
                    getData();
                    return false;
                } else
                    return false;
            }
        });

        // 只允许输入字母、数字和汉字
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter checks only the inserted text (source), not the whole field. An
                // insert made only of allowed characters is kept, since null means accept
                // unchanged, while an insert with any other character is dropped whole. For
                // example, pasting "ab c" discards all four characters. On deletion the source is
                // empty, and returning "" still removes the selected text.
                Pattern compile = Pattern.compile("[a-zA-Z0-9\u4e00-\u9fa5]+");
                Matcher matcher = compile.matcher(source.toString());
                if (matcher.matches()){
                    return null;
                }else {
                    return "";
                }
            }
        };
        // Filters run in array order, so the character filter acts first and the 20-character
        // limit then trims what remains.
        et_search.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20) });

    }

    public void getData() {

        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mContext);
        Observable<ScalesListBean> observers = instance.searchMarketListData(keywords);

        // Results are delivered on the schedulers that RxSchedulers sets up, and bindUntilEvent
        // stops delivery on DESTROY, so no callback runs after the activity is destroyed.
        observers.compose(RxSchedulers.defaultSchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ScalesListBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 网络连接错误后的响应
                        LoadingDialog.cancelDialogForLoading();
                        e.printStackTrace();
                        ToastUitl.showInfo("加载失败!");
                    }

                    @Override
                    public void onNext(ScalesListBean bean) {
                        LogU.e("----getMyTrendsList---" + bean.toString());
                        LoadingDialog.cancelDialogForLoading();
                        // The code is compared as text, so the check matches whether getCode
                        // returns a number or a string. Any other code hides the dialog and leaves
                        // the earlier results in place, with no message.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            loadNewData(bean.getData(), images, "暂无搜索结果~");
                        }

                    }
                });
    }


    /**
     * 加载新数据
     *
     * @param newDataList
     */
    public void loadNewData(List<ScalesListBean.DataBean> newDataList, int images, String emptyString) {
        // A null or empty list clears the old results before the empty-state text and image are
        // shown. A non-empty list hides the empty state and replaces the adapter's data.
        if (CollectionUtils.isNullOrEmpty(newDataList)) {
            marketSearchRecyclerAdapter.clear();
            emptyText.setText(emptyString);
            emptyImg.setImageResource(images);
            glEmptyContent.setVisibility(View.VISIBLE);
        } else {
            glEmptyContent.setVisibility(View.GONE);
            marketSearchRecyclerAdapter.setNewData(newDataList);
        }
    }

    /**
     * 初始化
     */
    public void initRecyclerView() {
        marketSearchRecyclerAdapter = new MarketSearchRecyclerAdapter(mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvMyQuestion.setLayoutManager(manager);
        rvMyQuestion.setAdapter(marketSearchRecyclerAdapter);
        marketSearchRecyclerAdapter.setItemLockOutClickedListener(new MarketSearchRecyclerAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(final int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mActivity, ActivityMarketInfo.class);
                // The position indexes the adapter's current data, so the id and the name come
                // from the same row. Concatenating with "" sends the id as a string extra.
                intent.putExtra("marketId",""+marketSearchRecyclerAdapter.getItem(position).getId());
                intent.putExtra("marketName",marketSearchRecyclerAdapter.getItem(position).getMarketName());
                startActivity(intent);
            }

        });
    }


    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Setting the text to "" also fires the TextWatcher, which hides the row as well. The
            // results already shown stay until the next search.
            case R.id.ll_clear:
                keywords = "";
                et_search.setText("");
                ll_clear.setVisibility(View.GONE);
                break;
        }
    }

}
