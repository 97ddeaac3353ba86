package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import pilltypes.PillStateType
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.BlockColors

/**
 * [BaseObject] for pill exposed state type.
 *
 * @param baseObjectId [BaseObject.baseObjectId].
 * @param type Describes pill states, type from [PillStateType].
 * @param value Describes pill value.
 * @param colors [BlockColors].
 * @param colorsDark [BlockColors].
 */
class PillState(
    override val baseObjectId: Long = -1,
    val type: PillStateType,
    val value: Int,
    val colors: BlockColors,
    val colorsDark: BlockColors
) : BaseObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(baseObjectId)
            // The type is written by its enum name and read back with valueOf, so renaming a
            // PillStateType constant breaks reading stored parcels.
            writeString(type.name)
            writeInt(value)
            // colors comes before colorsDark, and the reader builds them in the same order;
            // swapping either side swaps light and dark colors.
            colors.writeToParcel(this, flags)
            colorsDark.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        /** A [Parcelable.Creator] to create a [PillState] object from parcel container. **/
        val CREATOR: Parcelable.Creator<PillState> = object : Parcelable.Creator<PillState> {
            override fun createFromParcel(parcel: Parcel): PillState =
                with(parcel) {
                    // The argument order follows writeToParcel: id, type, value, colors, then
                    // colorsDark.
                    PillState(
                        readLong(),
                        PillStateType.valueOf(readString()!!),
                        readInt(),
                        BlockColors.CREATOR.createFromParcel(this),
                        BlockColors.CREATOR.createFromParcel(this)
                    )
                }
            override fun newArray(size: Int) = arrayOfNulls<PillState>(size)
        }
    }
}
