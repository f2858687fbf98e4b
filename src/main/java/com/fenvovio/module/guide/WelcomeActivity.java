/*
 * Shows a four-page swipeable guide of full-screen images with a row of indicator dots, and on the
 * last page shows buttons to enter as a guest or go to login. initViews builds everything in a
 * fixed order: view lookup, then the pager pages, then one dot per page, because each step reads
 * fields the one before fills. The activity listens to its own pager, recoloring dots and swapping
 * dots for buttons on each page change, and handles both button clicks itself.
 */
package com.fenvovio.module.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CountUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.VisitorUtils;
import com.fenvovio.module.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseMvpActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Declared here but assigned in initUI, so it is null until initViews has run.
     */
    private ViewPager welcome_vp;//广告位轮播
    private int[] imageIdArray;//图片ID数组
    /**
     * One ImageView per entry of imageIdArray, in the same order; its size sets how many dots
     * initPoint creates.
     */
    private List<View> viewList;//图片数组
    private ViewGroup welcome_ll_point;//广告位轮播容器
    private TextView welcome_start, other_login;
    /**
     * iv_point only holds the dot being built in the loop; ivPointArray keeps every dot, indexed
     * by page, for recoloring in onPageSelected.
     */
    private ImageView iv_point, ivPointArray[];
    private LinearLayout ll_btn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }


    /**
     * 初始化点点
     */
    private void initPoint() {
        //存放图片的点点
        ivPointArray = new ImageView[viewList.size()];

        // One dot per page; dot 0 starts with the highlighted drawable because the pager opens on
        // page 0.
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            if (i == 0) {
                iv_point.setBackgroundResource(R.drawable.common_first_shape_point2);
            } else {
                iv_point.setBackgroundResource(R.drawable.common_first_shape_point1);
            }
            //存放imageView
            ivPointArray[i] = iv_point;
            //设置布局  为ImageView 设置小圆点
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins are raw pixels, not dp, so the gap between dots differs with screen density.
            layoutParams.leftMargin = 10;//间隔
            layoutParams.rightMargin = 10;//间隔
            //加入到小容器
            welcome_ll_point.addView(iv_point, layoutParams);
        }
    }


    private void initUI() {
        welcome_vp = (ViewPager) findViewById(R.id.welcome_vp);
        welcome_ll_point = (ViewGroup) findViewById(R.id.welcome_ll_point);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        welcome_start = (TextView) findViewById(R.id.welcome_start);
        other_login = (TextView) findViewById(R.id.other_login);
        other_login.setOnClickListener(this);
        welcome_start.setOnClickListener(this);
    }

    /**
     * 加载
     */
    private void initViewPager() {
        //数据源
        imageIdArray = new int[]{R.drawable.welcome_page_one, R.drawable.welcome_page_two, R.drawable.welcome_page_three, R.drawable.welcome_page_four};
        viewList = new ArrayList<>();
        //图片宽高
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView imageView;
        //遍历数组让ImageView加载图片
        int length = imageIdArray.length;
        // Every page shares the same MATCH_PARENT params object lp.
        for (int i = 0; i < length; i++) {
            imageView = new ImageView(this);
            //宽高
            imageView.setLayoutParams(lp);
            //图片
            imageView.setBackgroundResource(imageIdArray[i]);
            //数据源
            viewList.add(imageView);
        }
        //设置适配器
        GuidePageAdapter viewPagerAdapter = new GuidePageAdapter(viewList);
        welcome_vp.setAdapter(viewPagerAdapter);

        // Registered after the adapter is set; later page changes reach onPageSelected.
        welcome_vp.addOnPageChangeListener(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initViewPager needs welcome_vp from initUI, and initPoint needs viewList
        // from initViewPager and welcome_ll_point from initUI; swapping them would read null
        // fields.
        initUI();
        initViewPager();
        initPoint();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Loops over imageIdArray.length and relies on ivPointArray having the same length, one
        // dot per page. Example: selecting page 2 of 4 gives dots 0, 1 and 3 the plain drawable
        // and dot 2 the highlighted one.
        for (int i = 0; i < imageIdArray.length; i++) {
            if (i == position) {
                ivPointArray[i].setBackgroundResource(R.drawable.common_first_shape_point2);
            } else
                ivPointArray[i].setBackgroundResource(R.drawable.common_first_shape_point1);
        }

        // 判断是否是最后一页，若是则显示按钮
        if (position == imageIdArray.length - 1) {
            // On the last page (index 3 of 4) the buttons appear and the dots become INVISIBLE,
            // which keeps their space in the layout; on other pages the buttons use GONE and take
            // no space.
            ll_btn.setVisibility(View.VISIBLE);
            welcome_ll_point.setVisibility(View.INVISIBLE);
        } else {
            welcome_ll_point.setVisibility(View.VISIBLE);
            ll_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // Drops the click when MultiClickUtil reports it as a repeated tap, so neither branch runs
        // twice.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }

        int id = v.getId();
        // Both branches record the same "install" event and store isFirst as true; only the exit
        // differs, guest login or the login route.
        if (id == R.id.welcome_start) {
            //游客模式
            CountUtils.getInstance().monitorData("install", "");
            SpUtils.put("isFirst", true);
            VisitorUtils.getInstance().visitorLogin("");
        } else if (id == R.id.other_login) {
            //跳转到登录
            CountUtils.getInstance().monitorData("install", "");
            SpUtils.put("isFirst", true);
            ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").navigation();
            // Only the login branch finishes this activity in this method.
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen's code uses no presenter, so the base class receives null.
        return null;
    }
}
