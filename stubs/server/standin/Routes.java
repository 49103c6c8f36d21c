package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer.ApiError;
import standin.StandInServer.Request;
import standin.Store.Block;
import standin.Store.Circle;
import standin.Store.Comment;
import standin.Store.Post;
import standin.Store.Reply;
import standin.Store.User;

/**
 * The routing table of the stand-in server (one line per path) and the JSON shapes of the app's
 * beans, every value computed from the Store.
 */
final class Routes {
    private static final int PAGE = 10;
    private static final Gson GSON = new Gson();

    private Routes() {
    }

    static void register(StandInServer s, Store st) {
        // start
        s.route("GET", "/api/app/config", r -> appConfig(st));
        // minVersion and latestVersion are version codes: the app compares them with its versionCode (344)
        s.route("GET", "/api/app/version/android", r -> version(st));
        s.route("GET", "/api/common/help/config/listbycodes", r -> helpCodes(st, r.str("codes", "")));
        s.route("POST", "/api/member/message/unread/check", r -> map("hasUnreadMsg", unread(st, r.login()) > 0 ? 1 : 0));
        s.route("GET", "/api/member/setting/privacy/get", r -> privacy(r.login()));
        // login and account
        s.route("POST", "/api/app/send/sms", r -> st.sendSms(r.required("mobile")));
        s.route("POST", "/token", r -> token(st, r));
        s.route("GET", "/api/member/account", r -> user(st, r.login(), r.user, true));
        s.route("GET", "/api/member/detail", r -> user(st, userOr404(st, r.required("userId")), r.user, true));
        // feeds
        s.route("GET", "/api/community/post/recommend", r -> recommend(st, r));
        s.route("GET", "/api/community/post/recent/latest", r -> page(st, r, byTime(st.livePosts()), r.str("lastId")));
        s.route("GET", "/api/community/focus/v3/post/list", r -> focusFeed(st, r));
        s.route("GET", "/api/community/topic/post/list", r -> page(st, r, filterVideo(byTime(inCircle(st, r.integer("topicId", 0))), r.integer("video", 0)), r.str("lastId")));
        s.route("GET", "/api/topic/recommend", r -> circles(st, r.user));
        s.route("GET", "/api/topic/get", r -> circle(st, circleOr404(st, r.integer("id", 0)), r.user));
        // a note's detail
        s.route("GET", "/api/community/post/detail", r -> post(st, postOr404(st, r.required("id")), r.user));
        s.route("GET", "/api/community/post/comment/list", r -> comments(st, r));
        s.route("GET", "/api/community/post/reply/list", r -> replies(st, r));
        s.route("POST", "/api/community/post/comment/create", r -> createComment(st, r));
        s.route("POST", "/api/community/post/reply/create", r -> createReply(st, r));
        s.route("POST", "/api/community/post/comment/state", r -> commentState(st, postOr404(st, r.required("postId")), r.user));
        s.route("POST", "/api/community/post/thumbsup", r -> toggle(st, r, st.likes));
        s.route("POST", "/api/community/post/collect", r -> toggle(st, r, st.collections));
        s.route("POST", "/api/community/post/share", r -> share(st, r));
        s.route("POST", "/api/community/post/view/record/add", r -> viewRecord(st, r));
        s.route("POST", "/api/member/focus", r -> follow(st, r, true));
        s.route("POST", "/api/member/unfocus", r -> follow(st, r, false));
        s.route("POST", "/api/topic/focus", r -> circleFocus(st, r));
        s.route("POST", "/api/community/post/delete", r -> deletePost(st, r));
        s.route("POST", "/api/community/post/create", r -> createPost(st, r));
        s.route("GET", "/api/community/post/comment/per/set", r -> setCommentPermission(st, r));
        s.route("GET", "/api/topic/valid/check/batch", r -> circlesByIdsOrNames(st, r));
        s.route("GET", "/api/topic/list/ids", r -> circlesByIdsOrNames(st, r));
        s.route("GET", "/api/community/post/related/list", r -> related(st, r));
        s.route("POST", "/api/member/message/delete", r -> deleteMessage(st, r));
        s.route("POST", "/api/member/message/unread/count/v2", r -> messageTypes(st, r.login()));
        s.route("GET", "/api/activity/list/own/valid", r -> myActivities(st, r.login(), true));
        s.route("GET", "/api/activity/list/own/invalid", r -> myActivities(st, r.login(), false));
        s.route("POST", "/api/member/update/jobhidden", r -> jobHidden(r));
        s.route("GET", "/api/app/alive/tick", r -> operation(++r.login().aliveTicks));
        s.route("POST", "/api/collect/app/usage", r -> ++r.login().usageReports);
        s.route("POST", "/api/community/post/comment/delete", r -> deleteComment(st, r));
        s.route("POST", "/api/community/post/reply/delete", r -> deleteReply(st, r));
        s.route("GET", "/api/common/index/banners", r -> banners(st));
        s.route("GET", "/api/topic/card/ListHomePageTopicCard", r -> topicGroups(st, r.user));
        // me and others
        s.route("GET", "/api/community/post/list", r -> page(st, r, filterVideo(byTime(byAuthor(st, r.required("id"))), r.integer("video", 0)), r.str("lastId")));
        s.route("GET", "/api/community/collected/post", r -> postPairs(st, r, st.collections, "collect"));
        s.route("GET", "/api/community/thumbsup/post", r -> postPairs(st, r, st.likes, "like"));
        s.route("GET", "/api/community/post/view/records", r -> postPairs(st, r, st.views, "view"));
        s.route("POST", "/api/community/post/view/records/clear", r -> clearViews(st, r));
        s.route("GET", "/api/community/collected/post/statistics", r -> pairStatistics(st, r, st.collections));
        s.route("GET", "/api/community/thumbsup/post/statistics", r -> pairStatistics(st, r, st.likes));
        s.route("GET", "/api/community/collected/post/invalid/rm", r -> removeInvalid(st, r, st.collections));
        s.route("GET", "/api/community/thumbsup/post/invalid/rm", r -> removeInvalid(st, r, st.likes));
        s.route("GET", "/api/member/points/tasks", r -> scoreTasks(st, r.login()));
        s.route("POST", "/api/member/points/count", r -> points(st, r.login()));
        s.route("GET", "/api/member/fan/list", r -> follows(st, r, r.login().id, true));
        s.route("GET", "/api/member/user/fan/list", r -> follows(st, r, userOr404(st, r.required("userId")).id, true));
        s.route("GET", "/api/member/focus/list", r -> follows(st, r, r.login().id, false));
        s.route("GET", "/api/member/user/focus/list", r -> follows(st, r, userOr404(st, r.required("userId")).id, false));
        s.route("GET", "/api/member/user/recommend", r -> recommendUsers(st, r));
        s.route("GET", "/api/member/user/search", r -> searchUsers(st, r));
        s.route("GET", "/api/member/blacklist/list", r -> blacklist(st, r));
        s.route("POST", "/api/member/blacklist/add", r -> black(st, r, true));
        s.route("POST", "/api/member/blacklist/remove", r -> black(st, r, false));
        s.route("GET", "/api/member/message/list", r -> messages(st, r));
        s.route("GET", "/api/community/own/comments/list", r -> myComments(st, r));
        s.route("GET", "/api/member/creator/overview", r -> creatorOverview(st, r.login()));
        s.route("GET", "/api/invite/user/info", r -> invitedInfo(st, r.login()));
        s.route("GET", "/api/invite/user/list", r -> pageOf(invitees(st, r.login()), r.integer("pageIndex", 1)));
        s.route("GET", "/api/community/news/list", r -> news(st, r));
        s.route("GET", "/api/community/news/users", r -> newsUsers(st, r.user));
        s.route("POST", "/api/member/message/read", r -> readMessages(st, r));
        s.route("GET", "/api/member/headimg/list/default", r -> defaultHeads(s, st));
        // account
        s.route("GET", "/api/member/mobile", r -> map("mobile", r.login().mobile));
        s.route("POST", "/api/member/weixin/auth", r -> thirdLogin(st, "wx:" + r.required("code")));
        s.route("POST", "/api/member/qq/auth", r -> thirdLogin(st, "qq:" + qqUid(r.required("qq"))));
        s.route("GET", "/api/member/check/binding", r -> bindings(st, r.login()));
        s.route("POST", "/api/member/weixin/binding", r -> bind(st, r.login(), "wx:" + r.required("code")));
        s.route("POST", "/api/member/qq/binding", r -> bind(st, r.login(), "qq:" + qqUid(r.required("qq"))));
        s.route("POST", "/api/member/thirdparty/unbind", r -> unbind(st, r.login(), r.integer("platform", -1) == 1 ? "qq:" : "wx:"));
        s.route("POST", "/api/member/change/mobile", r -> changeMobile(st, r));
        s.route("POST", "/api/member/password/change", r -> changePassword(r));
        s.route("POST", "/api/member/password/reset", r -> resetPassword(st, r));
        s.route("POST", "/api/member/recommend/check", r -> map("hasSet", r.login().personalRecommend != 1 || st.focusCount(r.user.id) > 0));
        s.route("POST", "/api/member/setting/privacy/set", r -> setPrivacy(r));
        s.route("POST", "/api/member/update/alias", r -> updateUser(r, "alias"));
        s.route("POST", "/api/member/update/description", r -> updateUser(r, "description"));
        s.route("POST", "/api/member/update/headimage", r -> updateUser(r, "headImage"));
        s.route("POST", "/api/member/hp/update/bgimg", r -> updateUser(r, "bgImage"));
        s.route("POST", "/api/app/upload", r -> upload(s, st, r));
        // activities, feedback, help
        s.route("GET", "/api/activity/list", r -> activities(st, "now"));
        s.route("GET", "/api/activity/list/all", r -> activityPage(st, r, "all"));
        s.route("GET", "/api/activity/history/list", r -> activityPage(st, r, "ended"));
        s.route("GET", "/api/member/feedback/types", r -> feedbackTypes(st, r.integer("type", 0)));
        s.route("POST", "/api/member/feedback", r -> feedback(st, r));
        s.route("GET", "/api/fqa/categories", r -> st.fqaCategories);
        s.route("GET", "/api/fqa/list", r -> fqaItems(st, r.integer("id", 0)));
        s.route("GET", "/api/app/regions", r -> st.regions);
        // addresses
        s.route("GET", "/api/member/address/list", r -> addresses(st, r.login()));
        s.route("POST", "/api/member/address/create", r -> saveAddress(st, r, new Store.Address()));
        s.route("POST", "/api/member/address/edit", r -> saveAddress(st, r, addressOr404(st, r)));
        s.route("POST", "/api/member/address/delete", r -> deleteAddress(st, r));
        s.route("POST", "/api/member/address/set/default", r -> defaultAddress(st, r));
        // search and circles
        s.route("GET", "/api/community/post/search", r -> searchPosts(st, r));
        s.route("GET", "/api/community/post/hot/today", r -> hotPosts(st, r.user));
        s.route("GET", "/api/community/post/search/types", r -> searchTypes(st, r));
        s.route("GET", "/api/app/search/keywords/hot", r -> hotKeywords(st));
        s.route("GET", "/api/topic/search", r -> searchCircles(st, r));
        s.route("GET", "/api/topic/list", r -> circlePage(st, r, new ArrayList<>(st.circles.values())));
        s.route("GET", "/api/topic/list/hot", r -> hotCircles(st, r.user));
        s.route("GET", "/api/topic/focused/list", r -> focusedCircles(st, r));
        s.route("GET", "/api/topic/unfocused/list", r -> circlePage(st, r, unfocusedCircles(st, r.login())));
        s.route("GET", "/api/topic/users/list", r -> circleMembers(st, r));
        s.route("POST", "/api/topic/subscribe/set", r -> subscribe(st, r));
        s.route("GET", "/api/app/banners/topic", r -> banners(st));
        s.route("GET", "/api/topic/search/types", r -> circleTypes(st, r.str("keyword", "")));
        s.route("GET", "/api/community/resource/hot/list", r -> stocks(st, s2 -> s2.hot == 1));
        s.route("GET", "/api/community/resource/list/codes", r -> stocksByCodes(st, r.str("codes", "")));
        s.route("GET", "/api/community/resource/list", r -> searchStocks(st, r));
        // points mall, activity rewards, partner invitations, the invite poster
        s.route("GET", "/api/member/points/records", r -> rowsAfter(pointRecords(st, r.login()), r.str("lastId", "0")));
        s.route("GET", "/api/mall/goods/list", r -> pageOf(goodsList(st), r.integer("pageIndex", 1)));
        s.route("GET", "/api/mall/goods/exchanges", r -> rowsAfter(exchanges(st, r.login()), r.str("lastId", "0")));
        s.route("POST", "/api/mall/goods/exchange", r -> exchange(st, r));
        s.route("GET", "/api/activity/user/reward/list", r -> rewards(st, r));
        s.route("POST", "/api/activity/reward/exchange", r -> claimReward(st, r));
        s.route("GET", "/api/invite/partner/info", r -> partnerInfo(st, r.login()));
        s.route("GET", "/api/invite/partner/list", r -> pageOf(partnerInvitees(st, r.login()), r.integer("pageIndex", 1)));
        s.route("GET", "/api/invite/partner/stat", r -> pageOf(partnerDays(st, r.login()), r.integer("pageIndex", 1)));
        s.route("GET", "/api/member/personal/invitation/poster", r -> poster(st, r.login()));
        // the H5 pages the app opens (StaticValue's pages, the activities, the invite link): plain pages
        for (String[] page : new String[][]{{"/mp-rules", "创作者规则"}, {"/privacy-policy", "隐私政策"},
                {"/registration-agreement", "用户协议"}, {"/user/dispose", "注销账号"}, {"/points-rules", "价值币说明"},
                {"/community-rules", "社区规范"}, {"/aboutus", "关于我们"}, {"/creator/joinus", "加入创作者"},
                {"/topics/recommend", "推荐话题"}, {"/communityconvention", "社区公约"}, {"/invite", "邀请你加入价值圈"}}) {
            s.route("GET", page[0], r -> h5(st, page[1], ""));
        }
        s.route("GET", "/mall", r -> mallPage(st));
        s.route("GET", "/goods-detail", r -> goodsPage(st, goods(st, r.integer("id", 0))));
        s.route("GET", "/fqa/detail", r -> fqaPage(st, r.integer("id", 0)));
        s.route("GET", "/post", r -> h5(st, postOr404(st, r.required("id")).title, text(postOr404(st, r.required("id")))));
        s.route("GET", "/topic", r -> h5(st, circleOr404(st, r.integer("id", 0)).title, circleOr404(st, r.integer("id", 0)).description));
        for (Store.Activity a : st.activities) s.route("GET", a.url, r -> h5(st, a.title, a.startTime + " ~ " + a.endTime));
        // creator centre: space, data centre, income and cash-out, authentication (handlers in Creator)
        s.route("GET", "/api/mp/creator/space", r -> Creator.space(st, r.login()));
        s.route("GET", "/api/mp/creator/space/activityRegion", r -> Creator.inspirations(st, r.integer("spaceId", 0)));
        s.route("POST", "/api/mp/creator/activityCard/close", r -> Creator.closeCard(st, r));
        s.route("GET", "/api/mp/datacenter/content/stat/info", r -> Creator.contentStats(st, r));
        s.route("GET", "/api/mp/datacenter/content/read/stat/list", r -> Creator.daily(st, r, "read"));
        s.route("GET", "/api/mp/datacenter/content/ppvisit/stat/list", r -> Creator.daily(st, r, "read"));
        s.route("GET", "/api/mp/datacenter/content/thumbsup/stat/list", r -> Creator.daily(st, r, "thumbsup"));
        s.route("GET", "/api/mp/datacenter/content/collection/stat/list", r -> Creator.daily(st, r, "collection"));
        s.route("GET", "/api/mp/datacenter/content/comment/stat/list", r -> Creator.daily(st, r, "comment"));
        s.route("GET", "/api/mp/datacenter/content/share/stat/list", r -> Creator.daily(st, r, "share"));
        s.route("GET", "/api/mp/datacenter/fans/stat/info", r -> Creator.fansStats(st, r));
        s.route("GET", "/api/mp/datacenter/fans/stat/list", r -> Creator.daily(st, r, "fans"));
        s.route("GET", "/api/mp/datacenter/post/analysis/list", r -> Creator.analysisNotes(st, r));
        s.route("GET", "/api/mp/datacenter/post/analysis/post/base/info", r -> post(st, Creator.ownNote(st, r), r.user));
        s.route("GET", "/api/mp/datacenter/post/analysis/post/stat/info", r -> Creator.noteStats(st, r));
        s.route("GET", "/api/mp/datacenter/income/info/base", r -> Creator.incomeBase(st, r.login()));
        s.route("GET", "/api/mp/datacenter/income/stat/info", r -> Creator.incomeStats(st, r));
        s.route("GET", "/api/mp/datacenter/income/stat/list", r -> Creator.incomeDays(st, r, -1));
        s.route("GET", "/api/mp/datacenter/income/read100/stat/list", r -> Creator.incomeDays(st, r, 1));
        s.route("GET", "/api/mp/datacenter/income/reward/stat/list", r -> Creator.incomeDays(st, r, 2));
        s.route("GET", "/api/balance/info", r -> Creator.account(st, r.login()));
        s.route("POST", "/api/balance/cashout/check", r -> Creator.check(st, r.login()));
        s.route("POST", "/api/balance/cashout/account/set", r -> Creator.setAccount(st, r));
        s.route("POST", "/api/balance/cashout/calc", r -> Creator.calc(st, r));
        s.route("POST", "/api/balance/cashout", r -> Creator.cashout(st, r));
        s.route("GET", "/api/balance/details", r -> Creator.history(st, r));
        s.route("GET", "/api/balance/detail/info", r -> Creator.historyDetail(st, r));
        s.route("POST", "/api/member/auth/list", r -> Creator.authList(st, r.login()));
        s.route("POST", "/api/member/faceverify/apply", r -> Creator.applyFaceCheck(st, r));
        s.route("GET", "/api/common/faceverify/callback", r -> Creator.faceCheckResult(st, r));
        s.route("GET", "/api/member/personal/auth/info", r -> Creator.authInfo(st, r.login()));
        s.route("GET", "/api/member/auth/job/list", r -> st.authJobs);
        s.route("GET", "/api/member/auth/formtemplate/get", r -> Creator.form(st, r));
        s.route("POST", "/api/member/auth/apply", r -> Creator.apply(st, r));
    }

