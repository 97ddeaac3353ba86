/*
 * Holds the data for one category navigation section and moves it across an Android Parcel.
 * writeToParcel emits the fields in a fixed order, and NavigationCreator reads them back in
 * exactly that order, so any change on one side must be mirrored on the other. Nullable fields of
 * concrete types are framed by an int presence flag followed by their inline data. action, title
 * and subTitle go through writeParcelable, which records the class so readParcelable can rebuild
 * it. equals, hashCode and toString cover all eight fields, so instances compare by value.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.RawValue
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Represents a content section for category navigation
 * @property id a unique identifier of the section
 * @property action an action if the user clicks the section
 * @property startIconWithDimensions an image to be displayed on the start of the section alongside its dimensions
 * @property title title of the section
 * @property backgroundColor background color of the section
 * @property subTitle subtitle of the section
 * @property endIcon an image to be displayed on the end of the section
 * @property padding padding for the section
 */
class ContentSectionCategoryNavigation(
    override val id: String,
    val action: @RawValue Action,
    val startIconWithDimensions: IconWithDimensions?,
    val title: ProgressiveText,
    val backgroundColor: ThemedHexColor,
    val subTitle: ProgressiveText?,
    val endIcon: ThemedUrlImage?,
    val padding: PaddingConfig?,
) : ContentSection {
    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeParcelable(action, flags)
            // Presence flag: 0 means null, and 1 means the icon's own fields follow inline with no
            // class name, which is why the reader calls IconWithDimensions.CREATOR directly.
            when (startIconWithDimensions) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    startIconWithDimensions.writeToParcel(this, flags)
                }
            }
            writeParcelable(title, flags)
            // backgroundColor is non-null, so it is written inline with no flag, and the reader
            // calls ThemedHexColor.CREATOR right after reading title.
            backgroundColor.writeToParcel(this, flags)
            // subTitle may be null here, and writeParcelable records the null itself, so it needs
            // no separate flag, unlike the inline fields around it.
            writeParcelable(subTitle, flags)
            when (endIcon) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    endIcon.writeToParcel(this, flags)
                }
            }
            when (padding) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    padding.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionCategoryNavigation> = NavigationCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionCategoryNavigation) return false

        if (id != other.id) return false
        if (action != other.action) return false
        if (startIconWithDimensions != other.startIconWithDimensions) return false
        if (title != other.title) return false
        if (backgroundColor != other.backgroundColor) return false
        if (subTitle != other.subTitle) return false
        if (endIcon != other.endIcon) return false
        if (padding != other.padding) return false

        return true
    }

    /**
     * Folds in each field that equals compares, using multiplier 31 and 0 for null optionals, so
     * objects equal by equals always share a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (startIconWithDimensions?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (endIcon?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionCategoryNavigation(id=$id, action=$action, startIconWithDimensions=$startIconWithDimensions, " +
            "title=$title, backgroundColor=$backgroundColor, subTitle=$subTitle, " +
            "endIcon=$endIcon, padding=$padding)"
    }

    class NavigationCreator : Parcelable.Creator<ContentSectionCategoryNavigation> {
        /**
         * Reads in the same order writeToParcel wrote. The !! on id, action and title throws
         * NullPointerException if the parcel holds null there, and this class's class loader
         * resolves the recorded Parcelable class names.
         */
        override fun createFromParcel(parcel: Parcel) = ContentSectionCategoryNavigation(
            id = parcel.readString()!!,
            action = parcel.readParcelable<Action>(
                ContentSectionCategoryNavigation::class.java.classLoader
            )!!,
            startIconWithDimensions = if (parcel.readInt() == 0) {
                null
            } else {
                // Any nonzero flag counts as present, though writeToParcel only ever writes 1.
                IconWithDimensions.CREATOR.createFromParcel(parcel)
            },
            title = parcel.readParcelable<ProgressiveText>(ContentSectionCategoryNavigation::class.java.classLoader)!!,
            backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
            subTitle = parcel.readParcelable(ContentSectionCategoryNavigation::class.java.classLoader),
            endIcon = if (parcel.readInt() == 0) {
                null
            } else {
                ThemedUrlImage.CREATOR.createFromParcel(parcel)
            },
            padding = if (parcel.readInt() == 0) {
                null
            } else {
                PaddingConfig.CREATOR.createFromParcel(parcel)
            },
        )

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<ContentSectionCategoryNavigation?> = arrayOfNulls(size)
    }
}
