/*
 * Route key that carries a UserAddress. The address is written as a nested Parcelable and read
 * back with this class's class loader.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.data.rest.model.UserAddress

data class GoToAddressEditor(val address: UserAddress) : RouteKey() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(address, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoToAddressEditor> {
            override fun createFromParcel(parcel: Parcel): GoToAddressEditor {
                return GoToAddressEditor(
                    parcel.readParcelable<UserAddress>(GoToAddressEditor::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<GoToAddressEditor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
