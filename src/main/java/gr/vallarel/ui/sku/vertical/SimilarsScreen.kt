package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

/**
 * Screen that contains the vertical call to action for a sku for user
 * to see its' similar sku's
 */

class SimilarsScreen private constructor() : SkuVerticalScreen() {

    companion object {
        @JvmField
        val instance: SimilarsScreen = SimilarsScreen()

        @JvmField
        val CREATOR: Parcelable.Creator<SimilarsScreen> = object : Parcelable.Creator<SimilarsScreen> {
            // Always returns the shared instance, so unparcelling never creates a second screen
            // and identity checks keep working; the int written by writeToParcel is read and
            // dropped so the parcel position stays in step.
            override fun createFromParcel(source: Parcel): SimilarsScreen {
                // should be same instance
                source.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<SimilarsScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Placeholder int that createFromParcel consumes; it carries no state.
        dest.writeInt(1)
    }
}
