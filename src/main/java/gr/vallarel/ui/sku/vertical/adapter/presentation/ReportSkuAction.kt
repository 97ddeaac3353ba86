/*
 * Report action that carries an Action together with its title and icon resources. Its parcel
 * holds the two resource ints and the action; checked is not written, so a restored instance
 * starts with it false.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import vallarel.sdk.action.Action

class ReportSkuAction(
    @StringRes override val titleRes: Int,
    @DrawableRes override val iconRes: Int,
    val action: Action,
) : SkuAction(), Parcelable {
    /**
     * Nothing in this class assigns checked, so isEnabled reports false for every instance.
     */
    private var checked: Boolean = false
    override val isEnabled: Boolean
        get() = checked

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleRes)
        dest.writeInt(iconRes)
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReportSkuAction> {
        override fun createFromParcel(parcel: Parcel): ReportSkuAction {
            return ReportSkuAction(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable<Action>(ReportSkuAction::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ReportSkuAction?> {
            return arrayOfNulls(size)
        }
    }
}
