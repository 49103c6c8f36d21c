/*
 * Emits an endless run of ticks from an RxJava interval on a chosen scheduler and hands each step
 * to a listener on the Android main thread. start and stop both check the running flag, so
 * repeated calls are ignored. The same flag feeds the takeUntil predicate that ends the chain.
 * Each start begins a new interval, so steps restart at 0.
 */
package app.core.util;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TickTimer {
    private int initialDelay;
    private int period;
    private boolean running;
    private TimeUnit timeUnit;
    private Scheduler scheduler;
    private Disposable subscription;

    private OnCountTickListener listener;

    /**
     * The defaults are the io scheduler, no initial delay and one tick per millisecond.
     */
    public TickTimer() {
        this(TimeUnit.MILLISECONDS);
    }

    public TickTimer(@NonNull TimeUnit timeUnit) {
        this(1, timeUnit);
    }

    public TickTimer(@IntRange(from = 0) int period, @NonNull TimeUnit timeUnit) {
        this(0, period, timeUnit);
    }

    public TickTimer(@IntRange(from = 0) int initialDelay, @IntRange(from = 0) int period, @NonNull TimeUnit timeUnit) {
        this(Schedulers.io(), initialDelay, period, timeUnit);
    }

    public TickTimer(@NonNull Scheduler scheduler, @IntRange(from = 0) int initialDelay, @IntRange(from = 0) int period, @NonNull TimeUnit timeUnit) {
        this.scheduler = scheduler;
        this.initialDelay = initialDelay;
        this.period = period;
        this.timeUnit = timeUnit;
    }

    /**
     * Used as the takeUntil predicate: once running is false, that tick is passed on and the chain
     * completes.
     */
    private boolean shouldStop(Integer step) throws Throwable {
        return !running;
    }

    /**
     * The listener field is read on each tick, so it can be set or replaced while running. With no
     * listener set, ticks are dropped.
     */
    private void notifyTick(Integer step) throws Throwable {
        if (listener != null) {
            listener.onTick(step);
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    public TickTimer start() {
        if (running) {
            return this;
        }
        // Set before subscribing so that a second start call returns early.
        this.running = true;
        subscription = Observable.interval(initialDelay, period, timeUnit)
                .subscribeOn(scheduler)
                .map(Long::intValue)
                .takeUntil((Integer step) -> shouldStop(step))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(step -> notifyTick(step));
        return this;
    }

    public TickTimer stop() {
        if (!running) {
            return this;
        }
        // The flag is cleared before disposing, so the shouldStop predicate also ends a tick that
        // is already in flight.
        this.running = false;
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        return this;
    }

    public void setOnCountTickListener(OnCountTickListener listener) {
        this.listener = listener;
    }

    public interface OnCountTickListener {
        void onTick(int step);
    }
}
