/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit turns each abstract
 * method into a request built from its annotations. GET methods put their arguments into the query
 * string through @Query. Form POSTs use @FormUrlEncoded with @Field. One upload uses @Multipart
 * with @Part plus a @QueryMap. setRecommendSetting passes a ready-made RequestBody through @Body.
 * Primitive int parameters are always sent. Retrofit leaves out a String or Integer parameter
 * whose value is null, which is how callers skip optional values such as a missing lastId cursor
 * or topicId. Paging takes two forms: some lists are driven by a lastId cursor and others by a
 * pageIndex page number.
 */
package com.obrevan.jiazhiquan.http;

import com.obrevan.jiazhiquan.http.bean.Activity;
import com.obrevan.jiazhiquan.http.bean.AddressListBean;
import com.obrevan.jiazhiquan.http.bean.AliCertifyBean;
import com.obrevan.jiazhiquan.http.bean.AuthInfoBean;
import com.obrevan.jiazhiquan.http.bean.AuthorBean;
import com.obrevan.jiazhiquan.http.bean.CashoutHistoryDetailData;
import com.obrevan.jiazhiquan.http.bean.CircleListBean;
import com.obrevan.jiazhiquan.http.bean.CommentState;
import com.obrevan.jiazhiquan.http.bean.CreatorAuthFormBean;
import com.obrevan.jiazhiquan.http.bean.FqaBean;
import com.obrevan.jiazhiquan.http.bean.FqaTabBean;
import com.obrevan.jiazhiquan.http.bean.HelpCodeBean;
import com.obrevan.jiazhiquan.http.bean.JobBean;
import com.obrevan.jiazhiquan.http.bean.MsgType;
import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.obrevan.jiazhiquan.http.bean.PartnerInviteInfoBean;
import com.obrevan.jiazhiquan.http.bean.PrivacySetting;
import com.obrevan.jiazhiquan.http.bean.StatisticBean;
import com.obrevan.jiazhiquan.http.bean.TopicType;
import com.obrevan.jiazhiquan.http.bean.UserInviteInfoBean;
import com.obrevan.jiazhiquan.http.bean.response.ActivityListResponse;
import com.obrevan.jiazhiquan.http.bean.response.ActivityRewardResponse;
import com.obrevan.jiazhiquan.http.bean.response.AppConfig;
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.BlackResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.CashoutHistoryResponse;
import com.obrevan.jiazhiquan.http.bean.response.CheckRecommendSettingResponse;
import com.obrevan.jiazhiquan.http.bean.response.CollectionResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.CommentListBean;
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse;
import com.obrevan.jiazhiquan.http.bean.response.CreatorAuthData;
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeData;
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemInspirationData;
import com.obrevan.jiazhiquan.http.bean.response.CreatorOverviewBean;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterAccountInfoData;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentInfoData;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentListData;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterFansInfoData;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterInComeBaseInfoData;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterInComeInfoData;
import com.obrevan.jiazhiquan.http.bean.response.DataCenterMNoteInfoData;
import com.obrevan.jiazhiquan.http.bean.response.ExchangeResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.FocusRecommendResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.FollowResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.GetMobileResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.GetPhoneResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.InComeResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.IncomeAccountInfoData;
import com.obrevan.jiazhiquan.http.bean.response.IncomeCalcCashoutData;
import com.obrevan.jiazhiquan.http.bean.response.IncomeCheckCashoutData;
import com.obrevan.jiazhiquan.http.bean.response.LogResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.MCommentListBean;
import com.obrevan.jiazhiquan.http.bean.response.MessageListResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.NoteResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.PartnerInviteListResponse;
import com.obrevan.jiazhiquan.http.bean.response.RecommendSettingResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.RegionResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ReplyResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ReportTypeResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ResetPasswordResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ScoreGoodsResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ScoreRecordsBean;
import com.obrevan.jiazhiquan.http.bean.response.ScoreResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ScoreTaskResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.ThirdBindBean;
import com.obrevan.jiazhiquan.http.bean.response.ThumbsupResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicFocusedResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicGroupBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.TopicTypeBean;
import com.obrevan.jiazhiquan.http.bean.response.UnreadResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.UpdateResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.UploadSTSBean;
import com.obrevan.jiazhiquan.http.bean.response.UserInviteListResponse;
import com.obrevan.jiazhiquan.http.bean.response.UserRecommendResponseBean;
import com.obrevan.jiazhiquan.http.bean.response.VideoAuthResponseBean;


import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every method declares one server path in its annotation and returns the same wrapper,
 * ApiCall<BaseResult<...>>. Several methods share a path and differ only in the fields they send. For
 * example, codeLogin, passwordLogin, oneKeyLogin, codeThirdWXLogin and codeThirdQQLogin all post
 * to "/token". Keep the field names exactly as the server expects them when editing any of these.
 */
public interface ApiService {
    /**
     * 账号登录
     *
     * @param userName 用户名
     * @param code     验证码
     * @param hash     发送验证码后得到的标记
     * @param sign     签名
     */
    @FormUrlEncoded
    @POST("/token")
    ApiCall<BaseResult<LogResponseBean>> codeLogin(
            @Field("username") String userName,
            @Field("code") String code,
            @Field("hash") String hash,
            @Field("sign") String sign);

    /**
     * 根据codes拿信息
     */
    @GET("/api/community/resource/list/codes")
    ApiCall<BaseResult<List<StockResponseBean>>> getStocksByCodes(
            @Query("codes") String excodes
    );

    /**
     * 检查更新
     *
     * @return
     */

    @GET("/api/app/version/android")
    ApiCall<BaseResult<UpdateResponseBean>> checkVersion();

    /**
     * 应用在线心跳
     *
     * @return
     */
    @GET("/api/app/alive/tick")
    ApiCall<BaseResult<OperationResponseBean>> aliveTick();

    /**
     * 上传应用使用数据
     *
     * @param type
     * @param data
     * @return
     */

    @FormUrlEncoded
    @POST("api/collect/app/usage")
    ApiCall<BaseResult<Integer>> uploadAppUseInfo(
            @Field("type") int type,
            @Field("data") String data
    );

    /**
     * 检查第三方账号绑定情况
     *
     * @return
     */
    @GET("/api/member/check/binding")
    ApiCall<BaseResult<ThirdBindBean>> checkThirdPartyBinding();

    /**
     * 密码登录
     *
     * @param userName
     * @param password
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/token")
    ApiCall<BaseResult<LogResponseBean>> passwordLogin(
            @Field("username") String userName,
            @Field("password") String password,
            @Field("sign") String sign);

    /**
     * 一键登录
     *
     * @param mobileAccessCode
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/token")
    ApiCall<BaseResult<LogResponseBean>> oneKeyLogin(
            @Field("mobileAccessCode") String mobileAccessCode,
            @Field("sign") String sign);

    /**
     * 获取手机号并校验
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/mobile/get")
    ApiCall<BaseResult<GetMobileResponseBean>> getMobile(
            @Field("token") String token);

    /**
     * 微信登录并绑定手机号
     *
     * @param userName
     * @param code
     * @param hash
     * @param wx
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/token")
    ApiCall<BaseResult<LogResponseBean>> codeThirdWXLogin(
            @Field("username") String userName,
            @Field("code") String code,
            @Field("hash") String hash,
            @Field("wx") String wx,
            @Field("sign") String sign);

    /**
     * QQ登录并绑定手机号
     *
     * @param userName
     * @param code
     * @param hash
     * @param qq
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/token")
    ApiCall<BaseResult<LogResponseBean>> codeThirdQQLogin(
            @Field("username") String userName,
            @Field("code") String code,
            @Field("hash") String hash,
            @Field("qq") String qq,
            @Field("sign") String sign);

    /**
     * 微信登录
     *
     * @param wxCode
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/weixin/auth")
    ApiCall<BaseResult<LogResponseBean>> wxLogin(
            @Field("code") String wxCode);

    /**
     * QQ登录
     *
     * @param qq
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/qq/auth")
    ApiCall<BaseResult<LogResponseBean>> qqLogin(
            @Field("qq") String qq);

    /**
     * 微信绑定
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/weixin/binding")
    ApiCall<BaseResult<OperationResponseBean>> wxBinding(
            @Field("code") String authCode);

    /**
     * 第三方账号解绑
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/thirdparty/unbind")
    ApiCall<BaseResult<OperationResponseBean>> unbindThirdparty(
            @Field("platform") int platform);

    /**
     * QQ绑定
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/qq/binding")
    ApiCall<BaseResult<OperationResponseBean>> qqBinding(
            @Field("qq") String qq);

    /**
     * 获取登录用户账户信息
     *
     * @return
     */
    @GET("/api/member/account")
    ApiCall<BaseResult<AuthorBean>> getOwnAccountInfo();

