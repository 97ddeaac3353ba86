/*
 * Describes a shop for display and carries it through a Parcel: a list of statistics, optional
 * full and mini logos, an optional badge, optional extra strings and an optional shop id. The
 * writer emits the statistics count and each statistic. Then, for every optional field, it writes
 * a 0 or 1 marker and the value when present, and createFromParcel reads in exactly that order.
 * Nested objects use their own writeToParcel and CREATOR, so a change to their layout shifts every
 * field that follows here.
 */
package vallarel.sdk.domain.entities.marketplace

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.media.UrlImage

class ShopInfo(
    val statistics: List<ShopInfoStatistic>,
    val logo: UrlImage?,
    val miniLogo: UrlImage?,
    val badge: ThemedBadge?,
    private val extras: List<NonBlankString>?,
    var shopId: Long?
) : Parcelable {
    /**
     * extras may be absent but never an empty list. The reader builds through this constructor, so
     * a parcel with the extras marker set and a count of 0 is rejected with
     * IllegalArgumentException.
     */
    init {
        require(extras == null || extras.isNotEmpty())
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The statistics list is not nullable, so it has no marker, only its size.
        dest.writeInt(statistics.size)
        statistics.forEach {
            it.writeToParcel(dest, flags)
        }
        logo.let {
            when (it) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        miniLogo.let {
            when (it) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        badge.let {
            when (it) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        extras.let {
            when (it) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(it.size)
                    it.forEach { item ->
                        NonBlankString.writeStringToParcel(item.value, dest, flags)
                    }
                }
            }
        }
        // shopId is mutable, so the parcel gets whatever it holds at write time, and a null id
        // writes just the 0 marker.
        shopId.let {
            when (it) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeLong(it)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopInfo> {
        override fun createFromParcel(parcel: Parcel) =
            ShopInfo(
                List(parcel.readInt()) { ShopInfoStatistic.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> UrlImage.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> UrlImage.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> ThemedBadge.CREATOR.createFromParcel(parcel)
                    }
                },
                parcel.readInt().let {
                    when {
                        it == 0 -> null
                        else -> {
                            val size = parcel.readInt()
                            // List(size) runs its lambda for indexes 0 until size in order,
                            // matching the write order.
                            List(size) { NonBlankString.CREATOR.createFromParcel(parcel) }
                        }
                    }
                },
                parcel.readInt().let {
                    when (it) {
                        0 -> null
                        else -> parcel.readLong()
                    }
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<ShopInfo>(size)
    }
}
