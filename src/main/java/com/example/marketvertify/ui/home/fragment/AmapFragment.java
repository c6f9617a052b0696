/*
 * Shows nearby markets on an AMap map, with a swipeable card pager that stays in step with the
 * market markers. onCreateView starts a market fetch each time it runs. The first time, it also
 * inflates and caches the map layout, creates the location client and starts locating. A
 * successful fetch keeps markets that have both coordinates, draws them through drawAroundMarker
 * and rebuilds the cards. A card swipe redraws the markers with that card's market enlarged, and a
 * marker tap selects its card. The first location fix stores the city and coordinates in shared
 * preferences, adds the user's marker and fetches again. Several steps run later through
 * main-thread Handler posts.
 */
package com.example.marketvertify.ui.home.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.marketvertify.R;
import com.example.marketvertify.base.BaseFragment;
import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.common.net.RetrofitManager;
import com.example.marketvertify.model.AAmapViewPagerEntity;
import com.example.marketvertify.model.ScalesListBean;
import com.example.marketvertify.ui.home.activities.ActivityMarketInfo;
import com.example.marketvertify.ui.home.adapter.CardPagerAdapter;
import com.example.marketvertify.utils.AppUtils;
import com.example.marketvertify.utils.LayoutUtils;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.SharePreUtils;
import com.example.marketvertify.utils.baserx.RxSchedulers;
import com.example.marketvertify.utils.commonutils.DialogHelper;
import com.example.marketvertify.utils.commonwidget.LoadingDialog;
import com.example.marketvertify.widget.map.TextureAMapView;
import com.example.marketvertify.widget.vPage.BezierViewPager;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Registers itself with the map as location provider, marker-click listener and camera listener,
 * and with activate's client as its location listener; mapView must be forwarded the fragment
 * lifecycle calls below.
 */
public class AmapFragment extends BaseFragment implements LocationSource, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, AMapLocationListener
{
    /**
     * Taken once from mapView in onCreateView; every marker add and camera move goes through it.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    private TextureAMapView mapView;
    private View mapLayout;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private LayoutUtils layoutUtils;
    private String token;
    /**
     * Decoded on the first draw and reused afterwards; the big icon marks the selected market and
     * the small one marks the others.
     */
    private BitmapDescriptor markerBigBitamp,markerSmallBitamp;
    private RelativeLayout rl_fake_map;
    private BezierViewPager amap_viewPager;
    private RelativeLayout rl_location;
    /**
     * One card per market kept by the last fetch, in the same order as currentDataBeans, so a
     * pager position indexes both lists and the drawn markers.
     */
    private List<AAmapViewPagerEntity> vpCardDatas;
    private CardPagerAdapter cardAdapter;
    private RelativeLayout rl_vp_parent;
    /**
     * Markets with both coordinates from the last successful fetch; setVPChange redraws from this
     * list.
     */
    private List<ScalesListBean.DataBean> currentDataBeans=new ArrayList<>();
    /**
     * Tags stored with setObject; clearMarkers and onMarkerClick compare
     * String.valueOf(marker.getObject()) against them to tell market markers from the user's
     * marker.
     */
    private static final String marketCenterPoint="marketCenterPoint";
    private static final String myLoacationPoint="myLoacationPoint";
    /**
     * Markers returned by the last addMarkers call, index i belonging to market i of the drawn
     * list; replaced on every draw.
     */
    private List<Marker> currentAllMarkers;
    /**
     * Grows by 0.01 on each draw and is given to the selected marker, e.g. 0.01 on the first draw
     * and 0.02 on the second.
     */
    private float currentZindex=0f;
    private int positios=0;
    private BitmapDescriptor myMarkerBitamp;
    private Marker myLocatiionMarker;
    /**
     * Set from the first location fix, then overwritten by each draw with the selected market's
     * position, so the location button centres on whichever was set last.
     */
    private LatLng currentLatlng;
    /**
     * Bounds builder covering every drawn market plus currentLatlng from the last draw.
     */
    private LatLngBounds.Builder newBounds;
    /**
     * Page the location button jumps the pager back to.
     */
    public static final int POSITION=0;
    private int repairTypeId = 0;
    /**
     * Zoom used by both camera moves in this class.
     */
    public static final float defaultZoomLevel=15f;
    //*********************高德地图定位使用 Start************************//
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 2 * 60 * 1000 = 120000 ms, so a repeating client reports about every two minutes.
     */
    private long IntervalDuratingTime = 2 * 60 * 1000;// 定位时间间隔
    /**
     * Read as the onceLocation option when a client is configured (still false then, so clients
     * repeat) and set to true by setLocationAroundMarker after the first fix, so that method
     * ignores every later fix.
     */
    private boolean ifOnceLocation = false;// 是否已完成首次定位
    private boolean ifFirstLoad = true;
    /**
     * 根据维修类型id返回一个AmapFragment对象
     */
    public static AmapFragment newInstance(int repairTypeId)
    {
        // Stores the id under "repairTypeId", the key onCreate reads back.
        Bundle args=new Bundle();
        args.putInt("repairTypeId",repairTypeId);
        AmapFragment amapFragment=new AmapFragment();
        amapFragment.setArguments(args);
        return amapFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // Falls back to 0 when there are no arguments or the key is absent.
        repairTypeId=bundle!=null?bundle.getInt("repairTypeId",0):0;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_amap;
    }