    /**
     * 获取登录用户手机号
     *
     * @return
     */
    @GET("/api/member/mobile")
    ApiCall<BaseResult<GetPhoneResponseBean>> getOwnPhoneNumber();

    /**
     * 修改手机号
     *
     * @param hash
     * @param mobile
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/change/mobile")
    ApiCall<BaseResult<OperationResponseBean>> changeMobile(
            @Field("hash") String hash,
            @Field("mobile") String mobile,
            @Field("code") String code
    );

    /**
     * 修改登录用户密码
     *
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/password/change")
    ApiCall<BaseResult<OperationResponseBean>> changePassword(
            @Field("password") String password);

    /**
     * 重置密码
     *
     * @param mobile
     * @param code
     * @param password
     * @param hash
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/password/reset")
    ApiCall<BaseResult<ResetPasswordResponseBean>> resetPassword(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("password") String password,
            @Field("hash") String hash
    );

    /**
     * 收货地址列表
     *
     * @return
     */
    @GET("/api/member/address/list")
    ApiCall<BaseResult<List<AddressListBean>>> getListAddresses();

    /**
     * 收货地址创建
     *
     * @param region
     * @param province
     * @param city
     * @param area
     * @param detail
     * @param isDefault
     * @param consignee
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/address/create")
    ApiCall<BaseResult<OperationResponseBean>> createAddress(
            @Field("region") String region,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("isDefault") int isDefault,
            @Field("consignee") String consignee,
            @Field("mobile") String mobile
    );

    /**
     * 收货地址编辑
     *
     * @param id
     * @param region
     * @param province
     * @param city
     * @param area
     * @param detail
     * @param isDefault
     * @param consignee
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/address/edit")
    ApiCall<BaseResult<OperationResponseBean>> editAddress(
            @Field("id") int id,
            @Field("region") String region,
            @Field("province") String province,
            @Field("city") String city,
            @Field("area") String area,
            @Field("detail") String detail,
            @Field("isDefault") int isDefault,
            @Field("consignee") String consignee,
            @Field("mobile") String mobile
    );

    /**
     * 收货地址删除
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/address/delete")
    ApiCall<BaseResult<OperationResponseBean>> deleteAddress(
            @Field("id") int id);

    /**
     * 收货地址设为默认
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/address/set/default")
    ApiCall<BaseResult<OperationResponseBean>> setAddressDefault(
            @Field("id") int id);

    /**
     * banner
     */
    @GET("/api/common/index/banners")
    ApiCall<BaseResult<List<BannerResponseBean>>> getBanners();

    /**
     * 话题下的banner
     *
     * @return
     */
    @GET("/api/app/banners/topic")
    ApiCall<BaseResult<List<BannerResponseBean>>> getBannersInTopic();

    /**
     * 获取搜索标签列表
     */
    @GET("/api/community/post/search/types")
    ApiCall<BaseResult<List<TopicTypeBean>>> searchPostPrimaryType(
            @Query("keyword") String keyword,
            @Query("categoryType") int categoryType,
            @Query("topicId") Integer topicId
    );

    /**
     * 获取关注推荐页
     *
     * @param lastId
     * @param time
     * @param clientKey
     * @param pageIndex
     * @param pageSize
     * @param type
     * @return
     */
    @GET("/api/community/focus/post/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> getFocusNoteList(
            @Query("lastId") String lastId,
            @Query("time") int time,
            @Query("clientKey") String clientKey,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("type") int type
    );

    /**
     * 搜索页
     *
     * @param keyword
     * @param categoryType
     * @param pageIndex
     * @return
     */
    @GET("/api/community/post/search")
    ApiCall<BaseResult<NoteRecommendResponseBean>> searchPost(
            @Query("keyword") String keyword,
            @Query("categoryType") String categoryType,
            @Query("pageIndex") int pageIndex
    );

    /**
     * 搜索页
     *
     * @param keyword
     * @param categoryType
     * @param topicId
     * @param pageIndex
     * @param primaryType
     * @return
     */
    @GET("/api/community/post/search")
    ApiCall<BaseResult<NoteRecommendResponseBean>> searchPost(
            @Query("keyword") String keyword,
            @Query("categoryType") int categoryType,
            @Query("topicId") Integer topicId,
            @Query("pageIndex") int pageIndex,
            @Query("primaryType") int primaryType
    );

    /**
     * 推荐帖子
     *
     * @param lastId
     * @param time
     * @param contentType
     * @param clientKey
     * @return
     */
    @GET("/api/community/post/recommend")
    ApiCall<BaseResult<NoteRecommendResponseBean>> recommendPost(
            @Query("lastId") String lastId,
            @Query("time") int time,
            @Query("contentType") int contentType,
            @Query("clientKey") String clientKey
    );

    /**
     * 推荐帖子
     *
     * @param lastId
     * @param time
     * @param primaryType
     * @param clientKey
     * @param categoryType
     * @param inTopic
     * @return
     */
    @GET("/api/community/post/recommend")
    ApiCall<BaseResult<NoteRecommendResponseBean>> recommendPost(
            @Query("lastId") String lastId,
            @Query("time") int time,
            @Query("primaryType") int primaryType,
            @Query("clientKey") String clientKey,
            @Query("categoryType") int categoryType,
            @Query("inTopic") int inTopic
    );

    /**
     * 今日热门帖子
     *
     * @return
     */
    @GET("/api/community/post/hot/today")
    ApiCall<BaseResult<List<NoteListBean>>> getSearchHotNotes();

    /**
     * 人脸认证结果回调
     */
    @GET("/api/common/faceverify/callback")
    ApiCall<BaseResult<OperationResponseBean>> updateAuthState(
            @Query("callbackToken") String token,
            @Query("certifyId") String certifyId,
            @Query("passed") String state
    );

    /**
     * 举报项列表
     *
     * @param targetType
     * @return
     */
    @GET("/api/member/feedback/types")
    ApiCall<BaseResult<List<ReportTypeResponseBean>>> listFeedbackType(
            @Query("type") int targetType);

    /**
     * 最新推荐帖子
     *
     * @param lastId
     * @param clientKey
     * @return
     */
    @GET("/api/community/post/recent/latest")
    ApiCall<BaseResult<NoteRecommendResponseBean>> latestPost(
            @Query("lastId") String lastId, @Query("clientKey") String clientKey);

