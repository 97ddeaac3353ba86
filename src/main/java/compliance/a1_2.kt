@file:JvmName("a1_2")

package compliance

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * Creates a callback that runs [onBackPressed] and adds it to this dispatcher,
 * bound to [owner] when one is given.
 */
public fun OnBackPressedDispatcher.a(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    // enabled goes to the callback's constructor; d() runs onBackPressed with the callback as
    // receiver.
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    if (owner != null) {
        addCallback(owner, callback)
    } else {
        addCallback(callback)
    }
    return callback
}
