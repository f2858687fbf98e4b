/*
 * Shows the interest channels the user has joined, each row with its recent IM messages, and lets
 * the user pick groups to join. On every resume, initNet(3) clears the cached rows and messages
 * and asks the presenter for joined groups. getChannelGroupList shows them at once, then requests
 * IM history per channel; each result goes into map and posts message 0 to mHandler, which
 * attaches messages to matching rows and refreshes the adapter. The join path runs getChannelList,
 * then the grid dialog, then initNet(2), and a successful focusChannelGroup triggers initNet(3)
 * again, so the list shows the new groups.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.adapter.InterestGroupAdapter;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.adapter.InterestHomeAdapter;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.bean.InterestHomeBean;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.mvp.InterestContract;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.mvp.InterestPresenter;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.view.SpacesItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 兴趣调频
 */
public class InterestActivity extends BaseMvpActivity<InterestPresenter> implements InterestContract.InterestView {

    /**
     * Status-bar mode read from the title bar; a value of 0 or below makes initTitleBar set the
     * status alpha to 0x66.
     */
    protected int type = 0;
    private TitleBarView toolbar;
    /**
     * Read from shared preferences in initViews; while it is empty, initNet(1) sends no request.
     */
    private String estateId = "";
    private RecyclerView rv_interest_list;
    /**
     * JSON array of the items checked in the dialog; initNet(2) submits it only when it is
     * non-empty.
     */
    private String jsonString = "";
    private InterestHomeAdapter interestHomeAdapter;
    /**
     * Options shown in the selection dialog; getChannelList appends to it, so each call adds to
     * the entries already held.
     */
    private List<InterestGroupBean.ChannelListBean> interestGroupList = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    /**
     * Rows of the main list; initNet(3) clears it before each reload because getChannelGroupList
     * only appends.
     */
    private List<InterestHomeBean> interestHomelist = new ArrayList<>();
    /**
     * History messages per channel, keyed by the targetId of the first message in each result and
     * matched against row channel ids in mHandler.
     */
    private Map<String, List<IMClient.MessageCallBack.Message>> map = new HashMap<>();
    /**
     * Built with no looper argument, so it binds to the looper of the thread constructing the
     * activity; history callbacks post here so that adapter updates run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For every cached key it scans all rows and sets the message list on each row with
            // that channel id, then pushes the whole list to the adapter. With keys A and B and
            // rows A, B, C, rows A and B get messages and C keeps what it had.
            if (msg.what == 0) {
                for (String key : map.keySet()) {
                    ListIterator<InterestHomeBean> listIt = interestHomelist.listIterator();
                    while (listIt.hasNext()) {
                        InterestHomeBean b = listIt.next();
                        if (key.equals(b.getChannelId())) {
                            b.setMessageList(map.get(key));
                        }
                    }
                }
                interestHomeAdapter.setData(interestHomelist);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a08_01_home;
    }

    @Override
    public InterestPresenter initPresenter() {
        return new InterestPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        estateId = (String) SpUtils.get("estateId", "");
        // initUI must run before initData, because initData configures the RecyclerView that
        // initUI looks up.
        initTitleBar();
        initUI();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        interestHomeAdapter = new InterestHomeAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_interest_list.setLayoutManager(layoutManager);
        rv_interest_list.setAdapter(interestHomeAdapter);
        // Vertical divider 10 thick, in color f5f5f5, between rows.
        rv_interest_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.color_f5f5f5)));
        interestHomeAdapter.setOnItemClickListener(new InterestHomeAdapter.InterestHomeClickListener() {
            @Override
            public void onItemClick(View view, int position, String messageText) {
                // A row tap passes that row's message text to the IM group client with an empty
                // second argument.
                IMClient.group().startInterestFM(messageText, "");
            }
        });
    }

    /**
     * 初始化网络请求
     */
    private void initNet(int type) {
        // All request types stop here with a toast when there is no network.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Type 1 fetches the selectable channels for the estate, 2 submits the chosen groups, and
        // 3 reloads the joined groups; other values do nothing.
        if (type == 1) {
            if (!TextUtils.isEmpty(estateId)) {
                mPresenter.getChannelList(estateId);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(jsonString)) {
                mPresenter.focusChannelGroup(jsonString);
            }
        } else if (type == 3) {
            // Clearing first keeps old rows and messages from being duplicated when the new result
            // is appended.
            map.clear();
            interestHomelist.clear();
            mPresenter.getChannelGroupList();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    private void initTitleBar() {
        toolbar = (TitleBarView) findViewById(R.id.toolbar_interest_home);
        if (toolbar == null) {
            return;
        }
        type = toolbar.getStatusBarModeType();
        if (type <= 0) {
            toolbar.setStatusAlpha(0x66);
        }
        toolbar.setTitleMainText("兴趣调频")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back closes this activity through AppManager rather than through
                        // finish().
                        AppManager.getAppManager().finishActivity(InterestActivity.class);
                    }
                })
                .setRightText("更多")
                .setRightTextSize(14)
                .setRightTextColor(Color.parseColor("#666666"))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right-hand text opens the InterestMoreActivity route; returning from
                        // it fires onResume and reloads the list.
                        ARouter.getInstance().build("/a08/02/ui/InterestMoreActivity").navigation();
                    }
                });
    }

    private void initUI() {
        rv_interest_list = (RecyclerView) findViewById(R.id.rv_interest_list);
    }

    @Override
    public void getChannelList(InterestGroupBean data) {
        if (data == null) {
            return;
        }
        // A null result returns silently and opens no dialog.
        interestGroupList.addAll(data.getChannelList());
        openInterestDialog();
    }

    @Override
    public void getChannelListError(int error, String desc) {
        ToastUtil.showToast(desc);
    }

    @Override
    public void getChannelGroupList(List<InterestHomeBean> data) {
        if (data == null) {
            return;
        }
        // A non-empty result is shown right away, before any history arrives, so rows appear
        // without messages first.
        if (data.size() > 0) {
            interestHomelist.addAll(data);
            //这里先将数据填上
            interestHomeAdapter.setData(interestHomelist);
            for (int i = 0; i < data.size(); i++) {
                String channelId = data.get(i).getChannelId();
                // One history request goes out per channel; each callback posts its own refresh,
                // so the adapter may be reset once per channel.
                IMClient.getInstance().getHistoryMessage(channelId, new IMClient.HistoryMessageCallBack() {
                    @Override
                    public void next(@NonNull List<IMClient.MessageCallBack.Message> resultMessage) {
                        map.put(resultMessage.get(0).targetId, resultMessage);
                        // Posting from a pool thread is safe for the UI because mHandler delivers
                        // the message on its own looper.
                        ThreadManager.execute(new Runnable() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 0;
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                });
            }
        } else {
            //这里先将数据清空
            interestHomeAdapter.clearData();
            // With no joined groups, the list is cleared and the common dialog activity opens with
            // fromType 2.
            Postcard a14 = ARouter.getInstance().build("/a14/ui/CommonDialogActivity");
            a14.withInt("fromType", 2);
            a14.navigation();
        }
    }

    @Override
    public void getChannelGroupListError(int error, String desc) {
        ToastUtil.showToast(desc);
    }

    /**
     * A successful join reloads the joined-group list so the new groups appear.
     */
    @Override
    public void focusChannelGroup() {
        //请求网络，获取加入的兴趣组列表
        initNet(3);
    }

    @Override
    public void focusChannelGroupError(int error, String desc) {
        ToastUtil.showToast(desc);
    }

    /**
     * 选择兴趣组弹窗
     */
    private void openInterestDialog() {
        // Dialog of width 330 and height 410 that a touch outside does not cancel; its only exits
        // are the close icon and a valid confirm.
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_dialog_a08_group)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        ImageView iv_close = convertView.findViewById(R.id.iv_close);
                        RecyclerView rv_group = convertView.findViewById(R.id.rv_group);
                        // Four-column grid with 10dp spacing in both directions, filled from
                        // interestGroupList.
                        rv_group.setLayoutManager(new GridLayoutManager(InterestActivity.this, 4));
                        final InterestGroupAdapter interestGroupAdapter = new InterestGroupAdapter(InterestActivity.this);
                        rv_group.setAdapter(interestGroupAdapter);
                        int spacingInPixels = ScreenUtils.dip2px(10);
                        int spacingInPixelsV = ScreenUtils.dip2px(10);
                        rv_group.addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingInPixelsV));
                        interestGroupAdapter.setData(interestGroupList);
                        TextView tv_sure = convertView.findViewById(R.id.tv_sure);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Closing the dialog also finishes this activity, not just the
                                // dialog.
                                AppManager.getAppManager().finishActivity(InterestActivity.class);
                            }
                        });
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // list and jsonString are overwritten on every tap, even when the
                                // selection is rejected below, but only the last branch sends a
                                // request.
                                list = interestGroupAdapter.getCheckedItems();
                                Gson gson = new Gson();
                                jsonString = gson.toJson(list);
                                // With 0 picks the user is asked to choose; with 1 to 3 a toast
                                // asks for at least four; with 4 or more the dialog closes and the
                                // join is submitted. For example, 3 picks only show a toast and 5
                                // picks are sent.
                                if (list.size() == 0) {
                                    ToastUtil.showToast("请选择兴趣圈子");
                                } else if (list.size() > 0 && list.size() < 4) {
                                    ToastUtil.showToast("最少选择四个圈子");
                                } else {
                                    dialog.dismiss();
                                    //调用加入兴趣组的接口
                                    initNet(2);
                                }
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(410)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "InterestActivityDialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display after initViews and again on every return to this screen, so the
        // joined list and messages are always refetched.
        initNet(3);
    }
}
