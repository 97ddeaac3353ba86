/*
 * Parcels the fuller shop-info variant, which holds stats plus a logo, a badge and extras, each
 * kept as a ValuePair whose first part is a Boolean. writeToParcel writes the stat count, each
 * stat, and then the three pairs as serialized objects. The creator reads them back in exactly
 * that order, so reordering either side misreads the Parcel.
 */
package gr.vallarel.ui.listing.adapters.presentation

import android.os.Parcel
import android.os.Parcelable

import tuples.ValuePair

import gr.vallarel.ui.common.shopinfostats.presentation.UiShopInfoStat

import vallarel.sdk.domain.entities.common.Badge

data class DefaultShopInfoUiData(
    override val stats: List<UiShopInfoStat>,
    private val logo: ValuePair<Boolean, String>,
    val badge: ValuePair<Boolean, Badge>,
    val extras: ValuePair<Boolean, List<String>>,
) : ShopInfoUiData(stats) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stats.size)
        stats.forEach {
            it.writeToParcel(out, flags)
        }
        // The pairs go through Java serialization instead of the Parcelable path, so everything
        // inside each pair is serialized along with it.
        out.writeSerializable(logo)
        out.writeSerializable(badge)
        out.writeSerializable(extras)
    }

    class DefaultShopInfoUiDataCreator : Parcelable.Creator<DefaultShopInfoUiData> {
        override fun createFromParcel(parcel: Parcel): DefaultShopInfoUiData {
            val statCount = parcel.readInt()
            val stats: MutableList<UiShopInfoStat> = ArrayList(statCount)
            for (unused in 0 until statCount) {
                stats.add(UiShopInfoStat.CREATOR.createFromParcel(parcel))
            }
            // At runtime these casts check only the raw ValuePair type; the generic arguments are
            // not verified here.
            val logo: ValuePair<Boolean, String> = parcel.readSerializable() as ValuePair<Boolean, String>
            val badge: ValuePair<Boolean, Badge> =
                parcel.readSerializable() as ValuePair<Boolean, Badge>
            val extras: ValuePair<Boolean, List<String>> =
                parcel.readSerializable() as ValuePair<Boolean, List<String>>
            return DefaultShopInfoUiData(stats, logo, badge, extras)
        }

        override fun newArray(size: Int): Array<DefaultShopInfoUiData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DefaultShopInfoUiData> = DefaultShopInfoUiDataCreator()
    }
}
