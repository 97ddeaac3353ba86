/*
 * Represents one item offered for return, with an id, name, optional image, SpecDisplay,
 * ReturnableState and a selected flag. It extends BaseObject, and getId3 exposes baseObjectId.
 * equals and hashCode both rely on that id, so items match by id alone. writeToParcel and
 * createFromParcel share a fixed order: id, name, marker plus image, spec, state, flag.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.data.rest.model.BaseObject
import vallarel.sdk.domain.entities.media.UrlImage

class ReturnLineItem(
        override var baseObjectId: Long,
        private var name: String,
        private var image: UrlImage?,
        private var specDisplay: SpecDisplay,
        private var returnableState: ReturnableState,
        private var selected: Boolean
) : BaseObject() {

    override fun getId3(): Long {
        return baseObjectId
    }

    /**
     * Two items with the same id are equal even if their name, state or selection differ. Because
     * the check uses "is", instances of subclasses can also match.
     */
    override fun equals(other: Any?): Boolean {
        return other is ReturnLineItem && getId3() == other.getId3()
    }

    override fun hashCode(): Int {
        // Hashing only the id keeps hashCode consistent with equals.
        return Objects.hash(getId3())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(name)
        // image is a mutable property, so the value is copied into a local variable to allow the
        // null check and smart cast.
        val image = this.image
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        specDisplay.writeToParcel(dest, flags)
        // writeParcelable records the concrete class, so the reader can rebuild whichever
        // ReturnableState subtype was stored. The matching read passes this class's loader.
        dest.writeParcelable(returnableState, flags)
        dest.writeInt(if (selected) 1 else 0)
    }

    class ReturnLineItemCreator : Parcelable.Creator<ReturnLineItem> {
        override fun createFromParcel(parcel: Parcel): ReturnLineItem {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            // A 0 marker means no image bytes follow, and any other value means a UrlImage is
            // inline.
            val image = if (parcel.readInt() == 0) {
                null
            } else {
                UrlImage.CREATOR.createFromParcel(parcel)
            }
            val manufacturerSpec = SpecDisplay.CREATOR.createFromParcel(parcel)
            val returnableState = parcel.readParcelable<ReturnableState>(ReturnLineItem::class.java.classLoader)
            val selected = parcel.readInt() != 0
            // returnableState must be present, and !! throws NullPointerException if the parcel
            // held null for it.
            return ReturnLineItem(id, name, image, manufacturerSpec, returnableState!!, selected)
        }

        override fun newArray(size: Int): Array<ReturnLineItem?> {
           return arrayOfNulls(size)
        }
    }

    companion object {

        private val EMPTY = ReturnLineItem(-1, "",
                null, SpecDisplay("", ""), NonReturnable("", ""), false)

        @JvmField
        val CREATOR: Parcelable.Creator<ReturnLineItem> = ReturnLineItemCreator()
    }
}