    // ---- shapes

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> operation(int count) {
        return map("count", count, "id", 0, "url", null, "postId", null);
    }

    static Map<String, Object> appConfig(Store st) {
        return map("mainTypes", Arrays.asList(map("label", "全部", "value", 0), map("label", "图文", "value", 1), map("label", "视频", "value", 2)),
                "points", publishPoints(st), "htmlTemplate", st.htmlTemplate, "readMinSecs", st.readMinSecs,
                "indexCusTabs", new ArrayList<>(), "appAliveTickInterval", 0, "appIndexPageTabConfig", st.appIndexPageTabConfig,
                "csPhone", st.csPhone, "csEmail", st.csEmail, "companyEmail", st.companyEmail,
                "wxcsQRCodeUrl", png(st, Store.FILES + "kefu.png"), "appActivityHistoryRecordsBtnVisible", 1);
    }

    static List<Object> helpCodes(Store st, String codes) {
        List<String> wanted = Arrays.asList(codes.split(","));
        List<Object> out = new ArrayList<>();
        for (Store.HelpCode h : st.helpCodes) {
            if (wanted.contains(h.code)) out.add(map("code", h.code, "actionType", h.actionType, "actionData", h.actionData));
        }
        return out;
    }

    static int unread(Store st, User u) {
        int n = 0;
        for (Store.Message m : st.messages.values()) if (m.userId.equals(u.id) && !m.read) n++;
        return n;
    }

    static Map<String, Object> privacy(User u) {
        return map("likePostRecordsHidden", u.likePostRecordsHidden, "collectPostRecordsHidden", u.collectPostRecordsHidden,
                "focusRecordsHidden", u.focusRecordsHidden, "fansHidden", u.fansHidden,
                "personalRecommend", u.personalRecommend, "watermark", u.watermark);
    }

    static Map<String, Object> user(Store st, User u, User viewer, boolean full) {
        Map<String, Object> m = map("id", u.id, "alias", u.alias, "headImage", u.headImage, "description", u.description,
                "focused", viewer != null && st.follows.contains(viewer.id + " " + u.id) ? 1 : 0,
                "isFan", viewer != null && st.follows.contains(u.id + " " + viewer.id) ? 1 : 0);
        if (full) {
            int posts = 0, likes = 0;
            for (Post p : st.livePosts()) {
                if (p.authorId.equals(u.id)) {
                    posts++;
                    likes += st.likeCount(p.id);
                }
            }
            m.put("bgImage", u.bgImage);
            m.put("postCount", posts);
            m.put("thumbsupCount", likes);
            m.put("fansCount", st.fansCount(u.id));
            m.put("focusUserCount", st.focusCount(u.id));
            m.put("points", totalPoints(st, u));
            m.put("createAt", u.createAt);
            m.put("isMine", viewer != null && viewer.id.equals(u.id));
            if (viewer != null && viewer.id.equals(u.id)) m.put("userInviteUrl", st.baseUrl + "/invite?code=" + u.id);
            m.put("privacySetting", privacy(u));
            m.put("diaryCount", posts);
            m.put("inBlackList", viewer != null && st.blacklist.contains(viewer.id + " " + u.id) ? 1 : 0);
            m.put("selfInBlackList", viewer != null && st.blacklist.contains(u.id + " " + viewer.id) ? 1 : 0);
            if (u.job != null) {
                String label = u.jobHidden == 1 ? "" : u.org != null && u.orgHidden == 0 ? u.org + " " + u.job : u.job;
                m.put("jobInfo", map("publicLabel", label, "setting",
                        map("job", u.job, "org", u.org, "jobHidden", u.jobHidden, "orgHidden", u.orgHidden)));
            }
        }
        return m;
    }

    static Map<String, Object> post(Store st, Post p, User viewer) {
        Map<String, Object> content = new LinkedHashMap<>();
        List<Object> detail = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (Block b : p.blocks) {
            detail.add(map("type", b.type, "content", b.type == 1 ? absolute(st, b.content) : b.content, "width", b.width, "height", b.height));
            if (b.type == 0) text.append(b.content);
        }
        content.put("detail", detail);
        if (p.type == 1) content.put("video", map("url", p.videoUrl, "thumbnail", absolute(st, p.coverImage), "width", p.coverWidth, "height", p.coverHeight));
        Circle c = st.circles.get(p.topicId);
        User author = st.users.get(p.authorId);
        String summary = p.summary != null ? p.summary : text.length() > 60 ? text.substring(0, 60) : text.toString();
        List<String> names = new ArrayList<>(), types = new ArrayList<>();
        for (String code : p.stockCodes) for (Store.Stock s : st.stocks) {
            if (s.code.equals(code)) { names.add(s.name); types.add(s.type == 1 ? "板块" : "股票"); }
        }
        return map("id", p.id, "author", author == null ? null : user(st, author, viewer, false),
                "title", p.title, "summary", summary, "conentSummery", summary, "content", GSON.toJson(content),
                "type", p.type, "isVideo", p.type == 1 ? 1 : 0, "categoryType", p.categoryType, "state", 1,
                "commentState", commentState(st, p, viewer),
                "thumbsup", viewer != null && st.likes.contains(viewer.id + " " + p.id) ? 1 : 0, "thumbsupCount", st.likeCount(p.id),
                "collected", viewer != null && st.collections.contains(viewer.id + " " + p.id) ? 1 : 0, "collectedCount", st.collectCount(p.id),
                "commentCount", st.commentCount(p.id), "shareCount", p.shareCount, "createAt", p.createAt,
                "coverImage", absolute(st, p.coverImage), "coverWidth", p.coverWidth, "coverHeight", p.coverHeight, "thumbnails", absolute(st, p.coverImage),
                "topics", c == null ? new ArrayList<>() : Arrays.asList(circle(st, c, viewer)),
                "topicId", p.topicId, "topicName", c == null ? null : c.title, "topicThumbnail", c == null ? null : absolute(st, c.thumbnail),
                "topicJoined", c != null && viewer != null && st.circleMembers.contains(viewer.id + " " + c.id) ? 1 : 0,
                "topicMemberCount", c == null ? 0 : st.memberCount(c.id), "topicPostCount", c == null ? 0 : inCircle(st, c.id).size(),
                "resourceNames", names, "resourceTypes", types, "videoTmpUrl", p.type == 1 ? p.videoUrl : null);
    }

