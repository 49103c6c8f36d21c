/*
 * Static helpers that run a Runnable once, after an optional delay, on either the Android main
 * thread or the RxJava io scheduler. Each public variant fills in defaults (zero delay,
 * milliseconds, no error handler) and ends in scheduleWithErrorHandler. That method wraps the
 * Runnable in a one-item Observable and returns its Disposable, so a caller can cancel the run
 * before it happens by disposing it.
 */
package app.core.util;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class DelayedRunner {

  /**
   * Private so the class is used only through its static methods.
   */
  private DelayedRunner() {
  }

  private static Disposable scheduleWithErrorHandler(
      Runnable runnable,
      Scheduler scheduler,
      int delay,
      TimeUnit timeUnit,
      Consumer<Throwable> errorHandler
  ) {
    // With no handler given, an exception thrown by the Runnable is printed to the stack trace
    // instead of being passed to a caller.
    if (errorHandler == null) {
      errorHandler = Throwable::printStackTrace;
    }
    // The filter drops a negative delay, so nothing runs and no error is reported. observeOn picks
    // the thread that calls run once the delay has passed. Even a zero delay is delivered later
    // rather than inline, so runOnMain called on the main thread does not run before it returns.
    return Observable.just(runnable)
        .filter(next -> next != null && delay >= 0)
        .delay(delay, timeUnit)
        .observeOn(scheduler)
        .subscribeOn(Schedulers.io())
        .subscribe(Runnable::run, errorHandler);
  }

  public static Disposable runOnMain(@NonNull Runnable runnable) {
    return runOnMainDelayedWithError(runnable, 0, TimeUnit.MILLISECONDS, null);
  }

  public static Disposable runOnMainDelayed(@NonNull Runnable runnable, @IntRange(from = 0) int delayMs) {
    return scheduleWithErrorHandler(runnable, AndroidSchedulers.mainThread(), delayMs, TimeUnit.MILLISECONDS, null);
  }

  public static Disposable runOnMainDelayedUnit(
      @NonNull Runnable runnable,
      @IntRange(from = 0) int delay,
      @NonNull TimeUnit timeUnit
  ) {
    return scheduleWithErrorHandler(runnable, AndroidSchedulers.mainThread(), delay, timeUnit, null);
  }

  public static Disposable runOnMainDelayedWithError(
      @NonNull Runnable runnable,
      @IntRange(from = 0) int delay,
      @NonNull TimeUnit timeUnit,
      @Nullable Consumer<Throwable> errorHandler
  ) {
    return scheduleWithErrorHandler(runnable, AndroidSchedulers.mainThread(), delay, timeUnit, errorHandler);
  }

  public static Disposable runInBackground(@NonNull Runnable runnable) {
    return runInBackgroundDelayedWithError(runnable, 0, TimeUnit.MILLISECONDS, null);
  }

  public static Disposable runInBackgroundDelayed(@NonNull Runnable runnable, @IntRange(from = 0) int delayMs) {
    return scheduleWithErrorHandler(runnable, Schedulers.io(), delayMs, TimeUnit.MILLISECONDS, null);
  }

  public static Disposable runInBackgroundDelayedUnit(
      @NonNull Runnable runnable,
      @IntRange(from = 0) int delay,
      @NonNull TimeUnit timeUnit
  ) {
    return scheduleWithErrorHandler(runnable, Schedulers.io(), delay, timeUnit, null);
  }

  public static Disposable runInBackgroundDelayedWithError(
      @NonNull Runnable runnable,
      @IntRange(from = 0) int delay,
      @NonNull TimeUnit timeUnit,
      @Nullable Consumer<Throwable> errorHandler
  ) {
    return scheduleWithErrorHandler(runnable, Schedulers.io(), delay, timeUnit, errorHandler);
  }
}
