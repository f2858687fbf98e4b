/*
 * Shows the user's group chats and a search panel that filters the last loaded list by group name.
 * initViews attaches the presenter, binds views and runs initData, which wires the listeners and
 * creates both adapters. Each onResume, when the network is up, clears the main adapter and asks
 * the presenter for the list. The presenter's callback lands in getData, which stores the result
 * for later searches. Tapping an item in either list opens a chat screen through IMClient chosen
 * by the item's group type.
 */
package com.fenvovio.common.g06_message.g06_07_my_group_chat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.adpter.MyGroupChatAdapter;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.adpter.MyGroupChatSearchAdapter;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.bean.MyGroupChatBean;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.mvp.MyGroupChatContract;
import com.fenvovio.common.g06_message.g06_07_my_group_chat.mvp.MyGroupChatPresenter;
import com.fenvovio.im.IMClient;

import java.util.ArrayList;
import java.util.List;

public class MyGroupChatActivity extends BaseMvpActivity<MyGroupChatPresenter> implements MyGroupChatContract.MyGroupChatView {
    private TitleBarView titleBar;
    private EditText et;
    private RecyclerView rv;
    private RelativeLayout search_rl_bottom_input;
    /**
     * Starts empty, so a search before any response takes the no-result branch. getData replaces
     * it with every response, even a null or empty one.
     */
    private List<MyGroupChatBean> list = new ArrayList<>();
    /**
     * Set by getData only when a response has items, and it is the list the search loops over. It
     * stays null until then, but the search reads it only after list was found non-empty.
     */
    private List<MyGroupChatBean> groupChatBeanList;
    private ImageView ivClear;
    private ImageView ivClose;
    private MyGroupChatAdapter myGroupChatAdapter;
    private EditText etSearch;
    private TextView tvSearch;
    private LinearLayout ll_empty;
    private RecyclerView rvSearch;
    private MyGroupChatSearchAdapter searchAdapter;
    private LinearLayout ll_search;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_07_my_group_chat;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attached before anything else, so getIView() returns this activity when onResume calls
        // getMyGroupList, which does nothing while the view is null.
        mPresenter.attachView(this);

