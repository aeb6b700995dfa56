/*
 * Counts down a fixed time on the main looper. start records the end time and calls onStart. Then
 * the tick runnable reports the time left at most every TICK_MS and calls onFinish once the end is
 * reached. cancel stops the ticks that follow.
 */
package bidding;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The time limit of an auction, counted on the main looper: onStart when started, then onTick every
 * TICK_MS until onFinish at the end of the time, unless cancelled first.
 */
public class CountdownTimer {
    private static final long TICK_MS = 100;

    public interface CountdownCallback {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onStart();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final CountdownCallback callback;
    private long end;
    private volatile boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // The time left is read from the clock on each tick, so late ticks do not add up. For
            // example, 250 ms gives onTick(150), then onTick(50), then onFinish.
            long left = end - SystemClock.uptimeMillis();
            if (left <= 0) {
                callback.onFinish();
                return;
            }
            callback.onTick(left);
            // Checked again because onTick may call cancel. Without this, a timer cancelled inside
            // onTick would still post one more tick.
            if (!cancelled) {
                handler.postDelayed(this, Math.min(TICK_MS, left));
            }
        }
    };

    public CountdownTimer(long millisInFuture, CountdownCallback callback) {
        this.millisInFuture = millisInFuture;
        this.callback = callback;
    }

    public CountdownTimer start() {
        end = SystemClock.uptimeMillis() + millisInFuture;
        callback.onStart();
        handler.postDelayed(tick, Math.min(TICK_MS, millisInFuture));
        return this;
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }
}
