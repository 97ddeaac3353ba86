/*
 * Implements FutureFactory with CallbackToFutureAdapter.getFuture, which calls the resolver's
 * attachCompleter before returning the future.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

class CallbackFutureFactory<T> : FutureFactory<T> {
    override fun createFuture(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture(resolver)
}
