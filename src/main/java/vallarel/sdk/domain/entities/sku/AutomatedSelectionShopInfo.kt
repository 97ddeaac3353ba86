/*
 * Holds why an offering's shop was chosen automatically and flattens it into a Parcel. The two
 * non-blank texts go inline through their own parcel code, then the bullets as a string list.
 * CREATOR reads them back in that order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * Why an offering's shop was picked automatically: the shop's name, a title and the checklist of
 * reasons.
 */
data class AutomatedSelectionShopInfo(
    val name: NonBlankString,
    val title: NonBlankString,
    val bullets: List<String>,
) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        name.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        dest.writeStringList(bullets)
    }

    companion object CREATOR : Parcelable.Creator<AutomatedSelectionShopInfo> {
        /**
         * createStringArrayList can return null, which orEmpty turns into an empty bullet list.
         */
        override fun createFromParcel(parcel: Parcel) = AutomatedSelectionShopInfo(
            name = NonBlankString.CREATOR.createFromParcel(parcel),
            title = NonBlankString.CREATOR.createFromParcel(parcel),
            bullets = parcel.createStringArrayList().orEmpty(),
        )

        override fun newArray(size: Int): Array<AutomatedSelectionShopInfo?> = arrayOfNulls(size)
    }
}