    /**
     * 话题帖子列表
     *
     * @param topicId
     * @param lastId
     * @param video
     * @return
     */
    @GET("/api/community/topic/post/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> getListPostByTopic(
            @Query("topicId") int topicId, @Query("lastId") String lastId,
            @Query("video") int video);

    /**
     * Same path and first three parameters as the three-argument getListPostByTopic, plus
     * loadedHotIds. Because loadedHotIds is a String, passing null makes Retrofit drop it, and the
     * request then matches the three-argument overload exactly. topicId and video are ints, so
     * they are sent on every call, including a value of 0. The Java compiler picks among these
     * overloads by argument count, so adding a parameter to one of them can change which overload
     * existing calls bind to.
     */
    @GET("/api/community/topic/post/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> getListPostByTopic(
            @Query("topicId") int topicId, @Query("lastId") String lastId, @Query("video") int video,
            @Query("loadedHotIds") String loadedHotIds);

    /**
     * Widest getListPostByTopic overload, adding topId on top of loadedHotIds. Both are Strings
     * and are left out when null. For example, a call with topicId 5, lastId null, video 0,
     * loadedHotIds "1,2" and topId "9" sends topicId, video, loadedHotIds and topId but no lastId.
     * Passing null for both trailing Strings yields the same request as the three-argument form.
     */
    @GET("/api/community/topic/post/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> getListPostByTopic(
            @Query("topicId") int topicId, @Query("lastId") String lastId,
            @Query("video") int video, @Query("loadedHotIds") String loadedHotIds, @Query("topId") String topId);

    /**
     * 用户笔记列表
     *
     * @param userId
     * @param lastId
     * @param categoryType
     * @return
     */
    @GET("/api/community/post/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> listPostByUser(
            @Query("id") String userId,
            @Query("lastId") String lastId,
            @Query("type") int categoryType
    );

    /**
     * 用户笔记列表
     *
     * @param userId
     * @param lastId
     * @param categoryType
     * @param isPublic
     * @return
     */
    @GET("/api/community/post/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> listPostByUser(
            @Query("id") String userId,
            @Query("lastId") String lastId,
            @Query("type") int categoryType, @Query("isPublic") int isPublic
    );

    /**
     * 用户笔记列表
     *
     * @param userId
     * @param lastId
     * @param categoryType
     * @param video        是否是视频
     * @param isPublic
     * @return
     */
    @GET("/api/community/post/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> listPostByUser(
            @Query("id") String userId,
            @Query("lastId") String lastId,
            @Query("type") int categoryType, @Query("video") int video, @Query("isPublic") int isPublic
    );

    /**
     * 相关推荐
     *
     * @param postId
     * @param pageIndex
     * @param video
     * @return
     */
    @GET("/api/community/post/related/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> relatedPost(
            @Query("postId") String postId,
            @Query("pageIndex") int pageIndex, @Query("video") int video
    );

    /**
     * 拿到笔记与用户是否可操作的数据
     *
     * @param postId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/comment/state")
    ApiCall<BaseResult<CommentState>> getNoteCommentStatus(
            @Field("postId") String postId
    );

    /**
     * 设置笔记评论权限
     *
     * @param postId
     * @param commentPermission
     * @return
     */
    @GET("/api/community/post/comment/per/set")
    ApiCall<BaseResult<OperationResponseBean>> setNoteCommentStatus(
            @Query("postId") String postId,
            @Query("commentPermission") int commentPermission
    );

    /**
     * 帖子分享
     *
     * @param postId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/share")
    ApiCall<BaseResult<OperationResponseBean>> sharePost(
            @Field("postId") String postId
    );

    /**
     * 笔记详情
     *
     * @param postId
     * @return
     */
    @GET("/api/community/post/detail")
    ApiCall<BaseResult<NoteListBean>> getPost(
            @Query("id") String postId
    );

    /**
     * 帖子创建
     *
     * @param title
     * @param categoryType
     * @param topicNames
     * @param content
     * @param resourceCode
     * @param commentPermission
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/create")
    ApiCall<BaseResult<OperationResponseBean>> createPost(
            @Field("title") String title,
            @Field("categoryType") int categoryType,
            @Field("topicNames") String topicNames,
            @Field("content") String content,
            @Field("resourceCode") String resourceCode,
            @Field("commentPermission") int commentPermission
    );

    /**
     * 帖子创建
     *
     * @param title
     * @param categoryType
     * @param topicNames
     * @param content
     * @param resourceCode
     * @param commentPermission
     * @param sync2Diary
     * @param activityId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/create")
    ApiCall<BaseResult<OperationResponseBean>> createPost(
            @Field("title") String title,
            @Field("categoryType") int categoryType,
            @Field("topicNames") String topicNames,
            @Field("content") String content,
            @Field("resourceCode") String resourceCode,
            @Field("commentPermission") int commentPermission,
            @Field("sync2Diary") int sync2Diary,
            @Field("activityId") int activityId
    );

    /**
     * 帖子删除
     *
     * @param postId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/delete")
    ApiCall<BaseResult<OperationResponseBean>> deletePost(
            @Field("id") String postId
    );


    /**
     * 帖子评论列表
     *
     * @param postId
     * @param pageIndex
     * @param queryTime 查询时间
     * @return
     */
    @GET("/api/community/post/comment/list")
    ApiCall<BaseResult<CommentListBean>> getTopicComments(
            @Query("postId") String postId,
            @Query("pageIndex") int pageIndex,
            @Query("queryTime") String queryTime
    );

    /**
     * 帖子评论列表
     *
     * @param postId
     * @param pageIndex
     * @param queryTime 查询时间
     * @param excerptId 精选评论
     * @return
     */
    @GET("/api/community/post/comment/list")
    ApiCall<BaseResult<CommentListBean>> getTopicComments(
            @Query("postId") String postId,
            @Query("pageIndex") int pageIndex,
            @Query("queryTime") String queryTime, @Query("topCid") int excerptId
    );

    /**
     * 我的评论列表
     *
     * @param lastId
     * @return
     */
    @GET("/api/community/own/comments/list")
    ApiCall<BaseResult<MCommentListBean>> getMCommentList(
            @Query("lastId") int lastId
    );

    /**
     * 评论详情页子评论列表
     *
     * @param lastId
     * @param commentId
     * @param pageSize
     * @return
     */
    @GET("/api/community/post/reply/list")
    ApiCall<BaseResult<BaseListResponseBean<ReplyResponseBean>>> getListPostReply(
            @Query("lastId") int lastId,
            @Query("commentId") int commentId,
            @Query("pageSize") int pageSize
    );

    /**
     * 评论详情页子评论列表
     *
     * @param lastId
     * @param commentId
     * @param pageSize
     * @param topRid    精选评论
     * @param excpIds
     * @return
     */
    @GET("/api/community/post/reply/list")
    ApiCall<BaseResult<BaseListResponseBean<ReplyResponseBean>>> getListPostReply(
            @Query("lastId") int lastId,
            @Query("commentId") int commentId,
            @Query("pageSize") int pageSize, @Query("topRid") int topRid,
            @Query("excpIds") String excpIds
    );

