/*
 * Turns a fragment's or activity's saved-state Bundle into the text that the state loggers write
 * out.
 */
package app.diagnostics

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface BundleFormatter {
  fun formatFragmentState(fragmentManager: FragmentManager, fragment: Fragment, bundle: Bundle): String
  fun formatActivityState(activity: Activity, bundle: Bundle): String
}
