/*
 * Holds a content section made of a required title and button, an optional action, and optional
 * background colour, padding, container, corner radius and border, and lets it travel through an
 * Android Parcel. writeToParcel writes the fields in one fixed order and
 * ButtonCreator.createFromParcel reads them back in that same order. equals and hashCode cover the
 * same nine fields, so a new field must be added to the constructor, both parcel methods, equals
 * and hashCode.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * The creator calls this constructor positionally, so the order of the arguments must match the
 * order in which the fields are read from the parcel.
 */
data class ContentSectionTitleWithButton(
    override val id: String,
    override val title: ProgressiveText,
    private val action: Action?,
    val backgroundColor: ThemedHexColor?,
    val padding: PaddingConfig?,
    val container: ThemedContainer?,
    val button: ThemedButton,
    val cornerRadius: CornerRadius?,
    val border: ThemedBorder?,
) : ContentSection, ContentSectionWithTitle {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionTitleWithButton> = ButtonCreator()
    }

    class ButtonCreator : Parcelable.Creator<ContentSectionTitleWithButton> {
        override fun createFromParcel(parcel: Parcel): ContentSectionTitleWithButton {
            // Reads the fields in the order they were written: id, then title and action through
            // readParcelable, where title must be present and action may come back null. Next come
            // a flag and a value for each optional field, with the button read as a required
            // parcelable between container and cornerRadius. A flag of 0 means nothing else was
            // written for that field, so the reader yields null and moves on.
            return ContentSectionTitleWithButton(
                parcel.readString()!!,
                parcel.readParcelable(ContentSectionTitleWithButton::class.java.classLoader)!!,
                parcel.readParcelable(ContentSectionTitleWithButton::class.java.classLoader),
                if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(ContentSectionTitleWithButton::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ThemedBorder.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns an array of the requested length that holds only nulls.
         */
        override fun newArray(size: Int): Array<ContentSectionTitleWithButton?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeParcelable records the class name before the data, which is why the reader can use
        // readParcelable with this class's loader.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(action, flags)
        // An optional value is written as a 0 flag alone, or as a 1 flag followed by its own
        // fields. The reader rebuilds it with ThemedHexColor.CREATOR, so its runtime class is not
        // stored.
        if (backgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backgroundColor.writeToParcel(dest, flags)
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
        // The button sits between container and cornerRadius in the stream. Moving this write
        // without moving the matching read shifts every field after it.
        dest.writeParcelable(button, flags)
        if (cornerRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cornerRadius.writeToParcel(dest, flags)
        }
        if (border == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            border.writeToParcel(dest, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContentSectionTitleWithButton) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (action != other.action) return false
        if (backgroundColor != other.backgroundColor) return false
        if (padding != other.padding) return false
        if (container != other.container) return false
        if (button != other.button) return false
        if (cornerRadius != other.cornerRadius) return false
        if (border != other.border) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with result = 31 * result + h, using 0 for a null field. For
        // example, an id hash of 2 and a title hash of 5 give 67 after the second step; larger
        // values wrap in Int arithmetic.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        result = 31 * result + button.hashCode()
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        return result
    }
}
