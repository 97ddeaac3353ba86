/*
 * Vertical grid layout manager for nested product grids that refuses vertical scrolling, so the
 * enclosing list scrolls the whole content instead.
 */
package gr.vallarel.ui.sections.adapter.delegate

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ContentSectionListingSkusLayoutManager internal constructor(
    spanCount: Int,
    context: Context
) : GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false) {
    override fun canScrollVertically(): Boolean = false
}