        titleBar = (TitleBarView) findViewById(R.id.g06_07_titleBar);
        et = (EditText) findViewById(R.id.g06_07_search);
        rv = (RecyclerView) findViewById(R.id.g06_07_rv);
        search_rl_bottom_input = (RelativeLayout) findViewById(R.id.g06_07_search_rl_bottom_input);
        ivClose = (ImageView) findViewById(R.id.g06_07_search_rl_ivClose);
        etSearch = (EditText) findViewById(R.id.g06_07_search_rl_rl_et);
        ivClear = (ImageView) findViewById(R.id.g06_07_search_rl_ivClear);
        tvSearch = (TextView) findViewById(R.id.g06_07_search_rl_tv);
        rvSearch = (RecyclerView) findViewById(R.id.g06_07_search_input_rv);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);

        search_rl_bottom_input.setVisibility(View.GONE);
        //修改状态栏距离
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.statusbar).getLayoutParams();
        // The status bar spacer takes the status bar height. The cast requires the spacer's parent
        // to be a RelativeLayout, or it throws ClassCastException.
        layoutParams.height = TitleBarView.getStatusBarHeight();

        // initData also creates both adapters, which getData and the search button rely on.
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //判断网络
        if (!NetUtils.isConnected(this)) {
            // When offline, the method stops after this toast, so no request is sent and the
            // adapter keeps its current rows.
            ToastUtil.showToast("当前网络不可用！");
            return;
        }
        // Cleared before every request so getData adds the new response to an emptied adapter. The
        // null check covers a resume before initRv has run.
        if (myGroupChatAdapter != null) {
            myGroupChatAdapter.clearData();
        }
        // The result comes back through getData, or through showError on failure.
        mPresenter.getMyGroupList();
    }


    private void initData() {
        initTitleBar();
        //点击弹出搜索框
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_rl_bottom_input.setVisibility(View.VISIBLE);

            }
        });

        //点击关闭按钮，隐藏搜索框
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_rl_bottom_input.setVisibility(View.GONE);
            }
        });

        //点击搜索框，弹出软键盘
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focusability is switched on before requestFocus, because requestFocus has no
                // effect on a view that is not focusable.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                KeyboardUtils.KeyBoard(etSearch);
            }
        });

        //点击删除按钮，删除已输入内容
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");

            }
        });

        //监听输入框，当内容为空，删除按钮消失
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Besides hiding the clear icon, empty text disables the search button. INVISIBLE
                // keeps the icon's space in the layout, unlike GONE.
                if (TextUtils.isEmpty(s)) {
                    tvSearch.setTextColor(Color.parseColor("#999999"));
                    tvSearch.setEnabled(false);
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    tvSearch.setTextColor(Color.parseColor("#ff8900"));
                    tvSearch.setEnabled(true);
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //点击搜索按钮，收起软件盘，根据输入的内容查询控件中该内容并更新
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before any early return, so the keyboard closes even when no search runs.
                KeyboardUtils.HideKeyboard(etSearch);
                String editString = etSearch.getText().toString().trim();
                // Checked before the input. With nothing loaded, whether list is empty or null
                // after a null response, the no-result view shows whatever was typed. Passing this
                // check also means groupChatBeanList was set in the same getData call.
                if (list == null || list.size() == 0) {
                    ll_search.setVisibility(View.VISIBLE);
                    return;
                }
                // The text is trimmed, so input of only spaces enables the button but returns
                // here, leaving both result views unchanged.
                if (TextUtils.isEmpty(editString)) {
                    return;
                }
                List<MyGroupChatBean> searchList = new ArrayList<>();
                // Matching uses a case-sensitive substring test on the group name. Every group
                // that misses shows the no-match view, which is hidden again when any group
                // matched. For groups ["ab", "cd"] and the input "a", only "ab" is added and only
                // the result list stays visible.
                ll_search.setVisibility(View.GONE);
                rvSearch.setVisibility(View.GONE);
                for (MyGroupChatBean bean : groupChatBeanList) {
                    if (bean.getGroupName().contains(editString)) {
                        rvSearch.setVisibility(View.VISIBLE);
                        searchList.add(bean);
                    } else {
                        ll_search.setVisibility(View.VISIBLE);
                    }
                }
                if (!searchList.isEmpty()) {
                    ll_search.setVisibility(View.GONE);
                }
                // Called even when searchList is empty. For example, input "x" against ["ab",
                // "cd"] passes an empty list while ll_search stays visible.
                searchAdapter.add(searchList);
            }
        });
        initRv();
        initRvSearch();
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        myGroupChatAdapter = new MyGroupChatAdapter();
        rv.setAdapter(myGroupChatAdapter);

        myGroupChatAdapter.setOnItemClickListener(new MyGroupChatAdapter.OnItemClickListener() {
            @Override
            public void onClick(String gayaGroupId, String gayaGroupTitle, int gayaGroupType) {
                // Maps the group type to an IMClient entry point. Type 0 opens a community group
                // by id alone, types 3 and 4 both use group().start, and a type outside 0 to 7
                // does nothing.
                if(gayaGroupType==0){
                    IMClient.communityGroup().start(gayaGroupId);
                }else if(gayaGroupType==1){
                    IMClient.group().startActivity(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==2){
                    IMClient.group().startCircle(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==3){
                    IMClient.group().start(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==4){
                    IMClient.group().start(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==5){
                    IMClient.group().startInterestFM(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==6){
                    IMClient.group().startVillagerAvtivity(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==7){
                    IMClient.group().startSpellAvtivity(gayaGroupId,gayaGroupTitle);
                }
            }
        });
    }

    /**
     * Same setup for the search results. Its click routing repeats initRv's type mapping, so both
     * must be changed together.
     */
    private void initRvSearch(){
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvSearch.setLayoutManager(manager);
        searchAdapter = new MyGroupChatSearchAdapter();
        rvSearch.setAdapter(searchAdapter);

        searchAdapter.setOnItemClickListener(new MyGroupChatSearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(String gayaGroupId, String gayaGroupTitle, int gayaGroupType) {
                if(gayaGroupType==0){
                    IMClient.communityGroup().start(gayaGroupId);
                }else if(gayaGroupType==1){
                    IMClient.group().startActivity(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==2){
                    IMClient.group().startCircle(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==3){
                    IMClient.group().start(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==4){
                    IMClient.group().start(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==5){
                    IMClient.group().startInterestFM(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==6){
                    IMClient.group().startVillagerAvtivity(gayaGroupId,gayaGroupTitle);
                }else if(gayaGroupType==7){
                    IMClient.group().startSpellAvtivity(gayaGroupId,gayaGroupTitle);
                }
            }
        });
    }

    @Override
    public MyGroupChatPresenter initPresenter() {
        return new MyGroupChatPresenter();
    }

    private void initTitleBar() {
        // findViewById gives null when the layout has no such view, and then the title bar is left
        // unconfigured.
        if (titleBar == null) {
            return;
        }
        titleBar.getStatusBarModeType();
        titleBar.setStatusAlpha(102);
        titleBar.setTitleMainText("我的群聊")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setTitleMainTextSize(17f)
                .setLeftTextDrawable(R.drawable.common_complaint_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void getData(List<MyGroupChatBean> data) {
        // Replaced before the empty check, so an empty or null response also sends later searches
        // to the no-result branch.
        list = data;
        if (data == null || data.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            return;
        }
        // With items, the empty view is hidden, the data goes into the adapter emptied in
        // onResume, and groupChatBeanList becomes the search source.
        ll_empty.setVisibility(View.GONE);
        myGroupChatAdapter.add(data);
        groupChatBeanList = data;
    }

    @Override
    public void showProgress() {
        // Opens a loading dialog after the base handling. hideProgress closes it with
        // finishDialog, and the presenter calls hideProgress before delivering either data or an
        // error.
        super.showProgress();
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String errorMsg) {
        // Only delegates to the base class with the failure message the presenter passes on.
        super.showError(errorMsg);
    }
}
