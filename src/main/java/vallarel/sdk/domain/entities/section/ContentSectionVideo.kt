/*
 * A video post section that carries its items, tracking data, creator, comment state, share link,
 * video and view count, and can be copied and sent through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. The item list is written as a
 * count followed by each item. title, action and campaignTracking go through
 * writeParcelable/readParcelable. The other nullable fields are written as an int flag (0 for
 * null, 1 for present), followed by the object when present. withCommentable and withCreator
 * return changed copies, and equals, hashCode and toString cover all fourteen fields.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.impressions.CampaignTracking
import vallarel.sdk.domain.entities.impressions.InteractionTracking
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.media.Video
import vallarel.sdk.domain.entities.section.common.FavoriteSection
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User

/**
 * Represents a video section, its data and behavior.
 *
 * @property title the text of the post
 * @property action the behavior to be followed when this post is interacted with
 * @property creator an optional creator of the post
 * @property video the video of the post
 * @property views the number of views of this video
 */
data class ContentSectionVideo(
    override val id: String,
    override val items: List<ContentSectionItemSku>,
    override val title: ProgressiveText?,
    override var favoriteSection: FavoriteSection?,
    override val interactionTracking: InteractionTracking?,
    override val imageUrl: UrlImage?,
    override val iconUrl: UrlImage?,
    override val action: Action?,
    override var commentable: SocialCommentable?,
    override val creator: User?,
    val campaignTracking: CampaignTracking?,
    val shareUrl: WebUrl?,
    val video: Video,
    val views: NonBlankString?
) : ContentSectionWithItems, ContentSectionPost {

    /**
     * Returns a new instance through the data-class copy, with only commentable replaced. The
     * receiver is left unchanged, and the other fields of the copy point to the same objects as
     * the original, including the items list.
     */
    override fun withCommentable(commentable: SocialCommentable): ContentSectionVideo {
        return this.copy(commentable = commentable)
    }

    /**
     * Works the same way as withCommentable: it copies the section and replaces only creator, so
     * both instances share every other field.
     */
    override fun withCreator(creator: User): ContentSectionVideo {
        return this.copy(creator = creator)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionVideo> = object :
            Parcelable.Creator<ContentSectionVideo> {

            // Reads the fields in exactly the order writeToParcel writes them. Each read consumes
            // bytes, so a reordered or missing step shifts every later field. For example, a null
            // favoriteSection was written as a single 0, so the read gets 0, yields null and
            // consumes nothing more for that field.
            override fun createFromParcel(parcel: Parcel): ContentSectionVideo {
                // The !! on id relies on writeToParcel always writing a string, because id is
                // non-null. The item count read next builds a list of that many items, and a count
                // of 0 gives an empty list.
                return ContentSectionVideo(
                    id = parcel.readString()!!,
                    items = List(parcel.readInt()) { ContentSectionItemSku.CREATOR.createFromParcel(parcel) },
                    title = parcel.readParcelable(ContentSectionVideo::class.java.classLoader),
                    favoriteSection = if (parcel.readInt() == 0) null else FavoriteSection.CREATOR.createFromParcel(parcel),
                    interactionTracking = if (parcel.readInt() == 0) null else InteractionTracking.CREATOR.createFromParcel(parcel),
                    imageUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                    iconUrl = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel),
                    action = parcel.readParcelable(ContentSectionVideo::class.java.classLoader),
                    commentable = if (parcel.readInt() == 0) null else SocialCommentable.CREATOR.createFromParcel(parcel),
                    creator = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                    campaignTracking = parcel.readParcelable(ContentSectionVideo::class.java.classLoader),
                    shareUrl = if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel),
                    video = Video.CREATOR.createFromParcel(parcel),
                    views = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
                )
            }

            // Gives an array of the requested size with every slot set to null.
            override fun newArray(size: Int): Array<ContentSectionVideo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * @suppress
     */
    override fun describeContents(): Int {
        // Returning 0 means none of the special content bits are set, such as the file-descriptor
        // flag.
        return 0
    }

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        // If both references point to the same object, the method returns true without comparing
        // the fields.
        if (this === other) return true
        if (other !is ContentSectionVideo) return false

        // The fields are compared in constructor order, and the first difference stops the check.
        // items uses list equality, which compares the elements in order. The var fields
        // favoriteSection and commentable are included, so the result follows their current
        // values.
        if (id != other.id) return false
        if (items != other.items) return false
        if (title != other.title) return false
        if (favoriteSection != other.favoriteSection) return false
        if (interactionTracking != other.interactionTracking) return false
        if (imageUrl != other.imageUrl) return false
        if (iconUrl != other.iconUrl) return false
        if (action != other.action) return false
        if (commentable != other.commentable) return false
        if (creator != other.creator) return false
        if (campaignTracking != other.campaignTracking) return false
        if (shareUrl != other.shareUrl) return false
        if (video != other.video) return false
        if (views != other.views) return false

        return true
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Combines the field hashes by multiplying the running value by 31 and adding the next
        // hash, and a null field adds 0. For example, with an empty items list, whose hash is 1,
        // the second step gives 31 * id.hashCode() + 1.
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (favoriteSection?.hashCode() ?: 0)
        result = 31 * result + (interactionTracking?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (commentable?.hashCode() ?: 0)
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + video.hashCode()
        result = 31 * result + (views?.hashCode() ?: 0)
        return result
    }

    /**
     * @suppress
     */
    override fun toString(): String {
        // Lists every constructor field by name, in declaration order.
        return "ContentSectionVideo(" +
                "id=$id, items=$items, title=$title, favoriteSection=$favoriteSection, " +
                "interactionTracking=$interactionTracking, imageUrl=$imageUrl, iconUrl=$iconUrl, " +
                "action=$action, commentable=$commentable, creator=$creator, " +
                "campaignTracking=$campaignTracking, shareUrl=$shareUrl, video=$video, " +
                "views=$views)"
    }

    /**
     * @suppress
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The count is written before the items so that the reader's List(parcel.readInt()) knows
        // how many to read. An empty list writes only 0.
        dest.writeInt(items.size)
        for (it in items) {
            it.writeToParcel(dest, flags)
        }
        // writeParcelable records the class and handles null itself, so no flag int is written.
        // The reader mirrors this with readParcelable and this class's loader.
        dest.writeParcelable(title, flags)
        // A flag int comes first so the reader can decide whether to call FavoriteSection.CREATOR
        // or return null. The same 0/1 pattern repeats for the later fields that use let.
        favoriteSection.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        interactionTracking.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        imageUrl.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        iconUrl.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(action, flags)
        commentable.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        creator.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // Like title and action, campaignTracking uses writeParcelable, which matches the
        // readParcelable call in createFromParcel.
        dest.writeParcelable(campaignTracking, flags)
        shareUrl.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // video is non-null, so it is written without a flag. The reader likewise calls
        // Video.CREATOR directly.
        video.writeToParcel(dest, flags)
        // views is the last value in the parcel, and it is also the last one read in
        // createFromParcel.
        views.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
}
