/*
 * Publishes states to observers of the matching Observer type.
 */
package sheet

import androidx.lifecycle.Observer

internal interface StateEmitter<S, O : Observer<S>> {

    fun emit(state: S)

    fun addObserver(observer: O)
}
