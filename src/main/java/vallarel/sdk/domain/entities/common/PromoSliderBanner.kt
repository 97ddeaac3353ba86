/*
 * Concrete promo slider that keeps a private type string beside its image, optional campaign
 * tracking and optional action, and parcels them in a fixed order. Unlike the PromoSlider default,
 * the action here comes from the constructor, so it can be non-null.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.impressions.CampaignTracking

class PromoSliderBanner(
    private val promoSliderType: String,
    override val image: ThemedUrlImage,
    override val campaignTracking: CampaignTracking?,
    override val action: Action?,
) : PromoSlider {
    override fun describeContents(): Int = 0

    /**
     * All four fields, including the private type, take part in equality, so two banners with the
     * same image but different types differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoSliderBanner) return false
        if (promoSliderType != other.promoSliderType) return false
        if (image != other.image) return false
        if (campaignTracking != other.campaignTracking) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = promoSliderType.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromoSliderBanner(promoSliderType=$promoSliderType, image=$image, campaignTracking=$campaignTracking, action=$action)"
    }

    /**
     * Order is type string, image inline, then tracking and action as nullable parcelables with
     * class names; createFromParcel reads in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeString(promoSliderType)
        image.writeToParcel(this, flags)
        this.writeParcelable(campaignTracking, flags)
        this.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoSliderBanner> =
            object : Parcelable.Creator<PromoSliderBanner> {
                override fun newArray(size: Int): Array<PromoSliderBanner?> = arrayOfNulls(size)

                // Tracking and action may come back null; both are loaded with this class's class
                // loader.
                override fun createFromParcel(parcel: Parcel): PromoSliderBanner =
                    PromoSliderBanner(
                        promoSliderType = parcel.readString()!!,
                        image = ThemedUrlImage.CREATOR.createFromParcel(parcel),
                        campaignTracking = parcel.readParcelable<CampaignTracking>(PromoSliderBanner::class.java.classLoader),
                        action = parcel.readParcelable<Action>(PromoSliderBanner::class.java.classLoader),
                    )
            }
    }
}
