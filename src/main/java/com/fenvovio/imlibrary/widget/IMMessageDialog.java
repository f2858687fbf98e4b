/*
 * A small popup with up to three text actions, shown above an anchor view. The Builder inflates
 * the layout and creates the PopupWindow in its constructor. Its setters set the texts, and the
 * click handlers they install run the callback and then dismiss the popup. create wraps that same
 * PopupWindow, so setters called on the builder afterwards still change the created dialog. The
 * usual order is builder setters, create, optionally setOutSideTouch, and then show with an anchor
 * view.
 */
package com.fenvovio.imlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.ScreenUtils;

public class IMMessageDialog {

    private PopupWindow popupWindow;

    private IMMessageDialog(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static class Builder {
        private Context context;
        private PopupWindow popupWindow;

        private View rootView;
        private TextView leftView;
        private TextView middleView;
        private TextView rightView;
        private View driver;
        private View driver2;

        /**
         * initUI runs here, so the text and click setters can be called straight after
         * construction.
         */
        public Builder(Context context) {
            this.context = context;
            initUI();
        }

        private void initUI() {
            // The layout is inflated with no parent, so the layout parameters of its root are not
            // applied. The popup's WRAP_CONTENT size is used instead.
            rootView = View.inflate(context, R.layout.pop_im_conversation_message, null);
            leftView = rootView.findViewById(R.id.tv_im_conversation_pop_left);
            middleView = rootView.findViewById(R.id.tv_im_conversation_pop_middle);
            rightView = rootView.findViewById(R.id.tv_im_conversation_pop_right);
            driver = rootView.findViewById(R.id.view_driver);
            driver2 = rootView.findViewById(R.id.view_driver2);

            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);

            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setContentView(rootView);
            popupWindow.setFocusable(true);

        }

        public IMMessageDialog create() {
            return new IMMessageDialog(popupWindow);
        }

        public Builder setLeftClick(@NonNull ClickListener listener) {
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so an exception thrown from it leaves the
                    // popup open.
                    listener.onClick();
                    popupWindow.dismiss();
                }
            });
            return this;
        }

        public Builder setLeftText(@NonNull String text) {
            // An empty string hides the left action together with the first divider, and any other
            // text shows both again.
            leftView.setText(text);
            if (TextUtils.isEmpty(text)) {
                leftView.setVisibility(View.GONE);
                driver.setVisibility(View.GONE);
            } else {
                leftView.setVisibility(View.VISIBLE);
                driver.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setMiddleClick(@NonNull ClickListener listener) {
            middleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick();
                    popupWindow.dismiss();
                }
            });
            return this;
        }

        public Builder setMiddletText(@NonNull String text) {
            // The middle action pairs with driver2 in the same way as the left action pairs with
            // the first divider.
            middleView.setText(text);
            if (TextUtils.isEmpty(text)) {
                middleView.setVisibility(View.GONE);
                driver2.setVisibility(View.GONE);
            } else {
                middleView.setVisibility(View.VISIBLE);
                driver2.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setRightClick(@NonNull ClickListener listener) {
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick();
                    popupWindow.dismiss();
                }
            });
            return this;
        }

        /**
         * There is no hiding logic for the right action, so it stays visible even with empty text.
         */
        public Builder setRightText(@NonNull String text) {
            rightView.setText(text);
            return this;
        }

    }

    /**
     * This is meant to be called on the created dialog and returns it, so show can be chained.
     */
    public IMMessageDialog setOutSideTouch(boolean outsideTouchable) {
        popupWindow.setOutsideTouchable(outsideTouchable);
        // 不设置setBackgroundDrawable  outsideTouchable(点击窗口外有效)无效
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    /**
     * A call made while the popup is already showing does nothing, so repeated taps do not stack
     * popups.
     */
    public void show(View view) {
        if (!popupWindow.isShowing()) {
            int[] position = new int[2];
            view.getLocationOnScreen(position);
            int x = position[0];
            int y = position[1] - ScreenUtils.dip2px(50); // 当前View在自定义View的上方
            // With LEFT|TOP gravity, x and y set the popup's top-left corner in screen
            // coordinates, with its left edge aligned to the anchor's left. Its own height is not
            // subtracted, so a popup taller than 50dp overlaps the anchor.
            popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, x, y);
        }
    }

    public interface ClickListener {
        void onClick();
    }


}
