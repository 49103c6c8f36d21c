/*
 * Answers the creator-centre requests by reading and changing the shared Store, and recomputes
 * every figure on each call rather than keeping totals. Day figures come from Store.days, whose
 * "kind pair" keys map to the day the pair was added, checked against the live sets (views, likes,
 * follows, collections) and the comment maps. Income is derived as well: publishing and reads
 * become cents, and the balance is that total less every cash-out not returned. A cash-out needs
 * an Alipay account from setAccount and a passed face check, made by applyFaceCheck handing out a
 * certifyId and then faceCheckResult redeeming it, in that order.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import standin.StandInServer.ApiError;
import standin.StandInServer.Request;
import standin.Store.Auth;
import standin.Store.Cashout;
import standin.Store.Post;
import standin.Store.User;

import static standin.Routes.map;
import static standin.Routes.operation;

/**
 * The creator centre's paths of the stand-in server: the creator space, the data centre (figures of
 * the creator's notes counted by day from the state: reads, likes, collections, comments, shares,
 * fans), income and cash-out (a balance from the income of the notes, lowered by cash-outs), and
 * the creator authentications with the face check.
 *
 * Income: a published image note earns 10.00, a video note 20.00, each reader of a note 0.01;
 * nothing else pays (the state holds no rewards). Cash-out: 10.00 at least and 2000.00 at most
 * each time, three times a calendar month, after the real-name face check, to an Alipay account;
 * a fee of 1 % (0.10 at least).
 */
final class Creator {
    /**
     * All money here is whole cents in a long, and yuan() turns it into a double only for output.
     * A post of type 1 is priced as a video, any other type as an image note.
     */
    static final long NOTE_PRICE = 1000, VIDEO_PRICE = 2000, READ_PRICE = 1;
    /**
     * Limits in cents: 1000 is 10.00, 200000 is 2000.00, and FEE_MIN 10 is the 0.10 floor on the
     * fee.
     */
    static final long MIN_CASHOUT = 1000, MAX_CASHOUT = 200000, FEE_MIN = 10;
    static final double FEE_RATE = 0.01;
    static final int MAX_CASHOUT_TIMES = 3;
    static final String PLATFORM = "ALIPAY";
    /**
     * Page size of the income and cash-out history; incomeDays uses its own page of 30.
     */
    private static final int PAGE = 10;
    /**
     * Source of the certifyId handed out by applyFaceCheck: 12 random bytes written as 24 hex
     * characters.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private Creator() {
    }

    // ---- notes and days

    /** The creator's live notes of a category (0 all, 1 notes, 2 reports) and kind (isVideo 0 any, 1 video, 2 image), or just postId. */
    static Set<String> notes(Store st, User me, Request r) {
        int category = r.integer("categoryType", 0);
        int video = r.integer("isVideo", 0);
        String postId = r.str("postId", null);
        Set<String> ids = new HashSet<>();
        // The filters are ANDed over the posts Routes.byAuthor gives. A postId of another author,
        // or filters that nothing matches, yield an empty set, so every figure built on it is zero
        // rather than an error. With isVideo 2, any type other than 1 counts as an image note.
        for (Post p : Routes.byAuthor(st, me.id)) {
            if (postId != null && !p.id.equals(postId)) continue;
            if (category > 0 && p.categoryType != category) continue;
            if ((video == 1 && p.type != 1) || (video == 2 && p.type == 1)) continue;
            ids.add(p.id);
        }
        return ids;
    }

    /** The last n days (7, 30 or 90 asked), oldest first. */
    static List<String> window(int n) {
        List<String> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        // Math.max keeps at least today when n is 0 or less, and n is not limited to 7, 30 or 90.
        // For n = 7, i runs from 6 down to 0, giving today-6 through today as yyyy-MM-dd strings,
        // which sort and prefix-match the date part of createAt.
        for (int i = Math.max(1, n) - 1; i >= 0; i--) days.add(today.minusDays(i).toString());
        return days;
    }

    /** How many pairs of the kind, still in live (null: all ever added), that pass the test were added on the day (null: any day). */
    static int marked(Store st, String kind, Set<String> live, Predicate<String> test, String day) {
        int n = 0;
        for (Map.Entry<String, String> e : st.days.entrySet()) {
            // Keys of st.days are "kind pair", each mapped to its day, so for kind view the key
            // "view u1 p9" yields the pair "u1 p9". The prefix includes the space, so one kind
            // never matches a longer kind that starts with the same letters.
            if (!e.getKey().startsWith(kind + " ") || (day != null && !day.equals(e.getValue()))) continue;
            String pair = e.getKey().substring(kind.length() + 1);
            // Checking the live set makes pairs that are no longer present there, such as an
            // undone like, stop counting. With live null, as for shares, every recorded pair
            // counts.
            if ((live == null || live.contains(pair)) && test.test(pair)) n++;
        }
        return n;
    }

    /**
     * The last space-separated part of a pair, which is the note or the followed user: "u1 p9"
     * gives "p9".
     */
    static String second(String pair) {
        return pair.substring(pair.lastIndexOf(' ') + 1);
    }

