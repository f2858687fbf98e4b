/*
 * Shows one customer's order statistics and spending habits. The caller supplies buyerId, nickName
 * and imgHeader as intent extras. initViews inflates a header holding three charts and counters,
 * then initData fires three presenter requests whose callbacks (backCensusOrder,
 * backCensusWeekOrder, backConsumeCensus) fill the counters, the pie, column and line charts, and
 * the habit list. The title-bar menu opens either the coupon push screen or a note editor started
 * for a result. The edited text goes to updateRemark, and once the presenter confirms it, finish
 * hands the new name back to the caller.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.adapter.ConsumeHabitAdapter;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.CensusOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.CensusWeekOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.ConsumeCensusBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp.CustomerDetailsContract;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp.CustomerDetailsPresenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Description:客户详情
 */

@Route(path = "/d05/05/customer_datails_activity")
public class CustomerDetailsActivity extends BaseMvpActivity<CustomerDetailsPresenter>
        implements CustomerDetailsContract.CustomerDetailsView, View.OnClickListener {

    /**
     * Passed to the note editor in onClick; onActivityResult only accepts results carrying this
     * code.
     */
    private static final int REQUEST_CODE_AMEND = 8000;
    private RecyclerView recConsumeHabit;
    private ConsumeHabitAdapter consumeHabitAdapter;
    private CircleImageView imgTitleCustomerHeader;
    private TextView tvTitleCustomerName;
    private View headerView;
    private PieChartView pieChartView;
    private ColumnChartView columnChartView;
    private LineChartView lineChartView;
    /**
     * Counters inside headerView, filled by backCensusOrder and backCensusWeekOrder.
     */
    private TextView tvAmountOrderNum, tvFastOrderNum, tvFastOrderPer,
            tvOnlineOrderNum, tvOnlineOrderPer,tvWeekOrderNum,tvTimeWeekOrder,
            tvWeekAmountMoney,tvTimeWeekMoney;
    private PieChartData pieChartData;
    private ColumnChartData columnChartData;
    private LineChartData lineChartData;
    private TitleBarView titleBar;
    /**
     * Status-bar mode read from the title bar; zero or below selects the semi-transparent alpha of
     * 102.
     */
    private int type = 0;
    private String buyerId, imgHeader, nickName;
    /**
     * Pie slices, built with the online-order slice first and the speed-order slice second.
     */
    private List<SliceValue> chartValuesPie = new ArrayList<>();
    /**
     * Weekly statistics entries in server order; the last entry is treated as the current week.
     */
    private List<CensusWeekOrderBean.CensusInfo> censusInfos = new ArrayList<>();
    /**
     * X-axis labels, one per weekly entry, built in setColumnChartData and reused by
     * setLineChartData.
     */
    private List<AxisValue> axisValues = new ArrayList<>();
    private Dialog dialogMenu;
    private View menuView;
    private static final int RESULT_CODE_SHOP = 10086;
    /**
     * Receives the title bar's window position so the menu dialog can be placed just below it.
     */
    private int[] tvMenuLocation = new int[2];
    /**
     * Set only after the presenter confirms the remark update, and read by finish.
     */
    private boolean isAmend = false; // 是否修改了备注

    @Override
    public CustomerDetailsPresenter initPresenter() {
        return new CustomerDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_customer_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        // 消费习性
        recConsumeHabit = findViewById(R.id.recConsumeHabit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recConsumeHabit.setLayoutManager(linearLayoutManager);

        // Inflated against the RecyclerView without attaching it, so layout params resolve
        // correctly; the view is handed to the ConsumeHabitAdapter constructor in initData.
        headerView = LayoutInflater.from(this).inflate(R.layout.mine_layout_header_customer_details,
                recConsumeHabit, false);
        pieChartView = headerView.findViewById(R.id.chartPie);
        columnChartView = headerView.findViewById(R.id.chartColumn);
        lineChartView = headerView.findViewById(R.id.chartLine);
        tvAmountOrderNum = headerView.findViewById(R.id.tvAmountOrderNum);
        tvFastOrderNum = headerView.findViewById(R.id.tvFastOrderNum);
        tvFastOrderPer = headerView.findViewById(R.id.tvFastOrderPer);
        tvOnlineOrderNum = headerView.findViewById(R.id.tvOnlineOrderNum);
        tvOnlineOrderPer = headerView.findViewById(R.id.tvOnlineOrderPer);
        tvWeekOrderNum = headerView.findViewById(R.id.tvWeekOrderNum);
        tvTimeWeekOrder = headerView.findViewById(R.id.tvTimeWeekOrder);
        tvWeekAmountMoney = headerView.findViewById(R.id.tvWeekAmountMoney);
        tvTimeWeekMoney = headerView.findViewById(R.id.tvTimeWeekMoney);

        // Must run after all findViewById calls, because initData writes into the header and title
        // views found above.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 标题栏
        initTitleBar();
        // initTitleBar has already created tvTitleCustomerName and imgTitleCustomerHeader, which
        // the next lines fill from these extras.
        buyerId = getIntent().getStringExtra("buyerId");
        nickName = getIntent().getStringExtra("nickName");
        imgHeader = getIntent().getStringExtra("imgHeader");
        tvTitleCustomerName.setText(nickName);
        // imgHeader is a relative path, prefixed here with the configured server resource URL.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + imgHeader, imgTitleCustomerHeader);
        // 消费习性
        consumeHabitAdapter = new ConsumeHabitAdapter(this, headerView);
        recConsumeHabit.setAdapter(consumeHabitAdapter);

        // Three independent requests; each result arrives through its own back* callback, so no
        // ordering between them is assumed.
        mPresenter.censusOrder(buyerId);
        mPresenter.censusWeekOrder(buyerId);
        mPresenter.consumeCensus(buyerId);

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        // 获取状态类型
        type = titleBar.getStatusBarModeType();
        if (type <= 0) { // 默认设置为半透明
            titleBar.setStatusAlpha(102);
        }
        // Custom centre view holding the avatar and name; it is attached to the title bar by
        // addCenterAction below.
        View titleView = LayoutInflater.from(this).inflate(R.layout.mine_view_bar_action_customer_details,
                null);
        imgTitleCustomerHeader = titleView.findViewById(R.id.imgTitleCustomerHeader);
        tvTitleCustomerName = titleView.findViewById(R.id.tvTitleCustomerName);

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForMenu();
            }
        });

        titleBar.addCenterAction(titleBar.new ViewAction(titleView));
    }

    /**
     * 打开右上角菜单弹窗
     */
    private void openDialogForMenu() {

        // The location is refreshed on every open, but lp.y is computed only when the dialog is
        // first built, so later opens keep the first position.
        titleBar.getLocationInWindow(tvMenuLocation);
        if (dialogMenu == null) {
            dialogMenu = new Dialog(this, R.style.mine_dialog_sharing_order_filter);

            menuView = LayoutInflater.from(this).inflate(R.layout.mine_dialog_for_customer_datails_menu,
                    null);
            menuView.findViewById(R.id.tvMenuPreferentialPush).setOnClickListener(this);
            menuView.findViewById(R.id.tvMenuAmendRemark).setOnClickListener(this);

            dialogMenu.setCanceledOnTouchOutside(true);
            dialogMenu.setContentView(menuView);
            Window mWindow = dialogMenu.getWindow();
            // With TOP|RIGHT gravity, lp.x is the offset from the right edge and lp.y the offset
            // from the top. For example, a title bar at y 0 on a 3x-density screen puts the menu
            // 144 px down and 24 px in from the right.
            mWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.y = tvMenuLocation[1] + ScreenUtils.dip2px(48);
            lp.x = ScreenUtils.dip2px(8);
            lp.width = ScreenUtils.dip2px(133);
            lp.height = ScreenUtils.dip2px(100);
            mWindow.setAttributes(lp);
        }
        // The same dialog instance is reused for every later open.
        dialogMenu.show();
    }

    @Override
    public void backCensusOrder(CensusOrderBean censusOrderBean) {
        // 设置订单数
        tvAmountOrderNum.setText(censusOrderBean.orderNum + "");
        tvFastOrderNum.setText(censusOrderBean.speedOrderNum + "");
        tvOnlineOrderNum.setText(censusOrderBean.onlineOrderNum + "");

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The ratio is rounded to two decimals before it is multiplied by 100. For example, 1 of 3
        // orders gives 0.33, shown as "33.0%", not "33.3%". If orderNum is 0, "0.0%" is shown.
        String fastPercent = decimalFormat.format(censusOrderBean.orderNum == 0 ? 0 : div(censusOrderBean.speedOrderNum,
                censusOrderBean.orderNum, 2) * 100);
        tvFastOrderPer.setText(fastPercent + "%");

        // Same rounding as the speed-order percentage, using the online count as the numerator.
        String onlinePercent = decimalFormat.format(censusOrderBean.orderNum == 0 ? 0 : div(censusOrderBean.onlineOrderNum,
                censusOrderBean.orderNum, 2) * 100);
        tvOnlineOrderPer.setText(onlinePercent + "%");
        // 设置饼图数据
        setPieChartData(censusOrderBean);
    }

    @Override
    public void backCensusWeekOrder(CensusWeekOrderBean censusWeekOrderBean) {
        // The list must not be empty, because the next lines read index size minus one to show the
        // current week's order count and amount.
        censusInfos.addAll(censusWeekOrderBean.censusInfo);
        // 根据本周的订单交易额和订单总数
        tvWeekOrderNum.setText(censusInfos.get(censusInfos.size() - 1).orderNum + "");
        tvWeekAmountMoney.setText(ConvertHelper.convertMoney(censusInfos.get(censusInfos.size() - 1).moneySum, false));

        // Both cards show the same statistics range, formatted with the same DateUtil pattern
        // code.
        tvTimeWeekOrder.setText("日期：" + DateUtil.getTimeString(censusWeekOrderBean.censusStart, 13) +
                "~" + DateUtil.getTimeString(censusWeekOrderBean.censusEnd, 13));
        tvTimeWeekMoney.setText("日期：" + DateUtil.getTimeString(censusWeekOrderBean.censusStart, 13) +
                "~" + DateUtil.getTimeString(censusWeekOrderBean.censusEnd, 13));

        // 订单趋势
        setColumnChartData();

        // 交易额趋势
        setLineChartData();
    }

    @Override
    public void backConsumeCensus(List<ConsumeCensusBean> consumeCensusBeans) {
        // The habit rows go straight to the adapter, which already holds headerView from initData.
        consumeHabitAdapter.setData(consumeCensusBeans);
    }

    @Override
    public void backUpdateRemark() {
        // 更新客户昵称
        tvTitleCustomerName.setText(nickName);
        isAmend = true;
    }

    /**
     * 设置饼图数据
     *
     * @param censusOrderBean
     */
    private void setPieChartData(CensusOrderBean censusOrderBean) {
        // Slice sizes are raw order counts; the chart derives the proportions from their sum.
        SliceValue sliceValue1 = new SliceValue(censusOrderBean.onlineOrderNum,
                Color.parseColor("#41CAF0"));
        SliceValue sliceValue2 = new SliceValue(censusOrderBean.speedOrderNum,
                Color.parseColor("#FFAE30"));

        // 将数据添加进去
        chartValuesPie.add(sliceValue1);
        chartValuesPie.add(sliceValue2);

        pieChartData = new PieChartData(chartValuesPie); //生成数据
        pieChartView.setChartRotationEnabled(false);
        pieChartView.setChartRotation(-90, false);
        pieChartView.setPieChartData(pieChartData); //显示饼图

        // 禁止触摸交互
        pieChartView.setInteractive(false);
    }

    /**
     * 设置柱状图数据
     */
    private void setColumnChartData() {

        // 设置横纵坐标刻度对应的文字
        int axisSize = censusInfos.size();

        List<Column> columns = new ArrayList<>();
        // Each weekly entry becomes one column at x index i, and its time becomes the matching
        // axis label.
        for (int i = 0; i < axisSize; i++) {
            List<SubcolumnValue> values = new ArrayList<>();
            values.add(new SubcolumnValue(censusInfos.get(i).orderNum, Color.parseColor("#75B6F3")));
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(DateUtil.getTimeString(censusInfos.get(i).time, 13));
            axisValues.add(axisValue);

            Column column = new Column(values);
            column.setHasLabels(true);
            // Value labels appear only on a selected column, which works because value selection
            // is enabled below.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
        }

        columnChartData = new ColumnChartData(columns);
        Axis x = new Axis(); //x轴
        x.setTextColor(Color.parseColor("#BCBCBC"));
        x.setHasLines(false);
        Axis y = new Axis(); //y轴
        y.setTextColor(Color.parseColor("#BCBCBC"));
        y.setHasLines(false);

        x.setValues(axisValues);
        columnChartData.setAxisXBottom(x);
        columnChartData.setAxisYLeft(y);

        columnChartData.setFillRatio(0.5f);  // 设置列与列之间的间距
        columnChartView.setColumnChartData(columnChartData);
        columnChartView.setZoomEnabled(false);  // 禁止缩放
        columnChartView.setInteractive(true);
        columnChartView.setValueSelectionEnabled(true);

    }

    /**
     * 设置线状图数据
     */
    private void setLineChartData() {
        int axisSize = censusInfos.size();

        List<PointValue> pointValues = new ArrayList<>();
        // Each point uses the same x index i as its column, so both charts line up on the shared
        // labels; y is moneySum as a float. The label keeps two decimals, for example 12.5 shows
        // as "12.50".
        for (int i = 0; i < axisSize; i++) {
            PointValue point = new PointValue();
            point.set(i, (float) censusInfos.get(i).moneySum);
            point.setLabel(new DecimalFormat("0.00").format(censusInfos.get(i).moneySum));
            pointValues.add(point);
        }

        List<Line> lines = new ArrayList<>();
        Line line = new Line(pointValues);
        line.setColor(Color.parseColor("#FFAE30"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        lineChartData = new LineChartData(lines);
        Axis x = new Axis(); //X轴
        x.setTextColor(Color.parseColor("#BCBCBC"));
        x.setHasLines(false);
        Axis y = new Axis(); //Y轴
        y.setTextColor(Color.parseColor("#BCBCBC"));
        y.setHasLines(false);

        // Reuses the labels filled by setColumnChartData, so that method must run first, as
        // backCensusWeekOrder does.
        x.setValues(axisValues);

        lineChartData.setAxisXBottom(x);
        lineChartData.setAxisYLeft(y);

        lineChartView.setLineChartData(lineChartData);
        lineChartView.setZoomEnabled(false);  // 禁止缩放
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setInteractive(true);
    }

    /**
     * 两个数相除
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 精确位数
     * @return
     */
    public double div(double v1, double v2, int scale) {
        // A negative scale is rejected here; a zero divisor would make BigDecimal.divide throw,
        // which backCensusOrder avoids by checking orderNum first.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building each BigDecimal from Double.toString keeps the decimal form, so 0.1 stays 0.1
        // instead of its binary expansion. With HALF_UP rounding, div(2, 3, 2) returns 0.67 and
        // div(1, 3, 2) returns 0.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void finish() {
        // A result is set only after a confirmed remark change, so callers receive RESULT_OK with
        // the new name only in that case.
        if (isAmend) {
            Intent intent = new Intent();
            intent.putExtra("nickName", nickName);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor returns its text under "info". That text replaces nickName before the server
        // confirms it, and backUpdateRemark then displays it.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_AMEND) {
            nickName = data.getStringExtra("info");
            mPresenter.updateRemark(buyerId, nickName);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvMenuPreferentialPush) {
            // Opens PreferentialPushActivity, which reads buyerId from its extras.
            Postcard ar = ARouter.getInstance().build("/d05/05/preferential_push_activity");
            ar.withString("buyerId", buyerId);
            ar.navigation();
        } else if (id == R.id.tvMenuAmendRemark) {
            // Started for a result with the current name as the initial note, so the edited text
            // returns to onActivityResult.
            Postcard p = ARouter.getInstance().build("/g03/01/editNote");
            p.withString("note", nickName);
            p.navigation(this, REQUEST_CODE_AMEND);
        }
        // Any click in the menu closes the dialog after routing.
        if (dialogMenu != null && dialogMenu.isShowing()) {
            dialogMenu.dismiss();
        }
    }
}
