package com.fenvovio.greendao.help;

import android.content.Context;

import com.fenvovio.greendao.DaoMaster;
import com.fenvovio.greendao.DaoSession;

/**
 * Opens the app's local search-history database ("devote_search.db") and hands out its session;
 * each helper opens it once and hands out that one session.
 */
public class GreenDaoHelper {
    private static final String DB_NAME = "devote_search.db";
    private DaoSession mDaoSession;
    private final Context mContext;

    public GreenDaoHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 初始化数据库，返回会话
     */
    public DaoSession initDao() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
