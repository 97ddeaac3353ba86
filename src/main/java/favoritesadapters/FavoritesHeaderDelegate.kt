package favoritesadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.adapter.HeaderAdapterDelegate
import vallarel.sdk.domain.entities.sku.Favorite

/**
 * The header row of a custom favourites list: it shows the list's [title]; a header added without
 * titles of its own gets that title.
 */
class FavoritesHeaderDelegate(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener,
    private val title: String
) : HeaderAdapterDelegate<Favorite>(context, inflater, clickListener, null) {

    override fun addHeaderDefault(position: Int, titles: Array<String>) {
        // the default styles are one per title: the list's title alone takes the first
        if (titles.isEmpty()) addHeader(position, arrayOf(title), DEFAULT_STYLES.copyOf(1), false)
        else super.addHeaderDefault(position, titles)
    }
}
