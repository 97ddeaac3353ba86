/*
 * Holds a promo slider section: a mandatory items container of PromoSlider entries plus an
 * optional title, description and campaign tracking, made parcelable field by field. Equality and
 * hashing are written out by hand over all five properties. The Parcel layout is the id string
 * followed by four writeParcelable entries, and createFromParcel reads them back in that same
 * order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.PromoSlider
import vallarel.sdk.domain.entities.impressions.CampaignTracking

data class ContentSectionPromoSlider(
    override val id: String,
    override val items: ContentSectionItems<PromoSlider>,
    val title: ProgressiveText?,
    val description: ProgressiveText?,
    val campaignTracking: CampaignTracking?
) :
    ContentSectionWithMandatoryItems {

    companion object CREATOR : Parcelable.Creator<ContentSectionPromoSlider> {
        /**
         * Reads the id and then the four Parcelable fields in the order they were written. Items
         * is asserted non-null, so a Parcel without it throws a NullPointerException instead of
         * producing an empty section.
         */
        override fun createFromParcel(parcel: Parcel): ContentSectionPromoSlider {
            return ContentSectionPromoSlider(
                parcel.readString()!!,
                parcel.readParcelable<ContentSectionItems<PromoSlider>>(ContentSectionPromoSlider::class.java.classLoader)!!,
                parcel.readParcelable(ContentSectionPromoSlider::class.java.classLoader),
                parcel.readParcelable(ContentSectionPromoSlider::class.java.classLoader),
                parcel.readParcelable(ContentSectionPromoSlider::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ContentSectionPromoSlider?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares properties in declaration order and returns at the first difference; nullable
     * fields count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentSectionPromoSlider) return false

        if (id != other.id) return false
        if (items != other.items) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (campaignTracking != other.campaignTracking) return false

        return true
    }

    /**
     * Uses the same five fields as equals, so equal sections get equal hashes. A null field adds
     * 0; for example, with title, description and tracking all null the result is (31 *
     * id.hashCode() + items.hashCode()) * 31 * 31 * 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(items, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(description, flags)
        parcel.writeParcelable(campaignTracking, flags)
    }
}
