package widgets

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows [message] in a snackbar over [view] for [duration] milliseconds (or a Snackbar length constant). */
fun showMessageSnackbar(context: Context, view: View, message: String, duration: Int = Snackbar.LENGTH_LONG) {
    Snackbar.make(context, view, message, duration).show()
}
