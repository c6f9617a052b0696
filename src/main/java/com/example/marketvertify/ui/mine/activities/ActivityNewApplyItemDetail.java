/*
 * Shows a read-only detail screen for one market application whose id comes from the launching
 * intent. initViews sets the title, reads the id, starts the detail request and builds six image
 * lists. When a response with code 200 arrives, initDetail copies each non-empty text field into
 * its label, turns the numeric market type into a label, and splits six comma-separated image
 * fields into the lists. Tapping an image opens one reused full-screen dialog showing it, and
 * tapping the image again closes it. The back button finishes the activity, with repeat taps
 * filtered out.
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

public class ActivityNewApplyItemDetail extends BaseAppCompatActivity {
    @BindView(R.id.title_content)
    TextView titleContent;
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
    @BindView(R.id.tv_apply_unit)
    TextView tv_apply_unit;
    @BindView(R.id.tv_apply_name)
    TextView tv_apply_name;
    @BindView(R.id.tv_apply_address)
    TextView tv_detail_address;
    @BindView(R.id.tv_charge_name)
    TextView tv_charge_name;
    @BindView(R.id.tv_charge_phone)
    TextView tv_charge_phone;
    @BindView(R.id.tv_market_area)
    TextView tv_market_area;
    @BindView(R.id.tv_builder_area)
    TextView tv_builder_area;
    @BindView(R.id.et_use_year)
    TextView et_use_year;
    @BindView(R.id.tv_build_type)
    TextView tv_build_type;
    @BindView(R.id.tv_market_type)
    TextView tv_market_type;
    @BindView(R.id.et_radiation_area)
    TextView et_radiation_area;
    @BindView(R.id.et_service_num)
    TextView et_service_num;
    @BindView(R.id.tv_case_quality)
    TextView tv_case_quality;
    @BindView(R.id.tv_funding_budget)
    TextView tv_funding_budget;
    @BindView(R.id.tv_operate_area)
    TextView tv_operate_area;
    @BindView(R.id.tv_funding_state)
    TextView tv_funding_state;
    @BindView(R.id.tv_market_function)
    TextView tv_market_function;


    /**
     * Application id read from the "applyId" intent extra; it is 0 when the extra is absent, and
     * the request sends it as is.
     */
    private int ids = 0;
    /**
     * One adapter per image list, matching recyclerView1 to recyclerView6 in order; initDetail
     * fills them, and each list's click listener reads the tapped URL back from its own adapter.
     */
    private ApplyDetailImgAdapter applyDetailImgAdapter1, applyDetailImgAdapter2, applyDetailImgAdapter3,
            applyDetailImgAdapter4, applyDetailImgAdapter5, applyDetailImgAdapter6;

    /**
     * Created by initDialog on the first image tap and kept for later taps, so the activity only
     * ever holds one full-screen dialog.
     */
    private Dialog dialog = null;


    @Override
    public void initViews() {
        titleContent.setText("申报详情");
        ids = getIntent().getIntExtra("applyId", 0);
        // initDetail writes into the six adapters, so the initRecyclerView calls below must have
        // created them before a response reaches onNext.
        getApplyDetail();
        initRecyclerView1();
        initRecyclerView2();
        initRecyclerView3();
        initRecyclerView4();
        initRecyclerView5();
        initRecyclerView6();
    }

    /**
     * @description:获取 详情
     */
    public void getApplyDetail() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        // bindUntilEvent(DESTROY) unsubscribes when the activity is destroyed, so a late response
        // never reaches initDetail after the views are gone.
        retrofitManager.getApplyDetail(ids).compose(RxSchedulers.defaultSchedulers())
                .compose(this.<ApplyDetailBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<ApplyDetailBean>() {
                    // Completion needs no handling, because the screen is filled in onNext.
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
                    public void onNext(ApplyDetailBean bean) {
                        LogU.e("--getApplyDetail--:" + bean.toString());
                        // The code is turned into a string before comparing, so both a numeric 200
                        // and the text "200" pass; any other code leaves the screen as laid out
                        // and shows no message.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            initDetail(bean.getData());
                        }
                    }
                });

    }

    /**
     * Fills the screen from the response; each text field is written only when it is non-empty, so
     * a null or empty value leaves the layout's own text in place instead of clearing it.
     */
    private void initDetail(ApplyDetailBean.DataBean data) {
        if (!TextUtils.isEmpty(data.getCompanyName())) {
            tv_apply_unit.setText(data.getCompanyName() + "");
        }
        if (!TextUtils.isEmpty(data.getProjectName())) {
            tv_apply_name.setText(data.getProjectName() + "");
        }
        if (!TextUtils.isEmpty(data.getProjectAddr())) {
            tv_detail_address.setText(data.getProjectAddr() + "");
        }
        if (!TextUtils.isEmpty(data.getHeadName())) {
            tv_charge_name.setText(data.getHeadName() + "");
        }
        if (!TextUtils.isEmpty(data.getHeadPhone())) {
            tv_charge_phone.setText(data.getHeadPhone() + "");
        }
        if (!TextUtils.isEmpty(data.getFloorArea())) {
            tv_market_area.setText(data.getFloorArea().toString() + "");
        }
        if (!TextUtils.isEmpty(data.getStructureArea())) {
            tv_builder_area.setText(data.getStructureArea() + "");
        }
        if (!TextUtils.isEmpty(data.getUseYear())) {
            et_use_year.setText(data.getUseYear().toString() + "");
        }
        if (!TextUtils.isEmpty(data.getBuildingTypes())) {
            tv_build_type.setText(data.getBuildingTypes() + "");
        }
        // Market type is a numeric code: 0, 1 and 2 each select one of three fixed labels, so a
        // value of 1 sets the second label; any other value leaves the label unchanged.
        if (data.getMarketType() == 0) {
            tv_market_type.setText("农贸市场");
        }
        if (data.getMarketType() == 1) {
            tv_market_type.setText("专业市场");
        }
        if (data.getMarketType() == 2) {
            tv_market_type.setText("商贸市场");
        }
        if (!TextUtils.isEmpty(data.getRadiationRadius())) {
            et_radiation_area.setText(data.getRadiationRadius() + "");
        }
        if (!TextUtils.isEmpty(data.getServiceNumber())) {
            et_service_num.setText(data.getServiceNumber() + "");
        }
        if (!TextUtils.isEmpty(data.getProjectNature())) {
            tv_case_quality.setText(data.getProjectNature().toString() + "");
        }
        if (!TextUtils.isEmpty(data.getProjectBudget())) {
            tv_funding_budget.setText(data.getProjectBudget().toString() + "");
        }
        if (!TextUtils.isEmpty(data.getBusinessScope())) {
            tv_operate_area.setText(data.getBusinessScope() + "");
        }
        if (!TextUtils.isEmpty(data.getFundRaising())) {
            tv_funding_state.setText(data.getFundRaising().toString() + "");
        }
        if (!TextUtils.isEmpty(data.getMainService())){
            tv_market_function.setText(data.getMainService()+"");
        }

        //市场效果图
        if (!TextUtils.isEmpty(data.getEffectPicture())) {
            // Each image field holds one or more URLs joined by commas, so "a.jpg,b.jpg" becomes a
            // two-item list; split drops trailing empty pieces, so "a.jpg," still gives one item,
            // while a leading comma gives an empty first item. When the field is empty, the list
            // keeps whatever the adapter already held.
            List<String> list = Arrays.asList(data.getEffectPicture().toString().split(","));
            applyDetailImgAdapter1.setNewData(list);
        }

        //市场申报表
        if (!TextUtils.isEmpty(data.getApplicationForm())) {
            List<String> list = Arrays.asList(data.getApplicationForm().split(","));
            applyDetailImgAdapter2.setNewData(list);
        }
        //工商营业执照
        if (!TextUtils.isEmpty(data.getBusinessLicense())) {
            List<String> list = Arrays.asList(data.getBusinessLicense().split(","));
            applyDetailImgAdapter3.setNewData(list);
        }
        //租赁合同
        if (!TextUtils.isEmpty(data.getLeaseContract())) {
            List<String> list = Arrays.asList(data.getLeaseContract().toString().split(","));
            applyDetailImgAdapter4.setNewData(list);
        }
        //市场信息
        if (!TextUtils.isEmpty(data.getMarketInfo())) {
            List<String> list = Arrays.asList(data.getMarketInfo().toString().split(","));
            applyDetailImgAdapter5.setNewData(list);
        }
        //资金来源
        if (!TextUtils.isEmpty(data.getFundingSources())) {
            List<String> list = Arrays.asList(data.getFundingSources().toString().split(","));
            applyDetailImgAdapter6.setNewData(list);
        }
    }

    /**
     * @description:显示大图
     */
    private void initDialog(String s) {
        // The dialog is built with the full-screen style only on the first call and reused after
        // that; every call inflates a fresh layout and replaces the dialog's content with it, so
        // only the latest tapped image is shown.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.FullDialog);
        }
        View view = View.inflate(mActivity, R.layout.item_fullscreen_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // With a null or empty URL nothing is loaded, but the dialog still opens and shows the
        // layout's blank image view.
        if (!TextUtils.isEmpty(s)) {
            // Glide loads the URL in the background and places the result into the newly inflated
            // image view.
            Glide.with(mContext).load(s).into(imageView);
        }
        dialog.setContentView(view);
        dialog.show();
        // Tapping the image closes the shared dialog field, which is the same dialog that was just
        // shown.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sets up the first image list: the LinearLayoutManager uses its default vertical orientation,
     * so images stack one per row, and tapping a row opens that row's URL in the full-screen
     * dialog.
     */
    public void initRecyclerView1() {
        applyDetailImgAdapter1 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView1.setLayoutManager(linearLayoutManager);
        recyclerView1.setAdapter(applyDetailImgAdapter1);

        applyDetailImgAdapter1.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                // A tap that isDoubleClick reports as a repeat is dropped, so it does not rebuild
                // and reshow the dialog.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // position is the row index the adapter reports; getItem returns the URL string
                // that initDetail stored at that index.
                String item = applyDetailImgAdapter1.getItem(position);
                initDialog(item);
            }
        });
    }

    /**
     * Same setup as the first list; the listener must read from applyDetailImgAdapter2, because
     * each list's positions index only its own adapter.
     */
    public void initRecyclerView2() {
        applyDetailImgAdapter2 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setAdapter(applyDetailImgAdapter2);
        applyDetailImgAdapter2.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String item = applyDetailImgAdapter2.getItem(position);
                initDialog(item);
            }
        });
    }

    /**
     * Same pattern for the third list, reading URLs from applyDetailImgAdapter3.
     */
    public void initRecyclerView3() {
        applyDetailImgAdapter3 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView3.setLayoutManager(linearLayoutManager);
        recyclerView3.setAdapter(applyDetailImgAdapter3);
        applyDetailImgAdapter3.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String item = applyDetailImgAdapter3.getItem(position);
                initDialog(item);
            }
        });
    }

    /**
     * Same pattern for the fourth list, reading URLs from applyDetailImgAdapter4.
     */
    public void initRecyclerView4() {
        applyDetailImgAdapter4 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView4.setLayoutManager(linearLayoutManager);
        recyclerView4.setAdapter(applyDetailImgAdapter4);
        applyDetailImgAdapter4.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String item = applyDetailImgAdapter4.getItem(position);
                initDialog(item);
            }
        });
    }

    /**
     * Same pattern for the fifth list, reading URLs from applyDetailImgAdapter5.
     */
    public void initRecyclerView5() {
        applyDetailImgAdapter5 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView5.setLayoutManager(linearLayoutManager);
        recyclerView5.setAdapter(applyDetailImgAdapter5);
        applyDetailImgAdapter5.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String item = applyDetailImgAdapter5.getItem(position);
                initDialog(item);
            }
        });
    }

    /**
     * Same pattern for the sixth list, reading URLs from applyDetailImgAdapter6.
     */
    public void initRecyclerView6() {
        applyDetailImgAdapter6 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView6.setLayoutManager(linearLayoutManager);
        recyclerView6.setAdapter(applyDetailImgAdapter6);
        applyDetailImgAdapter6.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String item = applyDetailImgAdapter6.getItem(position);
                initDialog(item);
            }
        });
    }

    /**
     * Layout for this screen; its ids must match the bound fields above, since the binding looks
     * each one up as required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_apply_item_detail;
    }


    /**
     * Bound only to the back button. Clicks already pass through the binding's debouncing listener
     * before this extra repeat check, and an accepted click finishes the activity.
     */
    @OnClick(R.id.iv_back_but)
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back_but://返回
                finish();
                break;
        }
    }
}
