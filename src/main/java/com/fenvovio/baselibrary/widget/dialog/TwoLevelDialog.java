/*
 * Offers a bottom-sheet dialog with two linked wheel pickers, where the second wheel lists the
 * children of the entry chosen on the first. The Builder keeps the source beans plus two string
 * lists that are handed straight to the LoopViews. setData fills these lists and the preselected
 * positions, and create() then builds the dialog around them, so setData and setTitle must come
 * before create(). Turning the first wheel rebuilds the second list in place and resets the second
 * position. Finish reports both positions through OnDataSelectedListener.
 */
package com.fenvovio.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.LoopListener;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的作用：二级弹框
 */
public class TwoLevelDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create().
     */
    private TwoLevelDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        /**
         * Kept so the finish and cancel listeners can dismiss the dialog they belong to.
         */
        private TwoLevelDialog mDialog;
        private String mTitle;
        private OnDataSelectedListener mListener;
        /**
         * posType holds {first index, second index}. It is reported on finish, with -1 as the
         * second index when the chosen first-level entry has no second-level entries, and it is
         * reset to 0 for the second index whenever the first wheel changes.
         */
        private int[] posType = {0, 0}; // 记录第一选中数据位置和第二选中数据位置
        /**
         * Stores the caller's list by reference and does not copy it. The first-wheel listener
         * reads it later, so changing that list after setData changes which children appear.
         */
        private List<TwoLevelDialogBean> mFirstData = new ArrayList<>(); //第一级数据 , 数据源
        private List<TwoLevelDialogBean.SecondLevel> mSecondData = new ArrayList<>(); //第二级数据，数据源
        private List<String> mFirstDataLoop = new ArrayList<>(); //第一级数据 ,用于列表显示
        /**
         * This same list instance is given to the second wheel and is cleared and refilled in
         * place whenever the first wheel changes.
         */
        private List<String> mSecondDataLoop = new ArrayList<>(); //第二级数据，用于列表显示

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 创建弹框
         */
        public TwoLevelDialog create() {
            mDialog = new TwoLevelDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_two_level, null);
            // 设置标题
            if (!TextUtils.isEmpty(mTitle)) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
            }
            LoopView loopFirst = view.findViewById(R.id.loopFirst);
            LoopView loopSecond = view.findViewById(R.id.loopSecond);
            // Without a prior setData call, both lists are empty and the wheels start blank.
            loopFirst.setArrayList(mFirstDataLoop); // 第一级
            loopSecond.setArrayList(mSecondDataLoop); // 第二级
            // 关闭滚轮循环
            loopFirst.setNotLoop();
            loopSecond.setNotLoop();
            // Rebuilds the second wheel for the chosen first entry; only index i == item
            // contributes children. For example, with data [A{a1,a2}, B{}], picking 0 gives [a1,
            // a2] with posType {0,0}. Picking 1 gives an empty list, and finish then reports (1,
            // -1).
            loopFirst.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    posType[0] = item;
                    mSecondDataLoop.clear();
                    for (int i = 0; i < mFirstDataLoop.size(); i++) {
                        TwoLevelDialogBean bean = mFirstData.get(i);
                        if (posType[0] == i) {
                            // Requires each entry's secondLevel list to be non-null.
                            for (TwoLevelDialogBean.SecondLevel ele : bean.secondLevel) {
                                mSecondDataLoop.add(ele.secondName);
                            }
                        }
                    }
                    // When the chosen entry has no children, the wheel is given null and
                    // onDataSelected reports -1 as the second index.
                    if (mSecondDataLoop.isEmpty()) {
                        loopSecond.setArrayList(null);
                    } else {
                        loopSecond.setArrayList(mSecondDataLoop);
                        posType[1] = 0;
                        loopSecond.setCurrentItem(posType[1]);
                    }
                }
            });
            loopSecond.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    posType[1] = item;
                }
            });
            // 设置滚轮默认选项
            if (mFirstDataLoop.size() > 0) {
                loopFirst.setCurrentItem(posType[0]);
            }
            if (mSecondDataLoop.size() > 0) {
                loopSecond.setCurrentItem(posType[1]);
            }
            // 完成
            view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The -1 follows the current second list, so it reflects the last
                        // first-wheel choice and not the original setData input.
                        mListener.onDataSelected(posType[0], mSecondDataLoop.isEmpty() ? -1 : posType[1]);
                    }
                    mDialog.dismiss();
                }
            });
            // 取消
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            Window window = mDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
            WindowManager.LayoutParams layout = window.getAttributes();
            layout.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            layout.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            window.setAttributes(layout);
            window.setGravity(Gravity.BOTTOM); // 对齐底部
            window.setWindowAnimations(R.style.Animation_Bottom_Rising); // 动画效果

            mDialog.setContentView(view);
            // Touches outside do not close the sheet, but the back key still cancels it without
            // notifying the listener.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);
            mDialog.getWindow().setDimAmount(0f); // 去除遮罩层
            return mDialog;
        }

        /**
         * 设置数据
         */
        public Builder setData(List<TwoLevelDialogBean> data, int[] type) {
            // Null or empty data returns early, so the previous lists and positions are kept.
            if (data == null || data.isEmpty()) return this;
            // Requires type to hold at least two values, with type[0] a valid index into data. For
            // example, type {1,0} preselects the second entry and its first child.
            posType[0] = type[0];
            posType[1] = type[1];

            //每次重新配置之前都清除list的数据，不然会出现数量增多现象
            mFirstDataLoop.clear();
            mSecondDataLoop.clear();
            mFirstData = data;
            for (TwoLevelDialogBean ele : data) {
                mFirstDataLoop.add(ele.firstName);
            }
            // Only the preselected entry's children are loaded, matching what the first-wheel
            // listener would build for that index.
            List<TwoLevelDialogBean.SecondLevel> dataSecond = mFirstData.get(type[0]).secondLevel;
            for (TwoLevelDialogBean.SecondLevel ele : dataSecond) {
                mSecondDataLoop.add(ele.secondName);
            }
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Returns void, so it cannot be chained. The listener is read only at click time, so it
         * can be set before or after create().
         */
        public void setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.mListener = listener;
        }
    }

    /**
     * 数据选中监听接口
     */
    public interface OnDataSelectedListener {
        /**
         * secondPosition is -1 when the chosen first entry has no second-level entries.
         */
        void onDataSelected(int firstPosition, int secondPosition);
    }
}
