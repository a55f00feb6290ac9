/*
 * Keeps PracticeTest records in a local greenDAO database named practice_test. A single shared
 * instance holds the open helper. Each save or lookup opens a database through it and uses a fresh
 * DaoMaster, session and PracticeTestDao, matching rows by the paper's Id property.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.dao.gen.DaoMaster;
import com.zalvator.edu.dao.gen.DaoSession;
import com.zalvator.edu.dao.gen.PracticeTestDao;
import com.zalvator.edu.ui.exam.bean.PracticeTest;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 功能： 模拟考试缓存管理类
 */

public class PracticeTestCache {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;// 正在使用的缓存器操作对象实体 helper
    /**
     * volatile ensures other threads see a fully built instance once the reference is non-null, as
     * the double-checked lock in getInstance needs.
     */
    private static volatile PracticeTestCache instance = null;

    private PracticeTestCache() {
        context = MyApplication.getContext();
        dbHelper = new DaoMaster.DevOpenHelper(context, "practice_test", null);
    }

    // 单例模式
    public static PracticeTestCache getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (PracticeTestCache.class) { // 保持同步
                if (instance == null) {
                    instance = new PracticeTestCache();
                }
            }
        }
        return instance;
    }

    // 获取读数据库
    private SQLiteDatabase getReadableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "practice_test", null);
        }
        return this.dbHelper.getReadableDatabase();
    }

    // 获取写数据库
    private SQLiteDatabase getWritableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "practice_test", null);
        }
        return this.dbHelper.getWritableDatabase();
    }

    /**
     * 保存模拟考试数据至数据表
     */
    public void save(PracticeTest info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        PracticeTestDao practiceTestDao = daoSession.getPracticeTestDao();
        // 同一试卷只保留最新一份（含作答进度），否则 findById 读到的是最早保存的一份
        practiceTestDao.queryBuilder().where(PracticeTestDao.Properties.Id.eq(info.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        // If insert throws, the delete above has already run, leaving no row for this id.
        practiceTestDao.insert(info);
    }

    /**
     * 查询模拟考试信息
     * @param paperId 模拟考试id
     */
    public PracticeTest findById(String paperId) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        PracticeTestDao practiceTestDao = daoSession.getPracticeTestDao();
        QueryBuilder<PracticeTest> qb = practiceTestDao.queryBuilder();
        qb.where(PracticeTestDao.Properties.Id.eq(paperId));
        List<PracticeTest> list = qb.list();
        // With no stored copy the result is null, so callers must check it before use.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

}
