/*
 * Shows a circle home screen: a post list in a RecyclerView with a header view, refilled each time
 * the activity resumes. On resume, initNet(3,1) asks CircleHomePresenter for the circle list and
 * the first page of posts for the estate id read from SpUtils. The presenter answers through the
 * CircleHomeView callbacks below, which fill or reset the adapter. Agree/disagree clicks on a
 * post, and like or follow results, each trigger a new request for page 1. When a keyword circle
 * list arrives, queryType picks the industry or age picker dialog, and a chosen label is mapped
 * back to its circle id to open that circle's details.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.mine.util.CustomLinearLayoutManager;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.adapter.CirclePostAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.KeyChat;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp.CircleHomeContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp.CircleHomePresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.smartrefresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/*
 *  描述：      同类圈子首页
 */
@Route(path = "/a04/01/ui/CircleHomeActivity")
@Deprecated
public class CircleHomeActivity extends BaseMvpActivity<CircleHomePresenter> implements CircleHomeContract.CircleHomeView, ViewPager.OnPageChangeListener{

    private TitleBarView toolbar_circle_home;//标题栏
    private LinearLayout ll_root;//主布局
    private SmartRefreshLayout sm_circle_refresh;//刷新
    private RecyclerView rv_circle_post;//列表
    /**
     * Filled from the title bar's status bar mode in initTitleBar; a value of 0 or below also sets
     * the status bar alpha there.
     */
    protected int type = 0;//判断设置状态栏模式

    /**
     * getCircleTopicListAll replaces the adapter's posts when this is 1 and appends them
     * otherwise.
     */
    private int page = 1;
    /**
     * Read once in initViews; when empty, initNet(3, …) sends no requests.
     */
    private String estateId = "";//小区编号

    /**
     * Label lists fed to the picker dialogs; each is rebuilt from the getText() values of the
     * matching KeyChat list.
     */
    private List<String> thList = new ArrayList<>();//汇总行业列表
    private List<String> tlList = new ArrayList<>();//汇总年代列表

    /**
     * Kept beside the label lists so a label picked in a dialog can be matched back to its KeyChat
     * and circle id.
     */
    private List<KeyChat> thLists = new ArrayList<>();//汇总行业圈子
    private List<KeyChat> tlLists = new ArrayList<>();

    private String typeCircleId = "";//圈id参数

    private CirclePostAdapter circlePostAdapter;//帖子适配器

    /**
     * Decides which picker selectKeyChatCircleList opens: 2 for industry, 3 for age; any other
     * value ignores the data.
     */
    private int queryType = -1;//查询类型
    /**
     * After a successful getCircleList this is the presenter's list itself, with a trailing "更多圈子"
     * entry added.
     */
    private List<CircleHome> circleHomeList = new ArrayList<>();//圈头部数据

    private View headerView, footerView;

    //头部控件
    private RelativeLayout rl_circle;
    private ViewPager viewPager;
    private ViewGroup points;
    private ImageView[] ivPoints;
    /**
     * Tracks the page last reported by onPageSelected.
     */
    private int currentPage;
    private List<View> viewPagerList;

    private TextView ll_empty;//无数据提示

    private int mPageSize = 8;

    private int totalPage; //总页数

