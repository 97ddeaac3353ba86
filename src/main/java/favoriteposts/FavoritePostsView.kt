/*
 * Screen contract: a paged list plus callbacks for appending sections and showing an empty state.
 */
package favoriteposts

import app.screen.base.PagedDataView
import vallarel.sdk.domain.entities.section.ContentSection

interface FavoritePostsView : PagedDataView<List<ContentSection>> {

    fun showSections(newData: List<ContentSection>)
    fun showEmptyState()
}