    /**
     * 评论删除
     *
     * @param commentId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/comment/delete")
    ApiCall<BaseResult<OperationResponseBean>> deleteComment(
            @Field("id") int commentId
    );

    /**
     * 子评论删除
     *
     * @param replyId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/reply/delete")
    ApiCall<BaseResult<OperationResponseBean>> deletePostReply(
            @Field("id") int replyId
    );

    /**
     * 帖子评论创建
     *
     * @param postId
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/comment/create")
    ApiCall<BaseResult<CreateCommentResponse>> createComment(
            @Field("postId") String postId,
            @Field("content") String content
    );

    /**
     * 评论详情页子评论创建
     *
     * @param postId
     * @param commentId 父评论id
     * @param content
     * @param refId     回复的子评论id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/reply/create")
    ApiCall<BaseResult<CreateCommentResponse>> createPostReply(
            @Field("postId") String postId,
            @Field("commentId") int commentId,
            @Field("content") String content,
            @Field("refId") int refId
    );


    /**
     * 首页关注用户推荐列表
     *
     * @return
     */
    @GET("/api/app/recommend/setting")
    ApiCall<BaseResult<List<RecommendSettingResponseBean>>> getAppRecommendSetting();

    /**
     * 是否显示和如何显示推荐关注引导
     *
     * @return
     */
    @POST("/api/member/recommend/check")
    ApiCall<BaseResult<CheckRecommendSettingResponse>> checkRecommendSetting();

    /**
     * 设置关注用户推荐
     *
     * @param requestBody
     * @return
     */
    @POST("/api/member/recommend/set")
    ApiCall<BaseResult<OperationResponseBean>> setRecommendSetting(
            @Body RequestBody requestBody
    );


    /**
     * 标记点赞
     *
     * @param postId
     * @param state
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/thumbsup")
    ApiCall<BaseResult<OperationResponseBean>> postThumbsup(
            @Field("postId") String postId,
            @Field("state") int state
    );

    /**
     * 标记收藏
     *
     * @param state
     * @param postId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/collect")
    ApiCall<BaseResult<OperationResponseBean>> collectPost(
            @Field("state") int state,
            @Field("postId") String postId
    );

    /**
     * 标记关注
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/focus")
    ApiCall<BaseResult<OperationResponseBean>> focusUser(
            @Field("userId") String userId
    );

    /**
     * 取消关注
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/unfocus")
    ApiCall<BaseResult<OperationResponseBean>> unFocusUser(
            @Field("userId") String userId
    );

    /**
     * 举报数据上传
     *
     * @param type
     * @param content
     * @param image
     * @param name
     * @param contacts
     * @param targetType
     * @param targetId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/feedback")
    ApiCall<BaseResult<OperationResponseBean>> feedback(
            @Field("type") String type,
            @Field("content") String content,
            @Field("images") String image,
            @Field("name") String name,
            @Field("contacts") String contacts,
            @Field("targetType") int targetType,
            @Field("targetId") String targetId
    );

    /**
     * GET with no parameters, so no user id goes into the request itself. Whose info comes back is
     * decided by the request as the HTTP client sends it, not by anything in this method. The body
     * is parsed into an AuthInfoBean inside the shared BaseResult wrapper.
     */
    @GET("/api/member/personal/auth/info")
    ApiCall<BaseResult<AuthInfoBean>> getAuthInfo();

    /**
     * Fetches the list of jobs as JobBean items, with no parameters. getCreatorAuthForm takes its
     * job argument as a plain String, so a caller that feeds a job from this list into that method
     * has to turn it into the String the form template path expects.
     */
    @GET("/api/member/auth/job/list")
    ApiCall<BaseResult<List<JobBean>>> getAuthJobList();

    /**
     * Form POST to the auth apply path. type is an int and is always sent. content is one String
     * field, so any structured answers (for example, a filled-in form from getCreatorAuthForm)
     * must be flattened by the caller into a single string before this call. A null content is
     * left out of the form body rather than sent as empty.
     */
    @FormUrlEncoded
    @POST("/api/member/auth/apply")
    ApiCall<BaseResult<OperationResponseBean>> postAuth(
            @Field("type") int type,
            @Field("content") String content
    );

    @POST("/api/member/auth/list")
    ApiCall<BaseResult<CreatorAuthData>> getCreatorAuthDataList();

    /**
     * Parameterless GET for the account summary under the data center paths. Unlike the other data
     * center calls further down, it takes no days, categoryType or isVideo filter, so the server
     * decides the range of data returned.
     */
    @GET("/api/mp/account/info")
    ApiCall<BaseResult<DataCenterAccountInfoData>> getDataCenterAccountInfo();

    /**
     * Loads a form template. type is an int and always appears in the query string. job is a
     * String, and when it is null Retrofit omits it, leaving only type in the request. The result
     * is a CreatorAuthFormBean, whose contents a caller can use to build the content string later
     * sent by postAuth.
     */
    @GET("/api/member/auth/formtemplate/get")
    ApiCall<BaseResult<CreatorAuthFormBean>> getCreatorAuthForm(
            @Query("type") int type,
            @Query("job") String job
    );

    /**
     * POST with no parameters and no body annotations, so Retrofit sends it with an empty body. It
     * returns an UploadSTSBean. Nothing about the file to upload is passed here, so the same call
     * serves any upload the caller then makes with the returned data.
     */
    @POST("/api/app/oss/sts/get")
    ApiCall<BaseResult<UploadSTSBean>> getOSSVideoUploadSTS();

    /**
     * 获取默认头像列表
     *
     * @return
     */
    @GET("/api/member/headimg/list/default")
    ApiCall<BaseResult<List<String>>> getDefaultHeads();


    /**
     * Form POST that sends one field, metaInfo, and returns an AliCertifyBean. If metaInfo is
     * null, Retrofit leaves the field out, and the form body is sent with no fields at all.
     * updateAuthState is a separate GET under the common faceverify path that carries certifyId,
     * callbackToken and passed as query parameters chosen by its caller.
     */
    @FormUrlEncoded
    @POST("/api/member/faceverify/apply")
    ApiCall<BaseResult<AliCertifyBean>> getAliCertifyId(
            @Field("metaInfo") String metaInfo
    );

    /**
     * 上传文件
     *
     * @param params
     * @param filePart
     * @return
     */
    @Multipart
    @POST("/api/app/upload")
    ApiCall<BaseResult<OperationResponseBean>> uploadFile(
            @QueryMap Map<String, String> params,
            @Part MultipartBody.Part filePart
    );

    /**
     * 修改用户头像
     *
     * @param imgPath
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/update/headimage")
    ApiCall<BaseResult<OperationResponseBean>> updateHeadImage(
            @Field("headImage") String imgPath
    );

    /**
     * 修改个人主页背景图
     *
     * @param imgPath
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/hp/update/bgimg")
    ApiCall<BaseResult<OperationResponseBean>> updateHomeBg(
            @Field("bgImage") String imgPath
    );

    /**
     * 修改用户别名
     *
     * @param alias
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/update/alias")
    ApiCall<BaseResult<OperationResponseBean>> updateAlias(
            @Field("alias") String alias
    );

    /**
     * 修改用户简介
     *
     * @param description
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/update/description")
    ApiCall<BaseResult<OperationResponseBean>> updateDescription(
            @Field("description") String description
    );

    /**
     * 设置职业和机构标签是否隐藏
     *
     * @param jobHidden
     * @param orgHidden
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/update/jobhidden")
    ApiCall<BaseResult<OperationResponseBean>> updateLabel(
            @Field("jobHidden") int jobHidden,
            @Field("orgHidden") int orgHidden
    );

    /**
     * 获取地区列表
     *
     * @return
     */
    @GET("/api/app/regions")
    ApiCall<BaseResult<List<RegionResponseBean>>> getRegions();

    /**
     * 主题列表
     *
     * @param pageIndex
     * @param pageSize
     * @param topicType
     * @param recommend
     * @param forSelection
     * @return
     */
    @GET("/api/topic/list")
    ApiCall<BaseResult<TopicResponseBean>> getAllListTopics(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("topicType") int topicType, @Query("recommend") int recommend, @Query("forSelection") int forSelection
    );

