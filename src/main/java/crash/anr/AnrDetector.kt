/*
 * Polls for a not-responding state of this app and saves a report when one is found. start
 * schedules checkAnrState on a single-thread scheduler every 500 ms, so checks run one after
 * another and never overlap; checkAnrState fetches the ActivityManager and hands it to
 * reportErrorStates. Each entry point first asks CrashShield whether this object is marked
 * crashing, doing nothing if so, and passes thrown errors back to CrashShield.
 */
package crash.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import com.facebook.FacebookSdk
import crash.shield.CrashShield
import com.facebook.internal.instrument.InstrumentData as ReportData
import com.facebook.internal.instrument.InstrumentUtility as ReportUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrDetector {
    private val appUid: Int = android.os.Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Stack trace of the last saved report, used to skip saving the same trace again on later
     * polls.
     */
    private var lastAnrMessage: String? = ""

    private val checkRunnable = Runnable {
        checkAnrState()
    }

    @JvmStatic
    private fun checkAnrState() {
        if (!CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            try {
                // Ordinary exceptions are dropped silently; only other throwables reach
                // CrashShield.
                val activityManager =
                    FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportErrorStates(activityManager)
            } catch (e: Exception) {
                // ignore exceptions
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, AnrDetector::class.java)
            }
        }
    }

    @JvmStatic
    fun reportErrorStates(am: ActivityManager?) {
        if (!CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            try {
                if (am == null) {
                    return
                }
                // processesInErrorState may be null when no process is in an error state, which
                // ends the check.
                val processes = am.processesInErrorState ?: return
                for (process in processes) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && process.uid == appUid) {
                        // The trace is taken from the main looper's thread, not from the
                        // error-state entry.
                        val t = Looper.getMainLooper().thread
                        val message = ReportUtils.getStackTrace(t)
                        if (!message.equals(lastAnrMessage) && ReportUtils.isSDKRelatedThread(t)) {
                            // Only report the error as a new ANR if the thread is a match;
                            // if this stack trace has already been seen, do nothing
                            lastAnrMessage = message
                            ReportData.Builder
                                .build(process.shortMsg, message)
                                .save()
                        }
                    }
                }
            } catch (t: Throwable) {
                CrashShield.handleThrowable(t, AnrDetector::class.java)
            }
        }
    }

    @JvmStatic
    fun start() {
        if (CrashShield.isObjectCrashing(AnrDetector::class.java)) {
            return
        }
        try {
            // Zero initial delay runs the first check immediately; with a fixed delay the 500 ms
            // gap counts from the end of each check.
            scheduler.scheduleWithFixedDelay(
                checkRunnable,
                0,
                CHECK_PERIOD_MS.toLong(),
                TimeUnit.MILLISECONDS
            )
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, AnrDetector::class.java)
        }
    }

    private const val CHECK_PERIOD_MS = 500
}
