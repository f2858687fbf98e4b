/*
 * Shows a bottom share panel inside the parent view of a ShareViewDialog, with a horizontal list
 * of friends and a three-column grid of share platforms. Callers set a LocalShare and a
 * PlatformShare, choose which lists to show, then call show(). show() checks the network, then
 * either asks SharePresenter for the friend list or reuses the cached one and adds the panel to
 * the dialog. A friend tap opens LocalShareDialog, "friend all" opens a group-creation route, and
 * a platform tap copies the link or sends through Umeng's ShareAction. Every path past its null
 * check ends in dismiss(), which also closes the dialog.
 */
package com.fenvovio.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.util.ClipboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.share.adapter.ShareFriendAdapter;
import com.fenvovio.share.adapter.SharePlatformAdapter;
import com.fenvovio.share.bean.FriendBean;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.fenvovio.share.mvp.SharePresenter;
import com.fenvovio.share.view.LocalShareDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @annotation 分享组合View
 */
@Deprecated
public class ShareView implements View.OnClickListener {
    private static final String TAG = "ShareView";
    /**
     * Held weakly so the panel does not keep the Activity alive; each use reads it through get(),
     * which yields null once the Activity has been collected.
     */
    private WeakReference<Activity> mActivityWRF;
    private SharePresenter mPresenter;
    /**
     * The dialog supplies the parent container and is closed by dismiss(); its
     * dismissAllowingStateLoss in turn calls back into dismiss() and onDestroy().
     */
    private ShareViewDialog mDialog;
    private RecyclerView rvFriend;
    private RecyclerView rvPlatform;
    /**
     * Full-screen backdrop behind the panel; a tap on it closes the panel while it is showing.
     */
    private View mask;
    private View mContent;
    private View mCancel;
    private SharePlatformAdapter mPlatformAdapter;
    private ShareFriendAdapter mFriendAdapter;
    /**
     * Container taken from the dialog; showAnimation empties it before adding mContent.
     */
    private ViewGroup mParent;
    /**
     * Both flags default to true; show() reads them to decide whether to fetch friends and which
     * lists stay visible.
     */
    private boolean showFriendList = true;
    private boolean showPlatform = true;
    private PlatformShare mPlatformShare;
    private LocalShare mLocalShare;
    /**
     * Cached friend list; null means it has not been fetched yet, so show() requests it, while any
     * non-null list, even an empty one, is reused.
     */
    private List<FriendBean> mFriendBeanList;

    /**
     * Builds the whole view tree at once, so the dialog's parent view must already exist when this
     * runs; the presenter receives both this view and the dialog.
     */
    public ShareView(@NonNull ShareViewDialog dialog, Activity activity) {
        this.mPresenter = new SharePresenter(this, dialog);
        this.mDialog = dialog;
        this.mActivityWRF = new WeakReference<>(activity);
        initUI();
    }

    /**
     * Looks ids up only inside the inflated mContent, so it works only after initUI has inflated
     * it.
     */
    private <T extends View> T findViewById(@IdRes int res) {
        return mContent.findViewById(res);
    }

