/*
 * Wraps one search term as a RecentKeyphrase, so it can sit in a recent search list.
 */
package vallarel.sdk.domain.entities.user

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString

data class KeyPhrase(val term: NonBlankString) : RecentKeyphrase {

    companion object CREATOR : Parcelable.Creator<KeyPhrase> {
        override fun createFromParcel(parcel: Parcel) = KeyPhrase(
            term = NonBlankString.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<KeyPhrase>(size)
    }

    override fun describeContents() = 0
    /**
     * Only the term is written, so createFromParcel rebuilds the object from NonBlankString's
     * creator alone, with no extra fields to read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        term.writeToParcel(parcel, flags)
    }
}
