/*
 * Holds a content section that pairs a title text with a value text, plus optional background,
 * padding and container, and writes it to and reads it from an Android Parcel. writeToParcel and
 * ValueCreator.createFromParcel share one field order. equals and hashCode cover the same six
 * fields.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * title and value are both required. The reader enforces this with !!, so a parcel holding null
 * for either one fails while it is being read.
 */
data class ContentSectionTitleWithValue(
    override val id: String,
    val title: ProgressiveText,
    val value: ProgressiveText,
    val background: ThemedHexColor?,
    val padding: PaddingConfig?,
    val container: ThemedContainer?,
) : ContentSection {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionTitleWithValue> = ValueCreator()
    }

    class ValueCreator : Parcelable.Creator<ContentSectionTitleWithValue> {
        override fun createFromParcel(parcel: Parcel): ContentSectionTitleWithValue {
            // Reads id, title and value, then one flag per optional field. A 0 flag gives null
            // with no further read, and a 1 flag lets that type's CREATOR read the value inline.
            return ContentSectionTitleWithValue(
                parcel.readString()!!,
                parcel.readParcelable(ContentSectionTitleWithValue::class.java.classLoader)!!,
                parcel.readParcelable(ContentSectionTitleWithValue::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ContentSectionTitleWithValue?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Both texts are written with their class names, so readParcelable with this class's
        // loader can rebuild them.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(value, flags)
        // An optional field is written as a 0 flag alone, or as a 1 flag followed by its data.
        // Changing this order breaks every field read after it.
        if (background == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            background.writeToParcel(dest, flags)
        }
        if (padding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            padding.writeToParcel(dest, flags)
        }
        if (container == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            container.writeToParcel(dest, flags)
        }
    }

    /**
     * Compares the same six fields that hashCode combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContentSectionTitleWithValue) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (background != other.background) return false
        if (padding != other.padding) return false
        if (container != other.container) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the id hash and applies result = 31 * result + h per field, using 0 for a
        // null optional field.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        return result
    }
}
