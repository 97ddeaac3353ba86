package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Keeps the end of the content clear of the navigation bar in edge-to-edge screens: the bottom
 * padding becomes the view's own padding plus the bar's inset, and a list or scroll view draws
 * under the padding. Returns the view for chaining.
 */
fun <T : View> T.updateBottomPadding(): T {
    val ownBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(bottom = ownBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
    if (this is ViewGroup) clipToPadding = false
    return this
}