    /**
     * @annotation 事件监听
     */
    private void initListener() {
        mFriendAdapter.setItemClickListener(new ShareFriendAdapter.ItemClick() {
            @Override
            public void onClick(FriendBean friendBean) {
                // Friend shares need a LocalShare set through setLocalShare; without one the tap
                // only shows a toast and the panel stays open.
                if (mLocalShare == null) {
                    ToastUtil.showToast("请添加本地分享参数");
                    return;
                }

                // The chosen friend and the tag are written into the same LocalShare object that
                // is then handed to LocalShareDialog.
                mLocalShare.setFriendBean(friendBean);
                mLocalShare.getMessageContent().setTag("分享");
                //显示界面
                new LocalShareDialog()
                        .setLocalShare(mLocalShare)
                        .show(mActivityWRF.get());
                dismiss();
            }

            @Override
            public void friendAll() {
                // Same guard as a single-friend tap, because this path also sends the LocalShare.
                if (mLocalShare == null) {
                    ToastUtil.showToast("请添加本地分享参数");
                    return;
                }
                mLocalShare.getMessageContent().setTag("分享");
                IMClient.getInstance().post("localShare", mLocalShare);
                Postcard post = ARouter.getInstance().build("/g06/10/createGroup");
                post.withInt("fromType", 3);
                post.navigation();
                dismiss();
            }
        });

        mPlatformAdapter.setItemClickListener(new SharePlatformAdapter.ItemClick() {
            @Override
            public void onClick(Object mContentRes) {
                // Platform shares need a PlatformShare set through setPlatformShare; without one
                // the tap only shows a toast.
                if (mPlatformShare == null) {
                    ToastUtil.showToast("请添加平台分享参数");
                    return;
                }

                // The item value is either the string "copyLink" or a SHARE_MEDIA. The string
                // copies the platform URL to the clipboard and closes without calling Umeng; any
                // other value is cast to SHARE_MEDIA below.
                if (mContentRes.equals("copyLink")) {
                    ClipboardUtils.copyFromEdit(mActivityWRF.get(), mPlatformShare.getPlatformUrl());
                    dismiss();
                    return;
                }

                // The link thumbnail is picked in order: a local resource when isLocalImage(), the
                // launcher icon when there is no image URL but isBitmap() is set, otherwise the
                // image URL. For example, isLocalImage() false, an empty URL and isBitmap() true
                // give the launcher icon.
                UMImage image;
                if (mPlatformShare.isLocalImage()) {
                    image = new UMImage(mActivityWRF.get(), mPlatformShare.getPlatformImageRes());
                } else if (TextUtils.isEmpty(mPlatformShare.getPlatformImageUrl()) && mPlatformShare.isBitmap()) {//Bitmap
                    image = new UMImage(mActivityWRF.get(), R.mipmap.ic_launcher);
                } else {
                    image = new UMImage(mActivityWRF.get(), mPlatformShare.getPlatformImageUrl());
                }

                //UMWeb
                String platformText = mPlatformShare.getPlatformText();
                String platformUrlTitle = mPlatformShare.getPlatformUrlTitle();
                String platformUrlDes = mPlatformShare.getPlatformUrlDes();
                SHARE_MEDIA mContent = (SHARE_MEDIA) mContentRes;
                // Only success and cancel show a toast; start and error pass without feedback.
                UMShareListener mUmShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast("分享取消");
                    }
                };

                //分享图片
                if (mPlatformShare.isShareImage()) {
                    // An image share sends the full bitmap, compressed with Umeng's SCALE style,
                    // plus a separate thumbnail bitmap; the thumbnail chosen above is not used on
                    // this path.
                    UMImage umImage = new UMImage(mActivityWRF.get(), mPlatformShare.getBitmap());
                    umImage.compressStyle = UMImage.CompressStyle.SCALE;
                    UMImage bitmapThumb = new UMImage(mActivityWRF.get(), mPlatformShare.getBitmapThumb());
                    umImage.setThumb(bitmapThumb);
                    new ShareAction(mActivityWRF.get())
                            .setPlatform(mContent)
                            .withText(platformText)
                            .setCallback(mUmShareListener)
                            .withMedia(umImage)
                            .share();
                } else { //分享链接
                    // A link share wraps the platform URL, title and description, with the
                    // thumbnail chosen above, into a UMWeb.
                    new ShareAction(mActivityWRF.get())
                            .setPlatform(mContent)
                            .withMedia(new UMWeb(mPlatformShare.getPlatformUrl(), platformUrlTitle, platformUrlDes, image))
                            .setCallback(mUmShareListener)
                            .withText(platformText)
                            .share();
                }
                // The panel closes as soon as the share is started, without waiting for the
                // listener's result.
                dismiss();
            }
        });
    }

    /**
     * @annotation 初始化ui
     */
    private void initUI() {
        //显示的父容器
        mParent = mDialog.getParentView();
        //整个View
        mContent = View.inflate(mActivityWRF.get(), R.layout.common_dialog_share, null);
        mask = findViewById(R.id.view_mask);//透明区域
        mCancel = findViewById(R.id.tv_cancel);//取消区域

        rvFriend = findViewById(R.id.rv_friend_list); //好友列表
        rvPlatform = findViewById(R.id.rv_platform_list);//平台列表

        // The panel stays hidden and the mask and cancel views stay disabled until showAnimation,
        // so taps on them before the panel appears do nothing.
        mContent.setVisibility(View.GONE);
        mask.setEnabled(false);
        mCancel.setEnabled(false);
        mask.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        //设置列表布局
        rvFriend.setLayoutManager(new LinearLayoutManager(mActivityWRF.get(), LinearLayoutManager.HORIZONTAL, false));
        rvPlatform.setLayoutManager(new GridLayoutManager(mActivityWRF.get(), 3));

        mFriendAdapter = new ShareFriendAdapter();
        rvFriend.setAdapter(mFriendAdapter);

        mPlatformAdapter = new SharePlatformAdapter();
        rvPlatform.setAdapter(mPlatformAdapter);

        // The listeners use both adapters, so this runs only after they are created.
        initListener();
    }

    /**
     * @return TranslateAnimation
     * @annotation 恢复视图到底部动画
     */
    private TranslateAnimation moveToViewBottom() {
        // Slides the view from its place down by its own full height (Y from 0 to 1.0 of its
        // height) over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * @return TranslateAnimation
     * @annotation 显示视图动画
     */
    private TranslateAnimation moveToViewLocation() {
        // The reverse of moveToViewBottom: starts one full height below its place and slides up
        // into it over 500 ms.
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * @annotation 显示到window
     */
    private void showAnimation() {
        mContent.setVisibility(View.VISIBLE);
        // Removing every child first leaves the parent holding only this panel, even if show runs
        // again while the panel is already added.
        mParent.removeAllViews();
        mParent.addView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Dims the backdrop to black at alpha 0x33 (51 of 255, about 20 percent), and only now
        // enables the mask and cancel taps.
        mask.setBackgroundColor(Color.parseColor("#33000000"));
        mask.setEnabled(true);
        mCancel.setEnabled(true);
    }

    /**
     * @annotation 隐藏
     */
    public void dismiss() {
        // Acts only while the panel is visible, and sets it GONE before closing the dialog. When
        // the dialog's dismissAllowingStateLoss calls back into this method, the second call
        // therefore returns at once.
        if (mContent != null && mParent != null) {
            if (mContent.getVisibility() == View.VISIBLE) {
                mask.setEnabled(false);
                mCancel.setEnabled(false);
                //恢复
                mask.setBackgroundColor(Color.parseColor("#00000000"));
                mContent.setVisibility(View.GONE);
                //隐藏全部视图
                mParent.removeView(mContent);
                mDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * @annotation 好友列表返回
     */
    public void finishFriendList(List<FriendBean> mList) {
        // An empty list hides the friend row, but the panel is still shown with the platforms.
        if (mList.isEmpty()) {
            rvFriend.setVisibility(View.GONE);
        }
        // If the Activity is already gone, the list is not cached and the panel is not shown.
        if (mActivityWRF.get() == null) {
            return;
        }

        this.mFriendBeanList = mList;
        showAnimation();
        mFriendAdapter.setData(mFriendBeanList);
    }

    /**
     * @annotation 好友列表获取失败
     */
    public void finishFriendListError() {
        // The dialog closes without the panel ever being shown.
        mDialog.dismissAllowingStateLoss();
    }

    /**
     * @return boolean
     * @annotation 是否显示
     */
    public boolean isShowing() {
        // True only when both views exist and the panel is VISIBLE; after dismiss() it is GONE, so
        // this returns false.
        if (mParent != null && mContent != null) {
            if (mContent.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the mask and cancel views are registered with this listener, and the isShowing
        // check ignores taps that arrive after the panel is hidden.
        if ((v == mask || v == mCancel) && isShowing()) {
            dismiss();
        }
    }

    /**
     * Drops the Activity reference, notifies the presenter through onDestory, and empties and
     * drops the cached friend list; ShareViewDialog calls this right after dismiss().
     */
    public void onDestroy() {
        if (mActivityWRF != null) {
            mActivityWRF.clear();
            mActivityWRF = null;
        }

        if (mPresenter != null) {
            mPresenter.onDestory();
        }

        if (mFriendBeanList != null) {
            mFriendBeanList.clear();
            mFriendBeanList = null;
        }
    }

    /**
     * The listeners read this field at tap time, so it must be set before the user taps a friend.
     */
    public ShareView setLocalShare(@NonNull LocalShare mLocalShare) {
        this.mLocalShare = mLocalShare;
        return this;
    }

    public ShareView setPlatformShare(@NonNull PlatformShare mPlatformShare) {
        this.mPlatformShare = mPlatformShare;
        return this;
    }

    public void show() {
        // When offline, the user only sees a toast: no request is made and no panel is shown.
        if (!NetUtils.isConnected(BaseApplication.getInstance())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (mContent == null || mParent == null) {
            return;
        }
        //无缓存时请求好友列表，否则用缓存的
        if (mFriendBeanList == null && showFriendList) {
            // With no cache and showFriendList true, this branch does not show the panel.
            // finishFriendList shows it once a list arrives, and finishFriendListError closes the
            // dialog instead.
            mPresenter.getFriendList();
        } else {
            // Reached with a cached list or with showFriendList false. For example,
            // showFriendList(false) makes no request even without a cache and shows the panel at
            // once with only the platform grid.
            Log.d(TAG, "show: 使用的缓存好友列表");
            showAnimation();
            if (showFriendList) {
                mFriendAdapter.setData(mFriendBeanList);
            }
        }

        // 是否显示
        if (showFriendList) {
            // The list visibility is set on every show, whichever branch ran above.
            rvFriend.setVisibility(View.VISIBLE);
        } else {
            rvFriend.setVisibility(View.GONE);
        }

        if (showPlatform) {
            rvPlatform.setVisibility(View.VISIBLE);
        } else {
            rvPlatform.setVisibility(View.GONE);
        }
    }

    /**
     * Read by show(), so it must be set before show() is called.
     */
    public ShareView showFriendList(boolean value) {
        this.showFriendList = value;
        return this;
    }

    public ShareView showPlatform(boolean value) {
        this.showPlatform = value;
        return this;
    }
}
