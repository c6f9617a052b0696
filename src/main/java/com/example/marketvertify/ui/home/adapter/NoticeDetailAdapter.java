/*
 * Binds notice attachment rows with the file title, size and an icon picked from the attachment
 * type code, and reports taps on the download area through a listener.
 */
package com.example.marketvertify.ui.home.adapter;

import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.NoticeDetailBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

public class NoticeDetailAdapter extends BaseQuickAdapter<NoticeDetailBean.DataBean.SysNoticeAttachmentListBean, BaseViewHolder> {
    ItemDelFileClickedListener itemDelFileClickedListener;
    public NoticeDetailAdapter() {
        super(R.layout.item_notice_detail_file_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeDetailBean.DataBean.SysNoticeAttachmentListBean item,int position) {
        helper.setText(R.id.tv_file_name, item.getAttachTitle());
        helper.setText(R.id.tv_file_size, item.getAttachSize());
        // Types "2" and "3" share the document icon, "4" shows the PDF icon, "5" the spreadsheet
        // icon, and every other code the generic one; as with any Java string switch, a null type
        // throws NullPointerException.
        switch (item.getAttachType()) {
            case "2":
                helper.setImageResource(R.id.iv_file_type, R.mipmap.docs_ico);
                break;
            case "3":
                helper.setImageResource(R.id.iv_file_type, R.mipmap.docs_ico);
                break;
            case "4":
                helper.setImageResource(R.id.iv_file_type, R.mipmap.pdf_ioc);
                break;
            case "5":
                helper.setImageResource(R.id.iv_file_type, R.mipmap.xls_ico);
                break;
            default:
                helper.setImageResource(R.id.iv_file_type, R.mipmap.normal_ioc);
                break;
        }
        // The index sent to the listener is read from the holder when the click happens, not taken
        // from the position argument of convert.
        helper.setOnClickListener(R.id.ll_down_load, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDelFileClickedListener.onItemDelFileClickedListener(helper.getPosition() );

            }
        });
    }

    public void setItemDelFileClickedListener(ItemDelFileClickedListener itemDelFileClickedListener){
        this.itemDelFileClickedListener =itemDelFileClickedListener;
    }
    public  interface ItemDelFileClickedListener{
        void onItemDelFileClickedListener(int postion
        );
    }
}
