/*
 * Shows the details of one application, fetched by the id passed in the launching intent.
 * initViews reads the id, starts the detail request and builds four image lists. When a response
 * with code 200 arrives, initDetail copies its text fields into the views and splits its
 * comma-separated image strings into those lists. Tapping an image opens it in a full-screen
 * dialog that is reused between taps, and the back button closes the screen. The view fields are
 * assigned and cleared by ActivityStarApplyItemDetail_ViewBinding.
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

/**
 * 功能：申报详情
 */
public class ActivityStarApplyItemDetail extends BaseAppCompatActivity {


    /**
     * Each annotated field below is set by ActivityStarApplyItemDetail_ViewBinding from the id in
     * its annotation and set back to null by its unbind, so the fields hold views only while
     * bound.
     */
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_apply_unit)
    TextView tv_apply_unit;
    @BindView(R.id.tv_apply_name)
    TextView tv_apply_name;
    /**
     * The field name differs from its view id: it is bound to tv_apply_address and receives the
     * project address.
     */
    @BindView(R.id.tv_apply_address)
    TextView tv_detail_address;
    @BindView(R.id.tv_legal_name)
    TextView tv_legal_name;
    @BindView(R.id.tv_legal_phone)
    TextView tv_legal_phone;
    @BindView(R.id.tv_charge_name)
    TextView tv_charge_name;
    @BindView(R.id.tv_charge_phone)
    TextView tv_charge_phone;
    @BindView(R.id.tv_builder_area)
    TextView tv_builder_area;//占地面值
    @BindView(R.id.tv_open_time)
    TextView tv_open_time;

    /**
     * Although prefixed et_, these are declared as TextView and only receive text from initDetail.
     */
    @BindView(R.id.et_radiation_area)
    TextView et_radiation_area;
    @BindView(R.id.et_service_num)
    TextView et_service_num; //服务商数量
    @BindView(R.id.et_manage_num)
    TextView et_manage_num; //管理人员数量

    @BindView(R.id.tv_build_type)
    TextView tv_build_type; //建筑类型

    @BindView(R.id.tv_operate_area)
    TextView tv_operate_area;
    @BindView(R.id.tv_business_num)
    TextView tv_business_num; //经营商户数量
    @BindView(R.id.tv_market_function)
    TextView tv_market_function; //市场功能


    @BindView(R.id.tv_credit_code)
    TextView tv_credit_code;//统一社会信用代码



    @BindView(R.id.et_epidemic_healthdesc)
    TextView et_epidemic_healthdesc;
    /**
     * Four image lists, each paired with the adapter of the same number below; their contents are
     * named by the comments on initRecyclerView1 to 4.
     */
    @BindView(R.id.recycler1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler3)
    RecyclerView recyclerView3;
    @BindView(R.id.recycler4)
    RecyclerView recyclerView4;

    /**
     * Assigned in initRecyclerView1 to 4 and filled later by initDetail; each is null until its
     * method has run.
     */
    private ApplyDetailImgAdapter applyDetailImgAdapter1;
    private ApplyDetailImgAdapter applyDetailImgAdapter2;
    private ApplyDetailImgAdapter applyDetailImgAdapter3;
    private ApplyDetailImgAdapter applyDetailImgAdapter4;

    /**
     * Application id sent with the detail request; it stays 0 when the intent carries no applyId
     * extra, and 0 is then sent as is.
     */
    private int ids = 0;
    /**
     * Created on the first image tap and kept for later taps; each tap only replaces its content
     * view.
     */
    private Dialog dialog = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_star_apply_item_detail;
    }


    @Override
    public void initViews() {
        titleContent.setText("申报详情");
        ids = getIntent().getIntExtra("applyId",0);

        // initDetail writes into applyDetailImgAdapter1 to 4, which the four calls below create,
        // so the response must be handled after this method returns.
        getApplyDetail();
        initRecyclerView1();
        initRecyclerView2();
        initRecyclerView3();
        initRecyclerView4();
    }
    //获取申报详情
    public void getApplyDetail(){

        // The manager is given this screen's context before the request is built from it.
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mContext);
        retrofitManager.getApplyDetail(ids)
                .compose(RxSchedulers.defaultSchedulers())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))//界面销毁，取消订阅
                .subscribe(new Subscriber<ApplyDetailBean>() {
                    // Nothing happens on completion; all of the screen's updates are made in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // Every field keeps its layout default, the user is told the load failed,
                        // and nothing is retried.
                        e.printStackTrace();
                        ToastUitl.showInfo("加载失败!");
                    }
                    @Override
                    public void onNext(ApplyDetailBean bean) {
                        LogU.e("--getApplyDetail--:" + bean.toString());
                        // getCode is turned into a string before the comparison, so both a numeric
                        // 200 and the text "200" pass; any other code leaves the screen unchanged
                        // and shows the user no message.
                        if ("200".equals(String.valueOf(bean.getCode()))) {
                            initDetail(bean.getData());
                        }
                    }
                });
    }

    /**
     * Copies the response into the screen. Each text view is set only when its value is non-empty,
     * so a null or empty value leaves the layout's own text in place. The image fields are
     * comma-separated URL lists: "a.jpg,b.jpg" becomes two items. String.split drops trailing
     * empty parts, so "a.jpg," gives one item, but "a.jpg,,b.jpg" keeps an empty middle item,
     * which initDialog then shows without loading anything.
     */
    private void initDetail(ApplyDetailBean.DataBean dataBean) {

        if(!TextUtils.isEmpty(dataBean.getCompanyName())){
            // The ""+ prefix turns the value into a String for setText; the value is known to be
            // non-empty at this point.
            tv_apply_unit.setText(""+dataBean.getCompanyName());
        }
        if(!TextUtils.isEmpty(dataBean.getProjectName())){
            tv_apply_name.setText(""+dataBean.getProjectName());
        }
        if(!TextUtils.isEmpty(dataBean.getProjectAddr())){
            tv_detail_address.setText(""+dataBean.getProjectAddr());
        }

        if(!TextUtils.isEmpty(dataBean.getLegalName())){
            tv_legal_name.setText(""+dataBean.getLegalName());
        }
        if(!TextUtils.isEmpty(dataBean.getLegalPhone())){
            tv_legal_phone.setText(""+dataBean.getLegalPhone());
        }
        if(!TextUtils.isEmpty(dataBean.getHeadName())){
            tv_charge_name.setText(""+dataBean.getHeadName());
        }
        if(!TextUtils.isEmpty(dataBean.getHeadPhone())){
            tv_charge_phone.setText(""+dataBean.getHeadPhone());
        }

        if(!TextUtils.isEmpty(dataBean.getStructureArea())){
            tv_builder_area.setText(""+dataBean.getStructureArea());
        }
        if(!TextUtils.isEmpty(dataBean.getOpeningTime())){
            tv_open_time.setText(""+dataBean.getOpeningTime());
        }
        if(!TextUtils.isEmpty(dataBean.getRadiationRadius())){
            et_radiation_area.setText(""+dataBean.getRadiationRadius());
        }

        if(!TextUtils.isEmpty(dataBean.getServiceNumber())){
            et_service_num.setText(""+dataBean.getServiceNumber());
        }
        if(!TextUtils.isEmpty(dataBean.getManagerNumber())){
            et_manage_num.setText(""+dataBean.getManagerNumber());
        }
        if(!TextUtils.isEmpty(dataBean.getBuildingTypes())){
            tv_build_type.setText(""+dataBean.getBuildingTypes());
        }

        if(!TextUtils.isEmpty(dataBean.getBusinessScope())){
            tv_operate_area.setText(""+dataBean.getBusinessScope());
        }
        if(!TextUtils.isEmpty(dataBean.getHouseholds())){
            tv_business_num.setText(""+dataBean.getHouseholds());
        }
        if(!TextUtils.isEmpty(dataBean.getMainService())){
            tv_market_function.setText(""+dataBean.getMainService());
        }

        if(!TextUtils.isEmpty(dataBean.getCreditCode())){
            tv_credit_code.setText(""+dataBean.getCreditCode());
        }

        if(!TextUtils.isEmpty(dataBean.getBusinessLicense())){
            // Arrays.asList wraps the split array in a fixed-size list, which is handed to the
            // first list's adapter.
            List<String> listImgs1 = Arrays.asList(dataBean.getBusinessLicense().split(","));
            applyDetailImgAdapter1.setNewData(listImgs1);
        }

        if(!TextUtils.isEmpty(dataBean.getApplicationForm())){
            List<String> listImgs2 = Arrays.asList(dataBean.getApplicationForm().split(","));
            applyDetailImgAdapter2.setNewData(listImgs2);
        }

        if(!TextUtils.isEmpty(dataBean.getApplicationReport())){
            List<String> listImgs3 = Arrays.asList(dataBean.getApplicationReport().split(","));
            applyDetailImgAdapter3.setNewData(listImgs3);
        }

        // The health description is plain text; the images that go with it come from
        // getEpidemicHealth and fill list 4 below.
        if(!TextUtils.isEmpty(dataBean.getEpidemicHealthDesc())){
            et_epidemic_healthdesc.setText(""+dataBean.getEpidemicHealthDesc());
        }

        if(!TextUtils.isEmpty(dataBean.getEpidemicHealth())){
            List<String> listImgs4 = Arrays.asList(dataBean.getEpidemicHealth().split(","));
            applyDetailImgAdapter4.setNewData(listImgs4);
        }

    }

    /**
     * Shows imgUrl full screen. The dialog is built once with the FullDialog style and then
     * reused. A fresh view is inflated on every call and set as the dialog's content, so the
     * previous image is discarded. A null or empty URL skips Glide and leaves the image view
     * blank. Tapping the image dismisses the dialog, which leaves it ready for the next call.
     */
    private void initDialog(String imgUrl) {
        if (dialog == null) {
            dialog = new Dialog(ActivityStarApplyItemDetail.this, R.style.FullDialog);
        }
        View view = View.inflate(mActivity, R.layout.item_fullscreen_image, null);
        ImageView imageView = view.findViewById(R.id.image);
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(mContext).load(imgUrl).into(imageView);
        }
        //配置dialog
        dialog.setContentView(view);
        dialog.show();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //营业执照
    public void initRecyclerView1() {
        // Sets up list 1 with a default LinearLayoutManager, which stacks the items vertically. A
        // tapped item's URL is opened in initDialog. Taps for which
        // NoDoubleClickUtils.isDoubleClick returns true are ignored.
        applyDetailImgAdapter1 = new ApplyDetailImgAdapter(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(applyDetailImgAdapter1);
        applyDetailImgAdapter1.setItemLockOutClickedListener(new ApplyDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int position) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // position indexes the list that initDetail passed to setNewData, so the value is
                // one of the comma-separated URLs and may be empty.
                String imgUrl = applyDetailImgAdapter1.getItem(position);
                initDialog(imgUrl);
            }
        });
    }

    //申报表
    public void initRecyclerView2() {
        // Same set-up as initRecyclerView1, for list 2 and applyDetailImgAdapter2.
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
                String imgUrl = applyDetailImgAdapter2.getItem(position);
                initDialog(imgUrl);
            }
        });
    }
    //申报资料
    public void initRecyclerView3() {
        // Same set-up as initRecyclerView1, for list 3 and applyDetailImgAdapter3.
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
                String imgUrl = applyDetailImgAdapter3.getItem(position);
                initDialog(imgUrl);
            }
        });
    }
    //防疫健康码
    public void initRecyclerView4() {
        // Same set-up as initRecyclerView1, for list 4 and applyDetailImgAdapter4.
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
                String imgUrl = applyDetailImgAdapter4.getItem(position);
                initDialog(imgUrl);
            }
        });
    }


    /**
     * The binding class attaches this method to the back button only; any other id falls through
     * the switch and does nothing.
     */
    @OnClick(R.id.iv_back_but)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_but:
                finish();
                break;
        }

    }

}
