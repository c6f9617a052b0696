/*
 * Builds and caches Retrofit clients for the app's server API and exposes each WaterService
 * endpoint as an RxJava Observable. getInstance keys instances by host type and converter index,
 * and each instance creates its own WaterService proxy. All instances share one static
 * OkHttpClient with a 100 MB disk cache and one interceptor. That interceptor adds the saved token
 * and device id headers to every request and rewrites cache headers depending on network
 * availability. The public API methods only forward to WaterService, so no request runs until the
 * returned Observable is subscribed.
 */
package com.example.marketvertify.common.net;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.example.marketvertify.app.HyKjApp;
import com.example.marketvertify.common.SPKey;
import com.example.marketvertify.common.api.ApiConstants;
import com.example.marketvertify.model.AnnouncenmentList;
import com.example.marketvertify.model.ApplyApproveItemBean;
import com.example.marketvertify.model.ApplyDetailBean;
import com.example.marketvertify.model.ApplyEachBean;
import com.example.marketvertify.model.ApplyStatusBean;
import com.example.marketvertify.model.BannerBean;
import com.example.marketvertify.model.FlowPathDetailBean;
import com.example.marketvertify.model.HasPermiBean;
import com.example.marketvertify.model.LogOutBean;
import com.example.marketvertify.model.LoginEntity;
import com.example.marketvertify.model.MarketInfoBean;
import com.example.marketvertify.model.MarketTypeBean;
import com.example.marketvertify.model.MessageListEntity;
import com.example.marketvertify.model.MsgBean;
import com.example.marketvertify.model.MyApplyItemBean;
import com.example.marketvertify.model.NewFlowPathBean;
import com.example.marketvertify.model.NewPathStepBean;
import com.example.marketvertify.model.NewSTypeListBean;
import com.example.marketvertify.model.NewsListItemBean;
import com.example.marketvertify.model.NoReadMsgBean;
import com.example.marketvertify.model.NoticeDetailBean;
import com.example.marketvertify.model.NoticeLeftBeans;
import com.example.marketvertify.model.NoticeListBean;
import com.example.marketvertify.model.NoticeRightBeans;
import com.example.marketvertify.model.PatrolDetailBean;
import com.example.marketvertify.model.PatrolListBean;
import com.example.marketvertify.model.PerfectInfoBean;
import com.example.marketvertify.model.QuestionBeans;
import com.example.marketvertify.model.RegisterBean;
import com.example.marketvertify.model.ReleaseTrendsBean;
import com.example.marketvertify.model.ResetSecretBean;
import com.example.marketvertify.model.SaveNewMarketBean;
import com.example.marketvertify.model.ScalesListBean;
import com.example.marketvertify.model.SubmitDataBean;
import com.example.marketvertify.model.Token;
import com.example.marketvertify.model.TrendsBeans;
import com.example.marketvertify.model.TypeListDataBeans;
import com.example.marketvertify.utils.LogU;
import com.example.marketvertify.utils.NetUtil;
import com.example.marketvertify.utils.SharePreUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

/**
 * Gateway to WaterService for one pairing of host type and converter; callers obtain it through
 * getInstance so that each pairing is built only once.
 */
public class RetrofitManager {

        /**
         * Seconds used for the connect, read and write timeouts of the shared client, so a stalled
         * call fails after at most 60 s in each phase.
         */
        private final int TIME_OUT_TIME = 60;
        /**
         * Shared by all instances; volatile so the double-checked lock in getOkHttpClient hands a
         * fully built client to other threads.
         */
        private static volatile OkHttpClient sOkHttpClient;
        /**
         * 60 * 60 * 24 * 2 = 172800 seconds, so while offline the cache may serve responses up to
         * two days past expiry.
         */
        private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
        /**
         * Read by the cache interceptor on every request to load the token and device id; only the
         * context of the instance whose interceptor went into the shared client is consulted.
         */
        private Context context;
        /**
         * Must be called on that first instance before its first request goes out, because the
         * interceptor reads preferences through this field at request time.
         */
        public void setContext(Context context) {
                this.context = context;
        }

