/*
 * Parcelable comments section carrying a title and comment count, typed as a link tap action; only
 * those two values are parcelled.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction

class SkuComments(
    override val title: String,
    val commentsCount: Int
) : SkuSection() {

    /**
     * Mutable and not parcelled, so any value set here is null again after a parcel round trip.
     */
    override var showMore: ShowMore? = null

    companion object CREATOR : Parcelable.Creator<SkuComments> {
        override fun createFromParcel(source: Parcel): SkuComments {
            return SkuComments(source.readString()!!, source.readInt())
        }

        override fun newArray(size: Int): Array<SkuComments?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(commentsCount)
    }

    override val type: TapAction = TapAction.LINK
}
