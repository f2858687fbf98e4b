/*
 * Runs the search screen: a title bar with an edit box and a Search action, a flow of hot-search
 * tags loaded through the presenter, and a flow of past queries kept in a local database.
 * Submitting text or tapping any tag opens the result screen for a result and records the term in
 * history. History is deduplicated by name and trimmed once it reaches eight entries. When the
 * result screen returns OK, the edit box regains focus and the keyboard is forced visible.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.ui;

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
import com.fenvovio.greendao.ASearchMoreDao;
import com.fenvovio.greendao.bean.ASearchMore;
import com.fenvovio.greendao.help.GreenDaoHelper;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.mvp.HotSearchContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_10_search.mvp.HotSearchPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索
 */
@Route(path = "/a04/10/ui/CircleSearchActivity")
public class CircleSearchActivity extends BaseMvpActivity<HotSearchPresenter> implements HotSearchContract.HotSearchView {
    /**
     * Status bar mode reported by the title bar; zero or below gives the status area a translucent
     * fill.
     */
    protected int type = 0;
    /**
     * Request code shared by both launches of the result screen, so onActivityResult can recognize
     * its return.
     */
    private static final int QUEST_CODE = 16385;
    private TitleBarView toolbar_search;
    private EditText et_search;
    private FlowLayout fl_hot;
    private RelativeLayout rl_search_history;
    private TextView tv_history;
    private TextView tv_delete;
    private FlowLayout fl_history;
    private GreenDaoHelper helper;
    private ASearchMoreDao aSearchMoreDao;
    /**
     * Last text submitted from the Search action; it stays empty until a non-empty submit.
     */
    private String query = "";
    /**
     * In-memory copy of stored history, replaced by each updateList and read by insertDB to decide
     * whether the cap is reached.
     */
    private List<ASearchMore> historyList = new ArrayList<>();


    @Override
    public HotSearchPresenter initPresenter() {
        return new HotSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_10_search;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initListener needs tv_delete from initUI, and initData needs both the views and the DAO,
        // so these calls must stay in this order.
        initTitleBar();
        initUI();
        initListener();
        initDbHelp();
        initData();
    }

