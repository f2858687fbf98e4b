/*
 * Draws a vertical column of letters and turns touches along its height into a selected index.
 * setLetters stores the letters and sizes the view, and onDraw paints each letter over a circle
 * that is filled only at the selected index. dispatchTouchEvent maps the finger's y position to an
 * index, reports each new index to the listener and shows it in the optional popup TextView. The
 * field choose is shared by touch handling, both setChoose methods and drawing, and the setChoose
 * methods change it without calling the listener.
 */
package com.fenvovio.share.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @description 字母导航栏
 */
public class LetterView extends View {
    /**
     * 当前选中项下标
     */
    private int choose = -1;
    /**
     * 选中项回调
     */
    private OnTouchingLetterChangedListener listener;

    /**
     * 字母数据
     */
    public String[] mLetters = new String[]{};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 选中项样式
     */
    private TextView mTextDialog; // 提示当前选择条目的textview

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int oldChoose = choose;
        int action = event.getAction();
        float y = event.getY();
        // The full height is split into equal slices, one per letter, regardless of where letters
        // are drawn; with a height of 400 px and 20 letters, y = 130 gives 130 / 400 * 20 = 6.5,
        // truncated to index 6.
        final int currentChoose = (int) ((y / getHeight()) * mLetters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                if (mTextDialog != null) {
                    // The popup is hidden 300 ms after the finger lifts, while the selection is
                    // kept.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTextDialog.setVisibility(View.GONE);
                        }
                    }, 300);//隐藏弹窗
                }
                break;
            // Down, move and every other non-up action land here, so a drag fires the listener
            // once per slice crossed, not once per move event.
            default:
                //Y轴方向上选择项改变才触发回调
                if (currentChoose != oldChoose && currentChoose >= 0 && currentChoose < mLetters.length) {
                    if (listener != null)
                        listener.onTouchingLetterChanged(mLetters[currentChoose]);//选中项变化回调
                    if (mTextDialog != null) {
                        mTextDialog.setText(mLetters[currentChoose]);//弹窗文字修改
                        mTextDialog.setVisibility(View.VISIBLE);//弹窗展示
                    }
                    choose = currentChoose;//当前选中项下标修改
                    postInvalidate();//重绘
                }
                break;
        }
        // Returning true consumes every event, so the view keeps getting the move and up events of
        // the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        int width = getWidth(); //控件的宽度
        if(mLetters.length ==0)
            return;

        int dp20 = dp2px(20);

        for (int i = 0; i < mLetters.length; i++) {
            //背景圆
            paint.setColor(Color.parseColor("#00000000"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true); // 设置抗锯齿
            //文字
            textPaint.setColor(Color.WHITE);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setAntiAlias(true); // 设置抗锯齿
            textPaint.setTextSize(dp2px(11));

            if (i == choose) {
                //文字和圆的背景色配置
                paint.setColor(Color.parseColor("#ff8900"));
                textPaint.setColor(Color.parseColor("#ffffff"));
            } else {
                paint.setColor(Color.parseColor("#00000000"));
                textPaint.setColor(Color.parseColor("#666666"));
            }

            int fontHeight = (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top);

            //文字绘制位置
            float xPos = width / 2 - paint.measureText(mLetters[i]) / 2;
            // Letters sit on a fixed 20 dp pitch: circle i is centred at 20 dp * (i + 1), so the
            // first is at 20 dp and the second at 40 dp, and the text baseline is placed relative
            // to that centre.
            float yPos = dp20 *(i+1) + fontHeight;

            //画圆
            canvas.drawCircle(width / 2, yPos-fontHeight, dp2px(9),paint);
            //画字母
            int xFace = dp2px(2.25f);
            //需要特殊处理的部分
            if(mLetters[i].equals("W") || mLetters[i].equals("M")){
                xFace = dp2px(3);
            }
            canvas.drawText(mLetters[i], xPos - xFace, yPos-fontHeight/4, textPaint);

            // Both paints are reset after each letter, which is why colour, typeface and size are
            // set again at the top of the loop.
            paint.reset();

            textPaint.reset();
        }
        canvas.restore();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The width is forced to 30 dp only when the parent is a RelativeLayout.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            //您需要RelativeLayout父控件中放置导航栏
            ((RelativeLayout.LayoutParams) getLayoutParams()).width = dp2px(30);
        }
    }

    //设置当前选中项，不触发回调
    public void setChoose(String word) {

        if(mLetters.length ==0)
            return;

        // A word that is not in the list selects index 0, the same as the first letter.
        int choose = 0;
        for (int i = 0; i < mLetters.length; i++) {
            if (word.equals(mLetters[i])) {
                choose = i;
                break;
            }
        }
        this.choose = choose;//当前选中项下标修改
        postInvalidate();//界面刷新
    }

    //设置数据源
    public void setLetters(String[] mLetters) {
        this.mLetters = mLetters;
        // The height is 20 dp per letter, capped at the current height, plus 10 dp; 10 letters
        // give 200 dp + 10 dp = 210 dp.
        int height = mLetters.length * dp2px(20);
        if (height > getHeight())
            height = getHeight();
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            //您需要RelativeLayout父控件中放置导航栏
            ((RelativeLayout.LayoutParams) getLayoutParams()).height = height+dp2px(10);
        }
        choose = 0;
        postInvalidate();

        // After 1 ms the selection is set to 0 again through setChoose, so the listener is not
        // called.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setChoose(0);
            }
        }, 1);
    }

    //设置选中项回调
    public void setOnTouchingLetterChangedListener(@NonNull OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    //设置选中项样式
    public void setTextDialog(@NonNull TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
        this.mTextDialog.setVisibility(GONE);
    }

    //根据下标，设置当前选中项，不触发回调
    public void setChoose(int choose) {
        // Negative indices are ignored; an index past the end is stored, and onDraw then fills no
        // circle.
        if (choose < 0)
            return;
        this.choose = choose;//当前选中项下标修改
        postInvalidate();//重绘
    }
}