    /** Readers of the notes on the day (null: ever): {fans of the creator, others}. */
    static int[] reads(Store st, User me, Set<String> ids, String day) {
        // A view pair is "reader note", and the reader counts as a fan when follows holds "reader
        // creator" now. A reader who follows later is therefore counted as a fan on past days too.
        // Others are all reads less fans, taken from a second scan with the same day filter.
        int fans = marked(st, "view", st.views, p -> ids.contains(second(p)) && st.follows.contains(p.substring(0, p.indexOf(' ')) + " " + me.id), day);
        return new int[]{fans, marked(st, "view", st.views, p -> ids.contains(second(p)), day) - fans};
    }

    /** One figure of the notes on the day: read (also ppvisit), thumbsup, collection, comment, share, or the creator's new fans. */
    static int count(Store st, User me, Set<String> ids, String metric, String day) {
        // Any metric not named below, read and ppvisit included, falls through to the read total.
        // The fans case ignores ids, so callers may pass null ids for it.
        switch (metric) {
            case "fans":
                return marked(st, "follow", st.follows, p -> second(p).equals(me.id), day);
            case "thumbsup":
                return marked(st, "like", st.likes, p -> ids.contains(second(p)), day);
            case "collection":
                return marked(st, "collect", st.collections, p -> ids.contains(second(p)), day);
            case "share":
                // Shares pass no live set, so a share, once recorded, always counts.
                return marked(st, "share", null, p -> ids.contains(second(p)), day);
            case "comment":
                int n = 0;
                // Comments and replies both count, matched by the date prefix of createAt, and
                // deleted ones are skipped. Unlike the other metrics, this case needs a non-null
                // day.
                for (Store.Comment c : st.comments.values()) if (!c.deleted && ids.contains(c.postId) && c.createAt.startsWith(day)) n++;
                for (Store.Reply c : st.replies.values()) if (!c.deleted && ids.contains(c.postId) && c.createAt.startsWith(day)) n++;
                return n;
            default:
                int[] read = reads(st, me, ids, day);
                return read[0] + read[1];
        }
    }

    static int total(Store st, User me, Set<String> ids, String metric, List<String> days) {
        int n = 0;
        // Summed day by day, so each metric costs one scan of st.days, or of the comment maps, per
        // day of the window.
        for (String day : days) n += count(st, me, ids, metric, day);
        return n;
    }

    /** The daily rows of a figure over the asked days; a day before the creator joined is not valid. */
    static List<Object> daily(Store st, Request r, String metric) {
        User me = r.login();
        Set<String> ids = notes(st, me, r);
        // The first ten characters of createAt are its date. With no createAt, the empty string
        // makes every day valid, since any string compares at or above it; the join day itself is
        // valid.
        String joined = me.createAt == null ? "" : me.createAt.substring(0, 10);
        List<Object> out = new ArrayList<>();
        for (String day : window(r.integer("days", 7))) {
            // amount is always 0 in these rows.
            Map<String, Object> row = map("date", day, "count", count(st, me, ids, metric, day), "amount", 0, "valid", day.compareTo(joined) >= 0);
            if (metric.equals("read")) {
                int[] read = reads(st, me, ids, day);
                // Only the read rows get the split into fans and others, computed again through
                // reads().
                row.put("read", map("fans", read[0], "normal", read[1]));
            }
            out.add(row);
        }
        return out;
    }

    /** Totals over the asked days of the notes of a category and kind: collections, comments, reads (by fans / others), shares, likes. */
    static Map<String, Object> contentStats(Store st, Request r) {
        User me = r.login();
        Set<String> ids = notes(st, me, r);
        List<String> days = window(r.integer("days", 7));
        int fans = 0, others = 0;
        for (String day : days) {
            int[] read = reads(st, me, ids, day);
            fans += read[0];
            others += read[1];
        }
        // The tip gives the fans' share of reads, rounded: for 1 fan read and 2 others, 100/3
        // rounds to 33. When there are no reads the tip is null instead of a division by zero.
        String tip = fans + others == 0 ? null : "近" + days.size() + "日粉丝阅读占" + Math.round(fans * 100f / (fans + others)) + "%";
        return map("collection", total(st, me, ids, "collection", days), "comment", total(st, me, ids, "comment", days),
                "ppVisit", fans + others, "read", map("fans", fans, "normal", others), "share", total(st, me, ids, "share", days),
                "thumbsup", total(st, me, ids, "thumbsup", days), "tip", tip);
    }

    static Map<String, Object> fansStats(Store st, Request r) {
        User me = r.login();
        List<String> days = window(r.integer("days", 7));
        // count is the current number of fans, while the tip counts follows added in the window
        // that still stand. Null ids is fine here because the fans metric ignores them.
        return map("count", st.fansCount(me.id), "tips", "近" + days.size() + "日新增粉丝" + total(st, me, null, "fans", days) + "人");
    }

    /** The creator's notes of a category and kind whose title or summary holds the keyword, newest first. */
    static Map<String, Object> analysisNotes(Store st, Request r) {
        Set<String> ids = notes(st, r.login(), r);
        String keyword = r.str("keyword", "");
        List<Post> list = Routes.byTime(Routes.byAuthor(st, r.user.id));
        // Keeping only ids applies the category, kind and postId filters. An empty keyword keeps
        // every note, since any string contains the empty string; Routes.page then cuts the list
        // after lastId.
        list.removeIf(p -> !ids.contains(p.id) || !((p.title != null && p.title.contains(keyword)) || (p.summary != null && p.summary.contains(keyword))));
        return Routes.page(st, r, list, r.str("lastId"));
    }

