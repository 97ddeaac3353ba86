/*
 * Moves a running WorkManager job into a foreground service. setForegroundAsync runs on the
 * background executor and loads the job's WorkSpec by id. If the job exists and has not finished,
 * it tells the foreground processor to start the job in the foreground. It then starts
 * SystemForegroundDispatcher with an intent carrying the job's generational id and the
 * ForegroundInfo. A missing or finished job makes the task throw IllegalStateException instead.
 */
package app.work;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.work.impl.foreground.ForegroundProcessor;

import java.util.UUID;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecKt;

import util.concurrent.TaskExecutors;

import androidx.work.ForegroundInfo;
import androidx.work.Logger;
import work.WorkFutures;

public class ForegroundUpdater implements androidx.work.ForegroundUpdater {
    private static final String tag = Logger.tagWithPrefix("WMFgUpdater");
    final ForegroundProcessor foregroundProcessor;
    private final TaskExecutors taskExecutor;
    final WorkSpecDao workSpecDao;

    @SuppressLint({"LambdaLast"})
    public ForegroundUpdater(WorkDatabase workDatabase, ForegroundProcessor foregroundProcessor, TaskExecutors taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is taken from the database once and reused by every call.
        this.workSpecDao = workDatabase.workSpecDao();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(final Context context, final UUID uuid, final ForegroundInfo foregroundInfo) {
        return WorkFutures.executeAsync(this.taskExecutor.getBackgroundExecutor(), "setForegroundAsync", () -> {
            String workSpecId = uuid.toString();
            WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
            // A null WorkSpec, meaning the id is unknown, and a finished state both fall through
            // to the exception.
            if (workSpec != null && !workSpec.state.isFinished()) {
                foregroundProcessor.startForeground(workSpecId, foregroundInfo);
                context.startService(SystemForegroundDispatcher.createStartForegroundIntent(context, WorkSpecKt.generationalId(workSpec), foregroundInfo));
                return null;
            }
            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
        });
    }
}
