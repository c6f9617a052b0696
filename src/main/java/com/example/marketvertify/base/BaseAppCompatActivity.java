/*
 * Base activity whose onCreate registers the instance in a process-wide list, applies the status
 * bar style, inflates the subclass layout, binds views and then calls initViews; onDestroy
 * unregisters it and clears its RxManager subscriptions. killAll finishes each activity in a
 * snapshot of that list and then kills the process. Permission helpers request what is missing and
 * route the system answer to askPermissionSuc by request code. It also offers shortcuts for
 * starting activities with optional extras, an empty-state view builder and one lazily created
 * loading dialog.
 */
package com.example.marketvertify.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.marketvertify.R;
import com.example.marketvertify.utils.NetUtil;
import com.example.marketvertify.utils.baserx.RxManager;
import com.example.marketvertify.utils.commonwidget.StatusBarCompat;
import com.example.marketvertify.widget.LoadingDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseAppCompatActivity extends RxAppCompatActivity {

    /**
     * 处理RxSubscription
     */
    public RxManager mRxManager;
    /**
     * 维护Activity 的list
     */
    public static final List<FragmentActivity> mActivities = new LinkedList<FragmentActivity>();

    /**
     * Application context set in onCreate, not the activity itself; use mActivity where an
     * activity is needed.
     */
    public Context mContext;

    public RxAppCompatActivity mActivity;

    /**
     * Stays null until the first showLoading call, then is reused.
     */
    private LoadingDialog mLoadingDialog;
    
    public abstract int getLayoutId();

    /**
     * Called at the end of onCreate, after binding, so subclasses can use their injected view
     * fields here.
     */
    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this.getApplicationContext();
        mRxManager = new RxManager();
        // The list is static and shared by all instances, so every add and remove locks on it.
        synchronized (mActivities) {
            mActivities.add(this);
        }
        // Installs a VM policy built with nothing enabled, replacing any VM policy set earlier in
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Runs before setContentView; subclasses can override SetStatusBarColor to pick another
        // style.
        SetStatusBarColor();
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 固定竖屏
        // 网络检查
        NetUtil.isNetworkErrThenShowMsg();



        // Binding must follow setContentView because it looks up views in the inflated layout.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);
        }
        //解除订阅
        mRxManager.clear();
    }

    /**
     * Finishes each registered activity, then kills this app's process.
     */
    public void killAll() {

        List<FragmentActivity> copy;
        // Copies under the lock and iterates outside it, so the loop neither holds the lock while
        // finishing nor walks the live list that onDestroy removes entries from.
        synchronized (mActivities) {
            copy = new LinkedList<FragmentActivity>(mActivities);
        }

        for (FragmentActivity activity : copy) {
            activity.finish();
        }
        /* 退出程序 */
        int pid = android.os.Process.myPid();

        android.os.Process.killProcess(pid);

    }

    @SuppressWarnings("rawtypes")
    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    @SuppressWarnings("rawtypes")
    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(clazz, null, requestCode);
    }

    @SuppressWarnings("rawtypes")
    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        // Extras are attached only when a bundle is given; the shorter overloads pass null to mean
        // none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("rawtypes")
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * 沉浸式主题
     */
    protected void SetStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this);
    }

    /**
     * 沉浸式主题
     */
    protected void SetStatusBarColorWite() {
        StatusBarCompat.setStatusBarColorWhite(this);
    }

    /**
     * 设置状态栏颜色
     */
    protected void SetStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);

    }

    /**
     * 半透明状态栏
     */
    protected void SetTranslanteBar() {
        StatusBarCompat.semitransparent(this);
    }



    /**
     * 申请权限
     */

    protected boolean getPermission(Activity context, String[] permissiones, int code) {

        // Returns the state before any request: true means all were already granted; false means a
        // request was just issued and its outcome arrives later in onRequestPermissionsResult
        // under code.
        boolean isPermission = checkPermission(context, permissiones);

        if (!isPermission) {
            // The whole array is requested, including entries already granted.
            ActivityCompat.requestPermissions(context, permissiones, code);
        }
        return isPermission;
    }

    /**
     * 检测权限
     */
    protected boolean checkPermission(Activity context, String[] permissiones) {
        // Flips to false on any permission not granted, so an empty array yields true.
        boolean isPermission = true;
        for (String permission : permissiones) {
            if ((ContextCompat.checkSelfPermission(context, permission)) != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
            }
        }
        return isPermission;
    }

    private boolean isAllAgree(int[] grantResults) {
        // Null counts as refused; otherwise every entry must be PERMISSION_GRANTED, e.g. {GRANTED,
        // DENIED} returns false at the second entry.
        if (null == grantResults) {
            return false;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Success goes to askPermissionSuc with the request code so a subclass can tell its
        // requests apart; any refusal shows a toast instead.
        if (isAllAgree(grantResults)) {
            askPermissionSuc(requestCode);
        } else {
            Toast.makeText(this, "权限没有开启", Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 权限允许打开处理
     */
    protected void askPermissionSuc(int requestCode) {

    }


    //==============================LoadingDialog--start=============================================

    public View getEmptyInflate() {
        // Zeros and null keep the empty layout's own icon, color and text.
        return getEmptyInflate(0, 0, null);
    }

    public View getEmptyInflate(int resId, int colorId, String msg) {
        View view = View.inflate(this, R.layout.empty_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_title_msg);
        if (resId != 0) {
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first; the icon sits above the text.
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
        }
        if (colorId != 0) {
            tv.setTextColor(getResources().getColor(colorId));
        }
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
        return view;
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // An empty or null message keeps the dialog's current text, so showLoading() after
        // showLoading("x") still shows x.
        if (!TextUtils.isEmpty(message)) {
            mLoadingDialog.setMessage(message);
        }
        // Skipping show when already visible lets callers call this repeatedly.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

}
