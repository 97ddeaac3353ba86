/*
 * Carries an optional search bar hint and moves it through a Parcel. writeToParcel writes the hint
 * as one string, and CREATOR reads it back, so a null hint comes back null.
 */
package gr.vallarel.ui.search.presentation

import android.os.Parcel
import android.os.Parcelable

data class DefaultSearchBarConfig(
    override val hint: String? = null,
) : SearchBarConfig {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DefaultSearchBarConfig> = object :
            Parcelable.Creator<DefaultSearchBarConfig> {
            override fun createFromParcel(parcel: Parcel): DefaultSearchBarConfig =
                DefaultSearchBarConfig(hint = parcel.readString())

            override fun newArray(size: Int): Array<DefaultSearchBarConfig?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hint)
    }

    override fun describeContents(): Int = 0
}
