package views

import android.view.View
import androidx.core.view.ViewCompat

/** The shared-element names of the views that open a screen with a transition (a post's video cell). */
object TransitionNames {
    /** The view's transition name, or null when it has none. */
    fun getTransitionName(view: View): String? = ViewCompat.getTransitionName(view)
}
