/*
 * Models the buy box price block: the raw and formatted current and base prices, plus the caption,
 * unit-price text and installments. toBuyBoxPriceInfo first builds a domain Price through
 * Price.factory and only then attaches the converted texts and installments. As a result, the
 * whole conversion is null whenever the factory returns no price. Parceling uses a hand-written
 * field order that writeToParcel and PriceInfoParcelCreator share.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.orNullIfBlank
import app.home.sections.ValueFilterMode
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.sku.buybox.BuyBoxPriceInfo

@JsonObject
class RestBuyBoxPriceInfo(
    @JsonField(name = ["price_caption"]) var priceCaption: RestText? = null,
    @JsonField(name = ["price"]) var price: Double? = null,
    @JsonField(name = ["formatted_price"]) var formattedPrice: String? = null,
    @JsonField(name = ["base_price"]) var basePrice: Double? = null,
    @JsonField(name = ["formatted_base_price"]) var formattedBasePrice: String? = null,
    @JsonField(name = ["unit_price_text"]) var unitPriceText: RestText? = null,
    @JsonField(name = ["installments_info"]) var installmentsInfo: RestBuyBoxInstallmentsInfo? = null
) : Parcelable {

    /**
     * The nested texts and the installments each convert on their own. Installments whose title
     * fails to convert become null, while the price is kept.
     */
    fun toBuyBoxPriceInfo() =
        Price.factory
            .createPrice(
                value = price,
                initialValue = basePrice,
                valueType = ValueFilterMode.UNKNOWN,
                formattedValue = formattedPrice.orNullIfBlank(),
                formattedInitialValue = formattedBasePrice.orNullIfBlank()
            )?.run {
                // Runs only when the factory returned a non-null Price, which is the receiver
                // here.
                BuyBoxPriceInfo(
                    price = this,
                    unitPriceText = unitPriceText?.toProgressiveText(),
                    installments = installmentsInfo?.toSkuBuyBoxInstallments(),
                    priceCaption = priceCaption?.toProgressiveText()
                )
            }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeParcelable(priceCaption, flags)
            // A nullable double is written as a presence flag, followed by the value only when it
            // is present. For example, a price of 9.99 writes 1 then 9.99, while a null price
            // writes just 0.
            price?.let { p -> it.writeInt(1); it.writeDouble(p) } ?:
                it.writeInt(0)
            it.writeString(formattedPrice)
            basePrice?.let { b -> it.writeInt(1); it.writeDouble(b) } ?:
                it.writeInt(0)
            it.writeString(formattedBasePrice)
            it.writeParcelable(unitPriceText, flags)
            // Installments are written inline after a flag, matching the direct
            // RestBuyBoxInstallmentsInfo.CREATOR call on the read side.
            installmentsInfo?.let { i -> it.writeInt(1); i.writeToParcel(it, flags) } ?:
                it.writeInt(0)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RestBuyBoxPriceInfo> = PriceInfoParcelCreator()
    }

    class PriceInfoParcelCreator : Parcelable.Creator<RestBuyBoxPriceInfo> {

        override fun createFromParcel(parcel: Parcel): RestBuyBoxPriceInfo {
            // The arguments are read in exactly the order writeToParcel wrote them, and the
            // constructor's positional order matches. Reordering either side would shift and
            // corrupt every later field.
            return RestBuyBoxPriceInfo(
                parcel.readParcelable(RestBuyBoxPriceInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readParcelable(RestBuyBoxPriceInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null else RestBuyBoxInstallmentsInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RestBuyBoxPriceInfo?> = arrayOfNulls(size)
    }
}
