/*
 * Carries a pill's type, position index and light and dark color sets, and round-trips them
 * through a Parcel in one fixed order: id, type name, index, colors, colorsDark.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import sections.PillKind as PillType

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.BlockColors

class PillState(
    override var baseObjectId: Long = -1L,
    val type: PillType,
    val index: Int,
    val colors: BlockColors,
    val colorsDark: BlockColors,
) : BaseObject {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(baseObjectId)
        // The type is stored by enum name and restored with valueOf, which throws for a name that
        // no constant has.
        out.writeString(type.name)
        out.writeInt(index)
        // Both color sets share one type and are written inline, so swapping these lines without
        // swapping the reads would silently exchange light and dark colors.
        colors.writeToParcel(out, flags)
        colorsDark.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillState> = PillStateCreator()
    }

    class PillStateCreator : Parcelable.Creator<PillState> {
        override fun createFromParcel(parcel: Parcel) = PillState(
            baseObjectId = parcel.readLong(),
            type = PillType.valueOf(parcel.readString()!!),
            index = parcel.readInt(),
            colors = BlockColors.CREATOR.createFromParcel(parcel),
            colorsDark = BlockColors.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<PillState?>(size)
    }
}
