/*
 * A TextView that reports taps on its four compound drawables and can fold either a row of tag
 * images or a long text behind a tappable expand/collapse icon. On finger-up, touch handling tests
 * each side's region and calls the registered listener; the regions come from drawable bounds,
 * which setCompoundDrawables fixes at intrinsic size. Tags and text are each turned into a short
 * and a long SpannableString, where placeholder characters carry image spans and the last
 * character carries a clickable toggle span. setLabels and setExtContentText build these strings
 * and then call the matching show method, which attaches the toggle, swaps its icon and calls
 * setText. An optional bottom line is drawn in onDraw once setBottomLine has been called.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvovio.idleshare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的TextView，支持四周Drawable的点击事件
 */
public class MultiTextView extends AppCompatTextView {

    private static final String TAG = "MultiTextView";
    /**
     * Field initializers run after the superclass constructor, so drawables given in XML are
     * already present here; onDraw later fills any field that is still null.
     */
    private Drawable left = getCompoundDrawables()[0];
    private Drawable top = getCompoundDrawables()[1];
    private Drawable right = getCompoundDrawables()[2];
    private Drawable bottom = getCompoundDrawables()[3];
    /**
     * Per-side switches read from XML with a default of true; a disabled side is never reported,
     * even when its region is tapped.
     */
    private boolean leftEnable = true;
    private boolean topEnable = true;
    private boolean rightEnable = true;
    private boolean bottomEnable = true;
    //标签底部下划线
    private boolean isShowBottomLine = false;
    /**
     * Horizontal insets of the bottom line, set only through setBottomLine.
     */
    private int linePaddingLeft;
    private int linePaddingRight;
    /**
     * Overwritten in the constructor with the XML value, whose own default is Color.GRAY, so
     * DKGRAY is never the effective default.
     */
    private int lineColor = Color.DKGRAY;
    /**
     * Shared paint for the bottom line; its stroke width comes from setBottomLine and its color is
     * applied on each draw.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 多标签展开合并相关的东西
    //是否需要折叠
    private boolean hasMore = false;
    //所有tag是否展开
    private boolean extDrawablesShowAll = false;
    //折叠的标签
    private SpannableString shortSpannableDraws;
    //长标签标签
    private SpannableString longSpannableDraws;
    //点击展开的span。
    private ClickableImageSpan drawablesSpan;

    //********************************************************************************************//
    //文字折叠的东西
    //是否需要文字折叠
    private boolean hasMoreStr = false;
    //文字是否展开
    private boolean contentShowAll = false;
    //折叠的文字
    private SpannableString shortStr;
    /**
     * When folded, holds the full text plus two trailing spaces, and the last space carries
     * strSpan.
     */
    private SpannableString longStr;
    private ClickableImageSpan strSpan;

    /**
     * Character count above which setExtText folds; it is read by setExtText, so it must be set
     * first. At the default 0, any non-empty text folds.
     */
    private int mLimit = 0;
    /**
     * Stays null until addDrawableListener is called; until then taps only reach the normal
     * TextView handling.
     */
    private IDrawableListener mListener;

    public MultiTextView(Context context) {
        this(context, null);
    }