    @Override
    public void initViews(View view)
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LoadingDialog.showCustomerLoading(mActivity);
        // This runs on every onCreateView, including when the cached layout is reused. The loading
        // dialog is closed when getAroundMarket's request ends, whatever its outcome.
        refreshHomeMapData();
        //*********************高德地图 Start************************//
        if (mapLayout == null)
        {
            // First creation only. initLocation must run before setUpMap, because setUpMap uses
            // the mLocationClient it creates, and aMap must exist before setUpMapUIStyle touches
            // mUiSettings.
            layoutUtils = new LayoutUtils();
            initLocation();
            // Inflated without a parent and kept in mapLayout, so a recreated view reuses the same
            // map instead of building a new one.
            mapLayout = inflater.inflate(R.layout.fragment_amap, null);
            mapView = (TextureAMapView) layoutUtils.$(mapLayout, R.id.mapView);
            // The map view has to receive onCreate with the saved state before getMap is called on
            // it.
            mapView.onCreate(savedInstanceState);// 此方法必须重写
            if (aMap == null)
            {
                aMap = mapView.getMap();
                mUiSettings = aMap.getUiSettings();
            }
            setUpMapUIStyle();
            setUpMap();
            rl_fake_map = (RelativeLayout) layoutUtils.$(mapLayout, R.id.rl_fake_map);
            // The overlay closes itself and the pager, but only once rl_vp_parent exists, which
            // needs a successful fetch to have run initViewpager.
            rl_fake_map.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (rl_vp_parent!=null)
                    {
                        rl_vp_parent.setVisibility(View.GONE);
                        rl_fake_map.setVisibility(View.GONE);
                    }
                }
            });
            rl_location=(RelativeLayout)layoutUtils.$(mapLayout,R.id.rl_location);
            // Recentres on currentLatlng at the default zoom and moves the pager to page 0 without
            // animation; it does nothing until a location fix or a draw has set currentLatlng.
            rl_location.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (currentLatlng!=null)
                    {
                        if (aMap!=null)
                        {
                            if (currentLatlng!=null)
                            {
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatlng,defaultZoomLevel));
                                amap_viewPager.setCurrentItem(POSITION,false);
                            }
                        }
                    }
                }
            });
        } else
        {
            // The cached layout may still be attached to the previous container; a view can have
            // only one parent, so it is detached before being returned for reuse.
            if (mapLayout.getParent() != null)
            {
                ((ViewGroup) mapLayout.getParent()).removeView(mapLayout);
            }
        }
        return mapLayout;
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMapUIStyle()
    {
        mUiSettings.setCompassEnabled(false);//不显示指南针
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_CENTER);
        mUiSettings.setLogoBottomMargin(-50);//设置底部有一点距离
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false); // 是否启用默认定位按钮
        //暂时采用自定义的图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Transparent stroke and fill hide the accuracy circle around the location point.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(3f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 普通地图模式
        // Makes the map use activate and deactivate below as its location provider.
        aMap.setLocationSource(this);// 设置定位监听

        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * 设置定位参数并启动定位
     */
    private void setUpMap()
    {
        //*********************高德地图定位使用 Start************************//
        mLocationOption = new AMapLocationClientOption();
        // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(ifOnceLocation);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(IntervalDuratingTime);
        // 设置定位参数
        if (null != mLocationOption)
        {
            // With onceLocation false the client repeats every two minutes, sending fixes to
            // mLocationListener when initLocation attached it.
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }

    }

    /**
     * 激活定位  @LocationSource 定位资源管理类
     *
     * @param listener
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener)
    {
        // The map's listener is kept for onLocationChanged. The second client is built only when
        // none exists, reports to this fragment, and uses the same high-accuracy, no-mock,
        // two-minute settings.
        mListener = listener;
        if (mlocationClient == null)
        {
            //开始定位功能
            mlocationClient = new AMapLocationClient(getActivity());
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //不允许模拟位置
            mLocationOption.setMockEnable(false);
            mLocationOption.setOnceLocation(ifOnceLocation);//是否只定位一次
            mLocationOption.setInterval(IntervalDuratingTime);//设置定位间隔,单位毫秒,默认为2000ms
            mlocationClient.setLocationOption(mLocationOption);
            //执行定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 定位回调函数，在locationChangedListener 中的onLocationChanged(位置发生改变的时候调用)
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation)
    {
        // Acts only while the map holds an active listener. Error code 0 means success; a
        // successful fix draws the map's location point and then goes to setLocationAroundMarker,
        // while a failed one reaches neither.
        if (mListener != null && aMapLocation != null)
        {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0)
            {
                mListener.onLocationChanged(aMapLocation);// 显示定位点
                setLocationAroundMarker(aMapLocation);
            } else
            {
                //定位失败提示原因
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            }
        }
    }

    /**
     * 删除监听
     */
    @Override
    public void deactivate()
    {
        // Stops and destroys the client, then nulls it so a later activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null)
        {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 点击了市场点的回调
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker)
    {
        if (marker!=null)
            marker.setInfoWindowEnable(false);
        if (aMap!=null)
        {
            if (amap_viewPager!=null)
            {
                // Only market markers open the card pager; a tap on the user's marker changes
                // nothing here.
                if (String.valueOf(marker.getObject()).equals(marketCenterPoint))
                {
                    rl_vp_parent.setVisibility(View.VISIBLE);
                    // drawAroundMarker sets the title to the id alone, so split returns it whole.
                    // A linear search finds the matching card, and page 0 is used when none
                    // matches.
                    String market_id=marker.getTitle().split(",")[0];//获取当前市场的id
                    int position=0;
                    for(int i=0;i<vpCardDatas.size();i++)
                    {
                        if (vpCardDatas.get(i).getId().equals(market_id))
                        {
                            position=i;
                            break;
                        }
                    }
                    // Changing the page fires onPageSelected, and through it setVPChange. The
                    // tapped marker then bounces 50 ms later.
                    amap_viewPager.setCurrentItem(position,false);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            jumpPoint(marker);
                        }
                    }, 50);
                }
            }

        }
        // Returning false lets the map run its own click handling as well; the info window was
        // disabled above.
        return false;
    }

    /**
     * marker点击时跳动一下
     */
    public void jumpPoint(final Marker marker)
    {
        // The marker starts 50 px lower on screen (screen y grows downward), converted back to a
        // LatLng. It is then moved toward its true position every 16 ms for about 1000 ms along a
        // bounce curve.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point startPoint = proj.toScreenLocation(markerLatlng);
        startPoint.offset(0, 50);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1000;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                long elapsed = SystemClock.uptimeMillis() - start;
                // The fraction is elapsed/1000; e.g. at 250 ms the interpolator receives 0.25.
                // Once the fraction reaches 1 the interpolated value reaches 1 and the loop stops.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // t weights the true position and 1 - t the start, so t = 0 is the lowered start
                // and t = 1 is the marker's real place.
                double lng = t * markerLatlng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0)
                {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    //*********************高德地图 End************************//

    /**
     * 获取到当前位置，保存并刷新周边市场
     *
     * @param aMapLocation
     */
    private void setLocationAroundMarker(AMapLocation aMapLocation)
    {
        aMap.getScalePerPixel();
        // First successful fix only. The saved coordinates are stored as strings, old markers are
        // removed, the user's marker is added and markets are fetched again.
        if (!ifOnceLocation)
        {
            ifOnceLocation = true;//设置单次定位
            currentLatlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            SharePreUtils.saveLocation(aMapLocation.getCity(), SPKey.userCurrentCity,getActivity());
            SharePreUtils.saveLocation(aMapLocation.getLatitude()+"",SPKey.userlatitude,getActivity());
            SharePreUtils.saveLocation(aMapLocation.getLongitude()+"",SPKey.userLontitude,getActivity());
            clearMarkers();
            setMyLocationMarker(currentLatlng);
            // The refetch redraws markers and cards, and that draw overwrites currentLatlng with
            // the selected market.
            refreshHomeMapData();
        }
    }

    /**
     * 清除指定的Maker
     */
    private void clearMarkers()
    {
        // Removes markers carrying either tag from the map; the list object itself keeps them
        // until the next draw replaces it.
        if (currentAllMarkers==null)
            currentAllMarkers=new ArrayList<>();
        for(int i=0;i<currentAllMarkers.size();i++)
        {
            Marker marker=currentAllMarkers.get(i);
            if (String.valueOf(marker.getObject()).equals(marketCenterPoint) || String.valueOf(marker.getObject()).equals(myLoacationPoint))
            {
                marker.remove();
            }
        }
    }

    @Override
    public void onResume()
    {
        // mapView is created in onCreateView, so these lifecycle hooks rely on it having run.
        super.onResume();
        //*********************高德地图 Start************************//
        mapView.onResume();// 必须要写
    }

    @Override
    public void onPause()
    {
        super.onPause();
        //*********************高德地图 Start************************//
        mapView.onPause();// 必须要写
        // Stops only the client from initLocation; the client from activate is stopped in
        // deactivate.
        if (null != mLocationClient)
        {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        //*********************高德地图 Start************************//
        mapView.onSaveInstanceState(outState);// 必须要写
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the map view and the initLocation client.
        mapView.onDestroy();
        if (null != mLocationClient)
        {
            mLocationClient.onDestroy();
        }
    }


    /**
     * 当前VP隐藏
     */
    public void hideViewPager()
    {
        // Does nothing before the first successful fetch has created rl_vp_parent.
        if (rl_vp_parent!=null)
            rl_vp_parent.setVisibility(View.GONE);
    }

    /**
     * 初始化滑动卡片
     */
    private void initViewpager()
    {
        // Runs after every successful fetch and builds a new adapter over vpCardDatas.
        final int screenWidth=getActivity().getWindowManager().getDefaultDisplay().getWidth();
        if (vpCardDatas==null)
            vpCardDatas=new ArrayList<AAmapViewPagerEntity>();
        cardAdapter = new CardPagerAdapter(mContext);
        cardAdapter.addImgUrlList(vpCardDatas);
        int lastPadding=screenWidth/25;
        int nextPadding=screenWidth/9;
        cardAdapter.setOnCardItemClickListener(new CardPagerAdapter.OnCardItemClickListener()
        {
            @Override
            public void onClick(int position)
            {
                // Opens the market details screen with the tapped card's id and name.
                Intent intentMarketInfo = new Intent(mActivity, ActivityMarketInfo.class);
                intentMarketInfo.putExtra("marketId", vpCardDatas.get(position).getId());
                intentMarketInfo.putExtra("marketName", vpCardDatas.get(position).getTitle());
                mActivity.startActivity(intentMarketInfo);
            }
        });
        int slidingWidth=AppUtils.dip2px(getActivity(),3);
        int slidingHeight=AppUtils.dip2px(getActivity(),3);
        rl_vp_parent=(RelativeLayout)layoutUtils.$(mapLayout,R.id.rl_vp_parent);
        amap_viewPager = (BezierViewPager) layoutUtils.$(mapLayout,R.id.amap_viewPager);
        // The pager is full screen width and 0.6 of it high, with screenWidth/9 padding on each
        // side. With clipping to padding off, neighbouring cards show at the edges; e.g. 1080 px
        // gives 648 px height and 120 px padding.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(screenWidth,(int)(screenWidth*0.6f));
        amap_viewPager.setLayoutParams(layoutParams);
        amap_viewPager.setPadding(nextPadding,0,nextPadding,0);
        amap_viewPager.setClipToPadding(false);
        amap_viewPager.setAdapter(cardAdapter);
        // Each fetch calls this again, so the previous fetch's listener is dropped first.
        amap_viewPager.clearOnPageChangeListeners();
        amap_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                setVPChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Shows the pager and selects the first card, which matches the market drawn big by the
        // fetch.
        rl_vp_parent.setVisibility(View.VISIBLE);
        amap_viewPager.setCurrentItem(0, true);
    }

    /**
     * viewPager滑动改变后的回调函数
     */
    private void setVPChange(int position)
    {
        // Scans the current markers for a market marker whose title id equals the selected card's
        // id. On the first match it clears the map and redraws with that index enlarged, then
        // stops; with no match nothing is redrawn.
        this.positios=position;
        if (currentAllMarkers==null)
            currentAllMarkers=new ArrayList<>();
        for(int i=0;i<currentAllMarkers.size();i++)
        {
            Marker marker=currentAllMarkers.get(i);
            if (String.valueOf(marker.getObject()).equals(marketCenterPoint))
            {
                rl_vp_parent.setVisibility(View.VISIBLE);
                String market_id = marker.getTitle().split(",")[0];//获取当前市场的id
                if (vpCardDatas.get(position).getId().equals(market_id))
                {
                    clearMarkers();
                    drawAroundMarker(currentDataBeans,position);
                    return;
                }
            }
        }
    }

    /**
     * 我当前定位的点
     */
    public void setMyLocationMarker(LatLng latLng)
    {
        if (myMarkerBitamp==null)
            myMarkerBitamp=BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),  R.mipmap.user_location));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // Anchor (1, 1) places the icon's bottom-right corner on the location.
        markerOptions.anchor(1.0f, 1.0f);
        markerOptions.visible(true);
        markerOptions.icon(myMarkerBitamp);
        markerOptions.period(10);
        if (aMap!=null)
        {
            myLocatiionMarker=aMap.addMarker(markerOptions);
            // Tagged so onMarkerClick ignores it and clearMarkers recognises it; it is not added
            // to currentAllMarkers.
            myLocatiionMarker.setObject(myLoacationPoint);
        }
    }
    /**
     * 获取周边市场的信息
     */
    public void getAroundMarket()
    {
        RetrofitManager mRetrofitManager = RetrofitManager.getInstance(5, 1);
        mRetrofitManager.setContext(mActivity);
        // Results arrive on the schedulers given by defaultSchedulers. The subscription ends when
        // the fragment is destroyed, so no callback runs after that.
        mRetrofitManager
                .getMarketListData()
                .compose(RxSchedulers.<ScalesListBean>defaultSchedulers())
                .compose(this.<ScalesListBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Subscriber<ScalesListBean>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }
                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        // The loading dialog opened in onCreateView is closed on error as well as
                        // on a result.
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onNext(ScalesListBean bean)
                    {
                        LogU.e("---getMarketData----:" + bean.toString());
                        LoadingDialog.cancelDialogForLoading();
                        // The code is compared as text; any other code leaves markers and cards as
                        // they were.
                        if ("200".equals(String.valueOf(bean.getCode())))
                        {
                            List<ScalesListBean.DataBean> arrays = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++)
                            {
                                String x=bean.getData().get(i).getMarketGpsx();
                                String y=bean.getData().get(i).getMarketGpsy();
                                // Markets missing either coordinate are dropped, which keeps card,
                                // marker and currentDataBeans indices aligned; e.g. data [A
                                // without x, B, C] gives [B, C] and card 0 is B.
                                if (!TextUtils.isEmpty(x) && !TextUtils.isEmpty(y))
                                {
                                    arrays.add(bean.getData().get(i));
                                }
                            }
                            // The previous list object is emptied before the reference moves to
                            // the new list.
                            currentDataBeans.clear();
                            currentDataBeans=arrays;
                            // drawAroundMarker defers its work by 10 ms, so the cards below are
                            // rebuilt before the markers exist.
                            drawAroundMarker(arrays,0);//画指定的marker
                            vpCardDatas = new ArrayList<AAmapViewPagerEntity>();
                            for (int i = 0; i < arrays.size(); i++)
                            {
                                // The "" + concatenation turns ids, levels and images into
                                // strings; a null image becomes the text "null".
                                AAmapViewPagerEntity aEntity = new AAmapViewPagerEntity("" + arrays.get(i).getId(), "" + arrays.get(i).getStarLevel(), "" + arrays.get(i).getMarketImage(),
                                        arrays.get(i).getMarketName(), "", arrays.get(i).getMarketAddress());
                                vpCardDatas.add(aEntity);
                            }
                            initViewpager();
                        }
                    }
                });
    }

    /**
     * 绘制周边市场的标记点
     */
    private void drawAroundMarker(List<ScalesListBean.DataBean> arrays,final int currentPositon)
    {
        // Icons are decoded once and shared by every draw.
        if (markerBigBitamp==null)
            markerBigBitamp=BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),  R.mipmap.amap_marker_big));

        if (markerSmallBitamp==null)
            markerSmallBitamp=BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),  R.mipmap.amap_marker_small));

        // Deferred 10 ms on the calling thread's looper.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                List<LatLng> latLngs = new ArrayList<>();
                ArrayList<MarkerOptions> options=new ArrayList<>();
                for(int i=0;i<arrays.size();i=i+1)
                {
                    MarkerOptions optionMarker=new MarkerOptions();
                    // GPSX is used as latitude and GPSY as longitude; a value that is not a number
                    // makes parseDouble throw NumberFormatException inside this runnable.
                    LatLng latLng=new LatLng(Double.parseDouble(arrays.get(i).getMarketGpsx()), Double.parseDouble(arrays.get(i).getMarketGpsy()));
                    optionMarker.position(latLng);
                    optionMarker.draggable(false);
                    optionMarker.visible(true);
                    optionMarker.title(arrays.get(i).getId()+"");
                    // The selected index gets the big icon and becomes currentLatlng.
                    if (i==currentPositon)
                    {
                        optionMarker.icon(markerBigBitamp);
                        currentLatlng=latLng;
                    }else
                    {
                        optionMarker.icon(markerSmallBitamp);
                    }
                    options.add(optionMarker);
                    latLngs.add(latLng);
                }
                // On an empty list it returns before clearing, so earlier markers stay and the
                // camera does not move.
                if (options.size()==0)
                    return;
                // The previous set is removed first, so each draw leaves one set on the map.
                clearMarkers();
                // False here means the camera is not fitted to the new markers; it is moved
                // explicitly below.
                final List<Marker> markersHistory=aMap.addMarkers(options,false);
                currentAllMarkers=markersHistory;
                if (currentAllMarkers!=null && currentAllMarkers.size()!=0)
                {
                    for(int i=0;i<currentAllMarkers.size();i++)
                    {
                        Marker marker=currentAllMarkers.get(i);
                        if (marker!=null)
                            marker.setObject(marketCenterPoint);
                        // Only the selected marker is raised, to the next z value.
                        if (i==currentPositon)
                        {
                            currentZindex=(float)(currentZindex+0.01);
                            marker.setZIndex(currentZindex);
                        }
                    }
                }
                // currentLatlng goes last, after the n market points at indices 0..n-1, so the
                // selected market is still found at currentPositon.
                latLngs.add(currentLatlng);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < latLngs.size(); i++)
                {
                    // 把所有点都include进去（LatLng类型）
                    builder.include(latLngs.get(i));
                }
                newBounds=builder;
                // Centres on the selected market at zoom 15.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngs.get(currentPositon), defaultZoomLevel));

                //当前选中的市场点跳动一下
                Handler handler = new Handler();
                // The selected marker bounces 100 ms after the camera move.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        jumpPoint(markersHistory.get(currentPositon));
                    }
                }, 100);
            }
        },10);
    }
    /**
     * 网络加载周边市场数据
     */
    public void refreshHomeMapData()
    {
        // Called from onCreateView and again after the first location fix.
        getAroundMarket();
    }

    /**
     * 初始化定位
     *
     */
    private void initLocation()
    {
        // On API 23 and above the fine-location permission is checked at runtime. In every branch
        // the client is built with the application context, but mLocationListener is attached only
        // when permission is granted or the API is below 23.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                //设置定位的类
                mLocationClient = new AMapLocationClient (getActivity().getApplicationContext());

                //提示用户到设置页开启定位权限
                DialogHelper.showMaterialMenuDialog(mActivity, "取消", "确定", "提示", "您拒绝了授权地理位置的申请，" +
                                "需要到设置页重新开启吗?",
                        false, new DialogHelper.OnDialogClick()
                        {
                            @Override
                            public void onEnsuerClick(Dialog dialog)
                            {
                                Intent localIntent = new Intent();
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // This branch only runs on API 23 and above, so the
                                // APPLICATION_DETAILS_SETTINGS action with a package URI is the
                                // one taken.
                                if (Build.VERSION.SDK_INT >= 9)
                                {
                                    localIntent.setAction("android.settings" +
                                            ".APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", getActivity()
                                            .getPackageName(), null));
                                } else if (Build.VERSION.SDK_INT <= 8)
                                {
                                    localIntent.setAction(Intent
                                            .ACTION_VIEW);

                                    localIntent.setClassName("com.android.settings",
                                            "com.android.settings.InstalledAppDetails");

                                    localIntent.putExtra("com.android.settings" +
                                                    ".ApplicationPkgName",
                                            getActivity().getPackageName());
                                }
                                startActivity(localIntent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(Dialog dialog)
                            {
                                dialog.dismiss();
                            }
                        });
            } else//用户授予
            {
                Log.e("zz","initLocation 6.0以上 用户授权 内    LocationListener开始执行");
                mLocationClient = new AMapLocationClient (getActivity().getApplicationContext());
                //设置定位回调监听

                mLocationClient.setLocationListener(mLocationListener);
            }
        } else//6.0以下
        {
            Log.e("zz","initLocation 6.0以下 内   LocationListener开始执行");
            mLocationClient = new AMapLocationClient (getActivity().getApplicationContext());
            //设置定位回调监听

            mLocationClient.setLocationListener(mLocationListener);
        }
    }

    /**
     * Passes only successful fixes to setLocationAroundMarker and, unlike onLocationChanged above,
     * does not draw the map's location point.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener()
    {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation)
        {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0)
            {
                setLocationAroundMarker(aMapLocation);
            }
        }
    };

    /**
     * Required by OnCameraChangeListener; camera changes trigger nothing here.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition)
    {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition)
    {

    }
}
