package views

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a list shown inside a Compose screen pass its scrolling on to the Compose parent (the top
 * app bar's scroll behaviour).
 */
fun RecyclerView.applyComposeInterop() {
    ViewCompat.setNestedScrollingEnabled(this, true)
}
