/*
 * Flattens a domain ShippingInfo, including its optional shipping caption, into two flags and five
 * strings that can be parceled. fromShippingInfo does the mapping and turns a missing caption into
 * empty strings, so every string field is non-null afterwards. writeToParcel and the creator then
 * carry the two flags as ints and the five strings in one fixed order.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sku.shippinginfo.ShippingInfo

/**
 * Intermediate shipping info data model for the Plus shipping layout.
 */
class EcommerceVallarelPlusShippingContent(var plusEnabled: Boolean = false,
                                          var hidden: Boolean = false,
                                          var shippingCaptionText: String = "",
                                          var vallarelPlusLinkText: String = "",
                                          var vallarelPlusLinkUrl: String = "",
                                          var tooltipCaption: String = "",
                                          var tooltipText: String = "")
    : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceVallarelPlusShippingContent> = object : Parcelable.Creator<EcommerceVallarelPlusShippingContent> {
            // Reads the two flags first and then the five strings, mirroring writeToParcel; any
            // nonzero int becomes true.
            override fun createFromParcel(source: Parcel) =
                EcommerceVallarelPlusShippingContent(
                    plusEnabled = source.readInt() != 0,
                    hidden = source.readInt() != 0,
                    shippingCaptionText = source.readString()!!,
                    vallarelPlusLinkText = source.readString()!!,
                    vallarelPlusLinkUrl = source.readString()!!,
                    tooltipCaption = source.readString()!!,
                    tooltipText = source.readString()!!)

            override fun newArray(size: Int): Array<EcommerceVallarelPlusShippingContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null info yields null. When info is present but shippingCaption is null, each ?. gives
         * null and orEmpty turns it into an empty string. For example, an info with hidden=true
         * and no caption maps to its two flags copied as they are, with all five texts empty.
         */
        fun fromShippingInfo(info: ShippingInfo?) =
            if (info == null) null else
            EcommerceVallarelPlusShippingContent(
                plusEnabled = info.plusEnabled,
                hidden = info.hidden,
                shippingCaptionText = info.shippingCaption?.text.orEmpty(),
                vallarelPlusLinkText = info.shippingCaption?.linkText.orEmpty(),
                vallarelPlusLinkUrl = info.shippingCaption?.linkUrl.orEmpty(),
                tooltipCaption = info.shippingCaption?.tooltipCaption.orEmpty(),
                tooltipText = info.shippingCaption?.tooltipText.orEmpty())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag is stored as 1 or 0; for example, plusEnabled=true and hidden=false writes 1
        // then 0.
        dest.writeInt(if (plusEnabled) 1 else 0)
        dest.writeInt(if (hidden) 1 else 0)
        // The strings follow in declaration order: caption text, link text, link url, tooltip
        // caption, tooltip text. The creator relies on this exact sequence.
        dest.writeString(shippingCaptionText)
        dest.writeString(vallarelPlusLinkText)
        dest.writeString(vallarelPlusLinkUrl)
        dest.writeString(tooltipCaption)
        dest.writeString(tooltipText)
    }
}
