/*
 * Shows a Material Snackbar with its own look stripped away, so that Compose content is drawn in
 * its place. The constructor builds the Snackbar on the anchor, makes its layout full width with
 * the given gravity, transparent and unpadded, hides the built-in text view and attaches one
 * ComposeView. Then show() swaps that view's content for a message card and displays the bar. The
 * Snackbar and the ComposeView are created once per instance and reused by every show() call, so a
 * later message replaces the earlier one in the same bar.
 */
package ui.snackbar

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.niobiumlabs.android.apps.vallarel.R
import theme.setThemedContent

@SuppressLint("RestrictedApi")
class ListingSnackbar(
    anchor: View,
    gravity: Int = Gravity.TOP,
    durationMills: Int = 3000
) {
    companion object
    /**
     * LENGTH_LONG is only a starting value: setDuration replaces it with durationMills, which is
     * 3000 ms by default.
     */
    private val snackbar: Snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_LONG)
        .setDuration(durationMills)

    private val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    private val composeView: ComposeView =
        ComposeView(anchor.context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }


    init {
        // Giving the layout FrameLayout params is what lets the gravity argument, TOP by default,
        // decide where the bar sits.
        snackbarLayout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.gravity = gravity
        }

        snackbarLayout.setBackgroundColor(
            ContextCompat.getColor(
                snackbarLayout.context,
                android.R.color.transparent
            )
        )

        snackbarLayout.setPadding(
            0, 0, 0, 0
        )

        snackbarLayout.findViewById<TextView>(R.id.snackbar_text)?.visibility = View.INVISIBLE

        snackbarLayout.addView(composeView)
    }

    fun show(message: String) {
        // A bar that is still showing keeps its place: its content is replaced below and show()
        // restarts its timeout, so it is only dismissed when it is not visible.
        if (!snackbar.isShown) snackbar.dismiss()
        composeView.setThemedContent {
            Box(
                modifier = Modifier.statusBarsPadding(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The card's OK button dismisses this same Snackbar instance.
                ListingSnackbarContent(message = message) { snackbar.dismiss() }
            }
        }
        snackbar.show()
    }
}
