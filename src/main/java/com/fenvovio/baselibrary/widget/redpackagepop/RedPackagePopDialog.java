/*
 * Shows a red packet pop-up for a conversation. The setters for context, conversation type and
 * packet id must be chained before show(), which only acts on an Activity context. onCreateDialog
 * builds a full-screen window at alpha 0 and hides the action views. Each onResume marks the model
 * visible and calls initData, which checks its inputs and asks the model for group or single info.
 * The model answers through the RedPackageCallBack methods, which either fill the card and raise
 * alpha to 1 or dismiss and route to a detail page. Tapping open shows a loading dialog, and
 * openNext or an error callback closes it.
 */
package com.fenvovio.baselibrary.widget.redpackagepop;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.im.util.message.IDevoteMessageContent;

public class RedPackagePopDialog extends DialogFragment implements
        View.OnClickListener, RedPackageCallBack {

    /**
     * This is read only by show(), to reach the Activity's FragmentManager.
     */
    private Context context;

    private IDevoteMessageContent.Type mConversationType;                    //会话类型
    private String mRedPackageId;                   //红包ID
    /**
     * The model is created with the fragment, but this fragment is attached as its callback only
     * in initData.
     */
    private RedPackagePopModel mRedPackagePopModel = new RedPackagePopModel();
    /**
     * This is null whenever no loading dialog is showing. The create and finish helpers keep that
     * rule.
     */
    private Dialog mLoadingDialog;
    /**
     * The window and its attributes are kept so the info callbacks can make the window visible by
     * setting alpha to 1.
     */
    private Window mWindow;
    private View viewClose;
    private RoundImageView ivIcon;
    private TextView tvName;
    private View viewLevel;
    private TextView tvExt;
    private TextView tvContent;
    private View openRedPackage;
    private View smallCircle;
    private TextView tvShowDetail;
    private WindowManager.LayoutParams layoutParams;
    private ConstraintLayout parent;


    /**
     * Create loading Dialog
     */
    private void createLoadingDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
        TextView tipTextView = v.findViewById(R.id.tipTextView);
        tipTextView.setText("加载中...");
        // At most one loading dialog exists at a time, so a second tap while loading does not
        // stack another one.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(getActivity(), R.style.MyDialog);// 创建自定义样式dialog
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            mLoadingDialog.show();
        }
    }

    /**
     * Finish Dialog
     */
    private void finishDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Resetting to null lets the next createLoadingDialog build a new dialog.
            mLoadingDialog = null;
        }
    }


    /**
     * Init Data
     */
    private void initData() {
        // The checks run in order: network, conversation type, then packet id. The first failure
        // shows a toast and returns before any request is sent.
        if (!NetUtils.isConnected(getActivity().getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (mConversationType == null) {
            ToastUtil.showToast("会话类型为空");
            return;
        }
        if (TextUtils.isEmpty(mRedPackageId)) {
            ToastUtil.showToast("红包id为空");
            return;
        }

        // The callback is attached before the request so the reply reaches this fragment.
        mRedPackagePopModel.attachCallBack(this);
        // Only GROUP loads group info, and every other type loads single info.
        if (mConversationType == IDevoteMessageContent.Type.GROUP) {
            mRedPackagePopModel.getGroupRedPackageInfo(mRedPackageId);
        } else {
            mRedPackagePopModel.getSingleRedPackageInfo(mRedPackageId);
        }
    }

    /**
     * Init Listener
     */
    private void initListener() {
        viewClose.setOnClickListener(this);
        openRedPackage.setOnClickListener(this);
        tvShowDetail.setOnClickListener(this);
    }

    /**
     * Init View
     */
    private void initView(Dialog dialog) {
        viewClose = dialog.findViewById(R.id.view_close);
        ivIcon = dialog.findViewById(R.id.iv_icon);
        tvName = dialog.findViewById(R.id.tv_name);
        viewLevel = dialog.findViewById(R.id.view_level);
        tvExt = dialog.findViewById(R.id.tv_ext);
        tvContent = dialog.findViewById(R.id.tv_content);
        openRedPackage = dialog.findViewById(R.id.tv_open);
        smallCircle = dialog.findViewById(R.id.view_point);
        tvShowDetail = dialog.findViewById(R.id.tv_showDetail);
        parent = dialog.findViewById(R.id.constraintLayout);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Here 315 by 415 dp is turned into pixels by scaling with the screen density, so at a
        // density of 2.0 the card is 630 by 830 px, centred in its parent.
        layoutParams1.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 315, getResources().getDisplayMetrics());    //单位:像素
        layoutParams1.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 415, getResources().getDisplayMetrics());    //单位:像素
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        parent.setLayoutParams(layoutParams1);

        // The action views stay hidden until an info callback decides which of them to show.
        tvShowDetail.setVisibility(View.GONE);
        smallCircle.setVisibility(View.GONE);
        openRedPackage.setVisibility(View.GONE);

    }

    @Override
    public void finishGroupError(ApiException beanAppResponse) {
        finishDialog();
        // Code 1044 shows the sold-out toast and closes the pop-up. Any other code shows the
        // server message and leaves the pop-up open for another try, with the loading dialog
        // already closed above.
        if (beanAppResponse.code == 1044) {
            ToastUtil.showToast("手慢了,红包已派完");
            dismissAllowingStateLoss();
        } else {
            ToastUtil.showToast(beanAppResponse.message);
        }


    }

    @Override
    public void finishGroupInfoError(ApiException beanAppResponse) {
        // When loading info fails, the pop-up closes, because there is nothing to show.
        dismissAllowingStateLoss();
        ToastUtil.showToast(beanAppResponse.message);
    }

    @Override
    public void finishSingleError(ApiException beanAppResponse) {
        // A failed single open keeps the pop-up open and only removes the loading dialog.
        ToastUtil.showToast(beanAppResponse.message);
        finishDialog();
    }

    @Override
    public void finishSingleInfoError(ApiException beanAppResponse) {
        dismissAllowingStateLoss();
        ToastUtil.showToast(beanAppResponse.message);
    }

    @Override
    public void groupInfoNext(RedPackageBean.GroupInfoBean bean) {
        ImageLoader.loadImageView(getActivity(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), ivIcon);
        viewLevel.setVisibility(View.VISIBLE);
        CommUserLevelUtils.getInstance().init(viewLevel, bean.getRank());
        tvName.setText(bean.getNickName());
        // Type 1 shows the greeting, the open button and the detail link. Type 2 shows the
        // sold-out text with the small circle. Type 3 dismisses and goes straight to the group
        // detail page. Any other value shows the server's extText.
        if (bean.getType() == 1) {
            tvExt.setText("发了一个红包，金额随机");
            tvContent.setText(bean.getText());
            openRedPackage.setVisibility(View.VISIBLE);
            smallCircle.setVisibility(View.GONE);
            tvShowDetail.setVisibility(View.VISIBLE);
        } else if (bean.getType() == 2) {
            tvExt.setText("");
            tvContent.setText("手慢了，红包已派完");
            openRedPackage.setVisibility(View.GONE);
            smallCircle.setVisibility(View.VISIBLE);
            tvShowDetail.setVisibility(View.VISIBLE);
        } else if (bean.getType() == 3) {
            dismissAllowingStateLoss();
            Postcard postcard = ARouter.getInstance().build("/p03/02/groupRedPackageDetail");
            postcard.withString("id", mRedPackageId);
            postcard.navigation();
        } else {
            tvExt.setText("");
            tvContent.setText(bean.getExtText());
            openRedPackage.setVisibility(View.GONE);
            smallCircle.setVisibility(View.VISIBLE);
            tvShowDetail.setVisibility(View.VISIBLE);
        }
        // Every branch ends by revealing the window, including the type 3 branch that has already
        // dismissed.
        layoutParams.alpha = 1f;
        mWindow.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs that compare view identity, and each tap matches at most
        // one of them.
        if (v == viewClose) {
            dismissAllowingStateLoss();
        }
        if (v == openRedPackage) {
            if (!NetUtils.isConnected(BaseApplication.getInstance())) {
                ToastUtil.showToast("当前网络不可用");
                return;
            }
            createLoadingDialog();
            // Only PRIVATE opens as a single packet, and every other type opens as a group packet.
            // initData instead tests for GROUP, so the two differ for any third type value.
            if (mConversationType == IDevoteMessageContent.Type.PRIVATE) {
                mRedPackagePopModel.openSingleRedPackage(mRedPackageId);
            } else {
                mRedPackagePopModel.openGroupRedPackage(mRedPackageId);
            }
        }
        if (v == tvShowDetail) {
            dismissAllowingStateLoss();
            Postcard postcard = ARouter.getInstance().build("/p03/02/groupRedPackageDetail");
            postcard.withString("id", mRedPackageId);
            postcard.navigation();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_redpackage_pop);
        dialog.setCanceledOnTouchOutside(false);// 禁止外部点击取消
        mWindow = dialog.getWindow();
        mWindow.setWindowAnimations(R.style.AnimBottom);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        // On API 21 and above, the content lays out behind a status bar tinted black at 102/255
        // opacity, about 40%. Older releases fall back to the translucent status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mWindow.setStatusBarColor(Color.argb(102, 0, 0, 0));
        } else {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        layoutParams = mWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        // The window starts invisible so the half-filled card is not seen before the info arrives.
        layoutParams.alpha = 0f;
        mWindow.setAttributes(layoutParams);
        initView(dialog);
        initListener();
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The model is told whether the pop-up is in the foreground. onResume sets it back to
        // true.
        mRedPackagePopModel.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRedPackagePopModel.setVisible(true);
        // Info is requested again on every resume, so returning to the pop-up reloads it.
        initData();
    }

    @Override
    public void openNext() {
        finishDialog();
        if (mConversationType == IDevoteMessageContent.Type.GROUP) {
            dismissAllowingStateLoss();
            Postcard postcard = ARouter.getInstance().build("/p03/02/groupRedPackageDetail");
            postcard.withString("id", mRedPackageId);
            postcard.navigation();
        } else {
            dismissAllowingStateLoss();
            Postcard detailPostcard = ARouter.getInstance().build("/p03/08/bonus_details_received_activity");
            detailPostcard.withString("redBagId", mRedPackageId);
            detailPostcard.navigation();
        }
    }

    /**
     * Each setter returns this, so calls can be chained before show().
     */
    public RedPackagePopDialog setContext(Context context) {
        this.context = context;
        return RedPackagePopDialog.this;
    }

    public RedPackagePopDialog setConversationType(IDevoteMessageContent.Type conversationType) {
        this.mConversationType = conversationType;
        return RedPackagePopDialog.this;
    }

    public RedPackagePopDialog setRedPackageId(String mRedPackageId) {
        this.mRedPackageId = mRedPackageId;
        return RedPackagePopDialog.this;
    }

    /**
     * show() does nothing when context is null or is not an Activity. It uses the platform
     * FragmentManager because this class extends android.app.DialogFragment.
     */
    public void show() {
        if (context == null)
            return;
        if (context instanceof Activity) {
            show(((Activity) context).getFragmentManager(), "RedPackagePop");
        }
    }

    @Override
    public void singleInfoNext(RedPackageBean.SingleInfoBean bean) {
        ImageLoader.loadImageView(getActivity(), AppConfig.SERVER_RESOURCE_URL + bean.getAvatarUri(), ivIcon);
        viewLevel.setVisibility(View.VISIBLE);
        CommUserLevelUtils.getInstance().init(viewLevel, bean.getRank());
        tvName.setText(bean.getNickName());
        if (bean.getType() == 1) {
            tvExt.setText("给您发了一个红包");
            tvContent.setText(bean.getText());
            openRedPackage.setVisibility(View.VISIBLE);
            smallCircle.setVisibility(View.GONE);
        } else if (bean.getType() == 2) {
            dismissAllowingStateLoss();
            Postcard postcard = ARouter.getInstance().build("/p03/08/bonus_details_received_activity");
            postcard.withString("redBagId", mRedPackageId);
            postcard.navigation();
        } else {
            tvExt.setText("");
            tvContent.setText(bean.getExtText());
            openRedPackage.setVisibility(View.GONE);
            smallCircle.setVisibility(View.VISIBLE);

        }
        layoutParams.alpha = 1f;
        mWindow.setAttributes(layoutParams);
    }
}