        /**
         * Retrofit proxy created in the constructor; every public API method below forwards to it.
         */
        private WaterService mWaterService;
        /**
         * Expands to "only-if-cached, max-stale=172800": answer from the cache only, accepting
         * entries up to two days stale.
         */
        private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + CACHE_STALE_SEC;
        /**
         * Asks for revalidation with the server, so a cached copy is not returned without
         * checking.
         */
        private static final String CACHE_CONTROL_AGE = "max-age=0";
        /**
         * Keyed by index * 10 + type; the capacity of 3 is only a sizing hint, and the array grows
         * as more pairings are requested.
         */
        private static SparseArray<RetrofitManager> sRetrofitManager = new SparseArray<>(3);

        /**
         * type picks the base URL through ApiConstants.getHost, and index picks the converter: 1
         * for Gson, 2 for Scalars. Only these two index values set up a Retrofit instance.
         */
        public RetrofitManager(int type, int index) {

                Converter.Factory factory = null;
                Retrofit mRetrofit = null;
                switch (index) {
                        // Gson parses response JSON into the model bean that each WaterService
                        // method declares as its return type.
                        case 1:
                                factory = GsonConverterFactory.create();
                                // Both branches differ only in the converter; each uses the same
                                // shared OkHttpClient and returns rx.Observable results through
                                // the RxJava call adapter.
                                mRetrofit = new Retrofit.Builder()
                                        .baseUrl(ApiConstants.getHost(type))
                                        .client(getOkHttpClient())
                                        .addConverterFactory(factory)
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .build();
                                break;
                        case 2:
                                // The Scalars converter handles String and primitive bodies, for
                                // endpoints whose response is taken as raw text.
                                factory = ScalarsConverterFactory.create();
                                mRetrofit = new Retrofit.Builder()
                                        .baseUrl(ApiConstants.getHost(type))
                                        .client(getOkHttpClient())
                                        .addConverterFactory(factory)
                                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                        .build();
                                break;
                }

                // Retrofit generates the WaterService implementation here; every API method of
                // this instance goes through this proxy.
                mWaterService = mRetrofit.create(WaterService.class);
        }


        /**
         * 构造OkHttpClient
         */
        private OkHttpClient getOkHttpClient() {
                // The unlocked check skips locking once the client exists. Instance field
                // initializers run before the constructor body calls this method, so
                // mRewriteCacheControlInterceptor is already set when the builder reads it.
                if (sOkHttpClient == null) {
                        // Locks on the class rather than the instance because the client is static
                        // and shared by every instance.
                        synchronized (RetrofitManager.class) {
                                //设置Http缓存
                                Cache cache = new Cache(new File(HyKjApp.getAppContext().getCacheDir(), "HttpCache"), 1024 * 1024 * 100);

                                // Second check inside the lock: a thread that waited finds the
                                // client already built and skips the build. The cache limit 1024 *
                                // 1024 * 100 = 104,857,600 bytes caps the HttpCache directory
                                // under the app cache dir.
                                if (sOkHttpClient == null) {
                                        // One interceptor is registered twice. As an application
                                        // interceptor it runs once per call before the cache is
                                        // consulted; as a network interceptor it runs again on
                                        // each real network exchange, where its Cache-Control
                                        // rewrite decides how the cache stores the response.
                                        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                                                .cache(cache)
                                                .connectTimeout(TIME_OUT_TIME, TimeUnit.SECONDS)
                                                .readTimeout(TIME_OUT_TIME, TimeUnit.SECONDS)
                                                .writeTimeout(TIME_OUT_TIME, TimeUnit.SECONDS)
                                                .addInterceptor(mRewriteCacheControlInterceptor)
                                                .addNetworkInterceptor(mRewriteCacheControlInterceptor);
                                        // Built only once, so it keeps the interceptor and context
                                        // of the instance that got here first; instances created
                                        // later reuse that interceptor.
                                        sOkHttpClient = builder.build();
                                }
                        }
                }
                return sOkHttpClient;
        }

