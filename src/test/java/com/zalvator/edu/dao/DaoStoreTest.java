/*
 * Checks the hand-written greenDAO access as the app uses it, against a Robolectric SQLite
 * database. One test takes a download record through FileDownDbManager from first insert, to
 * finished, to reset, using lookups by save path and the finished query. The other parses a
 * practice paper from JSON with Gson, stores it through a generated PracticeTestDao and reads it
 * back by id. Each test first clears the manager's static instance so no database handle carries
 * over between tests.
 */
package com.zalvator.edu.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zalvator.edu.dao.gen.DaoMaster;
import com.zalvator.edu.dao.gen.PracticeTestDao;
import com.zalvator.edu.ui.exam.bean.PracticeTest;
import com.zalvator.edu.utils.net.download.DownloadInfo;
import com.zalvator.edu.utils.net.download.DownloadState;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-written greenDAO store: download records as the course screens use them, practice papers as PracticeTestCache does. */
@RunWith(RobolectricTestRunner.class)
public class DaoStoreTest {
    /**
     * Saved as the record's save path and passed as both arguments of findFinished, so only
     * records made by newTask under this root can be listed.
     */
    private static final String ROOT = "u1";
    private static final String PATH = "/sdcard/yyyf/u1/download/c1/video/42.mp4";

    @Before
    public void freshStore() throws Exception {
        // Sets the private static instance field to null by reflection, so the FileDownDbManager
        // singleton from an earlier test is not reused.
        Field f = FileDownDbManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** As ResourcePresenter does for a resource seen for the first time. */
    private static DownloadInfo newTask(String linkId, String path) {
        DownloadInfo task = new DownloadInfo();
        // A null id lets the insert assign one; the test then checks it was written back onto the
        // same object.
        task.setId(null);
        task.setCourseId("c1");
        task.setSavePath(ROOT);
        task.setTitle("第一章-" + linkId);
        task.setLinkType(1);
        // The thumbnail is expected as this directory plus the link id with ".jpg", e.g.
        // ".../video/img/" + "42.jpg".
        task.setCourseDir("/sdcard/yyyf/u1/download/c1/video/img/");
        task.setResourceId(linkId);
        task.setFilePath(path);
        task.setSourceAddr("http://127.0.0.1/v/" + linkId + ".mp4");
        task.setDisplayable(true);
        task.setLinkId(linkId);
        return task;
    }

    @Test
    public void recordIsStoredFinishedAndReset() {
        FileDownDbManager dao = FileDownDbManager.getInstance();
        DownloadInfo task = newTask("42", PATH);
        dao.insert(task);
        // A second record with another path, so the lookup by save path has to choose between two
        // rows.
        dao.insert(newTask("43", "/sdcard/yyyf/u2/download/c1/video/43.mp4"));
        assertNotNull(task.getId());

        DownloadInfo stored = dao.findBySavePath(PATH);
        // The title given in newTask comes back through getName.
        assertEquals("第一章-42", stored.getName());
        // A record that was only inserted starts in the START state.
        assertEquals(DownloadState.START, stored.getState());
        assertEquals("/sdcard/yyyf/u1/download/c1/video/img/42.jpg", stored.getThumbDir() + stored.getThumbName());
        // An unknown path gives null, not an exception.
        assertNull(dao.findBySavePath("/nowhere.mp4"));
        assertTrue(dao.findFinished(ROOT, ROOT).isEmpty());

        // the download manager finishes it; the popup adapter stamps and saves it
        stored.setState(DownloadState.FINISH);
        stored.setDownloaded(2048);
        stored.setTotal(2048);
        stored.setFinishTime(1000L);
        // The record already has an id, so this call overwrites the existing row instead of adding
        // a new one.
        dao.insertOrUpdate(stored);
        List<DownloadInfo> finished = dao.findFinished(ROOT, ROOT);
        assertEquals(1, finished.size());
        assertEquals(task.getId(), finished.get(0).getId());
        // getTotalSize and getCurrentSize read back the total and downloaded values set above,
        // 2048 each.
        assertEquals(2048, finished.get(0).getTotalSize());
        assertEquals(2048, finished.get(0).getCurrentSize());

        // the cache list deletes it: the record goes back to START and leaves the list
        DownloadInfo item = finished.get(0);
        // Setting START with zero bytes is how a finished item is removed from the cached list;
        // the row itself stays and can still be found by its path.
        item.setState(DownloadState.START);
        item.setDownloaded(0);
        dao.insertOrUpdate(item);
        assertTrue(dao.findFinished(ROOT, ROOT).isEmpty());
        assertEquals(0, dao.findBySavePath(PATH).getDownloaded());
    }

    @Test
    public void practicePaperIsCachedById() {
        // The JSON key paperName is read back through getName, and questionType through
        // getAnswerNo, as the asserts below show.
        PracticeTest paper = new Gson().fromJson("{\"id\":\"p1\",\"paperName\":\"模拟一\",\"examTime\":90,"
                + "\"typeDto\":[{\"questionType\":2,\"questionDtos\":[]}]}", PracticeTest.class);
        // Opens the database named "practice_test" and gets a session's DAO for the paper table.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "practice_test", null)
                .getWritableDatabase();
        PracticeTestDao dao = new DaoMaster(db).newSession().getPracticeTestDao();
        dao.insert(paper);

        List<PracticeTest> found = dao.queryBuilder().where(PracticeTestDao.Properties.Id.eq("p1")).list();
        assertEquals(1, found.size());
        assertEquals("模拟一", found.get(0).getName());
        assertEquals(Integer.valueOf(90), found.get(0).getExamTime());
        // The JSON has no total score, so the field stays null.
        assertNull(found.get(0).getTotalScore());
        assertEquals(Integer.valueOf(2), found.get(0).getTypeDto().get(0).getAnswerNo());
        // An id that was never stored matches no rows.
        assertTrue(dao.queryBuilder().where(PracticeTestDao.Properties.Id.eq("p2")).list().isEmpty());
    }
}
