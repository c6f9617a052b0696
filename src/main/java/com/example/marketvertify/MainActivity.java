/*
 * Hosts three tab fragments in one container, plus a fourth tab that shows an inline mine panel
 * whose rows open other screens. initViews adds every fragment hidden in one committed
 * transaction, wires tabs and rows to onClick, and shows the first tab. selectTab then shows one
 * fragment, hides the rest and recolors the tab labels. An image event from mRxManager opens a
 * full-screen dialog that is reused, and for a logged-in user a permission request stores a flag
 * in user info.
 */
package com.example.marketvertify;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.HasPermiBean;
import com.example.marketvertify.ui.mine.activities.ActivityAbout;
import com.example.marketvertify.ui.mine.activities.ActivityMessageCenter;
import com.example.marketvertify.ui.mine.activities.ActivityMyApplyList;
import com.example.marketvertify.ui.mine.activities.ActivityNoticeList;
import com.example.marketvertify.ui.mine.activities.ActivitySet;
import com.example.marketvertify.ui.home.fragment.FragmentHome;
import com.example.marketvertify.ui.news.fragment.FragmentNews;
import com.example.marketvertify.ui.square.fragment.FragmentSquare;
import com.example.marketvertify.utils.AppUtils;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * The main screen: home, news and square tabs, and a "mine" page whose rows open the user's screens.
 */
public class MainActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Order matters: TAB_IDS[i] selects fragments[i], and the last entry has no fragment because
     * it stands for the mine panel.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_news, R.id.tv_tab_square, R.id.tv_tab_mine};
    /**
     * ROW_IDS and ROW_SCREENS are parallel: a click on ROW_IDS[i] starts ROW_SCREENS[i], so both
     * arrays must keep the same length and order.
     */
    private static final int[] ROW_IDS = {R.id.ll_mine_message, R.id.ll_mine_patrol, R.id.ll_mine_notice, R.id.ll_mine_set, R.id.ll_mine_about};
    private static final Class<?>[] ROW_SCREENS = {ActivityMessageCenter.class, ActivityMyApplyList.class,
            ActivityNoticeList.class, ActivitySet.class, ActivityAbout.class};
    /**
     * Created once with the activity and added by initViews; later tab switches only show or hide
     * these instances.
     */
    private final Fragment[] fragments = {new FragmentHome(), new FragmentNews(), new FragmentSquare()};
    /**
     * Made on the first image tap and then kept, so later taps reuse the same dialog with new
     * content.
     */
    private Dialog dialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Every fragment is added hidden, so selectTab only has to toggle visibility. commitNow
        // attaches them before selectTab(0) runs its own transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_main_content, fragment).hide(fragment);
        }
        transaction.commitNow();
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : ROW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // Starts on the home tab, which also hides the mine panel.
        selectTab(0);
        // Square's image taps show the image full screen.
        mRxManager.on("images_through", new Action1<String>() {
            @Override
            public void call(String imageUrl) {
                showImage(imageUrl);
            }
        });
        // The top-permission flag is requested only for a logged-in user; otherwise the stored
        // value is left as it is.
        if (AppUtils.isLoginUser(mContext)) {
            getIsTopPermi();
        }
    }

    /**
     * tab indexes TAB_IDS. For the last index, 3, no fragment matches because i only reaches 2, so
     * all three are hidden and the mine panel is shown instead.
     */
    private void selectTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == tab) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
        findViewById(R.id.ll_main_mine).setVisibility(tab == TAB_IDS.length - 1 ? View.VISIBLE : View.GONE);
        // Only the selected label turns main_blue; every other label goes back to
        // main_title_color.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(i == tab ? R.color.main_blue : R.color.main_title_color));
        }
    }

    @Override
    public void onClick(View view) {
        // A tab id switches to the tab at its index, and a row id starts the screen at the same
        // index of ROW_SCREENS.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (view.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
        for (int i = 0; i < ROW_IDS.length; i++) {
            if (view.getId() == ROW_IDS[i]) {
                startActivity(ROW_SCREENS[i]);
            }
        }
    }

    private void showImage(String imageUrl) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.FullDialog);
        }
        // A new view is inflated on each call and replaces the dialog's content, so no earlier
        // image stays on screen.
        View view = View.inflate(mActivity, R.layout.item_fullscreen_image, null);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.image);
        // A null or empty URL skips loading and leaves the ImageView without a loaded image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).into(iv_pic);
        }
        dialog.setContentView(view);
        dialog.show();
        // Tapping the image only dismisses the dialog; the dialog stays in the field for the next
        // tap.
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores is_top_permission (1 for a top-level approver), which the approval screens read.
     */
    private void getIsTopPermi() {
        // The reply arrives on the schedulers set by defaultSchedulers, and the subscription ends
        // at the activity's DESTROY event, so the callbacks do not run after that.
        RetrofitManager.getInstance(5, 1).getIsTopPermi()
                .compose(RxSchedulers.<HasPermiBean>defaultSchedulers())
                .compose(this.<HasPermiBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<HasPermiBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the stored flag keeps its previous value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(HasPermiBean bean) {
                        // The int code is compared as text, so only code 200 stores the flag, with
                        // true as 1 and false as 0; any other code leaves it unchanged.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            SharePreUtils.saveIntUserInfo(mContext, "is_top_permission", bean.isData() ? 1 : 0);
                        }
                    }
                });
    }
}
