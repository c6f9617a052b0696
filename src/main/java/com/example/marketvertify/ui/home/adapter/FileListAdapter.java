/*
 * Binds generated-file rows, showing each file's name, size and an icon chosen by exact extension
 * match. Taps on a row's delete icon are forwarded with the row's position to a listener that the
 * host registers beforehand.
 */
package com.example.marketvertify.ui.home.adapter;

import android.view.View;

import com.example.marketvertify.R;
import com.example.marketvertify.model.FileListBean;
import com.example.marketvertify.utils.adapter.BaseQuickAdapter;
import com.example.marketvertify.utils.adapter.BaseViewHolder;

/**
 *
 * tags :生成的文件列表适配器
 *
 */
public class FileListAdapter extends BaseQuickAdapter<FileListBean.ResultBean, BaseViewHolder> {
    public FileListAdapter() {
        super(R.layout.item_file_list, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, FileListBean.ResultBean dataBean, int position) {

      holder.setText(R.id.tv_file_name,dataBean.getFileName()); // 文件名
        holder.setText(R.id.tv_file_size,dataBean.getFileSize());
        // The match is exact and case-sensitive. ".doc" and ".docs" share the Word icon, while
        // ".DOC" or ".xlsx" fall to the default icon. Because this is a switch on a String, a null
        // type throws NullPointerException.
        switch (dataBean.getFileType()){
            case ".doc" : // word类型
                holder.setImageResource(R.id.iv_file_type,R.mipmap.docs_ico);
                break;
            case ".xls":    // excel表格
                holder.setImageResource(R.id.iv_file_type,R.mipmap.xls_ico);
                break;
            case ".docs" : // word类型
                holder.setImageResource(R.id.iv_file_type,R.mipmap.docs_ico);
                break;
            case ".pdf":    // pdf文件
                holder.setImageResource(R.id.iv_file_type,R.mipmap.pdf_ioc);
                break;

            default: // 未知文件类型
                holder.setImageResource(R.id.iv_file_type,R.mipmap.normal_ioc);
                break;

        }
        // The position is read when the delete icon is tapped, so it reflects the row's current
        // adapter position. The listener must already be set.
        holder.setOnClickListener(R.id.iv_del_file, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDelFileClickedListener.onItemDelFileClickedListener(holder.getPosition());
            }
        });
    }
    ItemDelFileClickedListener itemDelFileClickedListener;
    public void setItemDelFileClickedListener(ItemDelFileClickedListener itemDelFileClickedListener) {
        this.itemDelFileClickedListener = itemDelFileClickedListener;
    }

    /**
     * The host implements this to remove the file at the given position, typically from its list
     * and then from this adapter.
     */
    public interface ItemDelFileClickedListener {
        void onItemDelFileClickedListener(int postion);
    }
}
