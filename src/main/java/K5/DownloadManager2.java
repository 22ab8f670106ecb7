package K5;

import I2.DownloadSubmitTask;

import com.ixuea.android.downloader.callback.DownloadManager;

import S4.MatrixWriter;

import N5.DownloadTask;

import N5.HandlerDispatcher;

import P5.ThreadTask;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.ixuea.android.downloader.db.DefaultDownloadDBController;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.domain.DownloadThreadInfo;

import j3.DownloadDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理器。
 *
 * 提供下载接口的类。
 */
public final class DownloadManager2 implements DownloadManager {
    /**
     * Every task loaded at construction or added later. findInfo searches this list before the
     * database, and resumeWaiting walks it in insertion order.
     */
    public final ArrayList<DownloadInfo> downloadList;
    public static DownloadManager2 instance;
    public final DefaultDownloadDBController dbController;
    public final ExecutorService executor;
    public long lastCheckMs;
    /**
     * One instance is shared by the database controller and every DownloadTask and ThreadTask
     * created here.
     */
    public final MatrixWriter throttle = new MatrixWriter(7);
    public final ConcurrentHashMap runningTasks;
    public final DownloadDispatcher dispatcher;

    public DownloadManager2(Context context) {
        this.dbController = new DefaultDownloadDBController(context, throttle);

        // 初始化时将所有状态不为5的任务的状态改为4
        SQLiteDatabase database = this.dbController.writableDatabase;
        // On startup every row whose status is not 5 (the status getCompletedTasks selects) is set
        // to 4. runningTasks starts empty, so no row may still claim status 1, 2 or 3 from an
        // earlier run.
        Object[] bindArgs = new Object[]{4, 5};
        database.execSQL("UPDATE download_info SET status=? WHERE status!=?;", bindArgs);
        this.dbController.findNotCompleted();

        // 获取所有下载信息
        this.downloadList = this.dbController.findNotCompleted();
        this.runningTasks = new ConcurrentHashMap();
        // Two threads are shared by all tasks. A task with several thread infos queues its
        // ThreadTasks behind those of other tasks.
        this.executor = Executors.newFixedThreadPool(2);
        DownloadDispatcher downloadDispatcher = new DownloadDispatcher();
        downloadDispatcher.downloadManager = this;
        downloadDispatcher.dbController = this.dbController;
        // Status callbacks go through a handler on the main looper.
        downloadDispatcher.handler = new HandlerDispatcher(Looper.getMainLooper(), 0);
        this.dispatcher = downloadDispatcher;
    }

    public final void addDownload(DownloadInfo downloadInfo) {
        // Appended before starting, so a task left waiting (status 3) can later be found by
        // resumeWaiting.
        this.downloadList.add(downloadInfo);
        this.startDownload(downloadInfo);
    }

