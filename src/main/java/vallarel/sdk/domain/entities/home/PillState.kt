/*
 * Holds the type, sort order and two color sets, colors and colorsDark, of one pill, and copies
 * them through a Parcel.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import enums.PillType

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.BlockColors

class PillState(
    override val baseObjectId: Long = -1,
    val type: PillType,
    val order: Int,
    val colors: BlockColors,
    val colorsDark: BlockColors,
): BaseObject {
    /**
     * The arguments are positional, so their order here must match writeToParcel. Both color sets
     * are required and carry no presence flag, and an unknown type name makes valueOf throw.
     */
    private constructor(parcel: Parcel) : this (
        parcel.readLong(),
        parcel.readString()!!.let { PillType.valueOf(it) },
        parcel.readInt(),
        BlockColors.CREATOR.createFromParcel(parcel),
        BlockColors.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(baseObjectId)
        parcel.writeString(type.name)
        parcel.writeInt(order)
        colors.writeToParcel(parcel, flags)
        colorsDark.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PillState> {
        override fun createFromParcel(parcel: Parcel) = PillState(parcel)

        override fun newArray(size: Int): Array<PillState?> = arrayOfNulls(size)
    }
}
