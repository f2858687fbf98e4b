/*
 * Collects up to six digits fed by a PwdInputMethodView and draws a bordered box of six cells with
 * a filled dot for each digit entered. Digits are held as a list of strings. The delete key
 * removes the last one, further digits are ignored once six are held, and InputCallBack fires when
 * the sixth is added. clearResult empties the list so input can start over.
 */
package com.fenvovio.baselibrary.widget.paypop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 六位支付密码框：从 PwdInputMethodView 接收数字，每位画成圆点；输满六位回调 InputCallBack。
 */
public class PayPwdView extends View {

    /**
     * Sets the number of cells drawn, the dividers between them and the input limit.
     */
    private static final int COUNT = 6;

    private final List<String> result = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private InputCallBack inputCallBack;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        dotPaint.setColor(Color.BLACK);
    }

    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        inputMethodView.setInputReceiver(new PwdInputMethodView.InputReceiver() {
            @Override
            public void receive(String num) {
                // Delete on empty input is ignored.
                if (PwdInputMethodView.KEY_DELETE.equals(num)) {
                    if (!result.isEmpty()) {
                        result.remove(result.size() - 1);
                        invalidate();
                    }
                } else if (result.size() < COUNT) {
                    result.add(num);
                    invalidate();
                    // The callback runs only when a digit brings the count to six; deleting the
                    // sixth and entering another fires it again with the new text.
                    ensureFinishInput();
                }
            }
        });
    }

    private void ensureFinishInput() {
        if (result.size() == COUNT && inputCallBack != null) {
            inputCallBack.onInputFinish(getInputText());
        }
    }

    /** 已输入的密码 */
    public String getInputText() {
        StringBuilder sb = new StringBuilder();
        for (String s : result) {
            sb.append(s);
        }
        return sb.toString();
    }

    /** 清空输入 */
    public void clearResult() {
        result.clear();
        invalidate();
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height, the height is one cell width so the cells are square: a 360 px
        // width gives 60 px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / COUNT;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) COUNT;
        float h = getHeight();
        // Inset by 1 px so the 2 px stroke, which is centred on the rect edges, is not clipped at
        // the view bounds.
        rect.set(1, 1, getWidth() - 1, h - 1);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < COUNT; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, borderPaint);
        }
        // The dot radius is an eighth of the cell's smaller side, so a 60 × 60 cell gives 7.5 px,
        // and the dot for digit i is centred in cell i.
        float radius = Math.min(cell, h) / 8;
        for (int i = 0; i < result.size(); i++) {
            canvas.drawCircle(cell * i + cell / 2, h / 2, radius, dotPaint);
        }
    }

    public interface InputCallBack {
        void onInputFinish(String result);
    }
}
