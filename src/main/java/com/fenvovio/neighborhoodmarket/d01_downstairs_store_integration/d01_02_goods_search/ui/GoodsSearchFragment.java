/*
 * Shows a search start screen for one of three keyword kinds (goods, services or shops, picked by
 * the categoryType argument), with a row of hot keywords from the presenter and a row of search
 * history kept in local greenDAO tables. initView sets up the views, the clear-history dialog and
 * the DAOs before initData reads the category, so initData and every later database call depend on
 * that order. Each keyword tag, hot or history, opens the result screen through ARouter and then
 * records the keyword through insertDB. insertDB drops duplicates, evicts a row once eight are
 * held and redraws the history row through updateList. The three history lists hold the last table
 * read, and their sizes decide whether insertDB evicts.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.FlowLayout;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.greendao.SearchGoodsDao;
import com.fenvovio.greendao.SearchServiceDao;
import com.fenvovio.greendao.SearchShopDao;
import com.fenvovio.greendao.bean.SearchGoods;
import com.fenvovio.greendao.bean.SearchService;
import com.fenvovio.greendao.bean.SearchShop;
import com.fenvovio.greendao.help.GreenDaoHelper;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp.SearchHotFragmentContract;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_02_goods_search.mvp.SearchHotFragmentPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 类描述：d0102 商品搜索
 */
public class GoodsSearchFragment extends BaseMvpFragment<SearchHotFragmentPresenter> implements SearchHotFragmentContract.SearchHotFragmentView {

