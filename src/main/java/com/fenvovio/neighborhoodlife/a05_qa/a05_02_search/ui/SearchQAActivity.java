/*
 * Runs the question search screen: a title bar with an input box and a search button, hot search
 * labels fetched from the server, and a search history kept in a local greenDAO table. A typed
 * search or a tapped hot label is recorded through insertDB and opens the result screen through
 * ARouter with the term under "searchInfo"; a tapped history label only navigates. The hot label
 * list lives inside the header view of the history list and scrolls with it. initData sets things
 * up in order: title bar, database, network check, header and adapters, then history load and the
 * hot label request.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.FlowLayoutManager1;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.greendao.ASearchQADao;
import com.fenvovio.greendao.bean.ASearchQA;
import com.fenvovio.greendao.help.GreenDaoHelper;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.adapter.HotLabelAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.adapter.LocalLabelAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.mvp.SearchQAContract;
import com.fenvovio.neighborhoodlife.a05_qa.a05_02_search.mvp.SearchQAPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchQAActivity extends BaseMvpActivity<SearchQAPresenter> implements SearchQAContract.SearchQAView, HotLabelAdapter.OnBtnClickListener, LocalLabelAdapter.OnBtnClickListener {

    private TitleBarView toolbar_search;
    /**
     * Status bar mode read from the title bar; values of 0 or below get a status alpha applied.
     */
    protected int type = 0;
    private EditText et_search;
    private TextView btnSearch;
    /**
     * Last trimmed text submitted from the search button.
     */
    private String query = "";
    private TextView tv_history, tv_delete;
    private GreenDaoHelper helper;
    private ASearchQADao aSearchQADao;
    /**
     * Rows as last loaded by updateList; insertDB uses its size to decide whether to evict a row,
     * so it must be reloaded after each database change.
     */
    private List<ASearchQA> historyList = new ArrayList<>();
    private List<String> hotLabelList = new ArrayList<>();
    /**
     * Names shown by the history adapter, in reverse query order; history tap indexes refer to
     * this list.
     */
    private List<String> localLabelList = new ArrayList<>();
    private RecyclerView recHotLabel;  // 热门标签
    private RecyclerView recLocalLabel; // 搜索历史
    private HotLabelAdapter labelHotAdapter;  //热门标签适配器
    private LocalLabelAdapter labelLocalAdapter; // 搜索历史适配器
    private View headerView;
    private LinearLayout rl_search_history;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a05_02_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        recLocalLabel = findViewById(R.id.recLocalLabel);
        initData();
    }


    @Override
    public SearchQAPresenter initPresenter() {
        return new SearchQAPresenter();
    }


    /**
     * 数据请求
     */
    private void initData() {
        initTitleBar();

        initDbHelp();

        // Without a network, none of the lists below are set up and neither history nor hot labels
        // are shown.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        FlowLayoutManager1 flowLayoutManager = new FlowLayoutManager1();
        recLocalLabel.setLayoutManager(flowLayoutManager); // 搜索历史标签
        // The header must exist before the history adapter is built, because the adapter returns
        // it for position 0; its views, including the hot label list, are looked up from it here.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_header_qa_search, recLocalLabel, false);
        rl_search_history = headerView.findViewById(R.id.rl_search_history);
        tv_history = headerView.findViewById(R.id.tv_history);
        tv_delete = headerView.findViewById(R.id.tv_delete);
        recHotLabel = headerView.findViewById(R.id.recHotLabel);

        labelLocalAdapter = new LocalLabelAdapter(this, headerView);  // 搜索历史标签
        labelLocalAdapter.setOnBtnClickListener(this);
        recLocalLabel.setAdapter(labelLocalAdapter);

        labelHotAdapter = new HotLabelAdapter(this); // 热门标签
        FlowLayoutManager1 flowLayoutManager1 = new FlowLayoutManager1(); // 热门标签
        recHotLabel.setLayoutManager(flowLayoutManager1);
        labelHotAdapter.setOnBtnClickListener(this);
        recHotLabel.setAdapter(labelHotAdapter);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Deletion runs only after the user confirms; either button closes the dialog.
                CommomDialog commomDialog = new CommomDialog(SearchQAActivity.this, 0, "是否删除所有历史记录？",
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    delAllDB();
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                commomDialog.setPositiveButton("确认");
                commomDialog.setNegativeButton("取消");
                commomDialog.setTitle("删除提醒").show();
            }
        });

        // Local history is read synchronously here, while hot labels arrive later through
        // backHotSearch.
        updateList();
        mPresenter.getSearchQAList();
    }

    /**
     * 初始化本地数据库
     */
    private void initDbHelp() {
        helper = new GreenDaoHelper(this);
        aSearchQADao = helper.initDao().getASearchQADao();
    }

    /**
     * Clears the table and both in-memory lists, then hands the empty list to the adapter so only
     * the header remains, and hides the history section.
     */
    private void delAllDB() {
        try {
            aSearchQADao.deleteAll();
            historyList.clear();
            localLabelList.clear();
            labelLocalAdapter.setDatas(localLabelList);
            rl_search_history.setVisibility(View.GONE);
        } catch (Exception e) {
            // Failures are only logged.
            Log.e("exception-----delete", "message:" + e.getMessage());
        }
    }

    /**
     * Makes a term the latest history row: existing rows with the same name are deleted and a
     * fresh row is inserted, so a repeated term appears once. When historyList already holds 8 or
     * more rows, the first row the plain query returns is deleted first. For example, with 8 rows
     * where "a" is stored but not first, searching "a" deletes the first row, then the "a" row,
     * then inserts "a", leaving 7. Any failure shows a toast and skips the reload.
     */
    private void insertDB(String query) {
        try {
            if (historyList.size() < 8) {
                QueryBuilder<ASearchQA> builder = aSearchQADao.queryBuilder();
                builder.where(ASearchQADao.Properties.Name.eq(query));
                List<ASearchQA> aSearchInfoList = builder.build().list();
                aSearchQADao.deleteInTx(aSearchInfoList);
                // An empty term only clears matching rows and adds nothing.
                if (!query.equals(""))
                    aSearchQADao.insert(new ASearchQA(null, query));
            } else {
                List<ASearchQA> aSearchQAList = aSearchQADao.queryBuilder().list();
                aSearchQADao.delete(aSearchQAList.get(0));
                QueryBuilder<ASearchQA> builder = aSearchQADao.queryBuilder();
                builder.where(ASearchQADao.Properties.Name.eq(query));
                List<ASearchQA> aSearchQAList2 = builder.build().list();
                aSearchQADao.deleteInTx(aSearchQAList2);
                if (!query.equals(""))
                    aSearchQADao.insert(new ASearchQA(null, query));
            }
            // Reload so historyList's size and the shown labels reflect the change.
            updateList();
        } catch (Exception e) {
            ToastUtil.showToast("插入失败");
        }
    }


    /**
     * Rebuilds localLabelList from the table and shows the history section only when at least one
     * row exists.
     */
    private void updateList() {
        localLabelList.clear();
        historyList = aSearchQADao.queryBuilder().list(); //查询数据
        if (historyList.size() == 0) {
            rl_search_history.setVisibility(View.GONE);
        } else {
            rl_search_history.setVisibility(View.VISIBLE);
            // Reversed so the row the query returns last is shown first; with rows returned in
            // insertion order, the latest search leads.
            Collections.reverse(historyList);

            for (int i = 0; i < historyList.size(); i++) {
                ASearchQA aSearchQA = historyList.get(i);
                localLabelList.add(aSearchQA.getName());
            }
            labelLocalAdapter.setDatas(localLabelList);
        }
    }


    @Override
    public void backHotSearch(List<String> hotList) {
        // Copies into the activity's own list, which the hot adapter holds and onBItemClick
        // indexes.
        hotLabelList.clear();
        hotLabelList.addAll(hotList);
        labelHotAdapter.setDatas(hotLabelList);
    }

    private void initTitleBar() {
        toolbar_search = findViewById(R.id.toolbar_search);
        if (toolbar_search == null) {
            return;
        }
        type = toolbar_search.getStatusBarModeType();
        if (type <= 0) {
            toolbar_search.setStatusAlpha(102);
        }

        //中间输入框
        LinearLayout centerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_view_center_edit_action, null, false);
        et_search = centerLayout.findViewById(R.id.et_action_search);
        et_search.setVisibility(View.VISIBLE);
        et_search.setHint("搜索你想知道的问题");

        // btnSearch is the title bar text view whose color and clickability the text watcher
        // toggles.
        btnSearch = toolbar_search.getTextView(5);
        toolbar_search.setBackgroundColor(Color.parseColor("#FFFFFF"));
        toolbar_search.setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }


                })
                .setRightText("搜索")
                .setRightTextSize(16)
                .setRightTextPadding(20, 0, 0, 0)
                .setRightTextColor(ContextCompat.getColor(this, R.color.color_999999))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimmed, so whitespace-only input is stopped by the empty check below.
                        query = et_search.getText().toString().trim();
                        if (TextUtils.isEmpty(query)) {
                            return;
                        }
                        Postcard postcard = ARouter.getInstance().build("/a05/03/search_result_activity");
                        postcard.withString("searchInfo", query);
                        postcard.navigation();
                        // Navigation starts before the term is saved; the box is then cleared,
                        // which the watcher turns into the disabled state.
                        insertDB(query);
                        et_search.setText("");
                    }
                })
                .addCenterAction(toolbar_search.new ViewAction(centerLayout));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text greys the button and makes it unclickable; any character turns it
                // orange and clickable.
                if (TextUtils.isEmpty(s.toString())) {
                    btnSearch.setTextColor(ContextCompat.getColor(SearchQAActivity.this, R.color.color_999999));
                    btnSearch.setClickable(false);
                } else {
                    btnSearch.setTextColor(ContextCompat.getColor(SearchQAActivity.this, R.color.color_ff8900));
                    btnSearch.setClickable(true);
                }
            }
        });

    }


    @Override
    public void onBItemClick(View view, int pos) {
        // pos is the hot adapter position, equal to the index in hotLabelList; the term is saved
        // to history before navigating.
        insertDB(hotLabelList.get(pos));
        Postcard postcard = ARouter.getInstance().build("/a05/03/search_result_activity");
        postcard.withString("searchInfo", hotLabelList.get(pos));
        postcard.navigation();
    }

    @Override
    public void onBtnItemClick(View view, int position) {
        // position is already the list index after the adapter's header offset, so it indexes
        // localLabelList directly; a history tap does not rewrite history.
        Postcard postcard = ARouter.getInstance().build("/a05/03/search_result_activity");
        postcard.withString("searchInfo", localLabelList.get(position));
        postcard.navigation();
    }
}
