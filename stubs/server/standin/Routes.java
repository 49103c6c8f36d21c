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
        s.route("GET", "/api/app/version/android", r -> map("minVersion", "1.0.0", "latestVersion", st.latestVersion,
                "description", "", "download", ""));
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
        s.route("POST", "/api/community/post/view/record/add", r -> operation(0));
        s.route("POST", "/api/member/focus", r -> follow(st, r, true));
        s.route("POST", "/api/member/unfocus", r -> follow(st, r, false));
        s.route("POST", "/api/topic/focus", r -> circleFocus(st, r));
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
        return map("mainTypes", Arrays.asList(map("label", "全部", "value", "0"), map("label", "图文", "value", "1"), map("label", "视频", "value", "2")),
                "points", 0, "htmlTemplate", st.htmlTemplate, "readMinSecs", st.readMinSecs,
                "indexCusTabs", new ArrayList<>(), "appAliveTickInterval", 0);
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
            m.put("points", u.points);
            m.put("createAt", u.createAt);
            m.put("isMine", viewer != null && viewer.id.equals(u.id));
            m.put("privacySetting", privacy(u));
        }
        return m;
    }

    static Map<String, Object> post(Store st, Post p, User viewer) {
        Map<String, Object> content = new LinkedHashMap<>();
        List<Object> detail = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (Block b : p.blocks) {
            detail.add(map("type", b.type, "content", b.content, "width", b.width, "height", b.height));
            if (b.type == 0) text.append(b.content);
        }
        content.put("detail", detail);
        if (p.type == 1) content.put("video", map("url", p.videoUrl, "thumbnail", p.coverImage, "width", p.coverWidth, "height", p.coverHeight));
        Circle c = st.circles.get(p.topicId);
        User author = st.users.get(p.authorId);
        String summary = p.summary != null ? p.summary : text.length() > 60 ? text.substring(0, 60) : text.toString();
        return map("id", p.id, "author", author == null ? null : user(st, author, viewer, false),
                "title", p.title, "summary", summary, "conentSummery", summary, "content", GSON.toJson(content),
                "type", p.type, "isVideo", p.type == 1 ? 1 : 0, "categoryType", p.categoryType, "state", 1,
                "commentState", commentState(st, p, viewer),
                "thumbsup", viewer != null && st.likes.contains(viewer.id + " " + p.id) ? 1 : 0, "thumbsupCount", st.likeCount(p.id),
                "collected", viewer != null && st.collections.contains(viewer.id + " " + p.id) ? 1 : 0, "collectedCount", st.collectCount(p.id),
                "commentCount", st.commentCount(p.id), "shareCount", p.shareCount, "createAt", p.createAt,
                "coverImage", p.coverImage, "coverWidth", p.coverWidth, "coverHeight", p.coverHeight, "thumbnails", p.coverImage,
                "topics", c == null ? new ArrayList<>() : Arrays.asList(circle(st, c, viewer)),
                "topicId", p.topicId, "topicName", c == null ? null : c.title, "topicThumbnail", c == null ? null : c.thumbnail,
                "topicJoined", c != null && viewer != null && st.circleMembers.contains(viewer.id + " " + c.id) ? 1 : 0,
                "topicMemberCount", c == null ? 0 : st.memberCount(c.id), "topicPostCount", c == null ? 0 : inCircle(st, c.id).size(),
                "videoTmpUrl", p.type == 1 ? p.videoUrl : null);
    }

    static Map<String, Object> circle(Store st, Circle c, User viewer) {
        return map("id", c.id, "title", c.title, "description", c.description, "thumbnail", c.thumbnail, "tags", c.tags,
                "primaryType", c.primaryType, "hot", c.hot, "postCount", inCircle(st, c.id).size(),
                "focusedCount", st.memberCount(c.id),
                "focused", viewer != null && st.circleMembers.contains(viewer.id + " " + c.id) ? 1 : 0);
    }

    static Map<String, Object> commentState(Store st, Post p, User viewer) {
        return map("all", p.canComment == 1 ? 1 : 0, "canComment", p.canComment, "notFans", 0, "notSelf", 0, "notFocused", 0);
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
        return page(st, r, list, r.str("lastId"));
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
        if (p.canComment != 1) throw new ApiError(403, "评论已关闭");
        Comment c = new Comment();
        c.id = st.newId();
        c.postId = p.id;
        c.userId = u.id;
        c.content = r.required("content");
        c.createAt = Store.now();
        st.comments.put(c.id, c);
        return map("id", c.id, "points", 0);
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
        st.replies.put(x.id, x);
        return map("id", x.id, "points", 0);
    }

    // ---- actions

    /** Like or collect: state 1 adds, 0 removes; answers the new count. */
    static Map<String, Object> toggle(Store st, Request r, java.util.Set<String> set) {
        User u = r.login();
        Post p = postOr404(st, r.required("postId"));
        if (r.integer("state", 1) == 1) set.add(u.id + " " + p.id);
        else set.remove(u.id + " " + p.id);
        Map<String, Object> op = operation(set == st.likes ? st.likeCount(p.id) : st.collectCount(p.id));
        op.put("postId", p.id);
        return op;
    }

    static Map<String, Object> share(Store st, Request r) {
        Post p = postOr404(st, r.required("postId"));
        p.shareCount++;
        Map<String, Object> op = operation(p.shareCount);
        op.put("postId", p.id);
        return op;
    }

    static Map<String, Object> follow(Store st, Request r, boolean on) {
        User u = r.login();
        User other = userOr404(st, r.required("userId"));
        if (other.id.equals(u.id)) throw new ApiError(400, "不能关注自己");
        if (on) st.follows.add(u.id + " " + other.id);
        else st.follows.remove(u.id + " " + other.id);
        return operation(st.fansCount(other.id));
    }

    static Map<String, Object> circleFocus(Store st, Request r) {
        User u = r.login();
        Circle c = circleOr404(st, r.integer("topicId", 0));
        if (r.integer("state", 1) == 1) st.circleMembers.add(u.id + " " + c.id);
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
        } else {
            u = st.userByMobile(mobile);
            if (u == null || u.password == null || !u.password.equals(r.str("password"))) throw new ApiError(400, "账号或密码错误");
        }
        return map("id", u.id, "access_token", st.newToken(u), "expires_in", 30L * 24 * 3600, "token_type", "bearer", "encryptInfo", null);
    }
}
