/*
 * Screen contract for the favorite post list. On top of PagedDataView's SKU list, it opens a
 * clicked post and shows optional comment, web link and favorite section details.
 */
package favoritepost.presenter

import gr.vallarel.ui.posts.favorite.FavoritePostClickData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.sku.Sku
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import app.screen.base.PagedDataView

interface FavoritePostListView : PagedDataView<List<Sku>> {
    fun showFavoritePost(clickData: FavoritePostClickData)
    fun showPostDetails(
        commentable: SocialCommentable?,
        webUrl: WebUrl?,
        favorite: FavoriteSection?
    )
}
