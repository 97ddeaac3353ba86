/*
 * Models a titled home block entry with a route key and optional colors. It is parceled as the
 * route key, then the title, then a presence-marked BlockColors.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.router.RouteKey

class HomeBlockItem(
    val routeKey: RouteKey,
    val title: String,
    val blockColors: BlockColors?,
) : RootObject {
    init {
        // This check also runs when a parcel is read back, so a blank title stored there throws
        // IllegalArgumentException.
        require(title.isNotBlank()) { "the title cannot be blank" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable records the route key's class, so readParcelable can rebuild the
        // concrete RouteKey using this class's loader. The !! on read throws if null was stored.
        out.writeParcelable(routeKey, flags)
        out.writeString(title)
        if (blockColors == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            blockColors.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeBlockItem> {

            override fun createFromParcel(parcel: Parcel): HomeBlockItem = HomeBlockItem(
                routeKey = parcel.readParcelable(
                    HomeBlockItem::class.java.classLoader,
                )!!,
                title = parcel.readString()!!,
                blockColors = if (parcel.readInt() == 0) null else BlockColors.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<HomeBlockItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
