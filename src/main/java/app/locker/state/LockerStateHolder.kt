package app.locker.state

/**
 * Holds a flag that is set once [markInitialized] is called.
 */
object LockerStateHolder {

    private var initialized = false

    private val CLASS_NAME = LockerStateHolder::class.java.canonicalName

    @JvmStatic
    fun markInitialized() {
        // Never reset to false, so once set it stays set for the life of the process.
        initialized = true
    }
}
