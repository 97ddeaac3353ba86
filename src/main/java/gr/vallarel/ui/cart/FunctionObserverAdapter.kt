package gr.vallarel.ui.cart

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every value to a function; equal to any observer adapting the same function.
internal class FunctionObserverAdapter(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    /**
     * The function's return value is dropped; only its side effect counts.
     */
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    /**
     * Equality goes by the wrapped function, so two adapters of the same function match when an
     * observer is removed.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
