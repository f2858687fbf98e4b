/*
 * A TextSwitcher that cycles vertically through a list of strings on a timer and reports taps by
 * list index. Setup order matters: setText(size, padding, color) must come before setAnimTime,
 * because setAnimTime installs this view as its own factory and makeView reads the style fields
 * then. setTextStillTime must come before startAutoScroll or stopAutoScroll, because it creates
 * the Handler they post to. The timer loop and the click listener share the Handler, the text list
 * and currentId.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.ui;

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
 * 邻品评分组件
 * 顶部竖向滚动的文本
 */
public class Vertical2LinesTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;
    private Context mContext;

    private float mTextSize = 16; //text size(sp)
    private int mPadding = 5; //text padding(dp)
    private int textColor = Color.BLACK;//字体颜色，默认黑色
    /**
     * Number of texts shown so far minus one; -1 means nothing has been shown since the list was
     * last set. It only grows and is reduced modulo the list size wherever it is used.
     */
    private int currentId = -1;

    private Handler handler;

    private ArrayList<String> textList;
    private OnItemClickListener itemClickListener;

    /**
     * TextView点击事件的接口
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public Vertical2LinesTextView(Context context) {
        this(context, null);
        mContext = context;
    }

    public Vertical2LinesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        textList = new ArrayList<>();
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setTextColor(textColor);
        tv.setTextSize(mTextSize);
        //超出部分显示...
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setClickable(false);
        tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A currentId of -1 means no text is on screen yet, so taps are ignored until the
                // first timer tick.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                    // Maps the running counter back to a list index, e.g. with three texts a
                    // currentId of 4 reports index 1.
                    int id = currentId % textList.size();
                    itemClickListener.onItemClick(id);
                }
            }
        });
        return tv;
    }

    /**
     * 设置动画时间
     */
    public void setAnimTime(long animTime) {
        //设置翻页的效果
        setFactory(this);

        // Both offsets come from animTime itself, in pixels, so 600 ms slides text in from 300 px
        // below and out to 300 px above; a longer time also means a longer travel.
        Animation in = new TranslateAnimation(0, 0, animTime / 2, 0);
        in.setDuration(animTime);
        in.setInterpolator(new AccelerateInterpolator());

        Animation out = new TranslateAnimation(0, 0, 0, -animTime / 2);
        out.setDuration(animTime);
        out.setInterpolator(new AccelerateInterpolator());

        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置字体样式
     *
     * @param size    文字大小
     * @param padding 内边距
     * @param color   字体颜色
     */
    public void setText(float size, int padding, int color) {
        mTextSize = size;
        mPadding = padding;
        textColor = color;
    }

    /**
     * 设置要滚动的文本内容
     */
    public void setTextList(ArrayList<String> list) {
        textList.clear();
        textList.addAll(list);
        // Resets the counter so the next tick shows the first string of the new list.
        currentId = -1;
    }

    /**
     * 设置每条文本的停留时间
     */
    public void setTextStillTime(final long time) {
        //每次滚动了之后需要停留展示，使用handler延时进行文本设置
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        if (!textList.isEmpty()) {
                            currentId++;
                            String content = textList.get(currentId % textList.size());
                            setText(content);
                            // Re-posting after each change keeps the loop going, with each text
                            // staying for time ms; an empty list ends the loop because nothing is
                            // re-posted.
                            handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        }

                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        // Removing pending start messages breaks the self-posting chain; a later
                        // startAutoScroll resumes at the next index because currentId is kept.
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }
            }
        };
    }

    /**
     * 开启自动滚动
     */
    public void startAutoScroll() {
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }
}
