/*
 * Inflates one row layout, stores itself as the root view's tag, and caches child views by id so a
 * recycled row skips repeated findViewById lookups. getHolder either builds a new holder or takes
 * the one tagged on a reused row and updates its position. getView then serves every setter, most
 * of which return this so calls can be chained. The stored position is read at click time by
 * listeners set through setOnViewClickListen.
 */
package com.example.marketvertify.utils.commonadpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.marketvertify.R;
import com.example.marketvertify.utils.glide.ImageLoaderUtils;

/**
 * 用泛型实现通用
 */
public class ViewHolder {
    Context context;
    private int mPosition;
    /**
     * Maps view id to child view, filled lazily by getView; it lives as long as the holder and its
     * row.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    public ViewHolder(Context context,ViewGroup parent,int layoutId,int position){
        this.mPosition=position;
        this.context=context;
        mViews=new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId,parent,false);
        // The tag is how getHolder finds this holder again when the row is recycled.
        mConvertView.setTag(this);
    }
    public static ViewHolder getHolder(Context context,View convertiew,ViewGroup parent,int position,int layoutId){
       if(null==convertiew){
          return  new ViewHolder(context,parent,layoutId,position);
       }
        // Any non-null row is assumed to come from this class, so its tag is a ViewHolder; the
        // position is refreshed because the same holder now shows a different row.
        ViewHolder holder=(ViewHolder)convertiew.getTag();
        holder.mPosition=position;
        return holder;
    }
    public <T extends View> T getView(int viewId){
        View view=mViews.get(viewId);
        if(view==null){
            view=mConvertView.findViewById(viewId);
            mViews.put(viewId,view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException follows at the assignment. A null result from findViewById is cached
        // as null, so it is looked up again next time.
        return (T) view;
    }
    public View getConvertView(){
        return mConvertView;
    }
    public int getPosition(){
        return mPosition;
    }
    /**
     * 添加不同颜色的字元
     * @param viewId
     * @param content
     * @param append_str
     * @return
     */
    public ViewHolder setScoreForegroundColorSpan(int viewId, CharSequence content, String append_str){
        TextView tv = getView(viewId);
        SpannableString sp = new SpannableString(content);
        // Colors only the first append_str.length() characters of content; e.g. content "95分" with
        // append_str "95" colors "95". append_str must not be longer than content, or setSpan
        // throws.
        sp.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)),
                0,
                append_str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appends, so text already in the view stays; a recycled row keeps its old text unless it
        // is reset first.
        tv.append(sp);
        return this;
    }
    public ViewHolder setOnClickListener(int viewId,View.OnClickListener clickListener){
        View view=getView(viewId);
        view.setOnClickListener(clickListener);
        return this;
    }
    /**
     * 用于设置TextView类型数据
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId,CharSequence text){
        TextView textView=getView(viewId);
        textView.setText(text);
        return this;
    }
    /**
     * 设置字体颜色
     * @param viewId
     * @param colorId
     * @return
     */
    public  ViewHolder setTextColor(int viewId,int colorId){
        ((TextView)getView(viewId)).setTextColor(colorId);
        return this;
    }

    /**
     * 用于设置ImageView图片加载--------glide异步加载图片
     * @param viewId
     * @param url
     * @return
     */
    public ViewHolder setGlideImageLoader(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoaderUtils.display(context, view, url);
        return this;
    }

    /**
     * 用于设置ImageView打开本地图片
     * @param viewid
     * @param drawableid
     * @return
     */
    public ViewHolder setImageResouce(int viewid, int drawableid) {
        ((ImageView) getView(viewid)).setImageResource(drawableid);
        return this;
    }
    /**
     * 用于设置ImageView背景
     * @param viewId
     * @param resouceid
     * @return
     */
    public ViewHolder setBackResouce(int viewId, int resouceid) {
        ((ImageView) getView(viewId)).setBackgroundResource(resouceid);
        return this;
    }

    /**
     * 用于设置RelativeLayout是否被点选
     * @param viewid
     * @param selected
     * @return
     */
    public ViewHolder setRlSelected(int viewid, boolean selected) {
        ((RelativeLayout) getView(viewid)).setSelected(selected);
        return this;
    }

    /**
     * 用于设置ImageView背景色
     * @param imgview_id
     * @param drawable
     * @return
     */
    public ViewHolder setBackGround(int imgview_id, Drawable drawable) {
        ((ImageView) getView(imgview_id)).setBackgroundDrawable(drawable);
        return this;
    }
    /**
     * 用于设置ProgessBar进度
     * @param bar_id
     * @param progress
     * @return
     */
    public ViewHolder setProgress(int bar_id, int progress) {
        ((ProgressBar) getView(bar_id)).setProgress(progress);
        return this;
    }

    /**
     * 用于设置ImageView的图片缓存
     * @param viewid
     * @param bitmap
     * @return
     */
    public ViewHolder setImageBitmap(int viewid, Bitmap bitmap) {
        ((ImageView) getView(viewid)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * 用来设置视图可见还是消失
     * @param viewid    视图id
     * @param visbility     VISIBLE EGONE
     * @return
     */
    public ViewHolder setVisbility(int viewid, int visbility) {
        // Takes View.VISIBLE, INVISIBLE or GONE; any view type works, since no cast is made.
        getView(viewid).setVisibility(visbility);
        return this;
    }

    /**
     * 用于添加点击事件
     * @param viewid            视图Id
     * @param onViewclicklistener   点击回调函数
     */
    public void setOnViewClickListen(int viewid, final OnViewclicklistener onViewclicklistener) {
        View view = getView(viewid);
        // Each bind replaces the previous listener. The position is read from mPosition when
        // clicked, so after recycling it reports the row now shown; e.g. a holder moved from row 3
        // to row 10 reports 10.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewclicklistener.onViewClick(mPosition);
            }
        });
    }

    /**
     * 用于设置图片地址
     * @param viewid    视图ID
     * @param url       图片地址
     * @param listView  列表
     * @return
     */
    public ViewHolder setImageUrl(int viewid, String url, ListView listView) {
        ImageView imagview = getView(viewid);
        // Only tags the view with the url; no image is loaded here.
        imagview.setTag(url);
        return this;
    }

    /**
     * 用于设置CheckBox是否被选中
     * @param checkboxid    选择框Id
     * @param ischecked     是否被选
     * @return
     */
    public ViewHolder setChecked(int checkboxid, boolean ischecked) {
        CheckBox checkBox = getView(checkboxid);
        checkBox.setChecked(ischecked);
        return this;
    }

    /**
     * 用于设置TextView点击后被选中的状态
     * @param viewid        文本ID
     * @param highlightcolor    被选中的颜色
     * @return
     */
    public ViewHolder setHighlightColor(int viewid, int highlightcolor) {
        TextView tv = getView(viewid);
        tv.setHighlightColor(highlightcolor);
        return this;
    }

    /**
     * 设置具有点击事件文本
     * @param viewid
     * @param ssbuilder
     * @return
     */
    public ViewHolder setTextClickSpan(int viewid, SpannableStringBuilder ssbuilder) {
        TextView tv = getView(viewid);
        // LinkMovementMethod lets ClickableSpans in the text receive touches, and
        // BufferType.SPANNABLE keeps the spans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ssbuilder, TextView.BufferType.SPANNABLE);
        return this;
    }

    /**
     * Callback for setOnViewClickListen, given the row position at click time.
     */
    public static interface OnViewclicklistener {
        public void onViewClick(int position);
    }
}
