/*
 * Holds the text and optional action shown at the top of a size picker, read from JSON and
 * converted to the domain SizePickerTopAction. Instances also travel through Android parcels. The
 * text goes through writeParcelable, while the action is written inline behind a 0 or 1 flag and
 * read back through RestAction.CREATOR.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.data.rest.model.actions.RestAction
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.sizes.SizePickerTopAction

@JsonObject
class RestSizePickerTopAction @Suppress("UNUSED") constructor(
    @JsonField(name = ["text"])
    var text: RestText? = null,

    @JsonField(name = ["action"])
    var action: RestAction? = null
) : RootObject() {

    /**
     * Returns null when there is no text or when the text does not convert through
     * toProgressiveText. A missing action still yields a result, with a null action.
     */
    fun toSizePickerTopAction(): SizePickerTopAction? {
        val topText = text?.toProgressiveText() ?: return null

        return SizePickerTopAction(
            text = topText,
            action = action?.toAction()
        )
    }

    /**
     * Write order is text, then the action flag and its fields, which createFromParcel reads back
     * in the same sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(text, flags)
        // The action's fields are written directly after the flag, without a class name, so the
        // reader must know to use RestAction.CREATOR.
        action?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class RestSizePickerTopActionCreator : Parcelable.Creator<RestSizePickerTopAction> {

        /**
         * Named arguments are still evaluated in source order, so text is read before the action
         * flag, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): RestSizePickerTopAction {
            return RestSizePickerTopAction(
                text = parcel.readParcelable(RestSizePickerTopAction::class.java.classLoader),
                action = if (parcel.readInt() == 0) null else RestAction.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RestSizePickerTopAction?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestSizePickerTopAction> = RestSizePickerTopActionCreator()
    }

}
