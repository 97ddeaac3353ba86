/*
 * Holds a product comparison entry, identified by a base object id and a category id, with value
 * equality and Parcel support. writeToParcel writes baseObjectId, routeKey and categoryId in that
 * order, and SkuComparisonCreator reads them back in the same order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem

class ContentSectionSkuComparison(
    private var baseObjectId: Long = -1,
    override val routeKey: Action? = null,
    val categoryId: Long,
) : ContentSectionItem {
    val itemId: Long
        get() = baseObjectId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionSkuComparison) return false

        // equals and hashCode use the same three fields.
        if (baseObjectId != other.baseObjectId) return false
        if (routeKey != other.routeKey) return false
        if (categoryId != other.categoryId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baseObjectId.hashCode()
        result = 31 * result + (routeKey?.hashCode() ?: 0)
        result = 31 * result + categoryId.hashCode()
        return result
    }

    override fun toString(): String =
        "ContentSectionSkuComparison(baseObjectId=$baseObjectId, routeKey=$routeKey, categoryId=$categoryId)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeLong(baseObjectId)
        // routeKey may be null. writeParcelable records the null, so readParcelable returns null
        // instead of failing.
        out.writeParcelable(routeKey, flags)
        out.writeLong(categoryId)
    }

    class SkuComparisonCreator : Parcelable.Creator<ContentSectionSkuComparison> {
        /**
         * Must mirror writeToParcel exactly: a long, a parcelable, then a long.
         */
        override fun createFromParcel(input: Parcel) =
            ContentSectionSkuComparison(
                baseObjectId = input.readLong(),
                routeKey = input.readParcelable(ContentSectionSkuComparison::class.java.classLoader),
                categoryId = input.readLong(),
            )

        override fun newArray(size: Int): Array<ContentSectionSkuComparison?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentSectionSkuComparison> = SkuComparisonCreator()
    }
}
