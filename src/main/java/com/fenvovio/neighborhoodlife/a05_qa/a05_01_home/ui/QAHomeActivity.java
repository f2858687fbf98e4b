/*
 * Shows the Q&A home screen: a paged RecyclerView of questions whose header holds a search button,
 * a yellow-pages shortcut, an image banner and a vertically scrolling text bar. initViews binds
 * the views and calls initData, which wires the listeners and, when online, asks the presenter for
 * page 1 of questions and for the hot-question lines. The presenter answers through the QAHomeView
 * methods, which fill askBeanList, the banner and the scroller. The page, askBeanList and
 * doPosition fields are shared by load-more, the list callback and onActivityResult.
 * onActivityResult either reloads after publishing or updates one item's reply count when its
 * detail screen returns.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.adapter.QAHomeAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.bean.AskListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.mvp.QAHomeContract;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.mvp.QAHomePresenter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.view.VerticalTextView;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean.YellowPagesBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QAHomeActivity extends BaseMvpActivity<QAHomePresenter> implements View.OnClickListener, QAHomeAdapter.OnItemClickListener ,QAHomeContract.QAHomeView{

    private TitleBarView titleBar;
    private SmartRefreshLayout refreshQA;
    private RecyclerView recQAHome;
    private ImageView btnToPublish;
    private TextView tvEmptyText;
    private View menuView;
    private Dialog dialogMenu;

    private int type = 0;//状态栏需要
    /**
     * getLocationInWindow fills this array each time the menu opens; index 1, the title bar's y
     * position in the window, places the dropdown.
     */
    private int[] tvFilterLocation = new int[2];

    private QAHomeAdapter qaHomeAdapter;
    private View headerView;
    private FrameLayout btnSearchQA;
    private LinearLayout llBtnHuangye;
    private VerticalTextView tvVertical;
    private Banner bannerQA;
    private static final int REQUEST_CODE_PUBLISH = 1001;
    private static final int REQUEST_CODE_ITEM = 1002;


    /**
     * The current page of the question list. It starts at 1, grows with each load-more and is
     * reset to 1 after publishing; backQAList clears the list only when it is 1.
     */
    private int page = 1;
    /**
     * All loaded questions in display order; onItemClick and onActivityResult index into it with
     * the adapter's position.
     */
    private List<AskListBean.AskBean> askBeanList = new ArrayList<>();
    /**
     * The position of the last opened question, kept so that the detail screen's result updates
     * that same entry.
     */
    private int doPosition = 0;
    /**
     * backYellowPages builds these flat yellow-pages lines. At the same index, positionMap stores
     * the group index under position0 and the entry index under position1.
     */
    private ArrayList<String> huangYeList = new ArrayList<>();
    private List<HashMap<String,Integer>> positionMap = new ArrayList<>();
    private List<YellowPagesBean> yellowPagesBeanList = new ArrayList<>();

    private void initData() {
        initTitleBar();
        recQAHome.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the RecyclerView as parent but not attached to it; the adapter receives it
        // as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_header_qa_home, recQAHome, false);


        btnSearchQA = headerView.findViewById(R.id.btnSearchQA);
        llBtnHuangye = headerView.findViewById(R.id.llBtnHuangye);
        bannerQA = headerView.findViewById(R.id.bannerQA);
        tvVertical = headerView.findViewById(R.id.tvVertical);
        btnSearchQA.setOnClickListener(this);

        qaHomeAdapter = new QAHomeAdapter(this,headerView);
        qaHomeAdapter.setOnItemClickListener(this);
        recQAHome.setAdapter(qaHomeAdapter);

        refreshQA.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * 刷新加载更多
             *
             * @param refreshlayout 刷新控件
             */
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is raised only when online, so an offline pull leaves it unchanged and the
                // next pull asks for the same page.
                if (NetUtils.isConnected(QAHomeActivity.this)) {
                    page++;
                    mPresenter.getQAList(page);
                } else {
                    ToastUtil.showToast("网络不可用");
                }
            }
        });

        // 上下滚动栏目设置
        tvVertical.setText(12, 2, Color.BLACK);//设置属性
        tvVertical.setTextStillTime(3000);//设置停留时长间隔
        tvVertical.setAnimTime(300);//设置进入和退出的时间间隔
        tvVertical.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every line of the scroller opens the same yellow-pages screen; the clicked
                // position is not used.
                ARouter.getInstance().build("/a05/08/yellow_pages_activity").navigation();
            }
        });


        llBtnHuangye.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/a05/08/yellow_pages_activity").navigation();
            }
        });



        // The offline check comes after every listener is set, so the screen stays interactive
        // even when the first requests are skipped.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        // 请求问答列表
        mPresenter.getQAList(page);
        // 获取首页热点问题
        mPresenter.getIndexYellowPageList();
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        // The value is kept in the type field, and only a value of 0 or less leads to the alpha
        // being set below.
        type = titleBar.getStatusBarModeType();
        // 默认状态栏模式下设置状态栏透明度
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出框筛选状态

                openDialogForFilter();
            }
        });
    }

    private void openDialogForFilter() {
        // The dialog is built once and then reused, so its offsets come from the title bar
        // position measured at the first opening.
        titleBar.getLocationInWindow(tvFilterLocation);
        if (dialogMenu == null) {
            dialogMenu = new Dialog(this, R.style.dialog_menu);
            menuView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_dialog_qa_menu, null);

            RadioButton btnToMyAsk = menuView.findViewById(R.id.btnToMyAsk);
            RadioButton btnToMyAnswer = menuView.findViewById(R.id.btnToMyAnswer);
            // Both menu buttons go to this activity's onClick, which dismisses the dialog before
            // navigating.
            btnToMyAsk.setOnClickListener(this);
            btnToMyAnswer.setOnClickListener(this);

            dialogMenu.setCanceledOnTouchOutside(true);
            dialogMenu.setContentView(menuView);

            Window dialogWindow = dialogMenu.getWindow();
            // The dialog is anchored top right: y places it 38dp below the title bar's top, x
            // keeps it 8dp from the right edge, and its size is fixed at 133 by 100 dp.
            dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.y = tvFilterLocation[1] + ScreenUtils.dip2px(38);
            p.x = ScreenUtils.dip2px(8);
            p.width = ScreenUtils.dip2px(133);
            p.height = ScreenUtils.dip2px(100);
            dialogWindow.setAttributes(p);
        }
        dialogMenu.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_qa_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        refreshQA = findViewById(R.id.refreshQA);
        recQAHome = findViewById(R.id.recQAHome);
        btnToPublish = findViewById(R.id.btnToPublish);
        tvEmptyText = findViewById(R.id.tvEmptyText);

        btnToPublish.setOnClickListener(this);

        // initData runs after the views are bound because it configures refreshQA, recQAHome and
        // the title bar.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After publishing, the list restarts from page 1 and load-more is turned back on, because
        // backQAList may have turned it off on a short page. This branch runs for any result code.
        if (requestCode == REQUEST_CODE_PUBLISH) {
            page = 1;
            refreshQA.setEnableLoadMore(true);
            mPresenter.getQAList(page);
        } else if (requestCode == REQUEST_CODE_ITEM) {
            // Only the opened question's reply count is refreshed; if the result carries no
            // replyNum extra, the old count is kept.
            AskListBean.AskBean askBean = askBeanList.get(doPosition);
            askBean.replyNum = data.getIntExtra("replyNum",askBean.replyNum);
            qaHomeAdapter.updateItem(doPosition);
        }

    }

    @Override
    public void onClick(View v) {
        // Dismissing first means that choosing My Asks or My Answers also closes the menu; other
        // clicks close it only if it is showing.
        if(dialogMenu != null && dialogMenu.isShowing()){
            dialogMenu.dismiss();
        }
        int viewId = v.getId();
        if (viewId == R.id.btnSearchQA) {
            ARouter.getInstance().build("/a05/02/ui/search_qa_activity").navigation();
        } else if (viewId == R.id.btnToPublish) {
            // Publishing goes through the authorization dialog. Its toCall opens the publish
            // screen for a result, so onActivityResult can reload the list.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance()
                            .build("/a05/07/publish_ask_activity")
                            .navigation(QAHomeActivity.this, REQUEST_CODE_PUBLISH);
                }
            });
        } else if (viewId == R.id.btnToMyAsk) {
            ARouter.getInstance().build("/a05/04/my_ask_activity").navigation();
        } else if (viewId == R.id.btnToMyAnswer) {
            ARouter.getInstance().build("/a05/05/my_answer_activity").navigation();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Negative positions are ignored. Otherwise the position indexes askBeanList directly and
        // is saved in doPosition for the returning result.
        if (position < 0) {
            return;
        }
        doPosition = position;
        ARouter.getInstance().build("/a05/06/ask_details_activity")
                .withString("qaId", askBeanList.get(position).wikiId)
                .navigation(this,REQUEST_CODE_ITEM);//跳到问题详情
    }

    @Override
    public QAHomePresenter initPresenter() {
        return new QAHomePresenter();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The scroller runs only while the screen is in the foreground: it stops here and restarts
        // in onResume.
        tvVertical.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvVertical.startAutoScroll();
    }

    @Override
    public void backBannerList(List<BannerBean> bannerBeanList) {
        // Each banner's picture path gets the resource server base URL prepended to form the image
        // list.
        final List<String> people = new ArrayList<>();
        for (BannerBean banner:bannerBeanList) {
            people.add(AppConfig.SERVER_RESOURCE_URL + banner.getPicUri());
        }

        bannerQA.setImages(people)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {

                        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context,path.toString(),imageView);

                    }
                })
                //设置点击事件
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // A toType of 1 opens the /g08/01 route with the banner's remarks as title
                        // and toUrl as url. A toType of 2 treats toUrl as a router path. Any other
                        // value does nothing.
                        int toType = bannerBeanList.get(position).getToType();
                        String toUrl = bannerBeanList.get(position).getToUrl();
                        if(toType == 1){
                            Postcard toWebCollect = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
                            toWebCollect.withString("title",bannerBeanList.get(position).getRemarks());
                            toWebCollect.withString("url",toUrl);
                            toWebCollect.navigation();
                        }else if(toType == 2){
                            ARouter.getInstance().build(toUrl).navigation();
                        }
                    }
                }).start();
    }

    @Override
    public void getIndexYellowPageList(ArrayList<String> yellPagesIndexList) {
        // Replaces the scroller's lines with the server list and starts scrolling at once.
        tvVertical.setTextList(yellPagesIndexList);
        tvVertical.startAutoScroll();
    }

    @Override
    public void backYellowPages(List<YellowPagesBean> yellowPagesBeanList) {
        this.yellowPagesBeanList = yellowPagesBeanList;
        // Each group's contentList entries are appended in order, and neither list is cleared
        // first. For example, groups with 2 and 3 entries give five lines, and the fourth line
        // maps to position0=1, position1=1.
        for (int i = 0;i < yellowPagesBeanList.size();i++){
            YellowPagesBean yellowPagesBean = yellowPagesBeanList.get(i);
            ArrayList<YellowPagesBean.YellowPagesContent> contentList = yellowPagesBean.getContentList();
            for (int j = 0;j < contentList.size();j++){
                huangYeList.add(contentList.get(j).getContent());
                HashMap<String,Integer> map = new HashMap<>();
                map.put("position0",i);
                map.put("position1",j);
                positionMap.add(map);
            }
        }
        tvVertical.setTextList(huangYeList);
        tvVertical.startAutoScroll();
    }

    @Override
    public void showError(String error) {
        // Besides the base handling, this ends any running load-more, so a failed page request
        // does not leave the footer loading.
        super.showError(error);
        refreshQA.finishLoadMore();
    }

    @Override
    public void backQAList(AskListBean askListBean) {
        // An empty result shows the empty message but still runs the steps below, so on page 1 the
        // list is cleared.
        if (askListBean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无数据");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        if (refreshQA.getState().isOpening) {
            refreshQA.finishLoadMore();
        }
        // A pageSize under 20 is treated as the last page and turns off load-more; for example, a
        // pageSize of 12 stops paging, while 20 keeps it on.
        if (askListBean.pageSize < 20) {
            refreshQA.setEnableLoadMore(false);
        }
        // Page 1 replaces the list, whether on first load or on a reload after publishing; later
        // pages append.
        if (page == 1) {
            askBeanList.clear();
        }
        askBeanList.addAll(askListBean.wikiList);
        qaHomeAdapter.setData(askBeanList);
    }
}
