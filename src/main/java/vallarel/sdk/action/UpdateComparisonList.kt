/*
 * Command that carries the Sku chosen for the comparison list, parcelled as the Sku's own fields.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.Sku

class UpdateComparisonList(val selectedSku: Sku) : Command() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the Sku's fields are written, so the read side must use Sku.CREATOR directly and in
        // the same position.
        selectedSku.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateComparisonList> =
            object : Parcelable.Creator<UpdateComparisonList> {
                override fun createFromParcel(parcel: Parcel): UpdateComparisonList =
                    UpdateComparisonList(Sku.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<UpdateComparisonList?> =
                    arrayOfNulls(size)
            }
    }
}
