/*
 * Keeps course chapter download records in a local greenDAO database named course_project. A
 * single shared instance holds the open helper. Each call opens a database from it and works
 * through a fresh DaoMaster, session and FileDownInfoDao. Records enter through save, or through
 * update with an insert fallback. They are read back by save path, or as one user's finished
 * chapters of a course.
 */
package app.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zalvator.edu.base.MyApplication;
import com.zalvator.edu.dao.gen.DaoMaster;
import com.zalvator.edu.dao.gen.DaoSession;
import com.zalvator.edu.dao.gen.FileDownInfoDao;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadState;
import com.zalvator.edu.utils.net.download.FileDownInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 功能： 课程章节级缓存管理类
 */

public class CourseProjectCache {
    private Context context;
    private DaoMaster.DevOpenHelper dbHelper;// 正在使用的缓存器操作对象实体 helper
    /**
     * volatile ensures other threads see a fully built instance once the reference is non-null,
     * which the double-checked lock in getInstance relies on.
     */
    private static volatile CourseProjectCache instance = null;

    private CourseProjectCache() {
        context = MyApplication.getContext();
        dbHelper = new DaoMaster.DevOpenHelper(context, "course_project", null);
    }

    // 单例模式
    public static CourseProjectCache getInstance() {
        if (instance == null) {
            synchronized (CourseProjectCache.class) { // 保持同步
                if (instance == null) {
                    instance = new CourseProjectCache();
                }
            }
        }
        return instance;
    }

    // 获取读数据库
    private SQLiteDatabase getReadableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "course_project", null);
        }
        return this.dbHelper.getReadableDatabase();
    }

    // 获取写数据库
    private SQLiteDatabase getWritableDb() {
        if (dbHelper == null) {
            dbHelper = new DaoMaster.DevOpenHelper(context, "course_project", null);
        }
        return this.dbHelper.getWritableDatabase();
    }

    /**
     * 保存个人章节信息至数据表
     */
    public void save(DownloadInfo info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        FileDownInfoDao downInfoDao = daoSession.getFileDownInfoDao();
        downInfoDao.insert(info);
    }

    /**
     * 修改个人章节信息至数据表
     */
    public void update(DownloadInfo info) {
        DaoMaster daoMaster = new DaoMaster(getWritableDb());
        DaoSession daoSession = daoMaster.newSession();
        FileDownInfoDao downInfoDao = daoSession.getFileDownInfoDao();
        try {
            // If update throws DaoException, the record is inserted instead, so callers can use
            // update for rows that may not exist yet.
            downInfoDao.update(info);
        } catch (DaoException ex) {
            // 修改异常
            downInfoDao.insert(info);
        }
    }

    /**
     * 根据路径进行章节信息获取
     */
    public DownloadInfo findBySavePath(String savePath) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        FileDownInfoDao downInfoDao = daoSession.getFileDownInfoDao();
        QueryBuilder<FileDownInfo> qb = (QueryBuilder<FileDownInfo>) (QueryBuilder) downInfoDao.queryBuilder();
        qb.where(FileDownInfoDao.Properties.SavePath.eq(savePath));
        List<FileDownInfo> list = qb.list();
        if (list.isEmpty()) {
            return null;
        }
        // Only the first match is returned when several rows share the path; no order is set, so
        // which row comes back is not fixed. No match yields null, unlike the list query below.
        return (DownloadInfo) list.get(0);
    }

    /**
     * 根据用户id、课程id，获取已缓存课程列表
     */
    public List<DownloadInfo> findFinishedByUserAndCourse(String userid, String pid) {
        DaoMaster daoMaster = new DaoMaster(getReadableDb());
        DaoSession daoSession = daoMaster.newSession();
        FileDownInfoDao downInfoDao = daoSession.getFileDownInfoDao();
        QueryBuilder<FileDownInfo> qb = (QueryBuilder<FileDownInfo>) (QueryBuilder) downInfoDao.queryBuilder();
        // All three conditions must hold: matching user, matching course and Flag equal to 1.
        qb.where(FileDownInfoDao.Properties.UserId.eq(userid), FileDownInfoDao.Properties.CourseId.eq(pid), FileDownInfoDao.Properties.Flag.eq(1));
        // Ascending SortIndex sets the order of the returned chapters.
        qb.orderAsc(FileDownInfoDao.Properties.SortIndex);
        List<FileDownInfo> list = qb.list();
        if (list.isEmpty()) {
            // No rows gives a new empty list, never null.
            return new ArrayList<>();
        }
        List<FileDownInfo> finishedInfo = new ArrayList<>();
        // 筛选所有缓存完成的章节
        for (DownloadInfo item : (List<DownloadInfo>) (List) list) {
            // Rows that pass the query are kept only if their download state is FINISH. For three
            // rows in states FINISH, other, FINISH, the result holds the first and third, still in
            // SortIndex order.
            if (item.getState() == DownloadState.FINISH) {
                ((List) finishedInfo).add(item);
            }
        }
        return (List<DownloadInfo>) (List) finishedInfo;
    }
}
