/*
 * Holds a category video section and moves it across an Android Parcel: a required title, action
 * and preview image, plus an optional description, icon, border, container and corner radius.
 * writeToParcel and VideoCreator share one fixed field order. title, description and action go
 * through writeParcelable with class names. image and the four optional themed fields are written
 * inline through their own writeToParcel and read through their own CREATOR. Each optional inline
 * field is preceded by an int flag, 0 for null and 1 for present. equals, hashCode and toString
 * cover all nine fields.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.RawValue
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Represents a content section for a category video
 * @property id a unique identifier of the section
 * @property title title of the section
 * @property description description of the section
 * @property action an action if the user clicks the section
 * @property image an image to be displayed for the video
 * @property icon an icon if provided
 * @property border border of the section
 * @property container container of the section
 * @property cornerRadius corner radius of the section
 */
class ContentSectionCategoryVideo(
    override val id: String,
    val title: ProgressiveText,
    val description: ProgressiveText?,
    val action: @RawValue Action,
    val image: ThemedUrlImage,
    val icon: ThemedUrlImage?,
    val border: ThemedBorder?,
    val container: ThemedContainer?,
    val cornerRadius: CornerRadius?
) : ContentSection {
    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeParcelable(title, flags)
            // description may be null, and writeParcelable encodes that itself, so it needs no
            // presence flag.
            writeParcelable(description, flags)
            writeParcelable(action, flags)
            // image is required, so it is written inline with no flag, and the reader calls
            // ThemedUrlImage.CREATOR immediately after action.
            image.writeToParcel(this, flags)
            when (icon) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    icon.writeToParcel(this, flags)
                }
            }
            // Four flagged fields follow in this order. With only border present, the stream here
            // reads 0, then 1 plus the border data, then 0, then 0.
            when (border) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    border.writeToParcel(this, flags)
                }
            }
            when (container) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    container.writeToParcel(this, flags)
                }
            }
            when (cornerRadius) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    cornerRadius.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionCategoryVideo> = VideoCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionCategoryVideo) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (action != other.action) return false
        if (image != other.image) return false
        if (icon != other.icon) return false
        if (border != other.border) return false
        if (container != other.container) return false
        if (cornerRadius != other.cornerRadius) return false

        return true
    }

    /**
     * Null optionals add 0, and each step multiplies by 31, so objects equal by equals always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionCategoryVideo(id=$id, title=$title, description=$description, action=$action, " +
            "image=$image, icon=$icon, border=$border, container=$container, cornerRadius=$cornerRadius)"
    }

    class VideoCreator : Parcelable.Creator<ContentSectionCategoryVideo> {
        /**
         * Reads fields in the exact order writeToParcel wrote them. The !! on id, title and action
         * throws NullPointerException if the parcel holds null there.
         */
        override fun createFromParcel(parcel: Parcel) = ContentSectionCategoryVideo(
            id = parcel.readString()!!,
            title = parcel.readParcelable<ProgressiveText>(ContentSectionCategoryVideo::class.java.classLoader)!!,
            description = parcel.readParcelable(ContentSectionCategoryVideo::class.java.classLoader),
            action = parcel.readParcelable<Action>(ContentSectionCategoryVideo::class.java.classLoader)!!,
            image = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            icon = if (parcel.readInt() == 0) {
                null
            } else {
                // The same ThemedUrlImage.CREATOR serves both image and icon, and only their
                // position in the stream tells them apart.
                ThemedUrlImage.CREATOR.createFromParcel(parcel)
            },
            border = if (parcel.readInt() == 0) {
                null
            } else {
                ThemedBorder.CREATOR.createFromParcel(parcel)
            },
            container = if (parcel.readInt() == 0) {
                null
            } else {
                ThemedContainer.CREATOR.createFromParcel(parcel)
            },
            cornerRadius = if (parcel.readInt() == 0) {
                null
            } else {
                CornerRadius.CREATOR.createFromParcel(parcel)
            }
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ContentSectionCategoryVideo?> = arrayOfNulls(size)
    }
}
