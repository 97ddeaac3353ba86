/*
 * Models store pickup details (title, header, a checklist of strings and an optional action),
 * filled from JSON and parcelled for Android. writeToParcel and PickupDetailsParcelCreator share a
 * positional layout, so both must change together.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.actions.RestAction

@JsonObject
class RestStorePickupDetails(

    @JsonField
    var title: String? = null,

    @JsonField
    var header: String? = null,

    @JsonField(name = ["checklist"])
    var checklist: List<String>? = null,

    @JsonField
    var action: RestAction? = null

) : RootObject() {


    /**
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout: title, header, the checklist via writeStringList, then a 0/1 flag followed by
        // the action when present. Android's string-list format encodes a null list distinctly
        // from an empty one.
        with(dest) {
            writeString(title)
            writeString(header)
            writeStringList(checklist)
            // Writes flag 1 and the action when it is present; otherwise only flag 0 is written.
            action?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestStorePickupDetails> = PickupDetailsParcelCreator()
    }

    class PickupDetailsParcelCreator : Parcelable.Creator<RestStorePickupDetails> {

        /**
         * Reads in write order. createStringArrayList gives null back for a list written as null,
         * and the action is read only when its flag is non-zero.
         */
        override fun createFromParcel(parcel: Parcel) =
            RestStorePickupDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<RestStorePickupDetails?> {
            return arrayOfNulls(size)
        }

    }
}
