/*
 * Base fragment that inflates its layout once, binds it with ButterKnife and hands it to
 * initViews, returning the same cached view on later onCreateView calls. onCreate captures the
 * host activity and its application context and creates an RxManager; onDestroy clears that
 * RxManager and also asks AppManager to finish the host activity. Status bar helpers apply
 * StatusBarCompat styles to the host activity.
 */
package com.example.marketvertify.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.marketvertify.utils.baseapp.AppManager;
import com.example.marketvertify.utils.baserx.RxManager;
import com.example.marketvertify.utils.commonwidget.StatusBarCompat;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {
    /**
     * 处理RxSubscription
     */
    public RxManager mRxManager;

    /**
     * Inflated only on the first onCreateView call.
     */
    public abstract int getLayoutId();

    /**
     * Receives the freshly inflated root after binding, once per fragment instance.
     */
    public abstract void initViews(View view);

    private View mFragmentView;
    private RxFragment mFragment;
    public Activity mActivity;
    public Context mContext;
    private Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        // getActivity must be non-null here, so the fragment has to be attached before onCreate.
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mRxManager.clear();
        //退出当前Activity
        AppManager.getAppManager().finishActivity(getActivity());

    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip inflation, binding and initViews and return the cached view.
        if (this.mFragmentView == null) {
            this.mFragmentView = inflater.inflate(getLayoutId(), container, false);
            this.mFragment = this;
            // 绑定到butterknife
            unbinder =ButterKnife.bind(this, mFragmentView);

            initViews(mFragmentView);
        }
        return this.mFragmentView;
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 沉浸式主题
     */
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(getActivity());
    }

    /**
     * 沉浸式主题颜色自己设置
     */
    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(getActivity(), color);
    }

    /**
     * 半透明状态栏
     */
    protected void SetTranslanteBar() {
        StatusBarCompat.semitransparent(getActivity());
    }
}
