package lifecycle.effect

/**
 * What a start effect leaves behind: [onStopOrDispose] runs on ON_STOP or when the effect leaves the
 * composition.
 */
fun interface LifecycleStopOrDisposeEffectResult {
    fun onStopOrDispose()
}