        /**
         * 缓存的拦截
         */
        private final Interceptor mRewriteCacheControlInterceptor = new Interceptor() {
                // Adds the auth and device headers to every request, forces offline requests onto
                // the cache, and gives responses a Cache-Control header that the disk cache will
                // honor.
                @Override
                public Response intercept(Chain chain) throws IOException {

                        // 加载保存的Token
                        // 加载保存的deviceId

                        String token = SharePreUtils.getConfig(SPKey.TOKEN, context);

                        // The token and device id are read from preferences on every request, so a
                        // newly saved token applies to the next call without rebuilding the
                        // client.
                        String deviceId = SharePreUtils.getDeviceId(SPKey.DeviceID, context);

                        // Logged on every pass; because of the double registration, a request that
                        // reaches the network logs this twice.
                        LogU.e("--deviceId--:" + deviceId);

                        Request originalRequest = chain.request();

                        // header() replaces any existing value of the same name rather than
                        // appending, so the second pass still leaves one Authorization and one
                        // deviceId header. The method and body are carried over unchanged.
                        Request request = originalRequest
                                .newBuilder()
                                .header("Authorization", token)
                                .header("deviceId", deviceId)
                                .method(originalRequest.method(), originalRequest.body())
                                .build();

                        // Offline, FORCE_CACHE makes OkHttp answer only from the cache with no
                        // staleness limit. If nothing is cached, the call gets a 504 response
                        // instead of a network attempt.
                        if (!NetUtil.isNetworkAvailable()) {

                                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                        }

                        // Availability is checked again after proceeding, so the branch below can
                        // differ from the one above if connectivity changed during the call.
                        Response originalResponse = chain.proceed(request);
                        if (NetUtil.isNetworkAvailable()) {
                                String cacheControl = request.cacheControl().toString();
                                return originalResponse.newBuilder()
                                        .removeHeader("Pragma")
                                        .header("Cache-Control", cacheControl)
                                        .build();
                        } else {
                                // Offline responses are marked usable for 172800 s past expiry.
                                // For example, a page cached yesterday is still returned today
                                // while there is no network.
                                return originalResponse.newBuilder()
                                        .removeHeader("Pragma")
                                        .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                                        .build();
                        }
                }
        };

