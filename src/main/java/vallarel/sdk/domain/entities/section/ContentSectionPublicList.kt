/*
 * Models a public list post: sku items, title, description, images, favourite state, tracking,
 * action, comment data, creator and a share link, with parceling written by hand. withCreator and
 * withCommentable return altered copies and leave the receiver as it was; favoriteSection is the
 * only mutable property. writeToParcel sends each nullable field either through writeParcelable or
 * as a 0/1 presence flag followed by the object's own writeToParcel. createFromParcel must read
 * each field with the same technique at the same position.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User

data class ContentSectionPublicList(
    override val id: String,
    override val items: List<ContentSectionItemSku>,
    override val title: ProgressiveText,
    override val imageUrl: UrlImage?,
    override var favoriteSection: FavoriteSection?,
    override val interactionTracking: InteractionTracking?,
    override val iconUrl: UrlImage?,
    override val action: Action?,
    override val commentable: SocialCommentable?,
    override val creator: User?,
    val description: ProgressiveText,
    val shareUrl: WebUrl?
) : ContentSectionPost, ContentSectionWithItems {

    /**
     * copy keeps every other property, including whatever favoriteSection holds at the moment of
     * the call.
     */
    override fun withCreator(creator: User) = this.copy(creator = creator)

    override fun withCommentable(commentable: SocialCommentable) =
        this.copy(commentable = commentable)

    companion object CREATOR : Parcelable.Creator<ContentSectionPublicList> {
        override fun createFromParcel(parcel: Parcel): ContentSectionPublicList {
            return ContentSectionPublicList(
                parcel.readString()!!,
                mutableListOf<ContentSectionItemSku>().apply {
                    repeat(parcel.readInt()) {
                        add(ContentSectionItemSku.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readParcelable<ProgressiveText>(ContentSectionPublicList::class.java.classLoader)!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UrlImage.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    FavoriteSection.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    InteractionTracking.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UrlImage.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable(ContentSectionPublicList::class.java.classLoader),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SocialCommentable.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    User.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable<ProgressiveText>(ContentSectionPublicList::class.java.classLoader)!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    WebUrl.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ContentSectionPublicList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The size goes before the bodies so the reader knows where the list ends.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(title, flags)
        if (imageUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            imageUrl.writeToParcel(parcel, flags)
        }
        if (favoriteSection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // favoriteSection is a var, so the null check above does not smart-cast it, and a safe
            // call is needed.
            favoriteSection?.writeToParcel(parcel, flags)
        }
        if (interactionTracking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            interactionTracking.writeToParcel(parcel, flags)
        }
        if (iconUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconUrl.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(action, flags)
        if (commentable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            commentable?.writeToParcel(parcel, flags)
        }
        if (creator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creator.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(description, flags)
        if (shareUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shareUrl.writeToParcel(parcel, flags)
        }
    }
}
