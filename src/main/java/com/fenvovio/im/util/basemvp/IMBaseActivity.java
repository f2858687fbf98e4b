/*
 * Base screen for the IM module: it loads the session token and user id from shared preferences,
 * resolves the chat target from the launch intent, then builds and attaches its presenter before
 * handing setup to the subclass. Subclasses supply createPresenter and init, and must implement
 * IMBaseView, because initViews casts this activity to that type. Several toast helpers show
 * plain, optional or layout-based messages.
 */
package com.fenvovio.im.util.basemvp;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;

public abstract class IMBaseActivity<P extends IMBasePresenter> extends BaseMvpActivity<P> {

    protected static final String TARGETID_KEY = "targetId";

    protected String token, userId;
    protected P mPresenter;
    protected String targetId, communityId;

    /**
     * targetId prefers the intent extra, and only when that is null does it read the same key from
     * the launch URI's query. It stays null when neither carries the key.
     */
    private void initBaseValue() {
        token = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
        userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        targetId = getIntent().getStringExtra(TARGETID_KEY);

        if (targetId == null) {
            //  通过url传值
            if (getIntent().getData() != null) {
                targetId = getIntent().getData().getQueryParameter(TARGETID_KEY);
            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initBaseValue();
        mPresenter = createPresenter(token, userId, targetId);
        mPresenter.attachView((IMBaseView) this);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void toast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    /**
     * Runs last in initViews, after the presenter is attached, so subclasses can already use
     * mPresenter here.
     */
    abstract protected void init(Bundle savedInstanceState);

    abstract public P createPresenter(String token, String userId, String targetId);

    @Override
    public P initPresenter() {
        return createPresenter(token, userId, targetId);
    }

    public void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void toast(String msg, boolean isShow) {
        if (isShow) {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * 自定义样式的toast
     */
    public void toast(@LayoutRes int layoutId, int gravity) {
        // Shows the inflated layout for the long duration at the given gravity with zero offsets;
        // an id that cannot be inflated throws here.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(gravity, 0, 0);
        View v = View.inflate(this, layoutId, null);
        toast.setView(v);
        toast.show();
    }

    /**
     * 默认样式
     */
    public void toast(@LayoutRes int layoutId) {
        toast(layoutId, Gravity.BOTTOM);
    }

}
