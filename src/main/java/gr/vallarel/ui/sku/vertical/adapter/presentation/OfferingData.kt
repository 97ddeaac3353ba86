/*
 * Wraps a SKU offering entity in a presentation model that the list adapter reads through getters.
 * The model is built by create from a SkuOffering and can be written to and read back from a
 * Parcel. create copies most entity fields straight across and derives a Header from the price,
 * unit price, sub-header and shop name. writeToParcel and the Parcel constructor must stay in
 * step: each nullable list and the ShippingContent get a 1/0 presence flag, and each list is
 * preceded by its size. The header price can be replaced later through updatePrice, and
 * buildHeaderHtml renders the header sub-text with a theme colour and a learn-more link.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.ui.sku.vertical.adapter.presentation.offering.Header
import gr.vallarel.ui.sku.vertical.adapter.presentation.offering.OfferingQuantity
import gr.vallarel.ui.sku.vertical.adapter.presentation.offering.ShippingContent
import gr.vallarel.utils.isDarkModeEnabled

import tags.OfferingTag

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.section.Price
import vallarel.sdk.domain.entities.shop.Shop
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sku.AddToCartPromoContainer
import vallarel.sdk.domain.entities.sku.AutomatedSelectionShopInfo
import vallarel.sdk.domain.entities.sku.DealsOfferingLabel
import vallarel.sdk.domain.entities.sku.SkuOffering
import vallarel.sdk.domain.entities.sku.SkuOfferingDetailItem
import vallarel.sdk.domain.entities.sku.SkuOfferingInstallments

/**
 * A presentation model for the [SkuOffering] entity.
 * The aim is to convert a plain data object into a wrapper object that
 * contains the exact data we need to show to the user.
 * The conversion takes place in the [create] method.
 */
