package gr.vallarel.utils

import android.content.Context
import android.content.res.Resources
import java.lang.ref.WeakReference

/**
 * Holds the context weakly so long-lived holders do not keep an Activity alive.
 */
open class ContextHolder(context: Context) {

    private val contextRef = WeakReference(context)

    /**
     * Returns the attached [Context] instance
     * @throws IllegalStateException if context instance has been garbage collected
     */
    protected val context: Context
        get() = contextRef.get() ?: throw IllegalStateException()

    /**
     * Throws IllegalStateException, like context, once the referenced context has been collected.
     */
    protected val resources: Resources
        get() = contextRef.get()?.resources ?: throw IllegalStateException()
}
