/*
 * Shows one fund application in read-only form. initViews reads the applyId extra, starts a detail
 * request and then builds six image lists, each with its own adapter and tap handler. A response
 * with code 200 is passed to initDetail, which copies each non-empty text field into its view and
 * splits each non-empty comma-separated picture field into the matching adapter; because the
 * adapters are created after the request starts, initDetail needs the result to be handled only
 * after initViews returns. Tapping any image opens it in one shared full-screen dialog that closes
 * when the image is tapped.
 */
package com.example.marketvertify.ui.mine.activities;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.ApplyDetailBean;
import com.example.marketvertify.ui.mine.adapter.ApplyDetailImgAdapter;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NoDoubleClickUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.ToastUitl;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Subscriber;

public class ActivityFundApplyItemDetail extends BaseAppCompatActivity {

    /**
     * Set to a fixed screen title in initViews; the other text views below are filled only by
     * initDetail.
     */
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_apply_unit)
    TextView tv_apply_unit;// 申报单位
    @BindView(R.id.tv_apply_name)
    TextView tv_apply_name;// 申报名称
    @BindView(R.id.tv_apply_address)
    TextView tv_detail_address;// 详细地址
    @BindView(R.id.tv_charge_name)
    TextView tv_charge_name;// 负责人名称
    @BindView(R.id.tv_charge_phone)
    TextView tv_charge_phone;// 负责人联系方式
    @BindView(R.id.tv_case_quality)
    TextView tv_case_quality;// 项目性质
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;// 开业时间
    /**
     * Filled from getFloorArea, while tv_builder_area below takes getStructureArea.
     */
    @BindView(R.id.tv_market_area)
    TextView tv_market_area;
    @BindView(R.id.tv_builder_area)
    TextView tv_builder_area;
    /**
     * Although named like inputs, these et_ fields are plain TextViews here and only display
     * response values.
     */
    @BindView(R.id.et_use_year)
    TextView et_use_year;// 使用权年
    @BindView(R.id.et_manage_num)
    TextView et_manage_num;// 商户数量
    @BindView(R.id.tv_build_type)
    TextView tv_build_type;// 市场建筑类型
    @BindView(R.id.et_radiation_area)
    TextView et_radiation_area;// 辐射半径
    @BindView(R.id.et_service_num)
    TextView et_service_num;// 服务人口
    @BindView(R.id.tv_invest_detail)
    TextView tv_invest_detail;// 投资详情
    @BindView(R.id.tv_operate_area)
    TextView tv_operate_area;// 经营区域
    @BindView(R.id.tv_market_function)
    TextView tv_market_function;// 主营业务

    /**
     * The six lists show, in order, the split getEffectPicture, getApplicationForm,
     * getBusinessLicense, getSiteUse, getMoneyInto and getInvestmentBudget paths.
     */
    @BindView(R.id.recycler1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler3)
    RecyclerView recyclerView3;
    @BindView(R.id.recycler4)
    RecyclerView recyclerView4;
    @BindView(R.id.recycler5)
    RecyclerView recyclerView5;
    @BindView(R.id.recycler6)
    RecyclerView recyclerView6;

    /**
     * One adapter per list, created by the matching initRecyclerView method; initDetail and the
     * tap handlers use them, so they must exist before a response is handled.
     */
    private ApplyDetailImgAdapter applyDetailImgAdapter1, applyDetailImgAdapter2, applyDetailImgAdapter3,
            applyDetailImgAdapter4, applyDetailImgAdapter5, applyDetailImgAdapter6;
    /**
     * Application id sent to getApplyDetail; it is 0 when the intent carries no applyId extra, and
     * 0 is still sent.
     */
    private int ids = 0;
    /**
     * Created on the first image tap and reused for every later tap.
     */
    private Dialog dialog = null;


    @Override
    public void initViews() {
        titleContent.setText("申报详情");
        ids = getIntent().getIntExtra("applyId",0);
        getApplyDetail();

        // Each init call below creates one adapter, attaches it to its list and registers a tap
        // handler that opens the tapped path in the dialog.
        initRecyclerView1();
        initRecyclerView2();
        initRecyclerView3();

        initRecyclerView4();
        initRecyclerView5();
        initRecyclerView6();

    }

    public void getApplyDetail(){
        // The manager receives this activity's context before the request is built.
        RetrofitManager mRetrofitManager = RetrofitManager.getInstance(5, 1);
        mRetrofitManager.setContext(mContext);
        mRetrofitManager.getApplyDetail( ids)
                .compose(RxSchedulers.<ApplyDetailBean>defaultSchedulers())
                // 用compose对线程调度和生命周期进行统一控制，避免内存泄漏
                .compose(this.<ApplyDetailBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ApplyDetailBean>() {
                    // Nothing is done on completion; all work happens in onNext.
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fields keep their layout text, and the user is told the load failed.
                        e.printStackTrace();
                        ToastUitl.showInfo("加载失败!");
                    }

                    @Override
                    public void onNext(ApplyDetailBean mApplyDetailBean) { // 获取到响应数据
                        // The whole bean is logged before the code check, so responses with other
                        // codes are logged too.
                        LogU.e("--getApplyDetail--:" + mApplyDetailBean.toString());
                        // The code is compared as text, so a numeric 200 becomes "200" and
                        // matches; any other code, for example 500, is ignored with no message to
                        // the user.
                        if("200".equals(String.valueOf(mApplyDetailBean.getCode()))){
                            // getData is passed as is; initDetail reads it without a null check.
                            initDetail(mApplyDetailBean.getData());
                        }

                    }
                });

    }

    /**
     * Each field is written only when TextUtils.isEmpty is false, which covers both null and "",
     * so missing values leave the layout's own text in place. Picture fields are split on commas
     * and replace the adapter's whole list through setNewData.
     */
    private void initDetail(ApplyDetailBean.DataBean userBean) {
        if (!TextUtils.isEmpty(userBean.getCompanyName())) {
            // Prefixing "" turns the value into a String before it is set.
            tv_apply_unit.setText("" + userBean.getCompanyName());
        }
        if (!TextUtils.isEmpty(userBean.getProjectName())) {
            tv_apply_name.setText("" + userBean.getProjectName());
        }
        if (!TextUtils.isEmpty(userBean.getProjectAddr())) {
            tv_detail_address.setText("" + userBean.getProjectAddr());
        }
        if (!TextUtils.isEmpty(userBean.getHeadName())) {
            tv_charge_name.setText("" + userBean.getHeadName());
        }
        if (!TextUtils.isEmpty(userBean.getHeadPhone())) {
            tv_charge_phone.setText("" + userBean.getHeadPhone());
        }
        if (!TextUtils.isEmpty(userBean.getProjectNature())) {
            // toString is applied only after the isEmpty check, so a null value never reaches it.
            tv_case_quality.setText("" + userBean.getProjectNature().toString());
        }
        if (!TextUtils.isEmpty(userBean.getOpeningTime())) {
            tv_open_time.setText("" + userBean.getOpeningTime());
        }
        if (!TextUtils.isEmpty(userBean.getFloorArea())) {
            tv_market_area.setText("" + userBean.getFloorArea().toString());
        }
        if (!TextUtils.isEmpty(userBean.getStructureArea())) {
            tv_builder_area.setText("" + userBean.getStructureArea());
        }

        if (!TextUtils.isEmpty(userBean.getUseYear())) {
            et_use_year.setText("" + userBean.getUseYear().toString());
        }
        if (!TextUtils.isEmpty(userBean.getManagerNumber())) {
            et_manage_num.setText("" + userBean.getManagerNumber());
        }

        if (!TextUtils.isEmpty(userBean.getBuildingTypes())) {
            tv_build_type.setText("" + userBean.getBuildingTypes());
        }
        if (!TextUtils.isEmpty(userBean.getRadiationRadius())) {
            et_radiation_area.setText("" + userBean.getRadiationRadius());
        }

        if (!TextUtils.isEmpty(userBean.getServiceNumber())) {
            et_service_num.setText("" + userBean.getServiceNumber());
        }
        if (!TextUtils.isEmpty(userBean.getInvestmentDetails())) {
            tv_invest_detail.setText("" + userBean.getInvestmentDetails().toString());
        }

        if (!TextUtils.isEmpty(userBean.getBusinessScope())) {
            tv_operate_area.setText("" + userBean.getBusinessScope());
        }
        if (!TextUtils.isEmpty(userBean.getMainService())) {
            tv_market_function.setText("" + userBean.getMainService());
        }

        if (!TextUtils.isEmpty(userBean.getEffectPicture())) {
            // String.split drops trailing empty parts but keeps leading ones: "a.jpg,b.jpg" gives
            // two items, "a.jpg," gives one, and ",a.jpg" gives "" and "a.jpg"; Arrays.asList
            // wraps the result in a fixed-size list.
            List<String> picLists = Arrays.asList(userBean.getEffectPicture().toString().split(","));
            applyDetailImgAdapter1.setNewData(picLists);
        }
        // The remaining picture fields follow the same split-and-replace pattern, each into its
        // own adapter.
        if (!TextUtils.isEmpty(userBean.getApplicationForm())) {
            List<String> picLists = Arrays.asList(userBean.getApplicationForm().split(","));
            applyDetailImgAdapter2.setNewData(picLists);
        }

        if (!TextUtils.isEmpty(userBean.getBusinessLicense())) {
            List<String> picLists = Arrays.asList(userBean.getBusinessLicense().split(","));
            applyDetailImgAdapter3.setNewData(picLists);
        }
        if (!TextUtils.isEmpty(userBean.getSiteUse())) {
            // getSiteUse, getMoneyInto and getInvestmentBudget values are converted with toString
            // before splitting, after isEmpty has ruled out null.
            List<String> picLists = Arrays.asList(userBean.getSiteUse().toString().split(","));
            applyDetailImgAdapter4.setNewData(picLists);

        }
        if (!TextUtils.isEmpty(userBean.getMoneyInto())) {
            List<String> picLists = Arrays.asList(userBean.getMoneyInto().toString().split(","));
            applyDetailImgAdapter5.setNewData(picLists);

        }
        if (!TextUtils.isEmpty(userBean.getInvestmentBudget())) {
            List<String> picLists = Arrays.asList(userBean.getInvestmentBudget().toString().split(","));
            applyDetailImgAdapter6.setNewData(picLists);
        }

    }

    /**
     * Builds a fresh content view on every call but reuses the one dialog, so each tap replaces
     * the previous image rather than stacking dialogs.
     */
    private void initDialog(String imgPath) {
        if (dialog == null) {
            // The FullDialog style is applied once, when the dialog is first created.
            dialog = new Dialog(this, R.style.FullDialog);
        }
        View view = View.inflate(mActivity, R.layout.item_fullscreen_image, null);
        ImageView imgEdu = (ImageView) view.findViewById(R.id.image);
        // An empty path skips the Glide load, so the dialog opens with nothing loaded into the
        // image view.
        if (!TextUtils.isEmpty(imgPath)){
            Glide.with(mContext).load(imgPath).into(imgEdu);
        }
        dialog.setContentView(view);
        dialog.show();
        // 点击大图关闭弹窗
        imgEdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without discarding the dialog, so the next tap reuses it.
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets up the effect picture list. Items are the split path strings, and a tap shows that
     * image full screen.
     */
    public void initRecyclerView1() {

        applyDetailImgAdapter1 = new ApplyDetailImgAdapter(mActivity);
        // A LinearLayoutManager built from a context alone is vertical, so images stack one per
        // row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(applyDetailImgAdapter1);
        applyDetailImgAdapter1.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                // Taps rejected by the double-click check open nothing.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // position is the tapped row, and the path is read from this list's own adapter.
                String imgPath = applyDetailImgAdapter1.getItem(position);
                initDialog(imgPath);
            }
        });

    }
    /**
     * Same setup as initRecyclerView1, for the second list, which shows the application form
     * paths.
     */
    public void initRecyclerView2() {

        applyDetailImgAdapter2 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setAdapter(applyDetailImgAdapter2);
        applyDetailImgAdapter2.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String imgPath = applyDetailImgAdapter2.getItem(position);
                initDialog(imgPath);
            }
        });

    }
    /**
     * Third list: business license paths, with the same tap-to-enlarge handler.
     */
    public void initRecyclerView3() {
        applyDetailImgAdapter3 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView3.setLayoutManager(layoutManager);
        recyclerView3.setAdapter(applyDetailImgAdapter3);
        applyDetailImgAdapter3.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String imgPath = applyDetailImgAdapter3.getItem(position);
                initDialog(imgPath);
            }
        });

    }

    /**
     * Fourth list: site use paths.
     */
    public void initRecyclerView4() {

        applyDetailImgAdapter4 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView4.setLayoutManager(layoutManager);
        recyclerView4.setAdapter(applyDetailImgAdapter4);
        applyDetailImgAdapter4.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String imgPath = applyDetailImgAdapter4.getItem(position);
                initDialog(imgPath);
            }
        });

    }
    /**
     * Fifth list: getMoneyInto paths.
     */
    public void initRecyclerView5() {

        applyDetailImgAdapter5 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView5.setLayoutManager(layoutManager);
        recyclerView5.setAdapter(applyDetailImgAdapter5);
        applyDetailImgAdapter5.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String imgPath = applyDetailImgAdapter5.getItem(position);
                initDialog(imgPath);
            }
        });

    }

    /**
     * Sixth list: investment budget paths.
     */
    public void initRecyclerView6() {

        applyDetailImgAdapter6 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView6.setLayoutManager(layoutManager);
        recyclerView6.setAdapter(applyDetailImgAdapter6);
        applyDetailImgAdapter6.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String imgPath = applyDetailImgAdapter6.getItem(position);
                initDialog(imgPath);
            }
        });

    }

    /**
     * Only the back button is bound here; image taps are handled by the adapter listeners set up
     * above.
     */
    @OnClick(R.id.iv_back_but)
    public void onViewClicked(View view) {
        // Repeated taps inside the double-click window are dropped before finish is reached.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound to the fields above, since each binding is
        // required.
        return R.layout.activity_fund_apply_item_detail;
    }

}
