/*
 * Shows who borrowed and who viewed one goods item in two swipeable tabs, and lets the user follow
 * or unfollow people from either list. Intent extras give the goods id, picture and name; the
 * picture and name fill a custom title bar view. The tabs and their RecyclerViews are built next,
 * and then the record is requested through the presenter. When it arrives, getShareRecordBack
 * fills both adapters and adds the counts to the tab titles. Any follow change ends in backFollow,
 * which reloads the whole record so the list states and counts come from the server.
 */
package com.fenvovio.mine.e07_share.e07_03_share_record.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.divider.MarginItemDecoration;
import com.fenvovio.baselibrary.widget.tablayout.TabLayout;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_03_share_record.adapter.RecordPagerAdapter;
import com.fenvovio.mine.e07_share.e07_03_share_record.adapter.ShareRecordAdapter0;
import com.fenvovio.mine.e07_share.e07_03_share_record.adapter.ShareRecordAdapter1;
import com.fenvovio.mine.e07_share.e07_03_share_record.bean.ShareRecordBean;
import com.fenvovio.mine.e07_share.e07_03_share_record.mvp.ShareRecordContract;
import com.fenvovio.mine.e07_share.e07_03_share_record.mvp.ShareRecordPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 借用、浏览记录
 */
public class ShareRecordActivity extends BaseMvpActivity<ShareRecordPresenter> implements ShareRecordContract.ShareRecordView {

