/*
 * Holds the three texts of a Plus promo banner in a parcelable form and builds them from the
 * domain PlusPromoBanner. fromPlusPromoBanner copies text, link text and link url one to one. The
 * parcel stores the three strings in declaration order, and the creator reads them back in that
 * same order.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sku.shippinginfo.PlusPromoBanner

/**
 * Every field defaults to an empty string, so a banner built with no arguments has no text and no
 * link.
 */
class EcommerceVallarelPlusPromoBanner(val promoBannerText: String = "",
                                      val promoBannerLinkText: String = "",
                                      val promoBannerLinkUrl: String = "") : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcommerceVallarelPlusPromoBanner> = object : Parcelable.Creator<EcommerceVallarelPlusPromoBanner> {
            override fun createFromParcel(source: Parcel) =
                EcommerceVallarelPlusPromoBanner(
                    promoBannerText = source.readString()!!,
                    promoBannerLinkText = source.readString()!!,
                    promoBannerLinkUrl = source.readString()!!)

            override fun newArray(size: Int): Array<EcommerceVallarelPlusPromoBanner?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null banner gives null rather than an empty banner, so the inferred return type is
         * nullable and callers must handle that case.
         */
        fun fromPlusPromoBanner(banner: PlusPromoBanner?) =
            if (banner == null) null else
            EcommerceVallarelPlusPromoBanner(promoBannerText = banner.text,
                promoBannerLinkText = banner.linkText,
                promoBannerLinkUrl = banner.linkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here is text, link text, then link url; changing it without changing the
        // creator would swap the fields on read.
        dest.writeString(promoBannerText)
        dest.writeString(promoBannerLinkText)
        dest.writeString(promoBannerLinkUrl)
    }
}
