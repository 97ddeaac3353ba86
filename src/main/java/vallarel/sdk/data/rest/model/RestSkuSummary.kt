/*
 * Carries one SKU summary section read from JSON through the LoganSquare annotations, turns it
 * into the domain SkuSummary, and writes and reads itself through an Android Parcel. toSkuSummary
 * checks the item list first and only then picks the first usable item, so the two private helpers
 * are meant to run in that order. writeToParcel and ParcelCreator share one field order and the
 * same presence flags, so the two must change together.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.domain.entities.sku.ShowMore
import vallarel.sdk.domain.entities.sku.SkuSummary
import vallarel.sdk.domain.entities.sku.Summary
import vallarel.sdk.domain.entities.sku.SummaryDetailedInfo
import app.domain.util.orNullIfBlank
import app.domain.util.NonBlankChecks

@JsonObject
class RestSkuSummary(
    @JsonField(name = ["title"])
    override var title: String? = "",
    @JsonField(name = ["items"])
    override var items: List<String>? = listOf(),
    @JsonField(name = ["show_more"])
    override var showMore: Boolean? = false,
    @JsonField(name = ["show_more_label"])
    override var showMoreLabel: String? = null,
    @JsonField(name = ["show_more_data"])
    var showMoreDetails: ShowMoreDetails? = null
) : RootObject(), SkuSection<String> {

    /**
     * A null list counts as blank, and so does an empty one, since all on an empty list is true;
     * ["", " ", "Cotton"] gives false.
     */
    private fun areItemsBlank(): Boolean = items?.all { item -> item.isNullOrBlank() } ?: true

    /**
     * Called only after areItemsBlank returned false, so a usable entry is expected; for [" ",
     * "Cotton"] this returns "Cotton".
     */
    private fun firstValidItem(): String = items?.first { item -> NonBlankChecks.isNonBlank(item) } ?: throw IllegalStateException()

    fun toSkuSummary(): SkuSummary? =
        if (items.isNullOrEmpty() || areItemsBlank())
            null
        else SkuSummary(
            title = title ?: "",
            summary = Summary(
                value = firstValidItem(),
                details = showMoreDetails?.run {
                    SummaryDetailedInfo(title = title ?: "", content = context ?: "")
                }
            ),
            showMore = if (showMore == true) ShowMore(showMoreLabel.orNullIfBlank()) else null)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(items)
        // Writes a presence flag and then the value: null is 0, true is 1 then 1, and false is 1
        // then 0.
        if (showMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showMore == true) 1 else 0)
        }
        dest.writeString(showMoreLabel)
        if (showMoreDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showMoreDetails!!.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<RestSkuSummary> {
        /**
         * Reads in exactly the order writeToParcel wrote; named arguments are evaluated top to
         * bottom, so reordering them breaks the layout.
         */
        override fun createFromParcel(parcel: Parcel) = RestSkuSummary(
            title = parcel.readString(),
            items = parcel.createStringArrayList(),
            showMore = if (parcel.readInt() == 0) null
            else parcel.readInt() != 0,
            showMoreLabel = parcel.readString(),
            showMoreDetails = if (parcel.readInt() != 0) {
                ShowMoreDetails.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
        )

        override fun newArray(size: Int): Array<RestSkuSummary?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RestSkuSummary> = ParcelCreator()
    }
}
