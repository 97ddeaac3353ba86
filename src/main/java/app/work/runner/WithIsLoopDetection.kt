package app.work.runner

/**
 * The tracker that debug builds use: it hands every call to the tracker it wraps.
 */
internal class WithIsLoopDetection(
    private val delegate: WorkSpecTracker,
) : WorkSpecTracker by delegate
