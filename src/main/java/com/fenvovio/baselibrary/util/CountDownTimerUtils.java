/*
 * Keeps one shared instance whose setters store a length, an interval and two delegates, and
 * return the instance for chaining; start then builds a fresh Android CountDownTimer from those
 * values. Settings stay on the shared instance between uses, so a caller that skips a setter gets
 * the previous caller's value.
 */
package com.fenvovio.baselibrary.util;

import android.os.CountDownTimer;

/**
 * One countdown at a time for the code buttons: set its length, interval and delegates, then
 * start it; starting again or cancelling stops the one running.
 */
public class CountDownTimerUtils {

    private static CountDownTimerUtils countDownTimerUtils;

    private long millisInFuture;
    private long countDownInterval;
    private TickDelegate tickDelegate;
    private FinishDelegate finishDelegate;
    private CountDownTimer countDownTimer;

    public interface TickDelegate {
        void onTick(long millisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }

    /**
     * The first call creates the instance; later calls return that same object with whatever
     * settings it already holds.
     */
    public static CountDownTimerUtils getCountDownTimer() {
        if (countDownTimerUtils == null) {
            countDownTimerUtils = new CountDownTimerUtils();
        }
        return countDownTimerUtils;
    }

    public CountDownTimerUtils setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public CountDownTimerUtils setCountDownInterval(long countDownInterval) {
        this.countDownInterval = countDownInterval;
        return this;
    }

    public CountDownTimerUtils setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
        return this;
    }

    public CountDownTimerUtils setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
        return this;
    }

    public void start() {
        // Cancelling first means at most one timer runs; the cancelled one delivers no further
        // onTick or onFinish.
        cancel();
        // The delegates are captured at start, so setters called while a countdown runs only
        // affect the next start.
        final TickDelegate tick = tickDelegate;
        final FinishDelegate finish = finishDelegate;
        // CountDownTimer posts its callbacks through a Handler on the thread that creates it, so
        // start needs a thread with a Looper, such as the main thread. For example, 60000 ms with
        // a 1000 ms interval ticks about once a second, then calls onFinish.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tick != null) {
                    tick.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (finish != null) {
                    finish.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Cleared so that a second cancel, or the cancel inside start, does nothing.
            countDownTimer = null;
        }
    }
}
