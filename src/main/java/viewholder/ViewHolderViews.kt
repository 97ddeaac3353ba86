package viewholder

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The view with [id] in this holder's item view; a layout without it throws IllegalStateException
 * naming the missing id.
 */
fun RecyclerView.ViewHolder.findRequiredView(@IdRes id: Int): View =
    itemView.findViewById(id)
        ?: throw IllegalStateException(
            "Required view '${itemView.resources.getResourceEntryName(id)}' is missing from the item layout"
        )

/** The view with [id] in this holder's item view, or null where the layout has none. */
fun RecyclerView.ViewHolder.findOptionalView(@IdRes id: Int): View? = itemView.findViewById(id)
