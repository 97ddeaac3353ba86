package vallarel.sdk.domain.entities.section

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.GarneBexButton

/**
 * Represents a sub order section. <br>
 * A data class that contains the [header], previews ([itemPreviews]), the [footer]
 * and the [ctas]
 *
 * @property id The id of the section
 * @property header Represents the header of the subOrder
 * @property itemPreviews Previews of the items of the subOrder
 * @property footer Represents the footer of the SubOrder
 * @property ctas The Ctas of the subOrder. Must not be empty.
 */

data class ContentSectionSubOrder(
    override val id: String,
    val header: SubOrderPreviewHeader,
    val itemPreviews: ItemsPreview?,
    val footer: SubOrderPreviewFooter?,
    val ctas: List<GarneBexButton>
) : ContentSection, Parcelable {
    init {
        // Enforced on every construction, including createFromParcel, so a parcel with zero ctas
        // throws IllegalArgumentException instead of yielding an instance.
        require(ctas.isNotEmpty()) { "SubOrderPreview's ctas must not be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            header.writeToParcel(dest, flags)
            // Each nullable field is preceded by a 0/1 presence flag; the creator reads the flag
            // before deciding whether to read the value.
            if (itemPreviews == null) {
                writeInt(0)
            } else {
                writeInt(1)
                itemPreviews.writeToParcel(dest, flags)
            }
            if (footer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                footer.writeToParcel(dest, flags)
            }
            // The count comes after header, previews and footer; reading order must follow this
            // exact sequence.
            writeInt(ctas.size)
            for (button in ctas) {
                button.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        /**
         * Parcelable required class member.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionSubOrder> = SubOrderCreator()
    }

    class SubOrderCreator : Parcelable.Creator<ContentSectionSubOrder> {

        override fun createFromParcel(parcel: Parcel): ContentSectionSubOrder {
            return ContentSectionSubOrder(
                id = parcel.readString()!!,
                header = SubOrderPreviewHeader.CREATOR.createFromParcel(parcel),
                itemPreviews = if (parcel.readInt() == 0) null else ItemsPreview.CREATOR.createFromParcel(parcel),
                footer = if (parcel.readInt() != 0) SubOrderPreviewFooter.CREATOR.createFromParcel(parcel) else null,
                ctas = List(parcel.readInt()) { parcelableCreator<GarneBexButton>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ContentSectionSubOrder?> = arrayOfNulls(size)
    }
}
