/*
 * Turns a CallbackToFutureAdapter Resolver into a ListenableFuture; CallbackFutureFactory
 * implements it.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

interface FutureFactory<T> {
    fun createFuture(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T>
}
