/*
 * Arranges favorite lists as tabs. Each non-custom list gets its own tab, followed by one shared
 * tab for all custom lists, which appears only if any exist.
 */
package app.home.ui

import android.content.Intent
import vallarel.sdk.domain.entities.favorites.FavoriteList

class FavoritesTabs(data: List<FavoriteList>, private val favoritesTabTitle: String) {
    private val otherLists: List<FavoriteList> = data.filter { !it.isCustom }
    private val favoriteLists: List<FavoriteList> = data.filter { it.isCustom }

    fun getTabTitle(position: Int): String {
        return if (position in otherLists.indices) otherLists[position].name else favoritesTabTitle
    }

    fun getLists(): List<FavoriteList> {
        return otherLists
    }

    fun getCount(): Int {
        // For example, two non-custom lists plus three custom lists give 3 tabs, and position 2
        // then gets favoritesTabTitle.
        return otherLists.size + if (favoriteLists.isEmpty()) 0 else 1
    }

    fun putListExtra(position: Int, intent: Intent) {
        // Positions past the non-custom tabs get no extra, and neither do posts lists. Ecommerce
        // lists pass the whole list; other lists pass only their id.
        if (position >= otherLists.size || otherLists[position].isPosts) return
        if (position in otherLists.indices) {
            if (otherLists[position].isEcommerce) {
                intent.putExtra("favorite_list", otherLists[position])
            } else {
                intent.putExtra("key_category_id", otherLists[position].id)
            }
        }
    }
}
