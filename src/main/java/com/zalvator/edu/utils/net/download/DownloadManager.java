/*
 * Runs file downloads identified by save path. Under the instance lock each call moves a
 * DownloadInfo between the waiting queue, the running map and the paused list, while a worker
 * thread from a cached pool streams the bytes. Each state change is saved to the record table
 * before its event is posted to the main thread. The worker checks a shared cancelled flag, so
 * pause, cancel and release stop it without waiting. A new download of a path first waits for the
 * previous task on that path to end, so only one thread writes a file at a time.
 */
package com.zalvator.edu.utils.net.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zalvator.edu.dao.FileDownDbManager;
import com.zalvator.edu.utils.net.HttpManager;
import com.zalvator.edu.utils.net.progress.HttpCallback;
import com.zalvator.edu.utils.net.progress.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

/**
 * 文件下载管理：下载任务（DownloadInfo）按地址分段（RANGE）下载到它的保存路径，已下载的部分不再下载（断点续传）。
 * 同时只下载 MAX_RUNNING 个任务，其余排队等待；可单个暂停/取消，也可整体暂停/恢复（网络切换时）。
 * 任务的状态和字节数写回 DownloadInfo 并保存到下载记录（FileDownDbManager）；进度在主线程告诉任务的回调：
 * HttpCallback：onFinish 开始下载、onError 排队等待、onProgress、onCancel 暂停、onStart 停止、onFailure 出错、
 * attachView 完成；ProgressCallback：onRequest 开始下载、onResponse 排队等待、onProgress、onCancel 暂停、
 * onFinish 停止、onError 出错、onSuccess 完成。
 */
public class DownloadManager {

    /** 同时下载的任务数 */
    private static final int MAX_RUNNING = 1;
    /** 进度回调的最小间隔（毫秒） */
    private static final long PROGRESS_INTERVAL = 100;

    /**
     * Event codes used only by dispatch to choose callback methods; they are separate from the
     * DownloadState saved with the record.
     */
    private static final int STARTED = 1, WAITING = 2, PROGRESS = 3, PAUSED = 4, STOPPED = 5, FAILED = 6, FINISHED = 7;

    private static DownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A task waiting for the previous download of its path holds its pool thread while it waits.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** 正在下载的任务，key 为文件路径 */
    private final Map<String, Task> running = new LinkedHashMap<>();
    /** 每个文件路径最近一次的下载，新的下载等它结束后才写文件 */
    private final Map<String, Task> lastTasks = new HashMap<>();
    /** 排队等待的任务 */
    private final LinkedList<DownloadInfo> waiting = new LinkedList<>();
    /** 因网络暂停、等待恢复的任务 */
    private final List<DownloadInfo> paused = new ArrayList<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 开始下载；已在下载时只换上这个任务对象（和它的回调），下载数已满时排队
     */
    public synchronized void start(DownloadInfo info) {
        // A download already running for this path keeps going; the new object only takes over its
        // progress and callbacks.
        if (rebind(info)) {
            return;
        }
        // Drops any queued entry for the same path, so a file is never queued twice.
        removeWaiting(info);
        if (running.size() < MAX_RUNNING) {
            launch(info);
        } else {
            waiting.add(info);
            changeState(info, DownloadState.WAIT);
            dispatch(null, info, WAITING, 0, 0, null);
        }
    }

    /**
     * 加入等待队列，轮到时开始下载
     */
    public synchronized void enqueue(DownloadInfo info) {
        if (rebind(info)) {
            return;
        }
        removeWaiting(info);
        waiting.add(info);
        changeState(info, DownloadState.WAIT);
        dispatch(null, info, WAITING, 0, 0, null);
        // With a free slot the oldest queued entry is launched at once, so enqueue on an idle
        // manager acts like start.
        startWaiting();
    }

    public void addToWaitQueue(DownloadInfo info) {
        enqueue(info);
    }

    /**
     * 暂停一个下载（正在下载或排队中）
     */
    public synchronized void pause(DownloadInfo info) {
        // A download that is neither running nor queued is left as it is and gets no callback.
        if (stop(info)) {
            changeState(info, DownloadState.PAUSE);
            // Passing no task lets this event through even though the task is now cancelled.
            dispatch(null, info, PAUSED, 0, 0, null);
            startWaiting();
        }
    }

    /**
     * 取消一个下载（正在下载或排队中），deleteFile 时删除已下载的文件
     */
    public synchronized void cancel(DownloadInfo info, boolean deleteFile) {
        if (stop(info)) {
            changeState(info, DownloadState.STOP);
            dispatch(null, info, STOPPED, 0, 0, null);
            startWaiting();
        }
        if (deleteFile) {
            // The file is deleted even when nothing was running or queued for it.
            new File(info.getSavePath()).delete();
        }
    }

