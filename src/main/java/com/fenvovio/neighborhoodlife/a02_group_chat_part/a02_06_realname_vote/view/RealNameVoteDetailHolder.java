/*
 * Finds the views of the real-name vote detail screen in a window, prepares them, and exposes them
 * as public fields for the caller to fill. The constructor binds every view before attaching the
 * comment-box listener, because that listener writes to tvUp and tvPost and needs them already
 * looked up. The comment box then switches between tvUp and a post button, depending on whether it
 * holds any text. onDestroy only drops the window reference.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.view;

import android.graphics.Rect;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.neighborhoodlife.R;

/**
 * @desc 实名投票详情持有者
 */
public class RealNameVoteDetailHolder {

    public Window mParent;
    public NestedScrollView scrollView;
    public View viewBack, viewMenu;
    public TextView tvToolbar, tvManagerName, tvManagerBuildNO, tvCreateTime, tvStatus, tvTitle,
            tvContent, tvFlag, tvEndTime, tvCount, tvAddView, tvVote, tvUp, tvPost;
    public ImageView ivManagerIcon, ivManagerLevel;
    public RecyclerView recyclerViewMsg, recyclerViewUsers, recyclerViewNames;
    public LinearLayout llInfo, llVote, llVoteViews, llMsg, llResult, llMore;
    public EditText edtMsg;

    /**
     * The window must already have a content view that contains every id used in initUI. A missing
     * id makes Window.findViewById return null, and the first call on that field throws a
     * NullPointerException.
     */
    public RealNameVoteDetailHolder(@NonNull Window window) {
        mParent = window;
        initUI();
        initListener();
    }

    private void initListener() {
        edtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence message, int i, int i2, int i3) {
                // Empty text shows tvUp and hides and disables tvPost, and any text does the
                // reverse. For example, typing "a" shows an enabled tvPost, and deleting it again
                // brings tvUp back.
                if (TextUtils.isEmpty(message)) {
                    tvUp.setVisibility(View.VISIBLE);
                    tvPost.setVisibility(View.GONE);
                    tvPost.setEnabled(false);
                } else {
                    tvUp.setVisibility(View.GONE);
                    tvPost.setVisibility(View.VISIBLE);
                    tvPost.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initUI() {
        scrollView = findViewById(R.id.nestScrollView);
        viewBack = findViewById(R.id.view_back);
        viewMenu = findViewById(R.id.view_menu);
        tvToolbar = findViewById(R.id.tv_toolBar);

        ivManagerIcon = findViewById(R.id.iv_manager_icon);
        ivManagerLevel = findViewById(R.id.iv_level);
        tvManagerName = findViewById(R.id.tv_manager_name);
        tvManagerBuildNO = findViewById(R.id.tv_manager_build_no);
        tvCreateTime = findViewById(R.id.tv_create_time);
        tvStatus = findViewById(R.id.tv_status);

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        recyclerViewMsg = findViewById(R.id.recyclerView_msg);
        llMore = findViewById(R.id.ll_more);

        llInfo = findViewById(R.id.ll_info);
        tvFlag = findViewById(R.id.tv_flag);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvCount = findViewById(R.id.tv_count);
        llVoteViews = findViewById(R.id.ll_vote_views);
        tvAddView = findViewById(R.id.tv_add_view);

        llResult = findViewById(R.id.ll_result);
        recyclerViewUsers = findViewById(R.id.recyclerView_users);
        recyclerViewNames = findViewById(R.id.recyclerView_names);
        llVote = findViewById(R.id.ll_vote);
        tvVote = findViewById(R.id.tv_vote);

        llMsg = findViewById(R.id.ll_msg);
        edtMsg = findViewById(R.id.edt_msg);
        tvUp = findViewById(R.id.tv_up);
        tvPost = findViewById(R.id.tv_post);
        // tvPost starts disabled to match the empty box, because the watcher only runs when the
        // text changes.
        tvPost.setEnabled(false);
        recyclerViewMsg.setFocusableInTouchMode(false);
        recyclerViewMsg.requestFocus();
        recyclerViewUsers.setFocusableInTouchMode(false);
        recyclerViewUsers.requestFocus();
        recyclerViewNames.setFocusableInTouchMode(false);
        recyclerViewNames.requestFocus();
        // 根据RecyclerView的布局，不能自由滑动就设置成false
        recyclerViewMsg.setNestedScrollingEnabled(false);
        recyclerViewUsers.setNestedScrollingEnabled(false);
        recyclerViewNames.setNestedScrollingEnabled(false);
        // The three lists use 1, 5 and 4 columns: messages one per row, voter avatars five per
        // row, names four per row.
        recyclerViewMsg.setLayoutManager(new GridLayoutManager(mParent.getContext(), 1));
        recyclerViewUsers.setLayoutManager(new GridLayoutManager(mParent.getContext(), 5));
        recyclerViewNames.setLayoutManager(new GridLayoutManager(mParent.getContext(), 4));
        recyclerViewNames.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 条目间距
                outRect.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, recyclerViewNames.getContext().getResources().getDisplayMetrics());
            }
        });

        // The vote and message areas start hidden, and the caller decides when to show them.
        llVote.setVisibility(View.GONE);
        llMsg.setVisibility(View.GONE);
        tvAddView.setText(CustomHtml.fromHtml("<font color = '#333333'><big>添加观点</big></font><small>(最多支持15个选项，每个选项不超过15字)</small>"));
        // Comments are cut to 300 characters, including pasted text.
        edtMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
    }

    /**
     * The unchecked generic cast lets fields of any View subtype be assigned without a cast. If
     * the view at an id has another type, a ClassCastException is thrown at the assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findViewById(@IdRes int id) {
        return (T) mParent.findViewById(id);
    }

    /**
     * Only the window reference is cleared, and the view fields keep their references.
     * findViewById, the only reader of mParent, runs only from the constructor.
     */
    public void onDestroy() {
        if (mParent != null) {
            mParent = null;
        }
    }
}
