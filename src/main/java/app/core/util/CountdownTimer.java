/*
 * Counts down by driving an RxJava interval for count + 1 ticks and turning them into subclass
 * hooks: onStart when the chain is subscribed, onElapsed and onRemaining for each tick on the
 * Android main thread, and onFinished when the ticks run out or an error ends the chain. start
 * builds a new chain each time and disposes any earlier one. stop disposes the chain without
 * calling onFinished. The active flag follows these transitions and is read through isActive.
 */
package app.core.util;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {
    private int count;
    private int initialDelay;
    private int period;
    private TimeUnit timeUnit;
    private boolean active;
    private Disposable subscription;

    /**
     * With only a count, each tick lasts one millisecond and there is no initial delay.
     */
    public CountdownTimer(@IntRange(from = 0) int count) {
        this(count, TimeUnit.MILLISECONDS);
    }

    public CountdownTimer(@IntRange(from = 0) int count, @NonNull TimeUnit timeUnit) {
        this(count, 1, timeUnit);
    }

    public CountdownTimer(@IntRange(from = 0) int count, @IntRange(from = 0) int period, @NonNull TimeUnit timeUnit) {
        this(count, 0, period, timeUnit);
    }

    public CountdownTimer(@IntRange(from = 0) int count, @IntRange(from = 0) int initialDelay, int period, @NonNull TimeUnit timeUnit) {
        this.count = count;
        this.initialDelay = initialDelay;
        this.period = period;
        this.timeUnit = timeUnit;
    }

    private void onSubscribed(Disposable disposable) throws Throwable {
        active = true;
        onStart();
    }

    /**
     * step counts up from 0, so remaining goes from count down to 0.
     */
    private void onNext(Integer step) throws Throwable {
        onElapsed(step);
        onRemaining(count - step);
    }

    private void onError(Throwable throwable) throws Throwable {
        active = false;
        throwable.printStackTrace();
        onFinished();
    }

    private void onComplete() throws Throwable {
        active = false;
        onFinished();
    }

    public void onStart() {
    }

    public void onElapsed(int step) {
    }

    public void onRemaining(int remaining) {
    }

    public void onFinished() {
    }

    public boolean isActive() {
        return active;
    }

    public CountdownTimer start() {
        if (subscription != null) {
            subscription.dispose();
        }
        // take(count + 1) lets steps 0 through count through. For count 3 the hooks see elapsed
        // 0,1,2,3 and remaining 3,2,1,0, and then onComplete calls onFinished. A count of 0 still
        // yields one tick.
        subscription = Observable.interval(initialDelay, period, timeUnit)
                .subscribeOn(Schedulers.io())
                .map(Long::intValue)
                .doOnSubscribe(disposable -> onSubscribed(disposable))
                .take(count + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(step -> onNext(step), error -> onError(error), () -> onComplete());
        return this;
    }

    /**
     * Disposing cancels the chain before it can complete, so onFinished is not called after stop.
     */
    public CountdownTimer stop() {
        if (subscription != null) {
            subscription.dispose();
        }
        active = false;
        return this;
    }
}
