import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obrevan.jiazhiquan.util.StaticValue;
import standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: starts the stand-in server on 127.0.0.1, points the app at it, opens the app the way the
 * launcher does (the manifest's MAIN/LAUNCHER activity, SplashActivity) under Robolectric, follows the
 * activities it starts and prints what the screen shows after the start and after each step. Each run
 * starts from a fresh install.
 *
 * Steps (system property "steps", separated by ';'): click:NAME (view id name or visible text),
 * type:NAME=TEXT, back, wait:MS. Screens go to the folder in "shots" (default target/start) as PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private int screenNo;
    private Toast lastToast;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            StaticValue.BASE_URL = server.baseUrl();
            StaticValue.BASE_H5_URL = server.baseUrl();
            Application app = RuntimeEnvironment.getApplication();
            // the launcher intent of the manifest (MAIN/LAUNCHER), as a home screen sends it
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            launch(launcher);
            settle(3000);
            printScreen("start");
            String steps = System.getProperty("steps", "");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                doStep(step);
                settle(2000);
                printScreen(step);
            }
        } finally {
            server.stop();
        }
    }

    private void doStep(String step) throws Exception {
        if (step.equals("back")) {
            View top = topWindow();
            Activity activity = current();
            if (activity != null && top == activity.getWindow().getDecorView()) {
                activity.onBackPressed();
            } else if (top != null) {
                top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            }
        } else if (step.startsWith("click:")) {
            View view = find(step.substring(6));
            if (view == null) {
                throw new IllegalStateException("no visible view " + step.substring(6));
            }
            view.performClick();
        } else if (step.startsWith("type:")) {
            String arg = step.substring(5);
            int eq = arg.indexOf('=');
            View view = find(arg.substring(0, eq));
            if (!(view instanceof EditText)) {
                throw new IllegalStateException("no visible text field " + arg.substring(0, eq));
            }
            ((EditText) view).setText(arg.substring(eq + 1));
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(step.substring(5)));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("=== start " + name);
        running.add(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup());
    }

    /** Runs the main thread for the given real time, following started and finished activities. */
    private void settle(long ms) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // no display draws here: scrolls run in computeScroll, which a frame's draw calls
            for (View root : windows()) {
                computeScroll(root);
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    launch(next);
                } else {
                    System.out.println("=== leaves the app: " + next);
                }
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    System.out.println("=== finish " + c.get().getClass().getName());
                    c.pause().stop().destroy();
                    running.remove(c);
                }
            }
            Thread.sleep(10);
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private Activity current() {
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> list = new ArrayList<>();
        for (View v : (List<View>) views.get(instance)) {
            if (v.isShown()) {
                list.add(v);
            }
        }
        return list;
    }

    private View topWindow() throws Exception {
        List<View> list = windows();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The topmost visible view whose id name or text is the name. */
    private View find(String name) throws Exception {
        List<View> list = windows();
        for (int i = list.size() - 1; i >= 0; i--) {
            View found = find(list.get(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String name) {
        if (!onScreen(view)) {
            return null;
        }
        if (name.equals(idName(view)) || (view instanceof TextView && name.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private void printScreen(String after) throws Exception {
        Activity activity = current();
        System.out.println("=== screen after " + after + ": " + (activity == null ? "(no activity)" : activity.getClass().getName()));
        List<View> list = windows();
        for (View root : list) {
            System.out.println("--- window " + root.getClass().getSimpleName() + " " + root.getWidth() + "x" + root.getHeight());
            print(root, 0);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast && toast.getView() != null) {
            lastToast = toast;
            System.out.println("--- toast \"" + toastText(toast.getView()) + "\"");
        }
        writePng(list);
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

    /** Shown and not scrolled out of its window (as the pages of a ViewPager beside the current one). */
    private static boolean onScreen(View view) {
        return view.isShown() && (view.getWidth() == 0 || view.getGlobalVisibleRect(new Rect()));
    }

    private void print(View view, int depth) {
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        int childDepth = depth;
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
            int w = Math.max(1, base.getWidth());
            int h = Math.max(1, base.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (int i = 0; i < roots.size(); i++) {
                View root = roots.get(i);
                int save = canvas.save();
                if (i > 0) {
                    canvas.drawColor(0x40000000);
                    canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
                }
                root.draw(canvas);
                canvas.restoreToCount(save);
            }
            File dir = new File(System.getProperty("shots", "target/start"));
            dir.mkdirs();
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
