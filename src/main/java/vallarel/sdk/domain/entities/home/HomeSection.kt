/*
 * Models one home-screen section: its content items plus optional media, routing, tracking, social
 * and display data, and it can be passed through an Android Parcel. Construction rejects a blank
 * id. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 * Each nullable nested object is preceded by an int flag, 0 for absent and 1 for present. Enums
 * travel by name, and the item list is written as a count followed by each item. getVisibleItems
 * trims the items when expand/collapse settings exist.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import section.CtaStyle
import section.IconLayout
import section.SectionLayout
import section.SectionType
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.RouteKey

/**
 * Representation of a Home [SectionType]
 *
 * @property layout the section's layout, determines how the section will be displayed to the user
 *
 * @see [SectionLayout] for available layouts
 */
data class HomeSection(
    val id: String,
    val type: SectionType,
    val items: List<ContentSectionItem>,
    val title: String = "",
    val expandCollapseSettings: ExpandCollapseSettings? = null,
    val label: String = "",
    val description: String = "",
    val routeKey: RouteKey? = null,
    val imageUrl: UrlImage? = null,
    val layout: SectionLayout = SectionLayout.LIST,
    val iconUrl: UrlImage? = null,
    val youTubeVideo: Video? = null,
    val video: Video? = null,
    val routeTitle: String = "",
    val iconLayout: IconLayout = IconLayout.DEFAULT,
    val campaignTracking: CampaignTracking? = null,
    val interactionTracking: InteractionTracking? = null,
    val creator: User? = null,
    val views: String? = null,
    var favoriteSection: FavoriteSection? = null,
    val shareUrl: WebUrl? = null,
    val commentable: SocialCommentable? = null,
    val displayAttributes: DisplayAttribute? = null,
    var expanded: Boolean = false,
    val ctaStyle: CtaStyle = CtaStyle.DEFAULT,
) : BaseObject {

    init {
        // require throws IllegalArgumentException for an empty or whitespace-only id, and this
        // also runs when createFromParcel builds the object, so a parcel carrying a blank id fails
        // to read.
        require(id.isNotBlank())
    }

    /**
     * This is declared in the body rather than the constructor, so it is always -1, takes no part
     * in equals, hashCode or copy, and is not written to the parcel.
     */
    override val loadedAt: Long = -1

    /**
     * Both parts are required: a route key paired with a blank title such as "  " still yields
     * false.
     */
    fun isRoutable(): Boolean = routeKey != null && routeTitle.isNotBlank()
    /**
     * Any one of the three social features is enough to return true.
     */
    fun hasSocialContent(): Boolean = shareUrl != null || favoriteSection != null || commentable != null
    /**
     * Only null counts as missing, so an empty views string still returns true.
     */
    fun hasViews(): Boolean = views != null

    /**
     * Returns the items that should be displayed to the user.
     * If expandCollapse section the list is truncated to [ExpandCollapseSettings.visibleCount].
     * Otherwise, it returns all section items.
     */
    fun getVisibleItems(): List<ContentSectionItem> {
        // take returns at most visibleCount items, so with visibleCount 3, five items give the
        // first three and two items give both; take throws for a negative count. The expanded flag
        // is not consulted here.
        return expandCollapseSettings?.let { items.take(expandCollapseSettings.visibleCount) } ?: items
    }

    /**
     * 0 declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            // Enums are written by name and read back with valueOf, which throws if the name no
            // longer matches a constant.
            writeString(type.name)
            // The count goes first so the reader knows how many items to read back with repeat.
            writeInt(items.size)
            for (i in items.indices) {
                writeParcelable(items[i], flags)
            }
            writeString(title)
            // The 0/1 flag written before a nullable field tells createFromParcel whether a nested
            // object follows; the same pattern repeats for the other nullable nested fields below.
            if (expandCollapseSettings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                expandCollapseSettings.writeToParcel(this, flags)
            }
            writeString(label)
            writeString(description)
            // writeParcelable handles null itself and records the class, so routeKey and
            // campaignTracking need no separate presence flag.
            writeParcelable(routeKey, flags)
            if (imageUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                imageUrl.writeToParcel(this, flags)
            }
            writeString(layout.name)
            if (iconUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                iconUrl.writeToParcel(this, flags)
            }
            if (youTubeVideo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                youTubeVideo.writeToParcel(this, flags)
            }
            if (video == null) {
                writeInt(0)
            } else {
                writeInt(1)
                video.writeToParcel(this, flags)
            }
            writeString(routeTitle)
            writeString(iconLayout.name)
            writeParcelable(campaignTracking, flags)
            if (interactionTracking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                interactionTracking.writeToParcel(this, flags)
            }
            if (creator == null) {
                writeInt(0)
            } else {
                writeInt(1)
                creator.writeToParcel(this, flags)
            }
            // writeString accepts null, which is why views is the one string read back without !!.
            writeString(views)
            // favoriteSection is a var, so it is copied into a local to allow the smart cast that
            // the null check needs.
            val section = favoriteSection
            if (section == null) {
                writeInt(0)
            } else {
                writeInt(1)
                section.writeToParcel(this, flags)
            }
            if (shareUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                shareUrl.writeToParcel(this, flags)
            }
            if (commentable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                commentable.writeToParcel(this, flags)
            }
            if (displayAttributes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                displayAttributes.writeToParcel(this, flags)
            }
            // The Boolean is stored as an int because it is written with writeInt.
            writeInt(if (expanded) 1 else 0)
            writeString(ctaStyle.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeSection> = object : Parcelable.Creator<HomeSection> {
            override fun createFromParcel(parcel: Parcel): HomeSection {
                // The !! holds only because writeToParcel always writes a non-null id, and the
                // same applies to the other non-null strings read below.
                val sectionId = parcel.readString()!!
                val sectionType = SectionType.valueOf(parcel.readString()!!)
                val contentItemsSize = parcel.readInt()
                val contentItems = mutableListOf<ContentSectionItem>()

                repeat(contentItemsSize) {
                    // Each item is read with this class's loader and cast, so a parcelled object
                    // of another type throws ClassCastException.
                    contentItems.add(parcel.readParcelable(HomeSection::class.java.classLoader) as ContentSectionItem)
                }

                val title = parcel.readString()!!
                val expandCollapseSettingsKey = parcel.readInt()
                // Only a flag of 0 means absent; any other value makes the reader consume a nested
                // object from the parcel.
                val expandCollapseSettings = if (expandCollapseSettingsKey == 0) {
                    null
                } else {
                    ExpandCollapseSettings.CREATOR.createFromParcel(parcel)
                }
                val label = parcel.readString()!!
                val description = parcel.readString()!!
                // This read mirrors writeParcelable, so it can return null without a flag.
                val routeKey = parcel.readParcelable<RouteKey>(HomeSection::class.java.classLoader)
                val imageUrlKey = parcel.readInt()
                val imageUrl = if (imageUrlKey == 0) {
                    null
                } else {
                    UrlImage.CREATOR.createFromParcel(parcel)
                }
                // The layout name goes through valueOf, so an unknown name throws
                // IllegalArgumentException.
                val layout = SectionLayout.valueOf(parcel.readString()!!)
                val iconUrlKey = parcel.readInt()
                val iconUrl = if (iconUrlKey == 0) {
                    null
                } else {
                    UrlImage.CREATOR.createFromParcel(parcel)
                }
                val youTubeVideoKey = parcel.readInt()
                val youTubeVideo = if (youTubeVideoKey == 0) {
                    null
                } else {
                    Video.CREATOR.createFromParcel(parcel)
                }
                val videoKey = parcel.readInt()
                val video = if (videoKey == 0) {
                    null
                } else {
                    Video.CREATOR.createFromParcel(parcel)
                }
                val routeTitle = parcel.readString()!!
                val iconLayout = IconLayout.valueOf(parcel.readString()!!)
                // This must follow routeTitle and iconLayout here because writeToParcel writes
                // campaignTracking right after them.
                val campaignTracking = parcel.readParcelable<CampaignTracking>(HomeSection::class.java.classLoader)
                val interactionTrackingKey = parcel.readInt()
                val interactionTracking = if (interactionTrackingKey == 0) {
                    null
                } else {
                    InteractionTracking.CREATOR.createFromParcel(parcel)
                }
                val creatorKey = parcel.readInt()
                val creator = if (creatorKey == 0) {
                    null
                } else {
                    User.CREATOR.createFromParcel(parcel)
                }
                // No !! is used because views may have been written as null.
                val views = parcel.readString()
                val favoriteSectionKey = parcel.readInt()
                val favoriteSection = if (favoriteSectionKey == 0) {
                    null
                } else {
                    FavoriteSection.CREATOR.createFromParcel(parcel)
                }
                val shareUrlKey = parcel.readInt()
                val shareUrl = if (shareUrlKey == 0) {
                    null
                } else {
                    WebUrl.CREATOR.createFromParcel(parcel)
                }
                val commentableKey = parcel.readInt()
                val commentable = if (commentableKey == 0) {
                    null
                } else {
                    SocialCommentable.CREATOR.createFromParcel(parcel)
                }
                val displayAttributesKey = parcel.readInt()
                val displayAttributes = if (displayAttributesKey == 0) {
                    null
                } else {
                    DisplayAttribute.CREATOR.createFromParcel(parcel)
                }
                // Any non-zero value reads as true, which matches the 1 written for an expanded
                // section.
                val expanded = parcel.readInt() != 0
                // ctaStyle is read last to match the last value written by writeToParcel.
                val ctaStyle = CtaStyle.valueOf(parcel.readString()!!)
                // The arguments are positional and must follow the constructor's order, and init's
                // blank-id check runs again on the rebuilt object.
                return HomeSection(
                    sectionId,
                    sectionType,
                    contentItems,
                    title,
                    expandCollapseSettings,
                    label,
                    description,
                    routeKey,
                    imageUrl,
                    layout,
                    iconUrl,
                    youTubeVideo,
                    video,
                    routeTitle,
                    iconLayout,
                    campaignTracking,
                    interactionTracking,
                    creator,
                    views,
                    favoriteSection,
                    shareUrl,
                    commentable,
                    displayAttributes,
                    expanded,
                    ctaStyle,
                )
            }

            // Returns an array of the requested size filled with nulls, for the framework to fill
            // with HomeSection objects.
            override fun newArray(sectionSize: Int): Array<HomeSection?> = arrayOfNulls(sectionSize)
        }
    }
}
