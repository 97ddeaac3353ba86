/*
 * Holds all the data to render one sub-order: shop name, delivery estimation with its colors and
 * icon, line item images and an extra item count, additional services text, and shop info stats,
 * logo and badge, each with its own show flag. writeToParcel writes the fields in declaration
 * order, with booleans as 1 or 0, and the creator reads them back in exactly that order. A new
 * field must go at the same position in both methods, or every later read shifts onto the wrong
 * value. The stats are written inline, so UiShopInfoStat owns their layout.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcel
import android.os.Parcelable
import gr.vallarel.ui.common.shopinfostats.presentation.UiShopInfoStat

class UiSubOrderSection(
    val shopName: String,
    val showDeliveryEstimation: Boolean,
    val deliveryEstimation: String,
    val deliveryTextColor: String,
    val deliveryBackgroundColor: String,
    val lineItemsImages: List<String>,
    val deliveryIcon: String?,
    val showDeliveryIcon: Boolean,
    val showMoreLineItems: Boolean,
    val numberOfExtraLineItems: Int,
    val showAdditionalServices: Boolean,
    val additionalServicesTitle: String,
    val additionalServicesContent: String,
    val addBottomRoundedCorners: Boolean,
    val showShopInfoStats: Boolean,
    val shopInfoStats: List<UiShopInfoStat>,
    val showShopInfoLogo: Boolean,
    val shopInfoLogo: String,
    val showShopInfoBadge: Boolean,
    val shopInfoBadgeText: String,
    val shopInfoBadgeTextColor: String,
    val shopInfoBadgeBackgroundColor: String,
    val shopInfoBadgeIcon: String
) : UiOrderDetail {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopName)
        // Each show flag is stored apart from its content, so the content strings are written even
        // when their flag is false.
        dest.writeInt(if (showDeliveryEstimation) 1 else 0)
        dest.writeString(deliveryEstimation)
        dest.writeString(deliveryTextColor)
        dest.writeString(deliveryBackgroundColor)
        dest.writeStringList(lineItemsImages)
        // deliveryIcon is the only nullable string here. writeString records the null, and the
        // reader returns it as null without a !! check.
        dest.writeString(deliveryIcon)
        dest.writeInt(if (showDeliveryIcon) 1 else 0)
        dest.writeInt(if (showMoreLineItems) 1 else 0)
        // A plain int rather than a flag, so zero or negative counts pass through unchanged.
        dest.writeInt(numberOfExtraLineItems)
        dest.writeInt(if (showAdditionalServices) 1 else 0)
        dest.writeString(additionalServicesTitle)
        dest.writeString(additionalServicesContent)
        dest.writeInt(if (addBottomRoundedCorners) 1 else 0)
        dest.writeInt(if (showShopInfoStats) 1 else 0)
        // The count goes before the stats so the reader loops exactly that many times before it
        // reads the logo flag.
        dest.writeInt(shopInfoStats.size)
        shopInfoStats.forEach {
            // Each stat writes its fields directly through writeToParcel rather than
            // writeParcelable, so no class name comes before it. The reader must therefore call
            // UiShopInfoStat.CREATOR directly to match.
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(if (showShopInfoLogo) 1 else 0)
        dest.writeString(shopInfoLogo)

        dest.writeInt(if (showShopInfoBadge) 1 else 0)
        dest.writeString(shopInfoBadgeText)
        dest.writeString(shopInfoBadgeTextColor)
        dest.writeString(shopInfoBadgeBackgroundColor)
        dest.writeString(shopInfoBadgeIcon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiSubOrderSection> = UiSubOrderSectionCreator()
    }

    class UiSubOrderSectionCreator : Parcelable.Creator<UiSubOrderSection> {
        override fun createFromParcel(parcel: Parcel): UiSubOrderSection {
            // Each read must follow the write order; moving any line here misaligns every read
            // after it.
            val shopName = parcel.readString()
            val showDeliveryEstimation = parcel.readInt() != 0
            val deliveryEstimation = parcel.readString()
            val deliveryTextColor = parcel.readString()
            val deliveryBackgroundColor = parcel.readString()
            // Reads the count and strings written by writeStringList. A null result means a
            // malformed parcel, and the !! below then throws.
            val lineItemsImages = parcel.createStringArrayList()
            val deliveryIcon = parcel.readString()
            val showDeliveryIcon = parcel.readInt() != 0
            val showMoreLineItems = parcel.readInt() != 0
            val numberOfExtraLineItems = parcel.readInt()
            val showAdditionalServices = parcel.readInt() != 0
            val additionalServicesTitle = parcel.readString()
            val additionalServicesContent = parcel.readString()
            val addBottomRoundedCorners = parcel.readInt() != 0
            val showShopInfoStats = parcel.readInt() != 0
            val shopInfoStatsSize = parcel.readInt()
            // With shopInfoStatsSize 0 the list stays empty and reading moves on to the logo flag.
            // With 2, it reads two consecutive UiShopInfoStat blocks.
            val shopInfoStats = mutableListOf<UiShopInfoStat>().apply {
                repeat(shopInfoStatsSize) {
                    // Calls the creator directly because the writer called writeToParcel directly.
                    // readParcelable would expect a class name first and misread the data.
                    add(UiShopInfoStat.CREATOR.createFromParcel(parcel))
                }
            }
            val showShopInfoLogo = parcel.readInt() != 0
            val shopInfoLogo = parcel.readString()

            val showShopInfoBadge = parcel.readInt() != 0
            val shopInfoBadgeText = parcel.readString()
            val shopInfoBadgeTextColor = parcel.readString()
            val shopInfoBadgeBackgroundColor = parcel.readString()
            val shopInfoBadgeIcon = parcel.readString()
            // Every string except deliveryIcon is forced non-null with !!, so a parcel missing one
            // fails with NullPointerException instead of building a partial section.
            return UiSubOrderSection(
                shopName = shopName!!,
                showDeliveryEstimation = showDeliveryEstimation,
                deliveryEstimation = deliveryEstimation!!,
                deliveryTextColor = deliveryTextColor!!,
                deliveryBackgroundColor = deliveryBackgroundColor!!,
                lineItemsImages = lineItemsImages!!,
                deliveryIcon = deliveryIcon,
                showDeliveryIcon = showDeliveryIcon,
                showMoreLineItems = showMoreLineItems,
                numberOfExtraLineItems = numberOfExtraLineItems,
                showAdditionalServices = showAdditionalServices,
                additionalServicesTitle = additionalServicesTitle!!,
                additionalServicesContent = additionalServicesContent!!,
                addBottomRoundedCorners = addBottomRoundedCorners,
                showShopInfoStats = showShopInfoStats,
                shopInfoStats = shopInfoStats,
                showShopInfoLogo = showShopInfoLogo,
                shopInfoLogo = shopInfoLogo!!,
                showShopInfoBadge = showShopInfoBadge,
                shopInfoBadgeText = shopInfoBadgeText!!,
                shopInfoBadgeTextColor = shopInfoBadgeTextColor!!,
                shopInfoBadgeBackgroundColor = shopInfoBadgeBackgroundColor!!,
                shopInfoBadgeIcon = shopInfoBadgeIcon!!
            )
        }

        override fun newArray(size: Int): Array<UiSubOrderSection?> = arrayOfNulls(size)
    }
}
