/*
 * Describes a product reference with a required id, an optional shop id, a shop name and a page
 * template, and refuses to be created with id -1. writeToParcel writes the id, then a 0/1 flag and
 * the optional shop id, then the shop name, then the template's enum name. createFromParcel
 * reverses this and turns the name back into the enum with valueOf.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import app.bundle.PageTemplate

import vallarel.sdk.domain.entities.BaseObject

class FirstProduct(
    override var baseObjectId: Long,
    val shopId: Long?,
    val shopName: String,
    private val type: PageTemplate
) : BaseObject {

    init {
        // Example: FirstProduct(-1, ...) throws IllegalArgumentException. The check also runs
        // inside createFromParcel, so a parcel holding -1 fails to rebuild.
        require(baseObjectId != -1L) {
            "The first product's id is required and cannot be the DEFAULT_ID for an instance to exist"
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        if (shopId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(shopId)
        }
        dest.writeString(shopName)
        dest.writeString(type.name)
    }

    companion object {
        object ParcelCreator : Parcelable.Creator<FirstProduct> {
            /**
             * valueOf throws IllegalArgumentException when the stored name matches no PageTemplate
             * constant, for instance if a constant is renamed between writing and reading.
             */
            override fun createFromParcel(parcel: Parcel) = FirstProduct(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                PageTemplate.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<FirstProduct?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<FirstProduct> = ParcelCreator
    }
}