    static Post ownNote(Store st, Request r) {
        Post p = Routes.postOr404(st, r.required("postId"));
        // A note of another author gets the same 404 as a missing note, so the two cannot be told
        // apart.
        if (!p.authorId.equals(r.login().id)) throw new ApiError(404, "内容不存在");
        return p;
    }

    /** One note's figures over the asked days, with its income. */
    static Map<String, Object> noteStats(Store st, Request r) {
        User me = r.login();
        // A one-note set lets the shared helpers compute this note's figures alone.
        Set<String> ids = Set.of(ownNote(st, r).id);
        List<String> days = window(r.integer("days", 7));
        int fans = 0, others = 0;
        long income = 0;
        for (String day : days) {
            int[] read = reads(st, me, ids, day);
            fans += read[0];
            others += read[1];
            // Kind 0 adds the note's price only if the note was published on a day of the window;
            // kind 2 always adds 0.
            for (int kind = 0; kind < 3; kind++) income += income(st, me, ids, kind, day);
        }
        return map("amount", yuan(income), "collection", total(st, me, ids, "collection", days), "comment", total(st, me, ids, "comment", days),
                "read", map("fans", fans, "normal", others), "reward", 0, "share", total(st, me, ids, "share", days),
                "thumbsup", total(st, me, ids, "thumbsup", days), "validRead", fans + others);
    }

    // ---- income

    static double yuan(long cents) {
        // 1000 cents gives 10.0.
        return cents / 100.0;
    }

    /** All the creator's notes ever published (income stays earned when a note is deleted). */
    static Set<String> earning(Store st, User me) {
        Set<String> ids = new HashSet<>();
        // Reads st.posts directly and ignores category and kind, so deleted notes keep their
        // earnings. notes(), by contrast, goes through Routes.byAuthor.
        for (Post p : st.posts.values()) if (p.authorId.equals(me.id)) ids.add(p.id);
        return ids;
    }

    /** Income in cents of the notes on the day (null: ever): kind 0 content (publishing), 1 reads, 2 rewards (none). */
    static long income(Store st, User me, Set<String> ids, int kind, String day) {
        long cents = 0;
        if (kind == 0) {
            for (String id : ids) {
                Post p = st.posts.get(id);
                // A note earns its price once, on its publishing date; one with no createAt earns
                // only when day is null. For one image note and one video note published on a day
                // with 5 readers, that day gives 1000 + 2000 + 5 = 3005 cents, which is 30.05.
                if (day == null || (p.createAt != null && p.createAt.startsWith(day))) cents += p.type == 1 ? VIDEO_PRICE : NOTE_PRICE;
            }
        } else if (kind == 1) {
            int[] read = reads(st, me, ids, day);
            // Read income is one cent per counted view pair on the day, whether the reader is a
            // fan or not.
            cents += (read[0] + read[1]) * READ_PRICE;
        }
        return cents;
    }

    static long totalIncome(Store st, User me) {
        Set<String> ids = earning(st, me);
        // Kind 2 is left out because income() gives it nothing.
        return income(st, me, ids, 0, null) + income(st, me, ids, 1, null);
    }

    /** What the creator may cash out now: the income less every cash-out not refused. */
    static long available(Store st, User me) {
        long cents = totalIncome(st, me);
        // Cash-out state 0 is pending, 1 paid and 2 returned, as historyDetail labels them.
        // Pending and paid cash-outs both lower the balance, while returned ones give the money
        // back. Income of 3005 with a pending 1000 and a returned 500 leaves 2005.
        for (Cashout c : st.cashouts) if (c.userId.equals(me.id) && c.state != 2) cents -= c.amount;
        return cents;
    }

    /** Cash-outs applied for and not paid yet. */
    static long frozen(Store st, User me) {
        long cents = 0;
        // Only pending cash-outs are frozen. The balance below, available plus frozen, is
        // therefore the income less what has been paid out.
        for (Cashout c : st.cashouts) if (c.userId.equals(me.id) && c.state == 0) cents += c.amount;
        return cents;
    }

    static Map<String, Object> account(Store st, User me) {
        long available = available(st, me), frozen = frozen(st, me);
        return map("availableBalance", yuan(available), "balance", yuan(available + frozen), "frozenBalance", yuan(frozen),
                "totalIncome", yuan(totalIncome(st, me)));
    }

    static Map<String, Object> incomeBase(Store st, User me) {
        // Fields other than the balance and the two note prices are fixed zeros.
        return map("balance", yuan(available(st, me)), "diary01Price", yuan(NOTE_PRICE), "diary02Price", yuan(VIDEO_PRICE), "mpRole", 0,
                "standpointPrice", 0, "standpointSingleAward", 0, "superior", 0,
                "tip", "图文笔记每篇" + yuan(NOTE_PRICE) + "元，视频笔记每篇" + yuan(VIDEO_PRICE) + "元，每位读者" + yuan(READ_PRICE) + "元");
    }

