package vallarel.sdk.domain.entities.search

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action

/**
 * The representation of the "action_params" field in the action callback. These parameters should
 * be interpreted depending on the type of the action we are taking. See [SearchAction] for more
 * information.
 *
 * @property keyphrase the keyphrase in question.
 *
 * @property sensitiveCategoryDialog a dialog that can be presented to the user instead of a search
 * results screen, if the keyphrase matched a sensitive category.
 *
 * @property action an Action accompanying the results of a search. If no action can be derived,
 * this will be null.
 *
 */
data class SearchActionParams(
    val keyphrase: String = "",
    val sensitiveCategoryDialog: SensitiveCategoryDialog? = null,
    val action: Action? = null,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(keyphrase)
            // An int flag of 0 or 1 precedes the dialog, because a null dialog writes nothing else
            // and the reader needs the flag to know whether to call the dialog creator.
            if (sensitiveCategoryDialog == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sensitiveCategoryDialog.writeToParcel(this, flags)
            }
            // The action uses writeParcelable, which records null itself, so it needs no separate
            // flag.
            writeParcelable(action, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchActionParams> = SearchActionParamsCreator()
    }

    class SearchActionParamsCreator : Parcelable.Creator<SearchActionParams> {

        /**
         * The reads mirror writeToParcel in order: keyphrase, then the dialog flag and its
         * optional body, then the action.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SearchActionParams(
                readString()!!,
                if (readInt() == 0) {
                    null
                } else {
                    SensitiveCategoryDialog.CREATOR.createFromParcel(this)
                },
                readParcelable<Action>(SearchActionParams::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SearchActionParams?> = arrayOfNulls(size)

    }
}