class OfferingData private constructor(
    private var offeringType: String?,
    private val offeringProductId: Long,
    private val offeringMinPrice: Price?,
    private val isPro: Boolean,
    private var headerData: Header,
    private val shippingContent: ShippingContent?,
    private val quantity: OfferingQuantity,
    private var updateText: String,
    private var shopCount: Int,
    private val sizes: List<Size?>,
    private val details: List<SkuOfferingDetailItem?>?,
    private val shop: Shop?,
    private val ctas: List<ThemedButton?>?,
    private val ctasSubText: GarneBex?,
    private val automatedShopSelectionInfo: AutomatedSelectionShopInfo?,
    private val isSameDayDelivery: Boolean,
    private val loyaltyBadge: ThemedBadge?,
    private val badge: ThemedBadge?,
    private val offeringBadge: ThemedBadge?,
    private val dealsOfferingLabel: DealsOfferingLabel?,
    private val addToCartPromoContainer: AddToCartPromoContainer?,
    private val installments: SkuOfferingInstallments?,
    private val additionalServices: List<ThemedBadge?>?

) : RootObject{

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferingData> = OfferingDataCreator()

        /**
         * Create [OfferingData] from the given [SkuOffering]
         */
        fun create(offering: SkuOffering, shopCount: Int = 0): OfferingData {

            // with(offering) lets the arguments read SkuOffering's members directly; they are
            // positional, so their order must match the private constructor's parameter order
            // exactly.
            return with(offering) {
                // The pro flag is whether tags contain OfferingTag.PRO, and shipping content is
                // built from ecommerceInfo's shippingInfo, which is null when ecommerceInfo is
                // null; updateText starts empty, quantity is OfferingQuantity(0, 0), and shopCount
                // is 0 unless the caller passes one.
                OfferingData(
                    offeringType,
                    productId,
                    price,
                    tags.contains(OfferingTag.PRO),
                    createHeader(offering),
                    ShippingContent.create(ecommerceInfo?.shippingInfo),
                    OfferingQuantity(0, 0),
                    "",
                    shopCount,
                    sizes,
                    details,
                    shop,
                    ctas,
                    ctasSubText,
                    automatedShopSelectionInfo,
                    isSameDayDelivery,
                    loyaltyBadge,
                    badge,
                    offeringBadge,
                    dealsOfferingLabel,
                    addToCartPromoContainer,
                    installments,
                    additionalServices
                )
            }
        }

        /**
         * A missing shop gives the header an empty shop name rather than null.
         */
        private fun createHeader(offering: SkuOffering) = with(offering) {
            Header(
                isHighlighted,
                price,
                unitPrice,
                productId,
                subHeader,
                shop?.name ?: ("")
            )
        }
    }


    fun getAdditionalServices(): List<ThemedBadge?>? = additionalServices
    fun getBadge(): ThemedBadge? = badge
    fun getCtas(): List<ThemedButton?>? = ctas
    fun getCtasSubText(): GarneBex? = ctasSubText
    fun getDealsOfferingLabel(): DealsOfferingLabel? = dealsOfferingLabel
    fun getDetails(): List<SkuOfferingDetailItem?>? = details
    /**
     * Reads the var, so the result reflects any earlier updatePrice call.
     */
    fun getHeaderData(): Header  = headerData
    fun getInstallments(): SkuOfferingInstallments? = installments
    fun getLoyaltyBadge(): ThemedBadge? = loyaltyBadge
    fun getOfferingBadge(): ThemedBadge? = offeringBadge
    fun getOfferingMinPrice(): Price? = offeringMinPrice
    fun getQuantity(): OfferingQuantity = quantity
    fun getShippingContent(): ShippingContent? = shippingContent
    fun getShop(): Shop? = shop

    /**
     * Reads fields in exactly the order writeToParcel writes them, using this class's class loader
     * for nested parcelables; a change in order on either side misaligns every later read.
     * ShippingContent, details, ctas and additionalServices come back null when their flag is 0,
     * while sizes has no flag because it is never null.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readParcelable(OfferingData::class.java.classLoader),
        parcel.readInt() != 0,
        Header.CREATOR.createFromParcel(parcel),
        parcel.readInt().takeIf { it != 0 }?.let { ShippingContent.CREATOR.createFromParcel(parcel) },
        OfferingQuantity.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        ArrayList<Size?>().apply {
            // Reads the count, then that many elements; for example, a count of 2 reads two
            // parcelables, and any of them may be null.
            val size = parcel.readInt()
            repeat(size) {
                add(parcel.readParcelable<Size>(OfferingData::class.java.classLoader))
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Entered only when the presence flag was nonzero; a flag of 1 followed by a size of 0
            // gives an empty list, which is distinct from null.
            ArrayList<SkuOfferingDetailItem?>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readParcelable<SkuOfferingDetailItem>(OfferingData::class.java.classLoader))
                }
            }
        },
        parcel.readParcelable(OfferingData::class.java.classLoader),
        parcel.readInt().takeIf { it != 0 }?.let {
            ArrayList<ThemedButton?>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readParcelable<ThemedButton>(OfferingData::class.java.classLoader))
                }
            }
        },
        parcel.readParcelable<GarneBex>(OfferingData::class.java.classLoader),
        parcel.readParcelable<AutomatedSelectionShopInfo>(OfferingData::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readParcelable(OfferingData::class.java.classLoader),
        parcel.readParcelable(OfferingData::class.java.classLoader),
        parcel.readParcelable(OfferingData::class.java.classLoader),
        parcel.readParcelable(OfferingData::class.java.classLoader),
        parcel.readParcelable(OfferingData::class.java.classLoader),
        parcel.readParcelable(OfferingData::class.java.classLoader),
        parcel.readInt().takeIf { it != 0 }?.let {
            // Same flag-then-count scheme as details and ctas, kept last to match the write order.
            ArrayList<ThemedBadge?>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readParcelable<ThemedBadge>(OfferingData::class.java.classLoader))
                }
            }
        }
    )

        /**
         * Given a [Context], it creates the Html string for the header.
      * @return a String with formatted HTML for offering header
     */
    fun buildHeaderHtml(context: Context): String {
        // Builds HTML from the header sub-text followed by a learn-more link, both coloured by the
        // current theme.
        val sfsText = context.getString(R.string.sku_section_learn_more)
        // getColor returns an ARGB int, and substring(2) drops the alpha digits; for example,
        // opaque 0xFF6200EE becomes "ff6200ee" and then "6200ee". This relies on the colour having
        // an alpha of at least 0x10, so that toHexString yields eight digits.
        val colorHex = Integer.toHexString(
            if (context.isDarkModeEnabled()) ContextCompat.getColor(context, R.color.P200_dark)
            else ContextCompat.getColor(context, R.color.P500_light)
        ).substring(2)
        val colorSfs = "#$colorHex"
        // Gives every bare <span> in the sub-header an inline colour; a null sub-header or text
        // yields an empty string.
        val headerHtml = headerData.subHeader?.text?.replace("<span>", "<span style=\"color: $colorSfs;\">") ?: ("")
        val sfsHtml = "<a href=\"empty\"> $sfsText</a>"
        // Spans already styled by the first replace no longer match "<span>", so the second
        // replace does not style them twice.
        return "$headerHtml $sfsHtml".replace("<span>", "<span style=\"color: $colorSfs;\">")
    }

    /**
     * Returns the isSameDayDelivery flag exactly as it was copied from the offering.
     */
    fun getIsSameDayDeliveryPlaceholder(): Boolean {
        return isSameDayDelivery
    }

    /**
     * Replaces only the header's price; later getHeaderData and writeToParcel calls see the new
     * value, while offeringMinPrice keeps the original.
     */
    fun updatePrice(price: Price){
        headerData = headerData.copy(price = price)
    }


    /**
     * Convert this object into a [Parcel]
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the contract with the Parcel constructor.
        parcel.writeString(offeringType)
        parcel.writeLong(offeringProductId)
        parcel.writeParcelable(offeringMinPrice, flags)
        parcel.writeInt(if (isPro) 1 else 0)
        // Written inline with no null marker because headerData is non-null; it is read back
        // through Header.CREATOR.
        headerData.writeToParcel(parcel, flags)
        // Writes 1 followed by the content when shipping content is present, and 0 alone when it
        // is absent.
        parcel.writeInt(shippingContent?.let { 1 } ?: 0)
        shippingContent?.writeToParcel(parcel, flags)
        quantity.writeToParcel(parcel, flags)
        parcel.writeString(updateText)
        parcel.writeInt(shopCount)
        // Sizes are written count-first with no presence flag.
        parcel.writeInt(sizes.size)
        sizes.forEach { size ->
            parcel.writeParcelable(size, flags)
        }
        // For example, a details list of 3 items writes 1, then 3, then three parcelables.
        parcel.writeInt(details?.let { 1 } ?: 0)
        details?.let {
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        }
        // writeParcelable records null itself, so single nullable objects need no extra presence
        // flag.
        parcel.writeParcelable(shop, flags)
        parcel.writeInt(ctas?.let { 1 } ?: 0)
        ctas?.let {
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        }
        parcel.writeParcelable(ctasSubText, flags)
        parcel.writeParcelable(automatedShopSelectionInfo, flags)
        parcel.writeInt(if (isSameDayDelivery) 1 else 0)
        parcel.writeParcelable(loyaltyBadge, flags)
        parcel.writeParcelable(badge, flags)
        parcel.writeParcelable(offeringBadge, flags)
        parcel.writeParcelable(dealsOfferingLabel, flags)
        parcel.writeParcelable(addToCartPromoContainer, flags)
        parcel.writeParcelable(installments, flags)
        parcel.writeInt(additionalServices?.let { 1 } ?: 0)
        additionalServices?.let {
            parcel.writeInt(it.size)
            it.forEach { item ->
                parcel.writeParcelable(item, flags)
            }
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     */
    override fun describeContents(): Int = 0




    /**
     * Creator object required by parcelable to create an [OfferingData] from a Parcel
     */
    class OfferingDataCreator : Parcelable.Creator<OfferingData> {

        /**
         * Create an [OfferingData] object from the given Parcel
         */
        override fun createFromParcel(parcel: Parcel): OfferingData {
            // Delegates to the protected Parcel constructor, which performs every field read.
            return OfferingData(parcel)
        }

        /**
         * Create a new array of [OfferingData] of the given size
         */
        override fun newArray(size: Int): Array<OfferingData?> {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return arrayOfNulls(size)
        }
    }

}
