/*
 * Builds the community home page as one pull-to-refresh list: VIP cards are the list's own items,
 * and a header above them holds a banner, shortcut tiles, a two-column grid of handpicked shops
 * and a staggered grid of service categories. initView binds the views and calls initData, which
 * sets up adapters and listeners and then calls initNet. initNet runs again on every
 * pull-to-refresh and every onResume, and its presenter requests come back through the back*
 * callbacks. Those callbacks fill the adapters and the list fields that the click handlers later
 * index by position. When backIsComment decides a rating is due, it chains into a label request
 * whose answer opens a rating dialog; that dialog, the label-entry dialog and the submit step
 * share labelList, addLabel and the static cbSelected.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.ARouterPath;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ReflectUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.FlowLayoutManager;
import com.fenvovio.baselibrary.widget.GridDiffItemDecoration;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.binner.DownStoreBanner;
import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter.HomeServiceAdapter;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter.KeyServicesAdapter;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter.SignUserAdapter;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter.TabCommentAdapter;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.adapter.VIPServiceAdapter;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.HandpickServeBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.RecommendServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.SignUserBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.VIPCardBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.WuyeCommentLabelBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.mvp.LiveThisContract;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.mvp.LiveThisPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我在这里 b01
 */
public class LiveThisFragment extends BaseMvpFragment<LiveThisPresenter> implements View.OnClickListener,
        LiveThisContract.LiveThisView, KeyServicesAdapter.OnKeyItemClickListener,
        HomeServiceAdapter.OnHomeItemClickListener, VIPServiceAdapter.OnVIPItemClickListener, SignUserAdapter.OnSignItemClickListener {
    private TitleBarView titleBar;
    private SmartRefreshLayout refresh;
    private RecyclerView recVIPService, recKeyServices, recHomeService;
    /**
     * Only btnToOrder and btnToCard come from the fragment layout; every rlLiveThis* tile is
     * looked up inside headerView by initHeaderView.
     */
    private RelativeLayout btnToOrder, btnToCard, rlLiveThisPayFees, rlLiveThisOpenDoor, rlLiveThisGoThrough, rlLiveThisContact, rlLiveThisNotice, rlLiveThisFix,
            rlLiveThisSuggest, rlLiveThisAlarm, rlLiveThisCar, rlLiveThisFace;
    private ImageView btnToGame, btnToMessage;
    private LinearLayout btnToSearch, llFloatView, llScore, llVipTitle;
    private DownStoreBanner bannerLiveThis;
    private TextView tv_red_msg;//未读消息小红点
    private TextView tvCommentMonth, tvNeighborNum, tvGoodNum;//评论月份、加入人数、好评数量

    private View headerView;

    private VIPServiceAdapter vipServiceAdapter;//VIP服务
    private KeyServicesAdapter keyServicesAdapter;//精选服务
    private HomeServiceAdapter homeServiceAdapter;//推荐服务

    /**
     * Holds the status bar mode read from the title bar in initTitleBar; only its sign is used
     * there, to decide whether to set the status bar alpha.
     */
    private int type = 0;
    /**
     * Starts true and flips on each drag-start and each return to idle, so the float view slides
     * out once per drag and back once per stop, not on every scroll state change.
     */
    private boolean isChange = true;
    private List<WuyeCommentLabelBean> labelList = new ArrayList<>(); //物业评论标签
    private List<BannerBean> liveThisBannerBeanList = new ArrayList<>();//轮播图
    private List<HandpickServeBean> handpickServeBeen = new ArrayList<>();//精选服务
    private List<RecommendServiceBean> recommendServiceBeen = new ArrayList<>();//推荐服务
    private List<VIPCardBean> vipCardBeanList = new ArrayList<>();//VIP服务列表
    /**
     * Static, so its contents are shared by every instance of this fragment and outlive any one of
     * them. This fragment only clears it in initData and reads it when the rating is submitted.
     */
    public static List<String> cbSelected = new ArrayList<>();//评论标签选中的数据
    private TabCommentAdapter tabCommentAdapter;//物业评论标签适配器
    /**
     * Text of the one custom label the user typed in the rating dialog, or null when none; it is
     * sent as definedTab, with an empty string standing in for null.
     */
    private String addLabel; //动态添加的标签


    @Override
    public int getLayoutId() {
        return R.layout.communityservice_fragment_live_this;
    }

    /**
     * 初始化VIEW
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleBar = (TitleBarView) view.findViewById(R.id.titleBar);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        recVIPService = (RecyclerView) view.findViewById(R.id.recVIPService);
        llFloatView = (LinearLayout) view.findViewById(R.id.llFloatView);

        btnToOrder = (RelativeLayout) view.findViewById(R.id.btnToOrder);
        btnToCard = (RelativeLayout) view.findViewById(R.id.btnToCard);
        btnToOrder.setOnClickListener(this);
        btnToCard.setOnClickListener(this);
        initData();
    }


    @Override
    public LiveThisPresenter initPresenter() {
        return new LiveThisPresenter();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        //标题栏
        initTitleBar();
        // Clears the static selection so labels ticked on an earlier instance are not sent with a
        // new rating.
        cbSelected.clear();
        //装饰VIP服务
        GridLayoutManager vipLayoutManager = new GridLayoutManager(mContext, 2);
        recVIPService.setLayoutManager(vipLayoutManager);
        // The header is inflated against recVIPService without being attached, then handed to
        // VIPServiceAdapter. That makes the banner, tiles and both inner grids scroll as part of
        // the VIP list.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.communityservice_header_live_this, recVIPService, false);
        // Must run before the lines below, because it is what assigns recKeyServices and
        // recHomeService; configuring them any earlier would use null fields.
        initHeaderView();
        vipServiceAdapter = new VIPServiceAdapter(mContext, headerView);
        vipServiceAdapter.setOnItemClickListener(this);
        recVIPService.setAdapter(vipServiceAdapter);
        //装饰精选服务
        keyServicesAdapter = new KeyServicesAdapter(mContext);
        keyServicesAdapter.setOnItemClickListener(this);
        GridLayoutManager keyLayoutManager = new GridLayoutManager(mContext, 2);
        recKeyServices.setLayoutManager(keyLayoutManager);
        // Adds 11dp gaps between the two columns and between rows of the handpicked grid; the
        // final false is passed through as GridDiffItemDecoration defines it.
        recKeyServices.addItemDecoration(new GridDiffItemDecoration(2, ScreenUtils.dip2px(11), ScreenUtils.dip2px(11), false));
        recKeyServices.setAdapter(keyServicesAdapter);
        //装饰推荐服务
        homeServiceAdapter = new HomeServiceAdapter(mContext);
        homeServiceAdapter.setOnItemClickListener(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recHomeService.setHasFixedSize(true);
        recHomeService.setLayoutManager(staggeredGridLayoutManager);
        recHomeService.addItemDecoration(new StaggeredItemDecoration(2, ScreenUtils.dip2px(1)));
        recHomeService.setAdapter(homeServiceAdapter);

        // Slides the floating order and card buttons mostly off screen while the user drags the
        // list and back when scrolling stops. The isChange guard keeps each animation from
        // repeating while the state stays the same.
        recVIPService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isChange && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isChange = false;
                    startSlidAnimate(true);
                } else if (!isChange && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isChange = true;
                    startSlidAnimate(false);
                }
            }
        });

        //刷新条
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                isRedMsg();
                initNet();
            }
        });

        // First load of all page data; onResume calls initNet again.
        initNet();
    }

    private void initHeaderView() {
        bannerLiveThis = (DownStoreBanner) headerView.findViewById(R.id.bannerLiveThis);
        recKeyServices = (RecyclerView) headerView.findViewById(R.id.recKeyServices);
        recHomeService = (RecyclerView) headerView.findViewById(R.id.recHomeService);
        rlLiveThisPayFees = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisPayFees);
        rlLiveThisOpenDoor = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisOpenDoor);
        rlLiveThisGoThrough = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisGoThrough);
        rlLiveThisContact = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisContact);
        rlLiveThisNotice = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisNotice);
        rlLiveThisFix = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisFix);
        rlLiveThisSuggest = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisSuggest);
        rlLiveThisAlarm = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisAlarm);
        rlLiveThisCar = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisCar);
        rlLiveThisFace = (RelativeLayout) headerView.findViewById(R.id.rlLiveThisFace);
        llScore = (LinearLayout) headerView.findViewById(R.id.llScore);
        tvNeighborNum = (TextView) headerView.findViewById(R.id.tvNeighborNum);
        tvGoodNum = (TextView) headerView.findViewById(R.id.tvGoodNum);

        llVipTitle = (LinearLayout) headerView.findViewById(R.id.llVipTitle);

        rlLiveThisPayFees.setOnClickListener(this);
        rlLiveThisOpenDoor.setOnClickListener(this);
        rlLiveThisGoThrough.setOnClickListener(this);
        rlLiveThisContact.setOnClickListener(this);
        rlLiveThisNotice.setOnClickListener(this);
        rlLiveThisFix.setOnClickListener(this);
        rlLiveThisSuggest.setOnClickListener(this);
        rlLiveThisAlarm.setOnClickListener(this);
        rlLiveThisCar.setOnClickListener(this);
        rlLiveThisFace.setOnClickListener(this);
        // llScore opens the property rating page through the authorization callback in onClick,
        // just like the tiles above it.
        llScore.setOnClickListener(this);
    }

    /**
     * 网络请求
     */
    private void initNet() {
        // When offline it shows a message and finishes the refresh right away, because no callback
        // will arrive to stop the spinner.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            refresh.finishRefresh();
            return;
        }
        //获取用户是否评论过物业
        mPresenter.getIsComment();
        //精选服务请求
        mPresenter.getHandpickServe();
        //服务类型请求
        mPresenter.getRecommendService();
        //物业VIP服务请求
        mPresenter.getVIPList(1);
        //轮播图数据
        mPresenter.getBannerList(4);
        //用户物业评分
        mPresenter.getPropertyCensus((String) SpUtils.get("estateId", ""));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Returns early when the layout has no title bar; in that case the search, game and
        // message buttons and the red dot are never bound.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // An alpha is set on the status bar only when the title bar reports a mode type of zero or
        // below.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // The centre view is inflated with no parent and then added to the title bar as a custom
        // centre action; its buttons reuse this fragment's onClick.
        View centerView = LayoutInflater.from(mContext).inflate(R.layout.communityservice_view_bar_live_this_center, null);
        btnToSearch = (LinearLayout) centerView.findViewById(R.id.btnToSearch);
        btnToGame = (ImageView) centerView.findViewById(R.id.btnToGame);
        btnToMessage = (ImageView) centerView.findViewById(R.id.btnToMessage);
        tv_red_msg = (TextView) centerView.findViewById(R.id.tv_red_msg);
        titleBar.addCenterAction(titleBar.new ViewAction(centerView));

        btnToSearch.setOnClickListener(this);
        btnToGame.setOnClickListener(this);
        btnToMessage.setOnClickListener(this);

    }

    /**
     * 用来确定是否显示消息的小红点
     */
    private void isRedMsg() {
        //msgState为1时，没有未读消息，不显示红点，为2的时候，有未读消息，显示红点
        int state = (int) SpUtils.get("msgState", 1);
        // Only the stored value 2 shows the dot; a missing key falls back to 1, so the dot stays
        // hidden until 2 is written.
        if (state == 2) {
            tv_red_msg.setVisibility(View.VISIBLE);
        } else {
            tv_red_msg.setVisibility(View.GONE);
        }
    }

    /**
     * 重写点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Drops clicks that MultiClickUtil treats as rapid repeats, so one tap cannot open a page
        // twice.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        // Declared final because the authorization callback below reads it after onClick has
        // returned.
        final int id = v.getId();

        // Search, game, message, order and card act at once. Every other id falls through to the
        // authorization helper.
        if (id == R.id.btnToSearch) {
            ARouter.getInstance().build("/b01/02/ui/ServiceSearchActivity").navigation();
            return;
        }

        if (id == R.id.btnToGame) {
            showError("开发中...");
            return;
        }

        if (id == R.id.btnToMessage) {
            ARouter.getInstance().build("/g06/01/messageCenter").navigation();
            return;
        }

        if (id == R.id.btnToOrder) {
            ARouter.getInstance().build("/d02/01/my_order_activity").navigation();
            return;
        }

        if (id == R.id.btnToCard) {
            ARouter.getInstance().build("/d03/01/ui/CardPackageActivity").navigation();
            return;
        }

        // The tiles and the score row act only when CommonAuthorizedDialogUtils calls next(). An
        // id not matched inside the callback does nothing.
        CommonAuthorizedDialogUtils.getInstance().create(mContext, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                if (id == R.id.rlLiveThisPayFees) {
                    ToastUtil.showToast("暂未开通，敬请期待！");
                    return;
                }

                // Opening the door is the only tile that asks for confirmation first, through
                // showDialog.
                if (id == R.id.rlLiveThisOpenDoor) {
                    showDialog();
                    return;
                }

                if (id == R.id.rlLiveThisGoThrough) {
                    ToastUtil.showToast("暂未开通，敬请期待！");
                    return;
                }

                if (id == R.id.rlLiveThisContact) {
                    ToastUtil.showToast("暂未开通，敬请期待！");
                    return;
                }

                if (id == R.id.rlLiveThisNotice) {
                    ToastUtil.showToast("暂未开通，敬请期待！");
                    return;
                }

                if (id == R.id.rlLiveThisFix) {
                    ToastUtil.showToast("暂未开通，敬请期待！");
                    return;
                }

                if (id == R.id.rlLiveThisSuggest) {
                    ToastUtil.showToast("暂未开通，敬请期待！");
                    return;
                }

                if (id == R.id.rlLiveThisAlarm) {
                    ToastUtil.showToast("暂未开通，敬请期待！");
                    return;
                }

                if (id == R.id.rlLiveThisCar) {
                    ToastUtil.showToast("暂未开通，敬请期待！");
                    return;
                }

                // The face tile navigates to a route, while most other tiles only show a
                // not-yet-available message.
                if (id == R.id.rlLiveThisFace) {
                    ARouter.getInstance().build("/b11/01/ui/FaceDoor").navigation();
                    return;
                }

                if (id == R.id.llScore) {
                    ARouter.getInstance().build("/b01/10/propertyEvaluation").navigation();
                    return;
                }

            }
        });

    }

    /**
     * 开门确认弹出框
     */
    private void showDialog() {
        // Only a confirm click calls openDoor and dismisses the dialog; any other click does
        // nothing in this listener. Success is reported later by backOpenDoor.
        CommomDialog dialog = new CommomDialog(getActivity(), 0, "确定要打开门禁吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // 点击确定按钮的操作
                    mPresenter.openDoor();
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("开门提醒");
        dialog.show();
    }

    /**
     * 滑动醒目动画
     *
     * @param isRight
     */
    private void startSlidAnimate(boolean isRight) {
        // Moves the float view right by 80% of its own width. For example, a 200px-wide view moves
        // from 0 to 160 when sliding out and from 160 back to 0 when returning.
        int width = (int) (llFloatView.getWidth() * 0.8f);
        TranslateAnimation animation = new TranslateAnimation(isRight ? 0 : width, isRight ? width : 0, 0, 0);
        animation.setDuration(300);
        // Keeps the view at the animation's end position; without this it would snap back when the
        // 300 ms slide finishes.
        animation.setFillAfter(true);
        llFloatView.startAnimation(animation);
    }


    /**
     * 网络请求回调
     */

    @Override
    public void backIsComment(JSONObject result) {//是否要提交物业评价 （1：不提交，2：提交）
        try {
            // An isComment of 1 means no rating is due, so no dialog is opened.
            int isComment = result.getInt("isComment");
            if (isComment == 1) {
                return;
            }
            //评论月份
            int time = result.getInt("time");

            //判断上次评论跟这次是否一样
            if (time == (int) SpUtils.get("wuyeCommentMonth", -1)) {
                return;
            }

            //更新评论月份
            SpUtils.put("wuyeCommentMonth", time);

            if (!NetUtils.isConnected(mContext)) {
                ToastUtil.showToast("当网络不可用");
                return;
            }

            // Its answer arrives in backWuyeCommentLabel, which opens the rating dialog.
            mPresenter.getWuyeCommentLabel();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backOpenDoor() {
        ToastUtil.showToast("开门成功！");
    }

    @Override
    public void backPropertyCensus(JSONObject result) {//用户的物业信息
        // Finishes the pull-to-refresh before parsing, so the spinner stops even when a key is
        // missing and a JSONException is thrown.
        refresh.finishRefresh();
        try {
            int joinNum = result.getInt("joinNum");//加入人数
            int niceNum = result.getInt("niceNum");//好评数量
            tvNeighborNum.setText(joinNum + "");
            tvGoodNum.setText(niceNum + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backPutPropertyComment(Object object) {
        // After a rating is submitted, the user is taken to the property evaluation page.
        ARouter.getInstance().build("/b01/10/propertyEvaluation").navigation();
    }

    @Override
    public void backRecommendService(List<RecommendServiceBean> beans) {//类目
        // Keeps the received list itself and appends a local "更多服务" entry to it. For example, 5
        // categories become 6 items, and onHomeItemClick treats the last index as the
        // more-services button.
        this.recommendServiceBeen = beans;
        RecommendServiceBean bean = new RecommendServiceBean();
        bean.asName = "更多服务";
        bean.remarks = "服务多多";
        recommendServiceBeen.add(bean);

        homeServiceAdapter.setData(recommendServiceBeen);
        homeServiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void backVIPList(List<VIPCardBean> cards) {//会员卡卡项列表

        // The VIP section title is only ever made visible here; an empty list leaves it unchanged
        // rather than hiding it.
        if (!cards.isEmpty()) {
            llVipTitle.setVisibility(View.VISIBLE);
        }
        this.vipCardBeanList = cards;
        vipServiceAdapter.setData(vipCardBeanList);
    }

    @Override
    public void backWuyeCommentLabel(List<WuyeCommentLabelBean> beans) {//物业评价

        // Replaces the label list with the server's answer; openCommentDialog then appends an
        // empty slot at its end for a custom label.
        this.labelList = beans;
        openCommentDialog();
    }

    @Override
    public void backHandpickServe(List<HandpickServeBean> beans) {//类目
        // Kept so onKeyItemClick can index the same positions the adapter shows.
        this.handpickServeBeen = beans;
        keyServicesAdapter.setData(beans);
        keyServicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void backBannerList(final List<BannerBean> beans) {//banner图

        // The banner click handler reads this field, not beans, so a later backBannerList changes
        // what an older page position opens.
        this.liveThisBannerBeanList = beans;

        List<Object> imgUrls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (BannerBean banner : beans) {
            // Each image URL is the configured resource prefix plus the banner's picUri. The
            // titles list is built in the same order, so index i of both refers to the same
            // banner.
            imgUrls.add(AppConfig.SERVER_RESOURCE_URL + banner.getPicUri());
            titles.add(banner.getText());
        }

        bannerLiveThis.setImages(imgUrls).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, path.toString(), imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final int position) {
                CommonAuthorizedDialogUtils.getInstance().create(mContext, new CommonAuthorizedDialogUtils.CallBack() {

                    @Override
                    public void next() {
                        BannerBean bean = liveThisBannerBeanList.get(position);

                        int toType = bean.getToType(); //跳转类型 （1.Html）（2.ARouter）
                        // Type 1 opens the web banner route with the whole bean passed as a
                        // serializable; type 2 treats toUrl as the name of a static field on
                        // ARouterPath. Any other type, or an empty toUrl, does nothing.
                        if (toType == 1) {
                            if (TextUtils.isEmpty(bean.getToUrl())) {
                                return;
                            }
                            Postcard postcard = ARouter.getInstance().build("/g16/01/ui/bannerWeb");
                            postcard.withSerializable("bean", bean);
                            postcard.navigation();
                        } else if (toType == 2) {
                            String toUrl = bean.getToUrl();
                            if (TextUtils.isEmpty(toUrl)) {
                                return;
                            }
                            try {
                                // Reads the ARouterPath constant whose name equals toUrl and
                                // navigates to the route string it holds. A name with no such
                                // field throws, and the exception is only printed.
                                String path = (String) ReflectUtil.getStaticField(ARouterPath.class.getName(), toUrl);
                                ARouter.getInstance().build(path).navigation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

            }
        }).addOnRealPageChangeListener(new DownStoreBanner.ChangeListener() {
            @Override
            public void onRealPageSelected(int position, TextView tv, LinearLayout layout, View bannerTop) {
                String text = beans.get(position).getText();
                // A banner with empty text hides the caption and its container and makes the top
                // strip fully transparent. Banners with text get a translucent black strip behind
                // the caption.
                if (TextUtils.isEmpty(text)) {
                    tv.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                    bannerTop.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    tv.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                    bannerTop.setBackgroundColor(Color.parseColor("#44000000"));
                }
                tv.setText(CustomHtml.fromHtml(text));
            }
        }).setBannerTitles(titles).setBannerStyle(4).start();
    }

    @Override
    public void onKeyItemClick(View view, int position) {
        Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
        // Passes the shop's haveGoods flag and shopId from the item at the same position the grid
        // displays.
        postcard.withInt("StoreOpenGoodsManager", handpickServeBeen.get(position).haveGoods);
        postcard.withString("shopId", handpickServeBeen.get(position).shopId);
        postcard.navigation();
    }

    @Override
    public void onHomeItemClick(View view, int position) {
        // The last position is always the local "更多服务" entry appended in backRecommendService.
        // Every other position opens that category's project list with its second-level kind id
        // and name.
        if (position == recommendServiceBeen.size() - 1) {
            ARouter.getInstance().build("/b01/06/ui/MoreServiceActivity").navigation();
        } else {
            Postcard postcard = ARouter.getInstance().build("/b01/05/ui/ProjectListActivity");
            postcard.withString("serviceKindId", recommendServiceBeen.get(position).serviceKindId2);
            postcard.withString("kindsName", recommendServiceBeen.get(position).asName);
            postcard.navigation();
        }
    }

    @Override
    public void onVIPItemClick(View view, int position) {
        Postcard postcard = ARouter.getInstance().build("/d01/05/vipCardDetail");
        // Looks up the card by adapter position in vipCardBeanList; the list positions and the
        // adapter's data must stay in the same order.
        postcard.withString("vipCardId", vipCardBeanList.get(position).vipCardId);
        postcard.navigation();
    }

    @Override
    public void onSignItemClick(View view, int position) {
        showError("开发中...");
    }

    @Override
    public void backSignUser(List<SignUserBean> list) {

    }


    /**
     * 评论物业弹出框
     */
    private void openCommentDialog() {
        // Opens a 330 by 470 rating dialog that closes on an outside tap; mContext must be a
        // FragmentActivity for the cast in show to succeed.
        OrderDialog.init()
                .setLayoutId(R.layout.communityservice_dialog_tenement_comment)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View mView = holder.getConvertView();
                        //初始化
                        RecyclerView recTabComment = (RecyclerView) mView.findViewById(R.id.recTabComment);
                        final RatingBar rbTenementComment = (RatingBar) mView.findViewById(R.id.rbTenementComment);
                        TextView tvSureComment = (TextView) mView.findViewById(R.id.tvSureComment);
                        final EditText etCommentContent = (EditText) mView.findViewById(R.id.etCommentContent);
                        final TextView tvRatingLevel = (TextView) mView.findViewById(R.id.tvRatingLevel);
                        tvCommentMonth = (TextView) mView.findViewById(R.id.tvCommentMonth);
                        // The month title comes from the value saved by backIsComment, with 0 used
                        // when nothing is stored.
                        tvCommentMonth.setText((int) SpUtils.get("wuyeCommentMonth", 0) + "月 物业评价");

                        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
                        recTabComment.setLayoutManager(flowLayoutManager);
                        // Appends an empty bean as the last item; both adding and deleting a
                        // custom label work on labelList's last element, so this slot must stay at
                        // the end.
                        labelList.add(new WuyeCommentLabelBean());
                        tabCommentAdapter = new TabCommentAdapter(mContext);
                        recTabComment.setAdapter(tabCommentAdapter);
                        tabCommentAdapter.setDatas(labelList);
                        tabCommentAdapter.setOnBtnClickListener(new TabCommentAdapter.OnBtnClickListener() { //添加的标签点击(包括添加新标签和删除新标签)
                            @Override
                            public void onBItemClick(View view, int position) {
                                int viewId = view.getId();
                                if (viewId == R.id.rlAddTab) {//添加标签
                                    openEdittextDialog();
                                } else if (viewId == R.id.imgDelLabel) {//删除标签
                                    // Clears only the custom slot's text and addLabel, leaving the
                                    // server labels and cbSelected untouched, then redraws the
                                    // tags.
                                    labelList.get(labelList.size() - 1).commentValue = null;
                                    addLabel = null;
                                    tabCommentAdapter.setDatas(labelList);
                                }
                            }
                        });

                        ImageView imgCloseOrderDetails = (ImageView) mView.findViewById(R.id.imgCloseOrderDetails);
                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        //星级评论
                        rbTenementComment.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                                // Maps the stars to a rating word: above 4 is good, above 2 and
                                // below 5 is middle, above 0 and below 3 is bad. For example, 3.5
                                // gives middle and 1.5 gives bad, while 0 is reset to one star and
                                // marked bad.
                                if (v > 4) {
                                    tvRatingLevel.setText("好评");
                                } else if (v > 2 && v < 5) {
                                    tvRatingLevel.setText("中评");
                                } else if (v > 0 && v < 3) {
                                    tvRatingLevel.setText("差评");
                                } else if (v == 0) {
                                    rbTenementComment.setRating(1);
                                    tvRatingLevel.setText("差评");
                                }
                            }
                        });

                        //确定
                        tvSureComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The float rating is cast to an int, so a 3.5 rating is sent as
                                // 3.
                                int starLevel = (int) rbTenementComment.getRating();
                                String content = etCommentContent.getText().toString().trim();
                                Map<String, Object> params = new WeakHashMap<>();
                                // Selected server labels go as one string built from cbSelected;
                                // the custom label goes separately, as an empty string when none
                                // was entered.
                                params.put("commentTab", ConvertHelper.convertList2String(cbSelected));
                                params.put("definedTab", addLabel == null ? "" : addLabel);
                                params.put("starLevel", starLevel);
                                params.put("content", content);
                                // The dialog is dismissed right after the request is made; the
                                // result is handled by backPutPropertyComment.
                                mPresenter.putPropertyComment(params);
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setWidth(330)
                .setHeight(470)
                .setOutCancel(true)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "CommentDialog");
    }

    private void openEdittextDialog() {
        EditTextDialog.Builder builder = new EditTextDialog.Builder(mContext);
        // The entry is limited to 7 characters by setContentNum, and onDone checks the same limit
        // again.
        builder.setTitle("添加标签")
                .setHintText("请输入您对物业的印象...")
                .setContentNum(7)
                .setSureText("确定")
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog listDialog, String title) {
                        // Rejects empty or over-7-character text while keeping the dialog open.
                        // For example, "服务很好" (4 characters) is accepted and an 8-character entry
                        // is refused.
                        if (TextUtils.isEmpty(title)) {
                            ToastUtil.showToast("标签不能为空");
                        } else if (title.length() > 7) {
                            ToastUtil.showToast("标签不能超过7位");
                        } else {
                            listDialog.dismiss();
                            addLabel = title;
                            // Writes the text into the trailing slot added by openCommentDialog
                            // and marks it isServer false, setting it apart from labels that came
                            // from the server.
                            WuyeCommentLabelBean bean = labelList.get(labelList.size() - 1);
                            bean.commentValue = title;
                            bean.isServer = false;
                            tabCommentAdapter.setDatas(labelList);
                        }
                    }
                }).build().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the red dot and reloads all page data each time the fragment resumes, as well
        // as on first load and on pull-to-refresh.
        isRedMsg();
        initNet();
    }
}
