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
        super.addHeaderDefault(position, if (titles.isEmpty()) arrayOf(title) else titles)
    }
}
