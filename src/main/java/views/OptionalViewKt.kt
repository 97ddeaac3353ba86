package views

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The view with [id] in the holder's item view, or null when the holder's layout has none.
 */
fun <T : View> RecyclerView.ViewHolder.optionalView(@IdRes id: Int): T? = itemView.findViewById(id)
