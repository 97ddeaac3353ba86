package snackbars

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A short hint for the user, shown as a snackbar over [anchor]'s screen. */
class TooltipSnackbar(private val anchor: View) {

    fun show(text: String) {
        Snackbar.make(anchor, text, Snackbar.LENGTH_LONG).show()
    }
}
