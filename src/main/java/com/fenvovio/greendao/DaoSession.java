/*
 * Builds a greenDAO session over one database that holds a DAO for each of ten entity types. The
 * constructor clones each DAO's template config from the given map, applies the requested identity
 * scope to the clone, creates the DAO with it and registers it under its entity class. Getters
 * hand out these same DAO instances. clear empties the identity caches of all ten configs.
 */
package com.fenvovio.greendao;

import com.fenvovio.greendao.bean.ASearchCircle;
import com.fenvovio.greendao.bean.ASearchMore;
import com.fenvovio.greendao.bean.ASearchQA;
import com.fenvovio.greendao.bean.BSearchService;
import com.fenvovio.greendao.bean.SearchGoods;
import com.fenvovio.greendao.bean.SearchService;
import com.fenvovio.greendao.bean.SearchShareGoods;
import com.fenvovio.greendao.bean.SearchShop;
import com.fenvovio.greendao.bean.SearchSkills;
import com.fenvovio.greendao.bean.SearchSkillsHelp;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies, kept so clear can reach each DAO's identity scope.
     */
    private final DaoConfig aSearchCircleDaoConfig;
    private final DaoConfig aSearchMoreDaoConfig;
    private final DaoConfig aSearchQADaoConfig;
    private final DaoConfig bSearchServiceDaoConfig;
    private final DaoConfig searchGoodsDaoConfig;
    private final DaoConfig searchServiceDaoConfig;
    private final DaoConfig searchShareGoodsDaoConfig;
    private final DaoConfig searchShopDaoConfig;
    private final DaoConfig searchSkillsDaoConfig;
    private final DaoConfig searchSkillsHelpDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every getter call returns the same
     * instance.
     */
    private final ASearchCircleDao aSearchCircleDao;
    private final ASearchMoreDao aSearchMoreDao;
    private final ASearchQADao aSearchQADao;
    private final BSearchServiceDao bSearchServiceDao;
    private final SearchGoodsDao searchGoodsDao;
    private final SearchServiceDao searchServiceDao;
    private final SearchShareGoodsDao searchShareGoodsDao;
    private final SearchShopDao searchShopDao;
    private final SearchSkillsDao searchSkillsDao;
    private final SearchSkillsHelpDao searchSkillsHelpDao;

    /**
     * daoConfigMap must hold an entry for each of the ten DAO classes; a missing one makes get
     * return null, and the clone call then throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Passes the database to AbstractDaoSession, which all DAOs of this session share.
        super(db);

        // Cloning keeps initIdentityScope from changing the template config, so other sessions
        // built from the same map can use a different scope type.
        aSearchCircleDaoConfig = daoConfigMap.get(ASearchCircleDao.class).clone();
        // With IdentityScopeType.Session, entities loaded through this DAO are cached by key for
        // the session's life; with None, no cache is kept.
        aSearchCircleDaoConfig.initIdentityScope(type);

        aSearchMoreDaoConfig = daoConfigMap.get(ASearchMoreDao.class).clone();
        aSearchMoreDaoConfig.initIdentityScope(type);

        aSearchQADaoConfig = daoConfigMap.get(ASearchQADao.class).clone();
        aSearchQADaoConfig.initIdentityScope(type);

        bSearchServiceDaoConfig = daoConfigMap.get(BSearchServiceDao.class).clone();
        bSearchServiceDaoConfig.initIdentityScope(type);

        searchGoodsDaoConfig = daoConfigMap.get(SearchGoodsDao.class).clone();
        searchGoodsDaoConfig.initIdentityScope(type);

        searchServiceDaoConfig = daoConfigMap.get(SearchServiceDao.class).clone();
        searchServiceDaoConfig.initIdentityScope(type);

        searchShareGoodsDaoConfig = daoConfigMap.get(SearchShareGoodsDao.class).clone();
        searchShareGoodsDaoConfig.initIdentityScope(type);

        searchShopDaoConfig = daoConfigMap.get(SearchShopDao.class).clone();
        searchShopDaoConfig.initIdentityScope(type);

        searchSkillsDaoConfig = daoConfigMap.get(SearchSkillsDao.class).clone();
        searchSkillsDaoConfig.initIdentityScope(type);

        searchSkillsHelpDaoConfig = daoConfigMap.get(SearchSkillsHelpDao.class).clone();
        searchSkillsHelpDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready, and each one receives this session so
        // it can reach the shared database.
        aSearchCircleDao = new ASearchCircleDao(aSearchCircleDaoConfig, this);
        aSearchMoreDao = new ASearchMoreDao(aSearchMoreDaoConfig, this);
        aSearchQADao = new ASearchQADao(aSearchQADaoConfig, this);
        bSearchServiceDao = new BSearchServiceDao(bSearchServiceDaoConfig, this);
        searchGoodsDao = new SearchGoodsDao(searchGoodsDaoConfig, this);
        searchServiceDao = new SearchServiceDao(searchServiceDaoConfig, this);
        searchShareGoodsDao = new SearchShareGoodsDao(searchShareGoodsDaoConfig, this);
        searchShopDao = new SearchShopDao(searchShopDaoConfig, this);
        searchSkillsDao = new SearchSkillsDao(searchSkillsDaoConfig, this);
        searchSkillsHelpDao = new SearchSkillsHelpDao(searchSkillsHelpDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls such as insert or delete on
        // an entity are sent to the matching DAO.
        registerDao(ASearchCircle.class, aSearchCircleDao);
        registerDao(ASearchMore.class, aSearchMoreDao);
        registerDao(ASearchQA.class, aSearchQADao);
        registerDao(BSearchService.class, bSearchServiceDao);
        registerDao(SearchGoods.class, searchGoodsDao);
        registerDao(SearchService.class, searchServiceDao);
        registerDao(SearchShareGoods.class, searchShareGoodsDao);
        registerDao(SearchShop.class, searchShopDao);
        registerDao(SearchSkills.class, searchSkillsDao);
        registerDao(SearchSkillsHelp.class, searchSkillsHelpDao);
    }
    
    /**
     * Drops cached entity instances so later loads read from the database again; no rows are
     * deleted.
     */
    public void clear() {
        aSearchCircleDaoConfig.clearIdentityScope();
        aSearchMoreDaoConfig.clearIdentityScope();
        aSearchQADaoConfig.clearIdentityScope();
        bSearchServiceDaoConfig.clearIdentityScope();
        searchGoodsDaoConfig.clearIdentityScope();
        searchServiceDaoConfig.clearIdentityScope();
        searchShareGoodsDaoConfig.clearIdentityScope();
        searchShopDaoConfig.clearIdentityScope();
        searchSkillsDaoConfig.clearIdentityScope();
        searchSkillsHelpDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor; the other getters below work the same way.
     */
    public ASearchCircleDao getASearchCircleDao() {
        return aSearchCircleDao;
    }

    public ASearchMoreDao getASearchMoreDao() {
        return aSearchMoreDao;
    }

    public ASearchQADao getASearchQADao() {
        return aSearchQADao;
    }

    public BSearchServiceDao getBSearchServiceDao() {
        return bSearchServiceDao;
    }

    public SearchGoodsDao getSearchGoodsDao() {
        return searchGoodsDao;
    }

    public SearchServiceDao getSearchServiceDao() {
        return searchServiceDao;
    }

    public SearchShareGoodsDao getSearchShareGoodsDao() {
        return searchShareGoodsDao;
    }

    public SearchShopDao getSearchShopDao() {
        return searchShopDao;
    }

    public SearchSkillsDao getSearchSkillsDao() {
        return searchSkillsDao;
    }

    public SearchSkillsHelpDao getSearchSkillsHelpDao() {
        return searchSkillsHelpDao;
    }

}
