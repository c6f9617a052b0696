/*
 * Shows one market's details: initViews reads the id and name from the intent, getData fetches the
 * detail record, and initData fills the text, rating and image views and starts live video. The
 * monitor addresses, map coordinates and structure-image link are kept in fields so that
 * onViewClicked can later open the video list, navigation or a full-screen image dialog. The
 * inline player is paused, resumed and released along with the activity's lifecycle.
 */
package com.example.marketvertify.ui.home.activities;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.MarketInfoBean;
import com.example.marketvertify.utils.FakeNavUtils;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.glide.ImageLoaderUtils;
import com.example.marketvertify.widget.simpleratingbar.SimpleRatingBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

public class ActivityMarketInfo extends BaseAppCompatActivity {

    TextView title_content;
    ImageView iv_market_img;
    SimpleRatingBar ratingBar;
    TextView tv_head_info;
    TextView tv_market_type;
    TextView tv_market_area;
    TextView tv_shop_num;
    TextView tv_business_num;
    StandardGSYVideoPlayer video_player;
    LinearLayout ll_video_monitor;
    LinearLayout ll_more_video;

    /**
     * Parsed from the string extra "marketId" and passed on as an int extra to
     * ActivityIndustryInfo.
     */
    private int marketId = 0;
    private String marketName = "";
    /**
     * Holds the full comma-separated monitor list, set only when it has more than one address;
     * otherwise it stays empty.
     */
    private String videoUrl = "";
    private String lat = "";
    private String lon = "";
    /**
     * Stays empty when the record has no structure image, which makes the image tap show a notice
     * instead of the dialog.
     */
    private String marketImges = "";
    /**
     * Created on the first image tap and reused afterwards.
     */
    private Dialog dialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_market_info;
    }

    @Override
    public void initViews() {
        // The extra must hold a decimal integer string, or parseInt throws.
        marketId = Integer.parseInt(getIntent().getStringExtra("marketId"));
        marketName = getIntent().getStringExtra("marketName");
        title_content.setText(marketName);

        getData();
    }


    public void getData() {
        RetrofitManager instance = RetrofitManager.getInstance(5, 1);
        instance.setContext(mContext);
        // Bound to the DESTROY event, so the subscription is dropped when the activity is
        // destroyed and onNext cannot touch views after that.
        instance.getMarketDetail(marketId).compose(this.<MarketInfoBean>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<MarketInfoBean>defaultSchedulers()).subscribe(new Subscriber<MarketInfoBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The page keeps its laid-out placeholders, and a message says it failed.
                e.printStackTrace();
                ToastUitl.showInfo("加载失败!");
            }

            @Override
            public void onNext(MarketInfoBean marketInfoBean) {
                LogU.e("--banner--" + marketInfoBean.toString());
                // Comparing as text accepts the code whether the bean stores it as a number or a
                // string; any other code leaves the page unfilled without a message.
                if ("200".equals(String.valueOf(marketInfoBean.getCode()))) {
                    initData(marketInfoBean.getData());
                }
            }
        });
    }

    private void initData(MarketInfoBean.DataBean data) {
        lat = data.getMarketGpsx();
        lon = data.getMarketGpsy();

        if (data.getMarketShopImage() != null) {
            marketImges = data.getMarketShopImage() + "";
        }

        ImageLoaderUtils.displayMarketImg(mContext, iv_market_img, data.getMarketImage() + "");
        // The star level goes through its text form, so 4 becomes "4" and then 4.0f.
        ratingBar.setRating(Float.parseFloat(String.valueOf(data.getStarLevel())));

        // Both parts give "name/phone"; with only one, that one is shown; with neither, the text
        // from the layout stays.
        if (data.getHeadName() != null && data.getHeadPhone() != null) {
            tv_head_info.setText(data.getHeadName() + "/" + data.getHeadPhone());
        } else {
            if (data.getHeadName() != null) {
                tv_head_info.setText(data.getHeadName() + "");
            }

            if (data.getHeadPhone() != null) {
                tv_head_info.setText(data.getHeadPhone() + "");
            }
        }

        // Only 0, 1 and 2 have labels; any other type leaves the text unchanged.
        if (data.getMarketType() == 0) {
            tv_market_type.setText("农贸市场");
        }
        if (data.getMarketType() == 1) {
            tv_market_type.setText("专业市场");
        }
        if (data.getMarketType() == 2) {
            tv_market_type.setText("商贸市场");
        }

        tv_market_area.setText(data.getFloorArea() + "m\u00b2");
        tv_shop_num.setText(data.getShopNumber() + "个");
        tv_business_num.setText(data.getHouseholds() + "个");

        // The address must be non-null and non-empty as text; otherwise the whole monitor section
        // is hidden.
        if (data.getMonitorAddress() != null && !(data.getMonitorAddress() + "").equals("")) {
            ll_video_monitor.setVisibility(View.VISIBLE);
            //视频监控
            List<String> urls = Arrays.asList(data.getMonitorAddress().toString().split(","));
            // "a,b" gives two addresses, so the more-videos link appears and the whole string is
            // kept for ActivityListVideo; "a" hides the link and only plays inline.
            if (urls.size() > 1) {
                ll_more_video.setVisibility(View.VISIBLE);
                videoUrl = data.getMonitorAddress() + "";
            } else {
                ll_more_video.setVisibility(View.GONE);
            }
            // The first address is the one played inline; the player's title, back and full-screen
            // controls are then hidden.
            video_player.setUp(urls.get(0), true, "");
            video_player.getTitleTextView().setVisibility(View.GONE);
            video_player.getBackButton().setVisibility(View.GONE);
            video_player.getFullscreenButton().setVisibility(View.GONE);


            video_player.setIsTouchWiget(true);

            video_player.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Playback starts as soon as the data arrives, without a tap.
            video_player.startPlayLogic();
        } else {
            ll_video_monitor.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one Dialog but inflates a new view on each call; an empty url leaves the image blank,
     * and tapping the image closes the dialog.
     */
    private void initDialog(String url) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.FullDialog);
        }
        View showImgView = View.inflate(mActivity, R.layout.item_fullscreen_image, null);
        ImageView image = showImgView.findViewById(R.id.image);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).into(image);
        }

        dialog.setContentView(showImgView);
        dialog.show();
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void onViewClicked(View view) {
        // A second tap inside the helper's time window is ignored, on top of the debouncing done
        // in the view binding.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Opens the list screen with every monitor address, not only the extra ones.
            case R.id.ll_more_video:
                Intent intent = new Intent(mActivity, ActivityListVideo.class);
                intent.putExtra("videoUrl", videoUrl);
                startActivity(intent);
                break;
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.ll_market_img:
                if (marketImges.equals("")) {
                    ToastUitl.showInfo("暂无市场结构图");
                } else {
                    initDialog(marketImges);
                }
                break;

            case R.id.ll_go_market:
                // Uses the coordinates from the detail record; before the data arrives both are
                // still empty strings.
                FakeNavUtils.startNav(this, lat, lon);
                break;
            case R.id.ll_industry_info:
                Intent intentIn = new Intent(mActivity, ActivityIndustryInfo.class);
                intentIn.putExtra("marketId", marketId);
                startActivity(intentIn);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the inline stream from playing while the activity is hidden; onResume resumes it.
        video_player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared manager, not only this page's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Detaches the player's callbacks before the activity goes back.
        video_player.setVideoAllCallBack(null);
        super.onBackPressed();
    }
}
