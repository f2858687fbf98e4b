/*
 * Asks the user to confirm unfollowing a named user and runs a callback on confirm. The setters
 * store the context and name and return this for chaining. setCallBack then builds and shows the
 * dialog at once, so both setters must run before it.
 */
package com.fenvovio.im.g03_groupchat.g03_03_groupmember.view;

import android.app.Dialog;
import android.content.Context;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;

public class CancelFocusDialog {

    private String userName;
    private Context mContext;

    public void setCallBack(final CancelFocusCallBack callBack) {
        new CommomDialog(mContext, R.style.dialog, "您真的要取消对“" + userName + "”的关注吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Rapid repeated taps are dropped here, before confirm is checked, so the callback
                // cannot fire twice.
                if (MultiClickUtil.isMultiClick()){
                    return;
                }
                if (confirm) {
                    callBack.next();
                    dialog.dismiss();
                }
            }
        }).setTitle("取消关注").setPositiveButton("确定").setNegativeButton("取消").show();
    }

    public CancelFocusDialog setContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public CancelFocusDialog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public interface CancelFocusCallBack {
        void next();
    }
}
