/*
 * Carries one selectable package option (a selection flag, labels, a message, an icon and an
 * action) and parcels it. The fields use two encodings. label, moreLabel and action go through
 * writeParcelable/readParcelable, which record the class name and allow null. message and icon are
 * written inline behind a 0/1 presence flag. Creator reads the fields in exactly the write order.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class CartPackageOption(
    val selected: Boolean,
    val label: ProgressiveText,
    val moreLabel: ProgressiveText?,
    val message: CartMessage?,
    val icon: ThemedUrlImage?,
    val action: Action?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // true is stored as 1 and false as 0. The reader treats any nonzero value as true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeParcelable(label, flags)
        dest.writeParcelable(moreLabel, flags)
        message?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        icon?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeParcelable(action, flags)
    }

    class Creator : Parcelable.Creator<CartPackageOption> {
        override fun createFromParcel(parcel: Parcel): CartPackageOption = with(parcel) {
            CartPackageOption(
                selected = readInt() != 0,
                label = readParcelable(CartPackageOption::class.java.classLoader)!!,
                moreLabel = readParcelable(CartPackageOption::class.java.classLoader),
                message = if (readInt() != 0) CartMessage.CREATOR.createFromParcel(this) else null,
                icon = if (readInt() != 0) ThemedUrlImage.CREATOR.createFromParcel(this) else null,
                action = readParcelable(CartPackageOption::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CartPackageOption?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPackageOption> = Creator()
    }
}
