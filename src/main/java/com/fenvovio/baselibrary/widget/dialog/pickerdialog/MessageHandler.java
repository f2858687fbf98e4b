/*
 * Carries timer-thread events to loopView on the thread of the Looper it was created with: 1000
 * redraws, 2000 ends a scroll, 3000 reports the selection.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {

    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        loopView = loopview;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A 1000 message also passes the checks below, which do nothing for it.
        if (msg.what == 1000) {
            loopView.invalidate();
        }
        {
            if (msg.what == 2000) {
                LoopView.onScrollFinished(loopView);
            } else if (msg.what == 3000) {
                loopView.notifySelected();
            }
            super.handleMessage(msg);
            return;
        }
    }
}