    static Map<String, Object> circle(Store st, Circle c, User viewer) {
        int reads = 0;
        for (Post p : inCircle(st, c.id)) reads += p.viewCount;
        return map("id", c.id, "title", c.title, "description", c.description, "thumbnail", absolute(st, c.thumbnail), "tags", c.tags,
                "primaryType", c.primaryType, "hot", c.hot, "hotIcon", c.hot, "postCount", inCircle(st, c.id).size(),
                "focusedCount", st.memberCount(c.id), "readCount", reads,
                "focused", viewer != null && st.circleMembers.contains(viewer.id + " " + c.id) ? 1 : 0,
                "subscribed", viewer != null && st.subscriptions.contains(viewer.id + " " + c.id) ? 1 : 0);
    }

    static Map<String, Object> commentState(Store st, Post p, User viewer) {
        int perm = p.commentPermission;
        return map("all", 0, "canComment", mayComment(st, p, viewer) ? 1 : 0, "notFocused", perm == 1 ? 1 : 0,
                "notFans", perm == 2 ? 1 : 0, "notSelf", perm == 3 ? 1 : 0);
    }

    /** Whether the viewer may comment on the note under its comment permission. */
    static boolean mayComment(Store st, Post p, User viewer) {
        if (viewer == null) return p.commentPermission == 0;
        if (viewer.id.equals(p.authorId)) return true;
        switch (p.commentPermission) {
            case 0:
                return true;
            case 1:
                return st.follows.contains(p.authorId + " " + viewer.id);
            case 2:
                return st.follows.contains(viewer.id + " " + p.authorId);
            default:
                return false;
        }
    }

    // ---- lookups

    static Post postOr404(Store st, String id) {
        Post p = st.posts.get(id);
        if (p == null || p.deleted) throw new ApiError(404, "内容已删除");
        return p;
    }

    static User userOr404(Store st, String id) {
        User u = st.users.get(id);
        if (u == null) throw new ApiError(404, "用户不存在");
        return u;
    }

    static Circle circleOr404(Store st, int id) {
        Circle c = st.circles.get(id);
        if (c == null) throw new ApiError(404, "话题不存在");
        return c;
    }

    // ---- lists

    static List<Post> byTime(List<Post> list) {
        list.sort(Comparator.comparing((Post p) -> p.createAt).reversed());
        return list;
    }

    static List<Post> filterVideo(List<Post> list, int video) {
        if (video == 1) list.removeIf(p -> p.type != 1);
        return list;
    }

    static List<Post> inCircle(Store st, int circleId) {
        List<Post> list = st.livePosts();
        list.removeIf(p -> p.topicId != circleId);
        return list;
    }

