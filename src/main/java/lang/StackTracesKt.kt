package lang

/**
 * One shared empty array is returned on every call; a zero-length array has no elements to change,
 * so sharing it is harmless.
 */
private val EMPTY_STACK_TRACE: Array<StackTraceElement> = emptyArray()

/** Shared zero-length stack trace array. */
fun getEmptyStackTrace(): Array<StackTraceElement> = EMPTY_STACK_TRACE
