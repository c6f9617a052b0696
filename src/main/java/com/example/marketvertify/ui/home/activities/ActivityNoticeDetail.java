/*
 * Shows one notice fetched from the server by id: its title, content, creation time, an image
 * grid, an attachment list, and two grids of users who have read it and who have not. initViews
 * reads the intent extras and builds all four adapters before it calls getData, so the network
 * callback has adapters to fill. Tapping an image opens it in a reused full-screen dialog. Tapping
 * an attachment first checks write-storage permission, then opens the file viewer either at once
 * or after onRequestPermissionsResult grants request code 1. fileUrl and fileName carry the chosen
 * attachment across that permission round trip.
 */
package com.example.marketvertify.ui.home.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseAppCompatActivity;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.NoticeDetailBean;
import com.example.marketvertify.ui.home.adapter.NoticeDetailAdapter;
import com.example.marketvertify.ui.home.adapter.NoticeDetailImgAdapter;
import com.example.marketvertify.ui.home.adapter.NoticeReadUserAdapter;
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

public class ActivityNoticeDetail extends BaseAppCompatActivity {


    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    @BindView(R.id.tv_send_people)
    TextView tv_send_people;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;
    @BindView(R.id.recycler)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_fu_jian)
    LinearLayout ll_fu_jian;
    @BindView(R.id.rv_no_read_user)
    RecyclerView rvNoReadUser;
    @BindView(R.id.rv_read_user)
    RecyclerView rvReadUser;
    @BindView(R.id.ll_no_read_user)
    LinearLayout llNoReadUser;
    @BindView(R.id.ll_read_user)
    LinearLayout llReadUser;
    private NoticeDetailImgAdapter noticeDetailImgAdapter;
    private NoticeDetailAdapter noticeDetailAdapter;
    private NoticeReadUserAdapter readUserAdapter;
    private NoticeReadUserAdapter noReadUserAdapter;

    /**
     * Taken from the "noticeId" extra. It stays 0 when the extra is missing, and getData still
     * sends that 0 to getNoticeDetails.
     */
    private int noticeId = 0;
    /**
     * Holds the attachment from the last tap in fields, not locals, so onRequestPermissionsResult
     * can open it after the permission dialog returns.
     */
    private String fileUrl = "";
    private String fileName = "";
    /**
     * Created on the first image tap and reused after that; each tap gives it a freshly inflated
     * content view.
     */
    private Dialog dialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void initViews() {
        titleContent.setText("公告详情");
        noticeId = getIntent().getIntExtra("noticeId", 0);
        initRecyclerView1();
        initRecyclerView2();
        initReadUser();
        getData();
    }

    /**
     * The read and unread sections are visible only when the "type" extra equals "send", and a
     * missing extra hides them. Both four-column grids get adapters either way, so getData can
     * fill them even while they are hidden.
     */
    private void initReadUser() {
        String type = getIntent().getStringExtra("type");
        llNoReadUser.setVisibility(TextUtils.equals("send", type) ? View.VISIBLE : View.GONE);
        llReadUser.setVisibility(TextUtils.equals("send", type) ? View.VISIBLE : View.GONE);
        rvNoReadUser.setLayoutManager(new GridLayoutManager(mContext, 4));
        noReadUserAdapter = new NoticeReadUserAdapter();
        rvNoReadUser.setAdapter(noReadUserAdapter);
        rvReadUser.setLayoutManager(new GridLayoutManager(mContext, 4));
        readUserAdapter = new NoticeReadUserAdapter();
        rvReadUser.setAdapter(readUserAdapter);
    }

    public void initRecyclerView2() {
        noticeDetailAdapter = new NoticeDetailAdapter();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setAdapter(noticeDetailAdapter);
        recyclerView2.setNestedScrollingEnabled(false);
        noticeDetailAdapter.setItemDelFileClickedListener(new NoticeDetailAdapter.ItemDelFileClickedListener() {
            @Override
            public void onItemDelFileClickedListener(int Positon) {
                // The adapter reports the tapped position, so getItem returns that attachment; its
                // address and title are kept for the permission path.
                fileUrl = noticeDetailAdapter.getItem(Positon).getAttachAddr();
                fileName = noticeDetailAdapter.getItem(Positon).getAttachTitle();
                // Without write-storage permission, a request goes out with code 1 and the viewer
                // opens later in onRequestPermissionsResult; with the permission, the viewer
                // starts at once.
                if (ContextCompat.checkSelfPermission(ActivityNoticeDetail.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ActivityNoticeDetail.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    FileDisplayActivity.actionStart(ActivityNoticeDetail.this, fileUrl, fileName);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1, raised by the attachment tap, is handled. An empty grantResults, as when
        // the request is interrupted, counts as a denial and shows the toast instead of opening
        // the file.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FileDisplayActivity.actionStart(ActivityNoticeDetail.this, fileUrl, fileName);
                } else {
                    Toast.makeText(this, "你拒绝了权限申请，可能无法下载文件到本地哟！", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    public void getData() {
        RetrofitManager retrofitManager = RetrofitManager.getInstance(5, 1);
        retrofitManager.setContext(mActivity);
        // The subscription is bound to ActivityEvent.DESTROY, so it is dropped when the screen is
        // destroyed and onNext does not write into the views of a destroyed activity.
        retrofitManager.getNoticeDetails(noticeId)
                .compose(RxSchedulers.<NoticeDetailBean>defaultSchedulers())
                .compose(this.<NoticeDetailBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Subscriber<NoticeDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen keeps its empty layout, and a message says it failed.
                        e.printStackTrace();
                        ToastUitl.showInfo("加载失败!");
                    }

                    @Override
                    public void onNext(NoticeDetailBean noticeDetailBean) {
                        LogU.e("_logout_" + noticeDetailBean.toString());
                        // The code is compared as text. A code of 200 becomes "200" and matches;
                        // any other code leaves the layout as it is, with no message.
                        if ("200".equals(String.valueOf(noticeDetailBean.getCode()))) {
                            tv_notice_title.setText("" + noticeDetailBean.getData().getNoticeTitle());
                            tv_notice_content.setText(noticeDetailBean.getData().getNoticeContent());
                            tv_add_time.setText(noticeDetailBean.getData().getCreateTime());
                            // The attachment section is shown only for a non-null, non-empty list.
                            // Otherwise it is hidden, and the adapter keeps its earlier contents,
                            // which is nothing on the first load.
                            if (noticeDetailBean.getData().getSysNoticeAttachmentList() != null && noticeDetailBean.getData().getSysNoticeAttachmentList().size() > 0) {
                                ll_fu_jian.setVisibility(View.VISIBLE);
                                //填充数据到RecyclerView
                                noticeDetailAdapter.setNewData(noticeDetailBean.getData().getSysNoticeAttachmentList());
                            } else {
                                ll_fu_jian.setVisibility(View.GONE);
                            }
                            noReadUserAdapter.setNewData(noticeDetailBean.getData().getNoReadUser());
                            readUserAdapter.setNewData(noticeDetailBean.getData().getReadUser());
                            // The image field holds URLs separated by commas. "a.jpg,b.jpg"
                            // becomes two grid cells, and "a.jpg,b.jpg," also gives two, because
                            // split drops trailing empty strings. A null or empty field leaves the
                            // image grid untouched.
                            if (noticeDetailBean.getData().getNoticeImg() != null && !TextUtils.isEmpty(noticeDetailBean.getData().getNoticeImg())) {
                                //截取上传的图片的路径
                                List<String> items = Arrays.asList(noticeDetailBean.getData().getNoticeImg().split(","));
                                noticeDetailImgAdapter.setNewData(items);
                            }
                        }
                    }
                });

    }


    @OnClick({R.id.iv_back_but})
    public void onViewClicked(View view) {
        // When NoDoubleClickUtils reports a repeated click the tap is ignored; otherwise the
        // switch on view id handles the back button by finishing.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        } else {
            switch (view.getId()) {
                case R.id.iv_back_but://返回
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void initDialog(final String imageUrl) {
        // The dialog is built once. The layout is inflated each time and set before show(). When
        // the URL is empty Glide is skipped, so the image stays blank. Tapping the image dismisses
        // the dialog.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.FullDialog);
        }
        View view = View.inflate(mActivity, R.layout.item_fullscreen_image, null);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.image);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext).load(imageUrl).into(iv_pic);
        }
        dialog.setContentView(view);//自定义布局应该在这里添加，要在dialog.show()的前面
        dialog.show();
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Three-column grid of the notice's images. A tap that NoDoubleClickUtils flags as repeated is
     * dropped; otherwise the tapped URL opens full screen.
     */
    public void initRecyclerView1() {
        noticeDetailImgAdapter = new NoticeDetailImgAdapter(mActivity);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(noticeDetailImgAdapter);
        noticeDetailImgAdapter.setItemLockOutClickedListener(new NoticeDetailImgAdapter.ItemLockOutClickedListener() {
            @Override
            public void onItemLockOutClickedListener(int adapterposition) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String imageUrl = noticeDetailImgAdapter.getItem(adapterposition);
                initDialog(imageUrl);

            }
        });
    }
}
