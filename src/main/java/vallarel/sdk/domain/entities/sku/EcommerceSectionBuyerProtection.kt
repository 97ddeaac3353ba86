/*
 * Holds a buyer-protection label, text, list of info lines and optional link, and parcels them in
 * that fixed order. The list is written with writeStringList and read back by
 * createStringArrayList as an ArrayList. The link is preceded by a 0/1 presence flag.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.common.WebUrl

class EcommerceSectionBuyerProtection(
    private val label: String,
    private val text: String,
    private val infoList: List<String>,
    private val link: WebUrl?
) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(text)
        dest.writeStringList(infoList)
        if (link == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            link.writeToParcel(dest, flags)
        }
    }

    companion object {
        object ParcelCreator : Parcelable.Creator<EcommerceSectionBuyerProtection> {
            override fun createFromParcel(parcel: Parcel) = EcommerceSectionBuyerProtection(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                if (parcel.readInt() == 0) null else WebUrl.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<EcommerceSectionBuyerProtection?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<EcommerceSectionBuyerProtection> = ParcelCreator
    }
}
