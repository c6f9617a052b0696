/*
 * Binds a list of items to rows built from one layout. getView gets a recycled or new ViewHolder,
 * passes it with the row's item to the subclass's convert, and returns the holder's root view.
 * Each data-changing method notifies observers so the list redraws.
 */
package com.example.marketvertify.utils.commonadpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用listview adapter
 * @param <T>
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * The caller's list is kept, not copied, so addDatas and clearDatas change it in place and it
     * must be mutable.
     */
    protected List<T> mdatas;
    private int layoutId;
    /**
     * 添加数据源
     * @param datas
     */
    public void addDatas(List<T> datas){
        mdatas.addAll(datas);
        notifyDataSetChanged();
    }
    public void setDatas(List<T> datas){
        mdatas=datas;
        notifyDataSetChanged();
    }
    public void clearDatas(){
        mdatas.clear();
        notifyDataSetChanged();
    }
    public CommonAdapter(Context context, List<T> datas,int layoutId){
        this.context=context;
        mdatas=datas;
        this.layoutId=layoutId;
    }
    @Override
    public int getCount() {
        return mdatas.size();
    }

    @Override
    public T getItem(int position) {
        return mdatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=ViewHolder.getHolder(context,convertView,parent,position,layoutId);
        convert(holder,getItem(position),position);
        return holder.getConvertView();
    }
    /**
     * Fill the row's views from item through holder; rows are reused, so every field should be set
     * on each call.
     */
    public abstract void convert(ViewHolder holder,T item,int position);
}
