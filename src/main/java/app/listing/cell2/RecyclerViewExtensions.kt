/*
 * Gives a RecyclerView inside a ConstraintLayout a top margin, also used when its top anchor is
 * gone. Any other layout params are ignored.
 */
package app.listing.cell2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.applyTopMargin(margin: Int) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
        setMargins(0, margin, 0, 0)
        goneTopMargin = margin
    }
}
