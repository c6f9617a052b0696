/*
 * Base for full-screen portrait activities without the paged-list machinery. onCreate registers
 * the instance in a static list, removes the title and status bar, sets the subclass layout, binds
 * views and calls initViews. Each instance creates an RxManager in onCreate and clears it in
 * onDestroy, which also unregisters the instance. killAll finishes every registered instance and
 * then kills the process; the start helpers build explicit intents with optional extras.
 */
package com.example.marketvertify.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.example.marketvertify.utils.NetUtil;
import com.example.marketvertify.utils.baserx.RxManager;
import com.example.marketvertify.utils.commonwidget.StatusBarCompat;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.LinkedList;
import java.util.List;

public abstract class NoStatusAppCompatActivity extends RxAppCompatActivity {

    /**
     * 上下文
     */
    public RxAppCompatActivity mActivity;
    public Context mContext;
    /**
     * Null until super.onCreate runs; its clear() is called in onDestroy.
     */
    public RxManager mRxManager;

    /**
     * 保存所有打开的activity的变量
     */
    public final static List<FragmentActivity> mActivities = new LinkedList<FragmentActivity>();

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = getApplicationContext();
        mRxManager = new RxManager();

        synchronized (mActivities) {
            mActivities.add(this);
        }

        //设置一个不启用任何检测的VM策略
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Window features must be requested before setContentView, which is why this and the
        // full-screen flag come first; the flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        NetUtil.isNetworkErrThenShowMsg();

        // Binding needs the content view set above, and initViews runs after it so the bound views
        // are available.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        mRxManager.clear();
    }

    /**
     * Finishes a snapshot taken under the lock, so onDestroy removals never touch the list being
     * iterated, then kills the process.
     */
    public void killAll() {
        List<FragmentActivity> copy;
        synchronized (mActivities) {
            copy = new LinkedList<FragmentActivity>(mActivities);
        }
        for (FragmentActivity activity : copy) {
            activity.finish();
        }

        // 杀死该应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 跳转回调
     */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * 跳转回调
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // Explicit intent to cls; extras are added only for a non-null bundle, which the shorter
        // overloads pass as null.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 设置状态栏背景颜色
     */
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this);
    }

    /**
     * 设置白色状态栏
     */
    protected void SetStatusBarColorWite() {
        StatusBarCompat.setStatusBarColorWhite(this);
    }


    /**
     * 设置状态栏背景颜色
     */
    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);
    }

    /**
     * 设置状态栏半透明
     */
    protected void SetTranslanteBar() {
        StatusBarCompat.semitransparent(this);
    }

}
