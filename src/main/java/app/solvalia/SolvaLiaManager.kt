/*
 * Keeps an atomic stop flag and a lazily built cached thread pool in one singleton; stop sets the
 * flag behind a CrashShieldHandler guard.
 */
package app.solvalia

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

object SolvaLiaManager {
    private object ThreadPoolFactory : () -> ExecutorService {
        override fun invoke(): ExecutorService {
            return Executors.newCachedThreadPool()
        }
    }

    private val classLabel = SolvaLiaManager::class.java.toString()
    /**
     * The pool is created on the first read of executor.value, not when the object loads.
     */
    private val executor: Lazy<ExecutorService> = lazy(ThreadPoolFactory)
    private val stopRequested: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    fun stop() {
        @Suppress("LocalVariableName")
        val `class` = SolvaLiaManager::class.java
        // If the shield already marks this class as crashing, stop returns without touching the
        // flag.
        if (CrashShieldHandler.isObjectCrashing(`class`)) {
            return
        }
        try {
            stopRequested.set(true)
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, `class`)
        }
    }
}
