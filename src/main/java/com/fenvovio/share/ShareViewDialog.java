/*
 * Hosts ShareView in a full-screen, bottom-styled DialogFragment and implements IView with a
 * loading dialog for progress and a toast for error messages. Callers chain setLocalShare,
 * setPlatformShare and the two visibility flags, then call show(Activity). onCreateDialog builds
 * the window, finds the parent container, and only then creates ShareView, passing the stored
 * values on. Closing goes through dismissAllowingStateLoss, which also dismisses and destroys the
 * ShareView and drops it.
 */
package com.fenvovio.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.fenvovio.share.view.NavigationBarUtils;

/**
 * @annotation 分享View
 */
public class ShareViewDialog extends DialogFragment implements IView {
    private RelativeLayout mParent;
    private ShareView mShareView;
    /**
     * The one loading dialog; null means none is showing.
     */
    private Dialog mLoadingDialog;
    private boolean showFriendList = true;
    private boolean showPlatform = true;
    private PlatformShare mPlatformShare;
    private LocalShare mLocalShare;

    /**
     * @annotation 创建dialog
     */
    private void createLoadingDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        tipTextView.setText("加载中...");
        // The layout is inflated on every call, but a new dialog is built and shown only when none
        // exists, so repeated showProgress calls do not stack dialogs.
        if (mLoadingDialog == null) {
            // 创建自定义样式dialog
            mLoadingDialog = new Dialog(getActivity(), R.style.MyDialog);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
            mLoadingDialog.show();
        }
    }

    /**
     * @annotation 关闭加载dialog
     */
    private void finishDialog() {
        // Nulling the field lets the next showProgress build a fresh dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * The stored values are copied into ShareView at this point, so setters called on this dialog
     * after it is created do not reach the panel.
     */
    private void initUI(Activity context) {
        mShareView = new ShareView(this, context);
        mShareView.setLocalShare(mLocalShare).setPlatformShare(mPlatformShare).showFriendList(showFriendList).showPlatform(showPlatform).show();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // dismiss() may re-enter this method and clear the field
        ShareView shareView = mShareView;
        if (shareView != null) {
            shareView.dismiss();
            shareView.onDestroy();
            // Nulling the field makes any later call here skip the ShareView that has already been
            // destroyed.
            mShareView = null;
        }
    }

    /**
     * ShareView's constructor reads this, and it stays null until onCreateDialog assigns it.
     */
    public ViewGroup getParentView() {
        return mParent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (a turned screen, a restored process) it has no share to show or
        // send, so it closes instead of showing.
        if (mLocalShare == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 创建dialog
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置关联的contentView
        dialog.setContentView(R.layout.dialog_layout_shareview);
        // Assigned before initUI below, because ShareView's constructor takes this container.
        mParent = (RelativeLayout) dialog.findViewById(R.id.parent);
        dialog.setCanceledOnTouchOutside(false);
        // 设置dialog基本属性
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        //设置状态栏颜色
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 21 and above, the status bar is drawn black at alpha 100 of 255. On API 19 it is
        // made translucent, and a view of the status bar's height in that same colour is added to
        // the decor view. Other versions keep the default.
        if (sdkInt >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置透明区域
            window.setStatusBarColor(Color.argb(100, 0, 0, 0));
        } else if (sdkInt == 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置透明区域
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View view = new View(getActivity());
            view.setBackgroundColor(Color.argb(100, 0, 0, 0));
            view.setFitsSystemWindows(true);
            ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    TitleBarView.getStatusBarHeight());
            decorView.addView(view, flp);
        }
        // The window fills the whole screen from the top, with full opacity.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        params.alpha = 1;
        window.setAttributes(params);

        // Must come after mParent is assigned above, since ShareView takes it at construction.
        initUI(getActivity());
        //底部留出导航栏高度
        int bar = NavigationBarUtils.getNavigationBarHeight(getActivity());
        mParent.setPadding(0, 0, 0, bar);
        return dialog;
    }

    /**
     * Stores the value only; it must be set before the dialog is shown, because initUI passes it
     * on at creation.
     */
    public ShareViewDialog setLocalShare(LocalShare localShare) {
        this.mLocalShare = localShare;
        return this;
    }

    public ShareViewDialog setPlatformShare(PlatformShare platformShare) {
        this.mPlatformShare = platformShare;
        return this;
    }

    /**
     * Uses the framework FragmentManager, because this class extends android.app.DialogFragment.
     */
    public void show(Activity context) {
        show(context.getFragmentManager(), "ShareViewDialog");
    }

    @Override
    public void showError(String mes) {
        ToastUtil.showToast(mes);
    }

    public ShareViewDialog showFriendList(boolean value) {
        this.showFriendList = value;
        return this;
    }

    public ShareViewDialog showPlatform(boolean value) {
        this.showPlatform = value;
        return this;
    }

    @Override
    public void showProgress() {
        // Both progress variants ignore the message and show the fixed "加载中..." text.
        createLoadingDialog();
    }

    @Override
    public void showProgress(String mes) {
        createLoadingDialog();
    }

    @Override
    public void showErrorLayout(View.OnClickListener retryLister) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void hideProgress() {
        // Closes the loading dialog, if any, so the next showProgress builds a new one.
        finishDialog();
    }

    @Override
    public void showError() {

    }
}
