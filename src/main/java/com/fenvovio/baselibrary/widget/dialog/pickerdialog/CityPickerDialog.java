/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and area, filled from
 * a list of LocationBean. The Builder holds all state: setData fills the three name lists, and
 * create hands those lists to the wheels and wires their listeners so that a new province refills
 * cities and areas and a new city refills areas. The three position fields record the last
 * selections and are read when the finish button reports names to the listener. setData and
 * setTitle must come before create, which reads their results.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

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
import com.fenvovio.common.g10_address.g10_02_address_add.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部城市 选择弹出框
 *
 */

public class CityPickerDialog extends Dialog {

    /**
     * Private, so a dialog is only made through Builder.create with the library's no-title theme.
     */
    private CityPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private final Context context;
        private OnDataSelectedListener mListener;
        private CityPickerDialog mDialog;
        private String mTitle;
        /**
         * Set by setData; the wheel listeners index it by the selected positions, so every
         * province must have at least one city.
         */
        private List<LocationBean> mBeans;
        private List<String> mProvincelist = new ArrayList<>();
        private List<String> mCitylist = new ArrayList<>();
        private List<String> mArealist = new ArrayList<>();
        /**
         * Indexes into the three name lists; a change on one wheel resets the positions below it
         * to 0, e.g. picking a city keeps provincePos and sets areaPos to 0.
         */
        private int provincePos = 0;
        private int cityPos = 0;
        private int areaPos = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public CityPickerDialog create() {
            mDialog = new CityPickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.im_dialog_datapicker_address, null);
            if (!TextUtils.isEmpty(mTitle)) {
                ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
            }
            final LoopView loopProvince = (LoopView) view.findViewById(R.id.loop_day);
            final LoopView loopCity = (LoopView) view.findViewById(R.id.loop_hour);
            final LoopView loopArea = (LoopView) view.findViewById(R.id.loop_min);

            loopProvince.setArrayList(mProvincelist);
            loopCity.setArrayList(mCitylist);
            loopArea.setArrayList(mArealist);

            //设置不能循环展示
            loopProvince.setNotLoop();
            loopCity.setNotLoop();
            loopArea.setNotLoop();

            loopProvince.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // Example: with provinces [A, B], picking B stores 1 and resets the rest, so
                    // finishing at once reports B, B's first city and that city's first area.
                    provincePos = item;
                    cityPos = 0;
                    areaPos = 0;
                    // The same list objects are cleared and refilled, then passed back to the
                    // wheels: the new province's cities and its first city's areas, each wheel on
                    // its first row.
                    mCitylist.clear();
                    loopCity.setCurrentItem(0);
                    for (LocationBean.CityBean cityBean : mBeans.get(item).getCity()) {
                        mCitylist.add(cityBean.getName());
                    }
                    loopCity.setArrayList(mCitylist);
                    mArealist.clear();
                    loopArea.setCurrentItem(0);
                    // Requires the chosen province to have a city, since its first city's areas
                    // are read.
                    mArealist.addAll(mBeans.get(item).getCity().get(0).getArea());
                    loopArea.setArrayList(mArealist);
                }
            });

            loopCity.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    cityPos = item;
                    areaPos = 0;
                    mArealist.clear();
                    loopArea.setCurrentItem(0);
                    // Reads provincePos, so it depends on the province wheel having reported its
                    // current position.
                    for (String s : mBeans.get(provincePos).getCity().get(item).getArea()) {
                        mArealist.add(s);
                    }
                    loopArea.setArrayList(mArealist);
                }
            });

            loopArea.setListener(new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    areaPos = item;
                }
            });
            if (mProvincelist.size() > 0) {
                loopProvince.setCurrentItem(0);
            }
            if (mCitylist.size() > 0) {
                loopCity.setCurrentItem(0);
            }
            if (mArealist.size() > 0) {
                loopArea.setCurrentItem(0);
            }

            view.findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button only dismisses; with one, all three lists must
                    // be non-empty, since each is read at its stored position.
                    if (mListener != null) {
                        // The positions are the last values the listeners reported.
                        mListener.onDataSelected(mProvincelist.get(provincePos), mCitylist.get(cityPos), mArealist.get(areaPos));
                    }
                    mDialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            Window window = mDialog.getWindow();
            // Zero decor padding with MATCH_PARENT width lets the dialog span the screen edge to
            // edge, and bottom gravity with the rising animation anchors it to the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            mDialog.setContentView(view);
            // Touches outside do not close it, but the back key still cancels it; dim amount 0
            // leaves the content behind undarkened.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(true);
            mDialog.getWindow().setDimAmount(0);
            return mDialog;
        }

        public Builder setData(List<LocationBean> mBeans) {
            this.mBeans = mBeans;
            // Clearing first makes a second setData replace rather than append. Needs a non-empty
            // list whose first province has a city, since that city's areas fill the area list.
            mProvincelist.clear();
            mCitylist.clear();
            mArealist.clear();
            for (LocationBean bean : mBeans) {
                mProvincelist.add(bean.getName());
            }
            for (LocationBean.CityBean cityBean : mBeans.get(0).getCity()) {
                mCitylist.add(cityBean.getName());
            }
            for (String s : mBeans.get(0).getCity().get(0).getArea()) {
                mArealist.add(s);
            }
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot be chained; it may be called after
         * create because the listener is read only on click.
         */
        public void setOnDataSelectedListener(OnDataSelectedListener listener) {
            mListener = listener;
        }


        /**
         * Read only by create; a null or empty title leaves the layout's own title text.
         */
        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String province, String city, String area);
    }
}
