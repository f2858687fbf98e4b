/*
 * Drives a slide-up panel built on an existing view, rootView, which is hidden at construction.
 * The panel lists either shopping-cart items or coupons through ShoppingCarAndCouponsAdapter.
 * create must run first: it looks up the child views and sets mType, which setRightClickListener
 * and setData rely on. show and dismiss are guarded by the showing flag, so repeated calls have no
 * effect. Clicking or touching the mask dismisses the panel and notifies MaskListener.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.ShoppingCarAndCouponsAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class StoreIndexBottomDialog {

    /**
     * Source-only marker that limits type arguments to CAR_LIST or COUPONS_LIST for lint checks.
     */
    @IntDef({CAR_LIST,COUPONS_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {}

    public static final  int CAR_LIST=  0 ;
    public static final  int COUPONS_LIST=  1 ;

    private View rootView;
    private TextView tvLeft;
    private TextView tvRight;
    private ListView listView;
    private View mask ;
    private @DialogType int mType ;

    /**
     * Copy of the list last passed to setData, returned as-is by getData.
     */
    private ArrayList<Object> mDatas = new ArrayList<>();

    private MaskListener mListener ;
    private boolean showing = false ;
    private ShoppingCarAndCouponsAdapter mAdapter = new ShoppingCarAndCouponsAdapter();

    public StoreIndexBottomDialog(View rootView) {
        this.rootView = rootView;
        rootView.setVisibility(View.GONE);
    }

    public void setMaskListener(MaskListener listener){
        mListener = listener ;
    }

    /**
     * 移动消失动画
     */
    private TranslateAnimation moveToViewBottom() {
        // Slides down from its own position by one full own height over 100ms.
        TranslateAnimation transY = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        transY.setDuration(100);
        return transY;
    }

    /**
     * 移动出现动画
     */
    private TranslateAnimation moveToViewLocation() {
        // Starts one own height below and slides into place over 100ms.
        TranslateAnimation transY = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        transY.setDuration(100);
        return transY;
    }

    public interface MaskListener {
        void click() ;
    }


    public StoreIndexBottomDialog create(@DialogType int type, @Nullable final CheckBox couponsView) {

        //防滑動冲突
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {//触摸时阻断父控件
                    rootView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {//抬起时恢复父控件拦截
                    rootView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves events to the children; this listener only blocks parent
                // interception between finger down and finger up.
                return false;
            }
        });

        mType = type ;
        // Child views are looked up only on the first create; a null tvLeft marks that it has not
        // run yet.
        if (tvLeft == null) {
            mask =  rootView.findViewById(R.id.mask);
            tvLeft = (TextView) rootView.findViewById(R.id.tv_dialog_left);
            tvRight = (TextView) rootView.findViewById(R.id.tv_dialog_right);
            listView = (ListView) rootView.findViewById(R.id.lv_dialog_bottom);
        }

        // Each create replaces both mask listeners, so they capture the couponsView from the
        // latest call.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the coupon toggle to its up-arrow, unchecked state.
                if (couponsView!=null){
                   Drawable drawable =  couponsView.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_arrow_up);
                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                    couponsView.setCompoundDrawables(null,null,drawable,null);
                    couponsView.setChecked(false);
                }
                if (mListener!=null){
                    mListener.click();
                }
                dismiss();
            }
        });

        // Any touch on the mask dismisses the dialog, even before a click completes. Only the first
        // touch event while the dialog shows calls the listener; later events find it hidden.
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!showing) {
                    return false;
                }
                if (mListener!=null){
                    mListener.click();
                }
                dismiss();
                return false;
            }
        });

        String title = "" ;
        Drawable drawable =null ;
        // Any type other than COUPONS_LIST is treated as the cart, which alone shows the
        // right-hand text.
        if(type == COUPONS_LIST){
            tvRight.setVisibility(View.GONE);
            drawable = rootView.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_d04_01_dialog_conpous);
            title = "优惠券" ;
        }else{
            tvRight.setVisibility(View.VISIBLE);
            drawable = rootView.getResources().getDrawable(R.drawable.neighborhoodmarket_ic_d04_01_dialog_car);
            title = "购物车" ;
        }
        tvLeft.setText(title);
        // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set first.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        tvLeft.setCompoundDrawables(drawable,null,null,null);
        return this;
    }

    /**
     * Needs create to have run; before that tvRight is null.
     */
    public StoreIndexBottomDialog setRightClickListener(@NonNull View.OnClickListener rightClickListener) {
        tvRight.setOnClickListener(rightClickListener);
        return this;
    }



    /**
     * A null list becomes empty. The adapter receives the same list object, rendered for the mType
     * set by the last create, and is set on the ListView again on every call.
     */
    public StoreIndexBottomDialog setData(@NonNull ArrayList<Object> datas) {
        mDatas.clear();
        if (datas==null){
            datas = new ArrayList<>();
        }
        mDatas.addAll(datas);
        mAdapter.setData(datas,mType);
        listView.setAdapter(mAdapter);
        String title = "" ;
        if(mType == COUPONS_LIST){
            title = "优惠券" ;
        }else{
            title = "购物车" ;
        }
        tvLeft.setText(title);
        return this;
    }

    public StoreIndexBottomDialog setAdapterItemClick(@NonNull ShoppingCarAndCouponsAdapter.ItemClick itemClick) {
        mAdapter.setItemClick(itemClick);
        return this;
    }

    public   StoreIndexBottomDialog setAdapterCouponsGetListener(@NonNull ShoppingCarAndCouponsAdapter.CouponsItemClick mCouponsGetListener) {
          mAdapter.setCouponsGetListener(mCouponsGetListener);
        return this;
    }

    public void show(){
        // The mask tint is applied only when the slide-in animation ends, so the dimming does not
        // show before the panel arrives.
        if (!showing) {
            showing= true ;
            rootView.setVisibility(View.VISIBLE);
            TranslateAnimation animation = moveToViewLocation();
            rootView.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mask.setBackgroundColor(Color.parseColor("#66000000"));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void dismiss() {
        // The tint is cleared and the view hidden before the slide-out animation is set.
        if (showing){
            showing =false ;
            mask.setBackgroundColor(Color.parseColor("#00000000"));
            rootView.setVisibility(View.GONE);
            rootView.setAnimation(moveToViewBottom());
        }
    }


    public boolean isShowing() {
        return showing;
    }

    public ShoppingCarAndCouponsAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returns the internal list itself, so a caller's changes affect it directly.
     */
    public ArrayList<Object> getData() {
        return mDatas;
    }

    public @DialogType int getType() {
        return mType;
    }
}
