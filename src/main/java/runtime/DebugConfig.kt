package runtime

/**
 * Debug switches for the SDK: reportException rethrows only when both are on. Both are off
 * until a debug setup turns them on.
 */
internal object DebugConfig {
    @Volatile
    var enabled = false

    @Volatile
    var strictMode = false

    fun isEnabled(): Boolean = enabled

    fun isStrictMode(): Boolean = strictMode
}
