/*
 * Bundles a category tree, optional reset details and an enabled switch, and parcels them as the
 * tree via writeParcelable, a 1/0 presence flag, the reset details if present, then enabled as
 * 1/0. For example, tree T with no reset details and enabled true is written as T, 0, 1.
 */
package vallarel.sdk.domain.entities.categorynavigation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class CategoryNavigation(
    val categoriesTree: CategoryNavigationTree,
    val resetDetails: ResetCategoryNavigationDetails?,
    val enabled: Boolean
) : RootObject {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(categoriesTree, flags)
        if (resetDetails != null) {
            out.writeInt(1)
            resetDetails.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // The boolean travels as an int; the reader treats any nonzero value as true.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryNavigation> = object : Parcelable.Creator<CategoryNavigation> {
            override fun createFromParcel(parcel: Parcel): CategoryNavigation {
                val categoriesTree = parcel.readParcelable<CategoryNavigationTree>(CategoryNavigationTree::class.java.classLoader)!!
                // Reset details are read only when the flag is nonzero, keeping the next read
                // aligned with the enabled int.
                val resetDetails = (if (parcel.readInt() != 0) (ResetCategoryNavigationDetails.CREATOR.createFromParcel(parcel)) else null)
                return CategoryNavigation(
                    categoriesTree,
                    resetDetails,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CategoryNavigation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
