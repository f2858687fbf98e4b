/*
 * Scrolls loopView smoothly to targetIndex on a Timer: the first run sets the pixel distance from
 * the current item, each run moves up to 10 pixels and posts 1000 to redraw, and under 1 pixel
 * left it cancels the timer and posts 2000.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 平滑滚动到指定条目的任务
 *
 *
 */
public class MyTimerTask extends TimerTask {

    final LoopView loopView;
    final int targetIndex;
    final Timer timer;
    float remainingDistance;
    float velocity;

    MyTimerTask(LoopView loopint, int i, Timer timer1) {
        loopView = loopint;
        targetIndex = i;
        timer = timer1;
        remainingDistance = 2.147484E09F;
        velocity = 0.0F;
    }

    @Override
    public final void run() {
        if (remainingDistance == 2.147484E09F) {
            // Example: from item 1 to 3 with spacingMultiplier × itemHeight of 50 gives 100,
            // covered in ten steps of 10; a target equal to the current item stops at once.
            remainingDistance = ((float) targetIndex - (float) LoopView.getSelectItem(loopView)) * loopView.spacingMultiplier * loopView.itemHeight;
            if (targetIndex > LoopView.getSelectItem(loopView)) {
                velocity = -1000F;
            } else {
                velocity = 1000F;
            }
        }
        if ((double) Math.abs(remainingDistance) < 1.0D) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int moveStep = (int) ((velocity * 10F) / 1000F);
        if (Math.abs(remainingDistance) < Math.abs(moveStep)) {
            // The last step is cut to the remainder: 5.5 left moves 5, leaving 0.5, which ends the
            // next run.
            moveStep = (int) -remainingDistance;
        }
        LoopView loopview = loopView;
        loopview.totalScrollY = loopview.totalScrollY - moveStep;
        remainingDistance += moveStep;
        loopView.handler.sendEmptyMessage(1000);
    }
}
