/*
 * Keeps the Completer given to attachCompleter so callers can complete the future later; reading
 * completer before that throws.
 */
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

class CompleterResolver<T> : CallbackToFutureAdapter.Resolver<T> {
    lateinit var completer: CallbackToFutureAdapter.Completer<T>

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): Any {
        this.completer = completer
        return this
    }
}
