/*
 * Lets a plain function act as a lifecycle Observer while comparing equal to any other adapter
 * that holds the same function.
 */
package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A function wrapper of another callable object as an [Observer].
 */
internal class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    public override fun onChanged(value: T) {
      function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of one function are equal, so removing an observer through a fresh wrapper
     * matches the one already registered.
     */
    override fun equals(other: Any?): Boolean = when {
        other is Observer<*> && other is FunctionAdapter ->
            getFunctionDelegate() == other.getFunctionDelegate()
        else -> false
    }

    /**
     * Hashes the delegate so the hash agrees with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
