/*
 * Help desk category that carries only a title. Its parcel form is that single string, and its
 * Creator always rebuilds a plain BaseHelpDeskCategory. The class is open, so subclasses can add
 * fields and replace the parcel format.
 */
package vallarel.sdk.domain.entities.helpdesk

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

open class BaseHelpDeskCategory(val title: String) : RootObject {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<BaseHelpDeskCategory> {
        override fun createFromParcel(parcel: Parcel): BaseHelpDeskCategory {
            // The !! throws if the title was written as null.
            return BaseHelpDeskCategory(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BaseHelpDeskCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
