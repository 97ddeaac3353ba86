/*
 * Wraps a continuation so that it reports another coroutine context while passing results straight
 * to the wrapped one; for stack traces it links the wrapped continuation as caller and adds no
 * frame of its own.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

private class ContextContinuation<T>(
    private val delegate: Continuation<T>,
    private val callerContext: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override val context: CoroutineContext
        get() = callerContext

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    override fun getStackTraceElement(): StackTraceElement? = null
}
