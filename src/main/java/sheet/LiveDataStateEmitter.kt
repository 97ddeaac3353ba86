package sheet

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.c0_2

/**
 * Observers added here are bound to the given lifecycle owner, not to each caller's.
 */
internal class LiveDataStateEmitter<S, O : Observer<S>>(
    private val lifecycleOwner: LifecycleOwner
) : StateEmitter<S, O> {

    private val liveData = c0_2<S>()

    override fun emit(state: S) {
        liveData.o(state)
    }

    override fun addObserver(observer: O) {
        liveData.i(lifecycleOwner, observer)
    }
}
