/*
 * Shows short toasts through one shared static Toast, so each new message replaces the text of the
 * current one instead of queuing another.
 */
package com.fenvovio.mine.e04_housebinding.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast mToast;

    public static void showToast(Context context, String text) {
        // Only the first call's context builds the Toast; later calls ignore their context and
        // reuse it.
        if (mToast == null) {
            mToast = Toast.makeText(context,text,Toast.LENGTH_SHORT);
        }else{
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void showToast(Context context, int id){
        if (mToast == null) {
            mToast = Toast.makeText(context,id,Toast.LENGTH_SHORT);
        }else{
            mToast.setText(id);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
