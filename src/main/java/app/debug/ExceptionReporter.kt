package app.debug

import runtime.DebugConfig
import runtime.ExecutorProvider

/**
 * Reports exceptions that are only enabled during debug mode
 */
internal fun reportException(
    throwable: Throwable,
    validation: () -> Boolean = ::defaultValidation
) {
    // Reporting happens only when debug and strict mode are both on and the validation returns
    // false; otherwise the throwable is dropped.
    if (DebugConfig.isEnabled() && DebugConfig.isStrictMode() && !validation.invoke()) {
        // Rethrowing on the executor thread surfaces the crash there rather than in the caller's
        // flow.
        ExecutorProvider.executor().execute { rethrowOnExecutor(throwable) }
    }
}

/**
 * **Default Validation**:
 *   - A default validation function that always returns `false`, indicating that the exception should be reported by default.
 *
 * @return [Boolean]
 *   - Always returns `false`, meaning the exception is reported unless a custom validation function overrides it.
 **/
private fun defaultValidation(): Boolean = false

private fun rethrowOnExecutor(throwable: Throwable) {
    throw throwable
}
