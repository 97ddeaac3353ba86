/*
 * Holds one pill drawer entry, made of an optional action, a title, a pill type, an optional list
 * of content items and an optional promo banner, and serializes it to an Android Parcel.
 * writeToParcel and the nested PillDrawerItemCreator, published as CREATOR, handle the five fields
 * in the same order. Each nullable value is preceded by an int presence flag.
 */
package vallarel.sdk.domain.entities.section.item

import app.sections2.NavBoxType
import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.PromoBanner

data class PillDrawerItem(
    val action: PillDrawerItemAction?,
    val title: String,
    val pillType: NavBoxType,
    val items: List<ContentSectionItem>?,
    val promo: PromoBanner?,
) : RootObject {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val action = this.action
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            action.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        // The enum is stored by its name and restored with valueOf. A name that no longer matches
        // a NavBoxType constant makes the read throw IllegalArgumentException.
        parcel.writeString(pillType.name)
        val items = this.items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Items are written as a count, then each element through writeParcelable. That tags
            // every entry with its class, so different ContentSectionItem subtypes come back as
            // their own types.
            parcel.writeInt(items.size)
            for (item in items) {
                parcel.writeParcelable(item, flags)
            }
        }
        val promo = this.promo
        if (promo == null) {
            parcel.writeInt(0)
            // Returning early after the 0 flag has the same effect as an if/else, because promo is
            // the last value written.
            return
        }
        parcel.writeInt(1)
        promo.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillDrawerItem> = PillDrawerItemCreator()
    }

    class PillDrawerItemCreator : Parcelable.Creator<PillDrawerItem> {

        override fun createFromParcel(parcel: Parcel): PillDrawerItem {
            val classLoader = PillDrawerItem::class.java.classLoader
            return PillDrawerItem(
                action = if (parcel.readInt() == 0) null else PillDrawerItemAction.CREATOR.createFromParcel(parcel),
                title = parcel.readString()!!,
                pillType = NavBoxType.valueOf(parcel.readString()!!),
                items = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<ContentSectionItem?>(size)
                    for (i in 0 until size) {
                        items.add(parcel.readParcelable(classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    items as List<ContentSectionItem>
                },
                promo = if (parcel.readInt() != 0) PromoBanner.CREATOR.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<PillDrawerItem?> = arrayOfNulls(size)
    }
}
