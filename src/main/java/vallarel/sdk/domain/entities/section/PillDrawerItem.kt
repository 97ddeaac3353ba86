/*
 * Parcels one drawer entry, made of an optional action, a title, a pill type and optional items
 * and promo banner, and gives it value-based equality. writeToParcel and PillDrawerItemCreator
 * share the same marker-then-value layout, with the type stored by enum name and the items as a
 * counted list. equals, hashCode and toString all cover the same five fields, so two entries
 * rebuilt from the same parcel compare equal whenever their parts do.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import pill.PillType

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.PromoBanner

class PillDrawerItem(
    val action: PillDrawerItemAction? = null,
    val title: String,
    val pillType: PillType,
    val items: List<ContentSectionItem>? = null,
    val promoBanner: PromoBanner? = null,
) : RootObject {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is action, title, type name, items and banner, and the creator must read them in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (action == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            action.writeToParcel(out, flags)
        }
        out.writeString(title)
        out.writeString(pillType.name)
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(items.size)
            // Each item is written with writeParcelable, so its concrete class is recorded and
            // restored with this class's loader.
            items.forEach { out.writeParcelable(it, flags) }
        }
        if (promoBanner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            promoBanner.writeToParcel(out, flags)
        }
    }

    class PillDrawerItemCreator : Parcelable.Creator<PillDrawerItem> {
        override fun createFromParcel(parcel: Parcel): PillDrawerItem {
            val action: PillDrawerItemAction? = if (parcel.readInt() == 0) null else PillDrawerItemAction.CREATOR.createFromParcel(parcel)
            val title = parcel.readString()!!
            // An unknown type name makes valueOf throw instead of returning a default.
            val pillType = PillType.valueOf(parcel.readString()!!)

            val items: ArrayList<ContentSectionItem>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                val len = parcel.readInt()
                items = ArrayList(len)
                // For a count of 3 this reads three items in turn; a count of 0 gives an empty
                // list, which is distinct from null.
                for (i in 0..len - 1) {
                    items.add(parcel.readParcelable<ContentSectionItem>(PillDrawerItem::class.java.classLoader) as ContentSectionItem)
                }
            }
            val promoBanner: PromoBanner? = if (parcel.readInt() == 0) null else PromoBanner.CREATOR.createFromParcel(parcel)
            return PillDrawerItem(
                action = action,
                title = title,
                pillType = pillType,
                items = items,
                promoBanner = promoBanner,
            )
        }

        override fun newArray(size: Int): Array<PillDrawerItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillDrawerItem> = PillDrawerItemCreator()
    }

    /**
     * Items are compared with List equality, so the ArrayList built by the creator matches an
     * original list holding equal elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PillDrawerItem) return false

        if (action != other.action) return false
        if (title != other.title) return false
        if (pillType != other.pillType) return false
        if (items != other.items) return false
        if (promoBanner != other.promoBanner) return false

        return true
    }

    /**
     * Combines the same fields as equals with the usual 31 multiplier, counting each null as 0, so
     * equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = action?.hashCode() ?: 0
        result = 31 * result + title.hashCode()
        result = 31 * result + pillType.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (promoBanner?.hashCode() ?: 0)
        return result
    }

    /**
     * The banner is labelled promo in this output.
     */
    override fun toString(): String {
        return "PillDrawerItem(action=$action, title=$title, pillType=$pillType, items=$items, promo=$promoBanner)"
    }
}