        /**
         * OKhttp的日志 拦截器，用于在Okhttp执行请求时，将请求报文,返回的json等输出；
         */
        private final Interceptor mLoggingInterceptor = new Interceptor() {
                // Logs each outgoing request with its URL, connection, method and POST/PUT
                // payload, then logs the response body and the elapsed time.
                @Override
                public Response intercept(Chain chain) throws IOException {
                        final Request request = chain.request();
                        // The start time is taken before the request logging, so the reported
                        // duration includes that logging as well as the round trip.
                        long t1 = System.nanoTime();
                        String method = request.method();
                        JSONObject jsonObject = new JSONObject();
                        // Only POST and PUT payloads are logged; other methods log just the URL,
                        // connection and method.
                        if ("POST".equals(method) || "PUT".equals(method)) {
                                // Form bodies become a JSON object of field name to URL-encoded
                                // value. A failed put is printed, and the remaining fields are
                                // still added.
                                if (request.body() instanceof FormBody) {
                                        FormBody body = (FormBody) request.body();
                                        if (body != null) {
                                                for (int i = 0; i < body.size(); i++) {
                                                        try {
                                                                jsonObject.put(body.name(i), body.encodedValue(i));
                                                        } catch (JSONException e) {
                                                                e.printStackTrace();
                                                        }
                                                }
                                        }
                                        LogU.e("request", String.format(
                                                "发送请求 %s on %s  %nRequestParams:%s%nMethod:%s",
                                                request.url(), chain.connection(), jsonObject.toString(),
                                                request.method()));
                                } else {
                                        // Any other body is written into a buffer and read back as
                                        // UTF-8 text. A POST or PUT with no body logs nothing at
                                        // this stage.
                                        final Buffer buffer = new Buffer();
                                        if (request.body() != null) {
                                                request.body().writeTo(buffer);
                                                final String bodyString = buffer.readUtf8();
                                                Log.e("request", String.format(
                                                        "发送请求 %s on %s  %nRequestParams:%s%nMethod:%s",
                                                        request.url(), chain.connection(), bodyString,
                                                        request.method()));
                                        }
                                }
                        } else {
                                LogU.e("request",
                                        String.format("发送请求 %s on %s%nMethod:%s", request.url(),
                                                chain.connection(), request.method()));
                        }

                        final Response response = chain.proceed(request);
                        long t2 = System.nanoTime();
                        // peekBody copies at most 1 MiB (1,048,576 bytes) without consuming the
                        // original stream, so the caller can still read the whole body. Longer
                        // responses appear truncated in the log.
                        final ResponseBody responseBody = response.peekBody(1024 * 1024);
                        // Elapsed milliseconds are (t2 - t1) / 1e6; for example, 250,000,000 ns is
                        // logged as 250.0ms.
                        LogU.e("requestqqqqqq", String.format(
                                "Retrofit接收响应: %s %n返回json:【%s】 %n耗时：%.1fms",
                                response.request().url(), responseBody.string(), (t2 - t1) / 1e6d));
                        return response;
                }
        };

        /**
         * Returns the manager cached for this pairing, building it on first use. For example, type
         * 2 with index 1 gives key 12, and type 2 with index 2 gives key 22. Keys stay distinct
         * only while type is between 0 and 9, since type supplies the units digit.
         */
        public static RetrofitManager getInstance(int type, int index) {
                RetrofitManager instance = sRetrofitManager.get(index * 10 + type);
                if (instance == null) {
                        instance = new RetrofitManager(type, index);
                        // Stored so that later calls with the same pairing reuse one WaterService
                        // proxy and converter.
                        sRetrofitManager.put(index * 10 + type, instance);
                }
                return instance;
        }

        /**
         * Returns "max-age=0" when the network is up, forcing a fresh fetch, and the two-day
         * only-if-cached directive when it is down.
         */
        private String getCacheControl() {
                return NetUtil.isNetworkAvailable() ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
        }

        /**
         * Like every API method below, this returns the cold Observable produced by WaterService.
         * The HTTP call starts only on subscription and passes through the shared interceptor.
         */
        public Observable<Token> getToken(String userName, String password) {
                return mWaterService.getToken(userName, password);
        }

        /**
         * page and count are passed through unchanged; paging is decided by the caller and the
         * server.
         */
        public Observable<MessageListEntity> getMessageList(int page, int count) {
                return mWaterService.getMessageList(page, count);
        }

        public Observable<MsgBean> getMessageNum(String userName) {
                return mWaterService.getMessageNum(userName);
        }

        public Observable<RegisterBean> registerNewUser(String captchaCode, String password, String userName) {
                return mWaterService.registerNewUser(captchaCode, password, userName);
        }

        public Observable<ResetSecretBean> resetSecret(String captchaCode, String password, String userName) {
                return mWaterService.resetSecret(captchaCode, password, userName);
        }

        public Observable<LoginEntity> login(String username, String password) {
                return mWaterService.login(username, password);
        }

        public Observable<PerfectInfoBean> perfectInfo(String avatar, String nickName) {
                return mWaterService.perfectInfo(avatar, nickName);
        }

        public Observable<PerfectInfoBean> sendJpushId(String jpushId) {
                return mWaterService.sendJpushId(jpushId);
        }

        public Observable<ReleaseTrendsBean> releaseTrends(String content, String images) {
                return mWaterService.releaseTrends(content, images);
        }