    /**
     * 主题列表
     *
     * @param pageIndex
     * @param pageSize
     * @param topicType
     * @param forSelection
     * @return
     */
    @GET("/api/topic/list")
    ApiCall<BaseResult<TopicResponseBean>> getAllListTopics(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize,
            @Query("topicType") int topicType, @Query("forSelection") int forSelection
    );

    /**
     * 主题订阅状态设置
     *
     * @param topicId
     * @param state
     * @return
     */
    @FormUrlEncoded
    @POST("/api/topic/subscribe/set")
    ApiCall<BaseResult<OperationResponseBean>> setTopicSubscribeState(
            @Field("topicId") int topicId,
            @Field("state") int state
    );

    /**
     * 标记主题关注与否
     *
     * @param topicId
     * @param state
     * @return
     */
    @FormUrlEncoded
    @POST("/api/topic/focus")
    ApiCall<BaseResult<OperationResponseBean>> topicFocus(
            @Field("topicId") int topicId,
            @Field("state") int state
    );

    /**
     * 获取未关注的话题列表
     *
     * @param pageIndex
     * @return
     */
    @GET("/api/topic/unfocused/list")
    ApiCall<BaseResult<TopicResponseBean>> getListTopicUnfocused(
            @Query("pageIndex") int pageIndex
    );

    /**
     * 获取关注过的话题列表
     *
     * @return
     */
    @GET("/api/topic/focused/list")
    ApiCall<BaseResult<TopicFocusedResponseBean>> getListTopicFocused(
            @Query("lastId") int lastId
    );

    /**
     * 话题下的用户列表
     *
     * @param topicId   话题id
     * @param pageIndex 页码
     * @return
     */
    @GET("/api/topic/users/list")
    ApiCall<BaseResult<BaseListResponseBean<AuthorBean>>> getUsersByTopic(
            @Query("topicId") int topicId,
            @Query("pageIndex") int pageIndex
    );

    /**
     * 搜索话题
     *
     * @param keyword
     * @param pageIndex
     * @return
     */
    @GET("/api/topic/search")
    ApiCall<BaseResult<BaseListResponseBean<CircleListBean>>> searchTopic(
            @Query("keyword") String keyword,
            @Query("pageIndex") int pageIndex
    );

    /**
     * 搜索话题
     *
     * @param keyword
     * @param pageIndex
     * @param all
     * @return
     */
    @GET("/api/topic/search")
    ApiCall<BaseResult<BaseListResponseBean<CircleListBean>>> searchTopic(
            @Query("keyword") String keyword,
            @Query("pageIndex") int pageIndex,
            @Query("all") int all
    );

    /**
     * 推荐用户列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("/api/member/user/recommend")
    ApiCall<BaseResult<UserRecommendResponseBean>> getRecommendUsers(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * 搜索用户
     *
     * @param keyword 关键字
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("/api/member/user/search")
    ApiCall<BaseResult<UserRecommendResponseBean>> searchUsers(
            @Query("keyword") String keyword,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize
    );

    /**
     * Parameterless GET returning a plain List of AuthorBean rather than a paged wrapper. The
     * whole list arrives in one response, and no lastId or pageIndex exists for loading more.
     */
    @GET("/api/community/news/users")
    ApiCall<BaseResult<List<AuthorBean>>> getInfoUsers();

    @GET("/api/community/news/list")
    ApiCall<BaseResult<NoteRecommendResponseBean>> getInfoList(
            @Query("lastId") String lastId,
            @Query("uId") String uid,
            @Query("pageIndex") int pageIndex,
            @Query("time") int today,
            @Query("categoryType") int categoryType);

    /**
     * 获取指定用户
     *
     * @param userId
     * @return
     */
    @GET("/api/member/detail")
    ApiCall<BaseResult<AuthorBean>> getMemberInfo(
            @Query("userId") String userId
    );

    /**
     * 获取指定用户
     *
     * @param userId
     * @param isMyPage
     * @return
     */
    @GET("/api/member/detail")
    ApiCall<BaseResult<AuthorBean>> getMemberInfo(
            @Query("userId") String userId,
            @Query("isMyPage") int isMyPage
    );

    /**
     * 获取话题详情
     *
     * @param topicId
     * @return
     */
    @GET("/api/topic/get")
    ApiCall<BaseResult<CircleListBean>> getTopicDetails(
            @Query("id") int topicId
    );

    /**
     * 获取话题类型
     *
     * @param keyword
     * @return
     */
    @GET("/api/topic/search/types")
    ApiCall<BaseResult<List<TopicTypeBean>>> getTopicType(
            @Query("keyword") String keyword
    );

    /**
     * 个人笔记收藏列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @return
     */
    @GET("/api/community/collected/post")
    ApiCall<BaseResult<CollectionResponseBean>> myCollection(
            @Query("lastId") String lastId,
            @Query("type") int type,
            @Query("userId") String userId
    );

    /**
     * 个人笔记收藏列表
     *
     * @param lastId
     * @param type
     * @return
     */
    @GET("/api/community/collected/post")
    ApiCall<BaseResult<CollectionResponseBean>> myCollection(
            @Query("lastId") String lastId,
            @Query("type") int type
    );

    /**
     * 清除已失效的收藏
     *
     * @param type
     * @return
     */
    @GET("/api/community/collected/post/invalid/rm")
    ApiCall<BaseResult<OperationResponseBean>> clearInvalidCollections(
            @Query("type") int type
    );

    /**
     * 个人笔记收藏列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @param video   是否是视频
     * @return
     */
    @GET("/api/community/collected/post")
    ApiCall<BaseResult<CollectionResponseBean>> myCollection(
            @Query("lastId") int lastId,
            @Query("type") int type,
            @Query("userId") String userId, @Query("video") int video
    );

    /**
     * 个人笔记收藏列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @return
     */
    @GET("/api/community/collected/post")
    ApiCall<BaseResult<CollectionResponseBean>> myCollection(
            @Query("lastId") int lastId,
            @Query("type") int type, @Query("userId") String userId
    );

    /**
     * 获取收藏统计数据
     *
     * @param userId
     * @return
     */
    @GET("/api/community/collected/post/statistics")
    ApiCall<BaseResult<List<StatisticBean>>> getColStsData(
            @Query("userId") String userId
    );

    /**
     * 个人笔记点赞列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @return
     */
    @GET("/api/community/thumbsup/post")
    ApiCall<BaseResult<ThumbsupResponseBean>> myThumbsup(
            @Query("lastId") String lastId,
            @Query("type") int type,
            @Query("userId") String userId
    );

    /**
     * 个人笔记点赞列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @return
     */
    @GET("/api/community/thumbsup/post")
    ApiCall<BaseResult<ThumbsupResponseBean>> myThumbsup(
            @Query("lastId") int lastId,
            @Query("type") int type,
            @Query("userId") String userId
    );

    /**
     * 个人笔记点赞列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @param video  是否是视频
     * @return
     */
    @GET("/api/community/thumbsup/post")
    ApiCall<BaseResult<ThumbsupResponseBean>> myThumbsup(
            @Query("lastId") int lastId,
            @Query("type") int type,
            @Query("userId") String userId, @Query("video") int video
    );

    /**
     * 清除已失效的点赞
     *
     * @param type
     * @return
     */
    @GET("/api/community/thumbsup/post/invalid/rm")
    ApiCall<BaseResult<OperationResponseBean>> clearInvalidThumbups(
            @Query("type") int type
    );

    /**
     * 获取点赞统计数据
     *
     * @param userId
     * @return
     */
    @GET("/api/community/thumbsup/post/statistics")
    ApiCall<BaseResult<List<StatisticBean>>> getThumbStsData(
            @Query("userId") String userId
    );

