/*
 * Parcelable breadcrumb entry holding a private non-blank name and action. Both are written and
 * read in the same order: the name inline through its own creator, the action via writeParcelable.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString

class SkuBreadcrumb(
    private val name: NonBlankString,
    private val action: Action
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SkuBreadcrumb> {
        override fun createFromParcel(source: Parcel): SkuBreadcrumb {
            return SkuBreadcrumb(
                NonBlankString.CREATOR.createFromParcel(source),
                source.readParcelable(SkuBreadcrumb::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SkuBreadcrumb?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The action goes last, and the reader asserts it is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        name.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
    }
}
