/*
 * Writes storefront info to a Parcel and reads it back through StorefrontParcelCreator, putting an
 * int 0/1 flag before each nullable field so null and present values can be told apart. The order
 * is extras flag, count and entries, then badge flag and badge, then isCompact, and the reader
 * consumes them in that same sequence.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge

data class StorefrontInfo(
    val extras: List<NonBlankString>?,
    val badge: ThemedBadge?,
    val isCompact: Boolean
) : BaseObject {
    /**
     * id is not written to the parcel, so an instance rebuilt by createFromParcel always has -1
     * here.
     */
    override var id: Long = -1L

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            when {
                // A null list writes only the 0 flag, while an empty list writes 1 then a size of
                // 0, so the two stay distinct after a round trip.
                extras == null -> writeInt(0)
                else ->
                    {
                        writeInt(1)
                        writeInt(extras.size)

                        extras.forEach {
                            // Each entry is written through NonBlankString.writeStringToParcel and read back with
                            // NonBlankString.CREATOR, so both must keep one format.
                            NonBlankString.writeStringToParcel(it.value, this, flags)
                        }
                    }
            }
            when {
                badge == null -> writeInt(0)
                else ->
                    {
                        writeInt(1)
                        badge.writeToParcel(this, flags)
                    }
            }
            // Stored as an int, and the reader treats any non-zero value as true.
            writeInt(if (isCompact) 1 else 0)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<StorefrontInfo> = StorefrontParcelCreator()
    }

    class StorefrontParcelCreator : Parcelable.Creator<StorefrontInfo> {
        override fun createFromParcel(source: Parcel): StorefrontInfo = source.run {
            val ex = when {
                // This readInt consumes the presence flag, and the count is read only when that
                // flag is non-zero.
                readInt() == 0 -> null
                else ->
                    {
                        val extrasSize: Int = readInt()
                        val extras = mutableListOf<NonBlankString>()

                        repeat(extrasSize) {
                            extras.add(NonBlankString.CREATOR.createFromParcel(this))
                        }
                        extras
                    }
            }
            val badge = when {
                readInt() != 0 -> ThemedBadge.CREATOR.createFromParcel(this)
                else -> null
            }

            StorefrontInfo(ex, badge, isCompact = readInt() != 0)
        }

        override fun newArray(size: Int): Array<StorefrontInfo?> = arrayOfNulls(size)
    }
}
