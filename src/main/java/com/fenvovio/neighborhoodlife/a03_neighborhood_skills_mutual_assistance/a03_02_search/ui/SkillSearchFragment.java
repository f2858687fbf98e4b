/*
 * Shows one tab of the search page: hot words loaded through SearchFragmentPresenter, and a local
 * search history stored with greenDAO. The hotType argument becomes categoryType, which picks both
 * the hot-word type and the table used: 0 uses the SearchSkills DAO and 1 uses the
 * SearchSkillsHelp DAO. initView attaches the presenter, binds views, wires the delete dialog,
 * opens the DAOs and then loads data. Each chip, hot or history, navigates to the result route and
 * records its word through insertDB, which dedupes, caps the history and then rebuilds the history
 * chips through updateList.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.FlowLayout;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.greendao.SearchSkillsDao;
import com.fenvovio.greendao.SearchSkillsHelpDao;
import com.fenvovio.greendao.bean.SearchSkills;
import com.fenvovio.greendao.bean.SearchSkillsHelp;
import com.fenvovio.greendao.help.GreenDaoHelper;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.mvp.SearchFragmentContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.mvp.SearchFragmentPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索页面
 */
public class SkillSearchFragment extends BaseMvpFragment<SearchFragmentPresenter> implements SearchFragmentContract.SearchFragmentView {

    private static final String TITLE = "tabTitle";
    private static final String HOTTYPE = "categoryType";
    private FlowLayout fl_hot;
    private RelativeLayout rl_search_history;
    private TextView tv_delete;

    private FlowLayout fl_histroy;
    /**
     * Set from the arguments in initData; insertDB, deleteAllDB and chip clicks use it to choose
     * the table and the result type.
     */
    private int categoryType = -1;
    /**
     * The last list updateList read, stored reversed; insertDB uses its size to decide whether the
     * cap is reached.
     */
    private List<SearchSkills> skillsHistoryList = new ArrayList<>();
    private GreenDaoHelper helper;
    private SearchSkillsDao searchSkillsDao;
    private SearchSkillsHelpDao searchSkillsHelpDao;
    private List<SearchSkillsHelp> skillsHelpHistoryList = new ArrayList<>();

