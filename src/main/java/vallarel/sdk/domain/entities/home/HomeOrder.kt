/*
 * A home section item for an order, which rejects a blank first-line name and flattens itself into
 * a Parcel. The creator reads route key, name, state, item count and note in the same order
 * writeToParcel writes them. The timestamp is fixed and is not parceled.
 */
package vallarel.sdk.domain.entities.home

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.router.RouteKey

/**
 * Represents an HomeOrder inside a HomeSection.
 */
class HomeOrder(
    override val routeKey: RouteKey,
    nameOfFirstLine: String,
    val state: OrderState,
    val itemCount: Int,
    val note: String?) : HomeSectionItem() {

    init {
        // isBlank also rejects whitespace-only names such as "  ", not just empty ones.
        if (nameOfFirstLine.isBlank()) {
            throw IllegalArgumentException("name of first line cannot be empty")
        }
    }

    val name = nameOfFirstLine
    /**
     * Not written to the parcel, so every instance reports -1, including one rebuilt by the
     * creator.
     */
    override val timestamp: Long = -1

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(routeKey, flags)
        dest.writeString(name)
        // The state is written as a parcelable, so its concrete type is kept and it must be read
        // back with readParcelable.
        dest.writeParcelable(state, flags)
        dest.writeInt(itemCount)
        dest.writeString(note)
    }

    private class HomeOrderCreator : Parcelable.Creator<HomeOrder> {
        override fun newArray(size: Int) = arrayOfNulls<HomeOrder?>(size)

        override fun createFromParcel(parcel: Parcel) = HomeOrder(
            routeKey = parcel.readParcelable<RouteKey>(HomeOrder::class.java.classLoader)!!,
            nameOfFirstLine = parcel.readString()!!,
            state = parcel.readParcelable<OrderState>(HomeOrder::class.java.classLoader)!!,
            itemCount = parcel.readInt(),
            note = parcel.readString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeOrder> = HomeOrderCreator()
    }
}