    /** One page after the post lastId (the first page when lastId is empty or unknown). */
    static Map<String, Object> page(Store st, Request r, List<Post> list, String lastId) {
        int from = 0;
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id.equals(lastId)) {
                    from = i + 1;
                    break;
                }
            }
        }
        int to = Math.min(list.size(), from + PAGE);
        List<Object> items = new ArrayList<>();
        for (Post p : list.subList(from, to)) items.add(post(st, p, r.user));
        return map("items", items, "hasMore", to < list.size(), "type", 0);
    }

    /** Recommended: contentType (or primaryType) 0 all, 1 image notes, 2 video notes; most liked and discussed first. */
    static Map<String, Object> recommend(Store st, Request r) {
        int kind = r.integer("contentType", r.integer("primaryType", 0));
        List<Post> list = st.livePosts();
        if (kind == 1) list.removeIf(p -> p.type != 0);
        if (kind == 2) list.removeIf(p -> p.type != 1);
        list.sort(Comparator.comparing((Post p) -> st.likeCount(p.id) * 2 + st.commentCount(p.id) + st.collectCount(p.id))
                .thenComparing(p -> p.createAt).reversed());
        // the whole feed: the hot discussion's note stands in its own row, not among the others
        Circle hot = kind == 0 ? hotCircle(st) : null;
        Post hotPost = hot == null || inCircle(st, hot.id).isEmpty() ? null : byTime(inCircle(st, hot.id)).get(0);
        list.remove(hotPost);
        Map<String, Object> page = page(st, r, list, r.str("lastId"));
        if (kind == 0 && r.str("lastId", "").isEmpty()) hotItems(st, r.user, page, hot, hotPost);
        return page;
    }

    /** The hot circle with the most notes. */
    static Circle hotCircle(Store st) {
        Circle hot = null;
        for (Circle c : st.circles.values()) {
            if (c.hot == 1 && (hot == null || inCircle(st, c.id).size() > inCircle(st, hot.id).size())) hot = c;
        }
        return hot;
    }

    /**
     * The first page of the feed carries the hot discussion (the newest note of the hot circle) and the running
     * activity, with the places the app puts them.
     */
    static void hotItems(Store st, User viewer, Map<String, Object> page, Circle hot, Post hotPost) {
        if (hotPost != null) {
            Map<String, Object> post = post(st, hotPost, viewer);
            page.put("hotDiscussInfo", map("topic", circle(st, hot, viewer), "post", post, "author", post.get("author")));
            page.put("hotDiscussPos", 2);
        }
        for (Store.Activity a : st.activities) {
            if (activityState(a) == 1) {
                page.put("hotActivityInfo", activity(st, a));
                page.put("hotActivityPos", 5);
                break;
            }
        }
    }

    static Map<String, Object> focusFeed(Store st, Request r) {
        if (r.user == null) return map("items", new ArrayList<>(), "hasMore", false);
        List<Post> list = st.livePosts();
        list.removeIf(p -> !st.follows.contains(r.user.id + " " + p.authorId));
        return page(st, r, filterVideo(byTime(list), r.integer("video", 0)), r.str("lastId"));
    }

    static List<Object> circles(Store st, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Circle c : st.circles.values()) out.add(circle(st, c, viewer));
        return out;
    }

    // ---- comments and replies

    static Map<String, Object> comment(Store st, Comment c, User viewer) {
        Post p = st.posts.get(c.postId);
        User u = st.users.get(c.userId);
        return map("id", c.id, "content", c.content, "createAt", c.createAt, "postId", c.postId,
                "isAuthor", p != null && p.authorId.equals(c.userId) ? 1 : 0, "replyCount", st.replyCount(c.id),
                "user", u == null ? null : user(st, u, viewer, false), "type", 0);
    }

    static Map<String, Object> reply(Store st, Reply x, User viewer) {
        Post p = st.posts.get(x.postId);
        User u = st.users.get(x.userId);
        Reply ref = st.replies.get(x.refId);
        return map("id", x.id, "content", x.content, "createAt", x.createAt, "postId", x.postId, "commentId", x.commentId,
                "isAuthor", p != null && p.authorId.equals(x.userId) ? 1 : 0,
                "user", u == null ? null : user(st, u, viewer, false),
                "refReply", ref == null || ref.deleted ? null : reply(st, ref, viewer));
    }

    /** Comments of a post, newest first, pageIndex from 1; topCid puts that comment first. */
    static Map<String, Object> comments(Store st, Request r) {
        Post p = postOr404(st, r.required("postId"));
        int pageIndex = Math.max(1, r.integer("pageIndex", 1));
        int top = r.integer("topCid", 0);
        List<Comment> list = new ArrayList<>();
        for (Comment c : st.comments.values()) if (!c.deleted && c.postId.equals(p.id)) list.add(c);
        list.sort(Comparator.comparing((Comment c) -> c.id).reversed());
        list.sort(Comparator.comparing((Comment c) -> c.id == top ? 0 : 1));
        int from = Math.min(list.size(), (pageIndex - 1) * PAGE);
        int to = Math.min(list.size(), from + PAGE);
        List<Object> items = new ArrayList<>();
        for (Comment c : list.subList(from, to)) items.add(comment(st, c, r.user));
        return map("items", items, "hasMore", to < list.size());
    }

    /** Replies of a comment in order, after the reply lastId, leaving out excpIds (already shown). */
    static Map<String, Object> replies(Store st, Request r) {
        int commentId = r.integer("commentId", 0);
        int lastId = r.integer("lastId", 0);
        int size = Math.max(1, r.integer("pageSize", PAGE));
        List<String> skip = Arrays.asList(r.str("excpIds", "").split(","));
        List<Reply> list = new ArrayList<>();
        for (Reply x : st.replies.values()) {
            if (!x.deleted && x.commentId == commentId && x.id > lastId && !skip.contains(String.valueOf(x.id))) list.add(x);
        }
        list.sort(Comparator.comparing((Reply x) -> x.id));
        List<Object> items = new ArrayList<>();
        for (Reply x : list.subList(0, Math.min(size, list.size()))) items.add(reply(st, x, r.user));
        return map("items", items, "hasMore", list.size() > size);
    }

    static Map<String, Object> createComment(Store st, Request r) {
        User u = r.login();
        Post p = postOr404(st, r.required("postId"));
        if (!mayComment(st, p, u)) throw new ApiError(403, "作者已限制评论");
        Comment c = new Comment();
        c.id = st.newId();
        c.postId = p.id;
        c.userId = u.id;
        c.content = r.required("content");
        c.createAt = Store.now();
        int before = commentTaskPoints(st, u);
        st.comments.put(c.id, c);
        notify(st, p.authorId, u, 0, "评论了你的笔记", p.id, c.id);
        return map("id", c.id, "points", commentTaskPoints(st, u) - before);
    }

    static Map<String, Object> createReply(Store st, Request r) {
        User u = r.login();
        Post p = postOr404(st, r.required("postId"));
        Comment c = st.comments.get(r.integer("commentId", 0));
        if (c == null || c.deleted) throw new ApiError(404, "评论已删除");
        Reply x = new Reply();
        x.id = st.newId();
        x.postId = p.id;
        x.commentId = c.id;
        x.refId = r.integer("refId", 0);
        x.userId = u.id;
        x.content = r.required("content");
        x.createAt = Store.now();
        int before = commentTaskPoints(st, u);
        st.replies.put(x.id, x);
        Reply ref = st.replies.get(x.refId);
        notify(st, ref != null ? ref.userId : c.userId, u, 0, "回复了你的评论", p.id, x.id);
        return map("id", x.id, "points", commentTaskPoints(st, u) - before);
    }

    // ---- actions

    /** Like or collect: state 1 adds, 0 removes; answers the new count. */
    static Map<String, Object> toggle(Store st, Request r, java.util.Set<String> set) {
        User u = r.login();
        Post p = postOr404(st, r.required("postId"));
        if (r.integer("state", 1) == 1) {
            if (set.add(u.id + " " + p.id)) {
                st.mark(set == st.likes ? "like" : "collect", u.id + " " + p.id);
                notify(st, p.authorId, u, 1, set == st.likes ? "赞了你的笔记" : "收藏了你的笔记", p.id, 0);
            }
        } else set.remove(u.id + " " + p.id);
        Map<String, Object> op = operation(set == st.likes ? st.likeCount(p.id) : st.collectCount(p.id));
        op.put("postId", p.id);
        return op;
    }

    static Map<String, Object> share(Store st, Request r) {
        Post p = postOr404(st, r.required("postId"));
        p.shareCount++;
        st.mark("share", p.shareCount + " " + p.id);
        Map<String, Object> op = operation(p.shareCount);
        op.put("postId", p.id);
        return op;
    }

    static Map<String, Object> follow(Store st, Request r, boolean on) {
        User u = r.login();
        User other = userOr404(st, r.required("userId"));
        if (other.id.equals(u.id)) throw new ApiError(400, "不能关注自己");
        if (on && st.blacklist.contains(other.id + " " + u.id)) throw new ApiError(403, "对方已将你拉黑，无法关注");
        if (on) {
            if (st.follows.add(u.id + " " + other.id)) {
                st.mark("follow", u.id + " " + other.id);
                notify(st, other.id, u, 2, "关注了你", null, 0);
            }
        }
        else st.follows.remove(u.id + " " + other.id);
        return operation(st.fansCount(other.id));
    }

    static Map<String, Object> circleFocus(Store st, Request r) {
        User u = r.login();
        Circle c = circleOr404(st, r.integer("topicId", 0));
        if (r.integer("state", 1) == 1) {
            if (st.circleMembers.add(u.id + " " + c.id)) st.mark("member", u.id + " " + c.id);
        }
        else st.circleMembers.remove(u.id + " " + c.id);
        return operation(st.memberCount(c.id));
    }

    /** /token: SMS code login (username + code), or password login (username + password). */
    static Map<String, Object> token(Store st, Request r) {
        String mobile = r.required("username");
        User u;
        if (r.str("code") != null) {
            u = st.loginByCode(mobile, r.str("code"));
            if (u == null) throw new ApiError(400, "验证码错误");
            String third = r.str("wx") != null ? r.str("wx") : r.str("qq");
            if (third != null && !st.thirdParty.containsKey(third) && (third.startsWith("wx:") || third.startsWith("qq:"))) {
                bind(st, u, third);
            }
        } else {
            u = st.userByMobile(mobile);
            if (u == null || u.password == null || !u.password.equals(r.str("password"))) throw new ApiError(400, "账号或密码错误");
        }
        return map("id", u.id, "access_token", st.newToken(u), "expires_in", 30L * 24 * 3600, "token_type", "bearer", "encryptInfo", null);
    }

    // ---- more notes

    static List<Post> byAuthor(Store st, String userId) {
        List<Post> list = st.livePosts();
        list.removeIf(p -> !p.authorId.equals(userId));
        return list;
    }

    static Map<String, Object> deletePost(Store st, Request r) {
        User u = r.login();
        Post p = postOr404(st, r.required("id"));
        if (!p.authorId.equals(u.id)) throw new ApiError(403, "只能删除自己的笔记");
        p.deleted = true;
        return operation(byAuthor(st, u.id).size());
    }

    /** The comment's writer or the note's author may delete it; its replies go with it. */
    static Map<String, Object> deleteComment(Store st, Request r) {
        User u = r.login();
        Comment c = st.comments.get(r.integer("id", 0));
        if (c == null || c.deleted) throw new ApiError(404, "评论已删除");
        Post p = st.posts.get(c.postId);
        if (!c.userId.equals(u.id) && (p == null || !p.authorId.equals(u.id))) throw new ApiError(403, "不能删除他人的评论");
        c.deleted = true;
        for (Reply x : st.replies.values()) if (x.commentId == c.id) x.deleted = true;
        Map<String, Object> op = operation(st.commentCount(c.postId));
        op.put("postId", c.postId);
        return op;
    }

    static Map<String, Object> deleteReply(Store st, Request r) {
        User u = r.login();
        Reply x = st.replies.get(r.integer("id", 0));
        if (x == null || x.deleted) throw new ApiError(404, "回复已删除");
        Post p = st.posts.get(x.postId);
        if (!x.userId.equals(u.id) && (p == null || !p.authorId.equals(u.id))) throw new ApiError(403, "不能删除他人的回复");
        x.deleted = true;
        Map<String, Object> op = operation(st.commentCount(x.postId));
        op.put("postId", x.postId);
        return op;
    }

    /** The running activities, as banners that open the activity's page. */
    static List<Object> banners(Store st) {
        List<Object> out = new ArrayList<>();
        String now = Store.now();
        for (Store.Activity a : st.activities) {
            if (a.endTime == null || a.endTime.compareTo(now) >= 0) {
                out.add(map("imageUrl", absolute(st, a.thumbnail), "actionType", 1, "actionData", String.valueOf(a.id),
                        "actionLink", absolute(st, a.url), "title", a.title));
            }
        }
        for (Store.Banner b : st.banners) out.add(map("imageUrl", absolute(st, b.imageUrl), "actionType", 0, "actionLink", b.actionLink, "title", b.title));
        return out;
    }

    /** Circles grouped by their primary type, each group with its circles. */
    static List<Object> topicGroups(Store st, User viewer) {
        Map<Integer, List<Object>> groups = new LinkedHashMap<>();
        Map<Integer, String> names = new LinkedHashMap<>();
        for (Circle c : st.circles.values()) {
            groups.computeIfAbsent(c.primaryType, k -> new ArrayList<>()).add(circle(st, c, viewer));
            names.putIfAbsent(c.primaryType, c.tags);
        }
        List<Object> out = new ArrayList<>();
        groups.forEach((type, list) -> out.add(map("name", names.get(type), "topicTypeId", type, "tpList", list)));
        return out;
    }

    static Map<String, Object> viewRecord(Store st, Request r) {
        User u = r.login();
        Post p = postOr404(st, r.required("data"));
        // the report on opening a note counts the view; a later one with the seconds read (tdata) does not count it again
        if (r.str("tdata", "").isEmpty()) p.viewCount++;
        st.views.add(u.id + " " + p.id);
        st.mark("view", u.id + " " + p.id);
        return operation(p.viewCount);
    }

    static Map<String, Object> clearViews(Store st, Request r) {
        User u = r.login();
        int n = 0;
        for (java.util.Iterator<String> it = st.views.iterator(); it.hasNext(); ) {
            if (it.next().startsWith(u.id + " ")) {
                it.remove();
                n++;
            }
        }
        return operation(n);
    }

    /**
     * The notes a user liked, collected or opened ({id, post} items), newest first, after the item
     * id lastId. userId names whose list (default: the logged-in user's); video=1 keeps video notes.
     */
    static Map<String, Object> postPairs(Store st, Request r, java.util.Set<String> set, String kind) {
        String userId = r.str("userId", "0");
        if (userId.equals("0")) userId = r.login().id;
        userOr404(st, userId);
        int video = r.integer("video", 0);
        int type = r.integer("type", r.integer("categoryType", -1));
        List<Object[]> rows = new ArrayList<>();
        for (String pair : set) {
            if (!pair.startsWith(userId + " ")) continue;
            Post p = st.posts.get(pair.substring(userId.length() + 1));
            if (p == null || p.deleted || (video == 1 && p.type != 1) || !ofType(p, type)) continue;
            rows.add(new Object[]{st.since(kind, pair), p});
        }
        rows.sort(Comparator.comparing((Object[] x) -> (Integer) x[0]).reversed());
        int lastId = r.integer("lastId", 0);
        List<Object> items = new ArrayList<>();
        boolean more = false;
        for (Object[] x : rows) {
            if (lastId > 0 && (Integer) x[0] >= lastId) continue;
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            items.add(map("id", x[0], "post", post(st, (Post) x[1], r.user)));
        }
        return map("items", items, "hasMore", more);
    }

    // ---- people

    /** Fans (fans=true) or followed users of userId as {id, user} items, newest first after lastId; keyword filters aliases. */
    static Map<String, Object> follows(Store st, Request r, String userId, boolean fans) {
        String keyword = r.str("keyword", "");
        int lastId = r.integer("lastId", 0);
        List<Object[]> rows = new ArrayList<>();
        for (String pair : st.follows) {
            String[] ab = pair.split(" ");
            String other = fans ? (ab[1].equals(userId) ? ab[0] : null) : (ab[0].equals(userId) ? ab[1] : null);
            User u = other == null ? null : st.users.get(other);
            if (u == null || (!keyword.isEmpty() && (u.alias == null || !u.alias.contains(keyword)))) continue;
            rows.add(new Object[]{st.since("follow", pair), u});
        }
        rows.sort(Comparator.comparing((Object[] x) -> (Integer) x[0]).reversed());
        List<Object> items = new ArrayList<>();
        boolean more = false;
        for (Object[] x : rows) {
            if (lastId > 0 && (Integer) x[0] >= lastId) continue;
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            items.add(map("id", x[0], "user", user(st, (User) x[1], r.user, true)));
        }
        return map("items", items, "hasMore", more);
    }

    /** The default heads: plain squares of one colour each, made once and served like uploads. */
    static List<String> defaultHeads(StandInServer s, Store st) {
        int[] colours = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D};
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < colours.length; i++) {
            String path = Store.FILES + "heads/" + i + ".png";
            int colour = colours[i];
            st.files.computeIfAbsent(path, k -> solidPng(96, 96, colour));
            urls.add(s.baseUrl() + path);
        }
        return urls;
    }

    static byte[] solidPng(int width, int height, int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static Map<String, Object> userPage(Store st, Request r, List<User> users) {
        int pageIndex = Math.max(1, r.integer("pageIndex", 1));
        int size = Math.max(1, r.integer("pageSize", PAGE));
        int from = Math.min(users.size(), (pageIndex - 1) * size);
        int to = Math.min(users.size(), from + size);
        List<Object> items = new ArrayList<>();
        for (User u : users.subList(from, to)) items.add(user(st, u, r.user, true));
        return map("items", items, "hasMore", to < users.size());
    }

    /** Users the viewer does not follow yet (nor is), most followed first. */
    static Map<String, Object> recommendUsers(Store st, Request r) {
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) {
            if (r.user != null && (u.id.equals(r.user.id) || st.follows.contains(r.user.id + " " + u.id))) continue;
            list.add(u);
        }
        list.sort(Comparator.comparing((User u) -> st.fansCount(u.id)).reversed());
        return userPage(st, r, list);
    }

    static Map<String, Object> searchUsers(Store st, Request r) {
        String keyword = r.str("keyword", "");
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) if (u.alias != null && u.alias.contains(keyword)) list.add(u);
        return userPage(st, r, list);
    }

    static Map<String, Object> blacklist(Store st, Request r) {
        User me = r.login();
        int lastId = r.integer("lastId", 0);
        List<Object[]> rows = new ArrayList<>();
        for (String pair : st.blacklist) {
            if (!pair.startsWith(me.id + " ")) continue;
            User u = st.users.get(pair.substring(me.id.length() + 1));
            if (u != null) rows.add(new Object[]{st.since("black", pair), u});
        }
        rows.sort(Comparator.comparing((Object[] x) -> (Integer) x[0]).reversed());
        List<Object> items = new ArrayList<>();
        boolean more = false;
        for (Object[] x : rows) {
            if (lastId > 0 && (Integer) x[0] >= lastId) continue;
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            items.add(map("id", x[0], "info", user(st, (User) x[1], me, false)));
        }
        return map("items", items, "hasMore", more);
    }

    /** Blocking someone also ends following in both directions. */
    static Map<String, Object> black(Store st, Request r, boolean on) {
        User me = r.login();
        User other = userOr404(st, r.required("userId"));
        if (other.id.equals(me.id)) throw new ApiError(400, "不能拉黑自己");
        String pair = me.id + " " + other.id;
        if (on) {
            if (st.blacklist.add(pair)) st.mark("black", pair);
            st.follows.remove(pair);
            st.follows.remove(other.id + " " + me.id);
        } else {
            st.blacklist.remove(pair);
        }
        return operation(0);
    }

    // ---- messages

    /** The user's messages of a type (and subType), newest first after the message id lastId. */
    static Map<String, Object> messages(Store st, Request r) {
        User me = r.login();
        int type = r.integer("type", 0);
        int subType = r.integer("subType", -1);
        int lastId = r.integer("lastId", 0);
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : st.messages.values()) {
            if (!m.userId.equals(me.id) || m.type != type || (subType >= 0 && m.subType != subType)) continue;
            if (lastId > 0 && m.id >= lastId) continue;
            list.add(m);
        }
        list.sort(Comparator.comparing((Store.Message m) -> m.id).reversed());
        List<Object> items = new ArrayList<>();
        for (Store.Message m : list.subList(0, Math.min(PAGE, list.size()))) {
            User from = m.fromUserId == null ? null : st.users.get(m.fromUserId);
            Post p = m.postId == null ? null : st.posts.get(m.postId);
            // in the interaction list (type 1) an item's type is what was done: 0 comment or reply, 1 like or collection, 2 follow
            items.add(map("id", m.id, "type", m.type == 1 ? m.subType : m.type, "title", m.title, "content", m.content,
                    "createAt", m.createAt, "unReadCount", m.read ? 0 : 1, "user", from == null ? null : user(st, from, me, false),
                    "post", p == null ? null : map("id", p.id, "categoryType", p.categoryType, "thumbnail", absolute(st, p.coverImage),
                            "contentType", p.type, "title", p.title),
                    "comment", messageComment(st, m.commentId)));
        }
        return map("items", items, "hasMore", list.size() > PAGE);
    }

    /** The comment (type 0) or reply (type 1, referring to its comment) a message is about; a deleted one has no content. */
    static Map<String, Object> messageComment(Store st, int id) {
        Comment c = st.comments.get(id);
        if (c != null) return map("id", c.id, "type", 0, "content", c.deleted ? null : c.content);
        Reply x = st.replies.get(id);
        if (x == null) return null;
        Comment top = st.comments.get(x.commentId);
        return map("id", x.id, "type", 1, "content", x.deleted ? null : x.content,
                "reference", top == null ? null : map("id", top.id, "type", 0, "content", top.deleted ? null : top.content));
    }

    /** Tells the user what another did (a type 1 message of the subType); not the doer, nor someone who blocked them. */
    static void notify(Store st, String to, User from, int subType, String title, String postId, int commentId) {
        if (to == null || to.equals(from.id) || st.blacklist.contains(to + " " + from.id)) return;
        Store.Message m = new Store.Message();
        m.id = st.newId();
        m.userId = to;
        m.type = 1;
        m.subType = subType;
        m.title = title;
        m.content = from.alias + " " + title;
        m.createAt = Store.now();
        m.fromUserId = from.id;
        m.postId = postId;
        m.commentId = commentId;
        st.messages.put(m.id, m);
    }

    /** Marks the user's messages up to topMsgId (of a type / subType when given) read. */
    static Map<String, Object> readMessages(Store st, Request r) {
        User me = r.login();
        // without a type (the one-argument call) every type is marked read
        int type = r.integer("type", -1);
        int subType = r.integer("subType", -1);
        int top = r.integer("topMsgId", Integer.MAX_VALUE);
        int n = 0;
        for (Store.Message m : st.messages.values()) {
            if (!m.userId.equals(me.id) || m.read || m.id > top || (type >= 0 && m.type != type)
                    || (subType >= 0 && m.subType != subType)) continue;
            m.read = true;
            n++;
        }
        return operation(n);
    }

    // ---- account

    static Map<String, Object> changeMobile(Store st, Request r) {
        User me = r.login();
        String mobile = r.required("mobile");
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.equals(r.required("code"))) throw new ApiError(400, "验证码错误");
        User other = st.userByMobile(mobile);
        if (other != null && other != me) throw new ApiError(400, "该手机号已注册");
        st.smsCodes.remove(mobile);
        me.mobile = mobile;
        return operation(0);
    }

    static Map<String, Object> changePassword(Request r) {
        String password = r.required("password");
        if (password.length() < 6) throw new ApiError(400, "密码至少6位");
        r.login().password = password;
        return operation(0);
    }

    static Map<String, Object> resetPassword(Store st, Request r) {
        String mobile = r.required("mobile");
        User u = st.userByMobile(mobile);
        if (u == null) throw new ApiError(400, "该手机号未注册");
        String sent = st.smsCodes.get(mobile);
        if (sent == null || !sent.equals(r.required("code"))) throw new ApiError(400, "验证码错误");
        st.smsCodes.remove(mobile);
        u.password = r.required("password");
        return map("id", u.id, "access_token", st.newToken(u), "encryptInfo", null);
    }

    static Map<String, Object> setPrivacy(Request r) {
        User me = r.login();
        me.likePostRecordsHidden = r.integer("likePostRecordsHidden", me.likePostRecordsHidden);
        me.collectPostRecordsHidden = r.integer("collectPostRecordsHidden", me.collectPostRecordsHidden);
        me.focusRecordsHidden = r.integer("focusRecordsHidden", me.focusRecordsHidden);
        me.fansHidden = r.integer("fansHidden", me.fansHidden);
        me.personalRecommend = r.integer("personalRecommend", me.personalRecommend);
        me.watermark = r.integer("watermark", me.watermark);
        return operation(0);
    }

    static Map<String, Object> updateUser(Request r, String field) {
        User me = r.login();
        // an empty background (the reset button) takes the default one back
        String value = field.equals("bgImage") ? r.str(field, "") : r.required(field);
        switch (field) {
            case "alias":
                if (value.length() > 20) throw new ApiError(400, "昵称最多20个字");
                me.alias = value;
                break;
            case "description":
                me.description = value;
                break;
            case "headImage":
                me.headImage = value;
                break;
            default:
                me.bgImage = value;
                break;
        }
        Map<String, Object> op = operation(0);
        op.put("url", value);
        return op;
    }

    // ---- addresses

    static Map<String, Object> address(Store.Address a) {
        return map("id", a.id, "consignee", a.consignee, "mobile", a.mobile, "province", a.province, "city", a.city,
                "area", a.area, "detail", a.detail, "region", a.region, "isDefault", a.isDefault);
    }

    /** The user's addresses, the default one first. */
    static List<Object> addresses(Store st, User me) {
        List<Store.Address> list = new ArrayList<>();
        for (Store.Address a : st.addresses.values()) if (a.userId.equals(me.id)) list.add(a);
        list.sort(Comparator.comparing((Store.Address a) -> -a.isDefault).thenComparing(a -> -a.id));
        List<Object> out = new ArrayList<>();
        for (Store.Address a : list) out.add(address(a));
        return out;
    }

    static Store.Address addressOr404(Store st, Request r) {
        Store.Address a = st.addresses.get(r.integer("id", 0));
        if (a == null || !a.userId.equals(r.login().id)) throw new ApiError(404, "地址不存在");
        return a;
    }

    /** Creates or edits an address; the first one, or one sent with isDefault=1, becomes the default. */
    static Map<String, Object> saveAddress(Store st, Request r, Store.Address a) {
        User me = r.login();
        shipTo(r, a).region = r.str("region", "");
        if (a.userId == null) {
            a.userId = me.id;
            a.id = st.newId();
            st.addresses.put(a.id, a);
        }
        if (r.integer("isDefault", 0) == 1 || addresses(st, me).size() == 1) setDefault(st, me, a);
        else a.isDefault = 0;
        Map<String, Object> op = operation(addresses(st, me).size());
        op.put("id", a.id);
        return op;
    }

    static void setDefault(Store st, User me, Store.Address a) {
        for (Store.Address x : st.addresses.values()) if (x.userId.equals(me.id)) x.isDefault = 0;
        a.isDefault = 1;
    }

    static Map<String, Object> deleteAddress(Store st, Request r) {
        User me = r.login();
        Store.Address a = addressOr404(st, r);
        st.addresses.remove(a.id);
        if (a.isDefault == 1) {
            for (Store.Address x : st.addresses.values()) {
                if (x.userId.equals(me.id)) {
                    x.isDefault = 1;
                    break;
                }
            }
        }
        return operation(addresses(st, me).size());
    }

    static Map<String, Object> defaultAddress(Store st, Request r) {
        setDefault(st, r.login(), addressOr404(st, r));
        return operation(0);
    }

    // ---- search and circles

    static String text(Post p) {
        StringBuilder sb = new StringBuilder(p.title == null ? "" : p.title);
        for (Block b : p.blocks) if (b.type == 0) sb.append(' ').append(b.content);
        return sb.toString();
    }

    /** Notes whose title or text holds the keyword (in one circle when topicId is given), newest first, pageIndex from 1. */
    static Map<String, Object> searchPosts(Store st, Request r) {
        String keyword = r.str("keyword", "");
        int topicId = r.integer("topicId", 0);
        int primaryType = r.integer("primaryType", 0);
        List<Post> list = byTime(st.livePosts());
        list.removeIf(p -> !text(p).contains(keyword) || (topicId != 0 && p.topicId != topicId)
                || (primaryType == 1 && p.type != 0) || (primaryType == 2 && p.type != 1));
        int pageIndex = Math.max(1, r.integer("pageIndex", 1));
        int from = Math.min(list.size(), (pageIndex - 1) * PAGE);
        int to = Math.min(list.size(), from + PAGE);
        List<Object> items = new ArrayList<>();
        for (Post p : list.subList(from, to)) items.add(post(st, p, r.user));
        return map("items", items, "hasMore", to < list.size(), "type", 0);
    }

    static List<Post> mostLiked(Store st) {
        List<Post> list = st.livePosts();
        list.sort(Comparator.comparing((Post p) -> st.likeCount(p.id) * 2 + st.commentCount(p.id) + st.collectCount(p.id) + p.viewCount)
                .thenComparing(p -> p.createAt).reversed());
        return list;
    }

    static List<Object> hotPosts(Store st, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Post p : mostLiked(st).subList(0, Math.min(PAGE, st.livePosts().size()))) out.add(post(st, p, viewer));
        return out;
    }

    /** The titles of the most read circles and notes. */
    static List<Object> hotKeywords(Store st) {
        List<Object> out = new ArrayList<>();
        List<Circle> circles = new ArrayList<>(st.circles.values());
        circles.sort(Comparator.comparing((Circle c) -> st.memberCount(c.id)).reversed());
        for (Circle c : circles) out.add(c.title);
        for (Post p : mostLiked(st)) if (out.size() < PAGE && p.title != null) out.add(p.title);
        return out;
    }

    static Map<String, Object> circlePage(Store st, Request r, List<Circle> list) {
        int pageIndex = Math.max(1, r.integer("pageIndex", 1));
        int size = Math.max(1, r.integer("pageSize", PAGE));
        int type = r.integer("topicType", 0);
        if (type > 0) list.removeIf(c -> c.primaryType != type);
        if (r.integer("recommend", 0) == 1) list.removeIf(c -> c.hot != 1);
        int from = Math.min(list.size(), (pageIndex - 1) * size);
        int to = Math.min(list.size(), from + size);
        List<Object> items = new ArrayList<>();
        for (Circle c : list.subList(from, to)) items.add(circle(st, c, r.user));
        return map("items", items, "hasMore", to < list.size());
    }

    static Map<String, Object> searchCircles(Store st, Request r) {
        String keyword = r.str("keyword", "");
        List<Circle> list = new ArrayList<>();
        for (Circle c : st.circles.values()) {
            if (c.title.contains(keyword) || (c.description != null && c.description.contains(keyword))) list.add(c);
        }
        return circlePage(st, r, list);
    }

    static List<Object> hotCircles(Store st, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Circle c : st.circles.values()) if (c.hot == 1) out.add(circle(st, c, viewer));
        return out;
    }

    static List<Circle> unfocusedCircles(Store st, User me) {
        List<Circle> list = new ArrayList<>();
        for (Circle c : st.circles.values()) if (!st.circleMembers.contains(me.id + " " + c.id)) list.add(c);
        return list;
    }

    /** The circles the user joined as {id, topic} items, newest first after lastId. */
    static Map<String, Object> focusedCircles(Store st, Request r) {
        User me = r.login();
        int lastId = r.integer("lastId", 0);
        List<Object[]> rows = new ArrayList<>();
        for (Circle c : st.circles.values()) {
            String pair = me.id + " " + c.id;
            if (st.circleMembers.contains(pair)) rows.add(new Object[]{st.since("member", pair), c});
        }
        rows.sort(Comparator.comparing((Object[] x) -> (Integer) x[0]).reversed());
        List<Object> items = new ArrayList<>();
        boolean more = false;
        for (Object[] x : rows) {
            if (lastId > 0 && (Integer) x[0] >= lastId) continue;
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            items.add(map("id", x[0], "topic", circle(st, (Circle) x[1], me)));
        }
        return map("items", items, "hasMore", more);
    }

    static Map<String, Object> circleMembers(Store st, Request r) {
        Circle c = circleOr404(st, r.integer("topicId", 0));
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) if (st.circleMembers.contains(u.id + " " + c.id)) list.add(u);
        return userPage(st, r, list);
    }

    /** Keeps each uploaded file under dir (member, feedback, post ...) and answers the address it is served at. */
    static Map<String, Object> upload(StandInServer s, Store st, Request r) {
        r.login();
        if (r.files.isEmpty()) throw new ApiError(400, "缺少文件");
        String url = null;
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            String path = Store.FILES + r.str("dir", "file") + "/" + st.newId() + "/" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            st.files.put(path, f.getValue());
            url = s.baseUrl() + path;
        }
        Map<String, Object> op = operation(r.files.size());
        op.put("url", url);
        return op;
    }

    // ---- activities, feedback, help

    /** -1 ended, 0 not started yet, 1 running. */
    static int activityState(Store.Activity a) {
        String now = Store.now();
        if (a.endTime != null && a.endTime.compareTo(now) < 0) return -1;
        if (a.startTime != null && a.startTime.compareTo(now) > 0) return 0;
        return 1;
    }

    static Map<String, Object> activity(Store st, Store.Activity a) {
        return map("id", a.id, "title", a.title, "stitle", a.title, "thumbnail", absolute(st, a.thumbnail), "url", absolute(st, a.url),
                "listItemStyle", a.listItemStyle, "state", activityState(a), "startTime", a.startTime, "endTime", a.endTime,
                "hot", participants(st, a), "hotText", "参与人数", "appNavigationVisible", 1, "navigationTitle", a.title);
    }

    /** How many users published a note for the activity. */
    static int participants(Store st, Store.Activity a) {
        java.util.Set<String> authors = new java.util.HashSet<>();
        for (Post p : st.posts.values()) if (p.activityId == a.id) authors.add(p.authorId);
        return authors.size();
    }

    /** which: "now" running or upcoming, "ended", or "all"; the latest first. */
    static List<Object> activities(Store st, String which) {
        List<Store.Activity> list = new ArrayList<>(st.activities);
        if (which.equals("now")) list.removeIf(a -> activityState(a) < 0);
        if (which.equals("ended")) list.removeIf(a -> activityState(a) >= 0);
        list.sort(Comparator.comparing((Store.Activity a) -> a.startTime == null ? "" : a.startTime).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.Activity a : list) out.add(activity(st, a));
        return out;
    }

    static Map<String, Object> activityPage(Store st, Request r, String which) {
        List<Object> all = activities(st, which);
        int pageIndex = Math.max(1, r.integer("pageIndex", 1));
        int size = Math.max(1, r.integer("pageSize", PAGE));
        int from = Math.min(all.size(), (pageIndex - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("items", new ArrayList<>(all.subList(from, to)),
                "pagination", map("pageIndex", pageIndex, "pageSize", size, "totalCount", all.size()));
    }

    static List<Object> feedbackTypes(Store st, int type) {
        List<Object> out = new ArrayList<>();
        for (Store.FeedbackType t : st.feedbackTypes) if (t.type == type) out.add(map("id", t.id, "name", t.name));
        return out;
    }

    static Map<String, Object> feedback(Store st, Request r) {
        User u = r.login();
        Store.Feedback f = new Store.Feedback();
        f.userId = u.id;
        f.type = r.str("type");
        f.content = r.required("content");
        f.images = r.str("images");
        f.name = r.str("name");
        f.contacts = r.str("contacts");
        f.targetType = r.integer("targetType", 0);
        f.targetId = r.str("targetId");
        f.createAt = Store.now();
        st.feedback.add(f);
        return operation(st.feedback.size());
    }

    /** The questions of a help category (or of its sub-categories), newest first. */
    static List<Object> fqaItems(Store st, int categoryId) {
        List<Integer> ids = new ArrayList<>();
        ids.add(categoryId);
        for (Store.FqaCategory c : st.fqaCategories) {
            if (c.id == categoryId) for (Store.FqaCategory sub : c.children) ids.add(sub.id);
        }
        List<Store.FqaItem> list = new ArrayList<>();
        for (Store.FqaItem f : st.fqaItems) if (ids.contains(f.categoryId)) list.add(f);
        list.sort(Comparator.comparing((Store.FqaItem f) -> f.publishAt).reversed());
        List<Object> out = new ArrayList<>();
        for (Store.FqaItem f : list) out.add(map("id", f.id, "title", f.title, "publishAt", f.publishAt, "readCount", f.readCount));
        return out;
    }

    // ---- collection and like statistics

    /** List type 0 articles (categoryType 0 or 2), 1 notes (categoryType 1), anything else all. */
    static boolean ofType(Post p, int type) {
        if (type == 0) return p.categoryType != 1;
        if (type == 1) return p.categoryType == 1;
        return true;
    }

    /** For articles (type 0) and notes (type 1): how many of the user's collected/liked ones still exist and how many were deleted. */
    static List<Object> pairStatistics(Store st, Request r, java.util.Set<String> set) {
        String userId = r.str("userId", "0");
        if (userId.equals("0")) userId = r.login().id;
        List<Object> out = new ArrayList<>();
        for (int type = 0; type <= 1; type++) {
            int valid = 0, invalid = 0;
            for (String pair : set) {
                if (!pair.startsWith(userId + " ")) continue;
                Post p = st.posts.get(pair.substring(userId.length() + 1));
                if (p == null || !ofType(p, type)) continue;
                if (p.deleted) invalid++;
                else valid++;
            }
            out.add(map("type", type, "statistic", map("validCount", valid, "invalidCount", invalid)));
        }
        return out;
    }

    /** Drops the deleted notes of a type from the user's collections or likes. */
    static Map<String, Object> removeInvalid(Store st, Request r, java.util.Set<String> set) {
        User me = r.login();
        int type = r.integer("type", -1);
        int n = 0;
        for (java.util.Iterator<String> it = set.iterator(); it.hasNext(); ) {
            String pair = it.next();
            if (!pair.startsWith(me.id + " ")) continue;
            Post p = st.posts.get(pair.substring(me.id.length() + 1));
            if (p != null && p.deleted && ofType(p, type)) {
                it.remove();
                n++;
            }
        }
        return operation(n);
    }

    // ---- points

    /** What the user did that counts for a task, as {id, createAt}: notes published (POST), comments and replies (otherwise). */
    static List<Object[]> taskActions(Store st, User u, Store.ScoreTask t) {
        List<Object[]> out = new ArrayList<>();
        if ("POST".equals(t.type)) {
            for (Post p : st.posts.values()) if (p.authorId.equals(u.id) && p.createAt != null) out.add(new Object[]{Integer.parseInt(p.id), p.createAt});
            return out;
        }
        for (Comment c : st.comments.values()) if (c.userId.equals(u.id) && c.createAt != null) out.add(new Object[]{c.id, c.createAt});
        for (Reply x : st.replies.values()) if (x.userId.equals(u.id) && x.createAt != null) out.add(new Object[]{x.id, x.createAt});
        return out;
    }

    /** A task is done today when the user has published a note (POST) or written a comment (otherwise) today. */
    static boolean taskDone(Store st, User u, Store.ScoreTask t) {
        String today = Store.now().substring(0, 10);
        for (Object[] a : taskActions(st, u, t)) if (((String) a[1]).startsWith(today)) return true;
        return false;
    }

    /**
     * Where the user's points come from, newest first: the balance they started with, each task once a
     * day (on the action that completed it) and the points spent in the mall.
     */
    static List<Map<String, Object>> pointRecords(Store st, User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (u.points != 0) rows.add(map("id", Integer.parseInt(u.id), "title", "初始价值币", "points", u.points, "createAt", u.createAt));
        for (Store.ScoreTask t : st.scoreTasks) {
            Map<String, Object[]> firstOfDay = new java.util.TreeMap<>();
            for (Object[] a : taskActions(st, u, t)) {
                firstOfDay.merge(((String) a[1]).substring(0, 10), a, (x, y) -> ((String) x[1]).compareTo((String) y[1]) <= 0 ? x : y);
            }
            for (Object[] a : firstOfDay.values()) rows.add(map("id", a[0], "title", t.name, "points", t.points, "createAt", a[1]));
        }
        for (Store.Exchange e : st.exchanges.values()) {
            if (e.userId.equals(u.id)) rows.add(map("id", e.id, "title", "兑换" + goods(st, e.goodsId).name, "points", -e.points, "createAt", e.createAt));
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("createAt"))).reversed());
        return rows;
    }

    static int totalPoints(Store st, User u) {
        int n = 0;
        for (Map<String, Object> m : pointRecords(st, u)) n += (Integer) m.get("points");
        return n;
    }

    static Map<String, Object> scoreTasks(Store st, User u) {
        List<Object> tasks = new ArrayList<>();
        int gained = 0, max = 0;
        for (Store.ScoreTask t : st.scoreTasks) {
            boolean done = taskDone(st, u, t);
            if (done) gained += t.points;
            max += t.points;
            tasks.add(map("type", t.type, "name", t.name, "description", t.description, "points", t.points, "completed", done));
        }
        return map("tasks", tasks, "todayGained", gained, "maxGain", max);
    }

    /** The user's points (all their records) and today's tasks. */
    static Map<String, Object> points(Store st, User u) {
        Map<String, Object> tasks = scoreTasks(st, u);
        return map("points", totalPoints(st, u), "todayGained", tasks.get("todayGained"),
                "maxGain", tasks.get("maxGain"), "tasks", tasks.get("tasks"));
    }

    /** The points the user has from today's comment tasks (a new comment that completes one earns them). */
    static int commentTaskPoints(Store st, User u) {
        int n = 0;
        for (Store.ScoreTask t : st.scoreTasks) if (!"POST".equals(t.type) && taskDone(st, u, t)) n += t.points;
        return n;
    }

    // ---- publishing

    /**
     * A new note from the publish screen: content is the PostContentBean JSON ({"detail": [{type 0 text
     * | 1 image, content, width, height}], "video": {url, thumbnail, width, height}}); topicNames
     * (comma separated) picks the circle; the cover is the video's thumbnail or the first image; resourceCode
     * (comma separated) names the linked stocks and sectors.
     */
    static Map<String, Object> createPost(Store st, Request r) {
        User u = r.login();
        com.google.gson.JsonObject content;
        try {
            content = GSON.fromJson(r.required("content"), com.google.gson.JsonObject.class);
        } catch (RuntimeException e) {
            throw new ApiError(400, "内容格式错误");
        }
        Post p = new Post();
        p.id = String.valueOf(st.newId());
        p.authorId = u.id;
        p.title = r.str("title", "");
        p.categoryType = r.integer("categoryType", 1);
        p.commentPermission = r.integer("commentPermission", 0);
        p.activityId = r.integer("activityId", 0);
        p.createAt = Store.now();
        if (content != null && content.has("detail") && content.get("detail").isJsonArray()) {
            for (com.google.gson.JsonElement e : content.getAsJsonArray("detail")) {
                Block b = GSON.fromJson(e, Block.class);
                p.blocks.add(b);
                if (b.type == 1 && p.coverImage == null) {
                    p.coverImage = b.content;
                    if (b.width > 0) p.coverWidth = b.width;
                    if (b.height > 0) p.coverHeight = b.height;
                }
            }
        }
        if (content != null && content.has("video") && content.get("video").isJsonObject()) {
            com.google.gson.JsonObject v = content.getAsJsonObject("video");
            p.type = 1;
            p.videoUrl = v.has("url") && !v.get("url").isJsonNull() ? v.get("url").getAsString() : null;
            p.coverImage = v.has("thumbnail") && !v.get("thumbnail").isJsonNull() ? v.get("thumbnail").getAsString() : null;
            if (v.has("width") && v.get("width").getAsInt() > 0) p.coverWidth = v.get("width").getAsInt();
            if (v.has("height") && v.get("height").getAsInt() > 0) p.coverHeight = v.get("height").getAsInt();
        }
        if (p.blocks.isEmpty() && p.videoUrl == null && p.title.isEmpty()) throw new ApiError(400, "内容不能为空");
        for (String name : r.str("topicNames", "").split(",")) {
            for (Circle c : st.circles.values()) {
                if (p.topicId == 0 && c.title.equals(name.trim())) p.topicId = c.id;
            }
        }
        for (String code : r.str("resourceCode", "").split(",")) {
            if (!code.isEmpty()) p.stockCodes.add(code);
        }
        st.posts.put(p.id, p);
        Map<String, Object> op = operation(byAuthor(st, u.id).size());
        op.put("postId", p.id);
        return op;
    }

    static Map<String, Object> setCommentPermission(Store st, Request r) {
        User u = r.login();
        Post p = postOr404(st, r.required("postId"));
        if (!p.authorId.equals(u.id)) throw new ApiError(403, "只能设置自己的笔记");
        int perm = r.integer("commentPermission", 0);
        if (perm < 0 || perm > 3) throw new ApiError(400, "参数错误: commentPermission");
        p.commentPermission = perm;
        return operation(perm);
    }

    /** The circles named by id (ids) or by title (names), both comma separated. */
    static List<Object> circlesByIdsOrNames(Store st, Request r) {
        List<String> ids = Arrays.asList(r.str("ids", "").split(","));
        List<String> names = Arrays.asList(r.str("names", "").split(","));
        List<Object> out = new ArrayList<>();
        for (Circle c : st.circles.values()) {
            if (ids.contains(String.valueOf(c.id)) || names.contains(c.title)) out.add(circle(st, c, r.user));
        }
        return out;
    }

    // ---- my comments, articles

    /** The user's comments (type 0) and replies (type 1), newest first after the id lastId, each with its note. */
    static Map<String, Object> myComments(Store st, Request r) {
        User me = r.login();
        int lastId = r.integer("lastId", 0);
        List<Object[]> rows = new ArrayList<>();
        for (Comment c : st.comments.values()) {
            if (!c.deleted && c.userId.equals(me.id)) {
                rows.add(new Object[]{c.id, c.createAt, c.postId,
                        map("id", c.id, "type", 0, "commentId", 0, "content", c.content, "user", user(st, me, me, false))});
            }
        }
        for (Reply x : st.replies.values()) {
            if (x.deleted || !x.userId.equals(me.id)) continue;
            Reply ref = st.replies.get(x.refId);
            Map<String, Object> refMap = null;
            if (ref != null && !ref.deleted) {
                User ru = st.users.get(ref.userId);
                refMap = map("id", ref.id, "type", 1, "commentId", ref.commentId, "content", ref.content,
                        "user", ru == null ? null : user(st, ru, me, false));
            }
            rows.add(new Object[]{x.id, x.createAt, x.postId, map("id", x.id, "type", 1, "commentId", x.commentId,
                    "content", x.content, "user", user(st, me, me, false), "ref", refMap, "isRefReply", x.refId > 0)});
        }
        rows.sort(Comparator.comparing((Object[] x) -> (Integer) x[0]).reversed());
        List<Object> items = new ArrayList<>();
        boolean more = false;
        for (Object[] x : rows) {
            if (lastId > 0 && (Integer) x[0] >= lastId) continue;
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            Post p = st.posts.get((String) x[2]);
            Map<String, Object> postInfo = null;
            if (p != null && !p.deleted) {
                User author = st.users.get(p.authorId);
                Map<String, Object> full = post(st, p, me);
                postInfo = map("id", p.id, "title", p.title, "summary", full.get("summary"), "thumbnail", absolute(st, p.coverImage),
                        "categoryType", p.categoryType, "type", p.type, "user", author == null ? null : user(st, author, me, false));
            }
            items.add(map("id", x[0], "createAt", x[1], "commentOrReply", x[3], "postInfo", postInfo));
        }
        return map("items", items, "hasMore", more);
    }

    static boolean isArticle(Post p) {
        return p.categoryType == 0 || p.categoryType == 2;
    }

    /** Articles (categoryType 0 or 2, or the one asked for), of one author when uId is given, newest first. */
    static Map<String, Object> news(Store st, Request r) {
        String author = r.str("uId", "0");
        int category = r.integer("categoryType", 0);
        List<Post> list = byTime(st.livePosts());
        list.removeIf(p -> !isArticle(p) || (category == 2 && p.categoryType != 2) || (!author.equals("0") && !p.authorId.equals(author)));
        return page(st, r, list, r.str("lastId"));
    }

    /** The 全部 entry (id "0", all articles), then the users who wrote articles. */
    static List<Object> newsUsers(Store st, User viewer) {
        List<Object> out = new ArrayList<>(Arrays.asList(map("id", "0", "alias", "全部")));
        for (User u : st.users.values()) {
            for (Post p : st.livePosts()) {
                if (p.authorId.equals(u.id) && isArticle(p)) {
                    out.add(user(st, u, viewer, false));
                    break;
                }
            }
        }
        return out;
    }

    // ---- third-party accounts (the WeChat / QQ SDK stand-ins hand over the code / openid)

    /** Logs in the user bound to the account; an unbound account answers only encryptInfo, which /token binds with a phone. */
    static Map<String, Object> thirdLogin(Store st, String account) {
        String userId = st.thirdParty.get(account);
        User u = userId == null ? null : st.users.get(userId);
        if (u == null) return map("id", null, "access_token", null, "encryptInfo", account);
        return map("id", u.id, "access_token", st.newToken(u), "expires_in", 30L * 24 * 3600, "token_type", "bearer", "encryptInfo", null);
    }

    /** The QQ account of a QQRequest JSON: its code, the uid that the QQ sign-in handed over. */
    static String qqUid(String json) {
        Map<?, ?> request = GSON.fromJson(json, Map.class);
        if (request == null || request.get("code") == null) throw new ApiError(400, "QQ授权信息无效");
        return request.get("code").toString();
    }

    static Map<String, Object> bindings(Store st, User u) {
        int wx = 0, qq = 0;
        for (Map.Entry<String, String> e : st.thirdParty.entrySet()) {
            if (!e.getValue().equals(u.id)) continue;
            if (e.getKey().startsWith("wx:")) wx = 1;
            if (e.getKey().startsWith("qq:")) qq = 1;
        }
        return map("wx", wx, "qq", qq, "wb", 0, "apple", 0);
    }

    static Map<String, Object> bind(Store st, User u, String account) {
        String owner = st.thirdParty.get(account);
        if (owner != null && !owner.equals(u.id)) throw new ApiError(400, "该账号已绑定其他用户");
        String kind = account.substring(0, 3);
        st.thirdParty.entrySet().removeIf(e -> e.getValue().equals(u.id) && e.getKey().startsWith(kind));
        st.thirdParty.put(account, u.id);
        return operation(0);
    }

    static Map<String, Object> unbind(Store st, User u, String kind) {
        boolean removed = st.thirdParty.entrySet().removeIf(e -> e.getValue().equals(u.id) && e.getKey().startsWith(kind));
        if (!removed) throw new ApiError(400, "未绑定");
        return operation(0);
    }

    // ---- circle subscriptions and types, stocks

    static Map<String, Object> subscribe(Store st, Request r) {
        User u = r.login();
        Circle c = circleOr404(st, r.integer("topicId", 0));
        if (r.integer("state", 1) == 1) st.subscriptions.add(u.id + " " + c.id);
        else st.subscriptions.remove(u.id + " " + c.id);
        return operation(r.integer("state", 1));
    }

    /** The circle types (primaryType, named by the first circle's tags) that have circles matching keyword. */
    static List<Object> circleTypes(Store st, String keyword) {
        Map<Integer, String> types = new LinkedHashMap<>();
        for (Circle c : st.circles.values()) {
            if (keyword.isEmpty() || c.title.contains(keyword)) types.putIfAbsent(c.primaryType, c.tags);
        }
        List<Object> out = new ArrayList<>();
        types.forEach((id, name) -> out.add(map("id", id, "type", id, "name", name)));
        return out;
    }

    static Map<String, Object> stock(Store.Stock s) {
        return map("code", s.code, "codeDisplay", s.codeDisplay, "name", s.name, "label", s.label, "type", s.type);
    }

    static List<Object> stocks(Store st, java.util.function.Predicate<Store.Stock> which) {
        List<Object> out = new ArrayList<>();
        for (Store.Stock s : st.stocks) if (which.test(s)) out.add(stock(s));
        return out;
    }

    static List<Object> stocksByCodes(Store st, String codes) {
        List<String> wanted = Arrays.asList(codes.split(","));
        return stocks(st, s -> wanted.contains(s.code));
    }

    /** Stocks (type 0) or sectors (type 1, as BlockSearchFragment asks) whose code or name holds the keyword, pageIndex from 1. */
    static Map<String, Object> searchStocks(Store st, Request r) {
        String keyword = r.str("keyword", "");
        int type = r.integer("type", 0);
        List<Object> all = stocks(st, s -> s.type == type && (s.code.contains(keyword) || s.name.contains(keyword)));
        int pageIndex = Math.max(1, r.integer("pageIndex", 1));
        int from = Math.min(all.size(), (pageIndex - 1) * PAGE);
        int to = Math.min(all.size(), from + PAGE);
        return map("items", new ArrayList<>(all.subList(from, to)), "hasMore", to < all.size());
    }

    // ---- creator overview (all time)

    static Map<String, Object> creatorOverview(Store st, User me) {
        int comments = 0, reads = 0;
        for (Post p : byAuthor(st, me.id)) {
            comments += st.commentCount(p.id);
            reads += p.viewCount;
        }
        return map("balance", Creator.yuan(Creator.available(st, me)), "commentCount", comments, "fansCount", st.fansCount(me.id), "readCount", reads);
    }

    // ---- related notes, messages, own activities, labels

    /** Other notes of the note's circle (videos only with video=1), most liked first, pageIndex from 1. */
    static Map<String, Object> related(Store st, Request r) {
        Post p = postOr404(st, r.required("postId"));
        List<Post> list = mostLiked(st);
        list.removeIf(x -> x.id.equals(p.id) || x.topicId != p.topicId || (r.integer("video", 0) == 1 && x.type != 1));
        int pageIndex = Math.max(1, r.integer("pageIndex", 1));
        int from = Math.min(list.size(), (pageIndex - 1) * PAGE);
        int to = Math.min(list.size(), from + PAGE);
        List<Object> items = new ArrayList<>();
        for (Post x : list.subList(from, to)) items.add(post(st, x, r.user));
        return map("items", items, "hasMore", to < list.size(), "type", 0);
    }

    static Map<String, Object> deleteMessage(Store st, Request r) {
        User me = r.login();
        Store.Message m = st.messages.get(r.integer("id", 0));
        if (m == null || !m.userId.equals(me.id)) throw new ApiError(404, "消息不存在");
        st.messages.remove(m.id);
        return operation(0);
    }

    /** Per message type and sub-type: the unread count and the latest message. */
    static List<Object> messageTypes(Store st, User me) {
        Map<String, Object[]> byType = new LinkedHashMap<>();
        List<Store.Message> list = new ArrayList<>(st.messages.values());
        list.sort(Comparator.comparing((Store.Message m) -> m.id).reversed());
        for (Store.Message m : list) {
            if (!m.userId.equals(me.id)) continue;
            Object[] row = byType.computeIfAbsent(m.type + " " + m.subType, k -> new Object[]{m, 0});
            if (!m.read) row[1] = (Integer) row[1] + 1;
        }
        List<Object> out = new ArrayList<>();
        for (Object[] row : byType.values()) {
            Store.Message m = (Store.Message) row[0];
            out.add(map("icon", null, "title", m.title, "lastMsg", m.content, "createAt", m.createAt, "count", row[1],
                    "type", m.type, "subType", m.subType));
        }
        return out;
    }

    /** The activities the user published a note for: running (valid) or ended. */
    static List<Object> myActivities(Store st, User me, boolean valid) {
        List<Object> out = new ArrayList<>();
        for (Store.Activity a : st.activities) {
            boolean joined = false;
            for (Post p : byAuthor(st, me.id)) if (p.activityId == a.id) joined = true;
            if (joined && (activityState(a) >= 0) == valid) out.add(activity(st, a));
        }
        return out;
    }

    static Map<String, Object> jobHidden(Request r) {
        User me = r.login();
        me.jobHidden = r.integer("jobHidden", me.jobHidden);
        me.orgHidden = r.integer("orgHidden", me.orgHidden);
        return operation(0);
    }

    // ---- invitations

    static List<User> invitedBy(Store st, User me) {
        List<User> list = new ArrayList<>();
        for (Map.Entry<String, String> e : st.invitations.entrySet()) {
            User u = st.users.get(e.getKey());
            if (u != null && e.getValue().equals(me.id)) list.add(u);
        }
        list.sort(Comparator.comparing((User u) -> u.createAt == null ? "" : u.createAt).reversed());
        return list;
    }

    static Map<String, Object> invitedInfo(Store st, User me) {
        int n = invitedBy(st, me).size();
        return map("inviteCount", n, "isHistoryBtnDisplay", n > 0);
    }

    /** The users I invited, newest first. */
    static List<Map<String, Object>> invitees(Store st, User me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User u : invitedBy(st, me)) {
            rows.add(map("id", u.id, "userId", u.id, "nickname", u.alias, "headImage", u.headImage, "createAt", u.createAt));
        }
        return rows;
    }

    /** The kinds of note (the app config's main types: 1 image, 2 video) among the notes a search finds, "all" first. */
    static List<Object> searchTypes(Store st, Request r) {
        String keyword = r.str("keyword", "");
        int topicId = r.integer("topicId", 0);
        boolean image = false, video = false;
        for (Post p : st.livePosts()) {
            if (!text(p).contains(keyword) || (topicId != 0 && p.topicId != topicId)) continue;
            if (p.type == 1) video = true;
            else image = true;
        }
        List<Object> out = new ArrayList<>();
        if (!image && !video) return out;
        out.add(map("id", 0, "type", 0, "name", "全部"));
        if (image) out.add(map("id", 1, "type", 1, "name", "图文"));
        if (video) out.add(map("id", 2, "type", 2, "name", "视频"));
        return out;
    }

    // ---- paging, the points mall, activity rewards, partner invitations, the poster, the H5 pages

    /** One page of rows (each with an "id") after the row whose id is lastId (the first page when lastId is unknown). */
    static Map<String, Object> rowsAfter(List<Map<String, Object>> rows, String lastId) {
        int from = 0;
        for (int i = 0; i < rows.size(); i++) if (String.valueOf(rows.get(i).get("id")).equals(lastId)) from = i + 1;
        int to = Math.min(rows.size(), from + PAGE);
        return map("items", new ArrayList<>(rows.subList(from, to)), "hasMore", to < rows.size());
    }

    /** Page pageIndex (from 1) of the rows. */
    static Map<String, Object> pageOf(List<?> all, int pageIndex) {
        int from = Math.min(all.size(), (Math.max(1, pageIndex) - 1) * PAGE);
        int to = Math.min(all.size(), from + PAGE);
        return map("items", new ArrayList<>(all.subList(from, to)), "hasMore", to < all.size());
    }

    static Map<String, Object> version(Store st) {
        String path = Store.FILES + "app/jiazhiquan-" + st.latestVersion + ".apk";
        st.files.putIfAbsent(path, ("jiazhiquan " + st.latestVersion).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return map("minVersion", st.minVersion, "latestVersion", st.latestVersion, "description", "新版本 " + st.latestVersion,
                "download", st.baseUrl + path);
    }

    static Store.Goods goods(Store st, int id) {
        for (Store.Goods g : st.goods) if (g.id == id) return g;
        throw new ApiError(404, "商品不存在");
    }

    static List<Object> goodsList(Store st) {
        List<Object> out = new ArrayList<>();
        for (Store.Goods g : st.goods) out.add(map("id", g.id, "name", g.name, "thumbnails", absolute(st, g.thumbnail), "points", g.points, "price", g.price));
        return out;
    }

    /** The user's exchanges, newest first. */
    static List<Map<String, Object>> exchanges(Store st, User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Exchange e : st.exchanges.values()) {
            if (!e.userId.equals(u.id)) continue;
            Store.Goods g = goods(st, e.goodsId);
            Store.Address a = e.address == null ? new Store.Address() : e.address;
            rows.add(0, map("id", String.valueOf(e.id), "goodsId", String.valueOf(g.id), "goodsThumbnail", absolute(st, g.thumbnail), "goodsName", g.name,
                    "points", e.points, "state", e.state, "isVirtual", g.isVirtual, "virtualData", e.virtualData, "virtualType", 0,
                    "shippingNo", e.shippingNo, "shippingCorp", e.shippingCorp, "province", a.province, "city", a.city, "area", a.area,
                    "detail", a.detail, "consignee", a.consignee, "mobile", a.mobile, "createAt", e.createAt));
        }
        return rows;
    }

    /** The address sent with a form (consignee, mobile, province, city, area, detail), written into a. */
    static Store.Address shipTo(Request r, Store.Address a) {
        a.consignee = r.required("consignee");
        a.mobile = r.required("mobile");
        a.province = r.str("province", "");
        a.city = r.str("city", "");
        a.area = r.str("area", "");
        a.detail = r.required("detail");
        return a;
    }

    /**
     * Spends points on goods, as the mall's goods page asks (id, and the address for goods that are
     * shipped): virtual goods are handed out at once with a code, the others wait for review. Points
     * never go below zero.
     */
    static Map<String, Object> exchange(Store st, Request r) {
        User u = r.login();
        Store.Goods g = goods(st, r.integer("id", 0));
        if (g.stock <= 0) throw new ApiError(400, "商品已兑完");
        if (totalPoints(st, u) < g.points) throw new ApiError(400, "价值币不足");
        Store.Exchange e = new Store.Exchange();
        e.id = st.newId();
        e.userId = u.id;
        e.goodsId = g.id;
        e.points = g.points;
        e.createAt = Store.now();
        if (g.isVirtual == 1) {
            e.state = 2;
            e.virtualData = "JZQ" + e.id;
        } else {
            e.address = shipTo(r, new Store.Address());
        }
        g.stock--;
        st.exchanges.put(e.id, e);
        Map<String, Object> op = operation(totalPoints(st, u));
        op.put("id", e.id);
        return op;
    }

    static Store.Activity activityOr404(Store st, int id) {
        for (Store.Activity a : st.activities) if (a.id == id) return a;
        throw new ApiError(404, "活动不存在");
    }

    /** An unclaimed reward past its expiry date counts as expired (receiveState 2). */
    static int receiveState(Store.Reward w) {
        return w.receiveState == 0 && w.expiredAt != null && w.expiredAt.compareTo(Store.now()) < 0 ? 2 : w.receiveState;
    }

    static Map<String, Object> reward(Store st, Store.Reward w) {
        Store.Activity a = activityOr404(st, w.activityId);
        int state = receiveState(w);
        Map<String, Object> order = null;
        if (w.goodsType == 1) order = map("isVirtual", 1, "virtualType", 1, "virtualData", absolute(st, w.virtualData));
        if (w.goodsType == 2 && w.address != null) {
            Store.Address d = w.address;
            order = map("isVirtual", 0, "consignee", d.consignee, "mobile", d.mobile, "province", d.province, "city", d.city, "area", d.area,
                    "detail", d.detail, "address", d.province + d.city + d.area + d.detail, "state", "待发货");
        }
        return map("id", w.id, "activityId", a.id, "activityName", a.title, "url", absolute(st, a.url), "goodsType", w.goodsType,
                "goodsTitle", w.goodsTitle, "goodsThumbnail", absolute(st, w.goodsThumbnail), "receiveState", state,
                "stateName", state == 2 ? "已过期" : state == 1 ? "已领取" : "待领取", "createAt", w.createAt, "expiredAt", w.expiredAt,
                "orderInfo", order);
    }

    /** The user's rewards whose activity or goods name holds the keyword, newest first after the reward lastId. */
    static Map<String, Object> rewards(Store st, Request r) {
        User me = r.login();
        String keyword = r.str("keyword", "");
        int lastId = r.integer("lastId", 0);
        List<Store.Reward> list = new ArrayList<>(st.rewards.values());
        list.sort(Comparator.comparing((Store.Reward w) -> w.id).reversed());
        List<Object> items = new ArrayList<>();
        boolean more = false;
        for (Store.Reward w : list) {
            if (!w.userId.equals(me.id) || (lastId > 0 && w.id >= lastId)) continue;
            if (!activityOr404(st, w.activityId).title.contains(keyword) && !w.goodsTitle.contains(keyword)) continue;
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            items.add(reward(st, w));
        }
        return map("items", items, "hasMore", more);
    }

    /** Claims a reward of goods (goodsType 2) to the address sent; only once, and not after it expired. */
    static Map<String, Object> claimReward(Store st, Request r) {
        User me = r.login();
        Store.Reward w = st.rewards.get(r.integer("id", 0));
        if (w == null || !w.userId.equals(me.id)) throw new ApiError(404, "奖励不存在");
        if (w.goodsType != 2 || receiveState(w) != 0) throw new ApiError(400, receiveState(w) == 2 ? "奖励已过期" : "奖励已领取");
        w.address = shipTo(r, new Store.Address());
        w.receiveState = 1;
        return operation(1);
    }

    static String income(Store st, int invitees) {
        return String.format(java.util.Locale.ROOT, "%.2f", invitees * Double.parseDouble(st.inviteCost));
    }

    /** A partner earns inviteCost for each user they invited. */
    static Map<String, Object> partnerInfo(Store st, User me) {
        int n = invitedBy(st, me).size();
        return map("inviteCount", String.valueOf(n), "inviteIncome", income(st, n), "inviteSettlement", income(st, 0), "activeCost", st.inviteCost);
    }

    static List<Map<String, Object>> partnerInvitees(Store st, User me) {
        List<Map<String, Object>> rows = invitees(st, me);
        for (Map<String, Object> row : rows) row.put("income", "+" + income(st, 1));
        return rows;
    }

    /** Per day (newest first): how many the partner invited and what that brought. */
    static List<Object> partnerDays(Store st, User me) {
        Map<String, Integer> byDay = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (User u : invitedBy(st, me)) byDay.merge(u.createAt == null ? "" : u.createAt.substring(0, 10), 1, Integer::sum);
        List<Object> rows = new ArrayList<>();
        byDay.forEach((day, n) -> rows.add(map("id", day, "createAt", day, "nickname", n + "人", "income", "+" + income(st, n))));
        return rows;
    }

    /** What publishing a note earns (the POST tasks): the app's config tells the user. */
    static int publishPoints(Store st) {
        int n = 0;
        for (Store.ScoreTask t : st.scoreTasks) if ("POST".equals(t.type)) n += t.points;
        return n;
    }

    /** The user's invite poster: a picture the server keeps under the files, its address answered. */
    static String poster(Store st, User me) {
        return png(st, Store.FILES + "poster/" + me.id + ".png");
    }

    /** A plain picture (one solid colour) that the server keeps at path among the files; its address. */
    static String png(Store st, String path) {
        st.files.computeIfAbsent(path, k -> solidPng(300, 480, 0x3D72FF));
        return st.baseUrl + path;
    }

    /** A path of this server made into a full address (other addresses stay). */
    static String absolute(Store st, String url) {
        return url != null && url.startsWith("/") ? st.baseUrl + url : url;
    }

    static StandInServer.Page h5(Store st, String title, String body) {
        return new StandInServer.Page(st.htmlTemplate.replace("<!-- CONTENT -->", "<h1>" + title + "</h1><p>" + body + "</p>"));
    }

    static StandInServer.Page mallPage(Store st) {
        StringBuilder list = new StringBuilder();
        for (Store.Goods g : st.goods) list.append("<a href=\"/goods-detail?id=").append(g.id).append("\">").append(g.name).append(" ").append(g.points).append("价值币</a><br>");
        return h5(st, "价值币商城", list.toString());
    }

    /**
     * A goods item with its exchange button: goods that are shipped ask the app for an address
     * (android.selectAddress, answered through setSelectedAddress), then the page exchanges with the
     * token the app hands it (setToken).
     */
    static StandInServer.Page goodsPage(Store st, Store.Goods g) {
        String script = "<script>var token='';function setToken(t){token=t.access_token;}"
                + "function exchange(a){var f='id=" + g.id + "';for(var k in a)f+='&'+k+'='+encodeURIComponent(a[k]);"
                + "fetch('/api/mall/goods/exchange',{method:'POST',headers:{'Authorization':'Bearer '+token,"
                + "'Content-Type':'application/x-www-form-urlencoded'},body:f});}"
                + "function setSelectedAddress(json){exchange(JSON.parse(json));}</script>"
                + "<button onclick=\"" + (g.isVirtual == 1 ? "exchange({})" : "android.selectAddress('0')") + "\">立即兑换</button>";
        return h5(st, g.name, g.points + "价值币（剩余" + g.stock + "件）" + script);
    }

    /** A help question's page; each visit counts a read. */
    static StandInServer.Page fqaPage(Store st, int id) {
        for (Store.FqaItem f : st.fqaItems) {
            if (f.id == id) {
                f.readCount++;
                return h5(st, f.title, f.publishAt);
            }
        }
        throw new ApiError(404, "问题不存在");
    }
}
