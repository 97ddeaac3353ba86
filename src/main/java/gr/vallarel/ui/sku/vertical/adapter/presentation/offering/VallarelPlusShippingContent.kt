/*
 * Turns a nullable shipping info object into a flat presentation model of shipping flags plus
 * caption, link and tooltip strings, and carries that model across Android parcels. The create
 * factory fills every string, so the model never holds null text. writeToParcel and the nested
 * creator then copy the two booleans and the five strings in one fixed order that both sides must
 * share.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation.offering

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sku.shippinginfo.ShippingInfo
import textutils.hasText

/**
 * Presentation model for Plus shipping eligibility, content and other info.
 * @param vallarelPlusEligible If the offering is eligible for Plus shipping
 * @param freeShipping If the offering has free shipping
 * @param vallarelPlusLinkTextFormatted The text for the Plus clickable link
 * @param vallarelPlusLinkUrl The url for the Plus link
 * @param tooltipCaption The caption for the tooltip
 * @param tooltipText The text for the tooltip
 */
class VallarelPlusShippingContent constructor(
    private val vallarelPlusEligible: Boolean = false,
    private val freeShipping: Boolean = false,
    val shippingCaptionTextFormatted: String = "",
    val vallarelPlusLinkTextFormatted: String = "",
    val vallarelPlusLinkUrl: String = "",
    val tooltipCaption: String = "",
    val tooltipText: String = ""
) : RootObject {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android parcel framework
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VallarelPlusShippingContent> = VallarelPlusShippingContentCreator()

        /**
         * Returns null only when shippingInfo is null. Plus eligibility needs both flags, so
         * available true with eligible false gives false. A missing caption, or a missing field in
         * it, becomes an empty string.
         */
        fun create(shippingInfo: ShippingInfo?): VallarelPlusShippingContent? {
            return shippingInfo?.let {
                VallarelPlusShippingContent(
                    vallarelPlusEligible = it.isVallarelPlusAvailable && it.isVallarelPlusEligible,
                    freeShipping = it.isFreeShipping,
                    shippingCaptionTextFormatted = it.shippingCaption?.captionTextFormatted.orEmpty(),
                    vallarelPlusLinkTextFormatted = it.shippingCaption?.linkTextFormatted.orEmpty(),
                    vallarelPlusLinkUrl = it.shippingCaption?.linkUrl.orEmpty(),
                    tooltipCaption = it.shippingCaption?.tooltipCaption.orEmpty(),
                    tooltipText = it.shippingCaption?.tooltipText.orEmpty()
                )
            }
        }
    }

    val isFreeShipping: Boolean
        get() = freeShipping

    override fun describeContents(): Int = 0

    /**
     * True only when both the caption and the link text pass hasText, so a caption with an empty
     * link gives false.
     */
    fun hasCaptionAndLink(): Boolean {
        return shippingCaptionTextFormatted.hasText() && vallarelPlusLinkTextFormatted.hasText()
    }

    /**
     * Booleans are written as 1 or 0, followed by the five strings. createFromParcel must read in
     * exactly this order, or the values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (vallarelPlusEligible) 1 else 0)
        out.writeInt(if (freeShipping) 1 else 0)
        out.writeString(shippingCaptionTextFormatted)
        out.writeString(vallarelPlusLinkTextFormatted)
        out.writeString(vallarelPlusLinkUrl)
        out.writeString(tooltipCaption)
        out.writeString(tooltipText)
    }

    class VallarelPlusShippingContentCreator : Parcelable.Creator<VallarelPlusShippingContent> {
        /**
         * Any non-zero int reads as true. The non-null assertions rely on writeToParcel writing
         * only the non-null string properties.
         */
        override fun createFromParcel(parcel: Parcel): VallarelPlusShippingContent {
            return VallarelPlusShippingContent(
                vallarelPlusEligible = parcel.readInt() != 0,
                freeShipping = parcel.readInt() != 0,
                shippingCaptionTextFormatted = parcel.readString()!!,
                vallarelPlusLinkTextFormatted = parcel.readString()!!,
                vallarelPlusLinkUrl = parcel.readString()!!,
                tooltipCaption = parcel.readString()!!,
                tooltipText = parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<VallarelPlusShippingContent?> {
            return arrayOfNulls(size)
        }
    }
}