    @Override
    public CircleHomePresenter initPresenter() {
        return new CircleHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a04_01_home_new;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a detail or search screen reloads the circle
        // list and the first page of posts.
        initNet(3,1);//圈子首页重新获取数据
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The estate id must be in place before any request, because initNet and the post
        // callbacks pass it to the presenter.
        estateId = (String) SpUtils.get("estateId","");
        initTitleBar();//初始化标题栏
        initUI();//初始化界面
        initData();//初始化数据
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The title bar is optional in the layout; without it no title, back or search button is
        // set up.
        toolbar_circle_home = findViewById(R.id.toolbar_circle_home);
        if (toolbar_circle_home != null) {
            type = toolbar_circle_home.getStatusBarModeType();
            if (type <= 0) {
                toolbar_circle_home.setStatusAlpha(102);
            }
            toolbar_circle_home.setTitleMainText("同类圈子")
                    .setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setRightTextDrawable(R.drawable.im_group_member_search)
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The search icon only navigates; it passes no estate or circle id.
                            ARouter.getInstance().build("/a04/10/ui/CircleSearchActivity").navigation();
                        }
                    });
        }
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        ll_root = findViewById(R.id.ll_root);
        sm_circle_refresh = findViewById(R.id.sm_circle_refresh);
        rv_circle_post = findViewById(R.id.rv_circle_post);

        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setScrollEnabled(true);
        rv_circle_post.setLayoutManager(manager);
        // Header and footer are inflated against the RecyclerView with attachToRoot false, so they
        // get its layout params while the adapter decides where they sit.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_a04_01_home_head_new, rv_circle_post, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_empty_a01, rv_circle_post, false);
        rl_circle = headerView.findViewById(R.id.rl_circle);//轮播图
        viewPager = headerView.findViewById(R.id.vp_circle);
        points = headerView.findViewById(R.id.ll_points);
        // The empty hint lives in the footer layout, so it is only visible once the footer is
        // attached to the adapter.
        ll_empty = footerView.findViewById(R.id.ll_empty);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        circlePostAdapter = new CirclePostAdapter(this);
        // The header must be set before the adapter is attached so the first layout already
        // includes it.
        circlePostAdapter.setHeaderView(headerView);//配置头部
        rv_circle_post.setAdapter(circlePostAdapter);//适配器

        //添加分割线
        rv_circle_post.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f5f5f5)));

        //item监听
        circlePostAdapter.setOnItemClickListener(new CirclePostAdapter.CirclePostItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String topicId, int postType, String circleId) {
                // postType 1 opens topic details; every other value opens point details, with the
                // same topicId and circleId extras.
                if (postType == 1) {
                    //话题
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity")
                            .withString("topicId", topicId)
                            .withString("circleId", circleId)
                            .navigation();
                } else {
                    //观点
                    ARouter.getInstance().build("/a04/09/ui/PointDetailsActivity")
                            .withString("topicId", topicId)
                            .withString("circleId", circleId)
                            .navigation();
                }
            }
        });

        //帖子按钮监听
        circlePostAdapter.setOnBtnClickListener(new CirclePostAdapter.CirclePostBtnClickListener() {
            @Override
            public void onFdClick(View view, int position, String topicId) {
                // Votes need the network; offline the click only shows a toast and nothing is
                // sent.
                if (!NetUtils.isConnected(CircleHomeActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                // The second argument tells the presenter which button was pressed: 0 for
                // onFdClick, 1 for onZcClick; a non-null result reloads page 1 in setMyView.
                mPresenter.setMyView(topicId, 0);
            }

            @Override
            public void onZcClick(View view, int position, String topicId) {
                if (!NetUtils.isConnected(CircleHomeActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                mPresenter.setMyView(topicId, 1);
            }
        });
    }

    @Override
    public void getCircleList(List<CircleHome> circleHomes) {
        // A null list is ignored. Two or fewer circles open a common dialog activity with fromType
        // 1 instead of keeping the list.
        if (circleHomes != null) {
            if (circleHomes.size() <= 2) {
                ARouter.getInstance().build("/a14/ui/CommonDialogActivity").withInt("fromType",1).navigation();
            } else {
                if (circleHomeList.size() > 0) {
                    // The old list object is emptied before the field is pointed at the new one.
                    circleHomeList.clear();
                }
                circleHomeList = circleHomes;
                // Added to the presenter's list, which the field now shares, so both hold it; e.g.
                // 5 circles become 6 entries, the last with value -1.
                circleHomes.add(new CircleHome("", "", "更多圈子", -1));
            }
        }
    }

    @Override
    public void getCircleListError(int errCode, String msg) {
        ToastUtil.showToast(msg);
    }

    /* 圈子分页列表 */
    @Override
    public void getCircleTopicListAll(CirclePost data) {
        if (data != null) {
            // Each answer first shows the list, hides the hint and removes any earlier footer, so
            // a stale empty footer never outlives a later non-empty page.
            rv_circle_post.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            circlePostAdapter.delFooterView();
            // A page size below 20 is taken as the last page and turns off load-more; a total
            // count of 0 then shows the empty hint as the list's footer, below the header.
            // Load-more is never turned back on here.
            if (data.getPageSize() < 20) {
                //帖子小于配置
                sm_circle_refresh.setEnableLoadmore(false);
                if(data.getTotalCount() == 0){
                    circlePostAdapter.setFooterView(footerView);
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
            if (page == 1) {
                circlePostAdapter.setData(data.getPostList());
            } else {
                circlePostAdapter.addData(data.getPostList());
            }
        }
    }

    @Override
    public void getCircleTopicListAllError(int errCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void setMyView(PostResult data) {
        //重新加载
        if (data != null) {
            // A vote changes post counts, so page 1 is fetched again and replaces the adapter data
            // through getCircleTopicListAll.
            mPresenter.getCircleTopicListAll(estateId, 1);
        }
    }

    @Override
    public void setMyViewError(int errCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void setPoint() {
        ToastUtil.showToast("点赞成功");
        // Like success reloads page 1 the same way as a vote.
        mPresenter.getCircleTopicListAll(estateId, 1);
    }

    @Override
    public void setPointError(int errCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void selectKeyChatCircleList(List<KeyChat> data) {
        // Null or empty data leaves the lists and dialogs untouched.
        if (data != null && !data.isEmpty()) {
            if (queryType == 2) {
                if (thLists.size() > 0) {
                    thLists.clear();
                }
                if (thList.size() > 0) {
                    thList.clear();
                }
                // The field now refers to the presenter's list; the label list is rebuilt in the
                // same order, so index i in both describes the same circle.
                thLists = data;
                for (int i = 0; i < data.size(); i++) {
                    KeyChat keyChat = data.get(i);
                    thList.add(keyChat.getText());
                }
                // The dialog is built only after the label list is complete, since it is given
                // thList directly.
                showSameLine();
            } else if (queryType == 3) {
                if (tlLists.size() > 0) {
                    tlLists.clear();
                }

                if (tlList.size() > 0) {
                    tlList.clear();
                }
                tlLists = data;
                for (int i = 0; i < data.size(); i++) {
                    KeyChat keyChat = data.get(i);
                    tlList.add(keyChat.getText());
                }
                showSameAge();
            }
        }


    }

    @Override
    public void selectKeyChatCircleListError(int errCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getCircleAllList(CircleBean data) {

    }

    @Override
    public void getCircleAllListError(int errCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void focusCricle() {
        ToastUtil.showToast("关注成功");
        // Calls onResume directly to rerun initNet(3,1), reloading circles and page 1 after a
        // follow.
        onResume();
    }

    @Override
    public void focusCricle(int errCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void isAttention(AttentionStatus data) {

    }

    @Override
    public void isAttentionError(int errCode, String msg) {

    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows the loading dialog while a presenter request runs; hideProgress closes it.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * 像素和dp之间的转换
     * @param dpValue
     * @return
     */
    public int dip2px(float dpValue) {
        // Converts dp to pixels with the screen's display metrics and truncates to int; for
        // example 10dp at density 3.0 gives 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * 同行业弹窗
     */
    private void showSameLine() {
        final CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(CircleHomeActivity.this);
        // The picker starts on the first label; the chosen string is compared with each KeyChat's
        // text to find its circle id.
        final CommonPickerDialog dialog = builder.setData(thList)
                .setSelection(0)
                .setTitle("选择行业")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue) {
                        // Every KeyChat whose text equals the chosen label starts a navigation, so
                        // duplicate labels open more than one screen and typeCircleId keeps the
                        // last match.
                        for (int j = 0; j < thLists.size(); j++) {
                            if (itemValue.equals(thLists.get(j).getText())) {
                                typeCircleId = thLists.get(j).getCircleId();
                                ARouter.getInstance().build("/a04/02/ui/CircleDetailsActivity").withString("circleId", typeCircleId).navigation();
                            }
                        }
                        //清空
                        thList.clear();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 同年代弹窗
     */
    private void showSameAge() {
        final CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(CircleHomeActivity.this);
        // Same flow as the industry picker, over the age labels and tlLists.
        final CommonPickerDialog dialog = builder.setData(tlList)
                .setSelection(0)
                .setTitle("选择年代")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue) {
                        for (int j = 0; j < tlLists.size(); j++) {
                            if (itemValue.equals(tlLists.get(j).getText())) {
                                // Matching is by text, so two age entries with the same label both
                                // navigate and the later circle id stays in typeCircleId.
                                typeCircleId = tlLists.get(j).getCircleId();
                                ARouter.getInstance().build("/a04/02/ui/CircleDetailsActivity").withString("circleId", typeCircleId).navigation();
                            }
                        }
                        //清空
                        tlList.clear();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     *  数据加载
     * @param nType 1、2 不做处理
     *              3 获取圈子列表和第一页帖子
     *              4 获取帖子分页列表
     * @param pageNo 页号
     */
    private void initNet(int nType, int pageNo) {
        // Nothing is requested offline, whatever nType is.
        if (!NetUtils.isConnected(CircleHomeActivity.this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }

        switch (nType) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                // The old circle list is emptied before the new request so stale entries are not
                // kept while waiting.
                if (circleHomeList.size() > 0) {
                    circleHomeList.clear();
                }
                // Both the circle list and page 1 of posts are asked for together, and only when
                // an estate id is known.
                if (!TextUtils.isEmpty(estateId)) {
                    mPresenter.getCircleList(estateId);
                    mPresenter.getCircleTopicListAll(estateId,1);
                }
                break;
            case 4:
                //圈子分页列表
                mPresenter.getCircleTopicListAll(estateId,pageNo);
                break;
        }

    }

    /**
     * 设置底部圆点
     *
     * @param selectItems
     */
    private void setImageBackground(int selectItems) {
        // Marks only the dot at selectItems as active and resets all others, so exactly one dot is
        // highlighted when the index is in range.
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setBackgroundResource(R.drawable.commen_indicator_art);
            } else {
                ivPoints[i].setBackgroundResource(R.drawable.commen_indicator_normal);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dot indicator and currentPage in step with the pager's selected page.
        setImageBackground(position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
