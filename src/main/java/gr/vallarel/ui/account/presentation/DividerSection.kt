/*
 * Wraps one divider entity as a dashboard entry and parcels it as that single nested parcelable.
 * The CREATOR reads it back with this class's loader and forces it non-null with !!, so a null
 * divider slot throws.
 */
package gr.vallarel.ui.account.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.section.ContentSectionDivider

@JvmInline
value class DividerSection(val divider: ContentSectionDivider) : UserAccountDashboard, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(divider, flags)
    }

    companion object CREATOR : Parcelable.Creator<DividerSection> {

        override fun createFromParcel(parcel: Parcel): DividerSection {
            return DividerSection(
                divider = parcel.readParcelable<ContentSectionDivider>(DividerSection::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<DividerSection?> {
            return arrayOfNulls(size)
        }
    }
}