    /**
     * Bundle key for the title passed to newInstance; the code shown here never reads it back.
     */
    private static final String TITLE = "title";
    /**
     * Bundle key for the keyword category; initData reads it, and addText passes the same value on
     * to the result screen under this name.
     */
    private static final String WORDSCATEGORY = "categoryType";
    /**
     * Picks the table and list that every database method uses: 0 for SearchGoods, 1 for
     * SearchService, 2 for SearchShop. Any other value makes initData, insertDB and delAllDB do
     * nothing.
     */
    private int categoryType = 0;
    private TextView tv_delete, tv_history;
    private FlowLayout fl_history, fl_hot;
    private RelativeLayout rl_search_history;
    private List<String> list = new ArrayList<>();
    /**
     * Copies of the three history tables as last read by updateList, held newest first after its
     * reverse. insertDB checks only their size to decide whether to evict, so a stale list changes
     * that choice.
     */
    private List<SearchGoods> goodsHistoryList = new ArrayList<>();
    private List<SearchService> servicesHistoryList = new ArrayList<>();
    private List<SearchShop> shopshistoryList = new ArrayList<>();
    /**
     * Built in initDbHelp, and it must exist before initData or any tap reaches the DAOs below.
     */
    private GreenDaoHelper helper;
    private SearchShopDao searchShopDao;
    private SearchGoodsDao searchGoodsDao;
    private SearchServiceDao searchServiceDao;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_fragment_d01_02_search;
    }

    @Override
    public SearchHotFragmentPresenter initPresenter() {
        return new SearchHotFragmentPresenter();
    }

    /**
     * Factory that stores the title and category in the arguments, so the category is still there
     * when the fragment is recreated. Callers should use this rather than the constructor, because
     * initData reads getArguments() without a null check.
     */
    public static GoodsSearchFragment newInstance(String title, int wordsCategory) {
        GoodsSearchFragment fragment = new GoodsSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putInt(WORDSCATEGORY, wordsCategory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The order matters: initListener needs tv_delete from initUI, and initData needs the DAOs
        // from initDbHelp, because updateList queries them at once.
        initUI(view);
        initListener();
        initDbHelp();
        initData();
    }

    private void initUI(View view) {
        fl_hot = (FlowLayout) view.findViewById(R.id.fl_hot);
        rl_search_history = (RelativeLayout) view.findViewById(R.id.rl_search_history);
        tv_history = (TextView) view.findViewById(R.id.tv_history);
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        fl_history = (FlowLayout) view.findViewById(R.id.fl_history);
    }

    private void initListener() {
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete button asks for confirmation first. Only a confirm press clears the
                // table, and either button dismisses the dialog.
                CommomDialog dialog = new CommomDialog(mContext, 0, "是否删除所有历史记录？",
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
                dialog.setPositiveButton("确认");
                dialog.setNegativeButton("取消");
                dialog.setTitle("删除提醒").show();


            }
        });

    }

    /**
     * 数据库初始化
     */
    private void initDbHelp() {
        // initDao() is called once for each DAO, and all three DAOs come from this one helper.
        helper = new GreenDaoHelper(mContext);
        searchGoodsDao = helper.initDao().getSearchGoodsDao();
        searchServiceDao = helper.initDao().getSearchServiceDao();
        searchShopDao = helper.initDao().getSearchShopDao();
    }

    private void initData() {
        // Read on every initView, so the category always matches the arguments given to
        // newInstance.
        categoryType = getArguments().getInt(WORDSCATEGORY);
        // With no network, the screen returns before reading anything, so even the locally stored
        // history stays unshown until initData runs again.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // For categories 0 to 2, local history is drawn first and hot words are requested next.
        // The hot words arrive later through hotSearch.
        if (categoryType == 0){
            updateList(0);
            mPresenter.getHotWords(0);
        }else if (categoryType == 1){
            updateList(1);
            mPresenter.getHotWords(1);
        }else if (categoryType == 2){
            updateList(2);
            mPresenter.getHotWords(2);
        }

    }

    @Override
    public void hotSearch(List<String> result) {
        // A null or empty result leaves fl_hot as it was. A non-empty result is appended without
        // clearing, so a second callback would add the tags again.
        if (result != null && !result.isEmpty()) {
            addChildText(fl_hot, result);
        }
    }

    @Override
    public void hotSearchError(int errorCode, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * The presenter's loading state is shown as a blocking dialog on top of the base class
     * behavior, and hideProgress closes that dialog again.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog("加载数据中...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }


    /**
     * Adds one tag per string in list order, appended after any existing children. A null list
     * adds nothing.
     */
    private void addChildText(FlowLayout parent, List<String> result) {
        if (result != null) {
            for (String random : result) {
                addText(parent, random, false);
            }
        }
    }

    /**
     * Builds one clickable keyword tag. When deleteable is true the tag goes at index 0 of the
     * parent, otherwise it goes at the end.
     */
    private void addText(FlowLayout parent, String random, boolean deleteable) {
        // Inflated with the parent but not attached (false), so the layout params come from the
        // FlowLayout while the addView below places the tag.
        final TextView tvChild = (TextView) LayoutInflater.from(mContext).inflate(R.layout.neighborhoodmarket_item_layout_search, parent, false);
        tvChild.setText(random);
        tvChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag's current text is read at click time, not captured when the tag is
                // built.
                String text = tvChild.getText().toString();
                Postcard postcard = ARouter.getInstance()
                        .build("/d01/03/ui/GoodsSearchResultActivity");
                postcard.withString("goodsName", text);
                postcard.withInt("categoryType", categoryType);
                postcard.navigation();
                // The keyword is recorded after navigation starts, so a tapped hot word also
                // enters history and the list is redrawn behind the result screen.
                insertDB(text);
            }
        });
        if (deleteable)
            parent.addView(tvChild, 0);
        else
            parent.addView(tvChild);
    }


    /**
     * 插入数据到数据库
     * @param keyWord
     */
    public void insertDB(String keyWord) {

            // Each branch runs the same steps on its own table. When the cached list holds fewer
            // than 8 rows, rows with this name are deleted and one new row is added. For example,
            // with 3 rows where "apple" is one of them, tapping "apple" leaves 3 rows, and "apple"
            // is the latest insert, so it shows first.
            if (categoryType == 0){
                try {
                    //超过8个,删除最旧的一个,在插入
                    if (goodsHistoryList.size() < 8){
                        // Removing rows with the same name first keeps one entry per keyword and
                        // moves a repeated keyword to the newest position.
                        QueryBuilder<SearchGoods> qb = searchGoodsDao.queryBuilder();
                        qb.where(SearchGoodsDao.Properties.Name.eq(keyWord));
                        List<SearchGoods> list = qb.build().list();
                        searchGoodsDao.deleteInTx(list);
                        // A blank keyword is never stored, but any earlier blank rows are still
                        // removed by the delete above.
                        if (!keyWord.equals("")) {
                            searchGoodsDao.insert(new SearchGoods(null, keyWord));
                        }
                    } else {
                        //删除最旧的一个
                        List<SearchGoods> searchGoodsList = searchGoodsDao.queryBuilder().list();
                        // At 8 or more cached rows, the first row returned by an unordered query
                        // is removed, and the code treats that row as the oldest. For example,
                        // with 8 rows and a new word, the count goes to 7 and then back to 8 after
                        // the insert.
                        searchGoodsDao.delete(searchGoodsList.get(0));
                        //插入
                        QueryBuilder<SearchGoods> qb = searchGoodsDao.queryBuilder();
                        qb.where(SearchGoodsDao.Properties.Name.eq(keyWord));
                        List<SearchGoods> list = qb.build().list();
                        searchGoodsDao.deleteInTx(list);
                        if (!keyWord.equals("")) {
                            searchGoodsDao.insert(new SearchGoods(null, keyWord));
                        }
                    }
                    //查询后更新ui
                    updateList(0);

                }catch (Exception e){
                    // Any database error, including one from updateList, is reported only as a
                    // toast. Rows already deleted before the failure stay deleted.
                    ToastUtil.showToast("插入失败");
                }
            }else if (categoryType == 1){
                try {
                    //超过8个,删除最旧的一个,在插入
                    if (servicesHistoryList.size() < 8){
                        // Same steps as the goods branch, applied to the SearchService table.
                        QueryBuilder<SearchService> qb = searchServiceDao.queryBuilder();
                        qb.where(SearchServiceDao.Properties.Name.eq(keyWord));
                        List<SearchService> list = qb.build().list();
                        searchServiceDao.deleteInTx(list);
                        if (!keyWord.equals("")) {
                            searchServiceDao.insert(new SearchService(null, keyWord));
                        }
                    } else {
                        //删除最旧的一个
                        List<SearchService> searchServiceList = searchServiceDao.queryBuilder().list();
                        searchServiceDao.delete(searchServiceList.get(0));
                        //插入
                        QueryBuilder<SearchService> qb = searchServiceDao.queryBuilder();
                        qb.where(SearchServiceDao.Properties.Name.eq(keyWord));
                        List<SearchService> list = qb.build().list();
                        searchServiceDao.deleteInTx(list);
                        if (!keyWord.equals("")) {
                            searchServiceDao.insert(new SearchService(null, keyWord));
                        }
                    }
                    //查询后更新ui
                    updateList(1);

                }catch (Exception e){
                    ToastUtil.showToast("插入失败");
                }
            }else if (categoryType == 2){
                try {
                    //超过8个,删除最旧的一个,在插入
                    if (shopshistoryList.size() < 8){
                        // Same steps as the goods branch, applied to the SearchShop table.
                        QueryBuilder<SearchShop> qb = searchShopDao.queryBuilder();
                        qb.where(SearchShopDao.Properties.Name.eq(keyWord));
                        List<SearchShop> list = qb.build().list();
                        searchShopDao.deleteInTx(list);
                        if (!keyWord.equals("")) {
                            searchShopDao.insert(new SearchShop(null, keyWord));
                        }
                    } else {
                        //删除最旧的一个
                        List<SearchShop> searchShopList = searchShopDao.queryBuilder().list();
                        searchShopDao.delete(searchShopList.get(0));
                        //插入
                        QueryBuilder<SearchShop> qb = searchShopDao.queryBuilder();
                        qb.where(SearchShopDao.Properties.Name.eq(keyWord));
                        List<SearchShop> list = qb.build().list();
                        searchShopDao.deleteInTx(list);
                        if (!keyWord.equals("")) {
                            searchShopDao.insert(new SearchShop(null, keyWord));
                        }
                    }
                    //查询后更新ui
                    updateList(2);

                }catch (Exception e){
                    ToastUtil.showToast("插入失败");
                }
            }
    }

    /**
     * 删除所有表
     */
    private void delAllDB() {
        // Only the current category's table is cleared. Hiding the section hides the old tags too,
        // and updateList later removes them before it draws new ones.
        if (categoryType == 0) {
            try {
                searchGoodsDao.deleteAll();
                // The cached list is emptied along with the table, so the next insertDB sees size
                // 0 and takes the branch that does not evict.
                goodsHistoryList.clear();
                rl_search_history.setVisibility(View.GONE);
            } catch (Exception e){
                // Failures are only logged, so the history row stays visible if deleteAll throws.
                Log.e("exception-----delete", "searchGoodsmessage:"+e.getMessage());
            }

        }else if (categoryType == 1){
            try {
                searchServiceDao.deleteAll();
                servicesHistoryList.clear();
                 rl_search_history.setVisibility(View.GONE);
            }catch (Exception e){
                Log.e("exception-----delete", "searchServicemessage:"+e.getMessage());
            }

        }else if (categoryType == 2){

            try {
                searchShopDao.deleteAll();
                shopshistoryList.clear();
                rl_search_history.setVisibility(View.GONE);

            }catch (Exception e){
                Log.e("exception-----delete", "searchShopmessage:"+e.getMessage());
            }

        }

    }

    /**
     * 设置数据更新ui
     * @param id
     */
    private void updateList(int id){
        // Reads the whole table again, swaps it into the cached list and redraws the history row.
        // An empty table only hides the section and leaves the old tags in fl_history.
        if (id == 0) {
            //查询所有记录
            goodsHistoryList = searchGoodsDao.queryBuilder().list();
            if (goodsHistoryList.size() == 0) {
                rl_search_history.setVisibility(View.GONE);
            } else {
                rl_search_history.setVisibility(View.VISIBLE);
                //记得倒序
                Collections.reverse(goodsHistoryList);
                // Old tags are cleared before the new ones are added; otherwise each insert would
                // repeat the whole history.
                fl_history.removeAllViews();
                // Only the names are passed on, in the reversed order, so the newest entry is the
                // first tag shown.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < goodsHistoryList.size(); i++) {
                    SearchGoods bean = goodsHistoryList.get(i);
                    list.add(bean.getName());
                }
                // History tags are added with deleteable false, so they keep the order of the
                // list.
                addChildText(fl_history, list);

            }
        }else if (id == 1){
            //查询所有记录
            servicesHistoryList = searchServiceDao.queryBuilder().list();
            // Same steps as the goods branch for the SearchService table. The reverse also changes
            // the cached list itself.
            if (servicesHistoryList.size() == 0) {
                rl_search_history.setVisibility(View.GONE);
            } else {
                rl_search_history.setVisibility(View.VISIBLE);
                Collections.reverse(servicesHistoryList);
                fl_history.removeAllViews();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < servicesHistoryList.size(); i++) {
                    SearchService bean = servicesHistoryList.get(i);
                    list.add(bean.getName());
                }
                addChildText(fl_history, list);

            }
        }else if (id == 2){
            //查询所有记录
            shopshistoryList = searchShopDao.queryBuilder().list();
            // Same steps as the goods branch for the SearchShop table.
            if (shopshistoryList.size() == 0) {
                rl_search_history.setVisibility(View.GONE);
            } else {
                rl_search_history.setVisibility(View.VISIBLE);
                Collections.reverse(shopshistoryList);
                fl_history.removeAllViews();
                List<String> list = new ArrayList<>();
                for (int i = 0; i < shopshistoryList.size(); i++) {
                    SearchShop bean = shopshistoryList.get(i);
                    list.add(bean.getName());
                }
                addChildText(fl_history, list);

            }
        }
    }
}
