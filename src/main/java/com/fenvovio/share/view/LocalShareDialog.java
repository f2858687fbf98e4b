/*
 * Shows a full-screen dialog that previews a share for one friend (avatar, name, description,
 * image) with an optional note, and sends it over IMClient. setLocalShare must be called before
 * show: onCreate closes the fragment when no share is set, and onCreateDialog binds the views in
 * initUI before initData fills them from the share. On submit, onClick sends the share's message
 * content to the friend. Only after that send succeeds does it either toast success or send the
 * note as a text message through postContent. The dialog closes as soon as sending starts, and
 * results are reported only by toasts.
 */
package com.fenvovio.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.groupview.GroupView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.TextMessageContent;
import com.fenvovio.share.bean.FriendBean;
import com.fenvovio.share.bean.LocalShare;

/**
 * @description 分享至
 */
public class LocalShareDialog extends DialogFragment implements View.OnClickListener {


    private static final String TAG = "LocalShareDialog";
    private GroupView groupView;
    private TextView tvName;
    private TextView tvDes;
    private ImageView ivImage;
    private EditText edtContent;
    private TextView tvCancel;
    private TextView tvSubmit;
    private ScrollView scrollView;
    private LocalShare mLocalShare;
    /**
     * Called on submit before sending starts, not on cancel and not when the result arrives.
     */
    private CallBack dismissCallBack;

    /**
     * Unchecked cast: the type comes from the assignment target, so an id bound to a view of
     * another class fails there with a ClassCastException.
     */
    private <T extends View> T findViewById(Dialog dialog, @IdRes int id) {
        return (T) dialog.findViewById(id);
    }

    private void initData() {
        FriendBean friendBean = mLocalShare.getFriendBean();
        groupView.setImages(friendBean.getIcon(), friendBean.getType(), 30, 16);
        tvName.setText(friendBean.getName());
        tvDes.setText(mLocalShare.getDes());
        // The share picks the image source: a drawable resource decoded in place, or a URL handed
        // to ImageLoader.
        if (mLocalShare.isResImage()) {
            ivImage.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), mLocalShare.getImageIdRes()));
        } else {
            ImageLoader.loadImageView(getActivity(), mLocalShare.getImageUrl(), ivImage);
        }
    }

    private void initUI(Dialog dialog) {
        groupView = findViewById(dialog,R.id.groupView);
        tvName = findViewById(dialog,R.id.tv_share_submit_name);
        tvDes = findViewById(dialog,R.id.tv_share_submit_des);
        ivImage = findViewById(dialog,R.id.iv_share_submit_icon);
        edtContent = findViewById(dialog,R.id.edt_share_submit_content);
        tvCancel = findViewById(dialog,R.id.tv_share_submit_cancel);
        tvSubmit = findViewById(dialog,R.id.tv_share_submit_post);
        scrollView = findViewById(dialog,R.id.scrollView);
        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        edtContent.setOnClickListener(this);
    }


    //发送附言
    private void postContent(@NonNull String content, IDevoteMessageContent.Type type, FriendBean friendBean, final String tag) {
        TextMessageContent messageContent = new TextMessageContent();
        messageContent.setContent(content);
        messageContent.setTargetId(friendBean.getId());
        messageContent.setType(type);
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_TEXT, messageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void failure(String describe) {
                ToastUtil.showToast(tag + "失败");
            }

            @Override
            public void next() {
                showSuccess(mLocalShare.getMessageContent().getTag());
            }
        });
    }


    /**
     * A null or empty tag leaves just the success text.
     */
    private void showSuccess(String tag1) {
        ToastUtil.showToast((TextUtils.isEmpty(tag1) ? "" : tag1) + "成功");
    }


    @Override
    public void onClick(View v) {
        // The three checks are separate ifs, but a view matches at most one of them.
        if (v == tvCancel) {
            KeyboardUtils.HideKeyboard(v);
            dismiss();
        }

        if (v == tvSubmit) {
            KeyboardUtils.HideKeyboard(v);
            if (dismissCallBack != null)
                dismissCallBack.next();
            // Captured as a final local so the send callback, which can run after the dialog is
            // dismissed, still has the note.
            final String content = edtContent.getText().toString().trim();

            // The message content is addressed only at submit time, to the friend's id and
            // conversation type; postContent later reuses that type.
            mLocalShare.getMessageContent().setTargetId(mLocalShare.getFriendBean().getId());
            mLocalShare.getMessageContent().setType(mLocalShare.getFriendBean().getType());

            IMClient.getInstance().sendMessage(mLocalShare.getMessageType(), mLocalShare.getMessageContent(), new IMClient.SendMessageCallBack() {
                @Override
                public void failure(String describe) {
                    ToastUtil.showToast("分享失败");
                }

                @Override
                public void next() {
                    // An empty note ends with one success toast; otherwise success waits for the
                    // note, and a failed note shows only its own failure toast.
                    if (content.isEmpty()) {
                        showSuccess(mLocalShare.getMessageContent().getTag());
                    } else {
                        postContent(content, mLocalShare.getMessageContent().getType(), mLocalShare.getFriendBean(), mLocalShare.getMessageContent().getTag());
                    }
                }

            });
            // Dismissed without waiting for either send.
            dismiss();
        }

        if (v == edtContent) {
            // Focus is enabled on tap, before the keyboard is requested.
            edtContent.setFocusable(true);
            edtContent.setFocusableInTouchMode(true);
            edtContent.requestFocus();
            KeyboardUtils.ShowKeyboard(edtContent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (a turned screen, a restored process) it has no share to show or
        // send, so it closes instead of showing.
        if (mLocalShare == null) {
            // With showsDialog off, onCreateDialog, which reads the share, does not run for this
            // instance.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_dialog_share_local_submit);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(0));//透明背景，去除边框
        // On API 21 and later the window draws the status bar and tints it black at alpha 100 of
        // 255; on API 19 the same tint comes from an extra view of status-bar height added to the
        // decor view; other levels get no tint.
        if (Build.VERSION.SDK_INT >= 21) {//5.0及以上
            //取消设置Window半透明的Flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(100, 0, 0, 0));
        } else if (Build.VERSION.SDK_INT == 19) {//4.4 半透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBarView = new View(getActivity());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    TitleBarView.getStatusBarHeight());
            statusBarView.setBackgroundColor(Color.argb(100, 0, 0, 0));
            statusBarView.setFitsSystemWindows(true);
            decorView.addView(statusBarView, layoutParams);
        }

        // The window is stretched over the full screen and anchored at the top.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;//全屏
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//全屏
        windowParams.gravity = Gravity.TOP;
        windowParams.alpha = 1.0f;
        window.setAttributes(windowParams);

        // initUI must run first, because initData writes into the views it looks up.
        initUI(dialog);
        initData();


        return dialog;
    }

    public LocalShareDialog setDismissCallBack(CallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
        return this;
    }

    public LocalShareDialog setLocalShare(@NonNull LocalShare shareView) {
        this.mLocalShare = shareView;
        return this;
    }

    public void show(Activity activity) {
        // Uses the activity's framework fragment manager under a fixed tag.
        show(activity.getFragmentManager(), "ShareViewDialog");
    }

    /**
     * Notified once per submit tap, before the share is sent.
     */
    public interface CallBack {
        void next();
    }

}
