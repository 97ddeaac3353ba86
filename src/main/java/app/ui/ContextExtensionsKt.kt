/*
 * Reports whether the Activity found by unwrapping a Context is finishing or destroyed.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

internal fun Context.isFinishingOrDestroyed(): Boolean {
    var activity: Activity? = null
    var context = this
    while (activity == null) {
        if (context is Activity) {
            activity = context
        } else if (context is ContextWrapper) {
            context = context.baseContext
        } else {
            // A context that is neither an Activity nor a wrapper ends the walk with false.
            return false
        }
    }
    return activity.isFinishing || activity.isDestroyed
}
