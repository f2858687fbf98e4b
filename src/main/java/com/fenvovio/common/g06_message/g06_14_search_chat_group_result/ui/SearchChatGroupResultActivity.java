/*
 * Lets the user type a group name into a search box in the title bar, runs the search through the
 * presenter, and lists the results. Tapping a row's apply label sends a join request for that
 * group. The activity keeps its own result list and hands that same list object to the adapter.
 * When a join succeeds it sets the stored bean's applyType to 1 and redraws just that row.
 * doPosition carries the tapped row from the request to the later success callback.
 */
package com.fenvovio.common.g06_message.g06_14_search_chat_group_result.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.adapter.ChatGroupAdapter;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.bean.ChatGroupBean;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.mvp.SearchChatGroupResultContract;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.mvp.SearchChatGroupResultPresenter;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.view.XItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchChatGroupResultActivity extends BaseMvpActivity<SearchChatGroupResultPresenter> implements
        ChatGroupAdapter.OnItemClickListener,
        SearchChatGroupResultContract.SearchChatGroupResultView,
        View.OnClickListener,
        ChatGroupAdapter.OnItemBtnClickListener {

    private TitleBarView titleBar;
    /**
     * Status bar mode read from the title bar. For zero or less, the status area gets alpha 102.
     */
    private int type = 0;
    private EditText etSearchText;
    private View titleCenterView;
    private RecyclerView recSearchChatGroupResult;
    private ImageView btnClearSearchText;
    private ChatGroupAdapter chatGroupAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout llEmptyData;

    /**
     * The same list object is passed to the adapter, so its indexes match adapter positions.
     */
    private List<ChatGroupBean> chatGroupBeanList = new ArrayList<>();

    /**
     * Row of the most recent join request, read again in backApplyJoinGroup.
     */
    private int doPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_14_search_chat_group_result;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base progress handling. hideProgress closes it with
        // finishDialog.
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public SearchChatGroupResultPresenter initPresenter() {
        return new SearchChatGroupResultPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recSearchChatGroupResult = findViewById(R.id.recSearchChatGroupResult);
        llEmptyData = findViewById(R.id.llEmptyData);
        // Runs after the views are found, because it configures them.
        initData();
    }

    private void initData() {
        // Must run first, because it inflates the title view that creates etSearchText, which the
        // hint line below uses.
        initTitleBar();
        layoutManager = new LinearLayoutManager(this);
        recSearchChatGroupResult.setLayoutManager(layoutManager);
        XItemDecoration xItemDecoration = new XItemDecoration(this);
        recSearchChatGroupResult.addItemDecoration(xItemDecoration);
        chatGroupAdapter = new ChatGroupAdapter(this);
        chatGroupAdapter.setOnItemClickListener(this);
        chatGroupAdapter.setOnItemBtnClickListener(this);
        recSearchChatGroupResult.setAdapter(chatGroupAdapter);

        etSearchText.setHint("搜索群名称");
    }

    private void initTitleBar() {

        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // Inflated without a parent, then attached to the title bar as its center action.
        titleCenterView = LayoutInflater.from(this).inflate(R.layout.layout_title_search_result, null);
        etSearchText = titleCenterView.findViewById(R.id.etSearchText);
        btnClearSearchText = titleCenterView.findViewById(R.id.btnClearSearchText);

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns RESULT_OK to the caller and closes the screen.
                setResult(RESULT_OK);
                finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so "   " becomes "" and sends no request.
                String chatGroupName = etSearchText.getText().toString().trim();
                if (!TextUtils.isEmpty(chatGroupName)) {
                    mPresenter.getSearchChatGroupList(chatGroupName);
                }
            }
        }).setRightTextPadding(20, 0, 0, 0).addCenterAction(titleBar.new ViewAction(titleCenterView));

        btnClearSearchText.setOnClickListener(this);
        etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String et_Card = s.toString();
                if (TextUtils.isEmpty(et_Card)) {
                    // The right text turns gray when the box is empty and orange otherwise. The
                    // check uses the untrimmed text, so spaces alone give orange even though
                    // search ignores them.
                    titleBar.getTextView(Gravity.END).setTextColor(Color.parseColor("#666666"));
                } else {
                    titleBar.getTextView(Gravity.END).setTextColor(Color.parseColor("#FF8900"));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Drops taps that MultiClickUtil counts as repeated clicks.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (view.getId() == R.id.btnClearSearchText) {
            // Clearing the text also fires afterTextChanged, which turns the search text gray
            // again.
            etSearchText.setText("");
        }
    }

    /**
     * Row taps are received but do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemBtnClick(View view, int position) {
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        // Saved before the request so the success callback knows which bean and row to update.
        doPosition = position;
        if (view.getId() == R.id.tvApplyAdd) {
            // Reads the activity's list, the same object the adapter shows, so the position refers
            // to the tapped group.
            mPresenter.applyJoinGroup(chatGroupBeanList.get(doPosition).getGroupId());
        }
    }

    @Override
    public void backApplyJoinGroup() {
        ToastUtil.showToast("申请成功！");
        // Value 1 makes the adapter hide the apply label and show the applying label for this row.
        chatGroupBeanList.get(doPosition).setApplyType(1);
        chatGroupAdapter.updateItem(doPosition);
    }

    @Override
    public void backSearchChatGroupList(List<ChatGroupBean> chatGroupBeans) {
        // An empty result only swaps in the empty-data view. The earlier results stay in
        // chatGroupBeanList and the adapter.
        if (chatGroupBeans.isEmpty()) {
            llEmptyData.setVisibility(View.VISIBLE);
            recSearchChatGroupResult.setVisibility(View.GONE);
        } else {
            llEmptyData.setVisibility(View.GONE);
            recSearchChatGroupResult.setVisibility(View.VISIBLE);
            // Clears and refills the same list object, then gives it to the adapter again so every
            // row is redrawn.
            chatGroupBeanList.clear();
            chatGroupBeanList.addAll(chatGroupBeans);
            chatGroupAdapter.setData(chatGroupBeanList);
        }
    }
}
