/*
 * Runs the circle search entry screen: a search box in the title bar, a flow of hot keywords from
 * the presenter, and a flow of past keywords stored through greenDAO. Submitting non-empty text or
 * tapping any keyword opens the result screen for a result and then records the keyword with
 * insertDB. insertDB drops duplicates, evicts a row once eight are held and redraws the history
 * through updateList. The database helper must be set up before initData, since updateList reads
 * the DAO. When the result screen returns RESULT_OK, focus goes back to the search box and the
 * keyboard is forced open.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.FlowLayout;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.greendao.ASearchCircleDao;
import com.fenvovio.greendao.bean.ASearchCircle;
import com.fenvovio.greendao.help.GreenDaoHelper;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp.HotSearchContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp.HotSearchPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索圈子界面
 */
@Route(path = "/a04/03/ui/SearchCircleActivity")
public class SearchCircleActivity extends BaseMvpActivity<HotSearchPresenter> implements HotSearchContract.HotSearchView {
    /**
     * toolbar
     */
    private TitleBarView toolbar_search_circle;

    /**
     * 标题栏输入框
     */
    private EditText et_search;

    /**
     * 热搜流布局
     */
    private FlowLayout fl_hot;

    /**
     * In-memory copy of the history rows, replaced on every updateList call and reversed there for
     * display; insertDB reads its size to decide whether to evict, so it must be refreshed after
     * each database change.
     */
    private List<ASearchCircle> historyList = new ArrayList<>();

    /**
     * 清除记录布局
     */
    private RelativeLayout rl_search_history;
    private TextView tv_history;
    private TextView tv_delete;
    /**
     * 历史记录流布局
     */
    private FlowLayout fl_history;

    private ASearchCircleDao aSearchCircleDao;
    /**
     * dbhelp
     */
    private GreenDaoHelper helper;

    /**
     * Last submitted keyword, trimmed; only the search button handler writes it.
     */
    private String query = "";

    /**
     * toolbar属性
     */
    protected int type = 0;

    @Override
    public HotSearchPresenter initPresenter() {
        return new HotSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_03_circle_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        // initDbHelp runs before initData because updateList queries aSearchCircleDao, which is
        // null until then.
        initDbHelp();
        initData();
    }

    /**
     * Request code for both navigations to the result screen; onActivityResult checks it before
     * reopening the keyboard.
     */
    private static final int QUEST_CODE = 0x4003;

