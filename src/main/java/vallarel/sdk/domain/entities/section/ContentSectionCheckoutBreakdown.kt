/*
 * Models a checkout breakdown row: a title, a value and a formatted quantity as ProgressiveText,
 * plus an optional icon, padding, background color and container. It can be passed between Android
 * components as a Parcelable. equals, hashCode and toString cover all eight properties. The three
 * required texts go through writeParcelable and readParcelable, while the four optionals use a 0/1
 * presence flag followed by the type's own writeToParcel or CREATOR. Both sides must keep the same
 * field order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedContainer
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class ContentSectionCheckoutBreakdown(
    override val id: String,
    val title: ProgressiveText,
    val value: ProgressiveText,
    val quantityFormatted: ProgressiveText,
    val icon: ThemedUrlImage?,
    val padding: PaddingConfig?,
    val background: ThemedHexColor?,
    val container: ThemedContainer?,
) : ContentSection {
    /**
     * Two breakdowns are equal only when id, all three texts and all four optionals match by their
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionCheckoutBreakdown) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (quantityFormatted != other.quantityFormatted) return false
        if (icon != other.icon) return false
        if (padding != other.padding) return false
        if (background != other.background) return false
        if (container != other.container) return false

        return true
    }

    /**
     * Combines hashes with the multiplier 31, and a null optional adds 0; for example, a breakdown
     * with no icon, padding, background or container ends with four steps of multiplying by 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + quantityFormatted.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentSectionCheckoutBreakdown(" +
                "id=$id, " +
                "title=$title, " +
                "value=$value, " +
                "quantityFormatted=$quantityFormatted, " +
                "icon=$icon, " +
                "padding=$padding, " +
                "background=$background, " +
                "container=$container" +
                ")"
    }

    /**
     * The write order here is id, title, value, quantityFormatted, icon, padding, background,
     * container, and createFromParcel reads in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeParcelable stores the concrete class name before the data, so readParcelable can
        // rebuild the text without naming its CREATOR.
        dest.writeParcelable(title, flags)
        dest.writeParcelable(value, flags)
        dest.writeParcelable(quantityFormatted, flags)
        // Each optional writes 0 when absent, or 1 followed by its own fields, so the reader
        // consumes nothing extra for a missing value.
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        if (padding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            padding.writeToParcel(dest, flags)
        }
        if (background == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            background.writeToParcel(dest, flags)
        }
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
        val CREATOR = object : Parcelable.Creator<ContentSectionCheckoutBreakdown> {
            // The !! on each text turns a null read into a NullPointerException rather than a
            // section missing required text. The readInt checks consume exactly the flags that
            // writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): ContentSectionCheckoutBreakdown =
                ContentSectionCheckoutBreakdown(
                    id = parcel.readString()!!,
                    title = parcel.readParcelable(ContentSectionCheckoutBreakdown::class.java.classLoader)!!,
                    value = parcel.readParcelable(ContentSectionCheckoutBreakdown::class.java.classLoader)!!,
                    quantityFormatted = parcel.readParcelable(ContentSectionCheckoutBreakdown::class.java.classLoader)!!,
                    icon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(
                        parcel
                    ),
                    padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(
                        parcel
                    ),
                    background = if (parcel.readInt() == 0) null else ThemedHexColor.CREATOR.createFromParcel(
                        parcel
                    ),
                    container = if (parcel.readInt() == 0) null else ThemedContainer.CREATOR.createFromParcel(
                        parcel
                    )
                )

            override fun newArray(size: Int): Array<ContentSectionCheckoutBreakdown?> =
                arrayOfNulls(size)
        }
    }
}