    private TitleBarView titleBar;
    private CircleImageView imgTitleCustomerHeader;
    private TextView tvTitleCustomerName;
    private TabLayout tabLayout;
    private ViewPager vpRecord;
    /**
     * Pages for the ViewPager in tab order: index 0 is the borrow list and index 1 is the browse
     * list.
     */
    private List<View> views = new ArrayList<>(); // 定义viewList，存储界面list
    private ShareRecordAdapter0 shareRecordAdapter0;
    private ShareRecordAdapter1 shareRecordAdapter1;
    /**
     * Together with doPosition, records which list (0 borrow, 1 browse) and which row the latest
     * follow button click came from.
     */
    private int tabIndex = -1; // 点击的是第几个tab
    private int doPosition = -1;
    private String goodsId;
    /**
     * The last record received, replaced on every reload.
     */
    private ShareRecordBean shareRecordBean;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_e07_03_share_record;
    }

    @Override
    public ShareRecordPresenter initPresenter() {
        return new ShareRecordPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        vpRecord = (ViewPager) findViewById(R.id.vpRecord);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // goodsId is kept in a field because backFollow reuses it to reload.
        goodsId = getIntent().getStringExtra("goodsId");
        String pic = getIntent().getStringExtra("pic");
        String name = getIntent().getStringExtra("name");

        // Must run before the next two lines, because it inflates the title bar view that sets
        // imgTitleCustomerHeader and tvTitleCustomerName.
        initTitleBar();
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + pic, imgTitleCustomerHeader);
        tvTitleCustomerName.setText(name);

        initTabLayout();

        // 请求网络数据
        mPresenter.getShareRecord(goodsId);
    }

    /**
     * 获取Tab 显示的内容
     */
    private TabLayout.Tab getTabView(CharSequence title) {
        // Builds a tab whose label is a centered white 14sp TextView instead of the default tab
        // text.
        TextView textView = new TextView(getApplicationContext());
        textView.setText(title);
        textView.setTextSize(14);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
        return tabLayout.newTab().setCustomView(textView);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (titleBar == null)
            return;

        if (titleBar.getStatusBarModeType() <= 0)
            titleBar.setStatusAlpha(102);

        View view = LayoutInflater.from(this).inflate(R.layout.mine_view_bar_action_customer_details, null);
        imgTitleCustomerHeader = (CircleImageView) view.findViewById(R.id.imgTitleCustomerHeader);
        tvTitleCustomerName = (TextView) view.findViewById(R.id.tvTitleCustomerName);

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {    // 左边事件点击监听
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The inflated header view with the picture and name is placed in the centre of the title
        // bar.
        titleBar.addCenterAction(titleBar.new ViewAction(view));
    }

    /**
     * 初始化Tab
     */
    private void initTabLayout() {
        // Tabs are added before the pager is attached; their labels get the counts later, in
        // getShareRecordBack.
        tabLayout.addTab(getTabView("借用"));
        tabLayout.addTab(getTabView("浏览"));

        // views must be filled before the pager adapter is built from it.
        fillViews();
        RecordPagerAdapter recordPagerAdapter = new RecordPagerAdapter(views);
        vpRecord.setAdapter(recordPagerAdapter);
        // Links tab selection and page swipes so both stay on the same index.
        tabLayout.setupWithViewPager(vpRecord);// 将上面的TabLayout和ViewPager连起来工作

    }

    /**
     * 填充View
     */
    private void fillViews() {
        LinearLayout view0 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mine_view_07_03, null);
        RecyclerView recView0 = (RecyclerView) view0.findViewById(R.id.recView);
        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(this);
        recView0.setLayoutManager(linearLayoutManager0);
        recView0.addItemDecoration(new MarginItemDecoration(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.transparent)));
        shareRecordAdapter0 = new ShareRecordAdapter0(this);
        recView0.setAdapter(shareRecordAdapter0);
        // Borrow list button: a link of 0 follows at once, and any other value makes the user
        // confirm unfollowing first. Both paths send the same follow request with lendUserId.
        shareRecordAdapter0.setOnItemBtnClick(new ShareRecordAdapter0.OnItemBtnClick() {
            @Override
            public void onItemBtnClick(View view, int position) {
                tabIndex = 0;
                doPosition = position;

                // Row data is read from the adapter's own list at click time, so it reflects the
                // last setData.
                String nickName = shareRecordAdapter0.getmDatas().get(position).getNickName();
                String lendUserId = shareRecordAdapter0.getmDatas().get(position).getLendUserId();

                int link = shareRecordAdapter0.getmDatas().get(position).getLink(); // 0 未关注，其他为已关注
                if (link == 0){
                    mPresenter.follow(lendUserId); // 关注
                }else {
                    openConfirmDialog("您确定要取消对“" + nickName + "”的关注吗？", lendUserId);
                }
            }
        });

        LinearLayout view1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mine_view_07_03, null);
        RecyclerView recView1 = (RecyclerView) view1.findViewById(R.id.recView);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        recView1.setLayoutManager(linearLayoutManager1);
        recView1.addItemDecoration(new MarginItemDecoration(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.transparent)));
        shareRecordAdapter1 = new ShareRecordAdapter1(this);
        recView1.setAdapter(shareRecordAdapter1);
        // Browse list button, with the same rule as the borrow list but keyed by browseUserId.
        shareRecordAdapter1.setOnItemBtnClick(new ShareRecordAdapter1.OnItemBtnClick() {
            @Override
            public void onItemBtnClick(View view, int position) {
                tabIndex = 1;
                doPosition = position;

                String nickName = shareRecordAdapter1.getmDatas().get(position).getNickName();
                String browseUserId = shareRecordAdapter1.getmDatas().get(position).getBrowseUserId();

                int link = shareRecordAdapter1.getmDatas().get(position).getLink(); // 0 未关注，其他为已关注
                if (link == 0){
                    mPresenter.follow(browseUserId); // 关注
                }else {
                    openConfirmDialog("您确定要取消对“" + nickName + "”的关注吗？", browseUserId);
                }

            }
        });

        // The order here sets the page order and must match the tab order added above.
        views.add(view0);
        views.add(view1);
    }


    @Override
    public void getShareRecordBack(ShareRecordBean shareRecordBean) {
        this.shareRecordBean = shareRecordBean;

        // Both adapters get their lists replaced, so a reload after a follow change redraws every
        // row's link state.
        shareRecordAdapter0.setData(shareRecordBean.getLenderList());
        shareRecordAdapter1.setData(shareRecordBean.getBrowseList());

        // Counts come from lendNum and browseNum, so lendNum 3 and browseNum 12 give the titles
        // 借用3 and 浏览12.
        TabLayout.Tab tab0 = tabLayout.getTabAt(0);
        tab0.setText("借用" + shareRecordBean.getLendNum());

        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
        tab1.setText("浏览" + shareRecordBean.getBrowseNum());
    }

    /**
     * 显示对话框
     */
    private void openConfirmDialog(String message, String userId) {
        // The listener acts only on confirm: it sends the follow request for userId and closes the
        // dialog.
        CommomDialog dialog = new CommomDialog(this, 0, message,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mPresenter.follow(userId);
                            dialog.dismiss();
                        }
                    }
                });

        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("取消关注");
        dialog.show();
    }


    /**
     * 添加/取消关注
     */
    @Override
    public void backFollow(JSONObject jsonObject) {
        // The response body is not read; the reload resets both lists, both counts and the link
        // state of the clicked row.
        mPresenter.getShareRecord(goodsId); // 以网络数据为准，更新界面
    }

}