    private void initTitleBar() {
        toolbar_search = (TitleBarView) findViewById(R.id.toolbar_search);
        if (toolbar_search != null) {
            type = toolbar_search.getStatusBarModeType();
            // An alpha of 102 out of 255 leaves the status area about 40 percent opaque.
            if (type <= 0) {
                //设置状态栏透明度
                toolbar_search.setStatusAlpha(102); // 0 - 255
            }
            //获取布局
            LinearLayout titleCenterLayout = (LinearLayout) getLayoutInflater().from(this)
                    .inflate(R.layout.neighborhoodlife_view_center_edit_action, null, false);
            // The edit box lives inside the inflated center layout, so it exists only when the
            // title bar was found; later uses of et_search assume that.
            et_search = (EditText) titleCenterLayout.findViewById(R.id.et_action_search);
            et_search.setVisibility(View.VISIBLE);

            toolbar_search.setBackgroundColor(Color.parseColor("#FFFFFF"));
            toolbar_search.setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The caller gets an OK result even though the user only went
                            // back.
                            setResult(RESULT_OK);
                            CircleSearchActivity.this.finish();
                        }
                    })
                    .setRightText("搜索")
                    .setRightTextSize(16.0F)
                    .setRightTextPadding(20, 0, 0, 0)
                    .setRightTextColor(ContextCompat.getColor(this, R.color.color_999999))
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The query is read before the box is cleared below, so the routed
                            // value and the history entry both use the typed text. Whitespace-only
                            // text still counts as non-empty.
                            query = et_search.getText().toString();
                            if (!TextUtils.isEmpty(query)) {
                                //隐藏键盘
                                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                                //跳转搜索信息结果
                                ARouter.getInstance().build("/a04/11/ui/CircleSearchResultActivity")
                                        .withString("contentName", query)
                                        .navigation(CircleSearchActivity.this, QUEST_CODE);
                                //插入历史记录
                                insertDB(query);
                                //将editText内容清空
                                et_search.setText("");
                            }
                        }
                    })
                    //添加自定义view
                    .addCenterAction(toolbar_search.new ViewAction(titleCenterLayout));
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The Search text turns grey when the box is empty and orange otherwise,
                    // tracking every edit.
                    if (TextUtils.isEmpty(s.toString())) {
                        toolbar_search.setRightTextColor(ContextCompat.getColor(CircleSearchActivity.this, R.color.color_999999));
                        toolbar_search.setClickable(false);
                    } else {
                        toolbar_search.setRightTextColor(ContextCompat.getColor(CircleSearchActivity.this, R.color.color_ff8900));
                        toolbar_search.setClickable(true);
                    }
                }
            });
        }
    }

    private void initUI() {
        fl_hot = (FlowLayout) findViewById(R.id.fl_hot);
        rl_search_history = (RelativeLayout) findViewById(R.id.rl_search_history);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        fl_history = (FlowLayout) findViewById(R.id.fl_history);
    }

    private void initListener() {
        //删除历史记录
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出框
                final CommomDialog dialog = new CommomDialog(CircleSearchActivity.this, 0, "是否删除所有历史记录？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            //删除所有记录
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

    //数据库
    private void initDbHelp() {
        helper = new GreenDaoHelper(this);
        // Every history read and write below goes through this DAO.
        aSearchMoreDao = helper.initDao().getASearchMoreDao();
    }

    //添加数据
    private void initData() {
        //展示历史记录
        updateList();
        // History is shown even offline. Only the hot-search request needs the network; without it
        // a toast appears and fl_hot stays empty.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
        } else {
            //热搜
            mPresenter.getHotSearch();
        }
    }

    //更新列表
    private void updateList() {
        //查询所有历史记录
        historyList = aSearchMoreDao.queryBuilder().list();
        // With no rows the whole history block is hidden and fl_history is left untouched.
        if (historyList.size() == 0) {                                  //没有历史记录
            rl_search_history.setVisibility(View.GONE);
        } else {                                                        //有历史记录
            rl_search_history.setVisibility(View.VISIBLE);
            // Reversal puts the last row the query returned first in the flow. Old tags are
            // removed before new ones are added, so entries do not pile up.
            Collections.reverse(historyList);
            fl_history.removeAllViews();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < historyList.size(); i++) {
                ASearchMore articleNews = historyList.get(i);
                list.add(articleNews.getName());
            }
            addChildText(fl_history, list);
        }
    }

    //插入数据
    private void insertDB(String data) {
        // Any database failure is caught, skips updateList and shows a toast instead.
        try {
            // The cap checks the in-memory list from the last updateList, not a fresh count.
            // Example: with eight stored rows, a new term deletes the first row returned, finds no
            // duplicate and inserts, ending with eight. A term already stored deletes the first
            // row and the duplicate, then inserts, ending with seven.
            if (historyList.size() < 8) {           //小于八条
                //重复记录删除
                List<ASearchMore> list2 = aSearchMoreDao.queryBuilder().where(ASearchMoreDao.Properties.Name.eq(data)).build().list();
                // Removing every row with the same name first keeps each term stored once; the
                // term then reappears as a newly inserted row.
                aSearchMoreDao.deleteInTx(list2);
                //插入数据
                if (!data.equals("")) {
                    aSearchMoreDao.insert(new ASearchMore(null, data));
                }
            } else {                                //大于等于八条
                //删除最远的历史记录
                aSearchMoreDao.delete(aSearchMoreDao.queryBuilder().list().get(0));
                //重复记录删除
                List<ASearchMore> list3 = aSearchMoreDao.queryBuilder().where(ASearchMoreDao.Properties.Name.eq(data)).build().list();
                aSearchMoreDao.deleteInTx(list3);
                //插入数据
                if (!data.equals("")) {
                    aSearchMoreDao.insert(new ASearchMore(null, data));
                }
            }
            // Rereading the database refreshes historyList and redraws the history flow.
            updateList();
        } catch (Exception e) {
            ToastUtil.showToast("插入失败");
        }
    }

    //删除所有数据
    private void delAllDB() {
        // The database, the in-memory list and the visible block are cleared together, so the next
        // insertDB sees size zero. Old tags stay in the hidden fl_history until the next
        // updateList removes them.
        try {
            //删除所有记录
            aSearchMoreDao.deleteAll();
            //删除集合
            historyList.clear();
            //删除视图
            rl_search_history.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示热搜
    @Override
    public void showHotSearch(List<String> list) {
        // Hot tags are appended to whatever fl_hot already holds; a null list adds nothing.
        addChildText(fl_hot, list);
    }
    //获取热搜错误
    @Override
    public void showHotSearchError(int code, String errorMsg) {
        // Only the message is shown; the code goes unused.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // On top of the base behavior, a loading dialog with the library's loading text is shown;
        // hideProgress closes it.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen's OK return reopens the keyboard on the search box; other results
        // leave the screen as is.
        if (requestCode == QUEST_CODE && resultCode == RESULT_OK) {
            showSoftInputFromWindow(this, et_search);
        }
    }

    //加载历史搜索以及搜索热搜
    private void addChildText(FlowLayout flowLayout, List<String> hotList){
        // A null list is skipped; each string becomes one tag, in list order.
        if(hotList != null){
            for(String text:hotList){
                addText(flowLayout, text, false);
            }
        }
    }

    /**
     * When b is true the tag is inserted at the front of the flow, otherwise it is appended; all
     * calls shown pass false.
     */
    private void addText(FlowLayout flowLayout, String text, boolean b) {
        final TextView tvChild = (TextView) LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_item_layout_search,flowLayout,false);
        tvChild.setText(text);
        tvChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The term comes from the tag's own text at click time. Unlike the Search action,
                // this does not clear the edit box.
                String key = tvChild.getText().toString();
                //隐藏键盘
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                //点击标签，跳转搜索信息结果
                ARouter.getInstance().build("/a04/11/ui/CircleSearchResultActivity")
                        .withString("contentName", key)
                        .navigation(CircleSearchActivity.this, QUEST_CODE);
                //插入历史记录
                insertDB(key);
            }
        });
        if(b){
            flowLayout.addView(tvChild, 0);
        }else{
            flowLayout.addView(tvChild);
        }
    }


    /**
     * 显示键盘
     *
     * @param activity
     * @param editText
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Focus is enabled for both touch and non-touch mode before it is requested, and the
        // window is set to keep the soft keyboard always visible.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
