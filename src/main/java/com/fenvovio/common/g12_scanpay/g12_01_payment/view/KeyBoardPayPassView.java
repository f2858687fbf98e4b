/*
 * Shows a bottom panel with a 3×4 numeric keypad for entering a six-digit payment password,
 * attached to the activity's decor view while it is visible. The inner adapter turns each cell tap
 * into a digit or a delete event. The panel collects digits in `passList` and reports the count to
 * `PassWordView` for display. When the sixth digit arrives, it joins the digits into a string and
 * passes it to the listener's `finish`; the "forget password" link calls `forgetPass`. Showing or
 * closing the panel clears the entered digits.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class KeyBoardPayPassView {

    /**
     * Gives every cell a 0.5 dp inset on each side, so neighbouring cells end up 1 dp apart.
     */
    private static class KeyBoardViewDecoration extends RecyclerView.ItemDecoration {
        private int dp2px(View view, float dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getContext().getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int l = dp2px(view, 0.5F);

            outRect.top = outRect.left = outRect.right = outRect.bottom = l;
        }
    }

    /**
     * Always 12 cells: positions 0 to 8 show 1 to 9, position 9 is a blank disabled cell, position
     * 10 shows 0, and position 11 is the delete key.
     */
    private static class KeyBoardViewAdapter extends RecyclerView.Adapter<KeyBoardViewAdapter.ViewHolder> {
        private OnKeyClickListener mListener;

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == 9) {
                holder.textView.setText("");
                holder.textView.setEnabled(false);
                holder.textView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            } else if (adapterPosition == 10) {
                holder.textView.setText("0");
            } else if (adapterPosition == 11) {
                holder.textView.setText("");
                holder.textView.setBackgroundResource(R.drawable.common_selector_g12_01_bottom_del_bg);
            } else {
                // E.g. position 4 shows "5".
                holder.textView.setText(String.valueOf(adapterPosition + 1));
            }

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The blank cell is also disabled, and this check ignores it even if a
                        // click still reaches it.
                        if (adapterPosition == 9) return;
                        if (adapterPosition == 11) {
                            mListener.onDelClick();
                        } else {
                            // The digit is read back from the cell's text, so position 10 yields 0
                            // and position 4 yields 5.
                            int key = Integer.parseInt(holder.textView.getText().toString());
                            mListener.onKeyClick(key);
                        }
                    }
                }
            });
        }

        void addKeyListener(OnKeyClickListener listener) {
            mListener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(View.inflate(parent.getContext(), R.layout.common_item_g12_01_bottom_keyboard_pass_num, null));
        }

        @Override
        public int getItemCount() {
            return 12;
        }

        interface OnKeyClickListener {
            void onKeyClick(int position);

            void onDelClick();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.tv_number);
            }
        }
    }

    private WeakReference<Activity> activityRef;
    private OnPassInputFinishAndForget mListener;
    /**
     * Digits entered so far, in order; the delete key removes the most recent one.
     */
    private LinkedList<Integer> passList = new LinkedList<>();
    private ViewGroup mParent;
    private View rootView;
    private View ivClose;
    private PassWordView tvPass;
    private View tvForgetPass;
    private RecyclerView rvKeyBoard;

    public KeyBoardPayPassView(Activity context) {
        this.activityRef = new WeakReference<>(context);
        this.passList.clear();
        init();
    }

    private <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    private void init() {
        final Activity activity = activityRef.get();
        mParent = (ViewGroup) activity.getWindow().getDecorView();
        rootView = View.inflate(activity, R.layout.bottom_g12_01_keyboard_pass, null);
        rootView.setVisibility(View.GONE);
        ivClose = findView(R.id.iv_close);
        tvPass = findView(R.id.tv_pass);
        tvForgetPass = findView(R.id.tv_forget_pwd);
        rvKeyBoard = findView(R.id.rv_keyboard);
        initListener();
        initData();
    }

    private void initData() {
        // Three columns turn the 12 cells into four rows.
        rvKeyBoard.setLayoutManager(new GridLayoutManager(activityRef.get(), 3));
        rvKeyBoard.addItemDecoration(new KeyBoardViewDecoration());
        final KeyBoardViewAdapter adapter = new KeyBoardViewAdapter();
        rvKeyBoard.setAdapter(adapter);
        adapter.addKeyListener(new KeyBoardViewAdapter.OnKeyClickListener() {
            @Override
            public void onKeyClick(int key) {
                // Accepts up to seven entries. `finish` runs only when the count is exactly 6, so
                // a seventh digit adds an entry without calling it, and later digits are ignored.
                if (passList.size() < 7) {
                    passList.add(key);
                    tvPass.setLength(passList.size());
                }
                if (passList.size() == 6) {
                    // Joins the digits in order, e.g. 1,2,3,4,5,6 gives "123456"; leading zeros
                    // are kept because each int is appended as text.
                    String pass = "";
                    for (int i :
                            passList) {
                        pass += i;
                    }
                    if (mListener != null) {
                        mListener.finish(pass);
                    }
                }
            }

            @Override
            public void onDelClick() {
                // Deleting with nothing entered does nothing; otherwise the display shrinks by
                // one.
                if (passList.isEmpty()) return;
                passList.removeLast();
                tvPass.setLength(passList.size());
            }
        });
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.forgetPass();
                }
            }
        });
    }

    private void toast(String toast) {
        ToastUtil.showToast(toast);
    }

    /**
     * Clears the entered digits and the display, so the next `show()` starts empty; does nothing
     * unless the panel is visible.
     */
    public void close() {
        if (rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
            passList.clear();
            tvPass.setLength(0);
            mParent.removeView(rootView);
        }
    }

    public boolean isShowing() {
        return (rootView.getVisibility() == View.VISIBLE);
    }

    public KeyBoardPayPassView setListener(OnPassInputFinishAndForget listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Also resets the input before attaching, and does nothing while the panel is already visible.
     */
    public void show() {
        if (rootView.getVisibility() == View.GONE) {
            rootView.setVisibility(View.VISIBLE);
            passList.clear();
            tvPass.setLength(0);
            mParent.addView(rootView);
        }
    }

    /**
     * `finish` receives the six entered digits as a string; `forgetPass` runs when the "forget
     * password" view is tapped.
     */
    public interface OnPassInputFinishAndForget {
        void finish(String pass);

        void forgetPass();
    }

}
