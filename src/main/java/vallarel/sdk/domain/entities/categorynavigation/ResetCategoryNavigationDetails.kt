/*
 * Domain form of a clear-all option: a non-blank text paired with the action to run, both required
 * and private. It compares and hashes by these two values and can be parceled, with writeToParcel
 * and ParcelCreator both using the order text first, then action.
 */
package vallarel.sdk.domain.entities.categorynavigation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class ResetCategoryNavigationDetails(
    private val text: NonBlankString,
    private val action: Action) : RootObject {
    
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetCategoryNavigationDetails) return false

        if (text != other.text) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResetCategoryNavigationDetails(text=$text, action=$action)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Text is written inline without a class name, so the reader must call
        // NonBlankString.CREATOR directly.
        text.writeToParcel(dest, flags)
        // writeParcelable stores the concrete class name, so any Action subtype can be rebuilt on
        // read.
        dest.writeParcelable(action, flags)
    }

    class ParcelCreator : Parcelable.Creator<ResetCategoryNavigationDetails> {

        override fun createFromParcel(source: Parcel): ResetCategoryNavigationDetails {
            val text = NonBlankString.CREATOR.createFromParcel(source)
            // The !! makes reading throw if the parcel held null in place of the action.
            val action = source.readParcelable<Action>(ResetCategoryNavigationDetails::class.java.classLoader)!!
            return ResetCategoryNavigationDetails(text, action)
        }

        override fun newArray(size: Int) = arrayOfNulls<ResetCategoryNavigationDetails>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResetCategoryNavigationDetails> = ParcelCreator()
    }
}