    public final ArrayList<DownloadInfo> getCompletedTasks() {
        DefaultDownloadDBController controller = this.dbController;
        String[] selectionArgs = new String[]{String.valueOf(5)};
        Cursor cursor = controller.readableDatabase.query("download_info", DefaultDownloadDBController.INFO_COLUMNS, "status=?", selectionArgs, null, null, "createAt desc");
        ArrayList<DownloadInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            DownloadInfo downloadInfo = new DownloadInfo();
            list.add(downloadInfo);
            DefaultDownloadDBController.fillDownloadInfo(cursor, downloadInfo);
        }
        cursor.close();
        return list;
    }

    /**
     * Memory first, matched on id, then the database by _id. Returns null if neither has it. A
     * database hit is not added to downloadList.
     */
    public final DownloadInfo findInfo(String taskId) {
        DownloadInfo downloadInfo = null;
        Iterator iterator = this.downloadList.iterator();

        while (iterator.hasNext()) {
            DownloadInfo it = (DownloadInfo) iterator.next();
            if (it.id.equals(taskId)) {
                downloadInfo = it;
                break;
            }
        }

        // 内存中没有时从数据库中查找
        if (downloadInfo == null) {
            String[] columns = DefaultDownloadDBController.INFO_COLUMNS;
            String[] selectionArgs = new String[]{taskId};

            SQLiteDatabase db = this.dbController.readableDatabase;
            Cursor cursor = db.query("download_info", columns, "_id=?", selectionArgs, null, null, "createAt desc");

            if (cursor.moveToNext()) {
                downloadInfo = new DownloadInfo();
                DefaultDownloadDBController.fillDownloadInfo(cursor, downloadInfo);
            }
            cursor.close();
        }

        return downloadInfo;
    }

    /**
     * True at most once per 500 ms. The first call is true because lastCheckMs starts at 0. With
     * lastCheckMs 1000, a call at 1400 gives false and one at 1501 gives true.
     */
    public final boolean isUpdateDue() {
        // 机制：距上次刷新间隔 > 500ms
        long nowMs = System.currentTimeMillis();
        if (nowMs - this.lastCheckMs > 500L) {
            this.lastCheckMs = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public final void startDownload(DownloadInfo downloadInfo) {
        // 计算当前正在任务的任务数量
        ConcurrentHashMap runningTasks = this.runningTasks;
        // At most two tasks may sit in runningTasks. A third is marked waiting (3) and is not
        // started until resumeWaiting picks it.
        int runningTaskCount = runningTasks.size();

        DownloadDispatcher currDispatcher = this.dispatcher;

        // 检测下载任务数量是否超限（最多同时下载2个）
        if (runningTaskCount >= 2) {
            // 超出限制，更改下载状态为等待中
            downloadInfo.status = 3;
            currDispatcher.onStatusChanged(downloadInfo);
        } else {
            // 更改下载状态 && 开启下载
            DownloadTask downloadTask = new DownloadTask(
                    this.executor, this.dispatcher, downloadInfo, this.throttle, this);
            // Keyed by id, so starting the same id again replaces the earlier entry.
            runningTasks.put(downloadInfo.id, downloadTask);
            downloadInfo.status = 1;
            currDispatcher.onStatusChanged(downloadInfo);

            DownloadInfo taskInfo = downloadTask.downloadInfo;
            ExecutorService taskExecutor = downloadTask.executor;
            DownloadDispatcher taskDispatcher = downloadTask.dispatcher;
            // With g at 0 or below, a single DownloadSubmitTask is queued and the status stays 1.
            // Otherwise there is one ThreadTask per thread info, then status 2.
            if (taskInfo.size <= 0L) {
                taskExecutor.submit(new DownloadSubmitTask(2, taskDispatcher, taskInfo, downloadTask));
            } else synchronized (downloadTask) {
                // 为每个下载线程信息提交一个线程任务 (under the task's lock, as startThreads, so that
                // a range that ends at once sees every range task and status 2)
                for (DownloadThreadInfo threadInfo : taskInfo.downloadThreadInfos) {
                    ThreadTask threadTask = new ThreadTask(threadInfo, downloadTask.dispatcher, downloadTask.throttle, downloadTask.downloadInfo, downloadTask);
                    taskExecutor.submit(threadTask);
                    downloadTask.threadTasks.add(threadTask);
                }
                taskInfo.status = 2;
                taskDispatcher.onStatusChanged(taskInfo);
            }
        }
    }

    public final void resumeWaiting() {
        // 从下载列表中取出第一个等待中的任务开始下载
        Iterator iterator = this.downloadList.iterator();

        // 找出第一个处于等待状态的下载
        while (iterator.hasNext()) {
            DownloadInfo waitingInfo = (DownloadInfo) iterator.next();
            // Only the first waiting task in list order is started. startDownload may leave it
            // waiting again if two tasks are still running.
            if (waitingInfo.status == 3) {
                // 开始下载
                this.startDownload(waitingInfo);
                break;
            }
        }
    }

    public final void deleteTask(DownloadInfo downloadInfo) {
        // 修改状态为已删除状态之后，执行下载回调
        (downloadInfo).status = 7;
        // Status 7 is set before removal and the database deletes, so the final callback reports
        // the deletion. Thread rows are deleted by downloadInfoId, info rows by _id.
        this.runningTasks.remove(downloadInfo.id);
        this.downloadList.remove(downloadInfo);

        // 删除下载信息
        DefaultDownloadDBController controller = this.dbController;
        String[] infoArgs = new String[]{String.valueOf(downloadInfo.id)};
        controller.writableDatabase.delete("download_info", "_id=?", infoArgs);

        // 删除下载线程信息
        String[] threadArgs = new String[]{String.valueOf(downloadInfo.id)};
        controller.writableDatabase.delete("download_thread_info", "downloadInfoId=?", threadArgs);

        // 执行下载回调
        this.dispatcher.onStatusChanged(downloadInfo);
    }
}
