/*
 * Describes a call-to-action made of text, an action, optional start and end images and optional
 * campaign tracking, and serialises it through an Android Parcel. writeToParcel and
 * ThemedCtaCreator, published as CREATOR, form a matched pair. Text and action go as
 * self-describing parcelables, and each image is written raw after an int presence flag (0 absent,
 * 1 present). Tracking closes the stream. Any change to the order on one side must be mirrored on
 * the other. equals, hashCode and toString use all five fields.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage
import vallarel.sdk.domain.entities.impressions.CampaignTracking

class ThemedCta(
    val text: ProgressiveText,
    val action: Action,
    val startImage: ThemedUrlImage? = null,
    val endImage: ThemedUrlImage? = null,
    val campaignTracking: CampaignTracking? = null,
) : Parcelable {
    class ThemedCtaCreator : Parcelable.Creator<ThemedCta> {
        override fun createFromParcel(parcel: Parcel): ThemedCta {
            // text and action are non-null in the constructor, so the !! throws if a null arrived
            // in either slot.
            return ThemedCta(
                text = parcel.readParcelable<ProgressiveText>(ThemedCta::class.java.classLoader)!!,
                action = parcel.readParcelable<Action>(ThemedCta::class.java.classLoader)!!,
                startImage =
                    if (parcel.readInt() != 0) {
                        // Any non-zero flag means image fields follow. They are read without a
                        // class name, matching how writeToParcel wrote them.
                        ThemedUrlImage.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                endImage =
                    if (parcel.readInt() != 0) {
                        ThemedUrlImage.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                campaignTracking = parcel.readParcelable(ThemedCta::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<ThemedCta?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemedCta> = ThemedCtaCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is ThemedCta -> return false
            text != other.text -> return false
            action != other.action -> return false
            startImage != other.startImage -> return false
            endImage != other.endImage -> return false
            campaignTracking != other.campaignTracking -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (startImage?.hashCode() ?: 0)
        result = 31 * result + (endImage?.hashCode() ?: 0)
        result = 31 * result + (campaignTracking?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ThemedCta(text=$text, action=$action, startImage=$startImage, endImage=$endImage, campaignTracking=$campaignTracking)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(text, flags)
        dest.writeParcelable(action, flags)
        // A null image writes only the 0 flag, and a present one writes 1 followed by its fields.
        // For example, with only endImage set the stream holds 0, then 1, then the endImage data.
        if (startImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            startImage.writeToParcel(dest, flags)
        }
        if (endImage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            endImage.writeToParcel(dest, flags)
        }
        // writeParcelable records a null itself, so tracking needs no separate presence flag.
        dest.writeParcelable(campaignTracking, flags)
    }
}
