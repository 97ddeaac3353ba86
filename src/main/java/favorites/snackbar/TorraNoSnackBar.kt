/*
 * Wraps one Material Snackbar that hides its stock text and shows a Compose view as its body. The
 * snackbar and its compose view are built once for each instance. Calling show puts new content in
 * and displays the snackbar again, and calling dismiss hides it.
 */
package favorites.snackbar

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.favorites.ui.AddToListBottomSheetFragment
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails
import theme.VallarelTheme

class TorraNoSnackBar(
    anchor: View,
) {
    companion object {
        /**
         * This is raw pixels, because setPadding takes pixels and not dp.
         */
        private const val BOTTOM_PADDING = 170
    }

    /**
     * The text is empty because the visible content comes from the compose view.
     */
    private val snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_LONG)

    @SuppressLint("RestrictedApi")
    private val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

    private val composeView = ComposeView(anchor.context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    init {
        with(snackbarLayout) {
            setBackgroundColor(
                ContextCompat.getColor(context, android.R.color.transparent)
            )
            setPadding(0, 0, 0, BOTTOM_PADDING)
            // INVISIBLE hides the stock text but keeps its layout space.
            findViewById<TextView>(R.id.snackbar_text)?.visibility = View.INVISIBLE
            addView(composeView)
        }
    }

    fun show(
        fragmentManager: FragmentManager,
        favoriteId: String,
        snackbarDetails: SnackbarDetails,
    ) {
        // Dismissing first means a repeated call shows the new details afresh.
        snackbar.dismiss()
        composeView.setContent {
            VallarelTheme {
                SnackbarContent(
                    snackbarDetails = snackbarDetails,
                    onActionClicked = {
                        AddToListBottomSheetFragment.show(fragmentManager, favoriteId, snackbarDetails)
                    }
                )
            }
        }
        snackbar.show()
    }

    fun dismiss() {
        snackbar.dismiss()
    }
}
