/*
 * Models a content section that shows a checkbox, with optional background color, corner radius,
 * border, padding, container and action, and can be passed between Android components as a
 * Parcelable. equals, hashCode and toString all cover the same eight properties. writeToParcel and
 * CREATOR.createFromParcel must change together. Each optional styled field is preceded by an int
 * flag (0 for null, 1 for present), and the fields are read back in exactly the order they were
 * written.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.Checkbox
import vallarel.sdk.domain.entities.common.CornerRadius
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ThemedBorder
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor

class ContentSectionCheckbox(
    override val id: String,
    val checkbox: Checkbox,
    val backgroundColor: ThemedHexColor?,
    val cornerRadius: CornerRadius?,
    val border: ThemedBorder?,
    val padding: PaddingConfig?,
    val action: Action?,
    val container: ThemedContainer?,
) : ContentSection {
    /**
     * Compares all eight properties with ==, so nested types such as Checkbox and Action decide
     * equality through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionCheckbox) return false

        if (id != other.id) return false
        if (checkbox != other.checkbox) return false
        if (backgroundColor != other.backgroundColor) return false
        if (cornerRadius != other.cornerRadius) return false
        if (border != other.border) return false
        if (padding != other.padding) return false
        if (action != other.action) return false
        if (container != other.container) return false

        return true
    }

    /**
     * Folds the property hashes together with the usual multiplier of 31, and a null optional adds
     * 0; for example, with every optional null the result is 31^6 times (31 times id's hash plus
     * checkbox's hash).
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + checkbox.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (cornerRadius?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionCheckbox(" +
                "id=$id, " +
                "checkbox=$checkbox, " +
                "backgroundColor=$backgroundColor, " +
                "cornerRadius=$cornerRadius, " +
                "border=$border, " +
                "padding=$padding, " +
                "action=$action, " +
                "container=$container" +
                ")"
    }

    /**
     * id and checkbox are non-null, so they are written directly. Each later styled field writes a
     * presence flag first so the reader knows whether to call that type's CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        checkbox.writeToParcel(dest, flags)
        if (backgroundColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            backgroundColor.writeToParcel(dest, flags)
        }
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
        if (padding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            padding.writeToParcel(dest, flags)
        }
        // action uses writeParcelable instead of a flag: that call records the concrete class, so
        // readParcelable can rebuild whichever Action type was stored, and it also encodes null.
        dest.writeParcelable(action, flags)
        if (container == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            container.writeToParcel(dest, flags)
        }
    }

    /**
     * No field holds a file descriptor, so no special contents are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentSectionCheckbox> {
            // Named arguments are evaluated in source order, which keeps the reads aligned with
            // writeToParcel. The !! on id throws a NullPointerException if the stored string is
            // null. action is resolved with this class's class loader.
            override fun createFromParcel(parcel: Parcel): ContentSectionCheckbox =
                ContentSectionCheckbox(
                    id = parcel.readString()!!,
                    checkbox = Checkbox.CREATOR.createFromParcel(parcel),
                    backgroundColor = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(parcel),
                    cornerRadius = if (parcel.readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(parcel),
                    border = if (parcel.readInt() == 0) null else ThemedBorder.CREATOR.createFromParcel(parcel),
                    padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
                    action = parcel.readParcelable(ContentSectionCheckbox::class.java.classLoader),
                    container = if (parcel.readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<ContentSectionCheckbox?> = arrayOfNulls(size)
        }
    }
}
