/*
 * Shows the signed-in user's comment and like entries as a paged list and lets them reply to one
 * entry from a bottom input panel. Pages are requested through the presenter with mIndex, and
 * results come back through finishList, which moves mIndex forward only when a non-empty page
 * arrives. Tapping reply on a row stores that row in replyBean and opens the panel. Submitting
 * passes replyBean and the typed text to the presenter, then clears and hides the panel. Each
 * request is preceded by a connectivity check that shows a toast instead of sending when offline.
 */
package com.fenvovio.common.g06_message.g06_03_comments_like.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_03_comments_like.adapter.CommentsAdapter;
import com.fenvovio.common.g06_message.g06_03_comments_like.bean.AboutMeInfoBean;
import com.fenvovio.common.g06_message.g06_03_comments_like.mvp.CommentsContract;
import com.fenvovio.common.g06_message.g06_03_comments_like.mvp.CommentsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 点赞和评论
 */
public class CommentsAndLikeActivity extends BaseMvpActivity<CommentsPresenter> implements CommentsContract.CommentsView {

    private RecyclerView recyclerView;
    private CommentsAdapter mAdapter;
    private LinearLayout llEmptyLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. It is advanced only in finishList, and it also tells
     * finishList whether an empty result belongs to the first page.
     */
    private int mIndex = 1;
    private RelativeLayout rlInputLayout;
    private EditText edtContent;
    private RelativeLayout rlClose;
    private TextView tvReply;
    /**
     * Row being replied to, or null while the panel is closed. The submit handler ignores taps
     * while it is null.
     */
    private AboutMeInfoBean.ListBean replyBean;

    @Override
    public int getLayoutId() {
        return R.layout.common_g06_03_activity_comments_and_like;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        llEmptyLayout = findViewById(R.id.ll_empty);
        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        rlInputLayout = findViewById(R.id.ll_bottom_input);
        rlClose = findViewById(R.id.iv_close);
        edtContent = findViewById(R.id.edt_content);
        tvReply = findViewById(R.id.tv_submit_reply);
        // The reply panel stays hidden until a row's reply action opens it.
        rlInputLayout.setVisibility(View.GONE);

        // A grid with span count 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap below every row, converted to pixels for the screen density,
                // e.g. 30px at density 3.0.
                outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            }
        });
        mAdapter = new CommentsAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setReplyClick(new CommentsAdapter.ReplyClick() {
            @Override
            public void onReplyClick(AboutMeInfoBean.ListBean bean, int position) {
                replyBean = bean;
                rlInputLayout.setVisibility(View.VISIBLE);
                // Focus and the keyboard are posted 10ms later through the panel's handler, so
                // they run after the visibility change above has been queued.
                rlInputLayout.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        edtContent.requestFocus();
                        KeyboardUtils.ShowKeyboard(edtContent);
                    }
                }, 10);
            }
        });
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyBean == null) {
                    return;
                }
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                // The text is read before the field is cleared on the next line. Reversing these
                // two steps would send an empty reply.
                mPresenter.reply(replyBean, edtContent.getText().toString());
                edtContent.setText("");
                replyBean = null;
                KeyboardUtils.HideKeyboard(edtContent);
                rlInputLayout.setVisibility(View.GONE);
            }
        });
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submit is enabled only for text that is non-empty after trimming. For example, "
                // " keeps it disabled and " hi" enables it.
                if (s.toString().trim().isEmpty()) {
                    tvReply.setEnabled(false);
                } else {
                    tvReply.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards both the draft text and the reply target, so a later submit tap
                // does nothing until a row is picked again.
                edtContent.setText("");
                replyBean = null;
                KeyboardUtils.HideKeyboard(edtContent);
                rlInputLayout.setVisibility(View.GONE);
            }
        });
        initToolBar();
        // When offline at start, no first page is requested. Only a load-more pull can trigger a
        // later request.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            mPresenter.getData(mIndex);
        }
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                // mIndex already points at the next page, because finishList incremented it after
                // the previous non-empty page.
                mPresenter.getData(mIndex);
            }
        });
    }

    @Override
    public CommentsPresenter initPresenter() {
        return new CommentsPresenter();
    }

    private void initToolBar() {
        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // On API 21 and above the translucent flag is cleared and the status bar is coloured
        // directly. Alpha 102 of 255 gives roughly 40% black.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.argb(102, 0, 0, 0));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            View statusBarView = new View(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TitleBarView.getStatusBarHeight());
            statusBarView.setBackgroundColor(Color.argb(102, 0, 0, 0));
            statusBarView.setFitsSystemWindows(true);
            decorView.addView(statusBarView, layoutParams);
        }
    }

    @Override
    public void finishList(List<AboutMeInfoBean.ListBean> data, boolean success) {
        // The load-more indicator is stopped first for every result, successful or not.
        refreshLayout.finishLoadMore();
        // A successful but empty result swaps the whole list for the empty layout only when the
        // first page was asked for.
        if (success && data.isEmpty() && mIndex == 1) {
            llEmptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            // Reached by a failed request, or by any later page. An empty result here ends paging
            // by disabling load-more, and nothing in this class turns it back on.
            if (data.isEmpty()) {
                ToastUtil.showToast("没有更多数据了");
                refreshLayout.setEnableLoadMore(false);
            } else {
                mAdapter.setData(data);
                // Advancing only after rows arrive keeps retries on the same page. For example,
                // after page 1 loads, mIndex is 2.
                mIndex++;
            }
        }
    }
}