    /**
     * 初始化顶部标题栏
     */
    private void initTitleBar() {
        toolbar_search_circle = (TitleBarView) findViewById(R.id.toolbar_search_circle);
        if (toolbar_search_circle != null) {
            type = toolbar_search_circle.getStatusBarModeType();
            if (type <= 0) {
                toolbar_search_circle.setStatusAlpha(102);
            }

            // central custom ViewAction
            getLayoutInflater();
            // The centre search box is inflated without a parent and handed to the title bar as a
            // centre action; et_search is taken from it here, before the text watcher is attached
            // below.
            LinearLayout cusLayout2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_view_center_edit_action2, null, false);

            et_search = (EditText) cusLayout2.findViewById(R.id.et_action_search);
            et_search.setVisibility(View.VISIBLE);

            toolbar_search_circle.setBackgroundColor(Color.parseColor("#FFFFFF"));
            toolbar_search_circle.setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setRightText("搜索")
                    .setRightTextSize(16)
                    .setRightTextPadding(20, 0, 0, 0)
                    .setRightTextColor(ContextCompat.getColor(this, R.color.color_999999))
                    .setOnRightTextClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Whitespace-only input trims to empty and does nothing; otherwise the
                            // keyboard is hidden, the result screen opens with the keyword as
                            // circleName, the keyword goes into history and the box is cleared.
                            query = et_search.getText().toString().trim();
                            if (!TextUtils.isEmpty(query)) {
                                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                                ARouter.getInstance()
                                        .build("/a04/03/ui/SearchCircleResultActivity")
                                        .withString("circleName", query)
                                        .navigation(SearchCircleActivity.this, QUEST_CODE);
                                //插入历史记录
                                insertDB(query);
                                et_search.setText("");
                            }
                        }
                    })
                    .addCenterAction(toolbar_search_circle.new ViewAction(cusLayout2))
                    .setDividerHeight(1)//分割线高度
                    .setDividerColor(Color.parseColor("#F8F8F8"));//分割线颜色
            et_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable memo) {
                    // Greys the search label and makes the toolbar unclickable while the box is
                    // empty, and highlights it otherwise; the click handler still checks for empty
                    // text itself.
                    if (TextUtils.isEmpty(memo.toString())) {
                        toolbar_search_circle.setRightTextColor(ContextCompat.getColor(SearchCircleActivity.this, R.color.color_999999));
                        toolbar_search_circle.setClickable(false);
                    } else {
                        toolbar_search_circle.setRightTextColor(ContextCompat.getColor(SearchCircleActivity.this, R.color.color_ff8900));
                        toolbar_search_circle.setClickable(true);
                    }
                }
            });
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        fl_hot = (FlowLayout) findViewById(R.id.fl_hot);
        rl_search_history = (RelativeLayout) findViewById(R.id.rl_search_history);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        fl_history = (FlowLayout) findViewById(R.id.fl_history);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommomDialog dialog = new CommomDialog(SearchCircleActivity.this, 0,
                        "是否删除所有历史记录？",
                        new CommomDialog.OnCloseListener() {

                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Only confirming deletes the history; both choices close the
                                // dialog.
                                if (confirm) {
                                    //删除所有历史记录
                                    delAllDB();
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                dialog.setPositiveButton("确认");
                dialog.setNegativeButton("取消");
                dialog.setTitle("删除提醒").show();
            }
        });
    }

    private void initDbHelp() {
        //初始化数据库所用到的Dao
        helper = new GreenDaoHelper(this);
        aSearchCircleDao = helper.initDao().getASearchCircleDao();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //初始化历史记录
        updateList();

        //请求数据
        if(!NetUtils.isConnected(SearchCircleActivity.this)){
            // History is drawn before this check, so it still appears offline; only the hot
            // keyword request is skipped.
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getHotSearch();
    }

    /**
     * 初始化历史记录
     */
    private void updateList() {
        historyList = aSearchCircleDao.queryBuilder().list();
        // With no rows the section is only hidden and its old tags stay in fl_history until the
        // next non-empty refresh, which removes all views before adding.
        if (historyList.size() == 0) {
            rl_search_history.setVisibility(View.GONE);
        } else {
            rl_search_history.setVisibility(View.VISIBLE);
            // Reversing shows the rows in the opposite of the query order; removeAllViews then
            // keeps each refresh from appending onto tags drawn earlier.
            Collections.reverse(historyList);
            fl_history.removeAllViews();
            List<String> historyList1 = new ArrayList<>();
            for (int i = 0; i < historyList.size(); i++) {
                ASearchCircle aSearchCircle = historyList.get(i);
                historyList1.add(aSearchCircle.getName());
            }
            addChildText(fl_history, historyList1);
        }
    }

    /**
     * 插入数据库最多8条数据
     *
     * @param name 关键字
     */
    private void insertDB(String name) {
        try {
            // Eviction depends on the cached list size: with 7 rows no row is removed and a new
            // keyword makes 8; with 8 rows the first row returned by the unsorted query is deleted
            // before the new keyword goes in, keeping 8.
            if (historyList.size() < 8) {
                //插入之前先查找是否重复，重复删除
                List<ASearchCircle> nameList = aSearchCircleDao.queryBuilder()
                        .where(ASearchCircleDao.Properties.Name.eq(name))
                        .build().list();
                // Deleting every row with the same name before inserting keeps each keyword to a
                // single row, so re-searching a stored keyword gives it a new row rather than a
                // second copy.
                aSearchCircleDao.deleteInTx(nameList);
                // An empty name still triggers the duplicate deletion but inserts nothing.
                if (!name.equals("")) {
                    aSearchCircleDao.insert(new ASearchCircle(null, name));
                }
            } else {
                //删除第一条数据
                aSearchCircleDao.delete(aSearchCircleDao.queryBuilder().list().get(0));

                //插入之前先查找是否重复，重复删除
                List<ASearchCircle> nameList = aSearchCircleDao.queryBuilder()
                        .where(ASearchCircleDao.Properties.Name.eq(name))
                        .build().list();
                // When the evicted row and a duplicate differ, both are removed: for example, 8
                // rows with one matching the keyword drop to 6 and end at 7 after the insert.
                aSearchCircleDao.deleteInTx(nameList);

                if (!name.equals("")) {
                    aSearchCircleDao.insert(new ASearchCircle(null, name));
                }
            }
            // Redrawing here also refreshes historyList, so the next call sees the new row count;
            // any exception from the DAO is reported only with a toast.
            updateList();
        } catch (Exception e) {
            ToastUtil.showToast("插入失败");
        }
    }

    /**
     * 删除所有历史记录
     */
    private void delAllDB() {
        try {
            //移除所有数据库数据
            aSearchCircleDao.deleteAll();
            // Clearing the cached list as well means the next insertDB sees 0 rows and skips
            // eviction; failures are only printed.
            historyList.clear();
            rl_search_history.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showHotSearch(List<String> list) {
        // Hot keywords are appended in the order received; a null list adds nothing.
        addChildText(fl_hot, list);
    }

    @Override
    public void showHotSearchError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * 循环填充子字段
     */
    private void addChildText(FlowLayout flowLayout, List<String> list) {
        if (list != null) {
            for (String str : list) {
                addText(flowLayout, str, false);
            }
        }
    }

    /**
     * 添加文字
     */
    private void addText(FlowLayout flowLayout, String key, boolean isKeyFont) {
        // Each tag is inflated with the given flow layout's parameters without being attached,
        // then added at the end, or at index 0 when isKeyFont is true; every call here passes
        // false.
        TextView tvChild = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.neighborhoodlife_item_layout_search, flowLayout, false);
        tvChild.setText(key);

        tvChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tag searches for its own text and records it in history, without
                // touching the search box.
                String query = tvChild.getText().toString();
                //跳转结果页面
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                ARouter.getInstance()
                        .build("/a04/03/ui/SearchCircleResultActivity")
                        .withString("circleName", query)
                        .navigation(SearchCircleActivity.this, QUEST_CODE);
                //添加到历史记录
                insertDB(query);
            }
        });

        if (isKeyFont) {//添加到头部
            flowLayout.addView(tvChild, 0);
        } else {
            flowLayout.addView(tvChild);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the result screen refocuses the search box and forces the
        // keyboard open; other results leave the screen as it is.
        if (requestCode == QUEST_CODE && resultCode == RESULT_OK) {
            showSoftInputFromWindow(SearchCircleActivity.this, et_search);
        }
    }

    /**
     * 强制打开键盘
     *
     * @param activity activity
     * @param editText editText
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focus must be allowed and requested before the window's soft input mode is set to always
        // visible, so that the keyboard opens on this box.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