    public MultiTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // All attributes are read before the TypedArray is recycled; any read after recycle would
        // be invalid.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.idleshare_MultiTextView);
        leftEnable = typedArray.getBoolean(R.styleable.idleshare_MultiTextView_idleshare_leftEnable, true);
        topEnable = typedArray.getBoolean(R.styleable.idleshare_MultiTextView_idleshare_topEnable, true);
        rightEnable = typedArray.getBoolean(R.styleable.idleshare_MultiTextView_idleshare_rightEnable, true);
        bottomEnable = typedArray.getBoolean(R.styleable.idleshare_MultiTextView_idleshare_bottomEnable, true);
        lineColor = typedArray.getColor(R.styleable.idleshare_MultiTextView_idleshare_bottomLine, Color.GRAY);
        typedArray.recycle();
        setMovementMethod(ClickableMovementMethod.getInstance());
    }

    /**
     * 是否点击到了左边的Drawable
     */
    private boolean leftClick(MotionEvent event) {
        boolean click = false;
        if (left != null && leftEnable) {
            // The region is the drawable's width from the left edge and a band of its height
            // centered vertically; e.g. view height 100 with a 40x40 drawable accepts x up to 40
            // and y from 30 to 70 (integer division).
            if (event.getX() <= left.getBounds().width() &&
                    event.getY() >= getHeight() / 2 - left.getBounds().height() / 2 &&
                    event.getY() <= getHeight() / 2 + left.getBounds().height() / 2) {
                click = true;
            }
        }
        return click;
    }

    /**
     * 是否点击到了上面的Drawable
     */
    private boolean topClick(MotionEvent event) {
        boolean click = false;
        if (top != null && topEnable) {
            // The region is the drawable's height from the top edge and a band of its width
            // centered horizontally.
            if (event.getY() <= top.getBounds().height() &&
                    event.getX() >= getWidth() / 2 - top.getBounds().width() / 2 &&
                    event.getX() <= getWidth() / 2 + top.getBounds().width() / 2) {
                click = true;
            }
        }
        return click;
    }

    /**
     * 是否点击到了右边的Drawable
     */
    private boolean rightClick(MotionEvent event) {
        boolean click = false;
        if (right != null && rightEnable) {
            // The region is the drawable's width measured in from the right edge, with the same
            // centered vertical band as the left side.
            if (event.getX() >= getWidth() - right.getBounds().width() &&
                    event.getY() >= getHeight() / 2 - right.getBounds().height() / 2 &&
                    event.getY() <= getHeight() / 2 + right.getBounds().height() / 2) {
                click = true;
            }
        }
        return click;
    }

    /**
     * 是否点击到了底部的Drawable
     */
    private boolean bottomClick(MotionEvent event) {
        boolean click = false;
        if (bottom != null && bottomEnable) {
            // The region is the drawable's height measured up from the bottom edge, with a
            // centered horizontal band.
            if (event.getY() >= getHeight() - bottom.getBounds().height() &&
                    event.getX() >= getWidth() / 2 - bottom.getBounds().width() / 2 &&
                    event.getX() <= getWidth() / 2 + bottom.getBounds().width() / 2) {
                click = true;
            }
        }
        return click;
    }

    /**
     * 设置Drawable事件
     */
    private void setDrawableListener(MotionEvent event) {
        if (isEnabled() && isClickable()) {
            switch (event.getAction()) {
                // Only finger-up is tested, so a tap triggers one round of callbacks; nothing here
                // consumes the event.
                case MotionEvent.ACTION_UP:
                    setListener(event);
                default:
                    break;
            }
        }
    }

    /**
     * 设置监听
     */
    private void setListener(MotionEvent event) {
        if (mListener != null) {
            // Sides are tested independently, so a tap in a spot covered by two regions reports
            // both sides.
            if (leftClick(event)) {
                mListener.leftClick(this);
            }
            if (topClick(event)) {
                mListener.topClick(this);
            }
            if (rightClick(event)) {
                mListener.rightClick(this);
            }
            if (bottomClick(event)) {
                mListener.bottomClick(this);
            }
        }
    }

    /**
     * 添加监听
     */
    public void addDrawableListener(DrawableListener listener) {
        // Accepts the no-op adapter type, so callers override only the sides they need; a second
        // call replaces the earlier listener.
        this.mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only null fields are refreshed, so a drawable captured earlier stays in use for hit
        // tests even if it is replaced later.
        if (left == null) {
            left = getCompoundDrawables()[0];
        }
        if (top == null) {
            top = getCompoundDrawables()[1];
        }
        if (right == null) {
            right = getCompoundDrawables()[2];
        }
        if (bottom == null) {
            bottom = getCompoundDrawables()[3];
        }

        if (isShowBottomLine) {
            mPaint.setColor(lineColor);
            // The line is inset by both paddings, e.g. width 300 with paddings 10 and 20 spans x
            // from 10 to 280; it starts one stroke width above the bottom and ends on the bottom
            // edge.
            canvas.drawLine(linePaddingLeft, getHeight() - mPaint.getStrokeWidth(), getWidth() - linePaddingRight, getHeight(), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drawable check runs before the TextView's own handling, and the return value is left
        // to the superclass.
        setDrawableListener(event);
        return super.onTouchEvent(event);
    }

    /**
     * 底部下划线
     *
     * @param linePaddingLeft  底部下换线左移量
     * @param linePaddingRight 底部下划线从右边自身宽度内左偏移的距离。
     * @param strokeWidth      线粗细
     * @param lineColor        线颜色
     */
    public void setBottomLine(int linePaddingLeft, int linePaddingRight, int strokeWidth, @ColorInt int lineColor) {
        // Nothing in this class sets the flag back to false, so once called, the line is drawn on
        // every later draw.
        isShowBottomLine = true;
        this.lineColor = lineColor;
        this.linePaddingLeft = linePaddingLeft;
        this.linePaddingRight = linePaddingRight;
        mPaint.setStrokeWidth(strokeWidth);
        //设置线
        invalidate();
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        // Bounds are fixed at the origin with intrinsic size, which is the size the hit tests
        // measure against.
        if (left != null) {
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        if (top != null) {
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        }
        if (right != null) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, bottom.getIntrinsicWidth(), bottom.getIntrinsicHeight());
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    // 设置多个Drawable
    public void setDrawables(List<TextDrawable> drawables, ClickableImageSpan span) {
        //暂存标签Span
        this.drawablesSpan = span;
        // Both cached strings are cleared so every call rebuilds them from the given list.
        shortSpannableDraws = null;
        longSpannableDraws = null;
        //显示一个“更多”按钮消耗的标签字符串
        String mStr = "";
        //如果标签  》3 个 则折叠
        if (drawables.size() > 3) {
            //有多个标签隐藏 所以有需要隐藏的标签
            hasMore = true;
            //短字符串
            String mMoreStr = "111   1";
            //如果短字符串没有被初始化过，就初始化
            if (shortSpannableDraws == null) {
                // The collapsed form has seven characters: three tag placeholders, three spaces,
                // and a final '1' at index 6 that showShortDrawables turns into the toggle.
                shortSpannableDraws = new SpannableString(mMoreStr);
                //字符串最前面加上3个占位符
                for (int i = 0; i < 3; i++) {
                    //对应的3个TextDrawable
                    shortSpannableDraws.setSpan(new CustomImageSpan(drawables.get(i)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //给这3个Drawable设置大小
                    drawables.get(i).setBounds(0, 0, drawables.get(i).getIntrinsicWidth(), drawables.get(i).getIntrinsicHeight());
                    // The same drawable objects are reused by the long-string loop below, which
                    // sets their bounds again afterwards; with more than three tags, index 2 is
                    // never the last, so it ends at its intrinsic width.
                    if (i == 2) {
                        //最后一个标签加宽20
                        drawables.get(i).setBounds(0, 0, drawables.get(i).getIntrinsicWidth() + 20, drawables.get(i).getIntrinsicHeight());
                    }
                }
            }
            //如果上面的长字符串没有被初始化过，就初始化
            if (longSpannableDraws == null) {
                //长字符串中，每个TextDrawable对应一个占位符，总长度是drawable个数+ 一个“更多”按钮对应的字符
                for (int j = 0; j < drawables.size(); j++) {
                    mStr = mStr + "1";
                }
                //最后加上一个占位符，这个占位符显示"更多"按钮
                mStr = mStr + "1";
                // Rebuilt on every call, since the cached strings are cleared at the start of
                // setDrawables.
                longSpannableDraws = new SpannableString(mStr);
                // n tags give n placeholders plus one toggle slot, e.g. 5 tags make "111111" with
                // tags at indices 0–4 and the toggle at index 5.
                for (int i = 0; i < drawables.size(); i++) {
                    longSpannableDraws.setSpan(new CustomImageSpan(drawables.get(i)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //给每个Drawable设置大小
                    drawables.get(i).setBounds(0, 0, drawables.get(i).getIntrinsicWidth(), drawables.get(i).getIntrinsicHeight());
                    if (i == drawables.size() - 1) {
                        drawables.get(i).setBounds(0, 0, drawables.get(i).getIntrinsicWidth() + 20, drawables.get(i).getIntrinsicHeight());
                    }
                }
            }
        } else {  //标签不折叠
            //不需要折叠
            hasMore = false;
            //长标签没初始化就初始化
            if (longSpannableDraws == null) {
                //每个tag设置一个占位符长度
                for (int j = 0; j < drawables.size(); j++) {
                    // With three or fewer tags there is no toggle slot, so the string has exactly
                    // one placeholder per tag; an empty list gives an empty string.
                    mStr = mStr + "1";
                }
                longSpannableDraws = new SpannableString(mStr);
                //每个TextDrawable设置大小
                for (int i = 0; i < drawables.size(); i++) {
                    longSpannableDraws.setSpan(new CustomImageSpan(drawables.get(i)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //给每个Drawable设置大小
                    drawables.get(i).setBounds(0, 0, drawables.get(i).getIntrinsicWidth(), drawables.get(i).getIntrinsicHeight());
                    if (i == drawables.size() - 1) {
                        drawables.get(i).setBounds(0, 0, drawables.get(i).getIntrinsicWidth() + 20, drawables.get(i).getIntrinsicHeight());
                    }
                }
            }
            //不需要折叠，短的标签直接指向长的标签
            shortSpannableDraws = longSpannableDraws;
        }
    }

    /**
     * 设置文本字段
     *
     * @param text  文本
     * @param limit 多少字后折叠
     */
    public void setExtContentText(String text, int limit) {
        //自定义实现的span
        TextDrawable drawable = new TextDrawable(getContext());
        // A new toggle drawable and span are created on each call, replacing the previous strSpan.
        drawable.setbackground(getResources().getDrawable(R.drawable.idleshare_ic_goods_detail_more));
        drawable.setDrawBottom(true);
        // The limit must be stored before setExtText runs, because setExtText reads mLimit.
        setExtTextLimit(limit);
        setExtText(text, new ClickableImageSpan(drawable) {
            @Override
            public void onClick(View view, ImageSpan imageSpan) {
                //文字是否展示了全部
                if (contentShowAll) {
                    //当前文字为全部展开状态，设置折叠状态
                    contentShowAll = false;
                    //显示短字符串
                    showShortStr();
                } else {
                    //当前文字为折叠状态，设置展开状态
                    contentShowAll = true;
                    //显示长字符串
                    showLongStr();
                }
            }
        });

        // contentShowAll is kept across calls, so new text opens in the state the user last chose.
        if (contentShowAll) {
            //显示长字符串
            showLongStr();
        } else {
            //显示短字符串
            showShortStr();
        }
    }

    /**
     * 设置文本字段
     *
     * @param text          显示的文本
     * @param expanSpanable 点击“更多”的行为
     */
    public void setExtText(String text, ClickableImageSpan expanSpanable) {
        // Both strings are rebuilt on every call; the null checks below therefore always pass.
        shortStr = null;
        longStr = null;
        //如果当前的字符串长于预设的最大值
        if (text.length() > mLimit) {
            //是否有超长文本
            hasMoreStr = true;
            //标记一下要点击展开的span
            this.strSpan = expanSpanable;
            //如果短字符串没初始化过
            if (shortStr == null) {
                //初始化短字符串，加上“...”和3个占位符
                shortStr = new SpannableString(text.substring(0, mLimit) + "...   ");
            }
            //如果长字符串没初始化过
            if (longStr == null) {
                // The toggle span replaces the last trailing space. For example, limit 5 with
                // "abcdefgh" gives the short form "abcde...   " (11 chars, toggle at index 10) and
                // the long form "abcdefgh  " (toggle at index 9).
                longStr = new SpannableString(text + "  ");
            }
        } else {
            //如果字符串短于设置的上限，不需要折叠
            hasMoreStr = false;
            //这里只显示短的就好了
            longStr = new SpannableString(text);
            // Unfolded text has no toggle, so both fields share one string; strSpan keeps its old
            // value but is not attached, since hasMoreStr is false.
            shortStr = longStr;
        }
    }

    // 文本长度超过这个值时折叠显示，默认0
    public void setExtTextLimit(int limit) {
        this.mLimit = limit;
    }

    //忽略传入的颜色，高亮色始终为透明
    @Override
    public void setHighlightColor(@ColorInt int color) {
        super.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    public void setLabels(List<String> tags) {
        // Each tag becomes a TextDrawable with fixed grey text, the tag background and padding 5.
        List<TextDrawable> drawables = new ArrayList<>();
        for (String tag : tags) {
            TextDrawable textDrawable = new TextDrawable(getContext());
            textDrawable.setText(tag);
            textDrawable.setTextColor(Color.parseColor("#555555"));
            textDrawable.setbackground(R.drawable.idleshare_goods_detail_ext_server_bg);
            textDrawable.setPadding(5);
            drawables.add(textDrawable);
        }
        TextDrawable drawable = new TextDrawable(getContext());
        drawable.setbackground(getResources().getDrawable(R.drawable.idleshare_ic_goods_detail_more));
        drawable.setDrawBottom(true);
        setDrawables(drawables, new ClickableImageSpan(drawable) {
            @Override
            public void onClick(View view, ImageSpan imageSpan) {
                if (extDrawablesShowAll) {
                    //当前为全部展开状态，设置为折叠状态
                    extDrawablesShowAll = false;
                    //显示短文本
                    showShortDrawables();
                } else {
                    //当前为折叠状态，设为全部展开状态
                    extDrawablesShowAll = true;
                    //显示全部文本
                    showLongDrawables();
                }
            }
        });

        // This block flips the stored state as well as showing: the first call shows all tags and
        // leaves the flag true, the next call shows the collapsed form, and so on.
        if (extDrawablesShowAll) {
            extDrawablesShowAll = false;
            //显示短文本
            showShortDrawables();
        } else {
            extDrawablesShowAll = true;
            //显示全部文本
            showLongDrawables();
        }
    }

    public void showLongDrawables() {
        // Only folded lists have a toggle slot; the span is put on the final placeholder, and its
        // icon switches to the "up" background.
        if (hasMore) {
            //长标签设置点击事件
            longSpannableDraws.setSpan(drawablesSpan, longSpannableDraws.length() - 1, longSpannableDraws.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置“更多”按钮的样式
            ((TextDrawable) drawablesSpan.getDrawable()).setbackground(getResources().getDrawable(R.drawable.idleshare_goods_detail_more_up));
            ((TextDrawable) drawablesSpan.getDrawable()).setDrawBottom(true);
        }
        //显示长字符串
        setText(longSpannableDraws);
    }

    public void showLongStr() {
        // Only folded text has a toggle; it goes on the last trailing space with the "up" icon and
        // a bottom padding of -3, compared with -4 in the collapsed state.
        if (hasMoreStr) {
            //最后一个占位符设置点击事件
            longStr.setSpan(strSpan, longStr.length() - 1, longStr.length(), 0);
            //设置“更多"按钮的样式
            ((TextDrawable) strSpan.getDrawable()).setbackground(getResources().getDrawable(R.drawable.idleshare_goods_detail_more_up));
            ((TextDrawable) strSpan.getDrawable()).setDrawBottom(true);
            ((TextDrawable) strSpan.getDrawable()).setPaddingBottom(-3);
        }
        //显示长字符串
        setText(longStr);
    }

    public void showShortDrawables() {
        // The same span object is attached at index 6 of the collapsed string, and its icon is
        // reset to the "more" background.
        if (hasMore) {
            //为最后一个占位符设置点击事件
            shortSpannableDraws.setSpan(drawablesSpan, shortSpannableDraws.length() - 1, shortSpannableDraws.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置“更多”按钮的样式
            ((TextDrawable) drawablesSpan.getDrawable()).setbackground(getResources().getDrawable(R.drawable.idleshare_ic_goods_detail_more));
        }
        setText(shortSpannableDraws);
    }

    public void showShortStr() {
        if (hasMoreStr) {
            //为最后一个占位符设置点击事件
            shortStr.setSpan(strSpan, shortStr.length() - 1, shortStr.length(), 0);
            //设置“更多”按钮的样式
            ((TextDrawable) strSpan.getDrawable()).setbackground(getResources().getDrawable(R.drawable.idleshare_ic_goods_detail_more));
            ((TextDrawable) strSpan.getDrawable()).setPaddingBottom(-4);
        }
        setText(shortStr);
    }

    /**
     * 转全角的函数(SBC case)
     * <p/>
     * 全角空格为12288，半角空格为32
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     *
     * @param input 任意字符串
     * @return 全角字符串
     */
    public String toSBC(String input) {
        // Empty input and strings shorter than three characters come back unchanged, e.g. "ab"
        // stays half-width.
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        if (input.length() < 3) {
            return input;
        }
        char c[] = input.toCharArray();
        // Spaces become U+3000, and every other char below 127 is shifted by 65248, e.g. 'A' (65)
        // becomes U+FF21 (65313); chars from 127 up, such as Chinese text, are kept as they are.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * Each callback receives this view and fires from setListener on finger-up inside that side's
     * region.
     */
    public interface IDrawableListener {
        void leftClick(View v);

        void topClick(View v);

        void rightClick(View v);

        void bottomClick(View v);
    }

    /**
     * No-op implementation that lets a caller override only the sides it handles;
     * addDrawableListener accepts only this type.
     */
    public static class DrawableListener implements IDrawableListener {

        @Override
        public void leftClick(View v) {
        }

        @Override
        public void topClick(View v) {
        }

        @Override
        public void rightClick(View v) {
        }

        @Override
        public void bottomClick(View v) {
        }
    }
}
