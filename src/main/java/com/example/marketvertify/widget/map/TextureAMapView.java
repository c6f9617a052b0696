/*
 * A subclass of the AMap MapView that passes each constructor's arguments to the superclass. Every
 * constructor except the one taking only a Context also keeps the Context in a private field
 * through init.
 */
package com.example.marketvertify.widget.map;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.MapView;

public class TextureAMapView extends MapView {

    private Context context;

    public TextureAMapView(Context context) {
        super(context);
    }

    public TextureAMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextureAMapView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * AMapOptions lets the map's options be given in code rather than through XML attributes.
     */
    public TextureAMapView(Context context, AMapOptions amapOptions) {
        super(context, amapOptions);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

}
