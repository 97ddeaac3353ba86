/*
 * Sends states through a MutableLiveData. Observers only receive values while the lifecycle owner
 * is active, and a newly added observer gets the latest value. setValue must be called on the main
 * thread.
 */
package sheet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

internal class LiveDataStateEmitter<S, O : Observer<S>>(
    private val lifecycleOwner: LifecycleOwner
) : StateEmitter<S, O> {

    private val liveData = MutableLiveData<S>()

    override fun emit(state: S) {
        liveData.setValue(state)
    }

    override fun addObserver(observer: O) {
        liveData.observe(lifecycleOwner, observer)
    }
}
