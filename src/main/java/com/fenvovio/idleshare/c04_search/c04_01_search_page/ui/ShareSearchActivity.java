/*
 * Runs the goods search page: a search box placed in the title bar, a flow of hot keywords loaded
 * through HotSearchPresenter, and a flow of recent searches kept in a local greenDAO table.
 * Submitting a query or tapping any keyword chip opens the result screen by route path, with the
 * text as goodsName, and then records the text in history. insertDB caps the history at eight
 * rows, and a confirmation dialog clears it.
 */
package com.fenvovio.idleshare.c04_search.c04_01_search_page.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.FlowLayout;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.greendao.SearchShareGoodsDao;
import com.fenvovio.greendao.bean.SearchShareGoods;
import com.fenvovio.greendao.help.GreenDaoHelper;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c04_search.c04_01_search_page.mvp.HotSearchContract;
import com.fenvovio.idleshare.c04_search.c04_01_search_page.mvp.HotSearchPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ShareSearchActivity extends BaseMvpActivity<HotSearchPresenter> implements HotSearchContract.HotSearchView {

    /**
     * Status-bar mode read from the title bar; zero or below sets the status alpha to 102.
     */
    protected int type = 0;
    private TitleBarView titleBar;
    private ClearEditText et_search;
    private RelativeLayout rl_search_history;
    private FlowLayout fl_hot;
    private FlowLayout fl_history;
    private TextView tv_delete;
    private GreenDaoHelper helper;
    private SearchShareGoodsDao searchShareGoodsDao;
    private String query = "";
    /**
     * History rows as last loaded by updateList, newest first; insertDB uses its size to decide
     * whether to evict.
     */
    private List<SearchShareGoods> historyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c04_01_share_search;
    }

    @Override
    public HotSearchPresenter initPresenter() {
        return new HotSearchPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Order matters: the views and the search box must exist before initListener and initData
        // use them, and initDbHelp must run before initData, whose updateList queries the DAO.
        initTitleBar();

        initUI();

        initListener();

        initDbHelp();

        initData();

    }


    private void initUI() {

        rl_search_history = (RelativeLayout) findViewById(R.id.rl_search_history);
        fl_hot = (FlowLayout) findViewById(R.id.fl_hot);
        fl_history = (FlowLayout) findViewById(R.id.fl_history);
        tv_delete = (TextView) findViewById(R.id.tv_delete);

    }

    private void initListener() {

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming clears the table and hides the history block; either button closes
                // the dialog.
                CommomDialog commomDialog = new CommomDialog(ShareSearchActivity.this, 0,
                        "是否删除所有历史记录？", new CommomDialog.OnCloseListener() {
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

    }

    private void initData() {

        updateList();

        // History is loaded even offline; only the hot keywords need the network, so with no
        // connection a toast is shown and no request is made.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        } else {

            mPresenter.getSearchKeywords();
        }
    }

    private void initDbHelp() {
        helper = new GreenDaoHelper(this);
        searchShareGoodsDao = helper.initDao().getSearchShareGoodsDao();
    }

    private void initTitleBar() {

        titleBar = (TitleBarView) findViewById(R.id.titleBar_idleshare_search);
        // Without the title bar, the search box and its listeners are never set up and et_search
        // stays null.
        if (titleBar == null) {
            return;
        }

        type = titleBar.getStatusBarModeType();

        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        getLayoutInflater();
        // The search box comes from its own layout, inflated with no parent and added below as the
        // title bar's center action.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.idleshare_view_center_edit_action2, null, false);
        et_search = (ClearEditText) layout.findViewById(R.id.et_action_search);
        et_search.setVisibility(View.VISIBLE);

        titleBar.setLeftTextDrawable(R.drawable.idleshare_back_2).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(ShareSearchActivity.class);
            }
        }).setRightText("搜索").setRightTextSize(16).setRightTextPadding(20, 0, 0, 0).setRightTextColor(ContextCompat.getColor(this, R.color.color_999999))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //取出输入框中的查询条件
                        query = et_search.getText().toString().trim();
                        // The text is trimmed first, so input made only of spaces does nothing.
                        if (TextUtils.isEmpty(query)) {

                            return;
                        }

                        Postcard postcard = ARouter.getInstance().build("/c04/02/ui/SearchResultActivity");
                        postcard.withString("goodsName", query);
                        postcard.navigation();

                        //插入本地数据库
                        insertDB(query);

                        //清空编辑框
                        et_search.setText("");

                    }
                }).addCenterAction(titleBar.new ViewAction(layout)).setDividerColor(ContextCompat.getColor(this, R.color.common_line_color));

        //搜索内容
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence CharSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence CharSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text greys the right text and any content turns it orange. Text made only
                // of spaces still turns it orange, which is why the click handler checks the
                // trimmed text again.
                if (TextUtils.isEmpty(s.toString())) {

                    //根据输入内容，监听右上角搜索是否可点击
                    titleBar.setRightTextColor(ContextCompat.getColor(ShareSearchActivity.this, R.color.color_999999));
                    titleBar.setClickable(false);
                } else {

                    titleBar.setRightTextColor(ContextCompat.getColor(ShareSearchActivity.this, R.color.color_ff8900));
                    titleBar.setClickable(true);
                }

            }
        });

    }

    //删除所有历史记录
    private void delAllDB() {

        try {
            // Empties the in-memory list as well, so the next insertDB sees a size of 0. The old
            // history chips stay in fl_history, hidden, until updateList rebuilds them.
            searchShareGoodsDao.deleteAll();
            historyList.clear();
            rl_search_history.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新关键字
    private void updateList() {
        // Rows are reversed so that, with rows read in insertion order, the newest shows first: A,
        // B and C inserted in that order display as C, B, A.
        historyList = searchShareGoodsDao.queryBuilder().list();
        if (historyList.size() == 0) {
            rl_search_history.setVisibility(View.GONE);
        } else {
            rl_search_history.setVisibility(View.VISIBLE);
            Collections.reverse(historyList);//默认排序按照时间降序

            // Clears the old chips first; otherwise every refresh would add the whole history
            // again.
            fl_history.removeAllViews();

            List<String> historyContent = new ArrayList<>();
            for (int i = 0; i < historyList.size(); i++) {
                historyContent.add(historyList.get(i).getName());
            }
            addChildText(fl_history, historyContent);
        }
    }

    //把搜索数据放入数据库
    private void insertDB(String query) {
        try {
            // The size comes from the last updateList. Example: with rows A to H stored oldest
            // first, searching "C" deletes A, then deletes C, then inserts C, leaving seven rows,
            // B D E F G H C; searching a new "X" deletes A and inserts X, keeping eight.
            if (historyList.size() < 8) { //小于8 直接插入数据库
                //根据查询条件查询数据
                QueryBuilder<SearchShareGoods> builder = searchShareGoodsDao.queryBuilder();
                // Deleting rows with the same name before inserting moves a repeated search to the
                // newest position instead of storing it twice.
                builder.where(SearchShareGoodsDao.Properties.Name.eq(query));
                List<SearchShareGoods> list = builder.build().list();

                //根据查询结果，如果数据库中已经存在数据，则更新，否则插入
                searchShareGoodsDao.deleteInTx(list);
                if (!query.equals("")) {
                    searchShareGoodsDao.insert(new SearchShareGoods(null, query));
                }
            } else { //=8 更新
                // Evicts the first row of a fresh, unreversed query, the oldest one, not the first
                // entry of the reversed historyList.
                searchShareGoodsDao.delete(searchShareGoodsDao.queryBuilder().list().get(0));

                //根据查询条件查询数据
                QueryBuilder<SearchShareGoods> builder = searchShareGoodsDao.queryBuilder();
                builder.where(SearchShareGoodsDao.Properties.Name.eq(query));
                List<SearchShareGoods> list = builder.build().list();

                //根据查询结果，如果数据库中已经存在数据，则更新，否则插入
                searchShareGoodsDao.deleteInTx(list);
                if (!query.equals("")) {
                    searchShareGoodsDao.insert(new SearchShareGoods(null, query));
                }
            }

            //更新历史数据
            updateList();
        } catch (Exception e) {
            // On any database error the trace is only printed and the history views are not
            // refreshed.
            e.printStackTrace();
        }

    }

    /**
     * 把搜索内容放入流式布局中
     *
     * @param list
     */
    private void addChildText(FlowLayout fl_history, List<String> list) {

        if (list != null) {
            for (String str : list) {
                // Appending keeps the list order: newest history first, and hot keywords in the
                // order they were received.
                addText(fl_history, str, false); //false表示往布局里面最后一个添加
            }
        }
    }

    private void addText(FlowLayout fl_history, String str, boolean isTop) {

        // Inflated against the flow layout for its layout params but not attached, so addView
        // below decides the position.
        final TextView tvChild = (TextView) LayoutInflater.from(this).inflate(R.layout.idleshare_item_layout_search_hot, fl_history, false);
        tvChild.setText(str);
        tvChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works like the search button: it opens the results and then records the keyword,
                // so a tapped hot keyword also enters the history.
                String text = tvChild.getText().toString();

                Postcard postcard = ARouter.getInstance().build("/c04/02/ui/SearchResultActivity");
                postcard.withString("goodsName", text);
                postcard.navigation();

                //插入本地数据库
                insertDB(text);

            }
        });

        if (isTop) {//true表示往布局里面第一个开始添加数据
            fl_history.addView(tvChild, 0);
        } else {
            fl_history.addView(tvChild);
        }

    }


    /**
     * Adds chips to fl_hot without clearing it first, so each call adds to what is already shown.
     */
    @Override
    public void showHotSearch(List<String> list) {

        //显示热搜
        addChildText(fl_hot, list);
    }

    @Override
    public void showHotSearchError(int errorCode, String errorMsg) {

        ToastUtil.showToast(errorMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