    /**
     * 暂停所有下载（无网络或移动数据不允许下载时），resumeDownload 时再继续
     */
    public synchronized void pauseDownload() {
        // Snapshot first, because pause removes entries from running and waiting.
        List<DownloadInfo> all = new ArrayList<>();
        for (Task task : running.values()) {
            all.add(task.info);
        }
        all.addAll(waiting);
        for (DownloadInfo info : all) {
            pause(info);
            if (!paused.contains(info)) {
                paused.add(info);
            }
        }
    }

    /**
     * 恢复因网络暂停的下载
     */
    public synchronized void resumeDownload() {
        List<DownloadInfo> infos = new ArrayList<>(paused);
        paused.clear();
        for (DownloadInfo info : infos) {
            // 暂停后已被用户开始、取消或完成的不再处理
            if (info.getState() == DownloadState.PAUSE) {
                // start applies the usual limit, so only MAX_RUNNING downloads resume at once and
                // the rest queue in their paused order.
                start(info);
            }
        }
    }

    /**
     * 取消所有下载
     */
    public synchronized void cancelAll() {
        List<DownloadInfo> all = new ArrayList<>();
        for (Task task : running.values()) {
            all.add(task.info);
        }
        all.addAll(waiting);
        for (DownloadInfo info : all) {
            cancel(info, false);
        }
        // Cleared so a later resumeDownload restarts nothing.
        paused.clear();
    }

    /**
     * 退出时释放：停止所有下载，记录留在下载中/等待状态（下次打开时显示为暂停）
     */
    public synchronized void release() {
        for (Task task : running.values()) {
            // Only the flag is set: no state is saved and no event is sent, and the flag also
            // silences any end or progress event the worker still produces.
            task.cancelled = true;
        }
        running.clear();
        waiting.clear();
        paused.clear();
    }

    private boolean rebind(DownloadInfo info) {
        Task task = running.get(info.getSavePath());
        if (task == null) {
            return false;
        }
        // The new object takes the byte counts and DOWN state in memory only; nothing is saved
        // here. Events already posted still go to the old object, since dispatch captured it.
        if (task.info != info) {
            info.setReadLength(task.info.getReadLength());
            info.setSize(task.info.getSize());
            info.setState(DownloadState.DOWN);
            task.info = info;
        }
        return true;
    }

    private void removeWaiting(DownloadInfo info) {
        // Walking backwards lets remove(i) run without skipping an element. Entries match by save
        // path, not by object.
        for (int i = waiting.size() - 1; i >= 0; i--) {
            if (waiting.get(i).getSavePath().equals(info.getSavePath())) {
                waiting.remove(i);
            }
        }
    }

    /**
     * 从下载中或等待中移除，原来就有时返回 true
     */
    private boolean stop(DownloadInfo info) {
        Task task = running.remove(info.getSavePath());
        // The task leaves the map here and is marked cancelled, so end later does nothing and the
        // worker quits at its next chunk.
        if (task != null) {
            task.cancelled = true;
            return true;
        }
        int before = waiting.size();
        removeWaiting(info);
        // True only if the queue shrank, meaning the path was waiting.
        return waiting.size() != before;
    }

    private void startWaiting() {
        while (running.size() < MAX_RUNNING && !waiting.isEmpty()) {
            launch(waiting.removeFirst());
        }
    }

    private void launch(DownloadInfo info) {
        Task task = new Task(info);
        // put returns the task last recorded for this path, which the new task will wait for.
        task.previous = lastTasks.put(info.getSavePath(), task);
        running.put(info.getSavePath(), task);
        // The state is saved and STARTED is posted before the worker starts, so STARTED always
        // comes before any PROGRESS.
        changeState(info, DownloadState.DOWN);
        dispatch(task, info, STARTED, 0, 0, null);
        executor.execute(() -> run(task));
    }

    private void run(Task task) {
        try {
            if (task.previous != null) {
                // Blocks until the earlier task for the same file has ended; after a pause and a
                // quick restart, the old thread may still be writing.
                task.previous.ended.await();
                task.previous = null;
            }
            // A pause or cancel that arrives during the wait skips the download entirely.
            if (!task.cancelled) {
                download(task);
            }
        } catch (Throwable e) {
            // Any failure, including an interrupted wait, becomes ERROR unless the task was
            // cancelled.
            end(task, DownloadState.ERROR, e);
        } finally {
            // Counted down in every case, so a later task for this path never waits forever.
            task.ended.countDown();
        }
    }

