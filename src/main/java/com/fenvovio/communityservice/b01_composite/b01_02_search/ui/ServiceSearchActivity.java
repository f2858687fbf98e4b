/*
 * Search screen that shows server-provided hot keywords and a locally stored search history as
 * tappable tags in two flow layouts. The title bar holds an edit field and a right-hand search
 * button. Submitting text or tapping any tag opens the search-result route with the text as
 * serviceName and records it in the GreenDao history table. Views and the DAO must exist before
 * initData refreshes history. When the network is up, initData also asks the presenter for hot
 * keywords, which arrive through the HotSearchView callbacks.
 */
package com.fenvovio.communityservice.b01_composite.b01_02_search.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.FlowLayout;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.communityservice.R;
import com.fenvovio.communityservice.b01_composite.b01_02_search.mvp.HotSearchContract;
import com.fenvovio.communityservice.b01_composite.b01_02_search.mvp.HotSearchPresenter;
import com.fenvovio.greendao.BSearchServiceDao;
import com.fenvovio.greendao.bean.BSearchService;
import com.fenvovio.greendao.help.GreenDaoHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @描述 服务页面
 */
public class ServiceSearchActivity extends BaseMvpActivity<HotSearchPresenter> implements HotSearchContract
        .HotSearchView {

    private TitleBarView toolbar_search;
    /** 头部布局状态栏样式类型 */
    protected int type = 0;
    private EditText et_search;
    private FlowLayout fl_hot;
    private RelativeLayout rl_search_history;
    private TextView tv_history;
    private TextView tv_delete;
    private FlowLayout fl_history;
    private GreenDaoHelper helper;
    private BSearchServiceDao bSearchServiceDao;
    /**
     * Holds the last trimmed text submitted from the search button; tag taps use their own local
     * copy instead.
     */
    private String query = "";
    /**
     * In-memory copy of the history table, reloaded by updateList and reversed for display. Its
     * size decides whether insertDB evicts a row first.
     */
    private List<BSearchService> historyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.communityservice_activity_b01_02_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters. initTitleBar creates et_search, initUI binds the history views that
        // updateList touches, and initDbHelp must run before initData reads the DAO.
        initTitleBar();
        initUI();
        initListener();
        initDbHelp();
        initData();
    }

    private void initData() {
        // 更新历史列表数据
        updateList();
        // Without a connection no hot keywords are requested, so only the history section can
        // appear.
        if (NetUtils.isConnected(this)) {
            mPresenter.getHotSearch();
        } else {
            ToastUtil.showToast("当网络不可用");
        }
    }

    private void initDbHelp() {
        helper = new GreenDaoHelper(this);
        // Every history read and write on this screen goes through this DAO.
        bSearchServiceDao = helper.initDao().getBSearchServiceDao();

    }

    private void initListener() {
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommomDialog commomDialog = new CommomDialog(ServiceSearchActivity.this, 0, "是" +
                        "否删除所有历史记录？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Both choices dismiss the dialog, but only confirm clears the table and
                        // hides the history section.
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

    private void initTitleBar() {

        // 判断xml 布局里是否有 TitleBarView
        toolbar_search = (TitleBarView) findViewById(R.id.toolbar_search);
        // Without the title bar there is no edit field, so all remaining setup, including
        // et_search, is skipped.
        if (toolbar_search == null) {
            return;
        }
        // Stores the mode type into the type field. For zero or negative values the status bar
        // gets alpha 0x66 out of 0xFF.
        if ((type = toolbar_search.getStatusBarModeType()) <= 0) {
            toolbar_search.setStatusAlpha(0x66);
        }
        LayoutInflater mInflater = LayoutInflater.from(this);
        LinearLayout centerView = (LinearLayout) mInflater.inflate(R.layout.communityservice_view_center_edit_action,
                null, false);
        et_search = (EditText) centerView.findViewById(R.id.et_action_search);
        et_search.setVisibility(View.VISIBLE);
        toolbar_search.setBackgroundColor(Color.parseColor("#FFFFFF"));
        toolbar_search.setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightText("搜索")
                .setRightTextSize(16f)
                .setRightTextPadding(20, 0, 0, 0)
                .setRightTextColor(ContextCompat.getColor(this, R.color.color_999999))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only input is ignored. Otherwise the trimmed text is
                        // routed to the results screen, saved to history, and the field is
                        // cleared.
                        query = et_search.getText().toString().trim();
                        if (TextUtils.isEmpty(query)) return;
                        Postcard postcard = ARouter.getInstance().build("/b01/03/ui/SearchResultActivity");
                        postcard.withString("serviceName", query);
                        postcard.navigation();
                        insertDB(query);
                        et_search.setText("");
                    }
                })
                .addCenterAction(toolbar_search.new ViewAction(centerView));

        // The button colour tracks whether the raw field has any text, even whitespace, while
        // submitting trims it. A field holding only spaces therefore shows the active colour yet
        // does nothing when pressed.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //判断输入框里内容是否为空
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    toolbar_search.setRightTextColor(ContextCompat.getColor(ServiceSearchActivity.this, R.color
                            .color_ff8900));
                } else {
                    toolbar_search.setRightTextColor(ContextCompat.getColor(ServiceSearchActivity.this,R.color
                            .color_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public HotSearchPresenter initPresenter() {
        return new HotSearchPresenter();
    }

    private void initUI() {
        fl_hot = (FlowLayout) findViewById(R.id.fl_hot);
        rl_search_history = (RelativeLayout) findViewById(R.id.rl_search_history);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        fl_history = (FlowLayout) findViewById(R.id.fl_history);

    }

    @Override
    public void showHotSearch(List<String> data) {
        // Each keyword becomes one tag, appended after any tags already in the hot layout in list
        // order.
        addChildText(fl_hot, data);
    }

    @Override
    public void showHotSearchError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        // Adds a loading dialog with the shared loading string on top of the base behaviour;
        // hideProgress closes it through finishDialog.
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * A null list adds nothing, and every string is appended at the end, so list order becomes
     * display order.
     */
    private void addChildText(FlowLayout fl_hot, List<String> list) {
        if (list != null) {
            for (String searchService : list) {
                addText(fl_hot, searchService, false);
            }
        }
    }

    private void addText(FlowLayout fl_hot, String searchService, boolean isHistory) {
        // Inflated against the target layout without attaching it, so the addView call below
        // decides the position.
        final TextView tv_child = (TextView) LayoutInflater.from(this).inflate(R.layout.communityservice_item_layout_search, fl_hot, false);
        tv_child.setText(searchService);
        tv_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag's text at click time. Unlike the search button, this path neither
                // trims the text nor touches the edit field.
                String query = tv_child.getText().toString();
                Postcard postcard = ARouter.getInstance().build("/b01/03/ui/SearchResultActivity");
                postcard.withString("serviceName", query);
                postcard.navigation();
                insertDB(query);
            }
        });
        // Both call paths pass false, so tags are always appended. The newest-first history order
        // comes from updateList reversing the list.
        if (isHistory)
            fl_hot.addView(tv_child, 0);
        else
            fl_hot.addView(tv_child);
    }

    /**
     * 插入数据库
     */
    private void insertDB(String query) {

        try {
            // History is capped near eight rows. Below eight, rows with the same name are deleted
            // and the name is reinserted as the newest. At eight or more, the first row of an
            // unordered full query is deleted first. Example: with eight rows and a new query "x",
            // one row is deleted, leaving seven, and then "x" is inserted, giving eight again. If
            // "x" was already stored it is removed as well, leaving seven.
            if (historyList.size() < 8) {
                QueryBuilder<BSearchService> qb = bSearchServiceDao.queryBuilder();
                qb.where(BSearchServiceDao.Properties.Name.eq(query));
                List<BSearchService> localService = qb.build().list();
                bSearchServiceDao.deleteInTx(localService);
                // An empty query only deletes and is never inserted. The search button filters out
                // blanks, but tag text is not checked.
                if (!query.equals("")) {
                    bSearchServiceDao.insert(new BSearchService(null, query));
                }
            } else {
                List<BSearchService> bSearchService = bSearchServiceDao.queryBuilder().list();
                bSearchServiceDao.delete(bSearchService.get(0));
                QueryBuilder<BSearchService> qb = bSearchServiceDao.queryBuilder();
                qb.where(BSearchServiceDao.Properties.Name.eq(query));
                List<BSearchService> localService = qb.build().list();
                bSearchServiceDao.deleteInTx(localService);
                if (!query.equals("")) {
                    bSearchServiceDao.insert(new BSearchService(null, query));
                }
            }
            // Refreshing here keeps historyList's size in step with the table for the next
            // insertDB call.
            updateList();
        } catch (Exception e) {
            // Any database failure shows a short toast, and the history view is not refreshed.
            Toast.makeText(this, "插入失败", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * 刷新历史记录
     *
     */
    private void updateList() {
        // Replaces the cached list with every row; it is reversed below so the last row returned
        // shows first.
        historyList = bSearchServiceDao.queryBuilder().list();
        // An empty table only hides the section and leaves old tags in fl_history; they are
        // removed on the next non-empty refresh.
        if (historyList.size() == 0) {
            rl_search_history.setVisibility(View.GONE);
        } else {
            rl_search_history.setVisibility(View.VISIBLE);
            Collections.reverse(historyList);
            fl_history.removeAllViews();
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < historyList.size(); i++) {
                nameList.add(historyList.get(i).getName());
            }
            addChildText(fl_history, nameList);
        }
    }

    /**
     * 删除数据库
     *
     */
    private void delAllDB() {
        try {
            // Clears both the table and the cached list and hides the section, but leaves the tag
            // views until updateList removes them. A failure is only logged.
            bSearchServiceDao.deleteAll();
            historyList.clear();
            rl_search_history.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
