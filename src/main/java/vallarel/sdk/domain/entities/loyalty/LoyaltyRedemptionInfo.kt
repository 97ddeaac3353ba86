/*
 * The full redemption variant: a header, an optional footer, a currency-to-coins rate, a slider, a
 * redeem button and an icon, parceled as a flat sequence. Every field except the button is written
 * inline with its own writer and read back with its creator, so the reader must know each type.
 * The button is wrapped by writeParcelable, which stores its class so readParcelable can rebuild
 * it. Any change to field order must be made in both writeToParcel and createFromParcel.
 */
package vallarel.sdk.domain.entities.loyalty

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class LoyaltyRedemptionInfo(
    val header: GarneBex,
    val footer: GarneBex?,
    val currencyToCoinsRate: Float,
    val slider: Slider,
    val redeemButton: ThemedButton,
    val icon: ThemedUrlImage
) : LoyaltyRedemption {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        header.writeToParcel(dest, flags)
        // A 0 or 1 presence marker comes before the optional footer; the creator checks it before
        // calling GarneBex.CREATOR.
        if (footer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            footer.writeToParcel(dest, flags)
        }
        dest.writeFloat(currencyToCoinsRate)
        // Slider writes four floats through its companion Parceler, and the creator reads them
        // back through the Parcelize-generated creator.
        slider.writeToParcel(dest, flags)
        dest.writeParcelable(redeemButton, flags)
        icon.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyRedemptionInfo> {
        /**
         * Named arguments in Kotlin are evaluated in the order written here. That order matches
         * the write order: header, flag and footer, rate, slider, button, icon.
         */
        override fun createFromParcel(source: Parcel): LoyaltyRedemptionInfo {
            return LoyaltyRedemptionInfo(
                header = GarneBex.CREATOR.createFromParcel(source),
                footer = if (source.readInt() == 0) null else GarneBex.CREATOR.createFromParcel(source),
                currencyToCoinsRate = source.readFloat(),
                slider = parcelableCreator<Slider>().createFromParcel(source),
                redeemButton = source.readParcelable<ThemedButton>(LoyaltyRedemptionInfo::class.java.classLoader)!!,
                icon = ThemedUrlImage.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<LoyaltyRedemptionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
