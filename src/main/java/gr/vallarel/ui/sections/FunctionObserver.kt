package gr.vallarel.ui.sections

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An bridge implementation of an [Observer] that can be used as a function too. This will
 * propagate every call to the provided function.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override val functionDelegate: Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so wrappers of the same function count as one
     * observer, for example when removing observers.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
