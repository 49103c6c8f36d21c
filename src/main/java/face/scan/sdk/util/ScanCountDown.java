/*
 * Counts down whole seconds by reposting one Runnable on a main-looper Handler every 1000 ms.
 * start reports the full count at once; each tick then decrements, reports, and fires completion
 * when the count reaches zero. pause removes the pending tick, and resume reposts it a full second
 * later, so a partly elapsed second starts over. The cancelled flag is set both by cancel and by
 * completion, and it stops any later tick or resume.
 */
package face.scan.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The face scan's countdown: reports the seconds left once a second on the main looper and then
 * completion; it can be paused, resumed and cancelled.
 */
public class ScanCountDown {

    public interface CountDownListener {
        void onCountDownUpdate(int remaining);

        void onCountdownCompleted();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CountDownListener listener;
    private int remaining;
    private boolean paused;
    private boolean cancelled;

    /**
     * For example, start(3) reports 3 at once, then 2, 1 and 0 one second apart. At 0 it also
     * calls onCountdownCompleted.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // This guards against a tick that was already posted or running when pause or cancel
            // happened.
            if (paused || cancelled) {
                return;
            }
            remaining--;
            // The clamp means a start with 0 or a negative count reports 0 on its first tick,
            // never a negative number.
            listener.onCountDownUpdate(Math.max(remaining, 0));
            // Using <= rather than == lets a non-positive start still complete after one tick.
            if (remaining <= 0) {
                cancelled = true;
                listener.onCountdownCompleted();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private ScanCountDown(int seconds, CountDownListener listener) {
        this.remaining = seconds;
        this.listener = listener;
    }

    /**
     * This is the only way to create a countdown. The first tick is posted before returning, so
     * callers always receive a running countdown.
     */
    public static ScanCountDown start(int seconds, CountDownListener listener) {
        ScanCountDown countDown = new ScanCountDown(seconds, listener);
        listener.onCountDownUpdate(seconds);
        countDown.handler.postDelayed(countDown.tick, 1000);
        return countDown;
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        // Does nothing unless the countdown is paused and not finished, so a resume without a
        // pause cannot start a second chain of ticks.
        if (paused && !cancelled) {
            paused = false;
            handler.postDelayed(tick, 1000);
        }
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
