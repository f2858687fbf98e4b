/*
 * A TextSwitcher that shows one string of a list at a time, sliding to the next on a Handler
 * timer, and reports taps as list positions. Calls need an order: setText(float, int, int) for
 * style, then setAnimTime, which installs makeView as the factory, then setTextList, then
 * setTextStillTime to build the handler, and only then startAutoScroll or stopAutoScroll.
 * currentId is shared by the timer and the click listener: it counts up without wrapping and is
 * taken modulo the list size when read.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fenvovio.baselibrary.util.NoDoubleClickListener;

import java.util.ArrayList;

/**
 *  竖向排列Textview
 */

public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * 环境
     */
    private Context mContext;
    /**
     * 默认尺寸，用于设置字体尺寸
     */
    private float mTextSize = 16;
    /**
     * 上下边距
     */
    private int mPadding = 5;

    /**
     * textColor and mTextSize are read only in makeView, so changes affect only views created
     * afterwards.
     */
    private int textColor = Color.BLACK;

    /**
     * Owned by this view and filled by copying in setTextList, so later edits to the caller's list
     * do not show here.
     */
    private ArrayList<String> textList;

    /**
     * 当前第几个
     */
    private int currentId = -1;
    /**
     * 开始自动滚动的标记
     */
    private static final int FLAG_START_AUTO_SCROLL = 0;
    /**
     * 停止自动滚动的标记
     */
    private static final int FLAG_STOP_AUTO_SCROLL = 1;

    /**
     * Stays null until setTextStillTime runs; startAutoScroll or stopAutoScroll before that throws
     * a NullPointerException.
     */
    private Handler handler;

    public VerticalTextView(Context context) {
        this(context, null);
        mContext = context;
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The one-argument constructor also gets its list here, through this(context, null).
        textList = new ArrayList<>();
    }

    @Override
    public View makeView() {

        // Called when setAnimTime installs this view as factory; the switcher keeps the views made
        // here and alternates between them.
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Two fixed lines; longer text is cut with an ellipsis at the end.
        t.setLines(2);
        t.setLineSpacing(0, 1.2f);
        t.setTextColor(textColor);
        t.setTextSize(mTextSize);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setClickable(true);
        t.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (itemClickListener != null) {
                    if (textList.size() > 0) {
                        if (currentId != -1) {
                            // currentId keeps growing, so it is reduced modulo the size: with 3
                            // items and currentId 7, position 1 is reported. While currentId is
                            // -1, no text has been shown yet and the tap is ignored.
                            int position = currentId % textList.size();
                            itemClickListener.onItemClick(position);
                        }
                    }
                }
            }
        });
        return t;
    }

    /**
     * 设置文字切换动画的时间间隔
     *
     * @param time
     */
    public void setAnimTime(long time) {
        //设置内容在创建动画
        this.setFactory(this);
        //设置进入动画
        Animation in = new TranslateAnimation(0, 0, time / 2, 0);
        in.setDuration(time);
        in.setInterpolator(new AccelerateInterpolator());
        //退出动画
        Animation out = new TranslateAnimation(0, 0, 0, -time / 2);
        out.setDuration(time);
        out.setInterpolator(new AccelerateInterpolator());
        //设置动画
        this.setInAnimation(in);
        this.setOutAnimation(out);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * 点击的接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Call before setAnimTime, since the values are applied only when makeView creates the views.
     */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        this.textColor = textColor;
    }

    /**
     * 添加数据
     *
     * @param textList
     */
    public void setTextList(ArrayList<String> textList) {
        // Copies rather than keeps the reference, and resets currentId to -1 so the next timer
        // tick shows item 0.
        this.textList.clear();
        this.textList.addAll(textList);
        this.currentId = -1;
    }


    /**
     * 设置每一个文字显示的时间间隔
     *
     * @param time
     */
    public void setTextStillTime(final long time) {
        // The no-argument Handler binds to the calling thread's looper, so call this on the UI
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        // An empty list ends the chain without rescheduling, so startAutoScroll is
                        // needed again once data arrives.
                        if (textList.isEmpty()) return;
                        currentId++;
                        setText(textList.get(currentId % textList.size()));
                        // Self-rescheduling makes the loop: each tick shows the next text, then
                        // waits time ms.
                        handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        // Drops pending ticks only; a later start message resumes from currentId +
                        // 1.
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }
            }
        };
    }

    public void startAutoScroll() {
        // Sent at once, so the first text shows without waiting; calling it again while running
        // starts a second chain, advancing twice per interval until stopAutoScroll removes both.
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    /**
     * 停止自动翻页
     */
    public void stopAutoScroll() {
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }
}