    /** Income of the notes of a category and kind over the asked days, by kind. */
    static Map<String, Object> incomeStats(Store st, Request r) {
        User me = r.login();
        Set<String> ids = notes(st, me, r);
        long[] sums = new long[3];
        // Every day of the window is summed per kind; reward is always 0.
        for (String day : window(r.integer("days", 7))) for (int kind = 0; kind < 3; kind++) sums[kind] += income(st, me, ids, kind, day);
        return map("content", yuan(sums[0]), "read", yuan(sums[1]), "reward", yuan(sums[2]));
    }

    /** Daily income of one kind (-1 all kinds) over the asked days, newest first, a page before lastDate; ignoreZeros=1 leaves out empty days. */
    static Map<String, Object> incomeDays(Store st, Request r, int kind) {
        User me = r.login();
        Set<String> ids = notes(st, me, r);
        String lastDate = r.str("lastDate", null);
        List<String> days = window(r.integer("days", 7));
        List<Object> items = new ArrayList<>();
        boolean more = false;
        // Days are walked newest first. lastDate is an exclusive cursor, so that day and all later
        // ones are skipped.
        for (int i = days.size() - 1; i >= 0; i--) {
            String day = days.get(i);
            if (lastDate != null && day.compareTo(lastDate) >= 0) continue;
            long cents = 0;
            // kind -1 sums all three kinds; otherwise only the kind asked for is summed.
            for (int k = 0; k < 3; k++) if (kind < 0 || kind == k) cents += income(st, me, ids, k, day);
            if (cents == 0 && r.integer("ignoreZeros", 0) == 1) continue;
            // A page holds 30 days, and finding a 31st day that qualifies is what sets hasMore.
            // With days=90, no lastDate and zeros kept, the 30 newest days come back with hasMore
            // true, and passing the oldest of them as lastDate gives the next 30.
            if (items.size() == 30) {
                more = true;
                break;
            }
            // count repeats the amount in yuan.
            items.add(map("date", day, "amount", yuan(cents), "count", yuan(cents), "valid", true));
        }
        return map("items", items, "hasMore", more);
    }

    // ---- the income account and cash-out

    static boolean faceChecked(Store st, User me) {
        // Auths are keyed "userId type". Type 1 is the real-name face check, and state 2 means
        // passed, the value faceCheckResult stores on a "T".
        Auth a = st.auths.get(me.id + " 1");
        return a != null && a.state == 2;
    }

    static int cashoutsThisMonth(Store st, User me) {
        // The first seven characters of Store.now() are taken as the month and matched against the
        // start of each createAt, which cashout() also sets from Store.now(). Returned cash-outs
        // (state 2) don't use up one of the three tries.
        String month = Store.now().substring(0, 7);
        int n = 0;
        for (Cashout c : st.cashouts) if (c.userId.equals(me.id) && c.state != 2 && c.createAt.startsWith(month)) n++;
        return n;
    }

    static Map<String, Object> platform(Store st, User me) {
        // loginName stays null until setAccount has stored an account. The fee figures shown are
        // the ones calculate() applies, and tax is hidden at 0.
        return map("platform", PLATFORM, "name", "支付宝", "loginName", st.cashoutAccounts.get(me.id + " " + PLATFORM), "uName", null,
                "feeRate", FEE_RATE, "feeMinAmount", yuan(FEE_MIN), "feeRateHidden", 0, "taxRate", 0, "taxRateHidden", 1);
    }

    /** Whether the creator may cash out now, and why not: the minimum, the times this month, the real-name check. */
    static Map<String, Object> check(Store st, User me) {
        long available = available(st, me);
        int times = cashoutsThisMonth(st, me);
        // The maximum is not checked here; calculate() checks it against the amount asked for.
        // available is 1 only when all three conditions hold.
        boolean min = available < MIN_CASHOUT, often = times >= MAX_CASHOUT_TIMES, auth = !faceChecked(st, me);
        // An unmet minimum or monthly limit takes the title ahead of the missing real-name check,
        // which is the only thing that fills content.
        return map("available", min || often || auth ? 0 : 1, "currentAmount", yuan(available), "minCashoutAmount", yuan(MIN_CASHOUT),
                "maxCashoutAmount", yuan(MAX_CASHOUT), "currentCashoutTimes", times, "maxCashoutTimes", MAX_CASHOUT_TIMES,
                "minCashoutNotSatisfied", min ? 1 : 0, "applyTimesNotSatisfied", often ? 1 : 0, "personalAuthNotSatisfied", auth ? 1 : 0,
                "title", min || often ? "暂不满足提现条件" : auth ? "请先完成实名认证" : null,
                "content", auth ? "根据相关规定，提现前需完成实名认证" : null,
                "platforms", List.of(platform(st, me)));
    }

    static Map<String, Object> setAccount(Store st, Request r) {
        User me = r.login();
        // Only the Alipay platform is accepted. The trimmed login name replaces any earlier one
        // under "userId ALIPAY", the key that calculate() and cashout() read.
        if (!PLATFORM.equals(r.required("platform"))) throw new ApiError(400, "不支持的提现平台");
        st.cashoutAccounts.put(me.id + " " + PLATFORM, r.required("loginName").trim());
        return operation(1);
    }

