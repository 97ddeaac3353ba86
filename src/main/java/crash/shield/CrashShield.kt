/*
 * Once enable has been called, records which objects reported a throwable. When automatic app
 * event logging is on, it also passes each report to the Facebook SDK's exception analysis and
 * crash-report storage.
 */
package crash.shield

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer as ErrorAnalyzer
import com.facebook.internal.instrument.InstrumentData as CrashReport
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    private var enabled = false
    /**
     * Weak keys let a reporter be garbage collected even after it is recorded, and the
     * synchronized wrapper serializes access from different threads.
     */
    private val reportedObjects = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    @JvmStatic
    fun enable() {
        this.enabled = true
    }

    // Always false, so rethrowOnMainThread never rethrows
    @JvmStatic
    fun isEnabled() = false

    @JvmStatic
    fun report(x : Throwable?, reporter: Any) {
        // Before enable is called, reports are dropped without recording the reporter.
        if (!enabled) return

        reportedObjects.add(reporter)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ErrorAnalyzer.execute(x)
            CrashReport.Builder.build(x, CrashReport.Type.CrashShield).save()
        }

        rethrowOnMainThread(x)
    }

    @JvmStatic
    fun isReported(reporter: Any) : Boolean = reportedObjects.contains(reporter)

    @JvmStatic
    fun isObjectCrashing(reporter: Any): Boolean = isReported(reporter)

    @JvmStatic
    fun handleThrowable(x: Throwable?, reporter: Any) = report(x, reporter)

    @JvmStatic
    fun rethrowOnMainThread(x: Throwable?) {
        if (isEnabled()) {
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    throw RuntimeException(x)
                }
            })
        }
    }
}
