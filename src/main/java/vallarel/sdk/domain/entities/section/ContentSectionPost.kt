package vallarel.sdk.domain.entities.section

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User

/**
 * A post section with a creator, tracking, commentable data, icon, image and action; each of these
 * may be null.
 */
interface ContentSectionPost : ContentSection, ContentSectionWithTitle {
    val creator: User?
    val interactionTracking: InteractionTracking?
    val commentable: SocialCommentable?

    /**
     * Returns a ContentSectionPost with the given creator rather than changing this one in place.
     */
    fun withCreator(creator: User): ContentSectionPost

    fun withCommentable(commentable: SocialCommentable): ContentSectionPost

    val iconUrl: UrlImage?
    val action: Action?
    val imageUrl: UrlImage?

    /**
     * Unlike the with methods, this returns nothing and so changes the section itself.
     */
    var favoriteSection: FavoriteSection?
}
