/*
 * Pairs an add-to-cart source with a ContextKind origin and parcels both, the source as a
 * Parcelable and the origin by its enum name.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable
import app.bundle.ContextKind

/**
 * Action that attaches an origin to an add-to-cart source.
 */
data class AttachOriginToSource(val source: AddToCartSource, val origin: ContextKind) : AddToCartAction {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(source, flags)
        parcel.writeString(origin.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachOriginToSource> {
        override fun createFromParcel(parcel: Parcel): AttachOriginToSource {
            // valueOf throws if the stored name is not a ContextKind constant, and !! throws on a
            // null source.
            return AttachOriginToSource(
                parcel.readParcelable(AttachOriginToSource::class.java.classLoader)!!,
                ContextKind.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AttachOriginToSource?> {
            return arrayOfNulls(size)
        }
    }
}