    /** The amount (in cents) checked against the rules; the fee, tax and what is paid out. */
    static long[] calculate(Store st, Request r) {
        User me = r.login();
        // The checks run in this order, and the first that fails throws a 400: platform, account,
        // face check, minimum, maximum, balance, monthly count. amount arrives as whole cents, and
        // a missing amount is 0, which fails the minimum.
        if (!PLATFORM.equals(r.required("platform"))) throw new ApiError(400, "不支持的提现平台");
        if (st.cashoutAccounts.get(me.id + " " + PLATFORM) == null) throw new ApiError(400, "请先添加提现账号");
        if (!faceChecked(st, me)) throw new ApiError(400, "请先完成实名认证");
        long amount = r.integer("amount", 0);
        if (amount < MIN_CASHOUT) throw new ApiError(400, "每次提现最少" + String.format("%.2f", yuan(MIN_CASHOUT)) + "元");
        if (amount > MAX_CASHOUT) throw new ApiError(400, "单笔最高提现" + String.format("%.2f", yuan(MAX_CASHOUT)) + "元");
        if (amount > available(st, me)) throw new ApiError(400, "提现金额超过可提现金额");
        if (cashoutsThisMonth(st, me) >= MAX_CASHOUT_TIMES) throw new ApiError(400, "本月提现次数已用完");
        // The fee is 1 % rounded half up: 1000 gives 10 and pays out 990, while 5050 gives 50.5,
        // rounded to 51, paying out 4999. Since the minimum is 1000, the 10-cent floor never
        // raises the fee. The array holds amount, fee, tax (always 0) and the amount paid out.
        long fee = Math.max(FEE_MIN, Math.round(amount * FEE_RATE));
        return new long[]{amount, fee, 0, amount - fee};
    }

    static Map<String, Object> calc(Store st, Request r) {
        // A preview: it runs the same checks as cashout() and fails the same way, but records
        // nothing.
        long[] c = calculate(st, r);
        return map("amount", yuan(c[0]), "feeAmount", yuan(c[1]), "feeMinAmount", yuan(FEE_MIN), "feeRate", FEE_RATE, "feeRateHidden", false,
                "taxAmount", yuan(c[2]), "taxRate", 0, "taxRateHidden", true, "transAmount", yuan(c[3]));
    }

    static Map<String, Object> cashout(Store st, Request r) {
        // calculate() runs again here rather than relying on an earlier calc, so the limits and
        // balance are checked against the state at the moment of writing. state is not set, so the
        // record keeps Cashout's initial state.
        long[] c = calculate(st, r);
        Cashout out = new Cashout();
        out.id = st.newId();
        out.userId = r.user.id;
        out.platform = PLATFORM;
        out.loginName = st.cashoutAccounts.get(r.user.id + " " + PLATFORM);
        out.amount = c[0];
        out.fee = c[1];
        out.tax = c[2];
        out.createAt = Store.now();
        st.cashouts.add(out);
        Map<String, Object> op = operation(1);
        op.put("id", out.id);
        return op;
    }

