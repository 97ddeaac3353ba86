package app.views

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Listens for the window insets dispatched to a view.
 */
object WindowInsetsListeners {

    /**
     * Calls [listener] with the view each time window insets are dispatched to it; the insets pass on unconsumed.
     */
    @JvmStatic
    fun setInsetListener(view: View, listener: (View) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetView, insets ->
            listener(insetView)
            insets
        }
    }
}
