/*
 * Holds the formatted price and label of a buyable items overview, parcels them for Android, and
 * converts them to a BuyableItemsOverview entity when both are non-blank.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import text.TextParser
import vallarel.sdk.domain.entities.section.BuyableItemsOverview

@JsonObject
internal class RestBuyableItemsOverview(
    @JsonField(name = ["formatted_price"])
    var formattedPrice: String? = null,

    @JsonField(name = ["label"])
    var label: String? = null
): Parcelable {

    /**
     * Returns 0 since nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestBuyableItemsOverview> = OverviewParcelCreator()
    }

    /**
     * Writes formattedPrice then label; OverviewParcelCreator reads in that same order, so both
     * must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(formattedPrice)
        writeString(label)

    }

    /**
     * Returns null if either text is null or blank, e.g. a label of "  " gives no entity.
     */
    fun toEntity(): BuyableItemsOverview? {
        return BuyableItemsOverview(
            formattedPrice = TextParser.nonBlank(formattedPrice) ?: return null,
            label = TextParser.nonBlank(label) ?: return null
        )
    }

    internal class OverviewParcelCreator : Parcelable.Creator<RestBuyableItemsOverview> {
        override fun createFromParcel(input: Parcel): RestBuyableItemsOverview = with(input) {
            RestBuyableItemsOverview(
                formattedPrice = readString(),
                label = readString()
            )
        }

        override fun newArray(size: Int): Array<RestBuyableItemsOverview?> = arrayOfNulls(size)
    }
}
