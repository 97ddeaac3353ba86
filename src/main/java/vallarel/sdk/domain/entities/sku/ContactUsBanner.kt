/*
 * Bundles the background and border colors, icon, title, subtitle and action of a contact banner
 * and passes them through a Parcel. Five nested values are written inline in a fixed order, and
 * the action goes through writeParcelable, so its concrete class is recorded and can be restored
 * with this class's loader.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class ContactUsBanner(
    val background: ThemedHexColor,
    val borderColor: ThemedHexColor,
    val icon: ThemedUrlImage,
    val title: GarneBex,
    val subTitle: GarneBex,
    val action: Action
) : RootObject, Parcelable {

    /**
     * Reads back in write order: background, border color, icon, title, subtitle, then action; the
     * action read uses !!, so it throws if the parcel held no action.
     */
    @Suppress("KotlinConstructor")
    private constructor(parcel: Parcel) : this(
        ThemedHexColor.CREATOR.createFromParcel(parcel),
        ThemedHexColor.CREATOR.createFromParcel(parcel),
        ThemedUrlImage.CREATOR.createFromParcel(parcel),
        GarneBex.CREATOR.createFromParcel(parcel),
        GarneBex.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<Action>(ContactUsBanner::class.java.classLoader)!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        background.writeToParcel(dest, flags)
        borderColor.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        subTitle.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<ContactUsBanner> {
            override fun createFromParcel(parcel: Parcel): ContactUsBanner =
                ContactUsBanner(parcel)
            override fun newArray(size: Int): Array<ContactUsBanner?> = arrayOfNulls(size)
        }
    }
}
