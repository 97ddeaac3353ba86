/*
 * The fragment counterpart of ActivityStateLogger: while saving is enabled it keeps each
 * fragment's outState. On that fragment's next stop or destroy it removes the bundle and logs the
 * formatter's text, or logs any RuntimeException instead.
 */
package app.diagnostics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentStateLogger(
  private val formatter: BundleFormatter,
  private val logger: Logger
) : FragmentManager.FragmentLifecycleCallbacks() {
  private val savedStates: MutableMap<Fragment, Bundle> = HashMap()
  /**
   * Starts as true, so fragment bundles are captured even before start() is called on
   * ActivityStateLogger.
   */
  private var saveEnabled = true

  private fun logSavedState(fragment: Fragment, fm: FragmentManager) {
    val bundle = savedStates.remove(fragment)
    if (bundle != null) {
      try {
        val str = formatter.formatFragmentState(fm, fragment, bundle)
        logger.log(str)
      } catch (re: RuntimeException) {
        logger.logException(re)
      }
    }
  }

  override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
    logSavedState(f, fm)
  }

  override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
    if (saveEnabled) {
      savedStates[f] = outState
    }
  }

  override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
    logSavedState(f, fm)
  }

  fun enableSaving() {
    saveEnabled = true
  }

  fun disableSaving() {
    saveEnabled = false
  }
}
