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

import e.w.a.x;

import java.util.List;
import java.util.Map;

import m.e0;
import m.j0;

import p.a0.a;
import p.a0.c_2;
import p.a0.e_2;
import p.a0.f_2;
import p.a0.l_2;
import p.a0.o_2;
import p.a0.q_2;
import p.a0.t;
import p.a0.u;

/**
 * Every method declares one server path in its annotation and returns the same wrapper,
 * x<BaseResult<...>>. Several methods share a path and differ only in the fields they send. For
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
    @e_2
    @o_2("/token")
    x<BaseResult<LogResponseBean>> codeLogin(
            @c_2("username") String userName,
            @c_2("code") String code,
            @c_2("hash") String hash,
            @c_2("sign") String sign);

    /**
     * 根据codes拿信息
     */
    @f_2("/api/community/resource/list/codes")
    x<BaseResult<List<StockResponseBean>>> getStocksByCodes(
            @t("codes") String excodes
    );

    /**
     * 检查更新
     *
     * @return
     */

    @f_2("/api/app/version/android")
    x<BaseResult<UpdateResponseBean>> checkVersion();

    /**
     * 应用在线心跳
     *
     * @return
     */
    @f_2("/api/app/alive/tick")
    x<BaseResult<OperationResponseBean>> aliveTick();

    /**
     * 上传应用使用数据
     *
     * @param type
     * @param data
     * @return
     */

    @e_2
    @o_2("api/collect/app/usage")
    x<BaseResult<Integer>> uploadAppUseInfo(
            @c_2("type") int type,
            @c_2("data") String data
    );

    /**
     * 检查第三方账号绑定情况
     *
     * @return
     */
    @f_2("/api/member/check/binding")
    x<BaseResult<ThirdBindBean>> checkThirdPartyBinding();

    /**
     * 密码登录
     *
     * @param userName
     * @param password
     * @param sign
     * @return
     */
    @e_2
    @o_2("/token")
    x<BaseResult<LogResponseBean>> passwordLogin(
            @c_2("username") String userName,
            @c_2("password") String password,
            @c_2("sign") String sign);

    /**
     * 一键登录
     *
     * @param mobileAccessCode
     * @param sign
     * @return
     */
    @e_2
    @o_2("/token")
    x<BaseResult<LogResponseBean>> oneKeyLogin(
            @c_2("mobileAccessCode") String mobileAccessCode,
            @c_2("sign") String sign);

    /**
     * 获取手机号并校验
     *
     * @param token
     * @return
     */
    @e_2
    @o_2("/api/member/mobile/get")
    x<BaseResult<GetMobileResponseBean>> getMobile(
            @c_2("token") String token);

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
    @e_2
    @o_2("/token")
    x<BaseResult<LogResponseBean>> codeThirdWXLogin(
            @c_2("username") String userName,
            @c_2("code") String code,
            @c_2("hash") String hash,
            @c_2("wx") String wx,
            @c_2("sign") String sign);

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
    @e_2
    @o_2("/token")
    x<BaseResult<LogResponseBean>> codeThirdQQLogin(
            @c_2("username") String userName,
            @c_2("code") String code,
            @c_2("hash") String hash,
            @c_2("qq") String qq,
            @c_2("sign") String sign);

    /**
     * 微信登录
     *
     * @param wxCode
     * @return
     */
    @e_2
    @o_2("/api/member/weixin/auth")
    x<BaseResult<LogResponseBean>> wxLogin(
            @c_2("code") String wxCode);

    /**
     * QQ登录
     *
     * @param qq
     * @return
     */
    @e_2
    @o_2("/api/member/qq/auth")
    x<BaseResult<LogResponseBean>> qqLogin(
            @c_2("qq") String qq);

    /**
     * 微信绑定
     *
     * @return
     */
    @e_2
    @o_2("/api/member/weixin/binding")
    x<BaseResult<OperationResponseBean>> wxBinding(
            @c_2("code") String authCode);

    /**
     * 第三方账号解绑
     *
     * @return
     */
    @e_2
    @o_2("/api/member/thirdparty/unbind")
    x<BaseResult<OperationResponseBean>> unbindThirdparty(
            @c_2("platform") int platform);

    /**
     * QQ绑定
     *
     * @return
     */
    @e_2
    @o_2("/api/member/qq/binding")
    x<BaseResult<OperationResponseBean>> qqBinding(
            @c_2("qq") String qq);

    /**
     * 获取登录用户账户信息
     *
     * @return
     */
    @f_2("/api/member/account")
    x<BaseResult<AuthorBean>> getOwnAccountInfo();

    /**
     * 获取登录用户手机号
     *
     * @return
     */
    @f_2("/api/member/mobile")
    x<BaseResult<GetPhoneResponseBean>> getOwnPhoneNumber();

    /**
     * 修改手机号
     *
     * @param hash
     * @param mobile
     * @param code
     * @return
     */
    @e_2
    @o_2("/api/member/change/mobile")
    x<BaseResult<OperationResponseBean>> changeMobile(
            @c_2("hash") String hash,
            @c_2("mobile") String mobile,
            @c_2("code") String code
    );

    /**
     * 修改登录用户密码
     *
     * @param password
     * @return
     */
    @e_2
    @o_2("/api/member/password/change")
    x<BaseResult<OperationResponseBean>> changePassword(
            @c_2("password") String password);

    /**
     * 重置密码
     *
     * @param mobile
     * @param code
     * @param password
     * @param hash
     * @return
     */
    @e_2
    @o_2("/api/member/password/reset")
    x<BaseResult<ResetPasswordResponseBean>> resetPassword(
            @c_2("mobile") String mobile,
            @c_2("code") String code,
            @c_2("password") String password,
            @c_2("hash") String hash
    );

    /**
     * 收货地址列表
     *
     * @return
     */
    @f_2("/api/member/address/list")
    x<BaseResult<List<AddressListBean>>> getListAddresses();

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
    @e_2
    @o_2("/api/member/address/create")
    x<BaseResult<OperationResponseBean>> createAddress(
            @c_2("region") String region,
            @c_2("province") String province,
            @c_2("city") String city,
            @c_2("area") String area,
            @c_2("detail") String detail,
            @c_2("isDefault") int isDefault,
            @c_2("consignee") String consignee,
            @c_2("mobile") String mobile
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
    @e_2
    @o_2("/api/member/address/edit")
    x<BaseResult<OperationResponseBean>> editAddress(
            @c_2("id") int id,
            @c_2("region") String region,
            @c_2("province") String province,
            @c_2("city") String city,
            @c_2("area") String area,
            @c_2("detail") String detail,
            @c_2("isDefault") int isDefault,
            @c_2("consignee") String consignee,
            @c_2("mobile") String mobile
    );

    /**
     * 收货地址删除
     *
     * @param id
     * @return
     */
    @e_2
    @o_2("/api/member/address/delete")
    x<BaseResult<OperationResponseBean>> deleteAddress(
            @c_2("id") int id);

    /**
     * 收货地址设为默认
     *
     * @param id
     * @return
     */
    @e_2
    @o_2("/api/member/address/set/default")
    x<BaseResult<OperationResponseBean>> setAddressDefault(
            @c_2("id") int id);

    /**
     * banner
     */
    @f_2("/api/common/index/banners")
    x<BaseResult<List<BannerResponseBean>>> getBanners();

    /**
     * 话题下的banner
     *
     * @return
     */
    @f_2("/api/app/banners/topic")
    x<BaseResult<List<BannerResponseBean>>> getBannersInTopic();

    /**
     * 获取搜索标签列表
     */
    @f_2("/api/community/post/search/types")
    x<BaseResult<List<TopicTypeBean>>> searchPostPrimaryType(
            @t("keyword") String keyword,
            @t("categoryType") int categoryType,
            @t("topicId") Integer topicId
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
    @f_2("/api/community/focus/post/list")
    x<BaseResult<NoteRecommendResponseBean>> getFocusNoteList(
            @t("lastId") String lastId,
            @t("time") int time,
            @t("clientKey") String clientKey,
            @t("pageIndex") int pageIndex,
            @t("pageSize") int pageSize,
            @t("type") int type
    );

    /**
     * 搜索页
     *
     * @param keyword
     * @param categoryType
     * @param pageIndex
     * @return
     */
    @f_2("/api/community/post/search")
    x<BaseResult<NoteRecommendResponseBean>> searchPost(
            @t("keyword") String keyword,
            @t("categoryType") String categoryType,
            @t("pageIndex") int pageIndex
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
    @f_2("/api/community/post/search")
    x<BaseResult<NoteRecommendResponseBean>> searchPost(
            @t("keyword") String keyword,
            @t("categoryType") int categoryType,
            @t("topicId") Integer topicId,
            @t("pageIndex") int pageIndex,
            @t("primaryType") int primaryType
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
    @f_2("/api/community/post/recommend")
    x<BaseResult<NoteRecommendResponseBean>> recommendPost(
            @t("lastId") String lastId,
            @t("time") int time,
            @t("contentType") int contentType,
            @t("clientKey") String clientKey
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
    @f_2("/api/community/post/recommend")
    x<BaseResult<NoteRecommendResponseBean>> recommendPost(
            @t("lastId") String lastId,
            @t("time") int time,
            @t("primaryType") int primaryType,
            @t("clientKey") String clientKey,
            @t("categoryType") int categoryType,
            @t("inTopic") int inTopic
    );

    /**
     * 今日热门帖子
     *
     * @return
     */
    @f_2("/api/community/post/hot/today")
    x<BaseResult<List<NoteListBean>>> getSearchHotNotes();

    /**
     * 人脸认证结果回调
     */
    @f_2("/api/common/faceverify/callback")
    x<BaseResult<OperationResponseBean>> updateAuthState(
            @t("callbackToken") String token,
            @t("certifyId") String certifyId,
            @t("passed") String state
    );

    /**
     * 举报项列表
     *
     * @param targetType
     * @return
     */
    @f_2("/api/member/feedback/types")
    x<BaseResult<List<ReportTypeResponseBean>>> listFeedbackType(
            @t("type") int targetType);

    /**
     * 最新推荐帖子
     *
     * @param lastId
     * @param clientKey
     * @return
     */
    @f_2("/api/community/post/recent/latest")
    x<BaseResult<NoteRecommendResponseBean>> latestPost(
            @t("lastId") String lastId, @t("clientKey") String clientKey);

    /**
     * 话题帖子列表
     *
     * @param topicId
     * @param lastId
     * @param video
     * @return
     */
    @f_2("/api/community/topic/post/list")
    x<BaseResult<NoteRecommendResponseBean>> getListPostByTopic(
            @t("topicId") int topicId, @t("lastId") String lastId,
            @t("video") int video);

    /**
     * This overload of getListPostByTopic uses the same path as the three-argument form and adds
     * "loadedHotIds". Java tells the overloads apart only by their parameter lists, so a new
     * variant must not repeat an existing list of parameter types.
     */
    @f_2("/api/community/topic/post/list")
    x<BaseResult<NoteRecommendResponseBean>> getListPostByTopic(
            @t("topicId") int topicId, @t("lastId") String lastId, @t("video") int video,
            @t("loadedHotIds") String loadedHotIds);

    /**
     * This is the widest getListPostByTopic overload. It sends "loadedHotIds" and "topId" as
     * Strings next to the int "topicId" and "video", so callers pass these two ids as text, not as
     * numbers.
     */
    @f_2("/api/community/topic/post/list")
    x<BaseResult<NoteRecommendResponseBean>> getListPostByTopic(
            @t("topicId") int topicId, @t("lastId") String lastId,
            @t("video") int video, @t("loadedHotIds") String loadedHotIds, @t("topId") String topId);

    /**
     * 用户笔记列表
     *
     * @param userId
     * @param lastId
     * @param categoryType
     * @return
     */
    @f_2("/api/community/post/list")
    x<BaseResult<NoteRecommendResponseBean>> listPostByUser(
            @t("id") String userId,
            @t("lastId") String lastId,
            @t("type") int categoryType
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
    @f_2("/api/community/post/list")
    x<BaseResult<NoteRecommendResponseBean>> listPostByUser(
            @t("id") String userId,
            @t("lastId") String lastId,
            @t("type") int categoryType, @t("isPublic") int isPublic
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
    @f_2("/api/community/post/list")
    x<BaseResult<NoteRecommendResponseBean>> listPostByUser(
            @t("id") String userId,
            @t("lastId") String lastId,
            @t("type") int categoryType, @t("video") int video, @t("isPublic") int isPublic
    );

    /**
     * 相关推荐
     *
     * @param postId
     * @param pageIndex
     * @param video
     * @return
     */
    @f_2("/api/community/post/related/list")
    x<BaseResult<NoteRecommendResponseBean>> relatedPost(
            @t("postId") String postId,
            @t("pageIndex") int pageIndex, @t("video") int video
    );

    /**
     * 拿到笔记与用户是否可操作的数据
     *
     * @param postId
     * @return
     */
    @e_2
    @o_2("/api/community/post/comment/state")
    x<BaseResult<CommentState>> getNoteCommentStatus(
            @c_2("postId") String postId
    );

    /**
     * 设置笔记评论权限
     *
     * @param postId
     * @param commentPermission
     * @return
     */
    @f_2("/api/community/post/comment/per/set")
    x<BaseResult<OperationResponseBean>> setNoteCommentStatus(
            @t("postId") String postId,
            @t("commentPermission") int commentPermission
    );

    /**
     * 帖子分享
     *
     * @param postId
     * @return
     */
    @e_2
    @o_2("/api/community/post/share")
    x<BaseResult<OperationResponseBean>> sharePost(
            @c_2("postId") String postId
    );

    /**
     * 笔记详情
     *
     * @param postId
     * @return
     */
    @f_2("/api/community/post/detail")
    x<BaseResult<NoteListBean>> getPost(
            @t("id") String postId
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
    @e_2
    @o_2("/api/community/post/create")
    x<BaseResult<OperationResponseBean>> createPost(
            @c_2("title") String title,
            @c_2("categoryType") int categoryType,
            @c_2("topicNames") String topicNames,
            @c_2("content") String content,
            @c_2("resourceCode") String resourceCode,
            @c_2("commentPermission") int commentPermission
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
    @e_2
    @o_2("/api/community/post/create")
    x<BaseResult<OperationResponseBean>> createPost(
            @c_2("title") String title,
            @c_2("categoryType") int categoryType,
            @c_2("topicNames") String topicNames,
            @c_2("content") String content,
            @c_2("resourceCode") String resourceCode,
            @c_2("commentPermission") int commentPermission,
            @c_2("sync2Diary") int sync2Diary,
            @c_2("activityId") int activityId
    );

    /**
     * 帖子删除
     *
     * @param postId
     * @return
     */
    @e_2
    @o_2("/api/community/post/delete")
    x<BaseResult<OperationResponseBean>> deletePost(
            @c_2("id") String postId
    );


    /**
     * 帖子评论列表
     *
     * @param postId
     * @param pageIndex
     * @param pageSize  查询时间
     * @return
     */
    @f_2("/api/community/post/comment/list")
    x<BaseResult<CommentListBean>> getTopicComments(
            @t("postId") String postId,
            @t("pageIndex") int pageIndex,
            @t("queryTime") String pageSize
    );

    /**
     * 帖子评论列表
     *
     * @param postId
     * @param pageIndex
     * @param pageSize  查询时间
     * @param excerptId 精选评论
     * @return
     */
    @f_2("/api/community/post/comment/list")
    x<BaseResult<CommentListBean>> getTopicComments(
            @t("postId") String postId,
            @t("pageIndex") int pageIndex,
            @t("queryTime") String pageSize, @t("topCid") int excerptId
    );

    /**
     * 我的评论列表
     *
     * @param lastId
     * @return
     */
    @f_2("/api/community/own/comments/list")
    x<BaseResult<MCommentListBean>> getMCommentList(
            @t("lastId") int lastId
    );

    /**
     * 评论详情页子评论列表
     *
     * @param lastId
     * @param commentId
     * @param pageSize
     * @return
     */
    @f_2("/api/community/post/reply/list")
    x<BaseResult<BaseListResponseBean<ReplyResponseBean>>> getListPostReply(
            @t("lastId") int lastId,
            @t("commentId") int commentId,
            @t("pageSize") int pageSize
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
    @f_2("/api/community/post/reply/list")
    x<BaseResult<BaseListResponseBean<ReplyResponseBean>>> getListPostReply(
            @t("lastId") int lastId,
            @t("commentId") int commentId,
            @t("pageSize") int pageSize, @t("topRid") int topRid,
            @t("excpIds") String excpIds
    );

    /**
     * 评论删除
     *
     * @param commentId
     * @return
     */
    @e_2
    @o_2("/api/community/post/comment/delete")
    x<BaseResult<OperationResponseBean>> deleteComment(
            @c_2("id") int commentId
    );

    /**
     * 子评论删除
     *
     * @param replyId
     * @return
     */
    @e_2
    @o_2("/api/community/post/reply/delete")
    x<BaseResult<OperationResponseBean>> deletePostReply(
            @c_2("id") int replyId
    );

    /**
     * 帖子评论创建
     *
     * @param postId
     * @param content
     * @return
     */
    @e_2
    @o_2("/api/community/post/comment/create")
    x<BaseResult<CreateCommentResponse>> createComment(
            @c_2("postId") String postId,
            @c_2("content") String content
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
    @e_2
    @o_2("/api/community/post/reply/create")
    x<BaseResult<CreateCommentResponse>> createPostReply(
            @c_2("postId") String postId,
            @c_2("commentId") int commentId,
            @c_2("content") String content,
            @c_2("refId") int refId
    );


    /**
     * 首页关注用户推荐列表
     *
     * @return
     */
    @f_2("/api/app/recommend/setting")
    x<BaseResult<List<RecommendSettingResponseBean>>> getAppRecommendSetting();

    /**
     * 是否显示和如何显示推荐关注引导
     *
     * @return
     */
    @o_2("/api/member/recommend/check")
    x<BaseResult<CheckRecommendSettingResponse>> checkRecommendSetting();

    /**
     * 设置关注用户推荐
     *
     * @param requestBody
     * @return
     */
    @o_2("/api/member/recommend/set")
    x<BaseResult<OperationResponseBean>> setRecommendSetting(
            @a j0 requestBody
    );


    /**
     * 标记点赞
     *
     * @param postId
     * @param state
     * @return
     */
    @e_2
    @o_2("/api/community/post/thumbsup")
    x<BaseResult<OperationResponseBean>> postThumbsup(
            @c_2("postId") String postId,
            @c_2("state") int state
    );

    /**
     * 标记收藏
     *
     * @param state
     * @param postId
     * @return
     */
    @e_2
    @o_2("/api/community/post/collect")
    x<BaseResult<OperationResponseBean>> collectPost(
            @c_2("state") int state,
            @c_2("postId") String postId
    );

    /**
     * 标记关注
     *
     * @param userId
     * @return
     */
    @e_2
    @o_2("/api/member/focus")
    x<BaseResult<OperationResponseBean>> focusUser(
            @c_2("userId") String userId
    );

    /**
     * 取消关注
     *
     * @param userId
     * @return
     */
    @e_2
    @o_2("/api/member/unfocus")
    x<BaseResult<OperationResponseBean>> unFocusUser(
            @c_2("userId") String userId
    );

    /**
     * 举报数据上传
     *
     * @param targetType
     * @param content
     * @param image
     * @param name
     * @param amount
     * @param activityId
     * @param postId
     * @return
     */
    @e_2
    @o_2("/api/member/feedback")
    x<BaseResult<OperationResponseBean>> feedback(
            @c_2("type") String targetType,
            @c_2("content") String content,
            @c_2("images") String image,
            @c_2("name") String name,
            @c_2("contacts") String amount,
            @c_2("targetType") int activityId,
            @c_2("targetId") String postId
    );

    /**
     * This reads the logged-in member's personal auth info and takes no arguments. The request
     * carries no user id, so it always describes the caller's own account.
     */
    @f_2("/api/member/personal/auth/info")
    x<BaseResult<AuthInfoBean>> getAuthInfo();

    /**
     * This returns the list of jobs offered during auth. The job chosen from it is what
     * getCreatorAuthForm sends as the "job" String.
     */
    @f_2("/api/member/auth/job/list")
    x<BaseResult<List<JobBean>>> getAuthJobList();

    /**
     * This submits an auth application. "type" is the same int kind that getCreatorAuthForm takes,
     * and "content" is sent as one String field. Callers must put the filled form into that single
     * string before calling.
     */
    @e_2
    @o_2("/api/member/auth/apply")
    x<BaseResult<OperationResponseBean>> postAuth(
            @c_2("type") int type,
            @c_2("content") String content
    );

    /**
     * This method uses the o_2 annotation and has no parameters, unlike most reads here, which use
     * f_2. Keep it on o_2 so it matches the path the server expects.
     */
    @o_2("/api/member/auth/list")
    x<BaseResult<CreatorAuthData>> getCreatorAuthDataList();

    /**
     * This reads account-level data-center figures for the current user and takes no arguments.
     * The data-center statistics methods further down add "days", "categoryType" and "isVideo"
     * filters on top of this.
     */
    @f_2("/api/mp/account/info")
    x<BaseResult<DataCenterAccountInfoData>> getDataCenterAccountInfo();

    /**
     * This fetches the form template for one auth "type". "job" goes as a query String, and an
     * unselected job still has to be passed as some String value.
     */
    @f_2("/api/member/auth/formtemplate/get")
    x<BaseResult<CreatorAuthFormBean>> getCreatorAuthForm(
            @t("type") int type,
            @t("job") String job
    );

    /**
     * This requests upload credentials through o_2 with no parameters. Video uploads use
     * getVideoUploadAuth and refreshVideoUploadAuth instead, which take a file extension or video
     * id.
     */
    @o_2("/api/app/oss/sts/get")
    x<BaseResult<UploadSTSBean>> getOSSVideoUploadSTS();

    /**
     * 获取默认头像列表
     *
     * @return
     */
    @f_2("/api/member/headimg/list/default")
    x<BaseResult<List<String>>> getDefaultHeads();


    /**
     * This starts a face verification by posting "metaInfo" and returns an AliCertifyBean. The
     * certify id it yields is what updateAuthState later sends back as "certifyId", so this call
     * must come first.
     */
    @e_2
    @o_2("/api/member/faceverify/apply")
    x<BaseResult<AliCertifyBean>> getAliCertifyId(
            @c_2("metaInfo") String metaInfo
    );

    /**
     * 上传文件
     *
     * @param params
     * @param filePart
     * @return
     */
    @l_2
    @o_2("/api/app/upload")
    x<BaseResult<OperationResponseBean>> uploadFile(
            @u Map<String, String> params,
            @q_2 e0.b_2 filePart
    );

    /**
     * 修改用户头像
     *
     * @param imgPath
     * @return
     */
    @e_2
    @o_2("/api/member/update/headimage")
    x<BaseResult<OperationResponseBean>> updateHeadImage(
            @c_2("headImage") String imgPath
    );

    /**
     * 修改个人主页背景图
     *
     * @param imgPath
     * @return
     */
    @e_2
    @o_2("/api/member/hp/update/bgimg")
    x<BaseResult<OperationResponseBean>> updateHomeBg(
            @c_2("bgImage") String imgPath
    );

    /**
     * 修改用户别名
     *
     * @param alias
     * @return
     */
    @e_2
    @o_2("/api/member/update/alias")
    x<BaseResult<OperationResponseBean>> updateAlias(
            @c_2("alias") String alias
    );

    /**
     * 修改用户简介
     *
     * @param description
     * @return
     */
    @e_2
    @o_2("/api/member/update/description")
    x<BaseResult<OperationResponseBean>> updateDescription(
            @c_2("description") String description
    );

    /**
     * 设置职业和机构标签是否隐藏
     *
     * @param jobHidden
     * @param orgHidden
     * @return
     */
    @e_2
    @o_2("/api/member/update/jobhidden")
    x<BaseResult<OperationResponseBean>> updateLabel(
            @c_2("jobHidden") int jobHidden,
            @c_2("orgHidden") int orgHidden
    );

    /**
     * 获取地区列表
     *
     * @return
     */
    @f_2("/api/app/regions")
    x<BaseResult<List<RegionResponseBean>>> getRegions();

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
    @f_2("/api/topic/list")
    x<BaseResult<TopicResponseBean>> getAllListTopics(
            @t("pageIndex") int pageIndex,
            @t("pageSize") int pageSize,
            @t("topicType") int topicType, @t("recommend") int recommend, @t("forSelection") int forSelection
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
    @f_2("/api/topic/list")
    x<BaseResult<TopicResponseBean>> getAllListTopics(
            @t("pageIndex") int pageIndex,
            @t("pageSize") int pageSize,
            @t("topicType") int topicType, @t("forSelection") int forSelection
    );

    /**
     * 主题订阅状态设置
     *
     * @param topicId
     * @param state
     * @return
     */
    @e_2
    @o_2("/api/topic/subscribe/set")
    x<BaseResult<OperationResponseBean>> setTopicSubscribeState(
            @c_2("topicId") int topicId,
            @c_2("state") int state
    );

    /**
     * 标记主题关注与否
     *
     * @param topicId
     * @param state
     * @return
     */
    @e_2
    @o_2("/api/topic/focus")
    x<BaseResult<OperationResponseBean>> topicFocus(
            @c_2("topicId") int topicId,
            @c_2("state") int state
    );

    /**
     * 获取未关注的话题列表
     *
     * @param pageIndex
     * @return
     */
    @f_2("/api/topic/unfocused/list")
    x<BaseResult<TopicResponseBean>> getListTopicUnfocused(
            @t("pageIndex") int pageIndex
    );

    /**
     * 获取关注过的话题列表
     *
     * @return
     */
    @f_2("/api/topic/focused/list")
    x<BaseResult<TopicFocusedResponseBean>> getListTopicFocused(
            @t("lastId") int lastId
    );

    /**
     * 话题下的用户列表
     *
     * @param pageIndex 话题id
     * @param pageSize  页码
     * @return
     */
    @f_2("/api/topic/users/list")
    x<BaseResult<BaseListResponseBean<AuthorBean>>> getUsersByTopic(
            @t("topicId") int pageIndex,
            @t("pageIndex") int pageSize
    );

    /**
     * 搜索话题
     *
     * @param keyword
     * @param pageIndex
     * @return
     */
    @f_2("/api/topic/search")
    x<BaseResult<BaseListResponseBean<CircleListBean>>> searchTopic(
            @t("keyword") String keyword,
            @t("pageIndex") int pageIndex
    );

    /**
     * 搜索话题
     *
     * @param keyword
     * @param pageIndex
     * @param all
     * @return
     */
    @f_2("/api/topic/search")
    x<BaseResult<BaseListResponseBean<CircleListBean>>> searchTopic(
            @t("keyword") String keyword,
            @t("pageIndex") int pageIndex,
            @t("all") int all
    );

    /**
     * 推荐用户列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @f_2("/api/member/user/recommend")
    x<BaseResult<UserRecommendResponseBean>> getRecommendUsers(
            @t("pageIndex") int pageIndex,
            @t("pageSize") int pageSize
    );

    /**
     * 搜索用户
     *
     * @param userId 关键字
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @f_2("/api/member/user/search")
    x<BaseResult<UserRecommendResponseBean>> searchUsers(
            @t("keyword") String userId,
            @t("pageIndex") int pageIndex,
            @t("pageSize") int pageSize
    );

    @f_2("/api/community/news/users")
    x<BaseResult<List<AuthorBean>>> getInfoUsers();

    @f_2("/api/community/news/list")
    x<BaseResult<NoteRecommendResponseBean>> getInfoList(
            @t("lastId") String lastId,
            @t("uId") String uid,
            @t("pageIndex") int pageIndex,
            @t("time") int today,
            @t("categoryType") int categoryType);

    /**
     * 获取指定用户
     *
     * @param userId
     * @return
     */
    @f_2("/api/member/detail")
    x<BaseResult<AuthorBean>> getMemberInfo(
            @t("userId") String userId
    );

    /**
     * 获取指定用户
     *
     * @param userId
     * @param isMyPage
     * @return
     */
    @f_2("/api/member/detail")
    x<BaseResult<AuthorBean>> getMemberInfo(
            @t("userId") String userId,
            @t("isMyPage") int isMyPage
    );

    /**
     * 获取话题详情
     *
     * @param topicId
     * @return
     */
    @f_2("/api/topic/get")
    x<BaseResult<CircleListBean>> getTopicDetails(
            @t("id") int topicId
    );

    /**
     * 获取话题类型
     *
     * @param keyword
     * @return
     */
    @f_2("/api/topic/search/types")
    x<BaseResult<List<TopicTypeBean>>> getTopicType(
            @t("keyword") String keyword
    );

    /**
     * 个人笔记收藏列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @return
     */
    @f_2("/api/community/collected/post")
    x<BaseResult<CollectionResponseBean>> myCollection(
            @t("lastId") String lastId,
            @t("type") int type,
            @t("userId") String userId
    );

    /**
     * 个人笔记收藏列表
     *
     * @param lastId
     * @param type
     * @return
     */
    @f_2("/api/community/collected/post")
    x<BaseResult<CollectionResponseBean>> myCollection(
            @t("lastId") String lastId,
            @t("type") int type
    );

    /**
     * 清除已失效的收藏
     *
     * @param type
     * @return
     */
    @f_2("/api/community/collected/post/invalid/rm")
    x<BaseResult<OperationResponseBean>> clearInvalidCollections(
            @t("type") int type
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
    @f_2("/api/community/collected/post")
    x<BaseResult<CollectionResponseBean>> myCollection(
            @t("lastId") int lastId,
            @t("type") int type,
            @t("userId") String userId, @t("video") int video
    );

    /**
     * 个人笔记收藏列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @return
     */
    @f_2("/api/community/collected/post")
    x<BaseResult<CollectionResponseBean>> myCollection(
            @t("lastId") int lastId,
            @t("type") int type, @t("userId") String userId
    );

    /**
     * 获取收藏统计数据
     *
     * @param userId
     * @return
     */
    @f_2("/api/community/collected/post/statistics")
    x<BaseResult<List<StatisticBean>>> getColStsData(
            @t("userId") String userId
    );

    /**
     * 个人笔记点赞列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @return
     */
    @f_2("/api/community/thumbsup/post")
    x<BaseResult<ThumbsupResponseBean>> myThumbsup(
            @t("lastId") String lastId,
            @t("type") int type,
            @t("userId") String userId
    );

    /**
     * 个人笔记点赞列表
     *
     * @param lastId
     * @param type
     * @param userId
     * @return
     */
    @f_2("/api/community/thumbsup/post")
    x<BaseResult<ThumbsupResponseBean>> myThumbsup(
            @t("lastId") int lastId,
            @t("type") int type,
            @t("userId") String userId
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
    @f_2("/api/community/thumbsup/post")
    x<BaseResult<ThumbsupResponseBean>> myThumbsup(
            @t("lastId") int lastId,
            @t("type") int type,
            @t("userId") String userId, @t("video") int video
    );

    /**
     * 清除已失效的点赞
     *
     * @param type
     * @return
     */
    @f_2("/api/community/thumbsup/post/invalid/rm")
    x<BaseResult<OperationResponseBean>> clearInvalidThumbups(
            @t("type") int type
    );

    /**
     * 获取点赞统计数据
     *
     * @param userId
     * @return
     */
    @f_2("/api/community/thumbsup/post/statistics")
    x<BaseResult<List<StatisticBean>>> getThumbStsData(
            @t("userId") String userId
    );

    /**
     * 获取合伙人邀请列表
     *
     * @return
     */
    @f_2("/api/invite/partner/list")
    x<BaseResult<PartnerInviteListResponse>> getPartnerInviteList(
            @t("pageIndex") int pageIndex
    );


    /**
     * This pages the user invite list by "pageIndex" alone, with no page size. How many rows each
     * page holds is decided by the server.
     */
    @f_2("/api/invite/user/list")
    x<BaseResult<UserInviteListResponse>> getUserInviteList(
            @t("pageIndex") int pageIndex
    );

    /**
     * 获取邀请海报
     *
     * @return
     */
    @f_2("/api/member/personal/invitation/poster")
    x<BaseResult<String>> getInvitePoster();

    /**
     * 获取历史活动列表
     *
     * @return
     */

    @f_2("/api/activity/history/list")
    x<BaseResult<ActivityListResponse>> getActivityHistorys(@t("pageIndex") int pageIndex, @t("pageSize") int pageSize);

    /**
     * 获取全部活动列表
     *
     * @return
     */

    @f_2("/api/activity/list/all")
    x<BaseResult<ActivityListResponse>> getAllActivitys(@t("pageIndex") int pageIndex, @t("pageSize") int pageSize);

    /**
     * 获取当前活动列表
     *
     * @return
     */

    @f_2("/api/activity/list")
    x<BaseResult<List<Activity>>> getActivitys();

    /**
     * 获取我进行中的活动列表
     *
     * @return
     */
    @f_2("/api/activity/list/own/valid")
    x<BaseResult<List<Activity>>> getMyIngActivitys();

    /**
     * 获取我已结束的活动列表
     *
     * @return
     */
    @f_2("/api/activity/list/own/invalid")
    x<BaseResult<List<Activity>>> getMyEndActivitys();

    /**
     * 关闭活动视图
     *
     * @return
     */
    @e_2
    @o_2("/api/mp/creator/activityCard/close")
    x<BaseResult<OperationResponseBean>> closeCreatorActivity(
            @c_2("code") String code);

    /**
     * This reads invite info for the current user and needs no arguments. getPartnerInviteInfo is
     * the partner version of the same call.
     */
    @f_2("/api/invite/user/info")
    x<BaseResult<UserInviteInfoBean>> getUserInviteInfo();

    /**
     * 获取合伙人邀请信息
     *
     * @return
     */
    @f_2("/api/invite/partner/info")
    x<BaseResult<PartnerInviteInfoBean>> getPartnerInviteInfo();

    /**
     * This uses the partner "stat" path but returns the same PartnerInviteListResponse type as
     * getPartnerInviteList. Any change to that bean affects both calls.
     */
    @f_2("/api/invite/partner/stat")
    x<BaseResult<PartnerInviteListResponse>> getPartnerInviteDateList(
            @t("pageIndex") int pageIndex
    );

    /**
     * 按code获取帮助配置
     *
     * @param codes
     * @return
     */
    @f_2("/api/common/help/config/listbycodes")
    x<BaseResult<List<HelpCodeBean>>> loadHelpCodesInfo(@t("codes") String codes);

    /**
     * 获取提现历史细节
     */
    @f_2("/api/balance/detail/info")
    x<BaseResult<CashoutHistoryDetailData>> loadCashoutHistoryDetail(
            @t("id") String id
    );

    /**
     * 获取提现历史
     *
     * @param lastId
     * @param type
     * @return
     */
    @f_2("/api/balance/details")
    x<BaseResult<CashoutHistoryResponse>> loadCashoutHistorys(
            @t("lastId") String lastId,
            @t("type") int type
    );


    /**
     * 获取登录用户余额信息
     *
     * @return
     */
    @f_2("/api/balance/info")
    x<BaseResult<IncomeAccountInfoData>> getIncomeAccountInfo();


    /**
     * 收益提现校验
     *
     * @param time
     * @return
     */
    @e_2
    @o_2("/api/balance/cashout/check")
    x<BaseResult<IncomeCheckCashoutData>> checkCashout(
            @c_2("time") String time
    );

    /**
     * 收益提现计算
     *
     * @param platform
     * @param amount
     * @return
     */
    @e_2
    @o_2("/api/balance/cashout/calc")
    x<BaseResult<IncomeCalcCashoutData>> calcCashout(
            @c_2("platform") String platform,
            @c_2("amount") int amount
    );

    /**
     * 配置收益提现平台
     *
     * @param platform
     * @param loginName 登录账号名称
     * @return
     */
    @e_2
    @o_2("/api/balance/cashout/account/set")
    x<BaseResult<OperationResponseBean>> setCashoutPlatform(
            @c_2("platform") String platform,
            @c_2("loginName") String loginName
    );

    /**
     * 收益提现
     *
     * @param platform
     * @param amount
     * @return
     */
    @e_2
    @o_2("/api/balance/cashout")
    x<BaseResult<OperationResponseBean>> cashout(
            @c_2("platform") String platform,
            @c_2("amount") int amount
    );

    /**
     * 获取活动奖励记录
     *
     * @param keyword
     * @param lastId
     * @return
     */

    @f_2("/api/activity/user/reward/list")
    x<BaseResult<ActivityRewardResponse>> getActivityRewards(@t("keyword") String keyword, @t("lastId") int lastId);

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

    @e_2
    @o_2("/api/activity/reward/exchange")
    x<BaseResult<OperationResponseBean>> exchangeRewards(@c_2("id") int id,
                                                               @c_2("province") String province,
                                                               @c_2("city") String city,
                                                               @c_2("area") String area,
                                                               @c_2("detail") String detail,
                                                               @c_2("consignee") String consignee,
                                                               @c_2("mobile") String mobile
    );

    /**
     * 积分任务
     *
     * @return
     */

    @f_2("/api/member/points/tasks")
    x<BaseResult<ScoreTaskResponseBean>> getScoreTasks();

    /**
     * 积分商城
     *
     * @return
     */

    @f_2("/api/mall/goods/list")
    x<BaseResult<ScoreGoodsResponseBean>> getScoreGoods(@t("pageIndex") int pageIndex);

    /**
     * 获取兑换记录
     *
     * @param lastId
     * @return
     */

    @f_2("/api/mall/goods/exchanges")
    x<BaseResult<BaseListResponseBean<ExchangeResponseBean>>> listExchangeRecords(@t("lastId") String lastId);

    /**
     * 获取积分总数
     *
     * @return
     */

    @o_2("/api/member/points/count")
    x<BaseResult<ScoreResponseBean>> getTotalPoints();

    /**
     * 获取积分记录
     *
     * @return
     */

    @f_2("/api/member/points/records")
    x<BaseResult<ScoreRecordsBean>> pointsRecords(@t("lastId") int lastId);

    /**
     * 粉丝列表
     *
     * @return
     */

    @f_2("/api/member/fan/list")
    x<BaseResult<FollowResponseBean>> myFans(@t("lastId") int lastId, @t("keyword") String keyword);


    /**
     * 指定用户的粉丝列表
     *
     * @return
     */

    @f_2("/api/member/user/fan/list")
    x<BaseResult<FollowResponseBean>> anyFans(@t("lastId") int lastId, @t("keyword") String keyword, @t("userId") String userId);

    /**
     * 关注列表
     *
     * @return
     */

    @f_2("/api/member/focus/list")
    x<BaseResult<FollowResponseBean>> myFocusUsers(@t("lastId") int lastId, @t("keyword") String keyword);


    /**
     * 指定用户的关注列表
     *
     * @return
     */

    @f_2("/api/member/user/focus/list")
    x<BaseResult<FollowResponseBean>> anyFocusUsers(@t("lastId") int lastId, @t("keyword") String keyword, @t("userId") String userId);

    /**
     * 黑名单列表
     *
     * @param lastId
     * @return
     */

    @f_2("/api/member/blacklist/list")
    x<BaseResult<BlackResponseBean>> myBlackUsers(@t("lastId") int lastId);

    /**
     * 移出黑名单
     *
     * @param userId
     * @return
     */

    @e_2
    @o_2("/api/member/blacklist/remove")
    x<BaseResult<OperationResponseBean>> removeBlack(@c_2("userId") String userId);


    /**
     * 加入黑名单
     *
     * @param userId
     * @return
     */

    @e_2
    @o_2("/api/member/blacklist/add")
    x<BaseResult<OperationResponseBean>> addBlack(@c_2("userId") String userId);

    /**
     * 消息列表
     *
     * @param lastId
     * @param type
     * @return
     */
    @f_2("/api/member/message/list")
    x<BaseResult<MessageListResponseBean>> getMessageList(@t("lastId") int lastId, @t("type") int type);

    /**
     * 消息列表
     *
     * @param lastId
     * @param type
     * @param subType
     * @return
     */
    @f_2("/api/member/message/list")
    x<BaseResult<MessageListResponseBean>> getMessageList(@t("lastId") int lastId, @t("type") int type, @t("subType") int subType);

    /**
     * 各类型未读消息数
     *
     * @return
     */
    @o_2("/api/member/message/unread/count/v2")
    x<BaseResult<List<MsgType>>> getMsgTypes();

    /**
     * 删除消息
     *
     * @param id
     * @return
     */
    @e_2
    @o_2("/api/member/message/delete")
    x<BaseResult<OperationResponseBean>> deleteMessage(
            @c_2("id") int id
    );

    /**
     * 设置消息已读
     *
     * @param type
     * @param topMsgId
     * @return
     */
    @e_2
    @o_2("/api/member/message/read")
    x<BaseResult<OperationResponseBean>> setAllMessageRead(
            @c_2("type") int type,
            @c_2("topMsgId") int topMsgId
    );

    /**
     * 设置消息已读
     *
     * @param type
     * @param topMsgId
     * @param subType
     * @return
     */
    @e_2
    @o_2("/api/member/message/read")
    x<BaseResult<OperationResponseBean>> setAllMessageRead(
            @c_2("type") int type,
            @c_2("topMsgId") int topMsgId,
            @c_2("subType") int subType
    );

    /**
     * 设置消息已读
     *
     * @param topMsgId
     * @return
     */
    @e_2
    @o_2("/api/member/message/read")
    x<BaseResult<OperationResponseBean>> setAllMessageRead(
            @c_2("topMsgId") int topMsgId
    );

    /**
     * 获取创作者概览
     *
     * @return
     */
    @f_2("/api/member/creator/overview")
    x<BaseResult<CreatorOverviewBean>> getCreatorOverview();

    /**
     * 获取登录用户个人空间页面信息
     *
     * @return
     */
    @f_2("/api/mp/creator/space")
    x<BaseResult<CreatorHomeData>> getCreatorHomeData();

    /**
     * 获取创作者空间活动区数据
     *
     * @return
     */
    @f_2("/api/mp/creator/space/activityRegion")
    x<BaseResult<CreatorHomeItemInspirationData>> getDataCenterInspirations(@t("spaceId") int spaceId);

    /**
     * 获取帖子，获取全部笔记图文/视频，获取单个笔记图文/视频
     *
     * @param lastId 上次加载的最后一个文章id
     * @return
     */

    @f_2("/api/mp/datacenter/post/analysis/list")
    x<BaseResult<NoteResponseBean>> getDataCenterNotes(@t("lastId") String lastId,
                                                             @t("keyword") String keyword,
                                                             @t("categoryType") int categoryType,
                                                             @t("isVideo") int isVideo

    );


    /**
     * 获取单个笔记图文/视频数据统计信息
     *
     * @return
     */
    @f_2("/api/mp/datacenter/post/analysis/post/stat/info")
    x<BaseResult<DataCenterMNoteInfoData>> getDataCenterMNoteInfo(@t("days") int days, @t("postId") String postId);

    /**
     * 获取当前文章信息
     *
     * @return
     */
    @f_2("/api/mp/datacenter/post/analysis/post/base/info")
    x<BaseResult<NoteListBean>> getDataCenterMNotePost(@t("postId") String postId);

    /**
     * 获取收益展示的基本信息
     *
     * @return
     */

    @f_2("/api/mp/datacenter/income/info/base")
    x<BaseResult<DataCenterInComeBaseInfoData>> getDataCenterInComeBaseInfo();

    /**
     * 获取收益统计信息
     *
     * @return
     */
    @f_2("/api/mp/datacenter/income/stat/info")
    x<BaseResult<DataCenterInComeInfoData>> getDataCenterInComeInfo(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days);

    /**
     * 收益统计信息列表页，点击具体文章之后跳转文章传入postId
     *
     * @return
     */
    @f_2("/api/mp/datacenter/income/stat/list")
    x<BaseResult<InComeResponseBean>> getDataCenterInComeDatas(@t("categoryType") int categoryType,
                                                                     @t("isVideo") int isVideo,
                                                                     @t("days") int days,
                                                                     @t("lastDate") String lastDate,
                                                                     @t("postId") String postId, @t("ignoreZeros") int ignoreZeros);

    /**
     * 获取粉丝统计数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/fans/stat/info")
    x<BaseResult<DataCenterFansInfoData>> getDataCenterFansInfo(@t("days") int days);

    /**
     * 获取阅读收益数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/income/read100/stat/list")
    x<BaseResult<InComeResponseBean>> getDataCenterInComeReadDatas(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days, @t("lastDate") String lastDate, @t("postId") String postId, @t("ignoreZeros") int ignoreZeros);


    /**
     * 获取打赏收益数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/income/reward/stat/list")
    x<BaseResult<InComeResponseBean>> getDataCenterInComeRewardDatas(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days, @t("lastDate") String lastDate, @t("postId") String postId, @t("ignoreZeros") int ignoreZeros);

    /**
     * 获取粉丝统计列表数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/fans/stat/list")
    x<BaseResult<List<DataCenterContentListData>>> getDataCenterFansDatas(@t("days") int days);


    /**
     * 获取内容概括数据统计数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/content/stat/info")
    x<BaseResult<DataCenterContentInfoData>> getDataCenterContentInfo(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days);


    /**
     * 获取内容阅读数据统计数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/content/read/stat/list")
    x<BaseResult<List<DataCenterContentListData>>> getDataCenterContentReadDatas(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days, @t("postId") String postId);

    /**
     * 获取内容点击详情主页数据统计数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/content/ppvisit/stat/list")
    x<BaseResult<List<DataCenterContentListData>>> getDataCenterContentVisitDatas(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days);


    /**
     * 获取内容点赞信息数据统计数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/content/thumbsup/stat/list")
    x<BaseResult<List<DataCenterContentListData>>> getDataCenterContentThumbsupDatas(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days, @t("postId") String postId);

    /**
     * 获取内容收藏数统计数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/content/collection/stat/list")
    x<BaseResult<List<DataCenterContentListData>>> getDataCenterContentCollectionDatas(@t("categoryType") int categoryType, @t("isVideo") int isVideo,
                                                                                             @t("days") int days, @t("postId") String postId);

    /**
     * 获取内容评论数统计数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/content/comment/stat/list")
    x<BaseResult<List<DataCenterContentListData>>> getDataCenterContentCommentDatas(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days, @t("postId") String postId);


    /**
     * 获取内容分享统计数据
     *
     * @return
     */
    @f_2("/api/mp/datacenter/content/share/stat/list")
    x<BaseResult<List<DataCenterContentListData>>> getDataCenterContentShareDatas(@t("categoryType") int categoryType, @t("isVideo") int isVideo, @t("days") int days, @t("postId") String postId);

    /**
     * 获取上传视频凭证
     *
     * @param fileExt 文件扩展名
     * @param type
     * @return
     */

    @e_2
    @o_2("/api/vod/video/upload/auth")
    x<BaseResult<VideoAuthResponseBean>> getVideoUploadAuth(
            @c_2("fileExt") String fileExt, @c_2("type") int type);

    /**
     * 刷新上传视频凭证
     *
     * @param videoId
     * @return
     */

    @e_2
    @o_2("/api/vod/video/upload/auth/refresh")
    x<BaseResult<VideoAuthResponseBean>> refreshVideoUploadAuth(
            @c_2("videoId") String videoId);

    /**
     * 隐私设置
     *
     * @return
     */
    @f_2("/api/member/setting/privacy/get")
    x<BaseResult<PrivacySetting>> getMyPrivacySetting();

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
    @e_2
    @o_2("/api/member/setting/privacy/set")
    x<BaseResult<OperationResponseBean>> updateMyPrivacySetting(
            @c_2("likePostRecordsHidden") int likePostRecordsHidden,
            @c_2("collectPostRecordsHidden") int collectPostRecordsHidden,
            @c_2("focusRecordsHidden") int focusRecordsHidden,
            @c_2("fansHidden") int fansHidden,
            @c_2("personalRecommend") int personalRecommend,
            @c_2("watermark") int watermark
    );

    /**
     * 浏览记录清空
     *
     * @param type
     * @return
     */
    @e_2
    @o_2("/api/community/post/view/records/clear")
    x<BaseResult<OperationResponseBean>> clearPostViewRecords(
            @c_2("categoryType") int type
    );

    /**
     * 浏览记录上传接口
     *
     * @param postId
     * @param post
     * @return
     */
    @e_2
    @o_2("/api/community/post/view/record/add")
    x<BaseResult<OperationResponseBean>> viewReport(
            @c_2("data") String postId,
            @c_2("tdata") String post
    );

    /**
     * 浏览记录列表
     *
     * @param lastId
     * @param categoryType
     * @return
     */
    @f_2("/api/community/post/view/records")
    x<BaseResult<CollectionResponseBean>> myBrowseHistory(
            @t("lastId") int lastId,
            @t("categoryType") int categoryType
    );

    /**
     * 浏览记录列表
     *
     * @param lastId
     * @param categoryType
     * @param video
     * @return
     */
    @f_2("/api/community/post/view/records")
    x<BaseResult<CollectionResponseBean>> myBrowseHistory(
            @t("lastId") int lastId,
            @t("categoryType") int categoryType,
            @t("video") int video
    );

    /**
     * 获取关注页帖子列表
     *
     * @return
     */
    @f_2("/api/community/focus/v2/post/list")
    x<BaseResult<FocusRecommendResponseBean>> getFocusNoteList(
            @t("lastId") String lastId,
            @t("video") int video,
            @t("clientKey") String clientKey
    );

    /**
     * 获取关注页帖子列表
     *
     * @return
     */
    @f_2("/api/community/focus/v3/post/list")
    x<BaseResult<BaseListResponseBean<NoteListBean>>> getFocusNoteList2(
            @t("lastId") String lastId,
            @t("video") int video,
            @t("clientKey") String clientKey
    );


    /**
     * 获取常见问题帮助分类
     *
     * @return
     */
    @f_2("/api/fqa/categories")
    x<BaseResult<List<FqaTabBean>>> getFqaTabs(
    );

    /**
     * 获取常见问题条目
     *
     * @param tabId
     * @return
     */
    @f_2("/api/fqa/list")
    x<BaseResult<List<FqaBean>>> getFqaItems(
            @t("id") int tabId
    );

    /**
     * 获取资源列表
     *
     * @return
     */
    @f_2("/api/community/resource/list")
    x<BaseResult<BaseListResponseBean<StockResponseBean>>> getListResource(
            @t("keyword") String keyword,
            @t("type") int type,
            @t("pageIndex") int pageIndex
    );

    /**
     * 获取热门资源列表
     *
     * @return
     */
    @f_2("/api/community/resource/hot/list")
    x<BaseResult<List<StockResponseBean>>> getHotStocks(
    );

    /**
     * 获取推荐的话题列表
     *
     * @return
     */
    @f_2("/api/topic/recommend")
    x<BaseResult<List<CircleListBean>>> getRecommendTopics();

    /**
     * 按id获取话题列表
     *
     * @return
     */
    @f_2("/api/topic/list/ids")
    x<BaseResult<List<CircleListBean>>> getTopicsByIds(@t("ids") String ids);

    /**
     * 按id或名称批量校验话题
     *
     * @return
     */
    @f_2("/api/topic/valid/check/batch")
    x<BaseResult<List<CircleListBean>>> getTopicsByIdsOrNames(@t("ids") String ids, @t("names") String names);

    /**
     * 获取首页话题卡片
     *
     * @return
     */
    @f_2("/api/topic/card/ListHomePageTopicCard")
    x<BaseResult<List<TopicGroupBean>>> getRecommendTopicGroups();

    /**
     * 获取热门话题列表
     *
     * @return
     */
    @f_2("/api/topic/list/hot")
    x<BaseResult<List<CircleListBean>>> getHotTopics();

    /**
     * This returns hot search keywords as plain Strings for one int "type". The result is a
     * List<String>, not a bean, so each entry holds only the keyword text.
     */
    @f_2("/api/app/search/keywords/hot")
    x<BaseResult<List<String>>> getHotSearchKeywords(
            @t("type") int type
    );

    /**
     * 获取应用配置
     */
    @f_2("/api/app/config")
    x<BaseResult<AppConfig>> getAppConfig();

    /**
     * 未读数
     */
    @o_2("/api/member/message/unread/check")
    x<BaseResult<UnreadResponseBean>> getUnreadMessageCount();

    /**
     * 获取话题类型列表
     */
    @f_2("/api/topic/search/types")
    x<BaseResult<List<TopicType>>> topicTypes();


    /**
     * 发送短信验证码
     */
    @e_2
    @o_2("/api/app/send/sms")
    x<BaseResult<String>> sendSMS(
            @c_2("mobile") String mobile, @c_2("what") int what
    );

}