    /** The days with income ("d" + day) and the cash-outs ("c" + id) of the creator, newest first: type 0 all, 1 income, 2 cash-outs. */
    static List<Map<String, Object>> entries(Store st, User me, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (type != 2) {
            Set<String> ids = earning(st, me);
            // Candidate days come from each note's publishing date and from the day of every view
            // in st.days, whoever the reader and whatever the note. The TreeSet removes
            // duplicates, and days that earn this creator nothing are dropped below.
            Set<String> days = new TreeSet<>();
            for (String id : ids) if (st.posts.get(id).createAt != null) days.add(st.posts.get(id).createAt.substring(0, 10));
            for (Map.Entry<String, String> e : st.days.entrySet()) if (e.getKey().startsWith("view ")) days.add(e.getValue());
            for (String day : days) {
                // Income entries cover all notes ever published, with no category or kind filter.
                // Each is one entry per day, timed 23:59:59, with the id "d" + date.
                long cents = income(st, me, ids, 0, day) + income(st, me, ids, 1, day);
                if (cents > 0) list.add(map("id", "d" + day, "type", 1, "title", "创作收益", "amount", "+" + String.format("%.2f", yuan(cents)),
                        "createAt", day + " 23:59:59", "state", 1));
            }
        }
        if (type != 1) {
            for (Cashout c : st.cashouts) {
                // Cash-outs of every state are listed, returned ones included, with the id "c" +
                // record id.
                if (c.userId.equals(me.id)) list.add(map("id", "c" + c.id, "type", 2, "title", "提现", "amount", "-" + String.format("%.2f", yuan(c.amount)),
                        "createAt", c.createAt, "state", c.state));
            }
        }
        // Sorted by the createAt string, newest first.
        list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("createAt")).reversed());
        return list;
    }

    static Map<String, Object> history(Store st, Request r) {
        List<Map<String, Object>> all = entries(st, r.login(), r.integer("type", 0));
        String lastId = r.str("lastId", null);
        int from = 0;
        // lastId is a cursor: the page starts after the entry with that id, and an id that is not
        // found starts again from the top. With 25 entries and lastId at index 9, the page is
        // entries 10 to 19 and hasMore is true.
        for (int i = 0; lastId != null && i < all.size(); i++) if (all.get(i).get("id").equals(lastId)) from = i + 1;
        int to = Math.min(all.size(), from + PAGE);
        return map("items", all.subList(from, to), "hasMore", to < all.size());
    }

    static Map<String, Object> prop(String label, String value) {
        // One label-value row of the detail page; the other display fields default to null or
        // false.
        return map("label", label, "labelDesc", null, "value", value, "valueType", null, "helpCode", null, "hasCopy", false, "multiple", false);
    }

    static Map<String, Object> historyDetail(Store st, Request r) {
        User me = r.login();
        String id = r.required("id");
        // An id starting with d names a day of income, recomputed here. A day that earns nothing
        // gives a 404, as does an unknown id.
        if (id.startsWith("d")) {
            String day = id.substring(1);
            Set<String> ids = earning(st, me);
            long content = income(st, me, ids, 0, day), read = income(st, me, ids, 1, day);
            if (content + read == 0) throw new ApiError(404, "记录不存在");
            return map("id", id, "title", "创作收益", "amount", yuan(content + read), "props", List.of(prop("日期", day),
                    prop("内容收益", String.format("%.2f", yuan(content))), prop("阅读收益", String.format("%.2f", yuan(read))), prop("打赏收益", "0.00")));
        }
        for (Cashout c : st.cashouts) {
            // Only the creator's own cash-outs match; another user's id falls through to the 404.
            if (!id.equals("c" + c.id) || !c.userId.equals(me.id)) continue;
            Map<String, Object> account = prop("提现账户", c.loginName);
            account.put("hasCopy", true);
            // State 0 reads as processing, 1 as paid, and any other state as returned; state 2 is
            // also marked ERROR.
            Map<String, Object> state = prop("状态", c.state == 0 ? "处理中" : c.state == 1 ? "已到账" : "已退回");
            if (c.state == 2) state.put("valueType", "ERROR");
            // The amount paid out is the amount less fee and tax, the same value calculate()
            // returned as its last item.
            return map("id", id, "title", "提现到支付宝", "amount", -yuan(c.amount), "props", List.of(account,
                    prop("提现金额", String.format("%.2f", yuan(c.amount))), prop("手续费", String.format("%.2f", yuan(c.fee))),
                    prop("税费", String.format("%.2f", yuan(c.tax))), prop("实际到账", String.format("%.2f", yuan(c.amount - c.fee - c.tax))),
                    prop("申请时间", c.createAt), state));
        }
        throw new ApiError(404, "记录不存在");
    }

    // ---- the creator space

    static Map<String, Object> space(Store st, User me) {
        Map<String, Object> info = Routes.user(st, me, me, true);
        // Days since joining count both ends, so a user who joined today has 1; with no createAt
        // the count is 0.
        info.put("joinDays", me.createAt == null ? 0 : java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(me.createAt.substring(0, 10)), LocalDate.now()) + 1);
        Auth creator = auth(st, me, 2);
        // The real-name check is asked for first. Once it has passed, the tip asks for the creator
        // authentication (type 2) until that reaches state 2.
        info.put("tips", !faceChecked(st, me) ? "完成实名认证后即可提现创作收益" : creator == null || creator.state != 2 ? "申请创作者认证，获得创作者标识" : null);
        List<Object> sections = new ArrayList<>();
        // An empty GET request for the same user makes notes() use its defaults: all categories,
        // any kind, no postId.
        Set<String> ids = notes(st, me, new Request("GET", "", Map.of(), me));
        List<String> week = window(7);
        sections.add(map("id", 1, "contentType", 0, "title", "近7日数据", "dataDetails", List.of(
                map("key", "阅读", "value", String.valueOf(total(st, me, ids, "read", week))),
                map("key", "获赞", "value", String.valueOf(total(st, me, ids, "thumbsup", week))),
                map("key", "评论", "value", String.valueOf(total(st, me, ids, "comment", week))),
                map("key", "新增粉丝", "value", String.valueOf(total(st, me, ids, "fans", week))))));
        sections.add(map("id", 2, "contentType", 1, "title", "数据概览"));
        for (Store.Activity a : st.activities) {
            String code = "activity-" + a.id;
            // Only the first activity in state 1 whose card this user has not closed is shown. Its
            // code, "activity-" + id, is what closeCard() stores in closedCards.
            if (Routes.activityState(a) == 1 && !st.closedCards.contains(me.id + " " + code)) {
                sections.add(map("id", 3, "contentType", 2, "title", "活动", "activityCardDetails", map("id", a.id, "banner", Routes.absolute(st, a.thumbnail),
                        "title", a.title, "content", "活动时间：" + a.startTime.substring(0, 10) + " 至 " + a.endTime.substring(0, 10),
                        "linkUrl", a.url, "code", code, "keyWord", "立即参与", "allowClose", true, "visual", 1)));
                break;
            }
        }
        sections.add(map("id", 4, "contentType", 3, "title", "创作灵感", "activityRegionContentDetails", inspirations(st, 4)));
        List<Object> mine = new ArrayList<>();
        // Takes up to three of the newest notes; the loop goes on but adds no more after that.
        for (Post p : Routes.byTime(Routes.byAuthor(st, me.id))) if (mine.size() < 3) mine.add(Routes.post(st, p, me));
        sections.add(map("id", 5, "contentType", 4, "title", "我的作品", "userPostDetails", mine));
        sections.add(map("id", 6, "contentType", 5, "title", "活动推荐", "bannerDetails", Routes.banners(st)));
        return map("userInfo", info, "spaceDetails", sections);
    }

    /** The inspiration region: the hot circles to write in, and the activities going on. */
    static Map<String, Object> inspirations(Store st, int spaceId) {
        // Only region 4 exists.
        if (spaceId != 4) throw new ApiError(404, "内容不存在");
        List<Object> circles = new ArrayList<>();
        List<Store.Circle> sorted = new ArrayList<>(st.circles.values());
        // Circles are sorted by hot × 1000 plus member count, descending, so hot leads unless
        // member counts reach 1000. For example, hot 1 with 5 members (1005) comes before hot 0
        // with 999 members (999).
        sorted.sort(Comparator.comparing((Store.Circle c) -> c.hot * 1000 + st.memberCount(c.id)).reversed());
        for (Store.Circle c : sorted) {
            circles.add(map("title", c.title, "banner", Routes.absolute(st, c.thumbnail), "content", c.description, "label", c.tags, "hot", st.memberCount(c.id),
                    "contentLink", "app://topic/detail?id=" + c.id, "contentEnabled", true, "btnName", "去发布",
                    "btnLink", "app://publish?topicIds=" + c.id + "&topicNames=" + c.title, "btnEnabled", true));
        }
        List<Object> activities = new ArrayList<>();
        for (Store.Activity a : st.activities) {
            // Activities with a negative state are left out.
            if (Routes.activityState(a) < 0) continue;
            activities.add(map("title", a.title, "banner", Routes.absolute(st, a.thumbnail), "content", "截止" + a.endTime.substring(0, 10), "label", "活动", "hot", 0,
                    "contentLink", a.url, "contentEnabled", true, "btnName", "去参与", "btnLink", a.url, "btnEnabled", true));
        }
        // The top-level contents and the first tab share the same circles list.
        return map("id", spaceId, "title", "创作灵感", "style", 0, "state", 1, "hasTab", true, "contents", circles, "tabs", List.of(
                map("id", 41, "title", "热门话题", "style", 0, "state", 1, "hasTab", false, "contents", circles),
                map("id", 42, "title", "进行中的活动", "style", 2, "state", 1, "hasTab", false, "contents", activities)));
    }

    static Map<String, Object> closeCard(Store st, Request r) {
        // Any code is accepted and stored as "userId code"; space() hides an activity card once
        // its code is stored here.
        st.closedCards.add(r.login().id + " " + r.required("code"));
        return operation(1);
    }

    // ---- authentications

    static Auth auth(Store st, User me, int type) {
        return st.auths.get(me.id + " " + type);
    }

    static Map<String, Object> authItem(Store st, User me, int type, String title, String description) {
        Auth a = auth(st, me, type);
        int state = a == null ? 0 : a.state;
        List<Object> conditions = new ArrayList<>();
        // Every type other than 1 needs the real-name check first, and type 2 also needs at least
        // one note.
        if (type != 1) conditions.add(map("content", "完成实名认证", "state", faceChecked(st, me) ? 1 : 0));
        if (type == 2) conditions.add(map("content", "发布至少1篇笔记", "state", Routes.byAuthor(st, me.id).isEmpty() ? 0 : 1));
        boolean unmet = false;
        for (Object c : conditions) unmet |= (int) ((Map<?, ?>) c).get("state") == 0;
        // State 0 means none, 1 in review, 2 certified and 3 refused, shown with its reason. The
        // button is disabled while in review, once certified, or while a condition is unmet. Only
        // a certified type 6 offers to be redone, which apply() allows.
        return map("type", type, "title", title, "description", description, "state", state, "job", a == null ? null : a.job,
                "btnText", state == 1 ? "审核中" : state == 2 ? "已认证" : state == 3 ? "重新认证" : "去认证",
                "disabled", state == 1 || state == 2 || unmet ? 1 : 0, "refuseReason", state == 3 ? a.reason : null,
                "conditions", conditions, "canReAuth", type == 6 && state == 2 ? 1 : 0, "reAuthLabel", type == 6 && state == 2 ? "修改职业" : null);
    }

    static Map<String, Object> authList(Store st, User me) {
        return map("disabled", 0, "reason", null, "items", List.of(
                authItem(st, me, 1, "实名认证", "通过人脸验证确认本人身份，提现前需完成"),
                authItem(st, me, 2, "创作者认证", "认证后获得创作者标识与收益资格"),
                authItem(st, me, 6, "职业认证", "展示你的职业身份")));
    }

    static Map<String, Object> authInfo(Store st, User me) {
        // name is the user's alias; code is always null.
        return map("name", me.alias, "code", null, "auth", faceChecked(st, me) ? 1 : 0);
    }

    static Map<String, Object> applyFaceCheck(Store st, Request r) {
        User me = r.login();
        // metaInfo must be present but is not used further.
        r.required("metaInfo");
        byte[] b = new byte[12];
        RANDOM.nextBytes(b);
        StringBuilder id = new StringBuilder();
        for (byte x : b) id.append(String.format("%02x", x));
        // The id is mapped to the user and must come back to faceCheckResult(). Each call adds a
        // new id, and an unused one stays in the map.
        st.certifyIds.put(id.toString(), me.id);
        return map("certifyId", id.toString());
    }

    /** The face check's result for a certifyId handed out to the user: "T" passes the real-name authentication, else it is refused. */
    static Map<String, Object> faceCheckResult(Store st, Request r) {
        User me = r.login();
        String certifyId = r.required("certifyId");
        // The id must have been issued to this same user. Removing it makes it good for one result
        // only.
        if (!me.id.equals(st.certifyIds.get(certifyId))) throw new ApiError(400, "认证信息不存在");
        st.certifyIds.remove(certifyId);
        Auth a = new Auth();
        a.type = 1;
        // Only "T" passes (state 2); anything else, a missing value included, refuses (state 3).
        // The record replaces any earlier type-1 record, so a failed retry after a pass drops the
        // check to refused. The response carries the new state.
        a.state = "T".equals(r.str("passed")) ? 2 : 3;
        a.reason = a.state == 3 ? "人脸验证未通过，请重新认证" : null;
        a.createAt = Store.now();
        st.auths.put(me.id + " 1", a);
        return operation(a.state);
    }

    static Map<String, Object> form(Store st, Request r) {
        JsonArray template = st.authForms.get(String.valueOf(r.integer("type", 0)));
        if (template == null) throw new ApiError(404, "认证类型不存在");
        // The stored template is deep-copied, so filling in values for this response leaves it
        // unchanged.
        JsonArray copy = template.deepCopy();
        Auth a = auth(st, r.login(), 6);
        for (JsonElement e : copy) {
            JsonObject c = e.getAsJsonObject();
            // The org component is pre-filled from the stored type-6 application, whatever type
            // was asked for, but only when the job asked for equals the job stored there.
            if (a != null && a.job != null && a.job.equals(r.str("job")) && c.has("label") && "org".equals(c.get("label").getAsString())) {
                c.add("value", field(new Gson().fromJson(a.content, JsonArray.class), "org"));
            }
        }
        return map("template", copy.toString());
    }

    /** The value list of the submitted component with the label (empty when missing). */
    static JsonArray field(JsonArray submitted, String label) {
        // Takes the first component with that label whose value is an array. Returning an empty
        // array when none matches spares callers a null check.
        for (JsonElement e : submitted) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("label") && label.equals(c.get("label").getAsString()) && c.has("value") && c.get("value").isJsonArray()) {
                return c.getAsJsonArray("value");
            }
        }
        return new JsonArray();
    }

    /** An application of a kind: every component its template requires is filled; it waits for review. */
    static Map<String, Object> apply(Store st, Request r) {
        User me = r.login();
        int type = r.integer("type", 0);
        JsonArray template = st.authForms.get(String.valueOf(type));
        if (template == null) throw new ApiError(404, "认证类型不存在");
        if (!faceChecked(st, me)) throw new ApiError(400, "请先完成实名认证");
        Auth old = auth(st, me, type);
        // The checks run in this order: the template exists, the real-name check has passed, no
        // application is in review, and the type is not yet certified (type 6 may be redone). Then
        // content must parse as a JSON array, or the request gets a 400.
        if (old != null && old.state == 1) throw new ApiError(400, "认证审核中，请勿重复提交");
        if (old != null && old.state == 2 && type != 6) throw new ApiError(400, "已完成认证");
        JsonArray submitted;
        try {
            submitted = new Gson().fromJson(r.required("content"), JsonArray.class);
        } catch (RuntimeException e) {
            throw new ApiError(400, "参数错误: content");
        }
        for (JsonElement e : template) {
            JsonObject c = e.getAsJsonObject();
            int min = c.has("min") ? c.get("min").getAsInt() : 0;
            String kind = c.get("type").getAsString();
            // Only components with a min above 0 and one of these four types are enforced; the
            // rest may be left empty.
            if (min <= 0 || !List.of("INPUT", "CHECKBOX", "SELECTION", "IMAGE").contains(kind)) continue;
            String label = c.get("label").getAsString();
            JsonArray value = field(submitted, label);
            // An INPUT needs its first value, trimmed, to be at least min characters long, so ["
            // a "] with min 2 fails. The other kinds need at least min values, so a CHECKBOX with
            // min 1 and [] fails.
            boolean filled = kind.equals("INPUT") ? value.size() > 0 && value.get(0).getAsString().trim().length() >= min : value.size() >= min;
            if (!filled) throw new ApiError(400, label + "未填写完整");
        }
        Auth a = new Auth();
        a.type = type;
        // A new application waits in review (state 1) and replaces any earlier record of its type,
        // including a refused one or a certified type 6. job keeps the first value of a job
        // component, if there is one.
        a.state = 1;
        a.content = submitted.toString();
        JsonArray job = field(submitted, "job");
        a.job = job.size() > 0 ? job.get(0).getAsString() : null;
        a.createAt = Store.now();
        st.auths.put(me.id + " " + type, a);
        return operation(1);
    }
}
