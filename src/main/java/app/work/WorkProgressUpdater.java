/*
 * Holds the work database and task executors it is built with, in package-visible fields, plus a
 * logging tag prefixed for WorkManager.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import util.concurrent.TaskExecutors;

import androidx.work.Logger;
import androidx.work.ProgressUpdater;

public class WorkProgressUpdater implements ProgressUpdater {
    static final String tag = Logger.tagWithPrefix("WorkProgressUpdater");
    final WorkDatabase database;
    final TaskExecutors taskExecutor;

    public WorkProgressUpdater(WorkDatabase workDatabase, TaskExecutors taskExecutor) {
        this.database = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
