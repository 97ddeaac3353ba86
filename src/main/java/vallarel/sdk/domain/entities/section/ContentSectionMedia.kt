/*
 * Holds a media post section (a list of SKU items plus optional title, images, tracking, social
 * data, a YouTube video and display hints) and moves it across Android Parcels. Updates go through
 * copy, which withCreator and withCommentable use to return new instances, while favoriteSection
 * and isExpanded are vars that can also be set in place. writeToParcel and
 * MediaCreator.createFromParcel must handle the same fields in the same order with the same
 * encoding, because a Parcel carries no field names. equals, hashCode and toString cover every
 * constructor property.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User

import app.ui.style.CtaStyleType

/**
 * Not a data class, so equals, hashCode, toString and copy are written by hand. A new constructor
 * property must be added to all four and to both parcel methods. If it is left out, copies and
 * parcel round trips lose it and equality ignores it.
 */
class ContentSectionMedia(
    override val id: String,
    override val items: List<ContentSectionItemSku>,
    override val title: ProgressiveText? = null,
    override val imageUrl: UrlImage? = null,
    override var favoriteSection: FavoriteSection? = null,
    override val interactionTracking: InteractionTracking? = null,
    override val iconUrl: UrlImage? = null,
    override val action: Action? = null,
    override val commentable: SocialCommentable? = null,
    override val creator: User? = null,
    val campaignTracking: CampaignTracking? = null,
    val shareUrl: WebUrl? = null,
    val youTubeVideo: Video? = null,
    val description: ProgressiveText? = null,
    val displayAttribute: DisplayAttribute? = null,
    val advertisingBadge: ThemedBadge? = null,
    val label: ProgressiveText? = null,
    val ctaStyle: CtaStyleType = CtaStyleType.DEFAULT,
    val routeTitle: NonBlankString? = null,
    val tooltip: TooltipData? = null,
    var isExpanded: Boolean = false
) :
    ContentSectionPost,
    ContentSectionWithItems {

    /**
     * Both return a new instance through copy and leave this one unchanged, so callers must keep
     * the returned value.
     */
    override fun withCreator(creator: User) = copy(creator = creator)

    override fun withCommentable(commentable: SocialCommentable) = copy(commentable = commentable)

    // True when the post can be shared or commented on.
    fun hasSocialActions(): Boolean = shareUrl != null || commentable != null

    /**
     * Every parameter defaults to the current value, and the flag is named expanded rather than
     * isExpanded; copy(expanded = true) differs from the source only in isExpanded. Arguments are
     * passed by position, so their order must follow the constructor.
     */
    fun copy(
        id: String = this.id,
        items: List<ContentSectionItemSku> = this.items,
        title: ProgressiveText? = this.title,
        imageUrl: UrlImage? = this.imageUrl,
        favoriteSection: FavoriteSection? = this.favoriteSection,
        interactionTracking: InteractionTracking? = this.interactionTracking,
        iconUrl: UrlImage? = this.iconUrl,
        action: Action? = this.action,
        commentable: SocialCommentable? = this.commentable,
        creator: User? = this.creator,
        campaignTracking: CampaignTracking? = this.campaignTracking,
        shareUrl: WebUrl? = this.shareUrl,
        youTubeVideo: Video? = this.youTubeVideo,
        description: ProgressiveText? = this.description,
        displayAttribute: DisplayAttribute? = this.displayAttribute,
        advertisingBadge: ThemedBadge? = this.advertisingBadge,
        label: ProgressiveText? = this.label,
        ctaStyle: CtaStyleType = this.ctaStyle,
        routeTitle: NonBlankString? = this.routeTitle,
        tooltip: TooltipData? = this.tooltip,
        expanded: Boolean = this.isExpanded
    ) = ContentSectionMedia(
        id, items, title, imageUrl, favoriteSection, interactionTracking, iconUrl, action, commentable,
        creator, campaignTracking, shareUrl, youTubeVideo, description, displayAttribute, advertisingBadge, label,
        ctaStyle, routeTitle, tooltip, expanded
    )

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all 21 properties, including the mutable favoriteSection and isExpanded. Setting
     * either changes equality and the hash, so an instance already stored as a set element or map
     * key would then be looked up in the wrong bucket.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionMedia) return false

        if (id != other.id) return false
        if (items != other.items) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (favoriteSection != other.favoriteSection) return false
        if (interactionTracking != other.interactionTracking) return false
        if (iconUrl != other.iconUrl) return false
        if (action != other.action) return false
        if (commentable != other.commentable) return false
        if (creator != other.creator) return false
        if (campaignTracking != other.campaignTracking) return false
        if (shareUrl != other.shareUrl) return false
        if (youTubeVideo != other.youTubeVideo) return false
        if (description != other.description) return false
        if (displayAttribute != other.displayAttribute) return false
        if (advertisingBadge != other.advertisingBadge) return false
        if (label != other.label) return false
        // Identity comparison is enough for enum constants, since each exists once.
        if (ctaStyle !== other.ctaStyle) return false
        if (routeTitle != other.routeTitle) return false
        if (tooltip != other.tooltip) return false
        if (isExpanded != other.isExpanded) return false

        return true
    }

    /**
     * Folds each property with the multiplier 31 in the same order as equals, and a null adds 0.
     * With every nullable field null, the result depends only on id, items, ctaStyle and
     * isExpanded.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (favoriteSection?.hashCode() ?: 0)
        result = 31 * result + (interactionTracking?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (commentable?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (youTubeVideo?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (displayAttribute?.hashCode() ?: 0)
        result = 31 * result + (advertisingBadge?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + ctaStyle.hashCode()
        result = 31 * result + (routeTitle?.hashCode() ?: 0)
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    /**
     * Prints isExpanded under the name expanded, matching the copy parameter.
     */
    override fun toString(): String {
        return "ContentSectionMedia(id=$id, items=$items, title=$title, imageUrl=$imageUrl, " +
                "favoriteSection=$favoriteSection, interactionTracking=$interactionTracking, iconUrl=$iconUrl, " +
                "action=$action, commentable=$commentable, creator=$creator, campaignTracking=$campaignTracking, " +
                "shareUrl=$shareUrl, youTubeVideo=$youTubeVideo, description=$description, " +
                "displayAttribute=$displayAttribute, advertisingBadge=$advertisingBadge, label=$label, " +
                "ctaStyle=$ctaStyle, routeTitle=${routeTitle?.toString()}, tooltip=$tooltip, " +
                "expanded=$isExpanded)"
    }

    /**
     * Each nullable field is written as an int flag of 0 or 1, followed by its body only when the
     * flag is 1, and the reader checks that flag to decide. A null imageUrl writes just 0; a
     * non-null one writes 1 and then the UrlImage fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Writes the count and then each item body with no per-item flag, so items must hold no
        // nulls. Two items write 2 followed by two bodies.
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        // writeParcelable handles null itself and records the concrete class. That is why the
        // reader passes a class loader for title, action, campaignTracking, description and label.
        dest.writeParcelable(title, flags)
        if (imageUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrl.writeToParcel(dest, flags)
        }
        if (favoriteSection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The safe call is needed because favoriteSection is a var property, which Kotlin
            // cannot smart-cast after the null check.
            favoriteSection?.writeToParcel(dest, flags)
        }
        if (interactionTracking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            interactionTracking.writeToParcel(dest, flags)
        }
        if (iconUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            iconUrl.writeToParcel(dest, flags)
        }
        dest.writeParcelable(action, flags)
        if (commentable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commentable.writeToParcel(dest, flags)
        }
        if (creator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creator.writeToParcel(dest, flags)
        }
        dest.writeParcelable(campaignTracking, flags)
        if (shareUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shareUrl.writeToParcel(dest, flags)
        }
        if (youTubeVideo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            youTubeVideo.writeToParcel(dest, flags)
        }
        dest.writeParcelable(description, flags)
        if (displayAttribute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            displayAttribute.writeToParcel(dest, flags)
        }
        if (advertisingBadge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            advertisingBadge.writeToParcel(dest, flags)
        }
        dest.writeParcelable(label, flags)
        // Stored by constant name and read back with valueOf, which throws
        // IllegalArgumentException for a name that no longer exists among the CtaStyleType
        // constants.
        dest.writeString(ctaStyle.name)
        if (routeTitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            routeTitle.writeToParcel(dest, flags)
        }
        if (tooltip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tooltip.writeToParcel(dest, flags)
        }
        // Written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isExpanded) 1 else 0)
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them, so changing one side without
     * the other shifts every later read.
     */
    class MediaCreator : Parcelable.Creator<ContentSectionMedia> {
        override fun createFromParcel(parcel: Parcel): ContentSectionMedia {
            // readString()!! throws NullPointerException if the id or ctaStyle slot holds null.
            return ContentSectionMedia(
                id = parcel.readString()!!,
                items = parcel.readInt().let { size ->
                    ArrayList<ContentSectionItemSku>(size).apply {
                        // Fills a list presized to the written count; a count of 0 gives an empty
                        // list.
                        repeat(size) {
                            add(
                                ContentSectionItemSku.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                },
                title = parcel.readParcelable(ContentSectionMedia::class.java.classLoader),
                imageUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                favoriteSection = if (parcel.readInt() == 0) null else FavoriteSection.CREATOR.createFromParcel(parcel),
                interactionTracking = if (parcel.readInt() == 0) null else InteractionTracking.CREATOR.createFromParcel(
                    parcel
                ),
                iconUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                action = parcel.readParcelable(ContentSectionMedia::class.java.classLoader),
                commentable = if (parcel.readInt() == 0) null else SocialCommentable.CREATOR.createFromParcel(parcel),
                creator = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                campaignTracking = parcel.readParcelable(ContentSectionMedia::class.java.classLoader),
                shareUrl = if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel),
                youTubeVideo = if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel),
                description = parcel.readParcelable(ContentSectionMedia::class.java.classLoader),
                displayAttribute = if (parcel.readInt() == 0) null else DisplayAttribute.CREATOR.createFromParcel(
                    parcel
                ),
                advertisingBadge = if (parcel.readInt() == 0) null else ThemedBadge.CREATOR.createFromParcel(parcel),
                label = parcel.readParcelable(ContentSectionMedia::class.java.classLoader),
                ctaStyle = CtaStyleType.valueOf(parcel.readString()!!),
                routeTitle = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel),
                tooltip = if (parcel.readInt() == 0) null else TooltipData.CREATOR.createFromParcel(parcel),
                isExpanded = parcel.readInt() != 0
            )
        }

        /**
         * Builds a null-filled array for the Parcelable array protocol.
         */
        override fun newArray(size: Int) = arrayOfNulls<ContentSectionMedia>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionMedia> = MediaCreator()
    }
}
