/*
 * Shows the about screen: getLayoutId names the layout, and initViews sets the title and writes
 * the installed package's versionName into the version text view. Clicks on the back button and on
 * the logo both reach onViewClicked, where only the back button acts.
 */
package com.example.marketvertify.ui.mine.activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.utils.NoDoubleClickUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class ActivityAbout extends BaseAppCompatActivity {


    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_versions_code)
    TextView tv_versions_code;
    /**
     * Holds the version name read in initViews; it stays empty if the package lookup fails.
     */
    private String code = "";

    @Override
    public void initViews() {
        titleContent.setText("关于");
        PackageManager mPackageManager = mContext.getPackageManager();
        try {
            PackageInfo info = mPackageManager.getPackageInfo(
                    mContext.getPackageName(), 0);
            code = info.versionName;
            tv_versions_code.setText(code);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.iv_back_but, R.id.iv_app_logo})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The logo id has no case, so a logo click passes the double-click check and then does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

}
