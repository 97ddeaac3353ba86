package vallarel.sdk.domain.entities.shopthelook

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.user.User

/**
 * Domain data container for shop the look and pivot in shop the look
 * @param title The title of the shop the look
 * @param description The description of shop the look
 * @param imageUrl The cover image url of the shop the look
 * @param user The user of the shop the look
 * @param shareUrl The share url of the shop the look
 * @param items A list of [ContentSection] inside the pivot
 * @param favoriteSection Field describing the user favorite action section
 * @throws IllegalArgumentException if imageUrl is null, title is blank or items is empty
 */
data class ShopTheLook(
    val title: String = "",
    val description: String = "",
    val imageUrl: UrlImage? = null,
    val items: List<ContentSection> = emptyList(),
    val user: User? = null,
    val shareUrl: WebUrl? = null,
    val favoriteSection: FavoriteSection? = null
) : RootObject {

    /**
     * These checks also run when unparcelling, so a parcel built from an instance with null
     * imageUrl, blank title or empty items can never exist; the defaults alone always fail here.
     */
    init {
        requireNotNull(imageUrl) { "image cannot be null" }
        require(title.isNotBlank()) { "title cannot be empty" }
        require(items.isNotEmpty()) { "items cannot be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // Although init rejects a null imageUrl, the flag is still written because
        // createFromParcel always reads it before the image.
        if (imageUrl != null) {
            dest.writeInt(1)
            imageUrl.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // The count precedes the items so the reader knows how many parcelables to read; with 3
        // sections this writes 3, then three parcelables.
        dest.writeInt(items.size)
        items.forEach {
            dest.writeParcelable(it, flags)
        }
        if (user != null) {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (shareUrl != null) {
            dest.writeInt(1)
            shareUrl.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (favoriteSection != null) {
            dest.writeInt(1)
            favoriteSection.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopTheLook> {
        override fun createFromParcel(parcel: Parcel): ShopTheLook {
            val title = parcel.readString()!!
            val description = parcel.readString()!!

            val imageUrl = if (parcel.readInt() == 0) {
                null
            } else {
                UrlImage.CREATOR.createFromParcel(parcel)
            }

            val numberOfContentSections = parcel.readInt()

            // readParcelable returns nullable elements; the cast assumes every written section
            // comes back non-null.
            @Suppress("UNCHECKED_CAST")
            val contentSectionList = (0 until numberOfContentSections).map {
                // The class loader of ShopTheLook is passed so concrete ContentSection subclasses
                // can be resolved.
                parcel.readParcelable<ContentSection>(ShopTheLook::class.java.classLoader)
            } as List<ContentSection>
            val user = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)

            val shareUrl = if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel)

            // Same flag convention as the other optional fields, only with the condition inverted:
            // nonzero means present.
            val favoriteSection =
                if (parcel.readInt() != 0) FavoriteSection.createFromParcel(parcel) else null

            return ShopTheLook(
                title,
                description,
                imageUrl,
                contentSectionList,
                user,
                shareUrl,
                favoriteSection
            )
        }

        override fun newArray(size: Int): Array<ShopTheLook?> {
            return arrayOfNulls(size)
        }
    }
}
