package com.fenvovio.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvovio.greendao.bean.SearchGoods;
import com.fenvovio.greendao.bean.SearchShop;
import com.fenvovio.greendao.help.GreenDaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The search history as the search screens keep it: a keyword searched again moves to the end,
 * the list is read back in the order stored, survives a new helper (the database, not the
 * session's cache), and each kind of search keeps its own table.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryStoreTest {

    private static void remember(SearchGoodsDao dao, String keyWord) {
        List<SearchGoods> same = dao.queryBuilder().where(SearchGoodsDao.Properties.Name.eq(keyWord)).list();
        dao.deleteInTx(same);
        dao.insert(new SearchGoods(null, keyWord));
    }

    @Test
    public void keywordsAreStoredOnceInSearchOrderAndReadBackFromTheDatabase() {
        SearchGoodsDao dao = new GreenDaoHelper(RuntimeEnvironment.getApplication()).initDao().getSearchGoodsDao();
        remember(dao, "大米");
        remember(dao, "鸡蛋");
        remember(dao, "大米");

        DaoSession fresh = new GreenDaoHelper(RuntimeEnvironment.getApplication()).initDao();
        fresh.clear();
        List<SearchGoods> history = fresh.getSearchGoodsDao().queryBuilder().list();
        assertEquals(2, history.size());
        assertEquals("鸡蛋", history.get(0).getName());
        assertEquals("大米", history.get(1).getName());
        assertTrue(history.get(1).getId() > history.get(0).getId());
        assertEquals(0, fresh.getSearchShopDao().count());

        fresh.getSearchShopDao().insert(new SearchShop(null, "菜市场"));
        fresh.getSearchGoodsDao().deleteAll();
        assertEquals(0, fresh.getSearchGoodsDao().count());
        assertEquals("菜市场", fresh.getSearchShopDao().queryBuilder().list().get(0).getName());
    }
}
