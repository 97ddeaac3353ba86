package uiutils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import coreui.tools.topAppBarHeightPx

/**
 * Moves the view below the Compose top app bar that draws over it: its top margin becomes the
 * default top app bar height.
 */
fun View.applyDefaultTopAppBarMargin() {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        topMargin = topAppBarHeightPx()
    }
}
