/*
 * Drives the app the way a phone would under Robolectric, keeping the activity stack itself.
 * running holds the controllers in start order with the top one last, and stopped and startedBy
 * record which activities are covered and by whom. Every tick moves the main looper's clock,
 * launches the intents the app started, ends finishing activities and answers permission prompts.
 * steps parses each step, waits for its view through view(), delivers the input as touches or
 * through the input connection, then settles until the app is quiet. The screen is read from
 * WindowManagerGlobal's window list from the top activity up, and print writes it as text and PNG.
 */
package host;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevan.jiazhiquan.base.BaseApplication;
import com.obrevan.jiazhiquan.http.ApiClient;
import com.obrevan.jiazhiquan.util.StaticValue;

import app.core.NoteReadCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: the device and launcher that the app runs on under Robolectric. It starts the stand-in
 * server on 127.0.0.1, points the app at it, opens the app from a fresh install the way the launcher (or a
 * notification's link) does, follows the activities it starts and finishes, and delivers a user's input
 * as the device does: a tap is a touch at the view's place in its window, typing goes through the input
 * connection, the keyboard's action key is the field's editor action, scrolling and swiping are finger
 * drags. The start (StartApp) and the tests drive the app through it.
 *
 * <p>Steps, separated by ';': click:NAME[#N], type:NAME=TEXT, enter:NAME, scroll:NAME,
 * swipe:NAME=left|right|up|down, back, wait:MS. NAME is a view's id name or its visible text; #N is the
 * N-th visible match (1 first, in reading order).
 */
public final class Host {
    /**
     * Real-time limit for waitFor and settle; waitFor fails once it passes, while settle only
     * returns.
     */
    private static final long TIMEOUT_MS = 10_000;
    /**
     * Real milliseconds the app must stay idle before settle returns, so timers on the real clock
     * have time to come due.
     */
    private static final long QUIET_MS = 200;

    private final StandInServer server;
    /**
     * Controllers of the live activities in start order, the top one last; launch appends to it,
     * end removes from it, and activity() scans it from the end.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /** The running activities that another one covers. */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** The activity that each running one was started over. */
    private final Map<ActivityController<? extends Activity>, ActivityController<? extends Activity>> startedBy = new HashMap<>();
    /**
     * Numbers the pictures writePng writes, from screen-00.png upward, for the life of this Host.
     */
    private int screenNo;
    /**
     * The toast last printed, so print reports each toast once rather than after every step while
     * it is still the latest.
     */
    private Toast printedToast;

    private Host(StandInServer server) {
        this.server = server;
    }

    /** A fresh install opened from the launcher. */
    public static Host open() {
        return open(null);
    }

    /** A fresh install opened by a link (a notification's tap sends it as a VIEW intent); null = the launcher. */
    public static Host open(String link) {
        // The server starts first because the URL statics need its base, and both are set before
        // the app opens; the media store is installed before the launch, so the gallery is there
        // on first use.
        Host host = new Host(StandInServer.start());
        StaticValue.BASE_URL = host.server.baseUrl();
        pointH5PagesAt(host.server.baseUrl());
        forgetProcess();
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.install(app);
        Intent intent;
        if (link == null) {
            // The launcher's intent: the package's main activity as the manifest declares it.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
            // The manifest's intent filters pick the activity for the link; the component is then
            // set by name, because launch loads the class named in the intent's component.
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app.getPackageName(), target.activityInfo.name);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.launch(intent);
        // open returns only after the first screen has settled, so the first step sees it loaded.
        host.settle();
        return host;
    }

    /** The H5 base and the page addresses that the app derived from it when StaticValue loaded. */
    private static void pointH5PagesAt(String base) {
        String old = StaticValue.BASE_H5_URL;
        try {
            // Every public static non-final String that starts with the old base keeps its tail on
            // the new base: a field holding the old base plus "/about" becomes base plus "/about",
            // and BASE_H5_URL itself becomes base. Null fields are skipped, and so are finals,
            // which cannot be set.
            for (Field f : StaticValue.class.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == String.class
                        && f.get(null) != null && ((String) f.get(null)).startsWith(old)) {
                    f.set(null, base + ((String) f.get(null)).substring(old.length()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new process starts with no state: the statics that the last run's process left behind go. */
    private static void forgetProcess() {
        // Robolectric runs every test in one JVM, so statics survive from the last run; each of
        // these is put back to its empty state, and the singletons to null so they are built
        // again.
        BaseApplication.appConfig = null;
        NoteReadCache.readItems.clear();
        NoteReadCache.noteList = null;
        try {
            Field stack = Class.forName("app.activity.ActivityStack").getDeclaredField("instance");
            stack.setAccessible(true);
            stack.set(null, null);
            Field drafts = Class.forName("app.draft.db.DraftManager").getDeclaredField("instance");
            drafts.setAccessible(true);
            drafts.set(null, null);
            // lastClickTime goes back to 0, so no click in this run is compared with a time kept
            // from an earlier run.
            Field lastClick = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public StandInServer server() {
        return server;
    }

    /**
     * Ends the process: destroys the running activities, drops the app's requests on the way and what its main
     * thread still had to do (a dead process gets no answers), and stops the server.
     */
    public void close() {
        // Top first: covered activities are already stopped, so they are only destroyed, while the
        // rest pause and stop before being destroyed.
        for (int i = running.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = running.get(i);
            if (!stopped.contains(c)) {
                c.pause().stop();
            }
            c.destroy();
        }
        running.clear();
        stopped.clear();
        Dispatcher calls = dispatcher();
        if (calls != null) {
            // Calls are cancelled, then running ones get up to 3 s of real time to end; the server
            // stops after that either way.
            calls.cancelAll();
            long end = System.currentTimeMillis() + 3000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.yield();
            }
        }
        server.stop();
    }

    /** Applies the steps in order; each waits for its view to show, then the app settles. */
    public Host steps(String steps) {
        // Each step settles before the next one, so every step starts from a quiet screen.
        for (String step : steps.split(";")) {
            step = step.trim();
            if (!step.isEmpty()) {
                step(step);
                settle();
            }
        }
        return this;
    }

    private void step(String step) {
        if (step.equals("back")) {
            back();
        } else if (step.startsWith("wait:")) {
            // wait:MS runs the device for that much real time, ticking as it goes.
            run(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("click:")) {
            tap(await(step.substring(6)));
        } else if (step.startsWith("type:")) {
            String arg = step.substring(5);
            // Splits at the first '=', so the typed text may itself contain '='; a step without
            // '=' throws on the substring.
            int eq = arg.indexOf('=');
            type(await(arg.substring(0, eq)), arg.substring(eq + 1));
        } else if (step.startsWith("enter:")) {
            enter(await(step.substring(6)));
        } else if (step.startsWith("scroll:")) {
            scroll(await(step.substring(7)));
        } else if (step.startsWith("swipe:")) {
            String arg = step.substring(6);
            int eq = arg.indexOf('=');
            swipe(await(arg.substring(0, eq)), arg.substring(eq + 1));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    // ---- input, as the device delivers it

    private void back() {
        View top = topWindow();
        Activity activity = activity();
        // The activity handles back itself when its own window is on top or no window shows; a
        // dialog or popup window over it gets the down and up key events instead.
        if (activity != null && (top == null || top == activity.getWindow().getDecorView())) {
            activity.onBackPressed();
        } else if (top != null) {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** A finger's tap: down and up at the centre of the view's visible part, to its window. */
    private void tap(View view) {
        // getGlobalVisibleRect gives the rect in the root's coordinates, so the event goes to the
        // root and the hierarchy routes it like a real touch, to whatever lies on top at that
        // point.
        Rect r = visibleRect(view);
        float x = r.exactCenterX();
        float y = r.exactCenterY();
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(touch(down, down, MotionEvent.ACTION_DOWN, x, y));
        // a finger rests 60 ms of the device's time, whatever this machine's speed (a long press takes 400)
        for (int i = 0; i < 3; i++) {
            tick();
        }
        // The up event keeps the down time, so both events belong to one gesture.
        root.dispatchTouchEvent(touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y));
    }

    /** Taps the field, then the keyboard replaces its text with the given one. */
    private void type(View view, String text) {
        if (!(view instanceof EditText)) {
            throw new IllegalStateException("not a text field: " + describe(view));
        }
        // The tap focuses the field as a finger would, and requestFocus makes sure of it where the
        // tap alone does not.
        tap(view);
        view.requestFocus();
        InputConnection ic = view.onCreateInputConnection(new EditorInfo());
        // Selecting the whole text first and committing over it replaces the old text;
        // newCursorPosition 1 leaves the cursor after the new text.
        ic.setSelection(0, ((EditText) view).length());
        ic.commitText(text, 1);
    }

    /** The keyboard's action key: the field's editor action, or the enter key where it has none. */
    private void enter(View view) {
        if (!(view instanceof TextView)) {
            throw new IllegalStateException("not a text field: " + describe(view));
        }
        view.requestFocus();
        EditorInfo info = new EditorInfo();
        // onCreateInputConnection also fills info.imeOptions with the field's settings, which
        // decide between an enter key and the editor action.
        InputConnection ic = view.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else {
            // The masked action is the field's own, such as a search action, so the app's
            // editor-action listener gets what a keyboard would send.
            ic.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    /** Flings the list with the finger until it can't go further, then once more, as at its end. */
    private void scroll(View view) {
        // At most 30 drags, each settled so its fling ends before canScrollVertically is asked
        // again; the final drag gives the list one more pull past its end.
        for (int i = 0; i < 30 && view.canScrollVertically(1); i++) {
            drag(view, "up");
            settle();
        }
        drag(view, "up");
    }

    private void swipe(View view, String direction) {
        if (!"left right up down".contains(direction)) {
            throw new IllegalArgumentException("swipe direction " + direction);
        }
        drag(view, direction);
    }

    /** A quick finger drag across the view's visible part, towards the direction. */
    private void drag(View view, String direction) {
        Rect r = visibleRect(view);
        float fromX = r.exactCenterX();
        float fromY = r.exactCenterY();
        float dx = 0;
        float dy = 0;
        switch (direction) {
            // The drag starts at 85% of the span and moves 70% of it: for an up drag over a rect
            // from y 100 to 1100, the finger goes from y 950 to y 250. Any direction other than
            // left, right or up falls to default and drags down.
            case "left": fromX = r.left + r.width() * 0.85f; dx = -r.width() * 0.7f; break;
            case "right": fromX = r.left + r.width() * 0.15f; dx = r.width() * 0.7f; break;
            case "up": fromY = r.top + r.height() * 0.85f; dy = -r.height() * 0.7f; break;
            default: fromY = r.top + r.height() * 0.15f; dy = r.height() * 0.7f; break;
        }
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(touch(down, down, MotionEvent.ACTION_DOWN, fromX, fromY));
        // Ten moves, each after 10 ms of the device's clock, make the drag last 100 ms of device
        // time.
        int moves = 10;
        for (int i = 1; i <= moves; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            root.dispatchTouchEvent(touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    fromX + dx * i / moves, fromY + dy * i / moves));
        }
        root.dispatchTouchEvent(touch(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, fromX + dx, fromY + dy));
    }

    private static MotionEvent touch(long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        // The touchscreen source marks it as a finger's event for views that check where a touch
        // came from.
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        return event;
    }

    private static Rect visibleRect(View view) {
        Rect r = new Rect();
        // A view that is off screen or collapsed to nothing cannot be touched, so the step fails
        // here and names the view.
        if (!view.getGlobalVisibleRect(r) || r.isEmpty()) {
            throw new IllegalStateException("not on screen: " + describe(view));
        }
        return r;
    }

    // ---- what the screen shows

    /** The activity on top. */
    public Activity activity() {
        for (int i = running.size() - 1; i >= 0; i--) {
            Activity a = running.get(i).get();
            // Finishing and destroyed activities are skipped, so the one below answers even before
            // tick has ended a finishing one.
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Whether a visible view shows this text. */
    public boolean shows(String text) {
        return texts().contains(text);
    }

    /** The texts of the visible views, every window, top window last. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Windows come bottom first, so the top window's texts end the list.
        for (View root : windows()) {
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> into) {
        // A hidden subtree, or one scrolled outside its window, adds nothing.
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The visible view with this id name or text (NAME#N: the N-th), top window first; null if none. */
    public View view(String name) {
        int n = 1;
        int hash = name.lastIndexOf('#');
        // #N counts only after a name and only when N is all digits: "#新能源汽车" has '#' at index 0
        // and is looked up as that whole text, while "iv_edit#1" asks for the first iv_edit.
        if (hash > 0 && name.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(name.substring(hash + 1));
            name = name.substring(0, hash);
        }
        List<View> list = windows();
        // Windows are searched top down and matches are counted per window: a window with fewer
        // than N matches is passed over for the next one below, whose count starts again at 1.
        for (int i = list.size() - 1; i >= 0; i--) {
            List<View> matches = new ArrayList<>();
            collectMatches(list.get(i), name, matches);
            if (matches.size() >= n) {
                return matches.get(n - 1);
            }
        }
        return null;
    }

    private static void collectMatches(View view, String name, List<View> into) {
        if (!onScreen(view)) {
            return;
        }
        // A name matches a resource id's entry name or a TextView's whole text, never part of a
        // text.
        if (name.equals(idName(view)) || (view instanceof TextView && name.equals(((TextView) view).getText().toString()))) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMatches(((ViewGroup) view).getChildAt(i), name, into);
            }
        }
    }

    /** The latest toast's text, or null. */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view yields all the texts in that view, joined without separators.
        return toast.getView() != null ? toastText(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }

    private View await(String name) {
        waitFor(() -> view(name) != null, "no visible view " + name);
        // The lookup runs again because the waiting lambda keeps no result.
        return view(name);
    }

    /** Waits until a visible view shows the text; fails printing the screen. */
    public Host waitFor(String text) {
        return waitFor(() -> shows(text), "no visible text " + text);
    }

    /** Waits until the condition holds; fails printing the screen. */
    public Host waitFor(BooleanSupplier done) {
        return waitFor(done, "timed out");
    }

    private Host waitFor(BooleanSupplier done, String failure) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // Each round ticks 20 ms of the device's clock, so waiting moves the app forward; on
        // timeout the screen is printed under "failure" before the assertion error.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                print("failure");
                throw new AssertionError(failure);
            }
            tick();
        }
        return this;
    }

    // ---- the device's clock and the activities it starts

    /**
     * Runs until the app is quiet: nothing due on the main thread and no request on the way, for 10 ticks and for
     * QUIET_MS of real time, in which the app's timers on the real clock (RxJava's delays, as the link's target that
     * the main screen opens 100 ms after it starts) come due and post to the main thread. In that wait, and while
     * the app only waits for its requests, the device's clock stays where the ticks left it (the main thread runs only
     * what is due), so a step moves it by its ticks, whatever this machine's speed.
     */
    public void settle() {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        int quiet = 0;
        long quietSince = System.currentTimeMillis();
        // The loop ends only when three things hold at once: 10 idle rounds in a row, at least 15
        // rounds, and QUIET_MS of real time since the app last did something. A round moves the
        // clock 20 ms, or 0 while the main thread only waits on requests or once the first two
        // conditions hold. So an app idle from the start moves 15 × 20 = 300 ms of device time,
        // then waits out the real 200 ms.
        for (int i = 0; quiet < 10 || i < 15 || System.currentTimeMillis() < quietSince + QUIET_MS; i++) {
            boolean waiting = shadowOf(Looper.getMainLooper()).isIdle() && requestsOnTheWay() > 0;
            tick(waiting || quiet >= 10 && i >= 15 ? 0 : 20);
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && requestsOnTheWay() == 0;
            quiet = idle ? quiet + 1 : 0;
            // Any busy round restarts both the idle count and the real-time window.
            quietSince = idle ? quietSince : System.currentTimeMillis();
            if (System.currentTimeMillis() > end) {
                // After TIMEOUT_MS of real time, settle gives up without failing; a later waitFor
                // is what reports a screen that never settled.
                return;
            }
        }
    }

    /** Runs the device for the given real time. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Being a do-while, even run(0) moves the device by one tick.
        do {
            tick();
        } while (System.currentTimeMillis() < end);
    }

    private void tick() {
        tick(20);
    }

    /** Moves the device's clock by the given time (0: runs only what is due), then follows the activities. */
    private void tick(long ms) {
        Application app = RuntimeEnvironment.getApplication();
        // idleFor runs the main looper's tasks that fall due within the time and advances its
        // clock by it; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // no display draws here: scrolls run in computeScroll, which a frame's draw calls
        for (View root : windows()) {
            computeScroll(root);
        }
        // the started intents come newest first
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        // Reversed, the intents launch in the order the app started them; an intent for another
        // package is only logged.
        for (Intent next : started) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                launch(next);
            } else {
                System.out.println("=== leaves the app: " + next);
            }
        }
        // A copy is iterated because end removes from running.
        for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                end(c);
            }
        }
        // the system's permission prompt, over the activity on top that asks: the user allows what the manifest
        // declares (the rest is denied unasked); the answer comes back as the prompt's result
        Activity top = activity();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        // Each result request is taken off the queue; those that are not permission requests are
        // dropped unanswered.
        while (top != null && (asked = shadowOf(top).getNextStartedActivityForResult()) != null) {
            if (!android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.intent.getAction())) {
                continue;
            }
            String[] names = asked.intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // Entries left at 0 read as PERMISSION_GRANTED, so a declared permission is both
            // granted on the application and reported as granted.
            int[] results = new int[names.length];
            for (int i = 0; i < results.length; i++) {
                if (declared(app, names[i])) {
                    shadowOf(app).grantPermissions(names[i]);
                } else {
                    results[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
                }
            }
            shadowOf(top).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                    .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        }
        try {
            // The 5 ms real sleep gives network and worker threads time between ticks.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean declared(Application app, String permission) {
        try {
            String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            // Only what the manifest requests counts; a package that cannot be found declares
            // nothing.
            return declared != null && java.util.Arrays.asList(declared).contains(permission);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's own HTTP calls that have not come back yet. */
    private static int requestsOnTheWay() {
        Dispatcher dispatcher = dispatcher();
        // Queued calls count too, since they will still run; before the app builds its client
        // there are none.
        return dispatcher == null ? 0 : dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** The dispatcher of the app's HTTP client, or null before the app made one. */
    private static Dispatcher dispatcher() {
        try {
            // The app keeps its Retrofit in ApiClient's static field retrofit, and its call
            // factory is the OkHttpClient whose dispatcher holds the calls.
            Field field = ApiClient.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            return retrofit == null ? null : ((OkHttpClient) retrofit.callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity over the one on top, which pauses, and stops unless it is finishing. */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        String name = intent.getComponent().getClassName();
        System.out.println("=== start " + name);
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // a singleTask activity that runs already takes the intent: those over it finish, and it gets onNewIntent
        ActivityController<? extends Activity> task = singleTask(type);
        if (task != null) {
            while (running.get(running.size() - 1) != task) {
                running.get(running.size() - 1).get().finish();
                end(running.get(running.size() - 1));
            }
            task.newIntent(intent);
            return;
        }
        ActivityController<? extends Activity> below = running.isEmpty() ? null : running.get(running.size() - 1);
        // Only an activity that is still showing is paused now and stopped later; a finishing one,
        // or one already stopped, is left as it is.
        boolean covers = below != null && !below.get().isFinishing() && !stopped.contains(below);
        if (covers) {
            below.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (below != null) {
            // startedBy remembers the starter, so end can route a result back to it.
            startedBy.put(controller, below);
        }
        // Added before setup, so it is the top of running while it is created, started and
        // resumed.
        running.add(controller);
        controller.setup();
        if (covers) {
            // The old top stops only after the new one has resumed, the order Android uses.
            below.stop();
            stopped.add(below);
        }
    }

    /** The running instance of a type that the manifest launches singleTask, or null. */
    private ActivityController<? extends Activity> singleTask(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Only the manifest's launchMode decides; an activity missing from the manifest is
            // never treated as singleTask here.
            if (app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0).launchMode
                    != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> c : running) {
            // The oldest running instance that is not finishing is the one reused.
            if (c.get().getClass() == type && !c.get().isFinishing()) {
                return c;
            }
        }
        return null;
    }

    /** Ends a finishing activity; where it was on top, the one below comes back. */
    private void end(ActivityController<? extends Activity> c) {
        System.out.println("=== finish " + c.get().getClass().getName());
        // Whether c was on top decides whether the activity below it comes back.
        boolean top = running.get(running.size() - 1) == c;
        if (!stopped.contains(c)) {
            c.pause();
        }
        running.remove(c);
        if (top && !running.isEmpty()) {
            ActivityController<? extends Activity> below = running.get(running.size() - 1);
            // A covered activity restarts before it resumes, and its result, if one is due,
            // arrives between the two, as on a device.
            if (stopped.remove(below)) {
                below.restart();
            }
            // Only the activity that started c gets its result; any other activity that ends up
            // below c is only resumed.
            if (startedBy.get(c) == below) {
                giveResult(c, below);
            }
            below.resume();
        }
        // stopped.remove both tells whether c had been stopped and drops it from the set; a
        // stopped activity is only destroyed.
        if (!stopped.remove(c)) {
            c.stop();
        }
        c.destroy();
        startedBy.remove(c);
    }

    /** Where the finished activity was started for a result, its result goes to the one that started it. */
    private static void giveResult(ActivityController<? extends Activity> finished, ActivityController<? extends Activity> starter) {
        Intent request = finished.getIntent();
        try {
            // Robolectric's instrumentation shadow records the request code of each start;
            // getTargetAndRequestCodeForIntent is its private lookup, here applied to the finished
            // activity's intent.
            Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Method lookUp = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            lookUp.setAccessible(true);
            Object target = lookUp.invoke(instrumentation, request);
            Field code = target.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            // A negative code marks a plain startActivity, so no result goes back; any reflective
            // failure also delivers none.
            if (code.getInt(target) < 0) {
                return;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return;
        }
        // The result code and intent are whatever the finished activity set with setResult.
        shadowOf(starter.get()).receiveResult(request, shadowOf(finished.get()).getResultCode(),
                shadowOf(finished.get()).getResultIntent());
    }

    private static void computeScroll(View view) {
        // Each view's computeScroll advances its scroller to the current clock, which a draw would
        // do on a device.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The windows the user sees: the top activity's and those shown over it (dialogs, popups, toasts). */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // mViews lists the windows added to the window manager in the order they were added,
            // oldest first.
            List<View> all = (List<View>) views.get(instance);
            Activity top = activity();
            // Windows before the top activity's decor belong to activities below and are left out;
            // when that decor is missing or not listed, indexOf's -1 clamps to 0 and every window
            // counts.
            int from = top == null || top.getWindow().peekDecorView() == null ? 0
                    : Math.max(0, all.indexOf(top.getWindow().peekDecorView()));
            List<View> list = new ArrayList<>();
            for (View v : all.subList(from, all.size())) {
                // Windows whose root is not shown are skipped.
                if (v.isShown()) {
                    list.add(v);
                }
            }
            return list;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private View topWindow() {
        List<View> list = windows();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static String idName(View view) {
        // Ids with a zero top byte carry no resource package, as generated ids do, so there is no
        // entry name to look up.
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static String describe(View view) {
        String id = idName(view);
        return view.getClass().getSimpleName() + (id == null ? "" : " #" + id);
    }

    /** Shown and not scrolled out of its window (as the pages of a ViewPager beside the current one). */
    private static boolean onScreen(View view) {
        // A view not yet laid out (width 0) counts as on screen if shown; a laid-out one must have
        // some part inside its window.
        return view.isShown() && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    // ---- printing the screen

    /** Prints what the screen shows (views with an id or a text, the latest toast) and writes its picture. */
    public void print(String after) {
        Activity activity = activity();
        System.out.println("=== screen after " + after + ": " + (activity == null ? "(no activity)" : activity.getClass().getName()));
        List<View> list = windows();
        for (View root : list) {
            System.out.println("--- window " + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight());
            print(root, 0);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != printedToast) {
            printedToast = toast;
            System.out.println("--- toast \"" + toast() + "\"");
        }
        // Pictures are written only when the shots or steps property is set; without either, print
        // gives text only.
        if (System.getProperty("shots") != null || System.getProperty("steps") != null) {
            writePng(list);
        }
    }

    private static String toastText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(toastText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static void print(View view, int depth) {
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        int childDepth = depth;
        // Only views with an id or a text get a line and indent their children; unlabelled
        // containers are passed through, keeping their children at the same depth.
        if (id != null || (text != null && !text.isEmpty())) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null && !text.isEmpty()) {
                // Newlines are escaped so each view stays on one printed line.
                line.append(" \"").append(text.replace("\n", "\\n")).append('"');
            }
            System.out.println(line);
            childDepth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), childDepth);
            }
        }
    }

    private void writePng(List<View> roots) {
        if (roots.isEmpty()) {
            return;
        }
        try {
            View base = roots.get(0);
            // The picture takes the size of the bottom window, at least 1 × 1, so createBitmap
            // never gets a zero side.
            int w = Math.max(1, base.getWidth());
            int h = Math.max(1, base.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (int i = 0; i < roots.size(); i++) {
                View root = roots.get(i);
                int save = canvas.save();
                // Each later window, such as a dialog or popup, is drawn after a fill over the
                // whole picture so far, at its own place on screen.
                if (i > 0) {
                    canvas.drawColor(0x40000000);
                    int[] at = new int[2];
                    root.getLocationOnScreen(at);
                    canvas.translate(at[0], at[1]);
                }
                root.draw(canvas);
                canvas.restoreToCount(save);
            }
            File dir = new File(System.getProperty("shots", "target/start"));
            dir.mkdirs();
            // %02d gives screen-00.png, screen-01.png and so on, in the order of prints.
            File file = new File(dir, String.format("screen-%02d.png", screenNo++));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== picture " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("=== no picture: " + e);
        }
    }
}
