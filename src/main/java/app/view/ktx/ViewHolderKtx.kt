package app.view.ktx

import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Looks up the view with [id] in this holder's item view; called from the holder's property
 * initialisers, so the item view is already set. A missing view throws.
 */
fun <T : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): T = ViewCompat.requireViewById(itemView, id)
