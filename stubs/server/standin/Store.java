package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's state: users (by phone, with tokens), SMS codes, posts, comments and
 * replies, likes, collections, follows, circles and members, messages, addresses, points,
 * activities, invitations and feedback. Seeded from stubs/server/seed.json (or the file named by
 * the system property standin.seed).
 */
public class Store {
    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String alias;
        public String headImage;
        public String bgImage;
        public String description;
        public int points;
        public String createAt;
        public int likePostRecordsHidden, collectPostRecordsHidden, focusRecordsHidden, fansHidden;
        public int personalRecommend = 1;
        public int watermark;
        public int jobHidden, orgHidden;
        /** The job and organisation of the public label (none until set). */
        public String job, org;
        /** Heartbeats and usage reports received from the app (telemetry). */
        public int aliveTicks, usageReports;
    }

    public static class Post {
        public String id;
        public String authorId;
        public String title;
        public String summary;
        /** 0 image note, 1 video note. */
        public int type;
        /** The activity the note was published for (0 none). */
        public int activityId;
        public int categoryType = 1;
        public int topicId;
        public List<Block> blocks = new ArrayList<>();
        public String videoUrl;
        public String coverImage;
        public int coverWidth = 750;
        public int coverHeight = 1000;
        public String createAt;
        public int shareCount;
        public int viewCount;
        /** Who may comment: 0 everyone, 1 those the author follows, 2 the author's fans, 3 only the author. */
        public int commentPermission;
        public boolean deleted;
        /** The codes of the stocks and sectors the note is linked to. */
        public List<String> stockCodes = new ArrayList<>();
    }

    public static class Block {
        /** 0 text, 1 image. */
        public int type;
        public String content;
        public int width;
        public int height;
    }

    public static class Comment {
        public int id;
        public String postId;
        public String userId;
        public String content;
        public String createAt;
        public boolean deleted;
    }

    public static class Reply {
        public int id;
        public String postId;
        public int commentId;
        public int refId;
        public String userId;
        public String content;
        public String createAt;
        public boolean deleted;
    }

    public static class Circle {
        public int id;
        public String title;
        public String description;
        public String thumbnail;
        public String tags;
        public int primaryType;
        public int hot;
    }

    public static class Message {
        public int id;
        public String userId;
        public int type;
        public int subType;
        public String title;
        public String content;
        public String createAt;
        public boolean read;
        /** Who did what a type 1 message tells of, the note and the comment or reply it is about. */
        public String fromUserId;
        public String postId;
        public int commentId;
    }

    public static class Address {
        public int id;
        public String userId;
        public String consignee, mobile, province, city, area, detail, region;
        public int isDefault;
    }

    public static class HelpCode {
        public String code;
        public String actionType;
        public String actionData;
    }

    public static class Activity {
        public int id;
        public String title;
        public String thumbnail;
        public String startTime;
        public String endTime;
        public String url;
        public int listItemStyle = 1;
    }

    /** A home banner that is no activity: a picture and the app link it opens. */
    public static class Banner {
        public String title;
        public String imageUrl;
        public String actionLink;
    }

    public static class Feedback {
        public String userId;
        public String type;
        public String content;
        public String images;
        public String name;
        public String contacts;
        public int targetType;
        public String targetId;
        public String createAt;
    }

    /** A reason offered when reporting (type 0 a note, 1 a user, 2 a comment or reply; feedback asks for none). */
    public static class FeedbackType {
        public int id;
        public int type;
        public String name;
    }

    public static class Stock {
        public String code;
        public String codeDisplay;
        public String name;
        public String label;
        /** 0 stock, 1 sector, as the app's stock and sector search tabs ask for them. */
        public int type;
        public int hot;
    }

    /** A daily points task: type "POST" (publish a note) or "COMMENT". */
    public static class ScoreTask {
        public String type;
        public String name;
        public String description;
        public int points;
    }

    /** A help category with its sub-categories. */
    public static class FqaCategory {
        public int id;
        public String name;
        public List<FqaCategory> children = new ArrayList<>();
    }

    public static class FqaItem {
        public int id;
        public int categoryId;
        public String title;
        public String publishAt;
        public int readCount;
    }

    /** A province, city or district, with the ones inside it. */
    public static class Region {
        public String code;
        public String name;
        public String py;
        public List<Region> children = new ArrayList<>();
    }

    /** A goods item of the points mall; isVirtual 1 goods are a code handed out at once, others are shipped. */
    public static class Goods {
        public int id;
        public String name;
        public String thumbnail;
        public int points;
        public String price;
        public int stock;
        public int isVirtual;
    }

    /** Points spent on goods: state 1 to ship, 2 shipped (with the logistics) or handed out (virtual). */
    public static class Exchange {
        public int id;
        public String userId;
        public int goodsId;
        public int points;
        public int state;
        public String virtualData;
        public String shippingNo, shippingCorp;
        public Address address;
        public String createAt;
    }

    /**
     * A reward a user won in an activity: goodsType 0 nothing to claim, 1 a virtual item (virtualData
     * a link), 2 goods sent to an address; receiveState 0 not claimed, 1 claimed, 2 expired.
     */
    public static class Reward {
        public int id;
        public String userId;
        public int activityId;
        public int goodsType;
        public String goodsTitle, goodsThumbnail, virtualData;
        public int receiveState;
        public String createAt, expiredAt;
        /** Where the goods go (goodsType 2, once claimed). */
        public Address address;
    }

    /** A creator's cash-out request, amounts in cents: state 0 applied (frozen until paid), 1 paid, 2 refused. */
    public static class Cashout {
        public int id;
        public String userId;
        public String platform;
        public String loginName;
        public long amount, fee, tax;
        public String createAt;
        public int state;
    }

    /** A creator authentication of one kind (1 real-name face check, 2 creator, 6 occupation): state 1 in review, 2 passed, 3 refused. */
    public static class Auth {
        public int type;
        public int state;
        public String job;
        public String content;
        public String reason;
        public String createAt;
    }

    /** What seed.json holds. */
    public static class Seed {
        List<User> users = new ArrayList<>();
        List<Circle> circles = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<HelpCode> helpCodes = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        List<FeedbackType> feedbackTypes = new ArrayList<>();
        List<FqaCategory> fqaCategories = new ArrayList<>();
        List<FqaItem> fqaItems = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        List<ScoreTask> scoreTasks = new ArrayList<>();
        List<Stock> stocks = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Exchange> exchanges = new ArrayList<>();
        List<Reward> rewards = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        Map<String, String> invitations = new HashMap<>();
        Map<String, String> thirdParty = new HashMap<>();
        Map<String, List<String>> follows = new HashMap<>();
        Map<String, List<String>> likes = new HashMap<>();
        Map<String, List<String>> collections = new HashMap<>();
        Map<String, List<Integer>> circleMembers = new HashMap<>();
        String latestVersion, minVersion;
        String htmlTemplate;
        int readMinSecs;
        String appIndexPageTabConfig;
        Map<String, JsonArray> authForms = new HashMap<>();
        List<Map<String, Object>> authJobs = new ArrayList<>();
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final Map<Integer, Comment> comments = new LinkedHashMap<>();
    public final Map<Integer, Reply> replies = new LinkedHashMap<>();
    public final Map<Integer, Circle> circles = new LinkedHashMap<>();
    /** "userId postId" pairs. */
    public final Set<String> likes = new HashSet<>();
    public final Set<String> collections = new HashSet<>();
    /** "follower followee" pairs. */
    public final Set<String> follows = new HashSet<>();
    /** "userId circleId" pairs. */
    public final Set<String> circleMembers = new HashSet<>();
    public final Map<Integer, Message> messages = new LinkedHashMap<>();
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    public final List<HelpCode> helpCodes = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final List<FeedbackType> feedbackTypes = new ArrayList<>();
    public final List<FqaCategory> fqaCategories = new ArrayList<>();
    public final List<FqaItem> fqaItems = new ArrayList<>();
    public final List<Region> regions = new ArrayList<>();
    public final List<ScoreTask> scoreTasks = new ArrayList<>();
    /** "viewer postId" pairs: the notes each user has opened. */
    public final Set<String> views = new HashSet<>();
    /** "userId blockedUserId" pairs. */
    public final Set<String> blacklist = new HashSet<>();
    /**
     * When a pair was last added, as a growing number, keyed "like|collect|follow|member|view|black pair":
     * lists are newest first by it and use it as the item id that clients page with (lastId).
     */
    public final Map<String, Integer> since = new HashMap<>();
    /** "userId circleId" pairs: circles whose new notes the user subscribed to. */
    public final Set<String> subscriptions = new HashSet<>();
    /** Stocks and sectors ("resources") notes can name. */
    public final List<Stock> stocks = new ArrayList<>();
    /** Third-party accounts bound to users: "wx:<openid>" or "qq:<openid>" to user id. */
    public final Map<String, String> thirdParty = new HashMap<>();
    /** Where uploaded files are served from. */
    public static final String FILES = "/files/";
    /** Uploaded files by path (FILES + id + "/" + name). */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Which user invited which (invitee id to inviter id). */
    public final Map<String, String> invitations = new HashMap<>();
    /** The day (yyyy-MM-dd) each pair was last added, keyed as since: what the creator statistics count by day. */
    public final Map<String, String> days = new HashMap<>();
    public final List<Cashout> cashouts = new ArrayList<>();
    /** Cash-out accounts: "userId platform" to the account's login name. */
    public final Map<String, String> cashoutAccounts = new HashMap<>();
    /** Authentications by "userId type". */
    public final Map<String, Auth> auths = new HashMap<>();
    /** Face-check ids handed out, to the user each is for. */
    public final Map<String, String> certifyIds = new HashMap<>();
    /** Activity cards of the creator centre that users closed: "userId code". */
    public final Set<String> closedCards = new HashSet<>();
    /** Authentication form templates by type (lists of form components) and the jobs offered. */
    public final Map<String, JsonArray> authForms = new HashMap<>();
    public final List<Map<String, Object>> authJobs = new ArrayList<>();
    public String latestVersion = "344";
    /** Below this version code the update is forced. */
    public String minVersion = "1";
    /** Customer service, as the app config gives it (the contact screen). */
    public String csPhone = "400-000-0000", csEmail = "service@sample.example", companyEmail = "bd@sample.example";
    /** What an invitee brings the partner who invited them (partner invitations). */
    public String inviteCost = "5.00";
    public final List<Goods> goods = new ArrayList<>();
    public final Map<Integer, Exchange> exchanges = new LinkedHashMap<>();
    public final Map<Integer, Reward> rewards = new LinkedHashMap<>();
    /** Where the server is reached (set when it starts): the base of the H5 pages and the files it links to. */
    public String baseUrl = "";
    public String htmlTemplate = "<html><body><!-- CONTENT --></body></html>";
    public int readMinSecs;
    /** The home tabs ("CODE,CODE|START"), sent in the app config. */
    public String appIndexPageTabConfig;

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    public static Store seeded() {
        String file = System.getProperty("standin.seed", "stubs/server/seed.json");
        Path p = Paths.get(file);
        Store store = new Store();
        if (Files.exists(p)) {
            try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                store.load(new Gson().fromJson(r, Seed.class));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + p, e);
            }
        }
        return store;
    }

    void load(Seed seed) {
        for (User u : seed.users) users.put(u.id, u);
        for (Circle c : seed.circles) circles.put(c.id, c);
        for (Post p : seed.posts) posts.put(p.id, p);
        for (Comment c : seed.comments) comments.put(c.id, c);
        for (Reply r : seed.replies) replies.put(r.id, r);
        for (Message m : seed.messages) messages.put(m.id, m);
        helpCodes.addAll(seed.helpCodes);
        activities.addAll(seed.activities);
        feedbackTypes.addAll(seed.feedbackTypes);
        fqaCategories.addAll(seed.fqaCategories);
        fqaItems.addAll(seed.fqaItems);
        regions.addAll(seed.regions);
        scoreTasks.addAll(seed.scoreTasks);
        stocks.addAll(seed.stocks);
        goods.addAll(seed.goods);
        for (Exchange e : seed.exchanges) exchanges.put(e.id, e);
        for (Reward r : seed.rewards) rewards.put(r.id, r);
        banners.addAll(seed.banners);
        invitations.putAll(seed.invitations);
        thirdParty.putAll(seed.thirdParty);
        seed.follows.forEach((a, bs) -> bs.forEach(b -> follows.add(a + " " + b)));
        seed.likes.forEach((u, ps) -> ps.forEach(p -> likes.add(u + " " + p)));
        seed.collections.forEach((u, ps) -> ps.forEach(p -> collections.add(u + " " + p)));
        seed.circleMembers.forEach((u, cs) -> cs.forEach(c -> circleMembers.add(u + " " + c)));
        for (String x : likes) mark("like", x);
        for (String x : collections) mark("collect", x);
        for (String x : follows) mark("follow", x);
        for (String x : circleMembers) mark("member", x);
        if (seed.latestVersion != null) latestVersion = seed.latestVersion;
        if (seed.minVersion != null) minVersion = seed.minVersion;
        if (seed.htmlTemplate != null) htmlTemplate = seed.htmlTemplate;
        readMinSecs = seed.readMinSecs;
        appIndexPageTabConfig = seed.appIndexPageTabConfig;
        authForms.putAll(seed.authForms);
        authJobs.addAll(seed.authJobs);
    }

    public synchronized int newId() {
        return ++nextId;
    }

    /** Notes that the pair was added now (see since). */
    public void mark(String kind, String pair) {
        since.put(kind + " " + pair, newId());
        days.put(kind + " " + pair, LocalDate.now().toString());
    }

    public int since(String kind, String pair) {
        Integer n = since.get(kind + " " + pair);
        return n == null ? 0 : n;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users, codes, tokens

    public User userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    /** Keeps a new 6-digit code for the phone and returns the hash the client sends back with it. */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return Integer.toHexString((mobile + code).hashCode());
    }

    public String lastSmsCode(String mobile) {
        synchronized (this) {
            return smsCodes.get(mobile);
        }
    }

    /** Checks and uses up the code; makes the user on first login. */
    public User loginByCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) return null;
        smsCodes.remove(mobile);
        User u = userByMobile(mobile);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(newId());
            u.mobile = mobile;
            u.alias = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            u.createAt = now();
            users.put(u.id, u);
        }
        return u;
    }

    public String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    // ---- counts computed from the state

    public int likeCount(String postId) {
        return countSuffix(likes, " " + postId);
    }

    public int collectCount(String postId) {
        return countSuffix(collections, " " + postId);
    }

    public int commentCount(String postId) {
        int n = 0;
        for (Comment c : comments.values()) if (!c.deleted && c.postId.equals(postId)) n++;
        for (Reply r : replies.values()) if (!r.deleted && r.postId.equals(postId)) n++;
        return n;
    }

    public int replyCount(int commentId) {
        int n = 0;
        for (Reply r : replies.values()) if (!r.deleted && r.commentId == commentId) n++;
        return n;
    }

    public int fansCount(String userId) {
        return countSuffix(follows, " " + userId);
    }

    public int focusCount(String userId) {
        int n = 0;
        for (String f : follows) if (f.startsWith(userId + " ")) n++;
        return n;
    }

    public int memberCount(int circleId) {
        return countSuffix(circleMembers, " " + circleId);
    }

    public List<Post> livePosts() {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) if (!p.deleted) list.add(p);
        return list;
    }

    private static int countSuffix(Set<String> set, String suffix) {
        int n = 0;
        for (String s : set) if (s.endsWith(suffix)) n++;
        return n;
    }
}
