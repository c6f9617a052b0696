package com.example.marketvertify.common.net;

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

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WaterService {

    /**
     * 获取token
     *
     * @param userName
     * @param password
     * @return
     */
    @POST("auth")
    @FormUrlEncoded
    Observable<Token> getToken(@Field("userName") String userName, @Field("password") String password);

    /**
     * spe登录
     * @param username
     * @param password
     * @return
     */
    @POST("spe/login")
    @FormUrlEncoded
    Observable<LoginEntity> login(@Field("username") String username, @Field("password") String password);

    /**
     * 退出登录
     * @return
     */
    @GET("spe/logout")
    Observable<LogOutBean> logOut();

    /**
     * 用户注册
     * @return
     */
    @POST("mkt/user/save")
    @FormUrlEncoded
    Observable<RegisterBean> registerNewUser(@Field("captchaCode") String captchaCode, @Field("password") String password, @Field("userName") String userName);

    /**
     * 重置密码
     *
     * @return
     */
    @POST("spe/user/resetPwd")
    @FormUrlEncoded
    Observable<ResetSecretBean> resetSecret(@Field("captchaCode") String captchaCode, @Field("password") String password, @Field("userName") String userName);

    /**
     * 完善信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("spe/user/updateInfo")
    Observable<PerfectInfoBean> perfectInfo(@Field("avatar") String avatar, @Field("nickName") String nickName);

    /**
     * 提交免费摊点进场申请
     *
     * @param companyName         名称
     * @param projectName         项目名称
     * @param projectAddr         地址
     * @param headName            负责人姓名
     * @param headPhone           负责人手机号
     * @param floorArea           房屋面积
     * @param structureArea       厂房结构面积
     * @param useYear             房屋使用期限
     * @param buildingTypes       建筑类型
     * @param marketType          市场类别
     * @param radiationRadius     辐射半径
     * @param serviceNumber       服务农贸户数
     * @param projectNature       拟引进项目性质
     * @param projectBudget       投资预算
     * @param businessScope       经营范围
     * @param fundRaising         资金筹措情况
     * @param mainService         主要服务
     * @param effectPicture       效果图
     * @param applicationForm     申请表
     * @param businessLicense     营业资质
     * @param leaseContract       租赁合同
     * @param marketInfo          市场信息表
     * @param fundingSources      资金来源证明
     * @param applyStatus         申请状态
     * @param applyType           申请类型
     * @param userId              用户ID
     * @param id                  申请ID
     * @return
     */
    @FormUrlEncoded
    @POST("mkt/system/apply/add")
    Observable<SubmitDataBean> marketApply(@Field("companyName") String companyName,
                                     @Field("projectName") String projectName,
                                     @Field("projectAddr") String projectAddr,
                                     @Field("headName") String headName,
                                     @Field("headPhone") String headPhone,
                                     @Field("floorArea") String floorArea,
                                     @Field("structureArea") String structureArea,
                                     @Field("useYear") String useYear,
                                     @Field("buildingTypes") String buildingTypes,
                                     @Field("marketType") int marketType,
                                     @Field("radiationRadius") String radiationRadius,
                                     @Field("serviceNumber") String serviceNumber,
                                     @Field("projectNature") String projectNature,
                                     @Field("projectBudget") String projectBudget,
                                     @Field("businessScope") String businessScope,
                                     @Field("fundRaising") String fundRaising,
                                     @Field("mainService") String mainService,
                                     @Field("effectPicture") String effectPicture,
                                     @Field("applicationForm") String applicationForm,
                                     @Field("businessLicense") String businessLicense,
                                     @Field("leaseContract") String leaseContract,
                                     @Field("marketInfo") String marketInfo,
                                     @Field("fundingSources") String fundingSources,
                                     @Field("applyStatus") int applyStatus,
                                     @Field("applyType") int applyType,
                                     @Field("userId") int userId,
                                     @Field("id") int id);

    /**
     * 提交运营基金进场申请
     *
     * @param companyName         公司名称
     * @param projectName         项目名称
     * @param projectAddr         地址
     * @param headName            负责人
     * @param headPhone           负责人手机号
     * @param projectNature       项目性质
     * @param openingTime         开业时间
     * @param floorArea           厂房面积
     * @param structureArea       厂房结构面积
     * @param useYear             使用期限
     * @param managerNumber       管理户数
     * @param buildingTypes       建筑类型
     * @param radiationRadius     辐射半径
     * @param serviceNumber       服务农贸户数
     * @param investmentDetails   投资详情
     * @param businessScope       经营范围
     * @param mainService         主要服务
     * @param effectPicture       效果图
     * @param applicationForm     申请表
     * @param businessLicense     营业执照
     * @param siteUse             场地使用现状
     * @param moneyInto           资金进入情况
     * @param investmentBudget    投资预算详情
     * @param applyStatus         申请状态
     * @param applyType           申请类型
     * @param userId              用户ID
     * @param id                  申请ID
     * @return
     */
    @FormUrlEncoded
    @POST("mkt/system/apply/add")
    Observable<SubmitDataBean> marketFundApply(@Field("companyName") String companyName,
                                     @Field("projectName") String projectName,
                                     @Field("projectAddr") String projectAddr,
                                     @Field("headName") String headName,
                                     @Field("headPhone") String headPhone,
                                     @Field("projectNature") String projectNature,
                                     @Field("openingTime") String openingTime,
                                     @Field("floorArea") String floorArea,
                                     @Field("structureArea") String structureArea,
                                     @Field("useYear") String useYear,
                                     @Field("managerNumber") String managerNumber,
                                     @Field("buildingTypes") String buildingTypes,
                                     @Field("radiationRadius") String radiationRadius,
                                     @Field("serviceNumber") String serviceNumber,
                                     @Field("investmentDetails") String investmentDetails,
                                     @Field("businessScope") String businessScope,
                                     @Field("mainService") String mainService,
                                     @Field("effectPicture") String effectPicture,
                                     @Field("applicationForm") String applicationForm,
                                     @Field("businessLicense") String businessLicense,
                                     @Field("siteUse") String siteUse,
                                     @Field("moneyInto") String moneyInto,
                                     @Field("investmentBudget") String investmentBudget,
                                     @Field("applyStatus") int applyStatus,
                                     @Field("applyType") int applyType,
                                     @Field("userId") int userId,
                                     @Field("id") int id);


    /**
     * 提交星级农贸市场进场申请
     *
     * @param companyName          名称
     * @param projectName          市场名称
     * @param projectAddr          市场地址
     * @param legalName            法人姓名
     * @param legalPhone           法人手机号
     * @param headName             负责人
     * @param headPhone            负责人手机
     * @param structureArea        建筑面积
     * @param openingTime          开业时间
     * @param radiationRadius      辐射半径
     * @param serviceNumber        服务农贸户数
     * @param managerNumber        管理户数
     * @param buildingTypes        建筑类型
     * @param businessScope        经营范围
     * @param households           进场户数
     * @param mainService          主要服务
     * @param creditCode           社会统一信用代码
     * @param businessLicense      营业执照
     * @param applicationForm      申请表
     * @param applicationReport    申请报告
     * @param epidemicHealthDesc   防疫情况描述
     * @param epidemicHealth       防疫情况
     * @param applyStatus          申请状态
     * @param applyType            申请类型
     * @param userId               用户ID
     * @param id                   申请ID
     * @return
     */
    @FormUrlEncoded
    @POST("mkt/system/apply/add")
    Observable<SubmitDataBean> starMarketApply(@Field("companyName") String companyName,
                                              @Field("projectName") String projectName,
                                              @Field("projectAddr") String projectAddr,
                                              @Field("legalName") String legalName,
                                              @Field("legalPhone") String legalPhone,
                                              @Field("headName") String headName,
                                              @Field("headPhone") String headPhone,
                                              @Field("structureArea") String structureArea,
                                              @Field("openingTime") String openingTime,
                                              @Field("radiationRadius") String radiationRadius,
                                              @Field("serviceNumber") String serviceNumber,
                                              @Field("managerNumber") String managerNumber,
                                              @Field("buildingTypes") String buildingTypes,
                                              @Field("businessScope") String businessScope,
                                              @Field("households") String households,
                                              @Field("mainService") String mainService,
                                              @Field("creditCode") String creditCode,
                                               @Field("businessLicense") String businessLicense,
                                              @Field("applicationForm") String applicationForm,
                                              @Field("applicationReport") String applicationReport,
                                              @Field("epidemicHealthDesc") String epidemicHealthDesc,
                                              @Field("epidemicHealth") String epidemicHealth,
                                              @Field("applyStatus") int applyStatus,
                                              @Field("applyType") int applyType,
                                              @Field("userId") int userId,
                                              @Field("id") int id);
    /**
     * 各类申请数量(免费摊点进场，运营基金，星级农贸市场)
     * @return
     */
    @GET("spe/system/apply/homeCount")
    Observable<ApplyEachBean> getApplyNum();

    /**
     * 我的申请信息
     *
     * @param pageNum
     * @param pageSize
     * @param applyStatus
     * @return
     */
    @GET("mkt/system/apply/list")
    Observable<MyApplyItemBean> getApplyList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("applyStatus") int applyStatus);

    /***
     * 申请详情
     * @param id
     * @return
     */
    @GET("spe/system/apply/details")
    Observable<ApplyDetailBean> getApplyDetail(@Query("id") int id);

    /**
     * 市场类别
     *
     * @return
     */
    @GET("spe/system/item/list")
    Observable<TypeListDataBeans> getTypeListData();

    /**
     * 获取属地市场列表
     *
     * @return
     */
    @GET("spe/system/market/list")
    Observable<ScalesListBean> getMarketListData();

    /***
     * 获取申请状态
     * @return
     */
    @GET("mkt/system/apply/getApplyStatus")
    Observable<ApplyStatusBean> getApplyState(@Query("applyType") int applyType);

    /**
     * 获取已保存的申请
     * @param applyType
     * @return
     */
    @GET("mkt/system/apply/getSaveInfo")
    Observable<SaveNewMarketBean> getSaveData(@Query("applyType") int applyType);

    /**
     * 获取公告
     * @return
     */
    @GET("spe/system/notice/homeList")
    Observable<AnnouncenmentList> getAnnouncement();

    /**
     * 获取未读
     */
    @GET("spe/system/message/unread")
    Observable<NoReadMsgBean> getNoReadMsg();

    /**
     * 获取轮播图
     * @return
     */
    @GET("spe/system/banner/list")
    Observable<BannerBean> getAds();

    /**
     * 获取所有我的公告
     */
    @GET("spe/system/notice/list")
    Observable<NoticeListBean> getMyNoticeList(@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    /**
     * 获取所有我发布的公告
     */
    @GET("spe/system/notice/list")
    Observable<NoticeRightBeans> getMySendList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取公告详情
     * @return
     */
    @GET("spe/system/notice/details")
    Observable<NoticeDetailBean> getNoticeDetails(@Query("noticeId") int noticeId);

    /**
     * 获取所有我收到的公告
     */
    @GET("spe/system/notice/list2")
    Observable<NoticeLeftBeans> getMyReceaveList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 发布公告
     * @return
     * @param noticeWay  通告方式
     * @param noticeContent  公告内容
     * @param noticeImg  公告附件
     * @param noticeTitle  公告标题
     * @param marketIds  市场ID数组
     * @param sysNoticeAttachmentListStr 公告附件列表
     */
    @FormUrlEncoded
    @POST("spe/system/notice/add")
    Observable<ReleaseTrendsBean> releaseNotice(
             @Field("noticeWay") String noticeWay,
             @Field("noticeContent") String noticeContent,
             @Field("noticeImg") String noticeImg,
             @Field("noticeTitle") String noticeTitle,
             @Field("marketIds") List<Integer> marketIds,
             @Field("sysNoticeAttachmentListStr") String sysNoticeAttachmentListStr);

    /**
     * 获取所有消息列表
     */
    @GET("spe/system/message/list")
    Observable<MessageListEntity> getMessageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 获取消息类型
     */
    @GET("spe/system/market/messageList")
    Observable<MarketTypeBean> getMarketList();

    /**
     * 设置全部已读
     */
    @GET("spe/system/message/allIsRead")
    Observable<ReleaseTrendsBean> setMessageAllRead();


    /**
     * 设置消息列表某单项已读
     * @param id
     * @return
     */
    @GET("spe/system/message/isRead")
    Observable<ReleaseTrendsBean> setMessageItemRead(@Query("id") int id);

    /**
     * 获取验证码
     * @param userName
     * @return
     */
    @GET("spe/code")
    Observable<MsgBean> getMessageNum(@Query("userName") String userName);

    /**
     * 免费摊点，运营基金，星级农贸市场审批列表
     * @param current
     * @param size
     * @param applyStatus
     * @return
     */
    @GET("spe/system/apply/list")
    Observable<ApplyApproveItemBean> getFreeShop(@Query("current") int current,@Query("size")  int size,@Query("applyStatus")  int applyStatus);

    /**
     * 模糊搜索属地市场列表
     * @param marketName
     * @return
     */
    @GET("spe/system/market/list")
    Observable<ScalesListBean> searchMarketListData(@Query("marketName") String marketName);

    /**
     * 获取新的流程
     * @return
     */
    @GET("mkt/system/audit/newList")
    Observable<NewPathStepBean> newPathStep();

    /**
     * 获取发布动态类型
     * @return
     */
    @GET("spe/system/category/list")
    Observable<NewSTypeListBean> getNewTypeList();

    /**
     * 提交审核
     * @param applyId
     * @param applyNo
     * @param auditStatus
     * @param opinions
     * @param pointsScore
     * @param refuseReason
     * @param progressStep
     * @return
     */
    @FormUrlEncoded
    @POST("spe/system/audit")
    Observable<ReleaseTrendsBean> auditApply(
            @Field("applyId") int applyId,
            @Field("applyNo") String applyNo,
            @Field("auditStatus") int auditStatus,
            @Field("opinions") String opinions,
            @Field("pointsScore") String pointsScore,
            @Field("refuseReason") String refuseReason,
            @Field("progressStep") int progressStep);

    /**
     * 获取流程列表
     * @param applyId
     * @return
     */
    @GET("spe/system/audit/list")
    Observable<NewFlowPathBean> getNewFlowPathList(@Query("applyId") int applyId);

    /**
     * 获取用户角色
     * @return
     */
    @GET("spe/user/role")
    Observable<HasPermiBean> getIsTopPermi();

    /**
     * 是否拥有权限
     * @param permission
     * @return
     */
    @GET("spe/user/hasPermi")
    Observable<HasPermiBean> isHasPermi(@Query("permission") String permission);


    /**
     * 获取申请详情头部信息
     * @param applyId
     * @return
     */
    @GET("spe/system/apply/details")
    Observable<FlowPathDetailBean> getHeadInfo(@Query("id") int applyId);

    /**
     * 回复问题反馈
     * @param replyResult
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("spe/system/feedback/update")
    Observable<ReleaseTrendsBean> replyQuestion(@Field("replyResult") String replyResult,@Field("id") int id);

    /**
     * 专员问题反馈
     *
     * @param problemType
     * @param problemTitle
     * @param problemDesc
     * @return
     */
    @FormUrlEncoded
    @POST("mkt/system/feedback/add")
    Observable<ReleaseTrendsBean> questionTrends(
            @Field("problemType") int problemType,
            @Field("problemTitle") String problemTitle,
            @Field("problemDesc") String problemDesc,
            @Field("problemImage") String problemImage);


    /**
     * 查看市场详情
     *
     * @param id
     * @return
     */
    @GET("spe/system/market/details")
    Observable<MarketInfoBean> getMarketDetail(@Query("id") int id);


    /**
     * 获取所有问题列表
     *
     * @return
     */
    @GET("spe/system/feedback/list")
    Observable<QuestionBeans> getAllQuestionList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取自己问题列表
     *
     * @return
     */
    @GET("spe/system/feedback/list")
    Observable<QuestionBeans> getQuestionList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("feedbackStatus") int feedbackStatus);

    /**
     * 新闻列表
     *
     * @return
     */
    @GET("spe/system/news/list")
    Observable<NewsListItemBean> getNewsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("categoryId") int categoryId);


    /**
     * 我的动态列表
     */
    @GET("spe/system/dynamic/list")
    Observable<TrendsBeans> getMyTrendsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") int userId);

    /**
     * 所有动态列表
     */
    @GET("spe/system/dynamic/list")
    Observable<TrendsBeans> getAllTrendsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 查询该动态
     */
    @GET("spe/system/dynamic/list2")
    Observable<TrendsBeans> getTrendsDetailList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("id") int id);


    /**
     * 发表评论
     *
     * @param content
     * @param receiveId
     * @param dynamicId
     * @return
     */
    @FormUrlEncoded
    @POST("spe/system/comments/add")
    Observable<ReleaseTrendsBean> sendComments(@Field("content") String content, @Field("receiveId") int receiveId, @Field("dynamicId") int dynamicId);

    /**
     * 发表动态
     *
     * @param content
     * @param images
     * @return
     */
    @FormUrlEncoded
    @POST("spe/system/dynamic/add")
    Observable<ReleaseTrendsBean> releaseTrends(@Field("content") String content, @Field("images") String images);

    /**
     * 发布巡查记录
     *
     * @param marketId
     * @param patrolResult
     * @param patrolProblem
     * @param rectifyEndTime
     * @param imgUrl
     * @return
     */
    @FormUrlEncoded
    @POST("spe/system/patrol/add")
    Observable<ReleaseTrendsBean> releasePatrol(
            @Field("marketId") int marketId,
            @Field("patrolResult") int patrolResult,
            @Field("patrolProblem") String patrolProblem,
            @Field("rectifyEndTime") String rectifyEndTime,
            @Field("imgUrl") String imgUrl);

    /**
     * 点赞动态
     *
     * @param dynamicId
     * @return
     */
    @FormUrlEncoded
    @POST("spe/system/praise/add")
    Observable<ReleaseTrendsBean> clickPraise(@Field("dynamicId") int dynamicId);

    /**
     * 删除自己的动态
     *
     * @param id
     * @return
     */
    @GET("spe/system/dynamic/deleteById")
    Observable<ReleaseTrendsBean> delTrends(@Query("id") int id);

    /**
     * 获取不同状态巡查记录
     */
    @GET("spe/system/patrol/list")
    Observable<PatrolListBean> getPatrolList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("patrolStatus") int patrolStatus);

    /**
     * 驳回未完成整改
     */
    @FormUrlEncoded
    @POST("spe/system/reject")
    Observable<ReleaseTrendsBean> boHuiZhenGai(
            @Field("patrolId") int patrolId,
            @Field("rejectContent") String rejectContent,
            @Field("rectifyEndTime") String rectifyEndTime,
            @Field("patrolStatus") int patrolStatus,
            @Field("rejectImage") String rejectImage);

    /**
     * 更新巡查记录状态
     *
     * @param id
     * @param patrolStatus
     * @return
     */
    @FormUrlEncoded
    @POST("spe/system/patrol/update")
    Observable<QuestionBeans> reversePatrolNote(@Field("id") int id, @Field("patrolStatus") int patrolStatus);

    /**
     * 获取巡查详情
     *
     * @return
     */
    @GET("spe/system/patrol/details")
    Observable<PatrolDetailBean> getPatrolDetails(@Query("id") int id);

    /**
     * 更新极光推送ID
     *
     * @return
     */
    @FormUrlEncoded
    @POST("spe/user/updateInfo")
    Observable<PerfectInfoBean> sendJpushId(@Field("jpushId") String jpushId);
}