        /**
         * All five arguments keep their order in the service call; the image URL goes last.
         */
        public Observable<ReleaseTrendsBean> releasePatrol(int marketId, int patrolResult, String patrolProblem, String rectifyEndTime,String imgUrl) {
                return mWaterService.releasePatrol(marketId, patrolResult, patrolProblem, rectifyEndTime,imgUrl);
        }

        /**
         * patrolStatus comes before rejectImage here, matching the order of the service call.
         */
        public Observable<ReleaseTrendsBean> boHuiZhenGai(int patrolId, String rejectContent, String rectifyEndTime, int patrolStatus,String rejectImage) {
                return mWaterService.boHuiZhenGai(patrolId, rejectContent, rectifyEndTime,patrolStatus,rejectImage);
        }

        /**
         * The recipients are sent as a list of integer ids.
         */
        public Observable<ReleaseTrendsBean> releaseNotice(String noticeWay, String noticeContent, String noticeImg, String noticeTitle, List<Integer> marketIds,String sysNoticeAttachmentListStr) {
                // The marketIds list is handed to the service as received.
                return mWaterService.releaseNotice(noticeWay, noticeContent, noticeImg, noticeTitle, marketIds,sysNoticeAttachmentListStr);
        }

        public Observable<ReleaseTrendsBean> questionTrends(int problemType, String problemTitle, String problemDesc, String problemImage) {
                return mWaterService.questionTrends(problemType, problemTitle, problemDesc, problemImage);
        }

        public Observable<ReleaseTrendsBean> sendComments(String content, int receiveId, int dynamicId) {
                return mWaterService.sendComments(content, receiveId, dynamicId);
        }

        public Observable<ReleaseTrendsBean> replyQuestion(String replyResult, int id) {
                return mWaterService.replyQuestion(replyResult, id);
        }

        /**
         * Seven values are forwarded by position; pointsScore travels as a String, not a number.
         */
        public Observable<ReleaseTrendsBean> auditApply(int applyId, String applyNo, int auditStatus, String opinions, String pointsScore, String refuseReason, int progressStep) {
                return mWaterService.auditApply(applyId, applyNo, auditStatus, opinions, pointsScore, refuseReason, progressStep);
        }

        /**
         * The response is parsed into QuestionBeans, the type WaterService declares for this call.
         */
        public Observable<QuestionBeans> reversePatrolNote(int id, int patrolStatus) {
                return mWaterService.reversePatrolNote(id, patrolStatus);
        }

        public Observable<ReleaseTrendsBean> clickPraise(int trendsId) {
                return mWaterService.clickPraise(trendsId);
        }

        public Observable<ReleaseTrendsBean> delTrends(int trendsId) {
                return mWaterService.delTrends(trendsId);
        }

        public Observable<MarketTypeBean> getMarketList() {
                return mWaterService.getMarketList();
        }

        public Observable<SaveNewMarketBean> getSaveData(int applyType) {
                return mWaterService.getSaveData(applyType);
        }

        public Observable<ApplyStatusBean> getApplyState(int type) {
                return mWaterService.getApplyState(type);
        }

        public Observable<AnnouncenmentList> getAnnouncement() {
                return mWaterService.getAnnouncement();
        }

        public Observable<ApplyDetailBean> getApplyDetail(int applyId) {
                return mWaterService.getApplyDetail(applyId);
        }

        public Observable<MarketInfoBean> getMarketDetail(int marketId) {
                return mWaterService.getMarketDetail(marketId);
        }

        public Observable<BannerBean> getAds() {
                return mWaterService.getAds();
        }

        /**
         * Like every call, this request still carries the current token and device id headers from
         * the interceptor.
         */
        public Observable<LogOutBean> logOut() {
                return mWaterService.logOut();
        }

        public Observable<NoReadMsgBean> getNoReadMsg() {
                return mWaterService.getNoReadMsg();
        }

