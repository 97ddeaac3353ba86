/*
 * Screen contract for a category's content sections, adding promo banner control to the list data
 * view.
 */
package ui.categories

import app.screen.base.DataView
import promobanner2.PromoBannerUiData
import vallarel.sdk.domain.entities.section.ContentSection

interface CategoriesSectionsView: DataView<List<ContentSection>> {
    fun showPromoBanner(promoBannerUiData: PromoBannerUiData)
    fun isPromoBannerVisible() : Boolean
}
