/*
 * Builds a vertical title bar in code: a status-bar spacer, a 48dp ActionBarLayout holding left,
 * centre and right LinearLayouts, and a divider, with the spacer and divider starting at zero
 * height. Each side layout starts with a TextView set from XML attributes, and Actions append more
 * views after it. If the context wraps an Activity, the constructor makes the window draw behind a
 * transparent status bar, sizes the spacer to the status bar height, and asks for dark status-bar
 * icons. Setters return this for chaining, and Gravity-based getters expose the inner views.
 */
package com.fenvovio.baselibrary.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

/**
 * 通用标题栏：顶部状态栏占位 + 左侧返回文字/图标、居中主标题、右侧文字 + 底部分割线；
 * 左中右各为一个 LinearLayout，可再添加 Action。
 */
public class TitleBarView extends LinearLayout {

    /** 无法设置状态栏文字深浅色 */
    public static final int STATUS_BAR_MODE_NONE = 0;
    /** Android 6.0 及以上 View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR */
    public static final int STATUS_BAR_MODE_ANDROID_M = 3;

    private final View mStatusView;
    private final ActionBarLayout mBarLayout;
    private final LinearLayout mLeftLayout;
    private final LinearLayout mCenterLayout;
    private final LinearLayout mRightLayout;
    private final TextView mLeftTv;
    private final TextView mTitleMainTv;
    private final TextView mRightTv;
    private final View mDividerView;
    /**
     * Records whether the last setStatusBarLightMode call could apply the flag; stays NONE without
     * an Activity or below API 23.
     */
    private int mStatusBarModeType = STATUS_BAR_MODE_NONE;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mStatusView = new View(context);
        // Zero height until setImmersible sizes it.
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        mBarLayout = new ActionBarLayout(context);
        // The default bar height; onMeasure replaces it with this view's own fixed layout height
        // when one is set.
        addView(mBarLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        mLeftLayout = newActionLayout(context);
        mCenterLayout = newActionLayout(context);
        mRightLayout = newActionLayout(context);
        // Order matters: ActionBarLayout reads children 0, 1 and 2 as left, centre and right.
        mBarLayout.addView(mLeftLayout);
        mBarLayout.addView(mCenterLayout);
        mBarLayout.addView(mRightLayout);

        mLeftTv = newTextView(context, 14);
        mLeftTv.setPadding(dp(12), 0, dp(12), 0);
        mLeftTv.setCompoundDrawablePadding(dp(4));
        mTitleMainTv = newTextView(context, 18);
        // One line with an ellipsis, so a long title is shortened within the width ActionBarLayout
        // leaves between the sides.
        mTitleMainTv.setSingleLine();
        mTitleMainTv.setEllipsize(android.text.TextUtils.TruncateAt.END);
        mRightTv = newTextView(context, 14);
        mRightTv.setPadding(dp(12), 0, dp(12), 0);
        mRightTv.setCompoundDrawablePadding(dp(4));
        mLeftLayout.addView(mLeftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mCenterLayout.addView(mTitleMainTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mRightLayout.addView(mRightTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mDividerView = new View(context);
        // Zero height hides the divider until setDividerHeight changes it.
        addView(mDividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        mTitleMainTv.setText(a.getText(R.styleable.TitleBarView_title_main_text));
        mLeftTv.setText(a.getText(R.styleable.TitleBarView_title_left_text));
        mRightTv.setText(a.getText(R.styleable.TitleBarView_title_right_text));
        // The shared colour is applied only when the attribute is present; otherwise the #333333
        // set in newTextView stays.
        if (a.hasValue(R.styleable.TitleBarView_title_text_color)) {
            int color = a.getColor(R.styleable.TitleBarView_title_text_color, Color.parseColor("#333333"));
            mTitleMainTv.setTextColor(color);
            mLeftTv.setTextColor(color);
            mRightTv.setTextColor(color);
        }
        a.recycle();

        // A view built from a context with no Activity underneath gets no window changes, and its
        // spacer stays at 0.
        Activity activity = findActivity(context);
        if (activity != null) {
            // These calls change flags and the status bar colour of the whole window, not only
            // this view.
            setImmersible(activity, true, true, false);
            setStatusBarLightMode(true);
        }
    }

    /** 布局里写死的高度作为标题栏主体高度，状态栏占位与分割线另加在其上 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams own = getLayoutParams();
        // Only a positive fixed height counts; MATCH_PARENT and WRAP_CONTENT are negative and keep
        // 48dp. A fixed height H with a 72 px spacer and a 1 px divider measures the view at
        // exactly H + 73 px.
        if (own != null && own.height > 0) {
            // The bar's LayoutParams are changed in place right before the LinearLayout measure
            // pass that reads them.
            mBarLayout.getLayoutParams().height = own.height;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(own.height + mStatusView.getLayoutParams().height
                    + mDividerView.getLayoutParams().height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private LinearLayout newActionLayout(Context context) {
        // Horizontal with vertical centring, so texts and actions line up on the bar's middle.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    private TextView newTextView(Context context, float sp) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private int dp(float dp) {
        // The int cast rounds down: 5dp at density 1.5 is 7.5 and becomes 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private static Activity findActivity(Context context) {
        // Follows getBaseContext through wrapper layers until it finds an Activity; returns null
        // when the chain reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 系统状态栏高度(px) */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform dimension by name and gives 0 if it is not defined.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * 沉浸式：状态栏透明、内容延伸到状态栏下，由顶部占位 View 填出状态栏高度。
     *
     * @param immersible       是否沉浸
     * @param isTransStatusBar 状态栏全透明(否则保留系统半透明)
     * @param isPlusNavigation 导航栏同样透明并让内容延伸到其下
     */
    public TitleBarView setImmersible(Activity activity, boolean immersible, boolean isTransStatusBar, boolean isPlusNavigation) {
        // Setting the status bar colour needs API 21, so older versions skip the window changes
        // and the spacer stays at 0.
        boolean can = immersible && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (can) {
            Window window = activity.getWindow();
            View decor = window.getDecorView();
            // Existing system UI flags are kept. LAYOUT_FULLSCREEN lets content draw under the
            // status bar, and the spacer below pushes the bar's content back down by its height.
            int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The non-transparent choice is black at alpha 102 of 255, about 40%.
            window.setStatusBarColor(isTransStatusBar ? Color.TRANSPARENT : Color.argb(102, 0, 0, 0));
            if (isPlusNavigation) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            decor.setSystemUiVisibility(flags);
        }
        ViewGroup.LayoutParams lp = mStatusView.getLayoutParams();
        // The spacer height follows whether the window changes were made; passing false collapses
        // it but does not clear window flags already set.
        lp.height = can ? getStatusBarHeight() : 0;
        mStatusView.setLayoutParams(lp);
        return this;
    }

    /** 状态栏文字图标深色(true)/浅色(false)；记下能否设置，见 {@link #getStatusBarModeType()} */
    public TitleBarView setStatusBarLightMode(boolean lightMode) {
        Activity activity = findActivity(getContext());
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mStatusBarModeType = STATUS_BAR_MODE_NONE;
            return this;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so flags set by setImmersible are kept.
        flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        mStatusBarModeType = STATUS_BAR_MODE_ANDROID_M;
        return this;
    }

    /** 状态栏文字深浅色的设置方式，<=0 表示无法设置 */
    public int getStatusBarModeType() {
        return mStatusBarModeType;
    }

    /** 状态栏占位区域为黑色，透明度 0-255 */
    public TitleBarView setStatusAlpha(int alpha) {
        // Alpha is clamped to 0..255 first, so 300 gives opaque black.
        mStatusView.setBackgroundColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        return this;
    }

    public TitleBarView setStatusColor(@ColorInt int color) {
        mStatusView.setBackgroundColor(color);
        return this;
    }

    public TitleBarView setDividerColor(@ColorInt int color) {
        mDividerView.setBackgroundColor(color);
        return this;
    }

    /** @param height px */
    public TitleBarView setDividerHeight(int height) {
        ViewGroup.LayoutParams lp = mDividerView.getLayoutParams();
        lp.height = height;
        // setLayoutParams requests a new layout; when the view has a fixed height, onMeasure adds
        // the divider height to the total.
        mDividerView.setLayoutParams(lp);
        return this;
    }

    public TitleBarView setLeftText(CharSequence text) {
        mLeftTv.setText(text);
        return this;
    }

    public TitleBarView setLeftTextColor(@ColorInt int color) {
        mLeftTv.setTextColor(color);
        return this;
    }

    public TitleBarView setLeftTextSize(float sp) {
        mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** 左侧图标(在文字左边)，0 清除 */
    public TitleBarView setLeftTextDrawable(@DrawableRes int resId) {
        // The icon goes left of the text with the 4dp compound padding between them.
        mLeftTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setTitleMainText(CharSequence text) {
        mTitleMainTv.setText(text);
        return this;
    }

    public TitleBarView setTitleMainTextColor(@ColorInt int color) {
        mTitleMainTv.setTextColor(color);
        return this;
    }

    public TitleBarView setTitleMainTextSize(float sp) {
        mTitleMainTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public TitleBarView setTitleMainTextFakeBold(boolean fakeBold) {
        // The paint is changed directly, so invalidate is needed to redraw with the new weight.
        mTitleMainTv.getPaint().setFakeBoldText(fakeBold);
        mTitleMainTv.invalidate();
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        mRightTv.setText(text);
        return this;
    }

    public TitleBarView setRightTextColor(@ColorInt int color) {
        mRightTv.setTextColor(color);
        return this;
    }

    public TitleBarView setRightTextSize(float sp) {
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** 右侧图标(在文字右边)，0 清除 */
    public TitleBarView setRightTextDrawable(@DrawableRes int resId) {
        mRightTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        return this;
    }

    /** px */
    public TitleBarView setRightTextPadding(int left, int top, int right, int bottom) {
        mRightTv.setPadding(left, top, right, bottom);
        return this;
    }

    public TitleBarView setRightTextBackgroundResource(@DrawableRes int resId) {
        mRightTv.setBackgroundResource(resId);
        return this;
    }

    public TitleBarView setRightVisible(boolean visible) {
        // GONE removes the right text from measurement, which can narrow the right side and give
        // the title more room if the left side is also narrow.
        mRightTv.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        return this;
    }

    /** Gravity.LEFT/START 左侧文字，Gravity.RIGHT/END 右侧文字，其余为主标题 */
    public TextView getTextView(int gravity) {
        switch (horizontal(gravity)) {
            case Gravity.LEFT:
                return mLeftTv;
            case Gravity.RIGHT:
                return mRightTv;
            default:
                return mTitleMainTv;
        }
    }

    /** Gravity.LEFT/START 左侧布局，Gravity.RIGHT/END 右侧布局，其余为中间布局 */
    public LinearLayout getLinearLayout(int gravity) {
        switch (horizontal(gravity)) {
            case Gravity.LEFT:
                return mLeftLayout;
            case Gravity.RIGHT:
                return mRightLayout;
            default:
                return mCenterLayout;
        }
    }

    /** Gravity.TOP 状态栏占位，Gravity.BOTTOM 分割线，其余为标题栏主体 */
    public View getView(int gravity) {
        // Compares whole values, so combined gravities such as TOP | LEFT fall through to the main
        // bar.
        if (gravity == Gravity.TOP) return mStatusView;
        if (gravity == Gravity.BOTTOM) return mDividerView;
        return mBarLayout;
    }

    private int horizontal(int gravity) {
        // Resolves START and END against the layout direction before masking, so in right-to-left
        // layout START maps to the right-hand view.
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public TitleBarView addLeftAction(Action action) {
        // Actions are appended after the side's TextView, so a left action appears to the right of
        // the left text.
        mLeftLayout.addView(action.createView());
        return this;
    }

    public TitleBarView addCenterAction(Action action) {
        mCenterLayout.addView(action.createView());
        return this;
    }

    public TitleBarView addRightAction(Action action) {
        mRightLayout.addView(action.createView());
        return this;
    }

    /** 标题栏上的一个操作项 */
    public abstract class Action {
        abstract View createView();
    }

    /** 自定义 View 作为操作项 */
    public class ViewAction extends Action {
        private final View mView;

        public ViewAction(View view) {
            mView = view;
        }

        @Override
        View createView() {
            // A view can have only one parent, so reusing one ViewAction moves its view out of its
            // previous parent.
            if (mView.getParent() instanceof ViewGroup) ((ViewGroup) mView.getParent()).removeView(mView);
            return mView;
        }
    }

    /** 图标操作项 */
    public class ImageAction extends Action {
        private final int mDrawable;
        private final OnClickListener mListener;

        public ImageAction(@DrawableRes int drawable, OnClickListener listener) {
            mDrawable = drawable;
            mListener = listener;
        }

        @Override
        View createView() {
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(mDrawable);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setPadding(dp(12), 0, dp(12), 0);
            // MATCH_PARENT height fills the side layout, which ActionBarLayout measures at the
            // exact bar height; CENTER_INSIDE shrinks only icons larger than that.
            iv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            iv.setOnClickListener(mListener);
            return iv;
        }
    }

    /** 左右两侧贴边，中间布局在整行居中且不与两侧重叠 */
    private static class ActionBarLayout extends ViewGroup {
        ActionBarLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the spec sizes whatever their mode; the parent passes the bar height as an
            // exact spec.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            View left = getChildAt(0), center = getChildAt(1), right = getChildAt(2);
            left.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeight);
            right.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), childHeight);
            // Both sides reserve the wider side's width so the centre can be truly centred: a
            // width of 360 with sides of 80 and 50 caps the centre at 360 - 160 = 200.
            int side = Math.max(left.getMeasuredWidth(), right.getMeasuredWidth());
            // When the two sides together are wider than the bar, the centre gets a width of 0.
            center.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - 2 * side), MeasureSpec.AT_MOST), childHeight);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l, height = b - t;
            View left = getChildAt(0), center = getChildAt(1), right = getChildAt(2);
            left.layout(0, 0, left.getMeasuredWidth(), height);
            right.layout(width - right.getMeasuredWidth(), 0, width, height);
            // Centres across the full row width rather than the gap between the sides, relying on
            // the width cap to avoid overlap: a 200-wide centre in 360 starts at 80.
            int cl = (width - center.getMeasuredWidth()) / 2;
            center.layout(cl, 0, cl + center.getMeasuredWidth(), height);
        }
    }
}
