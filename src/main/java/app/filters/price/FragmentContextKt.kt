/*
 * Walks a Context's wrapper chain to reach the hosting FragmentActivity, returning null when the
 * chain ends first.
 */
package app.filters.price

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

// Unwraps ContextWrappers until a FragmentActivity is found
internal fun Context.findFragmentActivity(): FragmentActivity? {
    var cur = this
    while (cur is ContextWrapper) {
        if (cur is FragmentActivity) {
            return cur
        }
        cur = cur.baseContext
    }
    return null
}