        public Observable<ApplyEachBean> getApplyNum() {
                return mWaterService.getApplyNum();
        }

        public Observable<NewPathStepBean> newPathStep() {
                return mWaterService.newPathStep();
        }

        public Observable<ScalesListBean> getMarketListData() {
                return mWaterService.getMarketListData();
        }

        public Observable<TypeListDataBeans> getTypeListData() {
                return mWaterService.getTypeListData();
        }

        public Observable<ScalesListBean> searchMarketListData(String marketName) {
                return mWaterService.searchMarketListData(marketName);
        }

        public Observable<HasPermiBean> isHasPermi(String permission) {
                return mWaterService.isHasPermi(permission);
        }

        public Observable<HasPermiBean> getIsTopPermi() {
                return mWaterService.getIsTopPermi();
        }

        /**
         * Sends no parameters of its own; only the interceptor's headers go with the request.
         */
        public Observable<ReleaseTrendsBean> setMessageAllRead() {
                return mWaterService.setMessageAllRead();
        }

        /**
         * Marks a single message by its id, unlike setMessageAllRead above, which takes no id.
         */
        public Observable<ReleaseTrendsBean> setMessageItemRead(int msgId) {
                return mWaterService.setMessageItemRead(msgId);
        }

        /**
         * Twenty-seven arguments are forwarded in exactly the order WaterService declares.
         * Swapping two String parameters still compiles but sends values under the wrong fields.
         * The four trailing ints are applyStatus, applyType, userId and id.
         */
        public Observable<SubmitDataBean> marketApply(String companyName, String projectName, String projectAddr, String headName, String headPhone, String floorArea,
                                                      String structureArea, String useYear, String buildingTypes, int marketType, String radiationRadius, String serviceNumber, String projectNature,
                                                      String projectBudget, String businessScope, String fundRaising, String mainService, String effectPicture, String applicationForm, String businessLicense,
                                                      String leaseContract, String marketInfo, String fundingSources, int applyStatus, int applyType, int userId, int id) {
                return mWaterService.marketApply(companyName, projectName, projectAddr, headName, headPhone, floorArea,
                        structureArea, useYear, buildingTypes, marketType, radiationRadius, serviceNumber, projectNature,
                        projectBudget, businessScope, fundRaising, mainService, effectPicture, applicationForm, businessLicense,
                        leaseContract, marketInfo, fundingSources, applyStatus, applyType, userId, id);
        }
        /**
         * Ends with the same four ints as marketApply: applyStatus, applyType, userId and id.
         */
        public Observable<SubmitDataBean> marketFundApply(String companyName, String projectName, String projectAddr, String headName,String headPhone,
                                                          String projectNature,String openingTime, String floorArea, String structureArea, String useYear,
                                                          String managerNumber,String buildingTypes,String radiationRadius, String serviceNumber,
                                                          String investmentDetails, String businessScope,String mainService, String effectPicture, String applicationForm,
                                                          String businessLicense, String siteUse, String moneyInto, String investmentBudget, int applyStatus, int applyType, int userId, int id) {
                // This form has no marketType or lease fields; instead it adds the opening time,
                // manager count and investment fields, in this exact positional order.
                return mWaterService.marketFundApply(companyName, projectName, projectAddr, headName,headPhone,projectNature, openingTime,
                        floorArea, structureArea, useYear, managerNumber,buildingTypes,radiationRadius, serviceNumber, investmentDetails, businessScope,
                        mainService, effectPicture, applicationForm, businessLicense, siteUse, moneyInto, investmentBudget,
                        applyStatus, applyType, userId, id);
        }
        //星级市场
        public Observable<SubmitDataBean> starMarketApply(String companyName, String projectName, String projectAddr, String legalName, String legalPhone, String headName,
                                                          String headPhone, String structureArea, String openingTime, String radiationRadius, String serviceNumber, String managerNumber, String buildingTypes,
                                                          String businessScope, String households, String mainService, String creditCode, String businessLicense, String applicationForm, String applicationReport,
                                                          String epidemicHealthDesc, String epidemicHealth, int applyStatus, int applyType, int userId, int id) {
                // Unlike marketApply, there is no marketType argument, and the legal person's name
                // and phone come before the head's.
                return mWaterService.starMarketApply(companyName, projectName, projectAddr, legalName, legalPhone, headName,
                        headPhone, structureArea, openingTime, radiationRadius, serviceNumber, managerNumber, buildingTypes,
                        businessScope, households, mainService, creditCode, businessLicense, applicationForm, applicationReport,
                        epidemicHealthDesc, epidemicHealth, applyStatus, applyType, userId, id);
        }

