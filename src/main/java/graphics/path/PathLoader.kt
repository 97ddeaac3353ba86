package graphics.path

// Loads the native path library when the class is initialized
internal abstract class PathLoader {
    /**
     * Companion init runs once, on first access to the class, so the native library loads before
     * any native call.
     */
    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
