/*
 * Shows the business registration details of one market. The "marketId" intent extra is sent to
 * RetrofitManager.getMarketDetail, and a reply whose code is 200 fills the text views and loads
 * the license image. The request is bound to the activity's lifecycle until DESTROY. Tapping the
 * license image opens it in a full-screen dialog that a tap on the image closes, and the back
 * button finishes the activity.
 */
package com.example.marketvertify.ui.home.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.MarketInfoBean;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.example.marketvertify.utils.glide.ImageLoaderUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

/**
 * 工商注册
 */
public class ActivityIndustryInfo extends BaseAppCompatActivity {
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_leader_name)
    TextView tv_leader_name;
    @BindView(R.id.tv_company_type)
    TextView tv_company_type;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_company_code)
    TextView tv_company_code;
    @BindView(R.id.tv_company_address)
    TextView tv_company_address;
    @BindView(R.id.tv_operate_range)
    TextView tv_operate_range;
    @BindView(R.id.tv_code_image)
    ImageView tv_code_image;

    /**
     * Stays 0 when the extra is missing, and 0 is then sent as the market id.
     */
    private int marketId=0;
    /**
     * Empty until a reply with a license arrives; tapping the image before then opens the dialog
     * without loading a picture.
     */
    private String marketLicense="";

    /**
     * Created on first use and reused for later taps.
     */
    private Dialog dialog = null;
    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_info;
    }

    @Override
    public void initViews() {
        title_content.setText("工商注册");
        marketId = getIntent().getIntExtra("marketId", 0);
        getData();
    }

    public  void getData(){
        RetrofitManager manager= RetrofitManager.getInstance(5,1);
        manager.setContext(mContext);
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so later
        // replies do not reach views that are gone.
        manager.getMarketDetail(marketId)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.defaultSchedulers()).subscribe(new Subscriber<MarketInfoBean>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUitl.showInfo("加载失败!");
            }
            @Override
            public void onNext(MarketInfoBean  newRBean) {
                LogU.e("--banner--" +  newRBean.toString());
                // String.valueOf makes the check compare the text of the code; any other code is
                // ignored without a message.
                if("200".equals(String.valueOf(newRBean.getCode()))) {
                    initData(newRBean.getData());
                }
            }
        });
    }

    private void initData(MarketInfoBean.DataBean dataBean) {
        if(dataBean.getHeadName()!=null){
            tv_leader_name.setText(""+dataBean.getHeadName());
        }
        // Only codes 0, 1 and 2 have a label; any other value leaves the view's layout text.
        if(dataBean.getMarketType()==0){
            tv_company_type.setText("农贸市场");
        }
        if(dataBean.getMarketType()==1){
            tv_company_type.setText("专业市场");
        }
        if(dataBean.getMarketType()==2){
            tv_company_type.setText("商贸市场");
        }
        tv_company_code.setText(""+dataBean.getCreditCode());
        tv_company_address.setText(dataBean.getMarketAddress());
        // The URL is kept in marketLicense for the full-screen dialog as well as shown in the
        // small image.
        if(dataBean.getMarketLicense()!=null){
            marketLicense=""+dataBean.getMarketLicense();
            ImageLoaderUtils.displayNoCrop(mContext,tv_code_image,""+dataBean.getMarketLicense());
        }


    }

    @OnClick({R.id.iv_back_but, R.id.tv_code_image})
    public void onViewClicked(View view) {
        // NoDoubleClickUtils drops a second tap that comes too soon, on top of Butter Knife's
        // debouncing.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
            case R.id.tv_code_image:
                initDialog(marketLicense);
                break;
        }
    }
    //全屏显示图片dialog
    private void initDialog(String path) {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.FullDialog);
        }
        // A new view is inflated on each call and replaces the dialog's content, so the reused
        // dialog always shows the latest path.
        View view = View.inflate(mActivity, R.layout.item_fullscreen_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).load(path).into(imageView);
        }

        dialog.setContentView(view);
        dialog.show();


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
