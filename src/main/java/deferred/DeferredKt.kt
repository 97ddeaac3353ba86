package deferred

// Creates a deferred value, optionally bound to a parent.
fun <T> a(
    parent: b2_2? = null,
): x_2<T> = y_2(parent)

// Completes this deferred with the value or the failure held in the result.
fun <T> x_2<T>.c(result: Result<T>): Boolean {
    // A null exception means the result succeeded, so getOrThrow returns the value without
    // throwing.
    val exception = result.exceptionOrNull()
    return if (exception == null) y(result.getOrThrow()) else e(exception)
}
