/*
 * Describes a shop-the-look post section: a main image and title with a list of SKU items, plus
 * optional favorite, tracking, icon, comments, creator, share link and label. withCreator and
 * withCommentable return modified copies and leave this section unchanged. writeToParcel and
 * CREATOR share one fixed layout: the id, an item count and the items, then each remaining field
 * in declaration order. Each nullable field is preceded by an int flag. Moving a field on one side
 * without the other misaligns every later read.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.RouteKey

data class ContentSectionShopTheLook(
    override val id: String,
    override val items: List<ContentSectionItemSku>,
    override val title: ProgressiveText,
    override val imageUrl: UrlImage,
    override var favoriteSection: FavoriteSection?,
    override val interactionTracking: InteractionTracking?,
    override val iconUrl: UrlImage?,
    override val routeKey: RouteKey,
    override val commentable: SocialCommentable?,
    override val creator: User?,
    val shareUrl: WebUrl?,
    val label: NonBlankString?
) : ContentSectionPost, ContentSectionWithItems {

    /**
     * Returns a new section with only the creator replaced. The data-class copy keeps every other
     * field, including the current favoriteSection value.
     */
    override fun withCreator(creator: User) =
        copy(creator = creator)

    override fun withCommentable(commentable: SocialCommentable) =
        copy(commentable = commentable)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeInt(items.size)
            items.forEach {
                // Items are written inline without a class name. The reader must therefore rebuild
                // each one with ContentSectionItemSku.CREATOR, once per counted slot.
                it.writeToParcel(parcel, flags)
            }
            // Unlike the items, the title goes through writeParcelable, which stores its class so
            // readParcelable can pick the matching creator.
            writeParcelable(title, flags)
            imageUrl.writeToParcel(parcel, flags)

            // This is a presence flag: 0 means null and nothing follows, while 1 means the
            // object's fields follow. The reader checks the same flag before calling the creator.
            if (favoriteSection == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // favoriteSection is a var property, so Kotlin cannot smart-cast it after the null
                // check, and the !! is needed here.
                favoriteSection!!.writeToParcel(parcel, flags)
            }

            if (interactionTracking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                interactionTracking.writeToParcel(parcel, flags)
            }

            if (iconUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                iconUrl.writeToParcel(parcel, flags)
            }
            // routeKey sits between iconUrl and commentable in the layout. Reading it from any
            // other position would misalign every later field.
            writeParcelable(routeKey, flags)

            if (commentable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                commentable.writeToParcel(parcel, flags)
            }

            if (creator == null) {
                writeInt(0)
            } else {
                writeInt(1)
                creator.writeToParcel(parcel, flags)
            }

            if (shareUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                shareUrl.writeToParcel(parcel, flags)
            }

            if (label == null) {
                writeInt(0)
            } else {
                writeInt(1)
                label.writeToParcel(parcel, flags)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionShopTheLook> {
            override fun createFromParcel(parcel: Parcel): ContentSectionShopTheLook {
                return parcel.run {
                    // The with block's last expression, the new section, is what this return sends
                    // straight out of createFromParcel.
                    return with(parcel) {
                        val id = readString()!!
                        // The count is read inside apply before any item, matching the order
                        // writeToParcel used.
                        val items: List<ContentSectionItemSku> = mutableListOf<ContentSectionItemSku>()
                            .apply {
                                val size = readInt()
                                repeat(size) { add(ContentSectionItemSku.CREATOR.createFromParcel(parcel)) }
                            }
                        val title: ProgressiveText = readParcelable(ContentSectionShopTheLook::class.java.classLoader)!!
                        val imageUrl = UrlImage.CREATOR.createFromParcel(parcel)
                        // Only a flag of exactly 0 gives null. Any other value reads a
                        // FavoriteSection from the following bytes, so a written 1 yields an
                        // object.
                        val favoriteSection = if (readInt() == 0) null else FavoriteSection.CREATOR.createFromParcel(parcel)
                        val interactionTracking = if (readInt() == 0) null else InteractionTracking.CREATOR.createFromParcel(parcel)
                        val iconUrl = if (readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel)
                        val routeKey = readParcelable<RouteKey>(ContentSectionShopTheLook::class.java.classLoader)!!
                        val commentable = if (readInt() == 0) null else SocialCommentable.CREATOR.createFromParcel(parcel)
                        val creator = if (readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
                        val shareUrl = if (readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel)
                        val label = if (readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)


                        ContentSectionShopTheLook(
                            id,
                            items,
                            title,
                            imageUrl,
                            favoriteSection,
                            interactionTracking,
                            iconUrl,
                            routeKey,
                            commentable,
                            creator,
                            shareUrl,
                            label
                        )
                    }
                }
            }

            override fun newArray(size: Int): Array<ContentSectionShopTheLook?> {
                return arrayOfNulls(size)
            }
        }
    }


}