        /**
         * page, size and status are forwarded unchanged; any filtering by status happens on the
         * server.
         */
        public Observable<MyApplyItemBean> getApplyList(int page, int size, int status) {
                return mWaterService.getApplyList(page, size, status);
        }

        public Observable<PatrolListBean> getPatrolList(int page, int size, int status) {
                return mWaterService.getPatrolList(page, size, status);
        }

        /**
         * Same paging pair as getApplyList, with applyStatus as the third value.
         */
        public Observable<ApplyApproveItemBean> getFreeShop(int page, int size, int applyStatus) {
                return mWaterService.getFreeShop(page, size, applyStatus);
        }

        /**
         * categoryId is the third value here where the other paged lists pass a status.
         */
        public Observable<NewsListItemBean> getNewsList(int page, int size, int categoryId) {
                return mWaterService.getNewsList(page, size, categoryId);
        }

        public Observable<PatrolDetailBean> getPatrolDetails(int patrolId) {
                return mWaterService.getPatrolDetails(patrolId);
        }

        public Observable<NoticeDetailBean> getNoticeDetails(int noticeId) {
                return mWaterService.getNoticeDetails(noticeId);
        }

        public Observable<TrendsBeans> getMyTrendsList(int page, int size, int userId) {
                return mWaterService.getMyTrendsList(page, size, userId);
        }

        /**
         * The third value is an id, forwarded as the last argument just as in getMyTrendsList.
         */
        public Observable<TrendsBeans> getTrendsDetailList(int page, int size, int id) {
                return mWaterService.getTrendsDetailList(page, size, id);
        }

        /**
         * Same paging pair as the other trends lists, but with no third argument.
         */
        public Observable<TrendsBeans> getAllTrendsList(int page, int size) {
                return mWaterService.getAllTrendsList(page, size);
        }

        public Observable<NoticeLeftBeans> getMyReceaveList(int page, int size) {
                return mWaterService.getMyReceaveList(page, size);
        }

        public Observable<NoticeRightBeans> getMySendList(int page, int size) {
                return mWaterService.getMySendList(page, size);
        }

        public Observable<QuestionBeans> getAllQuestionList(int page, int size) {
                return mWaterService.getAllQuestionList(page, size);
        }

        /**
         * Takes the same paging pair as getAllQuestionList plus a status argument.
         */
        public Observable<QuestionBeans> getQuestionList(int page, int size, int status) {
                return mWaterService.getQuestionList(page, size, status);
        }

        public Observable<NoticeListBean> getMyNoticeList(int page, int size) {
                return mWaterService.getMyNoticeList(page, size);
        }

        /**
         * Keyed by applyId; getHeadInfo below takes the same id but returns a FlowPathDetailBean.
         */
        public Observable<NewFlowPathBean> getNewFlowPathList(int applyId) {
                return mWaterService.getNewFlowPathList(applyId);
        }

        public Observable<FlowPathDetailBean> getHeadInfo(int applyId) {
                return mWaterService.getHeadInfo(applyId);
        }

        /**
         * Takes no arguments; the result is parsed into NewSTypeListBean.
         */
        public Observable<NewSTypeListBean> getNewTypeList() {
                return mWaterService.getNewTypeList();
        }
}
