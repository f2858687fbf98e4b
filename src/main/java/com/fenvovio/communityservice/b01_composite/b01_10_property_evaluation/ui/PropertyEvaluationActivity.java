/*
 * Shows the monthly property evaluation: an average score with a star bar, a histogram of users
 * per star level, impression labels with the comment count, and a paged list of comments that can
 * be liked, replied to or reported. On start it attaches itself to the presenter and fires three
 * requests, and each finish callback fills its own part of the screen. Clicks inside the list
 * record the target item and ids in fields, so the later finish callbacks for a like or a reply
 * can update that item locally instead of reloading the list. A bottom input bar holds the reply
 * text and is hidden on close, on submit or on any key press.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.LabelView;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.adapter.PropertyEvaluationAdapter;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.EvaluationBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.ImpressionAndCountBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean.RatInfoBean;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.mvp.PropertyEvaluationContract;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.mvp.PropertyEvaluationPresenter;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.view.AbsChartView;
import com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.view.HistogramView;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PropertyEvaluationActivity extends BaseMvpActivity<PropertyEvaluationPresenter> implements PropertyEvaluationContract
        .IPropertyEvaluationView, View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    private ImageView toolBar;
    private TextView tvRatText, tvDate, tvCount, tvSubmitReply;
    private RatingBar rbTotalRat;
    private HistogramView chartView;
    private LabelView layoutImpression;
    private EditText edtContent;
    private View ivClose;
    private RecyclerView rvEvaluations;
    private RelativeLayout rlBottomInput;
    private PropertyEvaluationAdapter mAdapter = new PropertyEvaluationAdapter();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request on load-more; the first page is requested directly in initViews, and
     * this value only advances after a non-empty page arrives.
     */
    private int mPage = 1;
    /**
     * 1、回复楼主   2、回复层主
     */
    private int mCType = 0;
    /**
     * 回复别人的Id
     */
    public String retUserId;
    /**
     * 回复别人的名字
     */
    public String retUserName;
    /**
     * 评论的Id
     */
    private String mCommenId;
    /**
     * 评论人的昵称
     */
    private String mCommenNickName;
    /**
     * 评论点赞的位置
     */
    private int mGiveLikePos;

    /**
     * Trimmed text of the last submitted reply, kept so finishReply can build the local reply
     * entry, since the server only sends back a name.
     */
    private String retContent;
    /**
     * Adapter position of the comment being replied to, set when the reply box opens.
     */
    private int retPosition;

    private View emptyView;

    @Override
    public void toast(String msg) {
        // This also ends any pending load-more, so a failed page request stops the load-more
        // spinner.
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Each showProgress opens a loading dialog with the shared loading text, and hideProgress
        // closes it through finishDialog.
        createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.communityservice_activity_b01_10_property_evaluation;
    }

    @Override
    public PropertyEvaluationPresenter initPresenter() {
        return new PropertyEvaluationPresenter();
    }


    /**
     * Converts one density-independent pixel to device pixels, cast down to an int; on a screen
     * with density 3 this gives 3. It is used as the gap below each list item.
     */
    private int driver() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());
    }

    private void initAdapterListener(PropertyEvaluationAdapter mAdapter) {
        mAdapter.setItemClickListener(new PropertyEvaluationAdapter.ItemClickListener() {
            @Override
            public void complaints(String anyId) {
                // Opens the complaint screen by route, passing the comment id and a source code of
                // 301.
                Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                postcard.withInt("source", 301);
                postcard.withString("anyId", anyId);
                postcard.navigation();
            }

            @Override
            public void giveLike(String anyId, int pos) {
                // Only one pending position is kept, so finishGiveLike updates whichever item was
                // liked last.
                mGiveLikePos = pos;
                mPresenter.giveLike(anyId);
            }

            @Override
            public void inputMsg(String anyIdSecond, String anyNameSecond, String anyId, int pos,
                                 String nickName, int cType) {
                // All reply targets are stored before the input bar opens, because submit and
                // finishReply read them from these fields.
                retPosition = pos;
                retUserId = anyIdSecond;
                retUserName = anyNameSecond;
                mCommenId = anyId;
                mCommenNickName = nickName;
                mCType = cType;
                showEditlayout();
            }
        });
    }

    /**
     * 设置状态栏
     */
    private void initStatusbar() {
        StatusBarUtils.setStatusBar(new WeakReference<>(this));
        toolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initUI() {
        toolBar = (ImageView) findViewById(R.id.toolBar);
        tvRatText = (TextView) findViewById(R.id.tv_total_rat);
        rbTotalRat = (RatingBar) findViewById(R.id.rb_total_rat);
        tvDate = (TextView) findViewById(R.id.tv_date);
        chartView = (HistogramView) findViewById(R.id.chart_evaluation);
        tvCount = (TextView) findViewById(R.id.tv_count);
        layoutImpression = (LabelView) findViewById(R.id.layout_impression);
        rvEvaluations = (RecyclerView) findViewById(R.id.rv_evaluation);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        rlBottomInput = (RelativeLayout) findViewById(R.id.ll_bottom_input);
        edtContent = (EditText) findViewById(R.id.edt_content);
        ivClose = findViewById(R.id.iv_close);
        tvSubmitReply = (TextView) findViewById(R.id.tv_submit_reply);
        emptyView = findViewById(R.id.layout_empty);
        ivClose.setOnClickListener(this);
        edtContent.addTextChangedListener(this);
        edtContent.setOnFocusChangeListener(this);
        tvSubmitReply.setOnClickListener(this);
        rlBottomInput.setVisibility(View.GONE);

        // Load-more sends mPage as it currently stands; if the last page was empty, mPage has not
        // moved, so the same page is requested again.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getEvaluationList(mPage);
            }
        });
        rvEvaluations.setFocusableInTouchMode(false);
        rvEvaluations.requestFocus();

        emptyView.setVisibility(View.GONE);
        rvEvaluations.setVisibility(View.VISIBLE);
        layoutImpression.setVisibility(View.VISIBLE);


    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        initUI();
        initStatusbar();
        // The three requests run independently, so their results can arrive in any order, and each
        // finish callback fills only its own part of the screen.
        mPresenter.getRatInfo();
        mPresenter.getImpressionANdEvaluationCount();
        mPresenter.getEvaluationList(1);
    }

    @Override
    public void finishRatInfo(RatInfoBean bean) {
        setRatTextAndRating((float) bean.getAverageValue());
        setMonth(bean.getMm());
        setChartView(bean.getStatistList());
        // The list receives its layout manager, decoration and adapter only here, when the rating
        // info arrives.
        setEvaluation();
    }

    /**
     * 设置评论列表
     */
    private void setEvaluation() {

        rvEvaluations.setLayoutManager(new GridLayoutManager(this, 1));
        rvEvaluations.setItemAnimator(new DefaultItemAnimator());
        // Every item gets a bottom offset of one dp, as computed by driver().
        rvEvaluations.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = driver();
            }
        });
        rvEvaluations.setAdapter(mAdapter);
        initAdapterListener(mAdapter);
    }

    @Override
    public void finishEvaluationList(EvaluationBean bean) {
        smartRefreshLayout.finishLoadMore();
        // An empty page ends paging for now: a toast says there are no more comments and mPage is
        // not advanced.
        if (bean.getCommentList().isEmpty()) {
            toast("没有更多评论了");
            return;
        }
        mPage++;
        mAdapter.setData(bean.getCommentList());
        rvEvaluations.scrollBy(0, 0);
    }

    @Override
    public void finishInitImpressionAndEvaluationCount(ImpressionAndCountBean bean) {
        // Shows the total count, e.g. 12 comments as 共12条评价. Each impression label is its text
        // followed by its count in parentheses, such as Tidy(3).
        tvCount.setText(String.format("共%s条评价", bean.getCommentNum()));
        List<String> lables = new ArrayList<>();
        for (ImpressionAndCountBean.TabListBean listBean : bean.getTabList()) {
            lables.add(String.format("%s(%s)", listBean.getLableText(), listBean.getNum()));
        }
        layoutImpression.setLables(lables);
        // With zero comments the labels and the list are hidden and the empty view is shown in
        // their place.
        if (bean.getCommentNum() > 0) {
            layoutImpression.setVisibility(View.VISIBLE);
            rvEvaluations.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            layoutImpression.setVisibility(View.GONE);
            rvEvaluations.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishGiveLike() {
        // The like is applied locally: the item at the saved position is marked as liked and its
        // count goes up by one, e.g. 7 becomes 8, without fetching the list again.
        mAdapter.getData().get(mGiveLikePos).setIsPraise(1);
        mAdapter.getData().get(mGiveLikePos).setPraiseNum(mAdapter.getData().get(mGiveLikePos).getPraiseNum() + 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishReply(String retUserName) {
        // The retUserName parameter is the name returned by the server and becomes the author of
        // the new entry, while this.retUserName is the person being replied to.
        EvaluationBean.CommentListBena.RetListBean retListBean = new EvaluationBean.CommentListBena.RetListBean();
        retListBean.setContent(retContent);
        retListBean.setRetUserId(SpUtils.getString(this, "userId", ""));
        retListBean.setRetUserName(retUserName);
        //回复自己的评论
        if (SpUtils.getString(this, "userId", "").equals(retUserId)) {
            retListBean.setSubUserId("");
            retListBean.setSubUserName("");
        } else {
            // When the reply is to someone else, type 1 leaves the sub user fields empty and type
            // 2 records the person replied to; any other type leaves them unset.
            if (mCType == 1) {
                retListBean.setSubUserId("");
                retListBean.setSubUserName("");
            } else if (mCType == 2) {
                retListBean.setSubUserId(retUserId);
                retListBean.setSubUserName(this.retUserName);
            }
        }
        // The comment is expanded and the new entry is appended to its reply list, then the whole
        // list is redrawn.
        mAdapter.getData().get(retPosition).setExt(true);
        mAdapter.getData().get(retPosition).getRetList().add(retListBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            KeyboardUtils.HideKeyboard(edtContent);
            rlBottomInput.setVisibility(View.GONE);
        } else if (v == tvSubmitReply) {
            KeyboardUtils.HideKeyboard(edtContent);
            rlBottomInput.setVisibility(View.GONE);
            // The trimmed text is kept in retContent and also sent, along with the target user and
            // comment ids stored when the reply box opened.
            retContent = edtContent.getText().toString().trim();
            mPresenter.submitReply(edtContent.getText().toString().trim(), retUserId, mCommenId);
        }
    }

    /**
     * 设置评分
     */
    private void setRatTextAndRating(float rate) {
        String value = "<font>" + rate + "<small>分</small></font>";
        tvRatText.setText(Html.fromHtml(value));
        // A score strictly between two whole numbers is shown on the bar as the lower number plus
        // a half, e.g. both 4.3 and 4.9 become 4.5 stars. Whole scores such as 4.0, and anything
        // outside 0 to 5, are left as they are, and the text above still shows the exact value.
        if (rate > 4 && rate < 5) {
            rate = 4.5f;
        } else if (rate > 3 && rate < 4) {
            rate = 3.5f;
        } else if (rate > 2 && rate < 3) {
            rate = 2.5f;
        } else if (rate > 1 && rate < 2) {
            rate = 1.5f;
        } else if (rate > 0 && rate < 1) {
            rate = 0.5f;
        }
        rbTotalRat.setRating(rate);
    }

    /**
     * 设置评论的月份
     */
    private void setMonth(int month) {
        // For example, month 6 shows as 日期：6月.
        tvDate.setText(String.format("日期：%s月", month));
    }

    private void setChartView(List<RatInfoBean.StatistListBean> statistList) {
        List<AbsChartView.ColumnBean> dataList = new ArrayList<>();
        for (RatInfoBean.StatistListBean statistListBean : statistList) {
            AbsChartView.ColumnBean columnBean = new AbsChartView.ColumnBean();
            columnBean.setColumnColor(Color.parseColor("#ff8900"));
            columnBean.setDrawResId(R.drawable.communityservice_ic_property_evaluation_rating_stoke);
            // Each star level becomes one column labelled with x and the level, e.g. level 5
            // becomes x5, and the column's height is the number of users who gave that level.
            columnBean.setName(String.format("x%s", statistListBean.getStarLevel()));
            columnBean.setValue(statistListBean.getUserNum());
            dataList.add(columnBean);
        }
        chartView.setYName("人数/评分");
        chartView.setColumnLableUnit("人");
        chartView.setData(dataList);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text, such as three spaces, disables the submit button. The setText("")
        // call in showEditlayout passes through here too, so a freshly opened box starts with the
        // button disabled.
        if (TextUtils.isEmpty(s.toString().trim())) {
            tvSubmitReply.setEnabled(false);
        } else {
            tvSubmitReply.setEnabled(true);
        }
    }

    private void showEditlayout() {
        rlBottomInput.setVisibility(View.VISIBLE);
        // When the reply target is the current user, the hint shows the comment's nickname instead
        // of the target's name.
        if (retUserId.equals(SpUtils.getString(BaseApplication.getInstance(),
                "userId", ""))) {
            retUserName = mCommenNickName;
        }
        edtContent.setHint(String.format("回复：%s", retUserName));
        // Gaining focus makes onFocusChange show the keyboard.
        edtContent.requestFocus();
        edtContent.setText("");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            KeyboardUtils.HideKeyboard(v);
        } else {
            KeyboardUtils.ShowKeyboard(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the input bar is visible, any key, including back, only hides the bar and is
        // consumed; otherwise normal key handling applies.
        if (rlBottomInput.getVisibility() == View.VISIBLE) {
            rlBottomInput.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
