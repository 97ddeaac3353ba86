/*
 * Parcels a navigation pill, which carries an id, an optional route, its title and image, a type,
 * and an optional state, child items and promo banner. writeToParcel and PillCreator share one
 * field order, using a 0/1 marker before each nullable value. The type travels as its enum name,
 * and the child items travel as a counted list.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import app.sections2.NavBoxType as PillType

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.PromoBanner
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.router.RouteKey

/**
 * pillId is mutable and defaults to -1; PillType is a local alias for NavBoxType.
 */
class Pill(
    var pillId: Long = -1,
    override val routeKey: RouteKey?,
    val title: String,
    val actionTitle: String = "",
    val urlImage: ThemedUrlImage,
    val pillType: PillType,
    val state: PillState? = null,
    val items: List<ContentSectionItem>? = null,
    val promoBanner: PromoBanner? = null,
) : ContentSectionItem {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(pillId)
        out.writeParcelable(routeKey, flags)
        out.writeString(title)
        out.writeString(actionTitle)
        urlImage.writeToParcel(out, flags)
        // Only the enum name is written, so renaming a PillType constant breaks reading parcels
        // that were written earlier.
        out.writeString(pillType.name)
        if (state == null) out.writeInt(0)
        else {
            out.writeInt(1)
            state.writeToParcel(out, flags)
        }
        // Marker 1 is followed by the count and then each item through writeParcelable, which also
        // records each item's class, so mixed item types can be read back.
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            items.forEach { out.writeParcelable(it, flags) }
        }

        if (promoBanner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promoBanner.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pill> = PillCreator()
    }

    class PillCreator : Parcelable.Creator<Pill> {
        override fun createFromParcel(parcel: Parcel): Pill {
            val pillId = parcel.readLong()
            // routeKey may be null here because writeParcelable accepts null.
            val routeKey = parcel.readParcelable(Pill::class.java.classLoader) as RouteKey?
            val title = parcel.readString()!!
            val actionTitle = parcel.readString()!!
            val urlImage = ThemedUrlImage.CREATOR.createFromParcel(parcel)
            // valueOf throws IllegalArgumentException if the name matches no constant.
            val pillType = PillType.valueOf(parcel.readString()!!)
            val state: PillState? = if (parcel.readInt() == 0) null else PillState.CREATOR.createFromParcel(parcel)

            val items: ArrayList<ContentSectionItem>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val len = parcel.readInt()
                items = ArrayList(len)
                // 0..len - 1 covers len items; when len is 0 the range is empty, so the list stays
                // empty.
                for (i in 0..len - 1) {
                    items.add(parcel.readParcelable<ContentSectionItem>(Pill::class.java.classLoader) as ContentSectionItem)
                }
            }
            val promoBanner: PromoBanner? = if (parcel.readInt() == 0) null else PromoBanner.CREATOR.createFromParcel(parcel)
            return Pill(
                pillId,
                routeKey,
                title,
                actionTitle,
                urlImage,
                pillType,
                state,
                items,
                promoBanner
            )
        }

        override fun newArray(size: Int): Array<Pill?> = arrayOfNulls(size)
    }
}
