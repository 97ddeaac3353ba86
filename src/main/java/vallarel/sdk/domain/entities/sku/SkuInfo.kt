/*
 * Wraps a Sku as a section with an empty title, no ShowMore and an OPEN tap action. Its parcel
 * form is just the Sku's own, written and read back through Sku's methods.
 */
package vallarel.sdk.domain.entities.sku

import app.bundle.TapAction
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class SkuInfo(
    private val sku: Sku,
): SkuSection(), Parcelable {

    override val showMore: ShowMore? = null
    override val title: String = ""
    override val type: TapAction = TapAction.OPEN

    /**
     * Only baseObjectId is compared, so wrappers of different Sku objects with the same id are
     * equal; hashCode hashes that same field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is SkuInfo) {
            false
        } else {
            (other.sku.baseObjectId == this.sku.baseObjectId)
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(sku.baseObjectId)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        sku.writeToParcel(dest, flags)
    }

    class SkuInfoCreator : Parcelable.Creator<SkuInfo> {
        override fun createFromParcel(parcel: Parcel) = SkuInfo(Sku.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int): Array<SkuInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuInfo> = SkuInfoCreator()
    }
}
