/*
 * Captures each activity's outState while started and, when that activity next stops or is
 * destroyed, passes the bundle to the BundleFormatter and writes the text through the Logger.
 * start() and stop() switch capture on and off for activities and, through FragmentStateLogger,
 * for fragments too. stop() also drops bundles still waiting to be logged.
 */
package app.diagnostics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class ActivityStateLogger(
    private val formatter: BundleFormatter,
    private val logger: Logger,
    logFragments: Boolean
) : Application.ActivityLifecycleCallbacks {
  var isStarted = false
    private set
  private val fragmentCallbacks: FragmentStateLogger? = if (logFragments) FragmentStateLogger(formatter, logger) else null
  private val savedStates: MutableMap<Activity, Bundle> = HashMap()

  private fun logSavedState(activity: Activity) {
    // remove() means each captured bundle is logged at most once, on whichever of stop or destroy
    // comes first. A RuntimeException from the formatter is logged instead of escaping the
    // lifecycle callback.
    val bundle = savedStates.remove(activity)
    if (bundle != null) {
      try {
        val str = formatter.formatActivityState(activity, bundle)
        logger.log(str)
      } catch (re: RuntimeException) {
        logger.logException(re)
      }
    }
  }

  fun start() {
    isStarted = true
    fragmentCallbacks?.enableSaving()
  }

  fun stop() {
    isStarted = false
    savedStates.clear()
    fragmentCallbacks?.disableSaving()
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (activity is FragmentActivity && fragmentCallbacks != null) {
      // Passing true also registers the callbacks for nested child fragment managers.
      activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    logSavedState(activity)
  }

  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityResumed(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    if (isStarted) {
      savedStates[activity] = outState
    }
  }

  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {
    logSavedState(activity)
  }
}
