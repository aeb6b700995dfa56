package timer;

import android.os.CountDownTimer;

/**
 * Counts down the skip button of a native video ad: onTick each interval, onFinish at the end.
 */
public abstract class SkipCountDownTimer extends CountDownTimer {

    /**
     * Both arguments are in milliseconds, as CountDownTimer takes them.
     */
    public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
