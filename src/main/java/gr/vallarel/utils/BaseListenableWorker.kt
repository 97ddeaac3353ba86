/*
 * Base class for WorkManager workers that return a ListenableFuture, holding a shared attempt
 * limit, work tag and network-connected constraint for subclasses. Both resolver and
 * futureProvider must be assigned before completer or future is read; future is built from them
 * once, on first access.
 */
package gr.vallarel.utils

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Constraints
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import futures.CompleterResolver
import futures.FutureFactory

abstract class BaseListenableWorker(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    companion object {
        const val MAX_ATTEMPTS = 8

        /** The tag of the work that the app enqueues. */
        const val WORK_TAG = "vallarel_work"

        @JvmField
        val CONNECTED_CONSTRAINTS = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    lateinit var resolver: CompleterResolver<Result>

    lateinit var futureProvider: FutureFactory<Result>

    protected val completer: CallbackToFutureAdapter.Completer<Result> get() = resolver.completer

    protected val future: ListenableFuture<Result> by lazy { futureProvider.createFuture(resolver) }
}
