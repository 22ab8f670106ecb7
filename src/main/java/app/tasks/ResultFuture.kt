package app.tasks

import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture

/** The future result of a worker. */
typealias ResultFuture = ListenableFuture<ListenableWorker.Result>
