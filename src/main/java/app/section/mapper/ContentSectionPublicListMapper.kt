/*
 * Maps a REST section into a public list section with SKU items in MEDIUM_LIST layout, along with
 * share URL, images, favorite, commentable and creator data. It is stricter than the
 * bought-together mapping. The id, at least one SKU, a title and a description are all required,
 * and if any of them is missing, map returns null.
 */
package app.section.mapper

import app.mapping.toContentSectionItemSku
import app.ui.style.ContentSectionLayout
import vallarel.sdk.data.rest.model.toFavoriteSection
import vallarel.sdk.data.rest.model.toInteractionTracking
import vallarel.sdk.data.rest.model.toUser
import vallarel.sdk.data.rest.model.sections.RestContentSection
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionPublicList

internal object ContentSectionPublicListMapper : ContentSectionMapper {

    override fun map(restModel: RestContentSection): ContentSection? {
        val id: String = restModel.id ?: return null

        // Null tiles and tiles that give no SKU are skipped. An empty result becomes null and ends
        // the mapping at the next check.
        val skus = restModel.items
            ?.mapNotNull { tile ->
                tile?.toContentSectionItemSku(ContentSectionLayout.MEDIUM_LIST)
            }?.takeIf { it.isNotEmpty() }
        if (skus == null) return null

        // The Elvis returns inside this argument list leave map itself. So a missing title or
        // description throws away the SKUs already built, while every other field stays optional.
        return ContentSectionPublicList(
            id = id,
            title = restModel.title?.toProgressiveText() ?: return null,
            description = restModel.description?.toProgressiveText() ?: return null,
            shareUrl = WebUrl.parseOrNull(restModel.shareUrl),
            action = restModel.action?.toAction(),
            imageUrl = UrlImage.create(restModel.imageUrl),
            iconUrl = UrlImage.create(restModel.iconUrl),
            favoriteSection = restModel.favorite?.toFavoriteSection(),
            interactionTracking = restModel.interactionTracking?.toInteractionTracking(),
            commentable = restModel.commentable?.toSocialCommentable(),
            items = skus,
            creator = restModel.creator?.toUser())
    }

}
