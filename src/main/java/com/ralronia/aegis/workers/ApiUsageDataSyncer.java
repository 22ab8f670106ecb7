package com.ralronia.aegis.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The player SDK's periodic job that reports its usage to the SDK's own server, scheduled every
 * 15 minutes by app.dispatch3.TaggedDispatcher. That server can't be had here, so the job has
 * nothing to send and ends as done.
 */
public final class ApiUsageDataSyncer extends Worker {
    public ApiUsageDataSyncer(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
