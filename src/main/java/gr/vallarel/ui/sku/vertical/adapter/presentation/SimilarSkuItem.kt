/*
 * Wraps an AbstractSku as a SkuListItem and parcels it as a single Parcelable. Identity depends
 * only on the sku's baseObjectId, so two items for the same base id are equal even if their other
 * sku data differs.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.sku.AbstractSku

class SimilarSkuItem(val similarSku: AbstractSku) : SkuListItem() {

    /**
     * Compares only baseObjectId, and hashCode hashes that same value, so equal items always have
     * equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is SimilarSkuItem && (similarSku.baseObjectId == other.similarSku.baseObjectId))
    }

    override fun hashCode(): Int {
        return Objects.hash(similarSku.baseObjectId)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(similarSku, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimilarSkuItem> {
            override fun createFromParcel(source: Parcel): SimilarSkuItem {
                // The !! throws if the parcel held a null sku, since similarSku cannot be null.
                return SimilarSkuItem(source.readParcelable<AbstractSku>(SimilarSkuItem::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<SimilarSkuItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
