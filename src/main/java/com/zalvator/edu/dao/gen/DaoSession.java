/*
 * Gives one unit of work its own copies of the registered DAO configs and the two DAOs built on
 * them. Each config is cloned and given an identity scope of the requested type, so entity caches
 * stay per session. The DAOs are also registered by entity class for the session's generic
 * methods.
 */
package com.zalvator.edu.dao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.ui.exam.bean.PracticeTest;

// Written by hand in the form greenDAO 3.2.2 generates (no generator in the Maven build).

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileDownInfoDaoConfig;
    private final DaoConfig practiceTestDaoConfig;

    private final FileDownInfoDao fileDownInfoDao;
    private final PracticeTestDao practiceTestDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map's configs are shared by every session from one DaoMaster; cloning before
        // initIdentityScope keeps this session's cache separate.
        fileDownInfoDaoConfig = daoConfigMap.get(FileDownInfoDao.class).clone();
        fileDownInfoDaoConfig.initIdentityScope(type);

        practiceTestDaoConfig = daoConfigMap.get(PracticeTestDao.class).clone();
        practiceTestDaoConfig.initIdentityScope(type);

        fileDownInfoDao = new FileDownInfoDao(fileDownInfoDaoConfig, this);
        practiceTestDao = new PracticeTestDao(practiceTestDaoConfig, this);

        // Keyed by entity class, so session methods given a DownloadInfo or PracticeTest find the
        // matching DAO.
        registerDao(DownloadInfo.class, fileDownInfoDao);
        registerDao(PracticeTest.class, practiceTestDao);
    }
    
    /**
     * Empties both identity scopes, so later loads read the rows from the database again.
     */
    public void clear() {
        fileDownInfoDaoConfig.clearIdentityScope();
        practiceTestDaoConfig.clearIdentityScope();
    }

    public FileDownInfoDao getFileDownInfoDao() {
        return fileDownInfoDao;
    }

    public PracticeTestDao getPracticeTestDao() {
        return practiceTestDao;
    }

}
