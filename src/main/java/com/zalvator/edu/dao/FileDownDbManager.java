/*
 * Stores and queries download records in the "course_project" SQLite database. A lazily created
 * singleton holds one DevOpenHelper. Every call builds a fresh DaoMaster and DaoSession over the
 * writable database and works through FileDownInfoDao, so no entity cache carries over between
 * calls. Writes go through insert or insertOrReplace. Reads either look a record up by its save
 * path or list a user's finished downloads.
 */
package com.zalvator.edu.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.dao.gen.DaoMaster;
import com.zalvator.edu.dao.gen.DaoSession;
import com.zalvator.edu.dao.gen.FileDownInfoDao;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadState;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 下载记录（课程资源缓存）的数据库管理类。
 * Uses the same database as app.cache.CourseProjectCache, so both cache screens see the same
 * records.
 */
public class FileDownDbManager {
    private static final String DB_NAME = "course_project";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile FileDownDbManager instance = null;
    private DaoMaster.DevOpenHelper dbHelper;

    private FileDownDbManager() {
        Context context = MyApplication.getAppContext();
        // DevOpenHelper drops and recreates all tables when the schema version changes, so stored
        // records do not survive such a change.
        dbHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
    }

    // 单例模式
    public static FileDownDbManager getInstance() {
        if (instance == null) {
            synchronized (FileDownDbManager.class) {
                if (instance == null) {
                    instance = new FileDownDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * A new DaoMaster and session per call means each returned DAO has its own identity scope,
     * separate from every earlier call.
     */
    private FileDownInfoDao getDao() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        return daoSession.getFileDownInfoDao();
    }

    /**
     * 保存一条新的下载记录，保存后记录带上数据库id
     */
    public void insert(DownloadInfo info) {
        getDao().insert(info);
    }

    /**
     * 保存下载记录：已存储的记录（有id）更新，新记录新增
     */
    public void insertOrUpdate(DownloadInfo info) {
        getDao().insertOrReplace(info);
    }

    /**
     * 根据本地保存路径查找下载记录，没有时返回 null
     */
    public DownloadInfo findBySavePath(String savePath) {
        QueryBuilder<DownloadInfo> qb = getDao().queryBuilder();
        qb.where(FileDownInfoDao.Properties.SavePath.eq(savePath));
        List<DownloadInfo> list = qb.list();
        // If several rows share the path, the first row the query returns is used.
        if (list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 获取用户已缓存完成、在缓存列表中显示的记录
     *
     * @param rootDir 用户的下载目录名（文件保存在 .../rootDir/... 之下）
     * @param userId  用户id（记录了用户id的下载也算在内）
     */
    public List<DownloadInfo> findFinished(String rootDir, String userId) {
        QueryBuilder<DownloadInfo> qb = getDao().queryBuilder();
        // A row matches when FLAG is 1 and either USER_ID equals userId or SAVE_PATH contains
        // "/rootDir/". With rootDir "abc", ".../abc/x.mp4" matches but ".../abcd/x.mp4" does not.
        qb.where(FileDownInfoDao.Properties.Flag.eq(1),
                qb.or(FileDownInfoDao.Properties.UserId.eq(userId),
                        FileDownInfoDao.Properties.SavePath.like("%/" + rootDir + "/%")));
        // Results come back in ascending SORT_INDEX order, and the filter below keeps that order.
        qb.orderAsc(FileDownInfoDao.Properties.SortIndex);
        List<DownloadInfo> finished = new ArrayList<>();
        // 筛选所有缓存完成的记录
        for (DownloadInfo item : qb.list()) {
            // STATE is compared in memory after loading, so rows with a null or any other state
            // are dropped here.
            if (item.getState() == DownloadState.FINISH) {
                finished.add(item);
            }
        }
        return finished;
    }
}
