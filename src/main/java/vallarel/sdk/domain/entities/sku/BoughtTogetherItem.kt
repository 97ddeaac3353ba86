/*
 * Pairs the attributes of one bundle item with its route key and a flag marking the last item, and
 * writes them to a Parcel with the attributes inline first, then the route key, then the flag.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.router.RouteKey

class BoughtTogetherItem(
    val attributes: BoughtTogetherAttributes,
    val routeKey: RouteKey?,
    val isLastItem: Boolean
) : BaseObject, Parcelable {

    /**
     * The route key is typed nullable but must be present, so a parcel holding a null key fails to
     * rebuild.
     */
    init {
        require(routeKey != null) { "RouteKey is required!" }
    }

    @Suppress("KotlinConstructor")
    private constructor(src: Parcel) : this(
        BoughtTogetherAttributes.CREATOR.createFromParcel(src),
        src.readParcelable(BoughtTogetherItem::class.java.classLoader),
        src.readInt() != 0
    )

    /**
     * Every item reports -1 as its id, so the id never tells items apart.
     */
    override val id: Long get() = -1

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        attributes.writeToParcel(dest, flags)
        dest.writeParcelable(routeKey, flags)
        dest.writeInt(if (isLastItem) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BoughtTogetherItem> =
            object : Parcelable.Creator<BoughtTogetherItem> {

                override fun createFromParcel(parcel: Parcel): BoughtTogetherItem {
                    return BoughtTogetherItem(parcel)
                }

                override fun newArray(size: Int): Array<BoughtTogetherItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