    private void download(Task task) throws Exception {
        File file = new File(task.info.getSavePath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Bytes already on disk are the resume point: with 400 bytes on disk the request asks for
        // "bytes=400-".
        long offset = file.exists() ? file.length() : 0;
        long size = task.info.getSize();
        // With a known size of 1000 and 1000 bytes on disk, the task finishes without a request; a
        // size of 0 always requests.
        if (size > 0 && offset >= size) {
            // 文件已经下载完整
            task.info.setReadLength(offset);
            end(task, DownloadState.FINISH, null);
            return;
        }
        // 同步请求：响应体只在 onNext 中可读（之后请求即被释放）
        Throwable[] failure = new Throwable[1];
        // Errors are caught into the array because the lambda cannot throw them, then rethrown
        // below so run reports them.
        HttpManager.getInstance().getApiService()
                .downloadRange("bytes=" + offset + "-", task.info.getSourceAddr())
                .subscribe(body -> write(task, body, file, offset), e -> failure[0] = e);
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        } else if (failure[0] != null) {
            throw new Exception(failure[0]);
        }
    }

    private void write(Task task, ResponseBody body, File file, long offset) throws Exception {
        // The response covers only the rest of the file, so the total is offset plus body length:
        // 400 + 600 = 1000.
        long total = offset + body.contentLength();
        task.info.setSize(total);
        long read = offset;
        long lastReport = 0;
        // Appends when resuming and truncates when starting from zero.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Returning here closes both streams; whoever cancelled the task has already set
                // its state.
                if (task.cancelled) {
                    return;
                }
                out.write(buffer, 0, n);
                read += n;
                // Kept in memory per chunk and saved only at the next state change.
                task.info.setReadLength(read);
                long now = SystemClock.uptimeMillis();
                // Reports at most once every 100 ms; lastReport starts at 0, so the first chunk is
                // reported at once.
                if (now - lastReport >= PROGRESS_INTERVAL) {
                    lastReport = now;
                    dispatch(task, task.info, PROGRESS, read, total, null);
                }
            }
        }
        if (task.cancelled) {
            return;
        }
        // A last report with the final count, which throttling may have skipped.
        dispatch(task, task.info, PROGRESS, read, total, null);
        end(task, DownloadState.FINISH, null);
    }

    private void end(Task task, DownloadState state, Throwable error) {
        synchronized (this) {
            // A cancelled task already got its state from pause, cancel or release, and nothing
            // here may overwrite it.
            if (task.cancelled) {
                return;
            }
            running.remove(task.info.getSavePath());
            changeState(task.info, state);
            // Any state other than FINISH is reported as FAILED, with the error.
            dispatch(task, task.info, state == DownloadState.FINISH ? FINISHED : FAILED, 0, 0, error);
            startWaiting();
        }
    }

    private void changeState(DownloadInfo info, DownloadState state) {
        info.setState(state);
        try {
            FileDownDbManager.getInstance().insertOrUpdate(info);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 在主线程告诉任务的回调；task 不为 null 时，任务暂停/取消后不再告诉
     */
    private void dispatch(Task task, DownloadInfo info, int event, long progress, long total, Throwable error) {
        mainHandler.post(() -> {
            // Checked when the posted code runs on the main thread, so progress queued just before
            // a pause is dropped.
            if (task != null && task.cancelled) {
                return;
            }
            // Callbacks are read at delivery time, so one set after posting still gets the event.
            HttpCallback<DownloadInfo> callback = info.getCallback();
            ProgressCallback<DownloadInfo> progressCallback = info.getProgressCallback();
            switch (event) {
                case STARTED:
                    if (callback != null) callback.onFinish();
                    if (progressCallback != null) progressCallback.onRequest();
                    break;
                case WAITING:
                    if (callback != null) callback.onError();
                    if (progressCallback != null) progressCallback.onResponse();
                    break;
                case PROGRESS:
                    if (callback != null) callback.onProgress(progress, total);
                    if (progressCallback != null) progressCallback.onProgress(progress, total);
                    break;
                case PAUSED:
                    if (callback != null) callback.onCancel();
                    if (progressCallback != null) progressCallback.onCancel();
                    break;
                case STOPPED:
                    if (callback != null) callback.onStart();
                    if (progressCallback != null) progressCallback.onFinish();
                    break;
                case FAILED:
                    if (callback != null) callback.onFailure(error);
                    if (progressCallback != null) progressCallback.onError(error);
                    break;
                case FINISHED:
                    if (callback != null) callback.attachView(info);
                    if (progressCallback != null) progressCallback.onSuccess(info);
                    break;
            }
        });
    }

    private static class Task {
        /**
         * Volatile because rebind swaps info, and pause, cancel or release set cancelled, on other
         * threads while the worker and the main thread read them.
         */
        volatile DownloadInfo info;
        volatile boolean cancelled;
        /**
         * Set in launch before the worker starts; the worker clears it after waiting so the
         * earlier task can be collected.
         */
        Task previous;
        final CountDownLatch ended = new CountDownLatch(1);

        Task(DownloadInfo info) {
            this.info = info;
        }
    }
}
