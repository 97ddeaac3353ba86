/*
 * Holds one additional service offer as parsed from JSON, lets it travel between Android
 * components as a Parcel, and converts it to an AdditionalSylaFen domain entity. writeToParcel and
 * PromoParcelCreator form a pair: values are written and read back purely by position, so both
 * must list the same fields in the same order. toEntity rejects the whole offer when any required
 * piece is blank or cannot be built.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import pricing.PriceMode
import text.TextParser
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.AdditionalSylaFen

/**
 * Every property has a default, so the JSON mapper can create an empty instance and fill it.
 * discountedPrice is nullable so an absent discount differs from 0.0, while price falls back to
 * 0.0.
 */
@JsonObject
internal class RestAdditionalSylaFen(
    @JsonField(name = ["additional_service_id"])
    var additionalServiceId: String? = null,

    @JsonField(name = ["title"])
    var title: String? = null,

    @JsonField(name = ["image_url"])
    var imageUrl: String? = null,

    @JsonField(name = ["description"])
    var description: String? = null,

    @JsonField(name = ["info_text"])
    var infoText: String? = null,

    @JsonField(name = ["info_url"])
    var infoUrl: String? = null,

    @JsonField(name = ["additional_service_title"])
    var additionalServiceTitle: String? = null,

    @JsonField(name = ["price"])
    var price: Double = 0.0,

    @JsonField(name = ["formatted_price"])
    var formattedPrice: String? = null,

    @JsonField(name = ["discounted_price"])
    var discountedPrice: Double? = null,

    @JsonField(name = ["formatted_discounted_price"])
    var formattedDiscountedPrice: String? = null,

    @JsonField(name = ["additional_service_comments"])
    var additionalServiceComments: String? = null,

    @JsonField(name = ["add_to_cart_button_title"])
    var addToCartButtonTitle: String? = null,

    @JsonField(name = ["continue_to_cart_button_title"])
    var continueToCartButtonTitle: String? = null
) : RootObject() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestAdditionalSylaFen> = PromoParcelCreator()
    }

    /**
     * Adding, removing or moving a field here needs the same change at the same position in
     * createFromParcel, or every later value is read into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(additionalServiceId)
        writeString(title)
        writeString(imageUrl)
        writeString(description)
        writeString(infoText)
        writeString(infoUrl)
        writeString(additionalServiceTitle)
        writeDouble(price)
        writeString(formattedPrice)
        // presence flag, followed by the value when present
        discountedPrice?.let {
            writeInt(1)
            writeDouble(it)
        } ?: run { writeInt(0) }
        writeString(formattedDiscountedPrice)
        writeString(additionalServiceComments)
        writeString(addToCartButtonTitle)
        writeString(continueToCartButtonTitle)
    }

    /**
     * Each ?: return null leaves toEntity before the constructor runs. Only the two formatted
     * prices are optional, and a blank one becomes null for Price.create. A missing price still
     * reaches Price.create as 0.0, and a null result from it also rejects the offer.
     */
    fun toEntity(): AdditionalSylaFen? {
        return AdditionalSylaFen(
            additionalServiceId = TextParser.nonBlank(additionalServiceId) ?: return null,
            title = TextParser.nonBlank(title) ?: return null,
            image = UrlImage.create(imageUrl) ?: return null,
            description = TextParser.nonBlank(description) ?: return null,
            infoText = TextParser.nonBlank(infoText) ?: return null,
            info = WebUrl.create(infoUrl) ?: return null,
            name = TextParser.nonBlank(additionalServiceTitle) ?: return null,
            comments = TextParser.nonBlank(additionalServiceComments) ?: return null,
            price = Price.create(
                price,
                discountedPrice,
                PriceMode.ONLY_VALUE,
                formattedPrice?.let { TextParser.nonBlank(it) },
                formattedDiscountedPrice?.let { TextParser.nonBlank(it) }
            ) ?: return null,
            addToCartButtonTitle = TextParser.nonBlank(addToCartButtonTitle) ?: return null,
            continueToCartButtonTitle = TextParser.nonBlank(continueToCartButtonTitle) ?: return null
        )
    }

    internal class PromoParcelCreator : Parcelable.Creator<RestAdditionalSylaFen> {
        override fun createFromParcel(input: Parcel): RestAdditionalSylaFen = with(input) {
            // Named arguments are evaluated in the order written, so this list is the read order
            // and must match writeToParcel; discountedPrice reads the flag before the double.
            RestAdditionalSylaFen(
                additionalServiceId = readString(),
                title = readString(),
                imageUrl = readString(),
                description = readString(),
                infoText = readString(),
                infoUrl = readString(),
                additionalServiceTitle = readString(),
                price = readDouble(),
                formattedPrice = readString(),
                discountedPrice = if (readInt() != 0) readDouble() else null,
                formattedDiscountedPrice = readString(),
                additionalServiceComments = readString(),
                addToCartButtonTitle = readString(),
                continueToCartButtonTitle = readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RestAdditionalSylaFen?> = arrayOfNulls(size)
    }
}