    /**
     * 获取合伙人邀请列表
     *
     * @return
     */
    @GET("/api/invite/partner/list")
    ApiCall<BaseResult<PartnerInviteListResponse>> getPartnerInviteList(
            @Query("pageIndex") int pageIndex
    );


    /**
     * Pages by page number: pageIndex is an int and is sent on every call, unlike the lastId
     * cursors used by the note and follow lists. The response type UserInviteListResponse differs
     * from the PartnerInviteListResponse used by the two partner invite calls.
     */
    @GET("/api/invite/user/list")
    ApiCall<BaseResult<UserInviteListResponse>> getUserInviteList(
            @Query("pageIndex") int pageIndex
    );

    /**
     * 获取邀请海报
     *
     * @return
     */
    @GET("/api/member/personal/invitation/poster")
    ApiCall<BaseResult<String>> getInvitePoster();

    /**
     * 获取历史活动列表
     *
     * @return
     */

    @GET("/api/activity/history/list")
    ApiCall<BaseResult<ActivityListResponse>> getActivityHistorys(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取全部活动列表
     *
     * @return
     */

    @GET("/api/activity/list/all")
    ApiCall<BaseResult<ActivityListResponse>> getAllActivitys(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取当前活动列表
     *
     * @return
     */

    @GET("/api/activity/list")
    ApiCall<BaseResult<List<Activity>>> getActivitys();

    /**
     * 获取我进行中的活动列表
     *
     * @return
     */
    @GET("/api/activity/list/own/valid")
    ApiCall<BaseResult<List<Activity>>> getMyIngActivitys();

    /**
     * 获取我已结束的活动列表
     *
     * @return
     */
    @GET("/api/activity/list/own/invalid")
    ApiCall<BaseResult<List<Activity>>> getMyEndActivitys();

    /**
     * 关闭活动视图
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/api/mp/creator/activityCard/close")
    ApiCall<BaseResult<OperationResponseBean>> closeCreatorActivity(
            @Field("code") String code);

    /**
     * Parameterless GET that returns a single UserInviteInfoBean. It sits under the same invite
     * user path prefix as getUserInviteList, but it returns one summary object rather than a page
     * of entries.
     */
    @GET("/api/invite/user/info")
    ApiCall<BaseResult<UserInviteInfoBean>> getUserInviteInfo();

    /**
     * 获取合伙人邀请信息
     *
     * @return
     */
    @GET("/api/invite/partner/info")
    ApiCall<BaseResult<PartnerInviteInfoBean>> getPartnerInviteInfo();

    /**
     * Uses the stat path rather than the list path, but parses the response into the same
     * PartnerInviteListResponse as getPartnerInviteList. Any change to that response class
     * therefore affects both calls. Both page by an int pageIndex that is always sent.
     */
    @GET("/api/invite/partner/stat")
    ApiCall<BaseResult<PartnerInviteListResponse>> getPartnerInviteDateList(
            @Query("pageIndex") int pageIndex
    );

    /**
     * 按code获取帮助配置
     *
     * @param codes
     * @return
     */
    @GET("/api/common/help/config/listbycodes")
    ApiCall<BaseResult<List<HelpCodeBean>>> loadHelpCodesInfo(@Query("codes") String codes);

    /**
     * 获取提现历史细节
     */
    @GET("/api/balance/detail/info")
    ApiCall<BaseResult<CashoutHistoryDetailData>> loadCashoutHistoryDetail(
            @Query("id") String id
    );

    /**
     * 获取提现历史
     *
     * @param lastId
     * @param type
     * @return
     */
    @GET("/api/balance/details")
    ApiCall<BaseResult<CashoutHistoryResponse>> loadCashoutHistorys(
            @Query("lastId") String lastId,
            @Query("type") int type
    );


    /**
     * 获取登录用户余额信息
     *
     * @return
     */
    @GET("/api/balance/info")
    ApiCall<BaseResult<IncomeAccountInfoData>> getIncomeAccountInfo();


    /**
     * 收益提现校验
     *
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("/api/balance/cashout/check")
    ApiCall<BaseResult<IncomeCheckCashoutData>> checkCashout(
            @Field("time") String time
    );

    /**
     * 收益提现计算
     *
     * @param platform
     * @param amount
     * @return
     */
    @FormUrlEncoded
    @POST("/api/balance/cashout/calc")
    ApiCall<BaseResult<IncomeCalcCashoutData>> calcCashout(
            @Field("platform") String platform,
            @Field("amount") int amount
    );

    /**
     * 配置收益提现平台
     *
     * @param platform
     * @param loginName 登录账号名称
     * @return
     */
    @FormUrlEncoded
    @POST("/api/balance/cashout/account/set")
    ApiCall<BaseResult<OperationResponseBean>> setCashoutPlatform(
            @Field("platform") String platform,
            @Field("loginName") String loginName
    );

    /**
     * 收益提现
     *
     * @param platform
     * @param amount
     * @return
     */
    @FormUrlEncoded
    @POST("/api/balance/cashout")
    ApiCall<BaseResult<OperationResponseBean>> cashout(
            @Field("platform") String platform,
            @Field("amount") int amount
    );

    /**
     * 获取活动奖励记录
     *
     * @param keyword
     * @param lastId
     * @return
     */

    @GET("/api/activity/user/reward/list")
    ApiCall<BaseResult<ActivityRewardResponse>> getActivityRewards(@Query("keyword") String keyword, @Query("lastId") int lastId);

    /**
     * 兑换奖励
     *
     * @param id
     * @param province
     * @param city
     * @param area
     * @param detail
     * @param consignee
     * @param mobile
     * @return
     */

    @FormUrlEncoded
    @POST("/api/activity/reward/exchange")
    ApiCall<BaseResult<OperationResponseBean>> exchangeRewards(@Field("id") int id,
                                                               @Field("province") String province,
                                                               @Field("city") String city,
                                                               @Field("area") String area,
                                                               @Field("detail") String detail,
                                                               @Field("consignee") String consignee,
                                                               @Field("mobile") String mobile
    );

    /**
     * 积分任务
     *
     * @return
     */

    @GET("/api/member/points/tasks")
    ApiCall<BaseResult<ScoreTaskResponseBean>> getScoreTasks();

    /**
     * 积分商城
     *
     * @return
     */

    @GET("/api/mall/goods/list")
    ApiCall<BaseResult<ScoreGoodsResponseBean>> getScoreGoods(@Query("pageIndex") int pageIndex);

    /**
     * 获取兑换记录
     *
     * @param lastId
     * @return
     */

    @GET("/api/mall/goods/exchanges")
    ApiCall<BaseResult<BaseListResponseBean<ExchangeResponseBean>>> listExchangeRecords(@Query("lastId") String lastId);

    /**
     * 获取积分总数
     *
     * @return
     */

    @POST("/api/member/points/count")
    ApiCall<BaseResult<ScoreResponseBean>> getTotalPoints();

    /**
     * 获取积分记录
     *
     * @return
     */

    @GET("/api/member/points/records")
    ApiCall<BaseResult<ScoreRecordsBean>> pointsRecords(@Query("lastId") int lastId);

    /**
     * 粉丝列表
     *
     * @return
     */

    @GET("/api/member/fan/list")
    ApiCall<BaseResult<FollowResponseBean>> myFans(@Query("lastId") int lastId, @Query("keyword") String keyword);


    /**
     * 指定用户的粉丝列表
     *
     * @return
     */

    @GET("/api/member/user/fan/list")
    ApiCall<BaseResult<FollowResponseBean>> anyFans(@Query("lastId") int lastId, @Query("keyword") String keyword, @Query("userId") String userId);

    /**
     * 关注列表
     *
     * @return
     */

    @GET("/api/member/focus/list")
    ApiCall<BaseResult<FollowResponseBean>> myFocusUsers(@Query("lastId") int lastId, @Query("keyword") String keyword);


    /**
     * 指定用户的关注列表
     *
     * @return
     */

    @GET("/api/member/user/focus/list")
    ApiCall<BaseResult<FollowResponseBean>> anyFocusUsers(@Query("lastId") int lastId, @Query("keyword") String keyword, @Query("userId") String userId);

    /**
     * 黑名单列表
     *
     * @param lastId
     * @return
     */

    @GET("/api/member/blacklist/list")
    ApiCall<BaseResult<BlackResponseBean>> myBlackUsers(@Query("lastId") int lastId);

    /**
     * 移出黑名单
     *
     * @param userId
     * @return
     */

    @FormUrlEncoded
    @POST("/api/member/blacklist/remove")
    ApiCall<BaseResult<OperationResponseBean>> removeBlack(@Field("userId") String userId);


    /**
     * 加入黑名单
     *
     * @param userId
     * @return
     */

    @FormUrlEncoded
    @POST("/api/member/blacklist/add")
    ApiCall<BaseResult<OperationResponseBean>> addBlack(@Field("userId") String userId);

    /**
     * 消息列表
     *
     * @param lastId
     * @param type
     * @return
     */
    @GET("/api/member/message/list")
    ApiCall<BaseResult<MessageListResponseBean>> getMessageList(@Query("lastId") int lastId, @Query("type") int type);

    /**
     * 消息列表
     *
     * @param lastId
     * @param type
     * @param subType
     * @return
     */
    @GET("/api/member/message/list")
    ApiCall<BaseResult<MessageListResponseBean>> getMessageList(@Query("lastId") int lastId, @Query("type") int type, @Query("subType") int subType);

    /**
     * 各类型未读消息数
     *
     * @return
     */
    @POST("/api/member/message/unread/count/v2")
    ApiCall<BaseResult<List<MsgType>>> getMsgTypes();

    /**
     * 删除消息
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/message/delete")
    ApiCall<BaseResult<OperationResponseBean>> deleteMessage(
            @Field("id") int id
    );

    /**
     * 设置消息已读
     *
     * @param type
     * @param topMsgId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/message/read")
    ApiCall<BaseResult<OperationResponseBean>> setAllMessageRead(
            @Field("type") int type,
            @Field("topMsgId") int topMsgId
    );

    /**
     * 设置消息已读
     *
     * @param type
     * @param topMsgId
     * @param subType
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/message/read")
    ApiCall<BaseResult<OperationResponseBean>> setAllMessageRead(
            @Field("type") int type,
            @Field("topMsgId") int topMsgId,
            @Field("subType") int subType
    );

    /**
     * 设置消息已读
     *
     * @param topMsgId
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/message/read")
    ApiCall<BaseResult<OperationResponseBean>> setAllMessageRead(
            @Field("topMsgId") int topMsgId
    );

    /**
     * 获取创作者概览
     *
     * @return
     */
    @GET("/api/member/creator/overview")
    ApiCall<BaseResult<CreatorOverviewBean>> getCreatorOverview();

    /**
     * 获取登录用户个人空间页面信息
     *
     * @return
     */
    @GET("/api/mp/creator/space")
    ApiCall<BaseResult<CreatorHomeData>> getCreatorHomeData();

    /**
     * 获取创作者空间活动区数据
     *
     * @return
     */
    @GET("/api/mp/creator/space/activityRegion")
    ApiCall<BaseResult<CreatorHomeItemInspirationData>> getDataCenterInspirations(@Query("spaceId") int spaceId);

    /**
     * 获取帖子，获取全部笔记图文/视频，获取单个笔记图文/视频
     *
     * @param lastId 上次加载的最后一个文章id
     * @return
     */

    @GET("/api/mp/datacenter/post/analysis/list")
    ApiCall<BaseResult<NoteResponseBean>> getDataCenterNotes(@Query("lastId") String lastId,
                                                             @Query("keyword") String keyword,
                                                             @Query("categoryType") int categoryType,
                                                             @Query("isVideo") int isVideo

    );


    /**
     * 获取单个笔记图文/视频数据统计信息
     *
     * @return
     */
    @GET("/api/mp/datacenter/post/analysis/post/stat/info")
    ApiCall<BaseResult<DataCenterMNoteInfoData>> getDataCenterMNoteInfo(@Query("days") int days, @Query("postId") String postId);

    /**
     * 获取当前文章信息
     *
     * @return
     */
    @GET("/api/mp/datacenter/post/analysis/post/base/info")
    ApiCall<BaseResult<NoteListBean>> getDataCenterMNotePost(@Query("postId") String postId);

    /**
     * 获取收益展示的基本信息
     *
     * @return
     */

    @GET("/api/mp/datacenter/income/info/base")
    ApiCall<BaseResult<DataCenterInComeBaseInfoData>> getDataCenterInComeBaseInfo();

    /**
     * 获取收益统计信息
     *
     * @return
     */
    @GET("/api/mp/datacenter/income/stat/info")
    ApiCall<BaseResult<DataCenterInComeInfoData>> getDataCenterInComeInfo(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days);

    /**
     * 收益统计信息列表页，点击具体文章之后跳转文章传入postId
     *
     * @return
     */
    @GET("/api/mp/datacenter/income/stat/list")
    ApiCall<BaseResult<InComeResponseBean>> getDataCenterInComeDatas(@Query("categoryType") int categoryType,
                                                                     @Query("isVideo") int isVideo,
                                                                     @Query("days") int days,
                                                                     @Query("lastDate") String lastDate,
                                                                     @Query("postId") String postId, @Query("ignoreZeros") int ignoreZeros);

    /**
     * 获取粉丝统计数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/fans/stat/info")
    ApiCall<BaseResult<DataCenterFansInfoData>> getDataCenterFansInfo(@Query("days") int days);

    /**
     * 获取阅读收益数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/income/read100/stat/list")
    ApiCall<BaseResult<InComeResponseBean>> getDataCenterInComeReadDatas(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days, @Query("lastDate") String lastDate, @Query("postId") String postId, @Query("ignoreZeros") int ignoreZeros);


    /**
     * 获取打赏收益数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/income/reward/stat/list")
    ApiCall<BaseResult<InComeResponseBean>> getDataCenterInComeRewardDatas(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days, @Query("lastDate") String lastDate, @Query("postId") String postId, @Query("ignoreZeros") int ignoreZeros);

    /**
     * 获取粉丝统计列表数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/fans/stat/list")
    ApiCall<BaseResult<List<DataCenterContentListData>>> getDataCenterFansDatas(@Query("days") int days);


    /**
     * 获取内容概括数据统计数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/content/stat/info")
    ApiCall<BaseResult<DataCenterContentInfoData>> getDataCenterContentInfo(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days);


    /**
     * 获取内容阅读数据统计数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/content/read/stat/list")
    ApiCall<BaseResult<List<DataCenterContentListData>>> getDataCenterContentReadDatas(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days, @Query("postId") String postId);

    /**
     * 获取内容点击详情主页数据统计数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/content/ppvisit/stat/list")
    ApiCall<BaseResult<List<DataCenterContentListData>>> getDataCenterContentVisitDatas(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days);


    /**
     * 获取内容点赞信息数据统计数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/content/thumbsup/stat/list")
    ApiCall<BaseResult<List<DataCenterContentListData>>> getDataCenterContentThumbsupDatas(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days, @Query("postId") String postId);

    /**
     * 获取内容收藏数统计数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/content/collection/stat/list")
    ApiCall<BaseResult<List<DataCenterContentListData>>> getDataCenterContentCollectionDatas(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo,
                                                                                             @Query("days") int days, @Query("postId") String postId);

    /**
     * 获取内容评论数统计数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/content/comment/stat/list")
    ApiCall<BaseResult<List<DataCenterContentListData>>> getDataCenterContentCommentDatas(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days, @Query("postId") String postId);


    /**
     * 获取内容分享统计数据
     *
     * @return
     */
    @GET("/api/mp/datacenter/content/share/stat/list")
    ApiCall<BaseResult<List<DataCenterContentListData>>> getDataCenterContentShareDatas(@Query("categoryType") int categoryType, @Query("isVideo") int isVideo, @Query("days") int days, @Query("postId") String postId);

    /**
     * 获取上传视频凭证
     *
     * @param fileExt 文件扩展名
     * @param type
     * @return
     */

    @FormUrlEncoded
    @POST("/api/vod/video/upload/auth")
    ApiCall<BaseResult<VideoAuthResponseBean>> getVideoUploadAuth(
            @Field("fileExt") String fileExt, @Field("type") int type);

    /**
     * 刷新上传视频凭证
     *
     * @param videoId
     * @return
     */

    @FormUrlEncoded
    @POST("/api/vod/video/upload/auth/refresh")
    ApiCall<BaseResult<VideoAuthResponseBean>> refreshVideoUploadAuth(
            @Field("videoId") String videoId);

    /**
     * 隐私设置
     *
     * @return
     */
    @GET("/api/member/setting/privacy/get")
    ApiCall<BaseResult<PrivacySetting>> getMyPrivacySetting();

    /**
     * 隐私设置
     *
     * @param likePostRecordsHidden    点赞可见范围
     * @param collectPostRecordsHidden 收藏可见范围
     * @param focusRecordsHidden       我的关注可见范围
     * @param fansHidden               我的粉丝可见范围
     * @param personalRecommend        个性化推荐
     * @param watermark                水印
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/setting/privacy/set")
    ApiCall<BaseResult<OperationResponseBean>> updateMyPrivacySetting(
            @Field("likePostRecordsHidden") int likePostRecordsHidden,
            @Field("collectPostRecordsHidden") int collectPostRecordsHidden,
            @Field("focusRecordsHidden") int focusRecordsHidden,
            @Field("fansHidden") int fansHidden,
            @Field("personalRecommend") int personalRecommend,
            @Field("watermark") int watermark
    );

    /**
     * 浏览记录清空
     *
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/view/records/clear")
    ApiCall<BaseResult<OperationResponseBean>> clearPostViewRecords(
            @Field("categoryType") int type
    );

    /**
     * 浏览记录上传接口
     *
     * @param postId
     * @param readSec
     * @return
     */
    @FormUrlEncoded
    @POST("/api/community/post/view/record/add")
    ApiCall<BaseResult<OperationResponseBean>> viewReport(
            @Field("data") String postId,
            @Field("tdata") String readSec
    );

    /**
     * 浏览记录列表
     *
     * @param lastId
     * @param categoryType
     * @return
     */
    @GET("/api/community/post/view/records")
    ApiCall<BaseResult<CollectionResponseBean>> myBrowseHistory(
            @Query("lastId") int lastId,
            @Query("categoryType") int categoryType
    );

    /**
     * 浏览记录列表
     *
     * @param lastId
     * @param categoryType
     * @param video
     * @return
     */
    @GET("/api/community/post/view/records")
    ApiCall<BaseResult<CollectionResponseBean>> myBrowseHistory(
            @Query("lastId") int lastId,
            @Query("categoryType") int categoryType,
            @Query("video") int video
    );

    /**
     * 获取关注页帖子列表
     *
     * @return
     */
    @GET("/api/community/focus/v2/post/list")
    ApiCall<BaseResult<FocusRecommendResponseBean>> getFocusNoteList(
            @Query("lastId") String lastId,
            @Query("video") int video,
            @Query("clientKey") String clientKey
    );

    /**
     * 获取关注页帖子列表
     *
     * @return
     */
    @GET("/api/community/focus/v3/post/list")
    ApiCall<BaseResult<BaseListResponseBean<NoteListBean>>> getFocusNoteList2(
            @Query("lastId") String lastId,
            @Query("video") int video,
            @Query("clientKey") String clientKey
    );


    /**
     * 获取常见问题帮助分类
     *
     * @return
     */
    @GET("/api/fqa/categories")
    ApiCall<BaseResult<List<FqaTabBean>>> getFqaTabs(
    );

    /**
     * 获取常见问题条目
     *
     * @param tabId
     * @return
     */
    @GET("/api/fqa/list")
    ApiCall<BaseResult<List<FqaBean>>> getFqaItems(
            @Query("id") int tabId
    );

    /**
     * 获取资源列表
     *
     * @return
     */
    @GET("/api/community/resource/list")
    ApiCall<BaseResult<BaseListResponseBean<StockResponseBean>>> getListResource(
            @Query("keyword") String keyword,
            @Query("type") int type,
            @Query("pageIndex") int pageIndex
    );

    /**
     * 获取热门资源列表
     *
     * @return
     */
    @GET("/api/community/resource/hot/list")
    ApiCall<BaseResult<List<StockResponseBean>>> getHotStocks(
    );

    /**
     * 获取推荐的话题列表
     *
     * @return
     */
    @GET("/api/topic/recommend")
    ApiCall<BaseResult<List<CircleListBean>>> getRecommendTopics();

    /**
     * 按id获取话题列表
     *
     * @return
     */
    @GET("/api/topic/list/ids")
    ApiCall<BaseResult<List<CircleListBean>>> getTopicsByIds(@Query("ids") String ids);

    /**
     * 按id或名称批量校验话题
     *
     * @return
     */
    @GET("/api/topic/valid/check/batch")
    ApiCall<BaseResult<List<CircleListBean>>> getTopicsByIdsOrNames(@Query("ids") String ids, @Query("names") String names);

    /**
     * 获取首页话题卡片
     *
     * @return
     */
    @GET("/api/topic/card/ListHomePageTopicCard")
    ApiCall<BaseResult<List<TopicGroupBean>>> getRecommendTopicGroups();

    /**
     * 获取热门话题列表
     *
     * @return
     */
    @GET("/api/topic/list/hot")
    ApiCall<BaseResult<List<CircleListBean>>> getHotTopics();

    /**
     * Returns keywords as a bare List of String inside BaseResult. type is an int and is always
     * sent, so a caller cannot leave it out. Passing 0 still sends type=0 rather than omitting the
     * filter.
     */
    @GET("/api/app/search/keywords/hot")
    ApiCall<BaseResult<List<String>>> getHotSearchKeywords(
            @Query("type") int type
    );

    /**
     * 获取应用配置
     */
    @GET("/api/app/config")
    ApiCall<BaseResult<AppConfig>> getAppConfig();

    /**
     * 未读数
     */
    @POST("/api/member/message/unread/check")
    ApiCall<BaseResult<UnreadResponseBean>> getUnreadMessageCount();

    /**
     * 获取话题类型列表
     */
    @GET("/api/topic/search/types")
    ApiCall<BaseResult<List<TopicType>>> topicTypes();


    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("/api/app/send/sms")
    ApiCall<BaseResult<String>> sendSMS(
            @Field("mobile") String mobile, @Field("what") int what
    );

}
