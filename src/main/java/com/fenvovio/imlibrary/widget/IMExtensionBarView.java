/*
 * A single tab item laid out vertically: a row with an icon and a label, above a short underline
 * bar. Styled attributes set the selected and unselected colours, the line colour, the label, the
 * initial checked state and the two icon drawables. setChecked swaps the icon, the text colour and
 * the line colour between the two states. Every constructor chains to the three-argument one,
 * which parses the attributes, fills in missing drawables with a default picture and recycles the
 * array. Only then does it build the children, because initView reads those fields.
 */
package com.fenvovio.imlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.imlibrary.R;

public class IMExtensionBarView extends LinearLayout {
    /**
     * These three colours match the fallbacks in parseAttrs, so they apply only until the
     * constructor parses the attributes.
     */
    private int select_color = Color.parseColor("#ff8900");
    private int unselect_color = Color.parseColor("#666666");
    private int linColor = Color.parseColor("#ff8900");
    private String text;
    private boolean isChecked;
    private Drawable select_res;
    private Drawable unselect_res;

    private LinearLayout content;
    private TextView tv_text;
    private View view_icon;
    private View linView;

    public IMExtensionBarView(Context context) {
        this(context, null);
    }

    /**
     * The dp value is scaled by the display density and then truncated. At density 1.5, 6dp gives
     * 9px; at density 2.0, 20dp gives 40px.
     */
    private int dp2px(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return (int) mTextSize;
    }

    /**
     * Builds the icon and label row, then adds the 20x2dp underline below it and applies the
     * current checked state. It needs text, the drawables and the colours to be set already.
     */
    private void initView() {
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This view is vertical, so the weight is spread along the height.
        contentParams.weight = 8;

        LayoutParams viewIconParams = new LayoutParams(dp2px(20), dp2px(20));
        viewIconParams.gravity = Gravity.CENTER;
        viewIconParams.leftMargin = dp2px(6);

        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.leftMargin = dp2px(6);

        LayoutParams linParams = new LayoutParams(dp2px(20), dp2px(2));
        linParams.gravity = Gravity.CENTER;


        content = new LinearLayout(getContext());

        view_icon = new View(getContext());
        tv_text = new TextView(getContext());

        linView = new View(getContext());

        tv_text.setText(text);
        tv_text.setTextSize(12);
        // This grey is replaced at once by setTextParams further down.
        tv_text.setTextColor(Color.parseColor("#666666"));
        tv_text.setGravity(Gravity.CENTER);

        // This colour is also overwritten by setLineParams, which paints white when the view is
        // unchecked.
        linView.setBackgroundColor(linColor);

        addView(content, contentParams);
        addView(linView, linParams);

        content.setOrientation(HORIZONTAL);

        content.addView(view_icon, viewIconParams);
        content.addView(tv_text, textParams);

        // Applying the state here makes the first draw match imlibrary_checked without an extra
        // setChecked call.
        setViewParams();
        setTextParams();
        setLineParams();

    }

    /**
     * Colours, text and the checked flag have fallbacks. The drawables are read only for
     * attributes actually present in the array, so a drawable left unset stays null and is filled
     * in later by the constructor.
     */
    private void parseAttrs(TypedArray typedArray) {
        select_color = typedArray.getColor(R.styleable.imlibrary_ExtensionBarView_imlibrary_select_color, Color.parseColor("#ff8900"));
        unselect_color = typedArray.getColor(R.styleable.imlibrary_ExtensionBarView_imlibrary_unselect_color, Color.parseColor("#666666"));
        linColor = typedArray.getColor(R.styleable.imlibrary_ExtensionBarView_imlibrary_line_color, Color.parseColor("#ff8900"));
        // getString returns null when the attribute is absent, and the label then shows as empty.
        text = typedArray.getString(R.styleable.imlibrary_ExtensionBarView_imlibrary_text);
        isChecked = typedArray.getBoolean(R.styleable.imlibrary_ExtensionBarView_imlibrary_checked, false);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.imlibrary_ExtensionBarView_imlibrary_select_res) {
                select_res = typedArray.getDrawable(attr);
            }
            if (attr == R.styleable.imlibrary_ExtensionBarView_imlibrary_unselect_res) {
                unselect_res = typedArray.getDrawable(attr);
            }
        }
    }


    public IMExtensionBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void setLineParams() {
        if (isChecked) {
            linView.setBackgroundColor(linColor);
        } else {
            // An unchecked line is painted white rather than hidden, so it still takes up its 2dp
            // height.
            linView.setBackgroundColor(Color.WHITE);
        }
    }

    private void setTextParams() {
        if (isChecked) {
            tv_text.setTextColor(select_color);
        } else {
            tv_text.setTextColor(unselect_color);
        }
    }

    private void setViewParams() {
        if (isChecked) {
            view_icon.setBackground(select_res);
        } else {
            view_icon.setBackground(unselect_res);
        }
    }

    /**
     * Each of the three helpers reads isChecked, so the field must be set before they run. The
     * views always exist by now, because the constructor builds them.
     */
    public void setChecked(boolean check) {
        this.isChecked = check;
        setViewParams();
        setTextParams();
        setLineParams();
    }

    public IMExtensionBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // This call passes no default style, so defStyleAttr only reaches the superclass
        // constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imlibrary_ExtensionBarView);
        parseAttrs(typedArray);
        // Both states fall back to the same default picture, so an item without icons looks the
        // same checked and unchecked, apart from its colours.
        if (select_res == null) {
            select_res = getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_default_pic);
        }
        if (unselect_res == null) {
            unselect_res = getResources().getDrawable(com.fenvovio.baselibrary.R.drawable.common_default_pic);
        }
        // The array is recycled before initView, which is fine because every value has already
        // been copied into fields.
        typedArray.recycle();
        initView();
    }
}
