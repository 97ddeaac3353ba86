/*
 * Describes an info section with progressive text, an actionable icon, an optional action, icon
 * and padding, and parcels it by hand. Fields are written and read back in one fixed order, with
 * the two nullable nested objects each preceded by an int presence flag.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import app.home.sections.ContentSectionType
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ActionableIconWithDimensions
import vallarel.sdk.domain.entities.common.IconWithDimensions
import vallarel.sdk.domain.entities.common.PaddingConfig
import vallarel.sdk.domain.entities.common.ProgressiveText

data class ContentSectionInfo(
    override val id: String,
    val text: ProgressiveText,
    val actionableIconWithDimensions: ActionableIconWithDimensions,
    val action: Action?,
    val iconWithDimensions: IconWithDimensions?,
    val padding: PaddingConfig?
) : ContentSectionSku {

    /**
     * Delegates to the private type field; as a getter it is evaluated on each access after
     * construction, so declaring it before the field causes no problem.
     */
    override val skuSectionType get() = type

    private val type = ContentSectionType.INFO_SECTION

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Written with writeParcelable, so the reader uses readParcelable with this class's loader
        // and asserts non-null on the way back.
        dest.writeParcelable(text, flags)
        // Inline without a flag, so this value must be present; the creator reads it directly
        // through ActionableIconWithDimensions.CREATOR.
        actionableIconWithDimensions.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
        iconWithDimensions?.let { iconWithDimensions -> dest.writeInt(1).also { iconWithDimensions.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
        padding?.let { padding -> dest.writeInt(1).also { padding.writeToParcel(dest, flags) } } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionInfo> = ContentSectionInfoCreator()
    }

    class ContentSectionInfoCreator : Parcelable.Creator<ContentSectionInfo> {
        override fun createFromParcel(parcel: Parcel): ContentSectionInfo {
            return with(parcel) {
                // Reads in the write order; a 0 flag yields null and skips the nested read, while
                // any other value reads the object.
                ContentSectionInfo(
                    id = readString()!!,
                    text = readParcelable(ContentSectionInfo::class.java.classLoader)!!,
                    actionableIconWithDimensions = ActionableIconWithDimensions.CREATOR.createFromParcel(this),
                    action = readParcelable(ContentSectionInfo::class.java.classLoader),
                    iconWithDimensions = if (parcel.readInt() == 0) null else IconWithDimensions.CREATOR.createFromParcel(this),
                    padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<ContentSectionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
