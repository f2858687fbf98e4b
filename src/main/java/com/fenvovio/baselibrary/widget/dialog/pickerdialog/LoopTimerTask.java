/*
 * Runs a fling on a Timer: each run moves loopView.totalScrollY against the velocity by velocity ×
 * 10 / 1000 pixels, eases the velocity 20 toward zero and posts message 1000 to redraw; once the
 * speed is 20 or less it cancels the timer and posts 2000.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 惯性滚动的任务
 *
 *
 */
public class LoopTimerTask extends TimerTask {

    final LoopView loopView;
    final float initialVelocity;
    final Timer timer;
    float currentVelocity;

    LoopTimerTask(LoopView loopview, float velocity, Timer timer1) {
        loopView = loopview;
        initialVelocity = velocity;
        timer = timer1;
        // The sentinel marks that run has not yet set the starting velocity.
        currentVelocity = 2.147484E09F;
    }

    @Override
    public final void run() {
        if (currentVelocity == 2.147484E09F) {
            // Caps the start at ±2000, so 3000 becomes 2000, which moves 20 pixels; the next run's
            // 1980 moves 19.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = initialVelocity;
            }
        }
        if (Math.abs(currentVelocity) < 0.0F || Math.abs(currentVelocity) > 20F) {
            int i = (int) ((currentVelocity * 10F) / 1000F);
            //当前的滚动距离
            int j = loopView.totalScrollY - i;
            loopView.totalScrollY = j;
            //是否循环
            if (!loopView.isLoop) {
                float k = loopView.spacingMultiplier * loopView.itemHeight;
                // Without looping, reaching either end clamps the scroll and sets the speed to
                // ±40; the decrement leaves ±20, so the next run stops.
                if (j <= (int) (-loopView.positon * k)) {
                    currentVelocity = 40F;
                    loopView.totalScrollY = (int) (-loopView.positon * k);
                } else if (j >= (int) ((loopView.arrayList.size() - 1 - loopView.positon) * k)) {
                    loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.positon) * k);
                    currentVelocity = -40F;
                }
            }
            if (currentVelocity < 0.0F) {
                currentVelocity = currentVelocity + 20F;
            } else {
                currentVelocity = currentVelocity - 20F;
            }
            loopView.handler.sendEmptyMessage(1000);
        } else {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
    }
}
