/*
 * Carries one string through a Parcel: writeToParcel writes the value, and the static CREATOR
 * rebuilds the holder with a single matching read.
 */
package gr.vallarel.ui.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.data.rest.model.RootObject

/**
 * Parcelable holder of a single string value.
 */
class StringValueHolder(val value: String) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    class ParcelCreator : Parcelable.Creator<StringValueHolder> {
        override fun createFromParcel(parcel: Parcel): StringValueHolder {
            // Reads in the same order that writeToParcel wrote. A null string in the parcel throws
            // here.
            return StringValueHolder(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StringValueHolder?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * JvmField exposes CREATOR as a plain static field, which is where Android looks when reading
     * a Parcelable.
     */
    companion object {
        /** Used to regenerate object.  */
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<StringValueHolder> = ParcelCreator()
    }

}