    /**
     * The hot type is stored under the same key the activity reads back when it searches.
     */
    public static SkillSearchFragment newInstance(String tabTitle,int hotType) {
        SkillSearchFragment skillSearchFragment = new SkillSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, tabTitle);
        bundle.putInt(HOTTYPE, hotType);
        skillSearchFragment.setArguments(bundle);
        return skillSearchFragment;
    }
    @Override
    public SearchFragmentPresenter initPresenter() {
        return new SearchFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a03_02_search;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Attached before initData runs, because the presenter calls the view without a null check
        // when it starts loading.
        mPresenter.attachView(this);
        fl_hot = (FlowLayout) view.findViewById(R.id.fl_hot);
        rl_search_history = (RelativeLayout) view.findViewById(R.id.rl_search_history);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        fl_histroy = (FlowLayout) view.findViewById(R.id.fl_history);
        initListener();
        // Must precede initData, since updateList queries the DAOs.
        initDbHelp();
        initData(); // 加载搜索历史和热词
    }

    private void initData() {
        //Arguments传值
        categoryType = getArguments().getInt(HOTTYPE);
        // When offline only a toast appears: updateList runs only in the connected branches, so
        // local history is not shown either.
        if (!NetUtils.isConnected(this.mContext)) {
            ToastUtil.showToast("当前网络不可用！");
        } else {
            // Values other than 0 and 1 load neither history nor hot words.
            if (categoryType == 0) {
                updateList(0);
                mPresenter.getHotWords(0);
            }else if (categoryType == 1){
                updateList(1);
                mPresenter.getHotWords(1);
            }
        }
    }

    /**
     * 根据词条数据跟新UI
     * @param categoryType 热词类型
     */
    private void updateList(int categoryType) {
        if (categoryType == 0){
            skillsHistoryList = searchSkillsDao.queryBuilder().list();
            // An empty table changes nothing: the container visibility and any old chips stay as
            // they were.
            if (skillsHistoryList.size() != 0) {
                rl_search_history.setVisibility(View.VISIBLE);
                // Reverses the order the query returned, so the row insertDB removes first, get(0)
                // of an unreversed query, is shown as the last chip.
                Collections.reverse(skillsHistoryList);
                // Old chips are removed before the list is re-added, so refreshing does not
                // duplicate them.
                fl_histroy.removeAllViews();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < skillsHistoryList.size(); i++) {
                    SearchSkills searchSkills = skillsHistoryList.get(i);
                    list.add(searchSkills.getName());
                }
                addTextChild(fl_histroy, list);
            }
        }else if (categoryType == 1){
            skillsHelpHistoryList = searchSkillsHelpDao.queryBuilder().list();
            if (skillsHelpHistoryList.size() != 0) {
                rl_search_history.setVisibility(View.VISIBLE);
                Collections.reverse(skillsHelpHistoryList);
                fl_histroy.removeAllViews();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < skillsHelpHistoryList.size(); i++) {
                    SearchSkillsHelp searchSkillsHelp = skillsHelpHistoryList.get(i);
                    list.add(searchSkillsHelp.getName());
                }
                addTextChild(fl_histroy, list);
            }
        }
    }

    /**
     * 增加模块搜索词
     * @param fl_hot     词条控件
     * @param hotList    词条列表
     */
    private void addTextChild(FlowLayout fl_hot, List<String> hotList) {
        // A null list adds nothing; otherwise chips are appended in list order.
        if (hotList != null) {
            Iterator<String> iterator = hotList.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                addText(fl_hot, str, false);
            }
        }
    }

    /**
     * 增加模块搜索词
     * @param fl_hot      词条控件
     * @param res         词条文字
     * @param firstAdd    是否插入到最前面
     */
    private void addText(FlowLayout fl_hot, String res, boolean firstAdd) {
        // Inflated against the flow layout for its layout params but not attached; it is added
        // below.
        TextView tvChild = (TextView) LayoutInflater.from(mContext).inflate(R.layout.neighborhoodlife_item_layout_search, fl_hot, false);
        tvChild.setText(res);
        tvChild.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The chip's text is read at click time, and categoryType comes from this
                // fragment's field.
                String content = tvChild.getText().toString();
                ARouter.getInstance().build("/a03/03/SkillsSearchResultActivity").withString("content", content).withInt("categoryType", categoryType).navigation();
                // A tapped chip is recorded too, so tapping a hot word also adds it to history.
                insertDB(content);

            }
        });
        // Every call shown passes false, so chips are always appended at the end.
        if (firstAdd) {
            fl_hot.addView(tvChild, 0);
        } else {
            fl_hot.addView(tvChild);
        }
    }

    /**
     * 搜索词 入库操作
     * @param content 搜索内容
     */
    public void insertDB(String content) {

        if (categoryType == 0) {
            try {
                // Example: with 8 entries, a new word deletes the first queried row and is then
                // inserted, keeping 8. A word already present deletes that row and its duplicate
                // before being reinserted, leaving 7. Below 8, only the duplicate is removed.
                if (skillsHistoryList.size() < 8) {
                    List<SearchSkills> list_remove = searchSkillsDao.queryBuilder().where(SearchSkillsDao.Properties.Name.eq(content)).build().list();
                    // Removing any row with the same name first makes a repeated word move to the
                    // newest position instead of showing twice.
                    searchSkillsDao.deleteInTx(list_remove);
                    // An empty word is not inserted, though rows matching it are still deleted.
                    if (!content.equals("")) {
                        searchSkillsDao.insert(new SearchSkills(null, content));
                    }
                } else {
                    searchSkillsDao.delete(searchSkillsDao.queryBuilder().list().get(0));
                    List<SearchSkills> list_remove = searchSkillsDao.queryBuilder().where(SearchSkillsDao.Properties.Name.eq(content)).build().list();
                    searchSkillsDao.deleteInTx(list_remove);
                    if (!content.equals("")) {
                        searchSkillsDao.insert(new SearchSkills(null, content));
                    }
                }
                // Rebuilds the chips and refreshes the cached list, so the next size check sees
                // this insert. Any exception above skips this refresh.
                updateList(0);
            } catch (Exception e) {
            }
        }

        // Mirrors the branch above for the help history table.
        if (categoryType == 1){
            try {
                if (skillsHelpHistoryList.size() < 8) {
                    List<SearchSkillsHelp> list_remove = searchSkillsHelpDao.queryBuilder().where(SearchSkillsHelpDao.Properties.Name.eq(content)).build().list();
                    searchSkillsHelpDao.deleteInTx(list_remove);
                    if (!content.equals("")) {
                        searchSkillsHelpDao.insert(new SearchSkillsHelp(null, content));
                    }
                }else {
                    searchSkillsHelpDao.delete(searchSkillsHelpDao.queryBuilder().list().get(0));
                    List<SearchSkillsHelp> list_remove = searchSkillsHelpDao.queryBuilder().where(SearchSkillsHelpDao.Properties.Name.eq(content)).build().list();
                    searchSkillsHelpDao.deleteInTx(list_remove);
                    if (!content.equals("")) {
                        searchSkillsHelpDao.insert(new SearchSkillsHelp(null, content));
                    }
                }
                updateList(1);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化数据库操作类
     */
    private void initDbHelp() {
        // 数据库

        helper = new GreenDaoHelper(mContext);
        // One helper serves both DAOs; the methods that use them choose one by categoryType.
        searchSkillsDao = helper.initDao().getSearchSkillsDao();
        searchSkillsHelpDao = helper.initDao().getSearchSkillsHelpDao();

    }

    private void initListener() {
        tv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only a confirm clears the history; both answers dismiss the dialog.
                CommomDialog dialog = new CommomDialog(mContext, 0, "是否删除所有历史记录？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            deleteAllDB();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setTitle("删除提醒");
                dialog.setPositiveButton("确认");
                dialog.setNegativeButton("取消");
                dialog.show();
            }
        });

    }

    /**
     * 删除所有缓存词条
     */
    private void deleteAllDB() {

        if (categoryType == 0) {
            try {
                // The cached list is cleared so the next insertDB takes the under-8 branch. The
                // chips stay inside the hidden container until the next non-empty updateList
                // removes them.
                searchSkillsDao.deleteAll();
                skillsHistoryList.clear();
                rl_search_history.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("exception----delete", "searchSkillsmessage:" + e.getMessage());
            }
        }

        if (categoryType == 1) {
            try {
                searchSkillsHelpDao.deleteAll();
                skillsHelpHistoryList.clear();
                rl_search_history.setVisibility(View.GONE);
            } catch (Exception e) {
                Log.e("exception----delete", "searchSkillsHelpmessage:" + e.getMessage());
            }
        }
    }

    @Override
    public void getData(List<String> list) {
        // Hot words are appended to fl_hot without removing chips already there; a null or empty
        // list adds nothing.
        if (list != null && !list.isEmpty()){
            addTextChild(fl_hot , list);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Besides the base handling, also closes the dialog through finishDialog when the
        // presenter hides progress.
        finishDialog();
    }

    @Override
    public void showError(String errorMsg) {
        // Error display is left entirely to the base fragment.
        super.showError(errorMsg);
    }
}
