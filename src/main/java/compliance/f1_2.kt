@file:JvmName("f1_2")

package compliance

import android.view.View
import androidx.activity.FullyDrawnReporterOwner
import com.niobiumlabs.android.apps.vallarel.R

/**
 * Stores [fullyDrawnReporterOwner] as a tag on `this` [View].
 */
public fun View.a(fullyDrawnReporterOwner: FullyDrawnReporterOwner) {
    // Replaces any owner already stored under the report_drawn key.
    setTag(R.id.report_drawn, fullyDrawnReporterOwner)
}
